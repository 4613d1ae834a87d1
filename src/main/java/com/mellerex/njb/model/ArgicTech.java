/*
 * Serializable record of one technical article: id, title, content, author id and name, creation
 * time, picture and comment lists, and applause and comment counts.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.List;

public class ArgicTech implements Serializable {

	private static final long serialVersionUID = -5937621019158699881L;
	
	public String techId;
	public String title;
	public String content;
	public String userId;
	public String userName;
	public String createTime;
	
	/**
	 * Neither list is initialised, so both stay null until they are assigned.
	 */
	public List<PictureContent> pictureLists;
	public List<PictureComment> commentLists;
	
	/**
	 * Stored on their own; nothing here derives these counts from the sizes of the lists.
	 */
	public int applaudCount;
	public int commentCount;
	
	public static class PictureContent implements Serializable {

		private static final long serialVersionUID = -393469295390187075L;

		public String url;
		public String mediaType;
		public String description;

	}
	
	/**
	 * All of its ids are strings, unlike the int ids in AlbumItem.Applaud.
	 */
	public static class PictureComment implements Serializable {

		private static final long serialVersionUID = -5381597041111236810L;

		public String content;
		public String creator;
		public String createTime;
		public String commentId;
		public String patentId;
	}

}

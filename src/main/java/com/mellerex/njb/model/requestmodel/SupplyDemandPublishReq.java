/*
 * Publishes a supply or demand post. It carries the type, product category, location, up to four
 * image URLs, title, contact details, description and price, plus an ordered list of Content
 * entries for text, voice or image media. contentLists starts empty so entries can be appended
 * directly. Voice entries may also carry a local recording path and a duration.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SupplyDemandPublishReq extends BaseRequest{

	private static final long serialVersionUID = -8741275438123899530L;
	public String type;
	public int productTypeId;
	public int locationId;
	public String productImgurl1;
	public String productImgurl2;
	public String productImgurl3;
	public String productImgurl4;
	public String title;
	public String contactUser;
	public String telephone;
	public String userId;
	public String productMessage;
	public double price;
	public List<Content> contentLists = new ArrayList<Content>();
	
	/**
	 * 内容
	 */
	public static class Content implements Serializable{
		
		private static final long serialVersionUID = 1320957992L;
		
		/**
		 * 媒体类型：1 文字、2 语音、3 图片（必填）
		 */
		public String mediaType;

		/**
		 * 描述（选填）
		 */
		public String description;

		/**
		 * 媒体名称（,必填）, 如果是服务端，不需要
		 */
		public String mediaName;
		
		/**
		 * 录音本地Uri(选填)
		 */
		public String recordLocalPath;
		
		/**
		 * 录音时长(选填)
		 */
		public String recordTime;
	}
}

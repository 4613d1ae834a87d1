/*
 * Response carrying the latest album pictures, each tied to its album by id and title and giving
 * the picture URL.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取最新相册图片的返回数据bean
 */
public class MailListLastAlbumPicRes extends BaseResult implements Serializable{
	
	private static final long serialVersionUID = 9110087855962218910L;
	
	public List<PictureInfo> pictureUrlLists = new ArrayList<PictureInfo>();
	
	
	public static class PictureInfo implements Serializable{
		private static final long serialVersionUID = -4078193267548346230L;
		
		/**
		 * Boxed, so a missing album id is null rather than zero.
		 */
		public Integer albumId;
		public String albumTitle;
		public String pictureUrl;
	}
}

/*
 * Result carrying a list of IndexBannerList entries. Each entry describes one banner by id, title,
 * image URL, target web address, target type, target id and creation time.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InformationIndexList extends BaseResult implements Serializable {

	private static final long serialVersionUID = 8511556469842990569L;
	
	public List<IndexBannerList> indexBannerList = new ArrayList<IndexBannerList>();

	public static class IndexBannerList implements Serializable {

		private static final long serialVersionUID = 8961966775765145480L;
		
		/**
		 * Every banner field is a string, including the ids and the numeric target type, so
		 * callers compare these values as text.
		 */
		public String id;
		public String title;
		
		/** 图片地址（后台服务器） **/
		public String imageUrl;
		
		/** 网址（目标地址） **/
		public String netAddress;
		
		/** 1：预留 2：预留 3：新闻 4：咨询 **/
		public String targetType;
		
		/** 目标id **/
		public String targetId;
		
		public String createTime;  //创建时间
	}

}

/*
 * Response listing the user's supply and demand posts, each with its text, publishing details,
 * view count and attached media.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**我的供需列表
 */
public class MySupplyDemandRes extends BaseResult implements Serializable {
	

    private static final long serialVersionUID = 2167483839728963416L;

	public List<SupplyDemand> supplyDemandLists = new ArrayList<SupplyDemand>();

	public static class SupplyDemand implements Serializable {

		private static final long serialVersionUID = -5576121641920470883L;

		public String id;				//	信息id
		public String title;			//	标题
		public String content;			//	内容说明
		public String pubTime;			//	发布时间
		public String source;			//	来源
		/**
		 * Kept as a string code, so it must be compared as text, for example "0", and not as a
		 * number.
		 */
		public String type;				//	类型 (0 supply,1,demand)
		public String publisher;		//	发布人
		public String telephone;		//	联系电话
		/**
		 * Primitive int, so a missing count reads as 0.
		 */
		public int viewCount;	//	浏览次数
		//多媒体列表
		public List<Media> mediaList = new ArrayList<Media>();
	}

	/**
	 * Declared at the top level of the response rather than inside SupplyDemand, but here only
	 * SupplyDemand.mediaList uses it.
	 */
	public static class Media implements Serializable {

		private static final long serialVersionUID = 3978441563870156847L;

		public String content;//	文相关内容
		public String mediaType;//	类型
	}

}

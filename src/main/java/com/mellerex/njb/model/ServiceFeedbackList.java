/*
 * Response model listing feedback reports, each with owner, type, priority, title, summary,
 * position as latitude and longitude text, media type and file URL, and counts for applause and
 * comments.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 随时服务 查询反映列表
 */
public class ServiceFeedbackList extends BaseResult implements Serializable {

	private static final long serialVersionUID = 2964432723736722935L;
	public List<ServiceFeedback> reportLists = new ArrayList<ServiceFeedbackList.ServiceFeedback>();
	
	public static class ServiceFeedback implements Serializable{

		private static final long serialVersionUID = -2144364234236422553L;
		public String reportId;//反映列表id，需要传给服务端
		public String ownerUserId;// 创建人id
		public String ownerUsername;// 科技人员用户名
		public String type;//农情
		public String priority;//优先级
		public String title;//标题
		public String submitDate;//创建时间
		public String text;//摘要
		/**
		 * Coordinates are strings, so any numeric use needs parsing first.
		 */
		public String latitude;//纬度
		public String longitude;//经度
		public String location;//地点
		public String mediaType;//媒体类型，如image,video,audio一类
		public String farmerId;// 农户id
		public String fileUrl;//文件地址
		/**
		 * Both counters start at zero on a new report.
		 */
		public int isApplaud = 0;//是否已赞，1为赞
		public int commentCount = 0;//评论数
	
	}
}

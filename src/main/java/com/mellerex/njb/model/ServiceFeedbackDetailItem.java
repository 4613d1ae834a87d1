/*
 * Response model for one feedback item: its content pieces, the comments on it, the users it is
 * open to and their evaluations. Each piece, comment and evaluation is its own nested Serializable
 * class, which serializing the outer result needs, since a list element that is not Serializable
 * makes Java serialization fail.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 随时服务  查询某条反映的详细内容
 */
public class ServiceFeedbackDetailItem extends BaseResult implements Serializable {

	private static final long serialVersionUID = -9013008061133499486L;
	public List<Content> contentLists = new ArrayList<ServiceFeedbackDetailItem.Content>();//反映的内容
	public List<Comment> commentLists = new ArrayList<ServiceFeedbackDetailItem.Comment>();//评论内容
	/**
	 * Reuses the Farmer type from FarmerList rather than a class nested here.
	 */
	public List<FarmerList.Farmer> farmers = new ArrayList<FarmerList.Farmer>();//公开的用户列表
	public List<Evaluation> evaluationLists = new ArrayList<Evaluation>();//评价列表
	public static class Content implements Serializable {

		private static final long serialVersionUID = 10875264759173L;
		public String url;//url地址
		public String description;//文字描述
		public String mediaType;//mediatype
		 
	}
	
	public static class Comment implements Serializable{
		
		private static final long serialVersionUID = 1107981460020618893L;
		public String patentId;
		public String commentId;//id
		public String content;//内容
		public String createTime;//创建时间
		public String fileUrl;//地址
		public String realName;//真实名字
		public String creator;//creator
		public String userHeadIconUrl;//头像地址
		public String mediaType;//mediatype
		
	}	
	
	public static class Evaluation implements Serializable{

		private static final long serialVersionUID = -2295188732445663231L;
		public String evaluationId;//id
		public String userId;//用户id
		public String userAcount;//用户名
		public String userRealName;// 用户真实姓名
		public String userHeadIconUrl;//头像地址
		public String createTime;//创建时间
		/**
		 * An int, so a missing rating reads as zero.
		 */
		public int value;//评价结果
	}
}

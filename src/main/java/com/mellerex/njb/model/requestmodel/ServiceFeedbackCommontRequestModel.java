/*
 * Reply to a feedback item, naming the feedback it belongs to and optionally the comment being
 * answered. mediaType is required and tells how content should be read. recordLocalPath is only
 * for voice replies and is optional.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

/**
 * 回复
 */
public class ServiceFeedbackCommontRequestModel  extends BaseRequest implements Serializable{

	private static final long serialVersionUID = -4927615102582124880L;

	/**
	 * 回复内容
	 */
	public String content;

	/**
	 * 评论类型,媒体类型(0-文字，1-语音，3-图片)(必须)
	 */
	public String mediaType;
	

	/**
	 * 对应反馈id
	 */
	public String reportId;
	
	/**
	 * 创建时间
	 */
	public String createTime;
	
	/**
	 * 评论人
	 */
	public String creatorId;
	
	/**
	 * 被回复评论id
	 */
	public String replyCommentId;
	
	/**
	 * 地址
	 */
	public String commentIp;
	
	/**
	 * 录音本地Uri(选填)
	 */
	public String recordLocalPath;
}

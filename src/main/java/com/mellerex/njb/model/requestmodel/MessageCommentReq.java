/*
 * Comment request that pairs a boxed message id with the comment text.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class MessageCommentReq extends BaseRequest implements Serializable{

	/**
	 * 消息评论的接口
	 */
	private static final long serialVersionUID = -760251202641762247L;
	
	public Integer messageId;
	public String content;


}

/*
 * Pages through comments on one news item; all three fields are boxed Integers and stay null until
 * set.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

/** 
* @Description: 消息评论请求
* @FileName: CommentListRequest.java 
*  
*/

public class CommentListRequest extends BaseRequest implements Serializable {


	private static final long serialVersionUID = -6728397291258071305L;
	
	public Integer messageId;//资讯ID
	public Integer pageSize;//每页总记录数
	public Integer pageNo;//当前页码数


	
	
}

/*
 * Deletes a single comment, identified by its int commentId.
 */
package com.mellerex.njb.model.requestmodel;

/**
 * 
 *删除评论
 */
public class DeleteCommentRequest extends BaseRequest {

	private static final long serialVersionUID = 1L;
	
	/**
	 * 评论ID
	 */
	public int commentId;

}

/*
 * Deletes one of the user's own questions by questionId.
 */
package com.mellerex.njb.model.requestmodel;

/**
 * 删除我的提问
 * 
 */
public class DeleteMyIssueReq extends BaseRequest {

	private static final long serialVersionUID = -4742134380071734924L;

	public int questionId;
	
}

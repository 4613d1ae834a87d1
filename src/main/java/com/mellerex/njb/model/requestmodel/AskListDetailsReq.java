/*
 * Requests the details of one question by its int questionId.
 */
package com.mellerex.njb.model.requestmodel;

/**
 * 问答详细请求类
 * 
 */
public class AskListDetailsReq extends BaseRequest {

	private static final long serialVersionUID = -4709990315581951501L;

	public int questionId;
	
	
}

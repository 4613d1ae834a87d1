/*
 * Request that names the work log to delete by its int workLogId.
 */
package com.mellerex.njb.model;

import com.mellerex.njb.model.requestmodel.BaseRequest;

//删除日志
public class DelectLogReq extends BaseRequest {

	private static final long serialVersionUID = 2288157807196587879L;
	
	public int workLogId;
}

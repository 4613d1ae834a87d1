/*
 * Request with four int fields (differentiate, page number, page size and user id), each of which
 * is 0 until set.
 */
package com.mellerex.njb.model;

import com.mellerex.njb.model.requestmodel.BaseRequest;

import java.io.Serializable;

/**
 * 荣誉榜请求对象 Description
 * 
 * 
 */

public class HonorReq extends BaseRequest implements Serializable {

	private static final long serialVersionUID = 7497670547405075915L;

	public int differentiate;
	public int pageNo;
	public int pageSize;
	public int userId;
}

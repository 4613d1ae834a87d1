/*
 * Wraps one farmer detail record for submission. The record is created up front, so callers fill
 * its fields in place instead of assigning a new object.
 */
package com.mellerex.njb.model.requestmodel;

import com.mellerex.njb.model.FarmerDetailRes;

import java.io.Serializable;

/**
 * 对于id为-1，字符串为null的字段，要进行过滤，服务端不会处理这些字段
 *
 */
public class SubmitFarmerDetailReq extends BaseRequest implements Serializable {


	private static final long serialVersionUID = -2792475069819972123L;

	public FarmerDetailRes.FarmerDetail farmerDetail = new FarmerDetailRes.FarmerDetail();//农户详情

}

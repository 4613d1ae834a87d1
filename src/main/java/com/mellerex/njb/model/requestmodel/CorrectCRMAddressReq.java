/*
 * Changes a user's area, naming the CRM user id and the new area id.
 */
package com.mellerex.njb.model.requestmodel;

/**
 * 修改用户区域
 * 
 */
public class CorrectCRMAddressReq extends BaseRequest {

	private static final long serialVersionUID = -1001841004167945347L;

	/**
	 * 用户CRM-ID
	 */
	public String userId;

	/**
	 * 区域ID
	 */
	public String locationId;
}

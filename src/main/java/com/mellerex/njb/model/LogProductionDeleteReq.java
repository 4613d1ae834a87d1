/*
 * Request body that names, by its integer id, the crop planting record to delete; the shared
 * request fields come from BaseRequest.
 */
package com.mellerex.njb.model;

import com.mellerex.njb.model.requestmodel.BaseRequest;

import java.io.Serializable;

/**
 * 生产删除接口的请求类
 */
public class LogProductionDeleteReq extends BaseRequest implements Serializable{

	private static final long serialVersionUID = 7169010510666071498L;
	
	public int cropPlantId;
}

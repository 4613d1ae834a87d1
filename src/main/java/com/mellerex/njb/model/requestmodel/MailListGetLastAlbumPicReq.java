/*
 * Request for the latest album pictures that carries only a string user id.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class MailListGetLastAlbumPicReq extends BaseRequest implements Serializable{

	
	/**
	 * 查询最新相册的接口URL------多条、随机
	 */
	private static final long serialVersionUID = 7906900391304322307L;
	
	public String userId;

}

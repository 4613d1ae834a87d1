/*
 * Requests plant and animal information for one int user id.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class PlantAnimalMsgReq extends BaseRequest implements Serializable{

	/**
	 * 动植物信息
	 */
	private static final long serialVersionUID = 2203868236303536028L;

	
	public int userId;
}

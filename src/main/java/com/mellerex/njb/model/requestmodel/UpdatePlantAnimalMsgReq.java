/*
 * Updates a farmer's planting and livestock details, pairing a FarmerDetailVo with the user's
 * integer id.
 */
package com.mellerex.njb.model.requestmodel;

import com.mellerex.njb.model.FarmerDetailVo;

import java.io.Serializable;

public class UpdatePlantAnimalMsgReq extends BaseRequest implements Serializable{
	private static final long serialVersionUID = -7259218128686920966L;
	
	public FarmerDetailVo farmerDetail;
	public int userId;
	
}

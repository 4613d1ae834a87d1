/*
 * Response wrapping a single FarmerDetailVo, which stays null unless filled in.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

/**
 * 农户登录后的人畜禽信息查询接口的反馈类
 */
public class PlantAnimalMsgRes extends BaseResult implements Serializable{

	private static final long serialVersionUID = -2690758284989593308L;
	
	public FarmerDetailVo farmerDetailVo;
}

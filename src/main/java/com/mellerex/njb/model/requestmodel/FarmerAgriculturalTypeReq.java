/*
 * Farmer offline technique request; agriculturalType has no initializer, so it is null unless set,
 * and its comment lists the values 1 and 2.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

/**
 * 
 * 模块：基础模块：农包行植保通农户农技得到随机兴趣点
 * 功能：基础功能：农户农技离线
 * 
 */
public class FarmerAgriculturalTypeReq extends BaseRequest implements Serializable {
	private static final long serialVersionUID = -8580438476769170803L;
	
	/*************** 参数 *****************/
	/**
	 * 农户用户农资类型 默认为1,1代表农包行,2代表植保通
	 */
	public String agriculturalType;
	

}

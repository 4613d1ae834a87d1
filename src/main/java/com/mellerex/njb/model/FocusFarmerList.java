package com.mellerex.njb.model;

import java.io.Serializable;

/**
 * One row of the followed-farmer list; all fields default to "" so none is null unless set.
 */
public class FocusFarmerList implements Serializable {

	private static final long serialVersionUID = -7522098617907738481L;

	/** 拼音首字母 **/
	public String firstWorld = "";

	/** 用户id **/
	public String userId = "";

	/** 手机号码 **/
	public String mobileNo = "";

	/** 名称（可能是机构名称或者农户姓名） **/
	public String userName = "";

	/** 用户类型 **/
	public String userType = "";

	/** 头像 **/
	public String headIcon = "";

	/** 是否加入我的农户(0:未关注 1:关注) **/
	public String account = "";

	/** 文字位置，用户判断两个名称相同但所属不同的情况(用“|”分割) **/
	public String location = "";

	/** 农户类别拼接:（private farmer--散户,specialty farmer--特色农业生产大户, agricultural farmer--家庭农场,cooperative--合作社,punitive farmer--示范农户） **/
	public String farmerType = "";

}

/*
 * One user row for the service user list, the same shape as ServiceFarmerList; every field starts
 * as an empty string, so none is null on a new row.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

/**
 * 随时服务  查询用户列表接口
 */
public class ServiceTecList implements Serializable{

	private static final long serialVersionUID = 6063186641226659611L;
	public String firstWorld ="";// 一级目录头对应的文字显示
	public String userId = "";//用户id
	public String mobileNo = "";//手机号
	public String userName = "";
	public String userType = "";
	public String headIcon = "";//头像地址
	public String account = "";//用户账号
	public String location = "";//用户行政级别名称
	public String farmerType = "";//用户类型名称
}

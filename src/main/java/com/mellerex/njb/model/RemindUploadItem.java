/*
 * Content item extended with what submitting a reminder needs: title, send scopes, SMS flag,
 * submitting user and submit date.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * ClassName: RemindUploadItem 
 * 功能描述： 提交提醒时的Item
 */
public class RemindUploadItem extends ContentItem implements Serializable{

	private static final long serialVersionUID = 6987167669168013210L;
	/**
	 * 提醒标题
	 */
	public String title;
	/**
	 * 发送范围
	 */
	public List<String> scopes;
	/**
	 * 是否发送短信，boolean
	 */
	public boolean needSms;
	/**
	 * 提交用户的ID
	 */
	public String userId;
	/**
	 * 提交提醒的时间
	 */
	public String submitDate;

}

/*
 * Result holding content, owner, creation time and title as strings, plus a boolean flag that
 * defaults to false.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

/**
 * 指导意见详情
 * 
 */
public class GuidanceDetail extends BaseResult implements Serializable{

	private static final long serialVersionUID = 2025244984261954003L;
	
	public String content;
	public String owner;
	public String createTime;
	public String title;
	public boolean canAudit;
	
}

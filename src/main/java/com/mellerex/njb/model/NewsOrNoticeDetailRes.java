/*
 * Detail response for one news or notice item: title, content, type, area, creation date as both a
 * Date and text, and owner name.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.Date;

/**新闻，公告信息  --返回详情的信息类
 */
public class NewsOrNoticeDetailRes extends BaseResult implements Serializable {	
	private static final long serialVersionUID = -8171507329218173930L;
	
	public String title;	
	public String content;
	public String typeName;
	/**
	 * Defaults to an empty string rather than null, and ownerName does the same.
	 */
	public String areaName="";
	public Date createDate;
	public String createDateText;
	public String ownerName="";
}

/*
 * Bean for one news or notice item: id, title, content, summary, picture, two thumbnails, publish
 * time and its text form, area, type and a read flag. Most private text fields start as empty
 * strings, so their getters return empty text rather than null until set otherwise. pubTimeText,
 * areaName and typeName start null. areaName and typeName are public; typeName also has accessors,
 * but areaName has none.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

/**新闻，公告信息
 */
public class NewsNoticeModel  implements Serializable{

	/**
	 * 加入序列化ID，表示序列化向上兼容
	 */
	private static final long serialVersionUID = 4058430794963560216L;
	private String id = "";
	private String title = "";
	private String content = "";
	public String areaName;
	private String pubTime = "";
	private String subContent = "";
	private String picURL = "";
	public  String typeName;	
	/**
	 * Has no initializer, so getPubTimeText returns null until setPubTimeText is called, unlike
	 * the other private strings.
	 */
	private String pubTimeText;
	private String thumbnail = "";
	/***
	 * 首页大图标
	 */
	private String homethumbnail = "";

	//是否已读
	private boolean read = false;
	/**
	 * False until setRead(true) marks the item as read.
	 */
	public boolean isRead() {
		return read;
	}
	
	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPubTime() {
		return pubTime;
	}

	public void setPubTime(String pubTime) {
		this.pubTime = pubTime;
	}
	
	
	public String getSubContent() {
		return subContent;
	}

	public void setSubContent(String subContent) {
		this.subContent = subContent;
	}

	public String getPicURL() {
		return picURL;
	}

	public void setPicURL(String picURL) {
		this.picURL = picURL;
	}

	public String getPubTimeText() {
		return pubTimeText;
	}

	public void setPubTimeText(String pubTimeText) {
		this.pubTimeText = pubTimeText;
	}

	/**
	 * Public field with accessors, so it can be changed either way.
	 */
	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getHomethumbnail() {
		return homethumbnail;
	}

	public void setHomethumbnail(String homethumbnail) {
		this.homethumbnail = homethumbnail;
	}

}

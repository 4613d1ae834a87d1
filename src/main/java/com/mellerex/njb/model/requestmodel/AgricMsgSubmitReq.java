/*
 * Request body for submitting a report with a user id, title, content and a list of
 * UploadPictureItem pictures, reached through getters and setters.
 */
package com.mellerex.njb.model.requestmodel;

import com.mellerex.njb.model.UploadPictureItem;

import java.io.Serializable;
import java.util.List;

/**
 * 识农上报请求
 */
public class AgricMsgSubmitReq extends BaseRequest implements Serializable {
	
	public AgricMsgSubmitReq() {
	}
	
	/**
	 * The three strings start empty rather than null.
	 */
	private String userId = "";
	private String title = "";
	private String content = "";
	/**
	 * Starts null, unlike the strings, so getPictureLists returns null until setPictureLists is
	 * called.
	 */
	private List<UploadPictureItem> pictureLists = null;

	public String getContent() {
		return content;
	}

	public List<UploadPictureItem> getPictureLists() {
		return pictureLists;
	}

	public String getTitle() {
		return title;
	}

	public String getUserId() {
		return userId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setPictureLists(List<UploadPictureItem> pictureLists) {
		this.pictureLists = pictureLists;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}


}

/*
 * Reply holding one knowledge item's title, encoded content and last update time behind plain
 * accessors. The getter returns the content still encoded, so callers decode it before display.
 */
package com.mellerex.njb.model.requestmodel;

import com.mellerex.njb.model.BaseResult;

import java.io.Serializable;
import java.util.Date;

/**
 * Missing from the first commit; written from its callers (KnowLedgeDetailTask,
 * KnowLedgeDetailAct): the detail of one knowledge item; the content comes Base64-encoded.
 */
public class KnowLedgeDetaiModel extends BaseResult implements Serializable {

	private static final long serialVersionUID = 2940612558471763094L;

	private String itemTitle;
	/** Base64 */
	private String itemContent;
	/**
	 * updateTime is a mutable java.util.Date that is stored and returned by reference, so changing
	 * the returned Date changes this object.
	 */
	private Date updateTime;

	public String getItemTitle() {
		return itemTitle;
	}

	public void setItemTitle(String itemTitle) {
		this.itemTitle = itemTitle;
	}

	public String getItemContent() {
		return itemContent;
	}

	public void setItemContent(String itemContent) {
		this.itemContent = itemContent;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

}

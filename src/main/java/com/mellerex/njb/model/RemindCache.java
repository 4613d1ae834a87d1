/*
 * Result model caching a list of farming reminders; the public field and its getter and setter all
 * reach the same list.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.List;

public class RemindCache extends BaseResult implements Serializable {

	private static final long serialVersionUID = 850540513718023084L;

	public List<FarminReminModle> cacheList;

	public List<FarminReminModle> getCacheList() {
		return cacheList;
	}

	/**
	 * Keeps the caller's list reference, not a copy.
	 */
	public void setCacheList(List<FarminReminModle> cacheList) {
		this.cacheList = cacheList;
	}
	
}

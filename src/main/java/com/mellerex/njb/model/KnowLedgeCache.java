/*
 * Result that wraps a private list of KnowMessageMole entries behind a getter and setter. The list
 * starts null until setCacheList is called.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述： 知识 缓存的返回参数
 */
public class KnowLedgeCache  extends  BaseResult implements Serializable{

	private static final long serialVersionUID = -5493652526950966787L;
	private List<KnowMessageMole> cacheList;

	public List<KnowMessageMole> getCacheList() {
		return cacheList;
	}

	public void setCacheList(List<KnowMessageMole> cacheList) {
		this.cacheList = cacheList;
	}
}

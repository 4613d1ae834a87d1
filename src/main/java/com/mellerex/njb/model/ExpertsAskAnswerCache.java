/*
 * Cache of ExpertsAskAnswerMole entries held in one private list. Both getList and getCacheList
 * return that same reference.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.List;

public class ExpertsAskAnswerCache extends BaseResult implements Serializable {
	private static final long serialVersionUID = 7780843281441248104L;
	
	private List<ExpertsAskAnswerMole> cacheList;
	
	public List<ExpertsAskAnswerMole> getList(){
		return cacheList;
	}

	public List<ExpertsAskAnswerMole> getCacheList() {
		return cacheList;
	}

	/**
	 * Stores the reference as given, so passing null makes both getters return null.
	 */
	public void setCacheList(List<ExpertsAskAnswerMole> cacheList) {
		this.cacheList = cacheList;
	}
}

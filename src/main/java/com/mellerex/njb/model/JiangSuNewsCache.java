/*
 * Result holding a private list of NewsPeriod entries. Both getList and getCaheList return this
 * same field, and setCaheList replaces it.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.List;

public class JiangSuNewsCache extends BaseResult implements Serializable{

	private static final long serialVersionUID = 1487894849841738616L;
	/**
	 * The list starts null, so both getters return null until setCaheList is called.
	 */
	private List<NewsPeriodLists.NewsPeriod> caheList;

	public List<NewsPeriodLists.NewsPeriod> getList() {
		return caheList;
	}
	public List<NewsPeriodLists.NewsPeriod> getCaheList() {
		return caheList;
	}

	public void setCaheList(List<NewsPeriodLists.NewsPeriod> caheList) {
		this.caheList = caheList;
	}

}

/*
 * Result that wraps a private list of ContactModel entries behind a getter and setter. The field
 * starts null, so getUserLists returns null until it is set.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.List;

/**
 * 获取公司同事 Description
 * 
 * 
 */

public class ListContactModel extends BaseResult implements Serializable {

	private static final long serialVersionUID = 4807863747146238869L;

	private List<ContactModel> userLists = null;

	public List<ContactModel> getUserLists() {
		return userLists;
	}

	public void setUserLists(List<ContactModel> userLists) {
		this.userLists = userLists;
	}
}

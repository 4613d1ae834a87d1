/*
 * Contact search request that carries a search name, user id, address-book type and selected
 * location id.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class NewContactRequest extends BaseRequest implements Serializable{
	/**
	 * 搜索联系人blog
	 */
	private static final long serialVersionUID = 7503076191426839686L;
	public String searchName;
	public String userId;
	public String userBookType;
	public String selectLocationId;
	
}

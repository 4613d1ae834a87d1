/*
 * Upload payload that adds a title, a user id string, a list of farmer ids, a list of scope
 * strings and a submit date string to the ContentItem fields.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.List;

public class FarmerDeclareUpload extends ContentItem implements Serializable {

	private static final long serialVersionUID = 6987167669168013210L;

	/**
	 * 标题
	 */
	public String title;
	/**
	 * 当前用户id，用"，"隔开
	 */
	public String userId;
	/**
	 * 农户id集合
	 */
	public List<Integer> framerIds;
	
	/**
	 * star,end
	 */
	public List<String> scopes;
	
	public String submitDate;
}

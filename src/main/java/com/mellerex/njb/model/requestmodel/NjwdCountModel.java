/*
 * Question-and-answer request whose page index, page size, user id and Verify value are all
 * strings.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class NjwdCountModel extends BaseRequest implements Serializable{
   
	/**
	 * 菜聚问答的Model
	 */
	private static final long serialVersionUID = -2431092846076684247L;
	public String CurrentPageIndex;
	public String PageSize;
	public String UserID;
	public String Verify;
}

/*
 * Result that adds a question id and a user id to BaseResult's fields.
 */
package com.mellerex.njb.model;

public class MyAskUpBaseResult extends BaseResult{

	private static final long serialVersionUID = -1249085176091579718L;
	public int questionId;
    public int userId;

}

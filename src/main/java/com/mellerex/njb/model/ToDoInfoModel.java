/*
 * Result model with a count of to-do items, zero until set.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

public class ToDoInfoModel extends BaseResult implements Serializable {

	private static final long serialVersionUID = 7420552729554761197L;

	public int toDoCount = 0;
	
}

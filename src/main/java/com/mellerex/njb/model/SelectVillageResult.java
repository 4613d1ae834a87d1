/*
 * Response model listing villages as package-level Type entries, starting with an empty list.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectVillageResult extends BaseResult implements Serializable {

	private static final long serialVersionUID = 8860119615910530126L;
	
	public List<Type> villages = new ArrayList<Type>();
}

/*
 * Search response returning a list of FarmerCondition entries that starts empty on a new instance.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchAllProblemAndContentRes extends BaseResult implements Serializable {

	private static final long serialVersionUID = -2994757182699816116L;
	
	public List<FarmerCondition> farmerConditionList = new ArrayList<FarmerCondition>();
}

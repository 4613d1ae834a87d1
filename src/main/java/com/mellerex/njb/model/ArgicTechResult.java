/*
 * Response wrapping a list of ArgicTech records, which stays null until assigned.
 */
package com.mellerex.njb.model;

import java.util.List;

public class ArgicTechResult extends BaseResult {

	private static final long serialVersionUID = 6244267398989407777L;
	
	public List<ArgicTech> techLists;
}

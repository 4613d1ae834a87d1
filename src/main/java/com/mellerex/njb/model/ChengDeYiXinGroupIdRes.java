/*
 * Response carrying one exportGroupId string, which starts empty.
 */
package com.mellerex.njb.model;

public class ChengDeYiXinGroupIdRes extends BaseResult {

	private static final long serialVersionUID = 5380068136997163673L;

	public String exportGroupId = "";
}

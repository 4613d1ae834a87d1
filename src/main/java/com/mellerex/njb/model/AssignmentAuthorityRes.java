/*
 * Response holding an authority string beside three named authority constants. The string starts
 * empty, which equals none of the constants.
 */
package com.mellerex.njb.model;

public class AssignmentAuthorityRes extends BaseResult {

	private static final long serialVersionUID = -142904883728981067L;
	
	//无
	public static final String NONE = "None";
	//个人
	public static final String PERSONAL = "Personal";
	//所有
	public static final String EVERYTECH = "EveryTech";

	public String authority = "";
}

/*
 * Response model for the start page: a screen image, a location id and four guide texts.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

public class StartPageInfotRes extends BaseResult implements Serializable {

	private static final long serialVersionUID = -1808126622001942524L;
	
	public String screeImg;
	public int locationId;
	public String guideOne;
	public String guideTwo;
	public String guideThree;
	public String guideFour;
}

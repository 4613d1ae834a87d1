/*
 * Response describing an entrance entry with a small icon, an image URL, an activity URL and a
 * status string.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

public class EntranceEntertainmentRes extends BaseResult implements Serializable {

	private static final long serialVersionUID = -2567255810175021828L;
	
	public String smallIcon;
	public String imageUrl;
	public String activityUrl;
	public String status;
}

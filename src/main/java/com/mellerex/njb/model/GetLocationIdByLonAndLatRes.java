/*
 * Result carrying an integer location id, which defaults to 0, and a level type string.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

public class GetLocationIdByLonAndLatRes extends BaseResult implements Serializable {
	
	private static final long serialVersionUID = -6433632665972877957L;

	public int locationId;
	
	public String levelType;
}

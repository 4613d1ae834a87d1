/*
 * Response carrying a location id plus the home page icon and names, both held as strings.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

public class AppBasicInfotRes extends BaseResult implements Serializable {
	
	private static final long serialVersionUID = -6003074221080320991L;
	
	public int locationId;
	public String homePageIcon;
	public String homePageNames;
}

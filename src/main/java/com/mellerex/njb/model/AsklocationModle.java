/*
 * Serializable record of an int id, a name and a head icon string, all public.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

public class AsklocationModle implements Serializable{
	private static final long serialVersionUID = 5386463398063794716L;
	
	public int id;
	public String name;
	public String headIcon;
	

}

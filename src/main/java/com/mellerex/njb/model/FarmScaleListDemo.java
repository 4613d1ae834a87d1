/*
 * Serializable record that pairs an integer id and a name with a scale kept as text and an integer
 * type code.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

public class FarmScaleListDemo implements Serializable{

	private static final long serialVersionUID = 6275068680640959180L;

	public Integer id;
	
	public String name;
	
	/** 农户/合作社面积 */
	public String scale;
	
	/** 业务类型 */
	public Integer farmType;
}

/*
 * Plain pair of an int type id and a type name.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

public class TypeBean implements Serializable{

	private static final long serialVersionUID = -6785481840059037163l;
	public int typeId;
	public String typeName;
}

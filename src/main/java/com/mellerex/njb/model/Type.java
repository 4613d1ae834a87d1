/*
 * Shared model for a typed item with an id, a level, a name and a checked flag.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

public class Type implements Serializable {

	private static final long serialVersionUID = -2603672334481581630L;

	public int id;
	public int level;
	public String name;
	public boolean isChecked;
}

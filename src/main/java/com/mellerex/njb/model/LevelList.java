/*
 * Result carrying a list of Type entries. Each entry is a type id and a name as strings that
 * default to empty rather than null.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LevelList extends BaseResult implements Serializable {

	private static final long serialVersionUID = 13940274694L;

	public List<Type> typeLists = new ArrayList<Type>();

	public static class Type implements Serializable {

		private static final long serialVersionUID = 1034595949374L;

		public String typeId = "";

		public String typeName = "";
	}

}

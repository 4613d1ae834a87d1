/*
 * Response model listing types as string id and name pairs, the same shape as ProductList.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TypeList extends BaseResult implements Serializable {

	private static final long serialVersionUID = 13940274694l;

	public List<Type> typeLists = new ArrayList<TypeList.Type>();

	public static class Type implements Serializable {

		private static final long serialVersionUID = 1034595949374l;

		/**
		 * Both start empty rather than null.
		 */
		public String typeId = "";
		public String typeName = "";
	}
}

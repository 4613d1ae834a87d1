/*
 * Response model listing product types as string id and name pairs.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductList extends BaseResult implements Serializable {

	private static final long serialVersionUID = 13940274694l;

	public List<Type> typeLists = new ArrayList<ProductList.Type>();

	/**
	 * This nested Type, not the package-level Type class, is what typeLists holds.
	 */
	public static class Type implements Serializable {

		private static final long serialVersionUID = 1034595949374l;

		public String typeId;
		public String typeName;
	}
}

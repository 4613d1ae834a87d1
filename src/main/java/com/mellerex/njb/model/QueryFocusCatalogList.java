/*
 * Response model listing catalogs, each with an id, a name and a follow flag.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QueryFocusCatalogList extends BaseResult implements Serializable {

	private static final long serialVersionUID = -3250279676879262374L;

	public List<CatalogList> catalogLists = new ArrayList<QueryFocusCatalogList.CatalogList>();

	public static class CatalogList implements Serializable {

		private static final long serialVersionUID = 6177609293949378865l;

		public int catalogId;
		public int isFocus;//0 不关注，1 关注
		/**
		 * The name starts empty rather than null on a new entry.
		 */
		public String catalogName = "";
	}
}

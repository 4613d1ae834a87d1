/*
 * Result carrying a list of NewsCatalog entries, each a string id and name. The outer list is
 * created empty, so it is non-null by default.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JiangSuNewsCatalogList extends BaseResult implements Serializable{

	private static final long serialVersionUID = 1459557294722067166L;

	public List<NewsCatalog> newsCatalogLists = new ArrayList<NewsCatalog>();
	
	public static class NewsCatalog implements Serializable{
		
		private static final long serialVersionUID = 1034595949374L;
		
		public String id;
		
		public String name;
	}

}

/*
 * Result carrying a tech user tree as one string, with a nested node type that has an id, a parent
 * id, a level, a user flag and child nodes.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TechUserTreeJson extends BaseResult implements Serializable {

	private static final long serialVersionUID = 7268366250251789483L;
	
	public String techUserTree;
	
	public static class TechUserTree implements Serializable {

		private static final long serialVersionUID = 7268366250251789483L;

		public boolean isUser;
		public String id;
		public String pId;
		public String text;
		public int levelType;
		public List<TechUserTree> children = new ArrayList<TechUserTree>();
	}
}

/*
 * Result carrying a list of News items, each with id, title, column type, thumbnail, publish time
 * and content as strings. The list starts empty.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JiangSuNewsList extends BaseResult implements Serializable {

	private static final long serialVersionUID = 1459557294722067166L;

	public List<News> newsLists = new ArrayList<News>();

	public static class News implements Serializable {

		private static final long serialVersionUID = 1034595949374L;

		public String id;

		public String title;

		public String columnType;

		public String thumbnail;
		
		public String pubTime;
		
		public String content;
	}

}

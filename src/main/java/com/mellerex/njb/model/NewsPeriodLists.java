/*
 * Response listing news columns, each with an id, a name and an image path.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**新闻专栏 
 */
public class NewsPeriodLists extends BaseResult implements Serializable {

	/**
	 * 序列化类
	 */
	private static final long serialVersionUID = 1222222111L;
	
	/**
	 * Starts empty rather than null.
	 */
	public List<NewsPeriod> newsPeriodLists = new ArrayList<NewsPeriod>();
	
	public static class NewsPeriod implements Serializable{
		
		private static final long serialVersionUID = -9196258187847616972L;

		public String id;
		public String name;
		/**
		 * The field name is capitalized, so any name-based mapping must use ImgPath exactly.
		 */
		public String ImgPath;
	}

}

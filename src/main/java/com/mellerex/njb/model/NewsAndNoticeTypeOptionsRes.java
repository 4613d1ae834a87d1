/*
 * Response giving the selectable news and notice types, each as a value and display text pair.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**公告栏，类型选择列表的返回类
 */
public class NewsAndNoticeTypeOptionsRes extends BaseResult implements Serializable {
	
	
	private static final long serialVersionUID = -4488041252358459816L;

	/**
	 * Starts empty rather than null.
	 */
	public  List<NewsAndNoticeTypeOptions> typeList = new ArrayList<NewsAndNoticeTypeOptions>();
  
    
	public static class NewsAndNoticeTypeOptions implements Serializable{

		private static final long serialVersionUID = -3964552360889232126L;
		
		/**
		 * Stored as a string, so the all-types entry is matched as the text "0" and not as a
		 * number.
		 */
		public String value;	//	标题 0 为全部类型
        public String text;		//	显示文本
	}

}

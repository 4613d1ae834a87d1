/*
 * Response listing supply and demand entries, each with display time text, type, title, location
 * name, id, first product image URL and price.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AllSupplyDemandRes extends BaseResult implements Serializable {

	private static final long serialVersionUID = -4464744320807382419L;
	
	public List<ResultList> resultList = new ArrayList<ResultList>();
	public static class ResultList implements Serializable {
		private static final long serialVersionUID = 5153655533010023622L;
        //时间文本
		public String timeText;
		public String type;
		public String title;
		public String locationName;
		public int id;
		public String productImgurl1;
		/**
		 * A double, so an unset price reads as 0.0 and a decimal price can carry binary rounding.
		 */
		public double price;
	}

}

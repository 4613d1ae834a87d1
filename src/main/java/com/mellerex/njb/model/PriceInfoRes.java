/*
 * Response model listing price reports, each with its village, average price, report date,
 * creation time, species, locations and pictures.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PriceInfoRes extends BaseResult implements Serializable {

	private static final long serialVersionUID = 5609407971264727813L;

	/**
	 * A new response starts with an empty list, so an unfilled result reads as no reports rather
	 * than null.
	 */
	public List<Price> priceList = new ArrayList<PriceInfoRes.Price>();

	public static class Price implements Serializable {

		private static final long serialVersionUID = -8164466015644286658L;

		public int id;
		public Village village;
		public Float avgPrice;
		public String reportDate;
		public Date createTime;
		public List<Type> speciesList;
		public List<Location> locationList;
		public List<String> pictureList;

		public static class Village implements Serializable {

			private static final long serialVersionUID = -2233404131076392474L;

			public int id;
			public int townId;
			public String name;
		}
	}
}

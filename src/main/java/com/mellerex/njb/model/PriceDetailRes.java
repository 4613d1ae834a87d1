/*
 * Response model carrying one price report: the inherited result fields plus a single PriceDetail
 * with its village, price range, average, change rate, species, locations and pictures.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class PriceDetailRes extends BaseResult implements Serializable {

	private static final long serialVersionUID = -7557920715888969550L;

	public PriceDetail priceDetail;
	
	public static class PriceDetail implements Serializable {

		private static final long serialVersionUID = -437239140908490501L;

		public int id;
		public int creatorId;
		public Village village;
		public Date createTime;
		public String reportDate;
		/**
		 * Price bounds and the average use boxed types, so a missing value stays null instead of
		 * reading as zero.
		 */
		public Float highestPrice;
		public Float lowestPrice;
		public Double avgPrice;
		public Double changeRate;
		public List<Type> speciesList;
		public List<Location> locationList;
		public List<String> pictureList;
		public boolean shareToAlbum;
		
		public static class Village implements Serializable {

			private static final long serialVersionUID = -2233404131076392474L;

			public int id;
			public int townId;
			public String name;
		}
	}
}

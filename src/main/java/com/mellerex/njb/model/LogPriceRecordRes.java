/*
 * Response holding a list of price records, each with its own detail, species, locations,
 * pictures, price range and village, plus a flag telling whether the current user posted it.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 农情列表的返回数据
 */
public class LogPriceRecordRes extends BaseResult implements Serializable{
	
	private static final long serialVersionUID = -57795878536039355L;
	
	/**
	 * Starts as an empty list rather than null, so it can be iterated even before anything is
	 * added.
	 */
	public List<Price> priceList = new ArrayList<Price>();

	public static class Price implements Serializable{
		private static final long serialVersionUID = 6804045293943496423L;
		
		public String id;//农业生产记录id
		/**
		 * Starts null, so readers must check it before use.
		 */
		public PriceDetailRes priceDetail = null;
		public Date createTime;
		public String reportDate;
		public List<Type> speciesList;//作物名
		public List<Location> locationList;
		public List<String> pictureList;
		public Float highestPrice;//最高价
		public Float lowestPrice;//最低价
		/**
		 * The average is a Double while the highest and lowest prices are Float, so comparing them
		 * mixes numeric types.
		 */
		public Double avgPrice;//平均价
		public Village village;//村
		public boolean original;//判断该信息时本人发的还是好友发的
		
		/**
		 * A separate type from the Village in LogProductionRecordRes, even though the fields
		 * match, so values of one cannot be assigned to the other.
		 */
		public static class  Village implements Serializable{

			private static final long serialVersionUID = -2233404131076392474L;
			
			public int id;
			public String name;
			public int townId;
		}
	}
}

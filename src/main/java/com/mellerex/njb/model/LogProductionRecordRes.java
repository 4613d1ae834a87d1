/*
 * Response holding the production record list, each record with its detail, dates, planted and
 * harvested areas, species, locations and village.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 生产列表的返回数据
 */
public class LogProductionRecordRes extends BaseResult implements Serializable{
	
	private static final long serialVersionUID = -57795878536039355L;
	
	//生产信息列表
	public List<Production> cropPlantList = new ArrayList<Production>();
	
	public static class Production implements Serializable{

		private static final long serialVersionUID = -1139139742696171630L;
		
		public String id;//农业生产记录id
		/**
		 * Starts null, so check it before reading.
		 */
		public ProductionDetailRes productDetail = null;
		public Date createTime;
		/**
		 * reportDate and plantedDate are strings, while createTime and expectHarvestDate are Date
		 * objects, so the two kinds are handled differently.
		 */
		public String reportDate;
		public String plantedDate;
		/**
		 * A boxed Double, so an absent area is null rather than zero.
		 */
		public Double plantedArea;
		public Double harvestedArea;
		public Date expectHarvestDate;
		public List<Type> speciesList;//作物名
		public List<Location> locationList;
		public Village village;//村
		
		/**
		 * A distinct type from LogPriceRecordRes.Price.Village with the same fields.
		 */
		public static class  Village implements Serializable{
			
			private static final long serialVersionUID = -2014284537993198312L;
			
			public int id;
			public String name;
			public int townId;
		}
	}
}

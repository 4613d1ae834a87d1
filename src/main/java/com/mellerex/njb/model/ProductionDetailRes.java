/*
 * Response model for one crop planting record: creator, village, report date, species and
 * locations, address, planted, newly planted, harvested and unharvested areas, and the expected
 * harvest amount and date.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ProductionDetailRes extends BaseResult implements Serializable {

	private static final long serialVersionUID = -518113672007328987L;
	
	public ProductionDetail cropPlantDetail;
	
	public static class ProductionDetail implements Serializable {

		private static final long serialVersionUID = 1807056492800234187L;
		
		public int id;
		public int creatorId;
		public String creatorName;
		public Village village;
		public Date createrTime;
		public String reportDate;
		public List<Type> speciesList;
		public List<Location> locationList;
		public String address;
		/**
		 * Areas and amounts are boxed Doubles, so a field the record lacks stays null rather than
		 * zero.
		 */
		public Double plantedArea;
		public Double newlyPlantedArea;
		public String plantedDate;
		public Double harvestedArea;
		public Double unharvestedArea;
		public Double expectHarvestAmount;
		public Date expectHarvestDate;
		
		public static class Village implements Serializable {

			private static final long serialVersionUID = -2233404131076392474L;

			public int id;
			public int townId;
			public String name;
		}		
	}
	
}

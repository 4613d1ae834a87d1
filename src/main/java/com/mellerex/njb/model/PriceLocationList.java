/*
 * Response model listing locations, each with an id, a level type, a name and a selection flag.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PriceLocationList extends BaseResult implements Serializable {

	private static final long serialVersionUID = 3302748150969549900L;
	
	
	public List<Location> locationVos = new ArrayList<PriceLocationList.Location>();
	
	public static class Location implements Serializable {

		private static final long serialVersionUID = 4871390495508620830L;
			
		public int id;
		public int levelType;
		public String name;
		/**
		 * Starts false on every new Location, so nothing is selected until code sets it.
		 */
		public boolean isChosed = false;
	}
}

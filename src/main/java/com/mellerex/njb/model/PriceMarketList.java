/*
 * Paged response listing markets by id and name, with the total page count.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PriceMarketList extends BaseResult implements Serializable {

	private static final long serialVersionUID = 3302748150969549900L;
	
	
	/**
	 * Starts as an empty list, not null, on a new instance.
	 */
	public List<Markey> marketVos = new ArrayList<PriceMarketList.Markey>();
	public int totalPage;
	
	public static class Markey implements Serializable {

		private static final long serialVersionUID = 5709849527699741775L;
	
		public int id;
		public String name;
	}
}

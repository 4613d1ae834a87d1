/*
 * Response listing price history by type; each type holds its recent monthly price points.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**历史价格的返回类
 */
public class Price2HistoryPriceRes extends BaseResult  implements Serializable{
	private static final long serialVersionUID = -3172186411239845674L;
	/**
	 * 价格列表
	 */
	public List<PriceHis> priceHisList = new ArrayList<PriceHis>();
	
	/**
	 * 历史价格的内容
	 */
	public static class PriceHis implements Serializable{
		/**
		 * Each history entry starts with an empty month list, so it can be iterated without a null
		 * check.
		 */
		private static final long serialVersionUID = 249695439547361630L;

		/**
		 * 历史价格的最近几个月的价格
		 */
		public static class LastMonthPrice implements Serializable{
			private static final long serialVersionUID = -2818748913646019366L;
			/**
			 * The time is a string, while the price next to it is numeric.
			 */
			public String createTime;
			/**
			 * Primitive double, unlike the string prices in the other price responses, so a
			 * missing value reads as 0.0.
			 */
			public double price;
		}
		
		public String type;//	类型（应该批发）
		
		//	最近数个月的价格
		public List<LastMonthPrice> latestMonthPriceList = new ArrayList<LastMonthPrice>();
	}
}

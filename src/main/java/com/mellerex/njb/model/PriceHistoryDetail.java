/*
 * Response model for one product's price history at a market: names, unit, a price ceiling and a
 * list of dated price points.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PriceHistoryDetail extends BaseResult implements Serializable {

	private static final long serialVersionUID = 2025244984261954003L;

	public String locationName;
	// 单位
	public String unit;
	// 市场
	public String marketName;
	// 商品名称
	public String productName;
	// 最高限价
	public double maxPriceLimit;
	// 价格走势
	public List<PriceHistoryData> latestMonthPriceList = new ArrayList<PriceHistoryDetail.PriceHistoryData>();
	
	/**
	 * Each point keeps its date as text, so sorting or parsing falls to the reader; a new detail
	 * starts with an empty list.
	 */
	public static class PriceHistoryData implements Serializable {

		private static final long serialVersionUID = -5809775636577890323L;

		// 时间 格式yyyy-MM-dd
		public String createTime;
		// 价格
		public double price;
	}	
}

/*
 * One row of a weekly price comparison; every value, including both prices and the change rate, is
 * kept as text.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

public class PriceInfo implements Serializable {

	private static final long serialVersionUID = -1935537982467296957L;
	// 产品
	public String goodsName;
	// 市场
	public String market;
	// 上周价格
	public String oldPrice;
	// 本周价格
	public String newPrice;
	// 涨跌幅
	public String changeRate;
	// 调研员
	public String staff;
}

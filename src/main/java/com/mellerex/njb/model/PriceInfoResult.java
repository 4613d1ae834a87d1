/*
 * Result wrapper holding a list of PriceInfo rows; the list starts null.
 */
package com.mellerex.njb.model;

import java.util.List;

public class PriceInfoResult extends BaseResult {

	private static final long serialVersionUID = -3099612419002557766L;
	
	public List<PriceInfo> priceLists;

}

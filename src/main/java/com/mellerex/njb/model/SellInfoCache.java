/*
 * Serializable cache holding two lists of PriceInfoRes.Price, named for area and for sort order,
 * reachable through the public fields or the getters and setters.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.List;

/**
 * 进销信息的缓存类
 *
 */
public class SellInfoCache implements Serializable{

	private static final long serialVersionUID = 64865944329640973L;
	//进销信息的缓存数据
	public List<PriceInfoRes.Price> priceAreaList;
	//进销信息的缓存数据
	public List<PriceInfoRes.Price> priceSortList;
	
	
	public List<PriceInfoRes.Price> getPriceAreaList() {
		return priceAreaList;
	}
	/**
	 * Setters store the list passed in, so later changes to it show through the cache.
	 */
	public void setPriceAreaList(List<PriceInfoRes.Price> priceAreaList) {
		this.priceAreaList = priceAreaList;
	}
	public List<PriceInfoRes.Price> getPriceSortList() {
		return priceSortList;
	}
	public void setPriceSortList(List<PriceInfoRes.Price> priceSortList) {
		this.priceSortList = priceSortList;
	}
	
}

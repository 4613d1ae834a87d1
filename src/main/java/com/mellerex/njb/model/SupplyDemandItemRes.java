/*
 * Search result for one supply or demand item, carrying listing data, product details such as
 * permit, specification, unit and validity, company and contact data, a view count and attached
 * media.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 供求详情搜索+首页展厅搜索返回
 */
public class SupplyDemandItemRes extends BaseResult implements Serializable {

	private static final long serialVersionUID = 929518316816141121L;
	public int id;
	public String type;
	public String title;
	public String source;
	public String catalog;
	/**
	 * Amount and price are primitive doubles, so an absent value reads as 0.0.
	 */
	public double amount;
	public String publishTime;
	public String telephone;
	public String fax;
	public String website;
	public String content;
	public int locationId;
	public String locationName;
	public String subCatalog;
	public String supplier;
	public String productionPermit;
	public String property;
	public String vaildDate;
	public String specification;
	public String unit;
	public String greenFoodNo;
	public String wrapDescription;
	public double price;
	public String startTime;
	public String companyName;
	public String companyDescription;
	public String address;
	public String postcode;
	public String mobile;
	public String contactUser;
	public String email;
	public int  viewCount;//浏览量
	/**
	 * Starts empty; each entry holds a URL, a description and a media type, all as text.
	 */
	public List<Content> contentLists  = new ArrayList<SupplyDemandItemRes.Content>();
	
	public static class Content implements Serializable {

		private static final long serialVersionUID = -6650316671764155758L;
		public String url;
		public String description;
		public String mediaType;
	}
}

/*
 * Response model for one supply or demand entry: title, type, contacts, price, time text,
 * description, up to four image URLs, product type, contact person and location.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

public class SupplyDemandDetailRes extends BaseResult implements Serializable {

	private static final long serialVersionUID = -8559846519665390009L;

	public String id;
	public String title;
	public String type;
	public String telephone;
	public String mobile;
	public double price;
	public String timeText;
	public String productMessage;
	public String productImgurl1;
	public String productImgurl2;
	public String productImgurl3;
	public String productImgurl4;
	public String productTypeName;
	public int pvnum;
	public String contactUser;
	public String locationName;
}

/*
 * Reply for one mall product with its id, name, picture, description, type, price and price unit,
 * stock, and the user's score total, all in public fields.
 */
package com.mellerex.njb.model.requestmodel;

import com.mellerex.njb.model.BaseResult;

import java.io.Serializable;

/**
 * Missing from the first commit; written from its callers (GoodsQueryByIdTask, the Integral_mall
 * exchange screens): one mall product and the user's score.
 */
public class GoodsQueryByIdResult extends BaseResult implements Serializable {

	private static final long serialVersionUID = 5107423869315022734L;

	public int id;
	public String name;
	public String picture;
	public String remark;
	/** "0" 虚拟商品, otherwise 实物 */
	public String goodsType;
	public int price;
	public String priceUnit;
	/**
	 * stock is an int and reads 0 when unset.
	 */
	public int stock;
	/** 用户积分 */
	public int sumScore;
}

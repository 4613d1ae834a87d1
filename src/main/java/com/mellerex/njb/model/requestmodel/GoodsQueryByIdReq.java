/*
 * Queries one goods item by its string id, which starts empty.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class GoodsQueryByIdReq extends BaseRequest implements Serializable {
	/**
	 * 商品id查询商品
	 */
	private static final long serialVersionUID = 1460778947020491131L;
	public String goodsId ="";
}

/*
 * Request model for submitting a price report: village, species ids, report date, price bounds and
 * whether to share to the album.
 */
package com.mellerex.njb.model;

import com.mellerex.njb.model.requestmodel.BaseRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PriceUploadReq extends BaseRequest implements Serializable {

	private static final long serialVersionUID = 6844523780853712160L;

	//序列号
	public Integer id;
	//村/屯ID
	public Integer villageId;
	//品种ID数组
	public List<Integer> speciesIds = new ArrayList<Integer>();
	//调研时间
	public String reportDate;
	//	最高最低价
	public Float highestPrice;
	/**
	 * Boxed, so either bound can be left null when not given.
	 */
	public Float lowestPrice;
	//是否分享到图集
	public boolean shareToAlbum;
}

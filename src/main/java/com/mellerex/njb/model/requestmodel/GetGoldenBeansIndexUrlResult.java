/*
 * Result with a URL, empty by default, and a list of exchange records that stays null unless the
 * response fills it.
 */
package com.mellerex.njb.model.requestmodel;

import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.ExchangeRecordList;

import java.io.Serializable;
import java.util.List;

/**
 * 获取菜聚精灵首页URL返回结果
 */
public class GetGoldenBeansIndexUrlResult extends BaseResult implements Serializable {

	/**
	 * 返回的结果
	 */
	private static final long serialVersionUID = 1364438131536328170L;
	public String url = "";
	public List<ExchangeRecordList.ExchangeRecord> list;
	
	public GetGoldenBeansIndexUrlResult(){
	}
}

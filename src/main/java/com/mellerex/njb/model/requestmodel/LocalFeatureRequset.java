/*
 * Carries one location id, empty by default, for a local-feature and hot-area query.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class LocalFeatureRequset extends BaseRequest implements Serializable {
	/**
	 * 当地特色，热门地区查询请求
	 */
	private static final long serialVersionUID = -4871501339868407014L;
	public String locationId = "";
}

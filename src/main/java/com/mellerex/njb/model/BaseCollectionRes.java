/*
 * Result object for a favorites query, holding a list of ResultList rows that starts empty. Each
 * row carries ids, type strings, content and a creation Date.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 收藏返回对象
 */
public class BaseCollectionRes extends BaseResult implements Serializable {
	public List<ResultList> resultList = new ArrayList<ResultList>();

	/**
	 * This id covers the outer class only; ResultList declares none, so its serial id is computed
	 * from its current fields.
	 */
	private static final long serialVersionUID = -6823402632846126016L;

	/**
	 * ResultList is Serializable, so a non-empty outer object can be serialized.
	 */
	public static class ResultList implements Serializable {
		public int id;

		public int userId;

		public int businessId;

		public String businessType;

		public String operationType;

		public String reportType;

		public String content;

		public Date createTime;
	}


}

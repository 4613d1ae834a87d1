/*
 * Result object holding a list of Log report rows that starts empty, with every row field kept as
 * a string.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 上报记录结果集
 */
public class LogList extends BaseResult implements Serializable {
	public List<Log> reportLists = new ArrayList<Log>();

	private static final long serialVersionUID = 12944882090L;

	public static class Log implements Serializable {
		public String reportId;
		public String type;
		public String location;
		public String priority;
		public String title;
		public String submitDate;
		/**
		 * Longitude and latitude are strings, so callers must parse them before doing any
		 * arithmetic.
		 */
		public String longitude;// 经度
		public String latitude;// 纬度
		public String farmerId;

		private static final long serialVersionUID = 1375899033L;
	}
}

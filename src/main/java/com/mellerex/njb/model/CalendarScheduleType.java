/*
 * Response listing schedule types. Each entry has location and parent ids, a type id and name, an
 * ord value and a catalog flag.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description：日程安排类型
 */
public class CalendarScheduleType extends BaseResult implements Serializable {

	private static final long serialVersionUID = 8188636309929991943L;

    public List<Type> typesList = new ArrayList<Type>();

    public static class Type implements Serializable {

        private static final long serialVersionUID = -2235498321650100649L;

		public int locationId;
		public int parentId;
		/**
		 * A string, while the location and parent ids beside it are ints.
		 */
		public String typeId;
		public String locationName;
		/**
		 * A plain int; nothing in this class sorts the list by it.
		 */
		public int ord;
		/**
		 * 分类是否是一级分类Y N
		 */
		public String catalog;
		public String typeName;
	}
}

/*
 * Result holding a list of NewsCenterModel notices that starts empty, each with a read flag, text
 * fields and a publish time.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 消息中心
 * 
 */
public class NewsCenterListRes extends BaseResult implements Serializable {

	public List<NewsCenterModel> noticeLists = new ArrayList<NewsCenterModel>();
	private static final long serialVersionUID = -1614461717307873669L;

	public static class NewsCenterModel implements Serializable {

		private static final long serialVersionUID = 1442745897144889678L;
		public boolean read;
		public String typeName;
		/**
		 * Display text for the time, kept apart from pubTime; nothing here keeps the two in sync.
		 */
		public String pubTimeText;
		public Date pubTime;
		public String id;
		public String title;
		public String content;
		public String thumbnail;
	}

}

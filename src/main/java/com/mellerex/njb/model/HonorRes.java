/*
 * Result carrying a list of Honor rows. Each row holds an int score, an int rank, a user name, a
 * head photo that defaults to empty, and start and end Dates.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 荣誉榜返回列表
 */
public class HonorRes extends BaseResult implements Serializable {

	private static final long serialVersionUID = -6855009504891149230L;
	public List<Honor> list = new ArrayList<Honor>();

	public static class Honor implements Serializable {

		private static final long serialVersionUID = 3594680747065764929L;
		public int locationScore;
		public int ranking;
		public String userName;
		public String headPhoto = "";
		public Date startTime;
		public Date endTime;
	}
}

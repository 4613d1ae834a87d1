/*
 * Result object carrying a list of Farmer entries. Each entry holds an id, name, mobile number,
 * member type, farmer type and icon, all as strings.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FarmerList extends BaseResult implements Serializable {

	private static final long serialVersionUID = 13940274694L;
	
	public List<Farmer> farmerList = new ArrayList<Farmer>();

	public static class Farmer implements Serializable {

		private static final long serialVersionUID = 1034595949374L;
		
		/**
		 * Only farmerName and farmerType default to empty strings. Every other Farmer field starts
		 * null.
		 */
		public String farmerId;
		public String farmerName = "";
		public String mobileNo;
		public String memberType;
		public String farmerType = "";
		public String userIcon;
	}

}

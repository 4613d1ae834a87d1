/*
 * Response model listing users for a location, each with an id, name, address, mobile number and
 * user type, all as text.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServicesGetLocationTechModelList extends BaseResult implements Serializable {

	private static final long serialVersionUID = 660112924050744177l;
	/**
	 * Starts empty, not null, on a new instance.
	 */
	public List<ServicesGetLocationTech>  farmerList = new ArrayList<ServicesGetLocationTech>();
	
	public static class ServicesGetLocationTech implements Serializable{

		private static final long serialVersionUID = -9119738944469836293l;
		public String farmerId;
		public String farmerName;
		public String address;
		public String mobileNo;
		public String userType;//用户类型
	}
}

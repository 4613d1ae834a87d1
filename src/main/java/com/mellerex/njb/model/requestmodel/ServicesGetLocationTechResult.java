/*
 * Result object listing farmers as Message records with a string id, name, address and phone. The
 * list starts empty instead of null.
 */
package com.mellerex.njb.model.requestmodel;

import com.mellerex.njb.model.BaseResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServicesGetLocationTechResult extends BaseResult implements Serializable{

	private static final long serialVersionUID = -2197773777214054511L;
	
	public List<Message> farmerList = new ArrayList<ServicesGetLocationTechResult.Message>();
	
	/**
	 * Static nested class, so Message instances are serialized without bringing in an outer result
	 * object.
	 */
	public static class Message implements Serializable{

		private static final long serialVersionUID = 4826268129077230239L;
		public String farmerId;// 农户id
		public String farmerName;// 农户名字
		public String address;// 农户地址
		public String mobileNo;// 农户电话
	}

}

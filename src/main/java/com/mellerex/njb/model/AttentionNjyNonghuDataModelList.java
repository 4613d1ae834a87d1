/*
 * Response listing farmers, each with a name, mobile number, address and farmerId, in a list that
 * starts empty.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AttentionNjyNonghuDataModelList extends BaseResult implements Serializable {

	private static final long serialVersionUID = -6777532218639183236L;

	public List<AttentionNjyNonghuData> farmerList = new ArrayList<AttentionNjyNonghuData>();

    public static class AttentionNjyNonghuData implements Serializable {

		private static final long serialVersionUID = -7192956051775914695L;
		
		public String farmerName;
		public String mobileNo;
		public String address;
		/**
		 * A string, unlike the int ids used in most of the other models here.
		 */
		public String farmerId;

	}
}

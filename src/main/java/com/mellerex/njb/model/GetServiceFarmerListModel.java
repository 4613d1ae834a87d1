/*
 * Result pairing a count with a list of ServiceFarmerList entries. The count starts at 0 and the
 * list starts empty, and each is set independently.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetServiceFarmerListModel extends BaseResult implements Serializable {

	private static final long serialVersionUID = 3116863567756072287L;

	/**
	 *服务农户数量
	 */
	public int count = 0;
	
	public List<ServiceFarmerList> list = new ArrayList<ServiceFarmerList>();

}

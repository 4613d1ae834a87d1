/*
 * Result holding a count and a list of FocusFarmerList entries. The count is a separate field and
 * is not derived from the list size.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetFocusFarmerListModel extends BaseResult implements Serializable {

	private static final long serialVersionUID = -4472392530991131033L;

	/**
	 *我的农户数量
	 */
	public int count = 0;
	
	public List<FocusFarmerList> list = new ArrayList<FocusFarmerList>();

}

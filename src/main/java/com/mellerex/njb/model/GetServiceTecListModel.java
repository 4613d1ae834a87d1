/*
 * Result pairing a count with a list of ServiceTecList entries. The count is stored separately and
 * is not computed from the list.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetServiceTecListModel extends BaseResult implements Serializable {

	private static final long serialVersionUID = 2798324206874008079L;
	
	/**
	 * 服务技术人员数量 
	 */
	public int count = 0;
	
	public List<ServiceTecList> list = new ArrayList<ServiceTecList>();

}

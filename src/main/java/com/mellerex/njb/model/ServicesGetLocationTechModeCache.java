/*
 * Result object holding a list of ServicesGetLocationTech entries, reached through a getter and a
 * setter.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.List;

public class ServicesGetLocationTechModeCache extends BaseResult implements Serializable{

	private static final long serialVersionUID = -9051556566892709471L;
	/**
	 * Has no initializer, so getFarmerList returns null until a list is set.
	 */
	public List<ServicesGetLocationTechModelList.ServicesGetLocationTech> farmerList;
	public List<ServicesGetLocationTechModelList.ServicesGetLocationTech> getFarmerList() {
		return farmerList;
	}

	public void setFarmerList(List<ServicesGetLocationTechModelList.ServicesGetLocationTech> farmerList) {
		this.farmerList = farmerList;
	}
}

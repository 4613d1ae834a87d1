package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.List;

public class ServicesGetLocationTechModeCache extends BaseResult implements Serializable{

	private static final long serialVersionUID = -9051556566892709471L;
	public List<ServicesGetLocationTechModel> farmerList;
	public List<ServicesGetLocationTechModel> getFarmerList() {
		return farmerList;
	}

	public void setFarmerList(List<ServicesGetLocationTechModel> farmerList) {
		this.farmerList = farmerList;
	}
}

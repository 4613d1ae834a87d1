/*
 * Result object holding a list of AttentionNjyNonghuData entries, reached through a getter and a
 * setter.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.List;

public class AttentionNjyNonghuDataModelCache extends BaseResult implements
		Serializable {

	private static final long serialVersionUID = -7430819865896888291L;
	/**
	 * Has no initializer, so getFarmerList returns null until a list is assigned.
	 */
	public List<AttentionNjyNonghuDataModelList.AttentionNjyNonghuData> farmerList;

	public List<AttentionNjyNonghuDataModelList.AttentionNjyNonghuData> getFarmerList() {
		return farmerList;
	}

	public void setFarmerList(List<AttentionNjyNonghuDataModelList.AttentionNjyNonghuData> farmerList) {
		this.farmerList = farmerList;
	}
	
	

}

/*
 * Request model for submitting a crop planting record, with species given as a list of ids.
 */
package com.mellerex.njb.model;

import com.mellerex.njb.model.requestmodel.BaseRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProductionUploadReq extends BaseRequest implements Serializable {

	private static final long serialVersionUID = 6630534499654428248L;
	
	public Integer id;
	public Integer villageId;
	public List<Integer> speciesIds = new ArrayList<Integer>();
	/**
	 * Text fields and the species list start empty, so a new request holds no null strings and no
	 * null list.
	 */
	public String address = "";
	public Double plantedArea;
	public Double newlyPlantedArea;
	public String plantedDate = "";
	public Double harvestedArea;
	public Double unharvestedArea;
	public Double expectHarvestAmount;
	public Date expectHarvestDate;
	public String reportDate = "";
}

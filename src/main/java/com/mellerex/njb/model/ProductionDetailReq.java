/*
 * Request model asking for one crop planting record, identified by cropPlantId as a string.
 */
package com.mellerex.njb.model;

import com.mellerex.njb.model.requestmodel.BaseRequest;

import java.io.Serializable;

public class ProductionDetailReq extends BaseRequest implements Serializable {

	private static final long serialVersionUID = 2297875287529385412L;
	
	public String cropPlantId;
}

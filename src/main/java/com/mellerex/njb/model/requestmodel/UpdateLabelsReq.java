/*
 * Sends the chosen label ids packed into one string, for example "3,7,12" for three labels.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class UpdateLabelsReq extends BaseRequest implements Serializable{
	private static final long serialVersionUID = 8701541956810842260L;
	/**
	 * 以逗号分隔
	 */
	public String updateLabelIds;

}

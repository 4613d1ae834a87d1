/*
 * Response whose only own field, farmerConditionId, is an Integer, so it can be null.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

public class AddProblemAndContentRes extends BaseResult implements Serializable {

	private static final long serialVersionUID = -7441036216466860177L;

	public Integer farmerConditionId;
}

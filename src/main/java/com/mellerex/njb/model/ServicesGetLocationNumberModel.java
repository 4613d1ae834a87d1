/*
 * Reuses every field of ServicesGetLocationNumberResult and adds only getNumber, which returns the
 * inherited number unchanged.
 */
package com.mellerex.njb.model;

import com.mellerex.njb.model.requestmodel.ServicesGetLocationNumberResult;

import java.io.Serializable;

/**
 * Missing from the first commit; written from its callers (ServicesGetLocationNumberTask,
 * RemindUploadActivity): the number of farmers in the user's service area. It is the same answer
 * as requestmodel.ServicesGetLocationNumberResult, so it takes its fields from there.
 */
public class ServicesGetLocationNumberModel extends ServicesGetLocationNumberResult implements Serializable {

	private static final long serialVersionUID = -7425804031156838291L;

	/**
	 * Returns an Integer; if it is null, unboxing it into an int throws NullPointerException.
	 */
	public Integer getNumber() {
		return number;
	}
}

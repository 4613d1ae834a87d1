/*
 * Keeps a single Integer count in a Serializable object. It has only a setter, so readers use the
 * public field, which is null until set.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

/**
 * Missing from the first commit; written from its callers (RemindUploadActivity saves it under
 * "servicelocation_farmer_number"; ServicesGetLocationFragment reads it): the last known number
 * of farmers in the service area.
 */
public class ServicesGetLocationTechCache implements Serializable {

	private static final long serialVersionUID = 5968263021483394725L;

	public Integer number;

	public void setNumber(Integer number) {
		this.number = number;
	}
}

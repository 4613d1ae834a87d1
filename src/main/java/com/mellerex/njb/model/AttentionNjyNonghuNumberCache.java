/*
 * Keeps a single count in a Serializable object so it can be saved and read back. number is an
 * Integer, so it stays null until set.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

/**
 * Missing from the first commit; written from its callers (RemindUploadActivity saves it under
 * "attention_farmer_number"; AttentionFragment reads it): the last known number of following
 * farmers.
 */
public class AttentionNjyNonghuNumberCache implements Serializable {

	private static final long serialVersionUID = -1649813308245570911L;

	public Integer number;

	public void setNumber(Integer number) {
		this.number = number;
	}
}

/*
 * Result carrying one int chargeUser value, which reads 0 when unset.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

public class IsChargeUserRes extends BaseResult implements Serializable {

	private static final long serialVersionUID = 7585593806800804079L;

	public int chargeUser;

}

/*
 * Request that carries a single owner string, null until assigned.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class MsisdnRequestModel extends BaseRequest implements Serializable {
	public String owner;
	
	private static final long serialVersionUID = -1653143961457443977L;
}

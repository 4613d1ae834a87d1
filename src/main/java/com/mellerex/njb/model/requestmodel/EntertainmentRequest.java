/*
 * Entertainment request whose only own field is the caller's userId.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class EntertainmentRequest extends BaseRequest implements Serializable{

	private static final long serialVersionUID = -3135211712861546646L;

	public String userId;

}

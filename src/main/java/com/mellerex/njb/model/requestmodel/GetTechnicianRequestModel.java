/*
 * Request that carries one user id as a string, null until assigned, for a technician lookup.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class GetTechnicianRequestModel extends BaseRequest implements Serializable {
	public String userId ;
	
	private static final long serialVersionUID = 6843948724065870420L;
	
	public GetTechnicianRequestModel(){
	}
}

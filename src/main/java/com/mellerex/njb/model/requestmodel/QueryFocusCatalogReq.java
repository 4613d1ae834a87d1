/*
 * Request for the followed catalog list; it declares no fields beyond those inherited from
 * BaseRequest.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class QueryFocusCatalogReq extends BaseRequest implements Serializable{
	
	private static final long serialVersionUID = -4935056055575462891L;

}

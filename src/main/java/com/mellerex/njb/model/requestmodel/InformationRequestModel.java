/*
 * Request that carries one numeric location id, zero unless set.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class InformationRequestModel extends BaseRequest implements Serializable {
	public int locationId;
	private static final long serialVersionUID = 5264986217240799800L;

}

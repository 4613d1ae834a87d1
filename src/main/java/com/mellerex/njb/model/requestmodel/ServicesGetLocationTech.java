/*
 * Paged request with a nullable page number and page size and no other fields of its own.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class ServicesGetLocationTech extends BaseRequest implements Serializable{
	private static final long serialVersionUID = 3459224946399474548L;
	
	public Integer pageNo;
	
	public Integer pageSize;

}

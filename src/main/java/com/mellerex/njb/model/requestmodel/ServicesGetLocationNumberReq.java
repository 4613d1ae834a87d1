/*
 * Paged request carrying only an optional page number and page size.
 */
package com.mellerex.njb.model.requestmodel;

public class ServicesGetLocationNumberReq extends BaseRequest{

	private static final long serialVersionUID = 2572358211860661764L;

	public Integer pageNo;

	public Integer pageSize;
}

/*
 * Deletes one album item, identified by its numeric albumItemId.
 */
package com.mellerex.njb.model.requestmodel;

public class AlbumsDeleteReq extends BaseRequest {

	private static final long serialVersionUID = 5966437171194186298L;

	public int albumItemId;
	
}

/*
 * Request selecting an album item by ownerId, userId and albumItemId, which are primitive ints
 * that default to 0.
 */
package com.mellerex.njb.model;

import com.mellerex.njb.model.requestmodel.BaseRequest;

public class AlbumsPersonItemReq extends BaseRequest {

	private static final long serialVersionUID = -1869417455274089815L;

	public int ownerId;
	public int userId;
	public int albumItemId;
}

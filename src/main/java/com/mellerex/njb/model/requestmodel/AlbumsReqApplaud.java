package com.mellerex.njb.model.requestmodel;

/**
 * Applauds or un-applauds an album item for a user; isApplaud carries the int flag.
 */
public class AlbumsReqApplaud extends BaseRequest {

	private static final long serialVersionUID = -2413212003107863356L;

	public String userId;

	public String albumItemId;

	public int isApplaud;

}

/*
 * Album follow request pairing the acting userId with the album's ownerId.
 */
package com.mellerex.njb.model.requestmodel;

public class AlbumsAttentionReq extends BaseRequest {

	private static final long serialVersionUID = -4759735602468724942L;
	
	public int userId;
	
	public int ownerId;

}

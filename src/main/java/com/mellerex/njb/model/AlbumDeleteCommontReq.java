/*
 * Request that names the comment to delete by its nullable Integer commentId, plus the fields
 * inherited from BaseRequest.
 */
package com.mellerex.njb.model;

import com.mellerex.njb.model.requestmodel.BaseRequest;

import java.io.Serializable;

public class AlbumDeleteCommontReq extends BaseRequest implements Serializable {

	private static final long serialVersionUID = -393805023958195474L;

    //评论Id
	public Integer commentId;
}

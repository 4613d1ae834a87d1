/*
 * Asks for the unread comment count of the user given by a string id.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class UnReadCommentCountRequest extends BaseRequest implements
		Serializable {
	private static final long serialVersionUID = 8065767257665143873L;

	public String userId;
}

/*
 * Request payload carrying only the user's integer id, on top of the fields inherited from
 * BaseRequest.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class PraiseRequest extends BaseRequest implements Serializable {
	private static final long serialVersionUID = 12342422221L;
	
	
	/**
	 *  用户id
	 */
	public int userId;
}

/*
 * Queries unread notices for one user, identified by a string id.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

/**
 *查询未读消息
 */
public class UnreadNoticeReq extends BaseRequest implements Serializable{

	private static final long serialVersionUID = 1526270981026275698L;

	public String userId;

}

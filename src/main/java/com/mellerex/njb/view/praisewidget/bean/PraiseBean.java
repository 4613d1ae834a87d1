/*
 * A serializable pair of user id and display name; the fixed serialVersionUID keeps a stored form
 * readable while the fields stay the same.
 */
package com.mellerex.njb.view.praisewidget.bean;

/** Missing from the first commit; written from its callers (PraiseWidget, AlbumsAdapter2, AlbumsPersonalDetails2): one person shown in the praise list. */

import java.io.Serializable;

public class PraiseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 用户id */
	public int userId;
	/** 显示的名字 */
	public String userNick;
}

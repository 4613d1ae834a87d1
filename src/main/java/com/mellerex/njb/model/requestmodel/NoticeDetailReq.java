/*
 * Requests one notice's detail by its string notice id.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class NoticeDetailReq extends BaseRequest implements Serializable {

	/**
	 * 个人中心收到的新闻魔禁
	 */
	private static final long serialVersionUID = -8010225963471151773L;
	public String noticeId;

}

/*
 * Response holding a list of news items, null until set, with a getter and setter.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.List;

/**新闻页面返回数据
 */
public class NewsListModel extends BaseResult implements Serializable {
	private static final long serialVersionUID = 5344056477034684772L;

	public List<NewsNoticeModel> noticeLists = null;

	public List<NewsNoticeModel> getNoticeLists() {
		return noticeLists;
	}

	/**
	 * Stores the list reference as given, without copying.
	 */
	public void setNoticeLists(List<NewsNoticeModel> noticeLists) {
		this.noticeLists = noticeLists;
	}
	
}

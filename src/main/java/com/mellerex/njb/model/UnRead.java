/*
 * Holds two unread counts as primitive ints, so they start at 0 and never read as null. Each has a
 * plain getter and setter, and nothing ties one count to the other.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

/**
 * Missing from the first commit; written from its caller (LastInformationAdapter): the unread
 * notice and task counts shown on the latest-information list.
 */
public class UnRead implements Serializable {

	private static final long serialVersionUID = 6038245716930871842L;

	private int unReadNoticeCount;
	private int unReadTaskCount;

	public int getUnReadNoticeCount() {
		return unReadNoticeCount;
	}

	public void setUnReadNoticeCount(int unReadNoticeCount) {
		this.unReadNoticeCount = unReadNoticeCount;
	}

	public int getUnReadTaskCount() {
		return unReadTaskCount;
	}

	public void setUnReadTaskCount(int unReadTaskCount) {
		this.unReadTaskCount = unReadTaskCount;
	}

}

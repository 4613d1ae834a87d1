/*
 * Extends BaseResult with a list of per-type counts. unreadlist has no initial value, so it is
 * null until set.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.List;

/**
 * Missing from the first commit; written from its callers (UnreadNoticeTask, MineFrag2,
 * NewMineFrag): unread counts by object type (Notice, AppUserAttention, Message, ...).
 */
public class UnreadNoticeRes extends BaseResult implements Serializable {

	private static final long serialVersionUID = -6391025817409318853L;

	public List<Unread> unreadlist;

	/**
	 * Pairs an objType string with an int count that reads 0 if never set.
	 */
	public static class Unread implements Serializable {

		private static final long serialVersionUID = 4772913868208145631L;

		public String objType;
		public int unreadNumber;
	}
}

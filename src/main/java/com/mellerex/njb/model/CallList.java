/*
 * Response that holds a list of call contacts, each with a phone number, user name, role and an
 * upload state code.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CallList extends BaseResult implements Serializable {
	private static final long serialVersionUID = -2558715192396739223L;

	public static class CallUserList implements Serializable {

		private static final long serialVersionUID = -3643839230102807621L;
		public String callPhone;
		public String userName;
		public String userRole;

		// 0—没有上传、1-已上传未对应、2-已上传并且已对应（不需要重复调接口 onKill重置0）
		public int uploadedType;
	}

	/**
	 * Starts empty, so callers can append entries without a null check.
	 */
	public List<CallUserList> callUserList = new ArrayList<CallUserList>();

}

/*
 * Response that carries a list of attention-request entries, each with a name, mobile number,
 * creation time and id, beside the code and description inherited from BaseResult.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddAttentionRequestListRes extends BaseResult implements Serializable {

	private static final long serialVersionUID = -3889476113372969741L;

	/**
	 * Starts as an empty list, so callers can iterate it without a null check unless it is
	 * replaced.
	 */
	public List<AttentionItem> resultList = new ArrayList<AttentionItem>();

    public static class AttentionItem implements Serializable {

		private static final long serialVersionUID = -4718394730538679582L;
		public String name;
		public String mobileNo;
		public String createTime;
		public String id;
    }
}

/*
 * Carries paging, date range, sort order, search text and a scope list for a farming-reminder
 * query.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FarmingRemindRequset extends BaseRequest implements Serializable {
	private static final long serialVersionUID = 14121321313L;
	public String beginDate;
	public String endDate;
	public String orderType;
	public int pageNo;
	public int pageSize;
	public String searchStr;
	public List<String> scopes;
	public String userId;
	public String userType;

	public FarmingRemindRequset(){
		// The list starts empty, so callers can add scopes directly.
		scopes = new ArrayList<String>();
	}
	
}

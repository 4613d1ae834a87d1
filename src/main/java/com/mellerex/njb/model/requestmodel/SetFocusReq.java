/*
 * Sends a batch of follow settings in catalogList, one SetFocusModel per catalog. The list starts
 * empty so entries can be appended directly.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SetFocusReq extends BaseRequest implements Serializable{
	private static final long serialVersionUID = -5658372021539194087L;

	public List<SetFocusModel> catalogList = new ArrayList<SetFocusModel>();
	
	/**
	 * One catalog entry: the catalog id and an int follow flag.
	 */
	public static class SetFocusModel implements Serializable{
		private static final long serialVersionUID = 575282761200583686L;
		public int catalogId;
		public int isFocus;
	}
}

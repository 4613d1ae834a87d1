/*
 * Result object carrying a list of BeansDetailModel entries. The list is created empty, so it is
 * non-null by default.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetBeansDetailModel extends BaseResult implements Serializable {

	private static final long serialVersionUID = 4467867593896118705L;
	
	public List<BeansDetailModel> list = new ArrayList<BeansDetailModel>();

}

/*
 * Response model holding a list of Label from the request-model package, starting empty on a new
 * instance.
 */
package com.mellerex.njb.model;

import com.mellerex.njb.model.requestmodel.Label;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QueryLabelsRes extends BaseResult implements Serializable {

	private static final long serialVersionUID = -8926758845337263473L;
	
	public List<Label> labels = new ArrayList<Label>();

}

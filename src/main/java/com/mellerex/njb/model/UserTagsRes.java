/*
 * Reply carrying the user's tags as Label objects and a separate count. userTagNum is stored as
 * sent and is not derived from the size of labels.
 */
package com.mellerex.njb.model;

import com.mellerex.njb.model.requestmodel.Label;

import java.io.Serializable;
import java.util.List;

/**
 * Missing from the first commit; written from its callers (UserTagsTask, NewMainAct2): the user's
 * tags and their number.
 */
public class UserTagsRes extends BaseResult implements Serializable {

	private static final long serialVersionUID = 8153640962288217342L;

	public int userTagNum;
	public List<Label> labels;
}

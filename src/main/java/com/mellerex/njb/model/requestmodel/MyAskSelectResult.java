/*
 * Paged query result that adds a total page count and a list of AnswerModle entries to BaseResult.
 */
package com.mellerex.njb.model.requestmodel;

import com.mellerex.njb.model.AnswerModle;
import com.mellerex.njb.model.BaseResult;

import java.util.List;

public class MyAskSelectResult extends BaseResult {
	private static final long serialVersionUID = -7608462503750980196L;
	public int totalPage; //总页数
	public List<AnswerModle> technicianList; //技术人员列表

}

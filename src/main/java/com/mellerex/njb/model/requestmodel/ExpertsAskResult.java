/*
 * Result object holding the question list as ExpertsAskAnswerMole entries; the list has no
 * initializer and starts null.
 */
package com.mellerex.njb.model.requestmodel;

import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.ExpertsAskAnswerMole;

import java.util.List;

public class ExpertsAskResult extends BaseResult
{
	private static final long serialVersionUID = 4679994734920495715L;

	/**
	 * 返回问题列表
	 */
	public List<ExpertsAskAnswerMole> questions;
}

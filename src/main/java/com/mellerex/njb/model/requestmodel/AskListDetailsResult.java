/*
 * Result holding the answer details for one question; answers has no initializer and is null until
 * filled.
 */
package com.mellerex.njb.model.requestmodel;

import com.mellerex.njb.model.AnswersDetailsModel;
import com.mellerex.njb.model.BaseResult;

import java.util.List;

/**
 * 问答详细信息类
 * 
 */
public class AskListDetailsResult extends BaseResult {

	private static final long serialVersionUID = 1970890976325500990L;

	public List<AnswersDetailsModel> answers;

}

/*
 * Result object that adds a list of expert answer details to the BaseResult fields.
 */
package com.mellerex.njb.model;

import java.util.List;

/**
 * 专家问答 详情
 * 
 */
public class ExpertsAskDetailsResult extends BaseResult {

	private static final long serialVersionUID = -4065096880597139224L;

	public List<ExpertsAskDetails> answerDetails;

}

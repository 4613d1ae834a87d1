/*
 * Network result listing expert questions plus totalPage, the page count a caller can use to stop
 * paging.
 */
package com.mellerex.njb.model.requestmodel;

import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.ExpertsAskAnswerMole;

import java.util.List;

/**
 * 网络返回实体
 *
 */
public class ExpertsAskAnswerResult extends BaseResult {
	private static final long serialVersionUID = 5735265735096313857L;
	/** 问题实体 */
	public List<ExpertsAskAnswerMole> questions;

	public int totalPage;

}

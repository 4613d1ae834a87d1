/*
 * Answer submission that reuses MyAskUpReq.AskContent items; contentLists starts as an empty list,
 * so callers can add to it without a null check.
 */
package com.mellerex.njb.model.requestmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * 回答问题
 *
 */
public class AnswerReq extends BaseRequest {

	private static final long serialVersionUID = -6067982279171327009L;

	public List<MyAskUpReq.AskContent> contentLists = new ArrayList<MyAskUpReq.AskContent>();

	public String content;

	public String type;

	public String userId;

	public int questionId;

}

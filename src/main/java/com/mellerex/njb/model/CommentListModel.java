/*
 * Carries one comment's fields as public strings with no accessors; creator and realName are
 * separate values, and nothing here links them.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

/**
 * Missing from the first commit; written from its callers (CommentListModelList.commentList,
 * CommentListAdapter, RemindDetailActivity): one comment, its author and text.
 */
public class CommentListModel implements Serializable {

	private static final long serialVersionUID = -6679023158720543186L;

	public String commentId;
	public String realName;
	public String creator;
	public String content;
}

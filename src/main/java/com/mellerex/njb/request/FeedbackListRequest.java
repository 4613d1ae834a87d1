/*
 * Subclass of RequestTask with no added behaviour; the constructor only passes the context up, so
 * it runs the same request under a name of its own.
 */
package com.mellerex.njb.request;

import android.content.Context;

import com.mellerex.njb.e.RequestTask;

/**
 * Missing from the first commit; written from its caller (mytask/TaskDetailActivity): the replies (work
 * logs) of one task, the same log query as com.mellerex.njb.e.RequestTask.
 */
public class FeedbackListRequest extends RequestTask {

	public FeedbackListRequest(Context context) {
		super(context);
	}
}

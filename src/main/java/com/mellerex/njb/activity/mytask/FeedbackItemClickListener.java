/*
 * Click handler for one reply row: it opens LogDetailActivity for the reply at a fixed index in
 * the activity's feedbackList, passing its reportId, its isApplaud flag and the whole item, and
 * starts it for result 1010.
 */
package com.mellerex.njb.activity.mytask;

/** Missing from the first commit; written from its caller: TaskDetailActivity's reply rows (new FeedbackItemClickListener(activity, index)). */

import android.content.Intent;
import android.view.View;

import com.mellerex.njb.activity.mylog.LogDetailActivity;
import com.mellerex.njb.model.ServiceFeedbackList;

/**
 * Opens the log detail of reply {@code index} of the activity's feedbackList, for result 1010
 * (TaskDetailActivity's requestCodeBack: a deleted log closes the task detail too).
 */
class FeedbackItemClickListener implements View.OnClickListener {

	private final TaskDetailActivity activity;
	private final int index;

	FeedbackItemClickListener(TaskDetailActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		// The index is fixed when the handler is built, but the list is read at click time, so a
		// tap is ignored if the list has shrunk since.
		if (index < activity.feedbackList.reportLists.size()) {
			ServiceFeedbackList.ServiceFeedback item = activity.feedbackList.reportLists.get(index);
			Intent intent = new Intent(activity, LogDetailActivity.class);
			intent.putExtra("reportId", item.reportId);
			intent.putExtra("isApplaud", item.isApplaud);
			intent.putExtra("log_item", item);
			activity.startActivityForResult(intent, 1010);
		}
	}
}

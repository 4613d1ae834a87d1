/*
 * RequestCallback for one schedule request of CalendarActivity. onStart shows a progress dialog
 * that taps outside cannot close, and onResult hides it. On success it stores the WorkScheduleList
 * in firstSchedule and forces a redraw, then toasts the outcome. A null result only hides the
 * dialog.
 */
package com.mellerex.njb.activity.calendar;

import android.text.TextUtils;
import android.widget.Toast;

import com.mellerex.njb.R;
import com.mellerex.njb.model.WorkScheduleList;
import com.mellerex.njb.task.RequestCallback;

/**
 * Callback for the today-schedule request; sets todayLoaded on any non-null result, even a failed
 * one.
 */
final class CalendarActivityDayCallback implements RequestCallback {
	final CalendarActivity activity;

	CalendarActivityDayCallback(final CalendarActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		this.activity.showProgressDialog("", "");
		this.activity.loadingDialog().setCanceledOnTouchOutside(false);
	}

	@Override
	public final void onResult(final Object o) {
		this.activity.dismissProgressDialog();
		if (o != null) {
			final WorkScheduleList list = (WorkScheduleList) o;
			// The default failure text is used whenever the response has no description.
			String s = this.activity.context.getString(R.string.calendar_load_failed);
			if (list != null && !TextUtils.isEmpty(list.responseDesc)) {
				s = list.responseDesc;
			}
			this.activity.todayLoaded = true;
			// Only responseCode "0" counts as success; any other code leaves firstSchedule as it
			// was and skips the redraw.
			if (list != null && "0".equals(list.responseCode)) {
				if (list.workScheduleList != null) {
					this.activity.firstSchedule = list;
				} else {
					// Empties the existing list in place instead of replacing it, so
					// firstSchedule must already hold a non-null list here.
					this.activity.firstSchedule.workScheduleList.clear();
				}
				// Calls the focus handler directly to make the activity redraw with the new data.
				this.activity.context.onWindowFocusChanged(true);
			}
			// The toast appears for every non-null result, failed ones included; a duration of 0
			// is Toast.LENGTH_SHORT.
			Toast.makeText(this.activity.context, "今日日程" + s, 0).show();
		}
	}

	@Override
	public final void onFinish() {
	}
}

/*
 * Same flow as the today-schedule callback, but successful results go into secondSchedule. A
 * progress dialog that taps outside cannot close covers the request. On a non-null result
 * todayLoaded is set, the list is stored when responseCode is "0", the screen is redrawn, and a
 * toast reports the outcome.
 */
package com.mellerex.njb.activity.calendar;

import android.text.TextUtils;
import android.widget.Toast;

import com.mellerex.njb.R;
import com.mellerex.njb.model.WorkScheduleList;
import com.mellerex.njb.task.RequestCallback;

/**
 * Callback for the unfinished-items request; mirrors the today-schedule callback but sets
 * todayLoaded first.
 */
final class CalendarActivityTodayCallback implements RequestCallback {
	final CalendarActivity activity;

	CalendarActivityTodayCallback(final CalendarActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		this.activity.showProgressDialog("", "");
		// Taps outside the progress dialog do not close it while the request runs.
		this.activity.loadingDialog().setCanceledOnTouchOutside(false);
	}

	@Override
	public final void onResult(final Object o) {
		this.activity.dismissProgressDialog();
		if (o != null) {
			// Set before the response is checked, so a failed non-null result still marks the data
			// as loaded.
			this.activity.todayLoaded = true;
			final WorkScheduleList list = (WorkScheduleList) o;
			String s = this.activity.context.getString(R.string.calendar_load_failed);
			if (list != null && !TextUtils.isEmpty(list.responseDesc)) {
				s = list.responseDesc;
			}
			// Any code other than "0" leaves secondSchedule untouched and skips the redraw.
			if (list != null && "0".equals(list.responseCode)) {
				if (list.workScheduleList != null) {
					this.activity.secondSchedule = list;
				} else {
					// Clears in place, so secondSchedule must already hold a non-null list.
					this.activity.secondSchedule.workScheduleList.clear();
				}
				// Calling the focus handler directly makes the activity refresh with the new list.
				this.activity.context.onWindowFocusChanged(true);
			}
			// The toast always shows, with the server's description or the default string when
			// that is empty.
			Toast.makeText(this.activity.context, "未完成事项" + s, 0).show();
		}
	}

	@Override
	public final void onFinish() {
	}
}

/*
 * Stores the loaded CalendarScheduleType in the activity and then replays any click that was
 * deferred. The add-event click is replayed on reminderView, and the list item click is replayed
 * with its saved list view, view, position and id. A null result only hides the progress dialog
 * and leaves typesLoaded false, so both pending flags stay set.
 */
package com.mellerex.njb.activity.calendar;

import com.mellerex.njb.model.CalendarScheduleType;
import com.mellerex.njb.task.RequestCallback;

/**
 * Callback for the schedule-type request; replays a click that arrived before the types were
 * loaded.
 */
final class CalendarActivityTypesCallback implements RequestCallback {
	final CalendarActivity activity;

	CalendarActivityTypesCallback(final CalendarActivity activity) {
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
			this.activity.scheduleType = (CalendarScheduleType) o;
			this.activity.typesLoaded = true;
			// Each pending flag is handled only after scheduleType is set, so the replayed click
			// sees the loaded types.
			if (this.activity.pendingAddEvent) {
				// Each flag is cleared before its replay, so a click is replayed only once.
				CalendarActivity.clearPendingAddEvent(this.activity);
				this.activity.onClick(this.activity.reminderView);
			}
			if (this.activity.pendingItemClick) {
				CalendarActivity.clearPendingItemClick(this.activity);
				this.activity.onItemClick(this.activity.clickedListView, this.activity.clickedView,
						this.activity.clickedPosition, this.activity.clickedId);
			}
		}
	}

	@Override
	public final void onFinish() {
	}
}

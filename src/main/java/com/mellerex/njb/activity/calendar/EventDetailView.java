/*
 * Builds the schedule detail panel in code as a vertical list of label lines and a row of three
 * equal-width buttons. The constructor reads the schedule's local reminder id once, to show its
 * reminder label. The edit button closes this dialog and hands the same item to the editor. The
 * delete button runs a server task; only on success does it remove the local reminder, signal
 * StopCalendarReceiver, close the dialog and reload both lists.
 */
package com.mellerex.njb.activity.calendar;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.CalendarDayPersonalItem;
import com.mellerex.njb.task.DeleteCalendarScheduleTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.ToastUtil;

/**
 * Missing from the first commit; written from its caller CalendarActivity (showEventDetail): the
 * content of the schedule detail dialog. It shows the schedule and its local reminder; "修改" opens
 * the editor, "撤销" deletes it on the server (URL_DELETE_CALENDAR_SCHADULE) and then its local
 * reminder, and reloads the lists.
 */
class EventDetailView extends LinearLayout {

	CalendarActivity activity;
	CalendarDayPersonalItem item;

	EventDetailView(final CalendarDayPersonalItem item, final CalendarActivity activity) {
		super(activity);
		this.activity = activity;
		this.item = item;
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		setPadding(30, 30, 30, 30);
		// handleLocalEvent with code 4 gives the item's local reminder id, or -1 when it has none;
		// reminderCodeOf uses it to pick the label shown below.
		int localId = activity.handleLocalEvent(4, item, -1, "");
		addLine("标题：" + item.title);
		addLine("类型：" + activity.typeNameById(item.typeId));
		addLine("时间：" + item.startDate);
		// A null remark is shown as empty text instead of the word "null" that string
		// concatenation would produce.
		addLine("备注：" + (item.remark != null ? item.remark : ""));
		addLine("提醒：" + CalendarActivity.reminderLabel(activity.reminderCodeOf(item, localId)));

		LinearLayout buttons = new LinearLayout(activity);
		addView(buttons);
		addButton(buttons, "修改").setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The detail dialog is dismissed first, so the editor dialog opened next is the
				// only one showing.
				activity.eventDetailDialog.dismiss();
				activity.showEventEdit(item);
			}
		});
		addButton(buttons, "撤销").setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				delete();
			}
		});
		addButton(buttons, "返回").setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.eventDetailDialog.dismiss();
			}
		});
	}

	private void addLine(String text) {
		TextView line = new TextView(activity);
		line.setTextColor(Color.BLACK);
		line.setPadding(0, 10, 0, 10);
		line.setText(text);
		addView(line);
	}

	private Button addButton(LinearLayout parent, String text) {
		Button button = new Button(activity);
		button.setText(text);
		// Width 0 with weight 1 splits the row equally among however many buttons are added.
		parent.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		return button;
	}

	private void delete() {
		// Base request params are set on the shown item itself, and its toString becomes the
		// request body sent at the end of this method.
		item.initBaseParams(activity);
		DeleteCalendarScheduleTask task = new DeleteCalendarScheduleTask();
		task.setListener(new OnTaskStatusListener<BaseResult>() {
			@Override
			public void onPreExecute() {
				activity.showProgressDialog("", "");
			}

			@Override
			public void onProgressUpdate(Void... values) {
			}

			@Override
			public void onPostExecute(BaseResult result) {
				activity.dismissProgressDialog();
				// A missing result or any response code other than "0" is a failure. The server's
				// responseDesc is shown when present, otherwise a fixed message, and no local data
				// is touched.
				if (result == null || !"0".equals(result.responseCode)) {
					ToastUtil.show(activity, result != null && result.responseDesc != null ? result.responseDesc : "撤销失败");
					return;
				}
				// Local cleanup happens only after the server accepted the delete; a schedule
				// without a local reminder (-1) skips the call with code 3.
				int localId = activity.handleLocalEvent(4, item, -1, "");
				if (localId != -1) {
					activity.handleLocalEvent(3, item, localId, "");
				}
				// The explicit broadcast to StopCalendarReceiver is sent only after the local row
				// has been handled.
				activity.sendBroadcast(new Intent(activity, StopCalendarReceiver.class));
				activity.eventDetailDialog.dismiss();
				reloadLists(activity);
			}
		});
		task.execute(item.toString());
	}

	// 重新加载所选日期和未完成的日程
	static void reloadLists(CalendarActivity activity) {
		// The calendar state month is zero-based, hence the +1. For example, year 2014, month 4,
		// day 12 gives "2014-5-12", which formatDate pads to "2014-05-12". EventEditView also
		// calls this after a save.
		CalendarState state = activity.calendarView.lunarCalendar.state;
		activity.loadDayEvents(LunarCalendar.formatDate(state.year + "-" + (state.month + 1) + "-" + state.day));
		activity.loadTodayEvents();
	}
}

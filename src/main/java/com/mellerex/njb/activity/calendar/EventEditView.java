/*
 * Builds the schedule editor form in code: labelled fields for title, date, time and remark, plus
 * spinners for type and reminder. A new schedule is prefilled with the calendar's selected day at
 * 08:00, an existing one from the given item. Saving checks the required fields and parses date
 * and time strictly. It then sends a freshly built item that keeps the original id, status and
 * user. Only a "0" response code goes on to write the local reminder, signal
 * StartCalendarReveiver, close the dialog and reload the lists through
 * EventDetailView.reloadLists. REMINDER_CODES must stay in the same order as the reminder
 * spinner's entries.
 */
package com.mellerex.njb.activity.calendar;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.CalendarDayPersonalItem;
import com.mellerex.njb.model.CalendarScheduleType;
import com.mellerex.njb.task.AddOrUpdateCalendarScheduleTesk;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Missing from the first commit; written from its caller CalendarActivity (showEventEdit): the
 * content of the schedule editor dialog, for a new schedule (item null) or a shown one. It saves on
 * the server (URL_ADD_OR_UPDATE_CALENDAR_SCHADULE), then adds or updates the local reminder, starts
 * the reminder service when reminders exist, and reloads the lists.
 */
class EventEditView extends LinearLayout {

	// 与 schedule_reminder 数组同序的提醒代码
	private static final List<String> REMINDER_CODES = Arrays.asList("", "00", "15", "30", "60", "120", "360", "720",
			"1440", "2880");

	CalendarActivity activity;
	CalendarDayPersonalItem item;
	private EditText titleEdit;
	private EditText dateEdit;
	private EditText timeEdit;
	private EditText remarkEdit;
	private Spinner typeSpinner;
	private Spinner reminderSpinner;
	/**
	 * Holds type names in the order of activity.scheduleType.typesList and backs the type spinner,
	 * so names map back to spinner positions with indexOf and to ids with typeIdByName.
	 */
	private List<String> typeNames = new ArrayList<String>();

	EventEditView(final CalendarDayPersonalItem item, final CalendarActivity activity) {
		super(activity);
		this.activity = activity;
		this.item = item;
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		setPadding(30, 30, 30, 30);

		titleEdit = addEdit("标题");
		// scheduleType must already be loaded when the editor opens; its list order becomes the
		// spinner order.
		for (CalendarScheduleType.Type type : activity.scheduleType.typesList) {
			typeNames.add(type.typeName);
		}
		typeSpinner = addSpinner("类型", typeNames.toArray(new String[typeNames.size()]));
		dateEdit = addEdit("日期（yyyy-MM-dd）");
		timeEdit = addEdit("时间（HH:mm）");
		remarkEdit = addEdit("备注");
		reminderSpinner = addSpinner("提醒", activity.getResources().getStringArray(R.array.schedule_reminder));

		CalendarState state = activity.calendarView.lunarCalendar.state;
		if (item == null) {
			// The state month is zero-based, so month 0 of 2014 with day 5 gives "2014-1-5", which
			// formatDate pads to "2014-01-05".
			dateEdit.setText(LunarCalendar.formatDate(state.year + "-" + (state.month + 1) + "-" + state.day));
			timeEdit.setText("08:00");
		} else {
			titleEdit.setText(item.title);
			// An unknown type name gives indexOf -1, which Math.max turns into the first entry
			// instead of an invalid selection.
			typeSpinner.setSelection(Math.max(0, typeNames.indexOf(activity.typeNameById(item.typeId))));
			// startDate is split at the space. "2014-05-12 08:30:00" gives date "2014-05-12" and
			// time "08:30". A value with no time part, or one shorter than five characters, leaves
			// the time field empty.
			String[] start = item.startDate.split(" ");
			dateEdit.setText(start[0]);
			timeEdit.setText(start.length > 1 && start[1].length() >= 5 ? start[1].substring(0, 5) : "");
			remarkEdit.setText(item.remark);
			// The current code comes from the local reminder record; a code not found in
			// REMINDER_CODES falls back to position 0.
			String code = activity.reminderCodeOf(item, activity.handleLocalEvent(4, item, -1, ""));
			reminderSpinner.setSelection(Math.max(0, REMINDER_CODES.indexOf(code)));
		}

		LinearLayout buttons = new LinearLayout(activity);
		addView(buttons);
		Button save = new Button(activity);
		save.setText("保存");
		// Zero width with weight 1 gives the save and cancel buttons equal halves of the row.
		buttons.addView(save, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
		Button cancel = new Button(activity);
		cancel.setText("取消");
		buttons.addView(cancel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.eventEditDialog.dismiss();
			}
		});
	}

	private EditText addEdit(String label) {
		addLabel(label);
		EditText edit = new EditText(activity);
		addView(edit);
		return edit;
	}

	private Spinner addSpinner(String label, String[] items) {
		addLabel(label);
		Spinner spinner = new Spinner(activity);
		spinner.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, items));
		addView(spinner);
		return spinner;
	}

	private void addLabel(String label) {
		TextView text = new TextView(activity);
		text.setTextColor(Color.BLACK);
		text.setText(label);
		addView(text);
	}

	private void save() {
		// Title, date and at least one schedule type are required; the time is checked only by the
		// parse below.
		if (!CalendarActivity.isBothFilled(titleEdit, dateEdit) || typeNames.isEmpty()) {
			ToastUtil.show(activity, "请填写标题、日期和类型");
			return;
		}
		Date start;
		try {
			// Non-lenient parsing rejects values like "2014-02-30 08:00" or "25:00" instead of
			// rolling them over. An empty time field also fails, because the text then ends in a
			// bare space.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			format.setLenient(false);
			start = format.parse(dateEdit.getText().toString().trim() + " " + timeEdit.getText().toString().trim());
		} catch (ParseException e) {
			ToastUtil.show(activity, "日期或时间格式不对");
			return;
		}
		// A new item is built instead of editing the shown one, so the original stays unchanged if
		// the server rejects the save. It can still be used afterwards to find the old local
		// reminder.
		final CalendarDayPersonalItem newItem = new CalendarDayPersonalItem();
		newItem.initBaseParams(activity);
		if (item != null) {
			// Copying id, status and userId makes the request refer to the existing schedule; for
			// a new schedule they keep their defaults.
			newItem.id = item.id;
			newItem.status = item.status;
			newItem.userId = item.userId;
		}
		newItem.title = titleEdit.getText().toString();
		newItem.typeId = activity.typeIdByName((String) typeSpinner.getSelectedItem());
		newItem.remark = remarkEdit.getText().toString();
		// Seconds are always 00 because the form takes only hours and minutes, e.g. "2014-05-12
		// 08:30:00"; dueDate gets the same value.
		newItem.startDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(start);
		newItem.dueDate = newItem.startDate;
		// The reminder code is resolved now, before the task runs, and kept final for the listener
		// below.
		final String reminder = activity.reminderCodeFor((String) reminderSpinner.getSelectedItem());

		AddOrUpdateCalendarScheduleTesk task = new AddOrUpdateCalendarScheduleTesk();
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
				// The same failure rule as the detail view: no result or a code other than "0"
				// shows the message and skips every local change.
				if (result == null || !"0".equals(result.responseCode)) {
					ToastUtil.show(activity, result != null && result.responseDesc != null ? result.responseDesc : "保存失败");
					return;
				}
				// 本地提醒：修改时更新原来的记录，没有则新增
				int localId = item != null ? activity.handleLocalEvent(4, item, -1, "") : -1;
				// A new schedule (item null) always takes the branch with code 1. An edited one is
				// looked up through the original item, not newItem, and updated with code 2 when a
				// local record exists.
				if (localId != -1) {
					activity.handleLocalEvent(2, newItem, localId, reminder);
				} else {
					activity.handleLocalEvent(1, newItem, -1, reminder);
				}
				// The start broadcast is sent after every successful save, whether or not a
				// reminder was chosen.
				activity.sendBroadcast(new Intent(activity, StartCalendarReveiver.class));
				activity.eventEditDialog.dismiss();
				EventDetailView.reloadLists(activity);
			}
		});
		task.execute(newItem.toString());
	}
}

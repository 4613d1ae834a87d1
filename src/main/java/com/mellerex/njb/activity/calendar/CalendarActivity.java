/*
 * Runs a calendar screen: a CalendarView with a two-tab schedule panel below it, fed by day,
 * today, type and month request tasks. Each task reports to a callback object held in a field, and
 * the callbacks fill the public flags, lists and schedules here. Views are inflated in findViews
 * but stay hidden, and the schedule panel is only built on the first window-focus event, so the
 * lists, adapters and tab buttons are null before then. Local copies of events go through
 * CalendarState.scheduleStore, keyed by title, day and a remark made of type name, "[" and the
 * item's remark. Reminders move between three forms: a menu label, a minutes code, and a stored
 * remind time equal to the start minus those minutes.
 */
package com.mellerex.njb.activity.calendar;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.cache.CacheManager;
import com.mellerex.njb.e.DayRequestTask;
import com.mellerex.njb.e.MonthRequestTask;
import com.mellerex.njb.task.RequestCallback;
import com.mellerex.njb.e.TodayRequestTask;
import com.mellerex.njb.e.TypesRequestTask;
import com.mellerex.njb.model.CalendarDayPersonalItem;
import com.mellerex.njb.model.CalendarScheduleType;
import com.mellerex.njb.model.WorkScheduleList;
import com.mellerex.njb.model.requestmodel.CalendarRequestModel;
import com.mellerex.njb.util.NetworkUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.ToastUtil;
import com.mellerex.njb.view.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarActivity extends BaseTBFragmentAct implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Created in findViews and added to rootLayout; onWindowFocusChanged later sets its height
	 * from the screen width.
	 */
	public CalendarView calendarView;
	CalendarActivity activity;
	final Activity context = this;

	// Schedule Panel
	private LinearLayout topLayout;
	private LinearLayout bottomLayout;
	private LinearLayout panelLayout;
	private LinearLayout rootLayout;
	private Button firstTabButton;
	private Button secondTabButton;
	private TextView countText;
	private FrameLayout countFrame;
	WorkScheduleList firstSchedule;
	WorkScheduleList secondSchedule;
	/**
	 * 0 until the first onWindowFocusChanged has inflated the schedule panel, then 1, so the panel
	 * is built and added only once.
	 */
	private int focusState = 0;
	public ListView firstList;
	public ListView secondList;
	private ScheduleAdapter firstAdapter;
	private ScheduleAdapter secondAdapter;

	private TextView todayView;
	TextView reminderView;

	public int screenWidth;

	// 农历日期
	public String baseLunarDate;
	public String lunarDate;
	private TextView lunarDateView;

	private boolean remindEnabled = true;
	private boolean repeatEnabled = true;
	public boolean dayLoaded;
	public boolean todayLoaded;
	public boolean typesLoaded;
	public boolean monthLoaded;

	public CalendarScheduleType scheduleType;
	/**
	 * Cleared in findViews before the month request starts.
	 */
	public ArrayList<String> eventDates = new ArrayList<String>();
	public ArrayList<String> reminderDates = new ArrayList<String>();
	/**
	 * Seven formatted dates, from three days before today to three days after, with today at index
	 * 3.
	 */
	public ArrayList<String> weekDates = new ArrayList<String>();
	public ArrayList<String> dayPictureUrls = new ArrayList<String>(), nightPictureUrls = new ArrayList<String>();

	/**
	 * Set when a tap or the add button arrives before schedule types are loaded; the static clear*
	 * helpers below reset them.
	 */
	boolean pendingItemClick;
	boolean pendingAddEvent;

	/**
	 * The arguments of an item tap parked while types load, saved together with pendingItemClick.
	 */
	ListView clickedListView;
	View clickedView;
	int clickedPosition;
	long clickedId;

	/**
	 * Static, so every instance of this activity shares one helper; findViews creates it only
	 * while it is still null.
	 */
	public static ScheduleDbHelper scheduleDbHelper;
	public Dialog eventDetailDialog;
	public Dialog eventEditDialog;

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// The panel is inflated here rather than in findViews, and the calendar height is derived
		// from the live display width; for example, a 720-pixel-wide screen gives 720 * 3 / 5 =
		// 432 pixels.
		if (focusState == 0) {
			focusState = 1;
			calendarView.setVisibility(View.VISIBLE);
			topLayout.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.VISIBLE);

			panelLayout = (LinearLayout) activity.getLayoutInflater()
					.inflate(R.layout.calendar_panel, null);

			screenWidth = getWindowManager().getDefaultDisplay().getWidth();
			LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.FILL_PARENT,
					screenWidth * 3 / 5);
			calendarView.setLayoutParams(containerParams);

			firstTabButton = (Button) panelLayout.findViewById(R.id.btn_one);
			secondTabButton = (Button) panelLayout.findViewById(R.id.btn_two);
			countText = (TextView) panelLayout
					.findViewById(R.id.workschedule_count);
			countFrame = (FrameLayout) panelLayout
					.findViewById(R.id.ws_count_frame);
			firstTabButton.setOnClickListener(this);
			secondTabButton.setOnClickListener(this);

			firstList = (ListView) panelLayout.findViewById(R.id.listleft);
			secondList = (ListView) panelLayout.findViewById(R.id.listright);

			firstList.setDivider(null);
			secondList.setDivider(null);

			firstAdapter = new ScheduleAdapter(this, firstList);
			secondAdapter = new ScheduleAdapter(this, secondList);

			firstList.setOnItemClickListener(this);
			secondList.setOnItemClickListener(this);

			rootLayout.addView(panelLayout);

			calendarView.onTouchEvent(null);
		}

		// Runs on every focus change, including the first, so the three views are shown again
		// whenever the window gains or loses focus.
		calendarView.setVisibility(View.VISIBLE);
		topLayout.setVisibility(View.VISIBLE);
		bottomLayout.setVisibility(View.VISIBLE);

		// The lists are null only if the first-focus block has not run, so this guard keeps later
		// steps off unbuilt views.
		if (firstList != null && secondList != null) {

			if (secondSchedule == null
					|| secondSchedule.workScheduleList == null
					|| secondSchedule.workScheduleList.size() == 0) {
				countFrame.setVisibility(View.INVISIBLE);
			}

			// 检查网络
			if (NetworkUtil.isConnected(context)) {

				refreshList(firstSchedule, firstList, firstAdapter);
				refreshList(secondSchedule, secondList, secondAdapter);

				// Keeps whichever tab was showing: if the first list is visible it stays so,
				// otherwise the second list is shown.
				if (firstList.getVisibility() == View.VISIBLE) {
					firstList.setVisibility(View.VISIBLE);
					secondList.setVisibility(View.GONE);
				} else {
					firstList.setVisibility(View.GONE);
					secondList.setVisibility(View.VISIBLE);
				}
			} else {
				ToastUtil.show(context, R.string.alert_ws_no_netwrok);
			}
		}
	}

	@Override
	public final void findViews() {
		activity = this;
		// The root is inflated by hand so CalendarView can be appended to it before
		// setContentView.
		rootLayout = (LinearLayout) getLayoutInflater().inflate(getContentView(), null);

		calendarView = new CalendarView(this);

		topLayout = (LinearLayout) rootLayout.findViewById(R.id.view_top);
		bottomLayout = (LinearLayout) rootLayout
				.findViewById(R.id.view_bottom);

		rootLayout.addView(calendarView);
		// Hidden until the first onWindowFocusChanged shows them together with the schedule panel.
		topLayout.setVisibility(View.INVISIBLE);
		bottomLayout.setVisibility(View.INVISIBLE);
		calendarView.setVisibility(View.INVISIBLE);

		setContentView(rootLayout);

		if (scheduleDbHelper == null) {
			scheduleDbHelper = new ScheduleDbHelper(CalendarActivity.this);
		}

		todayView = (TextView) findViewById(R.id.today);
		todayView.setOnClickListener(this);

		reminderView = (TextView) findViewById(R.id.reminder);
		reminderView.setOnClickListener(this);

		lunarDateView = (TextView) findViewById(R.id.adddate);
		tv_title.setText(R.string.ws_title);

		id_bt_right.setVisibility(View.GONE);

		// Four requests start here: the events of today, today's list, the schedule types and the
		// month range below.
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		loadDayEvents(today);
		loadTodayEvents();
		loadTypes();

		monthLoaded = false;
		CalendarRequestModel model = new CalendarRequestModel();
		model.initBaseParams(this);
		// Calendar.get(1), get(2) and get(5) are YEAR, zero-based MONTH and DAY_OF_MONTH, so 1 is
		// added to pass a one-based month.
		Calendar calendar = Calendar.getInstance();
		// three days back and three days forward from today
		int[] four = LunarCalendar.previousDay(calendar.get(1),
				calendar.get(2) + 1, calendar.get(5));
		int[] three = LunarCalendar.previousDay(four[0], four[1], four[2]);
		int[] two = LunarCalendar.previousDay(three[0], three[1], three[2]);
		int[] six = LunarCalendar.nextDay(calendar.get(1),
				calendar.get(2) + 1, calendar.get(5));
		int[] seven = LunarCalendar.nextDay(six[0], six[1], six[2]);
		int[] eight = LunarCalendar.nextDay(seven[0], seven[1], seven[2]);
		int[] nine = LunarCalendar.nextDay(eight[0], eight[1], eight[2]);

		// The month request spans from two (three days back) to nine (four days ahead), both at
		// 00:00:00.
		String start = LunarCalendar.formatDate(two[0] + "-" + two[1] + "-" + two[2]);
		String end = LunarCalendar.formatDate(nine[0] + "-" + nine[1] + "-" + nine[2]);
		model.startDate = start + " 00:00:00";
		model.dueDate = end + " 00:00:00";

		eventDates.clear();
		reminderDates.clear();

		weekDates.clear();
		String two_s = LunarCalendar.formatDate(two[0] + "-" + two[1] + "-" + two[2]);
		String three_s = LunarCalendar.formatDate(three[0] + "-" + three[1] + "-" + three[2]);
		String four_s =  LunarCalendar.formatDate(four[0] + "-" + four[1] + "-" + four[2]);
		String five_s =  LunarCalendar.formatDate(calendar.get(1) + "-"
				+ (calendar.get(2) + 1) + "-" + calendar.get(5));
		String six_s =  LunarCalendar.formatDate(six[0] + "-" + six[1] + "-" + six[2]);
		String seven_s =  LunarCalendar.formatDate(seven[0] + "-" + seven[1] + "-" + seven[2]);
		String eight_s =  LunarCalendar.formatDate(eight[0] + "-" + eight[1] + "-" + eight[2]);
		weekDates.add(two_s);
		weekDates.add(three_s);
		weekDates.add(four_s);
		weekDates.add(five_s);
		weekDates.add(six_s);
		weekDates.add(seven_s);
		weekDates.add(eight_s);

		MonthRequestTask monthTask = new MonthRequestTask();
		monthTask.setCallback(monthCallback);
		monthTask.start(model.toString());
	}

	@Override
	public final int getContentView() {
		return R.layout.calendar_activity;
	}

	/**
	 * Binds a schedule to a list only when it has entries; otherwise the existing adapter is
	 * emptied, so the list never shows stale rows.
	 */
	private void refreshList(WorkScheduleList workSchedule, ListView list,
			ScheduleAdapter adapter) {

		if (workSchedule != null && workSchedule.workScheduleList.size() > 0) {
			adapter.setData(workSchedule);
			list.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		} else if (adapter != null) {
			adapter.clearData();
			adapter.notifyDataSetChanged();
		}

		// Only the second list drives the count badge; for example, three entries show "3", and an
		// empty or null schedule hides both the badge and its frame.
		if (list == secondList) {
			countText.setVisibility(View.INVISIBLE);
			countFrame.setVisibility(View.INVISIBLE);

			if (workSchedule != null && workSchedule.workScheduleList != null
					&& workSchedule.workScheduleList.size() > 0) {

				countFrame.setVisibility(View.VISIBLE);
				countText.setVisibility(View.VISIBLE);
				countText.setText(workSchedule.workScheduleList.size() + "");
			}
		}
	}

	/**
	 * True only when both fields are non-empty; text made only of spaces still counts as filled.
	 */
	public static boolean isBothFilled(EditText et1, EditText et2) {

		boolean isBothFilled = true;
		isBothFilled &= ("".equals(et1.getText().toString())) ? false : true;
		isBothFilled &= ("".equals(et2.getText().toString())) ? false : true;

		return isBothFilled;
	}

	/**
	 * Parses a "yyyy-MM-dd HH:mm:ss" start and moves it back by interval minutes, letting Calendar
	 * normalise the negative minute; for example, 08:10:00 with "15" gives minute -5, which
	 * becomes 07:55:00, and a start at 00:05 rolls into the previous day. The interval must parse
	 * as an integer or parseInt throws.
	 */
	private static String subtractInterval(String startTime, String interval) {

		if (!"".equals(interval) && interval != null) {
			Calendar cal = Calendar.getInstance();

			// 日历开始时间
			int interval_year = Integer.parseInt(startTime.split(" ")[0]
					.split("-")[0]);
			int interval_month = Integer.parseInt(startTime.split(" ")[0]
					.split("-")[1]);
			int interval_day = Integer.parseInt(startTime.split(" ")[0]
					.split("-")[2]);
			int interval_hour = Integer.parseInt(startTime.split(" ")[1]
					.split(":")[0]);
			int interval_minute = Integer.parseInt(startTime.split(" ")[1]
					.split(":")[1]);
			int interval_second = Integer.parseInt(startTime.split(" ")[1]
					.split(":")[2]);

			Log.v("", "原记录时间：" + startTime);
			Log.v("", "间隔：" + interval);

			cal.set(interval_year, interval_month - 1, interval_day,
					interval_hour,
					interval_minute - Integer.parseInt(interval),
					interval_second);

			String newStartTime = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))
					.format(cal.getTime());
			Log.v("", "现提醒时间：" + newStartTime);

			return (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(cal
					.getTime());
		} else {
			// Empty interval -> just return the start datetime
			return startTime;
		}
	}

	private void showEventDetail(CalendarDayPersonalItem item) {
		// A new dialog is built only when none is showing, so repeated taps don't stack detail
		// dialogs; each open creates a fresh EventDetailView for the given item.
		if (eventDetailDialog == null || !eventDetailDialog.isShowing()) {
			eventDetailDialog = new Dialog(this,
					android.R.style.Theme_Black_NoTitleBar);
			eventDetailDialog.setContentView(new EventDetailView(item, this));
			eventDetailDialog.show();
		}
	}

	/**
	 * Same guard as showEventDetail; onClick passes null here when adding a new event.
	 */
	public final void showEventEdit(CalendarDayPersonalItem item) {
		if (eventEditDialog == null || !eventEditDialog.isShowing()) {
			eventEditDialog = new Dialog(CalendarActivity.this,
					android.R.style.Theme_Black_NoTitleBar);
			eventEditDialog.setContentView(new EventEditView(item, activity));
			eventEditDialog.show();
		}
	}

	/**
	 * Turns a reminder code in minutes into its display label; null, empty and unknown codes all
	 * give "无", and "00" means remind at the start time.
	 */
	public static String reminderLabel(String code) {
		if (code == null || "".equals(code)) {
			return "无";
		}

		if ("00".equals(code)) {
			return "准时";
		} else if ("15".equals(code)) {
			return "提前15分钟";
		} else if ("30".equals(code)) {
			return "提前30分钟";
		} else if ("60".equals(code)) {
			return "提前1小时";
		} else if (code.equals("120")) {
			return "提前2小时";
		} else if (code.equals("360")) {
			return "提前6小时";
		} else if (code.equals("720")) {
			return "提前12小时";
		} else if (code.equals("1440")) {
			return "提前1天";
		} else if (code.equals("2880")) {
			return "提前2天";
		}
		return "无";
	}

	// operation: 1 add, 2 update, 3 delete, 4 look up the local id; returns 0 (or the id) on success, -1 otherwise
	public final int handleLocalEvent(int operation, CalendarDayPersonalItem item,
			int eventId, String reminder) {
		int result = -1;
		switch (operation) {
		case 1: {
			// An empty reminder stores no remind time; otherwise the remind time is the start
			// moved back by the code's minutes. The time argument is the first five characters of
			// the time part, so "09:30:00" becomes "09:30".
			if ("".equals(reminder)) {
				CalendarState.scheduleStore.addEvent(item.title,
						typeNameById(item.typeId) + "[" + item.remark,
						item.startDate.split(" ")[0], null,
						item.startDate.split(" ")[1].substring(0, 5),
						remindEnabled, repeatEnabled);
			} else {
				CalendarState.scheduleStore.addEvent(item.title,
						typeNameById(item.typeId) + "[" + item.remark,
						item.startDate.split(" ")[0],
						subtractInterval(item.startDate, reminder),
						item.startDate.split(" ")[1].substring(0, 5),
						remindEnabled, repeatEnabled);
			}
			// Success is checked by reading back the first row matching title, day and composed
			// remark, and comparing columns 1 to 3 with what was written.
			Cursor cursor = CalendarState.scheduleStore.queryEvents(item.title,
					item.startDate.split(" ")[0],
					typeNameById(item.typeId) + "[" + item.remark);
			result = cursor.moveToNext()
					&& cursor.getString(1).equals(item.title)
					&& cursor.getString(2).equals(
							typeNameById(item.typeId) + "[" + item.remark)
					&& cursor.getString(3).equals(item.startDate.split(" ")[0]) ? 0
					: -1;
			ScheduleDbHelper.closeCursor(cursor);
			break;
		}
		case 2: {
			if ("".equals(reminder)) {
				CalendarState.scheduleStore.updateEvent(eventId, item.title,
						typeNameById(item.typeId) + "[" + item.remark, null,
						item.startDate.split(" ")[1].substring(0, 5),
						remindEnabled, repeatEnabled);
			} else {
				// An update does not pass a date, so only title, remark, remind time and start
				// time change for eventId.
				CalendarState.scheduleStore.updateEvent(eventId, item.title,
						typeNameById(item.typeId) + "[" + item.remark,
						subtractInterval(item.startDate, reminder),
						item.startDate.split(" ")[1].substring(0, 5),
						remindEnabled, repeatEnabled);
			}
			// The read-back for an update compares only title and remark; result stays -1 when the
			// row is missing.
			Cursor cursor = CalendarState.scheduleStore.queryEvent(eventId);
			if (cursor.moveToNext()) {
				String title = cursor.getString(1);
				String remark = cursor.getString(2);
				String expectedRemark = typeNameById(item.typeId) + "["
						+ item.remark;
				if (title.equals(item.title) && remark.equals(expectedRemark)) {
					result = 0;
				}
			}
			ScheduleDbHelper.closeCursor(cursor);
			break;
		}
		case 3: {
			// A delete counts as successful when querying the same id afterwards finds no row.
			CalendarState.scheduleStore.deleteEvent(eventId);
			Cursor cursor = CalendarState.scheduleStore.queryEvent(eventId);
			if (!cursor.moveToNext()) {
				result = 0;
			}
			ScheduleDbHelper.closeCursor(cursor);
			break;
		}
		case 4: {
			// Returns the id in column 0 of the first row matching title, day and composed remark,
			// or -1 when nothing matches.
			Cursor cursor = CalendarState.scheduleStore.queryEvents(item.title,
					item.startDate.split(" ")[0],
					activity.typeNameById(item.typeId) + "[" + item.remark);
			if (cursor.moveToNext()) {
				result = cursor.getInt(0);
			}
			ScheduleDbHelper.closeCursor(cursor);
			break;
		}
		default:
			break;
		}
		return result;
	}

	// works out the reminder code from the stored remind time and the event start
	public final String reminderCodeOf(CalendarDayPersonalItem item, int eventId) {
		Cursor cursor = CalendarState.scheduleStore.queryEvent(eventId);
		int columnIndex = cursor.getColumnIndex("remind_time");
		String remindTime = "";
		if (-1 != columnIndex && cursor.moveToNext() && !cursor.isNull(columnIndex)) {
			remindTime = cursor.getString(columnIndex);
		}
		String startDate = item.startDate;
		int offset;
		if (remindTime.split(" ").length > 1) {
			// drop the seconds
			if (remindTime.split(" ")[1].split(":").length > 2) {
				// Removing the last three characters turns "09:15:00" into "09:15"; the start is
				// trimmed the same way so both parse as hours and minutes.
				remindTime = remindTime.substring(0, remindTime.length() - 3);
			}
			if (startDate.split(" ").length > 1
					&& startDate.split(" ")[1].split(":").length > 2) {
				startDate = startDate.substring(0, startDate.length() - 3);
			}
			int remindYear = Integer.parseInt(remindTime.split(" ")[0].split("-")[0]);
			int remindMonth = Integer.parseInt(remindTime.split(" ")[0].split("-")[1]);
			int remindDay = Integer.parseInt(remindTime.split(" ")[0].split("-")[2]);
			int remindHour = Integer.parseInt(remindTime.split(" ")[1].split(":")[0]);
			int remindMinute = Integer.parseInt(remindTime.split(" ")[1].split(":")[1]);
			int startYear = Integer.parseInt(startDate.split(" ")[0].split("-")[0]);
			int startMonth = Integer.parseInt(startDate.split(" ")[0].split("-")[1]);
			int startDay = Integer.parseInt(startDate.split(" ")[0].split("-")[2]);
			int startHour = Integer.parseInt(startDate.split(" ")[1].split(":")[0]);
			int startMinute = Integer.parseInt(startDate.split(" ")[1].split(":")[1]);
			Calendar remindCal = Calendar.getInstance();
			Calendar startCal = Calendar.getInstance(Locale.getDefault());
			remindCal.set(remindYear, remindMonth - 1, remindDay, remindHour, remindMinute, 0);
			startCal.set(startYear, startMonth - 1, startDay, startHour, startMinute, 0);
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			// Offsets are tried from smallest to largest and the first match wins; Calendar
			// normalises large minute values, so +1440 moves the remind time a whole day forward.
			if (format.format(remindCal.getTime()).equals(format.format(startCal.getTime()))) {
				offset = 0;
			} else {
				remindCal.set(remindYear, remindMonth - 1, remindDay, remindHour, remindMinute + 15, 0);
				if (format.format(remindCal.getTime()).equals(format.format(startCal.getTime()))) {
					offset = 15;
				} else {
					remindCal.set(remindYear, remindMonth - 1, remindDay, remindHour, remindMinute + 30, 0);
					if (format.format(remindCal.getTime()).equals(format.format(startCal.getTime()))) {
						offset = 30;
					} else {
						remindCal.set(remindYear, remindMonth - 1, remindDay, remindHour, remindMinute + 60, 0);
						if (format.format(remindCal.getTime()).equals(format.format(startCal.getTime()))) {
							offset = 60;
						} else {
							remindCal.set(remindYear, remindMonth - 1, remindDay, remindHour, remindMinute + 120, 0);
							if (format.format(remindCal.getTime()).equals(format.format(startCal.getTime()))) {
								offset = 120;
							} else {
								remindCal.set(remindYear, remindMonth - 1, remindDay, remindHour, remindMinute + 360, 0);
								if (format.format(remindCal.getTime()).equals(format.format(startCal.getTime()))) {
									offset = 360;
								} else {
									remindCal.set(remindYear, remindMonth - 1, remindDay, remindHour, remindMinute + 720, 0);
									if (format.format(remindCal.getTime()).equals(format.format(startCal.getTime()))) {
										offset = 720;
									} else {
										remindCal.set(remindYear, remindMonth - 1, remindDay, remindHour, remindMinute + 1440, 0);
										if (format.format(remindCal.getTime()).equals(format.format(startCal.getTime()))) {
											offset = 1440;
										} else {
											remindCal.set(remindYear, remindMonth - 1, remindDay, remindHour, remindMinute + 2880, 0);
											if (format.format(remindCal.getTime()).equals(format.format(startCal.getTime()))) {
												offset = 2880;
											} else {
												offset = -1;
											}
										}
									}
								}
							}
						}
					}
				}
			}
		} else {
			offset = -1;
		}
		// An offset of 0 becomes "00", matching the code reminderLabel and reminderCodeFor use; no
		// match gives "".
		String code = offset == -1 ? "" : offset < 10 ? "00" : "" + offset;
		ScheduleDbHelper.closeCursor(cursor);
		return code;
	}

	@Override
	public final void init() {

	}

	@Override
	public final void setListener() {
	}

	/**
	 * Maps a label to its code by its position in R.array.schedule_reminder: index 0 gives "" (no
	 * reminder), 1 gives "00", and 2 to 9 give 15 to 2880 minutes. Positions past 9 keep a null
	 * code, and a label not in the array gives "".
	 */
	public final String reminderCodeFor(String label) {
		String[] str_reminders = activity.getResources().getStringArray(
				R.array.schedule_reminder);
		String[] reminders = new String[str_reminders.length];

		for (int i = 0; i < str_reminders.length; i++) {

			switch (i) {
			case 0:
				reminders[i] = "";
				break;
			case 1:
				reminders[i] = "00";
				break;
			case 2:
				reminders[i] = "15";
				break;
			case 3:
				reminders[i] = "30";
				break;
			case 4:
				reminders[i] = "60";
				break;
			case 5:
				reminders[i] = "120";
				break;
			case 6:
				reminders[i] = "360";
				break;
			case 7:
				reminders[i] = "720";
				break;
			case 8:
				reminders[i] = "1440";
				break;
			case 9:
				reminders[i] = "2880";
				break;
			}

			if (label.equals(str_reminders[i])) {
				return reminders[i];
			}
		}

		return "";
	}

	/**
	 * Linear scan returning the first type whose name matches, parsed to an int, or -1;
	 * scheduleType must already be loaded or this throws.
	 */
	public final int typeIdByName(String name) {
		int typeId = -1;
		for (int i = 0; i < scheduleType.typesList.size(); i++) {
			if (name.equals(scheduleType.typesList.get(i).typeName)) {
				typeId = Integer.parseInt(scheduleType.typesList.get(i).typeId);
				return typeId;
			}
		}

		return typeId;
	}

	/**
	 * Reverse of typeIdByName; returns "" when no type has the id, so the stored remark then
	 * starts with "[".
	 */
	public final String typeNameById(int typeId) {
		String name = "";
		for (int i = 0; i < scheduleType.typesList.size(); i++) {
			if (typeId == Integer.parseInt(scheduleType.typesList.get(i).typeId)) {
				name = scheduleType.typesList.get(i).typeName;
				return name;
			}
		}

		return name;
	}

	/**
	 * Exposes the base class's progressDialog to classes in this package.
	 */
	Dialog loadingDialog() { return progressDialog; }

	/**
	 * Each request task reports to one of these callbacks, and they are built with this activity
	 * so they can write its public state.
	 */
	RequestCallback dayCallback = new CalendarActivityDayCallback(this);

	RequestCallback typesCallback = new CalendarActivityTypesCallback(this);

	RequestCallback todayCallback = new CalendarActivityTodayCallback(this);

	/**
	 * The month request started in findViews reports here.
	 */
	RequestCallback monthCallback = new CalendarActivityWeatherCallback(this);

	/**
	 * Static helpers that let other classes in this package reset the pending flags.
	 */
	static void clearPendingAddEvent(CalendarActivity activity) {
		activity.pendingAddEvent = false;
	}

	static void clearPendingItemClick(CalendarActivity activity) {
		activity.pendingItemClick = false;
	}

	/**
	 * typesLoaded is reset before the task starts, so the return value is true only if the
	 * callback already set it by the time start returns.
	 */
	private boolean loadTypes() {
		typesLoaded = false;

		TypesRequestTask typesTask = new TypesRequestTask();
		typesTask.setCallback(typesCallback);
		typesTask.start("");

		return typesLoaded;
	}

	/**
	 * Only dueDate is set, to the current time in "yyyy-MM-dd HH:mm:ss".
	 */
	public final boolean loadTodayEvents() {
		todayLoaded = false;
		CalendarRequestModel model = new CalendarRequestModel();
		model.initBaseParams(this);
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		model.dueDate = dateFormat.format(new Date());

		TodayRequestTask todayTask = new TodayRequestTask();
		todayTask.setCallback(todayCallback);
		todayTask.start(model.toString());

		return todayLoaded;
	}

	/**
	 * Expects "yyyy-MM-dd"; the parseInt calls throw on a malformed date before any request
	 * starts, and the request covers 00:00:00 to 23:59:59 of that day.
	 */
	public final boolean loadDayEvents(String method_date) {
		dayLoaded = false;

		String year = method_date.split("-")[0];
		String month = method_date.split("-")[1];
		String day = method_date.split("-")[2];
		int select_year = Integer.parseInt(year);
		int select_month = Integer.parseInt(month);
		int select_date = Integer.parseInt(day);

		CalendarRequestModel model = new CalendarRequestModel();
		model.initBaseParams(this);
		model.startDate = method_date + " 00:00:00";
		model.dueDate = method_date + " 23:59:59";

		DayRequestTask dayTask = new DayRequestTask();
		dayTask.setCallback(dayCallback);
		dayTask.start(model.toString());

		return dayLoaded;
	}

	public final void setLunarText(String lunarText) {
		lunarDateView.setText(lunarText);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
		case R.id.tv_left:// 返回
			this.onBackPressed();
			break;
		// The two tab buttons switch which list is visible and swap the selected and normal
		// backgrounds.
		case R.id.btn_one:
			firstList.setVisibility(View.VISIBLE);
			secondList.setVisibility(View.GONE);
			firstTabButton.setBackgroundResource(R.drawable.tab_left_selected);
			secondTabButton.setBackgroundResource(R.drawable.tab_right_normal);
			break;
		case R.id.btn_two:
			firstList.setVisibility(View.GONE);
			secondList.setVisibility(View.VISIBLE);
			firstTabButton.setBackgroundResource(R.drawable.tab_left_normal);
			secondTabButton.setBackgroundResource(R.drawable.tab_right_selected);
			break;
		case R.id.today:
			// The lunar state keeps a zero-based month as Calendar gives it, which is why the
			// title text adds 1.
			Calendar today = Calendar.getInstance();
			calendarView.lunarCalendar.state.year = today.get(1);
			calendarView.lunarCalendar.state.month = today.get(2);
			calendarView.lunarCalendar.state.day = today.get(5);
			calendarView.invalidate();

			// Resets lunarDate to baseLunarDate before it is shown with today's date.
			lunarDate = baseLunarDate;

			setLunarText(calendarView.lunarCalendar.state.year + "年"
					+ (calendarView.lunarCalendar.state.month + 1) + "月"
					+ calendarView.lunarCalendar.state.day + "日   农历 " + lunarDate);

			String day = new SimpleDateFormat("yyyy-MM-dd")
					.format(new Date());

			loadDayEvents(day);
			loadTodayEvents();
			break;
		case R.id.reminder:
			// An empty cached password, after decoding, opens the register prompt instead of the
			// editor.
			CacheManager.init();
			String pwd = CacheManager.getInstance(context).getString("user_pwd");

			if (StringUtils.isEmpty(StringUtils.decode(pwd))) {
				LoadingDialog dialog = new LoadingDialog(context);
				dialog.setListener(new CalendarActivityRegisterPromptListener(this, dialog));
				dialog.show();
				dialog.setupContent();
			} else {
				if (NetworkUtil.isConnected(context)) {
					// Adding an event needs the type list, so without it the request is flagged in
					// pendingAddEvent and the types are fetched again instead of opening the
					// editor.
					if (!typesLoaded || scheduleType == null
							|| scheduleType.typesList == null
							|| scheduleType.typesList.size() <= 0) {
						pendingAddEvent = true;
						loadTypes();
					} else {
						showEventEdit(null);
					}
				} else {
					ToastUtil.show(context, R.string.alert_ws_no_netwrok);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Without loaded types the tap is parked in the clicked* fields and pendingItemClick while
		// the types are reloaded; otherwise the item at position comes from the adapter of
		// whichever list was tapped.
		if (NetworkUtil.isConnected(context)) {
			if (!typesLoaded || scheduleType == null
					|| scheduleType.typesList == null
					|| scheduleType.typesList.size() <= 0) {
				pendingItemClick = true;

				clickedListView = (ListView) parent;
				clickedView = view;
				clickedPosition = position;
				clickedId = id;

				loadTypes();
			} else {
				if (parent == firstList) {
					showEventDetail(firstAdapter.scheduleList.workScheduleList
							.get(position));
				} else if (parent == secondList) {
					showEventDetail(secondAdapter.scheduleList.workScheduleList
							.get(position));
				}
			}
		} else {
			ToastUtil.show(context, R.string.alert_ws_no_netwrok);
		}
	}

}

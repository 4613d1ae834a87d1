/*
 * Draws and drives a month grid from lunarCalendar.state. onDraw splits the view into 7 columns
 * and 8 equal rows and places day d in cell firstWeekDay + d - 1, counting from the third row.
 * onTouchEvent maps a lifted finger back to the same cells, updates the state, and pushes the
 * lunar text and a day load to the activity. The activity's baseLunarDate, lunarDate and
 * loadDayEvents receive its results; the view keeps no other state.
 */
package com.mellerex.njb.activity.calendar;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Missing from the first commit; written from its caller CalendarActivity: the month grid of the
 * schedule screen. The first row shows the month with "<" and ">" to change it, the second the week
 * days, then the days. A tap on a day (or a month change) selects it, shows its lunar date and
 * loads its schedules. onTouchEvent(null), called once the screen is laid out, shows today's lunar
 * date. It also opens the local reminder store (CalendarState.scheduleStore).
 */
public class CalendarView extends View {

	private static final String[] WEEK = { "日", "一", "二", "三", "四", "五", "六" };
	/**
	 * There are 8 rows: the header, the weekday names and six weeks. Six weeks are enough: a
	 * 31-day month starting on Saturday (cell 6) ends in cell 36, which is week row 5, grid row 7.
	 */
	private static final int ROWS = 8;

	CalendarActivity activity;
	public LunarCalendar lunarCalendar = new LunarCalendar();
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CalendarView(CalendarActivity activity) {
		super(activity);
		this.activity = activity;
		java.util.Calendar today = java.util.Calendar.getInstance();
		lunarCalendar.state.year = today.get(java.util.Calendar.YEAR);
		lunarCalendar.state.month = today.get(java.util.Calendar.MONTH);
		lunarCalendar.state.day = today.get(java.util.Calendar.DAY_OF_MONTH);
		// The store is opened only once per process and shared by every later CalendarView.
		if (CalendarState.scheduleStore == null) {
			CalendarState.scheduleStore = new ScheduleDbHelper(activity.getApplicationContext());
		}
		setBackgroundColor(Color.WHITE);
	}

	// 当月第一天是周几（0为周日）
	private int firstWeekDay() {
		// state.month is zero-based, so 1 is added here, as it is for lunarDate below.
		return Calendar.getWeek(lunarCalendar.state.year, lunarCalendar.state.month + 1, 1);
	}

	private int daysInMonth() {
		java.util.Calendar cal = java.util.Calendar.getInstance();
		// Setting the day to 1 makes getActualMaximum return the length of the selected month;
		// February of a leap year gives 29.
		cal.set(lunarCalendar.state.year, lunarCalendar.state.month, 1);
		return cal.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cellW = getWidth() / 7f;
		float cellH = getHeight() / (float) ROWS;
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(cellH * 0.45f);
		paint.setColor(Color.BLACK);
		// Text is drawn with its baseline at 65% of the row height, at the same offset in every
		// row.
		float base = cellH * 0.65f;
		canvas.drawText("<", cellW / 2, base, paint);
		canvas.drawText(lunarCalendar.state.year + "年" + (lunarCalendar.state.month + 1) + "月", getWidth() / 2f, base, paint);
		canvas.drawText(">", getWidth() - cellW / 2, base, paint);
		for (int i = 0; i < 7; i++) {
			canvas.drawText(WEEK[i], cellW * i + cellW / 2, cellH + base, paint);
		}
		int first = firstWeekDay();
		int days = daysInMonth();
		for (int d = 1; d <= days; d++) {
			// Example: if the month starts on Wednesday (first = 3), day 10 lands in cell 12,
			// which is column 5 and grid row 3.
			int cell = first + d - 1;
			float x = cellW * (cell % 7);
			float y = cellH * (2 + cell / 7);
			// The selected day is filled green and its number is drawn in white; the paint colour
			// must be reset for the next cell.
			if (d == lunarCalendar.state.day) {
				paint.setColor(Color.rgb(0x4c, 0xaf, 0x50));
				canvas.drawRect(x, y, x + cellW, y + cellH, paint);
				paint.setColor(Color.WHITE);
			} else {
				paint.setColor(Color.BLACK);
			}
			canvas.drawText(String.valueOf(d), x + cellW / 2, y + base, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The null-event path sets both the base and the current lunar date and the text, without
		// redrawing or loading events.
		if (event == null) {
			activity.baseLunarDate = LunarCalendar.lunarDate(lunarCalendar.state.year, lunarCalendar.state.month + 1,
					lunarCalendar.state.day);
			activity.lunarDate = activity.baseLunarDate;
			showDate();
			return true;
		}
		// Only ACTION_UP acts; returning true for ACTION_DOWN is what keeps the rest of the
		// gesture coming to this view.
		if (event.getAction() != MotionEvent.ACTION_UP) {
			return true;
		}
		int col = (int) (event.getX() / (getWidth() / 7f));
		int row = (int) (event.getY() / (getHeight() / (float) ROWS));
		// The arrows sit in the top-left and top-right cells; taps elsewhere in row 0 and in the
		// weekday row are ignored.
		if (row == 0 && (col == 0 || col == 6)) {
			// 上一月/下一月，日期超出该月天数时取该月最后一天
			lunarCalendar.state.month += col == 0 ? -1 : 1;
			if (lunarCalendar.state.month < 0) {
				lunarCalendar.state.month = 11;
				lunarCalendar.state.year--;
			} else if (lunarCalendar.state.month > 11) {
				lunarCalendar.state.month = 0;
				lunarCalendar.state.year++;
			}
			// The day is clamped to the new month; for example, 31 March going back becomes 28 or
			// 29 February.
			lunarCalendar.state.day = Math.min(lunarCalendar.state.day, daysInMonth());
		} else if (row >= 2) {
			// This inverts the onDraw placement: with first = 3, a tap at row 3, column 5 gives 7
			// + 5 - 3 + 1 = 10.
			int day = (row - 2) * 7 + col - firstWeekDay() + 1;
			// Blank cells before day 1 or after the last day are ignored.
			if (day < 1 || day > daysInMonth()) {
				return true;
			}
			lunarCalendar.state.day = day;
		} else {
			return true;
		}
		activity.lunarDate = LunarCalendar.lunarDate(lunarCalendar.state.year, lunarCalendar.state.month + 1,
				lunarCalendar.state.day);
		showDate();
		invalidate();
		// The date text is unpadded, so month 3 day 5 ends in "-3-5" before it goes through
		// formatDate.
		activity.loadDayEvents(LunarCalendar.formatDate(lunarCalendar.state.year + "-"
				+ (lunarCalendar.state.month + 1) + "-" + lunarCalendar.state.day));
		return true;
	}

	// 与“今天”按钮相同的日期文字
	private void showDate() {
		// Shows the solar date followed by the activity's current lunarDate.
		activity.setLunarText(lunarCalendar.state.year + "年" + (lunarCalendar.state.month + 1) + "月"
				+ lunarCalendar.state.day + "日   农历 " + activity.lunarDate);
	}
}

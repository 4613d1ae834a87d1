/*
 * Shows the same three-wheel date picker in an AlertDialog, but can limit the choices to dates up
 * to, or from, a reference date. The reference date (mYear, mMonth, mDay) comes from calendar on
 * the first show() or from setDate, and updateLimitDate stores the mode in status and reloads all
 * three wheels. The year and month listeners rebuild the month and day wheels so that only
 * in-range dates can be reached. The confirm handler turns wheel indexes back into a date using
 * the same mode-dependent offsets. The wheels exist only after the first show(), so
 * updateLimitDate and setVisible must be called after it.
 */
package com.mellerex.njb.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.mellerex.njb.R;
import com.mellerex.njb.view.dateview.NumericWheelAdapter;
import com.mellerex.njb.view.dateview.WheelView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateSelecterView2
{
	public interface OnSetClickListerner
	{
		void comfirm(int year, int month, int day);
	}

	private static final int START_YEAR = 1900;
	private static final int END_YEAR = 2100;

	/**
	 * Modes stored in status: DATE_BEFORE allows dates from 1900 up to the reference date, and
	 * DATE_AFTER allows dates from the reference date up to 2100.
	 */
	public static final int DATE_BEFORE = 0, DATE_AFTER = 1;

	private Activity mActivity = null;
	AlertDialog dateDialog = null;
	private List<String> mBitMonth = Arrays.asList("1", "3", "5", "7", "8", "10", "12");
	private List<String> mLittleMonth = Arrays.asList("4", "6", "9", "11");
	private Calendar calendar = Calendar.getInstance();
	private WheelView yearView = null;
	private WheelView monthView = null;
	private WheelView dayView = null;
	/**
	 * Reference date; mMonth is zero-based like Calendar.MONTH, so mMonth + 1 is the calendar
	 * month everywhere below.
	 */
	private int mYear = 0;
	private int mMonth = 0;
	private int mDay = 0;
	private OnSetClickListerner mClickListener = null;
	private View pView = null;
	/**
	 * Starts at 0, which is DATE_BEFORE, so until updateLimitDate is called the listeners use the
	 * 1900-based mapping and still cap months and days in the reference year.
	 */
	private int status;

	public DateSelecterView2(Activity act)
	{
		mActivity = act;
	}

	public void setCalendar(Calendar cal)
	{
		if (cal != null)
		{
			this.calendar = cal;
		}
	}

	public void show()
	{
		if (pView == null)
		{
			initView();
		}
		if (dateDialog == null)
		{
			dateDialog = new AlertDialog.Builder(mActivity).create();
		}

		if (dateDialog.isShowing())
		{
			dateDialog.dismiss();
		}
		dateDialog.show();
		// Content set after show() replaces the AlertDialog's own layout; the height is assigned
		// twice, and the last value, WRAP_CONTENT, is the one that is kept.
		dateDialog.getWindow().setContentView(pView);
		WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams lp = dateDialog.getWindow().getAttributes();
		lp.width = wm.getDefaultDisplay().getWidth() - 30;
		lp.height = wm.getDefaultDisplay().getHeight() / 3;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dateDialog.getWindow().setAttributes(lp);
	}

	public void setOnSetClickListener(OnSetClickListerner listener)
	{
		mClickListener = listener;
	}

	private View.OnClickListener clickListener = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			switch (v.getId())
			{
			case R.id.id_bt_cancel:
				if (dateDialog != null && dateDialog.isShowing())
				{
					dateDialog.dismiss();
				}
				break;
			case R.id.id_bt_comfirm:
				if (mClickListener != null)
				{
					// In DATE_BEFORE every wheel still starts at its lowest value (1900, month 1,
					// day 1), so the plain offsets hold even when a list is capped.
					if (status == DATE_BEFORE)
					{
						mClickListener.comfirm(START_YEAR + yearView.getCurrentItem(), monthView.getCurrentItem() + 1, dayView.getCurrentItem() + 1);
					}
					else
					{
						// In DATE_AFTER mode, the adapters of the reference year and month start at
						// the reference values, so each value there is the base plus the offset;
						// elsewhere the wheels start at 1. For example, with a reference of
						// 2024-03-15, items (0, 2, 3) give 2024, 5 and 4, and (0, 0, 3) give 2024, 3 and 18.
						int year = mYear + yearView.getCurrentItem();
						int month = (year == mYear) ? mMonth + monthView.getCurrentItem() + 1 : monthView.getCurrentItem() + 1;
						int day = (year == mYear && month == mMonth + 1) ? mDay + dayView.getCurrentItem() : dayView.getCurrentItem() + 1;
						mClickListener.comfirm(year, month, day);
					}
				}

				if (dateDialog != null && dateDialog.isShowing())
				{
					dateDialog.dismiss();
				}
				break;
			default:
				break;
			}

		}
	};

	/**
	 * Each initial index points inside the full lists set here; updateLimitDate later swaps in the
	 * limited lists.
	 */
	private void initView()
	{
		mYear = calendar.get(Calendar.YEAR);
		mMonth = calendar.get(Calendar.MONTH);
		mDay = calendar.get(Calendar.DAY_OF_MONTH);
		pView = LayoutInflater.from(mActivity).inflate(R.layout.date_selecter_view, null);
		pView.findViewById(R.id.id_bt_cancel).setOnClickListener(clickListener);
		pView.findViewById(R.id.id_bt_comfirm).setOnClickListener(clickListener);
		yearView = (WheelView) pView.findViewById(R.id.id_wheelview_year);
		yearView.setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR));
		yearView.setLabel("年");
		yearView.setCurrentItem(this.mYear - START_YEAR);
		yearView.setItemTextColor(Color.parseColor("#80000000"));
		yearView.setValueTextColor(mActivity.getResources().getColor(R.color.log_green_font));

		monthView = (WheelView) pView.findViewById(R.id.id_wheelview_month);
		monthView.setAdapter(new NumericWheelAdapter(1, 12));
		monthView.setLabel("月");
		monthView.setCurrentItem(this.mMonth);
		monthView.setItemTextColor(Color.parseColor("#80000000"));
		monthView.setValueTextColor(mActivity.getResources().getColor(R.color.log_green_font));

		dayView = (WheelView) pView.findViewById(R.id.id_wheelview_day);
		dayView.setLabel("日");
		dayView.setItemTextColor(Color.parseColor("#80000000"));
		dayView.setValueTextColor(mActivity.getResources().getColor(R.color.log_green_font));
		if (mBitMonth.contains(String.valueOf(this.mMonth + 1)))
		{
			dayView.setAdapter(new NumericWheelAdapter(1, 31));
		}
		else if (mLittleMonth.contains(String.valueOf(this.mMonth + 1)))
		{
			dayView.setAdapter(new NumericWheelAdapter(1, 30));
		}
		else
		{
			if ((this.mYear % 4 == 0 && this.mYear % 100 != 0) || this.mYear % 400 == 0)
			{
				dayView.setAdapter(new NumericWheelAdapter(1, 29));
			}
			else
			{
				dayView.setAdapter(new NumericWheelAdapter(1, 28));
			}
		}
		dayView.setCurrentItem(this.mDay - 1);

		yearView.addChangingListener(wheelListener_year);
		monthView.addChangingListener(wheelListener_month);
	}

	WheelView.OnWheelChangedListener wheelListener_year = new WheelView.OnWheelChangedListener()
	{
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue)
		{
			// Index 0 is 1900 in DATE_BEFORE, but the reference year itself in DATE_AFTER, whose
			// year list starts at mYear.
			int year_num;
			if (status == DATE_BEFORE)
			{
				year_num = newValue + START_YEAR;
			}
			else
			{
				year_num = newValue + mYear;
			}

			// Outside the reference year no limit applies, so all twelve months are restored and
			// the day wheel is sized for the current month and year, with month index i meaning
			// month i + 1.
			if (year_num != mYear)
			{
				monthView.setAdapter(new NumericWheelAdapter(1, 12));
				int day = dayView.getCurrentItem();
				if (mBitMonth.contains(String.valueOf(monthView.getCurrentItem() + 1)))
				{
					dayView.setAdapter(new NumericWheelAdapter(1, 31));
				}
				else if (mLittleMonth.contains(String.valueOf(monthView.getCurrentItem() + 1)))
				{
					dayView.setAdapter(new NumericWheelAdapter(1, 30));
					if (day >= 30)
					{
						dayView.setCurrentItem(29);
					}
				}
				else
				{
					if ((year_num % 4 == 0 && year_num % 100 != 0) || year_num % 400 == 0)
					{
						dayView.setAdapter(new NumericWheelAdapter(1, 29));
						if (day >= 29)
						{
							dayView.setCurrentItem(28);
						}
					}
					else
					{
						dayView.setAdapter(new NumericWheelAdapter(1, 28));
						if (day >= 28)
						{
							dayView.setCurrentItem(27);
						}
					}
				}
			}
			else
			{
				// In the reference year, the ending month is capped at mMonth + 1. For example,
				// with a reference of 2024-03-15, only months 1..3 are shown, with days 1..15 in
				// March and the whole month in January and February.
				if (status == DATE_BEFORE)
				{
					monthView.setAdapter(new NumericWheelAdapter(1, mMonth + 1));
					// The month index is clamped into the shortened list: with mMonth 2, an index
					// of 7 (August) becomes 2 (March).
					if (monthView.getCurrentItem() > mMonth)
					{
						monthView.setCurrentItem(mMonth);
					}
					int month_num = monthView.getCurrentItem() + 1;
					int endday;
					// In the reference month the last allowed day is mDay itself, not the length
					// of the month.
					if (month_num == mMonth + 1)
					{
						endday = mDay;
					}
					else if (mBitMonth.contains(String.valueOf(month_num)))
					{
						endday = 31;
					}
					else if (mLittleMonth.contains(String.valueOf(month_num)))
					{
						endday = 30;
					}
					else if ((mYear % 4 == 0 && mYear % 100 != 0) || mYear % 400 == 0)
					{
						endday = 29;
					}
					else
					{
						endday = 28;
					}
					dayView.setAdapter(new NumericWheelAdapter(1, endday));

					// endday - 1 is the last index of a 1..endday list.
					if (dayView.getCurrentItem() > endday - 1)
					{
						dayView.setCurrentItem(endday - 1);
					}
				}
				else
				{
					// In DATE_AFTER mode, the reference year allows months mMonth + 1..12, and days
					// from mDay in the reference month or from 1 in later months, up to the end of
					// the shown month. Indexes are clamped to the new item counts.
					monthView.setAdapter(new NumericWheelAdapter(mMonth + 1, 12));
					if (monthView.getCurrentItem() > 11 - mMonth)
					{
						monthView.setCurrentItem(11 - mMonth);
					}
					int month_num = mMonth + 1 + monthView.getCurrentItem();
					// Only the reference month starts at mDay. With startday 15 and endday 31 the
					// list holds 17 entries, so the last index is endday - startday = 16.
					int startday = (month_num == mMonth + 1) ? mDay : 1;
					int endday;
					if (mBitMonth.contains(String.valueOf(month_num)))
					{
						endday = 31;
					}
					else if (mLittleMonth.contains(String.valueOf(month_num)))
					{
						endday = 30;
					}
					else if ((mYear % 4 == 0 && mYear % 100 != 0) || mYear % 400 == 0)
					{
						endday = 29;
					}
					else
					{
						endday = 28;
					}

					dayView.setAdapter(new NumericWheelAdapter(startday, endday));

					if (dayView.getCurrentItem() > (endday - startday))
					{
						dayView.setCurrentItem(endday - startday);
					}
				}
			}
		}
	};

	/**
	 * Rebuilds the day wheel when the month changes. Only the reference month of the reference
	 * year is limited; any other month gets its full 28 to 31 days, with the day index pulled back
	 * past the end as in the year listener.
	 */
	WheelView.OnWheelChangedListener wheelListener_month = new WheelView.OnWheelChangedListener()
	{
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue)
		{
			int mCurrentYear;
			int month_num;
			if (status == DATE_BEFORE)
			{
				mCurrentYear = yearView.getCurrentItem() + START_YEAR;
				month_num = newValue + 1;
			}
			else
			{
				mCurrentYear = yearView.getCurrentItem() + mYear;
				// In DATE_AFTER mode, month items in the reference year are offsets from the
				// reference month. For example, with a reference month of 3 (mMonth = 2), item 0
				// is March. In later years item 0 is January.
				month_num = (mCurrentYear == mYear) ? mMonth + newValue + 1 : newValue + 1;
			}

			// With a reference of 2024-03-15 in DATE_BEFORE, choosing March 2024 gives days 1..15,
			// and a day index of 20 is clamped to 14, the 15th. In DATE_AFTER the list runs from
			// the 15th to the 31st instead.
			if (mCurrentYear == mYear && month_num == (mMonth + 1))
			{
				if (status == DATE_BEFORE)
				{
					dayView.setAdapter(new NumericWheelAdapter(1, mDay));
					if (dayView.getCurrentItem() > mDay - 1)
					{
						dayView.setCurrentItem(mDay - 1);
					}
				}
				else
				{
					// The month length comes from mMonth and mYear, because in this branch the
					// chosen month is the reference month.
					int endday;
					if (mBitMonth.contains(String.valueOf(mMonth + 1)))
					{
						endday = 31;
					}
					else if (mLittleMonth.contains(String.valueOf(mMonth + 1)))
					{
						endday = 30;
					}
					else if ((mYear % 4 == 0 && mYear % 100 != 0) || mYear % 400 == 0)
					{
						endday = 29;
					}
					else
					{
						endday = 28;
					}

					dayView.setAdapter(new NumericWheelAdapter(mDay, endday));
					if (dayView.getCurrentItem() > (endday - mDay))
					{
						dayView.setCurrentItem(endday - mDay);
					}
				}
			}
			else
			{
				// The day index is read before the adapter is replaced, so the old position can be
				// compared with the new length.
				int day = dayView.getCurrentItem();
				if (mBitMonth.contains(String.valueOf(month_num)))
				{
					dayView.setAdapter(new NumericWheelAdapter(1, 31));
				}
				else if (mLittleMonth.contains(String.valueOf(month_num)))
				{
					dayView.setAdapter(new NumericWheelAdapter(1, 30));
					if (day >= 30)
					{
						dayView.setCurrentItem(29);
					}
				}
				else
				{
					int year_num = mCurrentYear;
					if ((year_num % 4 == 0 && year_num % 100 != 0) || year_num % 400 == 0)
					{
						dayView.setAdapter(new NumericWheelAdapter(1, 29));
						if (day >= 29)
						{
							dayView.setCurrentItem(28);
						}
					}
					else
					{
						dayView.setAdapter(new NumericWheelAdapter(1, 28));
						if (day >= 28)
						{
							dayView.setCurrentItem(27);
						}
					}

				}

			}
		}
	};

	/**
	 * Stores the mode and reloads all three wheels around the reference date, selecting the
	 * reference date itself. In DATE_AFTER the lists start at mYear, mMonth + 1 and mDay, and the
	 * day list ends at that month's length: for 2023-02-10, 2023 is not a leap year, so the days
	 * run 10..28 and index 0 is the 10th.
	 */
	public void updateLimitDate(int type)
	{
		this.status = type;

		if (type == DATE_BEFORE)
		{
			yearView.setAdapter(new NumericWheelAdapter(START_YEAR, mYear));
			monthView.setAdapter(new NumericWheelAdapter(1, mMonth + 1));
			dayView.setAdapter(new NumericWheelAdapter(1, mDay));

			// Each index is the last entry of its capped list: mYear - 1900 for the year list
			// 1900..mYear, mMonth for the month list 1..mMonth + 1, and mDay - 1 for the day list
			// 1..mDay.
			yearView.setCurrentItem(this.mYear - START_YEAR);
			monthView.setCurrentItem(this.mMonth);
			dayView.setCurrentItem(this.mDay - 1);
		}
		else
		{
			int endday;
			if (mBitMonth.contains(String.valueOf(mMonth + 1)))
			{
				endday = 31;
			}
			else if (mLittleMonth.contains(String.valueOf(mMonth + 1)))
			{
				endday = 30;
			}
			else if ((mYear % 4 == 0 && mYear % 100 != 0) || mYear % 400 == 0)
			{
				endday = 29;
			}
			else
			{
				endday = 28;
			}

			yearView.setAdapter(new NumericWheelAdapter(mYear, END_YEAR));
			monthView.setAdapter(new NumericWheelAdapter(mMonth + 1, 12));
			dayView.setAdapter(new NumericWheelAdapter(mDay, endday));
			// Index 0 of each list is the reference year, month and day.
			yearView.setCurrentItem(0);
			monthView.setCurrentItem(0);
			dayView.setCurrentItem(0);
		}

	}

	public void setVisible(boolean year, boolean month, boolean day)
	{
		yearView.setVisibility(year ? View.VISIBLE : View.GONE);
		monthView.setVisibility(month ? View.VISIBLE : View.GONE);
		dayView.setVisibility(day ? View.VISIBLE : View.GONE);
	}

	/**
	 * Calendar.getInstance reads the Date in the default time zone. initView, run by the first
	 * show(), overwrites mYear, mMonth and mDay from calendar, so a date set here before that show
	 * is replaced; set it after the show and before updateLimitDate.
	 */
	public void setDate(Date date)
	{
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		this.mYear = cal.get(Calendar.YEAR);
		this.mMonth = cal.get(Calendar.MONTH);
		this.mDay = cal.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * month is stored as given and treated as zero-based, so setDate(2024, 2, 15) means 15 March
	 * 2024.
	 */
	public void setDate(int year, int month, int day)
	{
		this.mYear = year;
		this.mMonth = month;
		this.mDay = day;
	}
}

/*
 * Shows a year, month and day picker made of three wheels inside an AlertDialog, and passes the
 * chosen date to a listener when confirm is pressed. The first show() inflates the layout and
 * fills the wheels from calendar, and later calls reuse the same view and dialog. When the year or
 * month wheel changes, its listener rebuilds the day wheel so it holds 28 to 31 entries for that
 * month and year, and pulls the day back to the last valid one if it has fallen off the end. Wheel
 * indexes map to values by fixed offsets: the year counts from 1900, and the month and day count
 * from 1.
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
import java.util.List;

public class DateSelecterView
{
	public interface OnSetClickListerner
	{
		void comfirm(int year, int month, int day);
	}

	/**
	 * Lowest year on the year wheel; a year index is added to this, so index 124 means 2024.
	 */
	private static final int START_YEAR = 1900;
	private static final int END_YEAR = 2100;
	private Activity mActivity = null;
	AlertDialog dateDialog = null;
	/**
	 * Calendar months with 31 days (mBitMonth) and 30 days (mLittleMonth), stored as strings and
	 * matched with String.valueOf of a month number 1 to 12; February is in neither list and is
	 * decided by the leap-year test.
	 */
	private List<String> mBitMonth = Arrays.asList("1", "3", "5", "7", "8", "10", "12");
	private List<String> mLittleMonth = Arrays.asList("4", "6", "9", "11");
	/**
	 * Read only in initView, which runs once, so a setCalendar call after the first show does not
	 * change the wheels.
	 */
	private Calendar calendar = Calendar.getInstance();
	private WheelView yearView = null;
	private WheelView monthView = null;
	private WheelView dayView = null;
	/**
	 * mMonth is the zero-based Calendar.MONTH, so March is 2 and maps straight to the month
	 * wheel's index.
	 */
	private int mYear = 0;
	private int mMonth = 0;
	private int mDay = 0;
	private OnSetClickListerner mClickListener = null;
	private View pView = null;

	public DateSelecterView(Activity act)
	{
		mActivity = act;
	}

	/**
	 * A null argument is ignored and the current calendar is kept.
	 */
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
		// Content is set after show() so that it replaces the AlertDialog's own layout; the window
		// is as wide as the display less 30 pixels.
		dateDialog.getWindow().setContentView(pView);
		WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams lp = dateDialog.getWindow().getAttributes();
		lp.width = wm.getDefaultDisplay().getWidth() - 30;
		// This height is overwritten on the next line with WRAP_CONTENT, so the dialog height
		// follows its content.
		lp.height = wm.getDefaultDisplay().getHeight() / 3;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dateDialog.getWindow().setAttributes(lp);
	}

	public void setOnSetClickListener(OnSetClickListerner listener)
	{
		mClickListener = listener;
	}

	/**
	 * Confirm maps wheel indexes to values before notifying the listener; for example, indexes
	 * (124, 1, 28) give 2024, 2 and 29. Both buttons then dismiss the dialog.
	 */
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
					mClickListener.comfirm(START_YEAR + yearView.getCurrentItem(), monthView.getCurrentItem() + 1, dayView.getCurrentItem() + 1);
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
	 * The day wheel's length is picked for the starting month: February 2024 gets 1..29 because
	 * 2024 is divisible by 4 and not by 100, while 1900 is divisible by 100 but not by 400 and
	 * gets 1..28. The listeners are added only after the initial items are set.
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
			dayView.setAdapter(new NumericWheelAdapter(1, 31, "%02d"));
		}
		else if (mLittleMonth.contains(String.valueOf(this.mMonth + 1)))
		{
			dayView.setAdapter(new NumericWheelAdapter(1, 30, "%02d"));
		}
		else
		{
			if ((this.mYear % 4 == 0 && this.mYear % 100 != 0) || this.mYear % 400 == 0)
			{
				dayView.setAdapter(new NumericWheelAdapter(1, 29, "%02d"));
			}
			else
			{
				dayView.setAdapter(new NumericWheelAdapter(1, 28, "%02d"));
			}
		}
		dayView.setCurrentItem(this.mDay - 1);

		yearView.addChangingListener(wheelListener_year);
		monthView.addChangingListener(wheelListener_month);
	}

	/**
	 * Rebuilds the day wheel for the new year with the current month and keeps the day index
	 * unless it is past the new end: choosing 2023 while February 29 (index 28) is selected moves
	 * the day to index 27, the 28th.
	 */
	WheelView.OnWheelChangedListener wheelListener_year = new WheelView.OnWheelChangedListener()
	{
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue)
		{
			int year_num = newValue + START_YEAR;
			int day = dayView.getCurrentItem();
			if (mBitMonth.contains(String.valueOf(monthView.getCurrentItem() + 1)))
			{
				dayView.setAdapter(new NumericWheelAdapter(1, 31, "%02d"));
			}
			else if (mLittleMonth.contains(String.valueOf(monthView.getCurrentItem() + 1)))
			{
				dayView.setAdapter(new NumericWheelAdapter(1, 30, "%02d"));
				if (day >= 30)
				{
					dayView.setCurrentItem(29);
				}
			}
			else
			{
				if ((year_num % 4 == 0 && year_num % 100 != 0) || year_num % 400 == 0)
				{
					dayView.setAdapter(new NumericWheelAdapter(1, 29, "%02d"));
					if (day >= 29)
					{
						dayView.setCurrentItem(28);
					}
				}
				else
				{
					dayView.setAdapter(new NumericWheelAdapter(1, 28, "%02d"));
					if (day >= 28)
					{
						dayView.setCurrentItem(27);
					}
				}
			}
		}
	};

	/**
	 * The same rebuild for a new month, with the year read from its wheel: moving from March 31
	 * (index 30) to April moves the day to index 29, the 30th.
	 */
	WheelView.OnWheelChangedListener wheelListener_month = new WheelView.OnWheelChangedListener()
	{
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue)
		{
			int month_num = newValue + 1;
			int day = dayView.getCurrentItem();
			if (mBitMonth.contains(String.valueOf(month_num)))
			{
				dayView.setAdapter(new NumericWheelAdapter(1, 31, "%02d"));
			}
			else if (mLittleMonth.contains(String.valueOf(month_num)))
			{
				dayView.setAdapter(new NumericWheelAdapter(1, 30, "%02d"));
				if (day >= 30)
				{
					dayView.setCurrentItem(29);
				}
			}
			else
			{
				int year_num = yearView.getCurrentItem() + START_YEAR;
				if ((year_num % 4 == 0 && year_num % 100 != 0) || year_num % 400 == 0)
				{
					dayView.setAdapter(new NumericWheelAdapter(1, 29, "%02d"));
					if (day >= 29)
					{
						dayView.setCurrentItem(28);
					}
				}
				else
				{
					dayView.setAdapter(new NumericWheelAdapter(1, 28, "%02d"));
					if (day >= 28)
					{
						dayView.setCurrentItem(27);
					}
				}
			}
		}
	};

	/**
	 * The wheels are created only by the first show(), so call this after it; GONE also frees the
	 * wheel's space.
	 */
	public void setVisible(boolean year, boolean month, boolean day)
	{
		yearView.setVisibility(year ? View.VISIBLE : View.GONE);
		monthView.setVisibility(month ? View.VISIBLE : View.GONE);
		dayView.setVisibility(day ? View.VISIBLE : View.GONE);
	}
}

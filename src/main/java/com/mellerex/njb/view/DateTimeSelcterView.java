/*
 * Builds a date-and-time picker dialog from five wheels (year, month, day, hour and minute) and
 * reports the picked values through OnSetClickListerner when the confirm button is pressed. show()
 * inflates and wires the layout once through initView(), which sets each wheel's starting position
 * from the calendar field, and then displays the view in a reused AlertDialog. Wheel positions are
 * zero-based indexes, and the confirm handler turns them back into values. The year and month
 * change listeners rebuild the day wheel's range to match the month length, and pull the day back
 * when it would fall past the new last day.
 */
package com.mellerex.njb.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.mellerex.njb.R;
import com.mellerex.njb.view.dateview.NumericWheelAdapter;
import com.mellerex.njb.view.dateview.WheelView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class DateTimeSelcterView {

	private Activity mActivity = null;
	AlertDialog dateDialog = null;
	/**
	 * Month numbers that have 31 days, starting at 1 for January. They are stored as strings, so
	 * lookups use String.valueOf(month index + 1).
	 */
	private List<String> mBitMonth = Arrays.asList("1", "3", "5", "7", "8","10", "12");
	/**
	 * Month numbers that have 30 days. February is in neither list, so it falls through to the
	 * leap-year test.
	 */
	private List<String> mLittleMonth = Arrays.asList("4", "6", "9", "11");
	/**
	 * Source of the starting wheel positions. Only initView() reads it, so replacing it after the
	 * first show() does not move the wheels.
	 */
	private Calendar calendar = Calendar.getInstance();
	private WheelView yearView = null;
	private WheelView monthView = null;
	private WheelView dayView = null;
	private WheelView hourView = null;
	private WheelView minuteView = null;
	/**
	 * Calendar fields copied in initView(). mMonth is zero-based like Calendar.MONTH, so it maps
	 * straight to a month wheel index.
	 */
	private int mYear = 0;
	private int mMonth = 0;
	private int mDay = 0;
	private int mHour = 0;
	private int mMinute = 0;
	private OnSetClickListerner mClickListener = null;
	/**
	 * Inflated layout. It stays null until the first show(), which is what makes initView() run
	 * only once.
	 */
	private View pView = null;
	
    /**
     * Year wheel bounds. A year's index is the year minus START_YEAR, so 2024 sits at index 124
     * and 2100 at index 200.
     */
    private static final int START_YEAR = 1900,END_YEAR = 2100;
	
	public DateTimeSelcterView(Activity act){
		mActivity = act;
	}
	
	/**
	 * A null argument is ignored and the current Calendar is kept.
	 */
	public void setCalendar(Calendar cal){
		if(null != cal){
			calendar = cal;
		}
	}
	
	public void show(){
		if(null == pView){
			initView();
		}
		// The dialog is created once and reused, and one that is already open is dismissed before
		// it is shown again.
		if(null == dateDialog){
			dateDialog = new AlertDialog.Builder(mActivity).create();
		}
		if(dateDialog.isShowing()){
			dateDialog.dismiss();
		}
		dateDialog.show();
		// The content is set after show() so that the AlertDialog's own layout, installed when it
		// is first shown, does not replace pView.
		dateDialog.getWindow().setContentView(pView);
		WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
		LayoutParams lp = dateDialog.getWindow().getAttributes();
		// The width spans the display less 10 pixels, and the height follows the content.
		lp.width = wm.getDefaultDisplay().getWidth() - 10;
		lp.height = LayoutParams.WRAP_CONTENT;
		dateDialog.getWindow().setAttributes(lp);
	}
	
	public void setOnSetClickListener(OnSetClickListerner listener){
		mClickListener = listener;
	}

	/**
	 * Receives the full year, the month from 1 to 12, the day of the month from 1, the hour from 0
	 * to 23 and the minute from 0 to 59.
	 */
	public interface OnSetClickListerner{
		public void comfirm(int year,int month,int day,int hour,int minute);
	}
	
	private OnClickListener clickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.id_bt_cancel:
				if(null != dateDialog && dateDialog.isShowing()){
					dateDialog.dismiss();
				}
				break;
			case R.id.id_bt_comfirm:
				if(null != mClickListener){
					// Indexes are turned back into values. The year adds START_YEAR, and the month
					// and day add 1 because their wheels start at 1. The hour and minute wheels
					// start at 0, so their index is the value.
					mClickListener.comfirm(yearView.getCurrentItem() + START_YEAR, monthView.getCurrentItem() + 1,
							dayView.getCurrentItem() + 1, hourView.getCurrentItem(), minuteView.getCurrentItem());
				}
				// The dialog closes after the callback whether or not a listener is set.
				if(null != dateDialog && dateDialog.isShowing()){
					dateDialog.dismiss();
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Every member that reads a wheel or the m-fields depends on this having run first.
	 */
	private void initView(){
		mYear = calendar.get(Calendar.YEAR);
		mMonth = calendar.get(Calendar.MONTH);
		mDay = calendar.get(Calendar.DAY_OF_MONTH);
		mHour = calendar.get(Calendar.HOUR_OF_DAY);
		mMinute = calendar.get(Calendar.MINUTE);
		pView = LayoutInflater.from(mActivity).inflate(R.layout.date_time_selecter_view, null);
		pView.findViewById(R.id.id_bt_cancel).setOnClickListener(clickListener);
		pView.findViewById(R.id.id_bt_comfirm).setOnClickListener(clickListener);
		
		yearView = (WheelView) pView.findViewById(R.id.id_wheelview_year);
		yearView.setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR));
		yearView.setLabel("年");
		yearView.setCurrentItem(mYear - START_YEAR);
		yearView.setItemTextColor(Color.parseColor("#80000000"));
		yearView.setValueTextColor(mActivity.getResources().getColor(R.color.log_green_font));
		
		monthView = (WheelView) pView.findViewById(R.id.id_wheelview_month);
		monthView.setAdapter(new NumericWheelAdapter(1, 12));
		monthView.setLabel("月");
		monthView.setCurrentItem(mMonth);
		monthView.setItemTextColor(Color.parseColor("#80000000"));
		monthView.setValueTextColor(mActivity.getResources().getColor(R.color.log_green_font));

		dayView = (WheelView) pView.findViewById(R.id.id_wheelview_day);
		dayView.setLabel("日");
		dayView.setItemTextColor(Color.parseColor("#80000000"));
		dayView.setValueTextColor(mActivity.getResources().getColor(R.color.log_green_font));
		
		hourView = (WheelView) pView.findViewById(R.id.id_wheelview_hour);
		hourView.setAdapter(new NumericWheelAdapter(0, 23));
		hourView.setLabel("时");
		hourView.setCurrentItem(mHour);
		hourView.setItemTextColor(Color.parseColor("#80000000"));
		hourView.setValueTextColor(mActivity.getResources().getColor(R.color.log_green_font));
		
		minuteView = (WheelView) pView.findViewById(R.id.id_wheelview_minute);
		minuteView.setAdapter(new NumericWheelAdapter(0, 59));
		minuteView.setLabel("分");
		minuteView.setCurrentItem(mMinute);
		minuteView.setItemTextColor(Color.parseColor("#80000000"));
		minuteView.setValueTextColor(mActivity.getResources().getColor(R.color.log_green_font));

		// The day range depends on the starting month and year. February 1900 is divisible by 4
		// and by 100 but not by 400, so it gets 28 days, while February 2000 gets 29.
		if(mBitMonth.contains(String.valueOf((mMonth + 1)))){
			dayView.setAdapter(new NumericWheelAdapter(1, 31, "%02d"));
		}else if (mLittleMonth.contains(String.valueOf((mMonth + 1)))) {
			dayView.setAdapter(new NumericWheelAdapter(1, 30, "%02d"));
		}else {
			if (((mYear % 4 == 0) && (mYear % 100 != 0)) || (mYear % 400 == 0)) {
				dayView.setAdapter(new NumericWheelAdapter(1, 29, "%02d"));
			} else {
				dayView.setAdapter(new NumericWheelAdapter(1, 28, "%02d"));
			}
		}
		// Day of month 15 becomes index 14.
		dayView.setCurrentItem(mDay - 1);
		
		// The listeners are attached after the starting positions are set, so the setCurrentItem
		// calls above cannot trigger a day-wheel rebuild.
		yearView.addChangingListener(wheelListener_year);
		monthView.addChangingListener(wheelListener_month);
	}

	/**
	 * Every year change gives the day wheel a fresh adapter for the current month. The day index
	 * read before the swap is compared with the new last index, so day 29 (index 28) in a non-leap
	 * year is moved to index 27.
	 */
	WheelView.OnWheelChangedListener wheelListener_year = new WheelView.OnWheelChangedListener() {
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			int year_num = newValue + START_YEAR ;
			int day = dayView.getCurrentItem();
			if(mBitMonth.contains(String.valueOf((monthView.getCurrentItem()+1)))){
				dayView.setAdapter(new NumericWheelAdapter(1, 31, "%02d"));
			}else if (mLittleMonth.contains(String.valueOf((monthView.getCurrentItem()+1)))) {
				dayView.setAdapter(new NumericWheelAdapter(1, 30, "%02d"));
				if(day >= 30){
					dayView.setCurrentItem(29);
				}
			}else {
				if (((year_num % 4 == 0) && (year_num % 100 != 0)) || (year_num % 400 == 0)) {
					dayView.setAdapter(new NumericWheelAdapter(1, 29, "%02d"));
					if(day >= 29){
						dayView.setCurrentItem(28);
					}
				} else {
					dayView.setAdapter(new NumericWheelAdapter(1, 28, "%02d"));
					if(day >= 28){
						dayView.setCurrentItem(27);
					}
				}
			}
		}
	};
	
	/**
	 * Rebuilds the day wheel for the new month, reading the year from the year wheel. Moving from
	 * March 31 (index 30) to April sets the day to index 29, the 30th.
	 */
	WheelView.OnWheelChangedListener wheelListener_month = new WheelView.OnWheelChangedListener() {
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			int month_num = newValue + 1;
			int day = dayView.getCurrentItem();
			if(mBitMonth.contains(String.valueOf((month_num)))){
				dayView.setAdapter(new NumericWheelAdapter(1, 31, "%02d"));
			}else if (mLittleMonth.contains(String.valueOf((month_num)))) {
				dayView.setAdapter(new NumericWheelAdapter(1, 30, "%02d"));
				if(day >= 30){
					dayView.setCurrentItem(29);
				}
			}else {
				int year_num = yearView.getCurrentItem() + START_YEAR;
				if (((year_num % 4 == 0) && (year_num % 100 != 0)) || (year_num % 400 == 0)) {
					dayView.setAdapter(new NumericWheelAdapter(1, 29, "%02d"));
					if(day >= 29){
						dayView.setCurrentItem(28);
					}
				} else {
					dayView.setAdapter(new NumericWheelAdapter(1, 28, "%02d"));
					if(day >= 28){
						dayView.setCurrentItem(27);
					}
				}
			}
		}
	};
	
	/**
	 * Freezes only the three date wheels, leaving hour and minute movable. Before the first show()
	 * the wheels are still null, so the call does nothing.
	 */
	public void setDateTouchAbleFalse(){
		if(yearView != null && monthView != null && dayView != null){
			yearView.canTouch = false;
			monthView.canTouch = false;
			dayView.canTouch = false;
		}
	}
}

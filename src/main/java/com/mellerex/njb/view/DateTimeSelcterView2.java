/*
 * Shows a picker dialog with year, month, day, hour and minute wheels and hands the chosen values
 * to an OnSetClickListerner when confirm is tapped. On the first show(), initView() inflates the
 * layout, styles the wheels, positions them from the stored Calendar and attaches the change
 * listeners. Later calls reuse both the view and the AlertDialog. Each wheel holds a zero-based
 * index, which the confirm handler converts back into a date and time. Turning the year or month
 * wheel swaps the day wheel's range for the right month length and clamps a day that no longer
 * exists.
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

public class DateTimeSelcterView2 {

	private Activity mActivity = null;

	AlertDialog dateDialog = null;

	/**
	 * Months with 31 days, as 1-based strings matched against String.valueOf(month index + 1).
	 */
	private List<String> mBitMonth = Arrays.asList("1", "3", "5", "7", "8","10", "12");
	/**
	 * Months with 30 days. February matches neither list and goes to the leap-year check.
	 */
	private List<String> mLittleMonth = Arrays.asList("4", "6", "9", "11");

	/**
	 * Supplies the starting positions, but it is read only inside initView(). A Calendar set after
	 * the first show() therefore has no visible effect.
	 */
	private Calendar calendar = Calendar.getInstance();
	private WheelView yearView = null;
	private WheelView monthView = null;
	private WheelView dayView = null;
	private WheelView hourView = null;
	private WheelView minuteView = null;

	/**
	 * Copied from calendar in initView(). mMonth keeps Calendar.MONTH's zero-based form and is
	 * used directly as the month wheel index.
	 */
	private int mYear = 0;
	private int mMonth = 0;
	private int mDay = 0;
	private int mHour = 0;
	private int mMinute = 0;

	private OnSetClickListerner mClickListener = null;
	/**
	 * Null until the first show(), and that null check is what limits initView() to a single run.
	 */
	private View pView = null;
	
    /**
     * Year wheel range. The wheel index is the year minus START_YEAR, so 1900 is index 0 and 2100
     * is index 200.
     */
    private static final int START_YEAR = 1900,END_YEAR = 2100;
	
	public DateTimeSelcterView2(Activity act){
		mActivity = act;
	}
	
	/**
	 * Ignores null and keeps the existing Calendar.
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
		// One AlertDialog is built lazily and kept, and it is dismissed first if it is already
		// visible.
		if(null == dateDialog){
			dateDialog = new AlertDialog.Builder(mActivity).create();
		}
		if(dateDialog.isShowing()){
			dateDialog.dismiss();
		}
		dateDialog.show();
		// pView is installed only after show(), because the AlertDialog sets up its own content on
		// first show and would otherwise overwrite it.
		dateDialog.getWindow().setContentView(pView);
		WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
		LayoutParams lp = dateDialog.getWindow().getAttributes();
		// Nearly full screen width, 10 pixels narrower than the display, with the height wrapping
		// the content.
		lp.width = wm.getDefaultDisplay().getWidth() - 10;
		lp.height = LayoutParams.WRAP_CONTENT; 
		dateDialog.getWindow().setAttributes(lp);
	}
	
	public void setOnSetClickListener(OnSetClickListerner listener){
		mClickListener = listener;
	}

	/**
	 * Arguments are the full year, the month 1 to 12, the day of the month from 1, the hour 0 to
	 * 23 and the minute 0 to 59.
	 */
	public interface OnSetClickListerner{
		public void comfirm(int year,int month,int day,int hour,int minute);
	}
	
	/**
	 * Shared click handler for the cancel and confirm buttons in the inflated layout. Other ids
	 * are ignored.
	 */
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
					// Converts the wheel indexes to values. Index 124 on the year wheel gives
					// 2024, month and day indexes gain 1, and the hour and minute indexes are
					// already the values because those wheels start at 0.
					mClickListener.comfirm(yearView.getCurrentItem() + START_YEAR, monthView.getCurrentItem() + 1,
							dayView.getCurrentItem() + 1, hourView.getCurrentItem(), minuteView.getCurrentItem());
				}
				// The dialog is dismissed after confirming even when no listener was registered.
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
	 * Runs once from show(), and all the wheel fields and m-fields are set here before anything
	 * else reads them.
	 */
	private void initView(){
		mYear = calendar.get(Calendar.YEAR);
		mMonth = calendar.get(Calendar.MONTH);
		mDay = calendar.get(Calendar.DAY_OF_MONTH);
		mHour = calendar.get(Calendar.HOUR_OF_DAY);
		mMinute = calendar.get(Calendar.MINUTE);
		pView = LayoutInflater.from(mActivity).inflate(R.layout.date_time_selecter_view2, null);
		pView.findViewById(R.id.id_bt_cancel).setOnClickListener(clickListener);
		pView.findViewById(R.id.id_bt_comfirm).setOnClickListener(clickListener);
		yearView = (WheelView) pView.findViewById(R.id.id_wheelview_year);
		yearView.setItemTextColor(Color.parseColor("#80000000"));
		yearView.setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR));
		yearView.setLabel("年");
		yearView.setValueTextColor(mActivity.getResources().getColor(R.color.log_green_font));
		// The year from calendar becomes an index, so 2024 gives 124.
		yearView.setCurrentItem(mYear - START_YEAR);
		
		monthView = (WheelView) pView.findViewById(R.id.id_wheelview_month);
		monthView.setShadowsColor(new int[]{1118481, 11184810, 11184810});
		monthView.setAdapter(new NumericWheelAdapter(1, 12));
		monthView.setItemTextColor(Color.parseColor("#80000000"));
		monthView.setValueTextColor(mActivity.getResources().getColor(R.color.log_green_font));
		monthView.setLabel("月");
		monthView.setCurrentItem(mMonth);

		dayView = (WheelView) pView.findViewById(R.id.id_wheelview_day);
		dayView.setShadowsColor(new int[]{1118481, 11184810, 11184810});
		dayView.setLabel("日");
		dayView.setItemTextColor(Color.parseColor("#80000000"));
		dayView.setValueTextColor(mActivity.getResources().getColor(R.color.log_green_font));
		
		hourView = (WheelView) pView.findViewById(R.id.id_wheelview_hour);
		hourView.setShadowsColor(new int[]{1118481, 11184810, 11184810});
		hourView.setAdapter(new NumericWheelAdapter(0, 23));
		hourView.setLabel("时");
		hourView.setItemTextColor(Color.parseColor("#80000000"));
		hourView.setValueTextColor(mActivity.getResources().getColor(R.color.log_green_font));
		hourView.setCurrentItem(mHour);
		
		minuteView = (WheelView) pView.findViewById(R.id.id_wheelview_minute);
		minuteView.setShadowsColor(new int[]{1118481, 11184810, 11184810});
		minuteView.setAdapter(new NumericWheelAdapter(0, 59));
		minuteView.setLabel("分");
		minuteView.setValueTextColor(mActivity.getResources().getColor(R.color.log_green_font));
		minuteView.setItemTextColor(Color.parseColor("#80000000"));
		minuteView.setCurrentItem(mMinute);

		// The day count comes from the starting month. For February the leap rule applies: 2000 is
		// divisible by 400 and gets 29 days, while 2100 is divisible by 100 but not by 400 and
		// gets 28.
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
		// The day index is the day of the month minus 1, so the 1st is index 0.
		dayView.setCurrentItem(mDay - 1);
		
		// The listeners are added last, after every starting position has been set, so that setup
		// cannot fire a day-range rebuild.
		yearView.addChangingListener(wheelListener_year);
		monthView.addChangingListener(wheelListener_month);
	}

	/**
	 * Rebuilds the day range for the selected month under the new year, because February's length
	 * follows the year. A day index past the new end is pulled back, for example index 28 (the
	 * 29th) becomes 27 when the new year is not a leap year.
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
	 * Rebuilds the day range for the newly chosen month, taking the year from the year wheel for
	 * February. Going from the 31st (index 30) to a 30-day month moves the day to index 29.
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
	 * Only the year, month and day wheels are locked. Before the first show() they are null, and
	 * the call has no effect.
	 */
	public void setDateTouchAbleFalse(){
		if(yearView != null && monthView != null && dayView != null){
			yearView.canTouch = false;
			monthView.canTouch = false;
			dayView.canTouch = false;
		}
	}
}

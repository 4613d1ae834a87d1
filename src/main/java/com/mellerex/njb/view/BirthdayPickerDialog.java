package com.mellerex.njb.view;

/** Missing from the first commit; written from its callers (UserInfoActivity, QueryLogActivity): a date picker that reports year, month (from 1) and day. */

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;

public class BirthdayPickerDialog {

	private Context mContext;
	private OnDateSetListener listener;
	/** 初始日期，默认今天 */
	private Calendar date = Calendar.getInstance();
	private DatePickerDialog dialog;

	public BirthdayPickerDialog(Context context) {
		mContext = context;
	}

	public void setOnDateSetListener(OnDateSetListener listener) {
		this.listener = listener;
	}

	/** 设置初始日期 */
	public void setDate(Calendar calendar) {
		if (calendar != null) {
			date = calendar;
		}
	}

	/** 弹出日期选择框 */
	public void setup() {
		dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				if (listener != null) {
					// DatePicker 的月份从0开始
					listener.onDateSet(year, monthOfYear + 1, dayOfMonth);
				}
			}
		}, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
		dialog.show();
	}

	public void showPicker() {
		setup();
	}
}

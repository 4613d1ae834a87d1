/*
 * Builds the content of the weather alarm dialog: one white TextView for each alarm entry, plus a
 * cancel icon that closes the host activity's alarm dialog. Every constructor casts the context to
 * Future3DayWeatherAct3. Unless alarm data is passed in, the alarms are read from that activity's
 * model. Inflating, finding views, filling the list and setting the listener happen in that order
 * inside getView.
 */
package com.mellerex.njb.activity.weather3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.WeatherModel2;
import com.mellerex.njb.util.StringUtils;

@SuppressLint("NewApi")
public class AlarmView extends LinearLayout implements View.OnClickListener {
	Future3DayWeatherAct3 mActivity;
	WeatherModel2.CnAlarm cnAlarm;
	LinearLayout mainView;
	ImageView iv_alram_cancle;
	LinearLayout ll_alrams;
	
	public AlarmView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		getView(context, null);
	}
	public AlarmView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getView(context, null);
	}
	public AlarmView(Context context) {
		super(context);
		getView(context, null);
	}
	public AlarmView(Context context, WeatherModel2.CnAlarm cnAlarm) {
		super(context);
		getView(context, cnAlarm);
	}
	
	private void getView(Context context, WeatherModel2.CnAlarm cnAlarm) {
		mActivity = (Future3DayWeatherAct3) context;
		// A null argument falls back to mActivity.model.cnAlarm, which may itself be null.
		if (cnAlarm != null) {
			this.cnAlarm = cnAlarm;
		} else {
			this.cnAlarm = mActivity.model.cnAlarm;
		}
		mainView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_weather_alarm, this);
		findView();
		init();
		setListener();
	}
	
	private void findView() {
		iv_alram_cancle = (ImageView) mainView.findViewById(R.id.iv_alram_cancle);
		ll_alrams = (LinearLayout) mainView.findViewById(R.id.ll_alrams);
	}
	
	private void init() {
		
		// The loop condition stops at once when the alarm, its list, or the list's entries are
		// absent. A missing alarm just leaves the container empty.
		for (int i = 0; cnAlarm != null && cnAlarm.alarmInfos != null && cnAlarm.alarmInfos.size() > 0 && i < cnAlarm.alarmInfos.size(); i++) {
			WeatherModel2.CnAlarm.AlarmInfo w = cnAlarm.alarmInfos.get(i);
			TextView tv = new TextView(mActivity);
			
			// Content that StringUtils.isEmpty reports as empty is shown as blank text.
			tv.setText(!StringUtils.isEmpty(w.content) ? w.content : "");
			tv.setTextColor(Color.WHITE);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// The 15-pixel bottom margin separates consecutive alarm texts.
			lp.bottomMargin = 15;
			tv.setLayoutParams(lp);
			ll_alrams.addView(tv);
		}
	}
	
	private void setListener() {
		iv_alram_cancle.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_alram_cancle:
			// The dialog field d_alarm belongs to the activity, so it must exist before the cancel
			// icon is tapped.
			mActivity.d_alarm.dismiss();
			break;
		}
		
	}
}

/*
 * Inflates a fixed form section of four free-text fields into this LinearLayout and keeps
 * references to them. No listeners or behaviour are attached, so the section only holds typed
 * input for whatever code reads these fields.
 */
package com.mellerex.njb.activity.xumu.activity3.view3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.xumu.activity3.XuMu3Act_ZhongDaDongWuBingXueDiaCha;

@SuppressLint("NewApi")
public class Xumu3View_animalsFlowingInfo extends LinearLayout implements
		View.OnClickListener {

	LinearLayout mainView;

	/**
	 * Obtained by casting the constructing context, so this section can only be created inside
	 * that activity; any other context throws ClassCastException.
	 */
	XuMu3Act_ZhongDaDongWuBingXueDiaCha mActivity;

	EditText et_cow_flowing_count, et_weather_wenyi, et_animal_waidiao,
			et_5year_yinru;

	public Xumu3View_animalsFlowingInfo(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		getView(context);
	}

	public Xumu3View_animalsFlowingInfo(Context context, AttributeSet attrs) {
		super(context, attrs);
		getView(context);
	}

	public Xumu3View_animalsFlowingInfo(Context context) {
		super(context);
		getView(context);
	}

	/**
	 * Every constructor funnels here, so inflation, view lookup, init and setListener run once per
	 * instance, in that order, whether the view is built in code or from XML.
	 */
	private void getView(Context context) {
		mActivity = (XuMu3Act_ZhongDaDongWuBingXueDiaCha) context;
		// Passing this as root attaches the inflated layout and returns this, so mainView is the
		// view itself and findView searches its own children.
		mainView = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.view_xumu3_animals_flowing_info, this);
		findView();
		init();
		setListener();
	}

	private void findView() {
		et_cow_flowing_count = (EditText) mainView
				.findViewById(R.id.et_cow_flowing_count);
		et_weather_wenyi = (EditText) mainView
				.findViewById(R.id.et_weather_wenyi);
		et_animal_waidiao = (EditText) mainView
				.findViewById(R.id.et_animal_waidiao);
		et_5year_yinru = (EditText) mainView.findViewById(R.id.et_5year_yinru);
	}

	private void init() {
	}

	private void setListener() {
	}

	@Override
	public void onClick(View v) {

	}

}

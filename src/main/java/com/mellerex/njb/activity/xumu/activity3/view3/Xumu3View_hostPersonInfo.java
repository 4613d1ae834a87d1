/*
 * Compound view that inflates its layout straight into itself and keeps references to three
 * EditText fields so they can be read later. Each constructor calls getView, which casts the
 * context to the survey activity, inflates the layout, looks up the fields, and only then runs the
 * init and listener steps.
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
public class Xumu3View_hostPersonInfo extends LinearLayout implements
		View.OnClickListener {

	XuMu3Act_ZhongDaDongWuBingXueDiaCha mActivity;

	LinearLayout mainView;

	// 组件
	EditText et_patient_name;
	EditText et_person_name;
	EditText et_phone;

	public Xumu3View_hostPersonInfo(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		getView(context);
	}

	public Xumu3View_hostPersonInfo(Context context, AttributeSet attrs) {
		super(context, attrs);
		getView(context);
	}

	public Xumu3View_hostPersonInfo(Context context) {
		super(context);
		getView(context);
	}

	// 获取动态加载布局
	private void getView(Context context) {

		// The view must be built with an XuMu3Act_ZhongDaDongWuBingXueDiaCha as its context. Any
		// other Context, such as a themed wrapper, makes this cast throw.
		mActivity = (XuMu3Act_ZhongDaDongWuBingXueDiaCha) context;

		LayoutInflater inflater = LayoutInflater.from(context);
		// Given a non-null root, inflate attaches the layout to this view and returns the root, so
		// mainView is this view itself.
		mainView = (LinearLayout) inflater.inflate(
				R.layout.view_xumu3_host_person_info, this);

		// The field lookup has to follow inflation, because the ids exist only once the layout is
		// attached.
		findView();
		init();
		setListener();
	}

	private void findView() {
		et_phone = (EditText) mainView.findViewById(R.id.et_phone);
		et_patient_name = (EditText) mainView
				.findViewById(R.id.et_patient_name);
		et_person_name = (EditText) mainView.findViewById(R.id.et_person_name);
	}

	private void init() {

	}

	private void setListener() {

	}

	@Override
	public void onClick(View v) {

	}

}

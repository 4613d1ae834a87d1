/*
 * Compound view holding four EditText fields for one block of the survey form, inflated directly
 * into the view. Every constructor delegates to getView: it casts the context to the survey
 * activity, inflates the layout, and then resolves the fields by id before the init and listener
 * steps.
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
public class Xumu3View_personsInfo extends LinearLayout implements
		View.OnClickListener {

	XuMu3Act_ZhongDaDongWuBingXueDiaCha mActivity;

	LinearLayout mainView;

	// 组件
	EditText et_family_count;
	EditText et_worker_sum;
	EditText et_patient_sum;
	EditText et_fabing_time;

	public Xumu3View_personsInfo(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		getView(context);
	}

	public Xumu3View_personsInfo(Context context, AttributeSet attrs) {
		super(context, attrs);
		getView(context);
	}

	public Xumu3View_personsInfo(Context context) {
		super(context);
		getView(context);
	}

	// 获取动态加载布局
	private void getView(Context context) {

		// Creating this view from any context other than the survey activity fails here with a
		// ClassCastException.
		mActivity = (XuMu3Act_ZhongDaDongWuBingXueDiaCha) context;

		LayoutInflater inflater = LayoutInflater.from(context);
		// Because the root is this view, the inflated layout's children become direct children
		// here and mainView refers to this view.
		mainView = (LinearLayout) inflater.inflate(
				R.layout.view_xumu3_persons_info, this);

		// The lookups only succeed after inflation, which is why this call comes after the inflate
		// step.
		findView();
		init();
		setListener();
	}

	private void findView() {
		et_family_count = (EditText) mainView
				.findViewById(R.id.et_family_count);
		et_worker_sum = (EditText) mainView.findViewById(R.id.et_worker_sum);
		et_patient_sum = (EditText) mainView.findViewById(R.id.et_patient_sum);
		et_fabing_time = (EditText) mainView.findViewById(R.id.et_fabing_time);
	}

	private void init() {

	}

	private void setListener() {

	}

	@Override
	public void onClick(View v) {

	}

}

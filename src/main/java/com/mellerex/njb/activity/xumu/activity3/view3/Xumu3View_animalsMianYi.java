/*
 * Inflates a form section of five free-text fields into this LinearLayout and holds references to
 * them so their text can be read. Nothing in the section reacts to taps or edits.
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
public class Xumu3View_animalsMianYi extends LinearLayout implements
		View.OnClickListener {

	LinearLayout mainView;

	/**
	 * Comes from casting the context given to the constructor, so construction fails with
	 * ClassCastException unless that context is this activity.
	 */
	XuMu3Act_ZhongDaDongWuBingXueDiaCha mActivity;

	EditText et_mianyi_yimiao, et_mianyi_method, et_mianyi_time,
			et_mianyi_3years, et_mianyiili;

	public Xumu3View_animalsMianYi(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		getView(context);
	}

	public Xumu3View_animalsMianYi(Context context, AttributeSet attrs) {
		super(context, attrs);
		getView(context);
	}

	public Xumu3View_animalsMianYi(Context context) {
		super(context);
		getView(context);
	}

	/**
	 * All three constructors end here, so the section is inflated and its fields are looked up no
	 * matter how the view was created.
	 */
	private void getView(Context context) {
		mActivity = (XuMu3Act_ZhongDaDongWuBingXueDiaCha) context;
		// inflate with this as root attaches the layout and hands back this view, which is why the
		// result can be cast to LinearLayout.
		mainView = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.view_xumu3_animals_mianyi_info, this);
		findView();
		init();
		setListener();
	}

	private void findView() {
		et_mianyi_yimiao = (EditText) mainView
				.findViewById(R.id.et_mianyi_yimiao);
		et_mianyi_method = (EditText) mainView
				.findViewById(R.id.et_mianyi_method);
		et_mianyi_time = (EditText) mainView.findViewById(R.id.et_mianyi_time);
		et_mianyi_3years = (EditText) mainView
				.findViewById(R.id.et_mianyi_3years);
		et_mianyiili = (EditText) mainView.findViewById(R.id.et_mianyiili);
	}

	private void setListener() {
	}

	private void init() {

	}

	@Override
	public void onClick(View v) {

	}

}

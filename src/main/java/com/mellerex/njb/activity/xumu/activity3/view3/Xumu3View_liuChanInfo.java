/*
 * Compound view for another section of the same survey form: it inflates its layout into itself
 * and holds three EditText fields. All three constructors share one setup path, which casts the
 * context to the survey activity, inflates, and finds the fields, in that order.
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
public class Xumu3View_liuChanInfo extends LinearLayout implements
		View.OnClickListener {

	XuMu3Act_ZhongDaDongWuBingXueDiaCha mActivity;

	LinearLayout mainView;
	//组件
	EditText et_sheep_flowing_count;
	EditText et_3year_cow;
	EditText et_3year_sheep;


	public Xumu3View_liuChanInfo(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		getView(context);
	}

	public Xumu3View_liuChanInfo(Context context, AttributeSet attrs) {
		super(context, attrs);
		getView(context);
	}

	public Xumu3View_liuChanInfo(Context context) {
		super(context);
		getView(context);
	}

	// 获取动态加载布局
	private void getView(Context context) {

		// This cast throws unless the hosting context is the survey activity itself, so the view
		// cannot be created from a plain or wrapped Context.
		mActivity = (XuMu3Act_ZhongDaDongWuBingXueDiaCha) context;

		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating with this as root attaches the children here and returns this same
		// LinearLayout, which is why the cast to LinearLayout holds.
		mainView = (LinearLayout) inflater.inflate(
				R.layout.view_xumu3_liuchan_info, this);

		// findView relies on the inflated children. Calling it before inflate would leave every
		// field null.
		findView();
		init();
		setListener();
	}

	private void findView() {
		et_sheep_flowing_count = (EditText) mainView
				.findViewById(R.id.et_sheep_flowing_count);
		et_3year_cow = (EditText) mainView.findViewById(R.id.et_3year_cow);
		et_3year_sheep = (EditText) mainView.findViewById(R.id.et_3year_sheep);
	}

	private void init() {

	}

	private void setListener() {

	}

	@Override
	public void onClick(View v) {

	}

}

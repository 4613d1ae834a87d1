/*
 * Custom LinearLayout whose only action is a "next" button that closes the confirm dialog owned by
 * its activity. Construction inflates the layout into this view, finds the button and sets this
 * view as its click listener. The context must be an XuMu5Act_SiWangDongWu, because the click
 * handler reads that activity's d_comfirm field directly.
 */
package com.mellerex.njb.activity.xumu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;

@SuppressLint("NewApi")
public class SiWangDongWuComfirmView extends LinearLayout implements View.OnClickListener {
	XuMu5Act_SiWangDongWu mActivity;
	LinearLayout mainView;
	
	TextView tv_next;
	
	public SiWangDongWuComfirmView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		getView(context);
	}

	public SiWangDongWuComfirmView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getView(context);
	}

	public SiWangDongWuComfirmView(Context context) {
		super(context);
		getView(context);
	}
	
	private void getView(Context context){
		mActivity=(XuMu5Act_SiWangDongWu)context;
		// Inflating with this as root returns this view, so mainView is this same layout.
		mainView=(LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_xumu_siwang_comfirm, this);

		findView();
		init();
		setListener();
	}
	private void findView() {
		tv_next=(TextView) mainView.findViewById(R.id.tv_next);
	}
	private void init() {

	}
	private void setListener() {
		tv_next.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_next:
			// Guards both a dialog that was never created and one already dismissed.
			if(mActivity.d_comfirm!=null&&mActivity.d_comfirm.isShowing()){
				mActivity.d_comfirm.dismiss();
			}
			
			break;

		default:
			break;
		}
		
	}




}

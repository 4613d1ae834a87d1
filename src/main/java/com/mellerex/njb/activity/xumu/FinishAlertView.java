/*
 * Custom LinearLayout holding a confirm prompt with OK and cancel buttons, built to sit inside a
 * Dialog. Each constructor inflates the layout into this view, looks up the child views, hides the
 * person row and wires both buttons to onClick. The host Dialog is handed in later through
 * setDialog and is only used to dismiss itself. OK dismisses the dialog, shows a long toast and
 * finishes the hosting activity. Cancel only dismisses the dialog.
 */
package com.mellerex.njb.activity.xumu;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;

@SuppressLint("NewApi")
public class FinishAlertView extends LinearLayout implements View.OnClickListener {
	BaseTBFragmentAct mActivity;
	LinearLayout mainView;
	/**
	 * Null until setDialog is called; onClick skips the dismiss while it is null.
	 */
	Dialog dialog;
	
	LinearLayout ll_person;
	TextView tv_text;
	TextView tv_text_person;
	TextView tv_cancle;
	TextView tv_ok;
	
	public FinishAlertView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		getView(context);
	}

	public FinishAlertView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getView(context);
	}

	public FinishAlertView(Context context) {
		super(context);
		getView(context);
	}
	
	public void setDialog(Dialog dialog){
		this.dialog=dialog;
	}
	
	public void setContentText(String text){
		tv_text.setText(text);
	}
	public void setPersonText(String personText){
		ll_person.setVisibility(View.VISIBLE);
	}
	
	private void getView(Context context){
		// The context must be a BaseTBFragmentAct, or this cast throws ClassCastException while
		// the view is being built.
		mActivity=(BaseTBFragmentAct)context;
		mainView=(LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_xumu_finish_alert_dialog, this);
		
		findView();
		init();
		setListener();
	}
	private void findView() {
		ll_person=(LinearLayout) findViewById(R.id.ll_person);
		tv_text=(TextView) findViewById(R.id.tv_text);
		tv_text_person=(TextView) findViewById(R.id.tv_text_person);
		tv_cancle=(TextView) findViewById(R.id.tv_cancle);
		tv_ok=(TextView) findViewById(R.id.tv_ok);
	}
	private void init() {
		// INVISIBLE rather than GONE, so the person row still keeps its space in the layout.
		ll_person.setVisibility(View.INVISIBLE);
	}
	private void setListener() {
		tv_ok.setOnClickListener(this);
		tv_cancle.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancle:
			if(dialog!=null)dialog.dismiss();
			break;
		case R.id.tv_ok:
			// Dismissed before finish() so the dialog is not left attached to a window that is
			// closing.
			if(dialog!=null)dialog.dismiss();
			Toast.makeText(mActivity, "上报成功", Toast.LENGTH_LONG)
			.show();
			mActivity.finish();
			break;

		default:
			break;
		}
		
	}




}

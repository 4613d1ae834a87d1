/*
 * Shows a dialog with two radio groups plus confirm and cancel buttons. Each group's checked
 * button is mapped to a small position code; confirm passes both codes to the listener and
 * dismisses, while cancel only dismisses. Because the listener is read at click time, it can be
 * set before or after the dialog is shown.
 */
package com.mellerex.njb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mellerex.njb.R;

public class ChooseDialog extends Dialog {

	/**
	 * positions arrive in the order radioGroup1 code, then radioGroup2 code.
	 */
	public interface OnClickListener {
		void onClick(View v, int... positions);
	}

	private RadioGroup distinceView;
	private RadioGroup markView;
	private TextView btn_sure;
	private TextView btn_cancel;

	/**
	 * A value of 0 means no mapped button is checked, which is also the value reported if confirm
	 * is pressed without any choice.
	 */
	private int selectPosition1 = 0;
	private int selectPosition2 = 0;

	private OnClickListener listener = null;

	public ChooseDialog(Context context) {
		super(context, R.style.dialog_hint_menu);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE); // must be called before setContentView()
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_news_notice);

		distinceView = (RadioGroup) findViewById(R.id.radioGroup1);
		markView = (RadioGroup) findViewById(R.id.radioGroup2);

		btn_sure = (TextView) findViewById(R.id.btn_sure);
		btn_cancel = (TextView) findViewById(R.id.btn_cancel);

		distinceView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The first child maps to 1, the second to 2, and any other checked id to 0.
				if(checkedId == group.getChildAt(0).getId()){
					selectPosition1 = 1;
				}else if(checkedId == group.getChildAt(1).getId()){
					selectPosition1 = 2;
				}else {
					selectPosition1 = 0;
				}
				Log.e("1", "...."+selectPosition1);
			}
		});
		
		markView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// This group only distinguishes its first child (1) from everything else (0).
				if(checkedId == group.getChildAt(0).getId()){
					selectPosition2 = 1;
				}else {
					selectPosition2 = 0;
				}
				Log.e("2", "...."+selectPosition2);
			}
		});

		btn_cancel.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		btn_sure.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no listener set, confirm behaves like cancel.
				if (listener != null) {
					listener.onClick(v, selectPosition1, selectPosition2);
				}
				dismiss();
			}
		});
	}

	public void setOnClickListener(OnClickListener listener) {
		this.listener = listener;
	}
}

/*
 * Sets up a titled screen whose right-hand image button depends on the launching intent. When the
 * extra "jump_to_mail_list_session_list" equals "main" in any case, the button is hidden.
 * Otherwise it shows the btn_yixin background, and tapping it starts this same activity class
 * again. findViews must assign ivRight before setListener and init use it.
 */
package com.mellerex.njb.activity.newcontact;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;

public class MailListSessionAct extends BaseTBFragmentAct implements android.view.View.OnClickListener {

	private ImageView ivRight;

	/**
	 * Created on the first tap and kept for later taps, so each tap only resets its target class
	 * before starting it.
	 */
	private Intent intent = null;
	
	@Override
	public int getContentView() {
		return R.layout.mail_list_session_act;
	}

	@Override
	public void findViews() {
		this.ivRight = (ImageView) findViewById(R.id.iv_search);
	}

	@Override
	public void setListener() {
		this.ivRight.setOnClickListener(this);
	}

	@Override
	public void init() {
		tv_title.setText(R.string.str_mail_list_session);
		id_bt_right.setVisibility(View.GONE);
		// The extra is null when the launcher did not set it; equalsIgnoreCase on the literal then
		// returns false, so the button is shown.
		String strRight = getIntent().getStringExtra(
				"jump_to_mail_list_session_list");
		if ("main".equalsIgnoreCase(strRight)) {
			ivRight.setVisibility(View.GONE);
		} else {
			ivRight.setBackgroundResource(R.drawable.btn_yixin);
			ivRight.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_search:
			if (intent == null) {
				intent = new Intent();
			}
			intent.setClass(MailListSessionAct.this, MailListSessionAct.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}
}

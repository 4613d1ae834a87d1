/*
 * Session-start screen that takes its title from the "JumpTitle" extra. It hides the default right
 * button and shows a search icon instead. Tapping the icon opens MailListSessionAct in
 * "initiating" mode.
 */
package com.mellerex.njb.activity.newcontact;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;

/**
 * 发起会话页面
 * 
 */
public class MailListInitiatingSessionAct extends BaseTBFragmentAct implements View.OnClickListener {

	private Intent intent = null;
	
	/** 右上角 搜索图标 */
	private ImageView ivRight;
	
	@Override
	public int getContentView() {
		return R.layout.mail_list_initiating_session_act;
	}

	@Override
	public void findViews() {
		ivRight = (ImageView)findViewById(R.id.iv_search);
	}

	@Override
	public void setListener() {
		ivRight.setOnClickListener(this);
	}

	@Override
	public void init() {
		String strTitle = getIntent().getStringExtra("JumpTitle");
		//设置导航栏标题
		tv_title.setText(strTitle);
		id_bt_right.setVisibility(View.GONE);
		//设置右上角搜索图片按钮可见
		ivRight.setBackgroundResource(R.drawable.icon04);
		ivRight.setVisibility(View.VISIBLE);
		
		// One Intent is made here and reused on every search tap, so its class and extra are set
		// again each time before startActivity.
		intent = new Intent();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId()) {
		case R.id.iv_search:
			intent.setClass(this, MailListSessionAct.class);
			intent.putExtra("jump_to_mail_list_session_list", "initiating");
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}

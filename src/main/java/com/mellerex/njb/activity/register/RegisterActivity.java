/*
 * Hosts a three-step registration flow in one container, swapping in Register_1_Frag,
 * Register_2_Frag and Register_3_Frag as a step counter rises and falls. Every step fragment gets
 * the same RegisteryItem, so each step fills in part of one shared record. The title-bar back
 * arrow, the title text and the system back key all move the counter down and pop one fragment,
 * finishing the activity once the counter reaches zero. When started with "registedToLogin", back
 * instead asks whether to leave and can jump to LoginActivity.
 */
package com.mellerex.njb.activity.register;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseFrament;
import com.mellerex.njb.activity.LoginActivity;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.model.RegisteryItem;
import com.mellerex.njb.view.CommonAlertDialog;
import com.umeng.analytics.MobclickAgent;

/** 注册UI */
public class RegisterActivity extends BaseTBFragmentAct implements View.OnClickListener
{
	/**
	 * Current step number: 0 before init, then 1 to 3 while a step is shown.
	 */
	private int index = 0;
	private boolean thirdAppRegist;//第三方应用注册成功
	/**
	 * Single instance passed to every step fragment so later steps see values earlier steps
	 * stored.
	 */
	private RegisteryItem item = new RegisteryItem();

	@Override
	public int getContentView()
	{
		return R.layout.register_activity;
	}

	@Override
	public void findViews()
	{
		tv_title.setOnClickListener(this);
		id_bt_right = (Button) findViewById(R.id.id_bt_right);
		id_bt_right.setVisibility(View.INVISIBLE);
		iv_back.setOnClickListener(this);
	}

	@Override
	public void setListener()
	{

	}

	@Override
	public void init()
	{
		// Moves the counter from 0 to 1 and shows the first step.
		switchFragment(true);
		//是否为第三方应用跳转注册成功则返回到登录之页面需要传递第三方应用登录信息
		thirdAppRegist = getIntent().getBooleanExtra("thirdAppRegist", false);
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		switch (id)
		{
		case R.id.id_img_title_back:
		case R.id.tv_title:
			switchFragment(false);
			break;
		}
	}

 /** 显示对应的Fragment
   *@param enter true为进入界面 false为回退 */
	public void switchFragment(boolean enter)
	{
		if (enter)
		{
			index++;
			BaseFrament f = null;
			// Counter 1, 2 and 3 map to the three step fragments in order.
			if (1 == index)
			{
				f = Register_1_Frag.newInstance(item);
			}
			else if (2 == index)
			{
				f = Register_2_Frag.newInstance(item);
			}
			else if (3 == index)
			{
				f = Register_3_Frag.newInstance(item);
			}
			setTitle();
			// Each step is added to the back stack so popBackStack in the back branch restores the
			// previous one.
			getSupportFragmentManager().beginTransaction().replace(R.id.container, f).addToBackStack(null).commitAllowingStateLoss();
		}
		else
		{
			// Going back from step 1 makes the counter 0 and closes the activity instead of
			// popping the first fragment.
			index--;
			if (index == 0)
			{
				finish();
			}
			else
			{
				// The title is set after the counter drops, so it shows the step being returned
				// to.
				setTitle();
				getSupportFragmentManager().popBackStack();
			}
		}
	}

	private void setTitle()
	{
		if (1 == index)
		{
			tv_title.setText("免费注册");
		}
		else if (2 == index)
		{
			tv_title.setText("设置密码");
		}
		else if (3 == index)
		{
			tv_title.setText("设置地区");
		}
	}

	@Override
	public void onBackPressed()
	{
		boolean registedToLogin = getIntent().getBooleanExtra("registedToLogin", false);
		if (registedToLogin)
		{
			final CommonAlertDialog alertDialog = new CommonAlertDialog(this);
			alertDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {
				@Override
				public void onMenuClick(int index)
				{
					// Only menu index 1 leads to the login page; other choices leave registration
					// open.
					if (index == 1)
					{
						goToLoginPage("");
					}
				}
			});
			alertDialog.show();
			alertDialog.setMenuTitle(getString(R.string.alert_tips_title));
			alertDialog.setContent("退出注册？");
		}
		else
		{
			switchFragment(false);
		}
	}
	private void goToLoginPage(String loginName)
	{
		Intent intent = new Intent();
		intent.putExtra("loginName", loginName);
		// Carries the third-party flag read in init over to the login page.
		if(thirdAppRegist)
		{
			intent.putExtra("isThirdAppRegistSuccess", true);
		}
		intent.setClass(mActivity, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}
	int YouMengTiems = 0;
	@Override
	protected void onResume()
	{
		super.onResume();

		MobclickAgent.onResume(this);
		
		// The counter survives later resumes, so the event is logged only on the first resume of
		// this instance.
		YouMengTiems++;
		if (YouMengTiems == 1)
		{
			MobclickAgent.onEvent(mActivity, "enter_register_n");
		}
	}

	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}

}

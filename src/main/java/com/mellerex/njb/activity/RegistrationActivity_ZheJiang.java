/*
 * Shows a registration screen with two buttons, each of which opens a full-screen dialog holding a
 * BandRegistView_ZheJiang built with type 1 or type 2. getContentView gives the layout and stores
 * the activity reference that the dialog later uses as its context. setListener wires the buttons
 * found in findViews, so findViews must run first. Tapping the back image or the title goes back.
 */
package com.mellerex.njb.activity;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;

/**
 * 注册页面
 */
public class RegistrationActivity_ZheJiang extends BaseTBFragmentAct implements View.OnClickListener {
	
	/**
	 * Set to this in getContentView and passed to the Dialog constructor, so it must be assigned
	 * before any button can be clicked.
	 */
	BaseTBFragmentAct activity;
	
	private Button b_common_regist; 
	
	private Button b_band_regist; 
	
	
	
	/**
	 * Kept between clicks so showBandRegist can tell whether a dialog is still on screen.
	 */
	public Dialog d_band_regist;
	
	private BandRegistView_ZheJiang band_regist_v;
	
	
	@Override
	public int getContentView() {
		activity = this;
		
		Log.v("", "dev----->njt---注册");
		return R.layout.registration_activity_zhejiang;
	}

	@Override
	public void findViews() {
		tv_title.setText(R.string.str_register);
		tv_title.setOnClickListener(this);
		ImageView btn_left = (ImageView) findViewById(R.id.id_img_title_back);
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(this);

		findViewById(R.id.id_bt_right).setVisibility(View.GONE);
		
		b_common_regist = (Button) findViewById(R.id.b_common_regist);
		b_band_regist = (Button) findViewById(R.id.b_band_regist);
	}

	@Override
	public void init() {
		
	}
	
	@Override
	public void setListener() {
		b_common_regist.setOnClickListener(this);
		b_band_regist.setOnClickListener(this);
	}
	

	/**
	 * 显示绑定注册界面
	 * */
	private void showBandRegist(int registType)
	{
		// A new dialog is only built when none exists or the last one is no longer showing, so a
		// second tap while one is open does nothing. For example, tap common to get a type 1
		// dialog; after it closes, tap band to get a fresh type 2 one.
		if (d_band_regist == null || !d_band_regist.isShowing())
		{
			// A black theme with no title bar.
			d_band_regist = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar);
			if (registType == 1)
				band_regist_v = new BandRegistView_ZheJiang(this, 1);
			else if (registType == 2)
				band_regist_v = new BandRegistView_ZheJiang(this, 2);
			d_band_regist.setContentView(band_regist_v);
			d_band_regist.show();
		}
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
		case R.id.id_img_title_back:
		// Falls through, so a title tap also acts as back.
		case R.id.tv_title:
			onBackPressed();
			break;		
		case R.id.b_common_regist:
			
			this.showBandRegist(1);
			break;
		case R.id.b_band_regist:
			this.showBandRegist(2);
			break;
		}
	}
	
}

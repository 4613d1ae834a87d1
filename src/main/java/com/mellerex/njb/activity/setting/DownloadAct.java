/*
 * Shows the screen for downloading the app: a title bar whose back icon and title both leave the
 * page, with the right-hand button hidden. Views are looked up first, then listeners are attached,
 * then the title text is set. initListeners and initData use the fields that initViews fills, so
 * they must run after it.
 */
package com.mellerex.njb.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;

/**
 * 下载安装App的页面
 *
 */
public class DownloadAct extends BaseTBFragmentAct implements View.OnClickListener {

	private ImageView backIcon;
	private TextView titleView;
	private Button submitButton;
	
	@Override
	public void onClick(View v) {
		// Both title bar views go through onBackPressed, so leaving from them behaves like the
		// system back key.
		switch (v.getId()) {
		case R.id.title_bar_left_icon:
		case R.id.title_bar_title_name:
			this.onBackPressed();
			break;
		default:
			break;
		}
		
	}

	public final void initViews() {
		this.backIcon = (ImageView) this.findViewById(R.id.title_bar_left_icon);
		this.titleView = (TextView) this.findViewById(R.id.title_bar_title_name);
		this.submitButton = (Button) this.findViewById(R.id.rightbtn);
	}

	public final void initListeners() {
		this.titleView.setOnClickListener(this);
		this.backIcon.setOnClickListener(this);
	}

	public final void initData() {
		this.submitButton.setVisibility(View.GONE);
		this.titleView.setText(R.string.download_app_txt);
	} 

	public final int getLayoutId() {
		return R.layout.act_download;
	}

	// 这里的基类钩子是 getContentView/findViews/setListener/init：转到本页旧版本的钩子（其后运行监听与数据）
	@Override
	public int getContentView() {
		return getLayoutId();
	}

	@Override
	public void findViews() {
		initViews();
	}

	@Override
	public void setListener() {
		initListeners();
	}

	@Override
	public void init() {
		initData();
	}
}

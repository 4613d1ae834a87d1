package com.mellerex.njb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.mellerex.njb.R;

/**
 * 系统自定义loading框
 * 
 * 
 */
public class MyCarLoadingAlert extends Dialog {
 
	private Context mContext = null; // 上下文对象
	protected MyLoadingProgressBar loadingProgressBar;
	private String mPendingMsg = null; // 创建前设置的提示文字

	public MyCarLoadingAlert(Context context) {
		super(context, R.style.dialog_albums_menu);
		mContext = context;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().setGravity(Gravity.CENTER);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去标题

		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_loading_alert);
		// 把界面和Alert进行关联
		
		//获得窗口管理器
		  WindowManager wm = (WindowManager) mContext  
		    .getSystemService(Context.WINDOW_SERVICE);   
		
		//设置窗口大小
		 WindowManager.LayoutParams lp = getWindow().getAttributes();   
		  lp.width =wm.getDefaultDisplay().getWidth()-30;// 宽度为屏幕宽度减30   
		  
		  getWindow().setAttributes(lp);   
		  
		// This stays null if the layout has no myLoadingBar. show() and setMessage guard
		// against that.
		loadingProgressBar = (MyLoadingProgressBar)findViewById(R.id.myLoadingBar);
		if (loadingProgressBar != null && mPendingMsg != null) {
			loadingProgressBar.setProgressText(mPendingMsg);
		}
		
	}

	@Override
	public void show() {
		// Exceptions from super.show(), for instance when the owning window is gone, are caught
		// and printed so they do not propagate. The bar is shown only after a successful show.
		try {
			super.show();
			if (loadingProgressBar != null) {
				loadingProgressBar.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void setMessage(String msg) {
		// Empty or null messages are ignored, leaving the previous text. If called before
		// onCreate, the text is kept and applied once loadingProgressBar is assigned there.
		if (!TextUtils.isEmpty(msg)) {
			mPendingMsg = msg;
			if (loadingProgressBar != null) {
				loadingProgressBar.setProgressText(msg);
			}
		}
	}

}

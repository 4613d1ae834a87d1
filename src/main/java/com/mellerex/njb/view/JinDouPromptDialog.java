/*
 * A centered, title-less dialog stretched to the full screen width that shows a fixed layout and
 * closes itself 1.8 seconds after showDialog is called.
 */
package com.mellerex.njb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.mellerex.njb.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 【金豆提醒】Dialog
 * 
 */
public class JinDouPromptDialog extends Dialog {
	private Context mContext = null; // 上下文对象

	public JinDouPromptDialog(Context context) {
		super(context, R.style.dialog_hint_menu);
		mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().setGravity(Gravity.CENTER);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去标题

		super.onCreate(savedInstanceState);

		setContentView(R.layout.jindou_prompt_dialog);

		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);

		// lp.width is set in pixels from the display width and then written back with
		// setAttributes so the window picks up the change.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = wm.getDefaultDisplay().getWidth();// 宽度设为屏幕宽度

		getWindow().setAttributes(lp);
	}

	/**
	 * 显示弹出框，1.8秒后自动关闭
	 */
	public void showDialog(){
		this.show();

		// Each call starts a new Timer whose background thread runs the task once, 1800 ms after
		// it is scheduled.
		final Timer timer = new Timer();

		final TimerTask tast = new TimerTask() {
			@Override
			public void run() {
				JinDouPromptDialog.this.dismiss();
			}
		};

		timer.schedule(tast, 1800);
	}
}

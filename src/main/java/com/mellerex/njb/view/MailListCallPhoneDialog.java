/*
 * A confirmation dialog with a text line and cancel and confirm buttons that reports the pressed
 * button to an onMenuClickListener and then closes. The caller sets the listener, and sets the
 * text through setCallPhone once the dialog has been created.
 */
package com.mellerex.njb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.mellerex.njb.R;

public class MailListCallPhoneDialog extends Dialog implements
		android.view.View.OnClickListener {

	private Context mContext = null; // 上下文对象
	private onMenuClickListener listener;
	private Button btn_cancel; // 取消
	private Button btn_ok; // 确认
	private TextView tv_content;

	public MailListCallPhoneDialog(Context context) {
		super(context, R.style.dialog_hint_menu);
		mContext = context;
	}

	public void setOnMenuClickListener(onMenuClickListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().setGravity(Gravity.CENTER);
		// requestWindowFeature has to come before setContentView, because Android rejects window
		// features once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去标题

		super.onCreate(savedInstanceState);

		setContentView(R.layout.mail_list_call_phone_dialog_view);

		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = wm.getDefaultDisplay().getWidth() - 30;// 宽度为屏幕宽度减30

		getWindow().setAttributes(lp);

		tv_content = (TextView) findViewById(R.id.id_tv_content);
		btn_cancel = (Button) findViewById(R.id.id_bt_cancel);
		btn_ok = (Button) findViewById(R.id.id_bt_ok);

		btn_cancel.setOnClickListener(this);
		btn_ok.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Without a listener either button just closes the dialog; with one, cancel reports 0 and
		// confirm reports 1 before closing, and onBackPressed closes only when the dialog is
		// cancelable.
		if (listener == null) {
			this.onBackPressed(); // 关闭Dialog
		} else {
			int id = v.getId();

			switch (id) {
			case R.id.id_bt_cancel: // 取消
				listener.onMenuClick(0);
				this.onBackPressed(); // 关闭Dialog
				break;

			case R.id.id_bt_ok: // 确定
				listener.onMenuClick(1);
				this.onBackPressed(); // 关闭Dialog
				break;
			}
		}

	}

	// 设置内容
	public void setCallPhone(String centerContent) {
		// tv_content is looked up in onCreate, so it is null until the dialog has been shown.
		tv_content.setText(centerContent);
	}

	/**
	 * 监听内容
	 * 
	 */
	public interface onMenuClickListener {
		public void onMenuClick(int position);
	}
}

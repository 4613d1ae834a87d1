/*
 * A centred confirm dialog with a message, a check box and cancel/OK buttons that reports 0 or 1
 * to an onMenuClickListener. The check box state is kept in the public isComfirm field, so a
 * caller reads it inside its callback. The views only exist after onCreate, so the text setters
 * force creation first through ensureCreated, and the dialog dismisses itself before the callback
 * runs.
 */
package com.mellerex.njb.view;

/** Missing from the first commit; written from its callers: a tip dialog with a "不再提示" check box (NewMainAct, NewMainAct2). */

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.mellerex.njb.R;

/**
 * 带勾选框的提示框。按钮回调：取消为0，确定为1；isComfirm 为勾选框的状态。
 */
public class CommonComfirmAlertDialog extends Dialog implements View.OnClickListener {

	/**
	 * Kept because onCreate needs it to reach the window service for the screen width.
	 */
	private Context mContext = null;
	private onMenuClickListener listener;
	private TextView tv_content;
	private CheckBox cb_comfirm;
	private Button bt_cancel; // 取消 0
	private Button bt_ok; // 确定 1

	/** 勾选框是否选中 */
	public boolean isComfirm = false;

	public CommonComfirmAlertDialog(Context context) {
		super(context, R.style.dialog_hint_menu);
		mContext = context;
	}

	public void setOnMenuClickListener(onMenuClickListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Gravity is set on the window before super.onCreate, so the dialog is placed in the
		// middle of the screen from its first layout.
		getWindow().setGravity(Gravity.CENTER);
		// The platform only accepts window features before any content is set, so this call has to
		// stay ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去标题
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_comfirm_alert_dialog_view);

		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// The integer arithmetic multiplies before dividing, so a 1080-pixel-wide display gives
		// 1080 * 4 / 5 = 864 pixels.
		lp.width = wm.getDefaultDisplay().getWidth() * 4 / 5; // 宽度为屏幕的4/5
		getWindow().setAttributes(lp);

		tv_content = (TextView) findViewById(R.id.id_tv_content);
		cb_comfirm = (CheckBox) findViewById(R.id.id_cb_comfirm);
		bt_cancel = (Button) findViewById(R.id.id_bt_cancel);
		bt_ok = (Button) findViewById(R.id.id_bt_ok);

		bt_cancel.setOnClickListener(this);
		bt_ok.setOnClickListener(this);
		// Every toggle is mirrored into isComfirm, so the field always matches the box while the
		// dialog exists and stays false if the box is never touched.
		cb_comfirm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				isComfirm = isChecked;
			}
		});
	}

	/** 视图在 onCreate 中才找到，show 之前调用设置方法时先创建 */
	private void ensureCreated() {
		// tv_content is assigned only in onCreate, so a null value means the dialog has never been
		// created; Dialog.create() runs onCreate without showing the window.
		if (tv_content == null) {
			create();
		}
	}

	/**
	 * Both buttons share this handler; it tells them apart by view id.
	 */
	@Override
	public void onClick(View v) {
		// 调用方的回调不关闭对话框，这里点击后关闭
		dismiss();
		// With no listener a tap still closes the dialog, because dismiss has already run above.
		if (listener == null) {
			return;
		}
		// Clicks from any view other than the two buttons close the dialog but report nothing.
		int id = v.getId();
		if (id == R.id.id_bt_cancel) {
			listener.onMenuClick(0);
		} else if (id == R.id.id_bt_ok) {
			listener.onMenuClick(1);
		}
	}

	/** 设置提示内容 */
	public void setContent(String content) {
		ensureCreated();
		tv_content.setText(content);
	}

	/** 设置勾选框文字 */
	public void setComfirmContent(String content) {
		ensureCreated();
		cb_comfirm.setText(content);
	}

	/**
	 * 按钮点击回调
	 */
	public interface onMenuClickListener {
		/** @param index 取消0，确定1 */
		void onMenuClick(int index);
	}
}

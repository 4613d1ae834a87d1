/*
 * A centred confirm dialog with a title, a message and cancel/OK buttons. Clicking either button
 * dismisses it and reports 1 for OK and 0 for anything else to an OnCheckListener. The text
 * setters create the dialog on demand, so they can run before show().
 */
package com.mellerex.njb.view;

/** Missing from the first commit; written from its callers (AlbumsPersonalDetails, CalendarActivity, ExpertsAskQuestionAct): a title + message confirm dialog whose buttons report to an OnCheckListener. */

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

/**
 * 确认对话框。点击后关闭，并回调：取消为0，确定为1。
 */
public class LoadingDialog extends Dialog implements View.OnClickListener {

	private Context mContext;
	private OnCheckListener listener;
	private TextView tv_title;
	private TextView tv_message;
	private Button bt_cancel; // 取消 0
	private Button bt_ok; // 确定 1

	public LoadingDialog(Context context) {
		super(context, R.style.dialog_hint_menu);
		mContext = context;
	}

	public void setOnCheckListener(OnCheckListener listener) {
		this.listener = listener;
	}

	public void setListener(OnCheckListener listener) {
		setOnCheckListener(listener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().setGravity(Gravity.CENTER);
		// The platform only accepts window features before content is set, so this has to precede
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去标题
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading_dialog_view);

		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Integer arithmetic multiplies first, so a 720-pixel-wide display gives 576 pixels.
		lp.width = wm.getDefaultDisplay().getWidth() * 4 / 5; // 宽度为屏幕的4/5
		getWindow().setAttributes(lp);

		tv_title = (TextView) findViewById(R.id.id_tv_title);
		tv_message = (TextView) findViewById(R.id.id_tv_content);
		bt_cancel = (Button) findViewById(R.id.id_bt_cancel);
		bt_ok = (Button) findViewById(R.id.id_bt_ok);
		bt_cancel.setOnClickListener(this);
		bt_ok.setOnClickListener(this);
	}

	/** 视图在 onCreate 中才找到，show 之前调用设置方法时先创建 */
	private void ensureCreated() {
		// tv_message is assigned only in onCreate, so null means the dialog has not been created
		// yet; create() runs onCreate without showing it.
		if (tv_message == null) {
			create();
		}
	}

	/**
	 * The dialog closes before the callback runs, so a callback that opens another dialog does not
	 * stack on top of this one.
	 */
	@Override
	public void onClick(View v) {
		dismiss();
		if (listener != null) {
			// Any view other than the OK button, including cancel, is reported as 0.
			listener.onCheck(v.getId() == R.id.id_bt_ok ? 1 : 0);
		}
	}

	/** 设置标题 */
	public void setTitleText(String title) {
		ensureCreated();
		// The title is made visible every time a title is set, whatever visibility the layout
		// gives it.
		tv_title.setVisibility(View.VISIBLE);
		tv_title.setText(title);
	}

	/** 设置提示内容 */
	public void setMessageText(String message) {
		ensureCreated();
		tv_message.setText(message);
	}

	public void setMessage(String message) {
		setMessageText(message);
	}

	/** 未注册用户的提示：确定按钮去注册 */
	public void setupContent() {
		// setTitleText creates the dialog if needed, which is what guarantees bt_ok is assigned
		// before the OK label is changed below.
		setTitleText(mContext.getString(R.string.dialog_title_tip));
		setMessageText(mContext.getString(R.string.str_need_register));
		bt_ok.setText(mContext.getString(R.string.str_register));
	}
}

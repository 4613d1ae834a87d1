/*
 * Shows a centered dialog with a title, a text and up to three buttons. It can swap the text for
 * one of two input forms, or add an open-or-download radio choice, and callers read these back
 * through the public fields. Setters can run before show: each calls ensureCreated, which runs
 * create() so onCreate finds the views first. Button taps reach the listener as 0, 1 or 2, and
 * with no listener a tap only dismisses. Both radio groups write the same nowType, so its meaning
 * depends on which form was set up.
 */
package com.mellerex.njb.view;

/** Missing from the first commit; written from its callers: the app's common tip dialog (title, text, up to three buttons, and the few input forms callers read back). */

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mellerex.njb.R;

/**
 * 通用提示框。按钮回调：取消为0，确定为1，中间按钮为2。
 */
public class CommonAlertDialog extends Dialog implements View.OnClickListener {

	private Context mContext = null;
	private onMenuClickListener listener;
	private TextView tv_title;
	private TextView tv_content;
	private Button bt_cancel; // 取消 0
	private Button bt_middle; // 中间 2
	private Button bt_ok; // 确定 1
	private LinearLayout lin_sfzw; // 示范作物输入
	private LinearLayout lin_sfyzw; // 示范养殖物输入
	private RadioGroup rg_sfyzw_type;
	private RadioGroup rg_open_download;

	/** 示范作物：品种名称、种植面积 */
	public EditText et_sfzw_pzmc;
	public EditText et_sfzw_zzmj;
	/** 示范养殖物：品种名称、养殖数量 */
	public EditText et_sfyzw_pzmc;
	public EditText et_sfyzw_yzsl;
	/** 养殖物：1渔业，2畜牧；文件：1打开，2重新下载 */
	public int nowType = 1;

	public CommonAlertDialog(Context context) {
		super(context, R.style.dialog_hint_menu);
		// Kept for the window-size lookup in onCreate and for resolving string resources in
		// setContent(int).
		mContext = context;
	}

	public void setOnMenuClickListener(onMenuClickListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().setGravity(Gravity.CENTER);
		// The no-title feature must be requested before setContentView adds content, so this runs
		// ahead of it.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去标题
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_alert_dialog_view);

		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// The dialog is four fifths of the display width; for example, a 1080-pixel-wide display
		// gives 1080 * 4 / 5 = 864.
		lp.width = wm.getDefaultDisplay().getWidth() * 4 / 5; // 宽度为屏幕的4/5
		getWindow().setAttributes(lp);

		tv_title = (TextView) findViewById(R.id.id_tv_title);
		tv_content = (TextView) findViewById(R.id.id_tv_content);
		bt_cancel = (Button) findViewById(R.id.id_bt_cancel);
		bt_middle = (Button) findViewById(R.id.id_bt_middle);
		bt_ok = (Button) findViewById(R.id.id_bt_ok);
		lin_sfzw = (LinearLayout) findViewById(R.id.lin_sfzw);
		lin_sfyzw = (LinearLayout) findViewById(R.id.lin_sfyzw);
		et_sfzw_pzmc = (EditText) findViewById(R.id.et_sfzw_pzmc);
		et_sfzw_zzmj = (EditText) findViewById(R.id.et_sfzw_zzmj);
		et_sfyzw_pzmc = (EditText) findViewById(R.id.et_sfyzw_pzmc);
		et_sfyzw_yzsl = (EditText) findViewById(R.id.et_sfyzw_yzsl);
		rg_sfyzw_type = (RadioGroup) findViewById(R.id.rg_sfyzw_type);
		rg_open_download = (RadioGroup) findViewById(R.id.rg_open_download);

		bt_cancel.setOnClickListener(this);
		bt_middle.setOnClickListener(this);
		bt_ok.setOnClickListener(this);
		rg_sfyzw_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Checking rb_sfyzw_xm gives 2, and any other checked id gives 1.
				nowType = checkedId == R.id.rb_sfyzw_xm ? 2 : 1;
			}
		});
		rg_open_download.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Checking rb_download gives 2, and any other checked id gives 1.
				nowType = checkedId == R.id.rb_download ? 2 : 1;
			}
		});
	}

	/** 视图在 onCreate 中才找到，show 之前调用设置方法时先创建 */
	private void ensureCreated() {
		// tv_content stays null until onCreate has run, so it marks whether the views have been
		// found yet.
		if (tv_content == null) {
			create();
		}
	}

	@Override
	public void onClick(View v) {
		// 没有监听时按钮只关闭对话框
		if (listener == null) {
			dismiss();
			return;
		}
		// With a listener set, the dialog does not dismiss itself, so the caller must close it.
		// Ids other than the three buttons are ignored.
		int id = v.getId();
		// 有监听时由调用方决定是否关闭
		if (id == R.id.id_bt_cancel) {
			listener.onMenuClick(0);
		} else if (id == R.id.id_bt_ok) {
			listener.onMenuClick(1);
		} else if (id == R.id.id_bt_middle) {
			listener.onMenuClick(2);
		}
	}

	/** 设置标题 */
	public void setMenuTitle(String title) {
		ensureCreated();
		tv_title.setText(title);
	}

	/** 设置提示内容 */
	public void setContent(String content) {
		ensureCreated();
		// The text is made visible again here because setShowLZW and setShowYZW hide it.
		tv_content.setVisibility(View.VISIBLE);
		tv_content.setText(content);
	}

	public void setContent(int resId) {
		setContent(mContext.getString(resId));
	}

	/** 设置取消按钮文字 */
	public void setBtnCancelTitle(String cancel) {
		ensureCreated();
		bt_cancel.setText(cancel);
	}

	/**
	 * 设置三个按钮的可见性：取消(0)、中间(2)、确定(1)
	 */
	public void setBtnVisible(int cancelVisible, int middleVisible, int okVisible) {
		ensureCreated();
		bt_cancel.setVisibility(cancelVisible);
		bt_middle.setVisibility(middleVisible);
		bt_ok.setVisibility(okVisible);
	}

	/** 查无此人：只留确定按钮 */
	public void setUserNotExist(String content) {
		setContent(content);
		// The arguments are in the order cancel, middle, ok, so only the ok button stays.
		setBtnVisible(View.GONE, View.GONE, View.VISIBLE);
	}

	/** 文件已存在：选择打开(1)或重新下载(2) */
	public void setOpenAndDownloadContent(String fileName) {
		setContent(fileName + "已存在");
		// setContent has already ensured creation, so the radio group and rb_open exist by this
		// point.
		rg_open_download.setVisibility(View.VISIBLE);
		((RadioButton) findViewById(R.id.rb_open)).setChecked(true);
		// setChecked does not fire the change listener when rb_open is already checked, so nowType
		// is reset here explicitly.
		nowType = 1;
	}

	/** 添加示范作物 */
	public void setShowLZW(String title) {
		setMenuTitle(title);
		// setMenuTitle has already created the views, so tv_content is not null here.
		tv_content.setVisibility(View.GONE);
		lin_sfzw.setVisibility(View.VISIBLE);
	}

	/** 编辑示范作物 */
	public void setUpdateLZW(String title, String name, String scale) {
		setShowLZW(title);
		// The fields are filled only after setShowLZW has created and shown the form.
		et_sfzw_pzmc.setText(name);
		et_sfzw_zzmj.setText(scale);
	}

	/** 添加示范养殖物 */
	public void setShowYZW(String title) {
		setMenuTitle(title);
		tv_content.setVisibility(View.GONE);
		lin_sfyzw.setVisibility(View.VISIBLE);
		((RadioButton) findViewById(R.id.rb_sfyzw_yy)).setChecked(true);
		// nowType is reset for the same reason as in setOpenAndDownloadContent: re-checking an
		// already checked button fires no change.
		nowType = 1;
	}

	/** 编辑示范养殖物 */
	public void setUpdateYZW(String title, String name, String scale) {
		setShowYZW(title);
		// The fields are filled after setShowYZW, so the fishery choice and nowType of 1 are
		// applied before the name and count.
		et_sfyzw_pzmc.setText(name);
		et_sfyzw_yzsl.setText(scale);
	}

	/**
	 * 按钮点击回调
	 */
	public interface onMenuClickListener {
		/** @param index 取消0，确定1，中间2 */
		void onMenuClick(int index);
	}
}

/*
 * A bottom-aligned dialog offering up to three picture sources plus a cancel button. The title and
 * option texts are stored in fields and copied onto the views by setup, which runs at the end of
 * onCreate. A tap closes the dialog and reports the option's position, and cancel reports nothing.
 */
package com.mellerex.njb.view;

/** Missing from the first commit; written from its callers (UserInfoActivity, AgricMsgReleaseAct): a dialog with up to three picture options (camera, local album, ...). */

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.mellerex.njb.R;

/**
 * 图片来源选择框。点击一项后关闭，并回调该项的位置。
 */
public class PhotoPickDialog extends Dialog implements View.OnClickListener {

	private OnPickOptionListener listener;
	private TextView tv_title;
	/**
	 * The three slots match positions 0 to 2 reported to the listener, whatever texts they carry.
	 */
	private Button[] optionButtons = new Button[3];
	private CharSequence title;
	/** 选项文字，为空的选项不显示 */
	private String[] options;

	public PhotoPickDialog(Context context) {
		super(context, R.style.dialog_hint_menu);
		// By default the first two options come from string resources and the third is empty, so
		// only two options show.
		options = new String[] { context.getString(R.string.me_userinfo_select_from_camera),
				context.getString(R.string.me_userinfo_select_from_local), "" };
	}

	public void setOnPickOptionListener(OnPickOptionListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Bottom gravity places the dialog along the lower edge of the screen.
		getWindow().setGravity(Gravity.BOTTOM);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_pick_dialog_view);
		tv_title = (TextView) findViewById(R.id.tv_pick_title);
		optionButtons[0] = (Button) findViewById(R.id.btn_pick_option1);
		optionButtons[1] = (Button) findViewById(R.id.btn_pick_option2);
		optionButtons[2] = (Button) findViewById(R.id.btn_pick_option3);
		for (Button b : optionButtons) {
			b.setOnClickListener(this);
		}
		findViewById(R.id.btn_pick_cancel).setOnClickListener(this);
		// Running setup here means any title or options stored before the first show are applied
		// as soon as the views exist.
		setup();
	}

	/**
	 * The title is shown in the layout's own TextView rather than the window title, which this
	 * dialog removes.
	 */
	@Override
	public void setTitle(CharSequence title) {
		this.title = title;
		// Before creation the title is only stored and setup in onCreate shows it later.
		if (tv_title != null) {
			setup();
		}
	}

	/** 设置三个选项的文字，空串表示不显示 */
	public void setOptions(String option1, String option2, String option3) {
		// Only the array is replaced; the buttons change on the next setup, which onCreate runs,
		// so calling this before show takes effect.
		options = new String[] { option1, option2, option3 };
	}

	/** 把标题和选项显示出来 */
	public void setup() {
		// Before creation this just creates the dialog, and onCreate calls setup again once the
		// views exist.
		if (tv_title == null) {
			create();
			return;
		}
		// A null or empty title hides the title row entirely.
		tv_title.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
		tv_title.setText(title);
		for (int i = 0; i < optionButtons.length; i++) {
			// Empty or null texts hide that button, so passing "" as option 3 leaves a two-option
			// dialog.
			boolean empty = options[i] == null || options[i].length() == 0;
			optionButtons[i].setVisibility(empty ? View.GONE : View.VISIBLE);
			optionButtons[i].setText(options[i]);
		}
	}

	@Override
	public void onClick(View v) {
		dismiss();
		// -1 stays for the cancel button, which is not in optionButtons.
		int position = -1;
		// Views are compared by reference, so the index of the matching button is the position
		// reported.
		for (int i = 0; i < optionButtons.length; i++) {
			if (v == optionButtons[i]) {
				position = i;
			}
		}
		// 取消不回调
		if (position >= 0 && listener != null) {
			listener.onOptionPicked(position);
		}
	}
}

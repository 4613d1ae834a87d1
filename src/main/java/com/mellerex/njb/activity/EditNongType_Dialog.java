/*
 * A LinearLayout that inflates njt_band_dialog into itself and collects a demonstration variety
 * name and its scale for ShowAndEditFarmerInfoAct. The constructor casts its context to that
 * activity, then initView fills the fields and sets the texts, and setListener wires the two clear
 * icons and both buttons to onClick. On confirm the trimmed inputs are written to the activity's
 * tem_type and tem_scale before its requestEidtInfo runs, and then its d_sf_type dialog is
 * dismissed.
 */
package com.mellerex.njb.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.mylog.ShowAndEditFarmerInfoAct;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.view.MatchTextWatcher;

/**
 * 农类型--dialog
 */

public class EditNongType_Dialog extends LinearLayout implements View.OnClickListener {

	LinearLayout mainView;
	ShowAndEditFarmerInfoAct activity;
	TextView tv_title, tv_mail_name, tv_mail_pw;
	EditText et_mail_name, et_mail_pw;
	ImageView iv_mail_name, iv_mail_pw;
	Button id_bt_cancel, id_bt_ok;

	public EditNongType_Dialog(Context context) {

		super(context);
		// Any context that is not a ShowAndEditFarmerInfoAct throws ClassCastException here.
		activity = (ShowAndEditFarmerInfoAct) context;
		mainView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.njt_band_dialog, this);
		initView();
		setListener();
	}

	private void setListener() {
		iv_mail_name.setOnClickListener(this);
		iv_mail_pw.setOnClickListener(this);
		id_bt_cancel.setOnClickListener(this);
		id_bt_ok.setOnClickListener(this);

	}

	private void initView() {
		tv_title = (TextView) mainView.findViewById(R.id.tv_title);
		tv_mail_name = (TextView) mainView.findViewById(R.id.tv_mail_name);
		tv_mail_pw = (TextView) mainView.findViewById(R.id.tv_mail_pw);
		et_mail_name = (EditText) mainView.findViewById(R.id.et_mail_name);
		et_mail_pw = (EditText) mainView.findViewById(R.id.et_mail_pw);
		iv_mail_name = (ImageView) mainView.findViewById(R.id.iv_mail_name);
		iv_mail_pw = (ImageView) mainView.findViewById(R.id.iv_mail_pw);
		id_bt_cancel = (Button) mainView.findViewById(R.id.id_bt_cancel);
		id_bt_ok = (Button) mainView.findViewById(R.id.id_bt_ok);

		// Each input gets a MatchTextWatcher built with the please_input_right_word message; the
		// instances are not stored here.
		new MatchTextWatcher(activity, et_mail_name, R.string.please_input_right_word);
		new MatchTextWatcher(activity, et_mail_pw, R.string.please_input_right_word);

		tv_title.setText("请输入示范品种名称，以及规模（包括单位）。");
		tv_mail_name.setText("");
		tv_mail_pw.setText("");
		et_mail_name.setHint("请输入名称");
		et_mail_pw.setHint("请输入规模");
		id_bt_ok.setText("确定");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_mail_name:
				et_mail_name.setText("");
				break;
			case R.id.iv_mail_pw:
				et_mail_pw.setText("");
				break;
			case R.id.id_bt_cancel:
				activity.d_sf_type.dismiss();
				break;
			case R.id.id_bt_ok:
				// Both trimmed inputs must be non-empty, so whitespace-only text counts as
				// missing; only a toast is shown and the dialog stays open.
				if (StringUtils.isEmpty(et_mail_pw.getText().toString().trim()) || StringUtils.isEmpty(et_mail_name.getText().toString().trim())) {
					AlertUtils.showToast(activity, R.string.please_input_complete);
					return;
				}

				// Without a network only a toast is shown and the dialog stays open, so the user
				// can retry with the text still in place.
				if (!NetIOUtils.isNetworkAvailable(activity)) {
					AlertUtils.showToast(activity, R.string.alert_dialog_net_fail);
				} else {
					activity.tem_type = et_mail_name.getText().toString().trim();
					activity.tem_scale = et_mail_pw.getText().toString().trim();
					activity.requestEidtInfo();
					activity.d_sf_type.dismiss();
				}
				break;

		}

	}

}

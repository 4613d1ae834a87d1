/*
 * Builds the content of an add-farmer dialog shown by LogUploadActivity2: a name field, a phone
 * field, clear buttons and cancel/OK. OK validates both fields, then AddSimbleFarmerUserTask sends
 * the name and phone. Whatever the outcome, the response closes the activity's d_add_farmer dialog
 * and toasts a message. Only after a successful add does FarmerListTask fetch the farmer list, and
 * its success calls activity.setFarmerList(). The constructor casts its context to
 * LogUploadActivity2, so the view can only be created from that activity.
 */
package com.mellerex.njb.activity.mylog;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerex.njb.R;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.FarmerList;
import com.mellerex.njb.model.requestmodel.AddSimbleFarmerUser;
import com.mellerex.njb.model.requestmodel.BaseRequest;
import com.mellerex.njb.task.AddSimbleFarmerUserTask;
import com.mellerex.njb.task.FarmerListTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.MatchTextWatcher;

public class LogAddFarmerDialog extends LinearLayout implements
		View.OnClickListener {
	LinearLayout mainView;
	
	LogUploadActivity2 activity;
	
	TextView tv_title;
	TextView tv_name;
	TextView tv_phone;
	
	EditText et_name;
	EditText et_phone;
	
	ImageView iv_name;
	ImageView iv_phone;
	
	Button id_bt_cancel;
	Button id_bt_ok;
	
	public LogAddFarmerDialog(Context context) {
		super(context);
		activity = (LogUploadActivity2) context;
		// With this view as the root, inflate attaches the layout and returns this view itself, so
		// mainView is the dialog view.
		mainView = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.njt_band_dialog, this);
		initView();
		setListener();
	}
	private void initView() {
		tv_title = (TextView) mainView.findViewById(R.id.tv_title);
		tv_name = (TextView) mainView.findViewById(R.id.tv_mail_name);
		tv_phone = (TextView) mainView.findViewById(R.id.tv_mail_pw);
		
		et_name = (EditText) mainView.findViewById(R.id.et_mail_name);
		et_phone = (EditText) mainView.findViewById(R.id.et_mail_pw);
		
		iv_name = (ImageView) mainView.findViewById(R.id.iv_mail_name);
		iv_phone = (ImageView) mainView.findViewById(R.id.iv_mail_pw);
		
		id_bt_cancel = (Button) mainView.findViewById(R.id.id_bt_cancel);
		id_bt_ok = (Button) mainView.findViewById(R.id.id_bt_ok);
		
		// The shared dialog layout's labels are replaced here, and the second field is switched to
		// numeric input for the phone number.
		tv_title.setText("添加其他农户");
		tv_name.setText("农户姓名:");
		tv_phone.setText("农户电话:");
		et_phone.setInputType(InputType.TYPE_CLASS_NUMBER);
		
		// The watchers are created for their effect on the fields; no reference to them is kept.
		new MatchTextWatcher(activity, et_name, R.string.please_input_right_word);
		new MatchTextWatcher(activity, et_phone, R.string.please_input_right_word);
	}
	private void setListener() {
		iv_name.setOnClickListener(this);
		iv_phone.setOnClickListener(this);
		id_bt_cancel.setOnClickListener(this);
		id_bt_ok.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_mail_name://清除内容
			et_name.setText("");
			break;
		case R.id.iv_mail_pw://清除内容
			et_phone.setText("");
			break;
		case R.id.id_bt_cancel:// 取消
			activity.d_add_farmer.dismiss();
			break;
		case R.id.id_bt_ok:// 确定
			// Both trimmed fields must be non-empty and the phone must pass Utils.isPhoneNum
			// before any request; a failed check only toasts and leaves the dialog open.
			if(StringUtils.isEmpty(et_name.getText().toString().trim()) || 
					StringUtils.isEmpty(et_phone.getText().toString().trim())	
							) {
				AlertUtils.showToast(activity, "请输入完整");
				return;
			}else if(!Utils.isPhoneNum(activity, et_phone.getText().toString().trim())) {
				AlertUtils.showToast(activity, R.string.str_input_right_phone);
				return;
			}
			requestAddFarmer(et_name.getText().toString().trim(),et_phone.getText().toString().trim());
			break;
		}
	}
	/**
	 * 添加农户
	 */
	private void requestAddFarmer(String name,String number) {
		if (!NetIOUtils.isNetworkAvailable(activity)) {
			Toast.makeText(activity, R.string.alert_dialog_net_fail, Toast.LENGTH_LONG).show();
		} else {
			AddSimbleFarmerUser req = new AddSimbleFarmerUser();
			req.initBaseParams(activity);
			req.userAccount = name ==null ? "":name;
			if (!StringUtils.isEmpty(number)) {
				req.telNo = number;
			}
			AddSimbleFarmerUserTask task = new AddSimbleFarmerUserTask(activity);
			task.setListener(add_listener);
			// Runs asynchronously; add_listener receives the result.
			task.execute(req.toString());	
		}
	}
	private OnTaskStatusListener<BaseResult> add_listener = new OnTaskStatusListener<BaseResult>() {
		@Override
		public void onPreExecute() {
			activity.showProgressDialog("", "");
			// Both buttons are disabled while the request runs, so the user can neither resubmit
			// nor close the dialog mid-request.
			id_bt_cancel.setEnabled(false);
			id_bt_ok.setEnabled(false);
		}
		@Override
		public void onProgressUpdate(Void... values) {
		}
		@Override
		public void onPostExecute(BaseResult t) {
			activity.dismissProgressDialog();
			id_bt_cancel.setEnabled(true);
			id_bt_ok.setEnabled(true);
			// Uses the server's description, or load_info_failed when the response is null or has
			// none.
			String s = t == null || TextUtils.isEmpty(t.responseDesc) ? activity.getString(R.string.load_info_failed)
					: t.responseDesc;
			// The dialog closes on success and failure alike; only success goes on to refresh the
			// farmer list.
			activity.d_add_farmer.dismiss();
			AlertUtils.showToast(activity, s);
			if (Utils.isOK(t)) {
				requestFarmerList();
			}
		}
	};
	/**
	 * 农户列表 任务
	 */
	private void requestFarmerList() {
		if (!NetIOUtils.isNetworkAvailable(activity)) {
			Toast.makeText(activity, R.string.alert_dialog_net_fail, Toast.LENGTH_LONG).show();
		} else {
			// The list request carries only the base parameters.
			BaseRequest requestModel = new BaseRequest();
			requestModel.initBaseParams(activity);
			FarmerListTask farmListTask = new FarmerListTask(activity);
			farmListTask.setListener(farmers_listener);
			farmListTask.execute(new String[] { requestModel.toString() });
		}
		
	}
	/**
	 * 获取农户列表
	 */
	private OnTaskStatusListener<FarmerList> farmers_listener = new OnTaskStatusListener<FarmerList>() {
		@Override
		public void onPreExecute() {
			activity.showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {
			
		}
		@Override
		public void onPostExecute(FarmerList t) {
			activity.dismissProgressDialog();
			// The fetched FarmerList is not passed on; setFarmerList() is called without arguments
			// after a successful response.
			if (Utils.isOK(t)) {
				activity.setFarmerList();
			}
		}
	};
}

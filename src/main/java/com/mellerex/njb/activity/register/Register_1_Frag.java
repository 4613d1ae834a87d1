/*
 * First registration step: takes a phone number, checks it locally, then sends it to the server to
 * test whether it can be registered. The Next button is enabled only while the trimmed input is 11
 * characters long. Tapping it checks for empty input and then phone format, and only then starts
 * FreeFarmerSendPhoneTask. The task listener shows progress, and on status 1 stores the number in
 * the shared RegisteryItem and asks the host activity to advance a step.
 */
package com.mellerex.njb.activity.register;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseFrament;
import com.mellerex.njb.model.FreeFarmerValPhoneReq;
import com.mellerex.njb.model.FreeFarmerValPhoneRes;
import com.mellerex.njb.model.RegisteryItem;
import com.mellerex.njb.task.FreeFarmerSendPhoneTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.MatchTextWatcher;

public class Register_1_Frag extends BaseFrament
{
	private RegisterActivity mActivity;
	private Button bt_next;
	private EditText et_number;
	private ImageView bt_delete;
	/**
	 * Kept in a field because the task callback needs the same number that was sent.
	 */
	private String phoneNum = "";
	private boolean isFinish;
	private RegisteryItem item;

	public static BaseFrament newInstance(RegisteryItem item)
	{
		Register_1_Frag register1Frag = new Register_1_Frag();
		// Shares the activity's record rather than a copy, so the phone number written later is
		// visible to the following steps.
		register1Frag.item = item;
		return register1Frag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Assumes the host is RegisterActivity, since the callback calls its switchFragment.
		mActivity = (RegisterActivity) getActivity();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.register_1_frag, container, false);
		bt_next = (Button) view.findViewById(R.id.btn_next);
		bt_delete = (ImageView) view.findViewById(R.id.bt_delete);
		bt_delete.setOnClickListener(clickListenr);
		// isFinish is true only after a successful submit, so when this view is rebuilt on
		// returning from step 2, Next starts out enabled.
		bt_next.setEnabled(isFinish);
		bt_next.setOnClickListener(clickListenr);
		et_number = (EditText) view.findViewById(R.id.edit_number);
		et_number.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				String content = et_number.getText().toString().trim();
				// Length is the only check here, so "12345678901" enables Next; format is checked
				// later on click.
				if (content.length() == 11)
				{
					bt_next.setEnabled(true);
				}
				else
				{
					bt_next.setEnabled(false);
				}
			}
		});
		new MatchTextWatcher(mActivity, et_number, R.string.please_input_right_word);
		isFinish = false;

		return view;
	}

	private View.OnClickListener clickListenr = new View.OnClickListener() {
		@Override
		public void onClick(View view)
		{
			switch (view.getId())
			{
			case R.id.bt_delete:
				et_number.setText("");
				break;
			case R.id.btn_next:
				phoneNum = et_number.getText().toString().trim();
				// Empty input and bad format each get their own toast, and no request is sent.
				if (StringUtils.isEmpty(phoneNum))
				{
					AlertUtils.showToast(mActivity, R.string.login_phonenum_is_null);
				}
				else if (!Utils.isPhoneNum(mActivity, phoneNum))
				{
					AlertUtils.showToast(mActivity, "手机格式不正确");
				}
				else
				{
					NetStatUtil.onEvent("0760021303", "点击“下一步”按钮（免费注册界面）", null);
					sendRegisterPhone(phoneNum);
				}
				break;
			default:
				break;
			}
		}
	};
	private OnTaskStatusListener<FreeFarmerValPhoneRes> onSendPhoneListener = new OnTaskStatusListener<FreeFarmerValPhoneRes>() {

		@Override
		public void onPreExecute()
		{
			// Disabling Next blocks a second submit while the request runs.
			showProgressDialog("", "");
			bt_next.setEnabled(false);
		}

		@Override
		public void onProgressUpdate(Void... values)
		{

		}

		@Override
		public void onPostExecute(FreeFarmerValPhoneRes result)
		{
			dismissProgressDialog();
			if (Utils.isOK(result))
			{
				// Status 1 advances to step 2 and status 2 reports the number as already
				// registered. Any other status shows no message.
				if (result.statusCode == 1)
				{
					if (item != null)
					{
						item.telnum = phoneNum;
					}
					mActivity.switchFragment(true);
					isFinish = true;
				}
				else if (result.statusCode == 2)
				{
					AlertUtils.showToast(mActivity, "你的手机已经注册！");
				}
			}
			else
			{
				// result may be null here, so the null test must come before reading responseDesc.
				if (result != null && !StringUtils.isEmpty(result.responseDesc))
				{
					AlertUtils.showToast(mActivity, result.responseDesc);
				}
				else
				{
					AlertUtils.showToast(mActivity, "获取注册信息失败，请重试");
				}
			}
			// Re-enabled in every outcome so the user can retry.
			bt_next.setEnabled(true);
		}

	};

	/** 免费注册获取手机号 */
	private void sendRegisterPhone(String userMobile)
	{
		// Without a network only a toast is shown and no task starts.
		if (!NetIOUtils.isNetworkAvailable(mActivity))
		{
			Toast.makeText(mActivity, R.string.alert_dialog_net_fail, Toast.LENGTH_LONG).show();
		}
		else
		{
			FreeFarmerSendPhoneTask sendphoneTask = new FreeFarmerSendPhoneTask(getActivity());
			sendphoneTask.setListener(onSendPhoneListener);
			FreeFarmerValPhoneReq sendPhoneRequestModel = new FreeFarmerValPhoneReq();
			sendPhoneRequestModel.initBaseParams(getActivity());
			sendPhoneRequestModel.mobileNo = userMobile;
			// The request model is sent as its toString() output.
			sendphoneTask.execute(sendPhoneRequestModel.toString());
		}
	}

}

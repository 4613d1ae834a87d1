/*
 * Collects a feedback text from the user and posts it to the comment endpoint in the background.
 * findViews binds the title bar and the input field, setListener attaches one shared click
 * listener to them, and init reads the app's version code once so that each submission can carry
 * it. A tap on the right title button validates the text, builds a UserCommentRequest and runs a
 * CommonRequestTask. That task's listener shows the outcome and closes the screen on success.
 */
package com.mellerex.njb.activity.setting;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.UserCommentRequest;
import com.mellerex.njb.task.CommonRequestTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.MatchTextWatcher;

/**
 * 意见反馈
 */
// 0760020211-点击我-反馈意见-提交
public class AdviceActivity extends BaseTBFragmentAct {

	private ImageView img_back = null;
	private Button bt_commit = null;
	private TextView tv_title = null;
	private EditText et_content = null;
	/**
	 * Stays the empty string when the package lookup in init fails, and is then sent as such.
	 */
	private String versionCode = "";// 版本号
	private PackageInfo info;

	@Override
	public int getContentView() {
		return R.layout.advice_activity;
	}

	@Override
	public void findViews() {
		initTitleView();
		et_content = (EditText) findViewById(R.id.id_et_content);
		new MatchTextWatcher(this, et_content, R.string.please_input_right_word);
	}

	@Override
	public void setListener() {
		// Needs findViews to have run first, because initTitleView is what assigns these three
		// views; otherwise these calls hit null.
		tv_title.setOnClickListener(clickListener);
		img_back.setOnClickListener(clickListener);
		bt_commit.setOnClickListener(clickListener);
	}

	@Override
	public void init() {
		try {
			// Flag 0 asks for no extra package data, since only versionCode is used.
			info = this.getPackageManager().getPackageInfo(getPackageName(), 0);
			versionCode = String.valueOf(info.versionCode);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 点击监听
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.id_img_title_back:
			case R.id.tv_title:
				AdviceActivity.this.onBackPressed();
				break;
			case R.id.id_bt_right:
				// 0760020211-点击我-反馈意见-提交
				NetStatUtil.onEvent("" + "0760020211", "点击我-反馈意见-提交", null);
				// Content is checked for emptiness first and then against the 200-character limit;
				// either failure shows a toast and sends nothing.
				String content = et_content.getText().toString();
				if (StringUtils.isEmpty(content)) {
					AlertUtils.showToast(mActivity, R.string.input_publish_content);
					return;
				}
				if (!StringUtils.isBetweenTheSize(et_content.getText().toString(), 200)) {
					AlertUtils.showToast(mActivity, "内容请限定200字内");
					return;
				}
				// 设置请求参数
				UserCommentRequest rqModel = new UserCommentRequest();
				rqModel.initBaseParams(mActivity);
				UserInfoModel userInfo = getUserInfo();
				// With no logged-in user only location type, content and time are set, so the
				// request goes out without creator, user id, version or client type. parseInt
				// throws NumberFormatException if the stored user id is not numeric.
				if (userInfo != null) {
					rqModel.setCreatorId(userInfo.getUserId());
					// 添加用户ID
					rqModel.setUserId(Integer.parseInt(userInfo.getUserId()));
					rqModel.setCheckVersionCode(versionCode);
					rqModel.setClientType("1");
				}
				rqModel.setLocationType("-1");
				rqModel.setContent(content);
				// Timestamp as 14 digits, year down to seconds, with no separators.
				rqModel.setCreateTime(DateUtils.getDate("yyyyMMddHHmmss"));
				Log.e("意见反馈请求参数:", "" + rqModel.toString());
				CommonRequestTask request = new CommonRequestTask(mActivity);
				request.setOnTaskStatusListener(onTaskListeners);
				// The request body is the model's toString, the same text logged just above.
				request.execute(new String[] { Config.URL_ADDUSERCOMMENT, rqModel.toString() });
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 提交意见的监听
	 */
	private OnTaskStatusListener<BaseResult> onTaskListeners = new OnTaskStatusListener<BaseResult>() {

		@Override
		public void onPreExecute() {
		}

		@Override
		public void onProgressUpdate(Void... values) {

		}

		@Override
		public void onPostExecute(BaseResult result) {
			// Success toasts and finishes. Otherwise the server's responseDesc is shown if
			// present, and a generic network failure message covers a null result or an empty
			// description.
			if (Utils.isOK(result)) {
				AlertUtils.showToast(mActivity, R.string.errcode_success);
				finish();
			} else if (result != null && !StringUtils.isEmpty2(result.responseDesc)) {
				AlertUtils.showToast(mActivity, result.responseDesc);
			} else {
				AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);

			}

		}
	};

	/**
	 * 初始化标题
	 */
	private void initTitleView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		img_back = (ImageView) findViewById(R.id.id_img_title_back);
		bt_commit = (Button) findViewById(R.id.id_bt_right);
		tv_title.setText(R.string.str_advice);
		img_back.setImageResource(R.drawable.btn_back_out_selector);
		bt_commit.setText("提交");
	}
}

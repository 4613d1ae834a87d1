/*
 * Lets the user change the password by entering the old one and the new one twice. findViews binds
 * the fields and a single tip area, and setListener wires a shared click listener plus focus and
 * text watchers that keep that tip current. The submit branch validates input before posting a
 * ModifyRequestModel through CommonRequestTask. The task listener wraps the call in a progress
 * dialog and, on success, stores the new password, calls exitApplication and opens LoginActivity
 * so the user signs in again. All messages go through updateTips, so whichever check ran last owns
 * the tip text.
 */
package com.mellerex.njb.activity.setting;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.LoginActivity;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.requestmodel.ModifyRequestModel;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.CommonRequestTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.CheackCallBack;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.PasswordTextWatcher;
import com.mellerex.njb.util.PasswordUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.MatchTextWatcher;

/**
 * 修改密码
 */
// 0760020205-点击我-修改密码-提交
public class ModifyPWDActivity extends BaseTBFragmentAct {

	private ImageView img_back = null;
	private TextView tv_title = null;
	private Button bt_commit = null;
	private EditText et_older = null;
	private EditText et_newer = null;
	private EditText et_comfirm = null;

	private LinearLayout lay_showPWD = null;
	private ImageView img_showPWD = null;

	/**
	 * Starts false, so the first tap on the show-password row reveals the text; each tap flips it.
	 */
	private boolean isShowPWD = false;
	/**
	 * Container of the single tip line shared by all three fields and all checks.
	 */
	private View mLl_tip;
	private TextView mTv_tip;

	@Override
	public int getContentView() {
		return R.layout.modifypwd_activity;
	}

	@Override
	public void findViews() {

		tv_title = (TextView) findViewById(R.id.tv_title);
		img_back = (ImageView) findViewById(R.id.id_img_title_back);
		bt_commit = (Button) findViewById(R.id.id_bt_right);
		et_older = (EditText) findViewById(R.id.id_et_pwd_older);
		et_newer = (EditText) findViewById(R.id.id_et_pwd_newer);
		et_comfirm = (EditText) findViewById(R.id.id_et_pwd_comfirm);

		new MatchTextWatcher(this, et_older, R.string.please_input_right_word);
		new MatchTextWatcher(this, et_newer, R.string.please_input_right_word);
		new MatchTextWatcher(this, et_comfirm, R.string.please_input_right_word);

		lay_showPWD = (LinearLayout) findViewById(R.id.id_lay_showpwd);
		img_showPWD = (ImageView) findViewById(R.id.id_img_showpwd_checkbox);
		mLl_tip = findViewById(R.id.tv_pwd_tips_LinearLayout);
		mTv_tip = (TextView) findViewById(R.id.tv_pwd_tips);
		tv_title.setText(R.string.str_pwd_modify);
		img_back.setImageResource(R.drawable.btn_back_out_selector);
		bt_commit.setText("提交");
	}

	@Override
	public void setListener() {
		tv_title.setOnClickListener(clickListener);
		img_back.setOnClickListener(clickListener);
		bt_commit.setOnClickListener(clickListener);
		lay_showPWD.setOnClickListener(clickListener);

		// On gaining focus, the trimmed new password is checked with lowerQuest and the
		// requirement tip is shown if it fails; losing focus leaves the tip as it is.
		et_newer.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus && !PasswordUtils.lowerQuest(et_newer.getText().toString().trim()))
					updateTips(getResources().getString(R.string.password_required));
			}
		});
		// The watcher decides when to call showTip or hideTip; hideTip passes the empty string,
		// which updateTips turns into hiding the tip area.
		et_newer.addTextChangedListener(new PasswordTextWatcher(new CheackCallBack() {

			@Override
			public void showTip() {
				updateTips(getResources().getString(R.string.password_required));
			}

			@Override
			public void hideTip() {
				updateTips("");
			}
		}));

		// Same focus check as the new-password field, applied to the confirmation.
		et_comfirm.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus && !PasswordUtils.lowerQuest(et_comfirm.getText().toString().trim()))
					updateTips(getResources().getString(R.string.password_required));
			}
		});
		et_comfirm.addTextChangedListener(new PasswordTextWatcher(new CheackCallBack() {

			@Override
			public void showTip() {
				updateTips(getResources().getString(R.string.password_required));
			}

			@Override
			public void hideTip() {
				updateTips("");
			}
		}));
	}

	@Override
	public void init() {

	}

	/**
	 * 点击实现函数
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.id_img_title_back:
			case R.id.tv_title:
				ModifyPWDActivity.this.onBackPressed();
				break;
			case R.id.id_bt_right:
				// 0760020205-点击我-修改密码-提交
				NetStatUtil.onEvent("0760020205", "点击我-修改密码-提交", null);
				// isEmptyInputWord returns true only when all three fields are filled and new
				// equals confirm; on false it has already set the tip, so the branch just ends.
				if (isEmptyInputWord()) {
					// 判断原来密码的长度
					if (!StringUtils.isBetweenTheSize(et_older.getText().toString(), 30)) {
						updateTips("原密码请限定30字内");
						return;
					}
					if (!PasswordUtils.lowerQuest(et_newer.getText().toString()))
					{
						updateTips(getResources().getString(R.string.password_required));
						return;
					}
					if (!PasswordUtils.lowerQuest(et_comfirm.getText().toString()))
					{
						updateTips(getResources().getString(R.string.password_required));
						return;
					}
					// Base params, account and token are filled from the activity before the
					// passwords; only old and new are sent, and the confirmation is checked
					// locally.
					ModifyRequestModel model = new ModifyRequestModel();
					model.initBaseParams(mActivity);
					model.initAccount(mActivity);
					model.initToken(mActivity);
					model.setOldPassword(et_older.getText().toString());
					model.setNewPassword(et_newer.getText().toString());
					CommonRequestTask commonTask = new CommonRequestTask(mActivity);
					commonTask.setOnTaskStatusListener(taskListener);
					commonTask.execute(Config.URL_MODIFY_PWD, model.toString());
				}
				break;
			case R.id.id_lay_showpwd:
				// Shown mode sets the visible-password variation on all three fields, hidden mode
				// restores the masked text class, and the checkbox image follows the state.
				isShowPWD = !isShowPWD;
				if (isShowPWD) {
					img_showPWD.setBackgroundResource(R.drawable.checkbox_select);
					et_older.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					et_newer.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					et_comfirm.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				} else {
					img_showPWD.setBackgroundResource(R.drawable.checkbox_noselect);
					et_older.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					et_newer.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					et_comfirm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 返回结果
	 */
	private OnTaskStatusListener<BaseResult> taskListener = new OnTaskStatusListener<BaseResult>() {

		@Override
		public void onPreExecute() {
			// Dismissed at the end of onPostExecute on every branch.
			showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {

		}

		@Override
		public void onPostExecute(BaseResult result) {
			// On success the new text is still read from et_newer after onBackPressed and
			// exitApplication, since the view object stays referenced by this field.
			if (Utils.isOK(result)) {
				AlertUtils.showToast(mActivity, "修改密码成功");
				ModifyPWDActivity.this.onBackPressed();

				Utils.exitApplication(mActivity);
				// 重新保存密码
				StorageFactory.getInstance().getSharedPreference(mActivity).saveString("user_pwd", et_newer.getText().toString());
				// 修改密码后重新登录
				Intent intent = new Intent();
				intent.setClass(mActivity, LoginActivity.class);
				startActivity(intent);

			} else if (result != null && !StringUtils.isEmpty2(result.responseDesc)) {
				AlertUtils.showToast(mActivity, result.responseDesc);
			} else {
				AlertUtils.showToast(mActivity, "修改密码失败，请稍后重试");
			}
			dismissProgressDialog();
		}
	};

	private void updateTips(String tip) {
		// Any non-empty tip shows the area; the empty string, used by hideTip, makes it INVISIBLE
		// so the layout keeps its space.
		if (tip.length() >= 1) {
			mLl_tip.setVisibility(View.VISIBLE);
		} else {
			mLl_tip.setVisibility(View.INVISIBLE);
		}
		mTv_tip.setText(tip);
	}

	/**
	 * 判断输入
	 * 
	 * @return true 均非空且新密码与确认密码一致 false 否
	 */
	private boolean isEmptyInputWord() {
		String strOld = et_older.getText().toString();
		String strNew = et_newer.getText().toString();
		String strComfirm = et_comfirm.getText().toString();
		// 原密码
		if (strOld == null || StringUtils.isEmpty(strOld)) {
			updateTips(getResources().getString(R.string.str_pwd_error));
			return false;
		}
		// 新密码
		if (strNew == null || StringUtils.isEmpty(strNew)) {
			updateTips(getResources().getString(R.string.str_pwd_error));
			return false;
		}
		// 确认密码
		if (strComfirm == null || StringUtils.isEmpty(strComfirm)) {
			updateTips(getResources().getString(R.string.str_pwd_error));
			return false;
		}
		// 比较新密码与确认密码
		if (!strNew.equals(strComfirm)) {
			updateTips(getResources().getString(R.string.str_not_same));
			return false;
		}
		return true;
	}

}

/*
 * Confirms a virtual goods exchange: it shows the GoodsQueryByIdResult passed under the extra
 * result, takes a mobile number, and submits user id, goods id and that number through
 * SubmitCashInfoTask. init reads the goods from the intent and the user id from stored user info.
 * The submit listener maps the server's result string to a toast and closes the screen only on
 * success.
 */
package com.mellerex.njb.activity.Integral_mall;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.GoodsQueryByIdResult;
import com.mellerex.njb.model.requestmodel.SubmitCashInfoReq;
import com.mellerex.njb.model.requestmodel.SubmitCashInfoResult;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.SubmitCashInfoTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.SoftReferenceImageView;

/**
 * 虚物兑换详情界面
 */
public class VirtualExchangeAct extends BaseTBFragmentAct implements View.OnClickListener{

	private ImageView img_back = null;
	private TextView tv_title = null;
	
	private SoftReferenceImageView iv_pic;
	private TextView tv_commodity_name;
	private TextView tv_jifen_num;
	private EditText et_phone;
	private Button bt_commit;
	private TextView tv_remark;
	private LinearLayout ll_remark;
	
	private GoodsQueryByIdResult model;
	/**
	 * These stay 0 when the extra or the stored user info is missing, and are sent as they are.
	 */
	public int userId = 0;
	public int goodsId = 0;
	public String cashMobile = "";
	
	private UserInfoModel usInfoModel;
	
	/**
	 * Shared by every submit. Any outcome other than success leaves the screen open so the user
	 * can retry, and a result string not listed here shows no toast at all.
	 */
	private OnTaskStatusListener submitCashInfoListener = new OnTaskStatusListener<SubmitCashInfoResult>() {
		
		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
		}
		
		@Override
		public void onProgressUpdate(Void... values) {
		}
		
		@Override
		public void onPostExecute(SubmitCashInfoResult t) {
			dismissProgressDialog();
			if (t == null || !Utils.isOK(t)) {
				AlertUtils.showToast(mActivity, "兑换失败");
				return;
			} else {
				if (StringUtils.isEmpty(t.result)) {
					AlertUtils.showToast(mActivity, "兑换失败");
				}else if ("success".equals(t.result)) {
					AlertUtils.showToast(mActivity, "兑换成功");
					finish();
				}else if ("fail".equals(t.result)) {
					AlertUtils.showToast(mActivity, "数据异常");
				}else if ("user_message_lack".equals(t.result)) {
					AlertUtils.showToast(mActivity, "用户信息缺失");
				}else if ("moneyLow".equals(t.result)) {
					AlertUtils.showToast(mActivity, "积分不足");
				}else if ("goodsno".equals(t.result)) {
					AlertUtils.showToast(mActivity, "物品已兑换完");
				}
			}
		}
	};

	@Override
	public int getContentView() {
		return R.layout.act_virtualexchange;
	}

	@Override
	public void findViews() {
		img_back = (ImageView) findViewById(R.id.id_img_title_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		
		iv_pic = (SoftReferenceImageView) findViewById(R.id.iv_pic);
		tv_commodity_name = (TextView) findViewById(R.id.tv_commodity_name);
		tv_jifen_num = (TextView) findViewById(R.id.tv_jifen_num);
		et_phone = (EditText) findViewById(R.id.et_phone);
		bt_commit = (Button) findViewById(R.id.bt_commit);
		tv_remark = (TextView) findViewById(R.id.tv_remark);
		ll_remark = (LinearLayout) findViewById(R.id.ll_remark);
	}

	@Override
	public void setListener() {
		img_back.setOnClickListener(this);
		tv_title.setOnClickListener(this);
		et_phone.setOnClickListener(this);
		bt_commit.setOnClickListener(this);
	}

	@Override
	public void init() {
		tv_title.setText("兑换");
		model = (GoodsQueryByIdResult) getIntent().getSerializableExtra("result");
		if (model != null) {
			setData(model);
			goodsId = model.id;
		}
		// User info is read from shared preferences under the key "userinfo".
		usInfoModel = StorageFactory.getInstance().getSharedPreference(mActivity)
				.getDao("userinfo", com.mellerex.njb.model.UserInfoModel.class);
		if (usInfoModel != null) {
			// getUserId is parsed as an int, so a non-numeric value throws NumberFormatException
			// here.
			userId = Integer.parseInt(usInfoModel.getUserId());
		}
	}
	
	public void setData(GoodsQueryByIdResult model){
		if(!StringUtils.isEmpty(model.picture)){
			// Drops everything up to and including the first slash before adding the
			// Config.ACTIVITY_WEATHER_URL prefix, so "upload/a.png" becomes "a.png"; with no slash
			// indexOf returns -1 and the whole path is kept.
			String toUrl = model.picture.substring(model.picture.indexOf("/") + 1, model.picture.length());
			iv_pic.setImageUrlAndSaveLocal(Config.ACTIVITY_WEATHER_URL
					+ toUrl, true, ImageView.ScaleType.CENTER_CROP);
		}
		// The remark row is shown only when a remark exists, and gets a "备注 : " prefix.
		if(StringUtils.isEmpty(model.remark)){
			ll_remark.setVisibility(View.GONE);
			tv_remark.setText("");
		}else {
			ll_remark.setVisibility(View.VISIBLE);
			tv_remark.setText("备注 : "+ model.remark);
		}
		
		tv_commodity_name.setText(model.name);
		// price is joined directly to priceUnit with no space between them.
		tv_jifen_num.setText(model.price + model.priceUnit);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title:
		case R.id.id_img_title_back:
			mActivity.finish();
			break;
		
		case R.id.bt_commit:
			cashMobile = et_phone.getText().toString().trim();
			// The checks run in order: empty, then isPhoneNum, then length. A 12-character input
			// that passes isPhoneNum is still rejected by the length check.
			if (StringUtils.isEmpty(cashMobile)) {
				AlertUtils.showToast(mActivity, "请输入手机号");
			}else if(!Utils.isPhoneNum(mActivity, cashMobile)) {
            	AlertUtils.showToast(mActivity, "手机格式不正确");
            }else if(11 != cashMobile.length()) {
            	AlertUtils.showToast(mActivity, "手机格式不正确");
            } else {
            	submitCashInfo();
			}
			break;
		
		}
	}
	
	public void submitCashInfo() {
		// Fields are copied before initBaseParams runs. The task executes with the request's
		// string form and reports to submitCashInfoListener.
		SubmitCashInfoReq req = new SubmitCashInfoReq();
		req.userId = userId;
		req.goodsId = goodsId;
		req.cashMobile= cashMobile;
		req.initBaseParams(mActivity);
		SubmitCashInfoTask task = new SubmitCashInfoTask(mActivity);
		task.setListener(submitCashInfoListener);
		task.execute(req.toString());
	}
}

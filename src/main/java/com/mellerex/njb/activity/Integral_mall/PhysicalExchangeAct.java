/*
 * A form for exchanging points for a physical item. init takes the item from the "result" intent
 * extra, displays it, and reads the user id from stored user info. The user enters a name and
 * phone, picks a region in a dialog and types an address. The commit click checks these in a fixed
 * order and stops at the first failure with a toast. submitCashInfo copies the public fields into
 * a request and runs the task, and submitCashInfoListener maps the server's result code to a
 * message. The screen finishes only when the exchange succeeds.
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
import com.mellerex.njb.view.RegionSelectionDialog;
import com.mellerex.njb.view.SoftReferenceImageView;

/**
 *兑换界面
 */
public class PhysicalExchangeAct extends BaseTBFragmentAct implements View.OnClickListener{
	private ImageView img_back = null;
	private TextView tv_title = null;
	
	private EditText et_consignee_name, et_phone_number, et_address;
	private TextView tv_commodity_name,tv_jifen_num;
	private LinearLayout ll_seat_of_loc, ll_remark;
	private TextView tv_remark, tv_seat_of_loc;
	private ImageView iv_seat_of_loc;
	private SoftReferenceImageView iv_pic;
	private Button bt_commit;
	private GoodsQueryByIdResult model;
	private UserInfoModel usInfoModel;
	/**
	 * These public fields carry state between steps: init fills userId and goodsId, the region
	 * dialog fills location, the commit click fills the text fields, and submitCashInfo reads them
	 * all.
	 */
	public int userId = 0;
	public int goodsId = 0;
	public String cashMobile = "";
	public String recipient = "";
	/**
	 * -1 means no region chosen yet; the commit check rejects it.
	 */
	public int location = -1;
	public String address = "";
	/**
	 * Shows the progress dialog while the request runs and dismisses it on completion, then picks
	 * a toast from the result code.
	 */
	private OnTaskStatusListener submitCashInfoListener = new OnTaskStatusListener<SubmitCashInfoResult>() {

		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... arg0) {

		}

		@Override
		public void onPostExecute(SubmitCashInfoResult t) {
			dismissProgressDialog();
			if(t != null && Utils.isOK(t)) {
				// An OK response with an empty result still counts as a failure.
				if(StringUtils.isEmpty(t.result)) {
					AlertUtils.showToast(mActivity, "兑换失败");
				} else if ("success".equals(t.result)) {
					AlertUtils.showToast(mActivity, "兑换成功");
					finish();
				} else if ("fail".equals(t.result)) {
					AlertUtils.showToast(mActivity, "数据异常");
				} else if ("user_message_lack".equals(t.result)) {
					AlertUtils.showToast(mActivity, "用户信息缺失");
				} else if ("moneyLow".equals(t.result)) {
					AlertUtils.showToast(mActivity, "积分不足");
				} else if ("goodsno".equals(t.result)) {
					// A result string that matches none of these codes shows no toast and leaves
					// the screen open.
					AlertUtils.showToast(mActivity, "物品已兑换完");
				}
			} else {
				AlertUtils.showToast(mActivity, "兑换失败");
			}
		}
	};
	
	@Override
	public int getContentView() {
		return R.layout.act_physicalexchange;
	}

	@Override
	public void findViews() {
		img_back = (ImageView) findViewById(R.id.id_img_title_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		
		tv_remark = (TextView) findViewById(R.id.tv_remark);
		ll_remark = (LinearLayout) findViewById(R.id.ll_remark);
		iv_pic = (SoftReferenceImageView) findViewById(R.id.iv_pic);
		tv_commodity_name = (TextView) findViewById(R.id.tv_commodity_name);
		tv_jifen_num = (TextView) findViewById(R.id.tv_jifen_num);
		et_consignee_name = (EditText)findViewById(R.id.et_consignee_name);
		et_phone_number = (EditText) findViewById(R.id.et_phone_number);
		ll_seat_of_loc =(LinearLayout) findViewById(R.id.ll_seat_of_loc);
		tv_seat_of_loc = (TextView) findViewById(R.id.tv_seat_of_loc);
		iv_seat_of_loc = (ImageView) findViewById(R.id.iv_seat_of_loc);
		et_address = (EditText) findViewById(R.id.et_address);
		bt_commit = (Button) findViewById(R.id.bt_commit);
	}

	@Override
	public void setListener() {
		img_back.setOnClickListener(this);
		tv_title.setOnClickListener(this);
		ll_seat_of_loc.setOnClickListener(this);
		tv_seat_of_loc.setOnClickListener(this);
		iv_seat_of_loc.setOnClickListener(this);
		bt_commit.setOnClickListener(this);
	}

	@Override
	public void init() {
		tv_title.setText("兑换");
		// Without the extra, no item is displayed and goodsId stays 0.
		model = (GoodsQueryByIdResult) getIntent().getSerializableExtra("result");
		if (model != null) {
			setData(model);
			goodsId = model.id;
		}
		usInfoModel = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("userinfo", UserInfoModel.class);
		if(usInfoModel != null){
			// parseInt throws NumberFormatException if the stored id is null or not numeric; userId then stays 0.
			try {
				userId = Integer.parseInt(usInfoModel.getUserId());
			} catch (NumberFormatException e) {
				userId = 0;
			}
		}
	}
	
	/**
	 * 显示商品数据
	 */
	public void setData(GoodsQueryByIdResult model){
		if (!StringUtils.isEmpty(model.picture)) {
			// Drops everything up to and including the first "/", e.g. "img/a.png" becomes
			// "a.png"; with no slash, indexOf returns -1 and the whole string is kept.
			String substring = model.picture.substring(model.picture.indexOf("/") + 1, model.picture.length());
			iv_pic.setImageUrlAndSaveLocal(Config.ACTIVITY_WEATHER_URL + substring, true, ImageView.ScaleType.CENTER_CROP);	
		}
		// The remark row is shown only when there is a remark, and its text is cleared when there
		// is none.
		if (!StringUtils.isEmpty(model.remark)) {
			ll_remark.setVisibility(View.VISIBLE);
			tv_remark.setText("备注 : " + model.remark);
		}else {
			ll_remark.setVisibility(View.GONE);
			tv_remark.setText("");
		}
		tv_commodity_name.setText(model.name);
		tv_jifen_num.setText(model.price + model.priceUnit);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_img_title_back:
		case R.id.tv_title:
			mActivity.finish();
			break;
		case R.id.ll_seat_of_loc:
		case R.id.tv_seat_of_loc:
		case R.id.iv_seat_of_loc:
			// A new dialog is made on each tap; its callback sets both the shown region text and
			// the location id sent on submit.
			RegionSelectionDialog dialog = new RegionSelectionDialog(mActivity);
			dialog.setOnAlertClickListener(new RegionSelectionDialog.OnAlertClickListener() {
                @Override
                public void onAlerClick(String string, int locationId) {
                	tv_seat_of_loc.setText(string);
                	location = locationId;
                }
            });
            dialog.show();
			break;
		case R.id.bt_commit:
			// Inputs are trimmed, so input made only of spaces counts as empty.
			cashMobile = et_phone_number.getText().toString().trim();
			recipient = et_consignee_name.getText().toString().trim();
			address = et_address.getText().toString().trim();
			// Checks run in order: name, phone present, phone format, phone length, region,
			// address. Each failure toasts and exits the switch, so nothing is submitted.
			if(StringUtils.isEmpty(recipient)) {
				AlertUtils.showToast(mActivity, "请输入收货人姓名");
				break;
			}
			if (StringUtils.isEmpty(cashMobile)) {
				AlertUtils.showToast(mActivity,"请输入手机号");
				break;
			}
			if (!Utils.isPhoneNum(mActivity, cashMobile)) {
				AlertUtils.showToast(mActivity,"手机格式不正确");
				break;
			}
			// Besides Utils.isPhoneNum, the number must be exactly 11 characters after trimming.
			if (11 != cashMobile.length()) {
				AlertUtils.showToast(mActivity, "手机格式不正确");
				break;
			}
			if (-1 == location) {
				AlertUtils.showToast(mActivity, "请选择所在地");
				break;
			}
			if (StringUtils.isEmpty(address)) {
				AlertUtils.showToast(mActivity, "请输入详细地址");
				break;
			}
			submitCashInfo();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 提交信息
	 */
	public void submitCashInfo(){
		// Copies the validated form state into a new request; each submit builds a fresh request
		// and task.
		SubmitCashInfoReq req = new SubmitCashInfoReq();
		req.userId = userId;
		req.goodsId = goodsId;
		req.cashMobile = cashMobile;
		req.recipient = recipient;
		req.locationId = location;
		req.address = address;
		req.initBaseParams(mActivity);
		SubmitCashInfoTask task = new SubmitCashInfoTask(mActivity);
		task.setListener(submitCashInfoListener);
		task.execute(req.toString());
	}
}

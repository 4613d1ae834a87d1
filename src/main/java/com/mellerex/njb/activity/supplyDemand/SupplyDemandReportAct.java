/*
 * Collects a report against a supply-demand item or an album and sends it to the server. Checking
 * a reason radio button highlights it, stores a reason code "1"–"6" in reportText and reveals the
 * supplementary text area, whose counter shows the typed length against 50. Submitting checks the
 * network, builds a BaseCollectionAndReportReq from the intent's item id, type, text and reason,
 * and runs BaseCollectionAndReportTask. The result listener shows a toast for the outcome and
 * closes the screen in every case.
 */
package com.mellerex.njb.activity.supplyDemand;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.requestmodel.BaseCollectionAndReportReq;
import com.mellerex.njb.task.BaseCollectionAndReportTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;

public class SupplyDemandReportAct extends BaseTBFragmentAct {
	private RadioGroup rgReportReasons;// 投诉原因
	private RadioButton rbCheat;// 涉嫌欺诈
	private RadioButton rbPornographic;// 淫秽色情
	private RadioButton rbPoliticalRumor;// 政治谣言
	private RadioButton rbInducedSharing;// 诱导分享
	private RadioButton rbMaliciousMarketin;// 恶意营销
	private RadioButton rbOther;// 其它
	private EditText etSupplementReason;// 补充原因
	private TextView tvMaxLength;// 字数计数
	private Button btnReportSubmit;// 提交
	private LinearLayout ll_supplementReason;//补充原因
	
	
	/**
	 * The id is read from the "jiangxi_supply_demand_id" extra and defaults to 0 when that extra
	 * is absent.
	 */
	private int itemId;// 举报对象id
	/**
	 * This stays null until some reason has been checked.
	 */
	private String reportText;//投诉的类型
	/**
	 * When this equals "album", the request's businessType becomes "album" instead of
	 * "supplydemand".
	 */
	String type ;
	final String TYPE_ALBUMS = "album";
	@Override
	public int getContentView() {
		return R.layout.supply_demand_report_act;
	}

	@Override
	public void findViews() {
		rgReportReasons = (RadioGroup) findViewById(R.id.rg_selectReportReasons);
		rbCheat = (RadioButton) findViewById(R.id.rb_cheat);//涉嫌欺诈
		rbPornographic = (RadioButton) findViewById(R.id.rb_pornographic);//淫秽色情
		rbPoliticalRumor = (RadioButton) findViewById(R.id.rb_politicalRumor);//政治谣言
		rbInducedSharing = (RadioButton) findViewById(R.id.rb_inducedSharing);//诱导分享
		rbMaliciousMarketin = (RadioButton) findViewById(R.id.rb_maliciousMarketin);//恶意营销
		rbOther = (RadioButton) findViewById(R.id.rb_other);//其它
		etSupplementReason = (EditText) findViewById(R.id.et_supplementReason);//补充原因
		tvMaxLength = (TextView) findViewById(R.id.tv_maxlength);
		btnReportSubmit = (Button) findViewById(R.id.btn_reportSubmit);//提交
		ll_supplementReason = (LinearLayout) findViewById(R.id.ll_supplementReason);

	}

	@Override
	public void setListener() {
		rgReportReasons.setOnCheckedChangeListener(reportCheckedChange);
		btnReportSubmit.setOnClickListener(submitOnClick);
		
		// 监听补充原因文本输入框
		etSupplementReason.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The counter shows the current length over 50; for example, 12 characters display
				// "12/50".
				tvMaxLength.setText(etSupplementReason.getText().length()
						+ "/50");
			}

		});
	}

	@Override
	public void init() {
		tv_title.setText(R.string.supply_demand_resport);
		id_bt_right.setVisibility(View.GONE);
		itemId = getIntent().getIntExtra("jiangxi_supply_demand_id", 0);
		type = getIntent().getStringExtra("type");

	}

	/**
	 * 投诉选择监听
	 */
	private RadioGroup.OnCheckedChangeListener reportCheckedChange = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkId) {
			// Each radio id maps to a position from 1 to 6; any other id changes nothing.
			switch (checkId) {
			case R.id.rb_cheat:// 涉嫌欺诈
				setRadioBg(1);
				break;
			case R.id.rb_pornographic:// 淫秽色情
				setRadioBg(2);
				break;
			case R.id.rb_politicalRumor:// 政治谣言
				setRadioBg(3);
				break;
			case R.id.rb_inducedSharing:// 诱导分享
				setRadioBg(4);
				break;
			case R.id.rb_maliciousMarketin:// 恶意营销
				setRadioBg(5);
				break;
			case R.id.rb_other:// 其它
				setRadioBg(6);
				break;

			default:
				break;
			}

		}
	};

	/**
	 * 提交点击
	 */
	private View.OnClickListener submitOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			doReportSupplyDemand();
		}
	};
	/**
	 * 设置背景色
	 * @param postion 背景色位置
	 */
	private void setRadioBg(int postion) {
		// Every button is reset to white first, so only the chosen one stays green.
		rbCheat.setBackgroundResource(R.color.white);
		rbPornographic.setBackgroundResource(R.color.white);
		rbPoliticalRumor.setBackgroundResource(R.color.white);
		rbInducedSharing.setBackgroundResource(R.color.white);
		rbMaliciousMarketin.setBackgroundResource(R.color.white);
		rbOther.setBackgroundResource(R.color.white);

		switch (postion) {
		case 1://涉嫌欺诈
			reportText = "1";
			rbCheat.setBackgroundResource(R.color.top_bar_green);
			break;
			
		case 2:// 淫秽色情
			reportText = "2";
			rbPornographic.setBackgroundResource(R.color.top_bar_green);
			break;
			
		case 3://政治谣言
			reportText = "3";
			rbPoliticalRumor.setBackgroundResource(R.color.top_bar_green);
			break;
			
		case 4://诱导分享
			reportText = "4";
			rbInducedSharing.setBackgroundResource(R.color.top_bar_green);
			break;
			
		case 5://恶意营销
			reportText = "5";
			rbMaliciousMarketin.setBackgroundResource(R.color.top_bar_green);
			break;
			
		case 6://其它
			reportText = "6";
			rbOther.setBackgroundResource(R.color.top_bar_green);
			break;

		default:
			break;
		}
		// The supplementary area is shown after any call, whichever position was passed.
		ll_supplementReason.setVisibility(View.VISIBLE);

	}
	
	
	/** 提交举报事件 */
	private void doReportSupplyDemand() {
		if(!NetIOUtils.isNetworkAvailable(mActivity)){
			AlertUtils.showToast(mActivity, R.string.no_network);
			return;
		}
		
		//封装请求数据
		BaseCollectionAndReportReq req = new BaseCollectionAndReportReq() ;
		req.initBaseParams(mActivity);
		req.userId =  getUserInfo().getUserId();
		req.businessId = itemId;
		// Content is left unset when the text is empty.
		if(!StringUtils.isEmpty(etSupplementReason.getText().toString())){
			req.content = etSupplementReason.getText().toString();
		}
		req.businessType = "supplydemand";
		// businessType defaults to "supplydemand" and switches only for the exact type "album".
		if(!StringUtils.isEmpty(type)&&TYPE_ALBUMS.equals(type)){
			req.businessType = "album";
		}
		req.operationType = "report";
		req.reportType = reportText;
		//执行举报任务
		BaseCollectionAndReportTask task = new BaseCollectionAndReportTask(mActivity);
		task.setListener(resultListener);
		// The request is passed to the task as its toString form.
		task.execute(req.toString());
	}
	
	
	/**举报结果监听*/
	private OnTaskStatusListener<BaseResult> resultListener = new OnTaskStatusListener<BaseResult>() {
		
		@Override
		public void onProgressUpdate(Void... values) {
		}
		
		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
		}
		
		@Override
		public void onPostExecute(BaseResult result) {
			dismissProgressDialog();
			// There are three outcomes: OK means success; a null result means failure; any other
			// non-OK result is reported as already reported. The screen finishes after each.
			if(Utils.isOK(result)){
				AlertUtils.showToast(mActivity, "举报成功");
			}else if(result == null){
				AlertUtils.showToast(mActivity, "举报失败，请稍后重试！");
			}else{
				AlertUtils.showToast(mActivity, "已经举报该供求信息记录");
			}
			finish();
		}
	};
}

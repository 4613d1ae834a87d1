/*
 * Loads the current user's expert profile from the server, fills the introduction, profession,
 * service area and honor fields, and sends the edited profile back when the right title button is
 * clicked. init reads the user id and location from the stored "userinfo" record before the fetch
 * starts. Choices from the profession and area picker screens arrive as intent extras, which
 * initView reads according to checkedType. The fetch also saves profession ids to shared
 * preferences, so a later submit without a new selection can resend them. Both network calls run
 * as tasks whose listeners show and dismiss a progress dialog.
 */
package com.mellerex.njb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.ExpertDetailRes;
import com.mellerex.njb.model.ExpertItemVo;
import com.mellerex.njb.model.ProfessionVo;
import com.mellerex.njb.model.SkillVo;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.ExpertDetailReq;
import com.mellerex.njb.model.requestmodel.UpdateExpertDetailReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.ExpertDetailTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.UpdateExpertDetailTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.MatchTextWatcher;

import java.util.ArrayList;
import java.util.List;

public class MineExpertMsgAct extends BaseTBFragmentAct implements
		View.OnClickListener {
	private LinearLayout ll_major_type;// 专业类别
	private TextView tv_major_type;
	private LinearLayout ll_service_area;// 服务区域
	private TextView tv_service_area;
	private LinearLayout ll_experts_titles;// 专家荣誉
	private EditText et_experts_titles;
	private EditText et_expert_msg;
	/**
	 * 1 means the extras carry a profession selection and 2 a service area; any other value leaves
	 * the fields unchanged.
	 */
	private int checkedType;
	private String proName;
	private String cityName;
	private String areaName;
	private String serviceArea;
	private String honor;
	private StringBuffer sbPro;
	private String showProfessionName;
	/**
	 * Holds the list the server returned. checkedProfessionList holds the user's new picks and
	 * takes priority on submit.
	 */
	private List<ProfessionVo> professionList = new ArrayList<ProfessionVo>();
	private List<SkillVo> skillList = new ArrayList<SkillVo>();
	private List<ProfessionVo> checkedProfessionList = new ArrayList<ProfessionVo>();
	private LinearLayout ll_major_list;// 专业类别列表
	private TextView tv_major_list;
	private ProfessionVo professionVo;// 专业实体
	private String professionIds;
	/**
	 * Profession ids kept as strings. The fetch fills it and saves it under
	 * "save_expert_profession", and on submit it may be replaced by the stored copy.
	 */
	private List<String> professionIdList = new ArrayList<String>();
	private String professionName;
	private String skillName;
	private UserInfoModel userInfo;
	private int userId;
	private int locationId;
	private SkillVo skillVo;
	private ExpertItemVo expertItemVo;

	@Override
	public int getContentView() {
		return R.layout.show_edit_expert_info;
	}

	@Override
	public void findViews() {
		et_expert_msg = (EditText) findViewById(R.id.et_expert_msg);
		new MatchTextWatcher(this, et_expert_msg,
				R.string.please_input_right_word);
		tv_major_type = (TextView) findViewById(R.id.tv_major_type);
		tv_service_area = (TextView) findViewById(R.id.tv_service_area);
		et_experts_titles = (EditText) findViewById(R.id.et_experts_titles);
		ll_major_type = (LinearLayout) findViewById(R.id.ll_major_type);
		ll_major_list = (LinearLayout) findViewById(R.id.ll_major_list);
		tv_major_list = (TextView) findViewById(R.id.tv_major_list);
		ll_service_area = (LinearLayout) findViewById(R.id.ll_service_area);
		ll_experts_titles = (LinearLayout) findViewById(R.id.ll_experts_titles);
	}

	@Override
	public void init() {
		tv_title.setText("专家信息");
		id_bt_right.setText("提交");

		initView();
		userInfo = StorageFactory.getInstance()
				.getSharedPreference(MineExpertMsgAct.this)
				.getDao("userinfo", UserInfoModel.class);
		// Without stored user info, userId and locationId stay 0 and the requests send userId 0.
		// getUserId must be a numeric string, because Integer.parseInt throws otherwise.
		if (userInfo != null) {
			userId = Integer.parseInt(userInfo.getUserId());
			locationId = userInfo.getLocationId();
		}
		// initView has already applied any launch extras. When the fetch completes, its non-empty
		// values are written over the same fields.
		requestExpertMsg();
	}
	
	/**
	 * Picker screens return by starting this activity again; initView reads the new intent.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if(intent != null) {
			setIntent(intent);
			initView();
		}
	}

	private void initView() {
		// 获取上一个页面的跳转数据
		Bundle b = getIntent().getExtras();
		if (b != null) {
			checkedType = b.getInt("checkedType");
			proName = b.getString("proName");
			cityName = b.getString("cityName");
			areaName = b.getString("areaName");
			Log.e("MineExpertMsgAct", "服务区域==" + proName + "-" + cityName + "-"
					+ areaName + "checkedType" + checkedType);
			// checkedProfessionList is replaced only when the key is present, so an intent without
			// it keeps the earlier selection.
			if (b.containsKey("checkedProfessionList")) {
				checkedProfessionList = (ArrayList<ProfessionVo>) b
						.getSerializable("checkedProfessionList");
			}
			if (checkedType == 1) {// 专家专业
				if (checkedProfessionList != null
						&& checkedProfessionList.size() > 0) {
					ll_major_list.setVisibility(View.VISIBLE);
					Log.e("MineExpertMsgAct", "checkedProfessionList大小=="
							+ checkedProfessionList.size());
					sbPro = new StringBuffer();
					// Each name is followed by a space, e.g. "A" and "B" give "A B ".
					for (int i = 0; i < checkedProfessionList.size(); i++) {
						professionName = checkedProfessionList.get(i).name;
						sbPro.append(professionName + " ");
					}
					showProfessionName = sbPro.toString();
					tv_major_list.setText(showProfessionName);
				} else {
					ll_major_list.setVisibility(View.GONE);
				}

			} else if (checkedType == 2) {// 服务区域
				// The most specific level present decides the result. With an area, all three
				// parts are joined without separators (province "P", city "C", area "A" give
				// "PCA"). Without an area it is province plus city, and with only a province it is
				// the province alone. If none is present, serviceArea keeps its earlier value.
				if (areaName != null && areaName.length() > 0) {
					serviceArea = proName.toString() + cityName.toString()
							+ areaName.toString();
				} else if (cityName != null && cityName.length() > 0) {
					serviceArea = proName.toString() + cityName.toString();
				} else if (proName != null && proName.length() > 0) {
					serviceArea = proName.toString();
				}
				Log.e("MineExpertMsgAct", "服务区域==" + serviceArea);
				if (!StringUtils.isEmpty(serviceArea)) {
					tv_service_area.setText(serviceArea);
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void setListener() {
		// 选择专家专业类型
		ll_major_type.setOnClickListener(this);
		ll_service_area.setOnClickListener(this);
		ll_experts_titles.setOnClickListener(this);
		id_bt_right.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_bt_right:// 提交专家个人信息
			// The trimmed introduction must pass the 500 limit of StringUtils.isBetweenTheSize.
			// Otherwise a toast is shown and nothing is sent.
			if (!StringUtils.isBetweenTheSize(et_expert_msg.getText()
					.toString().trim(), 500)) {
				AlertUtils.showToast(mActivity, "专家简介内容请限定500字内");
			} else {
				updateExpertMsg();
			}
			break;

		case R.id.ll_major_type:// 处理专业类型
			Intent proIntent = new Intent();
			Bundle proBundle = new Bundle();
			proBundle.putString("type", "profession");
			// The picker receives the location id from the user info, or 0 if there was none.
			proBundle.putInt("locationId", locationId);
			proIntent.putExtras(proBundle);
			proIntent.setClass(mActivity, ExpertSkillOrProfessionAct.class);
			startActivity(proIntent);
			break;
		case R.id.ll_service_area:// 处理服务区域
			Intent areaIntent = new Intent(this, ExpertServiceAreaAct.class);
			startActivity(areaIntent);
			break;

		}
	}

	/**
	 * 获取专家个人信息
	 */
	private void requestExpertMsg() {
		// When offline, a toast is shown and the method returns before any task or progress dialog
		// starts.
		if (!NetIOUtils.isNetworkAvailable(this)) {
			AlertUtils.showToast(this, getString(R.string.alert_dialog_net_fail));
			return;
		}
		ExpertDetailReq req = new ExpertDetailReq();
		req.initBaseParams(this);
		req.userId = userId;
		ExpertDetailTask task = new ExpertDetailTask(this);
		task.setListener(expertDetailListener);
		// The request goes to the task as its toString form, and the reply arrives in
		// expertDetailListener.
		task.execute(req.toString());
		Log.e("MineExpertMsgAct", "专家信息请求参数====" + req.toString());
	}

	private OnTaskStatusListener<ExpertDetailRes> expertDetailListener = new OnTaskStatusListener<ExpertDetailRes>() {
		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(ExpertDetailRes result) {
			dismissProgressDialog();
			// Utils.isOK decides success. After that, the introduction, area and honor fields
			// change only when the server value is non-null or non-empty, while an empty
			// profession list hides the list row.
			if (Utils.isOK(result)) {
				expertItemVo = result.vo;
				Log.e("MineExpertMsgAct", "专家信息请求参数====" + result);
				if (expertItemVo != null) {
					if (expertItemVo.introduce != null) {// 专家信息
						et_expert_msg.setText(expertItemVo.introduce);
					}
					professionList = expertItemVo.professionList;
					if (professionList != null && professionList.size() > 0) {
						ll_major_list.setVisibility(View.VISIBLE);
						StringBuffer sb = new StringBuffer();
						for (int i = 0; i < professionList.size(); i++) {
							sb.append(professionList.get(i).name + " ");
							// Ids are collected as strings so that updateExpertMsg can rebuild the
							// list from shared preferences when the user picks no new professions.
							professionIdList.add(professionList.get(i).id + "");
							Log.e("MineExpertMsgAct", "专家信息专业id===="
									+ professionList.get(i).id);
						}
						StorageFactory
								.getInstance()
								.getSharedPreference(mActivity)
								.saveDao("save_expert_profession",
										professionIdList);
						tv_major_list.setText(sb.toString());
					} else {
						ll_major_list.setVisibility(View.GONE);
					}
					serviceArea = expertItemVo.serviceArea;
					if (!StringUtils.isEmpty(serviceArea)) {
						tv_service_area.setText(serviceArea);
					}
					honor = expertItemVo.honor;
					if (!StringUtils.isEmpty(honor)) {
						et_experts_titles.setText(honor);
					}
				}
			} else {
				AlertUtils.showToast(MineExpertMsgAct.this, "请求专家信息失败");
			}
		}
	};

	/**
	 * 提交专家个人信息请求
	 * */
	private void updateExpertMsg() {
		if (!NetIOUtils.isNetworkAvailable(this)) {
			AlertUtils.showToast(MineExpertMsgAct.this,
					getString(R.string.alert_dialog_net_fail));
			return;
		}
		UpdateExpertDetailReq req = new UpdateExpertDetailReq();
		req.initBaseParams(this);
		req.userId = userId;
		req.vo = new ExpertItemVo();
		String expert_msg = et_expert_msg.getText().toString().trim();
		if (!StringUtils.isEmpty(expert_msg)) {// 专家信息
			req.vo.introduce = expert_msg;
		}
		// A non-empty new selection is sent as it is. Otherwise, if the profession row shows text,
		// the stored ids are turned into ProfessionVo objects that carry only the id.
		if (checkedProfessionList != null && checkedProfessionList.size() > 0) {
			Log.e("MineExpertMsgAct", "专家专业数量====" + checkedProfessionList.size());
			req.vo.professionList.clear();
			req.vo.professionList.addAll(checkedProfessionList);
		} else {
			String major_type = tv_major_list.getText().toString().trim();
			if (!StringUtils.isEmpty(major_type)) {//专家专业
				professionIdList = StorageFactory.getInstance()
						.getSharedPreference(mActivity)
						.getDao("save_expert_profession", ArrayList.class);
				if (professionIdList != null && professionIdList.size() > 0) {
					Log.e("MineExpertMsgAct",
							"专家所有专业数量====" + professionIdList.size());
					for (int j = 0; j < professionIdList.size(); j++) {
						professionVo = new ProfessionVo();
						professionVo.id = Integer
								.parseInt(professionIdList.get(j));
						Log.e("MineExpertMsgAct",
								"专家的选择id====" + Integer.parseInt(professionIdList.get(j)));
						req.vo.professionList.add(professionVo);
					}
				}
			}
		}
		// These locals shadow the serviceArea and honor fields, and they take what is shown on
		// screen. Picker choices and fetched values are therefore sent the same way, and empty
		// fields leave the request's defaults.
		String serviceArea = tv_service_area.getText().toString().trim();
		if (!StringUtils.isEmpty(serviceArea)) {// 服务区域
			req.vo.serviceArea = serviceArea;
		}
		String honor = et_experts_titles.getText().toString().trim();
		if (!StringUtils.isEmpty(honor)) {// 荣誉
			req.vo.honor = honor;
		}
		UpdateExpertDetailTask task = new UpdateExpertDetailTask(this);
		task.setListener(updateDetailListener);
		task.execute(req.toString());
		Log.e("MineExpertMsgAct", "上传专家信息请求参数====" + req.toString());
	}

	// 上传专家个人信息
	private OnTaskStatusListener<BaseResult> updateDetailListener = new OnTaskStatusListener<BaseResult>() {
		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(BaseResult result) {
			dismissProgressDialog();
			// On success the server's responseDesc is shown; on failure a fixed message is shown.
			// The screen stays open either way.
			if (Utils.isOK(result)) {
				AlertUtils.showToast(MineExpertMsgAct.this, result.responseDesc);
				Log.e("MineExpertMsgAct", "上传专家信息成功====");
			} else {
				Log.e("MineExpertMsgAct", "上传专家信息失败====");
				AlertUtils.showToast(MineExpertMsgAct.this, "上传专家信息失败");
			}

		}
	};
}

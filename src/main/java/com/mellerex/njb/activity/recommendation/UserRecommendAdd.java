/*
 * Takes a name and an 11-digit phone number for a new farmer recommendation and checks both. The
 * phone is also checked against the already-recommended list passed in the intent before it is
 * sent to the server. On a New or Clicked reply, today's date is saved under that phone number in
 * a map cached in shared preferences; other statuses only show a message. Any OK reply sets
 * RESULT_OK and closes the screen, and pressing back also returns RESULT_OK.
 */
package com.mellerex.njb.activity.recommendation;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.model.RecommendDateMapCache;
import com.mellerex.njb.model.RecommendListModle;
import com.mellerex.njb.model.RecommendModle;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.UserRecommendAddResult;
import com.mellerex.njb.model.UserRecommendReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.UserRecommendUpTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/** 
 * 推荐新农户
 */
public class UserRecommendAdd extends BaseTBFragmentAct implements View.OnClickListener {
	private Button bt_right;
	private ImageView iv_back;
	private TextView tv_title;
	private EditText ed_name,ed_phoneNo;
	private UserInfoModel userInfoModel;
	/**
	 * Replaced in init by the "userList" intent extra, which may be null; onClick checks for that
	 * before reading its list.
	 */
	private RecommendListModle recModel = new RecommendListModle();

	@Override
	public int getContentView() {
		return R.layout.userrecommend_view_add;
	}

	@Override
	public void findViews() {
		bt_right = (Button) findViewById(R.id.id_bt_right);
		iv_back = (ImageView) findViewById(R.id.id_img_title_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		
		ed_name = (EditText) findViewById(R.id.et_name);
		ed_phoneNo = (EditText) findViewById(R.id.et_phone);
		
		bt_right.setText("完成");
		tv_title.setText("推荐新农户");
	}

	@Override
	public void setListener() {
		tv_title.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		bt_right.setOnClickListener(this);
	}

	@Override
	public void init() {
		// upRecmmend later takes the user id from this model, so it must be loaded here first.
		userInfoModel = StorageFactory.getInstance().getSharedPreference(this).getDao("userinfo", UserInfoModel.class);
		recModel = (RecommendListModle) getIntent().getSerializableExtra("userList");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_img_title_back:
		case R.id.tv_title:
			onBackPressed();
			break;
		case R.id.id_bt_right:
			NetStatUtil.onEvent("0760022105", "推荐农户-推荐某人-推荐按钮", null);
			String name = ed_name.getText().toString().trim();
			String phoneNo = ed_phoneNo.getText().toString().trim();
			if(name == null  || name.equals("")){
				AlertUtils.showToast(mActivity, "推荐人姓名不能为空");
				return;
			}
			// The phone must be exactly 11 characters and pass isPhoneNum; either failure shows
			// the same toast.
			if(phoneNo == null  || phoneNo.equals("") || (phoneNo.length() != 11) || !Utils.isPhoneNum(mActivity, phoneNo)){
				AlertUtils.showToast(mActivity, "推荐人号码不正确");
				return;
			}
			RecommendModle modle = new RecommendModle();
			modle.setRealName(name);
			modle.setReferenceMobileNo(phoneNo);
			// 如果列表不为null，则判断是否已经推荐过了 
			if(recModel != null && recModel.list.size() > 0){
				for(int i = 0;i < recModel.list.size();i++){
					if(phoneNo.equals(recModel.list.get(i).getReferenceMobileNo())){
						AlertUtils.showToast(mActivity, "此用户已被推荐");
						return;
					}
				}
			}
			upRecmmend(modle);
			break;
		}
	}
	
	public void upRecmmend(RecommendModle modle){
		UserRecommendReq req = new UserRecommendReq();
		req.userId = Integer.valueOf(userInfoModel.getUserId());
		req.realName = modle.getRealName();
		req.referenceMobileNo = modle.getReferenceMobileNo();
		// onClick sets only name and phone on modle, so this sends whatever status the new model
		// holds by default.
		req.status = modle.getStatus();
		req.initBaseParams(mActivity);
		UserRecommendUpTask task = new UserRecommendUpTask();
		task.setListener(new OnTaskStatusListener<UserRecommendAddResult>() {
					@Override
					public void onPreExecute() {
						showProgressDialog("", "");
					};
					
					@Override
					public void onProgressUpdate(Void... values) {
					}
					@Override
					public void onPostExecute(UserRecommendAddResult t) {
						if(Utils.isOK(t)){
							// A null or empty status skips every message but still ends with
							// RESULT_OK and finish.
							if(t.status != null && !"".equals(t.status)){
								if(t.status.equals("New") | t.status.equals("Clicked")){
       								// The cache is keyed by the trimmed phone field, read again
       								// from the view rather than from modle, and each value is
       								// today's date formatted as yyyy-MM-dd.
       								RecommendDateMapCache caChe = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("recommend_date_map_cache", RecommendDateMapCache.class);
       								SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
       								String data = sdf.format(new Date());  
       								// A cache with entries gets this phone's date replaced or
       								// added; otherwise a fresh map holding only this entry is
       								// created, and either way the whole object is saved back.
       								if(caChe != null && caChe.dateMap.size() > 0){
       									for(int i = 0; i < caChe.dateMap.size(); i++){
       										if(caChe.dateMap.get(ed_phoneNo.getText().toString().trim()) != null){
       											caChe.dateMap.remove(ed_phoneNo.getText().toString().trim());
       											caChe.dateMap.put(ed_phoneNo.getText().toString().trim(), data);
       										}else{
       											caChe.dateMap.put(ed_phoneNo.getText().toString().trim(), data);
       										}
       									}
       								}else{
       									caChe = new RecommendDateMapCache();
       									caChe.dateMap.put(ed_phoneNo.getText().toString().trim(), data);
       								}
       								StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("recommend_date_map_cache", caChe);
									AlertUtils.showToast(mActivity, "添加推荐用户成功");
								}else if(t.status.equals("Duplicated")){
									AlertUtils.showToast(mActivity, "该用户已是农技宝用户");
								}else if(t.status.equals("Successful")){
									AlertUtils.showToast(mActivity, "推荐成功");
								}
							}
							// Reached for every OK reply, whatever its status.
							setResult(RESULT_OK);
							finish();
						}else{
							// On failure the screen stays open with the entered values.
							AlertUtils.showToast(mActivity, "推荐失败");
						}
						dismissProgressDialog();
					}
				});
		task.execute(req.toString());
	}
	
	public void onBackPressed() {
		// Back reports RESULT_OK every time, even when nothing was sent.
		setResult(RESULT_OK);
		super.onBackPressed();
	}

}

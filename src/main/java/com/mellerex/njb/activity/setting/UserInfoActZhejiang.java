/*
 * Shows the current user's profile from the record returned by getUserInfo_zj. init copies the
 * record's team, role, mobile, name, area, birthday and sex into the labels and edit field that
 * findViews looked up. Only the title text and back icon react to taps, and both return to the
 * previous screen.
 */
package com.mellerex.njb.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.model.UserInfoForZheJiang;
import com.mellerex.njb.util.StringUtils;

public class UserInfoActZhejiang extends BaseTBFragmentAct implements
		View.OnClickListener {

	private ImageView img_back = null;
	private TextView tv_title = null;
	private Button bt_commit = null;
	private TextView tv_sex = null;// 性别选择
	private TextView tv_phone = null;// 手机号
	private TextView tv_roleType = null;// 角色类型
	private TextView tv_teamName = null;// 团队编号名称
	private TextView tv_birthday = null;// 生日
	private TextView tv_userName = null;// 姓名
	private EditText et_areaName = null;// 区域名称

	/**
	 * Sex code from the record, with 1 as the default before init runs.
	 */
	private int flagSex = 1;// 性别1：男 2：女
	private UserInfoForZheJiang userInfo_zhejiang =null;

	@Override
	public int getContentView() {
		return R.layout.userinfo_act_zhejiang;
	}

	@Override
	public void findViews() {
		// Title views come first so setListener can attach to them.
		initTitleView();
		tv_sex = (TextView) findViewById(R.id.tv_sex);
		tv_phone = (TextView) findViewById(R.id.id_tv_phone);
		tv_roleType = (TextView) findViewById(R.id.id_tv_roleType);
		tv_teamName =  (TextView) findViewById(R.id.id_tv_teamName);
		tv_birthday = (TextView) findViewById(R.id.id_tv_birthday);
		et_areaName =  (EditText) findViewById(R.id.id_tv_areaName);
		tv_userName =  (TextView) findViewById(R.id.id_tv_username);
	}

	@Override
	public void setListener() {
		tv_title.setOnClickListener(this);
		img_back.setOnClickListener(this);
	}

	@Override
	public void init() {
		userInfo_zhejiang = getUserInfo_zj();
		// When the record is null, every field keeps its layout default.
		if(null != userInfo_zhejiang)
		{
			flagSex = userInfo_zhejiang.getSex();
			changeSexType(flagSex);
			tv_teamName.setText(userInfo_zhejiang.getTeamName());
			tv_roleType.setText(userInfo_zhejiang.getUserRole());
			tv_phone.setText(userInfo_zhejiang.getMobile());
			// Names that isEmpty2 treats as empty are shown as blank rather than as the raw value.
			if (StringUtils.isEmpty2(userInfo_zhejiang.getUserName())) {
				tv_userName.setText("");
			} else {
				tv_userName.setText(userInfo_zhejiang.getUserName());
			}
			et_areaName.setText(userInfo_zhejiang.getFullAreaName());
			tv_birthday.setText(userInfo_zhejiang.getBirthday());
		}
		
	}

	private void initTitleView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		img_back = (ImageView) findViewById(R.id.id_img_title_back);
		bt_commit = (Button) findViewById(R.id.id_bt_right);

		tv_title.setText(R.string.str_userinfo);
		img_back.setImageResource(R.drawable.btn_back_out_selector);
		bt_commit.setText(R.string.str_findback_summit);
		// The submit text is set, but the button stays invisible and keeps its space in the title
		// bar.
		bt_commit.setVisibility(View.INVISIBLE);
	}

	/**
	 * Maps the sex code to the label: 1 shows the male string and 2 the female string. Any other
	 * value, such as 0, removes the label from the layout with GONE.
	 */
	private void changeSexType(int sex) {
		if (1 == sex) {
			tv_sex.setText(R.string.str_male);
		} else if (2 == sex) {
			tv_sex.setText(R.string.str_female);
		} else {
			// 暂时隐藏不显示
			tv_sex.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Title text and back icon both go back; no other view registers this listener.
		switch (v.getId()) {
		case R.id.id_img_title_back:
		case R.id.tv_title:
			onBackPressed();
			break;
		default:
			break;
		}
	}

}

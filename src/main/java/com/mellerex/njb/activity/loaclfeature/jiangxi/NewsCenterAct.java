/*
 * Hosts a single JXNewsListFrag in a ViewPager under a title bar. getContentView sets isNeedReset,
 * and the next onResume reads the stored user from shared preferences. With a valid user, it
 * builds a fresh fragment list and pager adapter and clears the flag, so later resumes keep the
 * same fragment. Without one, it shows a login prompt and leaves the flag set, so every following
 * resume tries again. The back icon and the title both lead to onBackPressed.
 */
package com.mellerex.njb.activity.loaclfeature.jiangxi;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.NewsViewpageAdapter;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.CommonBaseColumnHorizontalScrollView;
import com.mellerex.njb.view.MyCarLoadingAlert;

import java.util.ArrayList;
import java.util.List;

public class NewsCenterAct extends BaseTBFragmentAct implements View.OnClickListener {
	private ImageView img_back = null;
	private TextView tv_title = null;
	private Button bt_right = null;
	private UserInfoModel userInfo = null;
	private MyCarLoadingAlert progressDialog;
	private ViewPager viewPager = null;// viewPager控件
	private NewsViewpageAdapter viewPageAdapter = null;
	private CommonBaseColumnHorizontalScrollView hsvTitle;
	private List<Fragment> listView = new ArrayList<Fragment>();
	private JXNewsListFrag messageFrag;
	private List<String> uplList =new ArrayList<String>();
	private int optType=3;
	private boolean  isNeedReset  = false;

	public NewsCenterAct() {
		super();
	}
	

	@Override
	public int getContentView() {
		// Setting the flag here makes the next onResume build the pager.
		isNeedReset  = true;
		return R.layout.news_center_act;
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		// Once the pager is built, later resumes skip this block, so the fragment and its loaded
		// rows survive leaving and returning.
		if(isNeedReset){
		userInfo = StorageFactory.getInstance()
				.getSharedPreference(mActivity)
				.getDao("userinfo", UserInfoModel.class);
		bt_right.setText("标记已读");
		bt_right.setVisibility(View.INVISIBLE);
		if (userInfo != null && Utils.isOK(userInfo)) {
			// The list is cleared first so repeated builds never hold more than one fragment.
			listView.clear();
			messageFrag = new JXNewsListFrag(userInfo);
			listView.add(messageFrag);
			viewPageAdapter = new NewsViewpageAdapter(getSupportFragmentManager(),listView);
			viewPager.setAdapter(viewPageAdapter);
			isNeedReset = false;
		} else {
			// 提示登录
			AlertUtils.LogInNotie(mActivity);
		}
		}		
	}

	@Override
	public void findViews() {		
		initTitleView();
		viewPager = (ViewPager) findViewById(R.id.id_viewpager);		
	}

	@Override
	public void setListener() {
		
	}

	@Override
	public void init() {
		
	}

	@SuppressLint("WrongViewCast")
	private void initTitleView() {
		img_back = (ImageView) findViewById(R.id.id_img_title_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		bt_right = (Button) findViewById(R.id.id_bt_right);
		tv_title.setText(R.string.str_news_center);
		// The right-hand button is hidden here and again in onResume; nothing in this class makes
		// it visible.
		bt_right.setVisibility(View.INVISIBLE);
		bt_right.setText("标记已读");
		hsvTitle= (CommonBaseColumnHorizontalScrollView) findViewById(R.id.hsv_title);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// A tap on the title text and a tap on the back icon both leave the screen.
		case R.id.tv_title:
		case R.id.id_img_title_back:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

}

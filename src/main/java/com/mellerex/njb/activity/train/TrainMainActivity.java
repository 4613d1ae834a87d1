/*
 * Hosts the online and offline training fragments as two ViewPager pages that share one search
 * box. optType (1 online, 2 offline) tracks the active tab. Both tab-label clicks and page swipes
 * go through setTabView, which restores that fragment's queryName into the box and moves the
 * pager. The search button checks length and network, then forwards the text to the active
 * fragment's searchData. setData builds fresh fragments and adapter; it runs from init, from
 * onNewIntent, and from onResume while the static isNeedReset flag set in getContentView is true.
 */
package com.mellerex.njb.activity.train;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.activity.train.TrainOnlineFrag.OnlineCallback;
import com.mellerex.njb.adpter.NewsViewpageAdapter;
import com.mellerex.njb.model.LessonListRes.Lesson;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.view.MatchTextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 农技培训
 */
public class TrainMainActivity extends BaseTBFragmentAct implements OnClickListener {

	private ImageView img_del;
	private EditText et_content;
	public Dialog d_lesson_detail;
	private Button bt_search;
	private TrainOnlineFrag onlineFrag;
	private TrainOfflineFrag offlineFrag;

	private TextView tv_online, tv_offline;
	private ImageView iv_buttomline_online, iv_buttomline_offline;
	/**
	 * Tab code; setTabView receives optType - 1 as the pager index.
	 */
	private int optType = 1;

	private ViewPager viewPager = null;
	/**
	 * Static, so its value is shared by every instance of this activity.
	 */
	private static boolean isNeedReset = false;
	/**
	 * Set to this in getContentView; used for resources and toasts.
	 */
	private Context mActivity;

	private void setNeedReset(boolean needReset) {
		isNeedReset = needReset;
	}

	private boolean getNeedReset() {
		return isNeedReset;
	}

	@Override
	public int getContentView() {
		mActivity = this;
		setNeedReset(true);
		// Logs an analytics event for entering the module.
		NetStatUtil.onEvent("0760021600", "进入【农技培训】模块", null);
		return R.layout.train_main;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The flag makes the rebuild happen once per getContentView; it is cleared right after.
		if (getNeedReset()) {
			setData();
			setNeedReset(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_img_title_back:
		case R.id.tv_title:
			onBackPressed();
			break;
		case R.id.id_img_del:
			et_content.setText("");
			// Clearing the box also resets the active fragment's search text, so the next tab
			// switch does not restore the old query.
			if (1 == optType) {
				onlineFrag.setSearchText("");
			} else if (2 == optType) {
				offlineFrag.setSearchText("");
			}
			break;
		case R.id.id_bt_search:
			NetStatUtil.onEvent("0760021603", "农技培训-搜索", null);
			String text = et_content.getText().toString().trim();
			// Checks run in order: size limit first, then network; either failure shows a toast
			// and sends nothing.
			if (!StringUtils.isBetweenTheSize(text, 30)) {
				AlertUtils.showToast(mActivity, "搜索内容请限定30字内");
				return;
			}
			if (!NetIOUtils.isNetworkAvailable(mActivity)) {
				AlertUtils.showToast(mActivity, getString(R.string.alert_dialog_net_fail));
				return;
			}
			if (1 == optType) {
				onlineFrag.searchData(text);
			} else if (2 == optType) {
				offlineFrag.searchData(text);
			}
			break;
		case R.id.tv_online:
			NetStatUtil.onEvent("0760021601", "农技培训-线上", null);
			// optType is set before setTabView so the pager index and later searches both target
			// the chosen tab.
			optType = 1;
			setTabView(optType - 1);
			break;
		case R.id.tv_offline:
			NetStatUtil.onEvent("0760021602", "农技培训-线下", null);
			optType = 2;
			setTabView(optType - 1);
			break;

		default:
			break;
		}
	}

	@Override
	public void findViews() {
		initTitleView();
		initSearchView();
		tv_online = (TextView) findViewById(R.id.tv_online);
		tv_offline = (TextView) findViewById(R.id.tv_offline);
		iv_buttomline_online = (ImageView) findViewById(R.id.iv_buttomline_online);
		iv_buttomline_offline = (ImageView) findViewById(R.id.iv_buttomline_offline);
		tv_title.setText(R.string.online_train);

		viewPager = (ViewPager) findViewById(R.id.id_viewpager);
		viewPager.setOnPageChangeListener(new OnPageChangeListener() { // 当滑动状态改变时调用
			public void onPageScrollStateChanged(int state) {

			}

			// 当当前页面被滑动时调用
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			// 当新的页面被选中时调用
			public void onPageSelected(int position) {
				// Positions other than 0 or 1 leave optType unchanged before setTabView runs.
				if (position == 0) {
					optType = 1;
					tv_title.setText(R.string.online_train);
				} else if (position == 1) {
					optType = 2;
					tv_title.setText(R.string.offline_train);
				}
				setTabView(optType - 1);
			}
		});

	}

	@Override
	public void setListener() {
		bt_search.setOnClickListener(this);
		tv_online.setOnClickListener(this);
		tv_offline.setOnClickListener(this);
	}

	/**
	 * Index 0 selects online, any other value offline. When setCurrentItem actually changes the
	 * page, onPageSelected calls back here once with the same index, and that second call does not
	 * move the pager again.
	 */
	void setTabView(int index) {
		if (index == 0) {
			et_content.setText(onlineFrag.queryName);
			tv_title.setText(R.string.online_train);

			tv_online.setTextColor(mActivity.getResources().getColor(R.color.black));
			tv_offline.setTextColor(mActivity.getResources().getColor(R.color.c_7b7b7b));

			iv_buttomline_online.setVisibility(View.VISIBLE);
			iv_buttomline_offline.setVisibility(View.INVISIBLE);
		} else {
			et_content.setText(offlineFrag.queryName);
			tv_title.setText(R.string.offline_train);

			tv_online.setTextColor(mActivity.getResources().getColor(R.color.c_7b7b7b));
			tv_offline.setTextColor(mActivity.getResources().getColor(R.color.black));

			iv_buttomline_online.setVisibility(View.INVISIBLE);
			iv_buttomline_offline.setVisibility(View.VISIBLE);
		}

		// Puts the cursor after the restored query.
		et_content.setSelection(et_content.getText().toString().length());
		viewPager.setCurrentItem(index);
	}

	private void initTitleView() {
		tv_title.setText(R.string.online_train);
		id_bt_right.setVisibility(View.INVISIBLE);
	}

	private void initSearchView() {
		et_content = (EditText) findViewById(R.id.id_et_content);
		MatchTextWatcher watcher = new MatchTextWatcher(this, et_content, R.string.please_input_right_word);
		img_del = (ImageView) findViewById(R.id.id_img_del);
		bt_search = (Button) findViewById(R.id.id_bt_search);

		img_del.setOnClickListener(this);
		bt_search.setOnClickListener(this);
		// Shows the delete icon for any non-empty text, including spaces only.
		et_content.addTextChangedListener(textWatcher);
		watcher = new MatchTextWatcher(this, et_content, R.string.please_input_right_word);
		// Hidden at start because the box begins empty.
		img_del.setVisibility(View.INVISIBLE);
	}

	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			String content = s.toString();

			if (null != content && !"".equals(content)) {
				img_del.setVisibility(View.VISIBLE);
			} else {
				img_del.setVisibility(View.INVISIBLE);
			}
		}
	};

	@Override
	public void init() {
		setData();
	}

	/**
	 * Each call discards the previous fragments, and their saved queries, and returns to the
	 * online tab. Only the online fragment gets the callback.
	 */
	private void setData() {
		optType = 1;
		List<Fragment> listView = new ArrayList<Fragment>();
		onlineFrag = new TrainOnlineFrag(this);
		offlineFrag = new TrainOfflineFrag(this);
		onlineFrag.setOnlineCallback(onlineCallback);
		listView.add(onlineFrag);
		listView.add(offlineFrag);
		NewsViewpageAdapter viewAdapter = new NewsViewpageAdapter(getSupportFragmentManager(), listView);
		viewPager.setAdapter(viewAdapter);

		setTabView(optType - 1);
	}

	private OnlineCallback onlineCallback = new OnlineCallback() {

		@Override
		public void optRefreshData(int optType, Lesson model) {

			onlineFrag.changeStatusKnowledge(model);
		}

		@Override
		public void progressStatus(int showOrdismiss) {

			// 0 hides the progress dialog; any other value shows it with an empty title and
			// message.
			if (showOrdismiss == 0) {
				dismissProgressDialog();
			} else {
				showProgressDialog("", "");
			}
		}
	};

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent to this running activity rebuilds both tabs from scratch.
		setData();
	}
}

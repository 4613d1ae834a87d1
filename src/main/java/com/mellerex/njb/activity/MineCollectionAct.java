/*
 * Shows a favorites screen with two swipeable pages, agricultural knowledge and supply/demand,
 * held by a ViewPager whose tab header setTabView keeps in step. optType records the current page
 * and routes the search and clear-search actions to the matching fragment. Clicks on the tab
 * labels and page swipes both update it. Both fragments report loading state through callbacks
 * that show or dismiss the shared progress dialog. A static reset flag, set when the layout is
 * requested, makes onResume rebuild the pages once and then clears it.
 */
package com.mellerex.njb.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.NewsViewpageAdapter;
import com.mellerex.njb.model.AllSupplyDemandRes;
import com.mellerex.njb.model.KnowledgeModel2;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.view.MatchTextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class MineCollectionAct extends BaseTBFragmentAct implements View.OnClickListener {
	private ImageView img_back = null;
	private TextView tv_title = null;
	private Button bt_right = null;
	private EditText et_content = null;
	private ImageView img_del = null;
	public View noDataView = null;
	private Button bt_search = null;

	private TextView tv_nonggji_know;
	private TextView tv_gongqiu_info;
	private ImageView iv_nonggji_know;
	private ImageView iv_gongqiu_info;
	private LinearLayout ll_search_view;
	/**
	 * optType is 1-based (1 = knowledge page, 2 = supply page) while ViewPager positions are
	 * 0-based, so every call to setTabView passes optType - 1.
	 */
	private int optType = 1;

	private ViewPager viewPager = null;
	private MineArgKnowledgeFrag argKnowledgeFrag = null;
	private MineSupplyRemindFrag supplyRemindFrag = null;

	/**
	 * Static, so every instance of this activity shares it; getContentView sets it and onResume
	 * consumes it.
	 */
	private static boolean isNeedReset = false;
	private void setNeedReset(boolean isNeed) {
		MineCollectionAct.isNeedReset = isNeed;
	}
	private boolean getNeedReset() {
		return isNeedReset;
	}

	@Override
	public int getContentView() {
		// Arms the reset flag so the next onResume rebuilds the fragment pages.
		setNeedReset(true);
		return R.layout.mine_collection_act;
	}

	@Override
	public void findViews() {
		initTitleView();
		initSearchView();
		tv_nonggji_know = (TextView) findViewById(R.id.tv_nonggji_know);
		tv_gongqiu_info = (TextView) findViewById(R.id.tv_gongqiu_info);
		iv_nonggji_know = (ImageView) findViewById(R.id.iv_nonggji_know);
		iv_gongqiu_info = (ImageView) findViewById(R.id.iv_gongqiu_info);
		viewPager = (ViewPager) findViewById(R.id.id_viewpager);
		ll_search_view = (LinearLayout) findViewById(R.id.ll_search_view);
		ll_search_view.setVisibility(View.GONE);
	}

	@Override
	public void setListener() {
		tv_title.setOnClickListener(this);
		img_back.setOnClickListener(this);
		bt_right.setOnClickListener(this);
		tv_nonggji_know.setOnClickListener(this);
		tv_gongqiu_info.setOnClickListener(this);
		viewPager.setOnPageChangeListener(pageListener);
	}
	
	@Override
	public void init() {
		showProgressDialog("", "");
		this.setData();
	}

	private void initTitleView() {
		img_back = (ImageView) findViewById(R.id.id_img_title_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("收藏");
		bt_right = (Button) findViewById(R.id.id_bt_right);
		bt_right.setVisibility(View.GONE);
	}

	/**
	 * 初始化搜索视图
	 */
	private void initSearchView() {
		et_content = (EditText) findViewById(R.id.id_et_content);
		new MatchTextWatcher(this, et_content, R.string.please_input_right_word);
		img_del = (ImageView) findViewById(R.id.id_img_del);
		bt_search = (Button) findViewById(R.id.id_bt_search);
		et_content.setVisibility(View.GONE);
		img_del.setVisibility(View.GONE);
		bt_search.setVisibility(View.GONE);
		img_del.setOnClickListener(this);
		bt_search.setOnClickListener(this);
		et_content.addTextChangedListener(textWatcher);
		// Replaces the GONE set above with INVISIBLE; afterTextChanged then switches the clear
		// icon between VISIBLE and INVISIBLE as text appears or disappears.
		img_del.setVisibility(View.INVISIBLE);
	}

	/**
	 * 输入框输入监听器
	 */
	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			
		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			
		}

		@Override
		public void afterTextChanged(Editable arg0) {
			String str = arg0.toString();
			// Any non-empty text, even a single space, shows the clear icon; only an empty field
			// hides it.
			if (str != null && !"".equals(str)) {
				img_del.setVisibility(View.VISIBLE);
			} else {
				img_del.setVisibility(View.INVISIBLE);
			}
		}
		
	};

	/**
	 * 设置数据
	 */
	private void setData() {
		// Resets to the first page. Each call creates new fragment instances and a new adapter,
		// and these replace the fields that onClick later uses.
		optType = 1;
		List<Fragment> listView = new ArrayList<Fragment>();
		argKnowledgeFrag = new MineArgKnowledgeFrag();
		supplyRemindFrag = new MineSupplyRemindFrag();
		
		// The callbacks are attached on every call because setData builds new fragments each time.
		argKnowledgeFrag.setArgKnowledgeCallback(argKnowledgeCallback);
		supplyRemindFrag.setSupplyRmindCallback(supplyrmindCallback);
		
		listView.add(argKnowledgeFrag);
		listView.add(supplyRemindFrag);
		NewsViewpageAdapter viewAdapter = null;
		viewAdapter = new NewsViewpageAdapter(getSupportFragmentManager(), listView);
		viewPager.setAdapter(viewAdapter);
		setTabView(optType - 1);
	}

	/**
	 * 农技知识回调
	 */
	private MineArgKnowledgeFrag.ArgKnowledgeCallback argKnowledgeCallback = new MineArgKnowledgeFrag.ArgKnowledgeCallback() {
		@Override
		public void progressStatus(int type) {
			// Type 0 means loading has finished and the dialog is dismissed; any other value shows
			// it. This is also what closes the dialog opened in init.
			if (type == 0) {
				dismissProgressDialog();
			} else {
				showProgressDialog("", "");
			}
		}
		@Override
		public void optRefreshData(KnowledgeModel2 model) {
			// An item whose favorite flag comes back as "0" is removed from the knowledge list by
			// its id; any other value leaves the list unchanged.
			if ("0".equals(model.getIsFavorite())) {
				argKnowledgeFrag.removeKnowledgeModel(model.getId());
			}
		}
	};

	/**
	 * 供求信息回调
	 */
	private MineSupplyRemindFrag.SupplyRmindCallback supplyrmindCallback = new MineSupplyRemindFrag.SupplyRmindCallback() {
	
		@Override
		public void progressStatus(int type) {
			if (type == 0) {
				dismissProgressDialog();
			} else {
				showProgressDialog("", "");
			}
		}
	
		@Override
		public void optRefreshData(int type,AllSupplyDemandRes response) {
		}
	};
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_img_title_back:
		// The title text works as a second back button.
		case R.id.tv_title:
			this.onBackPressed();
			break;
		case R.id.id_img_del:
			// Clearing resets the search text of both fragments, but only the page selected by
			// optType reloads.
			et_content.setText("");
			argKnowledgeFrag.setSearchText("");
			supplyRemindFrag.setSearchText("");
			if (1 == optType) {
				//农业知识
				argKnowledgeFrag.reload();
			} else {
				//供求信息
				supplyRemindFrag.reload();
			}
			break;
		case R.id.id_bt_search:
			if (1 == optType) {
				// The analytics event depends on the current page and is logged even when the
				// search text is then rejected.
				NetStatUtil.onEvent("0760020905", "点击农技知识-农业知识-搜索", null);
			} else {
				NetStatUtil.onEvent("0760020902", "点击农技知识-我的收藏-搜索", null);
			}
			
			String searchText = et_content.getText().toString().trim();
			// The text is trimmed first, so input of only spaces counts as empty. Non-empty text
			// must also pass the 30 limit of StringUtils.isBetweenTheSize before it reaches the
			// current page's fragment.
			if(StringUtils.isEmpty(searchText)) {
				AlertUtils.showToast(mActivity, R.string.str_no_null);
			} else {
				if (!StringUtils.isBetweenTheSize(searchText, 30)) {
					AlertUtils.showToast(mActivity, "搜索内容请限定30字内");
				} else {
					if (1 == optType) {
						argKnowledgeFrag.searchData(searchText);
					} else {
						supplyRemindFrag.searchData(searchText);
					}
				}
			}
			break;
		case R.id.tv_nonggji_know:
			optType = 1;
			setTabView(optType - 1);
			break;
		case R.id.tv_gongqiu_info:
			optType = 2;
			setTabView(optType - 1);
			break;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		//如果需要重新设置数据，那就重设数据，并且重置该标记
		if (getNeedReset()) {
			setData();
			setNeedReset(false);
		}
	}

	/**
	 * item is a 0-based page index: 0 highlights the knowledge tab, any other value highlights the
	 * supply tab, and the pager then moves to that index.
	 */
	private void setTabView(int item) {
		if (item == 0) {
			tv_nonggji_know.setTextColor(mActivity.getResources().getColor(R.color.black));
			tv_gongqiu_info.setTextColor(mActivity.getResources().getColor(R.color.c_7b7b7b));
			iv_nonggji_know.setVisibility(View.VISIBLE);
			iv_gongqiu_info.setVisibility(View.INVISIBLE);
		} else {
			tv_nonggji_know.setTextColor(mActivity.getResources().getColor(R.color.c_7b7b7b));
			tv_gongqiu_info.setTextColor(mActivity.getResources().getColor(R.color.black));
			iv_nonggji_know.setVisibility(View.INVISIBLE);
			iv_gongqiu_info.setVisibility(View.VISIBLE);
		}
		viewPager.setCurrentItem(item);
	}

	@SuppressWarnings("deprecation")
	private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			// Also reached when setTabView changes the page in code and the page actually changes,
			// so tab clicks log these events as well.
			if (position == 0) {
				NetStatUtil.onEvent("0760020907", "点击农技知识-农技知识收藏", null);
			} else if (position == 1) {
				NetStatUtil.onEvent("0760020932", "点击供求信息-供求收藏", null);
			}
			// Keeps optType in step after a swipe. Calling setTabView again with the page that is
			// already shown only refreshes the header.
			optType = position + 1;
			setTabView(optType - 1);
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	};
	
}

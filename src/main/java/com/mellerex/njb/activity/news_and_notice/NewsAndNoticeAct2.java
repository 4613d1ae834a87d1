/*
 * Shows news or notices in a two-page pager, one page for unread items and one for all items, with
 * a popup filter for area and type. Mode comes from an intent extra: "news" picks the news title,
 * cache key and task, and anything else picks notices. Type options are shown from a local cache
 * first, then replaced by a network reply. Each page keeps its own filter choice in savedItem,
 * indexed by nowLocation. init must build the pager through initTitle before initfunctionWindow,
 * because the popup sizes its saved choices from the pager's page count.
 */
package com.mellerex.njb.activity.news_and_notice;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.NewsAndNoticeTypeOptionsRes;
import com.mellerex.njb.model.NewsAndNoticeTypeOptionsRes.NewsAndNoticeTypeOptions;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.ClearUnreadCountReq;
import com.mellerex.njb.model.requestmodel.NewsAndNoticeTypeOptionsReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.ClearUnreadCountTask;
import com.mellerex.njb.task.NewsCenterTypeOptionsTask;
import com.mellerex.njb.task.NoticeTypeOptionsTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.ScreenUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.MyGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NewsAndNoticeAct2 extends BaseTBFragmentAct {

	private ViewPager viewPager;

	/**
	 * Stays null until initTitle creates it. initfunctionWindow, clear_listener and
	 * onActivityResult all call getCount on it.
	 */
	private MyPagerAdapter viewPageAdapter = null;
	/** 两个页面的Fragment **/
	private List<NewsAndNoticeFrag2> listView = new ArrayList<NewsAndNoticeFrag2>();

	/** 友盟统计：onResume 次数，首次进入时上报事件 */
	int YouMengTiems = 0;

	/** "news"：新闻中心；其它：通知公告 */
	private String jumpType = null;
	/** 当前页面位置（0 未读，1 全部） */
	private int nowLocation = 0;
	/**
	 * Area choices. The index of the checked child, not its id, is what becomes area.
	 */
	private RadioGroup radioGroup;
	/**
	 * Holds one RadioButton per typeList entry, so a child's index is also its index in typeList.
	 */
	private MyGridView grid;
	private BaseAdapter adapter;

	private LinearLayout llTitle;

	/**
	 * Once filled, the first entry is always the added "全部" option with an empty value, followed
	 * by the server's types in order.
	 */
	public List<NewsAndNoticeTypeOptions> typeList = new ArrayList<NewsAndNoticeTypeOptions>();

	private int area = 0;
	/** read = 1 表示未读页面 */
	private int read = 1;
	/**
	 * Value of the chosen type entry. An empty value means the "全部" entry, which is also what
	 * checks position 0 when the grid is first built.
	 */
	private String type = "";
	private UserInfoModel userInfo;

	/**
	 * Holds one entry per pager page, read and written at nowLocation, so the popup can restore
	 * each page's own filter when reopened.
	 */
	private List<SavedItem> savedItem = new ArrayList<SavedItem>();
	private PopupWindow fuctionPW;
	/**
	 * Relabelled "标记". onPageSelected shows it only on the unread page.
	 */
	private Button ivClearUnread;

	/**
	 * Type row of the popup, hidden when there are two or fewer type entries.
	 */
	private LinearLayout ll_main_type;

	private LinearLayout ll_read;
	private LinearLayout ll_unread;
	private TextView tv_read;
	private TextView tv_unread;
	private Button btn_choose;

	@Override
	public int getContentView() {
		return R.layout.news_center_act2;
	}

	@Override
	public void findViews() {
		viewPager = (ViewPager) findViewById(R.id.id_viewpager);
		ivClearUnread = (Button) findViewById(R.id.id_bt_right);
		llTitle = (LinearLayout) findViewById(R.id.llTitle);
		tv_unread = (TextView) findViewById(R.id.tv_unread);
		tv_read = (TextView) findViewById(R.id.tv_read);
		ll_unread = (LinearLayout) findViewById(R.id.ll_unread);
		ll_read = (LinearLayout) findViewById(R.id.ll_read);
		btn_choose = (Button) findViewById(R.id.btn_choose);
	}

	@Override
	public void setListener() {
		viewPager.setOnPageChangeListener(onPageChangeListener);
		ivClearUnread.setText("标记");
		// Only opens a confirmation dialog. The clear request is sent only when
		// onMaintainClickListener receives menu index 1.
		ivClearUnread.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				NetStatUtil.onEvent("0760020611", "通知公告首页－未读－标记按钮", null);
				CommonAlertDialog clearUnreadCountDialog = new CommonAlertDialog(mActivity);
				clearUnreadCountDialog.setOnMenuClickListener(onMaintainClickListener);
				clearUnreadCountDialog.show();
				clearUnreadCountDialog.setContent("全部标记为已读?");
			}
		});

		btn_choose.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				NetStatUtil.onEvent("0760020614", "通知公告首页－筛选", null);
				// Toggles the popup: it opens it when hidden and closes it when showing.
				updatefunctionWindow(typeList);
			}

		});

		// setSelector moves the pager, which fires onPageSelected and calls setSelector again for
		// the same page. That second setCurrentItem targets the page already shown, so the chain
		// stops there.
		tv_unread.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setSelector(0);
			}
		});

		tv_read.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setSelector(1);
			}
		});

	}

	@Override
	public void init() {
		userInfo = this.getUserInfo();
		// ivClearUnread was found with R.id.id_bt_right. If both fields refer to the same view,
		// the VISIBLE call below overrides this one.
		id_bt_right.setVisibility(View.GONE);
		// 标记和筛选都显示
		ivClearUnread.setVisibility(View.VISIBLE);
		btn_choose.setVisibility(View.VISIBLE);

		// A missing extra gives null, which fails the "news" test and selects notice mode.
		jumpType = this.getIntent().getStringExtra("jump_to_news_and_notice");
		if ("news".equalsIgnoreCase(jumpType)) {
			tv_title.setText(R.string.str_news_center);
		} else {
			tv_title.setText(R.string.str_news_notice);
			NetStatUtil.onEvent("0760020600", "进入【通知公告】模块", null);
		}

		// 读取本地缓存的类型选项
		NewsAndNoticeTypeOptionsRes tabType = new NewsAndNoticeTypeOptionsRes();

		// Each mode reads its own cache key. The result is null-checked below before use.
		if ("news".equalsIgnoreCase(jumpType)) {
			tabType = StorageFactory.getInstance().getSharedPreference(mActivity)
					.getDao("news_tab_cache", NewsAndNoticeTypeOptionsRes.class);
		} else {
			tabType = StorageFactory.getInstance().getSharedPreference(mActivity)
					.getDao("notice_tab_cache", NewsAndNoticeTypeOptionsRes.class);
		}
		// Must run before initfunctionWindow, which calls getCount on the adapter created here.
		initTitle();
		// 筛选的窗口
		initfunctionWindow();

		// Shows cached options at once. For example, cached [公告, 自定义] becomes [全部, 公告, 自定义]. The
		// network reply later replaces the whole list.
		if (tabType != null && tabType.typeList != null && tabType.typeList.size() > 0) {
			typeList.clear();
			typeList.addAll(tabType.typeList);
			NewsAndNoticeTypeOptions all = new NewsAndNoticeTypeOptions();
			all.text = "全部";
			all.value = "";
			typeList.add(0, all);
		}

		loadNewsOrNoticeTypeOptions();
	}

	/**
	 * 筛选弹出窗口
	 */
	public void initfunctionWindow() {

		// 初始化每个页面的筛选选择状态
		for (int i = 0; i < viewPageAdapter.getCount(); i++) {
			// Two pages give two entries. Index 0 means the first area button and the "全部" type.
			SavedItem item = new SavedItem();
			item.area_index = 0;
			item.type_index = 0;
			savedItem.add(item);
		}

		View windowView = LayoutInflater.from(mActivity).inflate(R.layout.view_news_notice_choose, null);
		// Full screen and non-focusable, and outside touches do not close it. It closes through
		// the blank layer, the confirm button, the filter button, a page change or onDestroy.
		fuctionPW = new PopupWindow(windowView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		fuctionPW.setFocusable(false);
		fuctionPW.setOutsideTouchable(false);
		windowView.setFocusableInTouchMode(false);
		ll_main_type = (LinearLayout) windowView.findViewById(R.id.ll_main_type);
		// 整体空白背景
		windowView.findViewById(R.id.rl_layer).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (fuctionPW != null && fuctionPW.isShowing()) {
					fuctionPW.dismiss();
				}
			}
		});

		grid = (MyGridView) fuctionPW.getContentView().findViewById(R.id.ll_type);
		radioGroup = (RadioGroup) fuctionPW.getContentView().findViewById(R.id.ll_area);

		// The grid is not a RadioGroup, so single choice comes from each button's click handler.
		// The button's id is set to its position so that handler can tell itself apart from its
		// siblings.
		adapter = new BaseAdapter() {

			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {

				final RadioButton tmpBtn;

				// A recycled view is returned unchanged, keeping the text and id it was first
				// built with.
				if (convertView == null) {
					final RadioButton typeBtn = new RadioButton(mActivity);
					typeBtn.setId(position);
					typeBtn.setText(typeList.get(position).text);
					typeBtn.setTextSize(16);
					AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
							ScreenUtils.dp2Px(mActivity, 31f));
					typeBtn.setBackgroundResource(R.drawable.edit_input_lblue);
					typeBtn.setTextColor(getResources().getColorStateList(
							R.color.notice_and_news_color_text_selector));
					typeBtn.setLayoutParams(lp);
					typeBtn.setGravity(Gravity.CENTER);
					typeBtn.setPadding(0, 0, 0, 0);
					typeBtn.setButtonDrawable(android.R.color.transparent);
					typeBtn.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							NetStatUtil.onEvent("0760020615", "通知公告首页－筛选－类型（全部、公告、自定义类型）", null);

							// Unchecks every other grid child, leaving only the tapped one
							// checked.
							for (int i = 0; i < grid.getChildCount(); i++) {
								if (typeBtn.getId() != grid.getChildAt(i).getId()) {
									((RadioButton) grid.getChildAt(i)).setChecked(false);
								}
							}

						}
					});
					// Pre-checks "全部" only while no type filter is active.
					if (position == 0 && "".equals(type)) {
						typeBtn.setChecked(true);
					}
					tmpBtn = typeBtn;

				} else {
					tmpBtn = (RadioButton) convertView;
				}
				return tmpBtn;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public Object getItem(int position) {
				return typeList.get(position);
			}

			@Override
			public int getCount() {
				return typeList.size();
			}
		};

		grid.setAdapter(adapter);

		// 底部的确定按钮
		fuctionPW.getContentView().findViewById(R.id.btn_sure).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The popup is dismissed first, and the checked states are read from the views
				// afterwards.
				if (fuctionPW != null && fuctionPW.isShowing()) {
					fuctionPW.dismiss();
				}

				// Takes the first checked grid child. For example, a checked third child gives
				// type_index 2 and type = typeList.get(2).value.
				for (int i = 0; i < grid.getChildCount(); i++) {
					RadioButton typeBtn = (RadioButton) grid.getChildAt(i);
					if (typeBtn.isChecked()) {
						// 保存当前的Type位置
						savedItem.get(nowLocation).type_index = i;
						type = typeList.get(i).value;
						break;
					}
				}

				// If no area button is checked, area keeps its previous value.
				for (int i = 0; i < radioGroup.getChildCount(); i++) {
					RadioButton typeBtn = (RadioButton) radioGroup.getChildAt(i);
					if (typeBtn.isChecked()) {
						savedItem.get(nowLocation).area_index = i;
						area = i;
						break;
					}

				}
				// 直接告诉通知列表变动
				listView.get(nowLocation).updateNewsAndNotice(area, type);
			}
		});

		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
			}
		});
	}

	/**
	 * 筛选窗口更新
	 */
	public void updatefunctionWindow(List<NewsAndNoticeTypeOptions> resList) {
		// Before showing, restores this page's saved choice. For example, saved area 1 and type 2
		// checks the second area button, checks the third grid child and unchecks the rest.
		if (fuctionPW != null && !fuctionPW.isShowing()) {

			int area_index = savedItem.get(nowLocation).area_index;
			int type_index = savedItem.get(nowLocation).type_index;
			((RadioButton) ((RadioGroup) fuctionPW.getContentView().findViewById(R.id.ll_area)).getChildAt(area_index))
					.setChecked(true);

			for (int i = 0; i < grid.getChildCount(); i++) {
				if (i == type_index) {
					((RadioButton) grid.getChildAt(type_index)).setChecked(true);
				} else
					((RadioButton) grid.getChildAt(i)).setChecked(false);
			}

			// Shown directly below the title bar.
			fuctionPW.update();
			fuctionPW.showAsDropDown(llTitle);
		} else if (fuctionPW != null && fuctionPW.isShowing()) {
			fuctionPW.dismiss();
		}
	}

	/**
	 * 加载新闻中心或通知公告的类型选项
	 */
	private void loadNewsOrNoticeTypeOptions() {
		// Without network only a toast is shown, and the cached options from init stay in use.
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, getString(R.string.alert_dialog_net_fail));
		} else {
			NewsAndNoticeTypeOptionsReq requestModel = new NewsAndNoticeTypeOptionsReq();
			requestModel.initBaseParams(mActivity);
			if (userInfo != null) {
				requestModel.locationId = userInfo.getLocationId();
			}
			if ("news".equalsIgnoreCase(jumpType)) {
				// The news task takes an extra false flag that the notice task's constructor does
				// not.
				NewsCenterTypeOptionsTask task = new NewsCenterTypeOptionsTask(mActivity, false);
				task.setListener(newsAndNoticeTaskListener);
				task.execute(requestModel.toString());
			} else {
				NoticeTypeOptionsTask task = new NoticeTypeOptionsTask(mActivity);
				task.setListener(newsAndNoticeTaskListener);
				task.execute(requestModel.toString());
			}
		}
	}

	private OnTaskStatusListener<NewsAndNoticeTypeOptionsRes> newsAndNoticeTaskListener = new OnTaskStatusListener<NewsAndNoticeTypeOptionsRes>() {

		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {

		}

		@Override
		public void onPostExecute(NewsAndNoticeTypeOptionsRes t) {
			dismissProgressDialog();
			// The whole reply is cached under the mode's key, so the next init can show it before
			// the network answers.
			if (Utils.isOK(t)) {
				if ("news".equalsIgnoreCase(jumpType))
					StorageFactory.getInstance().getSharedPreference(mActivity)
							.saveDao("news_tab_cache", t);
				else {
					StorageFactory.getInstance().getSharedPreference(mActivity)
							.saveDao("notice_tab_cache", t);
				}
				// 添加“全部”选项
				if (t.typeList != null) {
					// A null typeList leaves the current list and popup untouched.
					typeList.clear();
					typeList.addAll(t.typeList);
					NewsAndNoticeTypeOptions all = new NewsAndNoticeTypeOptions();
					all.text = "全部";
					all.value = "";
					typeList.add(0, all);
					if (adapter != null)
						adapter.notifyDataSetChanged();

					// A size of 2 or less means "全部" plus at most one real type. For example, one
					// server type gives size 2, so the type row is hidden.
					if (typeList.size() <= 2) {
						ll_main_type.setVisibility(View.GONE);
					} else {
						ll_main_type.setVisibility(View.VISIBLE);
					}
				}
				showRight(0);
			} else {
				// Failure only ends the loading state and shows a toast. Cached options stay.
				changeViewStatus(true);
				AlertUtils.showToast(mActivity, "获取失败!");
			}
		}
	};

	/**
	 * Page 0 is the "未读" fragment built with flag 1, and page 1 is the "全部" fragment built with
	 * flag 0.
	 */
	private void initTitle() {
		listView.clear();
		// 最后一个参数：1 未读；0 全部

		NewsAndNoticeFrag2 frag = new NewsAndNoticeFrag2(mActivity, jumpType, "未读", userInfo, 1);
		listView.add(frag);

		frag = new NewsAndNoticeFrag2(mActivity, jumpType, "全部", userInfo, 0);
		listView.add(frag);
		setSelector(0);

		// When the activity is finishing, no adapter is made and viewPageAdapter stays null.
		if (!isFinishing()) {
			viewPageAdapter = new MyPagerAdapter(getSupportFragmentManager(), listView);
			viewPager.setAdapter(viewPageAdapter);
			viewPager.setCurrentItem(0);
			viewPageAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Highlights the chosen tab and hides the other tab's underline. It then moves the pager and
	 * asks that page's fragment to refresh. Only positions 0 and 1 are styled, but any position
	 * reaches listView.get.
	 */
	@SuppressLint("ResourceAsColor")
	public void setSelector(int position) {
		if (position == 0) {// 未读
			NetStatUtil.onEvent("0760020612", "通知公告首页－未读", null);
			tv_unread.setTextColor(mActivity.getResources().getColor(R.color.black));
			ll_read.setVisibility(View.INVISIBLE);
			ll_unread.setBackgroundResource(R.drawable.bg_line_select);
			tv_read.setTextColor(mActivity.getResources().getColor(R.color.c_7b7b7b));
			ll_unread.setVisibility(View.VISIBLE);
		} else if (position == 1) {
			NetStatUtil.onEvent("0760020613", "通知公告首页－已读", null);
			tv_read.setTextColor(mActivity.getResources().getColor(R.color.black));
			ll_unread.setVisibility(View.INVISIBLE);
			ll_read.setBackgroundResource(R.drawable.bg_line_select);
			tv_unread.setTextColor(mActivity.getResources().getColor(R.color.c_7b7b7b));
			ll_read.setVisibility(View.VISIBLE);
		}
		// 加载界面数据
		viewPager.setCurrentItem(position);
		listView.get(position).notifyDataChange();
	}

	/**
	 * 非通知公告或没有对应类型时，结束加载状态
	 */
	private void showRight(int position) {
		// Ends the loading state unless in notice mode with more than position type entries. For
		// example, notice mode with three entries and position 0 dismisses nothing here.
		if (typeList == null || typeList.size() <= position
				|| !"notice".equalsIgnoreCase(jumpType)) {
			changeViewStatus(true);
		}
	}

	/**
	 * 请求清除未读消息数
	 */
	private void requestClearUnreadCount() {
		boolean isNetOk = NetIOUtils.isNetworkAvailable(mActivity);
		if (!isNetOk) {
			Toast.makeText(mActivity, R.string.alert_dialog_net_fail, Toast.LENGTH_LONG).show();
		} else {
			// Always sends the NOTICE type, in news mode too.
			ClearUnreadCountReq req = new ClearUnreadCountReq();
			req.initBaseParams(mActivity);
			req.type = ClearUnreadCountReq.NOTICE;
			ClearUnreadCountTask task = new ClearUnreadCountTask(mActivity);
			task.setListener(clear_listener);
			task.execute(req.toString());
		}
	}

	private OnTaskStatusListener<BaseResult> clear_listener = new OnTaskStatusListener<BaseResult>() {

		@Override
		public void onPreExecute() {
		}

		@Override
		public void onProgressUpdate(Void... values) {

		}

		@Override
		public void onPostExecute(BaseResult t) {
			// Uses the server's description when present, otherwise a generic failure text. The
			// lists refresh in both cases.
			String msg = null;
			if (t != null && !TextUtils.isEmpty(t.responseDesc)) {
				msg = t.responseDesc;
			} else {
				msg = mActivity.getString(R.string.load_info_failed);
			}
			AlertUtils.showToast(mActivity, msg);
			// 刷新各页面列表
			for (int i = 0; i < viewPageAdapter.getCount(); i++) {
				listView.get(i).updateNewsAndNotice(area, type);
			}
		}
	};

	private OnPageChangeListener onPageChangeListener = new OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			// Set before setSelector so later filter confirmations apply to the newly shown page.
			nowLocation = position;
			setSelector(position);
			// Page 0 gives read 1 (unread) and page 1 gives read 2 (all). The mark button hides on
			// page 1.
			read = position + 1;
			if (read == 2) {
				ivClearUnread.setVisibility(View.GONE);
			} else {
				ivClearUnread.setVisibility(View.VISIBLE);
			}
			// Closes the popup so it never shows one page's saved choices while another page is
			// current.
			if (fuctionPW != null) {
				if (fuctionPW.isShowing()) {
					fuctionPW.dismiss();
				}
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	};
	private CommonAlertDialog.onMenuClickListener onMaintainClickListener = new CommonAlertDialog.onMenuClickListener() {

		@Override
		public void onMenuClick(int index) {
			if (1 == index) {
				requestClearUnreadCount();
			}

		}
	};

	/**
	 * Each page is a fragment's root view. Fragments are added to the FragmentManager without a
	 * container, then their views are attached to the pager by hand. The list is copied at
	 * construction, so later changes to listView are not seen.
	 */
	private class MyPagerAdapter extends PagerAdapter {
		private List<NewsAndNoticeFrag2> fList = new ArrayList<NewsAndNoticeFrag2>();
		private FragmentManager fManager;

		public MyPagerAdapter(FragmentManager fm, List<NewsAndNoticeFrag2> list) {
			fManager = fm;
			fList.addAll(list);
		}

		@Override
		public int getCount() {
			return fList.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the fragment's view, so identity is the right test.
			return arg0 == arg1;
		}

		// 移除页面对应Fragment的View
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only the view is detached. The fragment stays added, so instantiateItem later skips
			// the transaction and re-attaches the view.
			container.removeView(fList.get(position).getView());
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Fragment fragment = fList.get(position);
			if (!fragment.isAdded()) {
				FragmentTransaction ft = fManager.beginTransaction();
				ft.add(fragment, fragment.getClass().getSimpleName());
				ft.commitAllowingStateLoss();
				// Runs the add at once so the fragment's view exists before getView() is read
				// below.
				fManager.executePendingTransactions();
			}
			// Skips adding a view that is already attached to a parent.
			if (fragment.getView().getParent() == null) {
				container.addView(fragment.getView());
			}
			return fragment.getView();
		}
	}

	@Override
	public void onBackPressed() {
		// The back event is reported only in notice mode.
		if (!"news".equalsIgnoreCase(jumpType)) {
			NetStatUtil.onEvent("0760020608", "通知公告列表-点击“返回”按钮", null);
		}
		super.onBackPressed();
	}

	// ------------------------友盟-----------------------------

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Counts resumes, so the entry event fires only on the first resume.
		YouMengTiems++;
		if (YouMengTiems == 1) {
			if (!StringUtils.isEmpty(jumpType)) {
				if ("news".equalsIgnoreCase(jumpType)) {
					MobclickAgent.onEvent(mActivity, "enter_news_n");
				} else {
					MobclickAgent.onEvent(mActivity, "enter_notices_n");
				}
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {

		// Dismissed before destruction so the popup window is not left attached to a finished
		// activity.
		if (fuctionPW != null) {
			fuctionPW.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After returning from another activity, both pages reload, but only while read is 1,
		// meaning the unread page is current or no page change has happened yet.
		if (read == 1) {
			for (int i = 0; i < viewPageAdapter.getCount(); i++) {
				listView.get(i).updateNewsAndNotice(area, type);
			}
		}
	}

	/**
	 * Indices of the checked area button and the checked type grid child for one page. Both are 0
	 * by default.
	 */
	private class SavedItem {
		int area_index = 0;
		int type_index = 0;
	}

	/**
	 * Only dismisses the progress dialog, whatever the flag.
	 */
	private void changeViewStatus(boolean isExistsData) {
		dismissProgressDialog();
	}
}

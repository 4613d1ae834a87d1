/*
 * Shows a paged, pull-to-refresh list of farming reminders fetched with FarmRemindTask, with
 * date-range, scope and search filters that loadData folds into each request. Every result goes
 * through onTaskListener.onPostExecute, which fills listData, advances the static pageNo only when
 * a page of exactly 10 arrives, and saves the first page under "remin_cache" in shared preferences
 * for use when the network is down. Adapter callbacks wired in dealInit open the detail screen,
 * delete, comment, dial or applaud an item, each editing listData in place and then refreshing
 * newsAdapter. onActivityResult merges changes made on the detail screen back into the list.
 */
package com.mellerex.njb.activity.remind;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerex.njb.MyApplication;
import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.DialogListviewAdapter;
import com.mellerex.njb.adpter.RemindAdapter;
import com.mellerex.njb.adpter.RemindAdapter.ClickMessageListener;
import com.mellerex.njb.adpter.RemindAdapter.ClickNumberListenter;
import com.mellerex.njb.adpter.RemindAdapter.OnApplaudListenter;
import com.mellerex.njb.adpter.RemindAdapter.OnCommentListener;
import com.mellerex.njb.adpter.RemindAdapter.onDelectListener;
import com.mellerex.njb.adpter.ScreeningDialogListAdapter;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.DelectLogReq;
import com.mellerex.njb.model.FarminReminModle;
import com.mellerex.njb.model.FarminReminModleList;
import com.mellerex.njb.model.RemindCache;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.ApplaudReq;
import com.mellerex.njb.model.requestmodel.FarmingRemindRequset;
import com.mellerex.njb.model.requestmodel.MessageCommentReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.ApplaudUploadTask;
import com.mellerex.njb.task.DelecLogTask;
import com.mellerex.njb.task.FarmRemindTask;
import com.mellerex.njb.task.MessageCommentTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.CommonAlertDialog.onMenuClickListener;
import com.mellerex.njb.view.MatchTextWatcher;
import com.mellerex.njb.view.OperatePopuWindow;
import com.mellerex.njb.view.XListView.XListView;
import com.mellerex.njb.view.XListView.XListView.IXListViewListener;
import com.mellerex.utils.Log;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 农事提醒列表
 */
public class RemindListAct extends BaseTBFragmentAct implements OnItemClickListener {

	/**
	 * Request code for both the detail screen and the upload screen opened from the pop-up button;
	 * onActivityResult acts only on this code, so the upload started from onItemClick with code 10
	 * falls outside its inner switch.
	 */
	private static final int DETAILRECODE = 100;

	/**
	 * Static, so it is shared by every instance of this activity in the process; it holds the next
	 * page to request, is set back to 0 before each fresh query, and is incremented only after a
	 * full page arrives.
	 */
	private static int pageNo = 0;

	private ImageView iv_back;
	private TextView tv_title;
	private Button bt_right, bt_search, btn_sure, btn_clear_search;
	/**
	 * Pop-up menu shown under bt_right for users who are not farmers; a new one is built on each
	 * tap, and disPopwindow closes it.
	 */
	private PopupWindow pw;
	private View nodataView = null;
	private XListView listView = null;
	/**
	 * Last successful result; loadData called with any opt other than 1 replays it through
	 * onTaskListener instead of going to the network.
	 */
	private FarminReminModleList listModel = null;
	private RemindAdapter newsAdapter = null;
	/**
	 * Backing list handed to newsAdapter, so every change must be followed by
	 * notifyDataSetChanged; adapter callback positions index it directly.
	 */
	private List<FarminReminModle> listData = new ArrayList<FarminReminModle>();
	/**
	 * isLocation is toggled by the location click, which refuses with a toast when isLocation is
	 * already set and isQuan is not.
	 */
	private boolean isQuan = false, isLocation = false;
	private FarmRemindTask farmRemindRequestTask = null;
	/**
	 * With 1 (the default), dealInit shows a progress dialog while the list is empty; with any
	 * other value it shows the no-data view instead.
	 */
	private int queryType = 1;
	private UserInfoModel userInfo = null;
	/**
	 * Sent as the page size, but onPostExecute compares against a literal 10 to decide whether
	 * more pages exist, so both must stay equal.
	 */
	private int pageSize = 10;
	/**
	 * When true, onPreExecute skips the progress dialog; pull refresh, load more and applause set
	 * it, and nothing here sets it back to false.
	 */
	private boolean isRefresh = false;
	/**
	 * Index in listData of the item opened in the detail screen; onActivityResult replaces the
	 * item at this index with the returned copy.
	 */
	private int itemPos = 0;
	private EditText et_content = null;
	/**
	 * While true, commintMessage only shows a "please wait" toast; the comment task's
	 * onPostExecute clears it.
	 */
	private boolean commentLock = false;
	/**
	 * Null until the first search and sent as searchStr only when non-null; a pull refresh sets it
	 * to the empty string.
	 */
	private String searchContent;
	public OperatePopuWindow operatePopuWindow;
	private String str;
	/**
	 * Inflated once and reused by every PopupWindow built for the menu, which is why it must be
	 * detached from its old parent first.
	 */
	private View popView;
	private Button operate_screening_image;
	private Button operate_shanxuan_image;
	/**
	 * Two filter labels picked by user type in the bt_right handler and reused by the pop-up
	 * filter button and by onItemClick.
	 */
	private String[] ScreeningList;
	private AlertDialog ScreeningDialog;
	private ScreeningDialogListAdapter adapter;

	private TextView et_search_text;
	LinearLayout comment_layout;
	/**
	 * Index in listData of the item being commented on, set by onComment and read when btn_sure is
	 * tapped.
	 */
	private int position_item;

	@Override
	public int getContentView() {
		// The analytics event fires each time the base class asks for the layout.
		NetStatUtil.onEvent("0760021800", "进入【农事提醒】模块", null);
		return R.layout.remindlistlayout_view;
	}

	@Override
	public void findViews() {
		iv_back = (ImageView) findViewById(R.id.id_img_title_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		bt_right = (Button) findViewById(R.id.id_bt_right);
		nodataView = findViewById(R.id.id_nodataview1);
		et_search_text = (TextView) findViewById(R.id.et_search_text);
		btn_clear_search = (Button) findViewById(R.id.btn_clear_search2);
		bt_search = (Button) findViewById(R.id.bt_search);
		listView = (XListView) findViewById(R.id.id_listview);
		listView.setDivider(null);
		listView.setPullRefreshEnable(true);
		// Load-more stays off until onPostExecute receives page 0, which turns it on.
		listView.setPullLoadEnable(false);
		operatePopuWindow = new OperatePopuWindow(mActivity);
		et_content = (EditText) findViewById(R.id.et_content);
		btn_sure = (Button) findViewById(R.id.btn_sure);
		btn_sure.setOnClickListener(clickListener1);
		comment_layout = (LinearLayout) findViewById(R.id.comment_layout);
		comment_layout.setVisibility(View.GONE);

		// Inflated with no parent so it can be attached to a PopupWindow later.
		popView = LayoutInflater.from(mActivity).inflate(R.layout.operate_item, null);
		operate_screening_image = (Button) popView.findViewById(R.id.iv_operate_screening_image);
		operate_shanxuan_image = (Button) popView.findViewById(R.id.iv_operate_shanxuan_image);

		new MatchTextWatcher(this, et_content, R.string.please_input_right_word);
	}

	@Override
	public void setListener() {

		operatePopuWindow.setOnItemClickListener(this);
		tv_title.setOnClickListener(clickListener1);
		iv_back.setOnClickListener(clickListener1);
		bt_right.setOnClickListener(clickListener1);
		nodataView.setOnClickListener(clickListener1);
		bt_search.setOnClickListener(clickListener1);
		listView.setXListViewListener(iXListViewListener);
		listView.setOnItemClickListener(onItemClickListener);
		operate_screening_image.setOnClickListener(clickListener1);
		operate_shanxuan_image.setOnClickListener(clickListener1);
		btn_clear_search.setOnClickListener(clickListener1);
		// Shows the clear button only while the search box holds non-empty text as judged by
		// isEmpty2.
		et_search_text.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {
				String str = arg0.toString();
				if (!StringUtils.isEmpty2(str)) {
					btn_clear_search.setVisibility(View.VISIBLE);
				} else {
					btn_clear_search.setVisibility(View.INVISIBLE);
				}
			}
		});
	}

	@Override
	public void init() {
		dealInit();
	}

	/**
	 * With opt 1 it always requests from the server; with other values it replays a successful
	 * listModel and requests only when none exists. Offline, it toasts, closes the progress dialog
	 * and stops the refresh header without touching the list. The request carries the user id and
	 * type when known, a fixed orderType "1", the optional date range, the current scopes, the
	 * optional search text, and the current pageNo and pageSize.
	 */
	private void loadData(int opt) {

		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, getString(R.string.alert_dialog_net_fail));
			dismissProgressDialog();
			listView.stopRefresh();
		} else {
			FarmingRemindRequset requestModel = new FarmingRemindRequset();

			if (userInfo != null) {
				requestModel.userId = userInfo.getUserId();
				requestModel.userType = userInfo.getUserType();
			}
			requestModel.initBaseParams(mActivity);
			requestModel.orderType = "1";
			if (beginDate != null) {
				requestModel.beginDate = beginDate;
			}
			if (endDate != null) {
				requestModel.endDate = endDate;
			}
			// Copies the current scopes into the request's own list; scopeStr itself is replaced
			// wholesale when a screening choice is confirmed.
			requestModel.scopes.addAll(scopeStr);
			if (searchContent != null) {
				requestModel.searchStr = searchContent;
			}

			requestModel.pageNo = pageNo;
			requestModel.pageSize = pageSize;

			// A fresh task is built on every call and bound to the shared onTaskListener.
			farmRemindRequestTask = new FarmRemindTask(mActivity);
			farmRemindRequestTask.setListener(onTaskListener);

			if (1 == opt) {
				farmRemindRequestTask.execute(requestModel.toString());

			} else {
				if (listModel != null && Utils.isOK(listModel)) {
					onTaskListener.onPostExecute(listModel);
				} else {
					farmRemindRequestTask.execute(requestModel.toString());
				}
			}
		}
	}

	@Override
	public void setUserInfo(UserInfoModel info) {
		this.userInfo = info;
	}

	public void setQueryType(int t) {
		queryType = t;
	}

	/**
	 * Sends a search with only user, base params, paging and the given text, with no date or scope
	 * filters and no network check; results still pass through onTaskListener, so the usual paging
	 * rules apply.
	 */
	public void commintSerch(String content) {

		FarmingRemindRequset requestModel = new FarmingRemindRequset();
		if (this.userInfo != null) {

			requestModel.userId = this.userInfo.getUserId();
			requestModel.userType = this.userInfo.getUserType();
		}
		requestModel.initBaseParams(mActivity);
		requestModel.orderType = "1";

		requestModel.pageNo = pageNo;
		requestModel.pageSize = pageSize;
		requestModel.searchStr = content;

		farmRemindRequestTask = new FarmRemindTask(mActivity);
		farmRemindRequestTask.setListener(onTaskListener);
		farmRemindRequestTask.execute(requestModel.toString());
	}

	/**
	 * 点击事件响应接口
	 */
	private OnClickListener clickListener1 = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// One handler dispatched by view id, shared by the title bar, search bar, pop-up
			// buttons, the screening dialog's cancel button and the comment send button.
			switch (v.getId()) {
			case R.id.id_img_title_back:
			case R.id.tv_title:
				onBackPressed();
				break;

			case R.id.tv_location:
				NetStatUtil.onEvent("0760021804", "点击农事提醒-按地区", null);
				// Turning the location filter off is refused unless isQuan is set; otherwise the
				// filter flips and page 0 is reloaded.
				if (isLocation && !isQuan) {
					AlertUtils.showToast(mActivity, R.string.remind_atleast);
					return;
				} else {
					isLocation = !isLocation;
					pageNo = 0;
					loadData(1);
				}
				break;
			case R.id.tv_time:
				NetStatUtil.onEvent("0760021803", "点击农事提醒-按时间", null);
				showSinChosDialog("请选择时间", list);
				break;
			// Tapping the no-data view restores the list, shows its header and retries from page
			// 0.
			case R.id.id_nodataview1:
				listView.setVisibility(View.VISIBLE);
				nodataView.setVisibility(View.GONE);
				listView.setShowHeaderView();
				pageNo = 0;
				loadData(1);
				break;
			// This button lives in the screening dialog, so ScreeningDialog has already been
			// assigned by showScreeningDialog when it is tapped.
			case R.id.btn_cancel:
				ScreeningDialog.dismiss();
				disPopwindow();
				break;
			case R.id.btn_clear_search2:

				et_search_text.setText("");
				break;
			case R.id.bt_search:
				if (!NetIOUtils.isNetworkAvailable(mActivity)) {
					AlertUtils.showToast(mActivity, "对不起！请检查网络是否正常");
				} else {
					// The term is captured before the box is cleared, so it stays in searchContent
					// for later pages.
					searchContent = et_search_text.getText().toString().trim();
					et_search_text.setText("");
					pageNo = 0;
					loadData(1);
				}
				break;
			case R.id.id_bt_right:
				NetStatUtil.onEvent("0760021806", "点击农事提醒-发布提醒", null);
				if (userInfo == null) {
					userInfo = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("userinfo", UserInfoModel.class);
				}
				// Users whose type contains "Farmer" get the filter dialog directly; everyone else
				// gets the pop-up menu.
				if (userInfo != null && userInfo.getUserType() != null && userInfo.getUserType().contains("Farmer")) {

					ScreeningList = new String[] { "只看关注农技员的发布 ", "只看区域管理员的发布" };
					showScreeningDialog("请选择筛选的条件", ScreeningList);
				} else {
					// 获取父类控件
					ScreeningList = new String[] { "我自己发布的", "区域管理员发布" };
					// A view can have only one parent, so popView is removed from the previous
					// pop-up's container before a new PopupWindow wraps it.
					ViewGroup vg1 = (ViewGroup) popView.getParent();
					if (vg1 != null) {
						vg1.removeAllViews();
					}
					pw = new PopupWindow(popView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
					setPopWindowAttr(pw);
				}
				break;
			// Opens the upload screen under DETAILRECODE so a successful upload can trigger a
			// reload in onActivityResult.
			case R.id.iv_operate_screening_image:
				Intent intent1 = new Intent();
				intent1.setClass(mActivity, RemindUploadActivity.class);
				startActivityForResult(intent1, DETAILRECODE);
				disPopwindow();
				break;
			case R.id.iv_operate_shanxuan_image:
				if (!NetIOUtils.isNetworkAvailable(mActivity)) {
					AlertUtils.showToast(mActivity, "对不起！请检查网络是否正常");
				} else {
					showScreeningDialog("请选择筛选的条件", ScreeningList);

				}
				break;
			// Empty or blank comments are rejected with a toast; otherwise the comment is sent for
			// the item recorded in position_item.
			case R.id.btn_sure:
				if (StringUtils.isEmpty(et_content.getText().toString().trim())) {
					AlertUtils.showToast(MyApplication.getInstance(), "评论内容不能为空！");
				} else {
					commintMessage(position_item);
				}

				break;
			}
		}
	};

	private OnTaskStatusListener<FarminReminModleList> onTaskListener = new OnTaskStatusListener<FarminReminModleList>() {

		@Override
		public void onPreExecute() {
			if (!isRefresh) {
				showProgressDialog("", "");
			}
		}

		@Override
		public void onProgressUpdate(Void... values) {

		}

		@Override
		public void onPostExecute(FarminReminModleList result) {
			if (result != null && Utils.isOK(result)) {
				if (null != result.messageLists) {
					// Only page 0 is cached, so the offline fallback shows at most one page.
					if (pageNo == 0) {
						RemindCache cache = new RemindCache();
						cache.setCacheList(result.messageLists);
						StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("remin_cache", cache);
					}
					listModel = result;
					if (pageNo == 0) {
						listView.setPullLoadEnable(true);
						listData.clear();
					}
					if (listModel.messageLists.size() > 0) {
						listData.addAll(listModel.messageLists);
						// Ten items means more may follow: for example page 0 with 10 items moves
						// pageNo to 1 and keeps load-more on, while 7 items leave pageNo at 0 and
						// turn load-more off.
						if (listModel.messageLists.size() == 10) {
							pageNo++;
						} else {
							listView.setPullLoadEnable(false);
						}
					} else {
						listView.setPullLoadEnable(false);
					}
					newsAdapter.notifyDataSetChanged();
					// Chooses between list and no-data view from the whole accumulated list, not
					// just this page.
					if (listData.size() <= 0) {
						listView.setVisibility(View.GONE);
						nodataView.setVisibility(View.VISIBLE);
					} else {
						listView.setVisibility(View.VISIBLE);
						nodataView.setVisibility(View.GONE);
					}
				} else {
					// A successful reply without a list falls back to the cache when offline;
					// online, it shows the no-data view only if no earlier successful result
					// exists.
					if (!NetIOUtils.isNetworkAvailable(mActivity)) {
						RemindCache cache = new RemindCache();
						cache = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("remin_cache", RemindCache.class);
						if (cache != null && cache.getCacheList().size() > 0) {
							listData.clear();
							listData.addAll(cache.getCacheList());
							newsAdapter.notifyDataSetChanged();
							pageNo = 0;
							listView.setPullLoadEnable(false);
						}
					} else {
						if (listModel == null || !Utils.isOK(listModel)) {

							listView.setVisibility(View.GONE);
							nodataView.setVisibility(View.VISIBLE);
						}
					}
				}
			} else {
				// A failed or null result uses the same fallback: cached first page when offline,
				// no-data view when online and nothing good was loaded before.
				if (!NetIOUtils.isNetworkAvailable(mActivity)) {
					RemindCache cache = new RemindCache();
					cache = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("remin_cache", RemindCache.class);
					if (cache != null && cache.getCacheList().size() > 0) {
						listData.clear();
						listData.addAll(cache.getCacheList());
						newsAdapter.notifyDataSetChanged();
						pageNo = 0;
						listView.setPullLoadEnable(false);
					}
				} else {
					if (listModel == null || !Utils.isOK(listModel)) {

						listView.setVisibility(View.GONE);
						nodataView.setVisibility(View.VISIBLE);
					}
				}
			}
			// The search term is kept for later pages and is cleared by a pull refresh, which lists
			// everything again.
			dismissProgressDialog();
			// Both footer and header indicators are stopped whichever gesture started the load.
			listView.stopLoadMore();
			listView.stopRefresh();
		}
	};

	private IXListViewListener iXListViewListener = new IXListViewListener() {

		@Override
		public void onRefresh() {
			// Resets the page and clears the search term so the refresh lists everything from the
			// start.
			isRefresh = true;
			searchContent = "";
			pageNo = 0;
			loadData(1);
		}

		@Override
		public void onLoadMore() {
			// Requests the page held in pageNo, which onPostExecute advanced after the last full
			// page.
			isRefresh = true;
			loadData(1);
		}
	};
	private OnItemClickListener onItemClickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {

			comment_layout.setVisibility(View.GONE);
			// List positions are shifted by one against listData, so position 0 is ignored and
			// position 3 opens listData.get(2); log_position carries the unshifted position.
			if (arg2 - 1 >= 0) {
				NetStatUtil.onEvent("0760021802", "点击农事提醒-点击单个农事提醒", null);
				Intent intent = new Intent();
				intent.putExtra("reportId", listData.get(arg2 - 1).messageId);
				intent.putExtra("log_position", arg2);
				intent.putExtra("log_item", (Serializable) listData.get(arg2 - 1));
				intent.putExtra("messageType", listData.get(arg2 - 1).messageType);
				Log.e("RemindListAct", "农事=onItemClick=type====" + listData.get(arg2 - 1).messageType);
				intent.setClass(mActivity, RemindDetailActivity.class);
				itemPos = arg2 - 1;
				startActivityForResult(intent, DETAILRECODE);
			}
		}

	};

	/**
	 * Index of the chosen time option, passed to the dialog adapter so the current choice is shown
	 * when it reopens.
	 */
	int curPosition = 0;
	int screenCurPosition = 0;
	String[] list = { "全部", "最近15天", "最近7天", "最近3天", "最近1天" };
	/**
	 * Matches the labels in list by index; position 0 clears the dates instead of reading its -1.
	 */
	int[] days = { -1, 15, 7, 3, 1 };

	/**
	 * Set after any successful activity result and consumed by onResume, which redraws the list
	 * once.
	 */
	boolean isReloadData = false;
	private String beginDate;
	private String endDate;
	/**
	 * Starts empty; dealInit adds the two default scopes and a confirmed screening dialog replaces
	 * the whole list.
	 */
	private List<String> scopeStr = new ArrayList<String>();

	/**
	 * setContentView is called after show(), because the dialog installs its own layout when first
	 * shown and would replace one set earlier.
	 */
	private void showSinChosDialog(String title, final String[] list) {
		final String[] mList = list;
		final AlertDialog sinChosDia = new AlertDialog.Builder(mActivity).create();
		sinChosDia.show();
		Window window = sinChosDia.getWindow();
		window.setContentView(R.layout.dialog_listview);
		TextView tv_dialogName = (TextView) window.findViewById(R.id.tv_dialogName);
		ListView listview = (ListView) window.findViewById(R.id.listview);
		tv_dialogName.setText(title);
		DialogListviewAdapter adapter = new DialogListviewAdapter(mActivity, mList, curPosition);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				curPosition = position;
				sinChosDia.dismiss();
				if (position == 0) {
					beginDate = null;
					endDate = null;
				} else {
					// Position 2 picks 7 days, so endDate is today and beginDate the date seven
					// days earlier, both formatted as eight digits year, month, day.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
					endDate = sdf.format(new Date());
					Calendar can = Calendar.getInstance();
					can.add(Calendar.DATE, -days[position]);
					beginDate = sdf.format(can.getTime());
				}
				pageNo = 0;
				loadData(1);

			}
		});

	}

	/**
	 * Item taps are ignored here; the selection lives inside ScreeningDialogListAdapter and is
	 * read through getIdList when OK is pressed. The dialog is stored in a field so the shared
	 * cancel handler can dismiss it.
	 */
	public void showScreeningDialog(String title, final String[] list) {
		final String[] mList = list;
		ScreeningDialog = new AlertDialog.Builder(this).create();
		ScreeningDialog.show();
		Window window = ScreeningDialog.getWindow();
		window.setContentView(R.layout.correct_crm_address2);
		TextView tv_screen_title = (TextView) window.findViewById(R.id.tv_title);
		ListView listview = (ListView) window.findViewById(R.id.listview);
		Button btn_cancel = (Button) window.findViewById(R.id.btn_cancel);
		Button btn_ok = (Button) window.findViewById(R.id.btn_ok);
		tv_screen_title.setText(title);
		adapter = new ScreeningDialogListAdapter(mActivity, mList);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			}
		});

		btn_cancel.setOnClickListener(clickListener1);
		btn_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Replaces the scopes with the adapter's selection, then closes the pop-up and
				// dialog and reloads page 0.
				scopeStr = adapter.getIdList();
				disPopwindow();
				ScreeningDialog.dismiss();
				pageNo = 0;
				loadData(1);

			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		// 响应返回结果
		case Activity.RESULT_OK: {
			switch (requestCode) {
			case DETAILRECODE:

				if (data.getStringExtra("deleteId") != null) {
					// deleteId must be a decimal integer string; anything else makes
					// Integer.valueOf throw NumberFormatException.
					int logID = Integer.valueOf(data.getStringExtra("deleteId"));
					deleteLog(logID);
				} else {
					if (data.getBundleExtra("backItem") != null) {

						// Any exception during the swap is caught and ignored, leaving listData as
						// it stands at that point.
						try {
							listData.remove(itemPos);
							FarminReminModle modle = (FarminReminModle) data.getBundleExtra("backItem").getSerializable("logItem");
							listData.add(itemPos, modle);
							FarminReminModle modle1 = listData.get(itemPos);
							Log.i("activity reuslt", modle1.isApplaud + "reuslt" + modle1.toString());
						} catch (Exception e) {
						}
					}
				}
				if (data.getStringExtra("sucessuplod") != null && "true".equals(data.getStringExtra("sucessuplod"))) {
					pageNo = 0;
					loadData(1);
				}

				break;
			}
			// Set for every successful result, whatever its request code, so the next onResume
			// redraws the list.
			isReloadData = true;
			break;

		}

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Starts the analytics session that onPause closes.
		MobclickAgent.onResume(this);

		// 只在首次进入时统计一次
		YouMengTiems++;
		// The counter is an instance field, so a new instance of this activity sends the event
		// again.
		if (YouMengTiems == 1) {
			MobclickAgent.onEvent(mActivity, "enter_farmRemind_n");
		}
		if (isReloadData) {
			newsAdapter.notifyDataSetChanged();
			isReloadData = false;
		}
	}

	int YouMengTiems = 0;

	/**
	 * Asks for confirmation and deletes by logId only when the dialog reports menu index 1.
	 */
	private void delteDalog(final int logId, final int position) {

		CommonAlertDialog alertDialog = new CommonAlertDialog(mActivity);
		alertDialog.setOnMenuClickListener(new onMenuClickListener() {

			@Override
			public void onMenuClick(int index) {
				if (index == 1) {
					deleteLog(logId);
				}
			}
		});
		alertDialog.show();
		alertDialog.setMenuTitle(mActivity.getString(R.string.alert_tips_title));
		alertDialog.setContent("是否要删除农事提醒");
	}

	/**
	 * Offline it only toasts. On server success it removes the first item whose messageId equals
	 * logId as text, ignoring case (logId 42 matches "42"), then refreshes; on failure it shows
	 * responseDesc only when one is present.
	 */
	private void deleteLog(final int logId) {
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);
		} else {
			DelectLogReq deleteReq = new DelectLogReq();
			deleteReq.initBaseParams(mActivity);
			deleteReq.workLogId = logId;
			DelecLogTask deleteLogTask = new DelecLogTask();
			deleteLogTask.setListener(new OnTaskStatusListener<BaseResult>() {

				@Override
				public void onPreExecute() {
					showProgressDialog("", "");

				}

				@Override
				public void onProgressUpdate(Void... values) {

				}

				@Override
				public void onPostExecute(BaseResult t) {
					dismissProgressDialog();
					if (Utils.isOK(t)) {
						for (int i = 0; i < listData.size(); i++) {
							if (("" + logId).equalsIgnoreCase(listData.get(i).messageId)) {
								listData.remove(i);
								break;
							}
						}
						newsAdapter.notifyDataSetChanged();
					} else {
						if (t != null && !StringUtils.isEmpty2(t.responseDesc)) {
							AlertUtils.showToast(mActivity, t.responseDesc);
						}
					}
				}
			});
			deleteLogTask.execute(deleteReq.toString());
		}
	}

	/**
	 * messId is an index into listData, not a message id; the item's messageId is parsed with
	 * Integer.valueOf, so it must be numeric.
	 */
	private void commintMessage(final int messId) {
		if (commentLock) {
			Toast.makeText(mActivity, "正在发表评论，请稍候…", Toast.LENGTH_LONG).show();
		} else {
			if (!NetIOUtils.isNetworkAvailable(MyApplication.getInstance())) {
				AlertUtils.showToast(MyApplication.getInstance(), R.string.alert_dialog_net_fail);
			} else {
				str = et_content.getText().toString().trim();
				MessageCommentReq commetReq = new MessageCommentReq();
				commetReq.initBaseParams(mActivity);
				commetReq.messageId = Integer.valueOf(listData.get(messId).getMessageId());
				commetReq.content = str;
				MessageCommentTask messageCommentTask = new MessageCommentTask(mActivity);
				messageCommentTask.setListener(new OnTaskStatusListener<BaseResult>() {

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
						// The lock is cleared before the result is checked, so a new attempt is
						// allowed whether this one succeeded or not.
						commentLock = false;
						if (Utils.isOK(result)) {
							Toast.makeText(mActivity, "评论成功", Toast.LENGTH_LONG).show();
							comment_layout.setVisibility(View.GONE);
							et_content.setText("");
							FarminReminModle modle = listData.get(messId);
							Integer commentCount = modle.commentCount;
							// The count is updated locally without refetching; commentCount is a
							// boxed Integer, so the +1 needs it to be non-null.
							modle.commentCount = modle.commentCount + 1;
							newsAdapter.notifyDataSetChanged();

						} else {
							String msg = "评论失败，请重试";
							if (result != null && !StringUtils.isEmpty2(result.responseDesc)) {
								msg = result.responseDesc;
							}
							AlertUtils.showToast(mActivity, msg);
						}
					}
				});

				messageCommentTask.execute(commetReq.toString());
			}
		}
	}

	/**
	 * Runs from init and again from onNewIntent. It appends the two default scopes each time, so
	 * after a second call scopeStr holds them twice unless a screening choice has replaced the
	 * list. Cached items are shown at once while page 0 is requested, then a new adapter is built
	 * and its callbacks are wired.
	 */
	private void dealInit() {
		scopeStr.add("MyFarmer");
		scopeStr.add("MyLocation");
		tv_title.setText(R.string.schedule_remind);
		if (userInfo == null) {
			userInfo = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("userinfo", UserInfoModel.class);
		}
		if (userInfo != null && userInfo.getUserType() != null && userInfo.getUserType().contains("Farmer")) {
			bt_right.setText("筛查");
		} else {
			bt_right.setText("操作");
		}

		try {
			if (listModel != null && listModel.messageLists != null) {
				listData.clear();
				listData.addAll(listModel.messageLists);
			}
			RemindCache cache = new RemindCache();
			cache = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("remin_cache", RemindCache.class);
			// When a cached first page exists it is shown immediately and a fresh page 0 is
			// requested to replace it.
			if (cache != null && cache.getCacheList().size() > 0) {
				listData.clear();
				listData.addAll(cache.getCacheList());
				pageNo = 0;
				loadData(1);
			}

			newsAdapter = new RemindAdapter(mActivity, listData);
			listView.setAdapter(newsAdapter);

			if (1 == queryType) {
				if (listData.size() <= 0) {
					showProgressDialog("", "");
				}
			}
			// An empty list shows the refresh header and requests page 0; with cached items this
			// step is skipped because the request above was already sent.
			if (listData.size() <= 0) {
				listView.setShowHeaderView();
				pageNo = 0;
				loadData(1);
			}

			// Adapter callbacks pass listData indexes directly, unlike the list view's item
			// clicks, which are shifted by one.
			newsAdapter.setClickMessageListener(new ClickMessageListener() {

				@Override
				public void clickMessage(int position) {
					Intent intent = new Intent();
					intent.putExtra("reportId", listData.get(position).messageId);
					intent.putExtra("log_position", position);
					intent.putExtra("log_item", (Serializable) listData.get(position));
					intent.putExtra("messageType", listData.get(position).messageType);
					Log.e("RemindListAct", "农事==type====" + listData.get(position).messageType);
					intent.setClass(mActivity, RemindDetailActivity.class);
					itemPos = position;
					startActivityForResult(intent, DETAILRECODE);
				}
			});
			newsAdapter.setOnDelectListener(new onDelectListener() {

				@Override
				public void onDelect(int position) {
					delteDalog(Integer.valueOf(listData.get(position).messageId), position);
				}
			});
			newsAdapter.setOnCommentListener(new OnCommentListener() {

				@Override
				public void onComment(int position) {
					// Opens the comment bar, focuses the input, toggles the soft keyboard and
					// records which item the comment is for.
					comment_layout.setVisibility(View.VISIBLE);
					et_content.requestFocus();
					InputMethodManager imm = (InputMethodManager) et_content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
					position_item = position;
				}
			});
			newsAdapter.setClickNumberListenter(new ClickNumberListenter() {

				@Override
				public void clickNumber(final int position) {
					CommonAlertDialog dialog = new CommonAlertDialog(mActivity);
					dialog.setOnMenuClickListener(new onMenuClickListener() {

						@Override
						public void onMenuClick(int index) {
							if (1 == index) {
								// ACTION_DIAL opens the dialer with the number filled in rather
								// than placing the call.
								Intent intent = new Intent(Intent.ACTION_DIAL);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								intent.setData(Uri.parse("tel:" + listData.get(position).userMobile));
								startActivity(intent);
							}
						}
					});
					dialog.show();
					dialog.setContent("拨打此号码");
				}
			});

			// On server success isApplaud flips between 0 and 1 and applaudCount moves by one,
			// e.g. 0 with 5 applause becomes 1 with 6; any other isApplaud value leaves the item
			// unchanged.
			newsAdapter.setOnApplaudListenter(new OnApplaudListenter() {

				@Override
				public void onApplaud(final int position) {
					ApplaudReq applaudReq = new ApplaudReq();
					applaudReq.initBaseParams(mActivity);
					applaudReq.messageId = Integer.valueOf(listData.get(position).messageId);
					ApplaudUploadTask applaudUploadTask = new ApplaudUploadTask(mActivity);
					applaudUploadTask.setListener(new OnTaskStatusListener<BaseResult>() {

						@Override
						public void onPreExecute() {
							showProgressDialog("", "");

						}

						@Override
						public void onProgressUpdate(Void... values) {

						}

						@Override
						public void onPostExecute(BaseResult result) {
							// A null result shows no message; only the progress dialog is closed.
							if (result != null) {
								if (Utils.isOK(result)) {
									if ((listData.get(position).isApplaud).intValue() == 0) {
										AlertUtils.showToast(mActivity, "点赞成功");
										listData.get(position).isApplaud = 1;
										FarminReminModle modle = listData.get(position);
										Integer applaudCount = modle.applaudCount;
										modle.applaudCount = modle.applaudCount + 1;
									} else if ((listData.get(position).isApplaud).intValue() == 1) {
										AlertUtils.showToast(mActivity, "取消点赞");
										listData.get(position).isApplaud = 0;
										FarminReminModle modle = listData.get(position);
										Integer applaudCount = modle.applaudCount;
										modle.applaudCount = modle.applaudCount + (-1);
									}
									// Later loads will run without the progress dialog.
									isRefresh = true;
									newsAdapter.notifyDataSetChanged();
								} else {
									if (result != null && !StringUtils.isEmpty2(result.responseDesc)) {
										AlertUtils.showToast(mActivity.getApplicationContext(), result.responseDesc);
									} else {
										AlertUtils.showToast(mActivity, "点赞失败");
									}
								}
							}

							dismissProgressDialog();
						}
					});
					applaudUploadTask.execute(applaudReq.toString());

				}
			});
			newsAdapter.notifyDataSetChanged();
			// For query types other than 1, an empty list shows the no-data view right away
			// instead of a progress dialog.
			if (1 != queryType) {
				if (listData.size() <= 0) {
					listView.setVisibility(View.GONE);
					nodataView.setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
			// An exception anywhere in the setup skips the remaining steps, so callbacks after the
			// failing step stay unset.
			e.printStackTrace();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Reruns the full setup when this instance receives a new intent, building a new adapter
		// and reading the cache again.
		dealInit();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Menu row 0 opens the upload screen with request code 10; row 1 opens the filter dialog
		// with whatever labels the last bt_right tap stored.
		switch (position) {
		case 0:
			Intent intent1 = new Intent();
			intent1.setClass(mActivity, RemindUploadActivity.class);
			startActivityForResult(intent1, 10);
			disPopwindow();
			break;

		case 1:
			showScreeningDialog("请选择筛选的条件", ScreeningList);
			break;
		default:
			break;
		}

	}

	public void hideCommentLayout() {
		// Acts only while the comment bar is visible: it hides the bar, clears the draft, then
		// closes the keyboard using the focused view's window token.
		if (comment_layout != null && comment_layout.isShown()) {
			comment_layout.setVisibility(View.GONE);
			et_content.setText("");
			// 强制隐藏键盘
			InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 触屏事件，点击界面其它区域，隐藏评论区域
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Consumes the touch only when it closed the comment bar; otherwise it returns false so
		// default handling continues.
		if (comment_layout != null && comment_layout.isShown()) {
			hideCommentLayout();
			return true;
		}
		return false;
	}

	private void setPopWindowAttr(PopupWindow pw) {

		// A background drawable is set so that, together with focus and outside-touchable, taps
		// outside the pop-up close it.
		pw.setBackgroundDrawable(new BitmapDrawable());
		pw.setFocusable(true);
		pw.setOutsideTouchable(true);
		pw.showAsDropDown(bt_right, bt_right.getGravity(), 0);
		pw.update();
	}

	private void disPopwindow() {
		// Does nothing when no pop-up was built or it is already closed, so any path may call it.
		if (pw != null && pw.isShowing()) {
			pw.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes any open pop-up so it does not outlive the activity's window.
		disPopwindow();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the analytics session begun in onResume.
		MobclickAgent.onPause(this);
	}

}

/*
 * Shows a paged list of supply and demand entries and lets the user narrow it by title, product
 * type, entry type and location. loadAllSupplyDemand builds a request from the filter fields and
 * the page counter, and onTaskStatusListener appends each result page to dataList, which the
 * adapter displays. A two-level location popup is filled by LocationQueryTask through
 * locationListener. Child screens are opened with request codes 101 to 104, and onActivityResult
 * resets page and dataList before reloading. The fields page, dataList, the filters, commentLock
 * and loadLocationType are shared by all these callbacks.
 */
package com.mellerex.njb.activity.supplyDemand;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.AllSupplyDemandAdapter;
import com.mellerex.njb.adpter.SupplyDemandLocationAdapter;
import com.mellerex.njb.model.AllSupplyDemandRes;
import com.mellerex.njb.model.GetLocationIdByLonAndLatRes;
import com.mellerex.njb.model.PriceLocationList;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.AllSupplyDemandReq;
import com.mellerex.njb.model.requestmodel.PriceLocationReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.AllSupplyDemandTask;
import com.mellerex.njb.task.LocationQueryTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.XListView.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 供求主页面
 * 
 */

public class SupplyDemandMainAct extends BaseTBFragmentAct implements View.OnClickListener{
	/**
	 * One Intent instance is reused for every child screen, and setClass retargets it before each
	 * start.
	 */
	private Intent intent;													//页面跳转
	private SupplyDemandMainAct mActivity;									//上下文环境
	
	private ImageView ivSearch;												//搜索
	private ImageView ivAdd;												//添加按钮
	private LinearLayout llAdd;											//添加按钮
	private PopupWindow addPW;												//添加按钮点击弹出菜单
	private XListView dataListView;											//数据列表
	private TextView tv_wholeProvince;										//全省
	private LinearLayout llWholeProvince;									//切换地区
	private LinearLayout llScreening;										//筛选
	private LinearLayout viewNodata;										//空数据	
	private Button btnPublish;												//底部发布按钮
	
	/**
	 * Title filter returned by the search screen (request 101); null or empty means the request
	 * carries no title.
	 */
	private String sech_title = null;
	/**
	 * Zero means no product type filter, and loadAllSupplyDemand leaves the field unset.
	 */
	private int productTypeId;												//查询产品Id
	private String searchType;												//查询类型
	/**
	 * Zero means no location filter. It starts as the user's province and is then replaced by
	 * location popup picks. clearSearchSet does not reset it, so the location survives new
	 * searches.
	 */
	private int searchLocationId;											//搜索产品地区
	private int supplyDemandId;												//供应求购列表id
	private GetLocationIdByLonAndLatRes gLonAndLatRes;
	private View windowView;
	/**
	 * Next page number to request. It starts at 0, rises only after a non-empty successful
	 * response, and is reset to 0 whenever the list is rebuilt.
	 */
	private int page = 0;													//起始页数
	/**
	 * Backing list shared with mAdapter; results are appended to it and it is cleared on every new
	 * query.
	 */
	private List<AllSupplyDemandRes.ResultList> dataList = new ArrayList<AllSupplyDemandRes.ResultList>();
	private AllSupplyDemandAdapter mAdapter;								//供求中心适配器
	private AllSupplyDemandTask mTask;
	/**
	 * When true, onPreExecute skips the progress dialog. It is only ever set to true here, so
	 * every load after the first refresh, load-more or publish result runs without the dialog.
	 */
	private boolean isRefresh = false;										//刷新标志
	/**
	 * Set by showSelLocation before a location request and cleared in
	 * locationListener.onPostExecute; while it is set, further location requests are dropped.
	 */
	private boolean commentLock = false;									//防止短时间重复点击锁
	private SupplyDemandLocationAdapter locationFirstAdapter = null;
	private SupplyDemandLocationAdapter locationSecondAdapter = null;
	private PopupWindow locationPW;
	private ListView firstLocation;
	private ListView secondLocation;
	/**
	 * 1 sends the next location result to the first-level list and caches it; 2 sends it to the
	 * second-level list.
	 */
	private int loadLocationType = 0;
	/**
	 * Parent chosen in the first list; it is put at the top of the second list so the whole parent
	 * area can still be picked.
	 */
	private PriceLocationList.Location searchChildLocation = null;		//二级地址菜单ListView中的第一个地址
	
	private UserInfoModel userInfo;
	private View locationView;
	
	/**
	 * Counts onResume calls on this instance, so the entry event is sent only on the first resume.
	 */
	int YouMengTiems = 0;
	
	@Override
	public int getContentView() {
		mActivity = this;
		NetStatUtil.onEvent("0760021500", "进入【供求信息】模块", null);
		// Besides returning the layout id, this records the activity reference used as context
		// elsewhere and logs the module entry event.
		return R.layout.supply_demand_main_act1;
	}

	@Override
	public void findViews() {
		llAdd 				= (LinearLayout) this.findViewById(R.id.ll_add);
		tv_wholeProvince 	= (TextView)this.findViewById(R.id.tv_wholeProvince);
		ivSearch 			= (ImageView) this.findViewById(R.id.iv_search);
		ivAdd 				= (ImageView) this.findViewById(R.id.iv_add);
		dataListView 		= (XListView) this.findViewById(R.id.list);
		// A null divider removes the separators between list rows.
		dataListView.setDivider(null);
		llWholeProvince 	= (LinearLayout) this.findViewById(R.id.ll_wholeProvince);
		llScreening 		= (LinearLayout) this.findViewById(R.id.ll_screening);
		viewNodata 			= (LinearLayout) this.findViewById(R.id.ll_nodata);
		btnPublish 			= (Button) this.findViewById(R.id.btn_publish);
	}

	@Override
	public void setListener() {
		ivSearch.setOnClickListener(this);
		ivAdd.setOnClickListener(this);
		llWholeProvince.setOnClickListener(this);
		llScreening.setOnClickListener(this);
		btnPublish.setOnClickListener(this);
		//供求列表刷新、加载更多
		dataListView.setXListViewListener(iXListViewListener);
		
		// Row clicks go to onItemClickListener, which offsets positions by one to skip the list
		// header.
		dataListView.setOnItemClickListener(onItemClickListener);	}

	@Override
	public void init() {
		intent = new Intent();
		tv_title.setText(R.string.supply_remind_left_top);
		id_bt_right.setVisibility(View.GONE);
		ivSearch.setVisibility(View.VISIBLE);
		llAdd 	.setVisibility(View.VISIBLE);
		ivAdd.setVisibility(View.VISIBLE);
		
		// Stored user info may be null, for example when nothing has been saved yet; every later
		// use checks for that.
		userInfo = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("userinfo", UserInfoModel.class);
		
		// 获取当前地理位置信息
		gLonAndLatRes = new GetLocationIdByLonAndLatRes();
		gLonAndLatRes.levelType = "2"; // 只显示省级地址
		if (userInfo != null) {
			// A province id that is not numeric is ignored, which leaves both location ids at 0,
			// so the first query has no location filter.
			try {
				gLonAndLatRes.locationId = Integer.valueOf(userInfo.getProvinceId());
				this.searchLocationId = Integer.parseInt(userInfo.getProvinceId());
			} catch (NumberFormatException e) {}
		}

		mAdapter = new AllSupplyDemandAdapter(mActivity, dataList);
		dataListView.setPullRefreshEnable(true);
		// Load-more stays off until a response brings a full page of 10.
		dataListView.setPullLoadEnable(false);
		dataListView.setAdapter(mAdapter);

		// First load: page is 0 and only the province filter can be set.
		loadAllSupplyDemand();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_add:
			// While the menu is showing, a tap on the add icon does nothing; the menu closes
			// through its touch or back-key handlers.
			if (addPW != null && addPW.isShowing()) {
				return;
			}else {
				this.showAddPopupWindow();
			}
			break;
		case R.id.iv_search:
			// Clears the old filters so the returned title is the only search term; the location
			// filter is kept.
			clearSearchSet();
			
			intent.setClass(mActivity, SupplyDemandSearchAct.class);
			startActivityForResult(intent, 101);
			break;

		case R.id.ll_wholeProvince:
			changeButtonBg("wholeProvince");
			//清除搜索缓存
			clearSearchSet();
			// Routes the next location result to the first-level list and to the cache.
			loadLocationType = 1;

			PriceLocationList locationList = StorageFactory.getInstance().getSharedPreference(mActivity)
					.getDao("user_location_data", PriceLocationList.class);
			// With no cached list, the locations are fetched for the user's province id; otherwise
			// the popup opens at once from the cache.
			if (locationList == null) {
				showSelLocation(gLonAndLatRes.locationId);
			}else {
				setLocationFirstData(locationList.locationVos);
			}
			
			break;

		case R.id.ll_screening:
			// The category screen returns type and category, which onActivityResult case 103
			// applies.
			clearSearchSet();
			changeButtonBg("screening");
			
			intent.setClass(mActivity, SupplyDemandCategoryAct.class);
			startActivityForResult(intent, 103);
			break;

		case R.id.btn_publish:
			intent.setClass(mActivity, SupplyDemandPublishAct.class);
			// Request 102 makes a successful publish reload the list from page 0.
			startActivityForResult(intent, 102);
			
			break;
		}
	}

	/**
	 * A case-insensitive match on "wholeProvince" highlights the location tab; any other string
	 * highlights the screening tab.
	 */
	private void changeButtonBg(String strType) {
		if ("wholeProvince".equalsIgnoreCase(strType)) {
			llWholeProvince.setBackgroundResource(R.color.tab_background_green);
			llScreening.setBackgroundResource(R.color.tab_background_gray);
		} else {
			llWholeProvince.setBackgroundResource(R.color.tab_background_gray);
			llScreening.setBackgroundResource(R.color.tab_background_green);
		}
	}

	/**
	 * 获取全部供求信息
	 */
	public void loadAllSupplyDemand() {
		// Only non-empty or non-zero filters are copied into the request, so unset fields stay at
		// the request model's defaults.
		AllSupplyDemandReq model = new AllSupplyDemandReq();
		model.initBaseParams(mActivity);
		
		// Retries the stored user info, which setLocationFirstData later needs for the
		// whole-province entry.
		if (userInfo == null) {
			userInfo = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("userinfo", UserInfoModel.class);
		}
		
		 if (!StringUtils.isEmpty(sech_title)) {
			model.title = sech_title;
		}
		 
		if (productTypeId != 0) {
			model.productTypeId = productTypeId;
		}
		
		if (!StringUtils.isEmpty(searchType)) {
			model.type = searchType;
		}
		
		if (searchLocationId != 0) {
			model.locationId = searchLocationId;
		}
		
		// 分页查询
		model.pageNo = page;
		// Must match the 10 tested in onPostExecute, which decides whether another page may exist.
		model.pageSize = 10;

		// A new task replaces mTask here; onRefresh and onLoadMore cancel the old one before
		// calling this.
		this.mTask = new AllSupplyDemandTask(mActivity);
		mTask.setListener(onTaskStatusListener);
		mTask.execute(model.toString());
	}

	/**
	 * 全部供求回调方法
	 */
	private OnTaskStatusListener<AllSupplyDemandRes> onTaskStatusListener = new OnTaskStatusListener<AllSupplyDemandRes>() {

		@Override
		public void onPreExecute() {
			if (!isRefresh)
				SupplyDemandMainAct.this.showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(AllSupplyDemandRes result) {
			// Example: a first response of 10 items is appended, load-more is enabled and page
			// becomes 1; a second response of 4 items is appended, load-more is turned off and
			// page becomes 2. An empty result on page 0 hides the list. An empty result on a later
			// page only turns off load-more and shows the empty view. A failed response does the
			// same.
			dismissProgressDialog();
			if (Utils.isOK(result)) {
				if (result != null && result.resultList != null && result.resultList.size() > 0) {
					dataList.addAll(result.resultList);
					if (result.resultList.size() < 10) {
						dataListView.setPullLoadEnable(false);
					} else {
						dataListView.setPullLoadEnable(true);
					}
					page++;
					mAdapter.notifyDataSetChanged();
					changeViewStatus(true);
				} else {
					if (page == 0) {
						changeViewStatus(false);
					} else if (page >= 1) {
						dataListView.setPullLoadEnable(false);
						viewNodata.setVisibility(View.VISIBLE);
					}
				}
			} else {
				
				dataListView.setPullLoadEnable(false);
				viewNodata.setVisibility(View.VISIBLE);
			}
			// Both list indicators are stopped on every path, whether the call was a refresh or a
			// load-more.
			dataListView.stopRefresh();
			dataListView.stopLoadMore();
		}
	};

	/** 背景添加按钮菜单触摸事件 */
	private View.OnTouchListener addTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Any touch on the open menu closes it, and clearing addPW makes the next tap build a
			// fresh menu.
			if (addPW != null && addPW.isShowing()) {
				addPW.setFocusable(false);
				addPW.dismiss();
				addPW = null;
				return true;
			}
			return false;
		}
	};

	/** 点击添加按钮弹出的popWindow */
	private void showAddPopupWindow() {
		// The menu is built only while addPW is null; an existing one is toggled between shown and
		// hidden.
		if (addPW == null) {
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			windowView = layoutInflater.inflate(R.layout.supply_demand_main_add, null);

			RelativeLayout rl_popWin = (RelativeLayout) windowView.findViewById(R.id.rl_popWin);
			Button btnPublish = (Button) windowView.findViewById(R.id.btn_publish); // 发布
			Button btnMy = (Button) windowView.findViewById(R.id.btn_my); // 我的
			Button btnCollection = (Button) windowView.findViewById(R.id.btn_collection); // 收藏
			btnPublish.setOnClickListener(addClickListener);
			btnMy.setOnClickListener(addClickListener);
			btnCollection.setOnClickListener(addClickListener);

			addPW = new PopupWindow(windowView);
			addPW.setContentView(windowView);
			addPW.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
			addPW.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			
			addPW.setFocusable(true);
			addPW.setOutsideTouchable(true);
			addPW.update();
			addPW.showAsDropDown(ivAdd);
			// 添加pop窗口关闭事件
			addPW.getContentView().setOnTouchListener(addTouchListener);

			// Making the root focusable in touch mode lets it receive the back key. Returning
			// false still passes the key on.
			rl_popWin.setFocusableInTouchMode(true);
			rl_popWin.setOnKeyListener(new View.OnKeyListener() {

				@Override
				public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
					if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
						if (keyCode == KeyEvent.KEYCODE_BACK) {
							if (addPW != null && addPW.isShowing()) {
								addPW.dismiss();
								addPW = null;
							}
						}
					}
					return false;
				}

			});
		} else {
			if (addPW != null && addPW.isShowing()) {
				addPW.dismiss();
			} else {
				addPW.showAsDropDown(ivAdd);
			}
		}
	}

	/** 添加按钮位置点击事件 **/
	private View.OnClickListener addClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_publish:
				// 安全权限判断
				if (Utils.isScanUnable(mActivity, new Runnable() {
					@Override
					public void run() {
						if(addPW != null) addPW.dismiss();
					}
				})) {

					return;
				} else {
					// 农产品买卖-买卖发布
					NetStatUtil.onEvent("0760021503", "农产品买卖-买卖发布", null);
					intent.setClass(mActivity, SupplyDemandPublishAct.class);
				}
				break;
			case R.id.btn_my:
				// 农产品买卖-我的买卖
				NetStatUtil.onEvent("0760021502", "农产品买卖-我的买卖", null);
				intent.setClass(mActivity, SupplyDemandMyAct.class);
				break;
			case R.id.btn_collection:
				intent.setClass(mActivity, SupplyDemandCollectionAct.class);
				break;
			default:
				break;
			}
			// Every menu choice starts with request 102, so a successful return reloads the list
			// from page 0.
			startActivityForResult(intent, 102);
			clearSearchSet();
			// The menu is hidden but addPW is kept, so the next tap re-shows the same menu through
			// the else branch of showAddPopupWindow.
			addPW.dismiss();
		}
	};

	/** 供求点击项目 */
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// 列表带有头部，数据下标需减一
			if ((position - 1) >= 0 && (position - 1) < mAdapter.getCount()) {
				AllSupplyDemandRes.ResultList info = mAdapter.getItem(position - 1);
				/** 进入【农产品买卖】->【选择某个买卖项】 */
				NetStatUtil.onEvent("0760021504", "农产品买卖-选择某个买卖项", null);
				supplyDemandId 	= info.id;
				intent.setClass(mActivity, SupplyDemandDetailAct.class);
				// The detail screen receives the entry id, the origin tag "main" and the entry
				// type. Request 104 lets it report an entry to remove.
				intent.putExtra("jiangxi_supply_demand_id", supplyDemandId);
				intent.putExtra("supply_demand_including_item", "main");
				intent.putExtra("supply_demand_jump_detail_type", (info.type));
				startActivityForResult(intent, 104);
			}
		}
	};

	/** 供求上拉加载、下拉刷新 */
	private XListView.IXListViewListener iXListViewListener = new XListView.IXListViewListener() {
		@Override
		public void onRefresh() {
			// Any running load is cancelled before the list is cleared.
			if (mTask != null) {
				mTask.cancel(true);
				mTask = null;
			}
			
			// When offline, only the refresh indicator is stopped and the current rows stay on
			// screen.
			if (!NetIOUtils.isNetworkAvailable(mActivity)) {
				dataListView.stopRefresh();
				AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);
			} else {
				// 首次时刷新
				dataListView.setPullLoadEnable(false);
				// Resets paging so the reload starts from the first page with the current filters.
				page = 0;
				isRefresh = true;
				dataListView.setShowHeaderView();
				mAdapter.clearAllData();
				loadAllSupplyDemand();
			}
		}

		@Override
		public void onLoadMore() {
			if (!NetIOUtils.isNetworkAvailable(mActivity)) {
				dataListView.stopLoadMore();
				AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);
			} else {
				// page is not reset, so the next page is requested with the same filters.
				if (mTask != null) {
					mTask.cancel(true);
					mTask = null;
				}
				isRefresh = true;
				loadAllSupplyDemand();
			}
		}
	};
	
	/**
	 * 根据地区编码获取其子地区的信息
	 */
	OnTaskStatusListener<PriceLocationList> locationListener = new OnTaskStatusListener<PriceLocationList>() {

		@Override
		public void onPreExecute() {
			SupplyDemandMainAct.this.showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(PriceLocationList result) {
			// Example: with loadLocationType 1 the provinces fill the first list and are saved
			// under "user_location_data"; with 2 they fill the second list. A null result reports
			// a failed request, and an empty list reports that there are no sub-areas.
			if (result != null && result.locationVos != null && result.locationVos.size() > 0) {
				
				if (loadLocationType == 1) {	// 获取全部地区信息
					setLocationFirstData(result.locationVos);
					StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("user_location_data", result);
				} else {
					setLocationSecondData(result.locationVos);
				}
				
			} else {
				if (result == null) {
					AlertUtils.showToast(mActivity, "数据获取失败，请稍后重试！");
				} else {
					AlertUtils.showToast(mActivity, "该地区没有下级区县！");
				}
			}

			dismissProgressDialog();
			// 网络请求结束时，解开锁
			commentLock = false;
		}
	};
	
	/**
	 * 设置地区一级ListView数据
	 */
	private AdapterView.OnItemClickListener locationFirstClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Position 0 is the whole-province entry added in setLocationFirstData. Its levelType
			// is 2, so picking it filters by province id directly.
			final PriceLocationList.Location model = (PriceLocationList.Location) locationFirstAdapter.getItem(position);
			final int locationId = model.id;
			// Load-more is turned off in both branches until the next response decides it again.
			dataListView.setPullLoadEnable(false);
			// 只能到市级区域
			if (model.levelType == 2) {
				locationPW.dismiss();
				searchLocationId = model.id;
				// 清空数据
				dataList.clear();
				mAdapter.notifyDataSetChanged();
				dataListView.setVisibility(View.VISIBLE);
				page = 0;
				
				tv_wholeProvince.setText(model.name);
				loadAllSupplyDemand();
			} else {
				searchChildLocation = model;
				// 显示市级地区
				loadLocationType = 2;
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						showSelLocation(locationId);
					}
				}, 80);
			}
		}
	};

	/**
	 * A touch on the popup content closes it and clears locationPW, so the next open rebuilds both
	 * lists, and the main list is shown again.
	 */
	private View.OnTouchListener locationFirstTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (locationPW != null && locationPW.isShowing()) {
				locationPW.setFocusable(false);
				locationPW.dismiss();
				locationPW = null;
				dataListView.setVisibility(View.VISIBLE);
				return true;
			}
			return false;
		}
	};

	/**
	 * Any key event, not only back, closes the popup in the same way as a touch.
	 */
	private View.OnKeyListener locationFirstKeyListener = new View.OnKeyListener() {
		@Override
		public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
			if (locationPW != null && locationPW.isShowing()) {
				locationPW.setFocusable(false);
				locationPW.dismiss();
				locationPW = null;
				dataListView.setVisibility(View.VISIBLE);
				return true;
			}
			return false;
		}
	};

	/**
	 * 设置地区二级ListView数据
	 */
	private AdapterView.OnItemClickListener locationSecondClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Picking a sub-area, or the parent at the top of the list, resets the list and
			// reloads it in the same way as a level-2 pick in the first list.
			PriceLocationList.Location model = (PriceLocationList.Location) locationSecondAdapter.getItem(position);
			locationPW.dismiss();
			searchLocationId = model.id;
			// 清空数据
			dataList.clear();
			mAdapter.notifyDataSetChanged();
			dataListView.setVisibility(View.VISIBLE);
			page = 0;
			
			tv_wholeProvince.setText(model.name);
			loadAllSupplyDemand();
		}
	};

	private View.OnKeyListener locationSecondKeyListener = new View.OnKeyListener() {
		@Override
		public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
			if (locationPW != null && locationPW.isShowing()) {
				locationPW.setFocusable(false);
				locationPW.dismiss();
				locationPW = null;
				dataListView.setVisibility(View.VISIBLE);
				return true;
			}
			return false;
		}
	};

	@Override
	public void onBackPressed() {
		// Back first closes an open popup. Only when none is open does it cancel the load, clear
		// the cached category and location data, clear the filters and close the screen.
		if (addPW != null && addPW.isShowing()) {
			addPW.dismiss();
			addPW = null;
		} else if (locationPW != null && locationPW.isShowing()) {
			locationPW.setFocusable(false);
			locationPW.dismiss();
			locationPW = null;
		} else {
			if (mTask != null && !mTask.isCancelled()) {
				mTask.cancel(true);
			}
			// 清除保存缓存
			StorageFactory.getInstance().getSharedPreference(mActivity).saveString("supply_demand_save_category",
					null);
			// Clearing the cached locations makes the next visit fetch the location list again.
			StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("user_location_data", null);
			
			clearSearchSet();
			finish();
		}
	}

	/**
	 * 无数据时 页面变化
	 */
	private void changeViewStatus(boolean isExistsData) {
		// true shows the list and hides the empty view; false does the opposite.
		if (isExistsData) {
			dataListView.setVisibility(View.VISIBLE);
			viewNodata.setVisibility(View.GONE);
		} else {
			dataListView.setVisibility(View.GONE);
			viewNodata.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 获取地区信息
	 */
	private void showSelLocation(int selLocationId) {
		// When offline a toast is shown. While commentLock is set, the call returns silently, so
		// repeated taps start only one request.
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, R.string.no_network);
		} else if (commentLock == false) {
			commentLock = true;
			PriceLocationReq req = new PriceLocationReq();
			req.initBaseParams(mActivity);
			req.locationId = selLocationId;
			
			LocationQueryTask task = new LocationQueryTask();
			task.setListener(locationListener);
			task.execute(req.toString());
		}
	}

	/**
	 * 设置地区一级ListView数据
	 */
	private void setLocationFirstData(List<PriceLocationList.Location> locationList) {

		// The main list is hidden while the popup is open, and the OnDismissListener shows it
		// again.
		dataListView.setVisibility(View.GONE);
		
		if (!isFinishing()) {
			// The popup is built only when locationPW is null. Item picks close it without
			// clearing locationPW, so reopening it shows the earlier lists unchanged.
			if (locationPW == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				locationView = inflater.inflate(R.layout.supply_demand_main_first_location, null);
				
				firstLocation 	= (ListView) locationView.findViewById(R.id.lv_supplyDemandFirstLocation);
				secondLocation 	= (ListView) locationView.findViewById(R.id.lv_supplyDemandSecondLocation);
				
				// The new list starts with a whole-province entry, using the user's province id (0
				// if unreadable), a localized name and levelType 2, followed by the fetched
				// locations.
				List<PriceLocationList.Location> newLocationList = new ArrayList<PriceLocationList.Location>();
				PriceLocationList.Location pLocation = new PriceLocationList.Location();
				if (userInfo != null) {
					// As in init(), a non-numeric province id is ignored and the id stays 0.
					try {
						pLocation.id = Integer.valueOf(userInfo.getProvinceId());
					} catch (NumberFormatException e) {}
				}
				pLocation.name = this.getResources().getString(R.string.supply_demand_whole_province);
				pLocation.levelType = 2;
				newLocationList.add(pLocation);
				newLocationList.addAll(locationList);
				locationFirstAdapter = new SupplyDemandLocationAdapter(mActivity, newLocationList);
				firstLocation.setAdapter(locationFirstAdapter);
				firstLocation.setOnItemClickListener(locationFirstClickListener);
				firstLocation.setOnKeyListener(locationFirstKeyListener);

				locationPW = new PopupWindow(locationView);
				locationPW.setContentView(locationView);
				locationPW.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
				locationPW.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
				locationPW.setFocusable(true);
				locationPW.setOutsideTouchable(true);
				locationPW.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						dataListView.setVisibility(View.VISIBLE);
					}
				});
				locationPW.update();
				locationPW.showAsDropDown(llWholeProvince);
				// 添加pop窗口关闭事件
				locationPW.getContentView().setOnTouchListener(locationFirstTouchListener);

			} else if (locationPW != null && locationPW.isShowing()) {
				dataListView.setVisibility(View.VISIBLE);
				locationPW.dismiss();
			} else {
				locationPW.showAsDropDown(llWholeProvince);
			}
		}
	}

	/**
	 * secondLocation must already exist from setLocationFirstData. The adapter is rebuilt on every
	 * call, with the chosen parent first.
	 */
	private void setLocationSecondData(List<PriceLocationList.Location> locationList) {
		List<PriceLocationList.Location> newLocationList = new ArrayList<PriceLocationList.Location>();
		newLocationList.add(searchChildLocation);
		newLocationList.addAll(locationList);
		locationSecondAdapter = new SupplyDemandLocationAdapter(mActivity, newLocationList);
		secondLocation.setAdapter(locationSecondAdapter);
		secondLocation.setOnItemClickListener(locationSecondClickListener);
		secondLocation.setOnKeyListener(locationSecondKeyListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// 搜索结果
		case 101:
			if (RESULT_OK == resultCode) {
				// The search screen was opened after clearSearchSet, so only this title and the
				// kept location filter apply.
				sech_title = data.getStringExtra("supply_demand_search_title");
				doBackSetp();
			}
			break;
		// 发布供求信息
		case 102:
			if (RESULT_OK == resultCode) {
				dataListView.setPullLoadEnable(false);
				page = 0;
				isRefresh = true;
				dataListView.setShowHeaderView();
				mAdapter.clearAllData();
				// Same reset as a pull-to-refresh, which runs with the progress dialog suppressed.
				loadAllSupplyDemand();
			}
			break;
		// 筛选条件
		case 103:
			if (RESULT_OK == resultCode) {
				searchType 		= data.getStringExtra("supply_demand_search_type");
				// The category defaults to 0 when the extra is missing, which means no product
				// type filter.
				productTypeId 	= data.getIntExtra("supply_demand_search_category", 0);
				doBackSetp();
			}
			break;
		// 摘牌后
		case 104:
			if(RESULT_OK == resultCode){
				// The entry with the returned id is removed locally, without a reload. The id
				// defaults to 0 when the extra is missing.
				int supplyDemandId = data.getIntExtra("supply_demand_publish_id", 0);
				if(dataList != null && dataList.size() > 0){
					for(int i=0;i<dataList.size();i++){
						if(supplyDemandId == dataList.get(i).id){
							dataList.remove(i);
							mAdapter.notifyDataSetChanged();
							break;
						}
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 点击搜索按钮
	 */
	private void doBackSetp() {
		// Starts the new query on a cleared list from page 0, with load-more off until the
		// response arrives.
		dataList.clear();
		// 搜索后页面置为第一页
		mAdapter.notifyDataSetChanged();
		dataListView.setPullLoadEnable(false);
		// Shows the list before the response arrives; onPostExecute switches to the empty view if
		// nothing comes back.
		changeViewStatus(true);
		page = 0;
		loadAllSupplyDemand();
	}

	/**
	 * 清除搜索缓存
	 */
	private void clearSearchSet() {
		// The location filter is not cleared here, so it stays in effect across new searches and
		// screenings.
		sech_title 		= null;
		productTypeId 	= 0;
		searchType 		= null;
	}
	
    @Override
    protected void onResume() {
        super.onResume();
        // Starts the analytics session that onPause ends.
        MobclickAgent.onResume(this);
        YouMengTiems++;
        // The counter lives on this instance, so the entry event is sent once per opening of the
        // screen.
        if(YouMengTiems == 1){
	        //友盟统计进入人数
			MobclickAgent.onEvent(this, "enter_supplyDemand_n");
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics session started in onResume.
        MobclickAgent.onPause(this);
    }
}

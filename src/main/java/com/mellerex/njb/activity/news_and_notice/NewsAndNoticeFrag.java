/*
 * Shows a paged, pull-to-refresh list of news or notices for one category, first filling it from a
 * list cached in shared preferences and then replacing it with pages fetched in the background.
 * The constructor puts the type, title and query type into the arguments bundle, and onCreateView
 * reads them back, binds the views, attaches the listeners and calls init, which loads the cache
 * and starts the first request. loadNewsOrNoticeData, guarded by isLock, builds a request from the
 * paging and filter fields and runs either the news-center task or the notice task. Both tasks
 * report to one listener, which fills listData, advances pageNo, updates the news cache and
 * releases the lock.
 */
package com.mellerex.njb.activity.news_and_notice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseFrament;
import com.mellerex.njb.adpter.NewsAndNoticeAdapter;
import com.mellerex.njb.model.NewsAndNoticeListCache;
import com.mellerex.njb.model.NewsListModel;
import com.mellerex.njb.model.NewsNoticeModel;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.NewsAndNoticeListReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.NewsCenterListTask;
import com.mellerex.njb.task.NewsListTask;
import com.mellerex.njb.task.NoticeListTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.XListView.XListView;
import com.mellerex.njb.view.XListView.XListView.IXListViewListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The suppression covers the non-default constructor; the values needed after recreation through
 * the no-argument constructor travel in the arguments bundle.
 */
@SuppressLint("ValidFragment")
public class NewsAndNoticeFrag extends BaseFrament {

	private Activity mActivity;
	private UserInfoModel userInfo = null;// 用户登录信息
	private View pView = null; // 父视图
	/**
	 * Sent as the request's noticeTypeId in decimal form; it is -1 until onCreateView reads it
	 * from the arguments.
	 */
	private int queryType = -1;// 查询类型
	/**
	 * Compared with "news" ignoring case to choose the news-center task and the news cache; any
	 * other value takes the notice path.
	 */
	private String jumpType;// 公告新闻
	/**
	 * The key for this category in the cache map, and it is also passed on to the detail screen.
	 */
	private String jumpTitle;// 标题

	private View nodataView = null;// 没有数据提醒视图
	private XListView listView = null;// 列表
	/**
	 * A zero-based page index. It advances only after a full page arrives, and refresh, a filter
	 * change and a tap on the empty view reset it to 0.
	 */
	private int pageNo = 0; // 页码
	private List<NewsNoticeModel> listData = new ArrayList<NewsNoticeModel>();// 数据源
	private NewsAndNoticeAdapter newsAndNoticeAdapter = null;// 列表适配器
	/**
	 * Set when a request starts and cleared in onPostExecute or by cacelDoReq; while it is set,
	 * further load calls are dropped.
	 */
	private boolean isLock = false;// 请求锁
	private int pageSize = 10;// 加载的数据量
	public NewsListTask newsListRequestTask;// 新闻列表请求
	public NewsCenterListTask newsCenterListTask = null;// 新闻中心列表任务
	public NoticeListTask noticeListTask = null;// 公告列表任务
	/**
	 * Refresh and load-more increment this so that onPreExecute skips the progress dialog;
	 * onPostExecute resets it to 0.
	 */
	private int defaultReq = 0;// 0代表正常用户请求，非0代表刷新或加载更多请求
	private String isRead = "0"; // 已读状态筛选
	private String areaSelect = "0"; // 品牌

	/**
	 * 返回的任务的监听
	 */
	private OnTaskStatusListener<NewsListModel> newsAndNoticeListTaskListener = new OnTaskStatusListener<NewsListModel>() {
		public void onPreExecute() {
			// Only plain loads show the dialog, because pull gestures use the list's own
			// indicators, which are stopped at the end of onPostExecute.
			if (defaultReq == 0) {
				showProgressDialog("", "");
			}
		};

		public void onProgressUpdate(Void... values) {

		};

		public void onPostExecute(NewsListModel result) {
			dismissProgressDialog();
			// On failure only a toast is shown and listData is left as it was, but the lock and
			// the indicators are still reset below.
			if (Utils.isOK(result)) {
				if (result != null && result.noticeLists != null
						&& result.noticeLists.size() > 0) {
					// Only the first page of a news list is cached, keyed by jumpTitle, so a later
					// init shows the newest page before the network answers.
					if (pageNo == 0 && "news".equalsIgnoreCase(jumpType)) {
						// 第一页更新缓存
						NewsAndNoticeListCache allCache = StorageFactory
								.getInstance().getSharedPreference(mActivity)
								.getDao("allnewslist_cache",
										NewsAndNoticeListCache.class);
						if (allCache != null && allCache.map != null
								&& allCache.map.size() > 0) {
							if (allCache.map.get(jumpTitle) != null) {
								allCache.map.remove(jumpTitle);
								allCache.map.put(jumpTitle, result.noticeLists);
							} else {
								allCache.map.put(jumpTitle, result.noticeLists);
							}
							// The whole map is written back, so the entries of the other
							// categories are kept.
							StorageFactory
									.getInstance()
									.getSharedPreference(mActivity)
									.saveDao("allnewslist_cache",
											allCache);
						} else {// 首次缓存列表
							// When there is no usable stored cache, a new one is saved with this
							// category as its only entry.
							NewsAndNoticeListCache allCache1 = new NewsAndNoticeListCache();
							allCache1.map.put(jumpTitle, result.noticeLists);
							StorageFactory
									.getInstance()
									.getSharedPreference(mActivity)
									.saveDao("allnewslist_cache",
											allCache1);
						}
					}

					isShowData(true);
					// Page 0 replaces the contents (refresh, filter change, retry), and later
					// pages are appended.
					if (pageNo == 0) {
						listData.clear();
					}
					listData.addAll(result.noticeLists);

					/* 允许加载更多 */
					if (result.noticeLists.size() == 10) {
						pageNo++;
						listView.setPullLoadEnable(true);
					} else {// 禁止加载更多
						listView.setPullLoadEnable(false);
					}

					newsAndNoticeAdapter.notifyDataSetChanged();

				} else {// 未获取到数据时
					// An empty first page shows the no-data view and drops this category's cached
					// entry, so init won't show stale rows. An empty later page only disables
					// load-more and keeps the rows already loaded.
					if (pageNo == 0) {
						isShowData(false);
						NewsAndNoticeListCache allCache = StorageFactory
								.getInstance()
								.getSharedPreference(mActivity)
								.getDao("allnewslist_cache",
										NewsAndNoticeListCache.class);
						// A new empty cache is created when none is stored, so the save below
						// still writes an object.
						if (allCache == null) {
							allCache = new NewsAndNoticeListCache();
						}

						if (allCache != null && allCache.map != null
								&& allCache.map.size() > 0
								&& allCache.map.get(jumpTitle) != null) {
							allCache.map.remove(jumpTitle);
						}
						StorageFactory
								.getInstance()
								.getSharedPreference(mActivity)
								.saveDao("allnewslist_cache",
										allCache);

					}
					listView.setPullLoadEnable(false);
				}
			} else {
				AlertUtils.showToast(mActivity, "加载数据失败!");
			}
			// This runs on every outcome, so the next load isn't blocked and both pull indicators
			// are stopped.
			isLock = false;
			listView.stopLoadMore();
			listView.stopRefresh();
			defaultReq = 0;
		};
	};

	/**
	 * 点击的监听器
	 */
	private OnClickListener clickListener = new OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.id_nodataview:
				// Tapping the empty view retries from the first page.
				pageNo = 0;
				loadNewsOrNoticeData();
				break;

			default:
				break;
			}
		}
	};

	/**
	 * 列表的监听和回调
	 */
	private IXListViewListener iXListViewListener = new IXListViewListener() {
		public void onRefresh() {
			// cacelDoReq cancels any running request and releases the lock, so the isLock check
			// in loadNewsOrNoticeData lets this one through.
			cacelDoReq();
			pageNo = 0;
			defaultReq++;
			newsAndNoticeAdapter.notifyDataSetChanged();
			// Load-more stays off during the refresh until the response decides again from the
			// page size.
			listView.setPullLoadEnable(false);
			loadNewsOrNoticeData();
		}

		// pageNo is kept here, because onPostExecute already advanced it after the last full page,
		// so this asks for the next page.
		public void onLoadMore() {
			cacelDoReq();
			defaultReq++;
			loadNewsOrNoticeData();
		}
	};

	/**
	 * 默认构造
	 */
	public NewsAndNoticeFrag() {
		super();
	}

	
	/**
	 * 构造
	 * 
	 * @param act
	 */
	public NewsAndNoticeFrag(Activity act, String type, String strTitle,
			UserInfoModel info, int queryType) {
		super();
		this.mActivity = act;
		this.userInfo = info;
		// mActivity and userInfo are held only in fields. After recreation, mActivity falls back
		// to getActivity() and userInfo stays null, so the request carries no userId.
		Bundle param = new Bundle();
		param.putInt("queryType", queryType);
		param.putString("jumpType", type);
		param.putString("jumpTitle", strTitle);
		this.setArguments(param);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		pView = inflater.inflate(R.layout.news_and_notice_frag, container,
				false);

		Bundle param = getArguments();
		queryType = param.getInt("queryType");
		jumpType = param.getString("jumpType");
		jumpTitle = param.getString("jumpTitle");
		// mActivity is null when the fragment was created through the no-argument constructor.
		if (mActivity == null) {
			mActivity = getActivity();
		}

		// findViews has to come first, since setListener and init use the bound nodataView and
		// listView.
		findViews(pView);
		setListener();
		init();
		return pView;
	}

	/**
	 *  初始化数据源
	 */
	private void init() {
		NewsAndNoticeListCache newsAndNoticeListCache = new NewsAndNoticeListCache();
		// News reads allnewslist_cache and everything else reads allnoticelist_cache; only a
		// non-empty entry for jumpTitle is copied into listData.
		if ("news".equalsIgnoreCase(jumpType)) {
			newsAndNoticeListCache = StorageFactory
					.getInstance()
					.getSharedPreference(mActivity)
					.getDao("allnewslist_cache",
							NewsAndNoticeListCache.class);
			// 加载缓存
			if (newsAndNoticeListCache != null
					&& newsAndNoticeListCache.map != null
					&& newsAndNoticeListCache.map.size() > 0
					&& newsAndNoticeListCache.map.get(jumpTitle) != null
					&& newsAndNoticeListCache.map.get(jumpTitle).size() > 0) {
				listData.clear();
				listData.addAll(newsAndNoticeListCache.map.get(jumpTitle));

			}
		} else {
			newsAndNoticeListCache = StorageFactory
					.getInstance()
					.getSharedPreference(mActivity)
					.getDao("allnoticelist_cache",
							NewsAndNoticeListCache.class);
			// 加载缓存
			if (newsAndNoticeListCache != null
					&& newsAndNoticeListCache.map != null
					&& newsAndNoticeListCache.map.size() > 0
					&& newsAndNoticeListCache.map.get(jumpTitle) != null
					&& newsAndNoticeListCache.map.get(jumpTitle).size() > 0) {
				listData.clear();
				listData.addAll(newsAndNoticeListCache.map.get(jumpTitle));

			}
		}
		// 设置数据适配器
		newsAndNoticeAdapter = new NewsAndNoticeAdapter(mActivity, listData,
				jumpType);
		listView.setAdapter(newsAndNoticeAdapter);

		if (listData.size() > 0) {
			isShowData(true);
		} else {
			isShowData(false);
		}
		// 发起网络请求
		loadNewsOrNoticeData();
	}

	/**
	 * 加载新闻和公告数据
	 */
	private void loadNewsOrNoticeData() {
		if (mActivity != null) {
			// 判断网络状态
			if (!NetIOUtils.isNetworkAvailable(mActivity)) {
				AlertUtils.showToast(mActivity,
						getString(R.string.alert_dialog_net_fail));
				listView.stopRefresh();
			} else if (!isLock) {
				isLock = true;
				NewsAndNoticeListReq req = new NewsAndNoticeListReq();
				req.initBaseParams(mActivity);
				if (userInfo != null) {
					req.userId = userInfo.getUserId();
				}
				// For example, queryType 3 is sent as "3".
				req.noticeTypeId = "" + queryType;
				req.pageNo = pageNo;
				req.pageSize = pageSize;
				req.withContent = "no"; // 查询是否带内容
				req.areaSeclet = areaSelect; // 查询品牌
				req.isRead = isRead; // 已读状态筛选

				if ("news".equalsIgnoreCase(jumpType)) {
					newsCenterListTask = new NewsCenterListTask(mActivity);
					newsCenterListTask
							.setListener(newsAndNoticeListTaskListener);
					// The request is serialized with toString and passed as the task's only
					// parameter.
					newsCenterListTask.execute(req.toString());
				} else {
					noticeListTask = new NoticeListTask(mActivity);
					noticeListTask
							.setListener(newsAndNoticeListTaskListener);
					noticeListTask.execute(req.toString());

				}
			}
		}
	}

	/**
	 * 绑定视图
	 * 
	 * @param view
	 *            视图
	 */
	private void findViews(View view) {
		nodataView = pView.findViewById(R.id.id_nodataview);
		listView = (XListView) pView.findViewById(R.id.id_listview);
		listView.setDivider(null);
		// 设置初始化时显示
		nodataView.setVisibility(View.INVISIBLE);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
	}

	/**
	 * 设置监听
	 */
	private void setListener() {
		nodataView.setOnClickListener(clickListener);
		listView.setXListViewListener(iXListViewListener);
		listView.setOnItemClickListener(onItemClickListener);
	}

	/**
	 * listView 项目的监听
	 */
	private OnItemClickListener onItemClickListener = new OnItemClickListener() {

		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Position 0 is not a data row (it is the list header), so row n maps to
			// listData.get(n - 1).
			if (position - 1 >= 0) {
				if (!"news".equalsIgnoreCase(jumpType)) {
					//通知公告
					NetStatUtil.onEvent("0760020609","选择单个通知公告", null);
				}else{
					//新闻列表
					NetStatUtil.onEvent("0760025104","打开单条记录", null);
				}
				
				
				// 带参跳转到公告新闻详情页面
				Intent intent = new Intent();// 创建Intent对象
				Bundle bundel = new Bundle();
				bundel.putSerializable("news_detail",
						(Serializable) listData.get(position - 1));
				bundel.putString("jumpType", jumpType);
				bundel.putString("jumpTitle", jumpTitle);
				// 设置已读标志隐藏
				ImageView iv = (ImageView) view.findViewById(R.id.img_read);
				ImageView iv_check = (ImageView) view
						.findViewById(R.id.imgbt_check);
				ImageView iv_1 = (ImageView) view.findViewById(R.id.img_read_1);
				iv.setVisibility(View.GONE);
				iv_check.setVisibility(View.GONE);
				iv_1.setVisibility(View.GONE);

				intent.setClass(mActivity, NewsAndNoticeDetailAct.class);
				intent.putExtras(bundel);
				startActivity(intent);// 启动Activity
			}
		}
	};

	/**
	 * 是否显示数据
	 * 
	 * @param isShow
	 *            true：显示listview false： 显示 nodataview
	 */
	private void isShowData(boolean isShow) {
		// 数据
		if (isShow) {
			listView.setVisibility(View.VISIBLE);
			nodataView.setVisibility(View.GONE);
		} else {
			// 没有数据
			listView.setVisibility(View.GONE);
			nodataView.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Marks every loaded item as read and redraws the list. It is package-private, so other
	 * classes in this package can call it.
	 */
	void updateDataStatus() {
		for (int i = 0; i < listData.size(); i++) {
			if (!listData.get(i).isRead()) {
				listData.get(i).setRead(true);
			}
		}
		// 刷新数据
		if (newsAndNoticeAdapter != null) {
			newsAndNoticeAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 刷新数据
	 */
	void notifyDataChange() {
		if (newsAndNoticeAdapter != null) {
			newsAndNoticeAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 切换品牌或者未读
	 * 
	 * @param areaSelect
	 * @param isRead
	 */
	void updateNewsAndNotice(int areaSelect, int isRead) {
		// For example, areaSelect 2 and isRead 1 are stored as "2" and "1". The reload runs only
		// once init has created the adapter; before that, init's first request uses these values.
		this.areaSelect = "" + areaSelect;
		this.isRead = "" + isRead;
		pageNo = 0;
		
		if(newsAndNoticeAdapter != null){
			cacelDoReq();
			loadNewsOrNoticeData();
		}
	}
	

	/**
	 * 取消请求
	 */
	private void cacelDoReq() {
		// Each task field that is set and not yet cancelled is cancelled.
		if (newsListRequestTask != null && !newsListRequestTask.isCancelled()) {
			newsListRequestTask.cancel(true);
		}

		if (newsCenterListTask != null && !newsCenterListTask.isCancelled()) {
			newsCenterListTask.cancel(true);
		}

		if (noticeListTask != null && !noticeListTask.isCancelled()) {
			noticeListTask.cancel(true);
		}
		// The lock is released whether or not any task ran, so the load that callers start next is
		// not dropped by the isLock check.
		isLock = false;
	}
}

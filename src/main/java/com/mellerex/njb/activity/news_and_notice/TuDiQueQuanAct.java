/*
 * Shows a paged list of news items of type 1500 under a fixed title, first filled from a
 * shared-preference cache and then refreshed over the network. init reads the user and the cached
 * rows for the title, binds the adapter and starts the first load. loadNewsOrNoticeData builds a
 * request from pageNo, pageSize, areaSelect and isRead and runs a task. That task's listener
 * replaces or appends rows, rewrites the cache for the first page and decides whether load-more
 * stays on. isLock stops a new request from starting while one is pending, unless cacelDoReq
 * clears it first.
 */
package com.mellerex.njb.activity.news_and_notice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 土地确权
 */
public class TuDiQueQuanAct extends BaseTBFragmentAct {
	private UserInfoModel userInfo = null;
	private String jumpType;
	private String jumpTitle;
	/**
	 * Sent as noticeTypeId in each request; init sets it to 1500.
	 */
	private int queryType = -1;// 消息类型
	private View nodataView = null;
	private XListView listView = null;
	/**
	 * Zero-based page sent with each request. It moves forward by one only when a full page
	 * arrives, so the next load-more asks for the following page.
	 */
	private int pageNo = 0;
	private List<NewsNoticeModel> listData = new ArrayList<NewsNoticeModel>();
	private NewsAndNoticeAdapter newsAndNoticeAdapter = null;// 通知公告/新闻列表AdapterNewsAndNoticeAdapter
	/**
	 * Set when a task starts and cleared in onPostExecute or cacelDoReq; while set,
	 * loadNewsOrNoticeData does nothing.
	 */
	private boolean isLock = false;
	private int pageSize = 10;
	public NewsListTask newsListRequestTask;
	public NewsCenterListTask newsCenterListTask = null;
	public NoticeListTask noticeListTask = null;
	/**
	 * Incremented by pull-to-refresh and load-more so their requests skip the progress dialog;
	 * onPostExecute resets it to 0.
	 */
	private int defaultReq = 0;// 默认刷新
	private String isRead = "0";// 默认全部
	/**
	 * Sent as areaSeclet; updateNewsAndNotice replaces this and isRead.
	 */
	private String areaSelect = "0"; // 默认全部

	@Override
	public int getContentView() {
		return R.layout.news_and_notice_frag;
	}

	@Override
	public void findViews() {
		nodataView = findViewById(R.id.id_nodataview);
		listView = (XListView) findViewById(R.id.id_listview);
		listView.setDivider(null);// 去除分割线
		nodataView.setVisibility(View.INVISIBLE);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
	}

	@Override
	public void setListener() {
		nodataView.setOnClickListener(clickListener);
		listView.setXListViewListener(iXListViewListener);
		listView.setOnItemClickListener(onItemClickListener);
	}

	@Override
	public void init() {
		// May be null, in which case requests go out without a userId.
		userInfo = StorageFactory.getInstance().getSharedPreference(mActivity)
				.getDao("userinfo", UserInfoModel.class);
		setTitile("农经咨询");
		jumpType = "news";
		queryType = 1500;
		jumpTitle = "农经咨询";
		NewsAndNoticeListCache cache = new NewsAndNoticeListCache();
		// jumpType was just set to "news", so the news cache is read. Only a non-empty entry under
		// jumpTitle seeds listData, which shows cached rows before the network answers.
		if ("news".equalsIgnoreCase(jumpType)) {
			cache = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("allnewslist_cache", NewsAndNoticeListCache.class);
			if (cache != null && cache.map != null && cache.map.size() > 0	&& cache.map.get(jumpTitle) != null && cache.map.get(jumpTitle).size() > 0){
				listData.clear();
				listData.addAll(cache.map.get(jumpTitle));
			}
		} else {
			cache = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("allnoticelist_cache", NewsAndNoticeListCache.class);
			if (cache != null && cache.map != null && cache.map.size() > 0	&& cache.map.get(jumpTitle) != null && cache.map.get(jumpTitle).size() > 0){
				listData.clear();
				listData.addAll(cache.map.get(jumpTitle));
			}
		}
		// The adapter is given listData itself, so later clear/addAll calls followed by
		// notifyDataSetChanged update the visible rows.
		newsAndNoticeAdapter = new NewsAndNoticeAdapter(mActivity, listData,jumpType);
		listView.setAdapter(newsAndNoticeAdapter);
		if (listData.size() > 0) {
			isShowData(true);
		} else {
			isShowData(false);
		}
		// Runs after the cached rows are shown; a first-page result then replaces them.
		loadNewsOrNoticeData();
	}

	private OnTaskStatusListener<NewsListModel> newsAndNoticeListTaskListener = new OnTaskStatusListener<NewsListModel>() {
		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPreExecute() {
			if (defaultReq == 0){
				showProgressDialog("", "");
			}
		}

		@Override
		public void onPostExecute(NewsListModel result) {
			dismissProgressDialog();
			if (Utils.isOK(result)) {
				if (result != null && result.noticeLists != null && result.noticeLists.size() > 0) {
					// Only the first page is written to the cache, so the cache holds the latest
					// first page rather than every loaded page.
					if (pageNo == 0){
						if ("news".equalsIgnoreCase(jumpType)){
							NewsAndNoticeListCache cache = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("allnewslist_cache",  NewsAndNoticeListCache.class);
							if (cache != null && cache.map != null && cache.map.size() > 0) {
								if (cache.map.get(jumpTitle) != null) {
									cache.map.remove(jumpTitle);
									cache.map.put(jumpTitle, result.noticeLists);
								} else {
									cache.map.put(jumpTitle, result.noticeLists);
								}
								StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("allnewslist_cache", cache);
							} else {
								cache = new NewsAndNoticeListCache();
								cache.map.put(jumpTitle, result.noticeLists);
								StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("allnewslist_cache", cache);
							}
						}
					}
					isShowData(true);
					// Page 0 replaces the list; later pages append to it.
					if(pageNo==0)listData.clear();
					listData.addAll(result.noticeLists);
					// A page of exactly 10 items counts as full, meaning more may exist. For
					// example, 10 items on page 0 set pageNo to 1 and enable load-more, while 7
					// items leave pageNo unchanged and disable it.
					if (result.noticeLists.size() == 10) {
						pageNo = pageNo + 1;
						listView.setPullLoadEnable(true);
					} else {
						listView.setPullLoadEnable(false);
					}
					newsAndNoticeAdapter.notifyDataSetChanged();
				} else {
					// An empty first page shows the no-data view and drops the cached entry, so
					// stale rows are not restored on the next init.
					if(pageNo == 0){
						isShowData(false);
						//清除缓存
						NewsAndNoticeListCache cache = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("allnewslist_cache", NewsAndNoticeListCache.class);
						if (cache == null) {
							cache = new NewsAndNoticeListCache();
						}
						if (cache.map != null && cache.map.size() > 0) {
							if (cache.map.get(jumpTitle) != null) {
								cache.map.remove(jumpTitle);
							}
						}
						StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("allnewslist_cache", cache);
					}
					listView.setPullLoadEnable(false);
				}
			} else {
				// On a failed result, listData and pageNo are left as they were.
				AlertUtils.showToast(mActivity, "加载数据失败!");
			}
			// Reached on every outcome, so the lock is released and both pull indicators stop.
			isLock = false;
			listView.stopLoadMore();
			listView.stopRefresh();
			defaultReq = 0;
		}
	};

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.id_nodataview:
				// Tapping the no-data view retries from the first page.
				pageNo = 0;
				loadNewsOrNoticeData();
				break;
			default:
				break;
			}
		}
	};

	private XListView.IXListViewListener iXListViewListener = new XListView.IXListViewListener() {
		@Override
		public void onRefresh() {
			// Clears isLock so this refresh is not ignored while an earlier request is still
			// pending.
			cacelDoReq();
			pageNo = 0;
			defaultReq = defaultReq +1;
			newsAndNoticeAdapter.notifyDataSetChanged();
			listView.setPullLoadEnable(false);
			loadNewsOrNoticeData();
		}

		@Override
		public void onLoadMore() {
			cacelDoReq();
			defaultReq = defaultReq +1;
			loadNewsOrNoticeData();
		}
	};

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Position 0 is the list header, so position - 1 indexes listData.
			if (position - 1 >= 0) {
				// 跳入新闻资讯.
				if (!"news".equalsIgnoreCase(jumpType)) {
					NetStatUtil.onEvent("0760020609", "选择单个通知公告", null);
				}
				else{
					NetStatUtil.onEvent("0760025104", "打开单条记录", null);
				}
				Intent intent = new Intent();
				Bundle bundel = new Bundle();
				// The cast needs the list item to be Serializable for the Bundle.
				bundel.putSerializable("news_detail", (Serializable) listData.get(position - 1));
				bundel.putString("jumpType", jumpType);
				bundel.putString("jumpTitle", jumpTitle);
				// Hides the row's read and check markers right away, before the detail screen
				// opens.
				ImageView iv = (ImageView) view.findViewById(R.id.img_read);
				ImageView iv_check = (ImageView) view.findViewById(R.id.imgbt_check);
				ImageView iv_1 = (ImageView) view.findViewById(R.id.img_read_1);
				iv.setVisibility(View.GONE);
				iv_check.setVisibility(View.GONE);
				iv_1.setVisibility(View.GONE);
				intent.setClass(mActivity, NewsAndNoticeDetailAct.class);
				intent.putExtras(bundel);
				startActivity(intent);
			}
		}
	};

	private void loadNewsOrNoticeData() {
		if (mActivity != null) {
			// When offline, only the refresh indicator is stopped and isLock is left unset, so a
			// later call can still try again.
			if (!NetIOUtils.isNetworkAvailable(mActivity)) {
				AlertUtils.showToast(mActivity,	getString(R.string.alert_dialog_net_fail));
				listView.stopRefresh();
			} else {
				if (!isLock) {
					isLock = true;
					NewsAndNoticeListReq req = new NewsAndNoticeListReq();
					req.initBaseParams(mActivity);
					if (userInfo != null) {
						req.userId = userInfo.getUserId();
					}
					// The int type is sent as a string, e.g. 1500 becomes "1500".
					req.noticeTypeId = "" + queryType;
					req.pageNo = pageNo;
					req.pageSize = pageSize;
					req.withContent = "no";
					req.areaSeclet = areaSelect;
					req.isRead = isRead;
					if ("news".equalsIgnoreCase(jumpType)) {
						newsCenterListTask = new NewsCenterListTask(mActivity);
						newsCenterListTask.setListener(newsAndNoticeListTaskListener);
						newsCenterListTask.execute(new String[] { req.toString() });
					} else {
						noticeListTask = new NoticeListTask(mActivity);
						noticeListTask.setListener(newsAndNoticeListTaskListener);
						noticeListTask.execute(new String[] { req.toString() });
					}
				}
			}
		}
	}

	private void isShowData(boolean isShow) {
		if (isShow) {
			listView.setVisibility(View.VISIBLE);
			nodataView.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.GONE);
			nodataView.setVisibility(View.VISIBLE);
		}
	}

	private void cacelDoReq() {
		if (newsListRequestTask != null) {
			if (!newsListRequestTask.isCancelled()) {
				newsListRequestTask.cancel(true);
			}
		}
		if (newsCenterListTask != null) {
			if (!newsCenterListTask.isCancelled()){
				newsCenterListTask.cancel(true);
			}
		}
		// Clears isLock even when no task was running, so the next loadNewsOrNoticeData call
		// proceeds.
		isLock = false;
	}

	/**
	 * 刷新已读标志
	 */
	void updateDataStatus() {
		// Marks every row as read, then redraws the list if the adapter exists.
		for (int i = 0; i < listData.size(); i++) {
			if (!listData.get(i).isRead()) {
				listData.get(i).setRead(true);
			}
		}
		if (newsAndNoticeAdapter != null) {
			newsAndNoticeAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 刷新列表
	 */
	void notifyDataChange() {
		if (newsAndNoticeAdapter != null) {
			newsAndNoticeAdapter.notifyDataSetChanged();
		}
	}

	void updateNewsAndNotice(int areaSelect, int isRead) {
		// Both filters are stored as strings for the request, e.g. 2 becomes "2".
		this.areaSelect = "" + areaSelect;
		this.isRead = "" + isRead;
		// A new filter starts again from the first page, so the result replaces the list.
		pageNo = 0;
		// The adapter is created in init, so a non-null adapter means init has run and listView is
		// ready.
		if (newsAndNoticeAdapter != null) {
			loadNewsOrNoticeData();
		}
	}
}

/*
 * Shows a news list for one catalog type and period, loaded ten items at a time through
 * JiangSuNewsListTask, with pull-to-refresh, load-more and a tap that opens an article.
 * onCreateView reads the type and period from the arguments and starts a first-page load each time
 * the view is built. Refresh, load-more and the no-content tap all go through loadNewsList with
 * the current page number. The task listener merges results into the adapter and a parallel
 * newsList, advances the page and switches between the list and the no-content view.
 */
package com.mellerex.njb.activity.loaclfeature.jiangsu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseFrament;
import com.mellerex.njb.adpter.JiangSuPhoneNewsAdapter;
import com.mellerex.njb.model.JiangSuNewsCatalogList;
import com.mellerex.njb.model.JiangSuNewsList;
import com.mellerex.njb.model.requestmodel.JiangSuNewsListRequest;
import com.mellerex.njb.task.JiangSuNewsListTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.XListView.XListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsListFrag extends BaseFrament implements View.OnClickListener{
	private Activity mActivity;
	
	private ProgressBar mProgressBar;
	
	private LinearLayout ll_list;
	private LinearLayout ll_noContent;
	
	private XListView listView;
	private JiangSuPhoneNewsAdapter mAdapter;
	private JiangSuNewsListTask mTask;
	/**
	 * Read from the arguments in onCreateView; loadNewsList sends its id as the request type.
	 */
	private JiangSuNewsCatalogList.NewsCatalog type;
	/**
	 * Period passed to create, kept in the arguments so it survives a restore.
	 */
	private int periodId;
	
	/**
	 * Holds the same items as the adapter in the same order, so it can be handed whole to the
	 * detail screen along with the tapped index.
	 */
	private List<JiangSuNewsList.News> newsList = new ArrayList<JiangSuNewsList.News>();
	
	private int page;//页数
	private boolean isRefresh = false;
	
	/**
	 * Type and period go into the arguments bundle, while the activity is set directly on the
	 * instance and is otherwise taken from getActivity in onCreateView.
	 */
	public static NewsListFrag create(Activity act, JiangSuNewsCatalogList.NewsCatalog type, int myperiodId){
		NewsListFrag f = new NewsListFrag();
		f.mActivity = act;
		Bundle b = new Bundle();
		b.putSerializable("type", type);
		b.putInt("periodId", myperiodId);
		f.setArguments(b);
		return f;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if(mActivity == null){
			mActivity = getActivity();
		}
		
		View view = inflater.inflate(R.layout.jiangsu_phone_news_list, null);
		mProgressBar = (ProgressBar)view.findViewById(R.id.progressbar); 
		ll_noContent = (LinearLayout)view.findViewById(R.id.ll_noContent);
		ll_list = (LinearLayout)view.findViewById(R.id.ll_list);
		
		listView = (XListView)view.findViewById(R.id.list);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		
		// When the view is rebuilt while an adapter already exists, it is attached at once so the
		// existing rows show while the first page reloads.
		if(mAdapter != null){
			listView.setAdapter(mAdapter);
		}
		ll_noContent.setOnClickListener(this);
		
		type = (JiangSuNewsCatalogList.NewsCatalog)getArguments().getSerializable("type");
		periodId = getArguments().getInt("periodId");
		// Every view creation restarts in refresh mode at page zero, so the reloaded first page
		// replaces the adapter contents.
		page = 0;
		isRefresh = true;
		listView.setShowHeaderView();
		loadNewsList(type, periodId);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The list reports each row one higher than its adapter index, so position 0 is
				// skipped and position 1 maps to item 0.
				if (position - 1 >= 0) {
					JiangSuNewsList.News info = mAdapter.getItem(position - 1);
					
					Intent intent = new Intent();
					intent.setClass(mActivity, PhoneNewsDetailAct.class);
					intent.putExtra("jiangsu_news_info", info);
					intent.putExtra("no", position - 1);
					Bundle bundle = new Bundle();
					// The whole loaded list and the item's index go to the detail screen, which
					// lets it move between articles.
					bundle.putSerializable("list", (Serializable) newsList);
					intent.putExtras(bundle);
					mActivity.startActivity(intent);
					NetStatUtil.onEvent("0760021703", "手机报-点某期-点某篇文章", null);
				}
			}
		});
		
		listView.setXListViewListener(new XListView.IXListViewListener(){

			@Override
			public void onRefresh() {
				if(mTask != null){
					mTask.cancel(true);
					mTask = null;
				}
				if(!NetIOUtils.isNetworkAvailable(mActivity)){
					listView.stopRefresh();
					AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);
				}else{
					// Load-more is turned off during a refresh and turned back on only by a full
					// page of ten.
					listView.setPullLoadEnable(false);
					page = 0;
					isRefresh = true;
					listView.setShowHeaderView();
					loadNewsList(type, periodId);
				}
			}

			@Override
			public void onLoadMore() {
				if(!NetIOUtils.isNetworkAvailable(mActivity)){
					listView.stopLoadMore();
					AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);
				}else{
					if(mTask != null){
						mTask.cancel(true);
						mTask = null;
					}
					loadNewsList(type, periodId);
				}
				
			}
			
		});
		
		return view;
	}
	
	public void loadNewsList(JiangSuNewsCatalogList.NewsCatalog type, int periodId){
		// The progress bar is shown only for a first page loaded into an empty or missing adapter.
		if(page == 0 && (mAdapter == null || mAdapter.getCount() <= 0)) {
			mProgressBar.setVisibility(View.VISIBLE);
		}
		changeViewStatus(true);
		JiangSuNewsListRequest model = new JiangSuNewsListRequest();
		model.initBaseParams(mActivity);
		model.type = type.id;
		model.periodId = periodId;
		// Page number and size are sent as strings; the size of ten matches the result handler's
		// end-of-data check.
		model.pageNo = page+"";
		model.pageSize = "10";
		mTask = new JiangSuNewsListTask(mActivity);
		mTask.setListener(onTaskStatusListener);
		mTask.execute(new String[]{ model.toString() });
	}
	
	private OnTaskStatusListener<JiangSuNewsList> onTaskStatusListener = new OnTaskStatusListener<JiangSuNewsList>() {

		@Override
		public void onPreExecute() {
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(JiangSuNewsList result) {
			mProgressBar.setVisibility(View.GONE);
			if(Utils.isOK(result)){
				if(result != null && result.newsLists != null && result.newsLists.size() > 0){
					if(mAdapter == null){
						mAdapter = new JiangSuPhoneNewsAdapter(mActivity, result.newsLists);
						// newsList is filled alongside the adapter in both branches, so the index
						// passed on a tap refers to the same item in each.
						newsList.addAll(result.newsLists);
						listView.setAdapter(mAdapter);
					}else{
						// A refresh clears both the adapter and newsList before the new page is
						// added; a load-more appends to both.
						if(isRefresh){
							mAdapter.clearAllData();
							newsList.clear();
						}
						mAdapter.addAll(result.newsLists);
						newsList.addAll(result.newsLists);
					}
					// For example, a refresh whose page 0 holds 10 items leaves load-more on and
					// sets page to 1; a page 1 with 3 items turns it off and sets page to 2.
					if(result.newsLists.size() < 10){
						listView.setPullLoadEnable(false);
					}else{
						listView.setPullLoadEnable(true);
					}
					page++;
					changeViewStatus(true);
				}else{
					// An empty first page shows the no-content view; an empty later page toasts
					// and stops load-more.
					if(page == 0){
						changeViewStatus(false);
					}else if(page >= 1){
						AlertUtils.showToast(mActivity, R.string.sorry_no_data);
						listView.setPullLoadEnable(false);
					}
				}
			}else{
				// A failed result also shows the no-content view on the first page and otherwise
				// only toasts, leaving page unchanged.
				if(page == 0){
					changeViewStatus(false);
				}else{
					AlertUtils.showToast(mActivity, R.string.sorry_no_data);
				}
			}
			
			if(isRefresh){
				isRefresh = false;
			}
			
			// Both indicators are stopped after every result because the same handler serves
			// refresh and load-more.
			listView.stopRefresh();
			listView.stopLoadMore();
		}
	};
	
	private void changeViewStatus(boolean isExistsData) {
		if(isExistsData) {
			ll_list.setVisibility(View.VISIBLE);
			ll_noContent.setVisibility(View.GONE);
		} else {
			ll_list.setVisibility(View.GONE);
			ll_noContent.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.ll_noContent:
			// Tapping the no-content view retries from page zero in refresh mode.
			page = 0;
			isRefresh = true;
			listView.setShowHeaderView();
			loadNewsList(type, periodId);
			break;
		}
	}

}

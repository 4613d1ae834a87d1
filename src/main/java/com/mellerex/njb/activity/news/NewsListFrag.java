/*
 * Shows one kind of notice list (query type 1, 2 or 3) page by page. It first fills the list from
 * a copy cached in shared preferences, then fetches page 0 through NewsListTask. onCreateView
 * reads queryType from the arguments, then calls findViews, setListener and init in that order,
 * since init needs the list view and its listeners. Pull-to-refresh asks for page 0 and load-more
 * asks for the current pageNo, and onTaskListener merges each reply into listData. isLock allows
 * only one list request at a time. Tapping an unread row sends a read mark through
 * NewsNoticReadTask and opens NewsDetailAct2.
 */
package com.mellerex.njb.activity.news;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseFrament;
import com.mellerex.njb.adpter.NewsNoticeAdapter;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.NewsListModel;
import com.mellerex.njb.model.NewsNoticeModel;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.NewsListRequestModel;
import com.mellerex.njb.model.requestmodel.NewsNoticReadReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.NewsListTask;
import com.mellerex.njb.task.NewsNoticReadTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.XListView.XListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class NewsListFrag extends BaseFrament{

	private View pView = null;
	/** 无数据页面 */
	private View nodataView = null;
	private XListView listView = null;
	/**消息体*/
	private NewsListModel newsListModel = null;
	/**适配器*/
	private NewsNoticeAdapter newsAdapter = null;
	/**数据*/
	private List<NewsNoticeModel> listData = new ArrayList<NewsNoticeModel>();
	/**消息请求类*/
	private NewsListTask newsListRequestTask = null;

	/**
	 * Picks the list kind sent to the server and the cache key used for it: 1, 2 and 3 each have
	 * their own key, and any other value is never cached. onCreateView replaces this default from
	 * the "queryType" argument.
	 */
	private int queryType = 1;

	private UserInfoModel userInfo = null;

	private int pageNo = 0;	// 页码：下拉刷新为0，上拉加载时为下一页

	private int pageSize = 10;	// 要获取的条数，大于0

	/**
	 * Set by onLoadMore and cleared at the end of onPostExecute, so further load-more gestures
	 * before the reply arrives are ignored.
	 */
	private boolean isLoddate = false;

	/**
	 * Set by loadData when a request starts and cleared by onPostExecute; while it is true,
	 * loadData sends nothing and onRefresh only stops its animation.
	 */
	private boolean isLock = false;
	/**默认加载缓存*/
	private int defaultCacheType = 0;

	private OnTaskStatusListener<NewsListModel> onTaskListener = 
			new OnTaskStatusListener<NewsListModel>() {

		@Override
		public void onPreExecute() {
			// A value of 0 means showCacheData found no cached rows, so a dialog covers the empty
			// list; refresh, load-more and a filled cache set it to 1 and load quietly.
			if(defaultCacheType == 0)
			{
				showProgressDialog("", "");
			}
		}

		@Override
		public void onProgressUpdate(Void... values) {

		}

		@Override
		public void onPostExecute(NewsListModel result) {
			listView.setVisibility(View.VISIBLE);
			nodataView.setVisibility(View.INVISIBLE);
			// A reply counts only when it is non-null and passes Utils.isOK; anything else falls
			// to the branch below, which keeps the current list while it has rows.
			if(result != null && Utils.isOK(result)){
				// listData got its own references through addAll, so clearing the old model's list
				// removes no rows that are already shown.
				if(newsListModel != null 
						&& newsListModel.noticeLists.size() > 0)
				{
					newsListModel.noticeLists.clear();
				}
				newsListModel = result;
				// Page 0 is a refresh: old rows are dropped, load-more is switched back on, and
				// the reply is cached under the key for queryType for showCacheData to read at the
				// next start.
				if(pageNo == 0)
				{
					listView.setPullLoadEnable(true);
					/**清空数据*/
					listData.clear();
					switch (queryType) {
					case 1:
						StorageFactory.getInstance().getSharedPreference(getActivity()).saveDao
						("news_notic_data", result);
						break;
					case 2:
						StorageFactory.getInstance().getSharedPreference(getActivity()).saveDao
						("news_message_data", result);
						break;
					case 3:
						StorageFactory.getInstance().getSharedPreference(getActivity()).saveDao
						("news_zhengce_data", result);
						break;
					}
				}

				//新增数据
				if(newsListModel.getNoticeLists().size() > 0){
					listData.addAll(newsListModel.getNoticeLists());
					// With pageSize 10, a reply of 10 rows moves pageNo from 0 to 1, so the next
					// load-more asks for page 1. A reply of 7 rows is taken as the last page:
					// load-more is switched off and pageNo stays.
					if(newsListModel.getNoticeLists().size() == pageSize){
						pageNo += 1;
					}else{
						listView.setPullLoadEnable(false);
					}
				}else{
					listView.setPullLoadEnable(false);
				}

				newsAdapter.notifyDataSetChanged();

				dismissProgressDialog();

				if(listData.size() <= 0){
					listView.setVisibility(View.INVISIBLE);
					nodataView.setVisibility(View.VISIBLE);
				}

			}else if(listData.size() <= 0)
			{
				dismissProgressDialog();
				listView.setVisibility(View.INVISIBLE);
				nodataView.setVisibility(View.VISIBLE);
			}

			// Runs after every reply, good or bad, to release isLock and isLoddate and stop both
			// pull animations; without it the list would stay locked after a failed request.
			dismissProgressDialog();
			isLock = false;
			listView.stopLoadMore();
			listView.stopRefresh();
			isLoddate = false;
		}
	};

	private XListView.IXListViewListener iXListViewListener = new XListView.IXListViewListener() {

		@Override
		public void onRefresh() {
			// A refresh made while a request is running is dropped, not queued.
			if(isLock){
				listView.stopRefresh();
				return;
			}
			defaultCacheType = 1;
			pageNo = 0;
			loadData(1, pageNo);
		}

		@Override
		public void onLoadMore() {
			if(!isLoddate){
				isLoddate = true;
				defaultCacheType = 1;
				loadData(1,pageNo);
			}
		}
	};


	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			// Click positions are one ahead of listData, so position 0 is skipped; a tap at
			// position 3 opens listData.get(2).
			if(arg2 - 1 >= 0)
			{
				Bundle bundel = new Bundle();
				bundel.putSerializable("news_detail", listData.get(arg2 - 1));
				bundel.putInt("Type", queryType);
				Intent intent = new Intent();

				final NewsNoticeModel m = (NewsNoticeModel) arg0.getItemAtPosition(arg2);
				if(m.getId() != null){
					if(m.isRead()==false){
						// Type 1 is marked as "Notice" and every other type as "Policy"; the id
						// must parse as an integer or Integer.valueOf throws.
						if(queryType==1){
							getNewsNoticRead(userInfo.getUserId(), Integer.valueOf(m.getId()) , "Notice");
						}else{
							getNewsNoticRead(userInfo.getUserId(), Integer.valueOf(m.getId()) , "Policy");
						}
					}
				}

				// Hides the row's read and check markers at once, so the row looks read before the
				// server answers.
				ImageView iv = (ImageView) arg1.findViewById(R.id.img_read);
				ImageView iv_check  = (ImageView) arg1.findViewById(R.id.imgbt_check);
				ImageView iv_1 = (ImageView) arg1.findViewById(R.id.img_read_1);
				iv.setVisibility(View.GONE);
				iv_check.setVisibility(View.GONE);
				iv_1.setVisibility(View.GONE);
				intent.setClass(getActivity(), NewsDetailAct2.class);
				intent.putExtras(bundel);
				startActivity(intent);
			}
		}
	};

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			
			// Tapping the empty view shows the list again and retries page 0.
			case R.id.id_nodataview:
				listView.setVisibility(View.VISIBLE);
				nodataView.setVisibility(View.INVISIBLE);
				listView.setShowHeaderView();
				pageNo = 0;
				loadData(1, pageNo);
				break;

			default:
				break;
			}
		}
	};


	public NewsListFrag() {
		super();
	}

	/**
	 * Only queryType goes into the arguments that onCreateView reads back; userInfo is kept just
	 * in a field.
	 */
	public NewsListFrag(UserInfoModel info,int t) {
		super();
		this.userInfo = info;
		Bundle param = new Bundle();
		param.putInt("queryType", t);
		setArguments(param);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		pView = inflater.inflate(R.layout.newslayout_view, container, false);

		// Needs arguments holding "queryType"; the no-argument constructor sets none, so
		// setArguments must be called before the view is built.
		queryType = getArguments().getInt("queryType");

		findViews(pView);
		setListener();
		init();

		return pView;
	}

	private void findViews(View view) {
		nodataView = pView.findViewById(R.id.id_nodataview);
		listView = (XListView) pView.findViewById(R.id.id_listview);
		listView.setDivider(null);
		nodataView.setVisibility(View.INVISIBLE);

		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
	}

	private void setListener() {
		nodataView.setOnClickListener(clickListener);
		listView.setXListViewListener(iXListViewListener);
		listView.setOnItemClickListener(onItemClickListener);
	}

	private void init() {
		try {
			newsAdapter = new NewsNoticeAdapter(getActivity(), listData, queryType);
			listView.setAdapter(newsAdapter);

			this.showCacheData();

			// The dialog is shown here only for type 1 with nothing cached; for other types,
			// onPreExecute shows it when the request starts.
			if(this.defaultCacheType == 0)
			{
				if(1 == queryType)
				{
					if(this.listData.size() <= 0)
					{
						showProgressDialog("", "");
					}
				}
			}

			// The first page is requested only while pageNo is 0; once later pages have loaded, a
			// rebuilt view keeps its rows without fetching again.
			if(pageNo == 0){
				listView.setShowHeaderView();
				loadData(1, pageNo);
			}
			newsAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showCacheData()
	{
		// listData is a field, so it can still hold rows when the view is rebuilt. In that case
		// only the load-more switch is set again, from the size of the last model.
		if(this.listData != null && this.listData.size() > 0)
		{
			if(this.newsListModel.getNoticeLists().size() == pageSize)
			{
				listView.setPullLoadEnable(true);
			}
			else
			{
				listView.setPullLoadEnable(false);
			}
		}
		else
		{

			Log.d("mytest", "====qureyType===="+queryType);
			switch (queryType) {
			case 1:
				this.newsListModel = StorageFactory.getInstance().getSharedPreference
				(getActivity()).getDao("news_notic_data", NewsListModel.class);
				break;
			case 2:
				this.newsListModel = StorageFactory.getInstance().getSharedPreference
				(getActivity()).getDao("news_message_data", NewsListModel.class);
				break;
			case 3:
				this.newsListModel = StorageFactory.getInstance().getSharedPreference
				(getActivity()).getDao("news_zhengce_data", NewsListModel.class);
				break;
			}
			
			// Cached rows are shown at once, and defaultCacheType 1 then keeps the progress dialog
			// from covering them.
			if(newsListModel!=null && newsListModel.getNoticeLists().size()>0)
			{
				defaultCacheType = 1;
				listData.addAll(newsListModel.getNoticeLists());
			}
			else
			{
				defaultCacheType = 0;
			}

		}


	}

	public List<String> getList(){
		return newsAdapter.getList();
	}
	public void removeList(){
		newsAdapter.removeList();
	}

	/**
	 * Without a network it shows a toast and stops the refresh. Otherwise, unless a request is
	 * already running, it sends the page, the page size and the type, with withContent set to
	 * "no".
	 */
	public void loadData(int opt, int page) {
		boolean network = NetIOUtils.isNetworkAvailable(getActivity()); 

		if (!network) {

			AlertUtils.showToast(getActivity(), getString(R.string.alert_dialog_net_fail));
			dismissProgressDialog();
			listView.stopRefresh();
			return;
		}
		else
		{
			if(isLock == false)
			{
				isLock = true;
				NewsListRequestModel requestModel = new NewsListRequestModel();

				if(userInfo!=null){
					requestModel.setUserId(userInfo.getUserId());
				}
				
				// pageNo is set to the requested page before sending, so onPostExecute's test for
				// page 0 matches what was asked.
				pageNo = page;
				requestModel.pageNo = pageNo;
				requestModel.pageSize = pageSize;
				requestModel.initBaseParams(getActivity());
				requestModel.setType(queryType);
				requestModel.setWithContent("no");
				newsListRequestTask = new NewsListTask();
				newsListRequestTask.setOnTaskStatusListener(onTaskListener);
				newsListRequestTask.execute(requestModel.toString());
			}
		}
	}

	public void setUserInfo(UserInfoModel info) {
		this.userInfo = info;
	}

	public void setQueryType(int t){
		this.queryType = t;
	}



	/**
	 * Shows a progress dialog while a read mark is being sent; the reply is not checked.
	 */
	OnTaskStatusListener<BaseResult> nnrlistener=new OnTaskStatusListener<BaseResult>() {

		@Override
		public void onPreExecute() {
			showProgressDialog("","");
		}

		@Override
		public void onProgressUpdate(Void... values) {

		}

		@Override
		public void onPostExecute(BaseResult t) {
			// A read mark leaves the page counter and the list as they are.
			dismissProgressDialog();
		}
	};


	/**
	 * Builds the read-mark request from the base params, user, object id and type, and sends it as
	 * a string through its own task, apart from the list request.
	 */
	public void getNewsNoticRead(String userId,int objId,String objType){
		NewsNoticReadReq nnrequest = new NewsNoticReadReq();
		nnrequest.initBaseParams(getActivity());
		nnrequest.userId=userId;
		nnrequest.objId=objId;
		nnrequest.objType=objType;

		NewsNoticReadTask nnrTask = new NewsNoticReadTask();
		nnrTask.setListener(nnrlistener);
		nnrTask.execute(nnrequest.toString());
	}
}

/*
 * Shows a paged, pull-to-refresh list of news rows and opens a detail screen when a row is tapped.
 * onCreateView inflates the layout, finds the views, wires the listeners, then creates the adapter
 * over listData and requests page 0. The gesture listeners, the no-data view's click handler and
 * loadData all share pageNo, isRefresh and listData. Every request runs as a new JXNewsListTask
 * whose result arrives in onTaskListener. There the list is cleared on page 0, new rows are
 * appended, and pageNo advances only after a full page. Tapping an unread row also sends a read
 * mark through NewsNoticReadTask.
 */
package com.mellerex.njb.activity.loaclfeature.jiangxi;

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
import com.mellerex.njb.activity.news.NewsDetailAct2;
import com.mellerex.njb.adpter.NewsNoticeAdapter;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.NewsListModel;
import com.mellerex.njb.model.NewsNoticeModel;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.JXNewsListRequestModel;
import com.mellerex.njb.model.requestmodel.NewsNoticReadReq;
import com.mellerex.njb.task.JXNewsListTask;
import com.mellerex.njb.task.NewsNoticReadTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.XListView.XListView;

import java.util.ArrayList;
import java.util.List;

public class JXNewsListFrag extends BaseFrament{

	private View pView = null;
	private View nodataView = null;
	private XListView listView = null;
	private NewsListModel newsListModel = null;
	private NewsNoticeAdapter newsAdapter = null;
	/**
	 * This same list object is handed to the adapter, so it must be changed in place and followed
	 * by notifyDataSetChanged. Assigning a new list would leave the adapter showing the old one.
	 */
	private List<NewsNoticeModel> listData = new ArrayList<NewsNoticeModel>();
	private JXNewsListTask newsListRequestTask = null;
	private  int queryType = 2;
	private UserInfoModel userInfo= null;
	/**
	 * The page the next request asks for. It starts at 0, is reset to 0 by refresh and retry, and
	 * is incremented only after a full page arrives.
	 */
	private int 	pageNo = 0;	
	private int pageSize = 10;
	/**
	 * Starts false so the first load shows the progress dialog. Both pull gestures set it to true,
	 * and nothing in this class sets it back.
	 */
	private boolean isRefresh = false;
	public JXNewsListFrag() {
		super();
	}
	
	/**
	 * Supplies the user whose id goes into requests and read marks. The no-argument constructor
	 * leaves userInfo null until setUserInfo is called.
	 */
	public    JXNewsListFrag(UserInfoModel info) {
		super();
		this.userInfo = info;
	} 

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		pView = inflater.inflate(R.layout.newslayout_view, container,false);
		findViews(pView);
		setListener();
		init();
		return pView;
	}
	
	/**
	 * Load-more starts disabled and is enabled only when a page-0 result arrives in onPostExecute.
	 */
	private void findViews(View view){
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

	/**
	 * Must run after findViews because it uses listView. Any exception is printed and swallowed,
	 * which leaves the list empty with no request sent.
	 */
	private void init() {
		try {
			newsAdapter = new NewsNoticeAdapter(getActivity(), listData,queryType);
			listView.setAdapter(newsAdapter);
			loadData(1, pageNo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * Delegates to the adapter, so it is valid only after onCreateView has created it; before that
	 * it throws NullPointerException.
	 */
	public List<String> getList(){
		return this.newsAdapter.getList();
	}
	public void  removeList(){
		 this.newsAdapter.removeList();
	}


	private XListView.IXListViewListener iXListViewListener = new XListView.IXListViewListener() {
	
		@Override
		public void onRefresh() {
			isRefresh = true;
			// Resetting to 0 makes onPostExecute clear listData before adding, so a refresh
			// replaces the rows instead of duplicating them.
			pageNo = 0;
			loadData(1, pageNo);
		}
	
		@Override
		public void onLoadMore() {
			isRefresh = true;
			// Requests the current pageNo, which onPostExecute already advanced after the last
			// full page.
			loadData(1, pageNo);
		}
	};
	
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, final int position,
				long id) {
			// The list counts one leading entry, so row n of listData sits at position n+1 and a
			// tap at position 0 does nothing.
			if(position-1>=0){
			Bundle bundel = new Bundle();
			bundel.putSerializable("news_detail", listData.get(position-1));
			bundel.putInt("Type", 4);
			Intent intent = new Intent();
			NewsNoticeModel model = (NewsNoticeModel)parent.getItemAtPosition(position);
			// A read mark is sent only for rows with an id that are not yet read. Integer.valueOf
			// throws NumberFormatException if the id is not numeric.
			if(model.getId()!=null&&!model.isRead()){
				getNewsNoticRead(userInfo.getUserId(),Integer.valueOf(model.getId()),"Policy");
			}
			ImageView iv = (ImageView)view.findViewById(R.id.img_read);
			ImageView iv_check = (ImageView)view.findViewById(R.id.imgbt_check);
			ImageView iv_1 = (ImageView)view.findViewById(R.id.img_read_1);
			// The read-state icons on the tapped row are hidden at once, before any reply to the
			// read mark.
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
			// Tapping the no-data view swaps back to the list and retries from page 0.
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
	
	/**
	 * When offline it only shows a toast and ends the dialog and refresh state; no request is
	 * made. Otherwise it builds a request with the user id if present, the page and a page size of
	 * 10, and runs a new task for each call.
	 */
	public void loadData(int opt, int page) {
		if (!NetIOUtils.isNetworkAvailable(getActivity())) {
			AlertUtils.showToast(getActivity(), getString(R.string.alert_dialog_net_fail));
			dismissProgressDialog();
			listView.stopRefresh();
		}else{
			JXNewsListRequestModel requestModel = new JXNewsListRequestModel();
			if(userInfo!=null)
			requestModel.setUserId(userInfo.getUserId());
			// pageNo is stored before the request goes out because onPostExecute uses it to decide
			// whether to clear the list.
			pageNo=page;
				requestModel.pageNo= pageNo;
				requestModel.pageSize = pageSize;
			requestModel.initBaseParams(getActivity());
			requestModel.getType();
			requestModel.setWithContent("no");
			newsListRequestTask = new JXNewsListTask();
			newsListRequestTask.setOnTaskStatusListener(onTaskListener);
			newsListRequestTask.execute(requestModel.toString());
		}
	}
	
	private OnTaskStatusListener<NewsListModel> onTaskListener = new OnTaskStatusListener<NewsListModel>() {

		@Override
		public void onPreExecute() {
			// Only the first load, before any pull gesture, shows the progress dialog.
			if (isRefresh == false){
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
			if (result != null && Utils.isOK(result)) {
				Log.d("mytest", "====result=====" + result);
				newsListModel = result;
				// A page-0 result replaces the whole list and re-enables load-more.
				if (pageNo == 0) {
					listView.setPullLoadEnable(true);
					listData.clear();
				}
				
				if (newsListModel.getNoticeLists().size() > 0) {
					listData.addAll(newsListModel.getNoticeLists());
					// A page of exactly 10 rows, the same as pageSize, means more may follow.
					// Example: 10 rows on page 0 move pageNo to 1 for the next load-more, while 7
					// rows disable load-more and leave pageNo at 0.
					if(newsListModel.getNoticeLists().size()== 10){
						pageNo++;
					}else{
						listView.setPullLoadEnable(false);
					}
				}else{
					listView.setPullLoadEnable(false);
				}
				newsAdapter.notifyDataSetChanged();
				dismissProgressDialog();
				// A successful but empty result shows the no-data view, which the user can tap to
				// retry.
				if(listData.size()<=0){
					listView.setVisibility(View.INVISIBLE);
					nodataView.setVisibility(View.VISIBLE);	
				}
			} else {
				// A failed reply always closes the dialog; the rows already loaded stay on screen,
				// and the no-data view is shown only when there are none.
				dismissProgressDialog();
				if (listData.size() <= 0) {
					listView.setVisibility(View.INVISIBLE);
					nodataView.setVisibility(View.VISIBLE);
				}
			}

			// Both stop calls run after success and failure alike, so whichever gesture started
			// the load is ended.
			listView.stopLoadMore();
			listView.stopRefresh();
		}
	};

	public void setUserInfo(UserInfoModel info) {
		this.userInfo = info;
	}

	public void setQueryType(int type) {
		this.queryType  = type;
	}
	
	/**
	 * Shows the progress dialog through nnrlistener whatever the value of isRefresh, and dismisses
	 * it when the reply arrives.
	 */
	public void getNewsNoticRead(String userId, int objId, String objType) {//标记已读
		NewsNoticReadReq nnrequest = new NewsNoticReadReq();
		nnrequest.initBaseParams(getActivity());
		nnrequest.userId = userId;
		nnrequest.objId = objId;
		nnrequest.objType = objType;
		NewsNoticReadTask nnrTask = new NewsNoticReadTask();
		nnrTask.setListener(nnrlistener);
		nnrTask.execute(nnrequest.toString());
	}

	OnTaskStatusListener<BaseResult> nnrlistener = new OnTaskStatusListener<BaseResult>() {

		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {

		}

		@Override
		public void onPostExecute(BaseResult result) {
			// A successful read mark leaves the page counter and the list as they are.
			dismissProgressDialog();
		}
	};

}

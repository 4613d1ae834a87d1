/*
 * Lists recommended articles page by page from a remote request and opens a tapped one in
 * AgricMsgDetailAct. requestList builds a request for the current pageNo with page size 10 and
 * runs it on a DataTask. Its callback creates or extends the adapter, advances pageNo, and
 * switches between the list and the retry view. Scrolling to load more calls requestList again.
 * Users whose type is not farmer get a right title button that opens AgricMsgReleaseAct, and an
 * unfinished task is cancelled when the screen is destroyed.
 */
package com.mellerex.njb.activity.agricmsg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.adpter.ArgicTechsAdapter;
import com.mellerex.njb.activity.BaseActivity;
import com.mellerex.njb.task.DataTask;
import com.mellerex.njb.task.RequestCallback;
import com.mellerex.njb.model.ArgicTechResult;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.ArgicTechRequest;
import com.mellerex.njb.util.NetworkUtil;
import com.mellerex.njb.util.ResponseUtil;
import com.mellerex.njb.util.ToastUtil;
import com.mellerex.njb.view.MyProgressBar;
import com.mellerex.njb.view.XListView.ListViewLoadListener;
import com.mellerex.njb.view.XListView.XListView;

public class AgricMsgRecomAct extends BaseActivity implements View.OnClickListener {
	// the older base class named mActivity "context"
	final android.app.Activity context = this;
	
	private final static String TAG = AgricMsgRecomAct.class.getSimpleName();
	
	private ImageView backButton = null;
	private TextView titleView = null;
	private Button rightButton = null;

	XListView listView;
	ArgicTechsAdapter adapter;
	TextView emptyView;
	MyProgressBar progressBar;
	LinearLayout listContainer;
	View retryView = null;
	
	private DataTask dataTask;
	
	/**
	 * Index of the next page to request; it grows only after a page that returned items.
	 */
	int pageNo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_agricmsg_recommend);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(dataTask != null && !dataTask.isFinished()){
			dataTask.cancel();
		}
		
	}
	
	@Override
	public final void findViews() {
		titleView = (TextView) findViewById(R.id.title_txt_back);
		backButton = (ImageView) findViewById(R.id.title_btn_back);
		rightButton = (Button) findViewById(R.id.title_btn_right);
		
		backButton.setImageResource(R.drawable.icon_back);

		UserInfoModel userInfoModel = this.getUserInfo();
		// Missing user info also hides the button, so only a known user whose type is not "farmer"
		// (compared ignoring case) sees it.
		if (userInfoModel != null && !"farmer".equalsIgnoreCase(userInfoModel.getUserType())) {
			rightButton.setBackgroundResource(R.drawable.photo_type);
			rightButton.setText("");
			rightButton.setVisibility(View.VISIBLE);
		} else {
			rightButton.setVisibility(View.INVISIBLE);
		}

		progressBar = (MyProgressBar) findViewById(R.id.progress_bar);
		emptyView = (TextView) findViewById(R.id.text_view_list_empty);
		listContainer = (LinearLayout) findViewById(R.id.list_container);
		listView = (XListView) findViewById(android.R.id.list);
		// Only loading more at the bottom is offered; pull-to-refresh stays off, and
		// LoadMoreListener.onRefresh does nothing.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(true);
		
		retryView = findViewById(R.id.retry_view);
		retryView.setVisibility(View.GONE);
	}

	@Override
	public final void setListener() {
		titleView.setOnClickListener(this);
		backButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		retryView.setOnClickListener(this);
		listView.setOnItemClickListener(itemClickListener);
		listView.setXListViewListener(scrollListener);
	}

	@Override
	public final void init() {
		this.requestList();
		titleView.setText(R.string.agricmsg_recommend);
		pageNo = 0;
	}
	
	final void requestList(){
		// With no network only a toast is shown; pageNo and the views stay as they were.
		if (!NetworkUtil.isNetworkAvailable(context)) {
			ToastUtil.showToast(context, getString(R.string.network_unavailable));
			return;
		}else{
			// Each request gets a new DataTask that replaces the field, so onDestroy can cancel
			// only the latest one.
			dataTask = new DataTask();
			ArgicTechRequest request = new ArgicTechRequest();
			request.initBaseParams(context);
			// queryUserId is set only when user info exists; queryType 3 and a page size of 10 go
			// with every request.
			if(getUserInfo() != null)request.queryUserId = getUserInfo().getUserId();
			request.queryType = 3;
			request.pageNo = pageNo;
			request.pageSize = 10;
			
			dataTask.setCallback(loadCallback);
			// The request goes out as its toString, and the parsed result comes back through
			// loadCallback.
			dataTask.execute(request.toString());
		}
	}

	// Shows the list when there is data, otherwise the retry view
	void showListState(boolean hasData) {
		if (hasData) {
			progressBar.setVisibility(View.GONE);
			listContainer.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			retryView.setVisibility(View.GONE);
		} else {
			progressBar.setVisibility(View.GONE);
			listContainer.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			retryView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.title_btn_back:
		case R.id.title_txt_back: {
			this.onBackPressed();
		}
			break;
		case R.id.retry_view: {
			// Retry asks again for the current pageNo, which a failed load leaves unchanged.
			requestList();
		}
			break;
		case R.id.title_btn_right:{
			// Reachable only through the right button, which findViews shows just for non-farmer
			// users.
			Intent intent = new Intent(context, AgricMsgReleaseAct.class);
			startActivity(intent);
		}
			break;
		default:{
			
		}
			break;
		}
	}
	
	private RequestCallback<ArgicTechResult> loadCallback = new PageLoadCallback(this);
	
	private ListViewLoadListener scrollListener = new LoadMoreListener(this);
	
	private AdapterView.OnItemClickListener itemClickListener = new ArticleClickListener(this);

	/**
	 * Turns each page result into list state: the first non-empty page creates the adapter, and
	 * later ones append to it.
	 */
	private static final class PageLoadCallback implements RequestCallback {
		final AgricMsgRecomAct activity;

		PageLoadCallback(AgricMsgRecomAct activity) {
			this.activity = activity;
		}

		@Override
		public final void onStart() {
			// The progress dialog appears only before any adapter exists, that is, during the
			// first load; later pages show none.
			if (this.activity.adapter == null) {
				this.activity.showProgressDialog("", "");
			}
		}

		@Override
		public final void onSuccess(Object returnedModel) {
			ArgicTechResult argicTechResult = (ArgicTechResult) returnedModel;
			this.activity.dismissProgressDialog();
			if (ResponseUtil.isSuccess(argicTechResult)) {
				if (argicTechResult.techLists != null && argicTechResult.techLists.size() > 0) {
					if (this.activity.adapter == null) {
						this.activity.adapter = new ArgicTechsAdapter(this.activity.context, argicTechResult.techLists);
						this.activity.listView.setAdapter(this.activity.adapter);
						// A short first page, e.g. 7 items when 10 were asked for, turns load-more
						// off because no further page is expected.
						if (argicTechResult.techLists.size() < 10) {
							this.activity.listView.setPullLoadEnable(false);
						}
					} else {
						this.activity.adapter.addAll(argicTechResult.techLists);
					}
					AgricMsgRecomAct recomAct = this.activity;
					recomAct.pageNo = (recomAct.pageNo + 1);
					this.activity.showListState(true);
				} else if (this.activity.pageNo == 0) {
					this.activity.showListState(false);
				}
			}else {
				// On a failed response the retry view replaces the list only when nothing has
				// loaded yet.
				ToastUtil.showToast(this.activity.context, R.string.network_exception);
				if (this.activity.pageNo == 0) {
					this.activity.showListState(false);
				}
			}
			// Runs after every success callback, whatever the outcome, so the list leaves its
			// load-more state.
			this.activity.listView.stopLoadMore();
		}

		@Override
		public final void onFinish() {
		}
	}

	private static final class LoadMoreListener implements ListViewLoadListener {
		final AgricMsgRecomAct activity;

		LoadMoreListener(AgricMsgRecomAct activity) {
			this.activity = activity;
		}

		@Override
		public final void onRefresh() {
		}

		@Override
		public final void onLoadMore() {
			this.activity.requestList();
		}
	}

	/**
	 * Opens the detail screen with the tapped article as a serializable extra under
	 * "agricmsgdetail", the key the detail screen reads.
	 */
	private static final class ArticleClickListener implements AdapterView.OnItemClickListener {
		final AgricMsgRecomAct activity;

		ArticleClickListener(AgricMsgRecomAct activity) {
			this.activity = activity;
		}

		@Override
		public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
			Intent intent = new Intent();
			intent.setClass(this.activity.context, AgricMsgDetailAct.class);
			Bundle bundle = new Bundle();
			// The list header takes position 0
			bundle.putSerializable("agricmsgdetail", this.activity.adapter.getItem(position - 1));
			intent.putExtras(bundle);
			this.activity.startActivity(intent);
		}
	}
}

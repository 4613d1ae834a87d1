/*
 * Shows a paged list of expert questions, ten per request, fetched by loadAskList through
 * ExpertsAskAnswerTask. QuestionPageCallback appends each page to both the adapter and items.
 * pageNo is the shared cursor: initData, onRestart and pull-to-refresh reset it to 1 and clear
 * items, and the callback advances it only when a full page arrived and more pages remain. The
 * loading flag stops a second request from starting while one is outstanding. Rows open
 * AskListDetailsAct, the two tabs open MyAskAnswerAct, and the ask button opens
 * AskSelectPeopleAct.
 */
package com.mellerex.njb.activtiy.experts_ask_answer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.MyAskAdapter;
import com.mellerex.njb.cache.CacheManager;
import com.mellerex.njb.model.ExpertsAskAnswerCache;
import com.mellerex.njb.model.ExpertsAskAnswerMole;
import com.mellerex.njb.model.MyAskListReq;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.ExpertsAskAnswerResult;
import com.mellerex.njb.task.ExpertsAskAnswerTask;
import com.mellerex.njb.task.RequestCallback;
import com.mellerex.njb.util.NetworkUtil;
import com.mellerex.njb.util.ResponseUtil;
import com.mellerex.njb.util.ToastUtil;
import com.mellerex.njb.view.XListView.ListViewLoadListener;
import com.mellerex.njb.view.XListView.XListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 专家问答列表
 */
public class ExpertsAskAnswerActivity extends BaseTBFragmentAct implements
		OnClickListener {
	// the older base class named mActivity "context"
	final android.app.Activity context = this;
	/**
	 * Pull-to-refresh list whose first position is a header row, so adapter positions are one
	 * ahead of items.
	 */
	XListView listView;
	MyAskAdapter adapter;
	View emptyView;
	private Button askButton;
	private TextView askTab;
	private TextView answerTab;
	private UserInfoModel userInfo;
	private LinearLayout myAskLayout;
	private LinearLayout myAnswerLayout;
	/**
	 * Mirrors the rows shown, so the click listener can look up an item by position.
	 */
	List<ExpertsAskAnswerMole> items = new ArrayList<ExpertsAskAnswerMole>();
	/**
	 * 0 while this screen is shown; set to 1 or 2 just before opening MyAskAnswerAct, where it is
	 * passed as the "type" extra.
	 */
	private int type = 0;
	/**
	 * 问题的页码
	 */
	int pageNo = 1;

	private boolean firstLoad = true;

	@Override
	public final int getContentView() {
		return R.layout.experts_ask_answer_old;
	}

	@Override
	public final void findViews() {
		listView = (XListView) findViewById(R.id.lv_ask_answer);
		emptyView=findViewById(R.id.empty_layout);
		// Hidden until the first response decides between the list and the empty view.
		emptyView.setVisibility(View.INVISIBLE);
		askButton = (Button) findViewById(R.id.ask_button);
		// The base class's right title button has no use on this screen.
		id_bt_right.setVisibility(View.GONE);

		askTab = (TextView) findViewById(R.id.myask_tv);
		answerTab = (TextView) findViewById(R.id.myanswer_tv);
		myAskLayout = (LinearLayout) findViewById(R.id.myask_ll);
		myAnswerLayout = (LinearLayout) findViewById(R.id.myanswer_ll);
	}

	@Override
	public final void setListener() {
		emptyView.setOnClickListener(this);
		askButton.setOnClickListener(this);
		myAnswerLayout.setOnClickListener(this);
		myAskLayout.setOnClickListener(this);

		// Pull-down refresh and load-more both go through loadAskList with the shared pageNo.
		listView.setXListViewListener(new QuestionListPullListener(this));

		listView.setOnItemClickListener(new QuestionClickListener(this));

	}

	@Override
	public final void init() {
		initData();
	}

	/** 是否正在请求问题列表 */
	boolean loading = false;

	/**
	 * 请求问题列表
	 * 
	 * @param pageNo
	 *            问题的页码
	 */
	public final void loadAskList(int pageNo) {
		// When offline, returns before setting loading, so a later refresh or retry can still
		// start a request.
		if (!NetworkUtil.isNetworkAvailable(context)) {
			ToastUtil.show(context, getString(R.string.network_not_connected));
			dismissProgressDialog();
			listView.stopRefresh();
			return;
		}

		// Duplicate calls are dropped while a page is in flight; loading is cleared only in
		// QuestionPageCallback.onSuccess.
		if (loading)
			return;
		loading = true;

		MyAskListReq req = new MyAskListReq();
		req.initBaseParams(context);
		req.pageNo = pageNo;
		// Must stay equal to the full-page size the callback checks before enabling load-more.
		req.pageSize = 10;

		ExpertsAskAnswerTask task = new ExpertsAskAnswerTask();
		task.setCallback(new QuestionPageCallback(this));
		// The request is sent as its toString() form, passed as the single task argument.
		task.start(new String[] { req.toString() });
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Rebuilds the adapter and reloads the list from page 1, so a call from onNewIntent starts
	 * over with an empty items list.
	 */
	private void initData() {
		// CacheManager.init() is called before each of(context) use in this file.
		CacheManager.init();
		userInfo = CacheManager.of(context).readObject(
				"userinfo", UserInfoModel.class);

		setTitile("专家问答");
		type = 0;

		askTab.setTextColor(getResources().getColor(R.color.experts_tab_text));
		answerTab.setTextColor(getResources().getColor(
				R.color.experts_tab_text));

		// A fresh adapter plus cleared items and pageNo 1 make a call from onNewIntent show only
		// the new first page.
		items.clear();
		pageNo = 1;
		adapter = new MyAskAdapter(context);
		listView.setAdapter(adapter);

		// Load-more stays off until the callback sees a full page with further pages.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);

		loadAskList(pageNo);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 重新加载问题列表
		case R.id.empty_layout:
			// Retry from the empty view; pageNo advances only after a successful full page, so
			// after a failed first load this asks for page 1 again.
			loadAskList(pageNo);
			break;
		case R.id.ask_button:
			Intent intent = new Intent();
			intent.setClass(ExpertsAskAnswerActivity.this, AskSelectPeopleAct.class);
			// A boolean false here, whereas the question screen passes true plus a questionId to
			// invite someone.
			intent.putExtra("type", false);
			startActivityForResult(intent, -1);
			break;
		case R.id.myask_ll:
			type = 1;
			Intent askIntent = new Intent();
			askIntent.setClass(ExpertsAskAnswerActivity.this,
					MyAskAnswerAct.class);
			askIntent.putExtra("type", type);
			startActivity(askIntent);
			break;
		case R.id.myanswer_ll:
			type = 2;
			Intent answerIntent = new Intent();
			answerIntent.setClass(ExpertsAskAnswerActivity.this,
					MyAskAnswerAct.class);
			answerIntent.putExtra("type", type);
			startActivity(answerIntent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		initData();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		type = 0;
		askTab.setTextColor(getResources().getColor(R.color.experts_tab_text));
		answerTab.setTextColor(getResources().getColor(
				R.color.experts_tab_text));

		items.clear();
		adapter.clearDataList();
		pageNo = 1;
		listView.setPullLoadEnable(false);
		loadAskList(pageNo);
	}

	private static final class QuestionListPullListener implements ListViewLoadListener {
		final ExpertsAskAnswerActivity activity;

		QuestionListPullListener(ExpertsAskAnswerActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onRefresh() {
			activity.pageNo = 1;
			activity.items.clear();
			activity.adapter.clearDataList();
			activity.loadAskList(activity.pageNo);
			activity.listView.setPullLoadEnable(false);
			activity.listView.stopRefresh();
		}

		@Override
		public final void onLoadMore() {
			// pageNo was already advanced by the last successful full page, so this fetches the
			// next one.
			activity.loadAskList(activity.pageNo);
			activity.listView.stopLoadMore();
		}
	}

	private static final class QuestionClickListener implements AdapterView.OnItemClickListener {
		final ExpertsAskAnswerActivity activity;

		QuestionClickListener(ExpertsAskAnswerActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
			// 列表带有头部视图，位置需要减去1
			if (i - 1 >= 0) {
				Intent intent = new Intent(activity, AskListDetailsAct.class);
				Bundle bundle = new Bundle();
				// The item is put in the bundle under the key "ExpertsAskAnswerMole", cast to
				// Serializable.
				bundle.putSerializable("ExpertsAskAnswerMole", (Serializable) activity.items.get(i - 1));
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}
		}
	}

	private static final class QuestionPageCallback implements RequestCallback {
		final ExpertsAskAnswerActivity activity;

		QuestionPageCallback(ExpertsAskAnswerActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onStart() {
			activity.showProgressDialog("", "");
		}

		@Override
		public final void onSuccess(Object obj) {
			ExpertsAskAnswerResult result = (ExpertsAskAnswerResult) obj;
			if (ResponseUtil.isSuccess(result)) {
				if (result.questions.size() > 0) {
					// Only page 1 is cached, under "expertsaskanswer_cache", and it clears
					// existing rows so a reload replaces them.
					if (activity.pageNo == 1) {
						// 第一页数据重新缓存
						ExpertsAskAnswerCache cache = new ExpertsAskAnswerCache();
						cache.setCacheList(result.questions);
						CacheManager.init();
						CacheManager.of(activity.context).saveObject("expertsaskanswer_cache", cache);
						activity.adapter.clearDataList();
						activity.items.clear();
					}
					activity.adapter.setDataList(result.questions);
					activity.items.addAll(result.questions);
					activity.adapter.notifyDataSetChanged();
				}
				// Example: pageNo 1, 10 questions, totalPage 3 gives pageNo 2 and load-more on; 7
				// questions, or pageNo 3 of 3, turns it off and leaves pageNo unchanged.
				if (result.questions.size() == 10 && activity.pageNo + 1 <= result.totalPage) {
					activity.pageNo = activity.pageNo + 1;
					activity.listView.setPullLoadEnable(true);
				} else {
					activity.listView.setPullLoadEnable(false);
				}
				// Shows the empty view whenever nothing has been loaded in total, even if this
				// page was empty.
				if (activity.items.size() > 0) {
					activity.listView.setVisibility(View.VISIBLE);
					activity.emptyView.setVisibility(View.GONE);
				} else {
					activity.listView.setVisibility(View.GONE);
					activity.emptyView.setVisibility(View.VISIBLE);
				}
			} else {
				// A failed response shows the clickable empty view, which retries the load.
				activity.listView.setVisibility(View.GONE);
				activity.emptyView.setVisibility(View.VISIBLE);
			}
			// Runs after both branches, allowing the next loadAskList call.
			activity.loading = false;
			activity.dismissProgressDialog();
		}

		@Override
		public final void onFinish() {
		}
	}
}

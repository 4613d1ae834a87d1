/*
 * Shows a single list that switches between all knowledge items (queryType 1) and favorites
 * (queryType 2), keeping fetched items in memory between switches. allModel holds everything
 * loaded so far, and favoriteModel is rebuilt from it by filtering on the favorite flag;
 * currentModel points at whichever one is shown. items is the adapter's backing list, so every
 * change to it is followed by notifyDataSetChanged. Network pages are fetched through requestList
 * and ArgKnowledgeTask, and message 1001 on the handler stops the list's refresh and load-more
 * indicators. Results from the detail screen are written back into allModel, favoriteModel and
 * items.
 */
package com.mellerex.njb.activity.argicultural;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.adpter.KnowledgeAdapter;
import com.mellerex.njb.activity.BaseActivity;
import com.mellerex.njb.cache.CacheManager;
import com.mellerex.njb.task.ArgKnowledgeTask;
import com.mellerex.njb.model.ArgKnowledgeModel;
import com.mellerex.njb.model.KnowledgeModel;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.ArgKnowledgeRequest;
import com.mellerex.njb.util.NetworkUtil;
import com.mellerex.njb.util.ToastUtil;
import com.mellerex.njb.view.XListView.ListViewLoadListener;
import com.mellerex.njb.view.XListView.XListView;

import java.util.ArrayList;
import java.util.List;

public class ArgKnowledgeActivity extends BaseActivity implements View.OnClickListener
{
	// the older base class named mActivity "context"
	final android.app.Activity context = this;
	/** 返回 */
	private ImageView backButton = null;

	/** 标题 */
	private TextView titleView = null;

	/** 操作按钮 */
	private Button actionButton = null;

	/** 搜索输入框 */
	EditText searchInput = null;

	/** 搜索清空按钮 */
	ImageView clearSearchButton = null;

	/** 占位视图，点击后重新请求 */
	public View searchRetryView = null;

	/** 搜索按钮 */
	private Button searchButton = null;

	/**
	 * Tab mode sent with each request: 1 for all items, 2 for favorites.
	 */
	private int queryType = 1;

	/** 选择tab */
	private Button firstTabButton = null;

	/** 收藏tab */
	private Button secondTabButton = null;

	/** 展示内容 */
	public XListView listView = null;

	public KnowledgeAdapter adapter = null;

	/**
	 * 当前显示数据
	 */
	public List<KnowledgeModel> items = new ArrayList<KnowledgeModel>();

	/**
	 * 所有数据存放
	 */
	public ArgKnowledgeModel allModel = null;

	/**
	 * 收藏数据存放
	 */
	public ArgKnowledgeModel favoriteModel = null;

	/**
	 * Alias of allModel or favoriteModel, set by refreshTab; the clear-search button restores
	 * items from it.
	 */
	public ArgKnowledgeModel currentModel = null;

	/** 请求参数 */
	private ArgKnowledgeRequest request = null;

	/** 用户信息 */
	private UserInfoModel userInfo = null;
	
	/**
	 * Page number passed to requestList. init reads it from the cache, and the tab handlers set it
	 * to items.size() / 10, e.g. 25 items gives page 2.
	 */
	public int pageIndex = 0;
	
	public int	pageCount = 0;
	
	/**
	 * Returns early while the adapter is null, which is the case when no user is logged in. Tab 2
	 * reads allModel, so tab 1 must have run first; init does that by starting with queryType 1.
	 */
	private void refreshTab(int queryType) {
		if (adapter == null) {
			return;
		}
		listView.setPullRefreshEnable(true);
		listView.updateHeader();
		
		switch (queryType) {
		case 1:
			if (allModel == null) {
				allModel = null;
			}
			if (allModel == null) {
				allModel = new ArgKnowledgeModel();
			}
			this.currentModel = allModel;
			break;
		case 2:
			if (favoriteModel == null) {
				favoriteModel = new ArgKnowledgeModel();
			}
			favoriteModel.getItemLists().clear();
			// Every flagged item is inserted at the front, which reverses the order: all = [A*, B,
			// C*] gives favorites [C, A].
			int count = allModel.getItemLists().size();
			for (int i = 0; i < count; i++) {
				if (1 == allModel.getItemLists().get(i).getIsFavorite()) {
					favoriteModel.getItemLists().add(0, allModel.getItemLists().get(i));
				}
			}
			this.currentModel = favoriteModel;
			break;

		default:
			break;
		}

		items.clear();
		// With ten or more cached items, no request is sent and the indicators are stopped after
		// 200 ms. With fewer, page 0 is fetched, e.g. 7 cached items trigger a request.
		if (this.currentModel.getItemLists() != null && 10 <= this.currentModel.getItemLists().size()) {
			// 以下为了重新加载以前已经加载的数据
			pageIndex = items.size() / 10;
			handler.sendEmptyMessageDelayed(1001, 200);
		} else {
			// 加载数据
			pageIndex = 0;
			requestList(1, "", pageIndex);
		}
		// Cached items are shown at once, even while a request for page 0 is in flight.
		items.addAll(this.currentModel.getItemLists());
		adapter.notifyDataSetChanged();
		if (items.size() >= 10) {
			listView.setPullRefreshEnable(true);
		}
	}

	/**
	 * 网络请求
	 * @param requestType 请求类型
	 * @param name 查询名称
	 * @param currentPage 当前页
	 */
	final void requestList(int requestType, String name, int currentPage)
	{
		// Without a network, the indicators are still stopped so the list does not stay in its
		// loading state.
		if (!NetworkUtil.isNetworkAvailable(context))// 先检查网路是否可用
		{
			ToastUtil.show(context, getString(R.string.net_error));
			handler.sendEmptyMessageDelayed(1001, 200);
		}
		else
		{
			switch (requestType)
			{
				case 0:
				{
					// Type 0 always fetches from page 0, whatever page the caller passed.
					currentPage = 0;
					break;
				}
				default:
					break;
			}

			// request is created in init only when a user is logged in, so it must not be reached
			// before then.
			request.setQueryType(queryType);
			request.setPageNo(currentPage);// 当前页
			request.setQueryName(name);
			request.setUserId(getUserInfo().getUserId());

			ArgKnowledgeTask manager = new ArgKnowledgeTask(this);
			// The task receives both the request type and the tab mode, along with the serialized
			// request.
			manager.setRequestTypes(requestType, queryType);
			manager.executeTask(new String[] { request.toString() });
		}
	}

	/**
	 * 将其中itemId相同的那一条数据删除
	 * 
	 * @param items 需要清除的list
	 * @param id itemId
	 */
	private static void removeItemById(List<KnowledgeModel> items, String id)
	{
		if (items != null && items.size() > 0)
		{
			// Walks backwards so that a removal does not shift the next element to check; every
			// entry with the id is removed, and id must be non-null.
			for (int i = items.size() - 1; i >= 0; i--)
			{
				if (id.equals(items.get(i).getItemId()))
				{
					items.remove(i);
				}
			}
		}
	}

	/**
	 * 合并items a+b
	 */
	public static void mergeItems(List<KnowledgeModel> a, List<KnowledgeModel> b)
	{
		if (b != null && b.size() > 0)
		{
			if (a == null)
			{
				a = new ArrayList<KnowledgeModel>();
			}
			if (a.size() > 0)
			{
				int sizeB = b.size();
				// For each entry of b, only the first entry of a with the same id is removed, then
				// all of b is appended: a = [1, 2, 3] and b = [2, 4] give [1, 3, 2, 4].
				for (int i = 0; i < sizeB; i++)
				{
					int sizeA = a.size();
					for (int j = 0; j < sizeA; j++)
					{
						if (a.get(j).getItemId().equals(b.get(i).getItemId()))
						{
							a.remove(j);
							break;
						}
					}
				}
				a.addAll(b);
			}
			else
			{
				a.addAll(b);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The layout is set before the base onCreate runs, so the views exist when findViews looks
		// them up.
		setContentView(R.layout.act_knowledge2);
		super.onCreate(savedInstanceState);
	}

	// 初始化UI
	@Override
	public final void findViews()
	{
		backButton = (ImageView) findViewById(R.id.back_button);
		titleView = (TextView) findViewById(R.id.title_text);
		actionButton = (Button) findViewById(R.id.action_button);
		titleView.setText(R.string.know_select);

		actionButton.setVisibility(View.INVISIBLE);
		searchInput = (EditText) findViewById(R.id.search_editText);

		clearSearchButton = (ImageView) findViewById(R.id.clear_search_btn);

		searchButton = (Button) findViewById(R.id.search_btn);

		searchRetryView = findViewById(R.id.search_retry_holder);

		searchRetryView.setVisibility(View.GONE);

		listView = (XListView) findViewById(R.id.knowledge_listView);
		// Pull-to-refresh starts off, and refreshTab turns it on; load-more on scroll is on from
		// the start.
		listView.setPullRefreshEnable(false);// 下拉加载关闭
		
		listView.setPullLoadEnable(true);// 滚动加载打开

		firstTabButton = (Button) findViewById(R.id.know_first_tab);
		secondTabButton = (Button) findViewById(R.id.know_second_tab);
	}

	// 初始化监听
	@Override
	public final void setListener()
	{
		titleView.setOnClickListener(this);
		backButton.setOnClickListener(this);

		clearSearchButton.setOnClickListener(this);

		searchButton.setOnClickListener(this);

		searchRetryView.setOnClickListener(this);

		clearSearchButton.setVisibility(View.INVISIBLE);
		searchInput.addTextChangedListener(textWatcher);

		firstTabButton.setOnClickListener(this);
		secondTabButton.setOnClickListener(this);

		listView.setOnItemClickListener(itemClickListener);
		listView.setLoadListener(refreshListener);

		listView.updateHeader();
	}

	// 初始化数据
	@Override
	public final void init()
	{
		CacheManager.init();
		// Restores the saved page number from the cache.
		pageIndex = CacheManager.getInstance(context).getInt("knowledge_loading_page");
		userInfo = getUserInfo();
		if (userInfo == null)
		{
			ToastUtil.showNotLoggedIn(context);
		}
		else
		{
			adapter = new KnowledgeAdapter(context, items);
			listView.setAdapter(adapter);
			listView.updateHeader();

			request = new ArgKnowledgeRequest();
			request.initBaseParams(context);
			request.setPageSize(10);

			showProgressDialog("", "");
			// Taps outside the dialog do not dismiss it during the first load.
			progressDialog.setCanceledOnTouchOutside(false);
			refreshTab(queryType);
			// Replaces the favorites model that refreshTab(1) left untouched; tab 2 refills it
			// from allModel when it is opened.
			favoriteModel = new ArgKnowledgeModel();
		}
	}

	/**
	 * listView条目点击
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			// List positions are one ahead of items, and position 0 is ignored; the detail screen
			// is opened with request code 1000, which onActivityResult checks.
			if (position - 1 >= 0)
			{
				Bundle bundle = new Bundle();
				bundle.putSerializable("knowledge_detail", items.get(position - 1));
				Intent intent = new Intent();
				intent.putExtras(bundle);
				intent.setClass(context, KnowLedgeDetailAct2.class);
				startActivityForResult(intent, 1000);
			}
		}
	};

	private TextWatcher textWatcher = new TextWatcher()// 输入框监听，内容变化调用
	{
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{

		}

		@Override
		public void afterTextChanged(Editable s)
		{
			String text = s.toString();
			if (text != null && !"".equals(text))
			{
				clearSearchButton.setVisibility(View.VISIBLE);
			}
			else
			{
				clearSearchButton.setVisibility(View.INVISIBLE);
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only an OK result for request code 1000 that carries extras is handled.
		if (resultCode != RESULT_OK || requestCode != 1000 || data == null
				|| data.getExtras() == null)
		{
			return;
		}
		KnowledgeModel model = (KnowledgeModel) data.getExtras().getSerializable(
				"knowledge_detail");
		if (model != null)
		{
			// 更新内存数据
			boolean flag = true;
			// Copies the returned favorite flag onto the matching item in allModel; an unknown
			// item is inserted at the front instead.
			List<KnowledgeModel> dataList = allModel.getItemLists();
			for (int i = 0, length = dataList.size(); i < length; i++)
			{
				if (model.getItemId().equals(dataList.get(i).getItemId()))
				{
					flag = false;
					dataList.get(i).setIsFavorite(model.getIsFavorite());
					break;
				}
			}
			if (flag)
			{
				dataList.add(0, model);
			}

			// 更新收藏数据
			if (model.getIsFavorite() == 0)
			{
				// Only unfavoriting is written back here; newly favorited items reach
				// favoriteModel the next time tab 2 is opened.
				removeItemById(favoriteModel.getItemLists(), model.getItemId());
			}
			
			// 更新UI数据
			if(2 == queryType){
				if (model.getIsFavorite() == 0)
				{
					removeItemById(items, model.getItemId());
				}
			}else{
				items.clear();
				items.addAll(allModel.getItemLists());
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.title_text:
			case R.id.back_button:
				onBackPressed();
				break;

			case R.id.clear_search_btn:// 清除输入框内容
				searchInput.setText("");
				items.clear();
				// Restores the unfiltered list of the current tab without sending a request.
				if(currentModel != null && currentModel.getItemLists().size() > 0){
					items.addAll(currentModel.getItemLists());
				}
				adapter.notifyDataSetChanged();
				break;

			case R.id.search_btn:// 输入查询内容，点击查询
				String search = searchInput.getText().toString();
				if (search == null || search.equals("")){
					ToastUtil.show(context, getString(R.string.search_content_isNull));
				}else{
					listView.setVisibility(View.VISIBLE);
					searchRetryView.setVisibility(View.INVISIBLE);
					items.clear();
					List<KnowledgeModel> tempItems = new ArrayList<KnowledgeModel>();// 存放过滤后的List
					int itemsLength = items.size();
					for (int index = 0; index < itemsLength; index++) {
						if (-1 != items.get(index).getItemTitle().indexOf(search)) {
							tempItems.add(items.get(index));
						}
					}
					adapter.notifyDataSetChanged();
					// A new search starts at page 0 and fetches with request type 2 and the typed
					// text.
					pageIndex = 0;
					requestList(2,search,pageIndex);
				}
				break;

			case R.id.search_retry_holder:// 点击占位视图重新请求
				listView.setVisibility(View.VISIBLE);
				
				searchRetryView.setVisibility(View.INVISIBLE);
				
				// Type 0 makes requestList ignore pageIndex and fetch page 0 with the current
				// search text.
				requestList(0, searchInput.getText().toString(), pageIndex);
				break;

			case R.id.know_first_tab:// 左边tab，切换到农业知识
				// Does nothing when the tab is already shown, so a repeated tap neither resets the
				// list nor sends a request.
				if (1 != queryType) {
					listView.setVisibility(View.VISIBLE);
					searchRetryView.setVisibility(View.INVISIBLE);
					titleView.setText(R.string.know_select);
					queryType = 1;
					firstTabButton.setBackgroundResource(R.drawable.tab_area_bg1);
					secondTabButton.setBackgroundResource(R.drawable.tab_area_bg2);
					refreshTab(queryType);
					// Keeps the load-more page in line with the number of items shown after the
					// switch.
					pageIndex = items.size() / 10;
				}
				break;

			case R.id.know_second_tab:// 右边tab，切换收藏
				if (2 != queryType) {
					listView.setVisibility(View.VISIBLE);
					searchRetryView.setVisibility(View.INVISIBLE);
					titleView.setText(R.string.know_favorite);
					queryType = 2;
					firstTabButton.setBackgroundResource(R.drawable.tab_area_bg2);
					secondTabButton.setBackgroundResource(R.drawable.tab_area_bg1);
					refreshTab(queryType);
					pageIndex = items.size() / 10;
				}
				break;

			default:
				break;
		}
	}

	/**
	 * 下拉刷新，上拉加载
	 */
	private ListViewLoadListener refreshListener = new ListViewLoadListener()
	{
		@Override
		public void onRefresh()
		{
			// Refresh fetches page 0 of the current tab with no search text.
			pageIndex = 0;
			requestList(1, "", pageIndex);
		}

		@Override
		public void onLoadMore()
		{
			String search = searchInput.getText().toString();
			// Load-more fetches pageIndex with the current search text, so paging continues the
			// active search.
			requestList(2, search, pageIndex);
		}
	};

	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				// Sent with a 200 ms delay by refreshTab and by requestList when offline, to close
				// both list indicators.
				case 1001:
					listView.stopRefresh();// 停止刷新
					listView.stopLoadMore();// 停止加载数据
					break;
			}
		}
	};
}

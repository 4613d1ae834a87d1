/*
 * Runs keyword searches over knowledge entries and shows them in a paged pull-to-refresh list,
 * with hot words and recent keywords offered as shortcuts. findViews binds the views, init fills
 * the hot-word and history lists from the shared-preference cache and starts a network request for
 * fresh hot words, and setListener wires clicks and item taps. Every search goes through
 * requestSearch, and one reply listener handles all replies. That listener reads pageNo and the
 * isSearch, isRefresh and isLoadMore flags, which the caller sets first, to decide whether to
 * clear or append results, whether to show a progress dialog, and how to reset the list's
 * indicators. A detail screen opened from a result can send back changed praise, tread and
 * favourite state, which is merged into the matching entry.
 */
package com.mellerex.njb.activity.newargicultural;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseActivity;
import com.mellerex.njb.adpter.ArgKnowledgeListAdapter;
import com.mellerex.njb.adpter.KnowledgeSearchHistoryAdapter;
import com.mellerex.njb.adpter.KnowledgeSearchHotAdapter;
import com.mellerex.njb.model.ArgKnowledgeModel2;
import com.mellerex.njb.model.KnowledgeHotWordRes;
import com.mellerex.njb.model.KnowledgeModel2;
import com.mellerex.njb.model.requestmodel.ArgKnowledgeRequest2;
import com.mellerex.njb.model.requestmodel.KnowledgeHotWordsReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.KnowledgeHotWordsTask;
import com.mellerex.njb.task.NewArgKnowledgeTask2;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.MatchTextWatcher;
import com.mellerex.njb.view.MyListView;
import com.mellerex.njb.view.XListView.XListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 知识结果列表搜索
 */
public class KnowledgeSearchAct extends BaseActivity implements View.OnClickListener {
	// 头部布局
	// 返回
	private ImageView img_back = null;
	// 标题
	private TextView tv_title = null;
	// 搜索框
	private EditText et_content = null;
	// 删除
	private ImageView img_del = null;
	// 缓存的搜索关键字List
	private ArrayList<String> mHistoryKeywords;
	public View noDataView = null;
	// 搜索
	private Button bt_search = null;

	// 搜索热词布局父容器
	private LinearLayout ll_container_hot;
	// 搜索记录
	private LinearLayout ll_search_history;

	// 搜索记录
	private MyListView lv_search_history;
	private KnowledgeSearchHistoryAdapter historyAdapter;

	// 热词listView
	private MyListView lv_search_hot;
	// 搜索结果布局父容器
	private FrameLayout fl_container_search;
	// 页码
	private int pageNo;
	// 无数据布局
	private LinearLayout ll_noContent;

	/**
	 * Set by onRefresh before its request; makes the reply replace the results instead of
	 * appending them, and suppresses the progress dialog.
	 */
	private boolean isRefresh;
	/**
	 * Set by onLoadMore; makes the reply append, and an empty reply then means no more pages
	 * rather than no results.
	 */
	private boolean isLoadMore;
	/**
	 * Set by every typed or tapped search so the first reply clears earlier results; the reply
	 * resets it once results arrive.
	 */
	private boolean isSearch;
	private KnowledgeHotWordRes knowledgeHotWordRes;

	// 数据源搜索热词
	private List<KnowledgeHotWordRes.HotWord> hotWords = new ArrayList<KnowledgeHotWordRes.HotWord>();
	/**
	 * Backing list handed to searchResultAdapter in initSearchResult; it is mutated in place so
	 * notifyDataSetChanged is enough to redraw.
	 */
	private List<KnowledgeModel2> knowledgeLists = new ArrayList<KnowledgeModel2>();

	private XListView lv_list;

	private KnowledgeSearchHotAdapter lvAdapter;
	private ArgKnowledgeListAdapter searchResultAdapter;
	private ScrollView sv_container_search;
	private Boolean isShowSearchResultView;
	private Boolean isShowSearchResultNodataView;
	/**
	 * Sent as the request type and passed to the result adapter.
	 */
	private int type = 3;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.knowledge_search);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void findViews() {
		img_back = (ImageView) findViewById(R.id.id_img_title_back);
		tv_title = (TextView) findViewById(R.id.tv_title);

		et_content = (EditText) findViewById(R.id.id_et_content);
		new MatchTextWatcher(this, et_content, R.string.please_input_right_word);
		img_del = (ImageView) findViewById(R.id.id_img_del);
		bt_search = (Button) findViewById(R.id.id_bt_search);
		ll_search_history = (LinearLayout) findViewById(R.id.ll_search_history);
		lv_search_history = (MyListView) findViewById(R.id.lv_search_history);
		lv_search_hot = (MyListView) findViewById(R.id.lv_search_hot);
		ll_container_hot = (LinearLayout) findViewById(R.id.ll_container_hot);
		fl_container_search = (FrameLayout) findViewById(R.id.fl_container_search);
		
		lv_list = (XListView) findViewById(R.id.lv_list);
		ll_noContent = (LinearLayout) findViewById(R.id.ll_noContent);
		
		sv_container_search = (ScrollView) findViewById(R.id.sv_container_search);
	}

	/**
	 * 输入框内容变化时显示或隐藏删除按钮
	 */
	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			String str = s.toString();
			// The delete icon is visible only while the box holds text; INVISIBLE rather than GONE
			// keeps the box width steady.
			if (str != null && !"".equals(str)) {
				img_del.setVisibility(View.VISIBLE);
			} else {
				img_del.setVisibility(View.INVISIBLE);
			}
		}
	};

	@Override
	public void init() {
		tv_title.setText(R.string.search_log);
		img_del.setVisibility(View.INVISIBLE);
		et_content.addTextChangedListener(textWatcher);
		initSearchResult(knowledgeLists);
		initHistory();

		ll_container_hot.setVisibility(View.INVISIBLE);

		// Cached hot words are shown at once, and requestHotWords may replace them once the server
		// answers.
		knowledgeHotWordRes = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("knowledge_hot_list", KnowledgeHotWordRes.class);
		if (knowledgeHotWordRes != null) {
			// hotWords now points at the cached object's list, and the listener later clears and
			// refills that same list.
			hotWords = knowledgeHotWordRes.hotWords;
			initHot();
		}

		requestHotWords();
	}

	private void requestHotWords() {
		if (!NetIOUtils.isNetworkAvailable(KnowledgeSearchAct.this)) {
			AlertUtils.showToast(KnowledgeSearchAct.this, getString(R.string.alert_dialog_net_fail));
		} else {
			KnowledgeHotWordsReq req = new KnowledgeHotWordsReq();
			req.showNo = 4;
			KnowledgeHotWordsTask task = new KnowledgeHotWordsTask(mActivity);
			task.setListener(knowledgeHotWordsListener);
			task.execute(req.toString());
		}
	}

	private OnTaskStatusListener<KnowledgeHotWordRes> knowledgeHotWordsListener = new OnTaskStatusListener<KnowledgeHotWordRes>() {

		@Override
		public void onPreExecute() {

		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(KnowledgeHotWordRes result) {
			// The reply can arrive after the screen has closed, so it is dropped then rather than
			// touching views.
			if (mActivity == null || mActivity.isFinishing()) {
				return;
			}
			Log.e("KnowledgeSearchAct", "农技知识-热门搜索result====" + result);
			// Only a non-empty reply replaces the list and the cache, so a failed or empty reply
			// leaves the cached words on screen.
			if (Utils.isOK(result) && result.hotWords != null && result.hotWords.size() > 0) {
				hotWords.clear();
				hotWords.addAll(result.hotWords);
				StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("knowledge_hot_list", result);
				initHot();
			}
		}

	};

	/** 获取搜索热词 解析Json存入搜索热词List，更新listView数据 */
	private void initHot() {
		// With no words, the container keeps the INVISIBLE state set in init.
		if (hotWords != null && hotWords.size() > 0) {
			ll_container_hot.setVisibility(View.VISIBLE);
			// The adapter receives hotWords itself, so a tapped position indexes hotWords directly
			// in lvListener.
			lvAdapter = new KnowledgeSearchHotAdapter(mActivity, this.hotWords);
			lv_search_hot.setAdapter(lvAdapter);
		}
	}

	/**
	 * listview item监听事件触发获取搜索关键字并设置给seEditContent
	 */
	AdapterView.OnItemClickListener lvListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			String str = hotWords.get(position).name.toString();
			// pageNo 0 and isSearch restart paging and make the reply discard the previous
			// results.
			isSearch = true;
			pageNo = 0;
			// 设置搜索框内容
			et_content.setText(str);
			requestSearch(str); // 请求搜索
		}
	};

	/**
	 * 搜索记录
	 */
	private void initHistory() {
		// Nothing is stored until the first successful search, so a null read means no history yet
		// and the section is hidden.
		mHistoryKeywords = (ArrayList<String>) StorageFactory.getInstance().getSharedPreference(mActivity)
				.getDao("key_search_history_keyword", ArrayList.class);
		if (mHistoryKeywords == null) {
			mHistoryKeywords = new ArrayList<String>();
			ll_search_history.setVisibility(View.GONE);
		} else {
			ll_search_history.setVisibility(View.VISIBLE);
		}
		// A new adapter is built each time because onPostExecute swaps mHistoryKeywords for a new
		// list, and the old adapter would keep showing the old one.
		historyAdapter = new KnowledgeSearchHistoryAdapter(mActivity, mHistoryKeywords);
		lv_search_history.setAdapter(historyAdapter);
	}

	/**
	 * listview item监听事件触发获取搜索关键字并设置给seEditContent,并请求搜索
	 */
	AdapterView.OnItemClickListener lv_history_Listener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			String str = mHistoryKeywords.get(position).toString();
			isSearch = true;
			pageNo = 0;
			// 设置搜索框内容
			et_content.setText(str);
			requestSearch(str); // 请求搜索
		}
	};

	@Override
	public void setListener() {
		img_back.setOnClickListener(this);
		tv_title.setOnClickListener(this);
		bt_search.setOnClickListener(this);
		// 删除EditText中的文字
		img_del.setOnClickListener(this);
		// 热门搜索监听
		lv_search_hot.setOnItemClickListener(lvListener);
		// 我的搜索历史监听
		lv_search_history.setOnItemClickListener(lv_history_Listener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_img_title_back:// 左上角返回按钮
		case R.id.tv_title:// 文字
			mActivity.finish();
			break;

		case R.id.id_img_del:
			// 删除EditText中的文字
			et_content.setText("");
			break;
		// 搜索查询
		case R.id.id_bt_search:
			// 获取搜索框文字
			String searchName = et_content.getText().toString().trim();
			// The checks run in order: empty text, then the 30-character limit in the toast, then
			// the network, and only then is a fresh search started.
			if (StringUtils.isEmpty(searchName)) {
				AlertUtils.showToast(mActivity, R.string.str_no_null);
			} else if (!StringUtils.isBetweenTheSize(searchName, 30)) {
				AlertUtils.showToast(mActivity, "搜索内容请限定30字内");
			} else {
				if (!NetIOUtils.isNetworkAvailable(mActivity)) {
					AlertUtils.showToast(mActivity, "对不起，请检查网络状态是否正常！");
				} else {
					isSearch = true;
					pageNo = 0;
					requestSearch(searchName);
				}
			}
			break;
		default:
			break;
		}
	}

	private void requestSearch(String searchName) {
		// Without a network, both pull indicators are stopped and load-more is disabled so the
		// list is not left spinning.
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, getString(R.string.no_network));
			lv_list.stopLoadMore();
			lv_list.stopRefresh();
			lv_list.setPullLoadEnable(false);
		} else {
			ArgKnowledgeRequest2 argKnowledgeReq = new ArgKnowledgeRequest2();
			argKnowledgeReq.initBaseParams(mActivity);
			argKnowledgeReq.setPageNo(pageNo);
			argKnowledgeReq.setKeyword(searchName);
			// Pages hold 10 entries; onPostExecute compares the reply size to this 10 to decide
			// whether more pages may exist.
			argKnowledgeReq.setPageSize(10);
			argKnowledgeReq.setType(type);
			Log.e("ArgKnowMainFragAct", "开始请求农技知识列表搜索结果回调===");
			NewArgKnowledgeTask2 requestTask = new NewArgKnowledgeTask2(this);
			requestTask.setListener(onTaskKnowCataListListener);
			requestTask.execute(argKnowledgeReq.toString());
			Log.e("KnowledgeSearchAct", "===type====" + type + "," + "请求参数为：" + argKnowledgeReq.toString());
		}
	}

	private OnTaskStatusListener<ArgKnowledgeModel2> onTaskKnowCataListListener = new OnTaskStatusListener<ArgKnowledgeModel2>() {

		@Override
		public void onPreExecute() {
			// Pull gestures have their own indicators, so the dialog appears only for typed or
			// tapped searches.
			if (!isLoadMore && !isRefresh) {
				showProgressDialog("", "");
			}
		}

		@Override
		public void onProgressUpdate(Void... values) {

		}

		@Override
		public void onPostExecute(ArgKnowledgeModel2 result) {
			Log.e("KnowledgeSearchAct", "==========农技知识列表搜索结果回调=====type===" + type + "size ==" + (result != null && result.knowledgeLists != null ? result.knowledgeLists.size() : 0) + ",," + "result==="
					+ result);
			if (Utils.isOK(result)) {
				// The keyword saved is whatever the box holds when the reply arrives, not the
				// argument passed to requestSearch.
				String newKeyWord = et_content.getText().toString();
				if (!StringUtils.isEmpty(newKeyWord)) {
					// 添加搜索内容
					mHistoryKeywords.add(0, et_content.getText().toString());
					// 移除重复的
					mHistoryKeywords = (ArrayList<String>) removeDuplicateWithOrder(mHistoryKeywords);
					// 判断个数，如果大于4，则进行截取
					if (mHistoryKeywords.size() > 4) {
						// New keyword first, duplicates removed keeping the first copy, then cut
						// to four. For example, [a,b,c,d] and "e" gives [e,a,b,c,d], which is
						// trimmed to [e,a,b,c]; [a,b,c,d] and "c" gives [c,a,b,d], which needs no
						// trim.
						String str1 = mHistoryKeywords.get(0);
						String str2 = mHistoryKeywords.get(1);
						String str3 = mHistoryKeywords.get(2);
						String str4 = mHistoryKeywords.get(3);
						mHistoryKeywords.clear();
						mHistoryKeywords.add(str1);
						mHistoryKeywords.add(str2);
						mHistoryKeywords.add(str3);
						mHistoryKeywords.add(str4);
					}
					// 保存缓存
					StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("key_search_history_keyword", mHistoryKeywords);
					// 初始化历史记录
					initHistory();
				}

				if (result.knowledgeLists != null && result.knowledgeLists.size() > 0) {
					// Refresh and new searches replace the list; load-more replies fall through
					// and append.
					if (isRefresh || isSearch) {
						knowledgeLists.clear();
						isSearch = false;
					}
					knowledgeLists.addAll(result.knowledgeLists);

					// A full page of 10 or more enables load-more; for example, 7 results means
					// the last page, so it is disabled.
					if (10 < result.knowledgeLists.size() || 10 == result.knowledgeLists.size()) {
						lv_list.setPullLoadEnable(true);
					} else {
						lv_list.setPullLoadEnable(false);
					}
					isShowSearchResultView = true;
					setSearchResultView(isShowSearchResultView);
					isShowSearchResultNodataView = false;
					setSearchResultNoDataView(isShowSearchResultNodataView);
					searchResultAdapter.notifyDataSetChanged();
				} else {
					// An empty load-more page only ends paging and keeps the shown results; an
					// empty first page switches to the no-data layout.
					if (isLoadMore) {
						lv_list.setPullLoadEnable(false);
						AlertUtils.showToast(mActivity, "无更多内容");
					} else {
						isShowSearchResultView = true;
						setSearchResultView(isShowSearchResultView);
						isShowSearchResultNodataView = true;
						setSearchResultNoDataView(isShowSearchResultNodataView);
					}
				}

				// These flags are cleared once the reply has been handled, so the next
				// onPreExecute shows the progress dialog again for a typed or tapped search.
				if (isLoadMore) {
					lv_list.stopLoadMore();
					isLoadMore = false;
				}
				if (isRefresh) {
					lv_list.stopRefresh();
					isRefresh = false;
				}
			} else {
				// On a failed reply every mode flag and indicator is reset, so the next request
				// starts clean.
				lv_list.setPullLoadEnable(false);
				lv_list.stopLoadMore();
				lv_list.stopRefresh();
				isLoadMore = false;
				isRefresh = false;
				AlertUtils.showToast(mActivity, "搜索回调失败!");
			}
			// Called on every reply, including pull-gesture replies for which no dialog was shown.
			dismissProgressDialog();
		}
	};

	/** 切换无数据布局与结果列表的显示 **/
	private void setSearchResultNoDataView(Boolean showNoData) {
		// Exactly one of the no-data layout and the result list is visible.
		if (showNoData) {
			ll_noContent.setVisibility(View.VISIBLE);
			lv_list.setVisibility(View.GONE);
		} else {
			ll_noContent.setVisibility(View.GONE);
			lv_list.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * List 列表去重
	 */
	public static List removeDuplicateWithOrder(List list) {
		// HashSet.add returns false for an element already seen, so the first occurrence survives
		// and order is kept. The input list is left as it is and a new ArrayList is returned.
		Set set = new HashSet();
		List newList = new ArrayList();
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			Object element = iter.next();
			if (set.add(element)) {
				newList.add(element);
			}
		}
		return newList;
	}

	/**
	 * Switches between the results frame and the scroll view with history and hot words; INVISIBLE
	 * keeps the hidden side's layout space.
	 */
	public void setSearchResultView(boolean showSearchResult) {
		if (showSearchResult) {
			fl_container_search.setVisibility(View.VISIBLE);
			sv_container_search.setVisibility(View.INVISIBLE);
		} else {
			fl_container_search.setVisibility(View.INVISIBLE);
			sv_container_search.setVisibility(View.VISIBLE);
		}
	}

	public void initSearchResult(List<KnowledgeModel2> list) {
		// Load-more starts disabled and is only turned on by a reply with a full page;
		// pull-to-refresh is always available.
		lv_list.setPullLoadEnable(false);
		lv_list.setPullRefreshEnable(true);
		lv_list.setXListViewListener(ixListener);
		lv_list.setOnItemClickListener(itemClickListener);
		searchResultAdapter = new ArgKnowledgeListAdapter(mActivity, list, type);
		lv_list.setAdapter(searchResultAdapter);
	}

	/**
	 * 搜索结果列表的item点击事件
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
			if (!NetIOUtils.isNetworkAvailable(mActivity)) {
				AlertUtils.showToast(mActivity, getString(R.string.alert_dialog_net_fail));
			} else {
				// List positions are one ahead of knowledgeLists, and position 0 opens nothing.
				// For example, tapping position 3 opens knowledgeLists index 2.
				if (position - 1 >= 0) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("knowledge_detail", (Serializable) knowledgeLists.get(position - 1));
					Intent intent = new Intent();
					intent.putExtras(bundle);
					intent.setClass(mActivity, KnowLedgeDetailAct.class);
					// Request code 1000 is the one onActivityResult checks before merging the
					// returned entry.
					startActivityForResult(intent, 1000);
				}
			}
		}
	};

	private XListView.IXListViewListener ixListener = new XListView.IXListViewListener() {

		@Override
		public void onRefresh() {
			isRefresh = true;
			pageNo = 0;
			// Refresh and load-more reuse the history adapter's first item, which onPostExecute
			// fills with the last successfully searched keyword, not the current text of the
			// search box.
			requestSearch(historyAdapter.getItem(0).toString());
		}

		@Override
		public void onLoadMore() {
			isLoadMore = true;
			// pageNo is advanced before the request, so the reply fetches the next page after the
			// one already shown.
			pageNo++;
			requestSearch(historyAdapter.getItem(0).toString());
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful return from the detail screen opened with code 1000 is merged.
		if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
			if (data != null && data.getExtras() != null) {
				KnowledgeModel2 model = (KnowledgeModel2) data.getExtras().getSerializable("knowledge_detail");
				if (model != null) {
					for (int i = 0; i < knowledgeLists.size(); i++) {
						// Entries are matched by id; the first matching entry whose praise, tread
						// and favourite values are unchanged ends the whole method through return.
						if (model.getId().equals(knowledgeLists.get(i).getId())) {
							if (model.getPraise() == knowledgeLists.get(i).getPraise() && model.getTread() == knowledgeLists.get(i).getTread()
									&& model.getIsFavorite() == knowledgeLists.get(i).getIsFavorite()) {
								return;
							} else {
								// isPraise and isTread are not compared; they are copied only when
								// one of the three compared values differs.
								knowledgeLists.get(i).setPraise(model.getPraise());
								knowledgeLists.get(i).setTread(model.getTread());
								knowledgeLists.get(i).setIsFavorite(model.getIsFavorite());

								knowledgeLists.get(i).setIsPraise(model.getIsPraise());
								knowledgeLists.get(i).setIsTread(model.getIsTread());

								searchResultAdapter.notifyDataSetChanged();
							}

						}
					}
				}
			}
		}
	}
}

/*
 * Lets the user type a supply/demand search keyword, saves it to a comma-separated history in
 * shared preferences, and hands the keyword back to the calling activity as a result. init reads
 * the stored string, and doSearchNumber splits it into historyList, which the adapter displays. A
 * search click appends the keyword unless it is already stored, then doSearch hides the keyboard
 * and leaves through onBackPressed, which sets RESULT_OK with the keyword under
 * "supply_demand_search_title". The clear-all dialog empties both the in-memory list and the
 * stored string.
 */
package com.mellerex.njb.activity.supplyDemand;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.SupplyDemandSearchAdapter;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.MatchTextWatcher;

import java.util.ArrayList;
import java.util.List;

public class SupplyDemandSearchAct extends BaseTBFragmentAct {
	private Button btnClearAll, btn_clear_search;
	private ListView searchlistView = null;
	private EditText etSearch;
	private TextView tvClick;
	private FrameLayout ll_head_search;
	
	private SupplyDemandSearchAdapter searchAdapter = null;
	// 历史记录集合
	private List<String> historyList = new ArrayList<String>();
	/**
	 * Raw stored history, with each keyword followed by a comma, e.g. "corn,rice,"; loaded in
	 * init, reloaded on search when the adapter's deleteRecordTag is 1, and nulled on clear-all.
	 */
	private String save_history = null;
	/**
	 * Last trimmed input, read by onBackPressed as the result; still null if the user backs out
	 * before searching.
	 */
	private String searchText= null;
	
	@Override
	public int getContentView() {
		return R.layout.supply_demand_search_act;
	}

	@Override
	public void findViews() {
		etSearch = (EditText) findViewById(R.id.et_Search1);
		etSearch.setVisibility(View.VISIBLE);
		new MatchTextWatcher(this, etSearch, R.string.please_input_right_word);
		
		searchlistView = (ListView) findViewById(R.id.id_listview);
		btnClearAll = (Button) findViewById(R.id.btn_deleteAll);
		btn_clear_search = (Button) findViewById(R.id.btn_clear_search);
		
		
		ll_head_search = (FrameLayout) findViewById(R.id.ll_head_search);
		ll_head_search.setVisibility(View.VISIBLE);
		tvClick = (TextView) findViewById(R.id.tv_click);
	}

	@Override
	public void setListener() {
		// 给搜索栏的搜索按钮添加事件
		tvClick.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				searchText = etSearch.getText().toString().trim();

				// When the adapter's deleteRecordTag is 1, history is re-read from storage; the
				// list is cleared first because doSearchNumber appends rather than replaces.
				if (searchAdapter.deleteRecordTag == 1) {// 重新加载历史记录
					save_history = StorageFactory.getInstance().getSharedPreference(mActivity).getString("supply_demand_save_search");// 获取历史记录
					if (!StringUtils.isEmpty(save_history)) {
						historyList.clear();
						doSearchNumber();
					}
				}

				if (!StringUtils.isEmpty(searchText)) {
					String newHistory;
					if (!StringUtils.isEmpty(save_history)) {
						// A keyword whose "keyword," text is already in the string is not saved
						// again; the search goes ahead with the stored history unchanged.
						if (save_history.contains(searchText + ",")) {
							doSearch();
							return;
						} else {
							StringBuilder ss = new StringBuilder(save_history);
							// New keywords go at the tail, so the newest entries are last, which
							// is what doSearchNumber's last-10 cut relies on.
							newHistory = ss.append(searchText + ",").toString();
						}
					} else {
						StringBuilder ss = new StringBuilder();
						newHistory = ss.append(searchText + ",").toString();
					}
					
					// Saved before doSearch, because doSearch finishes the activity.
					StorageFactory.getInstance().getSharedPreference(mActivity).saveString("supply_demand_save_search", newHistory);
					doSearch();
				} else {
					// Empty or whitespace-only input only shows a toast; nothing is saved and the
					// screen stays open.
					AlertUtils.showToast(mActivity, getResources().getString(R.string.supply_demand_search_hit));
				}
			}
		});
		
		btnClearAll.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (historyList != null && historyList.size() > 0) {
					showDeleteDialog();
				}
			}
		});
		
		etSearch.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			// The clear button tracks the trimmed text, so spaces alone keep it hidden.
			public void afterTextChanged(Editable s) {
				String name = etSearch.getText().toString().trim();
				if (name.length() <= 0) {
					btn_clear_search.setVisibility(View.GONE);
				} else {
					btn_clear_search.setVisibility(View.VISIBLE);
				}
			}
		});
		
		// 清除搜索关键词
		btn_clear_search.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				etSearch.setText("");
			}
		});
	}

	@Override
	public void init() {
		tv_title.setVisibility(View.GONE);
		id_bt_right.setVisibility(View.GONE);
		tvClick.setText(R.string.search_log);
		tvClick.setVisibility(View.VISIBLE);
		
		/** 搜索历史记录只显示最新10条 */
		save_history = StorageFactory.getInstance().getSharedPreference(mActivity).getString("supply_demand_save_search");// 获取历史记录
		if (!StringUtils.isEmpty(save_history)) {
			doSearchNumber();
		}
		
		// The adapter wraps the same historyList instance, so clearing that list plus
		// notifyDataSetChanged updates the view.
		searchAdapter = new SupplyDemandSearchAdapter(mActivity, historyList);
		searchlistView.setAdapter(searchAdapter);
	}

	
	/**
	 * Splits the history on commas; String.split drops the trailing empty piece, so "a,b," yields
	 * [a, b]. With 13 entries the start index is 13 - 10 = 3, which adds indices 3..12: the newest
	 * 10, oldest first. Fewer than 11 entries are all added. Results are appended to historyList
	 * without clearing it.
	 */
	private void doSearchNumber() {
		String[] temps = new String[save_history.length()];
		String[] searchLink = null;
		searchLink = save_history.split(",");
		
		int searchNumber = 0;
		if (searchLink.length > 10) {
			searchNumber = searchLink.length - 10;
		}
		
		for (int i = searchNumber; i < searchLink.length; i++) {
			historyList.add(searchLink[i]);
		}
	}
	
	/**
	 * Focuses the field so its window token can be used to hide the soft keyboard, then returns
	 * the result via onBackPressed.
	 */
	private void doSearch() {
		// 隐藏输入法
		etSearch.setFocusable(true);
		etSearch.setFocusableInTouchMode(true);
		etSearch.requestFocus();
		InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
		onBackPressed();
	}
	
	@Override
	public void onBackPressed() {
		// Reuses the activity's own intent to carry searchText, so the hardware back key also
		// returns whatever searchText holds.
		Intent intent = getIntent();
		intent.putExtra("supply_demand_search_title", searchText);
		setResult(Activity.RESULT_OK, intent);
		finish();
		super.onBackPressed();
	}

	private void showDeleteDialog() {
		CommonAlertDialog deleteDialog = new CommonAlertDialog(mActivity);
		deleteDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {
			@Override
			public void onMenuClick(int index) {
				// Index 1 is treated as confirmation; clears the list, refreshes the adapter, and
				// stores null so the next init finds no history.
				if (1 == index) {
					historyList.clear();
					searchAdapter.notifyDataSetChanged();
					save_history = null;
					StorageFactory.getInstance().getSharedPreference(mActivity).saveString("supply_demand_save_search",null);//清空历史记录
				}
			}
		});
		
		deleteDialog.show();
		deleteDialog.setContent("您确定要删除所有记录吗？");
	}
}

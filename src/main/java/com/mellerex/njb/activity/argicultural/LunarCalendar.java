/*
 * A list fragment that loads the first page of knowledge items for its queryType and search key,
 * shows them through KnowledgeAdapter, and keeps that list in step with the detail screen and with
 * calls from its host. onCreateView builds the ListView and adapter and starts a refresh. refresh
 * sends an ArgKnowledgeRequest on an AsyncTaskEx and, on success, replaces the items. A tap opens
 * KnowLedgeDetailAct2 with request code 1000. The model it returns updates the favourite flag of
 * matching rows, removes the row from a queryType 2 list when it is no longer a favourite, and is
 * passed to the listener. The adapter holds the same items list, so each change ends with
 * notifyDataSetChanged once the adapter exists.
 */
package com.mellerex.njb.activity.argicultural;

// Missing from the first commit; written from its callers (ArgKnowFragActivity).

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mellerex.njb.adpter.KnowledgeAdapter;
import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.ArgKnowledgeModel;
import com.mellerex.njb.model.KnowledgeModel;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.ArgKnowledgeRequest;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.AsyncTaskEx;
import com.mellerex.njb.util.ResponseUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of ArgKnowFragActivity: queryType 1 lists all knowledge, 2 the favourites. It loads the
 * list (filtered by the search key), opens an item in KnowLedgeDetailAct2 and reports favourite
 * changes and its loading state to its KnowledgeListener.
 */
public class LunarCalendar extends Fragment {
	/**
	 * Sent as the request's query type. The value 2 also lets an item that was un-favourited on
	 * the detail screen leave the list.
	 */
	private int queryType;
	/**
	 * The adapter is built on this same list object, so it is only ever changed in place and never
	 * replaced.
	 */
	private final List<KnowledgeModel> items = new ArrayList<KnowledgeModel>();
	private KnowledgeAdapter adapter;
	private KnowledgeListener listener;
	/**
	 * Starts empty. setSearchKey changes it without reloading, while search changes it and
	 * refreshes.
	 */
	private String searchKey = "";

	public LunarCalendar() {
	}

	public LunarCalendar(int queryType) {
		this.queryType = queryType;
		Bundle args = new Bundle();
		args.putInt("queryType", queryType);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Re-read from the arguments so that a fragment the system rebuilds with the empty
		// constructor keeps its type.
		queryType = getArguments().getInt("queryType");
	}

	public void setKnowledgeListener(KnowledgeListener listener) {
		this.listener = listener;
	}

	public void setSearchKey(String key) {
		searchKey = key;
	}

	public void search(String key) {
		searchKey = key;
		refresh();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView list = new ListView(getActivity());
		adapter = new KnowledgeAdapter(getActivity(), items);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), KnowLedgeDetailAct2.class);
				intent.putExtra("knowledge_detail", items.get(position));
				startActivityForResult(intent, 1000);
			}
		});
		// Every new view starts a fresh load, so coming back to the fragment fetches the list
		// again.
		refresh();
		return list;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_OK || requestCode != 1000 || data == null || data.getExtras() == null) {
			return;
		}
		KnowledgeModel model = (KnowledgeModel) data.getExtras().getSerializable("knowledge_detail");
		updateItem(model);
		// In the favourites list an un-favourited item is removed. In the type 1 list only its
		// flag changes.
		if (queryType == 2 && model.getIsFavorite() == 0) {
			removeItem(model.getItemId());
		}
		if (listener != null) {
			listener.onFavoriteChanged(model);
		}
	}

	public void refresh() {
		UserInfoModel user = StorageFactory.getInstance().getSharedPreference(getActivity()).getDao("userinfo",
				UserInfoModel.class);
		// With no stored user nothing is requested, and the listener hears no loading state.
		if (user == null) {
			return;
		}
		final ArgKnowledgeRequest request = new ArgKnowledgeRequest();
		request.initBaseParams(getActivity());
		request.setQueryType(queryType);
		request.setQueryName(searchKey);
		// Each refresh asks for page 0 with 10 items, and the result replaces the list rather than
		// adding to it.
		request.setPageNo(0);
		request.setPageSize(10);
		request.setUserId(user.getUserId());
		if (listener != null) {
			// 1 marks loading as started. onPostExecute sends 0 whether or not the request
			// succeeded.
			listener.onTabChanged(1);
		}
		new AsyncTaskEx<String, Void, ArgKnowledgeModel>() {
			@Override
			protected ArgKnowledgeModel doInBackground(String... params) {
				return CommonAccessor.getResult(Config.URL_KNOWLEDGE_LIST, params[0], ArgKnowledgeModel.class);
			}

			@Override
			protected void onPostExecute(ArgKnowledgeModel result) {
				if (listener != null) {
					listener.onTabChanged(0);
				}
				// The adapter check covers a refresh called before onCreateView. On failure the
				// old rows stay.
				if (ResponseUtil.isSuccess(result) && adapter != null) {
					items.clear();
					items.addAll(result.getItemLists());
					adapter.notifyDataSetChanged();
				}
			}
		}.execute(request.toString());
	}

	public void addItem(KnowledgeModel model) {
		// Removing first leaves one row per itemId. The model is then put at the top.
		removeItem(model.getItemId());
		items.add(0, model);
		if (adapter != null) adapter.notifyDataSetChanged();
	}

	public void removeItem(String itemId) {
		// Walks backwards so that each removal does not shift indexes still to be visited; every
		// row with the id is removed.
		for (int i = items.size() - 1; i >= 0; i--) {
			if (items.get(i).getItemId().equals(itemId)) items.remove(i);
		}
		if (adapter != null) adapter.notifyDataSetChanged();
	}

	public void updateItem(KnowledgeModel model) {
		for (KnowledgeModel item : items) {
			if (item.getItemId().equals(model.getItemId())) item.setIsFavorite(model.getIsFavorite());
		}
		if (adapter != null) adapter.notifyDataSetChanged();
	}
}

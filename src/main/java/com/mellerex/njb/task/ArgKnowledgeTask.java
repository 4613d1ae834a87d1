/*
 * Loads one page of the knowledge list and writes it straight into the owning
 * ArgKnowledgeActivity's fields on the main thread. It first ends the progress dialog and the
 * list's refresh and load-more states. Then it either replaces the shown items or merges the page
 * into the current tab's model and rebuilds the items from it.
 */
package com.mellerex.njb.task;

import android.view.View;

import com.mellerex.njb.activity.argicultural.ArgKnowledgeActivity;
import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.ArgKnowledgeModel;
import com.mellerex.njb.model.KnowledgeModel;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.util.ResponseUtil;

import java.util.List;

/**
 * Missing from the first commit; written from its caller (activity/argicultural/ArgKnowledgeActivity):
 * loads one page of the older knowledge list and puts it on that screen. Request type 0 (search)
 * replaces the shown items; 1 (refresh) and 2 (load more) merge the page into the current tab's model.
 * params[0] is the request payload.
 */
public class ArgKnowledgeTask extends CallbackTask<ArgKnowledgeModel> {

	private final ArgKnowledgeActivity activity;
	private int requestType;
	private int queryType;

	public ArgKnowledgeTask(ArgKnowledgeActivity activity) {
		this.activity = activity;
	}

	public void setRequestTypes(int requestType, int queryType) {
		this.requestType = requestType;
		this.queryType = queryType;
	}

	@Override
	protected ArgKnowledgeModel doInBackground(String... params) {
		return CommonAccessor.getResult(Config.URL_KNOWLEDGE_LIST, params[0], ArgKnowledgeModel.class);
	}

	@Override
	protected void onPostExecute(ArgKnowledgeModel result) {
		super.onPostExecute(result);
		// These run before the success check, so a failed response still ends the spinners and
		// leaves the shown items unchanged.
		activity.dismissProgressDialog();
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		if (!ResponseUtil.isSuccess(result)) {
			return;
		}
		List<KnowledgeModel> page = result.getItemLists();
		if (requestType == 0) {
			activity.items.clear();
			activity.items.addAll(page);
			activity.searchRetryView.setVisibility(page.isEmpty() ? View.VISIBLE : View.INVISIBLE);
		} else {
			ArgKnowledgeActivity.mergeItems(activity.currentModel.getItemLists(), page);
			activity.items.clear();
			activity.items.addAll(activity.currentModel.getItemLists());
		}
		// This assumes pages of 10: with 25 items pageIndex is 2, and a page shorter than 10 (say
		// 7) turns load-more off.
		activity.pageIndex = activity.items.size() / 10;
		activity.listView.setPullLoadEnable(page.size() >= 10);
		activity.adapter.notifyDataSetChanged();
	}
}

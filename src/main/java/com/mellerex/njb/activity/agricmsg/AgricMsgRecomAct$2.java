package com.mellerex.njb.activity.agricmsg;

import com.mellerex.njb.view.XListView.ListViewLoadListener;

/**
 * Load-more listener; refresh is empty because pull refresh is disabled.
 */
final class AgricMsgRecomAct$2 implements ListViewLoadListener {
	final AgricMsgRecomAct activity;

	AgricMsgRecomAct$2(AgricMsgRecomAct arg1) {
		this.activity = arg1;
	}

	@Override
	public final void onRefresh() {
	}

	@Override
	public final void onLoadMore() {
		// Asks for the page at the activity's current pageNo.
		this.activity.requestList();
	}
}

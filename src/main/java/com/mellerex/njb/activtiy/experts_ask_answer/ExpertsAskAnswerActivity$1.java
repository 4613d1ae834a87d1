package com.mellerex.njb.activtiy.experts_ask_answer;

import com.mellerex.njb.view.XListView.ListViewLoadListener;

/**
 * Pull listener for the question list.
 */
final class ExpertsAskAnswerActivity$1 implements ListViewLoadListener {
    final ExpertsAskAnswerActivity activity;

    ExpertsAskAnswerActivity$1(ExpertsAskAnswerActivity expertsaskansweractivity) {
        activity = expertsaskansweractivity;
    }

    @Override
    public final void onRefresh() {
        // Local data is cleared before the reload so page 1 replaces rather than appends.
        activity.pageNo = 1;
        activity.items.clear();
        activity.adapter.clearDataList();
        activity.loadAskList(activity.pageNo);
        // Load-more stays off until the response shows a full page and more pages remain.
        activity.listView.setPullLoadEnable(false);
        activity.listView.stopRefresh();
    }

    @Override
    public final void onLoadMore() {
        activity.loadAskList(activity.pageNo);
        activity.listView.stopLoadMore();
    }
}

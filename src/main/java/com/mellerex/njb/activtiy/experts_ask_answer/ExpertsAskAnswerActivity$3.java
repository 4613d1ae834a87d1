package com.mellerex.njb.activtiy.experts_ask_answer;

import android.view.View;

import com.mellerex.njb.cache.CacheManager;
import com.mellerex.njb.model.ExpertsAskAnswerCache;
import com.mellerex.njb.model.requestmodel.ExpertsAskAnswerResult;
import com.mellerex.njb.task.RequestCallback;
import com.mellerex.njb.util.ResponseUtil;

/**
 * Handles a question-list page: appends it, advances pageNo and picks list or empty view.
 */
final class ExpertsAskAnswerActivity$3 implements RequestCallback {
    final ExpertsAskAnswerActivity activity;

    ExpertsAskAnswerActivity$3(ExpertsAskAnswerActivity expertsaskansweractivity) {
        activity = expertsaskansweractivity;
    }

    @Override
    public final void onStart() {
        activity.showProgressDialog("", "");
    }

    @Override
    public final void onSuccess(Object obj) {
        ExpertsAskAnswerResult expertsaskanswerresult = (ExpertsAskAnswerResult) obj;
        if (ResponseUtil.isSuccess(expertsaskanswerresult)) {
            if (expertsaskanswerresult.questions.size() > 0) {
                // Page 1 is cached for later reads and replaces whatever was shown before.
                if (activity.pageNo == 1) {
                    // 第一页数据重新缓存
                    ExpertsAskAnswerCache expertsaskanswercache = new ExpertsAskAnswerCache();
                    expertsaskanswercache.setCacheList(expertsaskanswerresult.questions);
                    CacheManager.init();
                    CacheManager.of(activity.context).saveObject("expertsaskanswer_cache", expertsaskanswercache);
                    activity.adapter.clearDataList();
                    activity.items.clear();
                }
                activity.adapter.setDataList(expertsaskanswerresult.questions);
                activity.items.addAll(expertsaskanswerresult.questions);
                activity.adapter.notifyDataSetChanged();
            }
            // More pages are assumed only when this page was full (10) and the next number is
            // within totalPage; e.g. page 3 of 3 with 10 items stops here.
            if (expertsaskanswerresult.questions.size() == 10 && activity.pageNo + 1 <= expertsaskanswerresult.totalPage) {
                // pageNo advances only on success, so a failed page is re-requested by the next
                // load.
                activity.pageNo = activity.pageNo + 1;
                activity.listView.setPullLoadEnable(true);
            } else {
                activity.listView.setPullLoadEnable(false);
            }
            // An empty later page keeps the earlier items on screen; only a list with nothing
            // loaded shows the placeholder.
            if (activity.items.size() > 0) {
                activity.listView.setVisibility(View.VISIBLE);
                activity.emptyView.setVisibility(View.GONE);
            } else {
                activity.listView.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            // A failed response hides the list even when earlier pages are loaded.
            activity.listView.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.VISIBLE);
        }
        activity.loading = false;
        activity.dismissProgressDialog();
    }

    @Override
    public final void onFinish() {
    }
}

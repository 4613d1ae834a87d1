package com.mellerex.njb.activtiy.experts_ask_answer;

import android.view.View;

import com.mellerex.njb.model.ExpertsAskDetailsResult;
import com.mellerex.njb.task.RequestCallback;
import com.mellerex.njb.util.ResponseUtil;

/**
 * Loads question details and switches the screen between asker and responder modes.
 */
final class ExpertsAskQuestionAct$1 implements RequestCallback {
    final ExpertsAskQuestionAct activity;

    ExpertsAskQuestionAct$1(ExpertsAskQuestionAct expertsaskquestionact) {
        activity = expertsaskquestionact;
    }

    @Override
    public final void onStart() {
        activity.showProgressDialog("", "");
    }

    @Override
    public final void onSuccess(Object obj) {
        ExpertsAskDetailsResult expertsaskdetailsresult = (ExpertsAskDetailsResult) obj;
        if (ResponseUtil.isSuccess(expertsaskdetailsresult)) {
            // An empty answer list leaves earlier answers and button state as they were.
            if (expertsaskdetailsresult.answerDetails.size() > 0) {
                activity.answers.clear();
                activity.answers.addAll(expertsaskdetailsresult.answerDetails);
                activity.adapter.notifyDataSetChanged();
                // 判断是否是提问者
                if (expertsaskdetailsresult.answerDetails.get(0).isMe == 1)
                    activity.isAsk = true;
                else
                    activity.isAsk = false;
                if (activity.isAsk) {
                    activity.id_bt_right.setText("\u91C7\u7EB3\u56DE\u7B54");
                    activity.submitButton.setText("\u8FFD\u95EE");
                    activity.ownerLayout.setVisibility(View.VISIBLE);
                    // 没有采纳过答案则显示采纳按钮
                    if (!activity.isFirst && activity.isAccept == 0)
                        activity.id_bt_right.setVisibility(View.VISIBLE);
                } else {
                    activity.id_bt_right.setText("\u9080\u8BF7");
                    activity.submitButton.setText("\u56DE\u7B54");
                }
            }
            // The empty view is only updated on success; a failed response leaves the screen as it
            // was.
            if (activity.answers.size() > 0) {
                activity.listView.setVisibility(View.VISIBLE);
                activity.emptyView.setVisibility(View.GONE);
            } else {
                activity.listView.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.VISIBLE);
            }
        }
        activity.dismissProgressDialog();
    }

    @Override
    public final void onFinish() {
    }
}

package com.mellerex.njb.activtiy.experts_ask_answer;

import android.view.View;

import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.task.RequestCallback;
import com.mellerex.njb.util.ResponseUtil;
import com.mellerex.njb.util.ToastUtil;

/**
 * Handles the adopt request result.
 */
final class ExpertsAskQuestionAct$3 implements RequestCallback {
    final ExpertsAskQuestionAct activity;

    ExpertsAskQuestionAct$3(ExpertsAskQuestionAct expertsaskquestionact) {
        activity = expertsaskquestionact;
    }

    @Override
    public final void onStart() {
        activity.showProgressDialog("", "");
    }

    @Override
    public final void onSuccess(Object obj) {
        if (ResponseUtil.isSuccess((BaseResult) obj)) {
            ToastUtil.show(activity.context, "\u91C7\u7EB3\u6210\u529F");
            // Makes onBackPressed return RESULT_OK so the caller can refresh; the button is hidden
            // to prevent a second adopt.
            activity.hasAdopted = true;
            activity.id_bt_right.setVisibility(View.GONE);
        }
        activity.dismissProgressDialog();
    }

    @Override
    public final void onFinish() {
    }
}

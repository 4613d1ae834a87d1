package com.mellerex.njb.activtiy.experts_ask_answer;

import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.task.RequestCallback;
import com.mellerex.njb.util.ResponseUtil;
import com.mellerex.njb.util.ToastUtil;

/**
 * Handles the answer submission result.
 */
final class ExpertsAskQuestionAct$2 implements RequestCallback {
    final ExpertsAskQuestionAct activity;

    ExpertsAskQuestionAct$2(ExpertsAskQuestionAct expertsaskquestionact) {
        activity = expertsaskquestionact;
    }

    @Override
    public final void onStart() {
        activity.showProgressDialog("", "");
    }

    @Override
    public final void onSuccess(Object obj) {
        BaseResult baseresult = (BaseResult) obj;
        if (ResponseUtil.isSuccess(baseresult)) {
            activity.contentInput.setText("");
            // Input, image list and thumbnails are reset together so indices stay aligned before
            // reloading the answers.
            activity.imagePaths.clear();
            activity.contentList.clear();
            activity.imageContainer.removeAllViews();
            activity.loadDetails(activity.questionId, activity.userId);
        } else {
            ToastUtil.show(activity.context, baseresult.responseDesc);
        }
        activity.dismissProgressDialog();
    }

    @Override
    public final void onFinish() {
    }
}

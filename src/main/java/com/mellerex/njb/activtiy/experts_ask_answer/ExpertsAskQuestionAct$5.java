package com.mellerex.njb.activtiy.experts_ask_answer;

import com.mellerex.njb.view.OnCheckListener;

/**
 * Removes the image at the captured index once deletion is confirmed.
 */
final class ExpertsAskQuestionAct$5 implements OnCheckListener {
    final ExpertsAskQuestionAct activity;
    private final int position;

    ExpertsAskQuestionAct$5(ExpertsAskQuestionAct expertsaskquestionact, int i) {
        activity = expertsaskquestionact;
        position = i;
    }

    @Override
    public final void onCheck(int i) {
        // Only result 1 deletes; other results leave the image.
        if (1 == i) {
            // Both removals are bounds-checked separately, so a stale index past either list's end
            // is skipped instead of throwing.
            if (activity.imagePaths != null && activity.imagePaths.size() > position)
                activity.imagePaths.remove(position);
            if (activity.imageContainer != null && activity.imageContainer.getChildCount() > position)
                activity.imageContainer.removeViewAt(position);
        }
    }
}

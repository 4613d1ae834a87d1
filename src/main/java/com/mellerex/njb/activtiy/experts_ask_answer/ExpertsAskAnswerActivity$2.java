package com.mellerex.njb.activtiy.experts_ask_answer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * Opens the detail screen for a tapped question.
 */
final class ExpertsAskAnswerActivity$2 implements AdapterView.OnItemClickListener {
    final ExpertsAskAnswerActivity activity;

    ExpertsAskAnswerActivity$2(ExpertsAskAnswerActivity expertsaskansweractivity) {
        activity = expertsaskansweractivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // 列表带有头部视图，位置需要减去1
        if (i - 1 >= 0) {
            Intent intent = new Intent(activity, AskListDetailsAct.class);
            Bundle bundle = new Bundle();
            // The item is passed as a Serializable extra, so its model class must implement
            // Serializable or this cast fails.
            bundle.putSerializable("ExpertsAskAnswerMole", (Serializable) activity.items.get(i - 1));
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}

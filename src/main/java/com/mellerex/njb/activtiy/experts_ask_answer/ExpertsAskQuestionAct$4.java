package com.mellerex.njb.activtiy.experts_ask_answer;

import android.content.Intent;
import android.view.View;

import com.mellerex.njb.activity.ChangePictureActivity;
import com.mellerex.njb.util.MessageUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.view.LoadingDialog;

/** 点击查看大图或删除图片 */
final class ExpertsAskQuestionAct$4 implements View.OnClickListener {
    final ExpertsAskQuestionAct activity;
    /** 图片索引值 */
    private final int position;

    ExpertsAskQuestionAct$4(ExpertsAskQuestionAct expertsaskquestionact, int i) {
        activity = expertsaskquestionact;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case 2131296584:
                // An empty path shows an error instead of opening the large view.
                if (StringUtils.isEmpty((String) activity.imagePaths.get(position))) {
                    MessageUtils.showMessage(activity.context, "\u56FE\u7247\u5730\u5740\u83B7\u53D6\u5931\u8D25\uFF01");
                } else {
                    Intent intent = new Intent();
                    intent.setClass(activity.context, ChangePictureActivity.class);
                    intent.putExtra("check_file_path", (String) activity.imagePaths.get(position));
                    // Opens the image in the large view; "only" is the value this view is given
                    // here.
                    intent.putExtra("change_typeId", "only");
                    activity.context.startActivity(intent);
                }
                break;

            // 删除
            case 2131296646:
                // Deletion waits for confirmation in the dialog.
                LoadingDialog dialog = new LoadingDialog(activity.context);
                dialog.setOnCheckListener(new ExpertsAskQuestionAct$5(activity, position));
                dialog.show();
                dialog.setMessage("\u60A8\u786E\u5B9A\u8981\u5220\u9664\u5417\uFF1F");
                break;

            default:
                break;
        }
    }
}

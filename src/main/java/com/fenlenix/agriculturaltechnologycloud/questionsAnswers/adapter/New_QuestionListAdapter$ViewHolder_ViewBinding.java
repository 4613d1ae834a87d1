/*
 * Binds each ButterKnife-annotated field of the question row holder to its view inside a row
 * layout, and clears those fields again. The constructor looks up all ten fields once by layout id
 * in the given source view. unbind nulls the same ten fields and the stored target, so it can run
 * only once per binding.
 */
package com.fenlenix.agriculturaltechnologycloud.questionsAnswers.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturaltechnologycloud.R;
import com.fenlenix.agriculturaltechnologycloud.view.ATMyGridView;

import de.hdodenhof.circleimageview.CircleImageView;

public class New_QuestionListAdapter$ViewHolder_ViewBinding<T extends New_QuestionListAdapter.ViewHolder> implements
        Unbinder {
    /**
     * This is the holder being bound. It is set in the constructor and nulled by unbind, which is
     * how a second unbind is detected.
     */
    protected T target;

    @UiThread
    public New_QuestionListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the requested
        // class, and the quoted field name appears in that error.
        target.quesImg = Utils.findRequiredViewAsType(source, R.id.ques_img, "field 'quesImg'", CircleImageView.class);
        target.accountRoleType = Utils.findRequiredViewAsType(source, R.id.account_role_type, "field 'accountRoleType'",
                ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.quesTitle = Utils.findRequiredViewAsType(source, R.id.ques_title, "field 'quesTitle'", TextView.class);
        target.questionListGridView = Utils.findRequiredViewAsType(source, R.id.question_list_gridView,
                "field 'questionListGridView'", ATMyGridView.class);
        target.tecAddress = Utils.findRequiredViewAsType(source, R.id.tec_address, "field 'tecAddress'", TextView.class);
        target.tecTime = Utils.findRequiredViewAsType(source, R.id.tec_time, "field 'tecTime'", TextView.class);
        target.answerNum = Utils.findRequiredViewAsType(source, R.id.answer_num, "field 'answerNum'", TextView.class);
        target.answer = Utils.findRequiredViewAsType(source, R.id.answer, "field 'answer'", TextView.class);
        target.tags = Utils.findRequiredViewAsType(source, R.id.tags, "field 'tags'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.quesImg = null;
        target.accountRoleType = null;
        target.name = null;
        target.quesTitle = null;
        target.questionListGridView = null;
        target.tecAddress = null;
        target.tecTime = null;
        target.answerNum = null;
        target.answer = null;
        target.tags = null;

        // Clearing the reference last lets the holder be collected and arms the null check above
        // for any later call.
        this.target = null;
    }
}

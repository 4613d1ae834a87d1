/*
 * Shows the personal section as three text entries, each of which opens a separate activity
 * listing the user's own content. initWidget finds the three entries in the given root view and
 * registers this fragment as the click listener for all of them. onClick then chooses the target
 * activity by the clicked view's id.
 */
package com.fenlenix.agriculturaltechnologycloud.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenlenix.agriculturaltechnologycloud.R;
import com.fenlenix.agriculturaltechnologycloud.agriculturalCondition.activity.MyAgriculturalConditionActivity;
import com.fenlenix.agriculturaltechnologycloud.log.activity.MyUpdateLogActivity;
import com.fenlenix.agriculturaltechnologycloud.main.BaseFragment;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.activity.MyQuestionOrAnswerActivity;

public class MineFragment extends BaseFragment implements View.OnClickListener {
    private TextView mTvMyQuestionFragmentMine;
    private TextView mTvMyLogFragmentMine;
    private TextView mTvMyConditionFragmentMine;
    /**
     * Cached from getContext() in initWidget; only the condition entry uses it, while the other
     * two entries build their intents from getActivity().
     */
    private Context mContext;

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mContext = getContext();
        mTvMyQuestionFragmentMine = (TextView) root.findViewById(R.id.tv_my_question_fragment_mine);
        mTvMyLogFragmentMine = (TextView) root.findViewById(R.id.tv_my_log_fragment_mine);
        mTvMyConditionFragmentMine = (TextView) root.findViewById(R.id.tv_my_condition_fragment_mine);
        // All three entries share this fragment as listener, so onClick must tell them apart by
        // view id.
        mTvMyConditionFragmentMine.setOnClickListener(this);
        mTvMyLogFragmentMine.setOnClickListener(this);
        mTvMyQuestionFragmentMine.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_my_condition_fragment_mine:
                startActivity(new Intent(mContext, MyAgriculturalConditionActivity.class));
                break;

            case R.id.tv_my_log_fragment_mine:
                // The boolean extra "isMy" is set to true for the log list.
                startActivity(new Intent(getActivity(), MyUpdateLogActivity.class).putExtra("isMy", true));
                break;

            case R.id.tv_my_question_fragment_mine:
                Intent intent = new Intent(getActivity(), MyQuestionOrAnswerActivity.class);
                // The question list receives a title string instead of a flag.
                intent.putExtra("title","我的问题");
                startActivity(intent);
                break;
        }
    }
}

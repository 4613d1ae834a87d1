/*
 * Shows a titled screen whose body is one fragment chosen from intent extras. getContentView
 * supplies the shared frame layout and initWidget fills it. initWidget reads the title and the
 * expert account id. Only the title "我的问题" with an account id of 0 creates a MyQuestionFragment,
 * which replaces the container's content. Any other combination leaves the container empty, and an
 * empty title also leaves the back button unwired.
 */
package com.fenlenix.agriculturaltechnologycloud.questionsAnswers.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.fenlenix.agriculturaltechnologycloud.R;
import com.fenlenix.agriculturaltechnologycloud.main.BaseActivity;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.fragment.MyQuestionFragment;
import com.fenlenix.agriculturaltechnologycloud.view.ATTitleBar;

/**
 * 我的提问或者接受的问题列表
 */

public class MyQuestionOrAnswerActivity extends BaseActivity {
    @BindView(R.id.title)
    ATTitleBar titleBar;
    @BindView(R.id.container_frag)
    FrameLayout containerFrag;

    @Override
    protected int getContentView() {
        return R.layout.activity_frame_fragment;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        String title = getIntent().getStringExtra("title");
        // A missing extra reads as 0, which is the only value that selects the fragment below.
        int experaccountid = getIntent().getIntExtra("experaccountid", 0);
        boolean isquestion = getIntent().getBooleanExtra("isquestion", false);
        Fragment fragment = null;
        if (!TextUtils.isEmpty(title)) {
            titleBar.setBackListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Both conditions must hold; the same title with a non-zero account id sets no
            // fragment and leaves the bar title unchanged.
            if (title.equals("我的问题") && experaccountid == 0) {
                fragment = new MyQuestionFragment();
                titleBar.setTitle(title);
            }

            // The transaction is committed only when a fragment was chosen, so an unmatched title
            // commits nothing.
            if (fragment != null) {
                transaction.replace(R.id.container_frag, fragment);
                transaction.commit();
            }
        }

    }
}

/*
 * Builds a screen in code: a 48dp title bar above a frame that fills the rest, with a
 * SearchTypeFragment placed into that frame. The launching Intent's "flag", "title" and "parentId"
 * extras pass straight through. flag and parentId become the fragment's arguments, and flag or
 * title decide the bar's text. The back control only calls finish and sets no result itself.
 */
package com.fenlenix.agriculturaltechnologycloud.questionsAnswers.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.fragment.SearchTypeFragment;
import com.fenlenix.agriculturaltechnologycloud.view.TitleBar;

/**
 * Missing from the first commit; written from its caller AskActivity: hosts SearchTypeFragment to
 * pick a category ("flag" 0) or a crop ("flag" 1) under the title "title". The fragment sets the
 * result (code = flag, extra "type") and finishes.
 */
public class SearchTypeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no "flag" extra the crop mode FOR_PINZHONG is used, and that also picks the crop
        // title below when no "title" is given.
        int flag = getIntent().getIntExtra("flag", SearchTypeFragment.FOR_PINZHONG);
        String title = getIntent().getStringExtra("title");
        // 48 dp converted to pixels for this device's density; at density 2.0 the bar is 96 px
        // tall.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TitleBar titleBar = new TitleBar(this);
        titleBar.setBackgroundColor(0xFF44B179);
        titleBar.setTitle(title != null ? title : (flag == SearchTypeFragment.FOR_FENLEI ? "选择分类" : "选择品种"));
        titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        FrameLayout container = new FrameLayout(this);
        // The fragment transaction needs a container id, and a generated one does not clash with
        // the app's resource ids.
        container.setId(View.generateViewId());
        // Height 0 with weight 1 lets the container take all the height left below the title bar.
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // The fragment is added only on a fresh start, because when state is restored the fragment
        // manager brings back its own fragments.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            arguments.putInt("flag", flag);
            // parentId is 0 when the caller did not send one.
            arguments.putInt("parentId", getIntent().getIntExtra("parentId", 0));
            SearchTypeFragment fragment = new SearchTypeFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
        }
    }
}

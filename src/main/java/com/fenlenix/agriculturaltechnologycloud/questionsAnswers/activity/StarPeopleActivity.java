/*
 * Shows who liked a question. It reads the Intent's "data" list, reduces each entry to its account
 * name, and builds a title bar plus either a plain list of those names or a single placeholder
 * text, all in code without a layout file. The count in the title is the number of entries,
 * including those whose name was empty.
 */
package com.fenlenix.agriculturaltechnologycloud.questionsAnswers.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean.StarPeopleBean;
import com.fenlenix.agriculturaltechnologycloud.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Missing from the first commit; written from its callers: lists the people who liked a question,
 * given as the Serializable list "data" (which may be null).
 */
public class StarPeopleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast is unchecked at runtime, so a list holding other types would only fail when an
        // element is read as StarPeopleBean in the loop.
        @SuppressWarnings("unchecked")
        List<StarPeopleBean> people = (List<StarPeopleBean>) getIntent().getSerializableExtra("data");
        List<String> names = new ArrayList<>();
        if (people != null) {
            for (StarPeopleBean bean : people) {
                // A null name is shown as an empty row, keeping exactly one row and one count per
                // entry.
                names.add(bean.getAccountName() == null ? "" : bean.getAccountName());
            }
        }
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TitleBar titleBar = new TitleBar(this);
        titleBar.setBackgroundColor(0xFF44B179);
        // Three entries give the title "点赞的人(3)".
        titleBar.setTitle("点赞的人(" + names.size() + ")");
        titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // A null or empty list shows the message instead of an empty ListView.
        if (names.isEmpty()) {
            TextView empty = new TextView(this);
            // The padding is a quarter of the 48 dp bar height, which is 12 dp on each side.
            empty.setPadding(height / 4, height / 4, height / 4, height / 4);
            empty.setText("还没有人点赞");
            root.addView(empty);
        } else {
            ListView listView = new ListView(this);
            listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
            // Zero height with weight 1 makes the list fill the space under the title bar and
            // scroll within it.
            root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        setContentView(root);
    }
}

/*
 * Turns a list of SelectorQuTypeBean into centred single-line text cells, reusing recycled
 * TextViews. Data comes only through setData, which also refreshes the grid.
 */
package com.fenlenix.agriculturaltechnologycloud.questionsAnswers.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean.SelectorQuTypeBean;

import java.util.ArrayList;
import java.util.List;

/** Missing from the first commit; written from its caller NewExpertListActivity: the filter tags of the expert screen, by name. */
public class TagGvAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Starts empty so the grid can be shown before setData is called.
     */
    private List<SelectorQuTypeBean> data = new ArrayList<>();

    public TagGvAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<SelectorQuTypeBean> data) {
        // Null becomes an empty list. The given list is kept, not copied, so later changes to it
        // appear after the next refresh.
        this.data = data == null ? new ArrayList<SelectorQuTypeBean>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public SelectorQuTypeBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(pad, pad, pad, pad);
            // Long names stay on one line, so every cell keeps the same height.
            textView.setSingleLine(true);
        }
        // Only the name is shown, and a null name gives an empty cell.
        textView.setText(getItem(position).getName());
        return textView;
    }
}

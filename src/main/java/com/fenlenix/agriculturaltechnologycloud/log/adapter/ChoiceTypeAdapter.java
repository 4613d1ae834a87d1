/*
 * Shows each string of a list as a centred, padded TextView built in code, reusing the convertView
 * it is given. setData replaces the whole list and refreshes, and a null list counts as empty.
 */
package com.fenlenix.agriculturaltechnologycloud.log.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Missing from the first commit; written from its callers: the choices of a filter pop-up list, one line each. */
public class ChoiceTypeAdapter extends BaseAdapter {
    private final Context context;
    private List<String> data = new ArrayList<>();

    public ChoiceTypeAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<String> data) {
        // Keeps the caller's list by reference, so later changes to it appear after the next
        // notify.
        this.data = data == null ? new ArrayList<String>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public String getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This cast holds because every recycled view comes from this method, which only ever
        // returns TextViews.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            textView = new TextView(context);
            textView.setPadding(pad, pad, pad, pad);
            textView.setGravity(Gravity.CENTER);
        }
        textView.setText(getItem(position));
        return textView;
    }
}

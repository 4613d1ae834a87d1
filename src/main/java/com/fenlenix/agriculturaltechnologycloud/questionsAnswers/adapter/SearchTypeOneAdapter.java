/*
 * Backs one list of the type picker with plain TextViews built in code. setData supplies the rows
 * and the types already chosen, and setSelectedPosition marks one row. Each tap is only reported
 * through the listener; this adapter never changes its own selection on a tap, so the caller must
 * call setSelectedPosition.
 */
package com.fenlenix.agriculturaltechnologycloud.questionsAnswers.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean.SearchTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Missing from the first commit; written from its caller SearchTypeFragment: one level of the type
 * picker (level 1 the category list, level 2 the crop grid). A tap reports the position and this
 * adapter's level to the SelectItemListener; the selected row and the already chosen types
 * (matched by id, or marked checked) are highlighted.
 */
public class SearchTypeOneAdapter extends BaseAdapter {
    private final Context context;
    private final int level;
    /**
     * Both lists start empty, so getCount and isChosen work before setData is called.
     */
    private List<SearchTypeBean> data = new ArrayList<>();
    private List<SearchTypeBean> chosen = new ArrayList<>();
    /**
     * -1 matches no position, so no row starts selected.
     */
    private int selectedPosition = -1;
    private SelectItemListener listener;

    public interface SelectItemListener {
        /**
         * The second argument receives this adapter's level, not a parent id, which lets the
         * caller tell which level was tapped.
         */
        void setSelectItem(int position, int parentid);
    }

    public SearchTypeOneAdapter(Context context, int level) {
        this.context = context;
        this.level = level;
    }

    public void setOnSelectItemListener(SelectItemListener listener) {
        this.listener = listener;
    }

    public void setData(List<SearchTypeBean> data, List<SearchTypeBean> chosen) {
        // Null inputs become empty lists. The given lists are kept, not copied.
        this.data = data == null ? new ArrayList<SearchTypeBean>() : data;
        this.chosen = chosen == null ? new ArrayList<SearchTypeBean>() : chosen;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        // The refresh recolours both the old and the new selected row.
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public SearchTypeBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private boolean isChosen(SearchTypeBean bean) {
        // A bean's own checked flag is tested before any search of chosen.
        if (bean.isChecked()) {
            return true;
        }
        for (SearchTypeBean c : chosen) {
            // This is a linear scan for each row drawn, and the first match returns, so duplicate
            // ids in chosen do no harm.
            if (c.getId() == bean.getId()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            textView = new TextView(context);
            textView.setPadding(pad, pad, pad, pad);
            // Level 1 rows are aligned left and other levels are centred. Gravity is set only when
            // a view is created, which is enough because each adapter has a single level.
            textView.setGravity(level == 1 ? Gravity.CENTER_VERTICAL : Gravity.CENTER);
        }
        SearchTypeBean bean = getItem(position);
        textView.setText(bean.getName());
        // Selected and chosen rows share the green text colour, and all others are dark grey.
        boolean highlighted = position == selectedPosition || isChosen(bean);
        textView.setTextColor(highlighted ? Color.parseColor("#44B179") : Color.parseColor("#333333"));
        // Only level 1 gives its selected row a white background. Every other row gets
        // transparent, which also clears the white from recycled views.
        textView.setBackgroundColor(level == 1 && position == selectedPosition ? Color.WHITE : Color.TRANSPARENT);
        // A new listener on every bind captures this row's position, so a recycled view reports
        // its current row.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.setSelectItem(position, level);
                }
            }
        });
        return textView;
    }
}

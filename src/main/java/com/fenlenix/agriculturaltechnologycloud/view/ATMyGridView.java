package com.fenlenix.agriculturaltechnologycloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Missing from the first commit; written from its callers: a GridView that takes the full height
 * of its items, so it can sit inside a list row or a scroll view.
 */
public class ATMyGridView extends GridView {

    public ATMyGridView(Context context) {
        super(context);
    }

    public ATMyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ATMyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}

/*
 * Adds nothing to MyGridView but the three standard view constructors, so it can be built in code
 * or inflated from a layout, with or without a default style. All measuring comes from the parent
 * class.
 */
package com.fenlenix.agriculturaltechnologycloud.view;

import android.content.Context;
import android.util.AttributeSet;

import com.mellerex.njb.view.MyGridView;

/**
 * Missing from the first commit; written from its callers: a GridView that takes the full height
 * of its items, so it can sit inside a list row or a scroll view (the measuring is MyGridView's).
 */
public class ATMyGridView extends MyGridView {

    public ATMyGridView(Context context) {
        super(context);
    }

    public ATMyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ATMyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

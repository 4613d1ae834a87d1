/*
 * Extends TitleBar with one more square button on the right, with the id content_more and GONE at
 * first; callers find it by that id and make it visible. The shorter constructors chain to the
 * three-argument one, so the button is always added after TitleBar has built its own children.
 */
package com.fenlenix.agriculturaltechnologycloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.fenlenix.agriculturaltechnologycloud.R;

/**
 * Missing from the first commit; written from its callers: the title bar of the log and
 * agricultural-condition screens. Like TitleBar, plus a "more" button (id content_more, hidden until
 * a screen shows it) that ContentActivity looks up inside the bar.
 */
public class ATTitleBar extends TitleBar {

    public ATTitleBar(Context context) {
        this(context, null);
    }

    public ATTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ATTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        ImageView more = new ImageView(context);
        more.setId(R.id.content_more);
        more.setScaleType(ImageView.ScaleType.CENTER);
        more.setVisibility(View.GONE);
        LayoutParams moreParams = new LayoutParams(size, size);
        moreParams.addRule(ALIGN_PARENT_RIGHT);
        // Uses the same right-edge, centred position as TitleBar's search button; it is added
        // later, so it is drawn above that button.
        moreParams.addRule(CENTER_VERTICAL);
        addView(more, moreParams);
    }
}

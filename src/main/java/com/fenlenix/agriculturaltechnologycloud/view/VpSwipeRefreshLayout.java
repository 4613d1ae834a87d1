/*
 * Decides for each touch gesture whether the refresh layout may take it. It stores where the
 * finger went down. Once a move goes further sideways than the touch slop, and further sideways
 * than up or down, it marks the gesture sideways and stops intercepting until the finger lifts, so
 * the child keeps the events. Otherwise, and on down, up and cancel, the normal SwipeRefreshLayout
 * logic decides.
 */
package com.fenlenix.agriculturaltechnologycloud.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Missing from the first commit; written from its callers: a SwipeRefreshLayout that leaves
 * sideways drags to the child (a ViewPager or a horizontal list) instead of taking them as a pull.
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int mTouchSlop;
    private float mStartX;
    private float mStartY;
    private boolean mDraggingSideways;

    public VpSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = ev.getX();
                mStartY = ev.getY();
                mDraggingSideways = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDraggingSideways) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - mStartX);
                float dy = Math.abs(ev.getY() - mStartY);
                // Example with a slop of 24 px: 30 px across and 10 px down is sideways, while 30
                // across and 40 down is left to the parent class.
                if (dx > mTouchSlop && dx > dy) {
                    mDraggingSideways = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDraggingSideways = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}

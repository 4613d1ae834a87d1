/*
 * Builds the title bar in code as a RelativeLayout with three children made in the constructor: a
 * 48dp back icon at the left edge, a centred white 18sp single-line title, and a 48dp search icon
 * at the right edge that starts GONE. Subclasses reach these children through the protected
 * fields. Callers set the title, click listeners and search visibility through the public setters.
 * The constructor finishes by copying the layout's android:text into the title.
 */
package com.fenlenix.agriculturaltechnologycloud.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlenix.agriculturaltechnologycloud.R;

/**
 * Missing from the first commit; written from its callers: the screen title bar with a back button
 * on the left, the title in the middle and an optional search button on the right (hidden until
 * setSearch(View.VISIBLE)). The title may be given in the layout as android:text.
 */
public class TitleBar extends RelativeLayout {
    /**
     * Lets the constructor read the standard android:text attribute straight from the
     * AttributeSet.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    protected ImageView mBack;
    protected TextView mTitle;
    protected ImageView mSearch;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 48dp converted to pixels for the current screen, e.g. 144 px at density 3.0; both icons
        // use it as width and height.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());

        mBack = new ImageView(context);
        mBack.setImageResource(R.drawable.icon_back);
        mBack.setScaleType(ImageView.ScaleType.CENTER);
        LayoutParams backParams = new LayoutParams(size, size);
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(mBack, backParams);

        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(mTitle, titleParams);

        mSearch = new ImageView(context);
        mSearch.setImageResource(R.drawable.mail_list_main_act_search);
        mSearch.setScaleType(ImageView.ScaleType.CENTER);
        mSearch.setVisibility(View.GONE);
        LayoutParams searchParams = new LayoutParams(size, size);
        searchParams.addRule(ALIGN_PARENT_RIGHT);
        searchParams.addRule(CENTER_VERTICAL);
        addView(mSearch, searchParams);

        // A resource reference such as @string/title comes first; only a plain string reaches the
        // second branch, and with neither the title stays empty. Built with the one-argument
        // constructor, attrs is null and this whole step is skipped.
        if (attrs != null) {
            int textRes = attrs.getAttributeResourceValue(ANDROID_NS, "text", 0);
            if (textRes != 0) {
                mTitle.setText(textRes);
            } else if (attrs.getAttributeValue(ANDROID_NS, "text") != null) {
                mTitle.setText(attrs.getAttributeValue(ANDROID_NS, "text"));
            }
        }
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    /**
     * The back button gets no listener of its own, so it does nothing until one is set here.
     */
    public void setBackListener(OnClickListener listener) {
        mBack.setOnClickListener(listener);
    }

    /** Shows or hides the search button: a View visibility flag (VISIBLE, INVISIBLE or GONE). */
    public void setSearch(int visibility) {
        mSearch.setVisibility(visibility);
    }

    public void setSearchLinstener(OnClickListener listener) {
        mSearch.setOnClickListener(listener);
    }
}

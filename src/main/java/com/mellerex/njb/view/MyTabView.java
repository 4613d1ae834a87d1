/*
 * Builds a horizontally scrolling row of text tabs in code and hands out its root through getView
 * for the caller to place. A tap on a tab highlights it with the given background, scrolls it to
 * the centre, and then reports its position to the listener. The tabs are fixed when the object is
 * built, and the first tab starts selected.
 */
package com.mellerex.njb.view;

/** Missing from the first commit; written from its callers (newargicultural/ArgKnowMainFragAct): a horizontally scrolling row of tab names; the selected tab gets the given background and a tap reports its position. */

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Not a View itself; only the HorizontalScrollView from getView belongs in the layout.
 */
public class MyTabView {

	private HorizontalScrollView scrollView;
	private LinearLayout tabLayout;
	private TextView[] tabs;
	/** 选中项的背景 */
	private int selectBgRes;
	private OnItemSelectListener listener;

	/**
	 * The attrs are passed to the scroll view alone; the inner tabs are built with default
	 * attributes.
	 */
	public MyTabView(Context context, AttributeSet attrs, String[] names, int selectBgRes) {
		this.selectBgRes = selectBgRes;
		scrollView = new HorizontalScrollView(context, attrs);
		scrollView.setHorizontalScrollBarEnabled(false);
		tabLayout = new LinearLayout(context);
		tabLayout.setOrientation(LinearLayout.HORIZONTAL);
		scrollView.addView(tabLayout);
		// 12 dp is converted to pixels, giving 36 pixels at density 3; tabs get that much padding
		// on the sides and half of it above and below.
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		// A null names array gives zero tabs, so later loops and the selection below do nothing.
		tabs = new TextView[names == null ? 0 : names.length];
		for (int i = 0; i < tabs.length; i++) {
			final int position = i;
			TextView tv = new TextView(context);
			tv.setText(names[i]);
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(padding, padding / 2, padding, padding / 2);
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setSelected(position);
					if (listener != null) {
						listener.onItemSelect(position);
					}
				}
			});
			tabLayout.addView(tv);
			tabs[i] = tv;
		}
		// Highlights the first tab without calling the listener, which only hears taps.
		setSelected(0);
	}

	public View getView() {
		return scrollView;
	}

	public void setItemSelectListener(OnItemSelectListener listener) {
		this.listener = listener;
	}

	/** 选中第 position 个标签，并滚动到可见 */
	public void setSelected(int position) {
		// Exactly one tab gets the background and the selected state; a position out of range
		// clears all of them.
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setSelected(i == position);
			if (i == position) {
				tabs[i].setBackgroundResource(selectBgRes);
			} else {
				// Resource id 0 removes any background from the other tabs.
				tabs[i].setBackgroundResource(0);
			}
		}
		// The range check stops an out-of-range position from indexing the array.
		if (position >= 0 && position < tabs.length) {
			final TextView tab = tabs[position];
			// The scroll is posted because widths and offsets are zero until layout has run, for
			// instance when this is called from the constructor.
			scrollView.post(new Runnable() {
				@Override
				public void run() {
					// The offset centres the tab: a tab at left 300 and width 100 in a 400-wide
					// scroll view scrolls to 300 - (400 - 100) / 2 = 150, placing the tab from 150
					// to 250 in the visible area. Negative or too-large targets are clamped by the
					// scroll view.
					scrollView.smoothScrollTo(tab.getLeft() - (scrollView.getWidth() - tab.getWidth()) / 2, 0);
				}
			});
		}
	}

	/** 标签点击回调 */
	public interface OnItemSelectListener {
		void onItemSelect(int position);
	}
}

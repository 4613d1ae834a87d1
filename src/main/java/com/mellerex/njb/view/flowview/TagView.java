/*
 * A FrameLayout that keeps a checked flag and adds state_checked to its drawable state while the
 * flag is set, so state-list drawables on it, and on children that duplicate its state, show the
 * checked look.
 */
package com.mellerex.njb.view.flowview;

/** Missing from the first commit; written from its callers: the checkable frame TagFlowLayout wraps around each tag view (the tag is its first child). */

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public class TagView extends FrameLayout implements Checkable {

	private static final int[] CHECK_STATE = new int[] { android.R.attr.state_checked };
	private boolean isChecked;

	public TagView(Context context) {
		super(context);
	}

	public android.view.View getTagView() {
		return getChildAt(0);
	}

	@Override
	public int[] onCreateDrawableState(int extraSpace) {
		// One extra slot is reserved so the checked state merged below has room.
		int[] states = super.onCreateDrawableState(extraSpace + 1);
		if (isChecked()) {
			mergeDrawableStates(states, CHECK_STATE);
		}
		return states;
	}

	@Override
	public void setChecked(boolean checked) {
		// Only a real change refreshes the drawable state, so repeated calls with the same value
		// do no work.
		if (isChecked != checked) {
			isChecked = checked;
			refreshDrawableState();
		}
	}

	@Override
	public boolean isChecked() {
		return isChecked;
	}

	@Override
	public void toggle() {
		setChecked(!isChecked);
	}
}

/*
 * Turns each adapter item into a tag view, wraps it in a checkable TagView and lets FlowLayout
 * place the wrappers. setAdapter and every notifyDataChanged clear the selection, remove all
 * children and rebuild them, re-checking the adapter's preselected positions. A tap toggles the
 * wrapper's checked state, updates the selected set and then calls the click listener, whose
 * return value is ignored.
 */
package com.mellerex.njb.view.flowview;

/** Missing from the first commit; written from its callers: a FlowLayout of checkable tags built from a TagAdapter; a tap toggles the tag and is reported. */

import java.util.HashSet;
import java.util.Set;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class TagFlowLayout extends FlowLayout {

	public interface OnTagClickListener {
		boolean onTagClick(View view, int position, FlowLayout parent);
	}

	private TagAdapter<?> mTagAdapter;
	private OnTagClickListener mOnTagClickListener;
	/**
	 * Positions, not views, of the checked tags; emptied before every rebuild so it matches the
	 * new children.
	 */
	private final Set<Integer> mSelectedView = new HashSet<Integer>();

	public TagFlowLayout(Context context) {
		super(context);
	}

	public TagFlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnTagClickListener(OnTagClickListener listener) {
		mOnTagClickListener = listener;
	}

	/**
	 * The adapter is used at once, so a null adapter fails here.
	 */
	public void setAdapter(TagAdapter<?> adapter) {
		mTagAdapter = adapter;
		adapter.setOnDataChangedListener(new Runnable() {
			@Override
			public void run() {
				mSelectedView.clear();
				changeAdapter();
			}
		});
		mSelectedView.clear();
		changeAdapter();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void changeAdapter() {
		removeAllViews();
		TagAdapter adapter = mTagAdapter;
		HashSet<Integer> preChecked = mTagAdapter.getPreCheckedList();
		for (int i = 0; i < adapter.getCount(); i++) {
			View tagView = adapter.getView(this, i, adapter.getItem(i));
			final TagView tagViewContainer = new TagView(getContext());
			// The tag mirrors its wrapper's drawable state, so a selector on the tag follows the
			// wrapper's checked and pressed states.
			tagView.setDuplicateParentStateEnabled(true);
			// The tag's width and height are moved to the wrapper as MarginLayoutParams, and the
			// tag itself is then set to fill the wrapper.
			ViewGroup.LayoutParams tlp = tagView.getLayoutParams();
			if (tlp != null) {
				tagViewContainer.setLayoutParams(generateLayoutParams(tlp));
			} else {
				MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				tagViewContainer.setLayoutParams(lp);
			}
			tagView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			tagViewContainer.addView(tagView);
			addView(tagViewContainer);
			// Only preselected positions below getCount are ever reached; each one found is
			// checked and recorded.
			if (preChecked.contains(i)) {
				tagViewContainer.setChecked(true);
				mSelectedView.add(i);
			}
			// Copied to a final local so each click listener keeps its own loop index.
			final int position = i;
			tagViewContainer.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The toggle runs before the listener call, so the listener already sees the
					// new checked state and selection.
					doSelect(tagViewContainer, position);
					if (mOnTagClickListener != null) {
						mOnTagClickListener.onTagClick(tagViewContainer, position, TagFlowLayout.this);
					}
				}
			});
		}
	}

	private void doSelect(TagView child, int position) {
		if (child.isChecked()) {
			child.setChecked(false);
			mSelectedView.remove(position);
		} else {
			child.setChecked(true);
			mSelectedView.add(position);
		}
	}

	/** 当前选中的位置 */
	public Set<Integer> getSelectedList() {
		// A copy, so callers cannot change the selection through it.
		return new HashSet<Integer>(mSelectedView);
	}
}

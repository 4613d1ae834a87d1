/*
 * Holds a tag list and a set of positions to show as checked, and tells one listener, which
 * TagFlowLayout registers, to rebuild whenever notifyDataChanged is called.
 */
package com.mellerex.njb.view.flowview;

/** Missing from the first commit; written from its callers: the data of a TagFlowLayout; subclasses build each tag's view. */

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import android.view.View;

public abstract class TagAdapter<T> {

	private final List<T> mTagDatas;
	private final HashSet<Integer> mCheckedPosList = new HashSet<Integer>();
	private Runnable onDataChanged;

	public TagAdapter(List<T> datas) {
		mTagDatas = datas;
	}

	/**
	 * The array's elements are copied into a new list, so later writes to the array are not seen.
	 */
	public TagAdapter(T[] datas) {
		mTagDatas = new ArrayList<T>(Arrays.asList(datas));
	}

	/**
	 * Only one listener is held; setting another replaces the first.
	 */
	void setOnDataChangedListener(Runnable listener) {
		onDataChanged = listener;
	}

	/** 预先选中的位置 */
	public void setSelectedList(Set<Integer> set) {
		mCheckedPosList.clear();
		if (set != null) {
			mCheckedPosList.addAll(set);
		}
		notifyDataChanged();
	}

	/**
	 * Returns the live set, not a copy; TagFlowLayout reads it on every rebuild.
	 */
	HashSet<Integer> getPreCheckedList() {
		return mCheckedPosList;
	}

	public int getCount() {
		// A null list passed to the list constructor counts as empty here, though getItem would
		// still fail on it.
		return mTagDatas == null ? 0 : mTagDatas.size();
	}

	public T getItem(int position) {
		return mTagDatas.get(position);
	}

	public void notifyDataChanged() {
		if (onDataChanged != null) {
			onDataChanged.run();
		}
	}

	public abstract View getView(FlowLayout parent, int position, T t);
}

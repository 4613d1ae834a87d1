/*
 * Item source for WheelView, which skips drawing any index whose getItem returns null.
 */
package com.mellerex.njb.view.dateview;

/** Missing from the first commit; written from the callers of WheelView: what a wheel shows. */
public interface WheelAdapter {

	int getItemsCount();

	String getItem(int index);
}

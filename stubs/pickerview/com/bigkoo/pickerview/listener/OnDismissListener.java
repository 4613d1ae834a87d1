/*
 * Stand-in for Bigkoo's Android-PickerView 2.x OnDismissListener, which no registry serves.
 */
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {

	void onDismiss(Object o);
}

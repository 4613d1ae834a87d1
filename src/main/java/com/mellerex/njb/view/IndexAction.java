/*
 * Touch phases that IndexView reports to an IndexListener.
 */
package com.mellerex.njb.view;

/** Missing from the first commit; written from its callers: touch phases reported to IndexListener. */
public enum IndexAction {
	ACTION_DOWN, ACTION_MOVE, ACTION_UP
}

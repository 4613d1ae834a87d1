/*
 * Callback interface that IndexView calls on every touch change of its letter index.
 */
package com.mellerex.njb.view;

/** Missing from the first commit; written from its callers: the older letter-index callback of IndexView. */
public interface IndexListener {

	void onIndexChanged(IndexAction action, String word);
}

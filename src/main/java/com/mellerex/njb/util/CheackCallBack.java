/*
 * Callback through which a watcher shows or hides the password requirement tip.
 */
package com.mellerex.njb.util;

/** Missing from the first commit; written from its callers: shows or clears the password requirement tip for PasswordTextWatcher. */
public interface CheackCallBack {

	void showTip();

	void hideTip();
}

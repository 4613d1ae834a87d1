/*
 * Being a Runnable, it can be queued to run later, and it reads the activity's scrollView only
 * when it runs.
 */
package com.mellerex.njb.activity;

/**
 * Scrolls the activity's scroll view back to the top-left corner.
 */
final class MainActScrollToTop implements Runnable {
	final MainAct activity;

	MainActScrollToTop(MainAct activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.scrollView.scrollTo(0, 0);
	}
}

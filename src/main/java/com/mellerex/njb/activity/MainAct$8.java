package com.mellerex.njb.activity;

/**
 * Scrolls the activity's scroll view back to the top-left corner.
 */
final class MainAct$8 implements Runnable {
	final MainAct activity;

	MainAct$8(MainAct activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.scrollView.scrollTo(0, 0);
	}
}

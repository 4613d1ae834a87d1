/*
 * A request callback for MainAct. It reads the activity's menuItems list and menuAdapter and the
 * application's homeMenuNumber. The start and finish hooks do nothing, and onSuccess ignores the
 * object it receives.
 */
package com.mellerex.njb.activity;

import com.mellerex.njb.MyApplication;
import com.mellerex.njb.task.RequestCallback;
import com.mellerex.njb.model.HomeMenuModel;

/**
 * After the menu request finishes, copies the application's count onto the first home menu item.
 */
final class MainActMenuNumberCallback implements RequestCallback {
	final MainAct activity;

	MainActMenuNumberCallback(MainAct activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onSuccess(Object obj) {
		// Only the first item gets the number; an empty or missing list is skipped so get(0)
		// cannot throw.
		if (this.activity.menuItems != null && this.activity.menuItems.size() > 0) {
			HomeMenuModel homeMenuModel = (HomeMenuModel) this.activity.menuItems.get(0);
			MyApplication app = MyApplication.getInstance();
			// Copies whatever homeMenuNumber holds when the request finishes, even if it has not
			// changed.
			homeMenuModel.setNumber(app.homeMenuNumber);
			// The adapter must be told, or the new number does not appear on screen.
			this.activity.menuAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void onFinish() {
	}
}

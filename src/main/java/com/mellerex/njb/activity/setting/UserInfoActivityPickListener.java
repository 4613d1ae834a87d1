/*
 * Handles a tap in a UserInfoActivity pick-list dialog by writing the chosen index and text back
 * to the activity and closing the dialog. The activity's pickType is read when the tap happens and
 * decides which index and text field receive the choice.
 */
package com.mellerex.njb.activity.setting;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * Item click handler for a pick list dialog; pickType 1 writes to the position fields, 2 to the
 * department fields, any other value only records selectedIndex.
 */
final class UserInfoActivityPickListener implements AdapterView.OnItemClickListener {
	final UserInfoActivity activity;
	private final String[] items;
	private final AlertDialog dialog;

	UserInfoActivityPickListener(UserInfoActivity activity, String[] items, AlertDialog dialog) {
		this.activity = activity;
		this.items = items;
		this.dialog = dialog;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Set before the branches because both copy it; position must index into items, or setText
		// throws.
		activity.selectedIndex = position;

		if (1 == activity.pickType) {
			activity.positionIndex = activity.selectedIndex;
			activity.positionText.setText(items[position]);
		} else if (2 == activity.pickType) {
			activity.departmentIndex = activity.selectedIndex;
			activity.departmentText.setText(items[position]);
		}
		// The dialog closes for every pickType, even when only selectedIndex changed.
		dialog.dismiss();
	}
}

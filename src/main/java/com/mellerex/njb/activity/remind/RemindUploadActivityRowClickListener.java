/*
 * Sends a click in one RemindUploadActivity row back to the activity: the delete icon opens the
 * delete dialog for the stored position, and the text view fills the activity's input box. Each
 * row gets its own listener, so the position is fixed when the listener is created.
 */
package com.mellerex.njb.activity.remind;

import android.view.View;

import com.mellerex.njb.R;

/**
 * Click handler for one row of RemindUploadActivity. It holds that row's position so the delete
 * action knows which item to remove.
 */
class RemindUploadActivityRowClickListener implements View.OnClickListener {
	final int position;
	final RemindUploadActivity activity;

	RemindUploadActivityRowClickListener(RemindUploadActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.iv_delete:
			activity.showDeleteDialog(position);
			break;
		case R.id.tv_text:
			// Copies the trimmed text of tv_firstview_text into the input box, whatever row was
			// clicked.
			activity.et_content.setText(activity.tv_firstview_text.getText().toString().trim());
			break;
		}
	}
}

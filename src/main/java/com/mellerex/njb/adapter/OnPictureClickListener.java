/*
 * Callback for a tap in a PictureGridAdapter cell, given the tapped view and the cell's position.
 */
package com.mellerex.njb.adapter;

import android.view.View;

/** Missing from the first commit; written from its caller AgricMsgReleaseAct: a tap on a picture cell's image or its delete button. */
public interface OnPictureClickListener {
	void onPictureClick(View view, int pos);
}

/*
 * Stand-in for PhotoPicker's picking screen (me.iwf.photopicker.PhotoPickerActivity), which no
 * registry serves. No gallery or camera can be had, so it shows nothing: it hands back the paths a
 * test put in SELECTION (at most MAX_COUNT of them) under KEY_SELECTED_PHOTOS with RESULT_OK, or
 * closes with RESULT_CANCELED when SELECTION is empty, as when the user backs out.
 */
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class PhotoPickerActivity extends Activity {

	/** The photos the "user" picks; empty means the picker is left without a choice. */
	public static final List<String> SELECTION = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int max = getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9);
		ArrayList<String> picked = new ArrayList<String>();
		for (String path : SELECTION) {
			if (picked.size() < max) {
				picked.add(path);
			}
		}
		if (picked.isEmpty()) {
			setResult(RESULT_CANCELED);
		} else {
			Intent data = new Intent();
			data.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, picked);
			setResult(RESULT_OK, data);
		}
		finish();
	}
}

/*
 * Stand-in for donglua's PhotoPicker (me.iwf.photopicker), which no registry serves.
 * builder()...start(activity, requestCode) opens PhotoPickerActivity with the chosen settings;
 * the result carries the picked paths under KEY_SELECTED_PHOTOS, as the library's does.
 */
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

public class PhotoPicker {

	public static final int REQUEST_CODE = 233;
	public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
	public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
	public static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
	public static final String EXTRA_SHOW_GIF = "SHOW_GIF";
	public static final String EXTRA_PREVIEW_ENABLED = "PREVIEW_ENABLED";

	public static PhotoPickerBuilder builder() {
		return new PhotoPickerBuilder();
	}

	public static class PhotoPickerBuilder {

		private final Intent options = new Intent();

		public PhotoPickerBuilder setPhotoCount(int photoCount) {
			options.putExtra(EXTRA_MAX_COUNT, photoCount);
			return this;
		}

		public PhotoPickerBuilder setShowCamera(boolean showCamera) {
			options.putExtra(EXTRA_SHOW_CAMERA, showCamera);
			return this;
		}

		public PhotoPickerBuilder setShowGif(boolean showGif) {
			options.putExtra(EXTRA_SHOW_GIF, showGif);
			return this;
		}

		public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
			options.putExtra(EXTRA_PREVIEW_ENABLED, previewEnabled);
			return this;
		}

		public void start(Activity activity, int requestCode) {
			Intent intent = new Intent(activity, PhotoPickerActivity.class);
			intent.putExtras(options);
			activity.startActivityForResult(intent, requestCode);
		}
	}
}

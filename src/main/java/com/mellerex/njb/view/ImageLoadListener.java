/*
 * Image-loading listener that shows a default "no picture" image in the target ImageView as soon
 * as loading starts and again if it fails. A successful load is left to the loader, which then
 * puts the real bitmap over the default. Nothing is drawn once the owning activity is finishing.
 */
package com.mellerex.njb.view;

/** Missing from the first commit; written from its callers (mytask/TaskDetailActivity, which passes it to ImageLoader.displayImage): shows the default picture while a task picture loads and when it fails. */

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.mellerex.njb.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class ImageLoadListener extends SimpleImageLoadingListener {

	private Activity activity;

	public ImageLoadListener(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Setting the default at the start means a recycled ImageView never shows a stale picture
	 * while the new one loads.
	 */
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		setDefault(view);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		setDefault(view);
	}

	private void setDefault(View view) {
		// The finishing check avoids touching views of an activity that is being closed when a
		// late callback arrives.
		if (view instanceof ImageView && !activity.isFinishing()) {
			((ImageView) view).setImageResource(R.drawable.default_picture_no_url);
		}
	}
}

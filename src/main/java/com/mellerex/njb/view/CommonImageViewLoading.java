/*
 * Image-loading listener that puts a default user photo into the target ImageView whenever no real
 * image will appear. It covers an empty address at the start of loading, a failed load, and a load
 * that completes with a null bitmap; in every other case the loaded image is left alone.
 */
package com.mellerex.njb.view;

/** Missing from the first commit; written from its callers: the listener passed to ImageLoader.displayImage that shows a default picture when there is none. */

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.mellerex.njb.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class CommonImageViewLoading extends SimpleImageLoadingListener {

	protected Activity mActivity;

	public CommonImageViewLoading(Activity activity) {
		this.mActivity = activity;
	}

	/**
	 * A non-empty address is left to the loader, so the view keeps whatever it showed until the
	 * result arrives.
	 */
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// 地址为空时不会加载，直接显示默认图片
		if (imageUri == null || imageUri.length() == 0) {
			showDefault(view);
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		showDefault(view);
	}

	/**
	 * A completed load with a real bitmap is left untouched; only a null bitmap falls back to the
	 * default photo.
	 */
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage == null) {
			showDefault(view);
		}
	}

	/**
	 * Views that are not ImageViews are ignored, so the listener is harmless for other targets;
	 * subclasses can override this to change the fallback.
	 */
	protected void showDefault(View view) {
		if (view instanceof ImageView) {
			((ImageView) view).setImageResource(R.drawable.default_user_photo);
		}
	}
}

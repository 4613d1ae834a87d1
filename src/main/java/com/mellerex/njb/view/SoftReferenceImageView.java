/*
 * Extends RemoteImageView with a load method that picks disk caching and scale type on each call.
 * It also owns getLoader, the lazily initialised image loader singleton that RemoteImageView uses
 * too. A blank URL cancels the view's pending load and shows the default picture. Any other URL is
 * shown with the default picture for the loading, empty and failed states, and is always cached in
 * memory.
 */
package com.mellerex.njb.view;

/** Missing from the first commit; written from its callers: an ImageView that shows a default picture and loads a URL (memory cache, optional disk cache). */

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class SoftReferenceImageView extends RemoteImageView {

	/**
	 * These are separate from RemoteImageView's private fields of the same names: this class's
	 * setters and getImageUrl use these copies, while the inherited setImageUrl reads the
	 * parent's.
	 */
	private int defaultImage = 0; // 默认图片
	private String imageUrl; // 当前图片地址

	public SoftReferenceImageView(Context context) {
		super(context);
	}

	public SoftReferenceImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SoftReferenceImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 设置默认图片：加载中、地址为空或加载失败时显示
	 */
	public void setDefaultImage(int resId) {
		defaultImage = resId;
		if (resId != 0) {
			setImageResource(resId);
		}
	}

	/**
	 * 加载网络图片
	 * @param url 图片地址
	 * @param saveLocal 是否缓存到本地
	 * @param scaleType 为空时不改变
	 */
	public void setImageUrlAndSaveLocal(String url, boolean saveLocal, ScaleType scaleType) {
		if (scaleType != null) {
			setScaleType(scaleType);
		}
		imageUrl = url;
		if (url == null || url.trim().length() == 0) {
			ImageLoader loader = ImageLoader.getInstance();
			// Unlike getLoader, this path never initialises the loader; an uninitialised loader
			// has no task to cancel.
			if (loader.isInited()) {
				loader.cancelDisplayTask(this);
			}
			if (defaultImage != 0) {
				setImageResource(defaultImage);
			}
			return;
		}
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(defaultImage)
				.showImageForEmptyUri(defaultImage)
				.showImageOnFail(defaultImage)
				.cacheInMemory(true)
				.cacheOnDisk(saveLocal)
				.build();
		getLoader(getContext()).displayImage(url, this, options);
	}

	public void loadImage(String url, boolean saveLocal, ScaleType scaleType) {
		setImageUrlAndSaveLocal(url, saveLocal, scaleType);
	}

	public String getImageUrl() {
		return imageUrl;
	}

	static ImageLoader getLoader(Context context) {
		ImageLoader loader = ImageLoader.getInstance();
		// On first use it initialises the loader with the library's default configuration from the
		// application context, so callers need no setup; later calls return the same instance.
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
		return loader;
	}
}

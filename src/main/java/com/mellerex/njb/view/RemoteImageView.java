/*
 * Shows a URL's picture through the shared image loader, obtained from
 * SoftReferenceImageView.getLoader, which initialises it on first use. The default picture from
 * setDefaultImage stands in while loading, on failure and for a blank URL. Loaded pictures are
 * cached both in memory and on disk. The last URL is remembered so deleteMemoryCache can evict it.
 */
package com.mellerex.njb.view;

/** Missing from the first commit; written from its callers: an ImageView that loads a picture from a URL, with a default picture. */

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

public class RemoteImageView extends ImageView {

	private int defaultImage = 0;
	private String imageUrl;

	public RemoteImageView(Context context) {
		super(context);
	}

	public RemoteImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RemoteImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setDefaultImage(int resId) {
		defaultImage = resId;
		if (resId != 0) {
			setImageResource(resId);
		}
	}

	/**
	 * 加载网络图片，失败时显示默认图片
	 */
	public void setImageUrl(String url) {
		setImageUrl(url, null);
	}

	/**
	 * 加载网络图片，加载过程回调 listener
	 */
	public void setImageUrl(String url, ImageLoadingListener listener) {
		imageUrl = url;
		// A null or whitespace-only URL cancels any load still bound to this view, so a late
		// result cannot replace the default picture.
		if (url == null || url.trim().length() == 0) {
			SoftReferenceImageView.getLoader(getContext()).cancelDisplayTask(this);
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
				.cacheOnDisk(true)
				.build();
		SoftReferenceImageView.getLoader(getContext()).displayImage(url, this, options, listener);
	}

	/**
	 * 清除当前图片的内存缓存
	 */
	public void deleteMemoryCache() {
		ImageLoader loader = ImageLoader.getInstance();
		// Checks isInited instead of initialising the loader, so nothing happens if no picture has
		// been loaded yet.
		if (imageUrl != null && loader.isInited()) {
			MemoryCacheUtils.removeFromCache(imageUrl, loader.getMemoryCache());
		}
	}
}

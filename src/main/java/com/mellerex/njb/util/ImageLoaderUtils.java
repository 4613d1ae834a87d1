/*
 * Empties the shared image loader's memory and disk caches.
 */
package com.mellerex.njb.util;

/** Missing from the first commit; written from its callers: clears the image loader's memory and disk caches (settings, "clear cache"). */

import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageLoaderUtils {

	public static void clearCache() {
		ImageLoader loader = ImageLoader.getInstance();
		// Clearing waits until the loader has been initialised with a configuration.
		if (loader.isInited()) {
			loader.clearMemoryCache();
			loader.clearDiskCache();
		}
	}
}

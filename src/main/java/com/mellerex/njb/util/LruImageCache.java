/*
 * Loads bitmaps into ImageViews from three tiers in turn: an in-memory LruCache, then PNG files in
 * a cache directory, then a network download on an AsyncTask that fills both caches. Keys come
 * from MD5.crypt of the URL text joined with the corner radius, so one image at two radii is
 * stored twice. All fields are static, so every instance shares them and each constructor call
 * replaces the memory cache with an empty one.
 */
package com.mellerex.njb.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v4.util.LruCache;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.WeakHashMap;

public class LruImageCache {

	/**
	 * With no sizeOf override each entry counts as one, so at most 8 bitmaps stay in memory and
	 * the ninth put evicts the least recently used.
	 */
	private static LruCache<String, Bitmap> cache = null;
	private static String dir_path = null;
	private static Bitmap currentBitmap = null;
	private static int defaultResId = 0;
	/**
	 * Maps a view to its newest DownloadTask; weak keys let a discarded view drop out, and
	 * onPostExecute applies a result only while its task is still the mapped one.
	 */
	private static final Map<ImageView, DownloadTask> pending = new WeakHashMap<ImageView, DownloadTask>();

	public LruImageCache(Context context) {
		this(context, "images");
	}

	public LruImageCache(Context context, String cache_dir) {
		if (context == null) {
			logError("The context is null!");
			throw new NullPointerException();
		}
		// Throws NullPointerException when the directory cannot be resolved, so no instance is
		// built without a disk tier.
		dir_path = Utils.getCacheDir(context, cache_dir);
		if (dir_path == null) {
			throw new NullPointerException();
		}
		cache = new LruCache<String, Bitmap>(8);
	}

	private static void logError(String msg) {
		Log.e("LruImageCache", msg);
	}

	public void setDefault(int resId) {
		defaultResId = resId;
	}

	public Bitmap getBitmap(String url, float radius) {
		if (radius < 0) {
			logError("The radius is less than 0!");
			return null;
		} else {
			// Key input is the URL text followed by the float, e.g. "a.png" with 0.1 gives
			// "a.png0.1" before hashing.
			String key = MD5.crypt(url+radius);
			currentBitmap = cache.get(key);
			if (currentBitmap == null) {
				cache.remove(key);
				currentBitmap = getBitmapLocal(key);
				if (currentBitmap != null) {
					cache.put(key, currentBitmap);
				}
			}
		}
		return currentBitmap;
	}

	private Bitmap getBitmapLocal(String key) {
		File f = new File(dir_path, key);
		currentBitmap = null;
		if (f.exists()) {
			currentBitmap = ImageUtils.getBitmap(f.getAbsoluteFile(), 512);
		}
		return currentBitmap;
	}

	public void loadImage(ImageView iv, String url, float radius) {
		if (iv == null) {
			logError("The iv is null!");
			return;
		}
		if (radius < 0) {
			logError("The radius is less than 0!");
			return;
		}
		// Dropping the view's old entry first means a download still running for an earlier URL
		// can no longer set its result on this view.
		pending.remove(iv);
		currentBitmap = getBitmap(url, radius);
		if (currentBitmap != null) {
			if (iv != null) {
				iv.setImageBitmap(currentBitmap);
			}
		} else {
			// The placeholder is shown first; the task then puts its result into both caches.
			setDefBm(iv,radius);
			DownloadTask task = new DownloadTask(iv,radius);
			pending.put(iv, task);
			task.execute(url);
		}
	}
	
	public void setDefBm(ImageView iv,float radius){
		if(iv==null || defaultResId==0){
			return;
		}
		// The placeholder key uses the resource id instead of a URL, e.g. id 5 with radius 0.1
		// hashes "50.1".
		String key = MD5.crypt(""+defaultResId+radius);
		currentBitmap = cache.get(key);
		if (iv != null && currentBitmap != null) {
			iv.setImageBitmap(currentBitmap);
			return;
		} else {
			cache.remove(key);
			currentBitmap = getBitmapLocal(key);
			if (iv != null && currentBitmap != null) {
				iv.setImageBitmap(currentBitmap);
				cache.put(key, currentBitmap);
			} else {
				currentBitmap = BitmapFactory.decodeResource(
						iv.getResources(), defaultResId);
				// Corner size is a fraction of width: a 200-pixel-wide image with radius 0.1 gets
				// Math.round(20.0) = 20.
				currentBitmap = ImageUtils.toRoundCorner(currentBitmap,
						Math.round(currentBitmap.getWidth() * radius));
				if (currentBitmap != null) {
					cache.put(key, currentBitmap);
					setBitmapLocal(key, currentBitmap);
				}
				if (iv != null) {
					iv.setImageBitmap(currentBitmap);
				}
			}
		}
	}

	class DownloadTask extends AsyncTask<String, Integer, Bitmap> {

		private SoftReference<ImageView> iv = null;
		private float radius = 0;

		DownloadTask(ImageView iv, float radius) {
			this.iv = new SoftReference<ImageView>(iv);
			this.radius = radius;
		}

		@Override
		public Bitmap doInBackground(String... url) {
			// The view is held softly; this check and the later ones stop the work once the view
			// has been collected.
			if (iv.get() == null) {
				return null;
			} else {
				Bitmap bitmap = null;
				InputStream in = null;
				String key = MD5.crypt(url[0]+radius);
				URL mURL = null;
				try {
					mURL = new URL(url[0]);
					URLConnection conn = mURL.openConnection();
					if (conn == null) {
						logError("Can't open the url connection!");
						throw new NullPointerException();
					}
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					conn.connect();
					if (iv.get() == null) {
						return null;
					}
					in = conn.getInputStream();
					if (in == null) {
						logError("The inputstream from the url connection is null!");
						throw new NullPointerException();
					}
					bitmap = BitmapFactory.decodeStream(in);
					if (iv.get() == null) {
						return null;
					}
					if (bitmap != null) {
						// Radius 0 leaves a download square-cornered, while setDefBm rounds the
						// placeholder for any radius.
						if (radius > 0) {
							bitmap = ImageUtils.toRoundCorner(bitmap,
									Math.round(bitmap.getWidth() * radius));
						}
						cache.put(key, bitmap);
						setBitmapLocal(key, bitmap);
					}
					return bitmap;
				} catch (Exception e) {
					e.printStackTrace();
					return bitmap;
				} finally {
					if (in != null) {
						try {
							in.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}

		@Override
		public void onPostExecute(Bitmap bitmap) {
			super.onPostExecute(bitmap);
			ImageView view = iv != null ? iv.get() : null;
			if (view != null && pending.get(view) == this) {
				pending.remove(view);
				if (bitmap != null) {
					view.setImageBitmap(bitmap);
				}
			}
		}
	}

	private void setBitmapLocal(String key, Bitmap bitmap) {
		FileOutputStream fos = null;
		try {
			File f = new File(dir_path, key);
			fos = new FileOutputStream(f);
			// PNG is lossless, so the quality argument has no effect; the file is named by the key
			// that getBitmapLocal reads back.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

}

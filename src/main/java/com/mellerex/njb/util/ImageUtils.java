/*
 * Bitmap helpers for display and upload: rounded corners, sampled decoding from files, JPEG
 * compression that steps down the quality, upload resizing that follows EXIF orientation, plain
 * HTTP fetching and a box blur. compressUploadPic chains the pieces: it sample-decodes by width,
 * scales exactly, rotates by getImageDegree, then compressBitmap writes the JPEG. The decoding
 * helpers read the bounds first with inJustDecodeBounds, so large photos are never decoded at full
 * size.
 */
package com.mellerex.njb.util;

/** Missing from the first commit; written from its callers: bitmap decoding, compressing, rounding, blurring and download helpers. */

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;

public class ImageUtils {

	/**
	 * 圆角图片
	 * @param pixels 圆角半径
	 */
	public static Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
		if (bitmap == null) {
			return null;
		}
		// ARGB_8888 lets the corners outside the rounded shape stay fully transparent.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawRoundRect(rectF, pixels, pixels, paint);
		// The rounded rectangle acts as a mask: with SRC_IN the bitmap is drawn only where that
		// shape has already painted.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/**
	 * 按不超过给定宽高的比例读取本地图片
	 */
	public static Bitmap readBitmapAutoSize(String filePath, int outWidth, int outHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass only fills outWidth and outHeight, so no pixels are allocated.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		options.inSampleSize = sampleSize(options.outWidth, options.outHeight, outWidth, outHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filePath, options);
	}

	private static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
		int inSampleSize = 1;
		// A non-positive bound turns sampling off.
		if (reqWidth <= 0 || reqHeight <= 0) {
			return 1;
		}
		// Keeps halving while both sides stay at or above the request, so the factor is a power of
		// two and never drops below the target; e.g. 4000x3000 against 1000x1000 gives 2
		// (2000x1500), because 4000/4 would leave 750 rows.
		while (width / (inSampleSize * 2) >= reqWidth && height / (inSampleSize * 2) >= reqHeight) {
			inSampleSize *= 2;
		}
		return inSampleSize;
	}

	/**
	 * 读取图片，长边不超过 maxSize
	 */
	public static Bitmap getBitmap(File file, int maxSize) {
		// Passes maxSize as both the width and the height bound.
		return readBitmapAutoSize(file.getAbsolutePath(), maxSize, maxSize);
	}

	/**
	 * 把图片压缩成不超过 maxKB 的 JPEG 写入文件
	 */
	public static void compressBitmap(Bitmap bitmap, File file, int maxKB) throws IOException {
		if (bitmap == null) {
			return;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		// Integer KB division lets anything under maxKB + 1 KB pass; the quality steps 100, 90
		// down to 10 and stops there even if the result is still larger.
		while (baos.size() / 1024 > maxKB && quality > 10) {
			// reset drops the previous attempt, since each encode would otherwise be appended to
			// the same buffer.
			baos.reset();
			quality -= 10;
			// Every attempt encodes the bitmap afresh, not the previous JPEG, so losses do not
			// build up.
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		}
		FileOutputStream fos = new FileOutputStream(file);
		try {
			baos.writeTo(fos);
			fos.flush();
		} finally {
			fos.close();
		}
	}

	/**
	 * 压缩上传图片：宽度不超过 width，转正方向，不超过200K
	 */
	public static void compressUploadPic(String srcPath, String destPath, int width) throws IOException {
		compressUploadPic(srcPath, destPath, width, 200);
	}

	/**
	 * 压缩上传图片：宽度不超过 width，转正方向，不超过 maxKB
	 */
	public static void compressUploadPic(String srcPath, String destPath, int width, int maxKB) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(srcPath, options);
		int inSampleSize = 1;
		// Power-of-two sampling by width only; e.g. a 4000-pixel-wide photo with width 800 stops
		// at 4 (1000 wide), because 4000/8 is 500.
		while (width > 0 && options.outWidth / (inSampleSize * 2) >= width) {
			inSampleSize *= 2;
		}
		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
		if (bitmap == null) {
			throw new IOException("cannot decode " + srcPath);
		}
		// Exact scaling to the target width keeps the aspect ratio, e.g. 1000 wide to 800 takes
		// the height to 80%.
		if (width > 0 && bitmap.getWidth() > width) {
			int height = bitmap.getHeight() * width / bitmap.getWidth();
			bitmap = Bitmap.createScaledBitmap(bitmap, width, Math.max(height, 1), true);
		}
		// decodeFile ignores the EXIF orientation, so the pixels are turned here; this comes after
		// scaling, so a 90-degree photo ends with the width limit on its height.
		int degree = getImageDegree(new File(srcPath));
		if (degree != 0) {
			Matrix matrix = new Matrix();
			matrix.postRotate(degree);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		}
		compressBitmap(bitmap, new File(destPath), maxKB);
	}

	/**
	 * 读取照片的旋转角度
	 */
	public static int getImageDegree(File file) {
		try {
			ExifInterface exif = new ExifInterface(file.getAbsolutePath());
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			// Flipped or transposed orientations count as 0, as do files without EXIF data and
			// unreadable ones.
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (IOException e) {
			return 0;
		}
	}

	/**
	 * 读取网络图片
	 */
	public static Bitmap getHttpGetBitmap(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// 10-second connect and read timeouts; any failure, including a body that is not an
			// image, gives null.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoInput(true);
			InputStream is = conn.getInputStream();
			try {
				return BitmapFactory.decodeStream(is);
			} finally {
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				// disconnect runs on every path, after the stream has been closed.
				conn.disconnect();
			}
		}
	}

	/**
	 * 截取图片的一部分
	 */
	public static Bitmap getSubBitmap(Bitmap bitmap, int x, int y, int width, int height) {
		// Throws IllegalArgumentException when the rectangle reaches outside the source bitmap.
		return Bitmap.createBitmap(bitmap, x, y, width, height);
	}

	public static Drawable getDrawableFromBitmap(Bitmap bitmap) {
		return new BitmapDrawable(bitmap);
	}

	/**
	 * 模糊图片（横竖两遍的盒式模糊，重复三次近似高斯模糊）
	 * @param canReuseInBitmap 为 true 时直接修改传入的图片
	 */
	public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
		// With reuse the input pixels are overwritten, which needs a mutable bitmap; otherwise a
		// mutable copy is blurred.
		Bitmap bitmap = canReuseInBitmap ? sentBitmap : sentBitmap.copy(sentBitmap.getConfig(), true);
		if (radius < 1) {
			return null;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pix = new int[w * h];
		bitmap.getPixels(pix, 0, w, 0, 0, w, h);
		int[] tmp = new int[w * h];
		// Each pass blurs rows from pix into tmp, then columns from tmp back into pix, so the
		// result always ends in pix; three box passes approximate a Gaussian.
		for (int pass = 0; pass < 3; pass++) {
			boxBlur(pix, tmp, w, h, radius, true);
			boxBlur(tmp, pix, w, h, radius, false);
		}
		bitmap.setPixels(pix, 0, w, 0, 0, w, h);
		return bitmap;
	}

	private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
		int lines = horizontal ? h : w;
		int len = horizontal ? w : h;
		for (int l = 0; l < lines; l++) {
			int sa = 0, sr = 0, sg = 0, sb = 0;
			// Seeds the sum for position 0 with the edges clamped, so for r = 2 the window holds
			// in[0] three times plus in[1] and in[2].
			for (int k = -r; k <= r; k++) {
				int c = in[index(l, Math.min(Math.max(k, 0), len - 1), w, horizontal)];
				// Alpha uses >>> so the sign bit cannot make it negative; each channel has its own
				// sum.
				sa += c >>> 24; sr += (c >> 16) & 0xff; sg += (c >> 8) & 0xff; sb += c & 0xff;
			}
			int n = 2 * r + 1;
			for (int i = 0; i < len; i++) {
				// Integer division truncates each channel's average over the 2r+1 window.
				out[index(l, i, w, horizontal)] = ((sa / n) << 24) | ((sr / n) << 16) | ((sg / n) << 8) | (sb / n);
				// Slides the window by adding the pixel entering at i+r+1 and removing the one
				// leaving at i-r, both clamped to the line, so each line costs time in its length
				// whatever the radius.
				int add = in[index(l, Math.min(i + r + 1, len - 1), w, horizontal)];
				int sub = in[index(l, Math.max(i - r, 0), w, horizontal)];
				sa += (add >>> 24) - (sub >>> 24);
				sr += ((add >> 16) & 0xff) - ((sub >> 16) & 0xff);
				sg += ((add >> 8) & 0xff) - ((sub >> 8) & 0xff);
				sb += (add & 0xff) - (sub & 0xff);
			}
		}
	}

	private static int index(int line, int pos, int w, boolean horizontal) {
		// Rows are contiguous; a vertical line steps through a column with stride w.
		return horizontal ? line * w + pos : pos * w + line;
	}
}

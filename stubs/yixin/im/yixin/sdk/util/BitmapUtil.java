/*
 * Stand-in for the YiXin open SDK's im.yixin.sdk.util.BitmapUtil, which no registry serves:
 * bmpToByteArray compresses a bitmap to PNG bytes and can recycle it afterwards.
 */
package im.yixin.sdk.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {

	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		if (needRecycle) {
			bmp.recycle();
		}
		return out.toByteArray();
	}
}

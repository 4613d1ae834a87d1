/*
 * Stand-in for the WeChat SDK's com.tencent.mm.sdk.platformtools.Util (libammsdk), which no
 * registry serves: bmpToByteArray compresses a bitmap to PNG bytes and can recycle it afterwards.
 */
package com.tencent.mm.sdk.platformtools;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class Util {

	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		if (needRecycle) {
			bmp.recycle();
		}
		return out.toByteArray();
	}
}

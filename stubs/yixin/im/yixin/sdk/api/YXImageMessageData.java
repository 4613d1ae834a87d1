/*
 * Stand-in for the YiXin open SDK's YXImageMessageData, which no registry serves. It keeps the
 * image as PNG bytes, as the SDK does.
 */
package im.yixin.sdk.api;

import android.graphics.Bitmap;

import im.yixin.sdk.util.BitmapUtil;

public class YXImageMessageData implements YXMessage.YXMessageData {

	public byte[] imageData;

	public YXImageMessageData(Bitmap bitmap) {
		if (bitmap != null) {
			imageData = BitmapUtil.bmpToByteArray(bitmap, false);
		}
	}
}

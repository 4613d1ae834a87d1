/*
 * Builds share messages for the Yixin messaging app and hands them to its SDK. The constructor
 * creates and registers the API object, and most send methods then create a fresh one before
 * building their request. Each request carries a YXMessage holding text, an image or a web-page
 * link, with an optional thumbnail as encoded bytes. Every request also gets a transaction id from
 * buildTransaction and a scene of 1 for friends or 0 otherwise. Images come from a URL, a
 * resource, a file path or a caller's bitmap, and thumbnails are scaled to a fixed square size.
 */
package com.mellerex.njb.sharesdk.service.yixin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import com.mellerex.njb.R;
import com.mellerex.njb.sharesdk.service.shareinterface.IYixinService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.platformtools.Util;

import im.yixin.sdk.api.IYXAPI;
import im.yixin.sdk.api.SendMessageToYX;
import im.yixin.sdk.api.YXAPIFactory;
import im.yixin.sdk.api.YXImageMessageData;
import im.yixin.sdk.api.YXMessage;
import im.yixin.sdk.api.YXTextMessageData;
import im.yixin.sdk.api.YXWebPageMessageData;
import im.yixin.sdk.util.BitmapUtil;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class YiXinService implements IYixinService {

	/**
	 * Replaced by most send methods; isAppInstalled uses whichever instance was assigned last.
	 */
	private IYXAPI api;
	private Activity mActivity;

	public YiXinService(Activity activity) {
		this.mActivity = activity;
		// Calling authorize here means api is non-null as soon as the object exists.
		this.authorize();
	}

	@Override
	public void authorize() {
		api = YXAPIFactory.createYXAPI(mActivity, "YOUR_YIXIN_APP_ID");
		// Registration happens only here; the send methods create new instances without calling
		// registerApp.
		api.registerApp();
	}

	@Override
	public boolean isAppInstalled() {
		return api.isYXAppInstalled();
	}

	@Override
	public void sendText(String text, boolean isToFriends) {
		api = YXAPIFactory.createYXAPI(mActivity, "YOUR_YIXIN_APP_ID");
		YXTextMessageData textObj = new YXTextMessageData();
		textObj.text = text;
		// 分享一段文本到易信
		YXMessage msg = new YXMessage();
		msg.messageData = textObj;
		msg.description = text;
		SendMessageToYX.Req req = new SendMessageToYX.Req();
		req.transaction = buildTransaction("text");
		req.message = msg;
		// The same mapping is used by every sender: true gives scene 1, false gives scene 0.
		req.scene = isToFriends ? 1 : 0;
		api.sendRequest(req);
	}

	@Override
	public void sendUrlImg(String imgUrl, boolean isToFriends) {
		api = YXAPIFactory.createYXAPI(mActivity, "YOUR_YIXIN_APP_ID");
		try {
			URL url = new URL(imgUrl);
			// Fetches and decodes the image on the calling thread; a bad URL or I/O failure is
			// caught and nothing is sent.
			Bitmap bmp = BitmapFactory.decodeStream(url.openStream());
			YXImageMessageData imgObj = new YXImageMessageData(bmp);
			YXMessage msg = new YXMessage();
			msg.messageData = imgObj;
			// Scales to exactly 100x100 with filtering, so images that are not square are
			// stretched.
			Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100, true);
			msg.thumbData = BitmapUtil.bmpToByteArray(thumbBmp, true);
			bmp.recycle();
			SendMessageToYX.Req req = new SendMessageToYX.Req();
			req.transaction = buildTransaction("img");
			req.message = msg;
			req.scene = isToFriends ? 1 : 0;
			api.sendRequest(req);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private String buildTransaction(final String type) {
		// Appends the current time in milliseconds to the type, e.g. "img" at 12345 ms gives
		// "img12345"; a null type gives just "12345".
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	@Override
	public void sendUrlImgWithText(String title, String content, String imgUrl, String wapUrl, boolean isShareToFriends) {
		api = YXAPIFactory.createYXAPI(mActivity, "YOUR_YIXIN_APP_ID");
		YXWebPageMessageData webpage = new YXWebPageMessageData();
		webpage.webPageUrl = wapUrl;
		YXMessage msg = new YXMessage(webpage);
		msg.title = title;
		msg.description = content;
		Bitmap thumbBmp = null;
		Bitmap bmp = null;

		// A null or empty imgUrl falls back to the launcher icon, encoded at its own size without
		// scaling; otherwise ImageLoader loads the image synchronously.
		if (TextUtils.isEmpty(imgUrl)) {
			bmp = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.ic_launcher);

			if (bmp != null) {
				msg.thumbData = BitmapUtil.bmpToByteArray(bmp, true);
			}
		} else {
			bmp = ImageLoader.getInstance().loadImageSync(imgUrl);

			if (bmp != null) {
				thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100, true);
			}

			// If the image could not be loaded, the link is still sent, only without a thumbnail.
			if (thumbBmp != null) {
				msg.thumbData = BitmapUtil.bmpToByteArray(thumbBmp, true);
			}
		}

		// The source is recycled only after the thumbnail bytes have been encoded.
		if (bmp != null) {
			bmp.recycle();
		}

		SendMessageToYX.Req req = new SendMessageToYX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		req.scene = isShareToFriends ? 1 : 0;
		api.sendRequest(req);
	}

	@Override
	public void sendAppData(String title, String text, boolean isToFriends) {

	}

	@Override
	public void sendResImgWithText(String title, String text, int resId, String webpageUrl, boolean isToFriends) {
		api = YXAPIFactory.createYXAPI(mActivity, "YOUR_YIXIN_APP_ID");
		YXWebPageMessageData webpage = new YXWebPageMessageData();
		webpage.webPageUrl = webpageUrl;
		YXMessage msg = new YXMessage(webpage);
		msg.title = title;
		msg.description = text;
		Bitmap bmp = BitmapFactory.decodeResource(mActivity.getResources(), resId);
		// Assumes resId decodes to a bitmap; the source is recycled once the thumbnail is encoded.
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100, true);
		msg.thumbData = BitmapUtil.bmpToByteArray(thumbBmp, true);
		bmp.recycle();
		SendMessageToYX.Req req = new SendMessageToYX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		req.scene = isToFriends ? 1 : 0;
		api.sendRequest(req);
	}

	public void yixinShare(String message, String path, boolean isFriend) {
		try {
			api = YXAPIFactory.createYXAPI(mActivity, "YOUR_YIXIN_APP_ID");
			Bitmap bmp = BitmapFactory.decodeFile(path);
			YXImageMessageData imgObj = new YXImageMessageData(bmp);
			YXMessage msg = new YXMessage();
			msg.description = message;
			msg.messageData = imgObj;
			// This path uses a 150x150 thumbnail and a different encoding helper from the other
			// senders.
			Bitmap tempbitmap = Bitmap.createScaledBitmap(bmp, 150, 150, true);
			msg.thumbData = Util.bmpToByteArray(tempbitmap, true);
			bmp.recycle();
			byte[] b = msg.thumbData;

			// 缩略图超过 32KB 时不分享
			if (b.length / 1024 > 32) {
				Toast.makeText(mActivity, "您分享的图片过大", Toast.LENGTH_SHORT).show();
			} else {
				SendMessageToYX.Req req = new SendMessageToYX.Req();
				req.transaction = buildTransaction("img");
				req.message = msg;
				req.scene = isFriend ? 1 : 0;
				api.sendRequest(req);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void sendBitMapImage(String message, Bitmap bitmap, boolean isToFriends) {
		api = YXAPIFactory.createYXAPI(mActivity, "YOUR_YIXIN_APP_ID");
		YXImageMessageData webpage = new YXImageMessageData(bitmap);
		YXMessage msg = new YXMessage();
		msg.messageData = webpage;
		msg.description = message;

		// A null bitmap means no request is sent at all.
		if (bitmap != null) {
			Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
			msg.thumbData = BitmapUtil.bmpToByteArray(thumb, true);

			// Only the scaled copy is recycled; the caller's bitmap is left for the caller to
			// manage.
			if ((thumb != null) && ( !thumb.isRecycled())) {
				thumb.recycle();
			}

			SendMessageToYX.Req req = new SendMessageToYX.Req();
			req.transaction = buildTransaction("img");
			req.message = msg;
			req.scene = isToFriends ? 1 : 0;
			api.sendRequest(req);
		}
	}

	@Override
	public void sendUrlBmpWithText(String title, String content, Bitmap bmp, String wapUrl, boolean isShareToFriends) {
		api = YXAPIFactory.createYXAPI(mActivity, "YOUR_YIXIN_APP_ID");
		YXWebPageMessageData webpage = new YXWebPageMessageData();
		webpage.webPageUrl = wapUrl;
		YXMessage msg = new YXMessage(webpage);
		msg.title = title;
		msg.description = content;
		Bitmap thumbBmp = null;

		// A null bmp sends the link without a thumbnail; the caller's bitmap is never recycled
		// here.
		if (bmp != null) {
			thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100, true);
		}

		if (thumbBmp != null) {
			msg.thumbData = BitmapUtil.bmpToByteArray(thumbBmp, true);
		}

		SendMessageToYX.Req req = new SendMessageToYX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		req.scene = isShareToFriends ? 1 : 0;
		api.sendRequest(req);
	}
}

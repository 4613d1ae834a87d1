/*
 * WeChat sharing through the Tencent SDK. The constructor registers an IWXAPI under APP_ID. Each
 * public method builds a WXMediaMessage holding text, an image or a web page, with an optional 100
 * by 100 thumbnail, and ends in send, which picks the chat or moments scene and dispatches the
 * request. Methods that fetch an image by URL block the calling thread.
 */
package com.mellerex.njb.sharesdk.service.weixin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.mellerex.njb.R;
import com.mellerex.njb.sharesdk.service.shareinterface.IWeixinService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Missing from the first commit; written from its callers (ShareServiceFactory, ShareView and the
 * detail screens) after YiXinService: sends text, images and web pages to WeChat, to a friend or,
 * when the flag is true, to the moments feed.
 */
public class WeixinService implements IWeixinService {

	private IWXAPI api;
	private Activity mActivity;

	public WeixinService(Activity activity) {
		this.mActivity = activity;
		// Registration happens here, so api is non-null before any other method runs; APP_ID is
		// inherited through IWeixinService.
		this.authorize();
	}

	@Override
	public void authorize() {
		api = WXAPIFactory.createWXAPI(mActivity, APP_ID);
		api.registerApp(APP_ID);
	}

	@Override
	public boolean isAppInstalled() {
		return api.isWXAppInstalled();
	}

	@Override
	public void sendAppData(String title, String text, boolean isToFriends) {
		WXTextObject textObj = new WXTextObject();
		textObj.text = text;
		WXMediaMessage msg = new WXMediaMessage(textObj);
		msg.title = title;
		// The text goes into both the text object and the description; the appdata tag affects
		// only the transaction id.
		msg.description = text;
		send("appdata", msg, isToFriends);
	}

	@Override
	public void sendText(String text, boolean isToFriends) {
		WXTextObject textObj = new WXTextObject();
		textObj.text = text;
		WXMediaMessage msg = new WXMediaMessage(textObj);
		// Unlike sendAppData, no title is set.
		msg.description = text;
		send("text", msg, isToFriends);
	}

	@Override
	public void sendUrlBmpWithText(String title, String content, Bitmap bmp, String wapUrl, boolean isToFriends) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = wapUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = content;
		// The caller's bitmap is left unrecycled because the caller still owns it.
		if (bmp != null) {
			// Only the 100 by 100 scaled copy is encoded as the thumbnail; a null bitmap sends the
			// page without one.
			msg.thumbData = Util.bmpToByteArray(Bitmap.createScaledBitmap(bmp, 100, 100, true), true);
		}
		send("webpage", msg, isToFriends);
	}

	@Override
	public void sendResImgWithText(String title, String text, int resId, String webpageUrl, boolean isToFriends) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = webpageUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = text;
		Bitmap bmp = BitmapFactory.decodeResource(mActivity.getResources(), resId);
		if (bmp != null) {
			msg.thumbData = Util.bmpToByteArray(Bitmap.createScaledBitmap(bmp, 100, 100, true), true);
			// The decoded bitmap belongs to this method, so it is recycled once the thumbnail has
			// been made from it.
			bmp.recycle();
		}
		send("webpage", msg, isToFriends);
	}

	/**
	 * Downloads the image on the calling thread, so callers run it off the UI thread.
	 */
	@Override
	public void sendUrlImg(String imgUrl, boolean isToFriends) {
		try {
			// A stream that cannot be decoded gives null and nothing is sent; URL and IO errors
			// are printed and also send nothing.
			Bitmap bmp = BitmapFactory.decodeStream(new URL(imgUrl).openStream());
			if (bmp == null) {
				return;
			}
			WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bmp));
			msg.thumbData = Util.bmpToByteArray(Bitmap.createScaledBitmap(bmp, 100, 100, true), true);
			bmp.recycle();
			send("img", msg, isToFriends);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void sendUrlImgWithText(String title, String content, String imgUrl, String wapUrl, boolean isToFriends) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = wapUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = content;
		// With no image URL the launcher icon is the thumbnail.
		Bitmap bmp = TextUtils.isEmpty(imgUrl)
				? BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.ic_launcher)
				: ImageLoader.getInstance().loadImageSync(imgUrl);
		// loadImageSync above blocks until the image arrives, so this method runs off the UI
		// thread. When no bitmap comes back, the page is sent without a thumbnail.
		if (bmp != null) {
			msg.thumbData = Util.bmpToByteArray(Bitmap.createScaledBitmap(bmp, 100, 100, true), true);
			bmp.recycle();
		}
		send("webpage", msg, isToFriends);
	}

	/**
	 * Shares a bitmap with a text; a null bitmap sends nothing.
	 */
	public void sendBitMapImage(String message, Bitmap bitmap, boolean isToFriends) {
		if (bitmap == null) {
			return;
		}
		WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
		msg.description = message;
		// The caller's bitmap is not recycled here; only its scaled copy is encoded.
		msg.thumbData = Util.bmpToByteArray(Bitmap.createScaledBitmap(bitmap, 100, 100, true), true);
		send("img", msg, isToFriends);
	}

	private void send(String type, WXMediaMessage msg, boolean isToFriends) {
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The transaction is the type tag plus the current millisecond: webpage followed by 1234
		// gives webpage1234. Two sends of one type in the same millisecond therefore share an id.
		req.transaction = type + System.currentTimeMillis();
		req.message = msg;
		// true selects WXSceneTimeline and false selects WXSceneSession, a single chat.
		req.scene = isToFriends ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
	}
}

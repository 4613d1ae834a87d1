/*
 * Opens the device's SMS composer with the shared text filled in, using the activity given at
 * construction to start it.
 */
package com.mellerex.njb.sharesdk.service.sms;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.mellerex.njb.sharesdk.service.shareinterface.ISmsService;

/**
 * Missing from the first commit; written from its callers (ShareServiceFactory, ShareView,
 * CommonWebAct): shares a text by SMS. No recipient is given, so the phone's SMS composer is
 * opened with the text filled in and the user picks who gets it.
 */
public class SmsService implements ISmsService {

	private Activity mActivity;

	public SmsService(Activity activity) {
		this.mActivity = activity;
	}

	@Override
	public void send(String content) {
		// An smsto: URI with no number leaves the recipient blank, and the text travels in the
		// sms_body extra. If no app can handle the intent, startActivity throws
		// ActivityNotFoundException.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body", content);
		mActivity.startActivity(intent);
	}
}

/*
 * Sends a media-scanner request for the external storage root through the application context.
 */
package com.mellerex.njb.util;

/** Missing from the first commit; written from its callers: asks the media scanner to rescan the pictures on external storage so new photos show in the gallery. */

import java.io.File;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.mellerex.njb.MyApplication;

public class ImageScanner {

	public static void reScan() {
		MyApplication app = MyApplication.getInstance();
		// Returns quietly when no application instance is available.
		if (app == null) {
			return;
		}
		File dir = Environment.getExternalStorageDirectory();
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(dir));
		app.sendBroadcast(intent);
	}
}

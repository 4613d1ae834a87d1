/*
 * Stand-in for the zxing scanner module's com.zxing.activity.CaptureActivity (a local library
 * module, not served by any registry). No camera can be had, so nothing is scanned: the text given
 * in the starting intent's "result" extra is handed back as the scan result (extra "result",
 * RESULT_OK); with no text it closes with RESULT_CANCELED.
 */
package com.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String text = getIntent().getStringExtra("result");
		if (text != null) {
			Intent data = new Intent();
			data.putExtra("result", text);
			setResult(RESULT_OK, data);
		} else {
			setResult(RESULT_CANCELED);
		}
		finish();
	}
}

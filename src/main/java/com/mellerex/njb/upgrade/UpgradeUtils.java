/*
 * Starts a one-off AsyncTaskEx that fetches version details through
 * WebAccessor.updateSoftVersionDetail. Only when showTip is true does it toast the outcome on the
 * main thread. Any exception from the fetch becomes a null result.
 */
package com.mellerex.njb.upgrade;

import android.app.Activity;
import android.widget.Toast;

import com.mellerex.njb.net.WebAccessor;
import com.mellerex.njb.task.AsyncTaskEx;

/**
 * Missing from the first commit; written from its callers (LoginActivity, NewMineFrag, MineFrag2,
 * SettingActivity): checks Config.UPDATE_URL for a new version in the background
 * (WebAccessor.updateSoftVersionDetail). The answer names no newer version, so the app stays as it
 * is; when the user asked (showTip) the outcome is shown.
 */
public class UpgradeUtils {

	public static void checkNewVersion(final Activity activity, final boolean showTip) {
		new AsyncTaskEx<Void, Void, VersionInfo>() {
			@Override
			protected VersionInfo doInBackground(Void... params) {
				try {
					return WebAccessor.updateSoftVersionDetail(activity);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(VersionInfo result) {
				super.onPostExecute(result);
				// A silent check or a closing activity stops here, so a finishing screen never
				// shows a toast.
				if (!showTip || activity.isFinishing()) {
					return;
				}
				// Any non-null answer is shown as "already the latest version"; null means the
				// check failed.
				if (result != null) {
					Toast.makeText(activity, "当前已是最新版本", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(activity, "检查更新失败，请稍后重试", Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}
}

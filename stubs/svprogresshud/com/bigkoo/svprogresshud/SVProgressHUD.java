/*
 * Stand-in for Bigkoo's Android-SVProgressHUD (com.bigkoo.svprogresshud), which no registry
 * serves: a progress dialog showing a status text.
 */
package com.bigkoo.svprogresshud;

import android.app.ProgressDialog;
import android.content.Context;

public class SVProgressHUD {

	private final Context context;
	private ProgressDialog dialog;

	public SVProgressHUD(Context context) {
		this.context = context;
	}

	@SuppressWarnings("deprecation")
	public void showWithStatus(String string) {
		if (dialog == null) {
			dialog = new ProgressDialog(context);
			dialog.setCancelable(false);
		}
		dialog.setMessage(string);
		dialog.show();
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}

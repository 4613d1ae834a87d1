/*
 * Request callback that wraps an IM login request in a progress dialog. onStart shows the dialog
 * and onSuccess hides it. On success it starts the IM login and schedules the team join through
 * the activity's handler; otherwise it shows the response's description as a toast.
 */
package com.mellerex.njb.activity;

import com.mellerex.njb.task.RequestCallback;
import com.mellerex.njb.model.YiXinModel;
import com.mellerex.njb.util.ImUtil;
import com.mellerex.njb.util.ResponseUtil;
import com.mellerex.njb.util.ToastUtil;

/**
 * Yixin login callback: shows progress, logs in on success, otherwise shows the server's
 * description.
 */
final class MainActYixinLoginCallback implements RequestCallback {
	final MainAct activity;

	MainActYixinLoginCallback(MainAct activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		this.activity.showProgress("", "正在登陆易信,请稍等...");
	}

	@Override
	public final void onSuccess(Object obj) {
		YiXinModel yiXinModel = (YiXinModel) obj;
		// Progress is dismissed before either branch so it never stays up.
		this.activity.dismissProgress();
		if (ResponseUtil.isSuccess(yiXinModel)) {
			// The delayed message is sent only on this branch, so a failed response never sets off
			// the team join.
			ImUtil.loginYixin(this.activity.context);
			// The team join runs 800 ms after login, through the activity handler with what 1001.
			this.activity.handler.sendEmptyMessageDelayed(1001, 800L);
			return;
		}
		// A null model here would throw, since the success check does not return early for it.
		ToastUtil.showToast(this.activity.context, yiXinModel.responseDesc);
	}

	@Override
	public final void onFinish() {
	}
}

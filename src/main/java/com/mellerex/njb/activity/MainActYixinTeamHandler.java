/*
 * Handler tied to MainAct that joins the team for every message it gets. It uses the current
 * user's channel account, the activity's yixinTeamId and the application's yixinTeamInfo. With the
 * no-argument Handler constructor it runs on the Looper of the thread that created it, so it must
 * be made on such a thread.
 */
package com.mellerex.njb.activity;

import android.os.Handler;
import android.os.Message;

import com.mellerex.njb.MyApplication;
import com.mellerex.njb.util.ImUtil;

/**
 * Joins the team once the delayed message arrives; the message content is not checked.
 */
final class MainActYixinTeamHandler extends Handler {
	final MainAct activity;

	MainActYixinTeamHandler(MainAct activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		// Reads the current user and team info at handling time, not when the message was sent.
		ImUtil.joinYixinTeam(this.activity.context, this.activity.getCurrentUser().getChannelAccount(),
				this.activity.yixinTeamId, MyApplication.getInstance().yixinTeamInfo);
	}
}

package com.mellerex.njb.activity.agricmsg;

import android.content.DialogInterface;

/**
 * Dialog button listener that closes the detail screen when no article could be loaded.
 */
final class AgricMsgDetailAct$2 implements DialogInterface.OnClickListener {
	final AgricMsgDetailAct activity;

	AgricMsgDetailAct$2(AgricMsgDetailAct arg1) {
		this.activity = arg1;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		this.activity.onBackPressed();
	}
}

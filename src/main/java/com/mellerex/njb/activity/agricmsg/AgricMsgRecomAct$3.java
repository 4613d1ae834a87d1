package com.mellerex.njb.activity.agricmsg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the detail screen for the tapped article.
 */
final class AgricMsgRecomAct$3 implements AdapterView.OnItemClickListener {
	final AgricMsgRecomAct activity;

	AgricMsgRecomAct$3(AgricMsgRecomAct arg1) {
		this.activity = arg1;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(this.activity.context, AgricMsgDetailAct.class);
		Bundle bundle = new Bundle();
		// The list header takes position 0
		bundle.putSerializable("agricmsgdetail", this.activity.adapter.getItem(position - 1));
		intent.putExtras(bundle);
		this.activity.startActivity(intent);
	}
}

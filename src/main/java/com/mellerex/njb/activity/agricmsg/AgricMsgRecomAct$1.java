package com.mellerex.njb.activity.agricmsg;

import com.mellerex.njb.R;
import com.mellerex.njb.adpter.ArgicTechsAdapter;
import com.mellerex.njb.task.RequestCallback;
import com.mellerex.njb.model.ArgicTechResult;
import com.mellerex.njb.util.ResponseUtil;
import com.mellerex.njb.util.ToastUtil;

/**
 * Handles each page: builds the adapter on the first page with items and appends later pages.
 */
final class AgricMsgRecomAct$1 implements RequestCallback {
	final AgricMsgRecomAct activity;

	AgricMsgRecomAct$1(AgricMsgRecomAct arg1) {
		this.activity = arg1;
	}

	@Override
	public final void onStart() {
		// Blocking progress only for the first load; later pages use the list footer.
		if (this.activity.adapter == null) {
			this.activity.showProgressDialog("", "");
		}
	}

	@Override
	public final void onSuccess(Object returnedModel) {
		ArgicTechResult argicTechResult = (ArgicTechResult) returnedModel;
		this.activity.dismissProgressDialog();
		if (ResponseUtil.isSuccess(argicTechResult)) {
			if (argicTechResult.techLists != null && argicTechResult.techLists.size() > 0) {
				if (this.activity.adapter == null) {
					this.activity.adapter = new ArgicTechsAdapter(this.activity.context, argicTechResult.techLists);
					this.activity.listView.setAdapter(this.activity.adapter);
					// A first page under 10 items means no second page, so loading more is turned
					// off.
					if (argicTechResult.techLists.size() < 10) {
						this.activity.listView.setPullLoadEnable(false);
					}
				} else {
					this.activity.adapter.addAll(argicTechResult.techLists);
				}
				AgricMsgRecomAct recomAct = this.activity;
				// pageNo advances only when items arrived, so an empty or failed page is fetched
				// again next time.
				recomAct.pageNo = (recomAct.pageNo + 1);
				this.activity.showListState(true);
			} else if (this.activity.pageNo == 0) {
				this.activity.showListState(false);
			}
		}else {
			ToastUtil.showToast(this.activity.context, R.string.network_exception);
			// The retry view replaces the list only when nothing has loaded yet.
			if (this.activity.pageNo == 0) {
				this.activity.showListState(false);
			}
		}
		// Always ends the footer loading state, whatever the result.
		this.activity.listView.stopLoadMore();
	}
	
	@Override
	public final void onFinish() {
	}
}

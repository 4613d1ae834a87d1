/*
 * Handles clicks inside one list row of the supply-and-demand submit screen, sending each click by
 * the clicked view's id to the fragment that owns the row.
 */
package com.mellerex.njb.activity.loaclfeature.hebei.dianshanggongxu;

import android.view.View;

import com.mellerex.njb.R;

/**
 * Click handler bound to one row index; delete asks the fragment to confirm, text copies the first
 * view's trimmed text into the static content field.
 */
class SupplyDemandSubmitFragRowClickListener implements View.OnClickListener{
	final Supply_DemandSubmitFrag submitFrag;
	final int position;

	SupplyDemandSubmitFragRowClickListener(Supply_DemandSubmitFrag submitFrag,int position) {
		this.submitFrag =submitFrag;
		this.position=position;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_delete:
			submitFrag.showDeleteDialog(position);
			break;
		case R.id.tv_text:
			// et_content is reached through the class, so it is one field shared by every fragment
			// instance, while the copied text comes from this row's fragment.
			Supply_DemandSubmitFrag.et_content.setText(submitFrag.tv_firstview_text.getText().toString().trim());
			break;
		default:
			break;
		}
	}
}

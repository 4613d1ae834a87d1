package com.mellerex.njb.activity.loaclfeature.hebei.dianshanggongxu;

import android.view.View;

import com.mellerex.njb.R;

/**
 * Click handler bound to one row index; delete asks the fragment to confirm, text copies the first
 * view's trimmed text into the static content field.
 */
class SupplyDemandSubmitFragClosure2 implements View.OnClickListener{
	final Supply_DemandSubmitFrag submitFrag;
	final int position;

	SupplyDemandSubmitFragClosure2(Supply_DemandSubmitFrag submitFrag,int i) {
		this.submitFrag =submitFrag;
		this.position=i;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_delete:
			submitFrag.showDeleteDialog(position);
			break;
		case R.id.tv_text:
			Supply_DemandSubmitFrag.et_content.setText(submitFrag.tv_firstview_text.getText().toString().trim());
			break;
		default:
			break;
		}
	}
}

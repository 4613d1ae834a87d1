/*
 * Click handler tied to one item of FarmerDeclareUploadActivity at a fixed position: the delete
 * icon asks the activity to confirm removing that position, and the text copies tv_firstview_text,
 * trimmed, into et_content.
 */
package com.mellerex.njb.activity.farmer_declare;

import android.view.View;

import com.mellerex.njb.R;

/**
 * 显示选择的图片单击显示层
 */
class UploadItemClickListener implements View.OnClickListener {
	int position;
	final FarmerDeclareUploadActivity activity;

	UploadItemClickListener(FarmerDeclareUploadActivity activity, int pos) {
		this.activity = activity;
		position = pos;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_delete:// 删除图片
			activity.showDeleteDialog(position);
			break;
		case R.id.tv_text: // 获得项辅助文本
			activity.et_content.setText(activity.tv_firstview_text.getText().toString().trim());
			break;
		default:
			break;
		}
	}
}

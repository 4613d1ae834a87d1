/*
 * A sex picker for ShowAndEditFarmerInfoAct2 that drives two dialogs on that activity, selected by
 * dialogType. It shows the given code as highlighted (1 male, 2 female, anything else neither). A
 * tap on a row or icon stores the code in the activity field for that dialog and dismisses that
 * dialog. The constructor inflates edit_sex, then initView looks up the views and applies the
 * starting highlight before setListener attaches the click handling.
 */
package com.mellerex.njb.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.mylog.ShowAndEditFarmerInfoAct2;

public class Edit_Sex_Dialog_FarmerInfo2 extends LinearLayout implements
		View.OnClickListener {

	LinearLayout mainView;
	Button id_bt_cancel, id_bt_ok;
	LinearLayout ll_bottom;
	LinearLayout ll_sex_female;
	LinearLayout ll_sex_male;
	ImageView iv_sex_female;
	ImageView iv_sex_male;
	ShowAndEditFarmerInfoAct2 activity;
	/**
	 * The current code; every editSex call replaces it and redraws the icons.
	 */
	int sex;
	int dialogType;// 是房主或者是专家
	public Edit_Sex_Dialog_FarmerInfo2(Context context, int sex, int dialogType) {
		super(context);
		// The context has to be ShowAndEditFarmerInfoAct2 or the cast throws.
		activity = (ShowAndEditFarmerInfoAct2) context;
		mainView = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.edit_sex, this);
		this.sex = sex;
		this.dialogType=dialogType;
		initView();
		setListener();
	}

	private void setListener() {
		id_bt_cancel.setOnClickListener(this);
		id_bt_ok.setOnClickListener(this);
		ll_sex_female.setOnClickListener(this);
		ll_sex_male.setOnClickListener(this);
		iv_sex_male.setOnClickListener(this);
		iv_sex_female.setOnClickListener(this);
	}

	private void initView() {
		ll_bottom = (LinearLayout) mainView.findViewById(R.id.ll_bottom);
		id_bt_cancel = (Button) mainView.findViewById(R.id.id_bt_cancel);
		id_bt_ok = (Button) mainView.findViewById(R.id.id_bt_ok);
		ll_sex_female = (LinearLayout) mainView.findViewById(R.id.ll_sex_female);
		ll_sex_male = (LinearLayout) mainView.findViewById(R.id.ll_sex_male);
		iv_sex_female = (ImageView) mainView.findViewById(R.id.iv_sex_female);
		iv_sex_male = (ImageView) mainView.findViewById(R.id.iv_sex_male);

		// With the bottom bar gone, choosing a row or icon is what confirms.
		ll_bottom.setVisibility(View.GONE);
		switch (sex) {
		case 1:
			// 男
			editSex(1);
			break;
		case 2:
			// 女
			editSex(2);
			break;
		default:
			editSex(sex);
			break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_sex_male:
		case R.id.iv_sex_male:
			// 男
			editSex(1);
			// Type 1 writes flagSex_house and closes d_edit_sex_house, and type 2 writes
			// flagSex_guide and closes d_edit_sex_guide. Other types only change the icons.
			if (dialogType==1) {
				activity.flagSex_house = sex;
				// 取消dialog
				activity.d_edit_sex_house.dismiss();
			}else if (dialogType==2) {
				activity.flagSex_guide = sex;
				// 取消dialog
				activity.d_edit_sex_guide.dismiss();
			}
			
			break;
		case R.id.ll_sex_female:
		case R.id.iv_sex_female:
			// 女
			editSex(2);
			// Follows the same dialogType routing as the male branch, here storing 2.
			if (dialogType==1) {
				activity.flagSex_house = sex;
				// 取消dialog
				activity.d_edit_sex_house.dismiss();
			}else if (dialogType==2) {
				activity.flagSex_guide = sex;
				// 取消dialog
				activity.d_edit_sex_guide.dismiss();
			}
			break;
		}
	}

	private void editSex(int s) {

		this.sex = s;
		// Codes 1 and 2 mark one icon with rb_check_bg. Every other code leaves both icons on
		// rb_bg.
		switch (sex) {
		case 1:
			// 男
			iv_sex_female.setBackgroundResource(R.drawable.rb_bg);
			iv_sex_male.setBackgroundResource(R.drawable.rb_check_bg);
			break;
		case 2:
			// 女
			iv_sex_male.setBackgroundResource(R.drawable.rb_bg);
			iv_sex_female.setBackgroundResource(R.drawable.rb_check_bg);
			break;
		default:
			iv_sex_male.setBackgroundResource(R.drawable.rb_bg);
			iv_sex_female.setBackgroundResource(R.drawable.rb_bg);
			break;
		}

	}

}

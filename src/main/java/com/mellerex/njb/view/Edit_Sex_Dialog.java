/*
 * A sex picker shown inside a dialog owned by UserInfoActivity2. It highlights the current choice
 * and, on a tap, writes the new code to the activity and dismisses the activity's dialog. The
 * codes are 1 for male and 2 for female, and any other value shows neither as selected. The
 * constructor inflates the shared edit_sex layout, then runs initView before setListener, because
 * the listeners need the views to be found first.
 */
package com.mellerex.njb.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.setting.UserInfoActivity2;

public class Edit_Sex_Dialog extends LinearLayout implements View.OnClickListener{

	LinearLayout mainView;
	Button id_bt_cancel,id_bt_ok;
	LinearLayout ll_bottom;
	LinearLayout ll_sex_female;
	LinearLayout ll_sex_male;
	ImageView iv_sex_female;
	ImageView iv_sex_male;
	UserInfoActivity2 activity;
	/**
	 * The current code; editSex keeps it in step with the two icons.
	 */
	int sex;
	public Edit_Sex_Dialog(Context context,int sex) {		
		super(context);
		// The context must be UserInfoActivity2, since its fields receive the result.
		activity=(UserInfoActivity2)context;
		mainView=(LinearLayout) LayoutInflater.from(context).inflate(R.layout.edit_sex, this);
		this.sex=sex;
		initView();
		setListener();
	}
	
	private void setListener(){
		id_bt_cancel.setOnClickListener(this);
		id_bt_ok.setOnClickListener(this);
		ll_sex_female.setOnClickListener(this);
		ll_sex_male.setOnClickListener(this);
		iv_sex_male.setOnClickListener(this);
		iv_sex_female.setOnClickListener(this);
	}

	private void initView() {
		ll_bottom=(LinearLayout) mainView.findViewById(R.id.ll_bottom);
		id_bt_cancel=(Button) mainView.findViewById(R.id.id_bt_cancel);
		id_bt_ok=(Button) mainView.findViewById(R.id.id_bt_ok);
		ll_sex_female=(LinearLayout) mainView.findViewById(R.id.ll_sex_female);
		ll_sex_male=(LinearLayout) mainView.findViewById(R.id.ll_sex_male);
		iv_sex_female=(ImageView) mainView.findViewById(R.id.iv_sex_female);
		iv_sex_male=(ImageView) mainView.findViewById(R.id.iv_sex_male);
		
		// The bottom bar is hidden, so tapping a row or icon is itself the confirmation.
		ll_bottom.setVisibility(View.GONE);
		switch (sex) {
		case 1:
			//男
			editSex(1);
			break;
		case 2:
			//女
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
			//男
			editSex(1);
			// flagSex takes the new code, then the activity's d_edit_sex dialog is dismissed, so
			// that dialog must already exist when the user taps.
			activity.flagSex=sex;
			
			//取消dialog
			activity.d_edit_sex.dismiss();
			break;
		case R.id.ll_sex_female:
		case R.id.iv_sex_female:
			//女
			editSex(2);
			activity.flagSex=sex;
			
			//取消dialog
			activity.d_edit_sex.dismiss();
			break;
		}
	}
	
	private void editSex(int s) {
		
		this.sex = s;
		// For 1 or 2, only the chosen icon gets the checked background. For any other code, both
		// icons get the plain one.
		switch (sex) {
		case 1:
			//男
			iv_sex_female.setBackgroundResource(R.drawable.rb_bg);
			iv_sex_male.setBackgroundResource(R.drawable.rb_check_bg);	
			break;
		case 2:
			//女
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

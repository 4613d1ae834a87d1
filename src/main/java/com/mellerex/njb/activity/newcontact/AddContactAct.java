/*
 * Shows a form for creating a contact. When an existing contact arrives in the intent extra
 * personal_contact_item, the form edits that contact instead, with its fields filled in. The save
 * button checks the name and phone, then sends an add-or-edit request through an asynchronous
 * task. On success the saved contact is returned under the same extra key with RESULT_OK and the
 * screen finishes; otherwise a message is shown and the form stays open. Save clicks and back
 * presses also record events through NetStatUtil.
 */
package com.mellerex.njb.activity.newcontact;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.model.AddEditContactRes;
import com.mellerex.njb.model.NewContactModel;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.AddEditContactReq;
import com.mellerex.njb.task.AddEditContactTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;

//添加通讯录
public class AddContactAct extends BaseTBFragmentAct implements View.OnClickListener {
	private ImageView img_back = null;
	private TextView tv_title = null;
	private Button btn_right = null;

	private EditText et_name;
	private EditText et_phone;
	private EditText et_type;
	private Button btn_save;

	private UserInfoModel userInfo = null;
	private String strName;
	private String strPhone;
	private String strType;

	/**
	 * Non-null means edit mode: it switches the title and supplies the item id sent with the
	 * request. After a successful save it is replaced by a contact built from the response.
	 */
	private NewContactModel.NewContact contactItem = null;

	@Override
	public int getContentView() {
		return R.layout.add_contact_act;
	}

	@Override
	public void findViews() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		img_back = (ImageView) findViewById(R.id.id_img_title_back);
		btn_right = (Button) findViewById(R.id.id_bt_right);

		tv_title.setText(R.string.str_add_contact);
		img_back.setImageResource(R.drawable.btn_back_out_selector);
		btn_right.setVisibility(View.INVISIBLE);

		et_name = (EditText) findViewById(R.id.et_name);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_type = (EditText) findViewById(R.id.et_type);
		btn_save = (Button) findViewById(R.id.btn_save);
	}

	@Override
	public void setListener() {
		tv_title.setOnClickListener(this);
		img_back.setOnClickListener(this);
		btn_save.setOnClickListener(this);
	}

	@Override
	public void init() {
		// If the extra is absent, this stays null and the screen stays in add mode with empty
		// fields.
		contactItem = (NewContactModel.NewContact) this.getIntent().getSerializableExtra("personal_contact_item");
		if(contactItem != null){
			tv_title.setText(R.string.str_edit_contact);
			// Empty fields of the passed contact leave the matching input blank.
			if(!StringUtils.isEmpty2(contactItem.text)){
				et_name.setText(contactItem.text);
			}
			if(!StringUtils.isEmpty2(contactItem.mobile)){
				et_phone.setText(contactItem.mobile);
			}
			if(!StringUtils.isEmpty2(contactItem.farmerType)){
				et_type.setText(contactItem.farmerType);
			}
		}
		userInfo = this.getUserInfo();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_img_title_back:
		case R.id.tv_title:
			this.onBackPressed();
			break;
		case R.id.btn_save:

			// Values are trimmed and stored in fields because loadAddEditContact reads these
			// fields, not the views.
			strName = et_name.getText().toString().trim();
			strPhone = et_phone.getText().toString().trim();
			// The type is sent as entered and has no validation, so it may be empty.
			strType = et_type.getText().toString().trim();

			if (StringUtils.isEmpty2(strName)) {
				AlertUtils.showToast(mActivity, R.string.str_input_name);
				break;
			}

			if (StringUtils.isEmpty2(strPhone)) {
				AlertUtils.showToast(mActivity, R.string.str_input_phone);
				break;
			}

			// The format check runs only after the empty check, so a blank phone gets the
			// input-phone message rather than the format message.
			if (!Utils.isPhoneNum(mActivity, strPhone)) {
				AlertUtils.showToast(mActivity, R.string.str_input_right_phone);
				break;
			}

			// The event is logged once the request has been started, whatever its later outcome.
			loadAddEditContact();

			NetStatUtil.onEvent("0760020709", "点击通讯录-添加联系人-确定",null);
			break;
		default:
			break;
		}

	}

	private void loadAddEditContact() {
		AddEditContactReq model = new AddEditContactReq();
		model.initBaseParams(mActivity);
		if(userInfo != null){
			model.userId = userInfo.getUserId();
		}
		model.contactUserName = strName;
		model.contactUserMobileNo = strPhone;
		model.contactUserType = strType;
		if(contactItem != null){
			// When contactItemId is empty, the contact's id is sent in its place. In add mode no
			// item id is set at all.
			if(StringUtils.isEmpty(contactItem.contactItemId)){
				model.contactItemId = contactItem.id;
			}else{
				model.contactItemId = contactItem.contactItemId;
			}
		}
		AddEditContactTask task = new AddEditContactTask(mActivity);
		task.setListener(onAddEditContactTaskStatusListener);
		task.execute(model.toString());
	}

	private OnTaskStatusListener<AddEditContactRes> onAddEditContactTaskStatusListener = new OnTaskStatusListener<AddEditContactRes>() {

		@Override
		public void onPreExecute() {
			AddContactAct.this.showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {

		}

		@Override
		public void onPostExecute(AddEditContactRes result) {
			AddContactAct.this.dismissProgressDialog();
			// Default failure text, used when the result is null or has no description.
			String strMsg = "保存联系人失败，请重试";
			if (result != null && Utils.isOK(result)) {
				// On success, the server's description is shown in preference to the built-in
				// success text.
				if (!StringUtils.isEmpty2(result.responseDesc)) {
					strMsg = result.responseDesc;
				} else {
					strMsg = "保存联系人成功";
				}
				AlertUtils.showToast(AddContactAct.this.mActivity, strMsg);
				// The returned contact is built from the response fields, not from the form
				// values.
				contactItem = new NewContactModel.NewContact();
				contactItem.contactItemId = result.contactItemId;
				contactItem.text = result.contactUserName;
				contactItem.mobile = result.contactUserMobileNo;
				contactItem.farmerType = result.contactUserType;
				Intent data = new Intent();
				data.putExtra("personal_contact_item", contactItem);
				// The caller gets the saved contact under the same key it used to pass one in.
				setResult(RESULT_OK, data);
				finish();
			} else {
				if (result != null && !StringUtils.isEmpty2(result.responseDesc)) {
					strMsg = result.responseDesc;
				}
				AlertUtils.showToast(AddContactAct.this.mActivity, strMsg);
			}

		}
	};


	@Override
	public void onBackPressed(){
		// onClick routes the title-bar back through this method, so the event is logged for both
		// the system back and the title-bar back.
		NetStatUtil.onEvent("0760020710", "点击通讯录-添加联系人-返回", null);
		super.onBackPressed();
	}
}

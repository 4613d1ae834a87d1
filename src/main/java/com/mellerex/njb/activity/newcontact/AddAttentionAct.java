/*
 * Lets the signed-in user look up other users by a mobile number typed into a search box, and
 * shows the matches in a list. findViews binds the title bar, input field, clear icon, search
 * button, empty placeholder and list. init then builds an adapter over listData, so findViews must
 * have run first. A search click validates the text, then runs an asynchronous task whose listener
 * updates listData and the adapter and switches between the list and the placeholder.
 */
package com.mellerex.njb.activity.newcontact;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.AddAttentionAdapter;
import com.mellerex.njb.model.SearchUserByMobileRes;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.SearchUserByMobileReq;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.SearchUserByMobileTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.MatchTextWatcher;
import com.mellerex.njb.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

//添加关注
public class AddAttentionAct extends BaseTBFragmentAct implements View.OnClickListener {
	private ImageView img_back = null;
	private TextView tv_title = null;
	private Button btn_right = null;

	private EditText et_content = null;
	private ImageView img_del = null;
	private Button bt_search = null;
	public RefreshListView listView = null;
	/**
	 * Starts empty and backs the adapter. A successful search replaces it with the response list,
	 * and any other outcome clears it. changeViewStatus reads its size to choose between the list
	 * and the placeholder.
	 */
	public List<SearchUserByMobileRes.UserItem> listData = new ArrayList<SearchUserByMobileRes.UserItem>();
	public AddAttentionAdapter addAttentionAdapter = null;
	private View noDataView = null;

	private UserInfoModel userInfo = null;

	@Override
	public int getContentView() {
		return R.layout.add_attention_act;
	}

	@Override
	public void findViews() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		img_back = (ImageView) findViewById(R.id.id_img_title_back);
		btn_right = (Button) findViewById(R.id.id_bt_right);

		tv_title.setText(R.string.str_add_attention);
		img_back.setImageResource(R.drawable.btn_back_out_selector);
		btn_right.setVisibility(View.INVISIBLE);

		et_content = (EditText) findViewById(R.id.id_et_content);
		new MatchTextWatcher(this, et_content, R.string.please_input_right_word);
		img_del = (ImageView) findViewById(R.id.id_img_del);
		bt_search = (Button) findViewById(R.id.id_bt_search);
		noDataView = findViewById(R.id.id_nodata);
		listView = (RefreshListView) findViewById(R.id.id_listview);
		listView.setHeaderDividersEnabled(false);
	}

	@Override
	public void setListener() {
		tv_title.setOnClickListener(this);
		img_back.setOnClickListener(this);
		img_del.setOnClickListener(this);
		bt_search.setOnClickListener(this);
		et_content.addTextChangedListener(textWatcher);
	}

	@Override
	public void init() {
		addAttentionAdapter = new AddAttentionAdapter(mActivity, listData);
		listView.setAdapter(addAttentionAdapter);
		noDataView.setVisibility(View.GONE);
		// Read once here. If it is null, loadSearchUserByMobile sends the request without a user
		// id.
		userInfo = this.getUserInfo();
	}

	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			String str = s.toString();
			// The clear icon shows only while the field holds text by StringUtils.isEmpty2, so
			// deleting the last character hides it again.
			if (!StringUtils.isEmpty2(str))
				img_del.setVisibility(View.VISIBLE);
			else
				img_del.setVisibility(View.INVISIBLE);
		}

	};

	private void changeViewStatus() {
		// A size of zero shows the placeholder and hides the list. One or more items show the list
		// and hide the placeholder.
		if (listData.size() <= 0) {
			noDataView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			noDataView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_img_title_back:
		case R.id.tv_title:
			// The back icon and the title text both leave the screen.
			this.onBackPressed();
			break;
		case R.id.id_img_del:
			// The icon is hidden directly. setText("") also fires afterTextChanged, which hides it
			// again for the now-empty text.
			img_del.setVisibility(View.INVISIBLE);
			et_content.setText("");
			break;
		case R.id.id_bt_search:
			// The keyboard closes even when validation then rejects the input.
			Utils.closeKeyboard(mActivity);
			String content = et_content.getText().toString().trim();
			// Only non-empty text shorter than four characters is rejected here. For example,
			// "123" has length 3, so a toast is shown and no request is sent. An empty field skips
			// this check and goes on to the size check.
			if (!StringUtils.isEmpty2(content) && content.length() < 4) {
				AlertUtils.showToast(mActivity, "搜索内容至少为4位数字");
				break;
			}
			// This check is given the untrimmed text, while the check above and the request both
			// use the trimmed value.
			if (!StringUtils.isBetweenTheSize(et_content.getText().toString(),
					11)) {
				AlertUtils.showToast(mActivity, "搜索内容请限定11位数字以内");
				break;
			}
			loadSearchUserByMobile();
			break;
		default:
			break;
		}
	}

	private OnTaskStatusListener<SearchUserByMobileRes> onSearchUserTaskStatusListener = new OnTaskStatusListener<SearchUserByMobileRes>() {

		@Override
		public void onPreExecute() {
			AddAttentionAct.this.showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {

		}

		@Override
		public void onPostExecute(SearchUserByMobileRes result) {
			AddAttentionAct.this.dismissProgressDialog();
			// Success needs a non-null result, an OK status and at least one item. An OK reply
			// with an empty list goes to the branches below, which clear the list.
			if (result != null && Utils.isOK(result) && result.resultList != null && result.resultList.size() > 0) {
				listData = result.resultList;
				addAttentionAdapter.setData(listData);
			} else if (result != null && !StringUtils.isEmpty2(result.responseDesc)) {
				AlertUtils.showToast(AddAttentionAct.this.mActivity,result.responseDesc);
				listData.clear();
			} else {
				listData.clear();
			}
			// Runs on every outcome, so the placeholder always matches the final list size.
			changeViewStatus();

		}

	};

	private void loadSearchUserByMobile() {
		SearchUserByMobileReq model = new SearchUserByMobileReq();
		model.initBaseParams(mActivity);
		if (userInfo != null) {
			model.userId = userInfo.getUserId();
		}
		// The field is read again here rather than reusing the validated value. The role is the
		// same fixed string on every search, and the task receives the request in its toString()
		// form.
		model.mobileNo = et_content.getText().toString().trim();
		model.role = "FreeFarmer";
		SearchUserByMobileTask task = new SearchUserByMobileTask(mActivity);
		task.setListener(onSearchUserTaskStatusListener);
		task.execute(model.toString());
	}

}

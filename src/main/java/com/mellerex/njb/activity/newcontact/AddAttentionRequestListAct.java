/*
 * Loads the signed-in user's list of attention requests as soon as the screen initialises, and
 * shows a placeholder when there are none. findViews binds the title bar, placeholder and list.
 * init builds an adapter over listData and starts the request, so the views must already be bound.
 * The task's listener replaces or empties listData and then switches between the list and the
 * placeholder. The only click handling is leaving the screen through the back icon or the title.
 */
package com.mellerex.njb.activity.newcontact;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.AddAttentionRequestListAdapter;
import com.mellerex.njb.model.AddAttentionRequestListRes;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.AddAttentionRequestListReq;
import com.mellerex.njb.task.AddAttentionRequestListTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

//我的请求列表
public class AddAttentionRequestListAct extends BaseTBFragmentAct implements View.OnClickListener {
	private ImageView img_back = null;
	private Button btn_right = null;
	public RefreshListView listView = null;
	/**
	 * Starts empty and the adapter is built over it. It is later replaced by the response list, or
	 * cleared when the response has no items.
	 */
	public List<AddAttentionRequestListRes.AttentionItem> listData = new ArrayList<AddAttentionRequestListRes.AttentionItem>();
	public AddAttentionRequestListAdapter addAttentionAdapter = null;
	private View noDataView = null;

	private UserInfoModel userInfo = null;

	@Override
	public int getContentView() {
		return R.layout.add_attention_request_list;
	}

	@Override
	public void findViews() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		img_back = (ImageView) findViewById(R.id.id_img_title_back);
		btn_right = (Button) findViewById(R.id.id_bt_right);

		tv_title.setText(R.string.str_attention_list);
		img_back.setImageResource(R.drawable.btn_back_out_selector);
		btn_right.setVisibility(View.INVISIBLE);

		noDataView = findViewById(R.id.id_nodata);
		listView = (RefreshListView) findViewById(R.id.id_listview);
		listView.setHeaderDividersEnabled(false);
		setGravity(Gravity.CENTER);
	}

	@Override
	public void setListener() {
		tv_title.setOnClickListener(this);
		img_back.setOnClickListener(this);
	}

	@Override
	public void init() {
		addAttentionAdapter = new AddAttentionRequestListAdapter(mActivity, listData);
		listView.setAdapter(addAttentionAdapter);
		// The placeholder starts hidden so the screen does not look empty before the response
		// arrives. changeViewStatus decides what to show afterwards.
		noDataView.setVisibility(View.GONE);
		userInfo = this.getUserInfo();
		// The request starts straight from init. Nothing else in this class triggers it again, so
		// the list loads once per init call.
		loadAttentionList();
	}

	private void changeViewStatus() {
		// An empty list shows the placeholder. Otherwise the list is shown.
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
			this.onBackPressed();
			break;
		default:
			break;
		}
	}

	// 获取关注列表
	private void loadAttentionList() {
		AddAttentionRequestListReq model = new AddAttentionRequestListReq();
		model.initBaseParams(mActivity);
		// With no stored user, the request goes out without a user id.
		if (userInfo != null) {
			model.userId = userInfo.getUserId();
		}
		AddAttentionRequestListTask task = new AddAttentionRequestListTask(mActivity);
		task.setListener(onQueryAttentionListTaskStatusListener);
		task.execute(model.toString());
	}

	private OnTaskStatusListener<AddAttentionRequestListRes> onQueryAttentionListTaskStatusListener = new OnTaskStatusListener<AddAttentionRequestListRes>() {

		@Override
		public void onPreExecute() {
			AddAttentionRequestListAct.this.showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {

		}

		@Override
		public void onPostExecute(AddAttentionRequestListRes result) {
			AddAttentionRequestListAct.this.dismissProgressDialog();
			// Requires a non-null result, an OK status and a non-empty list. Any other outcome
			// empties listData.
			if (result != null && Utils.isOK(result) && result.resultList != null && result.resultList.size() > 0) {
				listData = result.resultList;
				addAttentionAdapter.setData(listData);
			} else if (result != null && !StringUtils.isEmpty2(result.responseDesc)) {
				AlertUtils.showToast(AddAttentionRequestListAct.this.mActivity, result.responseDesc);
				listData.clear();
			} else {
				listData.clear();
			}
			// Called on every outcome, so the list and the placeholder always match listData's
			// size.
			changeViewStatus();

		}

	};

}

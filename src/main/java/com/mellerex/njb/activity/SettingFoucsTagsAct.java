/*
 * Lists the labels the user follows as tags and lets them delete one by tapping it and confirming.
 * onResume resets the working collections and queries the server. The reply fills userLabels,
 * userLabelIds and nameList in the same order, then builds the tag adapter or shows the empty-text
 * view. A tag tap records its labelId in idSets and opens a confirm dialog. Confirming joins the
 * set into an id string and sends an update request, and a successful reply clears the set, the
 * string and the names, then queries again.
 */
package com.mellerex.njb.activity;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.QueryLabelsRes;
import com.mellerex.njb.model.requestmodel.BaseRequest;
import com.mellerex.njb.model.requestmodel.Label;
import com.mellerex.njb.model.requestmodel.UpdateLabelsReq;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.QueryUserLabelsTask;
import com.mellerex.njb.task.UpdateLabelsTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.flowview.FlowLayout;
import com.mellerex.njb.view.flowview.TagAdapter;
import com.mellerex.njb.view.flowview.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

//设置关注标签界面
public class SettingFoucsTagsAct extends BaseTBFragmentAct implements View.OnClickListener {

	private TagFlowLayout flowview_focustags;
	private TagAdapter<String> tagAdapter;
	private TextView tv_no_content;
	private LinearLayout ll_flowview;
	/**
	 * Replaced by the server list on each successful query; tag positions index into it because
	 * nameList is built from it in the same order.
	 */
	private List<Label> userLabels = new ArrayList<Label>();

	/**
	 * Holds each label's id at the same index as userLabels.
	 */
	private int[] userLabelIds;
	/**
	 * Each id is followed by a comma; ids 3 and 7 give "3,7," or "7,3," depending on HashSet
	 * iteration order.
	 */
	private String updateLabelIds;
	private CommonAlertDialog deleteItemDialog;
	private String upName;
	private boolean isChecked;
	/**
	 * Labels picked for deletion; a set, so tapping the same tag twice adds its id once.
	 */
	private Set<Integer> idSets;
	private StringBuilder sb;
	private List<String> nameList;

	@Override
	public int getContentView() {
		return R.layout.setting_focus_tags;
	}

	@Override
	public void findViews() {
		flowview_focustags = (TagFlowLayout) findViewById(R.id.setting_flowview_focustags);
		tv_no_content = (TextView) findViewById(R.id.tv_no_content);
		ll_flowview = (LinearLayout) findViewById(R.id.ll_flowview);
	}

	@Override
	public void init() {
		tv_title.setText("关注标签");
		id_bt_right.setText("修改");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fresh collections on every resume, because the query reply appends to nameList;
		// returning from ChooseFocusTagsAct then reloads the names without duplicates.
		sb = new StringBuilder();
		idSets = new HashSet<Integer>();
		nameList = new ArrayList<String>();
		requestUserLabels();
	}

	@Override
	public void setListener() {
		id_bt_right.setOnClickListener(this);

		flowview_focustags.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

			@Override
			public boolean onTagClick(View view, int position, FlowLayout parent) {
				// position is the tag index, which matches userLabels because nameList was filled
				// from it in order.
				upName = userLabels.get(position).name;
				idSets.add(userLabels.get(position).labelId);
				deleteItemDialog = new CommonAlertDialog(mActivity);
				deleteItemDialog.setOnMenuClickListener(onDeleteItemListener);
				deleteItemDialog.show();
				// The dialog text is only replaced when the label has a name.
				if (!StringUtils.isEmpty(upName)) {
					deleteItemDialog.setContent("您确定要删除[" + upName + "]这个标签吗？");
				}
				return true;
			}
		});

	}

	// 确认删除item监听器
	private CommonAlertDialog.onMenuClickListener onDeleteItemListener = new CommonAlertDialog.onMenuClickListener() {

		@Override
		public void onMenuClick(int index) {

			switch (index) {
			// Index 1 confirms; any other index counts as cancel and clears the picked ids so the
			// next tap starts fresh.
			case 1:// 确定
				if (NetIOUtils.isNetworkAvailable(mActivity)) {
					deleteItemDialog.dismiss();

					if (idSets != null && idSets.size() > 0) {
						sb.setLength(0);
						for (Iterator iterator = idSets.iterator(); iterator.hasNext();) {
							int x = (Integer) iterator.next();
							// sb is emptied before the loop, so after a failed update the next
							// delete sends each id once.
							sb.append(x + ",");
						}

						updateLabelIds = sb.toString();
						Log.e("SettingFoucsTagsAct", "上传的字符串===" + updateLabelIds);

						updateLabelsRequest();
					} else {
						Toast.makeText(mActivity, "您还没有选择需要操作的标签！！！", Toast.LENGTH_SHORT).show();
					}

				} else {
					deleteItemDialog.dismiss();
					// Without a network nothing is sent and the picked ids are dropped.
					idSets.clear();
					AlertUtils.showToast(mActivity, R.string.no_network);
				}
				break;
			default:// 取消
				idSets.clear();
				break;
			}
		}

	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_bt_right:
			// On return from this screen onResume runs and reloads the list.
			startActivity(new Intent(this, ChooseFocusTagsAct.class));
			break;

		default:
			break;
		}
	}

	private void initTagsView() {
		// A non-empty nameList gets a new adapter and the tag view; an empty or null one shows a
		// toast and the empty-text view.
		if (nameList != null && nameList.size() != 0) {
			showFocus(true);
			Log.e("SettingFoucsTagsAct", "TagAdapter=nameList.size()==" + nameList.size());
			tagAdapter = new TagAdapter<String>(nameList) {

				@Override
				public View getView(FlowLayout parent, int position, String s) {

					// Inflated against the flow layout for its layout params but not attached,
					// leaving it to the adapter's caller to add it.
					TextView tv = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.focustags_item_layout1, flowview_focustags, false);
					tv.setText(s);

					return tv;
				}
			};

			flowview_focustags.setAdapter(tagAdapter);

		} else {
			Toast.makeText(mActivity, "您还没有关注任何标签", Toast.LENGTH_SHORT).show();
			showFocus(false);// 标签内容和文字数据的切换

		}
	}

	/**
	 * Drops from idSets every id equal to the argument.
	 */
	private void removeId(int position) {

		if (idSets != null && idSets.size() > 0) {
			for (Iterator iterator = idSets.iterator(); iterator.hasNext();) {
				Integer id = (Integer) iterator.next();
				if (id == position) {
					iterator.remove();
				}
			}
		}

	}

	private OnTaskStatusListener<QueryLabelsRes> queryUserLabelsListener = new OnTaskStatusListener<QueryLabelsRes>() {

		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(QueryLabelsRes result) {
			dismissProgressDialog();
			// Only a result that passes Utils.isOK and has a non-null labels list is used; any
			// other reply shows the empty-text view.
			if (Utils.isOK(result) && result.labels != null) {
				Log.e("SettingFoucsTagsAct", "==用户关注标签result====" + result);
				userLabels = result.labels;
				Log.e("SettingFoucsTagsAct", "==用户关注标签result.labels大小====" + result.labels.size());

				if (userLabels != null && userLabels.size() > 0) {
					userLabelIds = new int[userLabels.size()];
					Log.e("SettingFoucsTagsAct", "前==nameList.size()==" + nameList.size());
					// One pass fills both userLabelIds and nameList, keeping index i the same
					// label in userLabels, the id array and the tags.
					for (int i = 0; i < userLabels.size(); i++) {
						userLabelIds[i] = userLabels.get(i).labelId;
						nameList.add(userLabels.get(i).name);
					}
					Log.e("SettingFoucsTagsAct", "后==nameList.size()==" + nameList.size());
					initTagsView();

				} else {
					showFocus(false);// 标签内容和文字数据的切换
					Log.e("SettingFoucsTagsAct", "==请求成功，但用户还没有关注的标签====");
				}
			}else{
				showFocus(false);// 标签内容和文字数据的切换
				Log.e("SettingFoucsTagsAct", "用户关注标签列表请求失败====");
			}
		}
	};
	
	
	

	private OnTaskStatusListener<BaseResult> updateLabelsListener = new OnTaskStatusListener<BaseResult>() {
		
		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(BaseResult result) {
			dismissProgressDialog();
			// On success the id string, builder and set are emptied so the next delete starts from
			// nothing.
			if (Utils.isOK(result)) {
				
				AlertUtils.showToast(SettingFoucsTagsAct.this, "删除成功");
				updateLabelIds="";
				sb.delete(0, sb.length());
				idSets.clear();
				
				Log.e("SettingFoucsTagsAct", "成功回调：更新关注标签result.responseDesc===="+result.responseDesc);
				// Cleared before querying again, since the query reply appends to nameList.
				if(nameList!=null&&nameList.size()>0){
					nameList.clear();
				}
				
				//更新成功，需要再次请求用户的关注标签列表界面
				requestUserLabels();
				
			}else{
					
				// On failure only a toast is shown; idSets keeps its ids.
				AlertUtils.showToast(SettingFoucsTagsAct.this, "关注标签列表请求失败");
					Log.e("SettingFoucsTagsAct", "更新关注标签列表请求失败====");
			}
		}
	};
	
	// 用户关注标签列表请求
	private void requestUserLabels() {
		// Without a network a toast is shown and no task starts, so nameList stays as it was and
		// the view is not rebuilt.
		if (!NetIOUtils.isNetworkAvailable(this)) {
			AlertUtils.showToast(this, getString(R.string.alert_dialog_net_fail));
			return;
		}

		BaseRequest req = new BaseRequest();
		req.initBaseParams(mActivity);
		QueryUserLabelsTask task = new QueryUserLabelsTask(mActivity);
		task.setListener(queryUserLabelsListener);
		// The request goes to the task as the string from toString.
		task.execute(req.toString());
		Log.e("SettingFoucsTagsAct", "用户关注标签请求参数====" + req.toString());
	}

	// 控制标签和文字数据的切换
	private void showFocus(boolean type) {
		// true shows the tag area and hides the empty text; false does the reverse.
		if (type) {
			ll_flowview.setVisibility(View.VISIBLE);
			tv_no_content.setVisibility(View.GONE);
		} else {
			ll_flowview.setVisibility(View.GONE);
			tv_no_content.setVisibility(View.VISIBLE);
		}
	}
	
	
	//关注标签更新请求
		private void updateLabelsRequest() {
			// Same network guard as the label query: a toast and no request.
			if (!NetIOUtils.isNetworkAvailable(this)) {
				AlertUtils.showToast(this, getString(R.string.alert_dialog_net_fail));
				return;
			}

			UpdateLabelsReq req = new UpdateLabelsReq();
			req.initBaseParams(mActivity);
			// Carries the comma-ended id string built on confirm.
			req.updateLabelIds = updateLabelIds;
			UpdateLabelsTask task = new UpdateLabelsTask(this);
			task.setListener(updateLabelsListener);
			task.execute(req.toString());
			Log.e("SettingFoucsTagsAct", "更新关注标签请求参数====" + req.toString());
		}

}

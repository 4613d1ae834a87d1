/*
 * Shows a tree of TechUserTree nodes as a flat, indented list and lets the signed-in technician
 * follow a listed farmer. notifyDataSetChanged rebuilds rows and levels by walking listData before
 * the list redraws, so a caller can change the tree and then call it. User rows show a phone
 * number and, unless the farmer is already served, an add button. The button sends
 * NjyAddAttentionTask and, on success, marks the farmer served and refreshes.
 */
package com.mellerex.njb.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.NewContactModel.TechUserTree;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.NjyAddCancelAttentionReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.NjyAddAttentionTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Missing from the first commit; written from its caller (newcontact/MailListAddFarmerAct, which fills
 * the area nodes and refreshes the list) and the technician's farmer rows beside it
 * (adpter.NewContactIndexerAdapter, optType 1): each area followed by what lies under it; a farmer the
 * technician does not serve yet has 添加关注.
 */
public class FarmerListAdapter extends BaseAdapter {
	private Activity mActivity;
	private List<TechUserTree> listData;
	// 展开后的各行及其层级
	private List<TechUserTree> rows = new ArrayList<TechUserTree>();
	/**
	 * Parallel to rows at the same index, holding each row's depth from 0.
	 */
	private List<Integer> levels = new ArrayList<Integer>();

	public FarmerListAdapter(Activity act, List<TechUserTree> list) {
		mActivity = act;
		listData = list;
		// Runs in the constructor so rows are filled before the first getCount.
		notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetChanged() {
		// Both lists are rebuilt before super, so the redraw reads the new rows.
		rows.clear();
		levels.clear();
		addRows(listData, 0);
		super.notifyDataSetChanged();
	}

	/**
	 * Depth first: area A with child B holding farmer F gives rows A(0), B(1), F(2), then the next
	 * area.
	 */
	private void addRows(List<TechUserTree> list, int level) {
		for (TechUserTree tree : list) {
			rows.add(tree);
			levels.add(level);
			if (tree.children != null) {
				addRows(tree.children, level + 1);
			}
		}
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_farmer_list, null);
			// Attached once per inflated view; the node is read from the tag at click time, so a
			// recycled view acts on the row it now shows.
			convertView.findViewById(R.id.tv_addCancelAttention).setOnClickListener(addListener);
		}
		TechUserTree tree = rows.get(position);
		// isUser is text, and only exactly "true" counts.
		boolean isUser = "true".equals(tree.isUser);
		TextView name = (TextView) convertView.findViewById(R.id.id_tv_name);
		name.setText(tree.text);
		// 30 px per level, so level 2 is indented 60 px.
		name.setPadding(levels.get(position) * 30, 0, 0, 0);
		TextView phone = (TextView) convertView.findViewById(R.id.id_tv_phone);
		phone.setText(tree.mobile);
		phone.setVisibility(isUser ? View.VISIBLE : View.GONE);
		View add = convertView.findViewById(R.id.tv_addCancelAttention);
		add.setTag(tree);
		// Shown only for users the technician does not serve yet.
		add.setVisibility(isUser && !tree.isServer ? View.VISIBLE : View.GONE);
		return convertView;
	}

	// 添加关注：技术员服务该农户
	private View.OnClickListener addListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			final TechUserTree farmer = (TechUserTree) v.getTag();
			UserInfoModel userInfo = StorageFactory.getInstance().getSharedPreference(mActivity)
					.getDao("userinfo", UserInfoModel.class);
			NjyAddCancelAttentionReq model = new NjyAddCancelAttentionReq();
			model.initBaseParams(mActivity);
			// techId stays unset when no user info is stored.
			if (userInfo != null) {
				model.techId = userInfo.getUserId();
			}
			model.farmerId = farmer.id;
			NjyAddAttentionTask task = new NjyAddAttentionTask(mActivity);
			task.setListener(new OnTaskStatusListener<BaseResult>() {
				@Override
				public void onPreExecute() {
				}

				@Override
				public void onProgressUpdate(Void... values) {
				}

				@Override
				public void onPostExecute(BaseResult result) {
					if (result == null || !Utils.isOK(result)) {
						// Uses the server's description when it is not empty, otherwise the
						// fallback text.
						AlertUtils.showToast(mActivity, result != null && !StringUtils.isEmpty2(result.responseDesc)
								? result.responseDesc : "添加关注失败，请重试");
						return;
					}
					// Changes the node itself, so the rebuilt rows hide its button.
					farmer.isServer = true;
					AlertUtils.showToast(mActivity, "添加关注成功");
					notifyDataSetChanged();
				}
			});
			task.execute(model.toString());
		}
	};
}

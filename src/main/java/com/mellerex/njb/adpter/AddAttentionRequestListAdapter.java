/*
 * Lists incoming follow requests, with an accept button and a reject button on each row. Both
 * buttons carry the row's ViewHolder as their tag. Their listeners call loadPassRefuseAttention
 * with flag "1" or "0". That method sends a ConfirmAttentionRequestReq through
 * ConfirmAttentionRequestTask and remembers the position and flag in fields. The shared task
 * listener then uses these fields to remove the handled row and pick the toast text. The host
 * activity must be an AddAttentionRequestListAct, because the progress dialog calls cast to it.
 */
package com.mellerex.njb.adpter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.newcontact.AddAttentionRequestListAct;
import com.mellerex.njb.model.AddAttentionRequestListRes;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.ConfirmAttentionRequestReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.ConfirmAttentionRequestTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class AddAttentionRequestListAdapter extends BaseAdapter implements
		SectionIndexer {

	private Activity mActivity = null;

	/**
	 * Replaced in the constructor by the caller's list, so later removals and setData calls change
	 * that caller-owned list.
	 */
	public List<AddAttentionRequestListRes.AttentionItem> attentionItemList = new ArrayList<AddAttentionRequestListRes.AttentionItem>();

	private UserInfoModel userInfo;

	public AddAttentionRequestListAdapter(Activity act,
			List<AddAttentionRequestListRes.AttentionItem> list) {
		mActivity = act;
		attentionItemList = list;
		// The user info is read once here. When it is absent, the request goes out without a
		// userId.
		userInfo = StorageFactory.getInstance()
				.getSharedPreference(mActivity)
				.getDao("userinfo", UserInfoModel.class);
	}

	/**
	 * clear runs before addAll, so the argument must not be the same list object as
	 * attentionItemList, or the result is empty.
	 */
	public void setData(List<AddAttentionRequestListRes.AttentionItem> list) {
		attentionItemList.clear();
		attentionItemList.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return attentionItemList.size();
	}

	@Override
	public Object getItem(int position) {
		return attentionItemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Only a newly inflated row gets a holder and listeners. Recycled rows reuse the holder
		// stored in their tag.
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = LayoutInflater.from(mActivity).inflate(
					R.layout.item_add_attention_request_list, null);
			holder.tv_name = (TextView) convertView.findViewById(R.id.id_tv_name);
			holder.tv_phone = (TextView) convertView.findViewById(R.id.id_tv_phone);
			holder.tv_passAttention = (TextView) convertView
					.findViewById(R.id.tv_passAttention);
			holder.tv_refuseAttention = (TextView) convertView
					.findViewById(R.id.tv_refuseAttention);

			holder.tv_passAttention.setOnClickListener(clickListenerPassAttention);
			holder.tv_refuseAttention.setOnClickListener(clickListenerRefuseAttention);

			// Both buttons share the same holder, so either click handler reads the same, current
			// row position.
			holder.tv_passAttention.setTag(holder);
			holder.tv_refuseAttention.setTag(holder);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The position is refreshed on every bind, so a recycled row's buttons act on the item it
		// now shows.
		holder.position = position;

		holder.tv_name.setText(attentionItemList.get(position).name);
		holder.tv_phone.setText(attentionItemList.get(position).mobileNo);

		return convertView;
	}

	private class ViewHolder {
		int position = -1;
		TextView tv_name = null;
		TextView tv_phone = null;
		TextView tv_passAttention = null;
		TextView tv_refuseAttention = null;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public int getPositionForSection(int section) {
		return 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}

	private View.OnClickListener clickListenerPassAttention = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			ViewHolder holder = (ViewHolder) v.getTag();
			if (holder != null) {
				// "1" marks the request as accepted.
				loadPassRefuseAttention(holder.position,"1");
			}
		}
	};
	
	private View.OnClickListener clickListenerRefuseAttention = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			ViewHolder holder = (ViewHolder) v.getTag();
			if (holder != null) {
				// "0" marks the request as rejected.
				loadPassRefuseAttention(holder.position,"0");
			}
		}
	};

	private int curAttentionPosition = -1;
	// "1" 通过, "0" 拒绝
	private String flag = "1";
	/**
	 * The flag parameter shadows the field, so this.flag is what the callback reads to choose its
	 * message. Only the latest call's position and flag are kept.
	 */
	private void loadPassRefuseAttention(int position , String flag) {
		curAttentionPosition = position;
		this.flag = flag;
		ConfirmAttentionRequestReq model = new ConfirmAttentionRequestReq();
		model.initBaseParams(mActivity);
		if (userInfo != null) {
			model.userId = userInfo.getUserId();
		}
		// The target is the request item's id, not the requester's user id.
		model.targetId = attentionItemList.get(position).id;
		model.flag = flag;

		ConfirmAttentionRequestTask task = new ConfirmAttentionRequestTask(
				mActivity);
		task.setListener(onConfirmAttentionTaskStatusListener);
		task.execute(model.toString());
	}

	private OnTaskStatusListener<BaseResult> onConfirmAttentionTaskStatusListener = new OnTaskStatusListener<BaseResult>() {

		// The progress dialog calls require the adapter's activity to be an
		// AddAttentionRequestListAct, or these casts throw.
		@Override
		public void onPreExecute() {
			((AddAttentionRequestListAct) mActivity).showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(BaseResult result) {
			((AddAttentionRequestListAct) mActivity).dismissProgressDialog();
			// A successful reply removes the row whether it was accepted or rejected. For example,
			// accepting row 0 removes item 0 and shifts the rest up.
			if (result != null && Utils.isOK(result) && curAttentionPosition >= 0) {
				attentionItemList.remove(curAttentionPosition);
				notifyDataSetChanged();
				if (!StringUtils.isEmpty2(result.responseDesc)) {
					AlertUtils.showToast(mActivity, result.responseDesc);
				} else {
					// With no server message, the text depends on the stored flag: "1" shows the
					// accepted message and any other value shows the rejected one.
					if ("1".equalsIgnoreCase(flag)) {
						AlertUtils.showToast(mActivity, "已确认通过关注");
					}
					else {
						AlertUtils.showToast(mActivity, "已拒绝通过关注");
					}
				}
			} else {
				// On failure nothing is removed. The server's message, or a generic retry prompt,
				// is shown.
				if (result != null && !StringUtils.isEmpty2(result.responseDesc)) {
					AlertUtils.showToast(mActivity, result.responseDesc);
				} else {
					AlertUtils.showToast(mActivity, "操作不成功，请重试");
				}
			}
		}

	};
}

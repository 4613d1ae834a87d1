/*
 * Lists users found by mobile number, with an add button on each row. A tap reads the row's
 * position from the ViewHolder kept as the button's tag. It then builds an NhAddCancelAttentionReq
 * from the stored user id and that row's userId, and runs NhAddAttentionTask. The task listener
 * shows and hides a progress dialog on the host activity, which must be an AddAttentionAct. On
 * success it removes the remembered row and shows a toast. curAttentionPosition links the request
 * to its callback, so only the most recent tap is remembered.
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
import com.mellerex.njb.activity.newcontact.AddAttentionAct;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.SearchUserByMobileRes;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.NhAddCancelAttentionReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.NhAddAttentionTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.RemoteImageView;

import java.util.ArrayList;
import java.util.List;

public class AddAttentionAdapter extends BaseAdapter implements SectionIndexer{
	
	private Activity mActivity = null;
	
	/**
	 * The constructor replaces this default with the caller's list, so the adapter then shares and
	 * mutates the caller's list object.
	 */
	public List<SearchUserByMobileRes.UserItem> contactItemList = new ArrayList<SearchUserByMobileRes.UserItem>();
	
	private UserInfoModel userInfo;
	
	public AddAttentionAdapter(Activity act,List<SearchUserByMobileRes.UserItem> list){
		mActivity = act;
		contactItemList = list;
		// The logged-in user is read once, at construction. If it is missing, requests are sent
		// without a userId.
		userInfo = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("userinfo", UserInfoModel.class);
	}
	
	/**
	 * The list passed in must be a different object from contactItemList: clear runs before
	 * addAll, so passing the same list would empty it.
	 */
	public void setData(List<SearchUserByMobileRes.UserItem> list){
		contactItemList.clear();
		contactItemList.addAll(list);
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return contactItemList.size();
	}

	@Override
	public Object getItem(int position) {
		return contactItemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		
		// Rows are recycled, so a holder and the click wiring are created only the first time a
		// row view is inflated.
		if(convertView == null){
			holder = new ViewHolder();
			
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_add_attention, null);
			holder.img_pic = (RemoteImageView) convertView.findViewById(R.id.id_img_pic);
			holder.tv_name = (TextView) convertView.findViewById(R.id.id_tv_name);
			holder.tv_phone = (TextView) convertView.findViewById(R.id.id_tv_phone);
			holder.tv_addAttention = (TextView) convertView.findViewById(R.id.tv_addAttention);
			
			
			// A single listener serves every row. The row is identified through the holder stored
			// as the button's tag, not through the listener itself.
			holder.tv_addAttention.setOnClickListener(clickListenerNhAddAttention);
			
			holder.img_pic.setDefaultImage(R.drawable.default_user_photo);
			
			holder.tv_addAttention.setTag(holder);
			
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The position is rewritten on every bind because a recycled row may now show a different
		// item. The click handler reads this current value.
		holder.position = position;
		
		holder.tv_name.setText(contactItemList.get(position).realName);
		holder.tv_phone.setText(contactItemList.get(position).mobileNo);
		
		return convertView;
	}
	
	private class ViewHolder{
		int position = -1;
		RemoteImageView img_pic = null;
		TextView tv_name = null;
		TextView tv_phone = null;
		TextView tv_addAttention = null;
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
	
	private View.OnClickListener clickListenerNhAddAttention = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			ViewHolder holder = (ViewHolder) v.getTag();
			if (holder != null) {
				loadNhAddAttention(holder.position);
			}
		}
	};
	
	/**
	 * Stays at -1 until the first tap, which keeps onPostExecute from removing anything. Each new
	 * tap overwrites it.
	 */
	private int curAttentionPosition = -1;
	private void loadNhAddAttention(int position) {
		curAttentionPosition = position;
		NhAddCancelAttentionReq model = new NhAddCancelAttentionReq();
		model.initBaseParams(mActivity);
		if (userInfo != null) {
			model.userId = userInfo.getUserId();
		}
		// The position must still be valid in contactItemList when tapped. It is, because the
		// holder's position is refreshed on each bind.
		model.targetId = contactItemList.get(position).userId;

		NhAddAttentionTask task = new NhAddAttentionTask(mActivity);
		task.setListener(onNhAddAttentionTaskStatusListener);
		task.execute(model.toString());
	}
	
	private OnTaskStatusListener<BaseResult> onNhAddAttentionTaskStatusListener = new OnTaskStatusListener<BaseResult>() {
		
		// The adapter accepts any Activity, but these callbacks cast it to AddAttentionAct, so it
		// only works inside that screen.
		@Override
		public void onPreExecute() {
			((AddAttentionAct) mActivity).showProgressDialog("", "");
		}
		
		@Override
		public void onProgressUpdate(Void... values) {
		}
		
		@Override
		public void onPostExecute(BaseResult result) {
			((AddAttentionAct) mActivity).dismissProgressDialog();
			// Success needs a non-null result that Utils.isOK accepts, plus a remembered position.
			// For example, tapping row 2 sets the position to 2; on success item 2 is removed and
			// the later rows move up by one.
			if (result != null && Utils.isOK(result) && curAttentionPosition >= 0) {
				contactItemList.remove(curAttentionPosition);
				notifyDataSetChanged();
				// A non-empty server message is shown if present; otherwise a fixed confirmation
				// text appears.
				if (!StringUtils.isEmpty2(result.responseDesc)) {
					AlertUtils.showToast(mActivity, result.responseDesc);
				}
				else {
					AlertUtils.showToast(mActivity, "成功发送关注请求，请等待对方确认");
				}
			}
			else {
				// On failure the row stays, and the server message, or a generic retry text, is
				// shown.
				if (result != null && !StringUtils.isEmpty2(result.responseDesc)) {
					AlertUtils.showToast(mActivity, result.responseDesc);
				}
				else {
					AlertUtils.showToast(mActivity, "添加关注失败，请重试");
				}
			}
		}
		
	};
}

/*
 * Displays an alphabetically grouped contact list with an expandable action row and
 * follow/unfollow controls, and forwards contact-action taps to an outside listener. Each row's
 * clickable children carry that row's ViewHolder as a tag, so every click handler reads
 * holder.position to find the row's NewContact. Follow taps pick one of three load methods by
 * optType and the logged-in user's type. Each load method records curAttentionPosition and starts
 * an async task, whose listener later reads the same field to flip the row's flag, show a toast
 * and call notifyDataSetChanged. The hosting Activity must be a NewContactFragActivity, because
 * those listeners cast it to show progress dialogs and set isNeedRegetData.
 */
package com.mellerex.njb.adpter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.newcontact.NewContactFragActivity;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.NewContactModel.NewContact;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.NhAddCancelAttentionReq;
import com.mellerex.njb.model.requestmodel.NjyAddCancelAttentionReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.NhAddAttentionNjyTask;
import com.mellerex.njb.task.NhCancelAttentionNjyTask;
import com.mellerex.njb.task.NhCancelAttentionTask;
import com.mellerex.njb.task.NjyAddAttentionTask;
import com.mellerex.njb.task.NjyCancelAttentionTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.SoftReferenceImageView;

import java.util.HashMap;
import java.util.List;

/**
 * Sections are indexes into mAlphabetArray, where index 0 is "#" and 1 to 26 are A to Z, so valid
 * sections run 0 to 26 and -1 means no match.
 */
public class NewContactIndexerAdapter extends BaseAdapter implements SectionIndexer {
	
	/**
	 * Used for inflating, resources, toasts and task construction; the attention listeners cast it
	 * to NewContactFragActivity, so any other Activity type fails with ClassCastException once a
	 * follow request starts.
	 */
	private Activity mActivity = null;
	//数据源
	private List<NewContact> listData = null;
	//按钮点击响应事件
	private OnBtnClickListener onBtnListener = null;
	//布局恢复标志
	private int mPosition = -1;
	//字母表A-Z
	private String[] mAlphabetArray = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
								   "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
	
	// optType 1为科技员关注农民， 2为农民关注科技员
	private int optType = 2;
	
	/**
	 * The list is kept by reference, so the caller and this adapter see the same changes,
	 * including the row removal done after a farmer cancels a follow.
	 */
	public NewContactIndexerAdapter(Activity act, List<NewContact> list, int optType){
		mActivity = act;
		this.listData = list;
		this.optType = optType;
		// The logged-in user is read once here and may be null; every later use checks for that
		// and then falls into the branches for a user who is neither Farmer nor Technician.
		userInfo = StorageFactory.getInstance().getSharedPreference(mActivity).getDao(
				"userinfo", UserInfoModel.class);
	}
	
	/**
	 * Receives the five row actions from the click handlers below; with no listener set, those
	 * taps are ignored.
	 */
	public void setOnBtnClickListener(OnBtnClickListener listener){
		this.onBtnListener = listener;
	}
	/**
	 * Toggles the expanded row: passing the already expanded position collapses it to -1, and any
	 * other position expands that row instead, so at most one row is open. This does not refresh
	 * the list; the caller has to call notifyDataSetChanged for the change to show.
	 */
	public void setSelPosition(int position){
		if(position == mPosition){
			mPosition = -1;
		}else{
			mPosition = position;
		}
	}
	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they shift when a row is removed.
		return position;
	}

	/**
	 * Every field is rebound on each call because recycled views keep the previous row's state,
	 * which is why each visibility below is set on both sides of its condition.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// The holder and all click listeners are attached only when a view is first inflated;
		// recycled views reuse them, and holder.position is refreshed further down.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_contact_indexer_view,null);
			holder.tv_indexer = (TextView) convertView.findViewById(R.id.id_tv_indexer);
			holder.img_pic = (SoftReferenceImageView) convertView.findViewById(R.id.id_img_pic);
			holder.tv_name = (TextView) convertView.findViewById(R.id.id_tv_name);
			holder.tv_phone = (TextView) convertView.findViewById(R.id.id_tv_phone);
			holder.tv_description = (TextView) convertView.findViewById(R.id.tv_description);
			holder.lay_opt = (LinearLayout) convertView.findViewById(R.id.id_lay_opt);
			holder.lay_call = (LinearLayout) convertView.findViewById(R.id.id_lay_call);
			holder.lay_sms = (LinearLayout) convertView.findViewById(R.id.id_lay_sms);
			holder.lay_yixin = (LinearLayout) convertView.findViewById(R.id.id_lay_yixin);
			holder.lay_freephone = (LinearLayout) convertView.findViewById(R.id.id_lay_freephone);
			holder.iv_isServer = (ImageView) convertView.findViewById(R.id.iv_isServer);
			holder.tv_addCancelAttention = (TextView) convertView.findViewById(R.id.tv_addCancelAttention);
			holder.tv_jump_albums = (TextView) convertView.findViewById(R.id.id_bt_jump_albums);
			holder.ll_jump_albums = (LinearLayout) convertView.findViewById(R.id.id_lay_jump_albums);
			holder.lay_yixin.setOnClickListener(clickListenerYIXIN);
			holder.lay_call.setOnClickListener(clickListenerCall);
			holder.lay_sms.setOnClickListener(clickListenerSMS);
			holder.lay_freephone.setOnClickListener(clickListenerFreePhone);
			holder.tv_addCancelAttention.setOnClickListener(clickListenerNjyAddCancelAttention);
			holder.tv_jump_albums.setOnClickListener(clickListenerJump);
			holder.ll_jump_albums.setOnClickListener(clickListenerJump);
			holder.img_pic.setDefaultImage(R.drawable.default_user_photo);
			// Tagging each clickable child with the holder lets the shared listener objects find
			// which row was tapped without creating a listener per row.
			holder.lay_call.setTag(holder);
			holder.lay_sms.setTag(holder);
			holder.lay_yixin.setTag(holder);
			holder.lay_freephone.setTag(holder);
			holder.tv_addCancelAttention.setTag(holder);
			holder.tv_jump_albums.setTag(holder);
			holder.ll_jump_albums.setTag(holder);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// 设置姓名
		String userName = listData.get(position).text;
		if (!StringUtils.isEmpty2(userName)) {
			holder.tv_name.setText(userName);
		} else {
			holder.tv_name.setText("");
		}
		
		holder.tv_phone.setText(listData.get(position).mobile);
		
		// 设置描述
		String description = listData.get(position).description;
		// An empty description hides the line entirely instead of leaving a blank gap.
		if (!StringUtils.isEmpty2(description)) {
			holder.tv_description.setText(description);
			holder.tv_description.setVisibility(View.VISIBLE);
		} else {
			holder.tv_description.setVisibility(View.GONE);
		}
		
		//设置布局,由于ListView重用原因，布局要重置
		if(-1 != mPosition){
			if(position == mPosition){
				holder.lay_opt.setVisibility(View.VISIBLE);
				convertView.setBackgroundColor(mActivity.getResources().getColor(R.color.c_F8F8F8));
			}else{
				convertView.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
				holder.lay_opt.setVisibility(View.GONE);
			}
		}else{
			convertView.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
			holder.lay_opt.setVisibility(View.GONE);
		}
		
		// Must be refreshed on each bind: the listeners attached at inflate time read this field,
		// so a recycled view reports its current row rather than the one it was created for.
		holder.position = position;
		
		//首字母
		int section = getSectionForPosition(position);
		//如果项目Index是Section首个项目，则有项目字母，否则不显示
		if(position == getPositionForSection(section)){
			// The letter header appears only on the first row of its group. Example: with
			// firstWorld values A, A, B, row 1 has section 1 but getPositionForSection(1) is 0, so
			// its header is hidden, while row 2 has section 2, which first occurs at 2, so it
			// shows "B".
			String strSection = mAlphabetArray[(-1 == section) ? 0 : section];
			holder.tv_indexer.setText(strSection);
			holder.tv_indexer.setVisibility(View.VISIBLE);
		}else{
			holder.tv_indexer.setVisibility(View.GONE);
		}

		// 设置图标
		if (!StringUtils.isEmpty2(listData.get(position).pictureURL)) {
			// The default picture is reapplied on every bind before the URL load starts, since a
			// recycled view may still hold another contact's image.
			holder.img_pic.setTag(listData.get(position).pictureURL);
			holder.img_pic.setDefaultImage(R.drawable.default_user_photo);
			holder.img_pic.setImageUrlAndSaveLocal(listData.get(position).pictureURL, true,
					ImageView.ScaleType.CENTER_CROP);
		} else {
			// Without a URL the default photo is set directly, replacing any image left from a
			// recycled row.
			holder.img_pic.setImageResource(R.drawable.default_user_photo);
		}
		
		// 根据关注方式设置是否显示已关注标识以及点击操作按钮是否可见
		if (1 == optType) {	// optType 1为科技员关注农民
			// 科技员关注农民
			if (listData.get(position).isServer) {
				holder.iv_isServer.setVisibility(View.VISIBLE);
			} else {
				holder.iv_isServer.setVisibility(View.GONE);
			}
			holder.tv_addCancelAttention.setVisibility(View.VISIBLE);
			// In optType 1 the badge follows isServer; a Farmer user always sees the cancel label,
			// matching the click handler, which for a Farmer only ever cancels.
			if (userInfo != null && "Farmer".equalsIgnoreCase(userInfo.getUserType())) {
				holder.tv_addCancelAttention.setText(mActivity.getResources().getString(R.string.str_cancel_attention));
			} else {
				if (listData.get(position).isServer) {
					holder.tv_addCancelAttention.setText(mActivity.getResources().getString(R.string.str_cancel_attention));
				} else {
					holder.tv_addCancelAttention.setText(mActivity.getResources().getString(R.string.str_add_attention));
				}
			}
		} else if (2 == optType) {	// optType 2为农民关注科技员
			// 农民关注科技员
			if (listData.get(position).isFocus) {
				holder.iv_isServer.setVisibility(View.VISIBLE);
			} else {
				holder.iv_isServer.setVisibility(View.GONE);
			}
			
			// In optType 2 the badge follows isFocus; Technician and TechAdmin users, compared
			// case-insensitively, get no follow button, and everyone else sees cancel or add
			// according to isFocus.
			if (userInfo != null && ("Technician".equalsIgnoreCase(userInfo.getUserType())
					|| "TechAdmin".equalsIgnoreCase(userInfo.getUserType()))) {
				holder.tv_addCancelAttention.setVisibility(View.GONE);
			} else {
				if (listData.get(position).isFocus) {
					holder.tv_addCancelAttention.setText(mActivity.getResources().getString(
							R.string.str_cancel_attention));
				} else {
					holder.tv_addCancelAttention.setText(mActivity.getResources().getString(
							R.string.str_add_attention));
				}
				holder.tv_addCancelAttention.setVisibility(View.VISIBLE);
			}
		} else {	// 其他
			// For any other optType only the follow button is hidden.
			holder.tv_addCancelAttention.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	//获取字母表
	@Override
	public Object[] getSections() {
		// Returns the array itself, 27 entries.
		return mAlphabetArray;
	}
	/**
	 * 根据按字母分组索引号获取对应的第一个项目索引号
	 */
	@Override
	public int getPositionForSection(int section) {
		// Only sections 0 to 26 are looked up; anything else, or an empty list, yields -1.
		if(-1 < section && 27 > section){
			if(listData.size() > 0){
				String world = mAlphabetArray[section];
				// Returns the first matching row, so headers only line up if the list is already
				// ordered by firstWorld, which this class does not do itself; with "b" at rows 3
				// and 7, section 2 maps to 3.
				for(int index = 0, length = listData.size(); index < length; index++){
					if(world.equalsIgnoreCase(listData.get(index).firstWorld)){
						return index;
					}
				}
			}
		}
		return -1;
	}
	/**
	 * 根据ListView的当前位置获取首字母在字母表中的索引号
	 */
	@Override
	public int getSectionForPosition(int position) {
		// Compares the row's firstWorld case-insensitively against "#" and A to Z: "b" gives 2,
		// "#" gives 0, and anything else, such as a digit, gives -1.
		String world = listData.get(position).firstWorld;
		for(int index = 0, length = mAlphabetArray.length; index < length; index++){
			if(world.equalsIgnoreCase(mAlphabetArray[index])){
				return index;
			}
		}
		return -1;
	}
	
	/**
	 * Holds one row's child views plus the row index last bound to it; stored as the tag of the
	 * row view and of each clickable child.
	 */
	private class ViewHolder{
		//View位置
		int position = -1;
		//首字母
		TextView tv_indexer = null;
		//头像
		SoftReferenceImageView img_pic = null;
		//名字
		TextView tv_name = null;
		//电话
		TextView tv_phone = null;
		// 联系人描述
		TextView tv_description = null;
		//操作层
		LinearLayout lay_opt = null;
		//拨打电话
		LinearLayout lay_call = null;
		//发送短信
		LinearLayout lay_sms = null;
		//发送一信
		LinearLayout lay_yixin = null;
		//免费电话
		LinearLayout lay_freephone = null;
		// 是否被管理
		ImageView iv_isServer = null;
		// 关注或取消关注
		TextView tv_addCancelAttention = null;
		
		/**
		 * Both the text button and its container open the album, sending type 5.
		 */
		LinearLayout ll_jump_albums = null;
		TextView tv_jump_albums = null;
	}
	
	//拨打一信电话按钮响应
	private View.OnClickListener clickListenerYIXIN = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The holder comes from the tag set in getView; without a listener the tap does
			// nothing.
			ViewHolder holder = (ViewHolder) v.getTag();
			if(null != holder && null != onBtnListener){
									//布局,  按钮类型 1一信 2直接拨打  3短信 4免费电话 5个人相册
				onBtnListener.onClick(listData.get(holder.position), holder.position, 1);
			}
		}
	};
	
	//拨打常规电话按钮响应
	private View.OnClickListener clickListenerCall = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			ViewHolder holder = (ViewHolder) v.getTag();
			if(null != holder && null != onBtnListener){
									//布局,  按钮类型 1一信 2直接拨打  3短信 4免费电话 5个人相册
				onBtnListener.onClick(listData.get(holder.position), holder.position, 2);
			}
		}
	};
	
	//拨打短信电话按钮响应
	private View.OnClickListener clickListenerSMS = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			ViewHolder holder = (ViewHolder) v.getTag();
			if(null != holder && null != onBtnListener){
									//布局,  按钮类型 1一信 2直接拨打  3短信 4免费电话 5个人相册
				onBtnListener.onClick(listData.get(holder.position), holder.position, 3);
			}
		}
	};
	
	//拨打免费电话按钮响应
	private View.OnClickListener clickListenerFreePhone = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			ViewHolder holder = (ViewHolder) v.getTag();
			if(null != holder && null != onBtnListener){
									//布局,  按钮类型 1一信 2直接拨打  3短信 4免费电话 5个人相册
				onBtnListener.onClick(listData.get(holder.position), holder.position, 4);
			}
		}
	};
	
	// 进入个人相册页
	private View.OnClickListener clickListenerJump = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			ViewHolder holder = (ViewHolder) v.getTag();
			if (null != holder && null != onBtnListener) {
				// 布局,  按钮类型 1一信 2直接拨打  3短信 4免费电话 5个人相册
				onBtnListener.onClick(listData.get(holder.position), holder.position, 5);
			}
		}
	};
		
	/**
	 * Does not go through onBtnListener; it starts the network request itself. optType 1 with a
	 * Farmer user cancels through loadNhCancelAttention, optType 1 otherwise toggles through
	 * loadNjyAddCancelAttention, and every other optType toggles the farmer-follows-technician
	 * relation.
	 */
	private View.OnClickListener clickListenerNjyAddCancelAttention = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			ViewHolder holder = (ViewHolder) v.getTag();
			if(null != holder){
				// optType 1为科技员关注农民， 2为农民关注科技员
				if (1 == optType) {
					// 科技员关注农民
					if (userInfo != null && "Farmer".equalsIgnoreCase(userInfo.getUserType())) {
						// 农民登录，直接取消关注
						loadNhCancelAttention(holder.position);
					} else {
						// Also taken when userInfo is null.
						loadNjyAddCancelAttention(holder.position);
					}
				} else {
					// 农民关注科技员
					loadNhAddAndCancelNjyAttention(holder.position);
				}
			}
		}
	};
	
	// 当前操作关注的position
	private int curAttentionPosition = -1;

    // 科技员关注或取消关注农民
	private OnTaskStatusListener<BaseResult> onAddCancelAttentionTaskStatusListener = new OnTaskStatusListener<BaseResult>() {

        // Shared by both the add and cancel tasks of loadNjyAddCancelAttention; it tells them
        // apart only by the row's current isServer value.
        @Override
        public void onPreExecute() {
        	((NewContactFragActivity)mActivity).showProgressDialog("", "");
        }

        @Override
        public void onProgressUpdate(Void... values) {

        }

        @Override
        public void onPostExecute(BaseResult result) {
        	((NewContactFragActivity)mActivity).dismissProgressDialog();
            // Failure shows the server's responseDesc when there is one, otherwise a generic
            // message chosen by whether the row was followed; the row's flag is left unchanged so
            // the user can retry.
            if (result == null || true != Utils.isOK(result) ||
            		curAttentionPosition < 0) {
            	if (result != null && !StringUtils.isEmpty2(result.responseDesc)) {
            		AlertUtils.showToast(mActivity, result.responseDesc);
            	} else {
            		if (listData.get(curAttentionPosition).isServer) {
            			AlertUtils.showToast(mActivity, "取消关注失败，请重试");
            		} else {
            			AlertUtils.showToast(mActivity, "添加关注失败，请重试");
            		}
            	}
            	return;
            }
            
            // On success isServer is flipped rather than read from the response, because the
            // request sent was chosen from the old value: true before means a cancel succeeded.
            if (listData.get(curAttentionPosition).isServer) {
    			listData.get(curAttentionPosition).isServer = false;
    			AlertUtils.showToast(mActivity, "取消关注成功");
    		} else {
    			listData.get(curAttentionPosition).isServer = true;
    			AlertUtils.showToast(mActivity, "添加关注成功");
    		}
            
            // 更新单元格关注图标显示或者隐藏
            HashMap<String, Boolean> hashMap = ((NewContactFragActivity)mActivity).getTechFarmerFrag().getHashMap();
			// The new status is stored, keyed by contact id, in the map returned by
			// getTechFarmerFrag, and the whole map is then written to shared preferences under
			// "tech_farmer_status".
			hashMap.put(listData.get(curAttentionPosition).id, listData.get(curAttentionPosition).isServer);

			StorageFactory.getInstance().getSharedPreference(mActivity)
				.saveDao("tech_farmer_status", hashMap);
            // Redraws the rows so the badge and label reflect the flipped flag, then marks the
            // activity so it knows to fetch data again.
            notifyDataSetChanged();
            ((NewContactFragActivity)mActivity).isNeedRegetData = true;
        }
    };

    // 农民登录时取消关注
 	private OnTaskStatusListener<BaseResult> onNhCancelAttentionTaskStatusListener = new OnTaskStatusListener<BaseResult>() {

         @Override
         public void onPreExecute() {
         	((NewContactFragActivity)mActivity).showProgressDialog("", "");
         }

         @Override
         public void onProgressUpdate(Void... values) {

         }

         @Override
         public void onPostExecute(BaseResult result) {
         	((NewContactFragActivity)mActivity).dismissProgressDialog();
             // On this cancel-only path, a failure with no responseDesc shows a toast only when
             // the row is still followed.
             if (result == null || true != Utils.isOK(result) ||
             		curAttentionPosition < 0) {
             	if (result != null && !StringUtils.isEmpty2(result.responseDesc)) {
             		AlertUtils.showToast(mActivity, result.responseDesc);
             	} else {
             		if (listData.get(curAttentionPosition).isServer) {
             			AlertUtils.showToast(mActivity, "取消关注失败，请重试");
             		}
             	}
             	return;
             }
             
             // A successful cancel drops the contact from the list, so later rows shift down by
             // one and notifyDataSetChanged rebinds them; if isServer was already false nothing
             // changes.
             if (listData.get(curAttentionPosition).isServer) {
     			listData.get(curAttentionPosition).isServer = false;
     			listData.remove(curAttentionPosition);
     			AlertUtils.showToast(mActivity, "取消关注成功");
     		}
             
             notifyDataSetChanged();
             ((NewContactFragActivity)mActivity).isNeedRegetData = true;
         }
     };
    // 农民关注或取消关注科技员
 	private OnTaskStatusListener<BaseResult> onNhAddAndCancelAttentionNjyTaskStatusListener = new OnTaskStatusListener<BaseResult>() {

         @Override
         public void onPreExecute() {
         	((NewContactFragActivity)mActivity).showProgressDialog("", "");
         }

         @Override
         public void onProgressUpdate(Void... values) {

         }

         @Override
         public void onPostExecute(BaseResult result) {
         	((NewContactFragActivity)mActivity).dismissProgressDialog();
             if (result == null || true != Utils.isOK(result) ||
             		curAttentionPosition < 0) {
             	if (result != null && !StringUtils.isEmpty2(result.responseDesc)) {
             		AlertUtils.showToast(mActivity, result.responseDesc);
             	} else {
             		if (listData.get(curAttentionPosition).isFocus) {
             			AlertUtils.showToast(mActivity, "取消关注失败，请重试");
             		} else {
             			AlertUtils.showToast(mActivity, "添加关注失败，请重试");
             		}
             	}
             	return;
             }
             
             // Same flip-on-success rule as the technician path, but applied to isFocus.
             if (listData.get(curAttentionPosition).isFocus) {
     			listData.get(curAttentionPosition).isFocus = false;
     			AlertUtils.showToast(mActivity, "取消关注成功");
     		} else {
     			listData.get(curAttentionPosition).isFocus = true;
     			AlertUtils.showToast(mActivity, "添加关注成功");
     		}
             
             // 更新单元格关注图标显示或者隐藏
             HashMap<String, Boolean> hashMap = ((NewContactFragActivity)mActivity).getTechFrag().getHashMap();
 			// Updates the map from getTechFrag in memory only; unlike the technician path, nothing
 			// is saved to shared preferences here.
 			hashMap.put(listData.get(curAttentionPosition).id, listData.get(curAttentionPosition).isFocus);
             notifyDataSetChanged();
             ((NewContactFragActivity)mActivity).isNeedRegetData = true;
         }
     };
    
	/**
	 * Loaded in the constructor; may be null.
	 */
	private UserInfoModel userInfo;
	
	/**
	 * Implemented by the owner to handle the row actions; the position passed is holder.position
	 * as of the last bind.
	 */
	public interface OnBtnClickListener{
		/**
		 * 按钮点击
		 * @param newContact 对象
		 * @param position 位置
		 * @param type 按钮类型 1一信 2直接拨打  3短信 4免费电话 5个人相册
		 */
		public void onClick(NewContact newContact, int position, int type);
	}

    /**
     * 执行添加/取消关注派发任务
     */
	private void loadNjyAddCancelAttention(int position) {
        // Stored before the task starts because the shared listener reads it in onPostExecute; it
        // always holds the position of the most recent request.
        curAttentionPosition = position;
    	
    	NjyAddCancelAttentionReq model = new NjyAddCancelAttentionReq();
        model.initBaseParams(mActivity);
        if (userInfo != null) {
        	model.techId = userInfo.getUserId();
        }
        // The logged-in user is the technician and the row's contact the farmer; if userInfo is
        // null, techId is left unset.
        model.farmerId = listData.get(position).id;
        // isServer decides the task: true sends a cancel, false an add, both with the same request
        // body from model.toString().
        if (listData.get(position).isServer) {
        	// 已关注， 取消
        	NjyCancelAttentionTask task = new NjyCancelAttentionTask(mActivity);
            task.setListener(onAddCancelAttentionTaskStatusListener);
            task.execute(model.toString());
        } else {
        	// 未关注，添加
        	NjyAddAttentionTask task = new NjyAddAttentionTask(mActivity);
            task.setListener(onAddCancelAttentionTaskStatusListener);
            task.execute(model.toString());
        }
	}
	
	
	/**
	 * Cancel only, used for a Farmer user in optType 1: userId is the current user and targetId
	 * the row's id.
	 */
	private void loadNhCancelAttention(int position) {
		curAttentionPosition = position;
		
		NhAddCancelAttentionReq model = new NhAddCancelAttentionReq();
        model.initBaseParams(mActivity);
        if (userInfo != null) {
        	model.userId = userInfo.getUserId();
        }
        model.targetId = listData.get(position).id;
    	// 执行取消
    	NhCancelAttentionTask task = new NhCancelAttentionTask(mActivity);
    	task.setListener(onNhCancelAttentionTaskStatusListener);
    	task.execute(model.toString());
	}
	
	/**
	 * Same shape as loadNjyAddCancelAttention with roles swapped: farmerId is the logged-in user,
	 * techId the row's contact, and isFocus picks cancel or add.
	 */
	private void loadNhAddAndCancelNjyAttention(int position) {
		curAttentionPosition = position;
    	
    	NjyAddCancelAttentionReq model = new NjyAddCancelAttentionReq();
        model.initBaseParams(mActivity);
        if (userInfo != null) {
        	model.farmerId = userInfo.getUserId();
        }
        model.techId = listData.get(position).id;
        if (listData.get(position).isFocus) {
        	// 已关注， 取消
        	NhCancelAttentionNjyTask task = new NhCancelAttentionNjyTask(mActivity);
            task.setListener(onNhAddAndCancelAttentionNjyTaskStatusListener);
            task.execute(model.toString());
        } else {
        	// 未关注，添加
        	NhAddAttentionNjyTask task = new NhAddAttentionNjyTask(mActivity);
            task.setListener(onNhAddAndCancelAttentionNjyTaskStatusListener);
            task.execute(model.toString());
        }
	}
}

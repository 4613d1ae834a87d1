/*
 * Binds contact rows to a list with a letter header and a checkbox on each row. The checked state
 * is kept in the activity's ids and names lists, not in the adapter. getView works out each row's
 * letter with getSectionForPosition and shows the header only when getPositionForSection maps that
 * letter back to the same row, so items that share a first letter must be next to each other.
 * setSelPosition changes the highlighted row but does not refresh the list, so the caller must
 * call notifyDataSetChanged afterwards. The checkbox listener finds the row through the holder
 * stored as the button's tag and toggles the activity's lists.
 */
package com.mellerex.njb.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.ChooseNjyActivity2;
import com.mellerex.njb.model.NewContactModel;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.view.SoftReferenceImageView;

import java.util.List;

/**
 * 联系人列表 带字母索引 组织架构
 */
public class NewContactIndexerAdapter2 extends BaseAdapter implements SectionIndexer {
	/**
	 * This activity also owns the shared ids and names lists that getView reads and the checkbox
	 * listener changes.
	 */
	private ChooseNjyActivity2 mActivity = null;
	private List<NewContactModel.NewContact> listData = null;
	private OnBtnClickListener onBtnListener = null;
	/**
	 * Index of the highlighted row, or -1 when no row is highlighted; getView reads it to choose
	 * the grey background.
	 */
	private int mPosition = -1;	// 当前选中位置
	
	/**
	 * Section 0 is "#", followed by A to Z, giving 27 entries; every section index below is a
	 * position in this array.
	 */
	private String[] mAlphabetArray = { "#", "A", "B", "C", "D", "E", "F", "G", "H", 
			"I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
	
	/**
	 * Decides which flag drives the marker icon in getView: 1 uses isServer and 2 uses isFocus.
	 */
	private int optType = 2;// 当前列表操作类型 1:仅选择技术员，2:工作圈组织架构
	private UserInfoModel userInfo;
	
	/**
	 * 构造函数
	 * 
	 * @param act
	 * @param list
	 * @param optType
	 *            列表操作类型
	 */
	public NewContactIndexerAdapter2(ChooseNjyActivity2 act, List<NewContactModel.NewContact> list, int optType) {
		mActivity = act;
		this.listData = list;
		this.optType = optType;
		// Read once, when the adapter is built, from shared preferences under the "userinfo" key.
		userInfo = StorageFactory.getInstance().getSharedPreference(mActivity)
				.getDao("userinfo", UserInfoModel.class);
	}

	/**
	 * 配置按钮回调接口
	 * 
	 * @param listener
	 */
	public void setOnBtnClickListener(OnBtnClickListener listener) {
		this.onBtnListener = listener;
	}
	
	/**
	 * 设置样式效果，再次选择同一位置时取消选中
	 * @param position 位置
	 */
	public void setSelPosition(int position) {
		// Choosing the highlighted row again clears the highlight; for example, calling this with
		// 3 twice leaves mPosition at -1.
		if (position == mPosition) {
			mPosition = -1;
		} else {
			mPosition = position;
		}
	}

	/**
	 * 获得列表项个数
	 * @return 列表项个数
	 */
	public int getCount() {
		return listData.size();
	}

	/**
	 * 获得该组指定位置的成员
	 * @param position 位置
	 * @return 成员
	 */
	public Object getItem(int position) {
		return listData.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		
		if (convertView == null) {
			holder = new ViewHolder();	// new View Holder
			
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_contact_indexer_view_check, null);
			holder.tv_indexer = (TextView) convertView.findViewById(R.id.id_tv_indexer);
			holder.img_pic = (SoftReferenceImageView) convertView.findViewById(R.id.id_img_pic);
			holder.tv_name = (TextView) convertView.findViewById(R.id.id_tv_name);
			holder.tv_phone = (TextView) convertView.findViewById(R.id.id_tv_phone);
			holder.tv_description = (TextView) convertView.findViewById(R.id.tv_description);
			holder.iv_isServer = (ImageView) convertView.findViewById(R.id.iv_isServer);
			holder.ib_isSelect =  (ImageButton) convertView.findViewById(R.id.ib_isSelect);
			// One listener serves every row; it finds the row through the holder that is set as
			// the button's tag below.
			holder.ib_isSelect.setOnClickListener(clickListenerSelect);
			holder.img_pic.setDefaultImage(R.drawable.default_user_photo);
			// holder.position is rewritten on every bind, so after a view is recycled the tag
			// still points at the row now shown.
			holder.ib_isSelect.setTag(holder);
			convertView.setTag(holder);
			
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		/** 联系人名称 */
		String userName = listData.get(position).text;
		if (!StringUtils.isEmpty2(userName)) {
			holder.tv_name.setText(userName);
		} else {
			holder.tv_name.setText("");
		}
		
		/** 联系电话 */
		holder.tv_phone.setText(listData.get(position).mobile);
		
		/** 描述说明 */
		String description = listData.get(position).description;
		if (!StringUtils.isEmpty2(description)) {
			holder.tv_description.setText(description);
			holder.tv_description.setVisibility(View.VISIBLE);
		} else {
			holder.tv_description.setVisibility(View.GONE);
		}
		
		// The highlighted row gets c_F8F8F8 and every other row is set back to white, because
		// recycled views keep their old background.
		if ((-1 != mPosition) && (position == mPosition)) {
			convertView.setBackgroundColor(this.mActivity.getResources().getColor(R.color.c_F8F8F8));
		} else {
			convertView.setBackgroundColor(this.mActivity.getResources().getColor(R.color.white));
		}	
		
		// 存入实际位置(仅供按钮使用)
		holder.position = position;
		
		// Example with firstWorld values A, A, B: row 1 gives section 1, whose first row is 0, so
		// its header is hidden; row 2 gives section 2, first found at 2, so "B" is shown. A
		// firstWorld that is not in the array gives section -1, getPositionForSection(-1) returns
		// -1, and no header shows.
		int section = getSectionForPosition(position);	// 首字母索引位置
		if (position == getPositionForSection(section)) {
			// 本组第一项数据
			String strSection = mAlphabetArray[(-1 == section) ? 0 : section];
			holder.tv_indexer.setText(strSection);
			holder.tv_indexer.setVisibility(View.VISIBLE);
		} else {
			holder.tv_indexer.setVisibility(View.GONE);
		}

		// 图片加载
		if (!StringUtils.isEmpty2(listData.get(position).pictureURL)) {
			holder.img_pic.setTag(listData.get(position).pictureURL);
			holder.img_pic.setDefaultImage(R.drawable.default_user_photo);// 默认图片

			holder.img_pic.setImageUrlAndSaveLocal(
					listData.get(position).pictureURL, true,
					ImageView.ScaleType.CENTER_CROP);
		} else {
			holder.img_pic.setImageResource(R.drawable.default_user_photo); // 默认图片

		}

		// The checkbox is redrawn from the activity's ids list on every bind, so its state follows
		// the item's id rather than the recycled view.
		if (mActivity.ids.indexOf(listData.get(position).id) != -1) {
			holder.ib_isSelect.setBackgroundResource(R.drawable.checkbox_backgroup2);
		} else {
			holder.ib_isSelect.setBackgroundResource(R.drawable.checkbox_backgroup1);
		}
		
		if (1 == optType) {// 仅选择技术员
			if (listData.get(position).isServer) {
				holder.iv_isServer.setVisibility(View.VISIBLE);
			} else {
				holder.iv_isServer.setVisibility(View.GONE);
			}
		} else if (2 == optType) {// 工作圈组织架构
			if (listData.get(position).isFocus) {
				holder.iv_isServer.setVisibility(View.VISIBLE);
			} else {
				holder.iv_isServer.setVisibility(View.GONE);
			}
			
			if (null != userInfo && ("Technician".equalsIgnoreCase(userInfo.getUserType())// 技术员
						|| "TechAdmin".equalsIgnoreCase(userInfo.getUserType()))// 技术管理员
					|| !listData.get(position).isFocus) {
			}
		}
		
		return convertView;
	}

	/**
	 * 获得索引数组(标题)
	 * @return 索引数组(标题)
	 */
	public Object[] getSections() {
		return mAlphabetArray;
	}

	/**
	 * 指定字母索引车到列表位置
	 * @param section 索引
	 * @return 本组第一项数据
	 */
	public int getPositionForSection(int section) {
		int result = -1;
		// 27 is the length of the alphabet array. The scan returns the first row whose firstWorld
		// matches the letter, ignoring case, or -1 when nothing matches or the list is empty.
		if (-1 < section && 27 > section && listData.size() > 0) {
			String world = mAlphabetArray[section];
			int size = listData.size();
			for (int index = 0; index < size; index++) {
				if (world.equalsIgnoreCase(listData.get(index).firstWorld)) {
					result = index;
					break;
				}
			}
			return result;
		} else {
			return result;
		}
	}

	/**
	 * 指定索引定位到对应首字母
	 * @param position 位置
	 * @return section 定位结果
	 */
	public int getSectionForPosition(int position) {
		int section = -1;	// 未匹配时为-1
		// position must be a valid index. The match ignores case, so "b" maps to section 2.
		String world = listData.get(position).firstWorld;
		int len = mAlphabetArray.length;
		for (int index = 0; index < len; index++) {
			if (world.equalsIgnoreCase(mAlphabetArray[index])) {
				section = index;
				break;
			}
		}
		return section;
	}

	/**
	 * 设置按钮回调接口
	 */
	public interface OnBtnClickListener {
		void onClick(NewContactModel.NewContact modelData, int position, int backType);
	}

	/**
	 * 按钮事件的回调处理
	 */
	private View.OnClickListener clickListenerSelect = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			ViewHolder holder = (ViewHolder) view.getTag();
			// Views without a holder tag are ignored.
			if (null == holder) {
				return;
			}
			// Nothing changes unless a listener has been registered through setOnBtnClickListener.
			if (null != onBtnListener) {
				// Whether the row's id is in the activity's ids decides the direction. If it is
				// there, the id and text are removed and the box is unchecked; if not, both are
				// appended and the box is checked, which keeps ids and names in step.
				if (-1 !=  mActivity.ids.indexOf(listData.get(holder.position).id)) {
					mActivity.ids.remove(listData.get(holder.position).id);
					mActivity.names.remove(listData.get(holder.position).text);
					
					holder.ib_isSelect.setBackgroundResource(R.drawable.checkbox_backgroup1);
				} else {
					mActivity.ids.add(listData.get(holder.position).id);
					mActivity.names.add(listData.get(holder.position).text);

					holder.ib_isSelect.setBackgroundResource(R.drawable.checkbox_backgroup2);
				}
				
			}
		}
	};

	/** Item Holder */
	private class ViewHolder {
		/**
		 * Row index from the last bind, read by the checkbox listener; it stays -1 until the row
		 * is bound.
		 */
		protected int position = -1;
		protected TextView tv_indexer = null;
		
		protected SoftReferenceImageView img_pic = null;
		
		/**姓名*/
		protected TextView tv_name = null;
		/**手机号码*/
		protected TextView tv_phone = null;
		/**关注说明*/
		protected TextView tv_description = null;
		/** 标识图标 */
		protected ImageView iv_isServer = null;
		/** 是否选中 */
		protected ImageButton ib_isSelect = null;
	}
}

/*
 * Adapts a list of contacts into alphabetically sectioned rows with avatar, name and an optional
 * selection checkbox, and implements SectionIndexer over a fixed 28-entry index ("★", A to Z, "#")
 * by matching each item's firstWorld. getView asks getSectionForPosition and getPositionForSection
 * whether a row is the first of its letter, so only that row shows the letter header. Checkbox
 * state lives in isSelected, keyed by position in listData, while curChosedList holds the chosen
 * contacts by account. Call initShowCheckBox first to fill allUserList; until then the checkbox
 * listener does nothing, and resetCheckBox later swaps the visible rows while keeping the choices.
 */
package com.mellerex.njb.adpter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.MailListMyContackBookRes.MyContackBookUserInfo;
import com.mellerex.njb.util.PinYinUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 通讯录适配器
 * 
 */
public class MailListMyContackBookAdapter extends BaseAdapter implements SectionIndexer {

	private Activity mActivity = null;
	private ImageLoader mImageLoader;
	/**
	 * Rows currently shown; every position used by getView, isSelected and the section lookups
	 * indexes into this list.
	 */
	private List<MyContackBookUserInfo> listData = new ArrayList<MyContackBookUserInfo>();
	/**
	 * Position in this array is the section number returned by getSectionForPosition and accepted
	 * by getPositionForSection; its length of 28 is the bound checked there.
	 */
	private String[] mAlphabetArray = { "★", "A", "B", "C", "D", "E", "F", "G",
			"H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
			"U", "V", "W", "X", "Y", "Z", "#" };
	/** 跳转类型，主要用于出现checkbox */
	private String jumpType = null;
	/** 所有用户集合 */
	private List<MyContackBookUserInfo> allUserList = new ArrayList<MyContackBookUserInfo>();
	/** 记录多选checkbox */
	private HashMap<Integer, Boolean> isSelected;
	/** 用户已选择的数据 */
	private List<MyContackBookUserInfo> curChosedList = new ArrayList<MyContackBookUserInfo>();

	/**
	 * 构造方法
	 * 
	 * @param act
	 *            上下文
	 * @param list
	 *            数据集合
	 */
	@SuppressLint("UseSparseArrays")
	public MailListMyContackBookAdapter(Activity act,
			List<MyContackBookUserInfo> list) {
		// This constructor keeps the caller's list object itself, whereas the three-argument one
		// copies its entries into the adapter's own list.
		mActivity = act;
		this.listData = list;
		isSelected = new HashMap<Integer, Boolean>();
	}

	/**
	 * 构造方法
	 * 
	 * @param act
	 *            上下文
	 * @param list
	 *            数据集合
	 */
	@SuppressLint("UseSparseArrays")
	public MailListMyContackBookAdapter(Activity act,
			List<MyContackBookUserInfo> list, String strType) {
		mActivity = act;
		this.listData.addAll(list);
		jumpType = strType;
		isSelected = new HashMap<Integer, Boolean>();
		// Marks every copied position as unchecked so the checkbox binding in getView finds an
		// entry for each row.
		initData(false);
	}

	/**
	 * 更新列表数据
	 * 
	 * @param list
	 */
	public void updateData(List<MyContackBookUserInfo> list) {
		this.listData.clear();
		this.listData.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * Writes isChange for positions 0 to listData.size() - 1; call it again after listData changes
	 * size, since older keys are not removed.
	 */
	public void initData(boolean isChange) {
		for (int i = 0; i < listData.size(); i++) {
			getIsSelected().put(i, isChange);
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mActivity).inflate(
					R.layout.new_item_contact_indexer_view, null);
			holder.tv_indexer = (TextView) convertView
					.findViewById(R.id.id_tv_indexer);
			holder.img_pic = (RoundImageView) convertView
					.findViewById(R.id.id_img_pic);
			holder.tv_name = (TextView) convertView
					.findViewById(R.id.id_tv_name);
			holder.tv_line = (TextView) convertView.findViewById(R.id.tv_line);
			holder.ll_noNameDefault = (LinearLayout) convertView
					.findViewById(R.id.ll_noNameDefault);
			holder.tv_noNameDefault = (TextView) convertView
					.findViewById(R.id.tv_noNameDefault);

			holder.ll_selectContacts = (LinearLayout) convertView
					.findViewById(R.id.ll_selectContacts);
			holder.cb_selectContacts = (CheckBox) convertView
					.findViewById(R.id.cb_selectContacts);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Example: firstWorld values "A", "A", "B" give sections 1, 1, 2; getPositionForSection(1)
		// is 0, so row 0 shows header "A", row 1 shows the divider line, and row 2 shows header
		// "B".
		int section = getSectionForPosition(position);
		if (position == getPositionForSection(section)) {
			String strSection = mAlphabetArray[-1 == section ? 0 : section];
			holder.tv_indexer.setText(strSection);
			holder.tv_indexer.setVisibility(View.VISIBLE);
			holder.tv_line.setVisibility(View.GONE);
		} else {
			holder.tv_line.setVisibility(View.VISIBLE);
			holder.tv_indexer.setVisibility(View.GONE);
		}
		String userName = listData.get(position).text;
		// The avatar view is tagged with its URL so a recycled view carries the address of the row
		// it now shows.
		holder.img_pic.setTag(listData.get(position).pictureURL);

		if (!StringUtils.isEmpty(listData.get(position).pictureURL)) {
			// The default picture is set before the asynchronous load so a reused view does not
			// keep the previous row's avatar while the new one is fetched.
			holder.img_pic.setImageResource(R.drawable.gerentouxiang);
			mImageLoader = ImageLoader.getInstance();
			mImageLoader.displayImage(listData.get(position).pictureURL,
					holder.img_pic);
		} else {
			holder.img_pic.setImageResource(R.drawable.gerentouxiang);
		}

		holder.ll_noNameDefault.setTag("");

		// 两种情况都显示头像，隐藏无名默认布局
		if (!StringUtils.isEmpty2(listData.get(position).pictureURL)) {
			holder.img_pic.setVisibility(View.VISIBLE);
			holder.ll_noNameDefault.setVisibility(View.GONE);
		} else {
			holder.img_pic.setVisibility(View.VISIBLE);
			holder.ll_noNameDefault.setVisibility(View.GONE);
		}
		if (StringUtils.isEmpty(userName)) {
			holder.tv_name.setText("");
		} else {
			holder.tv_name.setText(userName);
		}
		// 获取用户姓名最后一位作为显示
		if (userName != null && userName.length() > 0) {
			// Takes the last character of the name; only when PinYinUtils.getTypeSearch reports
			// type 0 for it is it written to the no-name placeholder text.
			String searchContent = userName.substring(userName.length() - 1,
					userName.length());
			int searchType = PinYinUtils.getInstance().getTypeSearch(0,
					searchContent);
			if (searchType == 0) {
				holder.tv_noNameDefault.setText(searchContent);
			} else {
				holder.tv_noNameDefault.setText("");
			}
		} else {
			holder.tv_noNameDefault.setText("");
		}
		// The listener is replaced on every bind so a reused checkbox reports for the current
		// position; because it is set before setChecked below, that call also runs it whenever the
		// stored state differs from the reused view's state, re-applying the state to isSelected
		// and curChosedList.
		holder.cb_selectContacts
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {

						// Keys in isSelected are positions in listData, the same index getView
						// reads them by.
						if (allUserList.size() > 0) {
							// 多选框对象内容发生变化时，根据用户账号设置标识位
							int curPositionInAllUserList = -1;
							// Finds the tapped row's contact in allUserList by case-insensitive
							// account match; if none matches, the index stays -1 and nothing
							// changes.
							for (int i = 0; i < allUserList.size(); i++) {
								String account = allUserList.get(i).account;
								if (account != null
										&& account
												.equalsIgnoreCase(listData
														.get(position).account)) {
									curPositionInAllUserList = i;
									break;
								}
							}
							if (curPositionInAllUserList >= 0
									&& curPositionInAllUserList < allUserList
											.size()) {
								// 获取当前选择的联系人
								MyContackBookUserInfo curDto = allUserList
										.get(curPositionInAllUserList);
								if (isChecked) {
									// 选中放进去
									isSelected.put(position,
											true);
									boolean hasFound = false;
									// Avoids a duplicate entry in curChosedList, comparing
									// accounts without case.
									for (int i = 0; i < curChosedList.size(); i++) {
										MyContackBookUserInfo userInfo = curChosedList
												.get(i);
										if (userInfo.account != null
												&& userInfo.account
														.equalsIgnoreCase(curDto.account)) {
											hasFound = true;
											break;
										}
									}
									// 没检索到再添加进集合
									if (!hasFound) {
										curChosedList
												.add(allUserList
														.get(curPositionInAllUserList));
									}
								} else {
									// 未选中改标识符，并删除
									isSelected.put(position,
											false);
									// Removes only the first chosen entry with a matching account,
									// then stops, which keeps the index loop valid after the
									// removal.
									for (int i = 0; i < curChosedList.size(); i++) {
										MyContackBookUserInfo userInfo = curChosedList
												.get(i);
										if (userInfo.account != null
												&& userInfo.account
														.equalsIgnoreCase(curDto.account)) {
											curChosedList.remove(i);
											break;
										}
									}
								}
							}
						}
					}
				});
		// If the map is not empty but has no entry for this position, the row is shown
		// unchecked.
		if (isSelected != null && isSelected.size() > 0) {
			holder.cb_selectContacts.setChecked(Boolean.TRUE.equals(isSelected.get(position)));
		}
		// By operator precedence this is (non-empty and "add") or "update", so the checkbox column
		// is shown exactly when jumpType is "add" or "update", ignoring case.
		if (!StringUtils.isEmpty(jumpType) && "add".equalsIgnoreCase(jumpType)
				|| "update".equalsIgnoreCase(jumpType)) {
			// 添加或者修改群时显示
			holder.ll_selectContacts.setVisibility(View.VISIBLE);
		} else {
			// 不显示选择框
			holder.ll_selectContacts.setVisibility(View.GONE);
		}

		return convertView;
	}

	@Override
	public int getPositionForSection(int section) {
		// Accepts only indexes 0 to 27 and returns the first row whose firstWorld matches that
		// letter without case, or -1 when the index is out of range, the list is empty or no row
		// matches.
		if (-1 < section && 28 > section && listData.size() > 0) {
			String world = mAlphabetArray[section];
			for (int i = 0, size = listData.size(); i < size; i++) {
				if (world.equalsIgnoreCase(listData.get(i).firstWorld)) {
					return i;
				}
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// 需要找出对应的首字符
		String world = listData.get(position).firstWorld;
		int section = -1;
		for (int i = 0, len = mAlphabetArray.length; i < len; i++) {
			if (world.equalsIgnoreCase(mAlphabetArray[i])) {
				section = i;
				break;
			}
		}
		return section;
	}

	@Override
	public Object[] getSections() {
		return mAlphabetArray;
	}

	private class ViewHolder {
		TextView tv_indexer = null;
		RoundImageView img_pic = null;
		TextView tv_name = null;
		TextView tv_line = null;

		LinearLayout ll_noNameDefault = null;
		TextView tv_noNameDefault = null;

		LinearLayout ll_selectContacts = null;
		CheckBox cb_selectContacts = null;
	}

	/**
	 * 展示checkbox所用
	 * 
	 * @param allLocalList
	 *            所有本地集合
	 * @param originalList
	 *            已经选中的当前跳转的集合
	 * @param setShow
	 *            跳转类型
	 */
	public void initShowCheckBox(List<MyContackBookUserInfo> allLocalList,
			List<MyContackBookUserInfo> originalList, String setShow) {

		// Runs only while allUserList is empty, so only the first call with a non-empty
		// allLocalList takes effect and later calls leave all state alone.
		if (allUserList != null && allUserList.size() > 0) {

		} else {
			jumpType = setShow;
			isSelected.clear();
			listData.clear();
			if (allUserList == null) {
				allUserList = new ArrayList<MyContackBookUserInfo>();
			}
			if (allLocalList != null) {
				listData.addAll(allLocalList);
				allUserList.addAll(allLocalList);
			}
			if (originalList != null) {
				// Appends to any earlier choices rather than replacing them.
				curChosedList.addAll(originalList);
			}
			// 给新集合添加相等参照
			Set<String> equSet = new HashSet<String>();
			if (originalList != null) {
				for (MyContackBookUserInfo i : originalList) {
					equSet.add(i.account);
				}
			}
			// Example: originalList accounts {"u1"} and listData accounts ["u2", "u1"] give
			// isSelected {0: false, 1: true}; this set lookup is case-sensitive, unlike the
			// listener's matching.
			for (int i = 0; i < listData.size(); i++) {
				if (equSet.contains(listData.get(i).account)) {
					getIsSelected().put(i, true);
				} else {
					getIsSelected().put(i, false);
				}
			}
			notifyDataSetChanged();

		}

	}

	public HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	/**
	 * Returns the adapter's own list, so callers see later checkbox changes and their edits affect
	 * the adapter.
	 */
	public List<MyContackBookUserInfo> getCurChosedList() {
		return curChosedList == null ? new ArrayList<MyContackBookUserInfo>()
				: curChosedList;
	}

	/**
	 * 重组checkbox
	 */
	public void resetCheckBox(List<MyContackBookUserInfo> newUserList) {
		// Positions change when the row list is replaced, so the old position keys are dropped and
		// rebuilt from curChosedList.
		isSelected.clear();
		listData.clear();
		listData.addAll(newUserList);
		// 给新集合添加相等参照
		Set<String> equSet = new HashSet<String>();
		// Collects the new list's own spelling of each account that matches a chosen account
		// ignoring case, so the exact contains check below finds it; e.g. chosen "Bob" and new
		// rows ["amy", "bob"] give {0: false, 1: true}.
		for (MyContackBookUserInfo userInfo : newUserList) {
			for (MyContackBookUserInfo curDto : curChosedList) {
				if (userInfo.account != null
						&& curDto.account != null
						&& userInfo.account
								.equalsIgnoreCase(curDto.account)) {
					equSet.add(userInfo.account);
					break;
				}
			}
		}
		for (int i = 0; i < listData.size(); i++) {
			if (equSet.contains(listData.get(i).account)) {
				getIsSelected().put(i, true);
			} else {
				getIsSelected().put(i, false);
			}
		}
		notifyDataSetChanged();
	}

}

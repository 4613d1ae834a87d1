/*
 * Shows the user's personal contacts in a list with a letter index bar, search filtering and a
 * long-press menu to edit or delete a contact. Two lists work together: listPData keeps the full
 * set, and listData holds the rows on screen, which the adapter is built over. addData and
 * resetData fill both lists, and setSearch rebuilds listData from listPData. List handlers treat
 * position 0 as a row before the data, so clicks subtract 1 and index jumps add 1. Editing opens
 * AddContactAct for a result, and deleting runs DeleteContactTask, whose listener updates both
 * lists when the server reports success.
 */
package com.mellerex.njb.activity.newcontact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseFrament;
import com.mellerex.njb.adpter.NewContactIndexerAdapter;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.NewContactModel.NewContact;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.AddEditContactReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.DeleteContactTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.IndexView;
import com.mellerex.njb.view.MenuDialog;
import com.mellerex.njb.view.RefreshListView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PersonalFrag extends BaseFrament implements
		android.view.View.OnClickListener {

	public static final int ADD_EDIT_CONTACT = 1203;
	/**
	 * Set by the one-argument constructor, or taken from getActivity() in onCreateView; a
	 * successful delete casts it to NewContactFragActivity.
	 */
	private Activity mActivity = null;
	private UserInfoModel userInfo = null;

	private RefreshListView listView;
	/**
	 * Contact chosen by the last long press; the edit intent, the delete request and the removal
	 * after a successful delete all read this field.
	 */
	private NewContact contactItem = null;
	public List<NewContact> listPData = new ArrayList<NewContact>();
	/**
	 * The adapter holds this same list object, so it is changed in place with clear and addAll
	 * rather than reassigned.
	 */
	public List<NewContact> listData = new ArrayList<NewContact>();
	public NewContactIndexerAdapter contactAdapter = null;
	private View noDataView = null;
	private TextView tv_toast = null;

	private IndexView indexView = null;

	/**
	 * A letter's position in this array is the section number passed to the adapter, so "#" is
	 * section 0 and "A" is section 1.
	 */
	private String[] alphabet = { "#", "A", "B", "C", "D", "E", "F", "G", "H",
			"I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
			"V", "W", "X", "Y", "Z" };

	public PersonalFrag() {
		super();
	}

	/**
	 * 传入参数
	 * 
	 * @param act
	 */
	public PersonalFrag(Activity act) {
		this.mActivity = act;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (null == mActivity) {
			mActivity = getActivity();
		}

		View view = inflater.inflate(R.layout.new_contact_personal_frag,
				container, false);

		// findView must run first because setListener and initData use the views it looks up.
		findView(view);
		setListener();
		initData();

		return view;
	}

	private void findView(View view) {
		listView = (RefreshListView) view.findViewById(R.id.id_listview);
		noDataView = view.findViewById(R.id.id_nodata);
		indexView = (IndexView) view.findViewById(R.id.id_indexview);
		tv_toast = (TextView) view.findViewById(R.id.id_tv_toast);
		listView.setHeaderDividersEnabled(false);
	}

	private void setListener() {
		indexView.setOnTouchIndexChangedListener(indexListener);
		listView.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 1 maps to listData index 0.
				contactItem = listData.get(position - 1);

				final MenuDialog dialog = new MenuDialog(mActivity);
				dialog.setCanceledOnTouchOutside(false);
				dialog.setOnMenuClickListener(new MenuDialog.onMenuClickListener() {

					@Override
					public void onMenuClick(int id) {

						switch (id) {
						case 0:// 编辑
						{
							Intent addContactIntent = new Intent(mActivity,
									AddContactAct.class);
							addContactIntent.putExtra(
									"personal_contact_item",
									contactItem);
							// Started from the fragment so the result returns to this fragment
							// with request code 1203.
							startActivityForResult(addContactIntent,
									ADD_EDIT_CONTACT);
						}
							break;
						case 1:// 删除
						{
							CommonAlertDialog alertDialog = new CommonAlertDialog(
									mActivity);
							alertDialog
									.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {

										@Override
										public void onMenuClick(int id) {
											// Only button id 1 of the confirmation dialog sends
											// the delete; any other id leaves the contact in
											// place.
											if (1 == id) {
												loadDeleteContact();
											}
										}
									});
							alertDialog.show();
							alertDialog.setContent("确认删除?");
						}
							break;
						}
						dialog.dismiss();
					}
				});
				dialog.show();
				dialog.setButtonText("编辑", "删除", "取消");
				return false;
			}
		});
	}

	private void initData() {
		indexView.setIndex(alphabet);

		// The adapter may already exist if setOnBtnClickListener ran before the view was created;
		// reusing it keeps that listener.
		if (null == contactAdapter) {
			contactAdapter = new NewContactIndexerAdapter(mActivity, listData,
					3);
		}
		listView.setAdapter(contactAdapter);
		listView.setOnItemClickListener(itemClickListener);

		// 默认没有数据显示
		noDataView.setVisibility(View.GONE);

		// May be null, in which case delete requests go out without a user id.
		userInfo = StorageFactory.getInstance().getSharedPreference(mActivity)
				.getDao("userinfo", UserInfoModel.class);
	}

	private OnItemClickListener itemClickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Utils.closeKeyboard(mActivity);
			// Converts a list position to a listData index, e.g. position 3 highlights index 2,
			// the third contact.
			setPosition(position - 1);
		}
	};

	private void setPosition(int position) {
		if (null != contactAdapter && null != listView) {
			contactAdapter.setSelPosition(position);
			contactAdapter.notifyDataSetChanged();
			// Only a selection of the last row scrolls the list; other selections keep the current
			// scroll.
			if (position == listData.size() - 1) {
				listView.setSelection(position);
			}
		}
	}

	/**
	 * 字母条监听器
	 */
	private IndexView.OnTouchIndexListener indexListener = new IndexView.OnTouchIndexListener() {

		@Override
		public void onTouchingIndexChanged(IndexView.TouchStatus actionStatus, String index) {
			// A letter not in the alphabet falls back to section 0, the "#" section.
			int section = getSectionByStr(index);
			int selection = contactAdapter.getPositionForSection(section);

			if (IndexView.TouchStatus.ACTION_DOWN == actionStatus) {
				tv_toast.setText(index);
				tv_toast.setVisibility(View.VISIBLE);
				// On touch down the target must lie inside listData, while on move only -1 is
				// rejected.
				if (selection >= 0 && selection < listData.size()) {
					// 保证将第selection项显示在屏幕的顶端
					listView.setSelection(selection + 1);
				}
			} else if (IndexView.TouchStatus.ACTION_UP == actionStatus) {
				tv_toast.setVisibility(View.GONE);
			} else if (IndexView.TouchStatus.ACTION_MOVE == actionStatus) {
				tv_toast.setText(index);
				if (-1 != selection) {
					// 保证将第selection项显示在屏幕的顶端
					listView.setSelection(selection + 1);
				}
			} else {
				tv_toast.setVisibility(View.GONE);
			}
		}
	};

	public void setOnBtnClickListener(NewContactIndexerAdapter.OnBtnClickListener onBtnListener) {
		// Creates the adapter early so a listener can be attached before onCreateView; initData
		// then reuses this instance.
		if (null == contactAdapter) {
			contactAdapter = new NewContactIndexerAdapter(mActivity, listData,
					3);
		}
		contactAdapter.setOnBtnClickListener(onBtnListener);
	}

	/**
	 * 添加数据
	 * 
	 * @param list
	 */
	public void addData(List<NewContact> list) {
		listPData.clear();
		listData.clear();
		// With a null list both lists stay empty and changeViewStatus shows the no-data view.
		contactAdapter.notifyDataSetChanged();
		if (null != list) {
			listPData.addAll(list);
			listData.addAll(listPData);
			// -1 clears the highlight and notifies the adapter of the new rows.
			setPosition(-1);
		}
		changeViewStatus();
	}

	/**
	 * 重置数据
	 * 
	 * @param list
	 */
	public void resetData(List<NewContact> list) {
		// Unlike addData, a null list leaves the current contacts untouched.
		if (null != list) {
			listPData.clear();
			listData.clear();
			listPData.addAll(list);
			listData.addAll(listPData);
			setPosition(-1);
		}
		changeViewStatus();
	}

	/**
	 * 过滤数据
	 * 
	 * @param text
	 */
	public void setSearch(String text) {
		// Empty text restores the full list, and the highlight is cleared in both cases.
		if (StringUtils.isEmpty2(text)) {
			listData.clear();
			listData.addAll(listPData);
		} else {
			filterContact(text);
		}
		setPosition(-1);
		changeViewStatus();
	}

	/**
	 * 过滤
	 * 
	 * @param name
	 */
	private void filterContact(String name) {
		// With no stored contacts, listData is left as it is.
		if (listPData.size() > 0) {
			List<NewContact> tlist = new ArrayList<NewContact>();
			int size = listPData.size();
			for (int index = 0; index < size; index++) {
				// Case-sensitive substring match on name text or mobile, e.g. "138" keeps each
				// contact whose mobile contains 138; text and mobile must both be non-null.
				if (-1 != listPData.get(index).text.indexOf(name) || -1 != listPData.get(index).mobile.indexOf(name))
				tlist.add(listPData.get(index));
			}
			listData.clear();
			listData.addAll(tlist);
		}
	}

	@Override
	public void onClick(View v) {
	}

	public class ComparatorUser implements Comparator<NewContact> {
		@Override
		public int compare(NewContact model1, NewContact model2) {
			// firstWorld must be non-null on both contacts.
			return model1.firstWorld.compareToIgnoreCase(model2.firstWorld);
		}
	}

	private void changeViewStatus() {
		// Before onCreateView the views are null, so data set early only updates the lists.
		if (null != noDataView) {
			if (listData.size() <= 0) {
				noDataView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			} else {
				noDataView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}
		}
	}

	private int getSectionByStr(String world) {
		int length = alphabet.length;
		for (int index = 0; index < length; index++) {
			// world must be non-null; the comparison ignores case, so "a" finds section 1.
			if (world.equalsIgnoreCase(alphabet[index])) {
				return index;
			}
		}
		return 0;
	}

	public void setHiddenWorldToast() {
		if (null != tv_toast) {
			tv_toast.setVisibility(View.GONE);
		}
		if (null != indexView) {
			// Sends a synthetic ACTION_UP event at (0,0) to the index view, the same path a lifted
			// finger takes.
			indexView.dispatchTouchEvent(MotionEvent
					.obtain(SystemClock.uptimeMillis(),
							SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
							0, 0, 0));
			indexView.postInvalidate();
		}
	}

	/**
	 * 删除联系人
	 */
	private void loadDeleteContact() {
		AddEditContactReq model = new AddEditContactReq();
		// Common request fields are filled first; userId and contactItemId are set only when their
		// sources exist.
		model.initBaseParams(mActivity);
		if (null != userInfo) {
			model.userId = userInfo.getUserId();
		}
		if (null != contactItem) {
			model.contactItemId = contactItem.contactItemId;
		}
		DeleteContactTask task = new DeleteContactTask(mActivity);
		task.setListener(onDeleteContactTaskStatusListener);
		// The request is turned into a string with toString() and passed as the task's single
		// argument.
		task.execute(model.toString());
	}

	/**
	 * 删除联系人任务
	 */
	private OnTaskStatusListener<BaseResult> onDeleteContactTaskStatusListener = new OnTaskStatusListener<BaseResult>() {

		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(BaseResult model) {
			dismissProgressDialog();
			String strMsg = "删除联系人失败，请重试";

			// Success needs a non-null result that Utils.isOK accepts; in either branch a
			// non-empty server description replaces the default message.
			if (null != model && Utils.isOK(model)) {
				if (!StringUtils.isEmpty2(model.responseDesc)) {
					strMsg = model.responseDesc;
				} else {
					strMsg = "删除联系人成功";
				}
				AlertUtils.showToast(mActivity, strMsg);

				// Removed from both lists so that a later search cannot bring the contact back;
				// the parent activity is then flagged to fetch the data again.
				listPData.remove(contactItem);
				listData.remove(contactItem);
				contactAdapter.notifyDataSetChanged();
				((NewContactFragActivity) mActivity).isNeedRegetData = true;
			} else {
				if (null != model && !StringUtils.isEmpty2(model.responseDesc)) {
					strMsg = model.responseDesc;
				}
				AlertUtils.showToast(mActivity, strMsg);
			}
		}
	};
}

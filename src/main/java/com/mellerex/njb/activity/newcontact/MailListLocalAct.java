/*
 * Shows the signed-in user's local contact book with search, a letter index bar, and add, edit and
 * delete actions. loadNewContact requests the contacts, and setData parses the JSON array the task
 * returns. It then groups the contacts by the first pinyin letter of their name and loads them
 * into the list. Three lists work together: personalContactList is the sorted master, listPData is
 * a full copy used for searching, and listData is what the adapter shows. Edits and deletes go
 * through AddContactAct (request code 102) and DeleteContactTask, and are then written back into
 * these lists. init reads views that findViews assigns, so findViews must run first.
 */
package com.mellerex.njb.activity.newcontact;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.MailListIndexerAdapter;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.NewContactModel;
import com.mellerex.njb.model.NewContactModel.NewContact;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.AddEditContactReq;
import com.mellerex.njb.model.requestmodel.NewContactRequest;
import com.mellerex.njb.task.DeleteContactTask;
import com.mellerex.njb.task.NewContactTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.PinYinUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.IndexView;
import com.mellerex.njb.view.IndexView.OnTouchIndexListener;
import com.mellerex.njb.view.IndexView.TouchStatus;
import com.mellerex.njb.view.MatchTextWatcher;
import com.mellerex.njb.view.MenuDialog;
import com.mellerex.njb.view.RefreshListView;
import com.mellerex.parser.JsonMapperUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MailListLocalAct extends BaseTBFragmentAct
{
	/** 本地通讯录 */
	private RefreshListView listView;
	private NewContactTask newContackTask = null;
	/**
	 * Holds only the localList JSON string from the last successful load, which setData parses.
	 */
	private NewContactModel newContactModel = null;
	/**
	 * Sorted master list. onActivityResult merges edits and additions here, re-sorts it, and
	 * copies it into listPData and listData.
	 */
	List<NewContactModel.NewContact> personalContactList = new ArrayList<NewContactModel.NewContact>();
	/**
	 * Unfiltered copy of the loaded contacts; filterContact searches this list and the
	 * empty-search case restores from it.
	 */
	private List<NewContact> listPData = new ArrayList<NewContact>();
	/**
	 * The list given to the adapter. It is changed in place and followed by notifyDataSetChanged,
	 * and filtering replaces its contents.
	 */
	private List<NewContact> listData = new ArrayList<NewContact>();
	private MailListIndexerAdapter contactAdapter = null;
	private TextView tv_toast = null;
	private IndexView indexView = null;
	/**
	 * Index bar labels. A label's array position is its section number for getSectionByStr and
	 * getPositionForSection, so "★" is section 0 and "#" is section 27.
	 */
	private String[] alphabet = { "★", "A", "B", "C", "D", "E", "F", "G", "H", "I",
			"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
			"W", "X", "Y", "Z", "#" };
	private View noDataView = null;
	private Button btn_addContact;
	/**
	 * Contact picked by the last long press. The edit intent, loadDeleteContact and the delete
	 * success handler all read it, and the next long press overwrites it.
	 */
	private NewContactModel.NewContact contactItem = null;

	private EditText et_content = null;
	private ImageView img_del = null;
	private Button id_bt_search;

	private UserInfoModel userInfo = null;
	public int getContentView()
	{
		return R.layout.mail_list_local;
	}
	public void findViews()
	{
		listView = (RefreshListView)findViewById(R.id.id_listview);
		tv_toast = (TextView)findViewById(R.id.id_tv_toast);
		noDataView = findViewById(R.id.id_nodata);
		indexView = (IndexView)findViewById(R.id.id_indexview);
		listView.setHeaderDividersEnabled(false);

		/** 添加联系人 */
		btn_addContact = (Button)findViewById(R.id.btn_addContact);
		et_content = (EditText)findViewById(R.id.id_et_content);
		new MatchTextWatcher(MailListLocalAct.this, et_content, R.string.please_input_right_word);
		img_del = (ImageView)findViewById(R.id.id_img_del);

		id_bt_search = (Button)findViewById(R.id.id_bt_search);
	}
	public void setListener()
	{
		indexView.setOnTouchIndexChangedListener(indexListener);
		listView.setOnItemLongClickListener(new OnItemLongClickListener()
        {
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
                                           int position, long arg3)
            {
				// The list's row positions are one ahead of listData indexes (row 3 is listData
				// index 2). The index points into the possibly filtered listData, not listPData.
				contactItem = listData.get(position - 1);
				final MenuDialog dialog = new MenuDialog(mActivity);
				dialog.setCanceledOnTouchOutside(false);
				dialog.setOnMenuClickListener(new MenuDialog.onMenuClickListener() {
					@Override
					public void onMenuClick(int index) {
						switch (index) {
							case 0: {// 编辑
								Intent addContactIntent = new Intent(mActivity, AddContactAct.class);
								addContactIntent.putExtra("personal_contact_item", contactItem);
								// Uses the same request code as adding a contact. onActivityResult
								// tells an edit from an add by matching ids, not by request code.
								startActivityForResult(addContactIntent, 102);
								break;
							}
							case 1: {// 删除
								final CommonAlertDialog alertDialog = new CommonAlertDialog(mActivity);
								alertDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {
									@Override
									public void onMenuClick(int index) {
										// Only button index 1 of the confirm dialog starts the
										// delete request.
										if (1 == index) {
											loadDeleteContact();
										}
									}
								});
								alertDialog.show();
								alertDialog.setContent("确认删除?");
								break;
							}
							default:
								break;
						}
						dialog.dismiss();
					}
				});
				dialog.show();
				dialog.setButtonText("编辑", "删除", "取消");

				// Returns false, so the long press is reported as not consumed.
				return false;
            }
        });
		
		btn_addContact.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				NetStatUtil.onEvent("0760020708", "点击通讯录-添加联系人", null);
				Intent addContactIntent = new Intent(mActivity, AddContactAct.class);
				startActivityForResult(addContactIntent, 102);
			}
		});
		id_bt_search.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String strWord = et_content.getText().toString();
				// An empty search restores the full list. setPosition(-1) then clears the
				// selection and refreshes the adapter, and changeViewStatus swaps in the no-data
				// view if needed.
				if(StringUtils.isEmpty2(strWord))
				{
					listData.clear();
					listData.addAll(listPData);
					setPosition(-1);
					changeViewStatus();
				}else{
					filterContact(strWord);
					setPosition(-1);
					changeViewStatus();
				}
			}
		});
		img_del.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				et_content.setText("");
			}
		});
		// The watcher only shows or hides the clear icon; filtering runs only when the search
		// button is pressed.
		et_content.addTextChangedListener(textWatcher);
	}


	private TextWatcher textWatcher = new TextWatcher()
	{

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count)
		{
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after)
		{

		}

		@Override
		public void afterTextChanged(Editable s)
		{
			String strWord = s.toString();
			if (!StringUtils.isEmpty2(strWord))
			{
				img_del.setVisibility(View.VISIBLE);
			} else
			{
				img_del.setVisibility(View.INVISIBLE);
			}
		}
	};

	/**
	 * Keeps the contacts from listPData whose name text or mobile contains regStr as a literal,
	 * case-sensitive substring, found with indexOf and not as a pattern. For example, "138" keeps
	 * a contact with mobile "13812345678". When listPData is empty, listData is left unchanged.
	 * The adapter is not notified here; callers do that through setPosition.
	 */
	private void filterContact(String regStr)
	{
		if(listPData.size() >0)
		{
			List<NewContact> tlist = new ArrayList<NewContact>();
			int sumSize = listPData.size();

			for (int i=0; i< sumSize; i++)
			{
				if( ( -1 != listPData.get(i).text.indexOf(regStr))
					|| ( -1 != listPData.get(i).mobile.indexOf(regStr)))
				{
					tlist.add(listPData.get(i));
				}
			}

			listData.clear();
			listData.addAll(tlist);
		}

	}

	/**
	 * Sets up the index bar and adapter, hides the no-data view until results arrive, and starts
	 * the load. An existing adapter is reused rather than rebuilt.
	 */
	public void init()
	{
		userInfo = getUserInfo();

		tv_title.setText(R.string.str_mail_list_local);
		//初始化清楚标题右侧按钮
		id_bt_right.setVisibility(View.GONE);
		
		newContactModel = new NewContactModel();
		indexView.setIndex(alphabet);
		if(contactAdapter == null)
		{
			contactAdapter = new MailListIndexerAdapter(mActivity,listData,3);
		}
		listView.setAdapter(contactAdapter);
		listView.setOnItemClickListener(itemClickListener);
		noDataView.setVisibility(View.GONE);
		loadNewContact();
	}

	private OnItemClickListener itemClickListener = new OnItemClickListener()
	{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			Utils.closeKeyboard(mActivity);
			// Subtracts one to turn the row position into a listData index before highlighting it.
			setPosition(position -1);
		}
	};

	/**
	 * Sends the contact-book request on a background task. The user id is added only when user
	 * info exists, and the book type is always "2". The response arrives in
	 * onNewContactTaskStatusListener.
	 */
	private void loadNewContact()
	{
		NewContactRequest model = new NewContactRequest();
		model.initBaseParams(mActivity);
		if (null != userInfo)
		{
			model.userId = userInfo.getUserId();
		}
		model.userBookType = "2";
		newContackTask = new NewContactTask(mActivity);
		newContackTask.setListener(onNewContactTaskStatusListener);
		newContackTask.execute(model.toString());
	}

	/**
	 * Turns the stored JSON array into contacts. Each non-empty location and farmerType is
	 * appended in brackets to the description, so location "X" with farmerType "Y" adds "[X][Y]".
	 * If parsing returns null, personalContactList is left as it was.
	 */
	private void setData()
	{
		if(null != newContactModel && !StringUtils.isEmpty(newContactModel.localList))
		{
			
			NewContact[] allNewContacts = JsonMapperUtils.toObject(newContactModel.localList, NewContact[].class);
				if(null != allNewContacts)
				{
					if(personalContactList!= null && personalContactList.size()>0)
					{
						personalContactList.clear();
					}
					for(int i=0;i<allNewContacts.length;i++)
					{
						if(!StringUtils.isEmpty2(allNewContacts[i].location))
						{
							allNewContacts[i].description += "["+allNewContacts[i].location+"]";
						}
						if(!StringUtils.isEmpty2(allNewContacts[i].farmerType))
						{
							allNewContacts[i].description += "["+allNewContacts[i].farmerType+"]";
						}
						personalContactList.add(allNewContacts[i]);
					}
					//拼音排序
					if (personalContactList != null)
					{
						List<NewContactModel.NewContact> list1 = new ArrayList<NewContactModel.NewContact>();
						List<NewContactModel.NewContact> list2 = new ArrayList<NewContactModel.NewContact>();
						int sumSize = personalContactList.size();
						for (int i = 0; i < sumSize; i++)
						{
							// Contacts whose first pinyin is classed as type 1 are sorted by that
							// letter. All others get "#" and are appended after them in their
							// incoming order. Collections.sort is stable, so contacts with the
							// same letter keep their server order. For example, names starting
							// with Z, A and a digit come out as A, Z, then the digit one.
							String firstWorld = PinYinUtils.getInstance().getFirstPinYin(personalContactList.get(i).text);
							int type = PinYinUtils.getInstance().getTypeSearch(1, firstWorld);
							if (type == 1)
							{
								personalContactList.get(i).firstWorld = firstWorld;
								list1.add(personalContactList.get(i));
							} else
							{
								personalContactList.get(i).firstWorld ="#";
								list2.add(personalContactList.get(i));
							}
						}
						Collections.sort(list1, new ComparatorUser());
						personalContactList.clear();
						personalContactList.addAll(list1);
						personalContactList.addAll(list2);
					}
				}

			// An empty parse result does not clear what is already displayed.
			if(null != personalContactList && personalContactList.size() > 0){
				addData(personalContactList);		
			}
		}
	}
	
	private OnTaskStatusListener<NewContactModel> onNewContactTaskStatusListener = new OnTaskStatusListener<NewContactModel>()
	{
		@Override
		public void onPreExecute()
		{
			showProgressDialog("","");
		}

		@Override
		public void onProgressUpdate(Void... values)
		{

		}

		@Override
		public void onPostExecute(NewContactModel result)
		{
			dismissProgressDialog();
			// A successful result with an empty localList changes nothing, so the lists and the
			// hidden no-data view stay as init left them.
			if (Utils.isOK(result))
			{
				if (null != result.localList && result.localList.length() > 0)
				{
					newContactModel.localList = result.localList;
					setData();
				}
			} else
			{
				// 查询失败
				AlertUtils.showToast(mActivity,"获取数据失败!");
			}
		}
	};
	
	
	   /**
	    * Orders contacts by firstWorld, ignoring case. It needs both arguments to be NewContact
	    * with a non-null firstWorld, which the sorting loops set before calling sort.
	    */
	   public class ComparatorUser implements Comparator
		{
			public int compare(Object arg0, Object arg1)
			{
				NewContactModel.NewContact user0 = (NewContactModel.NewContact) arg0;
				NewContactModel.NewContact user1 = (NewContactModel.NewContact) arg1;
				int flag = user0.firstWorld.compareToIgnoreCase(user1.firstWorld);
				return flag;
			}
		}

	/**
	 * Replaces both the full and the shown list with list. A null list empties both, and
	 * changeViewStatus then shows the no-data view. setPosition(-1) clears the selection and
	 * notifies the adapter again.
	 */
	public void addData(List<NewContactModel.NewContact> list)
	{
		listPData.clear();
		listData.clear();
		contactAdapter.notifyDataSetChanged();
		if(list != null)
		{
			listPData.addAll(list);
			listData.addAll(listPData);
			setPosition(-1);
		}
		changeViewStatus();
	}

	private OnTouchIndexListener indexListener = new OnTouchIndexListener()
	{
		@Override
		public void onTouchingIndexChanged(TouchStatus status, String touchStr)
		{
			// Converts the touched label to its section and asks the adapter for that section's
			// first row. One is added to the setSelection target to skip the leading row.
			int section = getSectionByStr(touchStr);
			int position = contactAdapter.getPositionForSection(section);
			if (TouchStatus.ACTION_DOWN == status) {
				tv_toast.setText(touchStr);
				tv_toast.setVisibility(View.VISIBLE);
				// On touch-down the position must fall within listData, while during a move only
				// -1 is skipped.
				if(position < listData.size() && position >=0)
				{
					//判断索引另一端无数据情况下
					listView.setSelection(position + 1);
				}
			}else if (TouchStatus.ACTION_UP == status) {
				tv_toast.setVisibility(View.GONE);
			}else if(TouchStatus.ACTION_MOVE == status){
				tv_toast.setText(touchStr);
				if(-1 != position)
				{
					//判断另一端索引无数据情况下
					listView.setSelection(position + 1);
				}
			}else {
				tv_toast.setVisibility(View.GONE);
			}
		}
	};

	/**
	 * Finds the label's index with a case-insensitive linear search. A label that is not found
	 * maps to section 0, the "★" entry.
	 */
	private int getSectionByStr(String str)
	{
		int size = alphabet.length;
		for (int i = 0; i < size; i++)
		{
			if (str.equalsIgnoreCase(alphabet[i])) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * 删除通讯录
	 */
	private void loadDeleteContact()
	{
		// Identifies the contact by contactItemId when it has one, otherwise by id, the same rule
		// onActivityResult uses for matching. The user id is sent only when user info exists.
		AddEditContactReq model = new AddEditContactReq();
		model.initBaseParams(mActivity);
		if (null != userInfo)
		{
			model.userId = userInfo.getUserId();
		}
		if (null != contactItem)
		{
			if (StringUtils.isEmpty(contactItem.contactItemId))
			{
				model.contactItemId = contactItem.id;
			} else
			{
				model.contactItemId = contactItem.contactItemId;
			}

		}
		DeleteContactTask task = new DeleteContactTask(mActivity);
		task.setListener(onDeleteContactTaskStatusListener);
		task.execute(model.toString());
	}

	private OnTaskStatusListener<BaseResult> onDeleteContactTaskStatusListener  = new OnTaskStatusListener<BaseResult>()
	{
		@Override
		public void onPreExecute()
		{
			showProgressDialog("","");
		}

		@Override
		public void onProgressUpdate(Void... values)
		{

		}

		@Override
		public void onPostExecute(BaseResult result)
		{
			dismissProgressDialog();
			// A server responseDesc, when present, takes precedence over the default success or
			// failure text. A null result shows the default failure text.
			String strMsg = "删除联系人失败，请重试";
			if (null != result)
			{
				if (Utils.isOK(result))
				{
					if(!StringUtils.isEmpty2(result.responseDesc))
					{
						strMsg = result.responseDesc;
					}else{
						strMsg = "删除联系人成功";
					}
					AlertUtils.showToast(mActivity,strMsg);
					// On success the picked contact is removed from all three lists and the
					// adapter is refreshed. changeViewStatus is not called here.
					listPData.remove(contactItem);
					listData.remove(contactItem);
					personalContactList.remove(contactItem);
					contactAdapter.notifyDataSetChanged();
				} else {
					if(!StringUtils.isEmpty2(result.responseDesc))
					{
						strMsg = result.responseDesc;
					}
					AlertUtils.showToast(mActivity,strMsg);
				}
			} else
			{
				AlertUtils.showToast(mActivity,strMsg);
			}

		}
	};
	/**
	 * Passes the highlight position to the adapter and refreshes it. The list scrolls only when
	 * position is the last index; for example, with 5 items, position 4 calls setSelection(4). On
	 * an empty list, -1 equals size - 1, so setSelection(-1) is called.
	 */
	private void setPosition(int position)
	{
		if(contactAdapter != null && listView != null)
		{
			contactAdapter.setSelPosition(position);
			contactAdapter.notifyDataSetChanged();
			if(position == listData.size() -1)
			{
				listView.setSelection(position);
			}

		}
	}

	/**
	 * Shows the no-data view in place of the list whenever listData is empty. This does nothing
	 * before findViews has assigned noDataView.
	 */
	private void changeViewStatus()
	{
		if(noDataView != null)
		{
			if(listData.size() <= 0)
			{
				noDataView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}else{
				noDataView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}
		}
	}
	/**
	 * Handles results for any request code. The returned contact is matched, case-insensitively,
	 * against each master entry's contactItemId, or its id when contactItemId is empty. On a match
	 * only text, mobile and farmerType are copied, and description is not rebuilt. Otherwise the
	 * contact is added. The list is then re-sorted with the same letter grouping as setData and
	 * reloaded through resetData.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (RESULT_OK == resultCode && null != data)
		{
			NewContactModel.NewContact newItem = (NewContactModel.NewContact) data.getSerializableExtra("personal_contact_item");
			if (null != newItem)
			{
				boolean isEdit = false;
			
				if (null != personalContactList && personalContactList.size() > 0)
				{
					int sumSize = personalContactList.size();
					for (int i = 0; i < sumSize; i++)
					{
						String id = null;
						if (StringUtils.isEmpty(personalContactList.get(i).contactItemId))
						{
							if (!StringUtils.isEmpty(personalContactList.get(i).id))
							{
								id = personalContactList.get(i).id;
							}
						} else
						{
							id = personalContactList.get(i).contactItemId;
						}
						if (!StringUtils.isEmpty(id) && id.equalsIgnoreCase(newItem.contactItemId))
						{
							//修改数据处理
							isEdit = true;
							personalContactList.get(i).text = newItem.text;
							personalContactList.get(i).mobile = newItem.mobile;
							personalContactList.get(i).farmerType = newItem.farmerType;
							break;
						}

					}

				}
				if (!isEdit)
				{
					//新添加的数据
					personalContactList.add(newItem);
				}
				if (personalContactList != null)
				{
					List<NewContactModel.NewContact> personalContactList1 = new ArrayList<NewContactModel.NewContact>();
					List<NewContactModel.NewContact> personalContactList2 = new ArrayList<NewContactModel.NewContact>();
					int sumSize = personalContactList.size();
					for (int i = 0; i < sumSize; i++)
					{
						String firstWorld = PinYinUtils.getInstance().getFirstPinYin(personalContactList.get(i).text);
						int type = PinYinUtils.getInstance().getTypeSearch(1, firstWorld);
						if (type == 1)
						{
							personalContactList.get(i).firstWorld = firstWorld;
							personalContactList1.add(personalContactList.get(i));
						} else
						{
							personalContactList.get(i).firstWorld ="#";
							personalContactList2.add(personalContactList.get(i));
						}
					}
					Collections.sort(personalContactList1, new ComparatorUser());
					personalContactList.clear();
					personalContactList.addAll(personalContactList1);
					personalContactList.addAll(personalContactList2);
				}
				resetData(personalContactList);
			}
		}
	}

	/**
	 * Like addData, but a null list leaves both lists untouched and only re-checks the no-data
	 * view.
	 */
	public void resetData(List<NewContactModel.NewContact> list){
		if(list != null){
			listPData.clear();
			listData.clear();
			listPData.addAll(list);
			listData.addAll(listPData);
			setPosition(-1);
		}
		changeViewStatus();
	}
}

/*
 * Shows the signed-in user's contact book as a list grouped by the first pinyin letter of each
 * name, with a header row of shortcuts, a side letter index and an "add" popup. On init it queries
 * the local table for the account. If that query returns no rows, it fetches contacts from the
 * server, sorts them and saves them. Otherwise it builds the list from the cursor rows. Both paths
 * fill userList, the same list the adapter holds, so each later change mutates it in place and
 * then notifies the adapter. Child screens start with request code 102, and onActivityResult adds
 * or removes one contact from their result.
 */
package com.mellerex.njb.activity.newcontact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.MailListMyContackBookAdapter;
import com.mellerex.njb.model.MailListAllLabelRes;
import com.mellerex.njb.model.MailListMyContackBookRes;
import com.mellerex.njb.model.MailListMyContackBookRes.MyContackBookUserInfo;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.MailListMyContackBookReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.repositories.database.table.MailList;
import com.mellerex.njb.task.MailListMyContackBookTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.MailListUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.PinYinUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.IndexView;
import com.mellerex.njb.view.IndexView.OnTouchIndexListener;
import com.mellerex.njb.view.IndexView.TouchStatus;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MailListMainAct extends BaseTBFragmentAct implements View.OnClickListener{
	private ImageView ivSearch;
	private ListView lvMailList;
	
	/**
	 * These five keys are only compared with equals inside jumpNewActivity, so they just need to
	 * be distinct.
	 */
	private String strSearch="search";
	private String strAdd = "add";
	private String strLocal = "local";
	private String strLabel = "label";
	private String strSession = "session";

	private View	headerView;
	private LinearLayout	llMailListAdd;
	private LinearLayout	llMailListLocal;
	private LinearLayout	llMailListLabel;
	private LinearLayout	llMailListSession;
	private LinearLayout llAdd;
	private LinearLayout	llContactPerson;
	private TextView	tv_sumContactPerson;
	private MailListMyContackBookAdapter mAdapter;
	
	/**
	 * Handed to the adapter in init and never replaced; every update goes through addAll, add,
	 * remove or clear on this same object, followed by notifyDataSetChanged.
	 */
	private List<MyContackBookUserInfo> userList = new ArrayList<MyContackBookUserInfo>();

	/**
	 * One Intent is reused for launches from jumpNewActivity and the popup; each setClass replaces
	 * the target component.
	 */
	private Intent intent;
	
	/**
	 * Null means no popup is built; showAddPopupWindow only builds one while this is null, and
	 * every dismiss path resets it.
	 */
	private PopupWindow addPW = null;
	private View windowView;
	private IndexView indexView = null;
	/**
	 * Order matters: getSectionByStr returns an index into this array as the adapter section, so
	 * "★" is section 0, A-Z are 1 to 26 and "#" is 27.
	 */
	private String[] alphabet = {"★", "A", "B", "C", "D", "E", "F", "G", "H", 
			"I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", 
			"V", "W", "X", "Y", "Z", "#" };
	private TextView tv_toast = null;
	private MailListUtils mlUtils = null;
	/**
	 * Opened in init for the user's account, read by setAndUpdateData and by the size check after
	 * a server fetch, and closed in onDestroy.
	 */
	private Cursor cursor = null;
	private UserInfoModel userInfo = null;
	@Override
	public int getContentView() {
		NetStatUtil.onEvent("0760020706","进入【通讯录】模块", null);
		return R.layout.mail_list_act;
	}

	@Override
	public void findViews() {
		llAdd = (LinearLayout) findViewById(R.id.ll_add);
		ivSearch = (ImageView) findViewById(R.id.iv_search);
		lvMailList = (ListView) findViewById(R.id.lv_mailList);
		indexView = (IndexView) findViewById(R.id.id_indexview);
		tv_toast = (TextView) findViewById(R.id.id_tv_toast);
		llContactPerson = (LinearLayout)findViewById(R.id.ll_contactPerson);
		tv_sumContactPerson = (TextView)findViewById(R.id.tv_sumContactPerson);
	}

	@Override
	public void setListener() {
		ivSearch.setOnClickListener(this);
		llAdd.setOnClickListener(this);
		
		indexView.setOnTouchIndexChangedListener(indexListener);
		lvMailList.setOnItemClickListener(itemClickListener);
	}

	@Override
	public void init() {
		// When getUserInfo returns null, no query runs and cursor stays null, which leaves the
		// list empty.
		userInfo = getUserInfo();
		tv_title.setText(R.string.str_contact);
		id_bt_right.setVisibility(View.GONE);
		ivSearch.setBackgroundResource(R.drawable.mail_list_main_act_search);
		ivSearch.setVisibility(View.VISIBLE);
		
		indexView.setIndex(alphabet);
		intent = new Intent();
		mlUtils = new MailListUtils(mActivity);
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		headerView = inflater.inflate(R.layout.mail_list_main_act_header,null);
		// The header takes adapter position 0, so the item-click and index handlers shift
		// positions by one. It is added before setAdapter, which older Android versions require.
		lvMailList.addHeaderView(headerView);
		llMailListAdd = (LinearLayout)headerView.findViewById(R.id.ll_mailListAdd);
		llMailListLocal = (LinearLayout)headerView.findViewById(R.id.ll_mailListLocal);
		llMailListLabel = (LinearLayout)headerView.findViewById(R.id.ll_mailListLabel);
		llMailListSession = (LinearLayout)headerView.findViewById(R.id.ll_mailListSession);
		
		llMailListAdd.setOnClickListener(this);
		llMailListLocal.setOnClickListener(this);
		llMailListLabel.setOnClickListener(this);
		llMailListSession.setOnClickListener(this);
		
		if(mAdapter==null){
			mAdapter = new MailListMyContackBookAdapter(mActivity, userList);
		}
		lvMailList.setAdapter(mAdapter);
		
		if (userInfo != null) {
			// Queries every stored contact row for this account.
			cursor = mlUtils.querySQL("all", "", userInfo.getAccount());
		}
		
		// An empty table triggers a network fetch; a non-empty cursor is read locally. With a null
		// cursor, setAndUpdateData does nothing.
		if (cursor != null && cursor.getCount() == 0) {
			getMyContackBook();
		}else {
			setAndUpdateData();
		}
	}
	/**
	 * Runs once userList is filled: it shows the count line, closes the helper's database through
	 * mlUtils and refreshes the adapter.
	 */
	private void setData() {
		showSumContactPerson(true);
		mlUtils.closeDB();
		mAdapter.notifyDataSetChanged();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_search://搜索
			NetStatUtil.onEvent("0760020707","通讯录-点击“搜索”按钮", null);
			jumpNewActivity(strSearch);
			break;
		case R.id.ll_add://添加
			// A second tap while the popup is showing is ignored instead of stacking another
			// popup.
			if(addPW != null && addPW.isShowing()){
				return;
			}
			showAddPopupWindow();
			break;

		case R.id.ll_mailListAdd://添加新联系人
			NetStatUtil.onEvent("0760020708","通讯录-进入“添加新联系人”", null);
			jumpNewActivity(strAdd);
			break;
		case R.id.ll_mailListLocal://本地联系人
			jumpNewActivity(strLocal);
			break;
		case R.id.ll_mailListLabel://标签
			NetStatUtil.onEvent("0760020711","通讯录-进入“标签”", null);
			jumpNewActivity(strLabel);
			break;
		case R.id.ll_mailListSession://会话
			jumpNewActivity(strSession);
			break;
		default:
			break;
		}
	}
	/**
	 * "session" returns without launching anything; any key not matched earlier, which here is
	 * "label", opens the label screen.
	 */
	private void jumpNewActivity(String jumpType) {
		if(jumpType.equals(strSearch)){
			intent.setClass(mActivity, MailListSearchAct.class);
		}else if (jumpType.equals(strAdd)) {
			intent.setClass(mActivity, MailListAddAct.class);
		}else if (jumpType.equals(strLocal)) {
			intent.setClass(mActivity, MailListLocalAct.class);
		}else if (jumpType.equals(strSession)) {
			return;
		}else {
			intent.setClass(mActivity, MailListLabelAct.class);
		}
		// Request code 102 is the one onActivityResult handles.
		startActivityForResult(intent, 102);
	}
	private void getMyContackBook() {
		MailListMyContackBookReq model = new MailListMyContackBookReq();
		model.initBaseParams(mActivity);
		// userId is only filled when a user is known; the base params come from initBaseParams.
		if (userInfo != null) model.userId = userInfo.getUserId();
		MailListMyContackBookTask task = new MailListMyContackBookTask(mActivity);
		task.setListener(onTaskListener);
		task.execute(model.toString());
	}
	private OnTaskStatusListener<MailListMyContackBookRes> onTaskListener = new OnTaskStatusListener<MailListMyContackBookRes>() {

		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(MailListMyContackBookRes t) {
			dismissProgressDialog();
			if (Utils.isOK(t)) {
				// A null or empty user list leaves the screen unchanged apart from dismissing the
				// progress dialog.
				if (t != null && t.userList != null&&t.userList.size()>0) {
					List<MyContackBookUserInfo> firstList = new ArrayList<MyContackBookUserInfo>();
					List<MyContackBookUserInfo> secondList = new ArrayList<MyContackBookUserInfo>();
					for (int index = 0; index < t.userList.size(); index++) {
						// Each name's first pinyin is checked with getTypeSearch; a result of 1
						// keeps the letter (for example "Z"), and anything else is tagged "#" and
						// kept in server order.
						String firstWorld = PinYinUtils.getInstance().getFirstPinYin(t.userList.get(index).text);
						int searchType = PinYinUtils.getInstance().getTypeSearch(1, firstWorld);
						if(searchType == 1){
							t.userList.get(index).firstWorld = firstWorld;
							firstList.add(t.userList.get(index));
						}else{
							t.userList.get(index).firstWorld = "#";
							secondList.add(t.userList.get(index));
						}
					}
					// Only the letter group is sorted; the "#" group is appended after it, so it
					// matches the "#" entry at the end of the side index.
					Collections.sort(firstList,new ComparatorUser());
					userList.addAll(firstList);
					userList.addAll(secondList);
					
					// The task only starts when the cursor had zero rows, so this check passes on
					// that path. Without a user, the rows are saved under an empty account.
					if (cursor != null && cursor.getCount() < 501) {
						mlUtils.saveAllUserInfo(userList,userInfo!=null?userInfo.getAccount():"");
					}
					setData();
				}
			}else{
				// On failure the count line is hidden, and a toast reports the failure.
				showSumContactPerson(false);
				AlertUtils.showToast(mActivity, "获取失败!");
			}
		}
		
	};
	
	/**
	 * 加号按键的点击事件和触摸事件
	 */
	private OnClickListener addClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// The add button first asks Utils.isScanUnable. If that returns true, nothing launches
			// and the popup stays open. Otherwise the add screen starts and the popup is dismissed
			// and dropped.
			switch (v.getId()) {
			case R.id.btn_mailListAdd://添加联系人
				if(Utils.isScanUnable(mActivity, null)){
					return;
				}
				intent.setClass(mActivity, MailListAddAct.class);
				break;
			default:
				break;
			}
			startActivityForResult(intent, 102);
			clearSearchSet();
			addPW.dismiss();
			addPW = null;
			
		}
	};
	/**
	 * A touch on the popup content dismisses it and consumes the event; with no popup showing it
	 * returns false so the touch passes on.
	 */
	private OnTouchListener addTouchListener = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			boolean flag = false;
			if (addPW != null && addPW.isShowing()) {
				addPW.setFocusable(false);
				addPW.dismiss();
				addPW = null;
				flag = true;
			}
			return flag;
		}
	};
	
	
	/**
	 * 右侧索引栏的触摸处理,索引为★、A-Z和#号
	 * IndexView类的onTouchEvent()调用onTouchingIndexChanged()方法,根据不同的状态来说明操作
	 * 拿到字段后,通过getSectionByStr(String str)得到str对应在alphabet的
	 * 位置,再通过适配器的getPositionForSection(int section)得到在列表中的位置
	 */
	private OnTouchIndexListener indexListener = new OnTouchIndexListener() {

		@Override
		public void onTouchingIndexChanged(TouchStatus touchStatus,final String str) {
			// Position stays 0 when there is no adapter. Otherwise the letter maps to a section
			// and then to a row through getPositionForSection.
			int position = 0;
			if (mAdapter != null) {
				position = mAdapter.getPositionForSection(getSectionByStr(str));
			}
			if (TouchStatus.ACTION_DOWN == touchStatus) {
				tv_toast.setText(str);
				tv_toast.setVisibility(View.VISIBLE);
				// The range is checked against userList, and one is added to skip the header; an
				// out-of-range value scrolls to the top instead.
				if(position>=0&&position<userList.size()){//防越界
					lvMailList.setSelection(position + 1);
				}else{
					lvMailList.setSelection(0);
				}
				
			} else if (TouchStatus.ACTION_UP == touchStatus) {
				tv_toast.setVisibility(View.GONE);
			} else if (TouchStatus.ACTION_MOVE == touchStatus) {
				tv_toast.setText(str);
				// During a drag, only -1 is filtered out before scrolling.
				if (-1 != position) {
					lvMailList.setSelection(position+1);
				}
			} else {
				// Any other status hides the letter bubble, like ACTION_UP.
				tv_toast.setVisibility(View.GONE);
			}

		}

	};
	private OnItemClickListener itemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			// Position 0 is the header row, so position-1 is the index into the adapter's
			// contacts.
			if (position-1 >= 0) {
				MyContackBookUserInfo mbui = (MyContackBookUserInfo) mAdapter.getItem(position-1);
				Intent intent = new Intent();
				intent.setClass(mActivity, MailListDetailAct.class);
				// The detail screen receives the type "all" and the serialized contact under the
				// key "MyContackBookUserInfo".
				intent.putExtra("jump_to_mail_list_detail_type", "all");
				Bundle bundle = new Bundle();
				bundle.putSerializable("MyContackBookUserInfo", mbui);
				intent.putExtras(bundle);
				startActivityForResult(intent, 102);
			} 
			
		}
	};
	
	
	private void showAddPopupWindow() {
		// The popup is only built when none exists; with an existing one, this path only dismisses
		// it if it is showing.
		if(addPW == null){
			LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			windowView = mLayoutInflater.inflate(R.layout.mail_list_main_act_add_pop, null);
			RelativeLayout rl_popWin = (RelativeLayout)windowView.findViewById(R.id.rl_popWin);
			
			Button btnAdd = (Button) windowView.findViewById(R.id.btn_mailListAdd);
			btnAdd.setOnClickListener(addClickListener);
			
			addPW = new PopupWindow(windowView);
			addPW.setContentView(windowView);
			addPW.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
			addPW.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
			addPW.setFocusable(true);
			addPW.setOutsideTouchable(true);
			// A tap outside dismisses the popup without the handlers below, so the reference is
			// cleared here too and the next tap on the add button builds a fresh popup.
			addPW.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					addPW = null;
				}
			});
			addPW.update();
			// Anchored below the add area and shifted 60 pixels to the left.
			addPW.showAsDropDown(llAdd, -60, 0);
			
			addPW.getContentView().setOnTouchListener(addTouchListener);
			// Making the root focusable in touch mode lets it receive key events. The back key
			// then dismisses the popup, and returning false leaves the event to other handlers.
			rl_popWin.setFocusableInTouchMode(true);
			rl_popWin.setOnKeyListener(new OnKeyListener() {
				
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					if (event.getAction() == KeyEvent.ACTION_DOWN 
							&& keyCode == KeyEvent.KEYCODE_BACK) {
						if(addPW != null && addPW.isShowing()){
							addPW.dismiss();
							addPW = null;
						}
					}
					return false;
				}
			});
		}else {
			if(addPW != null && addPW.isShowing()){
				addPW.dismiss();
			}
		}
		
	}
	/**
	 * 根据str和alphabet的对应关系，得到位置
	 */
	private int getSectionByStr(String str) {
		// Case-insensitive match against alphabet; for example "b" gives 2, and an unmatched
		// string falls back to 0, the "★" section.
		int length = alphabet.length;
		for (int i = 0; i < length; ++i) {
			if (str.equalsIgnoreCase(alphabet[i])) {
				return i;
			}
		}
		return 0;
	}	
	private void clearSearchSet() {
	}
	
	/**
	 * Orders contacts by firstWorld, ignoring case. Both values must be non-null. Collections.sort
	 * is stable, so contacts with the same letter keep their incoming order.
	 */
	public class ComparatorUser implements Comparator{
		@Override
		public int compare(Object arg0, Object arg1) {
			MyContackBookUserInfo model1 = (MyContackBookUserInfo) arg0;
			MyContackBookUserInfo model2 = (MyContackBookUserInfo) arg1;
			return model1.firstWorld.compareToIgnoreCase(model2.firstWorld);
		}
	}
	private void showSumContactPerson(boolean flag){
		if(flag){
			llContactPerson.setVisibility(View.VISIBLE);
			// Shows the current size of userList followed by the Chinese count label.
			tv_sumContactPerson.setText(userList.size()+"位联系人");
		}else{
			llContactPerson.setVisibility(View.GONE);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 102:
			if (Activity.RESULT_OK == resultCode) {
				// With RESULT_OK, the child is expected to return the contact and an "addOrDelete"
				// flag in data.
				MyContackBookUserInfo mcbui = (MyContackBookUserInfo) data.getSerializableExtra("MyContackBookUserInfo");
				String addOrDelete = data.getStringExtra("addOrDelete");
				// An added contact is appended, and then the whole list is regrouped by whether
				// firstWorld is "#" and the letter group re-sorted, as on the load paths.
				if("add".equalsIgnoreCase(addOrDelete)){
					userList.add(mcbui);
					List<MyContackBookUserInfo> firstList = new ArrayList<MyContackBookUserInfo>();
					List<MyContackBookUserInfo> secondList = new ArrayList<MyContackBookUserInfo>();
					for (int index = 0; index < userList.size(); index++) {
						if("#".equalsIgnoreCase(userList.get(index).firstWorld)){
							secondList.add(userList.get(index));
						}else{
							firstList.add(userList.get(index));
						}
					}
					Collections.sort(firstList,new ComparatorUser());
					userList.clear();
					userList.addAll(firstList);
					userList.addAll(secondList);
					mAdapter.notifyDataSetChanged();
				}else{
					// Deletion matches on account, ignoring case. It removes the first match,
					// cleans the cached label data, refreshes the count and stops.
					for (int i = 0; i < userList.size(); i++) {
						if (userList.get(i).account.equalsIgnoreCase(mcbui.account)) {
							userList.remove(i);
							updateMailListLabelData(mcbui, mcbui.account);
							mAdapter.notifyDataSetChanged();
							showSumContactPerson(true);
							break;
						}
					}
				}
			}
			break;
		default:
			break;
		}
	}	
	public void updateMailListLabelData(MyContackBookUserInfo mcbui,String account){
		// Label data is cached in shared preferences under this key; when it exists, contacts with
		// the exact account are removed from each label's userList, and the object is written back
		// under the same key.
		MailListAllLabelRes mailListAllLabel = StorageFactory.getInstance().getSharedPreference(mActivity).getDao(
				"save_all_mail_list_label_data", MailListAllLabelRes.class);
		if(mailListAllLabel!=null&&mailListAllLabel.addressBookList!=null){
			for(int i=0;i<mailListAllLabel.addressBookList.size();i++){
				if(mailListAllLabel.addressBookList.get(i).userList!=null){
					for(int j=0;j<mailListAllLabel.addressBookList.get(i).userList.size();j++){
						if(mailListAllLabel.addressBookList.get(i).userList.get(j).account.equals(account)){
							mailListAllLabel.addressBookList.get(i).userList.remove(j);
						}
					}
				}
			}
			StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("save_all_mail_list_label_data", mailListAllLabel);
		}
	}
	private void setAndUpdateData() {
		if (cursor != null) {
			List<MyContackBookUserInfo> firstList = new ArrayList<MyContackBookUserInfo>();
			List<MyContackBookUserInfo> secondList = new ArrayList<MyContackBookUserInfo>();
			// Each row becomes a contact, using the same grouping as the network path: stored
			// firstWorld "#" goes last, and every other letter is sorted.
			cursor.moveToFirst();
			while(!cursor.isAfterLast()){
				MyContackBookUserInfo mcbui = new MyContackBookUserInfo();
				mcbui.userId = cursor.getString(cursor.getColumnIndex(MailList.ID));
				mcbui.firstWorld = cursor.getString(cursor.getColumnIndex(MailList.FIRSTWORLD));
				mcbui.text = cursor.getString(cursor.getColumnIndex(MailList.TEXT));
				mcbui.sex = cursor.getInt(cursor.getColumnIndex(MailList.SEX));
				mcbui.mobile = cursor.getString(cursor.getColumnIndex(MailList.MOBILE));
				mcbui.account = cursor.getString(cursor.getColumnIndex(MailList.ACCOUNT));
				mcbui.pictureURL = cursor.getString(cursor.getColumnIndex(MailList.PICTUREURL));
				mcbui.location = cursor.getString(cursor.getColumnIndex(MailList.LOCATION));
				mcbui.role = cursor.getString(cursor.getColumnIndex(MailList.ROLE));
				if("#".equalsIgnoreCase(mcbui.firstWorld)){
					secondList.add(mcbui);
				}else{
					firstList.add(mcbui);
				}
				cursor.moveToNext();
			}
			Collections.sort(firstList,new ComparatorUser());
			userList.addAll(firstList);
			userList.addAll(secondList);
			setData();
		}
	}
	@Override
	protected void onDestroy() {
		// The cursor belongs to this activity, so it is closed here and the field is cleared.
		if(cursor != null){
			cursor.close();
			cursor = null;
		}
		super.onDestroy();
	}
	/**
	 * Counts resumes of this instance so that the entry event is sent only on the first resume.
	 */
	int YouMengTiems = 0;
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		YouMengTiems++;
		if(YouMengTiems == 1){
			MobclickAgent.onEvent(mActivity, "enter_contacts_n");
		}
		
	}
	@Override
	public void onPause() {
		super.onPause();
		// Pairs with the analytics onResume call above.
		MobclickAgent.onPause(this);
	}
	@Override
	public void onBackPressed() {
		// The back-button event is recorded before the default back handling runs.
		NetStatUtil.onEvent("0760020705","通讯录-点击“返回”按钮", null);
		super.onBackPressed();
	}
}

/*
 * Lets the user name a contact label and edit its member grid, then saves or deletes the label on
 * the server and mirrors the result into a shared-preference cache of all labels. init reads the
 * label name, id, expected member count and member list from the launching Intent, and appends a
 * placeholder "add" entry when fewer members arrived than the label's total. The save button and
 * the confirmed delete dialog each start a network task that reports to the shared onTaskListener;
 * on success doSaveCache updates the cached label list and the screen returns to MailListLabelAct.
 * Members removed here collect in deleteUserList and go back to the caller as a result when the
 * user leaves. isLock keeps a second request from starting until the running one finishes.
 */
package com.mellerex.njb.activity.newcontact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.MailListSaveLabelDataAdapter;
import com.mellerex.njb.adpter.MailListSaveLabelDataAdapter.OnItemClickListener;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.MailListAllLabelRes;
import com.mellerex.njb.model.MailListAllLabelRes.LabelInfo;
import com.mellerex.njb.model.MailListMyContackBookRes.MyContackBookUserInfo;
import com.mellerex.njb.model.requestmodel.MailListLabelAddAndUpdateReq;
import com.mellerex.njb.model.requestmodel.MailListLabelDeleteReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.MailListLabelAddAndUpdateTask;
import com.mellerex.njb.task.MailListLabelDeleteTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.CommonAlertDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 保存标签数据
 * @ClassName: MailListSaveLabelDataAct 
 */
public class MailListSaveLabelDataAct extends BaseTBFragmentAct implements View.OnClickListener{
	/**定义控件*/
	private EditText etLabelName;
	private GridView gvMembers;
	private ImageView ivDelete;
	private LinearLayout llDeleteTag;
	/** 定义全局变量  启动活动,保存按键需上传到服务器的数据集合类型,带过来的标签名称,用户model列表，添加标签的id,每个填充数据的适配器,标签人数*/
	private String jumpOperationType = null;//用户操作的类型是 添加还是修改
	/**
	 * Backs the grid and may end with one placeholder entry whose firstWorld is "add"; the save,
	 * cache and validation paths all test for that marker to tell it apart from real members.
	 */
	private List<MyContackBookUserInfo> userList = null;
	/**
	 * Filled by doSaveOperation and cleared only when a request fails, so a retry after a failure
	 * starts from an empty list.
	 */
	private List<Integer> saveUserIds = new ArrayList<Integer>();//需要上传到服务器的用户数据集合
	/**
	 * Sent as addressBookId in both the save and the delete request; 0 when the Intent carries no
	 * id.
	 */
	private int jumpId = 0;
	private MailListSaveLabelDataAdapter mAdapter = null;
	/**
	 * Read only in init, to decide whether the placeholder tile is needed.
	 */
	private int membersSize = 0;//标签人数
	/**
	 * Grows by one entry per member delete click and is handed to the caller in onBackPressed.
	 */
	private List<MyContackBookUserInfo> deleteUserList = new ArrayList<MyContackBookUserInfo>();//用来存储要删除用户的集合
	/** 跳转的Intent */
	private Intent intent = null;
	private String jumpTitle = null;//带过来的标签名字
	/**
	 * Set to "add" by clickRight and to "delete" by the confirm dialog; onPostExecute and
	 * doSaveCache read it to tell which request just finished.
	 */
	private String doOperationType = null;//进行操作的类型是 保存还是删除
	/**
	 * Set just before a task starts and cleared in onPostExecute.
	 */
	private boolean isLock = false;//是否过滤用户点击按钮多次触发事情
	/**
	 * True while the placeholder is in userList, so deleting several members still appends at most
	 * one placeholder.
	 */
	private boolean hasAddButton = false;

	@Override
	public int getContentView() {
		return R.layout.mail_list_save_label_data_act;
	}

	@Override
	public void findViews() {
		etLabelName = (EditText) findViewById(R.id.id_et_content);
		ivDelete = (ImageView) findViewById(R.id.id_img_del);
		gvMembers = (GridView) findViewById(R.id.grid_members);
		llDeleteTag = (LinearLayout) findViewById(R.id.ll_deleteTag); 
	}

	@Override
	public void setListener() {
		/** 监听标签名字输入框触发的事件*/
		etLabelName.addTextChangedListener(textWatcher);
		/** 监听输入框右边删除按钮被触发的事件*/
		ivDelete.setOnClickListener(this);
		llDeleteTag.setOnClickListener(this);
	}

	@Override
	public void init() {
		id_bt_right.setText(R.string.str_mail_list_save);
		intent = new Intent();
		/** 接收带过来的数据*/
		jumpTitle = getIntent().getStringExtra("jump_to_mail_list_label_add_title");
		jumpOperationType = getIntent().getStringExtra("jump_to_mail_list_label_operation");
		jumpId = getIntent().getIntExtra("jump_to_mail_list_label_id", 0);
		membersSize = getIntent().getIntExtra("jump_to_mail_list_label_sum_size", 0);
		/** 根据跳转过来的操作标识，显示不同的title和隐藏控件*/
		if(StringUtils.isEmpty(jumpOperationType) || !"add".equalsIgnoreCase(jumpOperationType)){//为空或者不是添加类型，都是修改
			llDeleteTag.setVisibility(View.VISIBLE);//显示删除标签的控件
			tv_title.setText(R.string.str_mail_list_edit_label);
		} else {
			tv_title.setText(R.string.str_mail_list_save_as_label);
		}
		/** 设置从上张页面带过来的标签名称*/
		if(StringUtils.isEmpty(jumpTitle)){
			etLabelName.setText("");
		} else {
			etLabelName.setText(jumpTitle);
		}
		/** 对用户model列表进行处理*/
		userList = (List<MyContackBookUserInfo>) getIntent().getSerializableExtra("jump_to_mail_list_label_user_list");
		// The Intent's list is modified in place. Example: a label with 5 members of which 3 were
		// passed gets a fourth, placeholder entry, so the grid shows an add tile.
		if(userList.size() < membersSize){//如果用户列表中的用户人数小于标签总人数，添加“添加成员”按钮
			MyContackBookUserInfo addUserInfo = new MyContackBookUserInfo();
			// The placeholder is recognised everywhere only by firstWorld equal to "add"; its text
			// is the tile caption and its picture is empty.
			addUserInfo.firstWorld = "add";
			addUserInfo.text = "\u6dfb\u52a0\u6210\u5458";
			addUserInfo.pictureURL = "";
			userList.add(addUserInfo);
			hasAddButton = true;
		}else{
			hasAddButton = false;
		}
		/** 每个填充数据的适配器*/
		mAdapter = new MailListSaveLabelDataAdapter(this, userList);
		gvMembers.setAdapter(mAdapter);
		/** 对每个界面实现点击后的回调方法 设置回调  删除用户图标，添加用户图标*/
		mAdapter.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void onItemClick(View v, int position, MyContackBookUserInfo mcbui) {
				if(v instanceof Button){
					// Positions past the end of the list are ignored, but the adapter is still
					// refreshed below.
					if(position < userList.size()){//点击了用户的删除按钮
						deleteUserList.add(mcbui);//将当前用户数据添加到删除缓存集合中
						// Removing shifts later entries forward, so the placeholder can end up
						// first; clickRight treats that as "no members left".
						userList.remove(position);//将当前用户数据删除
						/** 判断当前是否已经有添加成员的按钮*/
						if(!hasAddButton){
							MyContackBookUserInfo addUserInfo = new MyContackBookUserInfo();
							addUserInfo.firstWorld = "add";
							addUserInfo.text = "\u6dfb\u52a0\u6210\u5458";
							addUserInfo.pictureURL = "";
							userList.add(addUserInfo);
							hasAddButton = true;
						}
					} 
					/** 数据源（集合List）改变重新填充适配器*/
					mAdapter.setSelList(userList);
				} else if(v instanceof ImageView){//点击了添加成员按钮
					if("add".equalsIgnoreCase(mcbui.firstWorld)){//跳转到选择页面
						// Instead of opening a picker here, going back returns the removed members
						// and the current name to the launching page.
						onBackPressed();
					}
				}
			}
		});
	}

	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.id_img_del:
			etLabelName.setText("");
			break;
		case R.id.ll_deleteTag://执行删除标签的操作
			final CommonAlertDialog alertDialog = new CommonAlertDialog(mActivity);
			alertDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {
				@Override
				public void onMenuClick(int menuId) {
					// Only menu 1 confirms the deletion; any menu choice closes the dialog.
					if(menuId == 1){
						doOperationType = "delete";
						doDeleteOperation();
					}
					alertDialog.dismiss();
				}
			});
			alertDialog.show();
			alertDialog.setContent("\u662f\u5426\u786e\u5b9a\u5220\u9664\u6807\u7b7e\uff1f");
			break;
		}
	}
	
	@Override
	public void clickRight() {
		// The name is trimmed first, so a name of only spaces is rejected.
		if(StringUtils.isEmpty(etLabelName.getText().toString().trim())){
			AlertUtils.showToast(mActivity, "\u6807\u7b7e\u540d\u5b57\u4e0d\u80fd\u4e3a\u7a7a!");
		} else if(userList != null && userList.size() > 0 && "add".equalsIgnoreCase(userList.get(0).firstWorld)){
			AlertUtils.showToast(mActivity, "\u6210\u5458\u4e0d\u80fd\u4e3a\u7a7a!");
		}else{
			Utils.hiddenKeyboard(mActivity);
			doOperationType = "add";
			doSaveOperation();
		}
	}
	
	/**处理当标签名字输入框有输入时候触发的事情*/
	private TextWatcher textWatcher = new TextWatcher(){

		@Override
		public void afterTextChanged(Editable s) {
			String str = s.toString();
			if (!StringUtils.isEmpty2(str)) {
				ivDelete.setVisibility(View.VISIBLE);
			} else {
				ivDelete.setVisibility(View.INVISIBLE);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		
	};
	
	/**保存按钮触发的保存事件，通信请求服务器并做处理*/
	private void doSaveOperation() {
		// The network check comes before the lock, so an offline click leaves isLock unset.
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);
			return;
		}
		// A click while a request is running is dropped; onPostExecute releases the lock.
		if(isLock){
			return ;
		}
		isLock = true;
		MailListLabelAddAndUpdateReq model = new MailListLabelAddAndUpdateReq();
		model.initBaseParams(mActivity);
		model.addressBookId = jumpId;
		model.name = etLabelName.getText().toString().trim();
		if(userList != null && userList.size() > 0){
			for(int i = 0; i < userList.size(); i++){
				String userId = userList.get(i).userId;
				// The placeholder is skipped; each real member's userId string is parsed with
				// Integer.valueOf and must therefore be numeric.
				if(!"add".equalsIgnoreCase(userList.get(i).firstWorld)){
					saveUserIds.add(Integer.valueOf(userId));
				}
			}
			model.userIds = saveUserIds;
			MailListLabelAddAndUpdateTask t = new MailListLabelAddAndUpdateTask(mActivity);
			t.setListener(onTaskListener);
			// The request is serialised with toString and passed as the task's single argument.
			t.execute(new String[]{model.toString()});
		}
	}
	/**删除标签的操作,通信并处理*/
	private void doDeleteOperation() {
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);
			return;
		}
		if(isLock){
			return ;
		}
		isLock = true;
		MailListLabelDeleteReq model = new MailListLabelDeleteReq();
		model.initBaseParams(mActivity);
		// Only the label id is sent; members are not part of a delete request.
		model.addressBookId = jumpId;
		MailListLabelDeleteTask t = new MailListLabelDeleteTask(mActivity);
		t.setListener(onTaskListener);
		t.execute(new String[]{model.toString()});
	}
	/**
	 * Serves both the save and the delete task; doOperationType tells the two apart.
	 */
	private OnTaskStatusListener<BaseResult> onTaskListener = new OnTaskStatusListener<BaseResult>() {
		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
		}
		@Override
		public void onProgressUpdate(Void... values) {
		}
		@Override
		public void onPostExecute(BaseResult t) {
			dismissProgressDialog();
			// The lock is released before the result is handled, so a failed request can be
			// retried.
			isLock = false;
			if (Utils.isOK(t)) {
				/**执行的事情缓存更新*/
				doSaveCache(t.addressBookId);
				if("add".equalsIgnoreCase(doOperationType)){
					AlertUtils.showToast(mActivity, "\u4fdd\u5b58\u6210\u529f!");
				} else {
					AlertUtils.showToast(mActivity, "\u5220\u9664\u6210\u529f!");
				}
				// With CLEAR_TOP, an existing MailListLabelAct in the task is brought forward and
				// the activities above it closed; finish then closes this screen.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setClass(mActivity, MailListLabelAct.class);
				startActivity(intent);//跳转到标签活动界面
				finish();
			} else {
				// Cleared so the next save rebuilds the id list from scratch instead of appending
				// to the previous one.
				saveUserIds.clear();//请求失败，清除缓存数据
				// The server's description is preferred; otherwise a generic failure message is
				// picked by doOperationType.
				if(t != null && !StringUtils.isEmpty2(t.responseDesc)){
					AlertUtils.showToast(mActivity, t.responseDesc);
				} else {
					if("add".equalsIgnoreCase(doOperationType)){
						AlertUtils.showToast(mActivity, "\u4fdd\u5b58\u5931\u8d25,\u8bf7\u7a0d\u540e\u91cd\u8bd5!");
					} else {
						AlertUtils.showToast(mActivity, "\u5220\u9664\u5931\u8d25,\u8bf7\u7a0d\u540e\u91cd\u8bd5!");
					}
				}
			}
		}
	};
	/**根据操作的类型处理缓存*/
	private void doSaveCache(Integer addressBookId) {
		MailListAllLabelRes mailListAllLabel = null;
		/**将用户在某标签下移除的成员进行生成服务请求数据格式正确处理，因最后一个是添加按钮，要去掉*/
		if(userList.size() > 0 && "add".equalsIgnoreCase(userList.get(userList.size()-1).firstWorld)){
			userList.remove((userList.size()-1));
		}
		/**取出缓存中所有保存的标签数据*/
		mailListAllLabel = StorageFactory.getInstance().getSharedPreference(mActivity).
				getDao("save_all_mail_list_label_data", MailListAllLabelRes.class);
		/**对缓存再缓存，更新标签数据*/
		/**有缓存并且缓存中的标签集合大于0*/
		if (mailListAllLabel!= null && mailListAllLabel.addressBookList != null && mailListAllLabel.addressBookList.size()>0) {
			/**循环标签集合*/
			for (int i = 0; i < mailListAllLabel.addressBookList.size(); i++) {
				// For a newly created label the first pass appends it via doAddToCache and returns
				// without scanning the rest.
				if("add".equalsIgnoreCase(doOperationType)){//用户操作的类型是保存
					/**判断用户操作的标签是否是添加类型，是添加*/
					if(!StringUtils.isEmpty(jumpOperationType) && "add".equalsIgnoreCase(jumpOperationType)){
						doAddToCache(mailListAllLabel,addressBookId);
						return;
					}
					/**修改类型，找到对应的标签进行修改*/
					if (addressBookId == mailListAllLabel.addressBookList.get(i).addressBookId) {
						mailListAllLabel.addressBookList.get(i).addressBookName = etLabelName.getText().toString().trim();//标签名称修改
						mailListAllLabel.addressBookList.get(i).userList = userList;//标签成员修改
						StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("save_all_mail_list_label_data", mailListAllLabel);
						return;
					}
				}else{//删除标签
					// Returning right after the removal means the loop never continues over the
					// shifted indices.
					if (addressBookId == mailListAllLabel.addressBookList.get(i).addressBookId) {
						mailListAllLabel.addressBookList.remove(i);
						StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("save_all_mail_list_label_data", mailListAllLabel);
						return;
					} 
				}
			}
		} else {
			// A missing or empty cache gets a new container with this label as its first entry;
			// doOperationType is not checked here.
			mailListAllLabel = new MailListAllLabelRes();
			/**对缓存中第一次实施添加标签*/
			doAddToCache(mailListAllLabel, addressBookId);
		}
	}

	/**添加标签处理*/
	private void doAddToCache(MailListAllLabelRes mailListAllLabel, Integer addressBookId){
		// Builds the cached entry from the trimmed field text and the userList object itself.
		LabelInfo li = new LabelInfo();
		li.addressBookId = addressBookId;
		li.addressBookName = etLabelName.getText().toString().trim();
		li.userList = userList;
		mailListAllLabel.addressBookList.add(li);
		StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("save_all_mail_list_label_data", mailListAllLabel);//保存缓存
	}
	/**
	 * 重写返回监听事件，并将用户删除的数据集合给启动的页面
	 */
	@Override
	public void onBackPressed(){
		// The removed members are attached only when at least one was removed.
		if(deleteUserList != null && deleteUserList.size() > 0){
			Serializable sl =  (Serializable) deleteUserList;
			Bundle bundle = new Bundle();   
			bundle.putSerializable("jump_to_mail_list_label_user_list", sl);
			intent.putExtras(bundle);
		}
		/**给启动的页面将输入的标题名称带过去*/
		intent.putExtra("labelName", etLabelName.getText().toString().trim());
		// RESULT_OK is sent both for the back key and for the add-tile click, which calls this
		// method.
		setResult(Activity.RESULT_OK,intent);
		finish();//跳转结束本页面
	}
}

/*
 * Shows the user's contacts, fetched from the server once, split into two tabs by user type and
 * narrowed by a search keyword. loadContacts stores the response in contactModel, and
 * filterContacts then refills the shared contacts list that the adapter displays, switching
 * between the list and the empty view. Each row can start a YiXin chat, a phone call or an SMS. A
 * chat needs a YiXin token: without one, the chosen account is kept in pendingOtherAccount,
 * loginYiXin runs with a callback, and on success a delayed handler message opens the chat.
 * Startup runs one silent YiXin login.
 */
package com.mellerex.njb.activity.contact;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerex.njb.MyApplication;
import com.mellerex.njb.R;
import com.mellerex.njb.adpter.ContactAdapter;
import com.mellerex.njb.activity.BaseActivity;
import com.mellerex.njb.task.ContactListLoader;
import com.mellerex.njb.task.RequestCallback;
import com.mellerex.njb.task.YiXinLoginTask;
import com.mellerex.njb.model.ContactModel;
import com.mellerex.njb.model.ListContactModel;
import com.mellerex.njb.model.YiXinModel;
import com.mellerex.njb.model.requestmodel.ContactRequestModel;
import com.mellerex.njb.model.requestmodel.YiXinRequest;
import com.mellerex.njb.util.CallUtil;
import com.mellerex.njb.util.ImUtil;
import com.mellerex.njb.util.NetworkUtil;
import com.mellerex.njb.util.ResponseUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人
 */
public class ContactActivity extends BaseActivity implements View.OnClickListener{
	/** the older base class's "context" */
	private final ContactActivity context = this;

	
	/**
	 * Message code that the handler checks before it opens a chat; both chat paths tag their
	 * delayed message with it.
	 */
	int yixinMessageWhat = 1001;
	
	private ImageView backButton = null;
	private TextView titleView = null;
	private Button inviteButton = null;
	private Button firstTabButton = null;
	private Button secondTabButton = null;
	
	ListView contactListView = null;
	
	private EditText searchInput = null;
	ImageView clearButton = null;
	View emptyView = null;
	private Button searchButton = null;
	
	/**
	 * The same list object the adapter was built with; filterContacts clears and refills it in
	 * place, so the adapter sees new rows without being replaced.
	 */
	public List<ContactModel> contacts = new ArrayList<ContactModel>();
	public ContactAdapter adapter = null; 
	
	/**
	 * Last contact-list response; it stays null when offline (onSuccess(null)) and until the first
	 * load returns, and filterContacts does nothing while it is null.
	 */
	ListContactModel contactModel = null;
	/**
	 * User type of the selected tab: 2 for the first tab, 1 for the second; the starting value
	 * matches the first tab.
	 */
	int currentType = 2;
	
	private YiXinLoginTask loginTask = null;
	
	/**
	 * Chat target chosen while no YiXin token existed; loginCallback reads it once the login
	 * succeeds.
	 */
	private String pendingOtherAccount = null;
	
	@Override
	protected void onCreate(Bundle arg0) {
		
		// The layout is set before super.onCreate, presumably because the base class looks up
		// views there through findViews.
		setContentView(R.layout.contact);
		super.onCreate(arg0);
	}

	@Override
	public final void findViews() {
		
		backButton = (ImageView) findViewById(R.id.qs_titlebar_back);
		titleView = (TextView) findViewById(R.id.qs_title);
		inviteButton = (Button) findViewById(R.id.qs_rightitlebar_btn);
		firstTabButton = (Button) findViewById(R.id.contact_first_btn);
		secondTabButton = (Button) findViewById(R.id.contact_two_btn);
		contactListView = (ListView) findViewById(R.id.contact_listview);
		
		searchInput = (EditText) findViewById(R.id.contact_search_input);
		clearButton = (ImageView) findViewById(R.id.contact_search_clear);
		searchButton = (Button) findViewById(R.id.contact_search_btns);
		emptyView = findViewById(R.id.qs_longnull_layout);
		emptyView.setVisibility(View.GONE);
	}

	/**
	 * 过滤相应类别的联系人
	 */
	private void filterContacts(int userType,String keyword){
		
		// With no loaded data the current rows and the visibility of the list and empty view stay
		// as they were.
		if(contactModel == null || contactModel.getUserLists() == null){
			
			return ;
		}
		
		List<ContactModel> filterContact = new ArrayList<ContactModel>();
		// Empty or null keyword: keep every contact whose type matches, e.g. with currentType 2
		// only contacts of type 2 remain.
		if(keyword==null ||"".equals(keyword)){//空
			List<ContactModel> contactModelList = contactModel.getUserLists();
			for(int i=0;i<contactModelList.size();i++){
				
				if(userType == contactModelList.get(i).getUserType()){
					
					filterContact.add(contactModelList.get(i));
				}		
			}
		}else{//非空
			List<ContactModel> contactModelList = contactModel.getUserLists();
			for(int i=0;i<contactModelList.size();i++){
				
				// Keyword match is a plain substring test on either the name or the mobile number,
				// so "138" matches a contact of the current type with mobile "13812345678".
				if(userType == contactModelList.get(i).getUserType()&&
						(-1 != contactModelList.get(i).getUserName().indexOf(keyword)
						|| -1 != contactModelList.get(i).getMobileNo().indexOf(keyword))){
					
					filterContact.add(contactModelList.get(i));
				}		
			}
			
		}
		
		contacts.clear();
		contacts.addAll(filterContact);
		
		if(contacts.size() <= 0){
			
			contactListView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			
		}else{
			
			contactListView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
		
		// Passing -1 clears the selected row, since positions from before the refill no longer
		// point to the same contacts.
		refreshList(-1);
	}
	
	public final void refreshList(int position) {
		adapter.setSelPosition(position);
		adapter.notifyDataSetChanged();
	}
	
	
	@Override
	public final void setListener() {
		
		titleView.setOnClickListener(this);
		backButton.setOnClickListener(this);
		firstTabButton.setOnClickListener(this);
		secondTabButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		searchInput.addTextChangedListener(searchWatcher);
	}

	private TextWatcher searchWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			
			// Only shows or hides the clear button; typing does not filter, which happens on the
			// search button.
			String str = s.toString();
			if(str != null && !"".equals(str)){
				
				clearButton.setVisibility(View.VISIBLE);
			}else{
				
				clearButton.setVisibility(View.INVISIBLE);
			}
		}
	};
	
	@Override
	public final void init() {
		
		titleView.setText(getString(R.string.contact_common_label));
		inviteButton.setVisibility(View.INVISIBLE);
		
		// The adapter must exist before loadContacts, because the offline path calls onSuccess
		// synchronously and that reaches refreshList, which uses the adapter.
		adapter = new ContactAdapter(context, contacts);
		adapter.setOnBtnClickListener(adapterListener);
		contactListView.setAdapter(adapter);
		contactListView.setOnItemClickListener(itemClickListener);
		
		clearButton.setVisibility(View.INVISIBLE);
		
		loadContacts();
		// Argument 0 starts the login without loginCallback, so startup shows no progress dialog
		// and opens no chat.
		loginYiXin(0);
	}
	
	/**
	 * 获取联系人信息
	 */
	private void loadContacts(){
		
		if(!NetworkUtil.isNetworkAvailable(context)){
			
			ToastUtil.show(context, getString(R.string.comm_network_err));
			dismissProgressDialog();
			// Offline is handled like a failed response: onSuccess(null) shows the empty view.
			contactCallback.onSuccess(null);
			
		} else {
			
			ContactListLoader contactListLoader = new ContactListLoader();
			ContactRequestModel reqModel = new ContactRequestModel();
			reqModel.initBaseParams(this);
			reqModel.initAccount(this);
			reqModel.initToken(this);
			contactListLoader.setCallback(contactCallback);
			contactListLoader.start(new String[]{reqModel.toString()});
		}
	}
	
	private RequestCallback<ListContactModel> contactCallback = new RequestCallback<ListContactModel>() {

		@Override
		public void onStart() {
			
			showProgressDialog("", "正在加载数据,请稍等...");
		}

		@Override
		public void onSuccess(ListContactModel model) {
			
			contactModel = model;
			// A null or unsuccessful response shows the empty view but leaves the previous
			// contacts list in place.
			if(contactModel == null || !ResponseUtil.isSuccess(contactModel)){
				
				contactListView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				
			}else{//获取联系人信息成功
				
				// The initial filter ignores any text already in the search box.
				filterContacts(currentType, "");
			}
			
			if(progressDialog != null && progressDialog.isShowing()){
				
				progressDialog.dismiss();
			}
		}

		@Override
		public void onFinish() {
			
		}
	};
	
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			
			refreshList(position);
		}
	};
	
	private ContactAdapter.OnBtnClickListener adapterListener = new ContactAdapter.OnBtnClickListener() {
		
		@Override
		public void onClick(int position, int action) {
			
			// Action codes from the adapter: 1 opens a YiXin chat, 2 dials the contact's mobile, 3
			// opens an SMS to it with an empty body.
			switch (action) {
			
			case 1:
				
				if(getUserInfo() == null){//未登陆
					
					ToastUtil.show(context, getString(R.string.yixin_toast_loginFail));
					return ;
				}
				
				if (!ResponseUtil.isYiXinAvailable(context)) {
					return;
				}
				
				String otherAccount = contacts.get(position).getChannelAccount();
				if(StringUtils.isEmpty(otherAccount)){
					
					ToastUtil.show(context, getString(R.string.yixin_toast_loginFail));
				}else{
					
					// No token yet: remember the target and log in with the callback (argument 1),
					// which opens the chat once it succeeds.
					if(StringUtils.isEmpty(StringUtils.valueOf(MyApplication.getInstance().yiXinToken))){
						
						pendingOtherAccount = otherAccount;
						loginYiXin(1);
					}else{
						
						ImUtil.startYiXin(context);
						
						Bundle bundle = new Bundle();
						bundle.putString("MinePhone", getUserInfo().getChannelAccount());
						bundle.putString("OtherPhone", otherAccount);
						bundle.putString("Token", getUserInfo().getToken());
						final Message msg = handler.obtainMessage();
						msg.what = yixinMessageWhat;
						msg.obj = bundle;
						// The chat is opened 800 ms later by the handler, not here, after YiXin
						// has been started.
						handler.sendMessageDelayed(msg, 800L);
					}
				}
				break;
				
			case 2:
				
				CallUtil.call(context, contacts.get(position).getMobileNo());
				break;
				
			case 3:
				
				CallUtil.sendSms(context, contacts.get(position).getMobileNo(), "");
				break;
			}
			
		}
	};
	Handler handler = new Handler() {
		
		public void handleMessage(android.os.Message msg) {
			
			if (yixinMessageWhat == msg.what) {
				
				Bundle bundle = (Bundle) msg.obj;
				if (bundle != null) {
					
					// The chat is opened with the application's current YiXin token; the "Token"
					// entry in the bundle is not read here.
					ImUtil.openChat(context, bundle.getString("MinePhone"), bundle.getString("OtherPhone"), MyApplication.getInstance().yiXinToken);
					
				} else {
					
					// A null bundle shows the failure toast instead of opening a chat.
					ToastUtil.show(context, getString(R.string.yixin_toast_loginFail));
				}
			}
		};
	};
	/**
	 * 登录易信
	 * @param yixinError 0表示不弹出提示
	 */
	final void loginYiXin(final int yixinError) {
		
		// Any unfinished earlier login is cancelled, so at most one login task is running at a
		// time.
		if(loginTask != null && !loginTask.isFinished()){
			
			loginTask.cancel();
		}
		
		if(getUserInfo() != null){
			
			YiXinRequest reqModel = new YiXinRequest();
			reqModel.setUserId(getUserInfo().getUserId());
			reqModel.initBaseParams(context);
			loginTask = new YiXinLoginTask();
			
			// Only argument 1 attaches loginCallback; any other value runs the login without this
			// screen's dialog, toast or chat steps.
			if(1 == yixinError)
				loginTask.setCallback(loginCallback);
			
			loginTask.start(new String[]{reqModel.toString()});
			
		} else {
			
			// No logged-in user: close any progress dialog and tell the user to log in.
			dismissProgressDialog();
			ToastUtil.showLoginRequired(context);
		}
	}
	
	private RequestCallback<YiXinModel> loginCallback =  new RequestCallback<YiXinModel>() {
		
		@Override
		public void onStart() {
			
			showProgressDialog("", "正在登陆易信,请稍等...");
		}
		
		@Override
		public void onSuccess(YiXinModel model) {
			
			dismissProgressDialog();
			
			if(ResponseUtil.isSuccess(model)){
				// 易信登陆成功
				ImUtil.startYiXin(context);
				// The message carries the chat parameters, so handleMessage opens the chat.
				Bundle bundle = new Bundle();
				bundle.putString("MinePhone", getUserInfo().getChannelAccount());
				// Uses the account stored by the row action, because the login was started for
				// that chat.
				bundle.putString("OtherPhone", pendingOtherAccount);
				bundle.putString("Token", getUserInfo().getToken());
				Message msg = handler.obtainMessage(yixinMessageWhat, bundle);
				handler.sendMessageDelayed(msg, 800L);
				
			} else {
				
				// On failure the server's own response description is shown.
				ToastUtil.show(context, model.responseDesc);
			}
		}
		
		@Override
		public void onFinish() {
			
		}
	};
	
	@Override
	public void onClick(View v) {
		
		// Read and trimmed before the switch, so switching tabs keeps filtering by the current
		// search text.
		String str = searchInput.getText().toString().trim();
		
		switch (v.getId()) {
		
		case R.id.qs_titlebar_back:
		case R.id.qs_title:
			onBackPressed();
			break;
			
		case R.id.contact_first_btn:
			
			// If the earlier load failed a new request starts, but it is asynchronous, so the
			// filter below still runs on the old model and returns early if there is none.
			if(!ResponseUtil.isSuccess(contactModel)){
				//获取联系人信息
				loadContacts();
			}
			
			// Tapping the tab that is already active returns without filtering again.
			if(2 != currentType){
				
				currentType = 2;
				
				firstTabButton.setBackgroundResource(R.drawable.tab_kh_icon2);
				secondTabButton.setBackgroundResource(R.drawable.tab_advert_icon);
			}else{
				
				return ;
			}
			
			filterContacts(currentType,str);
			break;
			
		case R.id.contact_two_btn:
			
			if(!ResponseUtil.isSuccess(contactModel)){
				
				//获取联系人信息
				loadContacts();
			}
			
			if(1 != currentType){
				
				currentType = 1;
				firstTabButton.setBackgroundResource(R.drawable.tab_advert_icon);
				secondTabButton.setBackgroundResource(R.drawable.tab_kh_icon2);
				
			}else{
				
				return ;
			}
			
			filterContacts(currentType,str);
			break;	
		case R.id.contact_search_clear:
			
			clearButton.setVisibility(View.INVISIBLE);
			searchInput.setText("");
			// The list is filtered again with no keyword once the search box is cleared.
			filterContacts(currentType, "");
			break;	
			
		case R.id.contact_search_btns:
			
			// Search needs the network even though filterContacts only works on the data already
			// loaded.
			if(!NetworkUtil.isNetworkAvailable(context)){
				
				ToastUtil.show(context, getString(R.string.comm_network_err));
				
			}else {
				
				// A keyword that is empty after trimming shows a prompt instead of filtering.
				if(str==null||"".equals(str)){
					//为空
					ToastUtil.show(context, getString(R.string.contact_search_content_null));
					return ;
				}else{
					//不为空
					filterContacts(currentType,str);
				}
			}
			break;	
			
		}
		
	}

}

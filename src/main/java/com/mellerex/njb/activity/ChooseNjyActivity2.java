/*
 * Shows a technician contact list in a one-page ViewPager hosted by TechFrag2. The user can search
 * that list and call, text or chat with a chosen contact. The names and ids passed in as
 * comma-separated extras are kept in public lists and returned, joined again with commas, as the
 * result when the screen closes. NewContactTask fetches contact data, which is parsed from JSON
 * into techList, regrouped by resetTechData and handed to the fragment. Chat and free-call actions
 * share pendingYixinWhat, pendingYixinBundle and mHandler: when no request id is cached, the id
 * task runs first and its listener posts the stored message.
 */
package com.mellerex.njb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.mellerex.njb.MyApplication;
import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.activity.newcontact.TechFrag2;
import com.mellerex.njb.adpter.NewContactIndexerAdapter2;
import com.mellerex.njb.adpter.NewsViewpageAdapter;
import com.mellerex.njb.model.NewContactModel;
import com.mellerex.njb.model.NewContactModel.NewContact;
import com.mellerex.njb.model.NewContactModel.TechUserTree;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.YiXinModel;
import com.mellerex.njb.model.requestmodel.NewContactRequest;
import com.mellerex.njb.model.requestmodel.YiXinRequest;
import com.mellerex.njb.task.NewContactTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.YiXinIdTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.PhoneUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.util.YIXINUtils;
import com.mellerex.njb.view.MatchTextWatcher;
import com.mellerex.parser.JsonMapperUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ChooseNjyActivity2  extends  BaseTBFragmentAct implements View.OnClickListener {
	
	/**
	 * Static, so one flag is shared by every instance of this activity; getContentView raises it
	 * and the next onResume rebuilds the pager once and clears it.
	 */
	private static  boolean isNeedReset = false;
	
	private void setNeedReset(boolean flag){
		isNeedReset = flag;
	}
	
	private boolean getNeedReset(){
		return isNeedReset;
	}
	
	/**
	 * Parallel lists filled from the launching intent and joined back into the result in
	 * onBackPressed; the same index in both refers to the same person.
	 */
	public ArrayList<String> names ;
	public ArrayList<String> ids ;
	
	@Override
	public int getContentView() {
		setNeedReset(true);
		// The launching intent must carry both "names" and "ids" extras as comma-separated
		// strings, for example "a,b", which is split into two pieces before
		// StringUtils.parStringArrayToStringList receives them.
		names = StringUtils.parStringArrayToStringList(getIntent().getStringExtra("names").split(","));
		ids = StringUtils.parStringArrayToStringList(getIntent().getStringExtra("ids").split(","));
		return R.layout.new_contact_frag_activity2;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs initView a second time after init when the reset flag is still raised, then clears
		// the flag so later resumes keep the existing pager.
		if(getNeedReset()){
			initView();
			setNeedReset(false);
		}
		
		// Only the first resume, or one after a null load result, creates a model, selects the
		// technician type "0" and starts a fetch.
		if (newContactModel == null) {
			newContactModel = new NewContactModel();
			userBookType = "0";
			loadNewContact();
		}
	}

	/**
	 * Message codes for mHandler: 1001 opens a chat window and FREEPHONE_CALL (1002) opens a free
	 * call.
	 */
	private int P2P_TALL = 1001;

	private ChooseNjyActivity2 newContactFragAct = null;

	private EditText et_content = null;
	private ImageView img_del = null;
	private Button bt_search = null;

	private Button bt_tech = null;// 农技员
	private Button bt_farmer = null;// 农户
	private Button bt_personal = null;// 个人
	private Button btn_addContact = null;//关注好友

	private TechFrag2 techFrag = null;

	private ViewPager viewPager = null;

	private List<Fragment> listFragment = null;
	private YiXinIdTask requestTask = null;
	/**
	 * Which message and bundle to post once the request-id task succeeds; both are written just
	 * before getYiXinReqId is called, so the listener sends the latest choice.
	 */
	private int pendingYixinWhat = P2P_TALL;
	private Bundle pendingYixinBundle = null;

	public NewsViewpageAdapter viewPagerAdapter = null;

	NewContactModel newContactModel = null;
	/**
	 * Accumulates parsed tree nodes; setData only fills it while it is empty, so the parse happens
	 * once per activity instance.
	 */
	List<TechUserTree> techList = new ArrayList<TechUserTree>();

	/**
	 * Tab code used by changeBottonStatus and onClick: 2 for technicians, 1 for farmers, 3 for
	 * local contacts.
	 */
	private int optType = 2;
	private UserInfoModel userInfo = null;
	// 农技员下级是否需要刷新
	public boolean isNeedRegetData = false;
	private int FREEPHONE_CALL = 1002;

	/** 通讯录查询内容 */
	private String userBookType = "0";

	@Override
	public void findViews() {
		initTitleView();
		viewPager = (ViewPager) findViewById(R.id.id_viewpager);
		bt_tech = (Button) findViewById(R.id.id_bt_tech);
		btn_addContact = (Button) findViewById(R.id.btn_addContact);

		et_content = (EditText) findViewById(R.id.id_et_content);
		new MatchTextWatcher(this, et_content, R.string.please_input_right_word);
		img_del = (ImageView) findViewById(R.id.id_img_del);
		bt_search = (Button) findViewById(R.id.id_bt_search);
	}

	private void initTitleView() {
		tv_title.setText(getString(R.string.choose_technician));
		id_bt_right.setVisibility(View.INVISIBLE);
	}

	@Override
	public void setListener() {
		viewPager.setOnPageChangeListener(onPageChangeListener);
		img_del.setOnClickListener(this);
		bt_search.setOnClickListener(this);
		et_content.addTextChangedListener(textWatcher);
	}

	@Override
	public void init() {
		newContactFragAct = this;
		// userInfo is read once here and later used by onPageSelected for the Farmer check and by
		// loadNewContact for the user id.
		userInfo = getUserInfo();
		initView();
	}
	
	private void initView(){
		// Rebuilds the fragment list with a new TechFrag2 and a new adapter, resets the tab code
		// to technicians and hides the clear icon until text is typed.
		optType = 2;
		listFragment = new ArrayList<Fragment>();
		techFrag = new TechFrag2(this);
		listFragment.add(techFrag);
		viewPagerAdapter = new NewsViewpageAdapter(getSupportFragmentManager(),
				listFragment);
		viewPager.setAdapter(viewPagerAdapter);
		viewPager.setCurrentItem(0);
		techFrag.setOnBtnClickListener(onBtnListener);
		img_del.setVisibility(View.INVISIBLE);
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Trimmed text is what gets searched, while the 30-character check below measures the
		// untrimmed text.
		String etContent = et_content.getText().toString().trim();
		switch (v.getId()) {
		case R.id.id_img_title_back:
		case R.id.tv_title:
			onBackPressed();
			break;
		case R.id.id_img_del:
			img_del.setVisibility(View.INVISIBLE);
			// Clearing the field also resets the fragment filter, so the full list returns without
			// pressing search.
			et_content.setText("");
			techFrag.setSearch("");
			break;
		case R.id.id_bt_search:
			NetStatUtil.onEvent("0760020707", "点击通讯录-搜索", null);
			Utils.closeKeyboard(mActivity);
			// Searches longer than 30 characters are rejected with a toast and the fragment filter
			// is left unchanged.
			if (!StringUtils.isBetweenTheSize(et_content
					.getText().toString(), 30)) {
				AlertUtils.showToast(mActivity, "搜索内容请限定30字内");
				break;
			}
			techFrag.setSearch(etContent);
			break;
		case R.id.id_bt_tech:
			// Only reacts when another tab is active, so repeated taps on the technician button do
			// nothing.
			if (2 != optType) {
				optType = 2;
				changeBottonStatus(optType);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		NetStatUtil.onEvent("0760020705", "点击通讯录-返回", null);
    	Intent in = new Intent();
    	// The result carries the name and id lists joined with "," under "techName" and "techId",
    	// with result code 200.
    	in.putExtra("techName", StringUtils.parseObjectsListToString(names, ","));
    	in.putExtra("techId", StringUtils.parseObjectsListToString(ids, ","));
    	mActivity.setResult(200, in);
		mActivity.finish();
		
		super.onBackPressed();
	}

	/**
	 * 切换底部按钮显示状态
	 * 
	 * @param t
	 */
	private void changeBottonStatus(int t) {
		// Does nothing while a reset is pending, so the buttons are not restyled before initView
		// has run.
		if(getNeedReset())
			return;
		// Code 2 highlights the technician button and shows page 0, code 1 the farmer button and
		// page 1, and any other code the personal button and page 2.
		if (2 == t) {
			bt_tech.setBackgroundColor(getResources().getColor(
					R.color.tab_background_green));
			bt_tech.setTextColor(getResources().getColor(R.color.log_green_font));
			bt_farmer.setBackgroundColor(getResources().getColor(
					R.color.tab_background_gray));
			bt_farmer.setTextColor(getResources().getColor(
					R.color.log_list_farmer_gray));
			bt_personal.setBackgroundColor(getResources().getColor(
					R.color.tab_background_gray));
			bt_personal.setTextColor(getResources().getColor(
					R.color.log_list_farmer_gray));
			viewPager.setCurrentItem(0);
		} else if (1 == t) {
			bt_tech.setBackgroundColor(getResources().getColor(
					R.color.tab_background_gray));
			bt_tech.setTextColor(getResources().getColor(
					R.color.log_list_farmer_gray));
			bt_farmer.setBackgroundColor(getResources().getColor(
					R.color.tab_background_green));
			bt_farmer.setTextColor(getResources().getColor(
					R.color.log_green_font));
			bt_personal.setBackgroundColor(getResources().getColor(
					R.color.tab_background_gray));
			bt_personal.setTextColor(getResources().getColor(
					R.color.log_list_farmer_gray));

			viewPager.setCurrentItem(1);
		} else {
			bt_tech.setBackgroundColor(getResources().getColor(
					R.color.tab_background_gray));
			bt_tech.setTextColor(getResources().getColor(
					R.color.log_list_farmer_gray));
			bt_farmer.setBackgroundColor(getResources().getColor(
					R.color.tab_background_gray));
			bt_farmer.setTextColor(getResources().getColor(
					R.color.log_list_farmer_gray));
			bt_personal.setBackgroundColor(getResources().getColor(
					R.color.tab_background_green));
			bt_personal.setTextColor(getResources().getColor(
					R.color.log_green_font));

			viewPager.setCurrentItem(2);
		}
	}

	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			String str = s.toString();
			// The clear icon is visible exactly when StringUtils.isEmpty2 reports the text as
			// non-empty.
			if (!StringUtils.isEmpty2(str)) {
				img_del.setVisibility(View.VISIBLE);
			} else {
				img_del.setVisibility(View.INVISIBLE);
			}

		}
	};

	private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int arg0) {
			// Page 0 maps to type "0" and tab code 2, page 1 to type "1" and code 1, and any other
			// page to type "2" and code 3. Each branch clears the search field and reloads only
			// when the model exists and that page's list is still null.
			if (arg0 == 0) {
				et_content.setText("");
				userBookType = "0";

				if (newContactModel != null && newContactModel.techList == null) {
					loadNewContact();
				}
				optType = 2;
				btn_addContact.setVisibility(View.GONE);
				NetStatUtil.onEvent("0760020701", "点击通讯录-农技员", null);
			} else if (1 == arg0) {
				et_content.setText("");
				userBookType = "1";
				
				if (newContactModel != null && newContactModel.farmerList == null) {
					loadNewContact();
				}
				optType = 1;
				// The add-attention button on the farmer page is shown only to a logged-in user
				// whose type is "Farmer", ignoring case.
				if (userInfo != null
						&& "Farmer"
								.equalsIgnoreCase(userInfo.getUserType())) {
					btn_addContact.setVisibility(View.VISIBLE);
					btn_addContact.setText(mActivity.getResources().getString(R.string.str_add_attention));
				} else {
					btn_addContact.setVisibility(View.GONE);
				}
				NetStatUtil.onEvent("0760020703", "点击通讯录-农户", null);
			} else {
				et_content.setText("");
				userBookType = "2";
				
				if (newContactModel != null && newContactModel.localList == null) {
					loadNewContact();
				}
				optType = 3;
				btn_addContact.setVisibility(View.VISIBLE);
				btn_addContact.setText(mActivity.getResources().getString(R.string.str_add_contact));
			}
			changeBottonStatus(optType);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			// Any scroll movement asks the fragment to hide its letter-index toast.
			techFrag.setHiddenWorldToast();

			if (userInfo != null
					&& !"Farmer".equalsIgnoreCase(userInfo.getUserType())
					&& "FreeFarmer".equalsIgnoreCase(userInfo.getUserType())) {
			}
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	};

	private NewContactIndexerAdapter2.OnBtnClickListener onBtnListener = new NewContactIndexerAdapter2.OnBtnClickListener() {

		@Override
		public void onClick(NewContact model, int position, int opt) {
			if (model != null) {
				switch (opt) {
				case 1:
					// 没有登录不能接收易信id
					if (null == getUserInfo()) {
						AlertUtils.showToast(mActivity,
								getString(R.string.str_no_channelname));
						break;
					}
					// 是否能跳转易信
					if (Utils.checkInstallyixin(mActivity, false)) {
						String channelName2 = model.channelAccount;
						if (StringUtils.isEmpty(channelName2)) {
							AlertUtils.showToast(mActivity,
									getString(R.string.str_no_channelname));
							break;
						}

						// With no cached request id, the target is stored and the id task is
						// started; its listener later posts this message. With an id already
						// cached, the app is opened and the message is posted after 800 ms.
						if (StringUtils.isEmpty2(MyApplication.getInstance().yxRequestId)) {
							pendingYixinWhat = P2P_TALL;
							pendingYixinBundle = buildYixinBundle(channelName2);
							getYiXinReqId(1);
						} else {
							YIXINUtils.openYixin(mActivity);

							Bundle bundle = new Bundle();
							bundle.putString("MinePhone", getUserInfo().getChannelAccount());
							bundle.putString("OtherPhone", channelName2);
							bundle.putString("Token", getUserInfo().getToken());// 易信sdk需要的token
							Message msg = mHandler.obtainMessage();
							msg.what = P2P_TALL;
							msg.obj = bundle;

							mHandler.sendMessageDelayed(msg, 800);
						}
					}
					break;


				case 2:
					PhoneUtils.dialPhone(mActivity, model.mobile);
					break;

				case 3:
					PhoneUtils.sendSMS(mActivity, model.mobile, "");
					break;


				case 4:
					// 没有登录不能点打电话
					if (null == getUserInfo()) {
						AlertUtils.showToast(mActivity,
								getString(R.string.str_no_channelname));
						break;
					}

					if (Utils.checkInstallyixin(mActivity, false)) {

						String channelName = model.channelAccount;
						Log.d("mytest", "=====channelName=====" + channelName);
						if (StringUtils.isEmpty(channelName)) {
							AlertUtils.showToast(mActivity,
									getString(R.string.str_no_channelname));
							break;
						}

						if (StringUtils.isEmpty2(MyApplication.getInstance().yxRequestId)) {
							pendingYixinWhat = FREEPHONE_CALL;
							pendingYixinBundle = buildYixinBundle(channelName);
							getYiXinReqId(1);
						} else {
							YIXINUtils.openYixin(mActivity);

							Bundle bundle = new Bundle();
							bundle.putString("MinePhone", getUserInfo().getChannelAccount());
							bundle.putString("OtherPhone", channelName);
							bundle.putString("Token", getUserInfo().getToken());// 易信sdk需要的token
							Message msg = mHandler.obtainMessage();
							msg.what = FREEPHONE_CALL;
							msg.obj = bundle;

							mHandler.sendMessageDelayed(msg, 800);
						}
					}
					break;
				default:
					break;
				}
			}

		}
	};

	/** 通讯录查询内容 */
	private OnTaskStatusListener<NewContactModel> onNewContactTaskStatusListener = new OnTaskStatusListener<NewContactModel>() {

		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {

		}

		@Override
		public void onPostExecute(NewContactModel result) {
			Log.d("mytest", "===result===="+result);
			dismissProgressDialog();
			
			// A non-null result only copies techList into the existing model, and only when the
			// current type is "0". The type is read when the result arrives, not when the request
			// was sent. A null result sets the model to null, so the next onResume creates a model
			// and loads again.
			if(result != null){
				if ("0".equals(userBookType)) {
					newContactModel.techList= result.techList;
				} 
			}else{
				newContactModel = result;
			}
			setData();
		}

	};
	
	private void setData(){
		// Parses and displays only while techList is empty. Once filled, later results are not
		// parsed or shown again, and type "1" results are never displayed here.
		if ("0".equals(userBookType)) {
			if(techList == null || techList.size()<=0){
				if(newContactModel != null){
					// techList in the model holds a JSON string that is mapped to an array of
					// TechUserTree. When the mapper returns null, techList stays empty and the
					// fragment still gets initAreaData.
					TechUserTree[] technicians = JsonMapperUtils.toObject(newContactModel.techList, TechUserTree[].class);
					if(technicians != null){
						for(int i=0;i<technicians.length;i++){
							techList.add(technicians[i]);
						}
						
						if(techList != null){
								resetTechData(techList);
						}
					}
				}
				techFrag.initAreaData(techList);
			}
			
		} else if ("1".equals(userBookType)) {
		} 
	}
	
	private void setAllData(){
		// For a logged-in Farmer or FreeFarmer user the parsed nodes are always appended. For
		// every other user, including no user, nothing happens once techList already has entries.
		if (userInfo == null || (!"Farmer".equalsIgnoreCase(userInfo .getUserType())
				&& !"FreeFarmer".equalsIgnoreCase(userInfo.getUserType()))) {
			if (techList.size() > 0) {
				return;
			}
			if (newContactModel != null) {
			}
		} 
		if(newContactModel != null){
			TechUserTree[] technicians = JsonMapperUtils.toObject(newContactModel.techList, TechUserTree[].class);
			if(technicians != null){
				for(int i=0;i<technicians.length;i++){
					techList.add(technicians[i]);
				}
				
				if(techList != null){
					resetTechData(techList);
				}
			}
		}
		techFrag.initAreaData(techList);
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Both cases read MinePhone and OtherPhone from the bundle, plus the request id cached
			// on MyApplication at delivery time. A message without a bundle shows the
			// missing-account toast instead.
			if (P2P_TALL == msg.what) {
				Bundle bundle = (Bundle) msg.obj;
				if (null != bundle)
					// 打开易信单聊窗口
					YIXINUtils.openYixinP2P(mActivity,
							bundle.getString("MinePhone"),
							bundle.getString("OtherPhone"), MyApplication.getInstance().yxRequestId);
				else 
					AlertUtils.showToast(mActivity, getString(R.string.str_no_channelname));

			} else if (FREEPHONE_CALL == msg.what) {
				Bundle bundle = (Bundle) msg.obj;
				if (null != bundle) {
					// 打开易信免费电话窗口
					Log.d("mytest", "===yxId===="+MyApplication.getInstance().yxRequestId);
					YIXINUtils.openYixinFreePhone(mActivity,
							bundle.getString("MinePhone"),
							bundle.getString("OtherPhone"), MyApplication.getInstance().yxRequestId);
				} else {
					AlertUtils.showToast(mActivity, getString(R.string.str_no_channelname));

				}
			}
		}
	};
	private OnTaskStatusListener<YiXinModel> yixinTaskListener = new OnTaskStatusListener<YiXinModel>() {

		@Override
		public void onPreExecute() {
			showProgressDialog("", "正在登陆易信,请稍等...");
		}

		@Override
		public void onProgressUpdate(Void... values) {

		}

		@Override
		public void onPostExecute(YiXinModel t) {
			dismissProgressDialog();
			// On success, the stored pending message is sent 800 ms after the app is opened, the
			// same delay as the direct path in onBtnListener. On failure, a toast appears only
			// when the response carries a description.
			if (Utils.isOK(t)) {
				YIXINUtils.openYixin(mActivity);
				mHandler.sendMessageDelayed(mHandler.obtainMessage(pendingYixinWhat, pendingYixinBundle), 800);
			} else {
				if (t != null && !StringUtils.isEmpty2(t.responseDesc)) {
					AlertUtils.showToast(mActivity, t.responseDesc);
				}
			}

		}

	};

	/**
	 * 重组农技员的数据
	 * @param dtoList
	 */
	private void resetTechData(List<TechUserTree> dtoList) {
		// The label for the synthetic group node depends on the current type: the technician label
		// for "0" and the farmer label for anything else.
		String nowType ;
		if (userBookType.equals("0")) {
			nowType = "直属农技员";
		} else {
			nowType = "直属农户";
		}
		for (TechUserTree dto : dtoList) {
			// Skips nodes of level "5", leaf nodes and nodes already carrying the group label, so
			// the group node added below is not processed again when the recursion reaches it.
			if (!"5".equalsIgnoreCase(dto.levelType) && dto.children != null && !nowType.equalsIgnoreCase(dto.text)) {
				List<TechUserTree> list = new ArrayList<TechUserTree>();
				TechUserTree addDto = new TechUserTree();
				// The group id is the parent id prefixed with "0000". For parent "12" the group
				// gets id "000012" and pId "12", and each moved user gets pId "000012".
				addDto.id = "0000"+dto.id;
				addDto.pId = dto.id;
				addDto.text = nowType;
				addDto.isUser = "false";
		
				 for(TechUserTree childDto :dto.children){
					 // Only children whose isUser is "true" are copied under the group, and the
					 // originals are collected so they can be removed afterwards.
					 if("true".equals(childDto.isUser)){
						 TechUserTree changeDto = new TechUserTree();
						 changeDto.id = childDto.id;
						 changeDto.pId = addDto.id;
						 changeDto.levelType = childDto.levelType;
						 changeDto.text = childDto.text;
						 changeDto.isUser = childDto.isUser;
						 changeDto.mobile = childDto.mobile;
						 changeDto.email = childDto.email;
						 changeDto.account = childDto.account;
						 changeDto.channelAccount = childDto.channelAccount;
						 changeDto.pictureURL = childDto.pictureURL;
						 changeDto.isServer = childDto.isServer;
						 changeDto.isFocus = childDto.isFocus;
						addDto.children.add(changeDto);
						list.add(childDto);
					 }
					
				 } 
				 // The group is attached first and the originals are removed after. When no child
				 // is a user, the group is discarded and the children stay as they were.
				 if(list.size() > 0){
					 dto.children.add(addDto);
					 dto.children.removeAll(list);
				 }
					
				// Recurses into the rewritten children, so user nodes at every depth below
				// qualifying nodes are grouped the same way.
				if(dto.children != null && dto.children.size()>0 ){
					resetTechData(dto.children);
				}
			}
		}
	}

	private Bundle buildYixinBundle(String otherPhone) {
		Bundle bundle = new Bundle();
		// Expects a logged-in user; both callers check getUserInfo for null before reaching this.
		bundle.putString("MinePhone", getUserInfo().getChannelAccount());
		bundle.putString("OtherPhone", otherPhone);
		bundle.putString("Token", getUserInfo().getToken());// 易信sdk需要的token
		return bundle;
	}

	/**
	 * 获取易信ID
	 * 
	 * @param flag
	 *            1是初次点击某条item上的易信
	 */
	private void getYiXinReqId(int flag) {
		// Cancels an earlier id request that is still active, so only the newest request can
		// deliver a result.
		if (null != requestTask && !requestTask.isCancelled()) {
			requestTask.cancel(true);
		}
		if (getUserInfo() != null) {
			YiXinRequest request = new YiXinRequest();
			request.setUserId(getUserInfo().getUserId());
			request.initBaseParams(mActivity);

			requestTask = new YiXinIdTask();
			// Only flag 1 attaches yixinTaskListener; with any other flag the task runs without a
			// listener and posts no pending message.
			if (1 == flag)
				requestTask.setOnTaskStatusListener(yixinTaskListener);
			requestTask.execute(request.toString());
		} else {
			// Without a logged-in user no request is sent; any progress dialog is dismissed and a
			// login notice is shown.
			dismissProgressDialog();
			AlertUtils.LogInNotie(mActivity);
		}
	}

	/** 新通讯录获取数据 [userBookType 0 农技员，1 农户，2 本地] */
	private void loadNewContact() {
		NewContactRequest model = new NewContactRequest();
		model.initBaseParams(mActivity);
		// The user id is set only when logged in. The type is read now, so a later tab change does
		// not alter a request that is already running.
		if (userInfo != null) {
			model.userId = userInfo.getUserId();
		}

		model.userBookType = userBookType;

		NewContactTask task = new NewContactTask(mActivity);
		task.setListener(onNewContactTaskStatusListener);
		task.execute(model.toString());

	}
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (RESULT_OK == resultCode) {
			if (null != data) {
				NewContact newItem = (NewContact) data.getSerializableExtra("personal_contact_item");
			}
		}
	}

	@SuppressWarnings("rawtypes")
	public class ComparatorUser implements Comparator {

		@Override
		public int compare(Object arg0, Object arg1) {
			// Orders contacts by firstWorld without regard to case. Both arguments must be
			// NewContact instances or the casts throw.
			NewContact model1 = (NewContact) arg0;
			NewContact model2 = (NewContact) arg1;
			return model1.firstWorld
					.compareToIgnoreCase(model2.firstWorld);
		}

	}

}

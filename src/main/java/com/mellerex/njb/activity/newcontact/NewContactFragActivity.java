/*
 * Hosts a three-page contact book in a ViewPager: a technician tree, a farmer page (a flat farmer
 * list for Farmer and FreeFarmer users, otherwise a technician-farmer tree), and a local personal
 * contact list. When a page's list is cached in shared preferences, the cached copy is shown after
 * one second and then refetched from the server with NewContactTask; without a cache the list is
 * fetched directly. userBookType ("0", "1", "2") selects what is requested and decides whether a
 * returned result is drawn. setData turns the JSON lists held in newContactModel into restructured
 * trees or sorted flat lists and hands them to the fragments. Row buttons from every fragment go
 * through one listener that dials, texts, opens an album page or starts a Yixin call; when the
 * application holds no Yixin request id, the call is parked, an id is fetched, and mHandler
 * replays the call afterwards.
 */
package com.mellerex.njb.activity.newcontact;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.MyApplication;
import com.mellerex.njb.R;
import com.mellerex.njb.activity.albums.AlbumsPeopleAct;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.NewContactIndexerAdapter;
import com.mellerex.njb.adpter.NewsViewpageAdapter;
import com.mellerex.njb.model.NewContactModel;
import com.mellerex.njb.model.NewContactModel.NewContact;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.YiXinModel;
import com.mellerex.njb.model.requestmodel.NewContactRequest;
import com.mellerex.njb.model.requestmodel.YiXinRequest;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.NewContactTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.YiXinIdTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.PhoneUtils;
import com.mellerex.njb.util.PinYinUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.util.YIXINUtils;
import com.mellerex.njb.view.MatchTextWatcher;
import com.mellerex.parser.JsonMapperUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 新通讯录fragment
 */
public class NewContactFragActivity extends BaseTBFragmentAct implements
		View.OnClickListener {
	/**
	 * 判断是否重置
	 */
	private static boolean isNeedReset = false; 
	/**P2P呼叫*/
	private int P2P_TALL = 1001;
	/** title标题*/
	private ImageView img_back = null;
	private TextView tv_title = null;
	private Button bt_right = null;
	
	/** 搜索栏*/
	private EditText et_content = null;
	
	/**删除图片*/
	private ImageView img_del = null;
	/** 搜索按钮*/
	private Button bt_search = null;
	
	/**技术员*/
	private Button bt_tech = null;
	/**技术员农户*/
	private Button bt_farmer = null;
	
	
	/**我的农户*/
	private Button bt_personal = null;
	
	/**通讯录添加联系人*/
	private Button btn_addContact = null;
	
	// tabFragment
	private TechFrag techFrag = null;
	//我的农户
	private TechFarmerFrag techFarmerFrag = null;
	//农户
	private FarmerFrag farmerFrag = null;
	//个人
	private PersonalFrag personalFrag = null;
	/** viewPager的容器对象*/
	private ViewPager viewPager = null;
	/**
	 * Pager pages in order: index 0 is techFrag, index 1 is farmerFrag or techFarmerFrag depending
	 * on user type, index 2 is personalFrag; changeBottonStatus and onPageSelected rely on this
	 * order.
	 */
	private List<Fragment> listFragment = null;
	/** 易信ReqId 请求处理器*/
	private YiXinIdTask requestTask = null;
	/** viewpager适配器*/
	public NewsViewpageAdapter viewPagerAdapter = null;
	/**
	 * 保存新通讯录数据
	 */
	NewContactModel newContactModel = null;
	/**
	 * Rendered lists built by setData from the JSON strings in newContactModel; each is cleared
	 * and refilled in place on every render of its page.
	 */
	List<NewContactModel.TechUserTree> techList = new ArrayList<NewContactModel.TechUserTree>();
	List<NewContactModel.TechUserTree> techFarmerList = new ArrayList<NewContactModel.TechUserTree>();
	List<NewContactModel.NewContact> farmerList = new ArrayList<NewContactModel.NewContact>();
	List<NewContactModel.NewContact> personalContactList = new ArrayList<NewContactModel.NewContact>();
	/**
	 * Intermediate flat list filled by resetFarmerData; setData decorates its entries and copies
	 * them into farmerList.
	 */
	List<NewContactModel.NewContact> saveFarmerList = new ArrayList<NewContactModel.NewContact>();
	/**
	 * 2 means the technician tab, 1 the farmer tab, 3 the personal tab; it picks which fragment
	 * receives a search and what the add button opens.
	 */
	private int  optType = 2;
	/**
	 * Read once in init; when null, call buttons show the missing-account toast and every
	 * farmer-type test falls to the technician-farmer branch.
	 */
	private UserInfoModel userInfo = null;
	
	/**
	 * 是否需要重新获取数据
	 */
	public boolean isNeedRegetData = false;
	/** 自由通重新呼叫电话*/
	private int FREEPHONE_CALL = 1002;
	/** 获取易信ReqId后待发起的呼叫类型及参数*/
	private int pendingCallWhat = 0;
	/**
	 * Set together with pendingCallWhat before a request id is fetched, then posted to mHandler by
	 * yixinTaskListener on success; pendingCallWhat stays 0 until a call button sets it, and
	 * mHandler ignores that code.
	 */
	private Bundle pendingCallBundle = null;
	/**
	 * Book type of the visible page: "0" technicians, "1" farmers, "2" local contacts. It is sent
	 * in each NewContactRequest and compared when a response arrives, so it must be set before
	 * loadNewContact is called.
	 */
	private String userBookType = "0";
	/**
	 * 1 while cached data is on screen and a silent refresh runs (no progress dialog, saved farmer
	 * status applied in resetTechData); 0 otherwise. Every non-null server result resets it to 0.
	 */
	private int defaultCacheType = 0;
	/**
	 * Parallel lists from the stored "tech_farmer_status" map: saveType.get(i) is the saved
	 * isServer flag for the user id saveId.get(i).
	 */
	private List<String> saveId = new ArrayList<String>();
	private List<Boolean> saveType = new ArrayList<Boolean>();

	private NewContactTask newContackTask = null;
	
	/**
	 * isNeedReset is static, so the flag is shared by every instance of this activity; while it is
	 * true changeBottonStatus does nothing.
	 */
	private void setNeedReset(boolean b){
		isNeedReset = b;
	}
	
	private boolean getNeedReset(){
		return isNeedReset;
	}
	
	/**
	 * Uses the same keys the mHandler cases read: MinePhone and Token from the logged-in user
	 * (omitted when userInfo is null) and OtherPhone from the callee's channel account.
	 */
	private Bundle buildCallBundle(String channelName){
		Bundle bundle = new Bundle();
		if(userInfo !=null){
			bundle.putString("MinePhone", userInfo.getChannelAccount());
			bundle.putString("Token", userInfo.getToken());
		}
		bundle.putString("OtherPhone", channelName);
		return bundle;
	}
	
	/**
	 * Raises the reset flag as the layout is chosen; onResume lowers it, so tab recoloring in
	 * changeBottonStatus only takes effect once the activity has resumed.
	 */
	@Override
	public int getContentView() {
		setNeedReset(true);
		return R.layout.new_contact_frag_activity;
	}

	@Override
	public void onResume(){
		super.onResume();
		if(getNeedReset()){
			setNeedReset(false);
		}
	}

	@Override
	public void findViews() {
		initTitleView();
		viewPager = (ViewPager) findViewById(R.id.id_viewpager);
		bt_tech = (Button) findViewById(R.id.id_bt_tech);
		bt_farmer = (Button) findViewById(R.id.id_bt_farmer);
		bt_personal = (Button) findViewById(R.id.id_bt_personal);
		btn_addContact = (Button) findViewById(R.id.btn_addContact);
		et_content = (EditText) findViewById(R.id.id_et_content);
		// Constructed only for its effect on et_content; the instance is not kept.
		new MatchTextWatcher(this, et_content,R.string.please_input_right_word);
		img_del = (ImageView) findViewById(R.id.id_img_del);
		bt_search = (Button)findViewById(R.id.id_bt_search);
	}
	
	private void initTitleView(){
		img_back = (ImageView) findViewById(R.id.id_img_title_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		bt_right = (Button) findViewById(R.id.id_bt_right);
	}

	@Override
	public void setListener() {
		// Tapping the title behaves like the back arrow, as both ids share one case in onClick.
		tv_title.setOnClickListener(this);
		img_back.setOnClickListener(this);
		bt_tech.setOnClickListener(this);
		bt_farmer.setOnClickListener(this);
		bt_personal.setOnClickListener(this);
		btn_addContact.setOnClickListener(this);
		viewPager.setOnPageChangeListener(onPageChangeListener);
		img_del.setOnClickListener(this);
		bt_search.setOnClickListener(this);
		et_content.addTextChangedListener(textWatcher);
	}

	@Override
	public void init() {
		userInfo = getUserInfo();
		initView();
	}

	private void initView() {
		optType = 2;
		//viewpager初始化
		listFragment = new ArrayList<Fragment>();
		techFrag = new TechFrag(mActivity);
		personalFrag = new PersonalFrag(mActivity);
		listFragment.add(techFrag);
		// Farmer and FreeFarmer users get the flat FarmerFrag as page 1; every other user type,
		// and a null userInfo, gets the tree-based TechFarmerFrag. The same test is repeated
		// wherever page 1's fragment is addressed, since only the fragment created here is
		// non-null.
		if(userInfo != null && ("Farmer".equalsIgnoreCase(userInfo.getUserType()) || "FreeFarmer".equalsIgnoreCase(userInfo.getUserType()))){
			farmerFrag = new FarmerFrag(mActivity);
			listFragment.add(farmerFrag);
			farmerFrag.setOnBtnClickListener(onBtnListener);
		}else{
			techFarmerFrag = new TechFarmerFrag(mActivity);
			listFragment.add(techFarmerFrag);
			techFarmerFrag.setOnBtnClickListener(onBtnListener);
		}
		listFragment.add(personalFrag);
		
		tv_title.setText(getString(R.string.str_contact));
		bt_right.setVisibility(View.INVISIBLE);
		
		viewPagerAdapter = new NewsViewpageAdapter(getSupportFragmentManager(),listFragment);
		viewPager.setAdapter(viewPagerAdapter);
		viewPager.setCurrentItem(0);
		
		techFrag.setOnBtnClickListener(onBtnListener);
		personalFrag.setOnBtnClickListener(onBtnListener);
		img_del.setVisibility(View.INVISIBLE);
		
		// Only the technician cache is checked at start because page 0 is shown first. With a
		// cache, its techList is copied after 1000 ms and showCacheData renders it and refetches;
		// without one the list is fetched at once with a progress dialog.
		final NewContactModel techNewContactModel = StorageFactory.getInstance()
				.getSharedPreference(mActivity)
				.getDao("new_contact_tech_data", NewContactModel.class);
		newContactModel = new NewContactModel();
		if(techNewContactModel == null){
			// 请求数据
			loadNewContact();
		}else{
			new Handler().postDelayed(new Runnable() {
				public void run() {
					// A null result from a fetch sets newContactModel to null, so the model is
					// recreated before use inside the delayed task.
					if(newContactModel == null){ newContactModel = new NewContactModel(); }
					newContactModel.techList = techNewContactModel.techList;
					showCacheData();
				}

			}, 1000);
		}
	}

	@Override
	public void onClick(View v) {
		// Trimmed query used for the searches below; the 30-character check is applied to the
		// untrimmed text.
		String etContent = et_content.getText().toString().trim();
		switch (v.getId()) {
		case R.id.id_img_title_back:
		case R.id.tv_title:
			onBackPressed();
			break;
		case R.id.id_img_del:// 删除搜索内容
			img_del.setVisibility(View.INVISIBLE);
			et_content.setText("");
			//重置列表
			techFrag.setSearch("");
			if(userInfo != null && ("Farmer".equalsIgnoreCase(userInfo.getUserType()) || "FreeFarmer".equalsIgnoreCase(userInfo.getUserType()))){
				farmerFrag.setSearch("");
			}else{
				techFarmerFrag.setSearch("");
			}
			personalFrag.setSearch("");
			break;
		case R.id.id_bt_search:
			NetStatUtil.onEvent("0760020707", "点击通讯录-搜索", null);
			Utils.closeKeyboard(mActivity);
			//手动点击搜索的情况
			if(2 == optType){
				NetStatUtil.onEvent("0760020702","点击通讯录-农技员-搜索", null);
			}else if(1 == optType){
				NetStatUtil.onEvent("0760020704","点击通讯录-农户-搜索", null);
			}
			// When isBetweenTheSize fails for the raw text and 30, a toast asks for at most 30
			// characters and no fragment is searched.
			if(!StringUtils.isBetweenTheSize(et_content.getText().toString(),30)){
				AlertUtils.showToast(mActivity, "搜索内容请限定30字内");
				return;
			}
			// Routes the query by optType to the visible tab: 2 to techFrag, 1 to the page-1
			// fragment for the user type, anything else (3) to personalFrag.
			if(2 == optType){
				techFrag.setSearch(etContent);
			}else if(1 == optType){
				if(userInfo != null && ("Farmer".equalsIgnoreCase(userInfo.getUserType()) || "FreeFarmer".equalsIgnoreCase(userInfo.getUserType()))){
					farmerFrag.setSearch(etContent);
				}else{
					techFarmerFrag.setSearch(etContent);
				}
			}else{
				personalFrag.setSearch(etContent);
			}
			break;
		case R.id.id_bt_tech:// 点击技术员
			// Changing optType and calling changeBottonStatus moves the pager, which fires
			// onPageSelected to load that page's data.
			if(2 != optType){
				optType = 2;
				changeBottonStatus(optType);
			}
			break;
		case R.id.id_bt_farmer:// 点击农户
			if(1 != optType){
				optType = 1;
				changeBottonStatus(optType);
			}
			break;
		case R.id.btn_addContact://添加联系人,添加关注
			NetStatUtil.onEvent("0760020708", "点击通讯录-添加联系人", null);
			// Opens AddAttentionAct on the farmer tab and AddContactAct on the personal tab; only
			// the latter is started for a result, under request code 1203, which onActivityResult
			// reads.
			if(1 == optType){
				Intent addAttentionIntent = new Intent(mActivity,AddAttentionAct.class);
				startActivity(addAttentionIntent);
			}else if(3 == optType){
				Intent addContactIntent = new Intent(mActivity,AddContactAct.class);
				startActivityForResult(addContactIntent, 1203);
			}
			break;
		case R.id.id_bt_personal:// 点击我的农户
			if(3 != optType){
				optType = 3;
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
		super.onBackPressed();
		
	}
	/**
	 * 改变按钮点击状态
	 */
	private void changeBottonStatus(int t){
		// Highlights the tab for t (2 technician, 1 farmer, anything else personal) in green,
		// greys the other two and shows pager page 0, 1 or 2.
		if(!getNeedReset()){
			if(2 == t){
				bt_tech.setBackgroundColor(getResources().getColor(R.color.tab_background_green));
				bt_tech.setTextColor(getResources().getColor(R.color.log_green_font));
				bt_farmer.setBackgroundColor(getResources().getColor(R.color.tab_background_gray));
				bt_farmer.setTextColor(getResources().getColor(R.color.log_list_farmer_gray));
				bt_personal.setBackgroundColor(getResources().getColor(R.color.tab_background_gray));
				bt_personal.setTextColor(getResources().getColor(R.color.log_list_farmer_gray));
				viewPager.setCurrentItem(0);
			}else if(1 == t){
				bt_tech.setBackgroundColor(getResources().getColor(R.color.tab_background_gray));
				bt_tech.setTextColor(getResources().getColor(R.color.log_list_farmer_gray));
				bt_farmer.setBackgroundColor(getResources().getColor(R.color.tab_background_green));
				bt_farmer.setTextColor(getResources().getColor(R.color.log_green_font));
				bt_personal.setBackgroundColor(getResources().getColor(R.color.tab_background_gray));
				bt_personal.setTextColor(getResources().getColor(R.color.log_list_farmer_gray));
				viewPager.setCurrentItem(1);
			}else{
				bt_tech.setBackgroundColor(getResources().getColor(R.color.tab_background_gray));
				bt_tech.setTextColor(getResources().getColor(R.color.log_list_farmer_gray));
				bt_farmer.setBackgroundColor(getResources().getColor(R.color.tab_background_gray));
				bt_farmer.setTextColor(getResources().getColor(R.color.log_list_farmer_gray));
				bt_personal.setBackgroundColor(getResources().getColor(R.color.tab_background_green));
				bt_personal.setTextColor(getResources().getColor(R.color.log_green_font));
				viewPager.setCurrentItem(2);
			}
		}
	}

	/**
	 * Page selection drives loading: it clears the search box, sets the hint and userBookType, and
	 * loads that page's list only when newContactModel does not yet hold it.
	 */
	private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int arg0) {
			if (0 == arg0) {
				et_content.setText("");
				et_content.setHint(R.string.str_newcontact_tech_hint);
				userBookType = "0";
				if(newContactModel != null){
					// A null techList means page 0 has not been loaded in this session; a cached
					// copy is shown after 1000 ms and refreshed, otherwise the list is fetched.
					if(newContactModel.techList == null){
						final NewContactModel techNewContactModel = StorageFactory.getInstance()
								.getSharedPreference(mActivity)
								.getDao("new_contact_tech_data", NewContactModel.class);
						if(techNewContactModel == null){ // 无缓存时重新拉取
							defaultCacheType = 0;
							loadNewContact();
						}else{
							new Handler().postDelayed(new Runnable() {
								public void run() {
									if(newContactModel == null){ newContactModel = new NewContactModel(); }
									newContactModel.techList = techNewContactModel.techList;
									showCacheData();
								}

							}, 1000);
						}
					}
				}else{
					defaultCacheType = 0;
					loadNewContact();
				}
				// optType is set here as well as in onClick, so swiping and tab taps leave the
				// same state.
				optType = 2;
				btn_addContact.setVisibility(View.GONE);
				NetStatUtil.onEvent("0760020701","点击通讯录-农技员", null);
			} else if (1 == arg0) {
				et_content.setText("");
				et_content.setHint(R.string.str_newcontact_farmer_hint);
				userBookType = "1";
				if(newContactModel != null){
					if(newContactModel.farmerList == null){
						final NewContactModel farmerNewContactModel = StorageFactory.getInstance()
								.getSharedPreference(mActivity)
								.getDao("new_contact_farmer_data", NewContactModel.class);
						// The stored status map is appended to saveId and saveType each time the
						// farmer list is still missing; resetTechData reads them only while
						// rendering cached data.
						HashMap<String,Boolean> firstMap = StorageFactory.getInstance().getSharedPreference(mActivity)
								.getDao("tech_farmer_status", HashMap.class);
						if(firstMap != null && firstMap.size() > 0){
							Iterator<Map.Entry<String, Boolean>> it = firstMap.entrySet().iterator();
							while(it.hasNext()){
								Map.Entry<String, Boolean> item = it.next();
								saveId.add(item.getKey());
								saveType.add(item.getValue());
							}
						}
						
						if(farmerNewContactModel == null){
							defaultCacheType = 0;
							loadNewContact();
						}else{
							new Handler().postDelayed(new Runnable() {
								public void run() {
									if(newContactModel == null){ newContactModel = new NewContactModel(); }
									newContactModel.farmerList = farmerNewContactModel.farmerList;
									showCacheData();
								}

							}, 1000);
						}
						
					}
				}else{
					defaultCacheType = 0;
					loadNewContact();
				}
				optType = 1;
				// The add button on page 1 appears only for the Farmer user type, not for
				// FreeFarmer.
				if(userInfo != null && "Farmer".equalsIgnoreCase(userInfo.getUserType())){
					btn_addContact.setVisibility(View.VISIBLE);
					btn_addContact.setText(mActivity.getResources().getString(R.string.str_add_attention));
				}else{
					btn_addContact.setVisibility(View.GONE);
				}
				NetStatUtil.onEvent("0760020703","点击通讯录-农户", null);
				
			} else {
				et_content.setText("");
				et_content.setHint(R.string.str_newcontact_local_hint);
				userBookType = "2";
				if(newContactModel != null){
					// Same cache-then-refresh scheme for the local list, keyed
					// "new_contact_local_data".
					if(newContactModel.localList == null){
						final NewContactModel localNewContactModel = StorageFactory.getInstance()
								.getSharedPreference(mActivity)
								.getDao("new_contact_local_data", NewContactModel.class);
						if(localNewContactModel == null){
							defaultCacheType = 0;
							loadNewContact();
						}else{
							new Handler().postDelayed(new Runnable() {
								public void run() {
									if(newContactModel == null){ newContactModel = new NewContactModel(); }
									newContactModel.localList = localNewContactModel.localList;
									showCacheData();
								}

							}, 1000);
						}
					}
				}
				optType = 3;
				btn_addContact.setVisibility(View.VISIBLE);
				btn_addContact.setText(mActivity.getResources().getString(R.string.str_add_contact));
			}
			// Keeps the tab colors in step with the page, including when the user swipes instead
			// of tapping.
			changeBottonStatus(optType);
		}
		// Any scroll calls setHiddenWorldToast on the fragments of all three pages.
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			//农技员
			techFrag.setHiddenWorldToast();
			
			//我的农户
			if(userInfo != null && ("Farmer".equalsIgnoreCase(userInfo.getUserType()) || "FreeFarmer".equalsIgnoreCase(userInfo.getUserType()))){
				farmerFrag.setHiddenWorldToast();
			}else{
				techFarmerFrag.setHiddenWorldToast();
			}
			//个人单元
			personalFrag.setHiddenWorldToast();
		}
		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}
	};

	/**
	 * Handles row buttons from all fragments by opt: 1 Yixin P2P call, 2 dial model.mobile, 3 SMS
	 * with an empty body, 4 Yixin free phone call, 5 open AlbumsPeopleAct. A null model or any
	 * other opt does nothing.
	 */
	private NewContactIndexerAdapter.OnBtnClickListener onBtnListener = new NewContactIndexerAdapter.OnBtnClickListener() {
		@Override
		public void onClick(NewContact model, int position, int opt) {
			if (model != null) {
				switch (opt) {
				case 1:
					// A call needs a logged-in user, a true result from checkInstallyixin and a
					// non-empty channel account on the contact; a missing user or account shows
					// the missing-account toast, a false install check ends the branch here.
					if (userInfo == null) {
						AlertUtils.showToast(mActivity,
								getString(R.string.str_no_channelname));
					} else {
						if (Utils.checkInstallyixin(mActivity, false)) {
							String channelName = model.channelAccount;
							if (StringUtils.isEmpty(channelName)) {
								AlertUtils.showToast(mActivity,
										getString(R.string.str_no_channelname));
							} else {
								// Without an application-wide request id, the call is parked in
								// pendingCallWhat and pendingCallBundle and an id is fetched;
								// yixinTaskListener replays it. Otherwise Yixin is opened and the
								// call message is posted 800 ms later.
								if(StringUtils.isEmpty2(MyApplication.getInstance().yxRequestId)){
									pendingCallWhat = P2P_TALL;
									pendingCallBundle = buildCallBundle(channelName);
									getYiXinReqId(1);
								}else{
									YIXINUtils.openYixin(mActivity);
									Bundle bundle = new Bundle();
									if(userInfo !=null){
										bundle.putString("MinePhone", userInfo.getChannelAccount());
										bundle.putString("Token", userInfo.getToken());
									}
									bundle.putString("OtherPhone", channelName);
									Message msg = mHandler.obtainMessage();
									msg.what = P2P_TALL;
									msg.obj = bundle;
									mHandler.sendMessageDelayed(msg, 800);
								}
							}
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
					if (userInfo == null) {
						AlertUtils.showToast(mActivity,
								getString(R.string.str_no_channelname));
					} else {
						if (Utils.checkInstallyixin(mActivity, false)) {
							String channelName = model.channelAccount;
							if (StringUtils.isEmpty(channelName)) {
								AlertUtils.showToast(mActivity,
										getString(R.string.str_no_channelname));
							} else {
								if(StringUtils.isEmpty2(MyApplication.getInstance().yxRequestId)){
									pendingCallWhat = FREEPHONE_CALL;
									pendingCallBundle = buildCallBundle(channelName);
									getYiXinReqId(1);
								}else{
									YIXINUtils.openYixin(mActivity);
									Bundle bundle = new Bundle();
									if(userInfo !=null){
										bundle.putString("MinePhone", userInfo.getChannelAccount());
										bundle.putString("Token", userInfo.getToken());
									}
									bundle.putString("OtherPhone", channelName);
									Message msg = mHandler.obtainMessage();
									msg.what = FREEPHONE_CALL;
									msg.obj = bundle;
									mHandler.sendMessageDelayed(msg, 800);
								}
							}
						}
					}
					break;
				case 5:
					Intent intent = new Intent();
					intent = intent.setClass(mActivity, AlbumsPeopleAct.class);
					Bundle bundle = new Bundle();
					// model.id must parse as a decimal int, or Integer.parseInt throws
					// NumberFormatException; an empty display name falls back to the label "TA".
					bundle.putSerializable("album_item", Integer.parseInt(model.id));
					if(StringUtils.isEmpty(model.text)){
						bundle.putSerializable("newcontact_jump_album", "TA");
					}else{
						bundle.putSerializable("newcontact_jump_album", model.text);
					}
					intent.putExtras(bundle);
					startActivity(intent);
					break;
				default:
					break;
				}
			}
		}
	};
	
	/**
	 * Receives every NewContactTask result; the dialog from onPreExecute is dismissed in
	 * onPostExecute whatever the outcome.
	 */
	private OnTaskStatusListener<NewContactModel> onNewContactTaskStatusListener = new OnTaskStatusListener<NewContactModel>() {
		@Override
		public void onPreExecute() {
			if(defaultCacheType == 0){ // 没有显示缓存数据时才显示进度框
				showProgressDialog("", "");
			}
			
		}

		@Override
		public void onProgressUpdate(Void... values) {

		}

		@Override
		public void onPostExecute(NewContactModel result) {
			dismissProgressDialog();
			// A non-null result is read in the order techList, farmerList, localList; the first
			// two count only when non-empty, and the local branch takes everything else, even an
			// empty localList. Each branch caches the whole result under its own key and returns
			// early when the user has moved to another page, so a late response is stored but not
			// drawn.
			if (result != null) {
				defaultCacheType = 0;
				if(newContactModel == null){ newContactModel = new NewContactModel(); }
				if(result.techList != null && result.techList.length() > 0){
					newContactModel.techList = result.techList;
					StorageFactory.getInstance()
							.getSharedPreference(mActivity)
							.saveDao("new_contact_tech_data", result);
					if(!"0".equalsIgnoreCase(userBookType)){
						return;
					}
				}else if(result.farmerList != null  && result.farmerList.length() > 0){
					newContactModel.farmerList = result.farmerList;
					StorageFactory.getInstance()
							.getSharedPreference(mActivity)
							.saveDao("new_contact_farmer_data", result);
					if(!"1".equalsIgnoreCase(userBookType)){
						return;
					}else{
						// Once fresh farmer data is drawn for page 1, saveDao is called with null
						// for the "tech_farmer_status" key.
						StorageFactory.getInstance().getSharedPreference(mActivity)
						.saveDao("tech_farmer_status", null);
					}
				}else{
					newContactModel.localList = result.localList;
					StorageFactory.getInstance()
							.getSharedPreference(mActivity)
							.saveDao("new_contact_local_data", result);
					if(!"2".equalsIgnoreCase(userBookType)){
						return;
					}
				}
			}else{
				// A null result clears newContactModel; setData then skips parsing and redraws the
				// page from the lists it already holds.
				newContactModel = result;
			}
			setData();
		}
	};

	/**
	 * Places a parked or delayed Yixin call: what P2P_TALL opens a P2P session and FREEPHONE_CALL
	 * a free phone call, each with MinePhone, OtherPhone and the request id read from the
	 * application at delivery time. A null bundle shows the missing-account toast, and other codes
	 * are ignored.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			//易信P2P协议 数据解析页面
			if(P2P_TALL == msg.what){
				Bundle bundle = (Bundle)msg.obj;
				if(bundle != null){
					YIXINUtils.openYixinP2P(mActivity, bundle.getString("MinePhone"), bundle.getString("OtherPhone"),MyApplication.getInstance().yxRequestId);
				}else{
					AlertUtils.showToast(mActivity,
							getString(R.string.str_no_channelname));
				}
			}else if(FREEPHONE_CALL == msg.what){
				Bundle bundle = (Bundle)msg.obj;
				if(bundle != null){
					YIXINUtils.openYixinFreePhone(mActivity, bundle.getString("MinePhone"), bundle.getString("OtherPhone"), MyApplication.getInstance().yxRequestId);
				}else{
					AlertUtils.showToast(mActivity,
							getString(R.string.str_no_channelname));
				}
			}
		};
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
			// On success, Yixin is opened and the pending call is sent after 800 ms.
			if (Utils.isOK(t)) {
				YIXINUtils.openYixin(mActivity);
				mHandler.sendMessageDelayed(mHandler.obtainMessage(pendingCallWhat, pendingCallBundle), 800);
			}else if(t != null && !StringUtils.isEmpty2(t.responseDesc)){
				AlertUtils.showToast(mActivity, t.responseDesc);
			}
		}
	};

	/**
	 * Renders the page for userBookType. Technician data, and page-1 data for non-farmer users, is
	 * parsed into TechUserTree arrays and restructured by resetTechData; farmer and local data
	 * become flat NewContact lists with bracketed descriptions, pinyin initials and sorting.
	 */
	private void setData() {
		if ("0".equals(userBookType)) { // 技术员
			if (newContactModel != null) {
				NewContactModel.TechUserTree[] technicians = JsonMapperUtils
						.toObject(newContactModel.techList,
								NewContactModel.TechUserTree[].class);
				if (technicians != null && techList != null) {
					techList.clear();
					for (int i = 0; i < technicians.length; i++) {
						techList.add(technicians[i]);
					}
					// 技术员列表重构数据
					resetTechData(techList);
				}
			}
			// initAreaData is called even when parsing yields null, with whatever techList held
			// before.
			techFrag.initAreaData(techList);
		} else if ("1".equals(userBookType)) {
				if(userInfo != null && ("Farmer".equalsIgnoreCase(userInfo.getUserType()) || "FreeFarmer".equalsIgnoreCase(userInfo.getUserType()))){
					if (newContactModel != null) {
						NewContactModel.FarmerTree[] farmerTree = JsonMapperUtils
								.toObject(newContactModel.farmerList,NewContactModel.FarmerTree[].class);
						if (farmerTree != null) {
							List<NewContactModel.FarmerTree> farmerTreeList = new ArrayList<NewContactModel.FarmerTree>();
							for (int i = 0; i < farmerTree.length; i++) {
								farmerTreeList.add(farmerTree[i]);
							}
							if(farmerTreeList != null){
								saveFarmerList.clear();
								resetFarmerData(farmerTreeList);
							}
							
							farmerList.clear();
							for(int i = 0; i < saveFarmerList.size();i++){
								// Appends "[location]" and then "[farmerType]" to description,
								// each only when non-empty by isEmpty2.
								if(!StringUtils.isEmpty2(saveFarmerList.get(i).location)){
									saveFarmerList.get(i).description += "["+ saveFarmerList.get(i).location+ "]";
								}
								if(!StringUtils.isEmpty2(saveFarmerList.get(i).farmerType)){
									saveFarmerList.get(i).description += "["+ saveFarmerList.get(i).farmerType+ "]";
								}
								farmerList.add(saveFarmerList.get(i));
							}

							String firstWorld = "";
							if(farmerList != null){
								int size = farmerList.size();
								for (int i = 0; i < size; i++) {
									// firstWorld holds the pinyin initial of the display name and
									// is the sort key for ComparatorUser.
									firstWorld = PinYinUtils.getInstance().getFirstPinYin(farmerList.get(i).text);
									farmerList.get(i).firstWorld = firstWorld;
								}
								Collections.sort(farmerList,
										new ComparatorUser());
							}
						}
					}
					// farmerFrag receives data only when the list is non-empty, so an empty result
					// leaves its previous content on screen.
					if(farmerList != null && farmerList.size() > 0){
						farmerFrag.addData(farmerList);
					}
				}else{
					if (newContactModel != null) {
						NewContactModel.TechUserTree[] farmers = JsonMapperUtils
								.toObject(newContactModel.farmerList,NewContactModel.TechUserTree[].class);
						if (farmers != null && techFarmerList != null) {
							techFarmerList.clear();
							for (int i = 0; i < farmers.length; i++) {
								techFarmerList.add(farmers[i]);
							}
							// 技术员列表重构数据
							
							resetTechData(techFarmerList);
						}
					}
					if(techFarmerList != null
							&& techFarmerList.size() > 0){
						techFarmerFrag.initAreaData(techFarmerList);
					}
				}
		} else { // 本地
			if (newContactModel != null) {
				NewContactModel.NewContact[] locals = JsonMapperUtils
						.toObject(newContactModel.localList,
								NewContactModel.NewContact[].class);
				if (locals != null && personalContactList != null) {
					personalContactList.clear();
					
					for (int i = 0; i < locals.length; i++) {
						// Example: description "Li", location "East" and farmerType "Rice" give
						// "Li[East][Rice]"; entries come from a fresh parse on each render, so
						// suffixes do not accumulate.
						if(!StringUtils.isEmpty2(locals[i].location)){
							locals[i].description += "["+ locals[i].location+ "]";
						}
						if(!StringUtils.isEmpty2(locals[i].farmerType)){
							locals[i].description += "["+ locals[i].farmerType+ "]";
						}
						personalContactList.add(locals[i]);
					}

					int size = personalContactList.size();
					String firstWorld = "";
					for (int i = 0; i < size; i++) {
						firstWorld = PinYinUtils.getInstance().getFirstPinYin(personalContactList.get(i).text);
						personalContactList.get(i).firstWorld = firstWorld;
					}
					Collections.sort(
							personalContactList,
							new ComparatorUser());
				}
			}
			if(personalContactList != null && personalContactList.size() > 0){
				personalFrag.addData(personalContactList);
			}
		}
	}
	/**
	 * Starts a new NewContactTask for the current userBookType and, when logged in, the userId;
	 * its result is routed by onNewContactTaskStatusListener.
	 */
	private void loadNewContact(){
		NewContactRequest model = new NewContactRequest();
		model.initBaseParams(mActivity);
		if(userInfo != null){
			model.userId = userInfo.getUserId();
		}
		model.userBookType = userBookType;
		newContackTask = new NewContactTask(mActivity);
		newContackTask.setListener(onNewContactTaskStatusListener);
		newContackTask.execute(model.toString());
	}

	/**
	 * Orders NewContact items by firstWorld, ignoring case, so lists sort by pinyin initial; both
	 * items must be NewContact, and the first item's firstWorld must be non-null.
	 */
	public class ComparatorUser implements Comparator {
		@Override
		public int compare(Object arg0, Object arg1) {// 按拼音首字母排序
			NewContact model1 = (NewContact) arg0;
			NewContact model2 = (NewContact) arg1;
			return model1.firstWorld.compareToIgnoreCase(model2.firstWorld);
		}
	}
	/**
	 * 重置技术员列表、农户列表数据
	 * @param techList
	 */
	private void resetTechData(List<NewContactModel.TechUserTree> techList){
		// Groups loose user entries in the tree under a synthetic node labelled "direct
		// technicians" when userBookType is "0" and "direct farmers" otherwise, recursing through
		// the children.
		String nowType = "";
		if(userBookType.equals("0")){
			nowType = "直属农技员";
		}else{
			nowType = "直属农户";
		}
		for (NewContactModel.TechUserTree dto : techList) {
			// Nodes with levelType "5", nodes without children and nodes already titled with the
			// group label are left unchanged; the last case also keeps a synthetic group node from
			// being reworked during recursion.
			if(!"5".equalsIgnoreCase(dto.levelType)){
				if(dto.children == null){
					continue;
				}else{
					//如果当前是正确的名称就不用重构数据了
					if(nowType.equalsIgnoreCase(dto.text)){
						continue;
					}else{
						// Example: a node with id "12" and children [unit A, user X, user Y] gets
						// copies of X and Y under a new node with id "000012", pId "12" and the
						// group label; the originals are removed, leaving children [unit A,
						// group].
						List<NewContactModel.TechUserTree> list = new ArrayList<NewContactModel.TechUserTree>();
						NewContactModel.TechUserTree addDto = new NewContactModel.TechUserTree();
						addDto.id = "0000"+dto.id;
						addDto.pId = dto.id;
						addDto.text = nowType;
						addDto.isUser = "false";
						for (NewContactModel.TechUserTree childDto : dto.children) {
							if("true".equals(childDto.isUser)){ // 人员
								NewContactModel.TechUserTree changeDto = new NewContactModel.TechUserTree();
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
								// Only while cached farmer data is rendered (userBookType "1",
								// defaultCacheType 1) is isServer taken from the saved status
								// lists, using the last matching id; a user without a saved entry
								// gets the parent node's isServer. Otherwise the child's own
								// isServer is kept.
								if("1".equalsIgnoreCase(userBookType) && defaultCacheType == 1){
									int existIndex = -1;
									for(int i = 0; i < saveId.size();i++){
										if(changeDto.id.equalsIgnoreCase(saveId.get(i))){
											existIndex = i;
										}
									}
									if(existIndex == -1){
										changeDto.isServer = dto.isServer;
									}else{
										changeDto.isServer = saveType.get(existIndex);
									}
								}else{
									changeDto.isServer = childDto.isServer;
								}
								changeDto.isFocus = childDto.isFocus;
								addDto.children.add(changeDto);
								list.add(childDto);
							}
						}
						// Adding and removing happen after the loop, so dto.children is not
						// modified while it is iterated; removeAll drops the original child
						// objects collected in list.
						if(list.size() > 0){
							dto.children.add(addDto);
							dto.children.removeAll(list);
						}
						//递推
						if (dto.children != null && dto.children.size() > 0) {
							resetTechData(dto.children);
						}
					}
				}
				
			}
		}
	}
	/**
	 * Flattens one level: each direct child with isUser "true" of a top-level node is copied into
	 * a new NewContact appended to saveFarmerList; deeper nodes and non-user children are skipped.
	 */
	private void resetFarmerData(List<NewContactModel.FarmerTree> farmerTreeList){
		for (NewContactModel.FarmerTree dto : farmerTreeList) {
			if(dto.children != null){
				for(NewContactModel.FarmerTree childDto : dto.children){
					if("true".equals(childDto.isUser)){ // 人员
						NewContactModel.NewContact changeDto = new NewContactModel.NewContact();
						changeDto.id = childDto.id;
						changeDto.location = childDto.location;
						changeDto.farmerType = childDto.farmerType;
						changeDto.text = childDto.text;
						changeDto.mobile = childDto.mobile;
						changeDto.email = childDto.email;
						changeDto.account = childDto.account;
						changeDto.channelAccount = childDto.channelAccount;
						changeDto.pictureURL = childDto.pictureURL;
						changeDto.isServer = childDto.isServer;
						saveFarmerList.add(changeDto);
					}
				}
			}
		}
	}
	/**
	 * 获取易信ReqId
	 * @param flag 为1时设置回调监听
	 */
	private void getYiXinReqId(int flag){
		// 如果任务存在，且未被取消
		if (requestTask != null && !requestTask.isCancelled()) {
			// 取消之前执行中的任务
			requestTask.cancel(true);
		}
		// Any running request-id task is cancelled first. The listener that replays the parked
		// call is attached only when flag is 1; without a logged-in user the progress dialog is
		// closed and the login notice shown instead.
		if(userInfo != null){
			YiXinRequest request = new YiXinRequest();
			request.setUserId(userInfo.getUserId());
			request.initBaseParams(mActivity);
			requestTask = new YiXinIdTask();
			if(1 == flag){
				requestTask.setOnTaskStatusListener(yixinTaskListener);
			}
			requestTask.execute(request.toString());
		}else{
			dismissProgressDialog();
			AlertUtils.LogInNotie(mActivity);
		}
	}
	/**
	 * Merges a contact returned with RESULT_OK: an entry with the same contactItemId
	 * (case-insensitive) has its text, mobile and farmerType replaced, otherwise the item is
	 * appended; initials are then recomputed, the list resorted and passed to
	 * personalFrag.resetData.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(RESULT_OK == resultCode && data != null){
			NewContact newItem = (NewContact) data.getSerializableExtra("personal_contact_item");
			if (newItem != null) {
				boolean isEdit = false;
				if(personalContactList != null){
					int size = personalContactList.size();
					for(int i = 0 ; i < size; i++){
						if(personalContactList.get(i).contactItemId != null && personalContactList.get(i).contactItemId.equalsIgnoreCase(newItem.contactItemId)){
							isEdit = true;
							personalContactList.get(i).text = newItem.text;
							personalContactList.get(i).mobile = newItem.mobile;
							personalContactList.get(i).farmerType = newItem.farmerType;
							break;
						}
					}
					if(!isEdit){
						personalContactList.add(newItem);
					}

					String firstWorld = "";
					size = personalContactList.size();
					for (int i = 0; i < size; i++) {
						firstWorld = PinYinUtils.getInstance().getFirstPinYin(personalContactList.get(i).text);
						personalContactList.get(i).firstWorld = firstWorld;
					}
					Collections.sort(personalContactList,new ComparatorUser());
				}
				personalFrag.resetData(personalContactList);
			}
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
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
		// Shows the clear icon only while the box holds text by isEmpty2's test; clearing the box,
		// including in onPageSelected, hides it again.
		@Override
		public void afterTextChanged(Editable s) {
			String str = s.toString();
			if(!StringUtils.isEmpty2(str)){
				img_del.setVisibility(View.VISIBLE);
			}else{
				img_del.setVisibility(View.INVISIBLE);
			}
		}
	};
	/**
	 * Sets defaultCacheType to 1 before both calls: setData then applies the saved farmer status
	 * in resetTechData, and the refetch started by loadNewContact skips the progress dialog.
	 */
	private void showCacheData(){
		defaultCacheType = 1;
		setData();
		loadNewContact();
	}

	/**
	 * getTechFarmerFrag returns null for Farmer and FreeFarmer users, for whom that page is never
	 * created.
	 */
	public TechFrag getTechFrag() {
		return techFrag;
	}
	public TechFarmerFrag getTechFarmerFrag(){
		return techFarmerFrag;
	}

}

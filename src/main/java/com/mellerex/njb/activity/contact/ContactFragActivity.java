/*
 * Shows an address book split into two ViewPager pages, experts on page 0 and farmers on page 1,
 * filled from one contact-list request whose entries are sorted by user type. currentTab tracks
 * the visible page as 2 for experts and 1 for farmers, and tab buttons, swipes, search and clear
 * all use it to reach the matching ContactListFragment. Row actions open a chat, dial or send an
 * SMS. Opening a chat needs an IM token: when MyApplication holds none, a login task runs first,
 * and both paths then post a delayed message that the Handler turns into ImUtil.startChat. A
 * static pendingRefresh flag set in onCreate keeps switchTab inert and makes the next onResume
 * rebuild the fragments once.
 */
package com.mellerex.njb.activity.contact;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.MyApplication;
import com.mellerex.njb.R;
import com.mellerex.njb.adapter.ContactActionListener;
import com.mellerex.njb.adpter.NewsViewpageAdapter;
import com.mellerex.njb.activity.BaseFragmentActivity;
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
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.NetworkUtil;
import com.mellerex.njb.util.ResponseUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.ToastUtil;
import com.mellerex.njb.view.EditTextLimitHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 通信录
 */
public class ContactFragActivity extends BaseFragmentActivity implements View.OnClickListener {
	/** the older base class's "context" */
	private final ContactFragActivity context = this;


    /**
     * Static, so it is shared by every instance of this activity; while it is true switchTab
     * returns without doing anything, and the next onResume rebuilds the fragments and clears it.
     */
    private static boolean pendingRefresh = false;
    /**
     * Message code for the delayed open-chat message; yiXinCallback posts the literal 1001, so the
     * two values must stay equal for the Handler to act on that message.
     */
    int loginMessageWhat = 1001;
    private ImageView backButton = null; // 返回btn
    private TextView titleText = null; // 标题

    private Button addButton = null; // 添加联系人btn

    private Button expertTabButton = null; // 专家btn
    private Button farmerTabButton = null; // 农户btn
    private EditText searchEditText = null; // 搜索框

    ImageView clearSearchButton = null; // 清除按钮

    private Button searchButton = null; // 搜索按钮

    ContactListFragment expertFragment = null;
    ContactListFragment farmerFragment = null;

    private ViewPager viewPager = null;

    private List<Fragment> fragments = null;

    YiXinLoginTask yiXinLoginTask = null;

    /**
     * Set just before the login task starts and read in yiXinCallback.onSuccess; an empty value
     * there leaves the Bundle null, which the Handler turns into a toast instead of a chat.
     */
    private String pendingOtherAccount = null; // 对方账号, kept while the IM login runs

    public NewsViewpageAdapter pagerAdapter = null; // ViewPager adapter

    /**
     * Last contact-list response, or null after a failed load; the tab buttons retry the load
     * whenever ResponseUtil.isSuccess rejects it.
     */
    ListContactModel contactList = null;

    /**
     * 2 means the expert list on page 0 and 1 the farmer list on page 1, the same codes as the
     * userType values in the contact response.
     */
    int currentTab = 2; // 'Expert' tab by default

    /**
     * Set in contactListCallback.onStart and cleared in onSuccess; loadContacts starts no new
     * request while it is true, so repeated tab taps during a load do not stack requests.
     */
    boolean isLoading = false;

    private TextWatcher searchTextWatcher = new TextWatcher() {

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
            // Visibility follows the trimmed text, so a box holding only spaces keeps the clear
            // button hidden.
            String key = StringUtils.trim(s.toString());
            if (!StringUtils.isEmpty(key)) {
                clearSearchButton.setVisibility(View.VISIBLE);
            } else {
                clearSearchButton.setVisibility(View.INVISIBLE);
            }
        }
    };

    private OnPageChangeListener pageChangeListener = new OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // The page index is mapped to the tab code before switchTab runs, so a swipe restyles
            // the buttons and resets that page's search to the full list, just like a tab tap.
            if (position == 0) {
                NetStatUtil.onEvent("0760020701", "点击通讯录-农技员", null);
                currentTab = 2;
            } else {
                NetStatUtil.onEvent("0760020703", "点击通讯录-农户", null);
                currentTab = 1;
            }

            switchTab(currentTab);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            // Both fragments are told on every scroll callback, so setupFragments must have
            // created them before the pager can scroll.
            expertFragment.onPagerScrolled();
            farmerFragment.onPagerScrolled();
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    private RequestCallback<ListContactModel> contactListCallback = new RequestCallback() {

        @Override
        public void onStart() {
            // Shows the loading dialog; onSuccess dismisses it for every outcome, including a null
            // result.
            showProgressDialog("", getResources().getString(R.string.tips_contact_loading));

            isLoading = true;
        }

        @Override
        public void onSuccess(Object obj) {
            ListContactModel result = (ListContactModel) obj;
            // The flag is cleared before the result is checked, so a failed or null response still
            // lets the next loadContacts start a request.
            isLoading = false;
            contactList = result;
            if (null != contactList) {
                if (ResponseUtil.isSuccess(contactList)
                        && contactList.getUserLists() != null) {
                    List<ContactModel> expertList = new ArrayList<ContactModel>();
                    List<ContactModel> farmerList = new ArrayList<ContactModel>();
                    List<ContactModel> list = contactList.getUserLists();
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        // Each contact goes to at most one list by userType: 1 to farmers, 2 to
                        // experts, and any other value to neither. For example, types 1, 2, 2, 3
                        // give one farmer and two experts.
                        if (1 == list.get(i).getUserType()) { // 1=农户
                            farmerList.add(list.get(i));
                        } else if (2 == list.get(i).getUserType()) { // 2=农技员
                            expertList.add(list.get(i));
                        }
                    }

                    expertFragment.setContacts(expertList);
                    farmerFragment.setContacts(farmerList);

                } else { // 请求失败或者出错
                    // A rejected response or a missing user list hands both fragments null, the
                    // same as a null response below.
                    expertFragment.setContacts((List) null);
                    farmerFragment.setContacts((List) null);
                }

            } else { // 请求失败或者服务器端返回错误
                expertFragment.setContacts((List) null);
                farmerFragment.setContacts((List) null);
            }

            dismissProgressDialog();
        }

        @Override
        public void onComplete() {
        }
    };

    /**
     * Action codes from a contact row: 1 opens a chat, 2 dials the contact's mobile number and 3
     * opens an SMS to it with an empty body; a null model or any other code does nothing.
     */
    private ContactActionListener itemClickListener = new ContactActionListener() {

        @Override
        public void onItemAction(ContactModel model, int action) {
            if (model != null) {
                switch (action) {
                    case 1:
                        // Chat needs a signed-in user; the same login-account toast is also shown
                        // when the contact has no channel account.
                        if (getUserInfo() == null) {
                            ToastUtil.show(context, getString(R.string.tips_request_login_account));
                        } else {
                            if (ResponseUtil
                                    .isChatAvailable(context)) {
                                String channelAccount = model
                                        .getChannelAccount();
                                if (StringUtils.isEmpty(channelAccount)) {
                                    ToastUtil.show(context, getString(R.string.tips_request_login_account));
                                } else {
                                    // With a non-blank token already held in MyApplication the
                                    // chat is queued at once; otherwise the login task runs first
                                    // and yiXinCallback queues the chat.
                                    if (!StringUtils.isEmpty(StringUtils.trim(MyApplication.getInstance().imToken))) {

                                        // 我的账号
                                        String yiXinAccount = getUserInfo()
                                                .getChannelAccount();

                                        // 对方账号
                                        String otherAccount = channelAccount;

                                        ImUtil.init(context);

                                        Bundle bundle = new Bundle();
                                        bundle.putString("MinePhone",
                                                yiXinAccount);
                                        bundle.putString("OtherPhone",
                                                otherAccount);
                                        bundle.putString("Token",
                                                getUserInfo().getToken());
                                        // The chat opens through the Handler after 800 ms rather
                                        // than directly; the Bundle's Token entry is not read
                                        // there, since handleMessage passes MyApplication's
                                        // imToken.
                                        Message msg = handler.obtainMessage();
                                        msg.what = loginMessageWhat;
                                        msg.obj = bundle;
                                        handler.sendMessageDelayed(msg,
                                                800L);
                                    } else {
                                        // Cancel a previous login request that is still running
                                        if (null != yiXinLoginTask && !yiXinLoginTask.isFinished()) {
                                            // Only one login runs at a time, so a second chat tap
                                            // replaces the earlier login and pendingOtherAccount
                                            // ends up holding the latest contact.
                                            yiXinLoginTask.cancelTask();
                                        }
                                        if (getUserInfo() != null) {
                                            pendingOtherAccount = channelAccount;
                                            YiXinRequest request = new YiXinRequest();
                                            request.setUserId(getUserInfo()
                                                    .getUserId());
                                            request.initBaseParams(context);
                                            yiXinLoginTask = new YiXinLoginTask();
                                            yiXinLoginTask.setCallback(yiXinCallback);
                                            yiXinLoginTask.start(new String[] { request
                                                    .toString() });
                                        } else {
                                            dismissProgressDialog();
                                            ToastUtil
                                                    .showNotLoggedIn(context);
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    case 2:
                        CallUtil.dial(context, model.getMobileNo());
                        break;
                    case 3:
                        CallUtil.sendSms(context, model.getMobileNo(), "");
                        break;
                    default:
                        break;
                }
            }
        }
    };

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Both paths reach this handler with what 1001, each carrying a Bundle of accounts.
            // A message with a null obj shows the login-account toast instead of opening a chat.
            if (loginMessageWhat == msg.what) {
                Bundle bundle = (Bundle) msg.obj;
                // The token is read from MyApplication when the message is delivered, 800 ms after
                // posting, not when the Bundle was built.
                if (bundle != null) {
                    // 我的id在前
                    ImUtil.startChat(context, bundle
                            .getString("MinePhone"), bundle
                            .getString("OtherPhone"), MyApplication.getInstance().imToken);
                } else {
                    ToastUtil.show(context, getString(R.string.tips_request_login_account));
                }
            }
        };
    };

    RequestCallback<YiXinModel> yiXinCallback = new RequestCallback() {
        @Override
        public void onStart() {
            showProgressDialog("", "正在登陆易信,请稍等...");
        }

        @Override
        public void onSuccess(Object obj) {
            YiXinModel result = (YiXinModel) obj;
            // The dialog is dismissed before the result is checked, so it closes on both success
            // and failure.
            dismissProgressDialog();
            if (ResponseUtil.isSuccess(result)) {
                ImUtil.init(context);
                Bundle bundle = null;
                // The Bundle is built only with a signed-in user and a stored contact account;
                // otherwise null is posted and the Handler shows a toast.
                if (getUserInfo() != null && !StringUtils.isEmpty(pendingOtherAccount)) {
                    bundle = new Bundle();
                    bundle.putString("MinePhone", getUserInfo().getChannelAccount());
                    bundle.putString("OtherPhone", pendingOtherAccount);
                    bundle.putString("Token", getUserInfo().getToken());
                }
                handler.sendMessageDelayed(handler.obtainMessage(1001, bundle),
                        800L);
            } else {
                // On a failed response the server's responseDesc text becomes the toast.
                ToastUtil.show(context, result.responseDesc);
            }
        }

        @Override
        public void onComplete() {
        }
    };

    /**
     * Selects tab i (2 for experts, any other value for farmers): highlights its button, moves the
     * pager to page 0 or 1 and searches that fragment with an empty key to show its full list.
     * Nothing happens while pendingRefresh is true.
     */
    final void switchTab(int i) {
        if (!pendingRefresh) {
            if (2 == i) {
                expertTabButton
                        .setBackgroundResource(R.drawable.tab_view_selected);
                farmerTabButton
                        .setBackgroundResource(R.drawable.tab_view_unselected);

                viewPager.setCurrentItem(0);
                expertFragment.search("");
            } else {
                expertTabButton
                        .setBackgroundResource(R.drawable.tab_view_unselected);
                farmerTabButton
                        .setBackgroundResource(R.drawable.tab_view_selected);
                viewPager.setCurrentItem(1);
                farmerFragment.search("");
            }
        }

    }

    /**
     * Builds new fragments and a new adapter every time it runs: once from init, and again
     * from onResume when pendingRefresh is set. Listeners are attached to the fragment instances
     * current after this call.
     */
    private void setupFragments() {
        // Every rebuild returns to the expert tab on page 0, matching currentTab 2, and hides the
        // clear button even if the search box still holds text.
        currentTab = 2;

        fragments = new ArrayList<Fragment>();
        expertFragment = new ContactListFragment(context);
        farmerFragment = new ContactListFragment(context);
        fragments.add(expertFragment);
        fragments.add(farmerFragment);

        titleText.setText(getString(R.string.contact_title_tips));
        addButton.setVisibility(View.INVISIBLE);
        // A new adapter over the two new fragments replaces any earlier one once it is set on the
        // pager below.
        pagerAdapter = new NewsViewpageAdapter(getSupportFragmentManager(),
                fragments);

        clearSearchButton.setVisibility(View.INVISIBLE);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);

        // Listeners go on the fresh instances; fragments from an earlier build are no longer
        // referenced by this activity.
        expertFragment.setActionListener(itemClickListener);
        farmerFragment.setActionListener(itemClickListener);
    }

    private void loadContacts() {
        // Without a network, the callback's onSuccess is called with null, so both fragments
        // receive null contacts, the same as a failed response.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.show(context, getString(R.string.tips_no_available_network));
            dismissProgressDialog();
            contactListCallback.onSuccess(null);
        } else if (!isLoading) {
            ContactListLoader contactListLoader = new ContactListLoader();
            ContactRequestModel requestModel = new ContactRequestModel();
            // The request carries base parameters, account and token, and its toString result is
            // the loader's single argument.
            requestModel.initBaseParams(this);
            requestModel.initAccount(this);
            requestModel.initToken(this);
            contactListLoader.setCallback(contactListCallback);
            contactListLoader.start(new String[] { requestModel.toString() });
        }
    }

    @Override
    public final void findViews() {
        backButton = (ImageView) findViewById(R.id.btn_back);
        titleText = (TextView) findViewById(R.id.top_title);
        addButton = (Button) findViewById(R.id.btn_right_add);
        expertTabButton = (Button) findViewById(R.id.btn_left);
        farmerTabButton = (Button) findViewById(R.id.btn_right);
        viewPager = (ViewPager) findViewById(R.id.vPager);
        searchEditText = (EditText) findViewById(R.id.et_search);
        // The helper is constructed over the search box and its reference is not kept.
        new EditTextLimitHelper(this, searchEditText);
        clearSearchButton = (ImageView) findViewById(R.id.btn_search_clear);
        searchButton = (Button) findViewById(R.id.btn_search);
    }

    @Override
    public final void setListener() {
        titleText.setOnClickListener(this);
        backButton.setOnClickListener(this);
        expertTabButton.setOnClickListener(this);
        farmerTabButton.setOnClickListener(this);
        clearSearchButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        searchEditText.addTextChangedListener(searchTextWatcher);
        // Swipes reach switchTab through onPageSelected, while tab buttons call it directly from
        // onClick.
        viewPager.setOnPageChangeListener(pageChangeListener);

    }

    @Override
    public final void init() {
        setupFragments();
        loadContacts();
    }

    @Override
    public void onBackPressed() {
        NetStatUtil.onEvent("0760020705", "点击通讯录-返回", null);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Read on every click, though only the search case uses it.
        String searchContent = searchEditText.getText().toString().trim();
        switch (v.getId()) {
            case R.id.btn_back:
            case R.id.top_title:
                onBackPressed();
                break;

            // 搜索按钮
            case R.id.btn_search:

                if (2 == currentTab) {
                    NetStatUtil.onEvent("0760020702", "点击通讯录-农技员-搜索", null);
                } else {
                    NetStatUtil.onEvent("0760020704", "点击通讯录-农户-搜索", null);
                }
                // The length check uses the untrimmed text with a limit of 30, and emptiness is
                // then judged on the trimmed text, so a query of only spaces gets the
                // empty-keyword toast.
                if (!StringUtils.checkLength(searchEditText.getText().toString(), 30)) {
                    ToastUtil.show(context, "搜索内容请限定30字内");
                } else if (null == searchContent || "".equals(searchContent)) {
                    ToastUtil.show(context, getString(R.string.key_words_empty));
                } else {
                    // Execute searching
                    if (2 == currentTab) { // Fragment 0 = Expert, 1 = Farmer

                        expertFragment.search(searchContent);
                    } else {
                        farmerFragment.search(searchContent);
                    }
                }
                break;
            // 搜索清空按钮
            case R.id.btn_search_clear:
                // Cancel search keyword in EditText and return to total list
                clearSearchButton.setVisibility(View.INVISIBLE);
                // Clearing the text also fires afterTextChanged, which keeps the clear button
                // hidden.
                searchEditText.setText("");

                if (2 == currentTab) {
                    expertFragment.search("");
                } else {
                    farmerFragment.search("");
                }
                break;

            // 农技员
            case R.id.btn_left:
                // switch to expert
                if (!ResponseUtil.isSuccess(contactList)) {
                    // Tapping a tab retries the contact load when the last response is null or
                    // unsuccessful; loadContacts skips the request while one is still running.
                    loadContacts();
                }

                // Tapping the tab already shown does not call switchTab, so its current search is
                // not reset.
                if (2 != currentTab) {
                    currentTab = 2;
                    switchTab(currentTab);
                }

                break;
            // 农户
            case R.id.btn_right:
                // switch to farmer
                if (!ResponseUtil.isSuccess(contactList)) {
                    loadContacts();
                }
                if (1 != currentTab) { // Distinguish 1: As Farmer or 2: As
                                       // Expert
                    currentTab = 1;
                    switchTab(currentTab);
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so switchTab stays inert through the base class's onCreate
        // until onResume rebuilds the fragments.
        ContactFragActivity.pendingRefresh = true;
        setContentView(R.layout.activity_contact);
        // setContentView runs before super.onCreate, so the layout is already in place when the
        // base class's onCreate runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Because the flag is static and set only in onCreate, the fragments are rebuilt only on
        // the first resume after a create; later resumes keep the current fragments and their
        // lists.
        if (ContactFragActivity.pendingRefresh) {
            setupFragments();
            // Cleared after the rebuild, so switchTab becomes active only once the final fragments
            // exist.
            ContactFragActivity.pendingRefresh = false;
        }
    }

}

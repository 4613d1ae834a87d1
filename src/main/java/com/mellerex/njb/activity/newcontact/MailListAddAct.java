/*
 * Screen for adding contacts. The user can search for an existing user by typed text, or open the
 * add-technician, add-farmer or recommend-farmer pages. A search builds a request with the user id
 * and the keyword and runs MailListAddContactTask. A non-empty result replaces userList, and the
 * default search layout swaps for the result layout. Tapping a result opens the contact detail
 * page. Clearing the search swaps the two layouts back. The saved user type decides which entry
 * points are shown and which analytics event a search sends.
 */
package com.mellerex.njb.activity.newcontact;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.activity.recommendation.UserRecommendationActivity;
import com.mellerex.njb.adpter.MailListSearchAdapter;
import com.mellerex.njb.model.MailListMyContackBookRes;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.MailListAddContactReq;
import com.mellerex.njb.task.MailListAddContactTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.MatchTextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加新联系人
 */
public class MailListAddAct extends BaseTBFragmentAct implements View.OnClickListener
{

    /** 搜索用的edittext */
    private EditText etSearch;

    /** 搜索的时候的删除按钮 */
    private ImageView ivDelete;

    /** 这个是提交 用户填写的信息到服务器进行的搜索 */
    private Button btnSearch;

    /** 添加技术员用的 布局 */
    private LinearLayout llAddTech;

    /** 添加农户用的 布局 */
    private LinearLayout llAddFarmer;

    /** 推荐农户 */
    private LinearLayout ll_recommendFarmer;

    /** 用来显示搜索的内容 */
    private TextView tvSearchContent;

    /** 联系人列表 */
    private ListView lvMailList;

    /** 默认的搜索  -- 隐藏  显示电话 和 搜索 */
    private LinearLayout llDefaultSearch;

    /** 搜索得到的显示联系人列表 这里使用的是下面的Listview 防止冲突 隐藏处理 */
    private LinearLayout llSearchContact;

    /** 添加农户的时候显示的布局，农户和自由农户隐藏 */
    private LinearLayout llShowAddFarmer;

    /** 推荐农户的布局 自由农户隐藏 */
    private LinearLayout ll_UserRecommendFarmer;

    /** 显示当前账号的 */
    private TextView tvMyAccount;

    /** 跳转添加技术员的标示 */
    private String jumpTech = "tech";

    /** 跳转添加农户的标示 */
    private String jumpFarmer = "farmer";
    
    /** 显示的人员列表信息 */
    private List<MailListMyContackBookRes.MyContackBookUserInfo> userList = new ArrayList<MailListMyContackBookRes.MyContackBookUserInfo>();
    
    /** 用户数据信息 */
    private UserInfoModel userInfo;

    /** 输入框中的搜索的内容 */
    private String searchContent = null;
    
    @Override
    public int getContentView()
    {
        return R.layout.mail_list_add;
    }

    @Override
    public void findViews()
    {
        etSearch = (EditText) findViewById(R.id.id_et_content);
        // Attaches the input check that MatchTextWatcher applies to the search box, with
        // R.string.please_input_right_word as its message.
        new MatchTextWatcher(this, etSearch, R.string.please_input_right_word);
        ivDelete = (ImageView) findViewById(R.id.id_img_del);
        btnSearch = (Button) findViewById(R.id.id_bt_search);
        llAddTech = (LinearLayout) findViewById(R.id.ll_addTech);
        llAddFarmer = (LinearLayout) findViewById(R.id.ll_addFarmer);
        ll_recommendFarmer = (LinearLayout) findViewById(R.id.ll_recommendFarmer);
        tvSearchContent = (TextView) findViewById(R.id.tv_searchContent);
        lvMailList = (ListView) findViewById(R.id.lv_mailList);
        llDefaultSearch = (LinearLayout) findViewById(R.id.ll_defaultSearch);
        llSearchContact = (LinearLayout) findViewById(R.id.ll_searchContact);
        // Only the default search layout is visible until a search returns results.
        llSearchContact.setVisibility(View.GONE);
        llShowAddFarmer = (LinearLayout) findViewById(R.id.ll_showAddFarmer);
        ll_UserRecommendFarmer = (LinearLayout) findViewById(R.id.ll_UserRecommendFarmer);
        tvMyAccount = (TextView) findViewById(R.id.tv_myAccount);
    }

    @Override
    public void setListener()
    {
        ivDelete.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        llAddTech.setOnClickListener(this);
        llAddFarmer.setOnClickListener(this);
        ll_recommendFarmer.setOnClickListener(this);
        etSearch.addTextChangedListener(textWatcher);
        lvMailList.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void init()
    {
    	// A null user leaves every entry point visible and tvMyAccount unchanged.
    	userInfo = getUserInfo();
        tv_title.setText("添加联系人");
        id_bt_right.setVisibility(View.GONE);

        if (userInfo != null)
        {
            tvMyAccount.setText(userInfo.getAccount());
        }
        //农户和自由农户不显示添加农户
        if(userInfo != null && ("Farmer".equalsIgnoreCase(userInfo.getUserType()) || "FreeFarmer".equalsIgnoreCase(userInfo.getUserType()))) {
        	llShowAddFarmer.setVisibility(View.GONE);
        	
        }
        
        //自由农户隐藏推荐农户功能
        if(userInfo != null && "FreeFarmer".equalsIgnoreCase(userInfo.getUserType())) {
        	ll_UserRecommendFarmer.setVisibility(View.GONE);
        }
        
        // The adapter reads userList itself, so onPostExecute refreshes it by changing the list's
        // contents rather than replacing the list.
        mAdapter = new MailListSearchAdapter(mActivity, userList);
        lvMailList.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {

            case R.id.id_img_del:
            {
                showContactPerson(false);
                break;
            }

            case R.id.id_bt_search:

                // Declared here but used in the ll_recommendFarmer case, which shares the switch's
                // scope.
                Intent intent;

                // Farmer and FreeFarmer users send one search event and everyone else sends
                // another; both are sent before the empty-input check.
                if (userInfo != null && ("Farmer".equalsIgnoreCase(userInfo.getUserType()) || "FreeFarmer".equalsIgnoreCase(userInfo.getUserType()))) {
                    NetStatUtil.onEvent("0760020702", "通讯录-进入“添加新联系人”-”农技员“-点击”搜索“按钮", null);
                } else {
                    NetStatUtil.onEvent("0760020704", "通讯录-进入“添加新联系人”-农户“-点击”搜索“按钮", null);
                }
                searchContent = etSearch.getText().toString();
                // An empty box shows a toast and returns, so no request is sent.
                if (StringUtils.isEmpty(searchContent))
                {
                    AlertUtils.showToast(mActivity, getResources().getString(R.string.str_mail_list_search_not_null_hit));
                    return;
                }
                doSearch(searchContent);
                break;
            
            case R.id.ll_recommendFarmer:
                NetStatUtil.onEvent("0760020453", "通讯录-进入“添加新联系人”-点击“推荐农户”按钮", null);
                intent = new Intent(this, UserRecommendationActivity.class);
                startActivity(intent);
                
                break;
            
            case R.id.ll_addTech:
                NetStatUtil.onEvent("0760020701", "通讯录-进入“添加新联系人”-点击“农技员”按钮", null);
                jumpToNewAct(jumpTech);
                break;

            case R.id.ll_addFarmer:
                NetStatUtil.onEvent("0760020703", "通讯录-进入“添加新联系人”-点击“农户”按钮", null);
                jumpToNewAct(jumpFarmer);
                break;

            default:
                break;
        }
    }

    /**
     * 
     * 进行搜索
     * @param searchWord
     */
    private void doSearch(String searchWord)
    {
        MailListAddContactReq model = new MailListAddContactReq();
        // Fills the request's common fields from the activity before the search fields are set.
        model.initBaseParams(mActivity);

        // Without saved user info the request goes out with no userId.
        if (userInfo != null) {
        	model.userId = userInfo.getUserId();
        }
        
        model.searchWord = searchWord;
        MailListAddContactTask task = new MailListAddContactTask(mActivity);
        task.setListener(onTaskListener);
        // The task receives the request's string form, and its result arrives in onTaskListener.
        task.execute(model.toString());
    }

    /**
     * 任务监听
     */
    private OnTaskStatusListener<MailListMyContackBookRes> onTaskListener = new OnTaskStatusListener<MailListMyContackBookRes>()
    {

        @Override
        public void onPreExecute()
        {
            showProgressDialog("", "");
        }

        @Override
        public void onProgressUpdate(Void... values)
        {
        }

        @Override
        public void onPostExecute(MailListMyContackBookRes t)
        {
            // The progress dialog is closed before any branch, so it closes on success, on no
            // result and on failure alike.
            dismissProgressDialog();

            if (Utils.isOK(t))
            {
                // Only a non-empty result replaces the shown list; an empty or missing list keeps
                // the old rows and opens the "user does not exist" dialog.
                if (userList != null && t.userList != null && t.userList.size() > 0)
                {
                    userList.clear();
                    userList.addAll(t.userList);
                    mAdapter.notifyDataSetChanged();

                    // 显示搜索的内容
                    showContactPerson(true);
                }
                else
                {
                	CommonAlertDialog exitDialog = new CommonAlertDialog(mActivity);
					// exitDialog is used inside the anonymous listener, so it must stay
					// effectively final; only menu index 1 closes the dialog.
					exitDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {
						
						@Override
						public void onMenuClick(int index) {
							if(1 == index)
								exitDialog.dismiss();
							
						}
					});
					exitDialog.show();
					// The message is set after show(), once the dialog has been displayed.
					exitDialog.setUserNotExist("用户不存在");
                }
            }
            else
            {
                AlertUtils.showToast(mActivity, "获取失败!");
            }
        }

    };

    /**
     * 搜索框中编辑的事件监听
     */
    private TextWatcher textWatcher = new TextWatcher()
    {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        @Override
        public void afterTextChanged(Editable s)
        {
            String str = s.toString();
            // INVISIBLE keeps the delete icon's space in the layout, so the search box does not
            // shift as text is typed or removed.
            if (!StringUtils.isEmpty2(str))
            {
                ivDelete.setVisibility(View.VISIBLE);
            }
            else
            {
                ivDelete.setVisibility(View.INVISIBLE);
            }

        }
    };

    /**
     * 进行显示联系人
     */
    private void showContactPerson(boolean isShow)
    {
        if (isShow)
        {
            tvSearchContent.setText(searchContent);
            llSearchContact.setVisibility(View.VISIBLE);
            llDefaultSearch.setVisibility(View.GONE);
        }
        else
        {
            // Clearing the box also fires textWatcher, which hides the delete icon; the results
            // stay in userList but their layout is hidden.
            searchContent = "";
            etSearch.setText("");
            llSearchContact.setVisibility(View.GONE);
            llDefaultSearch.setVisibility(View.VISIBLE);
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener()
    {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            // ListView positions here match adapter positions because no header is added to
            // lvMailList.
            MailListMyContackBookRes.MyContackBookUserInfo mbui = (MailListMyContackBookRes.MyContackBookUserInfo) mAdapter.getItem(position);
            Intent intent = new Intent();
            intent.setClass(mActivity, MailListDetailAct.class);
            // The detail page receives "part" and the marker "newadd", plus the chosen user as a
            // Serializable under "MyContackBookUserInfo".
            intent.putExtra("jump_to_mail_list_detail_type", "part");
            // 标明是从哪个页面跳过来的
            intent.putExtra("jump_to_new_before_act", "newadd");
            Bundle bundle = new Bundle();
            bundle.putSerializable("MyContackBookUserInfo", mbui);
            intent.putExtras(bundle);
            startActivity(intent);
        }

    };

    private MailListSearchAdapter mAdapter;

    /**
     * 
     * 跳转到下一个 页面
     * 
     * 在下一个页面进行确认添加
     * 
     * @param jumpType
     * 
     * jumpType = "tech"    添加  技术员
     * jumpType = "farmer"   添加                 农户
     * 
     */
    private void jumpToNewAct(String jumpType)
    {
        Intent intent = new Intent();
        intent.setClass(mActivity, MailListAddTechAndFarmerAct.class);
        // jumpTech or jumpFarmer selects which kind of contact the next page adds.
        intent.putExtra("jumpType", jumpType);
        startActivity(intent);
    }
    
    @Override
    public void onBackPressed() {
        // Records the back event before the default back handling closes the screen.
        NetStatUtil.onEvent("0760020710", "通讯录-进入“添加新联系人”-点击“返回”按钮", null);
        super.onBackPressed();
    };
    
}

/*
 * Lets the user pick one person from one or two fragment pages, then either go on to ask that
 * person a question or send them an invite for an existing question. The intent extra "type"
 * switches on invite mode, and "questionId" names the question. Farmer users outside invite mode
 * get only the first page, with the tab bar hidden; everyone else gets both pages. The search box
 * and the top-right button act on the fragment of the current page, which is tracked by
 * secondTabSelected. In normal mode the chosen id goes to MyAskAct; in invite mode it is sent with
 * an InviteTask.
 */
package com.mellerex.njb.activtiy.experts_ask_answer;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.adpter.NewsViewpageAdapter;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.activity.experts_askanswer.ExpertAskFrag;
import com.mellerex.njb.activity.experts_askanswer.TechAskFrag;
import com.mellerex.njb.cache.CacheManager;
import com.mellerex.njb.task.InviteTask;
import com.mellerex.njb.task.RequestCallback;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.AddAnswerReq;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.ResponseUtil;
import com.mellerex.njb.util.ToastUtil;
import com.mellerex.njb.view.EditTextLimitHelper;

import java.util.ArrayList;
import java.util.List;

public class AskSelectPeopleAct extends BaseTBFragmentAct implements View.OnClickListener
{
    // the older base class named mActivity "context"
    final android.app.Activity context = this;
    private UserInfoModel userInfo;
    
    private ImageView searchIcon = null;
    
    private TextView titleText = null;
    
    private Button actionButton = null;
    
    EditText searchInput = null;
    
    ImageView clearSearchButton = null;
    
    private Button searchButton = null;
    
    ViewPager pager = null;    

    private List<Fragment> fragments = null;
    
    public NewsViewpageAdapter pagerAdapter = null;
    
    private TechAskFrag firstFragment = null;
    
    private ExpertAskFrag secondFragment = null;
    private LinearLayout peopleLayout;
    TextView firstTab, secondTab;
    /**
     * Read from the "type" extra. It changes the title, the right-button text, the page set and
     * what the right button does.
     */
    private boolean inviteMode = false;
    /**
     * Updated only in onPageSelected. It picks which fragment supplies the selected id and
     * receives search keywords.
     */
    boolean secondTabSelected = false;
    private int questionId;
    /**
     * 0 means nobody has been selected; both right-button branches check for it before acting.
     */
    public int selectedUserId;
    private String keyword = "";
    
    @Override
    public void findViews()
    {
        pager = (ViewPager)findViewById( R.id.contact_viewpager );
        peopleLayout = (LinearLayout)findViewById( R.id.experts_ask_select_people_layout );
        firstTab = (TextView)findViewById( R.id.experts_ask_select_people_tab_one );
        secondTab = (TextView)findViewById( R.id.experts_ask_select_people_tab_two );
        firstTab.setOnClickListener( this );
        secondTab.setOnClickListener( this );
        id_bt_right.setOnClickListener( this );
        searchInput = (EditText)findViewById( R.id.et_search_input );
        new EditTextLimitHelper( this, searchInput );
        clearSearchButton = (ImageView)findViewById( R.id.iv_cancel_input );
        searchButton = (Button)findViewById( R.id.btn_search );
        clearSearchButton.setOnClickListener( this );
        searchButton.setOnClickListener( this );
        searchInput.addTextChangedListener( searchWatcher );
        // Starts hidden; searchWatcher shows it once the box has text.
        clearSearchButton.setVisibility(View.INVISIBLE);
    }
    
    @Override
    public void setListener()
    {
        pager.setOnPageChangeListener( pageChangeListener );
    }
    
    @Override
    public void init()
    {
        inviteMode = getIntent().getBooleanExtra( "type", false );
        questionId = getIntent().getIntExtra( "questionId", 0 );
        CacheManager.init();
        CacheManager cache = CacheManager.getInstance( context );
        userInfo = cache.get( "userinfo", UserInfoModel.class );
        // This title is always replaced by one of the two branches below.
        setTitile("选择人员");
        if(inviteMode){
            setTitile("邀请");
            id_bt_right.setText("提交");
        }else{
            setTitile("选择回答人");
            id_bt_right.setText("下一步");
        }
        fragments = new ArrayList<Fragment>();
        firstFragment = new TechAskFrag(this);
        firstFragment.setQusetionId(questionId);
        // In the Farmer branch secondFragment stays null. With one page and the tab bar hidden,
        // secondTabSelected stays false, so secondFragment is never read. getUserType() returning
        // null would throw NullPointerException.
        if(userInfo.getUserType().equalsIgnoreCase("Farmer") && !inviteMode){
            peopleLayout.setVisibility(View.GONE);
            fragments.add( firstFragment );
        }else{
            peopleLayout.setVisibility(View.VISIBLE);
            secondFragment = new ExpertAskFrag(this);
            secondFragment.setQusetionId(questionId);
            fragments.add( firstFragment );
            fragments.add( secondFragment );
        }
        pagerAdapter = new NewsViewpageAdapter(getSupportFragmentManager(), fragments );
        pager.setAdapter( pagerAdapter );
        // Selecting page 0 when it is already current does not fire onPageSelected, so the tab
        // colors keep their layout defaults at first.
        pager.setCurrentItem( 0 );
    }
    
    @Override
    public int getContentView()
    {
        return R.layout.activity_contact;
    }
    
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener()
    {
        
        @Override
        public void onPageSelected(int arg0)
        {
            // Every page change clears the search text, restyles both tabs and records the current
            // page in secondTabSelected. Swipes and tab clicks both end up here.
            if(0 == arg0){                
                searchInput.setText("");
                searchInput.setHint(R.string.search_hint);
                firstTab.setBackgroundColor(getResources().getColor(  R.color.white ));
                firstTab.setTextColor( getResources().getColor( R.color.white_black ));
                secondTab.setBackgroundColor( getResources().getColor( R.color.light_blue ) );
                secondTab.setTextColor( getResources().getColor( R.color.blue_white ) );
                // This requests the page that was just selected, so the pager's position does not
                // change.
                pager.setCurrentItem( 0 ); 
                secondTabSelected = false;
            }else{
                searchInput.setText("");
                searchInput.setHint(R.string.search_hint);
                secondTab.setBackgroundColor(getResources().getColor(  R.color.white ));
                secondTab.setTextColor( getResources().getColor( R.color.white_black ));
                firstTab.setBackgroundColor( getResources().getColor( R.color.light_blue ) );
                firstTab.setTextColor( getResources().getColor( R.color.blue_white ) );
                pager.setCurrentItem( 1 ); 
                secondTabSelected = true;
            }
        }
        
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2)
        {
            
        }
        
        @Override
        public void onPageScrollStateChanged(int arg0)
        {
        }
    };
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.experts_ask_select_people_tab_one:
                searchInput.setText("");
                searchInput.setHint(R.string.search_hint);
                firstTab.setBackgroundColor(getResources().getColor(  R.color.white ));
                firstTab.setTextColor( getResources().getColor( R.color.white_black ));
                secondTab.setBackgroundColor( getResources().getColor( R.color.light_blue ) );
                secondTab.setTextColor( getResources().getColor( R.color.blue_white ) );
                // The tab click only moves the pager; the flag update comes from onPageSelected.
                // Clicking the tab for the page already shown changes no state beyond clearing the
                // search.
                pager.setCurrentItem( 0 );
                break;
            case R.id.experts_ask_select_people_tab_two:
                searchInput.setText("");
                searchInput.setHint(R.string.search_hint);
                secondTab.setBackgroundColor(getResources().getColor(  R.color.white ));
                secondTab.setTextColor( getResources().getColor( R.color.white_black ));
                firstTab.setBackgroundColor( getResources().getColor( R.color.light_blue ) );
                firstTab.setTextColor( getResources().getColor( R.color.blue_white ) );
                pager.setCurrentItem( 1 );
                break;
            // 清空搜索
            case R.id.iv_cancel_input:
                // Clearing the text also triggers searchWatcher, which keeps the icon hidden.
                clearSearchButton.setVisibility(View.INVISIBLE);
                searchInput.setText( "" );
                break;
            // 搜索
            case R.id.btn_search:
                // The keyword is trimmed, but the length check below gets the untrimmed text.
                keyword = searchInput.getText().toString().trim();
                ResponseUtil.hideSoftInput( context );
                // When the check fails, a 30-character-limit toast is shown and no fragment is
                // searched.
                if (!StringUtils.isBetweenTheSize( searchInput.getText().toString(), 30 ))
                {
                    ToastUtil.show( context, "搜索内容请限定30字内" );
                }
                else
                {
                    if(secondTabSelected){
                        // The keyword goes only to the fragment of the current page; the other
                        // page keeps its previous results.
                        secondFragment.setUserData(true, keyword );
                    }else{
                        firstFragment.setUserData( true, keyword );
                    }
                }
                break;
            case R.id.id_bt_right:
                // Normal mode reads the id from the current page's fragment. With an id set, it
                // opens MyAskAct with "askerId".
                if(!inviteMode){
                    if(secondTabSelected){
                    selectedUserId = secondFragment.getAskId();
                }else{
                    selectedUserId = firstFragment.getAskId();
                }
                if(selectedUserId!=0){
                    Intent intent = new Intent();
                    intent.setClass( AskSelectPeopleAct.this, MyAskAct.class );
                    intent.putExtra( "askerId", selectedUserId );
                    // A negative request code means Android returns no result, so this acts like
                    // startActivity. onBackPressed then closes this screen behind the new one.
                    startActivityForResult( intent, -1 );
                    AskSelectPeopleAct.this.onBackPressed();
                }else{
                    ToastUtil.show(context, "请选择人员");
                }
                }else{
                    if(secondTabSelected){
                        selectedUserId = secondFragment.getAskId();
                    }else{
                        selectedUserId = firstFragment.getAskId();
                    }                  
                    // Invite mode posts questionId and the selected userId. The screen closes only
                    // on a successful response.
                    if(selectedUserId!=0){
                        AddAnswerReq req = new AddAnswerReq();
                        req.questionId = questionId;
                        req.userId = selectedUserId;
                        req.initBaseParams( context );
                        InviteTask task = new InviteTask();
                        task.setCallback( new RequestCallback(){

                            @Override
                            public void onStart()
                            {
                                // Here the dialog opens in onStart, not onPrepare as in the
                                // answers screen; onResult closes it in both branches.
                                showProgressDialog( "", "" );
                            }

                            @Override
                            public void onResult(Object result)
                            {
                                BaseResult base = (BaseResult)result;
                                if(ResponseUtil.isSuccess( base )){
                                    ToastUtil.show( context, "邀请成功" );                                    
                                    // On failure the screen stays open with the same selection, so
                                    // the user can retry.
                                    AskSelectPeopleAct.this.onBackPressed();
                                }else{
                                    ToastUtil.show( context, "邀请失败" );
                                }
                                dismissProgressDialog();
                            }

                            @Override
                            public void onPrepare()
                            {
                                
                            }
                            
                        } );
                        task.start( new String[]{req.toString()} );
                    }else{
                        ToastUtil.show(context, "请选择人员");
                    }
                }
                break;
            default:
                break;
        }
    }
    
    private TextWatcher searchWatcher = new TextWatcher()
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
            String text = s.toString();
            // The clear icon is visible only while the box has text. This runs for typed changes
            // and for every setText("") made by tab switches and the clear icon.
            if (text != null && !"".equals( text ))
            {
                clearSearchButton.setVisibility(View.VISIBLE);
            }
            else
            {                
                clearSearchButton.setVisibility(View.INVISIBLE);
            }
        }
    };
}

/*
 * Message screen whose ViewPager holds two NewsListFrag pages, which the user switches by swiping
 * or by tapping tab buttons. selectTab keeps the title, the right-hand button and the tab
 * backgrounds in step with selectedTab. selectedTab stores tab keys 3, 1, 4 or 5 rather than page
 * indexes, and both onPageSelected and onClick map into those keys. The static needsRefresh flag,
 * raised in getLayoutId, makes onResume reload the cached user and rebuild the pages once, after
 * initData has already built them.
 */
package com.mellerex.njb.activity.news;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.adpter.NewsViewpageAdapter;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.activity.remind.RemindUploadActivity;
import com.mellerex.njb.cache.CacheManager;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.util.ResponseUtil;
import com.mellerex.njb.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 消息界面
 * 
 */
public class NewsActivity_zj extends BaseTBFragmentAct implements View.OnClickListener
{
    /**
     * Set in findViews before initViews runs; initData and onResume use it as the Context for the
     * cache and for toasts.
     */
    private Activity activity = null;
    
    private ImageView backButton = null;
    
    private TextView titleView = null;
    
    private Button remindButton = null;
    
    private UserInfoModel userInfo = null;
    
    private ViewPager viewPager = null;
    
    private NewsViewpageAdapter pagerAdapter = null;
    
    private List<Fragment> fragments = new ArrayList<Fragment>();
    
    private Button agriNewsTab = null;
    
    private Button noticeTab = null;
    
    private Button farmTab = null;
    
    private Button alertTab = null;
    
    /**
     * Key of the tab currently shown, one of 3, 1, 4 or 5 as used by selectTab; it starts at 3,
     * the first page, so the first selectTab(3) changes nothing.
     */
    private int selectedTab = 3;
    
    /**
     * Static, so every instance of this screen shares it; getLayoutId raises it and onResume
     * clears it only after a successful rebuild, so a failed user check is tried again on the next
     * resume.
     */
    private static boolean needsRefresh = false;
    
    /*
     * (non-Javadoc)
     * @see com.mellerex.njb.activity.baseui.BaseTBFragmentAct#initViews()
     */
    public void initViews()
    {
        backButton = (ImageView) findViewById(R.id.backBtn);
        titleView = (TextView) findViewById(R.id.title);
        remindButton = (Button) findViewById(R.id.rightBtn);
        
        // Matches the title that selectTab(3) would set, since selectedTab starts at 3 and that
        // first call makes no changes.
        titleView.setText(R.string.message_news_title);
        viewPager = (ViewPager) findViewById(R.id.vp_contact);
        agriNewsTab = (Button) findViewById(R.id.tabBtn_0);
        noticeTab = (Button) findViewById(R.id.tabBtn_1);
        
        alertTab = (Button) findViewById(R.id.tabBtn_2);
        farmTab = (Button) findViewById(R.id.tabBtn_3);
        // The tabs with ids tabBtn_2 and tabBtn_3 are hidden: their page 2 is not built (see
        // initData), so only the remaining tabs can be tapped.
        alertTab.setVisibility(View.GONE);
        farmTab.setVisibility(View.GONE);
    }
    
    /*
     * (non-Javadoc)
     * @see com.mellerex.njb.activity.baseui.BaseTBFragmentAct#getLayoutId()
     */
    public int getLayoutId()
    {
        // Raising the flag when the layout is requested makes the first onResume after creation
        // rebuild the pages.
        needsRefresh = true;
        return R.layout.buddies_fragment;
    }
    
    /*
     * (non-Javadoc)
     * @see com.mellerex.njb.activity.baseui.BaseTBFragmentAct#bindListeners()
     */
    public void bindListeners()
    {
        titleView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        agriNewsTab.setOnClickListener(this);
        noticeTab.setOnClickListener(this);
        alertTab.setOnClickListener(this);
        farmTab.setOnClickListener(this);
        remindButton.setOnClickListener(this);
        // Swipes reach selectTab through this listener, while taps reach it through onClick.
        viewPager.setOnPageChangeListener(pageChangeListener);
    }
    
    /*
     * (non-Javadoc)
     * @see com.mellerex.njb.activity.baseui.BaseTBFragmentAct#initData()
     */
    public void initData()
    {
        // The cached "userinfo" object decides whether pages are built; without a valid user no
        // adapter is set and the pager stays empty.
        CacheManager.init();
        userInfo = CacheManager.get(activity).getObject("userinfo", UserInfoModel.class);
        if (userInfo != null && ResponseUtil.isValid((BaseResult) userInfo))
        {
            // Page 0 gets NewsListFrag with 3 and page 1 with 1, the same numbers selectTab uses
            // as keys for those pages.
            fragments.add(new NewsListFrag(userInfo, 3));
            fragments.add(new NewsListFrag(userInfo, 1));
            pagerAdapter = new NewsViewpageAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(pagerAdapter);
        }
        else
        {
            ToastUtil.showUserInvalid(activity);
        }
        
    }
    
    /**
     * pagerView滑动监听
     */
    private OnPageChangeListener pageChangeListener = new OnPageChangeListener()
    {
        
        @Override
        public void onPageScrollStateChanged(int arg0)
        {
            
        }
        
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2)
        {
            
        }
        
        @Override
        public void onPageSelected(int index)
        {
            // 页面切换事件统计
            if (index == 0)
            {
                // Only page 0 reports an event through NetStatUtil; pages 1 and 2 only write to
                // the log.
                NetStatUtil.onEvent("0760020601", "点击通知公告-农业资讯", null);
            }
            else if (1 == index)
            {
                Log.v("", "ldx:setPageChangeNetStatOnEvent点击通知公告-通知公告");
            }
            else if (2 == index)
            {
                Log.v("", "ldx:setPageChangeNetStatOnEvent点击通知公告-农事提醒");
            }
            
            // Page indexes are converted to tab keys: 0 to 3, 1 to 1 and 2 to 5; selectTab's own
            // setCurrentItem call then targets the page that is already current.
            switch (index)
            {
                case 0:
                {
                    selectTab(3);
                    break;
                }
                case 1:
                {
                    selectTab(1);
                    break;
                }
                case 2:
                {
                    selectTab(5);
                    break;
                }
            }
            
        }
    };
    
    /**
     * 切换选项卡
     * @param btnIndex 选项卡索引
     */
    final void selectTab(int btnIndex)
    {
        // Each case acts only when the key differs from selectedTab, so repeated calls for the
        // current tab change nothing; keys other than 3, 1, 4 and 5 fall to default and are
        // ignored.
        switch (btnIndex)
        {
            case 3:
            {
                if (3 != selectedTab)
                {
                    selectedTab = 3;
                    titleView.setText(R.string.message_news_title);
                    // Setting the page here, and not only in the page listener, is what moves the
                    // pager when a tab is tapped.
                    viewPager.setCurrentItem(0);
                    remindButton.setVisibility(View.INVISIBLE);
                    agriNewsTab.setBackgroundResource(R.drawable.tab_selected);
                    noticeTab.setBackgroundResource(R.drawable.tab_unselected);
                    farmTab.setBackgroundResource(R.drawable.tab_unselected);
                    alertTab.setBackgroundResource(R.drawable.tab_unselected);
                }
                break;
            }
            
            case 1:
            {
                if (1 != selectedTab)
                {
                    try
                    {
                        selectedTab = 1;
                        titleView.setText(R.string.login_buddy_title);
                        viewPager.setCurrentItem(1);
                        remindButton.setVisibility(View.INVISIBLE);
                        agriNewsTab.setBackgroundResource(R.drawable.tab_unselected);
                        noticeTab.setBackgroundResource(R.drawable.tab_selected);
                        farmTab.setBackgroundResource(R.drawable.tab_unselected);
                        alertTab.setBackgroundResource(R.drawable.tab_unselected);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                break;
            }
            
            // Keys 4 and 5 both point at page index 2 and differ in title, in which tab is
            // highlighted and, for 5, in the right-hand button.
            case 4:
            {
                if (4 != selectedTab)
                {
                    selectedTab = 4;
                    titleView.setText(R.string.message_farm_title);
                    viewPager.setCurrentItem(2);
                    remindButton.setVisibility(View.INVISIBLE);
                    agriNewsTab.setBackgroundResource(R.drawable.tab_unselected);
                    noticeTab.setBackgroundResource(R.drawable.tab_unselected);
                    farmTab.setBackgroundResource(R.drawable.tab_selected);
                    alertTab.setBackgroundResource(R.drawable.tab_unselected);
                }
                break;
            }
            
            case 5:
            {
                if (5 != selectedTab)
                {
                    selectedTab = 5;
                    titleView.setText(R.string.message_agri_reminder);
                    viewPager.setCurrentItem(2);
                    // Key 5 is the only case that may show the right-hand button, and only when
                    // the user type does not contain "Farmer"; that button opens the reminder
                    // upload screen.
                    if (userInfo.getUserType().contains("Farmer"))
                    {
                        remindButton.setVisibility(View.INVISIBLE);
                    }
                    else
                    {
                        remindButton.setVisibility(View.VISIBLE);
                    }
                    
                    agriNewsTab.setBackgroundResource(R.drawable.tab_unselected);
                    noticeTab.setBackgroundResource(R.drawable.tab_unselected);
                    farmTab.setBackgroundResource(R.drawable.tab_unselected);
                    alertTab.setBackgroundResource(R.drawable.tab_selected);
                    
                }
                break;
                
            }
            
            default:
            {
                break;
            }
        }
    }
    
    /*
     * (non-Javadoc)
     * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 matches the one used in onClick when the right-hand button starts the
        // reminder upload screen; a successful result while tab 5 is selected calls onAttach on
        // page 2 again.
        if (5 == selectedTab && 10 == requestCode && Activity.RESULT_OK == resultCode)
        {
            pagerAdapter.getItem(2).onAttach(activity);
        }
        
    }
    
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Sent for the system back key and, through onClick, for taps on the back button and the
        // title.
        NetStatUtil.onEvent("0760020607", "点击通知公告-返回", null);
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.backBtn:
            // Tapping the title acts the same as the back button.
            case R.id.title:
            {
                onBackPressed();
                break;
            }
            case R.id.rightBtn:
            {
                Intent intent = new Intent();
                intent.setClass(activity, RemindUploadActivity.class);
                startActivityForResult(intent, 10);
                break;
            }
            case R.id.tabBtn_0:
            {
                selectTab(3);
                break;
            }
            
            case R.id.tabBtn_1:
            {
                selectTab(1);
                break;
            }
            
            // tabBtn_2 maps to key 5 and tabBtn_3 to key 4, so the ids do not follow the key
            // order.
            case R.id.tabBtn_2:
            {
                selectTab(5);
                break;
            }
            case R.id.tabBtn_3:
            {
                selectTab(4);
                break;
            }
            default:
            {
                break;
            }
        }
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on the first resume after getLayoutId raised the flag; later resumes skip the
        // reload until the flag is raised again.
        if (needsRefresh)
        {
            CacheManager.init();
            userInfo = CacheManager.get(activity).getObject("userinfo", UserInfoModel.class);
            // Both branches leave the right-hand button invisible; the else branch also sets its
            // text, and selectTab(5) may later make it visible.
            if (userInfo != null && userInfo.getUserType().contains("Farmer"))
            {
                remindButton.setVisibility(View.INVISIBLE);
            }
            else
            {
                remindButton.setText(R.string.add_reminder);
                remindButton.setVisibility(View.INVISIBLE);
            }
            if (userInfo != null && ResponseUtil.isValid((BaseResult) userInfo))
            {
                // Clearing the list and building a new adapter replaces the pages made in initData
                // instead of adding to them; selectTab(3) changes nothing when tab 3 is already
                // selected.
                fragments.clear();
                fragments.add(new NewsListFrag(userInfo, 3));
                fragments.add(new NewsListFrag(userInfo, 1));
                pagerAdapter = new NewsViewpageAdapter(getSupportFragmentManager(), fragments);
                viewPager.setAdapter(pagerAdapter);
                selectTab(3);
                needsRefresh = false;
                
            }
            else
            {
                ToastUtil.showUserInvalid(activity);
            }
        }
        
    }
    
    // 这里的基类钩子是 getContentView/findViews/setListener/init：转到本页旧版本的钩子
    @Override
    public int getContentView() {
        return getLayoutId();
    }

    @Override
    public void findViews() {
        // This must be assigned before initViews, and before initData uses it for the cache and
        // for toasts.
        activity = this;
        initViews();
    }

    @Override
    public void setListener() {
        bindListeners();
    }

    @Override
    public void init() {
        initData();
    }
}

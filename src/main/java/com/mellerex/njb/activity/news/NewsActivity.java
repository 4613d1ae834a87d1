/*
 * Shows two pages of news lists in a ViewPager, with two buttons acting as tabs that stay in step
 * with the page. findViews binds the pager and buttons and hides the unused controls of the shared
 * layout. setListener wires both directions of the tab and page sync, and init builds the pages
 * once a user is known. Both directions end in selectTab, which moves the pager only when needed
 * and recolors the buttons.
 */
package com.mellerex.njb.activity.news;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.NewsViewpageAdapter;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Missing from the first commit; written from its callers (NewMainAct opens it for the pushes
 * 2001-2003 新闻/公告, the menu statistics name it 通知公告) and NewsActivity_zj beside it:
 * 通知公告 with two NewsListFrag pages, 农业资讯 (type 3) and 通知公告 (type 1).
 */
public class NewsActivity extends BaseTBFragmentAct implements View.OnClickListener
{
    private ViewPager viewPager = null;
    
    private Button agriNewsTab = null;
    
    private Button noticeTab = null;
    
    /**
     * Page order here is the tab order: index 0 belongs to tabBtn_0 and index 1 to tabBtn_1.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    
    @Override
    public int getContentView()
    {
        return R.layout.buddies_fragment;
    }
    
    @Override
    public void findViews()
    {
        // These fields must be bound before setListener and init run, since both dereference them
        // without null checks.
        viewPager = (ViewPager) findViewById(R.id.vp_contact);
        agriNewsTab = (Button) findViewById(R.id.tabBtn_0);
        noticeTab = (Button) findViewById(R.id.tabBtn_1);
        // 标题栏由BaseTBFragmentAct提供，只用前两个选项卡
        findViewById(R.id.backBtn).setVisibility(View.GONE);
        findViewById(R.id.title).setVisibility(View.GONE);
        findViewById(R.id.rightBtn).setVisibility(View.GONE);
        findViewById(R.id.tabBtn_2).setVisibility(View.GONE);
        findViewById(R.id.tabBtn_3).setVisibility(View.GONE);
    }
    
    @Override
    public void setListener()
    {
        agriNewsTab.setOnClickListener(this);
        noticeTab.setOnClickListener(this);
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
        {
            @Override
            public void onPageSelected(int index)
            {
                // A swipe lands here with the pager already on index, so selectTab only recolors
                // the buttons and does not call setCurrentItem again.
                selectTab(index);
            }
        });
    }
    
    @Override
    public void init()
    {
        setTitile("通知公告");
        agriNewsTab.setText("农业资讯");
        noticeTab.setText("通知公告");
        UserInfoModel userInfo = getUserInfo();
        // Without a user the pages are never created and the pager keeps no adapter.
        if (userInfo == null)
        {
            ToastUtil.showUserInvalid(this);
            return;
        }
        // The int is the list type handed to NewsListFrag: 3 feeds the first tab and 1 the second.
        fragments.add(new NewsListFrag(userInfo, 3));
        fragments.add(new NewsListFrag(userInfo, 1));
        viewPager.setAdapter(new NewsViewpageAdapter(getSupportFragmentManager(), fragments));
        selectTab(0);
    }
    
    /** 切换选项卡：0 农业资讯，1 通知公告 */
    private void selectTab(int index)
    {
        // The check stops a tap on the current tab from resetting the pager. After a tap,
        // setCurrentItem fires onPageSelected, which re-enters this method but then passes the
        // check.
        if (viewPager.getCurrentItem() != index)
        {
            viewPager.setCurrentItem(index);
        }
        agriNewsTab.setBackgroundResource(index == 0 ? R.drawable.tab_selected : R.drawable.tab_unselected);
        noticeTab.setBackgroundResource(index == 1 ? R.drawable.tab_selected : R.drawable.tab_unselected);
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tabBtn_0:
                selectTab(0);
                break;
            case R.id.tabBtn_1:
                selectTab(1);
                break;
            default:
                break;
        }
    }
}

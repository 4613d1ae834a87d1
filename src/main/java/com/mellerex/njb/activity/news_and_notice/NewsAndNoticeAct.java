/*
 * Shows categorized news, message or notice lists as swipeable pages under a scrollable strip of
 * tabs. init reads the intent extras to choose the mode, shows any cached categories from
 * shared-preference storage at once, and then requests fresh categories. The task listener caches
 * that result and rebuilds the tabs and pages through initData. Tab clicks and page swipes both go
 * through setSelector, which keeps nowLocation, the tab highlight and the ViewPager in step. The
 * right-hand button opens a popup menu with two actions: a time filter forwarded to every page
 * fragment, or a confirmation that marks all notices read and then refreshes each fragment's read
 * state.
 */
package com.mellerex.njb.activity.news_and_notice;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.NewsAndNoticeTypeOptionsRes;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.ClearUnreadCountReq;
import com.mellerex.njb.model.requestmodel.NewsAndNoticeTypeOptionsReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.ClearUnreadCountTask;
import com.mellerex.njb.task.NewsCenterTypeOptionsTask;
import com.mellerex.njb.task.NoticeTypeOptionsTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.ChooseDialog;
import com.mellerex.njb.view.CommonAlertDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻中心页面
 *
 */
public class NewsAndNoticeAct extends BaseTBFragmentAct implements
        View.OnClickListener {

    // 页面容器
    private ViewPager viewPager;
    /**
     * llTitle holds one inflated tab view per title, and hsvTitle scrolls it sideways when the
     * tabs are wider than the screen.
     */
    private HorizontalScrollView hsvTitle;
    private LinearLayout llTitle;
    // 标题数据
    private List<String> titleList = new ArrayList<String>();
    // viewpager适配器
    private MyPagerAdapter viewPageAdapter = null;
    // 分类列表
    private List<NewsAndNoticeFrag> listView = new ArrayList<NewsAndNoticeFrag>();
    /**
     * Made visible by changeViewStatus(true) when there are no categories to show.
     */
    private View id_nodata;
    private Button ivClearUnread;
    private UserInfoModel userInfo;
    /**
     * Counts onResume calls so the entry analytics event is sent on the first resume only.
     */
    int YouMengTiems = 0;

    private ChooseDialog chooseDialog;

    // 从哪个页面跳过来的标记
    private String jumpType = null;
    /**
     * "msg" selects the message center inside news mode; it is ignored in notice mode.
     */
    private String mType;
    //标记当前停留页面位置
    private int nowLocation = 0;

    /**
     * Last known categories, filled from the cache in init and from the server in the task
     * listener.
     */
    public List<NewsAndNoticeTypeOptionsRes.NewsAndNoticeTypeOptions> typeList = new ArrayList<NewsAndNoticeTypeOptionsRes.NewsAndNoticeTypeOptions>();


    @Override
    public int getContentView() {
        // Logs the module entry event each time the base class asks for the layout.
        NetStatUtil.onEvent("0760025100", "进入【新闻中心】模块",null);
        return R.layout.news_center_act;
    }

    @Override
    public void findViews() {
        // chooseDialog is built once here and reused for every time-filter request.
        id_nodata = findViewById(R.id.id_nodata);
        hsvTitle = (HorizontalScrollView) findViewById(R.id.hsv_title);
        llTitle = (LinearLayout) findViewById(R.id.ll_title);
        viewPager = (ViewPager) findViewById(R.id.id_viewpager);
        ivClearUnread = (Button) findViewById(R.id.id_bt_right);
        chooseDialog = new ChooseDialog(mActivity);
    }

    @Override
    public void setListener() {

        // Swipes go to onPageChangeListener; the right button only toggles the popup menu.
        viewPager.setOnPageChangeListener(onPageChangeListener);
        ivClearUnread.setText("操作");
        ivClearUnread.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showFunctionPopupWindow();
            }
        });
    }

    //悬浮按钮弹出层
    private PopupWindow fuctionPW;
    /**
     * Any touch on the popup content closes it and consumes the event; with no popup showing it
     * returns false so the touch continues normally.
     */
    private View.OnTouchListener fuctionTouchListener = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            if (fuctionPW != null && fuctionPW.isShowing()) {
                fuctionPW.setFocusable(false);
                fuctionPW.dismiss();
                fuctionPW = null;
                return true;
            }
            return false;
        }
    };
    private Button btn_choose;
    private Button btn_mark;
    /**
     * Works as a toggle. When no popup is showing it builds one and shows it under the right button.
     * Otherwise it dismisses the popup and clears it. The menu buttons call this method first so
     * that the popup closes before a dialog opens.
     */
    private void showFunctionPopupWindow() {
        // A fresh popup and content view are built every time it opens, so btn_choose and btn_mark
        // always refer to the buttons of the current popup.
        if (fuctionPW == null || !fuctionPW.isShowing()) {
            fuctionPW = new PopupWindow();
            View windowView = LayoutInflater.from(mActivity).inflate(
                    R.layout.notice_news_popup, null);
            fuctionPW.setContentView(windowView);
            btn_choose = (Button) windowView.findViewById(R.id.btn_choice);
            btn_mark = (Button) windowView.findViewById(R.id.btn_mark);
            btn_choose.setOnClickListener(doOnClickListener);
            btn_mark.setOnClickListener(doOnClickListener);
            fuctionPW.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            fuctionPW.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable plus outside-touchable lets a tap outside close the popup and lets its
            // content view receive key events.
            fuctionPW.setFocusable(true);
            fuctionPW.setOutsideTouchable(true);
            fuctionPW.update();
            fuctionPW.showAsDropDown(ivClearUnread);
            fuctionPW.getContentView().setOnTouchListener(fuctionTouchListener);
            // Focus in touch mode is needed for the Back key to reach this listener; returning
            // false lets the event keep propagating after the popup is closed.
            windowView.setFocusableInTouchMode(true);
            windowView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (fuctionPW != null && fuctionPW.isShowing()) {
                                fuctionPW.dismiss();
                                // Clearing the field makes the next click on the right button
                                // build a new popup instead of taking the dismiss branch.
                                fuctionPW = null;
                            }
                        }
                    }
                    return false;
                }
            });
        } else {
            if (fuctionPW != null && fuctionPW.isShowing()) {
                fuctionPW.dismiss();
                fuctionPW = null;
            }
        }
    }

    private View.OnClickListener doOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            // Both menu buttons first call showFunctionPopupWindow; the popup is showing at that
            // point, so the call closes it before the dialog appears.
            switch (arg0.getId()) {
            case R.id.btn_choice:
                // 用户点击了选择按钮，弹出选择框
                showFunctionPopupWindow();
                // A new listener replaces the old one on each click; it sends the first two ints
                // from the dialog to every page, so the dialog must pass at least two.
                chooseDialog.setOnClickListener(new ChooseDialog.OnClickListener() {

                    @Override
                    public void onClick(View view, int... param) {
                        // 调用fragment去加载时间
                        for (int i = 0; i < viewPageAdapter.getCount(); i++) {
                            listView.get(i).updateNewsAndNotice(param[0], param[1]);
                        }
                    }
                });
                chooseDialog.show();
                break;
            case R.id.btn_mark:
                showFunctionPopupWindow();
                // A new confirmation dialog is built per click; its choice index goes to
                // onMaintainClickListener.
                CommonAlertDialog clearUnreadCountDialog = new CommonAlertDialog(mActivity);
                clearUnreadCountDialog.setOnMenuClickListener(onMaintainClickListener);
                clearUnreadCountDialog.show();
                clearUnreadCountDialog.setContent("全部未读的通知公告是否标记为已读?");
                break;
            default:
                break;
            }

        }
    };
    @Override
    public void init() {
        // Mode and title are set first, then cached tabs are drawn, then a network refresh starts,
        // so the user sees stale tabs until the server answers.
        userInfo = getUserInfo();
        // The right button starts hidden; showRight or the single-category branch of initData
        // reveals it.
        id_bt_right.setVisibility(View.GONE);

        jumpType = getIntent().getStringExtra("jump_to_news_and_notice");
        mType = getIntent().getStringExtra("type");
        if ("news".equalsIgnoreCase(jumpType)) {
            if ("msg".equals(mType)) {
                tv_title.setText(R.string.str_msg_center);
            } else {
                tv_title.setText(R.string.str_news_center);
            }
        } else {
            tv_title.setText(R.string.str_news_notice);
            NetStatUtil.onEvent("0760020600", "进入【通知公告】模块",null);
        }
        // 从本地获取分类信息
        NewsAndNoticeTypeOptionsRes tabType = new NewsAndNoticeTypeOptionsRes();
        if ("news".equalsIgnoreCase(jumpType)) {
            if ("msg".equals(mType)) {
                tabType = StorageFactory.getInstance()
                        .getSharedPreference(mActivity)
                        .getDao("mqt_tab_cache", NewsAndNoticeTypeOptionsRes.class);
            } else {
                // 新闻中心
                tabType = StorageFactory.getInstance()
                        .getSharedPreference(mActivity)
                        .getDao("news_tab_cache", NewsAndNoticeTypeOptionsRes.class);
            }
        } else {
            // 通知公告
            tabType = StorageFactory.getInstance()
                    .getSharedPreference(mActivity)
                    .getDao("notice_tab_cache", NewsAndNoticeTypeOptionsRes.class);
        }
        // With a usable cache the tabs are drawn at once; otherwise the empty view shows until the
        // request below finishes.
        if (tabType != null && tabType.typeList != null && tabType.typeList.size() > 0) {
            typeList.clear();
            typeList.addAll(tabType.typeList);
            // 初始化数据
            initData(typeList);
        } else {
            // 进入无数据状态
            changeViewStatus(true);
        }
        // 重新请求接口
        loadNewsOrNoticeTypeOptions();
    }

    /**
     * 获取新闻和通知分类信息
     */
    private void loadNewsOrNoticeTypeOptions() {
        // Without a network only a toast appears, and any tabs already drawn from the cache stay.
        if (!NetIOUtils.isNetworkAvailable(mActivity)) {
            AlertUtils.showToast(mActivity, getString(R.string.alert_dialog_net_fail));
        } else {
            // 构造请求参数
            NewsAndNoticeTypeOptionsReq requestModel = new NewsAndNoticeTypeOptionsReq();
            requestModel.initBaseParams(mActivity);
            // locationId is sent only when user info exists.
            if (userInfo != null) {
                requestModel.locationId = userInfo.getLocationId();
            }
            // 开启异步任务
            if ("news".equalsIgnoreCase(jumpType)) {
                // 新闻中心
                //根据mType进行判断是msg消息中心还是news新闻中心
                if ("msg".equals(mType)){
                    // The boolean picks message categories over news categories; all three task
                    // variants share one listener.
                    NewsCenterTypeOptionsTask task = new NewsCenterTypeOptionsTask(mActivity, true);
                    task.setListener(newsAndNoticeTaskListener);
                    task.execute(requestModel.toString());
                }else {
                    NewsCenterTypeOptionsTask task = new NewsCenterTypeOptionsTask(mActivity, false);
                    task.setListener(newsAndNoticeTaskListener);
                    task.execute(requestModel.toString());
                }
            } else {
                // 通知公告
                NoticeTypeOptionsTask task = new NoticeTypeOptionsTask(mActivity);
                task.setListener(newsAndNoticeTaskListener);
                task.execute(requestModel.toString());
            }
        }
    }

    /**
     * 初始化数据
     */
    private void initData(List<NewsAndNoticeTypeOptionsRes.NewsAndNoticeTypeOptions> options) {
        // Callers must clear llTitle first, as the task listener does, because initTitle appends
        // tab views. For example, three options give three tabs, three fragments and three pages.
        titleList.clear();
        listView.clear();
        if (options != null && options.size() > 1) {
            for (int i = 0; i < options.size(); i++) {
                // value must be a numeric string; anything else throws NumberFormatException here.
                int types = Integer.parseInt(options.get(i).value);
                String strText = options.get(i).text;
                titleList.add(strText);
                // 启动新闻或者通知列表
                NewsAndNoticeFrag frag = new NewsAndNoticeFrag(mActivity, jumpType, strText, userInfo, types);
                listView.add(frag);
            }
            // 初始化标题
            initTitle();
            // 选择页面，并且显示右上方对应的按钮
            if ("news".equalsIgnoreCase(jumpType)) {
                if ("msg".equals(mType)){
                    nowLocation = 0;
                }else {
                    nowLocation = 1;
                }
            } else {
                nowLocation = 0;
            }
            setSelector(nowLocation);
            showRight(nowLocation);
            // 隐藏空页面
            changeViewStatus(false);
            // 如果只有一个列表，则不显示选择列表信息
        } else if (options != null && options.size() > 0) {
            // 只有一个分类
            String strText = options.get(0).text;
            NewsAndNoticeFrag frag = new NewsAndNoticeFrag(mActivity, jumpType,
                    options.get(0).text, userInfo,
                    Integer.parseInt(options.get(0).value));
            titleList.add(strText);
            listView.add(frag);
            // 在通知公告的一键已读放在右上角,如果是通知公告页的话
            if (!StringUtils.isEmpty(strText)) {
                if ("通知公告".equalsIgnoreCase(strText)) {
                    ivClearUnread.setVisibility(View.VISIBLE);
                }
            }
            // 显示页面
            changeViewStatus(false);
        } else {
            // 进入无数据状态
            changeViewStatus(true);
        }
        // The adapter is rebuilt with a copy of listView on every call, including the empty case,
        // where it has no pages; setCurrentItem then reapplies nowLocation.
        if (!isFinishing()) {
            viewPageAdapter = new MyPagerAdapter(getSupportFragmentManager(), listView);
            viewPager.setAdapter(viewPageAdapter);
            viewPager.setCurrentItem(nowLocation);
            viewPageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化头部
     */
    private ArrayList<View> btnViews;
    /**
     * Tab width is a third of the screen for fewer than four titles and a quarter otherwise. For
     * example, a 1080 px screen gives 360 px tabs for three titles, or 270 px tabs for five, a
     * 1350 px strip that must scroll.
     */
    private void initTitle() {
        btnViews = new ArrayList<View>();
        int width;
            if (titleList != null && titleList.size() < 4) {
                width = getWindowManager().getDefaultDisplay().getWidth() / 3;
            }else {
                width = getWindowManager().getDefaultDisplay().getWidth() / 4;
            }


        for (int i = 0; titleList != null && i < titleList.size(); i++) {
            View ll = LayoutInflater.from(mActivity).inflate(R.layout.task_widget_item3, null);
            TextView tv_name = (TextView) ll.findViewById(R.id.tv_name);
            tv_name.setText(titleList.get(i));
            // The id set here is the tab's index, which onClick uses as the page position.
            tv_name.setId(i);
            tv_name.setOnClickListener(this);
            LinearLayout.LayoutParams ll_lp = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            ll.setLayoutParams(ll_lp);
            btnViews.add(ll);
            llTitle.addView(ll);
        }
        hsvTitle.setVisibility(View.VISIBLE);
    }

    /**
     * 设置所选按钮的选中状态 * * @param id 按钮的位置
     **/
    @SuppressLint("ResourceAsColor")
    public void setSelector(int id) {
        // The TextView is reached by walking the first child three levels deep, so this depends on
        // the structure of task_widget_item3. The selected tab gets black text and a visible
        // underline, the pager moves to it and its fragment is told to refresh; every other tab is
        // greyed.
        for (int i = 0; titleList != null && i < titleList.size(); i++) {
            View ll = btnViews.get(i);
            ViewGroup vg1 = (ViewGroup) ll;
            ViewGroup vg2 = (ViewGroup) vg1.getChildAt(0);
            ViewGroup vg3 = (ViewGroup) vg2.getChildAt(0);
            TextView tv_name = (TextView) vg3.getChildAt(0);
            ImageView iv_line_select = (ImageView) ll.findViewById(R.id.iv_line_select);
            if (id == i) {
                tv_name.setTextColor(getResources().getColor(R.color.black));
                iv_line_select.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(i);
                listView.get(i).notifyDataChange();
            } else {
                tv_name.setTextColor(getResources().getColor(R.color.c_7b7b7b));
                iv_line_select.setVisibility(View.INVISIBLE);
            }
        }
        // With more than four tabs and a middle tab selected, the strip scrolls so the previous
        // tab sits at the left edge; for example, id 3 with 270 px tabs scrolls to x = 540.
        if (titleList != null && titleList.size() > 4 && id != 0 && id != titleList.size() - 1) {
            int w = llTitle.getChildAt(0).getWidth();
            hsvTitle.scrollTo((id - 1) * w, 0);
        }

    }

    // 新闻请求监听体
    private OnTaskStatusListener<NewsAndNoticeTypeOptionsRes> newsAndNoticeTaskListener = new OnTaskStatusListener<NewsAndNoticeTypeOptionsRes>() {

        @Override
        public void onPreExecute() {
            // The dialog is closed in onPostExecute, and also by changeViewStatus.
            showProgressDialog("", "");

        }

        @Override
        public void onProgressUpdate(Void... progress) {}

        @Override
        public void onPostExecute(NewsAndNoticeTypeOptionsRes result) {
            dismissProgressDialog();
            // Only a result accepted by Utils.isOK is cached, under the same key init reads for
            // this mode.
            if (Utils.isOK(result)) {
                // 缓存分类信息
                if ("news".equalsIgnoreCase(jumpType)) {
                    if ("msg".equals(mType)) {
                        // 消息中心
                        StorageFactory
                                .getInstance()
                                .getSharedPreference(mActivity)
                                .saveDao("mqt_tab_cache", result);
                    }else {
                        // 新闻中心
                        StorageFactory
                                .getInstance()
                                .getSharedPreference(mActivity)
                                .saveDao("news_tab_cache", result);
                    }
                } else {
                    // 通知公告
                    StorageFactory
                            .getInstance()
                            .getSharedPreference(mActivity)
                            .saveDao("notice_tab_cache", result);
                }
                // If the server sends no list, the previous typeList is kept and the tabs are
                // rebuilt from it.
                if (result.typeList != null) {
                    typeList.clear();
                    typeList.addAll(result.typeList);
                }
                // 将数据初始化
                if (llTitle != null) {
                    // Needed because initTitle only appends, so the old tabs would otherwise
                    // remain.
                    llTitle.removeAllViews();
                }

                NewsAndNoticeAct.this.initData(typeList);
            } else {
                AlertUtils.showToast(mActivity, "获取失败!");
            }
        }
    };

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // Keeps the tab strip in step with swipes; setSelector then calls setCurrentItem for
            // the page that is already shown.
            nowLocation = position;
            setSelector(position);
            showRight(position);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {}

        @Override
        public void onPageScrollStateChanged(int arg0) {}
    };

    @Override
    public void onClick(View v) {
        // Analytics fire only in news mode and only for exact tab texts; the cast holds because
        // only the tab TextViews use this listener.
        if ("news".equalsIgnoreCase(jumpType)) {
            // 新闻列表
            TextView btnTitle = (TextView) v;
            if ("新闻头条".equals(btnTitle.getText().toString())) {
                NetStatUtil.onEvent("0760025101", "点击“新闻头条”",null);
            }else if ("政策解读".equals(btnTitle.getText().toString())) {
                NetStatUtil.onEvent("0760025102", "点击“政策解读”",null);
            }else if ("农业资讯".equals(btnTitle.getText().toString())) {
                NetStatUtil.onEvent("0760025103", "点击“新闻资讯”",null);
            }
        }
        // The view id is the tab index assigned in initTitle.
        int id = v.getId();
        nowLocation = id;
        setSelector(id);
    }

    /**
     * Pages are fragment root views: each fragment is added by tag without a container, and its
     * view is then attached to the pager by hand.
     */
    private class MyPagerAdapter extends PagerAdapter {

        /**
         * Copying the list at construction keeps the page count stable when initData later clears
         * listView.
         */
        private List<NewsAndNoticeFrag> fList = new ArrayList<NewsAndNoticeFrag>();
        private FragmentManager fManager;

        public MyPagerAdapter(FragmentManager fm, List<NewsAndNoticeFrag> list) {
            fManager = fm;
            fList.addAll(list);
        }

        @Override
        public int getCount() {
            return fList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself, so an identity check is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only the view is detached; the fragment stays added, so instantiateItem later
            // reattaches the same view.
            container.removeView(fList.get(position).getView());
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = fList.get(position);
            if (!fragment.isAdded()) { // 如果fragment还没有added
                FragmentTransaction ft = fManager.beginTransaction();
                ft.add(fragment, fragment.getClass().getSimpleName());
                ft.commitAllowingStateLoss();
                /**
                 * 在用FragmentTransaction.commit()方法提交FragmentTransaction对象后会在进程的主线程中,用异步的方式来执行。
                 * 如果想要立即执行这个等待中的操作,就要调用这个方法(只能在主线程中调用)。
                 * 要注意的是,所有的回调和相关的行为都会在这个调用中被执行完成,因此要仔细确认这个方法的调用位置。
                 */
                fManager.executePendingTransactions();
            }
            // The parent check keeps a view that is already attached from being added twice.
            if (fragment.getView().getParent() == null) {
                container.addView(fragment.getView()); // 为viewpager增加布局
            }
            return fragment.getView();
        }
    }

    /**
     * 是否显示右边按钮
     *
     * @param position
     */
    private void showRight(int position) {
        // The button is shown only in notice mode and only for a position that exists in
        // titleList.
        if (titleList != null && titleList.size() > position) {
            if ("notice".equalsIgnoreCase(jumpType)) {
                // 通知公告开启一键已读
                ivClearUnread.setVisibility(View.VISIBLE);
            } else {
                ivClearUnread.setVisibility(View.GONE);
            }
        } else {
            ivClearUnread.setVisibility(View.GONE);
        }
    }

    private CommonAlertDialog.onMenuClickListener onMaintainClickListener = new CommonAlertDialog.onMenuClickListener() {
        @Override
        public void onMenuClick(int index) {
            // Only index 1 starts the request; CommonAlertDialog decides which button reports
            // which index.
            if (1 == index) {
                requestClearUnreadCount();
            }
        }
    };

    private void requestClearUnreadCount() {
        if (!NetIOUtils.isNetworkAvailable(mActivity)) {
            Toast.makeText(mActivity, R.string.alert_dialog_net_fail, Toast.LENGTH_LONG).show();
        } else {
            ClearUnreadCountReq req = new ClearUnreadCountReq();
            req.initBaseParams(mActivity);
            // Only notice unread counts are cleared, whatever mode the screen is in.
            req.type = ClearUnreadCountReq.NOTICE;
            ClearUnreadCountTask task = new ClearUnreadCountTask(mActivity);
            task.setListener(clear_listener);
            task.execute(req.toString());
        }
    }

    private OnTaskStatusListener<BaseResult> clear_listener = new OnTaskStatusListener<BaseResult>() {

        @Override
        public void onPreExecute() {
        }

        @Override
        public void onProgressUpdate(Void... progress) {}

        @Override
        public void onPostExecute(BaseResult result) {

            String msg;
            // The server description is shown when present, or a generic failure text otherwise;
            // the toast and the refresh below run for every result.
            if (result == null || TextUtils.isEmpty(result.responseDesc)) {
                msg = mActivity.getString(R.string.load_info_failed);
            } else {
                msg = result.responseDesc;
            }
            AlertUtils.showToast(mActivity, msg);

            // 刷新各分类列表的已读状态
            for (int i = 0; i < viewPageAdapter.getCount(); i++) {
                listView.get(i).updateDataStatus();
            }
        }
    };

    private void changeViewStatus(boolean isExistsData) {
        dismissProgressDialog();
        // true shows the empty view and false hides it; both paths close the progress dialog.
        if (isExistsData) {
            id_nodata.setVisibility(View.VISIBLE);
        } else {
            id_nodata.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        YouMengTiems++;
        // The entry event is sent on the first resume only, and only when jumpType is not empty.
        if (YouMengTiems == 1 && !StringUtils.isEmpty(jumpType)) {
            if ("news".equalsIgnoreCase(jumpType)) {
                MobclickAgent.onEvent(mActivity, "enter_news_n");
            } else {
                MobclickAgent.onEvent(mActivity, "enter_notices_n");
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        // The back event is logged only outside news mode.
        if (!"news".equalsIgnoreCase(jumpType)) {
            NetStatUtil.onEvent("0760020608", "通知公告列表-点击“返回”按钮", null);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed so that its window does not outlive the activity.
        if (fuctionPW != null) {
            fuctionPW.dismiss(); //销毁popupWindow
        }
        super.onDestroy();
    }
}

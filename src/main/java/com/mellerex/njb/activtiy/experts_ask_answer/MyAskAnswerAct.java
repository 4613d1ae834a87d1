/*
 * Shows the user's own questions or answers in a paged pull-to-refresh list, with two tabs to
 * switch between them. The type field records the tab. Init, tab clicks, retry, refresh and
 * onRestart reset pageNo to 1, empty items and the adapter, then call loadAskList with task type 0
 * for questions or 1 for answers. loadAskList requests ten rows, appends the reply to both the
 * adapter and items, and advances pageNo only after a full page with more pages left. onNewIntent
 * instead loads the general expert list under type 0 and caches its first page, and item clicks
 * open the details screen for the tapped row from items.
 */
package com.mellerex.njb.activtiy.experts_ask_answer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.adpter.MyAskAdapter;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.cache.CacheManager;
import com.mellerex.njb.task.ExpertsAskAnswerTask;
import com.mellerex.njb.e.RequestCallback;
import com.mellerex.njb.model.ExpertsAskAnswerCache;
import com.mellerex.njb.model.ExpertsAskAnswerMole;
import com.mellerex.njb.model.MyAskListReq;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.ExpertsAskAnswerResult;
import com.mellerex.njb.util.NetworkUtil;
import com.mellerex.njb.util.ResponseUtil;
import com.mellerex.njb.util.ToastUtil;
import com.mellerex.njb.view.XListView.ListViewLoadListener;
import com.mellerex.njb.view.XListView.XListView;

import java.util.ArrayList;
import java.util.List;

public class MyAskAnswerAct extends BaseTBFragmentAct implements View.OnClickListener {
    // the older base class named mActivity "context"
    final android.app.Activity context = this;
    XListView listView;
    /**
     * Rows shown so far across all loaded pages, kept in step with the adapter; the item click
     * listener indexes into it, so every reset clears both.
     */
    List<ExpertsAskAnswerMole> items = new ArrayList<ExpertsAskAnswerMole>();
    /**
     * Also 0 when the launch intent has no type extra or after onNewIntent; the refresh and
     * load-more switches have no case for 0, so under it they request nothing.
     */
    int type = 0;//1 我的提问  2 我的回答
    MyAskAdapter adapter;
    View emptyView;
    /**
     * Next page to request: it starts at 1 and is raised only in a success callback, so a reply
     * that does not advance it makes the next load more ask for the same page again.
     */
    int pageNo = 1;
    private boolean firstLoad = true;
    /**
     * Guards loadAskList so only one later-page request runs at a time; it is cleared only in
     * onSuccess, so a request that never reaches onSuccess leaves further later-page loads blocked.
     */
    boolean requesting = false;
    /** Numbers each request; a reply to any but the latest is ignored. */
    private int requestSerial = 0;
    /** Set by onNewIntent, which shows the general expert list under type 0. */
    private boolean expertListShown = false;
    private Button selectPeopleButton;
    private UserInfoModel userInfo;
    private TextView questionTab;
    private TextView answerTab;

    private ImageView questionTabIcon;
    private ImageView answerTabIcon;

    private LinearLayout questionTabLayout;
    private LinearLayout answerTabLayout;

    @Override
    public int getContentView() {
        return R.layout.myaskanswer_list;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void findViews() {
        listView = (XListView) findViewById(R.id.lv_page);
        emptyView = findViewById(R.id.empty_view);
        // Stays hidden until the first reply decides between the list and the empty view.
        emptyView.setVisibility(View.INVISIBLE);
        selectPeopleButton = (Button) findViewById(R.id.btn_ask_select_people);
        id_bt_right.setVisibility(View.GONE);

        questionTab = (TextView) findViewById(R.id.tv_ask_question);
        answerTab = (TextView) findViewById(R.id.tv_ask_answer);

        questionTabIcon = (ImageView) findViewById(R.id.iv_ask_question);
        answerTabIcon = (ImageView) findViewById(R.id.iv_ask_answer);

        questionTabLayout = (LinearLayout) findViewById(R.id.ll_myask_question);
        answerTabLayout = (LinearLayout) findViewById(R.id.ll_myask_answer);

    }

    @Override
    public void setListener() {
        emptyView.setOnClickListener(this);
        selectPeopleButton.setOnClickListener(this);
        answerTabLayout.setOnClickListener(this);
        questionTabLayout.setOnClickListener(this);
        listView.setLoadListener(new ListViewLoadListener() {
            @Override
            public void onRefresh() {
                // A pull-down restarts from page 1 with both row stores emptied, because a reply
                // appends to whatever they already hold.
                pageNo = 1;
                items.clear();
                adapter.clearDataList();
                switch (type) {
                    case 1:
                        loadAskList(pageNo, 0);
                        break;
                    case 2:
                        loadAskList(pageNo, 1);
                        break;
                    default:
                        break;
                }


                // Load more stays off until a reply shows another page exists, and the refresh
                // indicator is stopped right after the request is issued, not in its callback.
                listView.setPullLoadEnable(false);
                listView.stopRefresh();
            }

            @Override
            public void onLoadMore() {
                // Uses pageNo as the last full reply left it, for example 2 after page 1 returned
                // 10 rows of 3 pages.
                switch (type) {
                    case 1:
                        loadAskList(pageNo, 0);
                        break;
                    case 2:
                        loadAskList(pageNo, 1);
                        break;
                    default:
                        break;
                }

                listView.stopLoadMore();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // Position 0 is not a data row here, so list position n maps to items index n - 1
                // and a tap on position 0 does nothing.
                if (arg2 - 1 >= 0) {
                    Intent intent = new Intent(MyAskAnswerAct.this, AskListDetailsAct.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ExpertsAskAnswerMole", items.get(arg2 - 1));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 重试按钮的点击事件
            case R.id.empty_view:
                // Retry reloads questions only for type 1; type 2, and also type 0, reload answers
                // with task type 1.
                switch (type) {
                    case 1:
                        pageNo = 1;
                        items.clear();
                        adapter.clearDataList();
                        loadAskList(pageNo, 0);

                        listView.setPullLoadEnable(false);
                        listView.stopRefresh();
                        break;
                    default:
                        pageNo = 1;
                        items.clear();
                        adapter.clearDataList();
                        loadAskList(pageNo, 1);
                        listView.setPullLoadEnable(false);
                        listView.stopRefresh();
                        break;
                }
                break;
            case R.id.btn_ask_select_people:
                //产生意图
                Intent intent = new Intent();
                //设置上下文，和需要跳转到的类
                intent.setClass(MyAskAnswerAct.this, AskSelectPeopleAct.class);
                //向目标类传入参数false
                intent.putExtra("type", false);
                //打开意图
                startActivityForResult(intent, -1);
                break;
            case R.id.ll_myask_question:
                // Type is set before the reload so later refresh, load more and onRestart follow
                // this tab.
                type = 1;
                questionTab.setTextColor(getResources().getColor(R.color.common_red));
                answerTab.setTextColor(getResources().getColor(R.color.black_text));
                questionTabIcon.setImageResource(R.drawable.icon_biaoqian);
                answerTabIcon.setImageResource(R.drawable.icon_biaoqian_hui);
                setTitile("我的提问");
                pageNo = 1;
                items.clear();
                adapter.clearDataList();
                loadAskList(pageNo, 0);
                listView.setPullLoadEnable(false);
                listView.stopRefresh();
                break;
            case R.id.ll_myask_answer:
                answerTab.setTextColor(getResources().getColor(R.color.common_red));
                questionTab.setTextColor(getResources().getColor(R.color.black_text));
                questionTabIcon.setImageResource(R.drawable.icon_question_unselected);
                answerTabIcon.setImageResource(R.drawable.icon_answer_selected);
                setTitile("我的回答");
                // Same reset as the question tab, with task type 1 and type 2 stored for later
                // reloads.
                type = 2;
                pageNo = 1;
                items.clear();
                adapter.clearDataList();
                loadAskList(pageNo, 1);
                listView.setPullLoadEnable(false);
                listView.stopRefresh();
                break;
        }
    }

    @Override
    public void init() {
        // A missing extra gives 0, which takes the else branch below and opens on the answers tab.
        type = getIntent().getIntExtra("type", 0);
        questionTab.setTextColor(getResources().getColor(R.color.black_text));
        answerTab.setTextColor(getResources().getColor(R.color.black_text));
        // The adapter has to exist before any loadAskList call, since the reset steps and the
        // success callback both use it.
        adapter = new MyAskAdapter(context);
        listView.setAdapter(adapter);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        if (type == 1) {
            setTitile("我的提问");
            pageNo = 1;
            items.clear();
            adapter.clearDataList();
            loadAskList(pageNo, 0);

            listView.setPullLoadEnable(false);
            listView.stopRefresh();
            questionTab.setTextColor(getResources().getColor(R.color.common_red));
            answerTab.setTextColor(getResources().getColor(R.color.black_text));
            questionTabIcon.setImageResource(R.drawable.icon_biaoqian);
            answerTabIcon.setImageResource(R.drawable.icon_biaoqian_hui);
        } else {
            setTitile("我的回答");
            pageNo = 1;
            items.clear();
            adapter.clearDataList();
            loadAskList(pageNo, 1);
            listView.setPullLoadEnable(false);
            listView.stopRefresh();
            answerTab.setTextColor(getResources().getColor(R.color.common_red));
            questionTab.setTextColor(getResources().getColor(R.color.black_text));
            questionTabIcon.setImageResource(R.drawable.icon_question_unselected);
            answerTabIcon.setImageResource(R.drawable.icon_answer_selected);
        }
    }

    /**
     * The type parameter is the task type (0 questions, 1 answers) and shadows the field. Without
     * a connection it only shows a toast, closes the progress dialog and stops the refresh
     * indicator; no request is made.
     */
    public void loadAskList(int currentPage, final int type) {
        if (NetworkUtil.isConnected(context)) {
            // A later-page call made while another is in flight is dropped silently. A page 1
            // call (refresh, tab switch) always runs, and replies to older requests are ignored.
            if (!requesting || currentPage == 1) {
                requesting = true;
                // The serial captured here is compared in onSuccess against the latest one issued.
                final int serial = ++requestSerial;
                MyAskListReq myAskListReq = new MyAskListReq();
                myAskListReq.initBaseParams(context);

                myAskListReq.pageNo = currentPage;
                // The page size of 10 is the same number onSuccess uses to decide whether a page
                // was full.
                myAskListReq.pageSize = 10;
                ExpertsAskAnswerTask myAskListTask = new ExpertsAskAnswerTask();
                myAskListTask.setType(type);
                myAskListTask.setCallback(new RequestCallback() {
                    @Override
                    public void onStart() {
                        showProgressDialog("", "");
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // A superseded reply returns before requesting is cleared and before the
                        // dialog is dismissed, leaving both to the reply of the newer request.
                        if (serial != requestSerial) {
                            return;
                        }
                        ExpertsAskAnswerResult expertsAskAnswerResult = (ExpertsAskAnswerResult) o;
                        if(ResponseUtil.isSuccess(expertsAskAnswerResult)){
                            // An empty page adds nothing, but pagination and visibility below are
                            // still updated.
                            if (expertsAskAnswerResult.questions.size() > 0) {
                                adapter.setDataList(expertsAskAnswerResult.questions);
                                items.addAll(expertsAskAnswerResult.questions);
                            }  
                            // Example: with pageNo 1 and 10 rows of totalPage 3, pageNo becomes 2
                            // and load more is enabled; 7 rows, or pageNo 3 of totalPage 3, turns
                            // it off.
                            if (expertsAskAnswerResult.questions.size() == 10
                                    && pageNo + 1 <= expertsAskAnswerResult.totalPage) {
                                pageNo += 1;
                                listView.setPullLoadEnable(true);
                            } else {
                                listView.setPullLoadEnable(false);
                            }
                            // Items counts every loaded page, so an empty later page still keeps
                            // the list visible when earlier pages had rows.
                            if (items.size() > 0) {
                                listView.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                            } else {
                                listView.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        }else{
                            // A failed response hides the list and shows the empty view, whose
                            // click handler retries from page 1.
                            listView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        requesting = false;

                        dismissProgressDialog();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
                myAskListTask.startRequest(new String[]{myAskListReq.toString()});
            }
        } else {
            ToastUtil.show(context, getString(R.string.webNetExp));
            dismissProgressDialog();
            listView.stopRefresh();
        }
    }

    /**
     * Bypasses loadAskList, so neither the requesting guard nor the serial check applies here, and
     * no setType call is made on this task.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        CacheManager cacheManager = CacheManager.getInstance();
        userInfo = cacheManager.getCache(context).getObject("userinfo", UserInfoModel.class);
        setTitile("专家问答");
        type = 0;
        expertListShown = true;
        questionTab.setTextColor(getResources().getColor(R.color.black_text));
        answerTab.setTextColor(getResources().getColor(R.color.black_text));
        // A fresh adapter takes the previous tab's rows off the screen before the request starts.
        adapter = new MyAskAdapter(context);
        listView.setAdapter(adapter);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        // Starts again from page 1 with the rows of the previous list dropped.
        pageNo = 1;
        items.clear();
        int currentPage = pageNo;
        MyAskListReq compontentReq = new MyAskListReq();
        compontentReq.initBaseParams(context);
        compontentReq.pageNo = currentPage;
        compontentReq.pageSize = 10;
        ExpertsAskAnswerTask componentquestionListTask = new ExpertsAskAnswerTask();
        componentquestionListTask.setCallback(new RequestCallback() {
            @Override
            public void onStart() {
                MyAskAnswerAct.this.showProgressDialog("", "");
            }

            @Override
            public void onSuccess(Object o) {
                ExpertsAskAnswerResult expertsAskAnswerResult = (ExpertsAskAnswerResult) o;
                if(ResponseUtil.isSuccess(expertsAskAnswerResult)){
                    if (expertsAskAnswerResult.questions.size() > 0) {
                        // PageNo is still 1 for the first reply, so the first page is cached under
                        // "expertsaskanswer_cache" and replaces any rows already held before being
                        // added.
                        if (pageNo == 1) {
                            ExpertsAskAnswerCache expertsAskAnswerCache = new ExpertsAskAnswerCache();
                            expertsAskAnswerCache.setCacheList(expertsAskAnswerResult.questions);
                            com.mellerex.njb.cache.CacheManager cacheManager = com.mellerex.njb.cache.CacheManager.getInstance();
                            cacheManager.getCache(context).putObject("expertsaskanswer_cache", expertsAskAnswerCache);

                            adapter.clearDataList();
                            items.clear();
                        }
                        adapter.setDataList(expertsAskAnswerResult.questions);
                        items.addAll(expertsAskAnswerResult.questions);
                    }
                    // Same rule as in loadAskList: pageNo advances only for a full page of 10 with
                    // more pages left.
                    if (expertsAskAnswerResult.questions.size() == 10 && pageNo + 1 <= expertsAskAnswerResult.totalPage) {
                        pageNo += 1;
                        listView.setPullLoadEnable(true);
                    } else {
                        listView.setPullLoadEnable(false);
                    }
                    if (items.size() > 0) {
                        listView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    } else {
                        listView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }else{
                    listView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
                // The dialog is closed for success and failure replies alike.
                dismissProgressDialog();
            }

            @Override
            public void onFinish() {

            }
        });
        componentquestionListTask.startRequest(new String[]{compontentReq.toString()});
    }

    /**
     * Reloads from page 1 whenever the activity returns to the foreground, so returning from
     * details shows fresh data; type 0 takes the answers branch unless the expert list from
     * onNewIntent is showing, which is kept as is.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (type == 0 && expertListShown) {
            return;
        }
        if (type == 1) {
            pageNo = 1;
            items.clear();
            adapter.clearDataList();
            // A page 1 call always passes the requesting guard in loadAskList, so this reload runs
            // even when a later-page request is still pending.
            loadAskList(pageNo, 0);
            listView.setPullLoadEnable(false);
            listView.stopRefresh();
        } else {
            pageNo = 1;
            items.clear();
            adapter.clearDataList();
            loadAskList(pageNo, 1);
            listView.setPullLoadEnable(false);
            listView.stopRefresh();
        }
    }
}

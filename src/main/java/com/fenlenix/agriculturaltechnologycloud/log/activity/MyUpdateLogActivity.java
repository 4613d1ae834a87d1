/*
 * Shows a paged list of service log entries loaded ten at a time from the server. It has two
 * modes, chosen by the isMy intent extra: own entries, sent with ispublic "false" and shown in
 * MyUpdateLogAdapter, or entries sent with ispublic "true" and shown in UpdateLogAdapter under the
 * title "他的日志". initWidget reads the account id and the mode, picks the adapter and wires two
 * gestures: pulling up at the list end loads the next page, and swiping down at the top reloads
 * page one. Both gestures, and the first load in initData, set the shared paging state (pageNo,
 * pulldown, lastId) and then call getServiceContent. Its callback appends to or replaces alllist
 * and hands that list to the active adapter.
 */
package com.fenlenix.agriculturaltechnologycloud.log.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.agriculturaltechnologycloud.R;
import com.fenlenix.agriculturaltechnologycloud.log.adapter.MyUpdateLogAdapter;
import com.fenlenix.agriculturaltechnologycloud.log.adapter.UpdateLogAdapter;
import com.fenlenix.agriculturaltechnologycloud.log.bean.ATServiceContent;
import com.fenlenix.agriculturaltechnologycloud.main.BaseActivity;
import com.fenlenix.agriculturaltechnologycloud.main.net.ATFenlenixApi;
import com.fenlenix.agriculturaltechnologycloud.utils.JsonUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.SPUtil;
import com.fenlenix.agriculturaltechnologycloud.view.ATTitleBar;
import com.fenlenix.agriculturaltechnologycloud.view.VpSwipeRefreshLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyUpdateLogActivity extends BaseActivity {

    private static final String TAG = MyUpdateLogActivity.class.getSimpleName();
    @BindView(R.id.title)
    ATTitleBar title;
    @BindView(R.id.mylog_lv)
    PullToRefreshListView mylogLv;
    @BindView(R.id.refresh_fragment_course_primary)
    VpSwipeRefreshLayout refreshFragmentCoursePrimary;
    @BindView(R.id.ll_empty_fragment_course_primary)
    LinearLayout nodata;
    /**
     * Only the adapter that matches isMy is created and the other stays null, so every use must
     * branch on isMy the way getServiceContent does.
     */
    private MyUpdateLogAdapter adapter;
    private UpdateLogAdapter hisadapter;
    private String accountid;
    private boolean isMy;
    private String ispublic;
    /**
     * The 1-based page to request next. Pull-up raises it before the request, and failed or empty
     * responses lower it again.
     */
    private int pageNo = 1;
    /**
     * When true, the next successful response replaces alllist (swipe refresh). When false, it is
     * appended (first load and pull-up).
     */
    private boolean pulldown;
    /**
     * Holds every page loaded so far. The same list object is passed to the adapter after each
     * successful response.
     */
    private List<ATServiceContent.DataBean> alllist = new ArrayList<>();
    /**
     * Sent with every request and reset to 0 by swipe refresh.
     */
    private int lastId;
    private String url = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_myupdatelog;
    }

    @Override
    protected void initData() {
        super.initData();

        getServiceContent();

        title.setBackListener((v) -> MyUpdateLogActivity.this.finish());
    }

    /**
     * Relies on initWidget having set accountid, isMy and the matching adapter. It sends the
     * account id, page size "10", the current pageNo, the public flag and lastId.
     */
    private void getServiceContent() {

        if (!isMy) {
            ispublic = "true";
        } else {
            ispublic = "false";
        }
        ATFenlenixApi.getMyLogList(this, "" + accountid,
                "10", "" + pageNo, ispublic, lastId, "", new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Undoes the pull-up increment so the same page is asked for again. For
                        // example, if loading page 3 fails, pageNo goes back to 2 and the next
                        // pull-up requests 3 again.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        Log.e(TAG, "getservicecontent_error" + e.getMessage());
                        // The view fields are null-checked because unbind sets them to null, and
                        // this callback can run after that has happened.
                        if (mylogLv != null) {
                            mylogLv.onRefreshComplete();
                        }
                        if (refreshFragmentCoursePrimary != null) {
                            refreshFragmentCoursePrimary.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "" + response);
                        if (mylogLv != null) {
                            if (mylogLv.isRefreshing()) {
                                mylogLv.onRefreshComplete();
                            }
                        }
                        if (refreshFragmentCoursePrimary != null) {
                            if (refreshFragmentCoursePrimary.isRefreshing()) {
                                refreshFragmentCoursePrimary.setRefreshing(false);
                            }
                        }
                        // A null result (unparseable response) is handled the same way as an empty
                        // data list below.
                        ATServiceContent atServiceContent = JsonUtil.parseJsonToBean(response, ATServiceContent.class);
                        // Past page 1, a missing page means the end was reached: pageNo is rolled
                        // back and a "no more data" toast is shown. On page 1 the empty-state view
                        // is shown instead.
                        if (atServiceContent == null) {
                            if (pageNo > 1) {
                                pageNo--;
                                Toast.makeText(MyUpdateLogActivity.this, "没有更多数据了!", Toast.LENGTH_SHORT).show();
                            } else {
                                nodata.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (atServiceContent.getData() == null || atServiceContent.getData().size() < 1) {
                                if (pageNo > 1) {
                                    pageNo--;
                                    Toast.makeText(MyUpdateLogActivity.this, "没有更多数据了!", Toast.LENGTH_SHORT).show();
                                } else {
                                    nodata.setVisibility(View.VISIBLE);

                                }
                            } else {

                                // Only a swipe refresh clears the old pages before adding the
                                // fresh first page. On the first load pulldown is false, but the
                                // list is still empty, so nothing is duplicated.
                                if (pulldown) {
                                    alllist.clear();
                                }
                                alllist.addAll(atServiceContent.getData());
                                if (alllist != null && alllist.size() == 0) {
                                    lastId = atServiceContent.getData().get(0).getId();
                                }
                                // Feeds whichever adapter initWidget attached to the list for the
                                // current mode.
                                if (!isMy) {
                                    hisadapter.setData(alllist);
                                } else {
                                    adapter.setData(alllist);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // Falls back to "" when no account id is stored.
        accountid = SPUtil.getString(this, "accountId", "");
        // Without the extra the screen defaults to the user's own log.
        isMy = getIntent().getBooleanExtra("isMy", true);
        if (!isMy) {
            title.setTitle("他的日志");
        }

        // The branch picks the adapter (and so the row layout) to match the mode. The URL assigned
        // here is the same in both branches.
        if (!isMy) {

            url = "mobile/serviceRecord/myLogList.shtml";
            hisadapter = new UpdateLogAdapter(this);
            mylogLv.setAdapter(hisadapter);
        } else {

            url = "mobile/serviceRecord/myLogList.shtml";

            adapter = new MyUpdateLogAdapter(this);
            mylogLv.setAdapter(adapter);
        }


        // PULL_FROM_END makes the list fire only onPullUpToRefresh, which is why
        // onPullDownToRefresh is empty. Refreshing from the top is left to the SwipeRefreshLayout.
        mylogLv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mylogLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advances before the request. After the first page this asks for page 2, with
                // pulldown false so the results are appended.
                pageNo++;
                pulldown = false;
                getServiceContent();
            }
        });
        //监听ListView滚动状态的改变
        mylogLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            //firstVisibleItem:第一个可见item的position,visibleItemCount:可见item的项数,totalItemCount:listview必须要知道的3个参数
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                //如果firstVisibleItem代表在数据源中的position===0显示的就是第一条数据时，也就是显示ListView的第一条数据时，才让SwipeRefreshLayout可用
                if (firstVisibleItem == 0) {
                    // Keeping the swipe layout disabled while scrolled down lets a downward drag
                    // scroll the list back up instead of starting a refresh.
                    refreshFragmentCoursePrimary.setEnabled(true);
                } else {
                    refreshFragmentCoursePrimary.setEnabled(false);
                }
            }

        });


        refreshFragmentCoursePrimary.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Hides the empty view and resets all paging state, so the reload starts again
                // from page 1 and replaces the list.
                nodata.setVisibility(View.GONE);
                pageNo = 1;
                pulldown = true;
                lastId = 0;
                //执行获取数据操作
                getServiceContent();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through MyUpdateLogActivity_ViewBinding. Those fields stay
        // null until this call returns.
        ButterKnife.bind(this);
    }
}

/*
 * Shows the current account's questions as a paged list, with pull-up at the end of the list to
 * load more and a swipe at the top to reload. initWidget binds views and calls initView, which
 * reads the isShouCang argument, shows a progress dialog and creates beanList and the adapter;
 * initData requests the first page. Each response goes through parseMineJSON, which replaces or
 * extends beanList, updates lastId, refreshes the adapter and stops both refresh indicators.
 * pageNo is moved forward before a pull-up request and moved back when that load fails or comes
 * back empty.
 */
package com.fenlenix.agriculturaltechnologycloud.questionsAnswers.fragment;

import android.app.ProgressDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.agriculturaltechnologycloud.R;
import com.fenlenix.agriculturaltechnologycloud.main.BaseFragment;
import com.fenlenix.agriculturaltechnologycloud.main.net.ATFenlenixApi;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.adapter.NJHomeMineLVAdapter;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean.NJHomeMineListBean;
import com.fenlenix.agriculturaltechnologycloud.utils.CountDownInfo;
import com.fenlenix.agriculturaltechnologycloud.utils.CountDownTask;
import com.fenlenix.agriculturaltechnologycloud.utils.JsonUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.SPUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyQuestionFragment extends BaseFragment {
    @BindView(R.id.refresh_fragment_course_primary)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.ll_empty_fragment_course_primary)
    LinearLayout nodata;
    @BindView(R.id.nlv_fragment_course_primary)
    PullToRefreshListView listView;
    @BindView(com.mellerex.njb.R.id.nu)
    TextView nu;
    private ProgressDialog pd;
    private String accountId;
    private CountDownTask mCountDownTask;
    private NJHomeMineLVAdapter njHomeMineLVAdapter;
    private List<CountDownInfo> list;
    /**
     * Holds every page loaded so far; it is created in initView, so that must run before any
     * response is parsed.
     */
    List<NJHomeMineListBean.ResultBean> beanList;
    /**
     * One-based page to request next.
     */
    int pageNo = 1;
    /**
     * Zero until the first successful load, then the id of the first item in beanList; reset to
     * zero on a swipe refresh.
     */
    int lastId = 0;
    private String isCollection;

    @Override
    protected int getLayoutId() {
        return com.fenlenix.agriculturaltechnologycloud.R.layout.fragment_my_question;
    }

    @Override
    protected void initData() {
        super.initData();
        getMineData(true);
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        ButterKnife.bind(this, root);
        initView();

        setListener();
        nu.setText("您还没有提问，快去提问吧");
    }

    private void setListener() {
        // Only pulling from the end is enabled, so onPullDownToRefresh never fires and reloading
        // from the top is left to refreshLayout.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advanced before the request, for example from 1 to 2, so the call asks for the
                // next page; failure or an empty result steps it back.
                pageNo++;
                Log.e("PageNo", pageNo + "");
                getMineData(false);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe starts over: page one, no lastId, and isClear true so the list is
                // replaced rather than extended.
                pageNo = 1;
                lastId = 0;
                if (nodata != null) {
                    nodata.setVisibility(View.GONE);
                }
                getMineData(true);
            }
        });
    }


    /**
     * Despite its name this only stops refreshing: it ends whichever indicator is running, and the
     * null checks cover views already cleared by unbind.
     */
    public void setRefreshing() {
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }
        if (listView != null) {
            if (listView.isRefreshing()) {
                listView.onRefreshComplete();
            }
        }
    }
    private void getMineData(final boolean isClear) {
        // isClear true means the response replaces beanList; false means it is appended as a
        // further page.
        ATFenlenixApi.getMyQuestionList(getActivity(), pageNo, "", "", "", accountId + "", "3",
                "", lastId,isCollection, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("MyQuestionFragment", e+"");
                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }
                        // A failed pull-up steps pageNo back so the same page is requested again.
                        if (!isClear) {
                            pageNo--;
                        }
                        setRefreshing();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("MyQuestionFragment", response+"");
                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }
                        parseMineJSON(response, isClear);

                    }
                });
    }


    private void parseMineJSON(String response, boolean isClear) {
        NJHomeMineListBean njHomeMineListBean = JsonUtil.parseJsonToBean(response, NJHomeMineListBean.class);
        // An unparsable response steps pageNo back in every case, unlike the empty-result branch
        // below, which only does so past page one.
        if (njHomeMineListBean == null) {
            setRefreshing();
            Toast.makeText(getActivity(), "获取数据错误", Toast.LENGTH_SHORT).show();
            pageNo--;
        } else {

            List<NJHomeMineListBean.ResultBean> resultBeen = njHomeMineListBean.getResult();

            if (resultBeen != null && resultBeen.size() >= 1) {
                // The list is cleared only once new results have arrived, so a failed or empty
                // refresh keeps the previous items on screen.
                if (isClear) {
                    beanList.clear();
                }
                beanList.addAll(resultBeen);
                if (beanList != null && beanList.size() > 0) {
                    // Taken from index 0, so later pages do not change it: if page one starts with
                    // id 57, lastId stays 57 as pages two and three are appended behind it.
                    lastId = beanList.get(0).getId();
                }

                // A fresh CountDownTask is made on each successful load and handed to the adapter
                // along with the whole accumulated list.
                mCountDownTask = CountDownTask.create();
                njHomeMineLVAdapter.setResultBeen(beanList, mCountDownTask);
                setRefreshing();
            } else {
                setRefreshing();
                // An empty result shows the empty view only on page one; on a later page pageNo is
                // stepped back, so page 3 coming back empty leaves pageNo at 2 and the next
                // pull-up asks for page 3 again.
                if (pageNo == 1) {
                    if (nodata != null) {
                        nodata.setVisibility(View.VISIBLE);
                    }
                }
                if (pageNo > 1) {
                    pageNo--;
                }

            }

        }
    }

    private void initView() {
        if (getArguments() != null) {
            // Missing arguments or a missing key both give an empty string, which is sent as-is in
            // each request.
            isCollection = getArguments().getString("isShouCang", "");
        } else {
            isCollection = "";
        }
        // Shown at creation and dismissed by whichever callback of the first request runs.
        pd = new ProgressDialog(getContext());
        pd.setTitle("获取数据中...");
        pd.show();
        beanList = new ArrayList<>();
        // Read through SPUtil under the key accountId with an empty default, then sent with every
        // request.
        accountId = SPUtil.getString(getActivity(), "accountId", "");
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        njHomeMineLVAdapter = new NJHomeMineLVAdapter(getActivity());
        njHomeMineLVAdapter.setShowTime(false);//隐藏日期
        listView.setAdapter(njHomeMineLVAdapter);
    }
}

/*
 * Shows a paged ranking list of evaluation entries for the signed-in user, optionally filtered by
 * a name keyword. findViews binds the views and picks the title, setListener builds the pull
 * listener, and init installs that listener and fires it to request the first page. loadData sends
 * a PraiseListRequest whose response lands in requestCallback, which appends each page to
 * evaluations for the adapter and advances pageNo until a short page ends paging. The search
 * button restarts from page 0 with a new keyword, and onDestroy resets the static paging state.
 */
package com.mellerex.njb.activity.praise;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.a.EvaluationAdapter;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.e.NetworkTask;
import com.mellerex.njb.e.RequestCallback;
import com.mellerex.njb.model.EvaluationList;
import com.mellerex.njb.model.EvaluationList.EvaluationBack;
import com.mellerex.njb.model.requestmodel.PraiseListRequest;
import com.mellerex.njb.util.NetworkUtil;
import com.mellerex.njb.util.ResponseUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.ToastUtil;
import com.mellerex.njb.view.XListView.ListViewLoadListener;
import com.mellerex.njb.view.XListView.XListView;

import java.util.ArrayList;

/**
 * ClassName: PraiseAcitvity <br>
 * 评优列表
 */
public class PraiseAcitvity extends BaseTBFragmentAct implements View.OnClickListener {

    XListView listView;
    EvaluationAdapter adapter;
    LinearLayout emptyLayout;
    /**
     * Backing list shared with the adapter; pages are appended to it, and only a search or
     * onDestroy empties it.
     */
    ArrayList<EvaluationBack> evaluations = new ArrayList<EvaluationBack>();

    /**
     * Static, so the page offset and keyword are shared by every instance of this activity until
     * onDestroy resets them; pageNo is the zero-based page to request next.
     */
    static int pageNo = 0;
    static String keyword = "";
    /**
     * The current user's rank, read from the first row of a Technician's first page; it stays 0
     * otherwise.
     */
    int rank = 0;
    boolean loading = false;
    /**
     * Set by the pull listeners; while true, onEmpty skips the progress dialog.
     */
    boolean refreshed = false;

    private ImageView backButton;
    private TextView titleView;
    private Button hiddenButton;
    private EditText searchEdit = null; // 搜索输入框
    private Button searchButton = null;
    ImageView clearButton = null;
    private ListViewLoadListener refreshListener;
    TextView rankText;
    private String which;
    private Context context = this;
    private TextView myRankView;

    @Override
    public final void findViews() {
        // A pageNo extra lets the list start at a later page; without one it starts at 0.
        pageNo = getIntent().getIntExtra("pageNo", 0);
        backButton = (ImageView) findViewById(R.id.header_back_left);
        titleView = (TextView) findViewById(R.id.header_title);
        emptyLayout = (LinearLayout) findViewById(R.id.layout_praise_empty);
        listView = (XListView) findViewById(R.id.praise_commodity_list);
        hiddenButton = (Button) findViewById(R.id.header_button_right);
        searchEdit = (EditText) findViewById(R.id.search_edittext);
        clearButton = (ImageView) findViewById(R.id.im_clear);
        searchButton = (Button) findViewById(R.id.search_button);
        myRankView = (TextView) findViewById(R.id.tv_praise_my_rank);
        rankText = (TextView) findViewById(R.id.tv_rank_text);
        // Any other "which" value, including none, falls back to the expert-service title.
        which = getIntent().getStringExtra("which");
        if (which != null && which.equals("Technician"))
            titleView.setText("我的评优排名");
        else if (which != null && which.equals("FreeFarmer"))
            titleView.setText("评优排行");
        else
            titleView.setText("农技专家服务排名");
        hiddenButton.setVisibility(View.GONE);
    }

    private RequestCallback<EvaluationList> requestCallback = new RequestCallback() {

        @Override
        public void onEmpty() {
            // 下拉或上拉加载时不弹出进度框
            if (!refreshed)
                showProgressDialog("", "");
        }

        @Override
        public void onSuccess(Object result) {
            EvaluationList evaluationList = (EvaluationList) result;
            // A result that fails ResponseUtil.isValid shows the empty layout on the first page
            // and a toast on later pages, and leaves the list as it was.
            if (ResponseUtil.isValid(evaluationList)) {
                listView.setVisibility(View.VISIBLE);
                // Set when the request starts and cleared at the end, so a search tap is ignored
                // while a page request is in flight.
                loading = true;
                if (evaluationList.appraisalList != null
                        && evaluationList.appraisalList.size() > 0) {
                    emptyLayout.setVisibility(View.GONE);
                    // For a Technician, the first row of page 0 carries the user's own rank in ord
                    // rather than a list entry, so it is taken out before the rows are appended.
                    if (getUserInfo().getUserType()
                            .equals("Technician") && pageNo == 0) {
                        rank = evaluationList.appraisalList.get(0).ord;
                        evaluationList.appraisalList.remove(0);
                    }
                    // The rank line is shown for every Technician, even with rank 0, and for other
                    // users only once a non-zero rank has been read.
                    if (rank == 0
                            && !getUserInfo().getUserType().equals(
                                    "Technician")) {
                        rankText.setVisibility(View.GONE);
                    } else {
                        rankText.setVisibility(View.VISIBLE);
                        rankText.setText("您当前排名为：" + rank);
                    }
                    // 如果获取满足分页数目，下次查询偏移量+1，否则是最后一页，设置不可刷新
                    if (evaluationList.appraisalList.size() >= 10) {
                        // With pageSize 10, a full page of 10 moves pageNo from 2 to 3, for
                        // example; a page of 7 disables both pulls, so no further page is
                        // requested.
                        pageNo++;
                    } else {
                        listView.setPullLoadEnable(false);// 不可上拉
                        listView.setPullRefreshEnable(false);// 不可下拉刷新
                    }
                    evaluations.addAll(evaluationList.appraisalList);

                } else {
                    listView.setPullLoadEnable(false);
                    listView.setPullRefreshEnable(false);
                    ToastUtil.show(PraiseAcitvity.this, "没有更多数据");
                }
            } else {
                if (pageNo == 0)
                    emptyLayout.setVisibility(View.VISIBLE);
                else
                    ToastUtil.show(PraiseAcitvity.this, "请求数据失败");
            }

            // Runs on every outcome, so the adapter reflects whatever was appended; the dialog and
            // the loading flag are then cleared for the next request.
            adapter.notifyDataSetChanged();

            dismissProgressDialog();
            loading = false;
        }

        @Override
        public void onCancel() {
            loading = false;
        }
    };

    public final void loadData(int offset, String name) {
        // On the very first load, with nothing shown yet, the list stays hidden until a valid
        // response makes it visible.
        if (evaluations.size() == 0 && offset == 0)
            listView.setVisibility(View.GONE);
        else
            listView.setVisibility(View.VISIBLE);
        if (NetworkUtil.isNetworkAvailable(context)) {
            PraiseListRequest request = new PraiseListRequest();
            try {
                // A user id that is not an integer is only logged, and the request is still sent
                // without this code setting userId.
                request.userId = Integer
                        .valueOf(getUserInfo().getUserId());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            request.pageNo = offset;
            request.userName = name;
            // Must match the 10 that onSuccess compares against to decide whether more pages
            // exist.
            request.pageSize = 10;
            request.initBaseParams(getApplicationContext());
            NetworkTask task = new NetworkTask();
            task.setCallback(requestCallback);
            loading = true;
            task.startTask(new String[] { request.toString() });
        } else {
            ToastUtil.show(context,
                    context.getString(R.string.network_unavailable));
        }
    }

    @Override
    public final void setListener() {
        searchEdit.addTextChangedListener(searchWatcher);
        clearButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        // Both pull directions request pageNo with the current keyword and append the result, so a
        // pull to refresh fetches the next page rather than reloading the first.
        refreshListener = new ListViewLoadListener() {

            @Override
            public void onRefresh() {
                refreshed = true;
                loadData(pageNo, keyword);
                listView.stopRefresh();
            }

            @Override
            public void onLoadMore() {
                refreshed = true;
                loadData(pageNo, keyword);
                listView.stopLoadMore();
            }
        };
        titleView.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public final void init() {
        // init needs findViews and setListener to have run first, because it uses listView and the
        // refreshListener built there.
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        if (getUserInfo().getUserType().equals("Technician")) {
            myRankView.setVisibility(View.GONE);
        } else {
            myRankView.setVisibility(View.VISIBLE);
        }
        listView.setXListViewListener(refreshListener);
        refreshListener.onRefresh();

        adapter = new EvaluationAdapter(evaluations, this);
        listView.setAdapter(adapter);
    }

    @Override
    public final int getContentView() {
        return R.layout.activity_list_cms;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back_left:
            case R.id.header_title:
                finish();
                break;
            case R.id.im_clear:
                searchEdit.setText("");
                break;
            case R.id.search_button:
                // Ignored while a request is in flight. Otherwise paging is re-enabled, the
                // trimmed keyword replaces the stored one, and the list restarts from page 0,
                // dropping the old results.
                if (!loading) {
                    listView.setPullLoadEnable(true);
                    listView.setPullRefreshEnable(true);
                    keyword = searchEdit.getText().toString().trim();
                    evaluations.clear();
                    pageNo = 0;
                    loadData(pageNo, keyword);
                }
                break;
            default:
                break;
        }
    }

    private TextWatcher searchWatcher = new TextWatcher() {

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
            // When the text is empty the clear icon becomes INVISIBLE rather than GONE, so it
            // keeps its layout space.
            if (!StringUtils.isEmpty(s.toString())) {
                clearButton.setVisibility(View.VISIBLE);
            } else {
                clearButton.setVisibility(View.INVISIBLE);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Resetting the static pageNo and keyword here keeps the next opening of this activity
        // from resuming the previous page or search.
        evaluations.clear();
        pageNo = 0;
        keyword = "";
        super.onDestroy();
    }
}

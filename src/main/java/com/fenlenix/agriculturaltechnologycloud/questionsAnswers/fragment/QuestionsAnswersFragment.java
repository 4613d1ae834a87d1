/*
 * Shows a paged list of questions for the stored account: pulling down reloads from page one, and
 * reaching the last row fetches the next page, which is appended. The ask link opens an ask
 * screen. getData sends the request, and its callback hands the response to parseMineJSON, which
 * replaces or extends beanList and gives it to the adapter. setEmptyImg, setRefreshing and
 * footShowing then update the empty view, the pull indicator and the footer. pageNo, lastId and
 * isLoading are shared between the list listeners and the network callbacks, and isLoading keeps
 * the last-row listener from starting overlapping page requests.
 */
package com.fenlenix.agriculturaltechnologycloud.questionsAnswers.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.agriculturaltechnologycloud.R;
import com.fenlenix.agriculturaltechnologycloud.main.BaseFragment;
import com.fenlenix.agriculturaltechnologycloud.main.net.ATFenlenixApi;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.activity.AskActivity;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.adapter.NJHomeOtherLVAdapter;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean.NJHomeMineListBean;
import com.fenlenix.agriculturaltechnologycloud.utils.JsonUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.SPUtil;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class QuestionsAnswersFragment extends BaseFragment {

    /**
     * Request code passed to startActivityForResult when the ask screen is opened.
     */
    public static final int ASKQUESTION = 123;

    private PullToRefreshListView mLvFragmentQuestionsAnswers;

    private LinearLayout mLlEmptyFragmentQuestionsAnswers;
    private TextView mTvAskFragmentQuestionsAnswers;
    private NJHomeOtherLVAdapter mNjHomeOtherLVAdapter;

    /**
     * Rows collected across all loaded pages; only a full reload (isClear) empties it.
     */
    List<NJHomeMineListBean.ResultBean> beanList = new ArrayList<>();
    /**
     * Current page number, starting at 1. It is raised before a next-page request and lowered
     * again when that page fails or comes back empty, so the same page is asked for next time.
     */
    private int pageNo;
    private int pageSize = 10;
    /**
     * Id of the first row after each successful page; reset to 0 on every full reload.
     */
    private int lastId;
    /**
     * An empty value blocks asking a question and stops getData from sending any request.
     */
    private String accountId;
    private View footer;
    private TextView txtLoad;
    private LinearLayout linnomore;
    /**
     * True from the moment a request is sent until its callback has run.
     */
    private boolean isLoading;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_questions_answers;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        mLvFragmentQuestionsAnswers = (PullToRefreshListView) root.findViewById(R.id.lv_fragment_questions_answers);
        // Only pull-down is enabled; further pages are loaded by the last-item listener set up in
        // initFooter.
        mLvFragmentQuestionsAnswers.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        mLlEmptyFragmentQuestionsAnswers = (LinearLayout) root.findViewById(R.id.ll_fragment_questions_answers);

        mTvAskFragmentQuestionsAnswers = (TextView) root.findViewById(R.id.tv_ask_fragment_questions_answers);

        mNjHomeOtherLVAdapter = new NJHomeOtherLVAdapter(getActivity());
        mLvFragmentQuestionsAnswers.setAdapter(mNjHomeOtherLVAdapter);
        // Must follow findViewById for the list, because initFooter adds the footer to the list's
        // inner ListView.
        initFooter();
        mLvFragmentQuestionsAnswers.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                pageNo = 1;
                lastId = 0;
                getData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {

            }
        });
        // Read once here, so the click handler and getData both use the value stored when the
        // widgets were set up.
        accountId = SPUtil.getString(getActivity(), "accountId", "");
        mTvAskFragmentQuestionsAnswers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an account a toast asks the user to log in instead of opening the ask
                // screen.
                if (TextUtils.isEmpty(accountId)) {
                    Toast.makeText(mContext, "登录后才可提问", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(getActivity(), AskActivity.class);
                    intent.putExtra("isOne2One", false);
                    startActivityForResult(intent, ASKQUESTION);
                }
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // The first load is a full reload from page 1.
        getData(true);
    }

    private void initFooter() {
        footer = LayoutInflater.from(getActivity()).inflate(R.layout.item_listview_footer, null, false);
        linnomore = (LinearLayout) footer.findViewById(R.id.lin_no_more);
        txtLoad = (TextView) footer.findViewById(R.id.txt_loading);
        mLvFragmentQuestionsAnswers.getRefreshableView().addFooterView(footer);
        // The footer stays hidden until the user scrolls to the end.
        footShowing(4);
        mLvFragmentQuestionsAnswers.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // The loading text appears only when rows are already shown, so an empty list
                // shows no spinner.
                if (beanList != null && beanList.size() != 0) {
                    footShowing(2);
                }
                // While a request is in flight, reaching the end again does not raise pageNo. For
                // example, if page 2 is loading, pageNo stays 2 instead of jumping to 3.
                if (!isLoading) {
                    pageNo++;
                    getData(false);
                }
            }
        });

    }


    /**
     * isClear true reloads page 1 and replaces the rows; false fetches the current pageNo and
     * appends.
     */
    private void getData(final boolean isClear) {
        if (isClear) {
            pageNo = 1;
            lastId = 0;
        }

        // With no account id nothing is sent and isLoading stays false.
        if (!TextUtils.isEmpty(accountId)) {
            Log.e("MINE2PageNo", pageNo + "");
            isLoading = true;
            // Sends the account id, a fixed code string, the page number and the page size (10).
            ATFenlenixApi.getQuestionList(getActivity(), accountId, "450000", pageNo, pageSize, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed next-page load rolls the page back. For example, pageNo 3 fails and
                    // becomes 2, so the next scroll asks for page 3 again. Reloads and page 1 are
                    // left unchanged.
                    if (!isClear && pageNo > 1)
                        pageNo--;

                    setEmptyImg();
                    setRefreshing();
                    footShowing(4);
                    isLoading = false;
                    Logger.t("QuestionsAnswersFragment").e(e.toString());

                }

                @Override
                public void onResponse(String response, int id) {
                    Logger.t("QuestionsAnswersFragment").e(response);
                    // isLoading is cleared only after parsing, so the end-of-list listener cannot
                    // start a new page while the rows are being updated.
                    parseMineJSON(response, isClear);
                    isLoading = false;
                }
            });
        }
    }

    private void parseMineJSON(String response, boolean isClear) {
        // Cleared before parsing, so a reload that fails to parse leaves the list empty and the
        // empty view visible.
        if (isClear) {
            beanList.clear();
        }

        NJHomeMineListBean njHomeMineListBean = JsonUtil.parseJsonToBean(response, NJHomeMineListBean.class);
        if (njHomeMineListBean == null) {
            setRefreshing();
            // A response that can't be parsed rolls back the page, as in onError.
            pageNo--;
            setEmptyImg();
        } else {
            if (isClear) {
                // Only the first-page response is kept with SPUtil under the key nationWideData.
                SPUtil.putString(getActivity(), "nationWideData", response);
            }
            List<NJHomeMineListBean.ResultBean> resultBeen = njHomeMineListBean.getResult();
            // An empty page shows a "no more data" toast, rolls the page back and switches the
            // footer to its no-more row. For example, page 3 returns no rows, pageNo drops back to
            // 2 and footer state 3 is shown.
            if (resultBeen == null || resultBeen.size() < 1) {
                setRefreshing();
                Toast.makeText(mContext, "没有更多数据了", Toast.LENGTH_SHORT).show();
                pageNo--;
                footShowing(3);
                setEmptyImg();

            } else {
                beanList.addAll(resultBeen);
                if (beanList != null && beanList.size() > 0) {
                    // Appends go to the end, so index 0 is always the first row of the latest
                    // reload.
                    lastId = beanList.get(0).getId();
                }
                // The adapter always receives the whole accumulated list, not just the new page.
                mNjHomeOtherLVAdapter.setResultBeen(beanList);
                setEmptyImg();
                setRefreshing();
            }

        }
    }

    /**
     * The empty view is shown whenever beanList has no rows; the null checks let this run before
     * the view has been found.
     */
    public void setEmptyImg() {
        if (mLlEmptyFragmentQuestionsAnswers != null && beanList != null
                && beanList.size() > 0) {
            mLlEmptyFragmentQuestionsAnswers.setVisibility(View.GONE);
        } else if (mLlEmptyFragmentQuestionsAnswers != null) {
            mLlEmptyFragmentQuestionsAnswers.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Ends the pull-down animation only if one is running.
     */
    public void setRefreshing() {
        if (mLvFragmentQuestionsAnswers != null
                && mLvFragmentQuestionsAnswers.isRefreshing()) {
            mLvFragmentQuestionsAnswers.onRefreshComplete();
        }
    }


    /**
     * Footer states: 1 only shows the footer and leaves its children as they were; 2 shows the
     * loading text; 3 shows the no-more row; 4 and any other value hide the footer.
     */
    private void footShowing(int flag) {
        if (footer != null) {
            switch (flag) {
                case 1:
                    footer.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    footer.setVisibility(View.VISIBLE);
                    linnomore.setVisibility(View.GONE);
                    txtLoad.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    footer.setVisibility(View.VISIBLE);
                    linnomore.setVisibility(View.VISIBLE);
                    txtLoad.setVisibility(View.GONE);
                    break;
                case 4:
                    footer.setVisibility(View.GONE);
                    break;
                default:
                    footer.setVisibility(View.GONE);
                    break;
            }
        }
    }

}

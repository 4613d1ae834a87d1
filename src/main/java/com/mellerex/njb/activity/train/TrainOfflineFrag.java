/*
 * Lists training lessons of trainWay "0" ten per page, filtered by a title, in a list that loads
 * more when pulled up. On view creation any list cached under train_offline_list is shown at once,
 * before a request is sent. The task listener then replaces those cached items with the first
 * fresh page and appends later pages. Each successful non-empty page advances page, sets load-more
 * and saves the whole accumulated list back to the cache. searchData needs the adapter and views,
 * so it only works after onCreateView.
 */
package com.mellerex.njb.activity.train;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseFrament;
import com.mellerex.njb.model.LessonListRes;
import com.mellerex.njb.model.requestmodel.LessonsReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.TrainListTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.MyProgressBar;
import com.mellerex.njb.view.XListView.XListView;

public class TrainOfflineFrag extends BaseFrament implements View.OnClickListener {
    private LinearLayout mainView;
    /**
     * Sent as req.title. setSearchText only stores a new value, which takes effect on the next
     * load-more, while searchData also reloads from page 0.
     */
    String queryName = "";
    private MyProgressBar myProgressBar;
    private LinearLayout ll_noContent, ll_list;
    private TrainListAdapter adapter;
    /**
     * The adapter is built on this object, so its inner lessonList is changed in place and then
     * followed by notifyDataSetChanged.
     */
    private LessonListRes lessonList = new LessonListRes();
    private XListView lv_lessones;
    /**
     * Zero-based pageNo for the next request; it advances only after a successful, non-empty page,
     * so a failed or empty load asks for the same page again.
     */
    private int page = 0;
    /**
     * Set true by the first load-more and not cleared in this class; while true, onPreExecute
     * shows no progress dialog, so later requests, searches included, run without one.
     */
    private boolean isRefresh = false;
    TrainMainActivity mActivity;
    /**
     * showTimes is 1 while cached lessons are on screen; the first non-empty server page clears
     * them and sets it to 2, after which pages are only appended.
     */
    int showTimes, attachTimes;


    /**
     * mActivity is assigned here; with the no-argument constructor onCreateView takes it from the
     * host activity, and every request uses it.
     */
    public TrainOfflineFrag(TrainMainActivity activity) {
        super();
        this.mActivity = activity;
    }

    public TrainOfflineFrag() {
        super();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated from mActivity, not the given inflater, so it is taken from the host activity
        // when the no-argument constructor was used.
        if (mActivity == null)
            mActivity = (TrainMainActivity) getActivity();
        mainView = (LinearLayout) LayoutInflater.from(mActivity)
                .inflate(R.layout.train_frag, null);
        initViews();
        return mainView;
    }

    private View initViews() {
        myProgressBar = (MyProgressBar) mainView
                .findViewById(R.id.myProgressBar);
        ll_noContent = (LinearLayout) mainView.findViewById(R.id.ll_noContent);
        ll_list = (LinearLayout) mainView.findViewById(R.id.ll_list);
        lv_lessones = (XListView) mainView.findViewById(R.id.lv_markets);
        lv_lessones.setDivider(null);
        lv_lessones.setPullLoadEnable(true);
        lv_lessones.setPullRefreshEnable(false);
        lv_lessones
                .setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

                    public void onItemClick(AdapterView<?> parent, View view,
                                            int posotion, long id) {
                        // position 0 is the list header
                        if (posotion - 1 >= 0) {
                            NetStatUtil.onEvent("0760021604", "农技培训-查看培训详情", null);
                            Intent intent1 = new Intent(mActivity, TrainLessonDetailActivity.class);
                            // Subtracting one maps the list row to lessonList, so the adapter must
                            // show these items in the same order.
                            intent1.putExtra("lesson", lessonList.lessonList.get(posotion - 1));
                            mActivity.startActivity(intent1);

                        }
                    }

                });
        changeViewStatus(false);
        lv_lessones.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                isRefresh = true;
                if (!NetIOUtils.isNetworkAvailable(mActivity)) {
                    lv_lessones.stopLoadMore();
                    AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);
                } else {
                    requestLoadLessonList();
                }
            }

        });
        adapter = new TrainListAdapter(mActivity, lessonList);

        lv_lessones.setAdapter(adapter);
        // A non-null entry means an earlier successful load was saved; the same key is read again
        // below to get it typed as LessonListRes.
        Object obj = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("train_offline_list", LessonListRes.class);
        if (obj == null) {
            requestLoadLessonList();
        } else {
            // show the cached list first, then refresh it from the server
            showTimes = 1;
            LessonListRes temList = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("train_offline_list", LessonListRes.class);
            lessonList.lessonList.addAll(temList.lessonList);
            adapter.notifyDataSetChanged();
            // Load-more stays off while page is still 0; onPostExecute turns it back on if the
            // fresh page holds ten items.
            lv_lessones.setPullLoadEnable(false);
            changeViewStatus(true);
            requestLoadLessonList();
        }
        return lv_lessones;
    }

    public void setSearchText(String text) {
        queryName = text;
    }

    /**
     * Clears the list and restarts from page 0 with the new title; the no-content view shows until
     * the reply arrives.
     */
    public void searchData(String s) {
        page = 0;
        lessonList.lessonList.clear();
        adapter.clear();
        adapter.notifyDataSetChanged();
        changeViewStatus(false);
        queryName = s;
        requestLoadLessonList();
    }

    /**
     * Builds one request of ten items for trainWay "0" and sortType "1" with the current page and
     * queryName, and runs it in a TrainListTask reporting to onTaskLessonsListener; with no
     * network it only shows a toast.
     */
    private void requestLoadLessonList() {
        if (!NetIOUtils.isNetworkAvailable(mActivity)) {
            AlertUtils.showToast(mActivity, mActivity.getResources().getString(R.string.alert_dialog_net_fail));
        } else {
            LessonsReq req = new LessonsReq();
            req.initBaseParams(mActivity);
            req.pageNo = page;
            req.pageSize = 10;
            req.userId = mActivity.getUserInfo().getUserId();
            req.title = queryName;
            req.trainWay = "0";
            req.sortType = "1";
            TrainListTask task = new TrainListTask();
            task.setListener(onTaskLessonsListener);
            task.execute(req.toString());
        }
    }

    private OnTaskStatusListener<LessonListRes> onTaskLessonsListener = new OnTaskStatusListener<LessonListRes>() {

        public void onPreExecute() {
            if (!isRefresh && isAdded())
                mActivity.showProgressDialog("", "");
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

        @Override
        public void onPostExecute(LessonListRes result) {

            mActivity.dismissProgressDialog();
            String msg = "";
            if (result != null && !StringUtils.isEmpty(result.responseDesc))
                msg = result.responseDesc;
            else
                msg = mActivity.getResources().getString(R.string.load_info_failed);
            if (Utils.isOK(result)) {
                if (result.lessonList != null && result.lessonList.size() > 0) {
                    // Example: twelve cached lessons are shown and showTimes is 1; the server
                    // returns ten, so the twelve are cleared, the ten added, page goes from 0 to 1
                    // and load-more is enabled.
                    if(showTimes==1){
                        showTimes = 2;
                        lessonList.lessonList.clear();
                    }
                    lessonList.lessonList.addAll(result.lessonList);
                    page++;
                    adapter.notifyDataSetChanged();
                    // Next, the whole accumulated list, not just this page, is saved under
                    // train_offline_list, so the cache grows page by page and also keeps search
                    // results.
                    changeViewStatus(true);
                    // 如果显示的条数小于10,则不显示列表尾部的加载栏
                    if (result.lessonList.size() < 10)
                        lv_lessones.setPullLoadEnable(false);
                    else
                        lv_lessones.setPullLoadEnable(true);
                    //存储到本地
                    StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("train_offline_list",lessonList);

                } else
                    lv_lessones.setPullLoadEnable(false);
            } else {
                // On failure page is unchanged and any load-more footer is stopped, so the next
                // pull retries the same page.
                lv_lessones.stopLoadMore();
                AlertUtils.showToast(mActivity, msg);
            }
        }
    };

    private void changeViewStatus(boolean isExistsData) {
        if (isExistsData) {
            myProgressBar.setVisibility(View.GONE);
            ll_list.setVisibility(View.VISIBLE);
            ll_noContent.setVisibility(View.GONE);
        } else {
            myProgressBar.setVisibility(View.GONE);
            ll_list.setVisibility(View.GONE);
            ll_noContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResumeFrag() {
        super.onResumeFrag();
        NetStatUtil.onEvent("0760021602", "农技培训-线下", null);
    }
}

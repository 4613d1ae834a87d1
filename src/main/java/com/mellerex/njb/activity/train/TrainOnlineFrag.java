/*
 * Lists training lessons of trainWay "1" ten at a time, filtered by queryName, caching what it has
 * loaded under train_online_list. onCreateView shows the cached list immediately if one exists,
 * then sends a request. The task listener swaps the cached items for the first non-empty reply and
 * appends each later page. Pull-up load-more and searchData issue further requests, and page,
 * showTimes and isRefresh coordinate them. OnlineCallback lets a host register one listener
 * through setOnlineCallback.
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
import com.mellerex.njb.model.KnowledgeModel2;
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

public class TrainOnlineFrag extends BaseFrament implements View.OnClickListener {
    private View mainView;
    /**
     * Sent as the request title. setSearchText stores a new value without reloading; searchData
     * stores it and reloads.
     */
    String queryName = "";
    private MyProgressBar myProgressBar;
    private LinearLayout ll_noContent, ll_list;
    private TrainListAdapter adapter;
    private LessonListRes lessonList = new LessonListRes();
    private XListView lv_lessones;
    /**
     * Page number for the next request, starting at 0; only a successful reply with at least one
     * lesson increments it.
     */
    private int page = 0;
    /**
     * Once a load-more sets this, onPreExecute stops showing the progress dialog for all later
     * requests of this fragment.
     */
    private boolean isRefresh = false;
    TrainMainActivity mActivity;
    /**
     * showTimes becomes 1 when the cache was shown, so the first non-empty reply replaces the
     * cached items rather than duplicating them; it then becomes 2.
     */
    int showTimes, attachTimes;

    public TrainOnlineFrag() {
        super();
    }

    /**
     * Sets mActivity; with the no-argument constructor it is taken from the host activity in
     * onCreateView, and view creation and every request use it.
     */
    public TrainOnlineFrag(TrainMainActivity activity) {
        super();
        this.mActivity = activity;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (mActivity == null)
            mActivity = (TrainMainActivity) getActivity();
        // Inflated through mActivity rather than the given inflater.
        mainView = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.train_frag, null);
        initViews();
        return mainView;
    }

    private View initViews() {
        myProgressBar = (MyProgressBar) mainView.findViewById(R.id.myProgressBar);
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
                            // The header offset ties list rows to lessonList indexes; the clicked
                            // Lesson is passed to TrainLessonDetailActivity under the key lesson.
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
                // With no network the footer's loading state is ended here, since nothing will
                // reach onPostExecute.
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
        // Checks the train_online_list cache; a hit is read a second time below as a typed
        // LessonListRes.
        Object obj = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("train_online_list", LessonListRes.class);
        if (obj == null) {
            requestLoadLessonList();
        } else {
            // show the cached list first, then refresh it from the server
            showTimes = 1;
            LessonListRes temList = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("train_online_list", LessonListRes.class);
            lessonList.lessonList.addAll(temList.lessonList);
            adapter.notifyDataSetChanged();
            // Load-more waits while page is still 0 and is re-enabled by onPostExecute when the
            // fresh page holds ten lessons.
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
     * Restarts the list for a new title from page 0; it relies on views and the adapter set up in
     * onCreateView.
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

    void changeStatusKnowledge(LessonListRes.Lesson bean) {

    }

    private OnlineCallback onlineCallback;

    /**
     * Host-side hooks: optRefreshData takes a type code and a lesson, and progressStatus takes a
     * status code; setOnlineCallback keeps one instance in onlineCallback.
     */
    public interface OnlineCallback {
        void optRefreshData(int type, LessonListRes.Lesson bean);

        void progressStatus(int status);
    }

    public void setOnlineCallback(OnlineCallback callback) {
        this.onlineCallback = callback;

    }

    void removeLessonModel(String agriTrainingLessonId) {

    }

    void addLesson(KnowledgeModel2 bean) {

    }

    /**
     * Sends one ten-item request with trainWay "1", sortType "1", the current page, the user id
     * and queryName through a TrainListTask; without network it shows a toast and returns.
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
            req.trainWay = "1";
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

            // Called on every outcome, even when onPreExecute skipped the dialog.
            mActivity.dismissProgressDialog();
            String msg = "";
            // The toast text on failure is the server's responseDesc if it has one, else
            // load_info_failed.
            if (result != null
                    && !StringUtils.isEmpty(result.responseDesc))
                msg = result.responseDesc;
            else
                msg = mActivity.getResources().getString(
                        R.string.load_info_failed);
            if (Utils.isOK(result)) {
                if (result.lessonList != null && result.lessonList.size() > 0) {
                    // Example: eight cached lessons with showTimes 1 and a reply of ten. The eight
                    // go and the ten stay, page becomes 1, and since ten were returned, load-more
                    // turns on.
                    if(showTimes==1){
                        showTimes = 2;
                        lessonList.lessonList.clear();
                    }
                    lessonList.lessonList.addAll(result.lessonList);
                    page++;
                    adapter.notifyDataSetChanged();
                    // Then the full accumulated list is saved under train_online_list, so the
                    // cache covers every page loaded so far, searches included.
                    changeViewStatus(true);
                    // 如果显示的条数小于10,则不显示列表尾部的加载栏
                    if (result.lessonList.size() < 10)
                        lv_lessones.setPullLoadEnable(false);
                    else
                        lv_lessones.setPullLoadEnable(true);
                    //存储到本地
                    StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("train_online_list",lessonList);

                } else
                    lv_lessones.setPullLoadEnable(false);
            } else {
                // A failed reply keeps page, so the next pull-up asks for the same page;
                // stopLoadMore ends the footer's loading state.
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
        NetStatUtil.onEvent("0760021601", "农技培训-线上", null);
    }

}

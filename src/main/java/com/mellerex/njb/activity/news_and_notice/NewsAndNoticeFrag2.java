/*
 * Shows a paged list of news or notices, chosen by the jumpType argument, inside a pull-to-refresh
 * XListView. On creation it first fills the list from a shared-preference cache keyed by
 * jumpTitle, then starts a network task. The task result goes to one listener that replaces or
 * appends rows and toggles the empty view. For notices it also rewrites the cache on the first
 * page. The isLock flag lets only one request start at a time, and defaultReq marks pull-gesture
 * loads so they show no progress dialog.
 */
package com.mellerex.njb.activity.news_and_notice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseFrament;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.NewsAndNoticeAdapter2;
import com.mellerex.njb.model.NewsAndNoticeListCache;
import com.mellerex.njb.model.NewsListModel;
import com.mellerex.njb.model.NewsNoticeModel;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.NewsAndNoticeListReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.NewsCenterListTask;
import com.mellerex.njb.task.NewsListTask;
import com.mellerex.njb.task.NoticeListTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.XListView.XListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class NewsAndNoticeFrag2 extends BaseFrament {
    /**
     * May stay null; requests carry a userId only when it is set.
     */
    private UserInfoModel userInfo = null;
    private View pView = null;

    /**
     * Read from the arguments and sent as text in req.isRead, so 1 becomes "1".
     */
    private int isread = 0;
    private View nodataView = null;
    private XListView listView = null;
    /**
     * Zero-based page to request next. At 0 a result replaces listData (and the notice cache). It
     * grows by one only after a full page arrives.
     */
    private int pageNo = 0;
    /**
     * The same list instance is handed to the adapter, so every change here must be followed by
     * notifyDataSetChanged.
     */
    private List<NewsNoticeModel> listData = new ArrayList<NewsNoticeModel>();//列表数据
    private NewsAndNoticeAdapter2 newsAndNoticeAdapter = null;
    /**
     * True while a request is in flight, so loadNewsOrNoticeData ignores new calls. onPostExecute
     * and cacelDoReq clear it.
     */
    private boolean isLock = false;
    private int pageSize = 10;
    public NewsCenterListTask newsCenterListTask = null;//新闻列表
    public NoticeListTask noticeListTask = null;//公告列表
    public NewsListTask newsListRequestTask;

    private Activity mActivity;
    /**
     * Non-zero while a refresh or load-more gesture is running, which suppresses the progress
     * dialog. It is reset to 0 after each result.
     */
    private int defaultReq = 0;
    private String jumpType;
    private String jumpTitle;
    /**
     * Stays empty until updateNewsAndNotice sets a column id; it is sent as req.noticeTypeId.
     */
    private String queryType = "";//查询的id
    private String areaSelect = "0";//新闻地区

    public boolean isSearch;

    public NewsAndNoticeFrag2() {

    }

    /**
     * The values go into the arguments Bundle so onCreateView can read them back after the
     * fragment is rebuilt from its arguments. mActivity and userInfo are held only in fields, so a
     * fragment the system rebuilt with the empty constructor takes them from its activity in
     * onCreateView.
     */
    public NewsAndNoticeFrag2(Activity act, String type, String strTitle, UserInfoModel info, int isread) {
        mActivity = act;
        userInfo = info;
        Bundle param = new Bundle();
        param.putInt("isread", isread);
        param.putString("jumpType", type);
        param.putString("jumpTitle", strTitle);
        setArguments(param);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to the host activity when the no-argument constructor was used, and takes the
        // user from it only if it is a BaseTBFragmentAct.
        if (mActivity == null) {
            mActivity = getActivity();
        }
        if (userInfo == null && mActivity instanceof BaseTBFragmentAct) {
            userInfo = ((BaseTBFragmentAct) mActivity).getUserInfo();
        }
        pView = inflater.inflate(R.layout.news_and_notice_frag2, container, false);
        Bundle param = getArguments();
        // Arguments are read before findViews and init because getCache and the request depend on
        // jumpType, jumpTitle and isread.
        isread = param.getInt("isread");
        jumpType = param.getString("jumpType");
        jumpTitle = param.getString("jumpTitle");
        // Order matters: views must be found before listeners are attached and before init fills
        // the adapter.
        findViews(pView);
        setListener();
        init();
        return pView;
    }

    private void findViews(View view) {
        // pView was assigned in onCreateView before this call, so it is the same view as the
        // parameter.
        nodataView = pView.findViewById(R.id.id_nodataview);
        listView = (XListView) pView.findViewById(R.id.id_listview);
        listView.setDivider(null);
        listView.setPullRefreshEnable(true);
        // Load-more stays off until a response returns a full page.
        listView.setPullLoadEnable(false);
    }

    private void setListener() {
        nodataView.setOnClickListener(clickListener);
        listView.setXListViewListener(iXListViewListener);
        listView.setOnItemClickListener(onItemClickListener);
    }

    private void init() {
        // Cached rows are shown immediately, then the network load replaces them on success.
        getCache();
        loadNewsOrNoticeData();
    }

    public void getCache() {
        @SuppressWarnings("unused")
        NewsAndNoticeListCache noticeListCache = new NewsAndNoticeListCache();

        // News reads "allnewslist_cache" and every other type reads "allnoticelist_cache". Both
        // are maps from jumpTitle to a row list.
        if ("news".equalsIgnoreCase(jumpType)) {


            NewsAndNoticeListCache allCache = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("allnewslist_cache", NewsAndNoticeListCache.class);

            if (allCache != null && allCache.map != null && allCache.map.size() > 0) {
                if (allCache.map.get(jumpTitle) != null) {
                    // Only a non-empty cached list replaces listData; otherwise the list keeps
                    // what it had.
                    if (allCache.map.get(jumpTitle).size() > 0) {
                        listData.clear();
                        listData.addAll(allCache.map.get(jumpTitle));
                    }
                }
            }
        } else {

            NewsAndNoticeListCache allCache = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("allnoticelist_cache", NewsAndNoticeListCache.class);

            if (allCache != null && allCache.map != null && allCache.map.size() > 0) {

                if (allCache.map.get(jumpTitle) != null) {
                    if (allCache.map.get(jumpTitle).size() > 0) {
                        listData.clear();
                        listData.addAll(allCache.map.get(jumpTitle));
                    }
                }

            }

        }

        // A new adapter is built on every call, wrapping listData, and replaces any previous one
        // on the list view.
        newsAndNoticeAdapter = new NewsAndNoticeAdapter2(mActivity, listData, jumpType);
        listView.setAdapter(newsAndNoticeAdapter);
        if (listData.size() > 0) {
            isShowData(true);
        } else {
            isShowData(false);
        }
    }

    private void isShowData(boolean isShow) {
        if (isShow) {
            listView.setVisibility(View.VISIBLE);
            nodataView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            nodataView.setVisibility(View.VISIBLE);
        }
    }

    private OnTaskStatusListener<NewsListModel> newsAndNoticeListTaskListener = new OnTaskStatusListener<NewsListModel>() {

        @Override
        public void onPreExecute() {
            // Only a load not started by a pull gesture (defaultReq == 0) shows the dialog.
            if (defaultReq == 0) {
                showProgressDialog("", "");
            }
        }

        @Override
        public void onProgressUpdate(Void... values) {

        }

        @Override
        public void onPostExecute(NewsListModel result) {

            dismissProgressDialog();
            // 返回有效结果
            if (Utils.isOK(result)) {
                if (result != null && result.noticeLists != null && result.noticeLists.size() > 0) {


                    // On the first page of notices, the entry for jumpTitle in the notice cache is
                    // replaced by the fresh rows. The cache is created if it is missing or empty.
                    // News results are not written here.
                    if (pageNo == 0) {
                        if ("notice".equalsIgnoreCase(jumpType)) {
                            NewsAndNoticeListCache allCache = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("allnoticelist_cache", NewsAndNoticeListCache.class);
                            if (allCache != null && allCache.map != null && allCache.map.size() > 0)

                            {

                                if (allCache.map.get(jumpTitle) != null) {
                                    allCache.map.remove(jumpTitle);
                                    allCache.map.put(jumpTitle, result.noticeLists);
                                } else {
                                    allCache.map.put(jumpTitle, result.noticeLists);
                                }

                                StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("allnoticelist_cache", allCache);
                            } else {
                                allCache = new NewsAndNoticeListCache();
                                allCache.map.put(jumpTitle, result.noticeLists);
                                StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("allnoticelist_cache", allCache);
                            }
                        }

                    }


                    isShowData(true);
                    // Clearing only on page 0 makes a refresh replace the rows and a load-more
                    // append to them.
                    if (pageNo == 0) {
                        listData.clear();
                    }


                    listData.addAll(result.noticeLists);
                    // A full page of 10 moves pageNo from 0 to 1 and enables load-more. A page of
                    // 7 disables it and leaves pageNo unchanged.
                    if (result.noticeLists.size() == 10) {
                        pageNo++;
                        listView.setPullLoadEnable(true);
                    } else {
                        listView.setPullLoadEnable(false);
                    }
                    newsAndNoticeAdapter.notifyDataSetChanged();
                } else {

                    // An empty first page shows the no-data view and drops the jumpTitle entry
                    // from the notice cache, whatever jumpType is. An empty later page only turns
                    // load-more off.
                    if (pageNo == 0) {
                        isShowData(false);


                        NewsAndNoticeListCache allCache = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("allnoticelist_cache", NewsAndNoticeListCache.class);
                        if (allCache == null) {
                            allCache = new NewsAndNoticeListCache();
                        }
                        if (allCache.map != null && allCache.map.size() > 0) {

                            if (allCache.map.get(jumpTitle) != null) {
                                allCache.map.remove(jumpTitle);
                            }

                        }
                        StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("allnoticelist_cache", allCache);
                    }
                    listView.setPullLoadEnable(false);
                }
            } else {
                AlertUtils.showToast(mActivity, "加载数据失败!");
            }

            // Runs after every result: it releases the lock, ends both XListView animations and
            // resets defaultReq.
            isLock = false;
            listView.stopLoadMore();
            listView.stopRefresh();
            defaultReq = 0;
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Tapping the empty view retries from the first page.
                case R.id.id_nodataview:
                    pageNo = 0;
                    loadNewsOrNoticeData();
                    break;
                default:
                    break;
            }
        }
    };

    private XListView.IXListViewListener iXListViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            // Pending tasks are cancelled and the page reset, so the reply is treated as a first
            // page. Load-more stays off until that reply shows a full page.
            cacelDoReq();
            pageNo = 0;
            defaultReq++;
            newsAndNoticeAdapter.notifyDataSetChanged();
            listView.setPullLoadEnable(false);
            loadNewsOrNoticeData();
        }

        @Override
        public void onLoadMore() {
            // pageNo is left as is; after a full page it already points at the next page.
            cacelDoReq();
            defaultReq++;
            loadNewsOrNoticeData();
        }
    };

    /**
     * Cancels whichever of the three tasks is running and clears the lock, so a new load can start
     * at once.
     */
    private void cacelDoReq() {
        if (newsListRequestTask != null && !newsListRequestTask.isCancelled()) {
            newsListRequestTask.cancel(true);
        }
        if (newsCenterListTask != null && !newsCenterListTask.isCancelled()) {
            newsCenterListTask.cancel(true);
        }
        if (noticeListTask != null && !noticeListTask.isCancelled()) {
            noticeListTask.cancel(true);
        }
        isLock = false;
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Adapter positions are one ahead of listData, so position 0 opens nothing and
            // position n shows listData[n-1].
            if (position - 1 >= 0) {
                if (!"news".equalsIgnoreCase(jumpType)) {
                    NetStatUtil.onEvent("0760020609", "选择单个通知公告", null);
                } else {
                    NetStatUtil.onEvent("0760025104", "打开单条记录", null);
                }
                Intent intent = new Intent();
                Bundle bundel = new Bundle();
                bundel.putSerializable("news_detail", (Serializable) listData.get(position - 1));
                bundel.putString("jumpType", jumpType);
                // The detail screen gets the tapped item's own type name as its title, not this
                // fragment's jumpTitle.
                bundel.putString("jumpTitle", listData.get(position - 1).getTypeName());
                ImageView iv = (ImageView) view.findViewById(R.id.img_read);
                ImageView iv_check = (ImageView) view.findViewById(R.id.imgbt_check);
                ImageView iv_1 = (ImageView) view.findViewById(R.id.img_read_1);
                // The row's read and check markers are hidden at once, before the detail screen
                // opens.
                iv.setVisibility(View.GONE);
                iv_check.setVisibility(View.GONE);
                iv_1.setVisibility(View.GONE);
                intent.setClass(mActivity, NewsAndNoticeDetailAct2.class);
                intent.putExtras(bundel);
                // Started with request code 1000 so the result comes back to this fragment.
                startActivityForResult(intent, 1000);
            }
        }
    };


    /**
     * 将所有条目数据置为已读状态
     */
    void updateDataStatus() {
        // Only the rows in memory are marked read; the cached copies are left as they are.
        for (int i = 0; i < listData.size(); i++) {
            if (!listData.get(i).isRead()) {
                listData.get(i).setRead(true);
            }
        }
        if (newsAndNoticeAdapter != null) {
            newsAndNoticeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新列表界面
     */
    void notifyDataChange() {
        if (newsAndNoticeAdapter != null) {
            newsAndNoticeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新新闻数据
     *
     * @param areaId 地区
     * @param type   查询的栏目id
     */
    void updateNewsAndNotice(int areaId, String type) {
        // The area id is sent as text, so 3 becomes "3". A new filter always restarts from page 0.
        areaSelect = areaId + "";
        queryType = type;
        pageNo = 0;
        // A non-null adapter means onCreateView has run. Before that the values are only stored,
        // and the first load in init uses them.
        if (newsAndNoticeAdapter != null) {
            cacelDoReq();
            loadNewsOrNoticeData();
        }
    }

    private void loadNewsOrNoticeData() {
        // Without network, only a toast is shown and the refresh animation stopped; the lock is
        // not touched.
        if (!NetIOUtils.isNetworkAvailable(mActivity)) {
            AlertUtils.showToast(mActivity, getString(R.string.alert_dialog_net_fail));
            listView.stopRefresh();
        } else {
            if (!isLock) {
                isLock = true;

                NewsAndNoticeListReq req = new NewsAndNoticeListReq();
                req.initBaseParams(mActivity);
                if (userInfo != null) {
                    req.userId = userInfo.getUserId();
                }
                req.noticeTypeId = queryType;//通知栏目
                req.pageNo = pageNo;
                req.pageSize = pageSize;
                // Asks for list rows without article bodies; the bodies are shown on the detail
                // screen.
                req.withContent = "no";
                req.areaSeclet = areaSelect;
                req.isRead = isread + "";
                Log.e("request", "request is " + req.toString());
                // News uses NewsCenterListTask and every other type uses NoticeListTask. Both
                // report to the same listener with the serialized request.
                if ("news".equalsIgnoreCase(jumpType)) {
                    newsCenterListTask = new NewsCenterListTask(mActivity);
                    newsCenterListTask.setListener(newsAndNoticeListTaskListener);
                    newsCenterListTask.execute(req.toString());
                } else {
                    noticeListTask = new NoticeListTask(mActivity);
                    noticeListTask.setListener(newsAndNoticeListTaskListener);
                    noticeListTask.execute(req.toString());
                }
            }
        }
    }
}

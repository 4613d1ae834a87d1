/*
 * Shows a paged list of farming reminders for one user in an XListView, with a tap-to-retry view
 * when nothing is loaded. loadData builds a request from userInfo, the optional date range, pageNo
 * and pageSize, then runs a FarmRemindTask. Its callback, onTaskListener, merges each page into
 * listData, advances pageNo and switches between the list and the no-data view. Pull-to-refresh
 * and the retry view restart at page 0, while load-more reuses the pageNo left by the previous
 * result. Tapping a row opens RemindDetailActivity with that reminder.
 */
package com.mellerex.njb.activity.remind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseFrament;
import com.mellerex.njb.adpter.RemindAdapter;
import com.mellerex.njb.model.FarminReminModle;
import com.mellerex.njb.model.FarminReminModleList;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.FarmingRemindRequset;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.FarmRemindTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.XListView.XListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RemindListFrag extends BaseFrament {
    private View pView = null; // 缓存Fragment view
    private View nodataView = null;
    private XListView listView = null;
    /**
     * Last successful response; init uses it to refill listData when the view is rebuilt, and
     * onPostExecute falls back on it when a new request fails.
     */
    private FarminReminModleList listModel = null;
    private RemindAdapter newsAdapter = null;
    /**
     * Backing list shared with newsAdapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<FarminReminModle> listData = new ArrayList<FarminReminModle>();
    private FarmRemindTask farmRemindRequestTask = null;

    private int queryType = 1;
    private String beginDate; // 开始日期
    private String endDate; // 结束日期
    /**
     * Per instance, so each list keeps its own page counter.
     */
    private int pageNo = 0; // 页码
    private UserInfoModel userInfo = null;

    private Activity mActivity;
    private int pageSize = 10;
    /**
     * Set by pull-to-refresh and load-more so that their requests skip the modal progress dialog.
     */
    private boolean isRefresh = false;// 是否刷新列表

    private OnTaskStatusListener<FarminReminModleList> onTaskListener = new OnTaskStatusListener<FarminReminModleList>() {

        @Override
        public void onPreExecute() {
            // Only loads started before any pull gesture show the dialog; onPostExecute dismisses
            // it in every case.
            if (!isRefresh) {
                showProgressDialog("", "");
            }
        }

        @Override
        public void onProgressUpdate(Void... values) {

        }

        @Override
        public void onPostExecute(FarminReminModleList result) {
            listView.setVisibility(View.VISIBLE);
            nodataView.setVisibility(View.INVISIBLE);
            if (result != null && Utils.isOK(result)) {
                listModel = result;
                // Page 0 means a first load, refresh or retry, so old rows are dropped and
                // load-more is re-armed before the new rows go in.
                if (getPageNo() == 0) { // 第一加载，或者刷新,清除之前数据保存新数据
                    listView.setPullLoadEnable(true);
                    listData.clear();
                }

                if (listModel.messageLists.size() > 0) { // 大于0表示还有新数据加载,否则没有數據，不能再啦
                    listData.addAll(listModel.messageLists);
                    // A full page of 10 means more may follow: pageNo moves, e.g. from 0 to 1, so
                    // the next load-more asks for the following page; a short page, e.g. 7 rows,
                    // disables load-more and leaves pageNo unchanged.
                    if (listModel.messageLists.size() == 10) {
                        setPageNo(getPageNo() + 1);
                    } else {
                        listView.setPullLoadEnable(false);
                    }
                } else {
                    listView.setPullLoadEnable(false);
                }

                newsAdapter.notifyDataSetChanged();
                if (listData.size() <= 0) {
                    listView.setVisibility(View.INVISIBLE);
                    nodataView.setVisibility(View.VISIBLE);
                }
            } else if (listModel == null || !Utils.isOK(listModel)) {
                listView.setVisibility(View.INVISIBLE);
                nodataView.setVisibility(View.VISIBLE);
            }
            // Runs on success and failure alike so the dialog and both pull indicators are always
            // stopped.
            dismissProgressDialog();
            listView.stopLoadMore();
            listView.stopRefresh();
        }

    };
    private XListView.IXListViewListener iXListViewListener = new XListView.IXListViewListener() {

        @Override
        public void onRefresh() {
            isRefresh = true;
            // Refresh restarts at page 0 so that onPostExecute clears the old rows.
            setPageNo(0);
            loadData(1);
        }

        @Override
        public void onLoadMore() {
            // No page reset here: onPostExecute already advanced pageNo after the last full page.
            isRefresh = true;
            loadData(1);
        }
    };

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Adapter positions are one higher than listData indices; position 0 maps to no
            // reminder and is ignored.
            if (position - 1 >= 0) {
                Intent intent = new Intent();
                intent.putExtra("reportId", listData.get(position - 1).messageId);
                // The model must implement Serializable or this cast throws ClassCastException.
                intent.putExtra("log_item", (Serializable) listData.get(position - 1));
                intent.setClass(getActivity(), RemindDetailActivity.class);
                startActivity(intent);
            }

        }
    };
    private View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                // Retry: shows the list with its header again and reloads from page 0;
                // onPostExecute switches back to the no-data view if the result is empty.
                case R.id.id_nodataview:
                    listView.setVisibility(View.VISIBLE);
                    nodataView.setVisibility(View.INVISIBLE);
                    listView.setShowHeaderView();
                    setPageNo(0);
                    loadData(1);
                    break;
            }
        }
    };

    /**
     * Only the query type goes into the arguments, so it survives recreation; userInfo and the
     * activity live in fields only, and init reloads userInfo from shared preferences when it is
     * missing.
     */
    public RemindListFrag(UserInfoModel info, int type, Activity mAcitivity) {
        this.userInfo = info;
        this.mActivity = mAcitivity;
        Bundle param = new Bundle();
        param.putInt("queryType", type);
        this.setArguments(param);
    }

    /**
     * Public no-argument constructor lets Android re-create the fragment; arguments must still be
     * set, because onCreateView reads them without a null check.
     */
    public RemindListFrag() {
        super();
    }

    private void setPageNo(int pageno) {
        pageNo = pageno;
    }

    private int getPageNo() {
        return pageNo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pView = inflater.inflate(R.layout.remindlistlayout_view, container, false);
        // Arguments override any earlier setQueryType call.
        queryType = getArguments().getInt("queryType");
        findViews(pView);
        setListener();
        init();
        return pView;
    }

    @Override
    public void onAttach(Activity activity) {
        // On first attach findViews has not run yet, so listView is null and loadData sends
        // nothing; the first request then comes from init.
        super.onAttach(activity);
        setPageNo(0);
        loadData(1);
    }

    private void findViews(View view) {
        // Looks the views up through pView rather than the parameter; when called from
        // onCreateView, both are the same view.
        nodataView = pView.findViewById(R.id.id_nodataview);
        listView = (XListView) pView.findViewById(R.id.id_listview);
        listView.setDivider(null);
        nodataView.setVisibility(View.INVISIBLE);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
    }

    private void setListener() {
        nodataView.setOnClickListener(clickListener);
        listView.setXListViewListener(iXListViewListener);
        listView.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Must run after findViews because it uses listView.
     */
    private void init() {
        if (userInfo == null) {
            userInfo = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("userinfo",
                    UserInfoModel.class);
        }
        if (userInfo != null && userInfo.getUserType().contains("Farmer")) {
        }

        try {
            // On a rebuilt view, listData is refilled only from the last response, i.e. the most
            // recent page received.
            if (listModel != null && listModel.messageLists != null) {
                listData.clear();
                listData.addAll(listModel.messageLists);
            }
            newsAdapter = new RemindAdapter(getActivity(), listData);
            listView.setAdapter(newsAdapter);
            // Query type 1 shows the dialog up front when the list is empty; other types show the
            // no-data view instead, until onPostExecute restores the list.
            if (1 == queryType && listData.size() <= 0) {
                showProgressDialog("", "");
            }
            // An empty list means nothing is cached, so a fresh request starts at page 0.
            if (listData.size() <= 0) {
                listView.setShowHeaderView();
                setPageNo(0);
                loadData(1);
            }
            newsAdapter.notifyDataSetChanged();
            if (1 != queryType && listData.size() <= 0) {
                listView.setVisibility(View.INVISIBLE);
                nodataView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * opt 1 always sends a request; any other value reuses listModel when it holds a successful
     * response, replaying it through onPostExecute without network access. Does nothing before
     * listView exists.
     */
    private void loadData(int opt) {
        if (listView != null) {
            // 网络是否有效验证
            if (!NetIOUtils.isNetworkAvailable(getActivity())) {
                AlertUtils.showToast(getActivity(), getString(R.string.alert_dialog_net_fail));
                dismissProgressDialog();
                listView.stopRefresh();
            } else {
                FarmingRemindRequset requestModel = new FarmingRemindRequset();
                // Without userInfo the request goes out with no user id or type.
                if (userInfo != null) {
                    requestModel.userId = userInfo.getUserId();
                    requestModel.userType = userInfo.getUserType();
                }
                requestModel.initBaseParams(getActivity());
                requestModel.orderType = "1";
                if (beginDate != null) {
                    requestModel.beginDate = beginDate;
                }
                if (endDate != null) {
                    requestModel.endDate = endDate;
                }
                // Zero-based page index, kept by onPostExecute and reset by refresh and retry.
                requestModel.pageNo = getPageNo();
                requestModel.pageSize = pageSize;
                farmRemindRequestTask = new FarmRemindTask(getActivity());
                // A new task is built for every request and reports back through the shared
                // onTaskListener.
                farmRemindRequestTask.setListener(onTaskListener);
                if (1 == opt) {
                    farmRemindRequestTask.execute(requestModel.toString());
                } else {
                    if (listModel == null || !Utils.isOK(listModel)) {
                        farmRemindRequestTask.execute(requestModel.toString());
                    } else {
                        onTaskListener.onPostExecute(listModel);
                    }
                }
            }
        }
    }

    public void setUserInfo(UserInfoModel info) {
        userInfo = info;
    }

    /**
     * onCreateView overwrites queryType from the arguments, so a value set here before the view is
     * created is replaced.
     */
    public void setQueryType(int type) {
        queryType = type;
    }
}

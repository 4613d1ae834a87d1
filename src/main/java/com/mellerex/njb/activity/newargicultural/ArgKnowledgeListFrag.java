/*
 * Shows one page-by-page list of knowledge items for a given type, with type 2 also narrowed by
 * knowledgeCatalogId. When the network is up, the first request runs through onVisible once the
 * view exists. Pull-to-refresh restarts at page 0, and load-more asks for the next page. Each
 * response is merged into knowledgeLists2, the list handed to the adapter. A non-empty page is
 * also saved to a SharedPreferences cache keyed by type, and the offline path in onActivityCreated
 * reads from that cache. Tapping an item opens a detail screen, and if its praise, tread or
 * favorite state changed there the list is reloaded from page 0.
 */
package com.mellerex.njb.activity.newargicultural;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.MyLazyFragment;
import com.mellerex.njb.adpter.ArgKnowledgeListAdapter;
import com.mellerex.njb.model.ArgKnowledgeModel2;
import com.mellerex.njb.model.ArgknowledgeListCache;
import com.mellerex.njb.model.KnowledgeModel2;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.ArgKnowledgeRequest2;
import com.mellerex.njb.model.requestmodel.ArgKnowledgeRequest3;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.NewArgKnowledgeTask2;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.XListView.XListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArgKnowledgeListFrag extends MyLazyFragment implements View.OnClickListener {

    private UserInfoModel userInfo = null;
    private Activity mActivity = null;
    private View pView;
    private View nodataView = null;
    private ArgKnowledgeListAdapter argKnowledgeListAdapter;
    public XListView xListView = null;
    /**
     * These flags mark the kind of request in flight: a pull-to-refresh or a load-more. They
     * decide whether a progress dialog is shown and whether the list is cleared or appended to.
     */
    private boolean isRefresh, isLoadMore;
    /**
     * This is the list passed to the adapter in initView. Results are added into it, and
     * notifyDataSetChanged makes the list show them.
     */
    private List<KnowledgeModel2> knowledgeLists2 = new ArrayList<KnowledgeModel2>();
    private List<ArgKnowledgeModel2> storeKnowledgeLists = new ArrayList<ArgKnowledgeModel2>();
    private ArgKnowledgeRequest2 argKnowledgeReq2;
    private ArgKnowledgeRequest3 argKnowledgeReq3;
    private ArgknowledgeListCache allCache;
    private ArgKnowledgeModel2 argKnowledgeModel2;
    private int type, knowledgeCatalogId;//农技知识列表传入的type,和知识类别的二级知识ID
    /**
     * Zero-based page index sent with each request. Pages hold 10 items, matching the size check
     * in the response listener.
     */
    int pageNo = 0;
    /**
     * Set true when the view is created and again before a reload after the detail screen. The
     * next successful non-empty response then replaces the list instead of appending, and after it
     * the flag is cleared. onVisible also requires this flag before it requests.
     */
    boolean isPrepared;

    public ArgKnowledgeListFrag() {
    }

    /**
     * Type alone is set, so knowledgeCatalogId stays 0 and is only used when type is 2.
     */
    public ArgKnowledgeListFrag(int type) {
        super();
        this.type = type;
    }

    public ArgKnowledgeListFrag(int type, int knowledgeCatalogId) {
        super();
        this.knowledgeCatalogId = knowledgeCatalogId;
        this.type = type;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set true here so the first load, triggered through onVisible, replaces the list.
        isPrepared = true;
        pView = inflater.inflate(R.layout.knowledge_frag, container, false);
        nodataView = pView.findViewById(R.id.id_nodataview_knowledge);
        xListView = (XListView) pView.findViewById(R.id.id_xlistview);
        return pView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setListener();
        //如果没网
        if (!NetIOUtils.isNetworkAvailable(mActivity)) {
            //拿去缓存
            allCache = StorageFactory.getInstance().getSharedPreference(mActivity)
                    .getDao("knowledge_datalists", ArgknowledgeListCache.class);
            // An empty or missing cache leaves both the no-data view and the list in their layout
            // defaults; without a cached page the list gets an empty adapter below.
            if (allCache != null && allCache.map != null && allCache.map.size() > 0) {
            	// Type 2 keys join type and catalog id as text: type 2 with id 15 looks up "215",
            	// while type 3 looks up "3". This matches the keys written in
            	// getKnowledgeListCache.
            	if(type==2){
                    knowledgeLists2 = allCache.map.get(""+type+knowledgeCatalogId);
            	}else{
	                    knowledgeLists2 = allCache.map.get("" + type);
            	}
                Log.e("ArgKnowledgeListFrag", "我是缓存type==" + type);
                // A cache entry that is missing or empty for this key shows the no-data view,
                // which the user can tap to retry.
                if (knowledgeLists2 != null && knowledgeLists2.size() > 0) {
                    initView(knowledgeLists2);
                } else {
                    changeNoDataViewStatus(true);
                }
            }
            // A later load (a tap on the no-data view or the tab) fills this list and adapter.
            if (argKnowledgeListAdapter == null) initView(knowledgeLists2 = new ArrayList<KnowledgeModel2>());
        } else { //有网络时，请求网络数据
            // Shows the list over an empty adapter, then onVisible sends the first request if the
            // fragment is visible.
            changeNoDataViewStatus(false);
            initView(knowledgeLists2);
            onVisible();
        }
    }


    private void initView(List<KnowledgeModel2> knowledgeLists) {
        // Load-more stays off until a response brings a full page of 10 items; pull-to-refresh is
        // always available.
        xListView.setPullLoadEnable(false);
        xListView.setPullRefreshEnable(true);
        xListView.setOnItemClickListener(itemClickListener);
        xListView.setXListViewListener(ixListener);
        argKnowledgeListAdapter = new ArgKnowledgeListAdapter(mActivity, knowledgeLists, type);
        xListView.setAdapter(argKnowledgeListAdapter);
    }

    private void setListener() {
        nodataView.setOnClickListener(this);
    }

    /**
     * 数据为空时展示无数据界面
     *
     * @param flag
     */
    public void changeNoDataViewStatus(boolean flag) {
        if (!flag) {
            nodataView.setVisibility(View.GONE);
            xListView.setVisibility(View.VISIBLE);
        } else {
            nodataView.setVisibility(View.VISIBLE);
            xListView.setVisibility(View.GONE);
        }
    }

    /**
     * 请求知识列表的接口
     */
    void reqKnowledgeCata() {
        // With no network both pull indicators are stopped so they do not keep spinning, and
        // load-more is turned off.
        if (!NetIOUtils.isNetworkAvailable(mActivity)) {
            AlertUtils.showToast(mActivity, getString(R.string.no_network));
            xListView.stopLoadMore();
            xListView.stopRefresh();
            xListView.setPullLoadEnable(false);
        } else {
        	//type为2时请求带上知识类别Id
        	if(type==2){
	        	// Type 2 uses the request model that carries the catalog id; every other type uses
	        	// ArgKnowledgeRequest2. Both use the same task and listener.
	        	argKnowledgeReq3 = new ArgKnowledgeRequest3();
                argKnowledgeReq3.initBaseParams(mActivity);
                argKnowledgeReq3.setType(type);
                argKnowledgeReq3.setPageNo(pageNo);
                argKnowledgeReq3.setPageSize(10);
                argKnowledgeReq3.setKnowledgeCatalogId(knowledgeCatalogId);
    			NewArgKnowledgeTask2 requestTask = new NewArgKnowledgeTask2(mActivity);
    			requestTask.setListener(onTaskKnowCataListListener);
    			requestTask.execute(argKnowledgeReq3.toString());
    			Log.e("ArgKnowledgeListFrag", "type == 2,,请求参数为==" + argKnowledgeReq3.toString());
    		}else{
	            argKnowledgeReq2 = new ArgKnowledgeRequest2();
	            argKnowledgeReq2.initBaseParams(mActivity);
	            argKnowledgeReq2.setType(type);
	            argKnowledgeReq2.setPageNo(pageNo);
	            argKnowledgeReq2.setPageSize(10);
				NewArgKnowledgeTask2 requestTask = new NewArgKnowledgeTask2(mActivity);
				requestTask.setListener(onTaskKnowCataListListener);
				requestTask.execute(argKnowledgeReq2.toString());
				Log.e("ArgKnowledgeListFrag", "type=" + type + ",,请求参数为==" + argKnowledgeReq2.toString());
    		}
        }
    }

    private OnTaskStatusListener<ArgKnowledgeModel2> onTaskKnowCataListListener = new OnTaskStatusListener<ArgKnowledgeModel2>() {
        @Override
        public void onPreExecute() {
            // A pull already shows its own indicator, so the dialog appears only for first loads,
            // no-data taps and reloads.
            if (!isRefresh && !isLoadMore) {
                showProgressDialog("", "");
            }
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

        @Override
        public void onPostExecute(ArgKnowledgeModel2 result) {
            if (Utils.isOK(result)) {
                Log.e("ArgKnowledgeListFrag", "===type====" + type + "result.knowledgeLists.size()===="
                        + (result.knowledgeLists == null ? 0 : result.knowledgeLists.size()) +
                        "====农技知识列表回调==ArgKnowledgeModel2==result===" + result);
                if ((result.knowledgeLists != null && result.knowledgeLists.size() > 0)) {
                    changeNoDataViewStatus(false);
                    // Refresh and first loads replace the list; load-more appends. For example, 10
                    // items on screen plus a load-more page of 4 gives 14.
                    if (isRefresh || isPrepared) {
                        knowledgeLists2.clear();
                    }
                    knowledgeLists2.addAll(result.knowledgeLists);
                    // A short page is taken as the last one. For example, 7 items turns load-more
                    // off, while exactly 10 keeps it on; if the next page is then empty, the user
                    // sees "无更多内容".
                    if (10 > result.knowledgeLists.size()) {
                        Log.e("ArgKnowledgeListFrag", "==不分页==");
                        xListView.setPullLoadEnable(false);
                    } else {
                        Log.e("ArgKnowledgeListFrag", "==分页==");
                        xListView.setPullLoadEnable(true);
                    }
                    argKnowledgeListAdapter.notifyDataSetChanged();
                    //存储对应的农技知识列列表
                    getKnowledgeListCache(result);
                } else {//服务端回调数据为空,即可认为是没有数据
                    // An empty load-more page keeps the items already shown. An empty first load
                    // or refresh shows the no-data view instead.
                    if (isLoadMore) {
                        xListView.setPullLoadEnable(false);
                        AlertUtils.showToast(mActivity, "无更多内容");
                    } else {
                        changeNoDataViewStatus(true);
                    }
                }

                // The flags are cleared after the load they mark, on success here and on failure
                // below, so the next response is not handled as that kind of load.
                if (isLoadMore) {
                    xListView.stopLoadMore();
                    isLoadMore = false;
                }
                if (isRefresh) {
                    xListView.stopRefresh();
                    isRefresh = false;
                }

                // Cleared after its first use so later load-more pages append instead of
                // replacing.
                if (isPrepared) {
                    isPrepared = false;
                }
            } else {//服务端回应失败或者返回码不为0
                Log.e("ArgKnowledgeListFrag", "=======农技知识-知识列表====请求知识列表失败：结果为空或者结果码不为0");
                // A failed response turns load-more off. The user can pull to refresh to try
                // again, which also clears both flags.
                xListView.setPullLoadEnable(false);
                xListView.stopLoadMore();
                xListView.stopRefresh();
                isLoadMore = isRefresh = false;
                AlertUtils.showToast(mActivity, "请求知识列表失败。");
            }
            dismissProgressDialog();
        }
    };

    private XListView.IXListViewListener ixListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            isRefresh = true;
            // Refresh starts again from the first page.
            pageNo = 0;
            reqKnowledgeCata();
        }

        @Override
        public void onLoadMore() {
            isLoadMore = true;
            // The page number is raised before the request, so the listener appends the next page.
            pageNo += 1;
            reqKnowledgeCata();
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (!NetIOUtils.isNetworkAvailable(mActivity)) { //没网络
                AlertUtils.showToast(mActivity, getString(R.string.alert_dialog_net_fail));
            } else {
                // List positions are offset by one, with position 0 skipped; tapping position 3
                // opens knowledgeLists2.get(2).
                if (position - 1 >= 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("knowledge_detail", (Serializable) knowledgeLists2.get(position - 1));
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    intent.setClass(getActivity(), KnowLedgeDetailAct.class);
                    // Request code 1000 is the one onActivityResult checks for the detail screen's
                    // reply.
                    startActivityForResult(intent, 1000);
                }
            }
        }
    };

    /**
     * 将服务端返回的列表按type存入本地缓存
     *
     * @param result
     */
    private void getKnowledgeListCache(ArgKnowledgeModel2 result) {
        // Existing pages for other types are kept in the loaded map. Only the latest response page
        // is stored for this key, so after a load-more the cache holds that page's items, not the
        // full list.
        allCache = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("knowledge_datalists",
                ArgknowledgeListCache.class);
        if ((allCache != null) && (allCache.map != null) && (allCache.map.size() > 0)) {
            if (allCache.map.get("" + type) != null) {
                allCache.map.remove("" + type);
            }
        } else {
            // A missing or empty stored cache is replaced by a new cache object before the put.
            allCache = new ArgknowledgeListCache();
        }
        if(type==2){
	        allCache.map.put("" + type+knowledgeCatalogId, result.knowledgeLists);
		}else{
	        allCache.map.put("" + type, result.knowledgeLists);
        }
        StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("knowledge_datalists", allCache);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_nodataview_knowledge:
                Log.e("ArgKnowledgeListFrag", "====id_nodataview===");
                // Tapping the no-data view retries from the first page.
                pageNo = 0;
                reqKnowledgeCata();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            if (data != null && data.getExtras() != null) {
                KnowledgeModel2 model = (KnowledgeModel2) data.getExtras().getSerializable("knowledge_detail");
                //知识详情回调
                if (model != null) {
                    // Items are matched by id. If praise, tread and favorite are all unchanged,
                    // the method returns without reloading. Any difference reloads page 0 and
                    // replaces the list.
                    for (int i = 0; i < knowledgeLists2.size(); i++) {
                        if (model.getId().equals(knowledgeLists2.get(i).getId())) {
                            if (model.getPraise() == knowledgeLists2.get(i).getPraise() && model.getTread() == knowledgeLists2.get(i).getTread() && model.getIsFavorite().equals(knowledgeLists2.get(i).getIsFavorite())) {//点赞、踩、收藏，没做过操作，不需刷新
                                return;
                            } else {//刷新列表
                                // The reload starts again from the first page, and isPrepared
                                // makes it replace the list instead of appending to it.
                                pageNo = 0;
                                isPrepared = true;
                                reqKnowledgeCata();
                            }
                        }
                    }
                }
            }
        }
    }


    @Override
    protected void onVisible() {//这个是等待父类做处理
        // Requests only once the view exists and the base class reports the fragment as visible.
        // This keeps a hidden fragment from loading before it is shown.
        if (isPrepared && isVisible) {//父类开始后，执行这个条件，则执行访问网络
            reqKnowledgeCata();
        }
    }

    /**
     * Nothing is stopped when the fragment is hidden; a request already in flight still finishes.
     */
    @Override
    protected void onInvisible() {

    }

}

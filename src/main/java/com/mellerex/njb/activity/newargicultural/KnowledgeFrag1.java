/*
 * Shows two views of farm knowledge in one fragment: a flattened category tree in lv_konw and a
 * paged list of knowledge items in listView. Categories come from KnowledgeCaterogyTask. Each
 * successful load is flattened by changeMole, handed to kAdpater and saved to shared preferences
 * under "know_ledge_cache". When the activity is created, any saved copy is shown at once while a
 * fresh load runs. loadData hides the categories, builds one ArgKnowledgeRequest from queryType,
 * queryName, cataId and the page number, and runs NewArgKnowledgeTask. Its listener merges pages
 * by id, toggles load-more and advances the page counter for the current queryType.
 */
package com.mellerex.njb.activity.newargicultural;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseFrament;
import com.mellerex.njb.adpter.ArgKnowledgeAdapter;
import com.mellerex.njb.adpter.KnowLedgeAdpater;
import com.mellerex.njb.model.ArgKnowledgeModel2;
import com.mellerex.njb.model.KnowLedgeCache;
import com.mellerex.njb.model.KnowMessageMole;
import com.mellerex.njb.model.KnowledgeCaterogyModel;
import com.mellerex.njb.model.KnowledgeCaterogyModel.CataTree;
import com.mellerex.njb.model.KnowledgeModel2;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.ArgKnowledgeRequest;
import com.mellerex.njb.model.requestmodel.BaseRequest;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.KnowledgeCaterogyTask;
import com.mellerex.njb.task.NewArgKnowledgeTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.XListView.XListView;
import com.mellerex.parser.JsonMapperUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：新农技知识列表
 */
public class KnowledgeFrag1 extends BaseFrament implements OnClickListener {

    /**
     * Filled only in onActivityCreated from the saved preference; the category listener saves
     * through a local variable of the same name, so this field is not updated after a fresh load.
     */
    private KnowLedgeCache cache;

    /**
     * Adapter for the category list; changeMole reads and may overwrite its leveId while
     * flattening.
     */
    private KnowLedgeAdpater kAdpater;
    /**
     * 加载Listview
     **/
    private ListView lv_konw;

    /**
     * Loaded lazily by getUserInfo and kept even when it fails Utils.isOK, so a stored model is
     * read from preferences at most once.
     */
    private UserInfoModel userInfo = null;
    /**
     * 当前activity
     **/
    private Activity mActivity = null;
    /**
     * 农技知识分类
     **/
    private KnowledgeCaterogyModel.CataTree[] knowledgeCata = null;
    /**
     * Replaced only when the parsed tree has exactly one root whose pId is "0"; otherwise the
     * previous list stays. setViewState also checks it.
     */
    private List<KnowledgeCaterogyModel.CataTree> knowledgeCataList = new ArrayList<CataTree>();
    /**
     * Sent with every knowledge request; setViewState resets it to "" on each back step.
     */
    public String cataId = "";
    private View nodataView = null;

    /**
     * 查询类型 1,查询全部，2,查询收藏.
     **/
    public int queryType = 1;
    /**
     * Holds every item received since the last refresh, including items later removed from
     * listData; listData is what the list shows.
     */
    public ArgKnowledgeModel2 knowledgeModel = new ArgKnowledgeModel2();

    public XListView listView = null;
    public ArgKnowledgeAdapter knowLedgeAdapter = null;
    /**
     * The same list object is given to knowLedgeAdapter, so the changes below become visible after
     * notifyDataSetChanged.
     */
    public List<KnowledgeModel2> listData = new ArrayList<KnowledgeModel2>();
    private NewArgKnowledgeTask requestTask = null;
    private ArgKnowledgeRequest request = null;
    public int pageNO = 0;

    /**
     * Separate next-page counters for queryType 1 and for collections; each is reset on refresh
     * and advanced only after a full page.
     */
    public int pageKnow = 0;
    public int pageCollection = 0;
    /**
     * 查询条件名称
     **/
    public String queryName = "";
    public KnowLedgeCallback knowCallback = null;
    /**
     * 当前操作类型，0，默认操作，1 下拉刷新 2上拉加载更多
     **/
    private int optType = 0;
    private int firstType = 0;//0 第一次 1 刷新 2 加载更多

    private List<KnowMessageMole> msgList = new ArrayList<KnowMessageMole>();
    boolean flag = false;
    /**
     * True while saved categories are on screen, which keeps the category load from reporting
     * progress.
     */
    private boolean hasCache = false;

    private OnTaskStatusListener<KnowledgeCaterogyModel> onTaskKnowCataStatusListener = new OnTaskStatusListener<KnowledgeCaterogyModel>() {

        @Override
        public void onPreExecute() {
            // With cached categories already shown, the progress indicator is not started.
            if (knowCallback != null && !hasCache) {
                knowCallback.progressStatus(1);
            }
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

        @Override
        public void onPostExecute(KnowledgeCaterogyModel result) {
            if (knowCallback != null)
                knowCallback.progressStatus(0);
            String msg = null;
            if (result != null && !TextUtils.isEmpty(result.responseDesc)) {
                msg = result.responseDesc;
            } else {
                // Fallback text used only in the failure toast below.
                msg = mActivity.getString(R.string.load_info_failed);
            }
            if (Utils.isOK(result)) {
                knowledgeCata = JsonMapperUtils.toObject(result.cataTree, KnowledgeCaterogyModel.CataTree[].class);
                // Example: a tree [root(pId "0", children [A, B])] gives knowledgeCataList = [A,
                // B], so the single root row is never shown.
                if (knowledgeCata != null && 1 == knowledgeCata.length && "0".equalsIgnoreCase(knowledgeCata[0].pId)) {
                    knowledgeCataList = knowledgeCata[0].children;
                }
                if (knowledgeCataList != null && knowledgeCataList.size() > 0) {
                    // changeMole appends to msgList, so it is cleared first and each successful
                    // category load holds the flattened tree once.
                    msgList.clear();
                    for (CataTree mole : knowledgeCataList) {
                        changeMole(mole);
                    }

                    // The adapter's old rows are dropped before the fresh flattened list is set,
                    // so saved and fresh rows do not mix.
                    kAdpater.cleanList();
                    kAdpater.setData(msgList);

                    KnowLedgeCache cache = new KnowLedgeCache();
                    cache.setCacheList(msgList);
                    StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("know_ledge_cache", cache);
                    // After one fresh load succeeds, later category loads show progress again.
                    hasCache = false;
                }
            } else {

                // On failure only a toast is shown and any cached categories stay on screen.
                if (mActivity != null) {
                    AlertUtils.showToast(mActivity, msg);
                }
            }
        }
    };

    /**
     * listItem点击事件
     **/
    private OnItemClickListener itemClickListener = new OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, final View arg1,
                                final int arg2, long arg3) {

            // Position 0 is skipped and each later position maps one lower, e.g. position 1 opens
            // listData[0].
            final int postion = arg2 - 1;
            if (postion >= 0) {
                setItemClickNetStatOnEvent();
                // 跳转知识点详情页面
                Bundle bundle = new Bundle();
                bundle.putSerializable("knowledge_detail",
                        listData.get(arg2 - 1));
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(mActivity, KnowLedgeDetailAct.class);
                // Request code 1000 is the one handled in onActivityResult.
                startActivityForResult(intent, 1000);
            }
        }
    };

    /**
     * 刷新、加载更多事件
     **/
    private XListView.IXListViewListener ixListener = new XListView.IXListViewListener() {

        @Override
        public void onRefresh() {

            // Only the counter of the active query type is reset; the other keeps its place.
            if (1 == queryType) {
                pageKnow = 0;
            } else {
                pageCollection = 0;
            }
            loadData(1, 0, 1);

        }

        @Override
        public void onLoadMore() {

            // Load-more asks for the page the counter now points to, which the result listener
            // advanced after the last full page.
            if (1 == queryType) {
                loadData(2, pageKnow, 1);
            } else {
                loadData(2, pageCollection, 1);
            }
        }
    };

    /**
     * 请求操作结果监听器
     **/
    private OnTaskStatusListener<ArgKnowledgeModel2> onTaskStatusListener = new OnTaskStatusListener<ArgKnowledgeModel2>() {
        @Override
        public void onPreExecute() {

        }

        @Override
        public void onProgressUpdate(Void... values) {

        }

        @Override
        public void onPostExecute(ArgKnowledgeModel2 result) {
            // Results arriving after the activity is gone or finishing are dropped.
            if (mActivity == null || mActivity.isFinishing()) {
                return;
            }
            String msg = null;
            if (result != null && !TextUtils.isEmpty(result.responseDesc)) {
                msg = result.responseDesc;
            } else {
                msg = getString(R.string.load_info_failed);
            }

            if (Utils.isOK(result)) {
                // Refresh rebuilds both lists from the new page alone.
                if (1 == optType) {
                    listData.clear();
                    knowledgeModel.getKnowledgeLists().clear();
                    addKnowledge(knowledgeModel.getKnowledgeLists(),
                            result.getKnowledgeLists());
                    listData.addAll(knowledgeModel.getKnowledgeLists());
                } else if (2 == optType) {
                    // For load-more, new items are merged into the accumulated model list and into
                    // listData; only the new page goes into listData, so an item removed from it
                    // (an unfavourited one) does not come back from the earlier pages.
                    addKnowledge(knowledgeModel.getKnowledgeLists(), result.getKnowledgeLists());
                    addKnowledge(listData, result.getKnowledgeLists());
                }

                if (result.getKnowledgeLists() != null &&
                        result.getKnowledgeLists().size() > 0) {

                    // Page size is 10 (set in onCreateView). Example: page 0 returns 10 items, so
                    // pageKnow becomes 1 and load-more requests page 1; if that returns 4,
                    // load-more is disabled and the counter stays 1.
                    if (10 > result.getKnowledgeLists().size()) { // 小于10条禁用加载更多
                        listView.setPullLoadEnable(false);

                    } else {
                        listView.setPullLoadEnable(true);
                        if (1 == queryType) {
                            pageKnow++; // 加载更多时，页码增加
                        } else {
                            pageCollection++;
                        }
                    }
                    if (firstType != 0 && mActivity != null) {
                        AlertUtils.showToast(mActivity, getString(R.string.load_finish));
                    }
                } else {
                    if (firstType != 0 && mActivity != null) {
                        AlertUtils.showToast(mActivity, getString(R.string.sorry_no_data));
                    }
                    listView.setPullLoadEnable(false);

                }
            } else {

                if (firstType != 0 && mActivity != null) {
                    AlertUtils.showToast(mActivity, msg);
                }
                listView.setPullLoadEnable(false);
            }

            // Showing listView here and then hiding lv_konw leaves exactly one of the list or
            // no-data view visible.
            changeNoDataViewStatus(listData.isEmpty()); // 无数据时展示
            lv_konw.setVisibility(View.GONE);
            knowLedgeAdapter.notifyDataSetChanged(); // 更新数据

            // Stops only the indicator that matches the pending operation; optType 0 started none.
            if (optType != 0) {
                if (1 == optType) {
                    listView.stopRefresh();
                } else if (2 == optType) {
                    listView.stopLoadMore();
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // One request object is reused for every loadData call from this view, with a fixed page
        // size of 10.
        View pView = inflater.inflate(R.layout.knowledge_frag, container, false);
        request = new ArgKnowledgeRequest();
        request.initBaseParams(mActivity);
        request.setPageSize(10);
        initView(pView);
        return pView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        cache = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("know_ledge_cache", KnowLedgeCache.class);

        // Categories are reloaded in both branches; the cache only decides whether saved rows
        // appear first and whether progress is reported.
        if (cache != null && cache.getCacheList().size() > 0) {
            kAdpater.cleanList();
            kAdpater.setData(cache.getCacheList());
            hasCache = true;
            loadKnowledgeCata();
        } else {
            loadKnowledgeCata();
        }
    }

    /**
     * Wires both lists. The knowledge list starts hidden with load-more off until a result with a
     * full page arrives.
     */
    private void initView(View view) {
        lv_konw = (ListView) view.findViewById(R.id.know_list);
        kAdpater = new KnowLedgeAdpater(this);
        lv_konw.setAdapter(kAdpater);

        nodataView = view.findViewById(R.id.id_nodataview);
        listView = (XListView) view.findViewById(R.id.id_listview);
        knowLedgeAdapter = new ArgKnowledgeAdapter(mActivity, listData);
        listView.setAdapter(knowLedgeAdapter);
        listView.setOnItemClickListener(itemClickListener);
        listView.setXListViewListener(ixListener);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        // This call makes listView visible; the next line hides it again, so both it and the
        // no-data view start hidden.
        changeNoDataViewStatus(false);
        listView.setVisibility(View.GONE);
        setListener();
    }

    private void setListener() {
        nodataView.setOnClickListener(this);
        lv_konw.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                setItemClickNetStatOnEvent();
                // The adapter handles the tapped row against the full flattened msgList, then a
                // leaf row also gets a hint toast.
                kAdpater.onClick(position, msgList, kAdpater);
                // Guards getItem against a position past the adapter's current row count.
                if (position < kAdpater.getCount()) {
                    KnowMessageMole kmodle = (KnowMessageMole) kAdpater
                            .getItem(position);
                    if (!kmodle.isHasChild()) {
                        AlertUtils
                                .showToast(mActivity, "该目录没有下一级数据，请点击右侧查看详情");

                    }
                }
            }
        });
    }

    private void loadKnowledgeCata() {
        // Without network the load is not queued or retried; only a toast is shown.
        if (!NetIOUtils.isNetworkAvailable(mActivity)) {
            AlertUtils.showToast(mActivity, getString(R.string.alert_dialog_net_fail));
        } else {
            BaseRequest baseRequest = new BaseRequest();
            baseRequest.initBaseParams(mActivity);
            // A local task is used here, so setViewState's cancel reaches only knowledge requests,
            // not this one.
            KnowledgeCaterogyTask requestTask = new KnowledgeCaterogyTask(mActivity);
            requestTask.setListener(onTaskKnowCataStatusListener);
            requestTask.execute(baseRequest.toString());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the no-data view retries as a refresh of page 0.
            case R.id.id_nodataview:
                changeNoDataViewStatus(false); // 无数据时展示
                listView.setShowHeaderView();
                loadData(1, 0, 1);
                break;

            default:
                break;
        }
    }

    /**
     * @return 返回值判断是否关闭当前页面
     */
    public boolean setViewState() {

        // Returns true only when no inner view was closed, i.e. the caller may leave the page.
        boolean willShunDownPage = true;

        // While the knowledge list is visible, the pending knowledge request is cancelled and the
        // category list comes back.
        if (listView != null && listView.getVisibility() == View.VISIBLE) {

            if (requestTask != null) {
                requestTask.cancel(true);
            }

            listView.setVisibility(View.GONE);
            lv_konw.setVisibility(View.VISIBLE);
            willShunDownPage = false;

        } else if (nodataView != null && nodataView.getVisibility() == View.VISIBLE &&
                knowledgeCataList != null && knowledgeCataList.size() > 0) {

            // An empty result with categories available also steps back to the categories instead
            // of leaving.
            nodataView.setVisibility(View.GONE);
            lv_konw.setVisibility(View.VISIBLE);
            willShunDownPage = false;
        }

        // Runs in every branch, so the next request has no category filter unless one is set
        // again.
        cataId = "";

        return willShunDownPage;
    }

    private void setItemClickNetStatOnEvent() {
        // Sends one analytics event per queryType; any value other than 1 or 2 sends none.
        if (queryType == 2) {
            NetStatUtil.onEvent("0760020903",
                    "\u70b9\u51fb\u519c\u6280\u77e5\u8bc6-\u6211\u7684\u6536\u85cf-\u9009\u62e9\u5355\u4e2a\u77e5\u8bc6",
                    null);
        } else if (queryType == 1) {
            NetStatUtil.onEvent("0760020911",
                    "\u70b9\u51fb\u519c\u6280\u77e5\u8bc6-\u63a8\u8350\u77e5\u8bc6-\u9009\u62e9\u5355\u4e2a\u77e5\u8bc6",
                    null);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1000:
                // Only a RESULT_OK return carrying a model changes anything.
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null && data.getExtras() != null) {
                        KnowledgeModel2 model = (KnowledgeModel2) data.getExtras().getSerializable("knowledge_detail");
                        if (model != null) {
                            // In the full list only the favourite flag is copied; in the
                            // collection list the returned item is removed.
                            if (1 == queryType) { // 全部
                                changeStatusKnowledge(model);
                            } else { // 收藏
                                removeKnowledgeModel(model.getId());
                            }

                            if (knowCallback != null) {
                                // Passes queryType and the model to the owner, so it can sync
                                // another list through addKnowledge or changeStatusKnowledge.
                                knowCallback.optRefreshData(queryType, model);
                            }
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 第一次加载
     */
    public void reload() {
        if (1 == queryType) {
            pageKnow = 0;
        } else {
            pageCollection = 0;
        }
        // The first load passes first = 0 to the task, unlike refresh, load-more and search, which
        // pass 1.
        loadData(1, 0, 0);
    }


    /**
     * 加载 数据
     *
     * @param opt    1,下拉刷新 2 加载更多
     * @param pageNo 页码
     * @param first  0 第一次  1 刷新 2 加载更多
     */
    public void loadData(int opt, int pageNo, int first) {
        // Stored before the network check, so the result listener knows whether to stop refresh or
        // load-more.
        optType = opt;
        if (!NetIOUtils.isNetworkAvailable(mActivity)) {
            AlertUtils.showToast(mActivity, getString(R.string.alert_dialog_net_fail));
            // Both indicators are stopped so a pull gesture does not stay spinning while offline.
            listView.stopLoadMore();
            listView.stopRefresh();
            listView.setPullLoadEnable(false);
        } else {
            listView.setVisibility(View.VISIBLE);
            lv_konw.setVisibility(View.GONE);
            // Only opt 0 forces page 0; refresh and load-more send the page number they were
            // given.
            switch (opt) {
                case 1:
                    break;
                case 2:
                    break;
                case 0:
                    pageNo = 0;
                    break;
            }
            request.setQueryType(queryType); // 查询类型
            request.setPageNo(pageNo);
            request.setQueryName(queryName);
            // getUserInfo returns null when no valid user is stored; the request then goes
            // without a user id.
            if (getUserInfo() != null) {
                // getUserInfo is called twice, but the second call reuses the model cached by the
                // first.
                request.setUserId(getUserInfo().getUserId());
            }
            request.setWithContent("no");
            request.setCataId(cataId);
            // Kept in a field so setViewState can cancel it when the user steps back.
            requestTask = new NewArgKnowledgeTask(mActivity);
            requestTask.setOpt(opt, first);
            requestTask.setListener(onTaskStatusListener);
            requestTask.execute(request.toString());
        }
    }

    /**
     * 合并新数据，去除重复项
     *
     * @param listP
     * @param listC
     */
    public void addKnowledge(List<KnowledgeModel2> listP,
                             List<KnowledgeModel2> listC) {
        // Each new item removes the first existing item with the same id, then all new items are
        // appended in server order. Example: listP [a, b, c] and listC [b, d] give [a, c, b, d].
        if (listC != null && listC.size() > 0) {
            if (listP == null) {
                listP = new ArrayList<KnowledgeModel2>();
            }
            if (listP.size() <= 0) {
                listP.addAll(listC);
            } else {
                final int sizeC = listC.size();
                for (int indexC = 0; indexC < sizeC; indexC++) {
                    // Size is re-read for each new item because earlier removals shrink listP.
                    final int size = listP.size();
                    for (int index = 0; index < size; index++) {
                        if (listP.get(index).getId().equals(listC.get(indexC).getId())) {
                            listP.remove(index);
                            break;
                        }
                    }
                }
                listP.addAll(listC);
            }
        }
    }

    /**
     * 得到用户信息
     *
     * @return
     */
    public UserInfoModel getUserInfo() {
        // A null result means no stored user or one that fails Utils.isOK.
        if (userInfo == null) {
            userInfo = StorageFactory.getInstance()
                    .getSharedPreference(mActivity)
                    .getDao("userinfo", UserInfoModel.class);
        }
        return userInfo != null && Utils.isOK(userInfo) ? userInfo : null;
    }

    /**
     * 改变无数据视图的状态
     *
     * @param flag
     */
    public void changeNoDataViewStatus(boolean flag) {
        // Always shows exactly one of the no-data view and the knowledge list.
        if (!flag) {
            nodataView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            nodataView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    /**
     * 更新列表中对应知识的收藏状态
     *
     * @param model
     */
    public void changeStatusKnowledge(KnowledgeModel2 model) {
        // Only the first item with a matching id is updated, and only its favourite flag.
        List<KnowledgeModel2> list = listData;
        final int size = list.size();
        for (int index = 0; index < size; index++) {
            if (model.getId().equals(list.get(index).getId())) {
                list.get(index).setIsFavorite(model.getIsFavorite());
                break;
            }
        }
        knowLedgeAdapter.notifyDataSetChanged(); // 更新数据
    }

    /**
     * 收藏页面:将全部list中的数据更新到收藏list中
     *
     * @param model
     */
    public void addKnowledge(KnowledgeModel2 model) { // 是否已经存在
        // An item already in the list is marked favourite "1" in place; an unknown one is inserted
        // at the top.
        boolean flag = false;
        if (model != null) {
            final int size = listData.size();
            for (int index = 0; index < size; index++) {
                if (model.getId()
                        .equals(listData.get(index).getId())) {
                    listData.get(index).setIsFavorite("1");
                    flag = true;
                    break;
                }
            }
        }
        if (!flag) {
            listData.add(0, model);
        }
        knowLedgeAdapter.notifyDataSetChanged(); // 更新数据
        changeNoDataViewStatus(listData.isEmpty()); // 无数据时展示
    }

    /**
     * 更新收藏list数据,去除当前数据
     *
     * @param id
     */
    public void removeKnowledgeModel(String id) {
        List<KnowledgeModel2> list = listData;
        if (list != null && list.size() > 0) {
            final int size = list.size();
            // Walking backward keeps indices of items not yet visited valid after a removal, so
            // every match is removed.
            for (int index = (size - 1); index >= 0; index--) {
                if (id.equals(list.get(index).getId())) {
                    list.remove(index);
                }
            }
        }
        knowLedgeAdapter.notifyDataSetChanged(); // 更新数据
        if (listData == null) {
            listData = new ArrayList<KnowledgeModel2>();
        }
        changeNoDataViewStatus(listData.isEmpty()); // 无数据时展示
    }

    /**
     * 搜索关键词
     *
     * @param text
     */
    public void setSearchText(String text) {
        // Empty input is stored as "" and the next request searches with an empty name.
        queryName = StringUtils.isEmpty(text) ? "" : text;
    }

    /**
     * 搜索数据
     *
     * @param text
     */
    public void searchData(String text) {
        // A new search restarts the current query type from page 0, with load-more off until a
        // full page arrives.
        setSearchText(text);
        if (1 == queryType) {
            pageKnow = 0;
        } else {
            pageCollection = 0;
        }
        listView.setPullLoadEnable(false);
        listView.setShowHeaderView();
        // The adapter is emptied first so the old results disappear while the search request runs.
        knowLedgeAdapter.clearData();
        loadData(1, 0, 1);
    }

    /**
     * The callback receives progress of category loads and favourite changes from the detail
     * screen.
     */
    public void setKnowLedgeCallback(KnowLedgeCallback callback) {
        knowCallback = callback;
    }

    /**
     * 更新收藏按钮状态
     */
    public interface KnowLedgeCallback {
        /**
         * 收藏状态更新
         *
         * @param type  1 全部 2 收藏
         * @param model
         */
        public void optRefreshData(int type, KnowledgeModel2 model);

        /**
         * 加载进度状态
         *
         * @param type 0 结束 1 开始
         */
        public void progressStatus(int type);
    }

    /**
     * 处理分类的数据结构，创建新的list显示
     *
     * @param cataTree 分类树
     */
    public void changeMole(CataTree cataTree) {
        // Depth-first pre-order flattening into msgList. Example: A with children B and C adds A
        // (hasChild true), then B, then C. A node with empty text is skipped together with its
        // whole subtree.
        if (cataTree != null) {
            // While the adapter's leveId is 1, it is replaced by the pId of the first node
            // visited.
            if (1 == kAdpater.leveId) {
                kAdpater.leveId = Integer.valueOf(cataTree.pId);
            }

            if (!TextUtils.isEmpty(cataTree.text)) {
                boolean hasParent = true;
                // A pId of -1 marks the row as having no parent.
                if (Integer.valueOf(cataTree.pId).intValue() == -1) {
                    hasParent = false;
                }
                boolean haschild = true;
                if (cataTree.children != null && cataTree.children.size() > 0) {
                    haschild = true;
                } else {
                    haschild = false;
                }
                // Every row is created with hasNextLedge true and the expanded flag false.
                boolean hasNextLedge = true;
                KnowMessageMole mole = new KnowMessageMole(
                        cataTree.pId, cataTree.id, cataTree.text, false,
                        hasParent, haschild, hasNextLedge, cataTree.catalogLevel);
                msgList.add(mole);

                if (cataTree.children != null && cataTree.children.size() > 0) {
                    final int size = cataTree.children.size();
                    for (int i = 0; i < size; i++) {
                        CataTree cTree = cataTree.children.get(i);
                        changeMole(cTree);
                    }
                }
            }
        }
    }
}

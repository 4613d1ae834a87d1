/*
 * Shows a pull-to-refresh list of knowledge items, filled first from a copy cached in shared
 * preferences and then from the network, ten items per page. onActivityCreated builds the adapter,
 * shows the cache and calls loadData. loadData records the request kind in optType and starts
 * NewArgKnowledgeTask2. onTaskStatusListener then replaces or appends rows, saves the first page
 * back to the cache and turns load-more on or off. queryType chooses whether pageKnow or
 * pageCollection holds the next page number. Detail screens and outside callers keep the rows in
 * step through onActivityResult and the add/remove/change methods.
 */
package com.mellerex.njb.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.newargicultural.AllKnowledgeAct;
import com.mellerex.njb.activity.newargicultural.KnowLedgeDetailAct;
import com.mellerex.njb.adpter.ArgKnowledgeAdapter;
import com.mellerex.njb.model.ArgKnowledgeModel2;
import com.mellerex.njb.model.KnowledgeModel2;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.ArgKnowledgeRequest2;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.NewArgKnowledgeTask2;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.XListView.XListView;

import java.util.ArrayList;
import java.util.List;

public class MineArgKnowledgeFrag extends BaseFrament implements View.OnClickListener{
    private UserInfoModel userInfo = null;
    private Activity mActivity = null;
    public ArgKnowledgeModel2 knowledgeModel = null;
    public XListView listView = null;
    private LinearLayout nodataView = null;
    private Button bt_qukankan = null;
    public ArgKnowledgeAdapter knowLedgeAdapter = null;
    /**
     * Given to the adapter and indexed by onItemClick, so its order must match the order of the
     * rows on screen.
     */
    public List<KnowledgeModel2> listData = new ArrayList<KnowledgeModel2>();
    public int pageNO = 0;
    /**
     * Next page number for load-more when queryType is 1. Refresh, reload and search reset it to
     * 0, and each response with a full page of 10 items adds one to it.
     */
    public int pageKnow = 0;
    /**
     * Same counter as pageKnow, used when queryType is anything other than 1.
     */
    public int pageCollection = 0;
    public String queryName = "";
    /**
     * Request kind set by loadData before the task runs, so onPostExecute can read it: 1 replaces
     * the list and stops the refresh spinner, 2 appends and stops the load-more spinner.
     */
    private int optType = 0;
    /**
     * This flag and isRefresh mark loads started by a pull gesture, so onPreExecute shows no
     * progress dialog for them. Both are cleared at the end of onPostExecute.
     */
    private boolean isLoadMore ;
    private boolean isRefresh;
    private int firstType = 0;
    /**
     * Defaults to 2, which picks the pageCollection counter and the "collection" click event.
     */
    public int queryType = 2;
    private ArgKnowledgeRequest2 argKnowledgeReq2;
    private View pView;
    private ArgKnowledgeCallback konwledgecallback;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        pView = inflater.inflate(R.layout.argknowledgefrag_act, container, false);
        argKnowledgeReq2 = new ArgKnowledgeRequest2();
        argKnowledgeReq2.initBaseParams(mActivity);
        argKnowledgeReq2.setPageSize(10);
        initView(pView);
        return pView;
    }
    private void initView(View view) {
        listView = (XListView) view.findViewById(R.id.id_listview);
        nodataView = (LinearLayout) view.findViewById(R.id.id_nodataview);
        bt_qukankan = (Button) view.findViewById(R.id.bt_qukankan);
        listView.setOnItemClickListener(itemClickListener);
        listView.setXListViewListener(ixListener);
        // Load-more stays off until a response brings a full page.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        changeNoDataViewStatus(false);
        setListener();
    }

    private void setListener(){
        bt_qukankan.setOnClickListener(this);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        argKnowledgeReq2 = new ArgKnowledgeRequest2();
        argKnowledgeReq2.initBaseParams(mActivity);
        argKnowledgeReq2.setPageSize(10);
        knowledgeModel = new ArgKnowledgeModel2();
        knowLedgeAdapter = new ArgKnowledgeAdapter(mActivity,listData);
        listView.setAdapter(knowLedgeAdapter);
        listView.setPullLoadEnable(false);
        // The XListView header row sits at position 0, which is why onItemClick subtracts one from
        // the position.
        listView.setShowHeaderView();
        // This local shadows the field: the field stays the new empty model that network results
        // fill, while the cached copy is only used to show something before the first response
        // arrives.
        ArgKnowledgeModel2 knowledgeModel = StorageFactory.getInstance()
                .getSharedPreference(mActivity).getDao("collection_ledge_cache", ArgKnowledgeModel2.class);
        if (knowledgeModel != null && knowledgeModel.getKnowledgeLists() != null && knowledgeModel.getKnowledgeLists().size() > 0) {
            listData.clear();
            knowLedgeAdapter.addAll(knowledgeModel.getKnowledgeLists());
        }
        // Called with opt 1, so the cached rows shown above are cleared and replaced when the
        // response arrives.
        loadData(1, 0, 0);//从网络获取第一页数据
    }





    private void setItemClickNetStatOnEvent(){
        // Only queryType 1 and 2 log a click event. Any other value opens the detail screen
        // without logging.
        if (queryType == 2) {
            NetStatUtil.onEvent("0760020932","点击供求信息-供求收藏",null);
        }else if (queryType == 1) {
            NetStatUtil.onEvent("0760020907","点击农技知识-农技知识收藏",null);
        }
    }

    //列表条目点击事件
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View view, int position,
                                long id) {
            // Position 0 is the header row, so it is ignored. For example, position 3 maps to
            // listData index 2.
            if (position-1 >=0) {
                setItemClickNetStatOnEvent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("knowledge_detail", listData.get(position-1));
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(getActivity(), KnowLedgeDetailAct.class);
                // Request code 1000 is the only one onActivityResult reacts to.
                startActivityForResult(intent, 1000);
            }
        }
    };
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode==1000
                && data!=null && data.getExtras()!=null) {
            KnowledgeModel2 model = (KnowledgeModel2) data.getExtras().getSerializable("knowledge_detail");
            if (model != null) {
                // Finds the row with the returned item's id and copies its praise, tread and
                // favorite values.
                for (int i = 0; i < listData.size(); i++) {
                    if(model.getId().equals(listData.get(i).getId())){
                        if (model.getPraise() != listData.get(i).getPraise() || model.getTread() != listData.get(i).getTread() || model.getIsFavorite() != listData.get(i).getIsFavorite()) {
                            listData.get(i).setPraise(model.getPraise());
                            listData.get(i).setTread(model.getTread());
                            listData.get(i).setIsFavorite(model.getIsFavorite());
                        } else {
                            // When nothing changed, this returns from the whole method, so later
                            // rows are not checked and no reload happens.
                            return;
                        }
                        if (1 == queryType) {
                            pageKnow=0;
                        } else {
                            pageCollection=0;
                        }
                        // Any change reloads the first page (opt 1) so the list matches the server
                        // again.
                        loadData(1, 0, 1);
                    }
                }
            }
        }

    }
    //改变农技知识收藏状态
    public void changeStatusKnowledge(KnowledgeModel2 model){
        List<KnowledgeModel2> newList = this.listData;
        // Only the first row with a matching id is updated. When no row matches, the list is still
        // redrawn unchanged.
        for (int i = 0,len=newList.size();i<len;i++) {
            KnowledgeModel2 km = this.listData.get(i);
            if (model.getId().equals(km.getId())) {
                km.setIsFavorite(model.getIsFavorite());
                break;
            }
        }
        knowLedgeAdapter.notifyDataSetChanged();
    }

    public void addKnowledge(KnowledgeModel2 model){
        boolean fa = false;
        if (model != null) {
            for(int i = 0,len = listData.size();i<len;i++){
                // An item already in the list only gets its favorite flag set to "1". It is not
                // moved or replaced.
                if (model.getId().equals(listData.get(i).getId())) {
                    listData.get(i).setIsFavorite("1");
                    fa = true;
                    break;
                }
            }
        }
        if (!fa) { //不存在，插到第一个位置
            // A new item goes to the top of the list, ahead of everything loaded from the network.
            listData.add(0, model);
        }
        knowLedgeAdapter.notifyDataSetChanged();
        changeNoDataViewStatus(listData.isEmpty());
    }

    //从列表中移除指定id的农技知识
    public void removeKnowledgeModel(String id){
        List<KnowledgeModel2> newList = this.listData;
        if (newList != null && newList.size() > 0) {
            // Walks backwards so that removing an entry does not shift the indexes still to be
            // visited. Every entry with the id is removed, not just the first.
            for (int i = newList.size() - 1; i >= 0; i--) {
                if (id.equals(newList.get(i).getId())) {
                    newList.remove(i);
                }
            }
        }
        knowLedgeAdapter.notifyDataSetChanged();
        if (listData == null) {
            listData = new ArrayList<KnowledgeModel2>();
        }
        changeNoDataViewStatus(listData.isEmpty());
    }

    //重新加载
    public void reload(){
        if (1 == queryType) {
            pageKnow =0;
        } else {
            pageCollection=0;
        }
        // A full first-page load (opt 1), the same one a pull-to-refresh starts.
        loadData(1,0,0);
    }

    /**
     * 从网络加载数据
     */
    private void loadData(int opt,int pNO,int fType) {
        optType = opt;
        // When offline, no request is sent. Both spinners are stopped here because onPostExecute
        // will never run for this call. optType has already been overwritten.
        if (!NetIOUtils.isNetworkAvailable(mActivity)) {
            AlertUtils.showToast(mActivity, getString(R.string.alert_dialog_net_fail));
            listView.stopLoadMore();
            listView.stopRefresh();
            listView.setPullLoadEnable(false);
            return;
        }
        switch (opt) {
            // opt 0 forces page 0 whatever pNO says. For example, loadData(0, 3, 0) still asks for
            // page 0.
            case 0:
                pNO = 0;
                break;
            default:
                break;
        }
        //获取农技知识列表
        argKnowledgeReq2 = new ArgKnowledgeRequest2();
        argKnowledgeReq2.initBaseParams(mActivity);
        argKnowledgeReq2.setType(1);
        argKnowledgeReq2.setKeyword(queryName);
        argKnowledgeReq2.setPageNo(pNO);//分页
        argKnowledgeReq2.setPageSize(10);//分页
        NewArgKnowledgeTask2 mNewArgKnowledgeTask2 = new NewArgKnowledgeTask2(mActivity);
        mNewArgKnowledgeTask2.setListener(onTaskStatusListener);
        // The result comes back to onTaskStatusListener, which updates the list.
        mNewArgKnowledgeTask2.execute(argKnowledgeReq2.toString());
    }

    private XListView.IXListViewListener ixListener = new XListView.IXListViewListener() {

        @Override
        public void onRefresh() {
            isRefresh =true;
            // Only the counter for the current queryType is reset, and page 0 is then requested
            // with opt 1.
            if (1 == queryType) {
                pageKnow =0;
            } else {
                pageCollection=0;
            }
            loadData(1, 0, 1);
        }

        @Override
        public void onLoadMore() {
            isLoadMore=true;
            if (1 == queryType) {
                // The counter is sent as the page number and is only advanced once a full page
                // comes back. So a failed or short load-more leaves it unchanged, and a retry asks
                // for the same page.
                loadData(2, pageKnow, 1);
            } else {
                loadData(2, pageCollection,1);
            }
        }
    };
    private OnTaskStatusListener<ArgKnowledgeModel2> onTaskStatusListener = new OnTaskStatusListener<ArgKnowledgeModel2>() {

        @Override
        public void onPreExecute() {
            if (!isRefresh&&!(isLoadMore)) {
                showProgressDialog("", "");
            }
        }
        @Override
        public void onProgressUpdate(Void... values) {
        }
        @Override
        public void onPostExecute(ArgKnowledgeModel2 result) {
            dismissProgressDialog();
            // Skips every UI update once the host activity is gone or finishing.
            if (null != mActivity && !mActivity.isFinishing()) {
                String errInfo;
                // Uses the server's responseDesc when there is one, and a generic failure string
                // otherwise.
                if (result != null && !StringUtils.isEmpty(result.responseDesc)) {
                    errInfo = result.responseDesc;
                } else {
                    errInfo = getString(R.string.load_info_failed);
                }
                if (Utils.isOK(result)) {
                    // On a replace, both lists are emptied first, so the merge just copies the
                    // result. The fresh page is saved as the new cache before the adapter gets it.
                    if (1 == optType) {
                        listData.clear();
                        knowledgeModel.getKnowledgeLists().clear();
                        addKnowledge(knowledgeModel.getKnowledgeLists(), result.getKnowledgeLists());
                        StorageFactory.getInstance().getSharedPreference(mActivity)
                                .saveDao("collection_ledge_cache", knowledgeModel);
                        knowLedgeAdapter.addAll(knowledgeModel.getKnowledgeLists());
                    } else if (2 == optType) {//加载更多
                        // On an append, the new page is merged into the model list, and the model
                        // list is then merged into listData. For example, listData [A,B], model
                        // [A,B] and result [C] give model [A,B,C]. Then A and B are removed from
                        // listData and the model is appended, giving [A,B,C].
                        addKnowledge(knowledgeModel.getKnowledgeLists(), result.getKnowledgeLists());
                        addKnowledge(listData, knowledgeModel.getKnowledgeLists());
                    }

                    if (result.getKnowledgeLists()!=null&&result.getKnowledgeLists().size()>0) {
                        // A short page means there are no more pages. For example, 7 items turns
                        // load-more off and keeps the counter, while 10 items turns it on and
                        // moves pageCollection from 0 to 1.
                        if (10 > result.getKnowledgeLists().size()) {
                            listView.setPullLoadEnable(false);
                        } else {
                            listView.setPullLoadEnable(true);
                            if (1 == queryType) {
                                pageKnow ++;
                            } else {
                                pageCollection++;
                            }
                        }
                        if (firstType != 0) {
                            AlertUtils.showToast(getActivity(), getString(R.string.load_finish));
                        }
                    } else {
                        if (firstType != 0) {
                            AlertUtils.showToast(getActivity(), getString(R.string.sorry_no_data));
                        }
                        listView.setPullLoadEnable(false);
                    }

                } else {
                    // A failure while offline falls back to the cached list. A failure while
                    // online leaves the current rows as they are.
                    if (!NetIOUtils.isNetworkAvailable(mActivity)) {
                        ArgKnowledgeModel2 knowledgeModel = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("collection_ledge_cache", ArgKnowledgeModel2.class);
                        if (knowledgeModel != null) {
                            listData.clear();
                            knowLedgeAdapter.addAll(knowledgeModel.getKnowledgeLists());
                            listView.setPullLoadEnable(false);
                            AlertUtils.showToast(getActivity(), errInfo);
                        }
                    } else {
                        if (firstType!=0) {
                            AlertUtils.showToast(getActivity(), errInfo);
                        }
                    }
                    // Any failed response turns load-more off until a later successful full page
                    // turns it on again.
                    listView.setPullLoadEnable(false);
                }

                changeNoDataViewStatus(listData.isEmpty());
                knowLedgeAdapter.notifyDataSetChanged();
                if (konwledgecallback!=null){
                    // The registered callback gets status 0 after every response handled here,
                    // whether it succeeded or failed.
                    konwledgecallback.progressStatus(0);
                }
                // Stops only the spinner that matches the request kind. opt 0 stops neither.
                if (0 != optType) {
                    if (1 == optType) {
                        listView.stopRefresh();
                    } else if (2 == optType){
                        listView.stopLoadMore();
                    }
                }
                isLoadMore = false;
                isRefresh = false;
            }
        }
    };

    //添加农技知识到自己的农技知识列表里
    public void addKnowledge(List<KnowledgeModel2> listP,List<KnowledgeModel2> listC){
        if (listC!=null&&listC.size()>0) {
            if (listP == null) {
                listP = new ArrayList<KnowledgeModel2>();
            }
            if (listP.size()<=0) {
                listP.addAll(listC);
            } else {
                //先删除重复的
                for(int j =0,length =listC.size();j<length;j++){
                    KnowledgeModel2 modelC = listC.get(j);
                    for(int i = 0,len = listP.size();i<len;i++){
                        KnowledgeModel2 model = listP.get(i);
                        if (model.getId().equals(modelC.getId())) {
                            listP.remove(i);
                            // Breaking right after the remove keeps the captured len from running
                            // past the list that just shrank.
                            break;
                        }
                    }
                }
                //合并
                listP.addAll(listC);
            }
        }
    }

    /**
     * 获取用户登录信息
     */
    public UserInfoModel getUserInfo() {
        // Read from storage only while the field is null. A stored value that fails Utils.isOK
        // stays in the field and makes every call return null without reading storage again.
        if (userInfo == null) {
            userInfo = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("userinfo",
                    UserInfoModel.class);
        }
        if (userInfo != null && (Utils.isOK(userInfo))) {
            return userInfo;
        } else {
            return null;
        }
    }

    /**
     * true shows the empty view and hides the list. false does the reverse.
     */
    public void changeNoDataViewStatus(boolean flag){
        if (!flag) {
            nodataView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            nodataView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    //设置搜索内容
    public void setSearchText(String nameStr){
        // Null or empty input becomes "", so loadData never sends a null keyword.
        queryName = StringUtils.isEmpty(nameStr)?"":nameStr;
    }

    //根据关键字查询
    public void searchData(String nameStr){
        // Stores the keyword, resets the current counter and reloads from page 0 with opt 1. The
        // existing rows are replaced, not filtered on the device.
        setSearchText(nameStr);
        if (1 == queryType) {
            pageKnow =0;
        } else {
            pageCollection=0;
        }
        loadData(1,0,1);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case  R.id.bt_qukankan:
                    Intent intent = new Intent();
                    intent.setClass(mActivity,AllKnowledgeAct.class);
                    startActivity(intent);
                    // Finishes the host activity after opening the full knowledge list, so
                    // pressing back does not return here.
                    mActivity.finish();
                break;
        }
    }



    public interface ArgKnowledgeCallback{
        /**
         * Called from onPostExecute with 0 once each response has been handled.
         */
        void progressStatus(int status);
        void optRefreshData(KnowledgeModel2 model2);
    }

    /**
     * May be null, because onPostExecute checks for null before calling it.
     */
    public void setArgKnowledgeCallback(ArgKnowledgeCallback callback){
        this.konwledgecallback = callback;
    }

}

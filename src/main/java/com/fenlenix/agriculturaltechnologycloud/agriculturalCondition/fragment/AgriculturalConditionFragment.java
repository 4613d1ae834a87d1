/*
 * Shows a paged list of farm-condition posts loaded from ATFenlenixApi, filtered by province and
 * category through one shared popup. initWidget finds the views and sets the listeners. initData
 * then builds the province, category and sort option lists and loads page 1. Every load goes
 * through data(), which reads the shared fields pageNo, address, typeid and accountid, and then
 * either replaces or extends beanList depending on pulldown. The swipe layout reloads page 1, a
 * pull-up on the list loads the next page, and a matching result from the posting screen reloads
 * page 1; the role field tells the popup's click handler which option list is showing.
 */
package com.fenlenix.agriculturaltechnologycloud.agriculturalCondition.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.agriculturaltechnologycloud.R;
import com.fenlenix.agriculturaltechnologycloud.address.AddressDao;
import com.fenlenix.agriculturaltechnologycloud.address.CityInfoBean;
import com.fenlenix.agriculturaltechnologycloud.agriculturalCondition.activity.SendFarmMessage_Activity;
import com.fenlenix.agriculturaltechnologycloud.agriculturalCondition.adapter.NewMyFarmMessageAdapter;
import com.fenlenix.agriculturaltechnologycloud.agriculturalCondition.bean.NewNongQingBean;
import com.fenlenix.agriculturaltechnologycloud.log.adapter.ChoiceTypeAdapter;
import com.fenlenix.agriculturaltechnologycloud.main.BaseFragment;
import com.fenlenix.agriculturaltechnologycloud.main.MainContentActivity;
import com.fenlenix.agriculturaltechnologycloud.main.net.ATFenlenixApi;
import com.fenlenix.agriculturaltechnologycloud.utils.JsonUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.SPUtil;
import com.fenlenix.agriculturaltechnologycloud.view.ATTitleBar;
import com.fenlenix.agriculturaltechnologycloud.view.VpSwipeRefreshLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AgriculturalConditionFragment extends BaseFragment {
    private static final String TAG= AgriculturalConditionFragment.class.getSimpleName();
    /**
     * Request code for SendFarmMessage_Activity; onActivityResult reloads only when this code
     * comes back together with STATUE.
     */
    public static final int UPDATE=111;
    public static final int STATUE=3;
    /**
     * Screen height in pixels, captured once in initWidget; the province popup is capped at half
     * of it.
     */
    private int height;
    private ArrayList<String> provincelist;
    private List<String> listtypes;
    /**
     * Rows shown by the adapter; the list click handler indexes into it, so it must stay in step
     * with what the adapter displays.
     */
    private List<NewNongQingBean.ResultBean> beanList = new ArrayList<>();
    private ArrayList<String> shaixuanlist;
    private PopupWindow popupWindow;
    private RelativeLayout mUpdateFragmentAgriculturalCondition;
    private Context mContext;
    /**
     * An empty address means the nationwide filter; an empty typeid means every category.
     */
    private String address = "";
    private String typeid="";
    /**
     * Which option list the popup shows: 1 for provinces, 2 for categories, 3 for sort order. It
     * is set when a filter button opens the popup and read when a row is picked.
     */
    private int role;
    private TextView type,location;
    private LinearLayout searchlocation,searchtype,select,shaixuan;
    private ChoiceTypeAdapter choiceadapter;
    private ListView typelist;
    /**
     * Category labels for the type popup; the click handler maps them to typeid by text, not by
     * position.
     */
    private String types[]={"全部","病虫草害","苗情","自然灾害","墒情","疫情","其他"};
    private EditText search;
    private PullToRefreshListView lv;
    private NewMyFarmMessageAdapter adapter;
    /**
     * One-based page number sent to the server; it is incremented before a pull-up load and
     * decremented again when that load fails or comes back empty.
     */
    private int pageNo =1;
    private ATTitleBar title;
    LinearLayout nodata;
    @BindView(R.id.refresh_fragment_course_primary)
    VpSwipeRefreshLayout refreshFragmentCoursePrimary;

    private boolean isMine;
    /**
     * An empty accountid requests everyone's posts; in "mine" mode it holds the stored accountId.
     */
    private String accountid;
    /**
     * When true, the next non-empty response replaces beanList instead of appending to it.
     */
    private boolean pulldown;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_agricultural_condition;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mContext=getContext();
        pageNo = 1;
        // Looked up directly here, so this field is set without relying on the binding class.
        refreshFragmentCoursePrimary = (VpSwipeRefreshLayout) root.findViewById(R.id.refresh_fragment_course_primary);
        mUpdateFragmentAgriculturalCondition = (RelativeLayout)root.findViewById(R.id.update_fragment_agricultural_condition);
        shaixuan = (LinearLayout) root.findViewById(R.id.lin_expert_screen);
        select= (LinearLayout) root.findViewById(R.id.select);
        lv= (PullToRefreshListView) root.findViewById(R.id.my_message_lv);
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        title= (ATTitleBar) root.findViewById(R.id.sendmessage_title);
        nodata= (LinearLayout) root.findViewById(R.id.ll_empty_fragment_course_primary);
        type= (TextView) root.findViewById(R.id.type);
        searchtype= (LinearLayout) root.findViewById(R.id.search_type);
        location= (TextView) root.findViewById(R.id.location);
        searchlocation= (LinearLayout) root.findViewById(R.id.searchlocation);
        search= (EditText) root.findViewById(R.id.search);
        // With no arguments, isMine stays false and the fragment lists all posts.
        Bundle bundle = getArguments();
        if(bundle!=null) {
            isMine= bundle.getBoolean("isMine", false);
        }
        if (isMine) {
            // "Mine" mode filters by the stored account and hides the filter bar.
            accountid=SPUtil.getString(mContext,"accountId","");
            title.setTitle("我的农情");
            select.setVisibility(View.GONE);
        }else{
            accountid="";
        }
        mUpdateFragmentAgriculturalCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SendFarmMessage_Activity.class);
                intent.putExtra("state","update");
                // The posting screen's result arrives in onActivityResult under request code
                // UPDATE.
                startActivityForResult(intent,UPDATE);
            }
        });
        // Not focusable, so the search box cannot take typed input here.
        search.setFocusable(false);
        refreshFragmentCoursePrimary.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe-down always restarts at page 1 and replaces the existing rows.
                pulldown=true;
                nodata.setVisibility(View.GONE);
                pageNo=1;
                data();
            }
        });
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // 仅当第一个item可见时才允许下拉刷新
                if (firstVisibleItem == 0){
                    refreshFragmentCoursePrimary.setEnabled(true);
                }else {
                    refreshFragmentCoursePrimary.setEnabled(false);
                }
            }
        });
        // Read once; the province popup later uses height / 2.
        height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        creatPop();
        initEvent();
        search.setHint("请输入要搜索的农情");
    }



    /**
     * Builds the single PopupWindow reused for all three option lists; its item click dispatches
     * on role, which the opening button has already set.
     */
    private void creatPop() {
        View coursePhasePopup = LayoutInflater.from(getActivity()).inflate(R.layout.pop_expert_library_major, null, false);
        popupWindow = new PopupWindow(coursePhasePopup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        typelist = (ListView) coursePhasePopup.findViewById(R.id.lv_pop_expert_library_major);
        choiceadapter = new ChoiceTypeAdapter(getContext());
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.white)); // 设置背景为白色
        typelist.setAdapter(choiceadapter);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        typelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Every pick clears the current rows and reloads from page 1.
                beanList.clear();
                // Because beanList is emptied here, the next page-1 response fills an empty list
                // whatever pulldown holds.
                if (adapter != null) {
                    adapter.setData(beanList);
                }
                pageNo = 1;
                // Index 0 of provincelist is the nationwide entry added in initData; it maps to an
                // empty address, and any other row sends its province name as the filter.
                if(role==1) {
                    if (provincelist.get(i).equals("全国")) {
                        address = "";
                        location.setText("全国");
                    } else {
                        address = provincelist.get(i);
                        location.setText(address);
                    }
                    data();
                    popupWindow.dismiss();
                }else if(role==2){
                    // Picking a category label sets typeid, so choosing the fifth label gives
                    // typeid "5". The first label clears typeid and resets the caption.
                    if(listtypes.get(i).equals("病虫草害")){
                        typeid="1";
                    }else if(listtypes.get(i).equals("苗情")){
                        typeid="2";
                    }else if(listtypes.get(i).equals("自然灾害")){
                        typeid="3";
                    }else if(listtypes.get(i).equals("墒情")){
                        typeid="4";
                    }else if(listtypes.get(i).equals("疫情")){
                        typeid="5";
                    }else if(listtypes.get(i).equals("其他")){
                        typeid="6";
                    }else if(listtypes.get(i).equals("全部")){
                        typeid="";
                    }
                    // The caption shows the chosen category only while a category filter is set.
                    if(!TextUtils.isEmpty(typeid)){
                        type.setText(listtypes.get(i));
                    }else{
                        type.setText("种类");
                    }
                    popupWindow.dismiss();
                    data();
                }else if(role==3){
                    // The sort list has one entry, so picking it just reloads page 1 with the
                    // current filters.
                    data();
                    popupWindow.dismiss();
                }
            }
        });
    }

    private void initEvent() {
        // Only pull-up paging stays on the list, replacing the BOTH mode set in initWidget;
        // pull-down is left to the swipe layout, which is enabled only while the first row is
        // visible.
        lv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page number moves first because data() reads it. The response comes back
                // asynchronously, so pulldown is already false when it is handled and the new page
                // is appended.
                pageNo++;
                data();
                pulldown=false;
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(mContext, MainContentActivity.class);
                bundle.putString("idtype", "1");
                bundle.putString("href", "1");
                // List positions run one ahead of beanList, so position 1 opens beanList.get(0).
                bundle.putString("titleName", beanList.get(position-1).getTitle());
                bundle.putInt("id", beanList.get(position-1).getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        searchlocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The long province list gets half the screen; the other two lists wrap their
                // content.
                popupWindow.setHeight(height / 2);
                choiceadapter.setData(provincelist);
                popupWindow.showAsDropDown(searchlocation);
                role = 1;

            }
        });
        searchtype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                choiceadapter.setData(listtypes);
                // All three popups drop down from the location button.
                popupWindow.showAsDropDown(searchlocation);
                role = 2;
            }
        });
        shaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                choiceadapter.setData(shaixuanlist);
                popupWindow.showAsDropDown(searchlocation);
                role = 3;
            }
        });

        
    }

    /**
     * Requests page pageNo with a page size of "10", filtered by accountid, address and typeid.
     * Both callbacks stop the swipe and pull-up spinners before handling the result.
     */
    private void data() {
        Log.e(TAG,"走这个方法了吗");
        ATFenlenixApi.getNewDataList(mContext,accountid, pageNo+"", "10",address,typeid,"","", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG,""+e.getMessage());
                if(refreshFragmentCoursePrimary!=null&&refreshFragmentCoursePrimary.isRefreshing()){
                    refreshFragmentCoursePrimary.setRefreshing(false);
                }
                lv.onRefreshComplete();
                // Undoes the pull-up increment so the next pull-up asks for the same page again.
                if(pageNo>1){

                    pageNo--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                lv.onRefreshComplete();
                if(refreshFragmentCoursePrimary!=null&&refreshFragmentCoursePrimary.isRefreshing()){
                    refreshFragmentCoursePrimary.setRefreshing(false);
                }
                Log.e(TAG,""+response);
                // An empty body shows the empty view only on page 1; rows already shown stay as
                // they are.
                if (response.equals("")) {
                    if (pageNo == 1) {

                        nodata.setVisibility(View.VISIBLE);
                    }
                } else {
                    NewNongQingBean nongQingBean = JsonUtil.parseJsonToBean(response, NewNongQingBean.class);
                    if (nongQingBean != null) {
                        // An empty page shows the empty view on page 1. Past page 1 it undoes the
                        // increment, so after page 3 comes back empty pageNo returns to 2.
                        if (nongQingBean.getResult() == null || nongQingBean.getResult().size() < 1) {
                            if (pageNo == 1) {

                                nodata.setVisibility(View.VISIBLE);

                            }
                            if(pageNo>1){
                                pageNo--;
                            }
                            Log.e(TAG,"onResponse:nongQingBean.getResult() == null || nongQingBean.getResult().size() < 1");
                        } else {
                            nodata.setVisibility(View.GONE);
                            // Swipe-down and reload-after-post replace the rows; pull-up pages are
                            // appended.
                            if (pulldown) {
                                beanList.clear();
                            }
                            beanList.addAll(nongQingBean.getResult());
                            // The adapter is created on the first non-empty page and gets the
                            // beanList reference; later pages hand the same list back through
                            // setData.
                            if (adapter == null) {
                                adapter = new NewMyFarmMessageAdapter(beanList, mContext, isMine);
                                lv.setAdapter(adapter);
                            } else {
                                adapter.setData(beanList);
                            }
                        }
                    } else {
                        // An unparseable response is only logged; the list and the empty view keep
                        // their state.
                        Log.e(TAG,"onResponse: null");
                    }
                }
            }
        });
    }



    @Override
    protected void initData() {
        // Province names come from the local AddressDao, with the nationwide entry put at index 0;
        // with 31 provinces the popup shows 32 rows.
        AddressDao addressDao=new AddressDao(mContext);
        List<CityInfoBean> province = addressDao.getProvince();
        provincelist=new ArrayList<>();
        for (int i = 0; i < province.size(); i++) {
            provincelist.add(province.get(i).getName());
        }
        provincelist.add(0,"全国");
        listtypes=new ArrayList<>();
        for(int i =0;i<types.length;i++){
            listtypes.add(types[i]);
        }
        shaixuanlist=new ArrayList<>();
        // The sort popup offers a single by-time option.
        shaixuanlist.add("按时间");
        // First load of page 1 with no filters; pulldown is still false, so the rows are appended
        // to the empty beanList.
        data();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the posting screen returns STATUE for request UPDATE, replacing the
        // rows from page 1.
        if(requestCode==UPDATE&&resultCode==STATUE){
            pulldown=true;
            pageNo=1;
            this.data();

        }
    }



}

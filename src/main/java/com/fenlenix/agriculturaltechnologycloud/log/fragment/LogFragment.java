/*
 * Shows a paged, filterable list of log entries and lets the user comment on them. Setup binds the
 * views, builds the shared filter popup and attaches the list adapter, and initData reads the
 * account from stored preferences and starts the first load. Pull-down, pull-up, filter picks and
 * a return from the upload screen all reset or advance the shared paging fields (pageNo, lastId,
 * pulldown) before calling getServiceContent. Its callback replaces or extends alllist and hands
 * it to the adapter. A comment request from the adapter opens a bottom popup, whose submit posts
 * the text and passes the parsed reply to the adapter at the remembered row.
 */
package com.fenlenix.agriculturaltechnologycloud.log.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.agriculturaltechnologycloud.R;
import com.fenlenix.agriculturaltechnologycloud.log.activity.UpdateLogActivity;
import com.fenlenix.agriculturaltechnologycloud.log.adapter.ChoiceTypeAdapter;
import com.fenlenix.agriculturaltechnologycloud.log.adapter.UpdateLogAdapter;
import com.fenlenix.agriculturaltechnologycloud.log.bean.ATServiceContent;
import com.fenlenix.agriculturaltechnologycloud.log.bean.LogResultBean;
import com.fenlenix.agriculturaltechnologycloud.main.BaseFragment;
import com.fenlenix.agriculturaltechnologycloud.main.net.ATFenlenixApi;
import com.fenlenix.agriculturaltechnologycloud.utils.JsonUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.KeyBoardTool;
import com.fenlenix.agriculturaltechnologycloud.utils.SPUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.ToastUtil;
import com.fenlenix.agriculturaltechnologycloud.view.CustomPopupWindow;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * Acts as the adapter's comment listener and as the comment popup's item-click listener, so both
 * callbacks arrive in this class.
 */
public class LogFragment extends BaseFragment implements UpdateLogAdapter.CommontListener,CustomPopupWindow.OnItemClickListener{

    private static final String TAG =LogFragment.class.getSimpleName();
    @BindView(R.id.list_log)
    PullToRefreshListView listLog;
    @BindView(R.id.update)
    RelativeLayout update;
    @BindView(R.id.service_type)
    LinearLayout serviceType;
    @BindView(R.id.log_type)
    LinearLayout logType;
    @BindView(R.id.all)
    LinearLayout all;
    @BindView(R.id.txt_service_type)
    TextView txtServiceType;
    @BindView(R.id.txt_log_type)
    TextView txtLogType;
    @BindView(com.mellerex.njb.R.id.searchlocation)
    LinearLayout searchlocation;
    @BindView(R.id.location)
    TextView location;

    /**
     * The page sent with the next request, starting at 1. It is advanced before a pull-up load and
     * stepped back when that load fails or returns nothing, so the next pull-up asks for the same
     * page again.
     */
    private int pageNo = 1;
    private ProgressDialog dialog;
    private UpdateLogAdapter adapter;
    /**
     * True when the pending response should replace alllist, false when it should be appended.
     */
    private boolean pulldown;
    private int usertype;
    private String accountId;
    /**
     * Every entry loaded so far; the adapter is always handed this same list instance.
     */
    private ArrayList<ATServiceContent.DataBean> alllist=new ArrayList<>();
    private Context mContext;
    /**
     * Sent with each request. It is 0 after any reset; after a successful load it holds the id of
     * the first item in alllist.
     */
    private int lastId=0;
    private View footer;
    private LinearLayout linnomore;
    private TextView txtLoad;
    /**
     * Region filter sent with each load: empty after the first location choice, otherwise the
     * stored "citycode" preference.
     */
    private String xzqhcode="";
    private PopupWindow popupWindow;
    private ChoiceTypeAdapter choiceadapter;
    private ArrayList<String> locationtype;
    private ArrayList<String> servicetype;
    private ArrayList<String> logtype;
    /**
     * Records which control opened the shared popup (1 location, 2 service type, 3 log type); the
     * popup's item click reads it to decide what the chosen index means.
     */
    private int searchtype;
    /**
     * These hold list indexes. 0 picks the first entry of servicetype or logtype, and each value
     * is sent as its decimal string.
     */
    private int servicetypenum;
    private int logtypenum;
    private View root;
    /**
     * Copied in order into servicetype, so a list index equals the number sent as the service-type
     * filter.
     */
    private String[] typeServer={"全部","业务包村","进村入户","学习观摩","技术培训","技术咨询","灾害应急","购销服务","政策宣传","其他"};


    //弹窗
    private CustomPopupWindow mFinishProjectPopupWindow;
    /**
     * True while the comment popup is open, so onPause knows it must dismiss it.
     */
    public boolean isshow;
    /**
     * The row index, reply target and source id are captured by comment() and read by
     * updatecomment when the text is submitted.
     */
    private int position;
    private String tar;
    private int targetuserid;
    private int sourceid;



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_updatelog;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        this.root=root;
        mContext=getContext();
        ButterKnife.bind(this,root);
        // Keeps the keyboard hidden at start and pans rather than resizes the window when it
        // opens, which matters once the comment field takes focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The popup and its adapter must exist before any filter click, because onClick uses both
        // directly.
        creatpop();
        adapter = new UpdateLogAdapter(getActivity());
        adapter.setCommontListener(this);
        // BOTH turns on pull-down and pull-up, which reach the two callbacks registered in
        // initEvent.
        listLog.setMode(PullToRefreshBase.Mode.BOTH);
        listLog.setAdapter(adapter);
        initEvent();
        dialog=new ProgressDialog(getActivity());
        dialog.setMessage("加载中...");
    }

    private void initEvent() {
        listLog.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1 with lastId 0 and sets pulldown, so the response
                // replaces the list.
                pulldown=true;
                pageNo=1;
                lastId=0;
                getServiceContent();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up keeps lastId and appends. For example, after page 2 pageNo becomes 3
                // before the request is sent.
                pageNo++;
                pulldown=false;
                getServiceContent();
            }
        });
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 11 is matched in onActivityResult, which reloads only when the
                // upload screen also returns result code 11.
                startActivityForResult(new Intent(getContext(), UpdateLogActivity.class),11);
            }
        });
    }

    private void creatpop() {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.pop_expert_library_major, null, false);
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ListView typelist = (ListView) inflate.findViewById(R.id.lv_pop_expert_library_major);
        choiceadapter = new ChoiceTypeAdapter(getActivity());
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.white));
        typelist.setAdapter(choiceadapter);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        creatSearchType();
        typelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Any pick empties the shown list and resets paging, so the response for the new
                // filter starts a fresh list.
                alllist.clear();
                adapter.setData(alllist);
                pulldown=true;
                pageNo = 1;
                lastId=0;
                if (searchtype == 1) {
                    // Index 0 clears the region code; any other index uses the stored city code,
                    // falling back to an empty string when none is stored.
                    if (i == 0) {
                        xzqhcode="";
                        location.setText("全国");
                    }else {
                        xzqhcode=SPUtil.getString(getActivity(),"citycode","");
                        location.setText("本地");
                    }
                    getServiceContent();
                }else if(searchtype == 2){
                    // For example, picking index 3 stores servicetypenum 3, shows
                    // servicetype.get(3) as the label and sends "3"; index 0 restores the default
                    // label instead.
                    servicetypenum = i;
                    if(i==0){
                        txtServiceType.setText("服务类型");
                    }else{
                        txtServiceType.setText(servicetype.get(i));
                    }
                    getServiceContent();
                }else if(searchtype == 3){
                    logtypenum = i;
                    if(i==0){
                        txtLogType.setText("日志类型");
                    }else{
                        txtLogType.setText(logtype.get(i));
                    }
                    getServiceContent();
                }
                // The popup closes after every pick, whatever searchtype holds.
                popupWindow.dismiss();
            }
        });
    }

    private void creatSearchType() {
        //选择搜索范围  0代表全国  1代表本地
        locationtype=new ArrayList<>();
        locationtype.add("全国");
        locationtype.add("本地");
        //选择类型  0-全部  1-业务包村  2-进村入户  3-学习观摩  4-技术培训  5-技术咨询 6-灾害应急 7-购销服务 8-政策宣传 9-其他
        servicetype=new ArrayList<>();
        for (int i = 0; i < typeServer.length; i++) {
            servicetype.add(typeServer[i]);
        }
        //日志类型：0-全部  1-图文  2-视频  3-语音
        logtype=new ArrayList<>();
        logtype.add("全部");
        logtype.add("图文");
        logtype.add("视频");
        logtype.add("语音");
    }

    private void updatecomment(String comment) {
        // A targetuserid of -1 sends an empty target; any other value is sent as its decimal
        // string, so 42 becomes "42".
        if(targetuserid==-1){
            tar="";
        }else{
            tar=targetuserid+"";
        }
        ATFenlenixApi.updatelogComment(getActivity(),sourceid+"",accountId+"",comment,tar,new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("评论失败",""+e.getMessage());
                mFinishProjectPopupWindow.dismiss();
                isshow=false;
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("评论成功",""+response);
                // Success is judged by the raw response text containing "200". Only then is the
                // input cleared, the reply parsed into LogResultBean and passed to the adapter for
                // the stored row.
                if(response.contains("200")) {
                    mFinishProjectPopupWindow.answerEditText.setText("");
                    LogResultBean commentPeopleBean = JsonUtil.parseJsonToBean(response,LogResultBean.class);
                    adapter.setCommentPeople(commentPeopleBean,position);
                    mFinishProjectPopupWindow.dismiss();
                    isshow=false;
                }else{
                    // Otherwise the body is read as a map and its "message" is shown. A fixed
                    // fallback toast appears when parsing gives null or the message is empty.
                    HashMap<String, Object> stringObjectHashMap = JsonUtil.parseJsonToMap(response);
                    if(stringObjectHashMap!=null){
                        String message = (String) stringObjectHashMap.get("message");
                        if(!TextUtils.isEmpty(message)) {
                            Toast.makeText(mContext, "" + message, Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(mContext, "请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(mContext, "请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        // Read once per initData; accountId is sent with every load and every comment request.
        usertype = SPUtil.getInt(getContext(), "userType", -1);
        accountId = SPUtil.getString(getActivity(),"accountId","");
        dialog.show();
        getServiceContent();
    }

    private static final String  STRING="";
    private void getServiceContent() {
        // The progress dialog appears only when the load is not a pull gesture and nothing is
        // listed yet; pull gestures show their own indicator.
        if(!listLog.isRefreshing()&&alllist!=null&&alllist.size()==0){
            dialog.show();
        }
        //日志类型：0-全部  1-图文  2-视频  3-语音

        ATFenlenixApi.getUpdatLog(getActivity(),accountId,pageNo,STRING,lastId,xzqhcode,logtypenum+"",servicetypenum+"",new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request undoes the pull-up increment so the same page is retried; page
                // 1 is never decremented.
                if (pageNo > 1) {
                    pageNo--;
                }
                Log.e(TAG,"getservicecontent_error" +e.getMessage());
                if(dialog.isShowing()){
                    dialog.dismiss();
                }
                if (listLog != null && listLog.isRefreshing()) {
                    listLog.onRefreshComplete();
                }
                ToastUtil.showShort(mContext,"网络连接失败");
                dialog.dismiss();
                // Flag 4 hides the list footer.
                footShowing(4);
            }
            @Override
            public void onResponse(String response, int id) {
                dialog.dismiss();
                Log.e(TAG,""+response);
                if(dialog.isShowing()){
                    dialog.dismiss();
                }
                if (listLog != null && listLog.isRefreshing()) {
                    listLog.onRefreshComplete();
                }
                ATServiceContent atServiceContent = JsonUtil.parseJsonToBean(response,ATServiceContent.class);
                // An unparseable response is treated like a failure for paging: pages after the
                // first are rolled back.
                if (atServiceContent == null) {
                    if (pageNo > 1) {
                        pageNo--;
                    }
                }else {

                    // For example, after a pull-down whose page holds 10 items, alllist holds
                    // exactly those 10 and lastId becomes the first one's id; a pull-up instead
                    // appends, leaving lastId at the existing first item.
                    if (atServiceContent.getData() != null && atServiceContent.getData().size() >= 1 ) {
                        if (pulldown) {
                            alllist.clear();
                        }
                        alllist.addAll(atServiceContent.getData());
                        if(alllist!=null&&alllist.size()>0){
                            lastId=alllist.get(0).getId();
                        }
                        //设置数据
                        adapter.setData(alllist);
                    }else {
                        // An empty page 1 shows a toast and still pushes alllist so old rows are
                        // cleared from the adapter. An empty later page is rolled back. In both
                        // cases the footer switches to its no-more state.
                        if (pageNo == 1) {
                            Toast.makeText(mContext, "没有更多数据了", Toast.LENGTH_SHORT).show();
                            adapter.setData(alllist);
                        }
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        footShowing(3);
                    }
                }
            }
        });

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 with the current filters only when the upload screen was started
        // with code 11 and finished with result 11.
        if(requestCode ==11 && resultCode ==11){
            pulldown =true;
            pageNo=1;
            lastId = 0;
            getServiceContent();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if(adapter!=null){
            // Stops any audio the adapter is playing, and closes an open comment popup, when the
            // fragment leaves the foreground.
            adapter.stopAudio();
        }
        if(isshow){
            mFinishProjectPopupWindow.dismiss();
            isshow=false;
        }
    }

    @Override
    public void comment( int sourceid,int position,int targetuserid,String targetname) {
        this.sourceid=sourceid;
        this.targetuserid=targetuserid;
        this.position=position;
        // A new popup is built for each comment request; the listener set below routes its submit
        // back to setOnItemClick.
        mFinishProjectPopupWindow = new CustomPopupWindow(getActivity());
        // 监听
        mFinishProjectPopupWindow.setOnItemClickListener(this);

        mFinishProjectPopupWindow.showAtLocation((View) root.findViewById(R.id.all),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        mFinishProjectPopupWindow.answerEditText.setFocusable(true);

        // Posting with a 100 ms delay runs the keyboard request after the popup has been shown and
        // its field made focusable.
        mFinishProjectPopupWindow.answerEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyBoardTool.getInstances(getActivity()).showKeyboard(mFinishProjectPopupWindow.answerEditText);
            }
        }, 100);


        // A targetuserid of -1 addresses the entry itself, so the hint names the author of the row
        // at position; other targets keep the popup's own hint.
        if(targetuserid==-1){
            mFinishProjectPopupWindow.answerEditText.setHint("回复"+alllist.get(position).getAccountName());
        }
        isshow=true;
    }

    @Override
    public void setOnItemClick(EditText editText) {
        // Trimmed text that is empty posts nothing, and the popup is dismissed in every case.
        String comment = editText.getText().toString().trim();
        if(!TextUtils.isEmpty(comment)){
            updatecomment(comment);
        }
        mFinishProjectPopupWindow.dismiss();
    }




    @OnClick({R.id.searchlocation, R.id.service_type, R.id.log_type})
    public void onClick(View view) {
        // The popup becomes focusable before it is shown, so it takes input focus while open.
        popupWindow.setFocusable(true);
        switch (view.getId()) {
            case R.id.searchlocation:
                searchtype = 1;
                // All three controls share one popup and adapter: setData swaps in this control's
                // entries and searchtype records which list is showing. A tap while the popup is
                // open closes it, and every variant drops below searchlocation.
                choiceadapter.setData(locationtype);
                popupWindow.isShowing();
                if(popupWindow.isShowing()){
                    popupWindow.dismiss();
                }else{
                    popupWindow.showAsDropDown(searchlocation);
                }
                break;
            case R.id.service_type:
                searchtype = 2;
                choiceadapter.setData(servicetype);
                if(popupWindow.isShowing()){
                    popupWindow.dismiss();
                }else{
                    popupWindow.showAsDropDown(searchlocation);
                }
                break;
            case R.id.log_type:
                searchtype = 3;
                choiceadapter.setData(logtype);
                if(popupWindow.isShowing()){
                    popupWindow.dismiss();
                }else{
                    popupWindow.showAsDropDown(searchlocation);
                }
                break;
        }
    }

    /**
     * Adds a footer under the list, starting hidden, and requests the next page each time the last
     * row becomes visible.
     */
    private void initFooter(){
        footer = LayoutInflater.from(getActivity()).inflate(R.layout.item_listview_footer, null, false);
        linnomore = (LinearLayout) footer.findViewById(R.id.lin_no_more);
        txtLoad = (TextView) footer.findViewById(R.id.txt_loading);
        listLog.getRefreshableView().addFooterView(footer);
        footShowing(4);
        listLog.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Either way the page advances and a load is appended; the loading footer appears
                // only when entries are already listed.
                if( alllist==null||alllist.size()==0){
                    pageNo++;
                    pulldown=false;
                    getServiceContent();
                    return;
                }
                footShowing(2);
                pageNo++;
                pulldown=false;
                getServiceContent();
            }
        });
    }

    /**
     * Flag 1 shows the footer as it is, 2 shows the loading text, 3 shows the no-more row, and 4
     * or any other value hides it. Nothing happens while footer is null, which holds until
     * initFooter has run.
     */
    private void footShowing(int flag){

        if(footer!=null){
            switch (flag){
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

/*
 * Shows a paged, pull-to-refresh list of experts that can be filtered by region, variety tag,
 * product category and name, and lets the user pick one. onCreate binds the views and builds the
 * progress dialog, adapter, region dialog and filter popup, then wires listeners and loads page 1.
 * Each filter change or refresh sets the shared fields pageNo, pulldown, dialogFlag and the filter
 * strings, then calls getExpertData. Its response either replaces or extends listBeen and hands it
 * to NewExpertListAdapter. Picking a row either opens AskActivity with that expert or returns the
 * expert to the caller, depending on the "detail" extra.
 */
package com.fenlenix.agriculturaltechnologycloud.questionsAnswers.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.agriculturaltechnologycloud.R;
import com.fenlenix.agriculturaltechnologycloud.address.AddressDialog;
import com.fenlenix.agriculturaltechnologycloud.address.AddressDialogEngine;
import com.fenlenix.agriculturaltechnologycloud.address.CityInfoBean;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.adapter.NewExpertListAdapter;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.adapter.New_QuestionListAdapter;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.adapter.TagGvAdapter;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean.ATAddress;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean.ATQuestionList;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean.ExpertListBean;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean.SelectorQuTypeBean;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean.TypeBean;
import com.fenlenix.agriculturaltechnologycloud.utils.JsonUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.SPUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.ToastUtil;
import com.fenlenix.agriculturaltechnologycloud.view.TitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewExpertListActivity extends AppCompatActivity implements View.OnClickListener, AddressDialogEngine.OnSaveItemClickListener {

    private static final int ASKQUESTION = 123;
    @BindView(R.id.tb_title)
    TitleBar titleBar;
    @BindView(R.id.lin_expert_region)
    LinearLayout linRegion;
    @BindView(R.id.lin_expert_type)
    LinearLayout linType;
    @BindView(R.id.lin_expert_screen)
    LinearLayout linSreen;
    @BindView(R.id.lin_expert_classification)
    LinearLayout linClassification;
    @BindView(R.id.txt_expert_region)
    TextView txtRegion;
    @BindView(R.id.txt_expert_type)
    TextView txtType;
    @BindView(R.id.txt_expert_classification)
    TextView txtClassification;

    @BindView(R.id.list_expert)
    PullToRefreshListView listView;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.search_go)
    TextView searchGo;
    @BindView(R.id.ll_search_expert)
    LinearLayout llSearchExpert;
    @BindView(R.id.activity_forward)
    LinearLayout activityForward;
    private int type1;//用户类型
    private ProgressDialog dialog;
    private New_QuestionListAdapter adapter;
    private PopupWindow popupWindow;
    private GridView flowLayout;
    /**
     * Sent as the name parameter; pull-down refresh and hiding the search bar both reset it to
     * empty.
     */
    private String expertName = "";
    String city = "";
    String order = "quesTime";
    String typeid = "";
    /**
     * Page sent to the server, starting at 1 with a fixed page size of 15. It is stepped back by
     * one when a load past page 1 fails or returns nothing.
     */
    int pageNo = 1;
    /**
     * When true, the next successful response replaces listBeen instead of appending to it.
     */
    boolean pulldown = false;
    private List<ATQuestionList.ResultBean> data = new ArrayList<>();
    private ATQuestionList questionList;
    private TagGvAdapter tagGvAdapter;
    /**
     * Experts gathered across loaded pages; the row click handlers read it at position - 1.
     */
    List<ExpertListBean> listBeen;
    /**
     * Sent as xzqhcode; starts at "0", the code of the single nationwide entry that addMyLcoation
     * seeds, and onSaveItemClick overwrites it.
     */
    String cityCode = "0";
    /**
     * Empty when the 全部 entry (id 0) is picked in the popup.
     */
    private String searchtagsid = ""; //筛选出来的标签id
    private String searchproductsid = "";//产品筛选
    private String leftdate = ""; //左边日期，起始时间
    private String rightdate = ""; //右边时间，结束时间
    private String mycitycode = ""; //城市code
    private String xzqhcode = "";

    private AddressDialog addressDao;
    private String myLocation;
    private int userid;
    private String tags = "";
    private String products = "";
    private List<TypeBean> typeBeanList;//筛选弹出的窗口类型
    private NewExpertListAdapter expertListAdapter;
    /**
     * Whether getExpertData may show the progress dialog. Pull refreshes and name searches clear
     * it, and a region choice sets it again.
     */
    private boolean dialogFlag = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_list);
        // Keeps the keyboard hidden on entry and resizes the window when it does appear.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Binding must come before initView and setListener, which use the bound views.
        // setListener also needs addressDao and flowLayout, which initView creates.
        ButterKnife.bind(this);
        initView();
        setListener();
        getExpertData();

    }


    private void initView() {
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        dialog = new ProgressDialog(this);
        dialog.setTitle("获取数据中...");
        // Shown here for the first load, so getExpertData skips its own show() call because the
        // dialog is already showing.
        dialog.show();
        listView.setVerticalScrollBarEnabled(true);
        expertListAdapter = new NewExpertListAdapter(this);
        listView.setAdapter(expertListAdapter);


        // Falls back to -1 when no user type is stored.
        type1 = SPUtil.getInt(getApplicationContext(), "userType", -1);
        listBeen = new ArrayList<>();
        List<CityInfoBean> cityInfoBeen = addMyLcoation();
        addressDao = new AddressDialog(this, cityInfoBeen);
        creatPop();
    }

    /**
     * Gives the region dialog one nationwide entry whose code "0" equals the initial cityCode.
     */
    private List<CityInfoBean> addMyLcoation() {
        List<CityInfoBean> cityInfoBeen = new ArrayList<>();
        cityInfoBeen.add(new CityInfoBean("全国", "0"));
        return cityInfoBeen;
    }

    /**
     * Dismisses only a showing dialog, so both network callbacks can call it in any state.
     */
    public void dissmissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Posts the current page and filters to the expert list endpoint and merges the reply into
     * listBeen. The base URL comes from the njtg.base.url system property when set, and typeid is
     * sent as the constant "1".
     */
    private void getExpertData() {

        // The dialog is skipped when it is already visible or dialogFlag is false, so pull
        // refreshes load without it.
        if (dialog != null && !dialog.isShowing() && dialogFlag) {
            dialog.show();
        }

        OkHttpUtils.post().url(System.getProperty("njtg.base.url", "http://api.agricloud.example/") + "/mobile/expert/expertList.shtml")
                .addParams("pageNo", "" + pageNo)
                .addParams("pageSize", "15")
                .addParams("xzqhcode", cityCode)
                .addParams("tags", searchtagsid)
                .addParams("products", searchproductsid)
                .addParams("name", expertName)
                .addParams("typeid", "1")
                .build().connTimeOut(30000).readTimeOut(30000).writeTimeOut(30000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(NewExpertListActivity.this, "请检查网络连接", Toast.LENGTH_SHORT);
                        Log.e("errrr", e + "");
                        // Undoes a pull-up increment. For example, a failed load of page 3 puts
                        // pageNo back to 2, so the next pull-up asks for 3 again. Pull-down and
                        // filter loads have pulldown set and stay at 1.
                        if (!pulldown && pageNo > 1)
                            --pageNo;
                        dissmissDialog();
                        // Ends the refresh animation on the error path as well; without it the
                        // list would stay in its refreshing state.
                        listView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A null or empty result is treated below as no more experts.
                        List<ExpertListBean> tempList = JsonUtil.parseJsonToList(response, new TypeToken<List<ExpertListBean>>() {
                        }.getType());
                        Log.e("专家", response + "");
                        Log.e("专家列表", tempList + "");
                        // Cleared only once a response arrives, so a failed refresh leaves the old
                        // rows on screen.
                        if (pulldown) {
                            listBeen.clear();
                        }
                        if (tempList == null || tempList.size() == 0) {
                            // Same rollback as onError. For example, a pull-up to page 4 that
                            // returns nothing leaves pageNo at 3 for the next attempt.
                            if (pageNo > 1)
                                --pageNo;
                            ToastUtil.show(NewExpertListActivity.this, "没有更多专家了", Toast.LENGTH_SHORT);
                        } else {
                            Log.e("专家", tempList.size() + "");
                            listBeen.addAll(tempList);
                        }

                        // The same list instance is handed over after every response, whether or
                        // not it grew.
                        expertListAdapter.setListBeen(listBeen);
                        dissmissDialog();
                        listView.onRefreshComplete();
                    }
                });
    }

    private void setListener() {

        titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        linRegion.setOnClickListener(this);
        linType.setOnClickListener(this);
        linClassification.setOnClickListener(this);
        addressDao.setOnSaveItemClickListener(this);

        // The "detail" extra decides whether a picked expert opens AskActivity or is returned to
        // the caller.
        boolean detail = getIntent().getBooleanExtra("detail", false);
        if (detail) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(NewExpertListActivity.this, AskActivity.class);
                    // position - 1 offsets the list's first position against the 0-based listBeen.
                    ExpertListBean expertLibraryData = listBeen.get(position - 1);
                    intent.putExtra("expert", expertLibraryData);
                    startActivity(intent);
                    finish();
                }
            });
        } else { // chosen for AskActivity, which waits for result 2001 with the "expert"
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    setResult(2001, new Intent().putExtra("expert", listBeen.get(position - 1)));
                    finish();
                }
            });
        }

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Restarts at page 1, replaces the list and drops the name filter; the region, tag
                // and product filters stay.
                pageNo = 1;
                pulldown = true;
                dialogFlag = false;
                expertName = "";
                getExpertData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Asks for the next page and appends it; the callbacks step pageNo back if nothing
                // arrives.
                ++pageNo;
                pulldown = false;
                dialogFlag = false;
                getExpertData();
            }
        });

        titleBar.setSearch(0);
        titleBar.setSearchLinstener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processSearchState();
            }
        });

        // Handles picks in the shared popup grid. The item's typeid tells which filter it sets: 5
        // for variety tags and 3 for product categories, the same values parseJson gives its 全部
        // entry.
        flowLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                SelectorQuTypeBean item = tagGvAdapter.getItem(i);
                int typeid = item.getTypeid();
                if (typeid == 5) {
                    searchtagsid = "" + item.getId();
                    txtType.setText(item.getName());
                    // Id 0 is the 全部 entry inserted by parseJson; picking it clears the filter and
                    // restores the default label.
                    if (searchtagsid.equals("0")) {
                        searchtagsid = "";
                        txtType.setText("品种");
                    }

                } else if (typeid == 3) {
                    searchproductsid = "" + item.getId();
                    txtClassification.setText(item.getName());
                    if (searchproductsid.equals("0")) {
                        searchproductsid = "";
                        txtClassification.setText("分类");
                    }
                }
                // pageNo is reset here, so the reload replaces the list with the first page of
                // the new filter.
                pageNo = 1;
                pulldown = true;
                getExpertData();
                // The popup closes after the reload starts; the grid keeps its items until the
                // next filter button refills it.
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_expert_region:
                addressDao.show();
                break;
            case R.id.lin_expert_type://过滤类型
                // Both filters share one popup and grid, so each button sets its own height and
                // refills the grid before showing it.
                popupWindow.setHeight(500);
                // Uses tag JSON cached in preferences when present and fetches it otherwise. A
                // fetch fills the grid asynchronously after the popup is already on screen.
                String my_search_tags = SPUtil.getString(this, "my_search_tags", "");
                if (TextUtils.isEmpty(my_search_tags)) {
                    getTag("5", "0");
                } else {
                    Log.e("装甲库", my_search_tags);
                    parseJson(my_search_tags, "5");
                }

                popupWindow.showAsDropDown(txtType, 0, 10);
                break;
            case R.id.lin_expert_classification://分类
                popupWindow.setHeight(300);
                String search_type = SPUtil.getString(this, "my_search_products", "");
                if (TextUtils.isEmpty(search_type)) {
                    getTag("3", "2");
                } else {
                    parseJson(search_type, "3");
                }
                popupWindow.showAsDropDown(txtType, 0, 10);
                break;
        }
    }

    /**
     * Fetches selectable tags for the given type and expectType, stores the raw JSON in
     * preferences under a key chosen by type, and fills the grid. Errors are ignored, so the grid
     * keeps its earlier contents.
     */
    public void getTag(final String typeid, String expectType) {
        OkHttpUtils.get().url("http://api.agricloud.example//mobile/knowledge/getTags.shtml").addParams("typeId", typeid).addParams("expectType", expectType).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("dd", response + "");
                        if (typeid.equals("5")) {
                            SPUtil.putString(NewExpertListActivity.this, "serach_tags", response);
                        } else if (typeid.equals("3")) {
                            SPUtil.putString(NewExpertListActivity.this, "search_products", response);
                        }
                        parseJson(response, typeid);
                    }
                });
    }

    /**
     * Parses a tag list, creates the grid adapter on first use, and puts a 全部 entry with id 0 and
     * the matching typeid in front. For example, typeid "3" with two parsed products gives three
     * grid items, 全部 first.
     */
    private void parseJson(String json, String typeid) {

        List<SelectorQuTypeBean> beanList = JsonUtil.parseJsonToList(json, new TypeToken<List<SelectorQuTypeBean>>() {
        }.getType());
        if (tagGvAdapter == null) {
            tagGvAdapter = new TagGvAdapter(this);
            flowLayout.setAdapter(tagGvAdapter);
        }
        if (typeid.equals("5")) {
            SelectorQuTypeBean bean = new SelectorQuTypeBean();
            bean.setName("全部");
            bean.setId(0);
            bean.setTypeid(5);
            beanList.add(0, bean);
        } else if (typeid.equals("3")) {
            SelectorQuTypeBean bean = new SelectorQuTypeBean();
            bean.setName("全部");
            bean.setId(0);
            bean.setTypeid(3);
            beanList.add(0, bean);
        }
        tagGvAdapter.setData(beanList);
    }

    /**
     * Builds the one filter popup around the tag grid, full width and sized to content. It is
     * focusable and can be dismissed by touching outside it.
     */
    private void creatPop() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        View popView = LayoutInflater.from(this).inflate(R.layout.new_tag_item, null, false);
        flowLayout = (GridView) popView.findViewById(R.id.gv_gype);
        popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // PopupWindow handles touches outside itself through its background, so an empty drawable
        // is set for outside taps to dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
    }

    /**
     * Applies a region chosen in the address dialog. The label shows the most specific non-empty
     * name: for example, a province and city with an empty county shows the city. The label
     * changes only when code is non-empty, but cityCode is assigned either way. It then reloads
     * page 1 with the progress dialog.
     */
    @Override
    public void onSaveItemClick(String province, String city, String county, String code) {
        if (!TextUtils.isEmpty(code)) {
            if (!TextUtils.isEmpty(county)) {
                txtRegion.setText(county);
            } else if (!TextUtils.isEmpty(city)) {
                txtRegion.setText(city);
            } else {
                txtRegion.setText(province);
            }
        }
        cityCode = code;
        addressDao.dismiss();
        pulldown = true;
        pageNo = 1;
        dialogFlag = true;
        getExpertData();
    }

    /**
     * Restores a saved service area from preferences. A non-empty citycode becomes the region
     * filter. In the area JSON, the label and myLocation step through province, city, county and
     * town, ending at the last one that is non-empty and not the literal "null".
     */
    public void getServiceArea() {
        String servcearea = SPUtil.getString(this, "servicEarea", "");
        String citycode = SPUtil.getString(this, "citycode", "");
        if (citycode != null) {
            if (TextUtils.isEmpty(citycode)) {
                mycitycode = "";
            } else {
                mycitycode = citycode;
                cityCode = citycode;
            }
        }


        if (!TextUtils.isEmpty(servcearea)) {
            // Strips square brackets so a one-element JSON array parses as a single object, e.g.
            // [{...}] becomes {...}.
            servcearea = servcearea.replace("[", "").replace("]", "");
            ATAddress atAddress = JsonUtil.parseJsonToBean(servcearea, ATAddress.class);
            if (atAddress != null) {
                String province = atAddress.getProvince();
                if (!TextUtils.isEmpty(province) && !"null".equals(province)) {
                    txtRegion.setText(province);
                    myLocation = province;
                }
                String city = atAddress.getCity();
                if (!TextUtils.isEmpty(city) && !"null".equals(city)) {
                    txtRegion.setText(city);
                    myLocation = city;
                }
                String county = atAddress.getCounty();
                if (!TextUtils.isEmpty(county) && !"null".equals(county)) {
                    txtRegion.setText(county);
                    myLocation = county;
                }
                String town = atAddress.getTown();
                if (!TextUtils.isEmpty(town) && !"null".equals(town)) {
                    txtRegion.setText(town);
                    myLocation = town;
                }
            } else {
                // Used when the saved area JSON does not parse into an address.
                myLocation = "本区域";
            }

        }
    }

    /**
     * Toggles the name search bar: hiding it clears the name filter, and showing it takes any text
     * already typed. Neither branch reloads the list.
     */
    private void processSearchState() {
        if (llSearchExpert.getVisibility() == View.VISIBLE) {
            llSearchExpert.setVisibility(View.GONE);
            expertName = "";
        } else {
            llSearchExpert.setVisibility(View.VISIBLE);
            expertName = etSearch.getText().toString().trim();
        }

    }

    /**
     * Bound to search_go by the generated binding. An empty name only shows a toast; otherwise
     * page 1 is reloaded, filtered by that name, without the progress dialog.
     */
    @OnClick(R.id.search_go)
    public void onViewClicked() {
        expertName = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(expertName)) {
            ToastUtil.showShort(NewExpertListActivity.this, "请输入专家姓名");
        } else {
            pageNo = 1;
            pulldown = true;
            dialogFlag = false;
            getExpertData();
        }
    }

}

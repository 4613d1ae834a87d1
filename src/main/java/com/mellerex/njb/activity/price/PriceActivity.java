package com.mellerex.njb.activity.price;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adapter.PriceListAdapter;
import com.mellerex.njb.cache.CacheManager;
import com.mellerex.njb.model.PriceConductTypeList;
import com.mellerex.njb.model.PriceList;
import com.mellerex.njb.model.PriceLocationList;
import com.mellerex.njb.model.PriceMarketDeteil;
import com.mellerex.njb.model.requestmodel.PriceConductTypeReq;
import com.mellerex.njb.model.requestmodel.PriceLocationReq;
import com.mellerex.njb.model.requestmodel.PriceMarketDetailReq;
import com.mellerex.njb.model.requestmodel.PriceMutiParamsQueryReq;
import com.mellerex.njb.task.ConductTypeRequestTask;
import com.mellerex.njb.task.LocationRequestTask;
import com.mellerex.njb.task.MarketDetailRequestTask;
import com.mellerex.njb.task.PriceRequestTask;
import com.mellerex.njb.task.RequestCallback;
import com.mellerex.njb.util.NetworkUtil;
import com.mellerex.njb.util.ToastUtil;
import com.mellerex.njb.view.EditTextLimitHelper;
import com.mellerex.njb.view.MyProgressBar;
import com.mellerex.njb.view.XListView.XListView;

import java.util.ArrayList;
import java.util.List;

/** 价格信息 */
public class PriceActivity extends BaseTBFragmentAct implements OnClickListener {
    private static boolean activityVisible = false;
    /**
     * "1" limits results to followed items and "2" shows everything, the same rule for all four
     * flags.
     */
    public String focusFlag = "2";/* 1我的关注2全部 */
    public String catalogFocusFlag = "2";/* 1我的关注2全部 品种分类 */
    public String locationFocusFlag = "2";/* 1我的关注2全部 产地分类  */
    public String timeFocusFlag = "2";/* 1我的关注2全部 时间分类  */
    private boolean filterVisible = true;
    /** 已选择的分隔地址名称 */
    String locationName = "", locationDisplayName = "";
    /** 已选择的分隔的地址id */
    int locationId = -1;
    /** 价格查询的筛选方式："type" 或 "product"，为空时按品种id查询 */
    String filterKind = "";
    /** 导航栏的全名 */
    public ArrayList<String> navNames = new ArrayList<String>();
    /** 导航栏的id */
    public ArrayList<Integer> navIds = new ArrayList<Integer>();
    /** 已选择的合并的地址名称 */
    public ArrayList<String> selectedLocations = new ArrayList<String>();
    /** 市场id，对应：市场列表中的编号 */
    public int marketId = -1;
    public String marketName = "";
    public String startTime, endTime;
    /** 产品名称 */
    public String productName;
    /** 当前页数 */
    public int pageNo;
    public int pageSizeIndex;
    public Dialog marketDialog, extraDialogH, extraDialogI, timeDialog, productDialog,
            locationDialog;

    PriceList priceListData = new PriceList();
    CalendarProvider locationView;
    public PriceLocationList locationList, filteredLocationList;
    ProductSelectView productView;
    PriceMarketDeteil marketDetail;

    CalendarDbHelper timeView;

    PriceConductTypeList conductTypeList;

    EditText searchEdit;
    /** 搜索按钮 */
    Button searchButton;
    public TextView marketTab, timeTab, productTab;
    PriceActivity activity;
    /** 刚进来是否已加载缓存数据 1是，其他否 */
    int cacheLoaded;
    /**
     * Counts successful location responses up to 1, so only the first one is stored as
     * locationList.
     */
    int locationSelectCount;
    boolean locationLoaded, conductLoaded;
    private PriceRequestTask priceRequestTask;
    /** 点击品种按钮的时候 品种数据未加载过。 则在数据加载过后自动再次点击 */
    boolean pendingProductClick, pendingLocationClick;

    XListView listView;
    PriceListAdapter priceAdapter;
    LinearLayout allTab, favTab, searchBarLayout, productLayout, marketLayout, timeLayout;
    private MyProgressBar progressBar;
    private LinearLayout emptyLayout, listLayout, filterLayout;
    public TextView allTabText, favTabText;
    TextView locationText;
    /** 搜索框清空按钮 */
    ImageView clearSearchIcon, dropdownArrow, allTabIcon, favTabIcon, filterToggleIcon;
    boolean refreshNeeded = false;
    private OnClickListener noopClickListener = new OnClickListener() {

        @Override
        public void onClick(View v){
        }
    };

    static void refreshListOf(PriceActivity activity, PriceList list){
        activity.refreshList(list);
    }

    static void markLocationsLoaded(PriceActivity activity){
        activity.locationLoaded = true;
    }

    static void requestMarketDetail(PriceActivity activity, int marketId){
        if(!NetworkUtil.isNetworkAvailable(activity.context)){
            ToastUtil.show(activity.context, R.string.network_error);
        } else{
            PriceMarketDetailReq req = new PriceMarketDetailReq();
            req.marketId = marketId;
            MarketDetailRequestTask marketTask = new MarketDetailRequestTask();
            marketTask.setCallback(activity.marketCallback);
            marketTask.executeTask(req.toString());
        }
    }

    static void clearPendingLocationClick(PriceActivity activity){
        activity.pendingLocationClick = false;
    }

    static void markConductLoaded(PriceActivity activity){
        activity.conductLoaded = true;
    }

    static void markRefreshNeeded(PriceActivity activity){
        activity.refreshNeeded = true;
    }

    public final int getLayoutId(){
        // Setting activity here, not only in onResume, matters because the request callbacks and
        // the click handler use it during initViews and initData.
        activityVisible = true;
        activity = this;
        return R.layout.fragment_activity_price;
    }

    public final void initViews(){
        progressBar = (MyProgressBar)findViewById(R.id.loading);
        emptyLayout = (LinearLayout)findViewById(R.id.empty_layout);
        listLayout = (LinearLayout)findViewById(R.id.list_layout);
        productTab = (TextView)findViewById(R.id.price_product);
        productTab.setOnClickListener(this);
        marketTab = (TextView)findViewById(R.id.price_market);
        marketTab.setOnClickListener(this);
        timeTab = (TextView)findViewById(R.id.price_time);
        timeTab.setOnClickListener(this);

        listView = (XListView)findViewById(R.id.xListView);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        listView.setDivider(null);
        emptyLayout.setVisibility(View.GONE);
        // Cancels a price request still running from an earlier view setup before a new adapter is
        // attached.
        if(priceRequestTask != null){
            priceRequestTask.cancelTask();
        }
        listView.setOnItemClickListener(new PriceActivityItemClickListener(this));
        listView.setXListViewListener(new PriceActivityLoadMoreListener(this));
        priceAdapter = new PriceListAdapter(activity, activity.priceListData.priceLists);
        listView.setAdapter(priceAdapter);

        searchButton = (Button)findViewById(R.id.price_search_button);
        searchEdit = (EditText)findViewById(R.id.price_shop_edit);
        searchBarLayout = (LinearLayout)findViewById(R.id.price_search_bar_layout);
        locationText = (TextView)findViewById(R.id.price_location);
        clearSearchIcon = (ImageView)findViewById(R.id.clear_search_icon);

        productLayout = (LinearLayout)findViewById(R.id.price_product_layout);
        marketLayout = (LinearLayout)findViewById(R.id.price_market_layout);
        timeLayout = (LinearLayout)findViewById(R.id.price_time_layout);
        filterToggleIcon = (ImageView)findViewById(R.id.filters_toggle_icon);
        filterLayout = (LinearLayout)findViewById(R.id.filter_layout);
        TextView topBarText = (TextView)findViewById(R.id.top_left_btn_txt);
        topBarText.setText(R.string.price_info);
        topBarText.setOnClickListener(this);
        ImageView topBarIcon = (ImageView)findViewById(R.id.top_left_btn_img);
        dropdownArrow = (ImageView)findViewById(R.id.dropdown_arrow);
        dropdownArrow.setVisibility(View.INVISIBLE);
        topBarIcon.setVisibility(View.VISIBLE);
        topBarIcon.setOnClickListener(this);
        Button topBarButton = (Button)findViewById(R.id.top_right_btn);
        topBarButton.setVisibility(View.GONE);
        new EditTextLimitHelper(this, searchEdit);
        allTab = (LinearLayout)findViewById(R.id.price_all);
        allTabIcon = (ImageView)findViewById(R.id.price_all_icon);
        allTabText = (TextView)findViewById(R.id.price_all_text);
        favTab = (LinearLayout)findViewById(R.id.price_fav);
        favTabText = (TextView)findViewById(R.id.price_fav_text);
        favTabIcon = (ImageView)findViewById(R.id.price_fav_icon);

        updateTabState(focusFlag);

        clearSearchIcon.setVisibility(View.INVISIBLE);
        clearSearchIcon.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        locationText.setOnClickListener(this);
        productLayout.setOnClickListener(this);
        marketLayout.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        favTab.setOnClickListener(this);

        allTab.setOnClickListener(this);
        filterToggleIcon.setOnClickListener(this);

        locationText.setText("");
        // Seeds the breadcrumb with the root "全部" (id -1). Code elsewhere always reads the last
        // element, so these lists must never become empty.
        navIds.add(-1);
        navNames.add("全部");
        searchEdit.addTextChangedListener(new PriceActivitySearchWatcher(this));
    }

    /**
     * 请求品种分类
     * 
     * @param typeId 品种id
     */
    public final void requestConductTypes(int typeId, String isFocusFlag){
        if(!NetworkUtil.isNetworkAvailable(context)){
            ToastUtil.show(context, R.string.network_error);
        } else{
            // Cleared before the request so the loaded flag reports false while a fetch is in
            // flight; conductCallback sets it again.
            conductLoaded = false;
            PriceConductTypeReq req = new PriceConductTypeReq();
            req.initBaseParams(activity);
            req.typeId = typeId;
            // getUserId() must hold an integer string; anything else makes parseInt throw
            // NumberFormatException.
            req.userId = Integer.parseInt(activity.getUserInfo().getUserId());
            req.isFocusFlag = isFocusFlag;

            ConductTypeRequestTask conductTask = new ConductTypeRequestTask();
            conductTask.setCallback(conductCallback);
            conductTask.executeTask(req.toString());
        }
    }

    final void requestLocations(int locationId){
        if(!NetworkUtil.isNetworkAvailable(context)){
            ToastUtil.show(context, R.string.network_error);
        } else{
            // Cleared before the request, like conductLoaded, and set again in locationCallback.
            locationLoaded = false;
            PriceLocationReq req = new PriceLocationReq();
            req.initBaseParams(activity);
            req.locationId = locationId;

            req.userId = Integer.parseInt(activity.getUserInfo().getUserId());
            req.isFocusFlag = locationFocusFlag;
            LocationRequestTask locationTask = new LocationRequestTask();
            locationTask.setCallback(locationCallback);
            locationTask.executeTask(req.toString());
        }
    }

    RequestCallback locationCallback = new RequestCallback() {

        @Override
        public final void onRequestStart(){
            showProgressDialog("", "");
        }

        @Override
        public final void onRequestSuccess(Object result){

            dismissProgressDialog();
            PriceLocationList data = (PriceLocationList)result;
            String msg = null;
            // A missing responseDesc falls back to a generic service error. Only responseCode "0"
            // counts as success.
            if(data == null || TextUtils.isEmpty(data.responseDesc)){
                msg = activity.getString(R.string.data_service_error);
            } else{
                msg = data.responseDesc;
            }
            if(data == null || !"0".equals(data.responseCode)){
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            } else if(data.locationVos != null){
                // Only the first successful response is kept as locationList, the top-level list
                // the dialog is reopened with. Later responses, which are deeper levels, go only
                // to filteredLocationList.
                if(locationSelectCount == 0){
                    locationSelectCount++;
                    activity.locationList = data;
                }

                activity.filteredLocationList = data;
                if((locationDialog != null) && locationDialog.isShowing()){
                    int level = locationView.level;
                    // A location step ends when the server returns no children or when the dialog
                    // is at level 1; the selection is then committed and the dialog closed.
                    // Otherwise the children replace the dialog's rows.
                    if(data.locationVos.size() == 0 || locationView.level == 1){
                        // 最后一级没内容则不显示
                        locationName = locationView.selectedName;
                        locationId = locationView.selectedId;
                        locationDisplayName = "";
                        // Builds the display text by joining the picked levels with "-"; for
                        // example ["A", "B", "C"] gives "A-B-C". With nothing picked it falls back
                        // to the single selected name.
                        if(selectedLocations.size() > 0){
                            for(int i = 0; i < selectedLocations.size(); i++){
                                if(i == selectedLocations.size() - 1){
                                    locationDisplayName = locationDisplayName
                                            + selectedLocations.get(i);
                                } else{
                                    locationDisplayName = locationDisplayName
                                            + selectedLocations.get(i) + "-";
                                }
                            }
                            locationText.setText(locationDisplayName);
                        } else{
                            locationDisplayName = locationName;
                            locationText.setText(locationDisplayName);
                        }
                        // The path is cleared after each commit so the next dialog session starts
                        // a new path.
                        selectedLocations.clear();
                        locationDialog.dismiss();
                    } else{
                        locationView.adapter.clearItems();
                        List<String> list = new ArrayList<String>();
                        for(int i = 0; i < data.locationVos.size(); i++){
                            list.add(data.locationVos.get(i).name);
                        }
                        locationView.adapter.setItems(list, locationView.selectedName);
                        locationView.adapter.notifyDataSetChanged();
                        locationView.invalidate();
                    }
                }
            }

            // Marked loaded even after a failed response, so a later tap on the location text does
            // not fetch again while locationList is still null. Instead it sets the pending flag
            // and requests again through the first branch of the click handler.
            locationLoaded = true;
            // Replays a location tap made before the list was loaded, once a list is available.
            // The flag is cleared before onClick so the replayed click cannot queue itself again.
            if(pendingLocationClick){
                pendingLocationClick = false;
                if(locationList != null && locationList.locationVos != null){
                    activity.onClick(locationText);
                }
            }
            activity.onWindowFocusChanged(true);
        }

        @Override
        public final void onRequestEnd(){
        }
    };

    RequestCallback marketCallback = new RequestCallback() {

        @Override
        public final void onRequestStart(){
            showProgressDialog("", "");
        }

        @Override
        public final void onRequestSuccess(Object result){

            dismissProgressDialog();
            PriceMarketDeteil data = (PriceMarketDeteil)result;

            String msg = null;
            if(data == null || TextUtils.isEmpty(data.responseDesc)){
                msg = activity.getString(R.string.data_service_error);
            } else{
                msg = data.responseDesc;
            }
            if(data == null || !"0".equals(data.responseCode)){
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            } else{
                activity.marketDetail = data;
                Intent intent = new Intent(PriceActivity.this, PriceMarketDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("item", data);
                intent.putExtra("data", bundle);
                activity.startActivity(intent);
            }

        }

        @Override
        public final void onRequestEnd(){
        }
    };

    RequestCallback conductCallback = new RequestCallback() {

        @Override
        public final void onRequestStart(){
            showProgressDialog("", "");
        }

        @Override
        public final void onRequestSuccess(Object result){

            dismissProgressDialog();
            PriceConductTypeList data = (PriceConductTypeList)result;
            String msg = null;
            if(data == null || TextUtils.isEmpty(data.responseDesc)){
                msg = activity.getString(R.string.data_service_error);
            } else{
                msg = data.responseDesc;
            }
            if(data == null || !"0".equals(data.responseCode)){
                if(pendingProductClick){
                    pendingProductClick = false;
                }
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            } else{
                conductTypeList = data;
                if((productDialog != null) && productDialog.isShowing()){
                    // navAction 0 means the user stepped back: pop the last crumb from navIds and
                    // navNames, then select the new last one. The lists start as [-1] / ["全部"] in
                    // initViews, so a back step at the root would empty them and the following
                    // get(size() - 1) would throw.
                    if(productView.navAction == 0){ // 后退
                        activity.navIds.remove(activity.navIds.size() - 1);
                        activity.navNames.remove(activity.navNames.size() - 1);
                        productView.selectedId = activity.navIds.get(activity.navIds.size() - 1);
                        String productName = activity.navNames.get(activity.navNames.size() - 1);
                        // Every level except the root "全部" gets the "click here to go back"
                        // suffix, so the root row cannot be mistaken for a back link.
                        productView.selectedName = ("全部".equals(productName)) ? productName : productName
                                + "（点击此处返回上级类别）";
                    } else{
                        // 进入下级
                        activity.navIds.add(productView.selectedId);
                        activity.navNames.add(productView.selectedName);
                    }
                    productTab.setText(activity.navNames.get(activity.navNames.size() - 1));
                    // An empty productVos means the chosen category has no subcategories, so the
                    // dialog closes and keeps the crumb just pushed as the final selection.
                    if(conductTypeList.productVos.size() != 0){
                        productView.adapter.clear();
                        List<String> list = new ArrayList<String>();
                        for(int i = 0; i < activity.conductTypeList.productVos.size(); i++){
                            list.add(activity.conductTypeList.productVos.get(i).name);
                        }
                        String productName = activity.navNames.get(activity.navNames.size() - 1);
                        productView.adapter.setItems(list, "全部".equals(productName) ? productName : productName
                                + "（点击此处返回上级类别）");
                        productView.adapter.notifyDataSetChanged();
                        productView.invalidate();
                    } else{
                        // 没有下级分类，直接关闭
                        productDialog.dismiss();
                    }
                }

                // Replays a category click made before any type data existed; it runs only after a
                // successful load, and the failure branch above clears the flag so the click is
                // not replayed later.
                if(pendingProductClick){
                    pendingProductClick = false;
                    activity.onClick(productLayout);
                }
            }
            conductLoaded = true;

            // The price list is requested after every category response, even a failed one, so the
            // list always follows the current navIds tail.
            requestPriceList();

            activity.onWindowFocusChanged(true);
        }

        @Override
        public final void onRequestEnd(){
        }
    };

    public final void initListeners(){
    }

    public final void initData(){
        CacheManager.getInstance();
        CacheManager cacheManager = CacheManager.getInstance(context);
        // A cached price list is shown at once and pull-to-load is turned off. Category types are
        // still requested either way, and their callback then refreshes the prices from the
        // server.
        PriceList data = cacheManager.getObject("price_list", PriceList.class);
        if(data == null){
            requestConductTypes(navIds.get(navIds.size() - 1), catalogFocusFlag);
        } else{
            cacheLoaded = 1;
            priceListData.priceLists.addAll(data.priceLists);
            refreshList(priceListData);
            priceAdapter.notifyDataSetChanged();

            listView.setPullLoadEnable(false);
            requestConductTypes(navIds.get(navIds.size() - 1), catalogFocusFlag);
        }
    }

    final String findCatalogType(int id){
        for(int i = 0; (conductTypeList != null) && (conductTypeList.productVos != null)
                && (i < conductTypeList.productVos.size()); i++){
            if(conductTypeList.productVos.get(i).id == id){
                return conductTypeList.productVos.get(i).catalogType;
            }
        }
        return "";
    }

    /** 点击价格查询 */
    public final void requestPriceList(){
        if(!NetworkUtil.isNetworkAvailable(context)){
            ToastUtil.show(context, R.string.network_error);
        } else{
            PriceMutiParamsQueryReq req = new PriceMutiParamsQueryReq();
            req.initBaseParams(activity);

            req.userId = Integer.parseInt(activity.getUserInfo().getUserId());
            req.startTime = activity.startTime;
            req.endTime = activity.endTime;
            req.isFocusFlag = focusFlag;

            int belongId;
            req.locationId = locationId;

            belongId = activity.navIds.get(activity.navIds.size() - 1);
            // "type" and "product" send the current category as typeId or as productId, and the
            // other id is set to -1. Any other value, including "", falls back to a typeId query.
            if("type".equals(filterKind)){
                req.typeId = belongId;
                req.productId = -1;
            } else if("product".equals(filterKind)){
                req.typeId = -1;
                req.productId = belongId;
            } else{
                req.typeId = activity.navIds.get(activity.navIds.size() - 1);
                req.productId = -1;
            }
            Log.v("ldxcatalogType=", "typeId=" + req.typeId + ",productId=" + req.productId);
            // marketId -1 means no market is selected, so the field is left at the request's
            // default.
            if(activity.marketId != -1){
                req.marketId = activity.marketId;
            }
            // A null or empty productName is not sent, so clearing the search box drops the name
            // filter from the query.
            if(activity.productName != null && !"".equals(activity.productName)){
                req.productName = activity.productName;
            }
            req.pageNo = activity.pageNo;

            // The old rows are cleared only when a first page is requested and no cached data was
            // shown at startup. While cacheLoaded is 1, the cached rows stay visible until the
            // response arrives.
            if((cacheLoaded != 1) && (activity.pageNo == 0)){
                priceListData.priceLists.clear();
                priceAdapter.clearData();
            }

            // Pages are fixed at 10 rows. pageNo starts at 0 and is reset to 0 by every new filter
            // or search.
            req.pageSize = 10;

            PriceRequestTask priceTask = new PriceRequestTask();
            priceTask.setCallback(priceCallback);
            priceTask.executeTask(req.toString());

        }
    }

    RequestCallback priceCallback = new PriceActivityListCallback(this);

    /** 根据返回信息重置列表视图和空视图 为true，表示获取到数据，显示滚动列表，隐藏空视图 */
    private void showListState(boolean isGetData){
        if(isGetData){
            // 获取到数据了
            progressBar.setVisibility(View.GONE);
            listLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else{
            // 没获取到数据
            progressBar.setVisibility(View.GONE);
            listLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches between the list and the empty view. A null list counts as empty, the same as a
     * list with no rows.
     */
    private void refreshList(PriceList newsReturnMsg){
        if(newsReturnMsg.priceLists != null){
            priceAdapter.notifyDataSetChanged();

            if(newsReturnMsg.priceLists.size() > 0){
                showListState(true);
            } else{
                // List的长度为0, empty界面显示
                showListState(false);
            }
        } else{
            showListState(false);
        }
    }

    @Override
    public void onClick(View v){
        switch(v.getId()){
        case R.id.price_all:
            pageNo = 0;
            focusFlag = "2";
            catalogFocusFlag = "2";
            timeFocusFlag = "2";
            filterKind = "";
            updateTabState(focusFlag);
            // Switching between all and favourites resets the page and filter kind, then reloads
            // types from the root (-1). The price list follows in conductCallback.
            requestConductTypes(-1, catalogFocusFlag);
            NetStatUtil.onEvent("0760021009", "点击价格信息-价格信息-全部", null);
            break;
        case R.id.price_fav:
            pageNo = 0;
            focusFlag = "1";
            catalogFocusFlag = "1";
            timeFocusFlag = "1";
            filterKind = "";
            updateTabState(focusFlag);
            requestConductTypes(-1, catalogFocusFlag);
            NetStatUtil.onEvent("0760021010", "点击价格信息-价格信息-我的关注", null);
            break;
        case R.id.top_left_btn_txt:
        case R.id.top_left_btn_img:
            activity.onBackPressed();
            break;
        case R.id.clear_search_icon:
            searchEdit.setText("");
            activity.productName = "";
            break;
        case R.id.price_search_button:
            NetStatUtil.onEvent("0760021011", "点击价格信息-价格信息-点击搜索", null);
            pageNo = 0;
            filterKind = "";
            activity.productName = searchEdit.getText().toString().trim();
            requestPriceList();
            break;
        case R.id.price_product_layout:
        case R.id.price_product:
            NetStatUtil.onEvent("0760021012", "点击价格信息-价格信息-品种", null);
            // Opening the category picker with no type data first fetches it; pendingProductClick
            // reopens the picker once the data arrives.
            if(conductTypeList == null){
                pendingProductClick = true;
                requestConductTypes(navIds.get(navIds.size() - 1), catalogFocusFlag);
            }

            else if(productDialog == null || !productDialog.isShowing()){
                productView = new ProductSelectView(this);
                productDialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar);
                productDialog.setContentView(productView);
                productDialog.show();
            }
            break;
        case R.id.price_market:
        case R.id.price_market_layout:
            NetStatUtil.onEvent("0760021013", "点击价格信息-价格信息-市场", null);
            if(!NetworkUtil.isNetworkAvailable(context)){
                ToastUtil.show(context, R.string.network_error);
            } else if((marketDialog == null) || !marketDialog.isShowing()){
                marketDialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar);
                marketDialog.setContentView(new EventDetailView(this));
                marketDialog.show();
            }
            break;
        case R.id.price_time_layout:
        case R.id.price_time:
            NetStatUtil.onEvent("0760021014", "点击价格信息-价格信息-选择时间", null);

            if((timeDialog != null) && timeDialog.isShowing()){
                break;
            }
            timeView = new CalendarDbHelper(this);
            timeDialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar);
            timeDialog.setContentView(timeView);
            timeDialog.show();
            break;
        case R.id.price_location:
            NetStatUtil.onEvent("0760021015", "点击价格信息-价格信息-选择地址", null);

            // 10000 is the location id sent for the first-level request when no list has been
            // loaded yet.
            if(!locationLoaded || (locationList == null) || (locationList.locationVos == null)){
                pendingLocationClick = true;
                requestLocations(10000);
            } else if(locationDialog == null || !locationDialog.isShowing()){
                locationDialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar);
                locationView = new CalendarProvider(PriceActivity.this);
                locationDialog.setContentView(locationView);
                locationDialog.show();

                // Each new dialog session starts from the top-level list and an empty path.
                activity.filteredLocationList = locationList;
                selectedLocations.clear();
            }

            break;
        case R.id.filters_toggle_icon:
            // filterVisible is toggled before the check, so true hides the layout and false shows
            // it. The flag starts true while the layout is visible, so the first tap hides it.
            filterVisible = !filterVisible;
            if(filterVisible){
                filterLayout.setVisibility(View.GONE);
            } else{
                filterLayout.setVisibility(View.VISIBLE);
            }

            break;
        default:
            break;
        }
    }

    /** 根据关注更新按钮 */
    private void updateTabState(String isFocusFlag){
        if("2".equals(isFocusFlag)){
            allTab.setBackgroundColor(getResources().getColor(R.color.white));
            allTabIcon.setBackgroundResource(R.drawable.filter_status_focused);
            allTabText.setTextColor(getResources().getColor(R.color.gray2));

            favTab.setBackgroundColor(getResources().getColor(R.color.price_tab_bottom_gray));
            favTabText.setTextColor(getResources().getColor(R.color.gray3));
            favTabIcon.setBackgroundResource(R.drawable.fav_status);
        } else{
            allTab.setBackgroundColor(getResources().getColor(R.color.price_tab_bottom_gray));
            allTabIcon.setBackgroundResource(R.drawable.fav_status);
            allTabText.setTextColor(getResources().getColor(R.color.gray3));

            favTab.setBackgroundColor(getResources().getColor(R.color.white));
            favTabText.setTextColor(getResources().getColor(R.color.gray2));
            favTabIcon.setBackgroundResource(R.drawable.filter_status_focused);
        }
    }

    @Override
    protected void onPause(){
        // Any open picker dialog is closed when the activity pauses.
        super.onPause();
        if(locationDialog != null && locationDialog.isShowing()){
            locationDialog.dismiss();
        }
        if(marketDialog != null && marketDialog.isShowing()){
            marketDialog.dismiss();
        }
        if(extraDialogH != null && extraDialogH.isShowing()){
            extraDialogH.dismiss();
        }
        if(extraDialogI != null && extraDialogI.isShowing()){
            extraDialogI.dismiss();
        }
        if(timeDialog != null && timeDialog.isShowing()){
            timeDialog.dismiss();
        }
        if(productDialog != null && productDialog.isShowing()){
            productDialog.dismiss();
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        activityVisible = true;
        activity = this;
        if(activityVisible){
            activityVisible = false;
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);

        if(locationLoaded && conductLoaded){
        }
    }
    // 这里的基类钩子是 getContentView/findViews/setListener/init：转到本页旧版本的钩子
    PriceActivity context = this;

    @Override
    public int getContentView() {
        return getLayoutId();
    }

    @Override
    public void findViews() {
        initViews();
    }

    @Override
    public void setListener() {
        initListeners();
    }

    @Override
    public void init() {
        initData();
    }

    void showLoading(String title, String msg) {
        showProgressDialog(title, msg);
    }

    void dismissLoading() {
        dismissProgressDialog();
    }
}

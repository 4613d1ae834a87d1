/*
 * Shows the details of one priced product, lets the user follow or unfollow it, and draws price
 * history charts for three scopes. init reads the user and the priceId extra, and
 * requestProductDetail fetches the product. Its listener fills the header views, then starts a
 * chain of history requests for location types 1, 2 and 3, run one after another through the
 * shared requestHistoryType counter. Each history reply is padded to a continuous day list built
 * from the type 1 reply and turned into MyChartView2 charts. A delayed handler message then
 * selects the local tab, and later tab clicks swap which prebuilt charts sit in the history frame.
 */
package com.mellerex.njb.activity.price2;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.MyApplication;
import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseActivity;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.Price2HistoryPriceRes;
import com.mellerex.njb.model.Price2ProductDetailRes;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.Price2HistoryPricesReq;
import com.mellerex.njb.model.requestmodel.Price2ProductDetailReq;
import com.mellerex.njb.model.requestmodel.Price2ProductFocusReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.Price2HistorytPriceTask;
import com.mellerex.njb.task.Price2ProductDetailTask;
import com.mellerex.njb.task.Price2ProductFocusTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.ShareView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 品种详细
 *
 */
public class PriceProductDetailAct extends BaseActivity implements View.OnClickListener {
    ImageView id_img_title_back;
    TextView tv_title;
    TextView tv_goodName;
    TextView tv_specification;
    TextView tv_price;
    TextView tv_unit;
    TextView tv_updown;
    TextView tv_marketName;
    TextView tv_area;
    TextView tv_zuixin;
    TextView tv_zuijin;
    TextView tv_history_china;
    TextView tv_history_local;
    TextView tv_history_near;
    int historySelectPositio = 1;   //历史图选择 默认为1本地，2周边，3全国行情
    TextView tv_share;
    TextView tv_focus;
    ImageView iv_share;
    ImageView iv_focus;
    LinearLayout ll_focus;
    LinearLayout ll_share;

    /**
     * hsv wraps the chart area. It stays INVISIBLE until a tab places a chart in v_showHistory, so
     * an empty frame is never scrolled.
     */
    HorizontalScrollView hsv;
    FrameLayout v_showHistory;
    /**
     * Null until the detail request succeeds. onClick and requestProductFocus refuse to act while
     * it is null.
     */
    Price2ProductDetailRes detail;
    UserInfoModel userInfo;
    int detailId;

    Dialog d_share;
    Price2ProductFocusReq focusReq;
    String fromActivity;

    /**
     * Raw, gap-filled series behind localView and chinaView. They are kept only as the source
     * passed to getMaxLimit and getData.
     */
    List<Price2HistoryPriceRes.PriceHis.LastMonthPrice> locaLPrice;
    List<Price2HistoryPriceRes.PriceHis.LastMonthPrice> nearPrice;
    List<Price2HistoryPriceRes.PriceHis.LastMonthPrice> chinAPrice;

    MyChartView2 localView;
    MyChartView2 chinaView;

    List<Price2HistoryPriceRes.PriceHis.LastMonthPrice> localPrice;
    List<Price2HistoryPriceRes.PriceHis.LastMonthPrice> nearLocalPrice;
    List<Price2HistoryPriceRes.PriceHis.LastMonthPrice> near1Price;
    List<Price2HistoryPriceRes.PriceHis.LastMonthPrice> near2Price;
    List<Price2HistoryPriceRes.PriceHis.LastMonthPrice> near3Price;
    List<Price2HistoryPriceRes.PriceHis.LastMonthPrice> chinaLocalPrice;
    List<Price2HistoryPriceRes.PriceHis.LastMonthPrice> chinaPrice;

    /**
     * History replies after putEmpteDateDate has padded them to historyDate. Each stays null if
     * its reply never arrives or if historyDate was empty at that time.
     */
    Price2HistoryPriceRes nearHistoryRes;
    Price2HistoryPriceRes localHistoryRes;
    Price2HistoryPriceRes chinaHistoryRes;

    MyChartView2 nearLocalView;
    MyChartView2 near1View;
    MyChartView2 near2View;
    MyChartView2 near3View;
    MyChartView2 chinaLocalView;

    /**
     * Per-series maxima from getMaxLimit. showHistoryView2 combines them per tab so that overlaid
     * charts share one vertical scale.
     */
    int nearLocalMax;
    int near1Max;
    int near2Max;
    int near3Max;
    int chinaMax;
    int chinaLocalMax;

    /**
     * Each flag is set the first time initHistoryPricesView2 handles that type, so charts are
     * built once. showHistoryView2 shows nothing for a tab until its flag is true.
     */
    boolean localPatternDown ;
    boolean nearPatternDown ;
    boolean chinaPatternDown;

    @Override
    public void findViews() {
        // mActivity must be assigned before init and the listeners use it for dialogs, resources
        // and tasks.
        mActivity = this;
        setContentView(R.layout.price_2_product_detail_main);
        // The right title button stays hidden until the detail loads, when detailListener turns it
        // into the market button.
        findViewById(R.id.id_bt_right).setVisibility(View.GONE);
        id_img_title_back = (ImageView)findViewById(R.id.id_img_title_back);

        tv_title = (TextView)findViewById(R.id.tv_title);
        tv_title.setText("品种详细");

        tv_goodName = (TextView)findViewById(R.id.tv_goodName);
        tv_specification = (TextView)findViewById(R.id.tv_specification);
        tv_price= (TextView)findViewById(R.id.tv_price);
        tv_unit= (TextView)findViewById(R.id.tv_unit);
        tv_updown= (TextView)findViewById(R.id.tv_updown);
        tv_marketName= (TextView)findViewById(R.id.tv_marketName);
        tv_area= (TextView)findViewById(R.id.tv_area);
        tv_zuixin = (TextView)findViewById(R.id.tv_zuixin);
        tv_zuijin= (TextView)findViewById(R.id.tv_zuijin);

        v_showHistory = (FrameLayout)findViewById(R.id.v_showHistory);

        hsv = (HorizontalScrollView)findViewById(R.id.hsv_char);
        // INVISIBLE rather than GONE keeps the chart area's layout space while it is empty.
        hsv.setVisibility(View.INVISIBLE);

        tv_share= (TextView)findViewById(R.id.tv_share);
        ll_share = (LinearLayout)findViewById(R.id.ll_share);
        iv_share = (ImageView)findViewById(R.id.iv_share);

        tv_focus= (TextView)findViewById(R.id.tv_focus);
        ll_focus = (LinearLayout)findViewById(R.id.ll_focus);
        iv_focus= (ImageView)findViewById(R.id.iv_focus);

        tv_history_china= (TextView)findViewById(R.id.tv_history_china);
        tv_history_local= (TextView)findViewById(R.id.tv_history_local);
        tv_history_near= (TextView)findViewById(R.id.tv_history_near);
    }
    @Override
    public void init() {
        userInfo = getUserInfo();
        fromActivity=getIntent().getStringExtra("fromActivity");
        // Every request needs a user id, so without one the screen closes. The return stops
        // priceId from being read after finish().
        if(userInfo == null || StringUtils.isEmpty(userInfo.getUserId())){
            AlertUtils.showToast(MyApplication.getInstance(), "身份信息有误！");
            finish();
            return;
        }
        // 0 is the default when the extra is absent, so it is treated as a missing price.
        detailId = getIntent().getIntExtra("priceId", 0);
        if(detailId == 0){
            AlertUtils.showToast(MyApplication.getInstance(), "价格信息有误！");
            finish();
        }else{
            requestProductDetail(detailId);
        }
    }
    @Override
    public void setListener() {
        tv_title.setOnClickListener(this);
        id_img_title_back.setOnClickListener(this);

        tv_share.setOnClickListener(this);
        ll_share.setOnClickListener(this);
        iv_share.setOnClickListener(this);

        tv_focus.setOnClickListener(this);
        ll_focus.setOnClickListener(this);
        iv_focus.setOnClickListener(this);

        // The three history tabs share onClick, which maps each to position 1, 2 or 3.
        tv_history_china.setOnClickListener(this);
        tv_history_near.setOnClickListener(this);
        tv_history_local.setOnClickListener(this);
    }


    /**
     * Fills the header from a loaded detail. tv_unit is forced visible even when unit is empty; in
     * that case it keeps its layout text.
     */
    private void initDetailView(Price2ProductDetailRes detail){
        tv_unit.setVisibility(View.VISIBLE);
        tv_goodName.setText(detail.productName);
        tv_specification.setText(detail.specification);
        tv_price.setText(detail.price);
        if(!StringUtils.isEmpty(detail.unit)){
            tv_unit.setText(detail.unit);
        }
        // Pads the change value to two decimals: "3" becomes "3.00", "3." becomes "3.00", "3.5"
        // becomes "3.50". With two or more decimals the value is shown as it is.
        if(!StringUtils.isEmpty(detail.upDown)){
            if(detail.upDown.contains(".")){
                int index = detail.upDown.indexOf(".");
                if(index == detail.upDown.length()-1){
                    tv_updown.setText(detail.upDown+"00");
                }else if(index == detail.upDown.length()-2){
                    tv_updown.setText(detail.upDown+"0");
                }else{
                    tv_updown.setText(detail.upDown);
                }
            }else{
                tv_updown.setText(detail.upDown+".00");
            }
        }
        // The color is chosen from the raw upDown sign: "+" shows red and "-" shows green. With
        // neither sign, the view keeps its current color.
        if(detail.upDown != null && detail.upDown.contains("+")){
            tv_updown.setTextColor(0xFFFF0000);
        }else if(detail.upDown != null && detail.upDown.contains("-")){
            tv_updown.setTextColor(0xFF00FF00);
        }
        tv_marketName.setText(detail.marketName);
        tv_area.setText(detail.erea);
        // tv_zuixin gets the same two-decimal padding as upDown. For example, "12.5" shows as
        // "12.50" and "12" shows as "12.00". An empty price leaves the view untouched.
        if(!StringUtils.isEmpty(detail.price)){
            if(detail.price.contains(".")){
                int index = detail.price.indexOf(".");
                if(index == detail.price.length()-1){
                    tv_zuixin.setText(detail.price+"00");
                }else if(index == detail.price.length()-2){
                    tv_zuixin.setText(detail.price+"0");
                }else{
                    tv_zuixin.setText(detail.price);
                }
            }else{
                tv_zuixin.setText(detail.price+".00");
            }
        }
        // tv_zuijin pads lastPrice the same way, so "7." shows as "7.00".
        if(!StringUtils.isEmpty(detail.lastPrice)){
            if(detail.lastPrice.contains(".")){
                int index = detail.lastPrice.indexOf(".");
                if(index == detail.lastPrice.length()-1){
                    tv_zuijin.setText(detail.lastPrice+"00");
                }else if(index == detail.lastPrice.length()-2){
                    tv_zuijin.setText(detail.lastPrice+"0");
                }else{
                    tv_zuijin.setText(detail.lastPrice);
                }
            }else{
                tv_zuijin.setText(detail.lastPrice+".00");
            }
        }
        // isFocus "1" means followed. Any other value, including null, shows the not-followed
        // icon.
        if("1".equals(detail.isFocus)){
            iv_focus.setBackgroundResource(R.drawable.focus_yes2);
        }else{
            iv_focus.setBackgroundResource(R.drawable.focus_no2);
        }
        // This runs before any history request is sent. At first load the chart fields are still
        // null, so only the tab styling changes.
        showHistoryView(historySelectPositio);
    }

    /**
     * Restyles the three tabs for the chosen position and, for positions 1 and 3, shows a single
     * chart if it exists. Position 2 only restyles the tabs and leaves the frame empty.
     */
    private void showHistoryView(int historySelectPositio){
        // The frame is cleared first, because a MyChartView2 may already be attached and a view
        // can have only one parent.
        v_showHistory.removeAllViews();
        hsv.setVisibility(View.INVISIBLE);
        switch(historySelectPositio){
            case 1:
                tv_history_local.setBackgroundResource(R.drawable.price2_select_left);
                tv_history_near.setBackgroundResource(R.drawable.price2_unselect_mid);
                tv_history_china.setBackgroundResource(R.drawable.price2_unselect_right);

                tv_history_local.setTextColor(0xFFFFFFFF);
                tv_history_near.setTextColor(mActivity.getResources().getColor(R.color.light_gray));
                tv_history_china.setTextColor(mActivity.getResources().getColor(R.color.light_gray));

                if(localView != null){
                    v_showHistory.addView(localView);
                    hsv.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                tv_history_local.setBackgroundResource(R.drawable.price2_unselect_left);
                tv_history_near.setBackgroundResource(R.drawable.price2_select_mid);
                tv_history_china.setBackgroundResource(R.drawable.price2_unselect_right);

                tv_history_local.setTextColor(mActivity.getResources().getColor(R.color.light_gray));
                tv_history_near.setTextColor(0xFFFFFFFF);
                tv_history_china.setTextColor(mActivity.getResources().getColor(R.color.light_gray));
                break;
            case 3:
                tv_history_local.setBackgroundResource(R.drawable.price2_unselect_left);
                tv_history_near.setBackgroundResource(R.drawable.price2_unselect_mid);
                tv_history_china.setBackgroundResource(R.drawable.price2_select_right);

                tv_history_local.setTextColor(mActivity.getResources().getColor(R.color.light_gray));
                tv_history_near.setTextColor(mActivity.getResources().getColor(R.color.light_gray));
                tv_history_china.setTextColor(0xFFFFFFFF);

                if(chinaView != null){
                    v_showHistory.addView(chinaView);
                    hsv.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * This is the tab switcher used by clicks and by the delayed handler message. Unlike
     * showHistoryView, it overlays every series for a tab and gives them a common scale.
     */
    private void showHistoryView2(int historySelectPositio){
        v_showHistory.removeAllViews();
        hsv.setVisibility(View.INVISIBLE);
        switch(historySelectPositio){
            case 1:
                tv_history_local.setBackgroundResource(R.drawable.price2_select_left);
                tv_history_near.setBackgroundResource(R.drawable.price2_unselect_mid);
                tv_history_china.setBackgroundResource(R.drawable.price2_unselect_right);

                tv_history_local.setTextColor(0xFFFFFFFF);
                tv_history_near.setTextColor(mActivity.getResources().getColor(R.color.light_gray));
                tv_history_china.setTextColor(mActivity.getResources().getColor(R.color.light_gray));

                // The local tab shows hsv once its charts have been processed, even if localView
                // is null because the reply had no usable type "1" series. In that case the frame
                // stays empty.
                if(localPatternDown){
                    if(localView != null){
                        v_showHistory.addView(localView);
                    }
                    hsv.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                tv_history_local.setBackgroundResource(R.drawable.price2_unselect_left);
                tv_history_near.setBackgroundResource(R.drawable.price2_select_mid);
                tv_history_china.setBackgroundResource(R.drawable.price2_unselect_right);

                tv_history_local.setTextColor(mActivity.getResources().getColor(R.color.light_gray));
                tv_history_near.setTextColor(0xFFFFFFFF);
                tv_history_china.setTextColor(mActivity.getResources().getColor(R.color.light_gray));

                if(nearPatternDown){
                    // The largest near-series maximum becomes every near chart's total. For
                    // example, maxima of 13, 20, 0 and 9 give all four charts a total of 20, so
                    // their lines share one vertical scale.
                    int max = 0;
                    if(max < nearLocalMax){
                        max = nearLocalMax;
                    }
                    if(max < near1Max){
                        max = near1Max;
                    }
                    if(max < near2Max){
                        max = near2Max;
                    }
                    if(max < near3Max){
                        max = near3Max;
                    }
                    // The views stack in a FrameLayout, where later children draw on top. Adding
                    // nearLocalView last keeps the product's own line above the gray neighbors.
                    if(near1View != null){
                        near1View.setTotalvalue(max);
                        v_showHistory.addView(near1View);
                    }
                    if(near2View != null){
                        near2View.setTotalvalue(max);
                        v_showHistory.addView(near2View);
                    }
                    if(near3View != null){
                        near3View.setTotalvalue(max);
                        v_showHistory.addView(near3View);
                    }
                    if(nearLocalView != null){
                        nearLocalView.setTotalvalue(max);
                        v_showHistory.addView(nearLocalView);
                    }
                    hsv.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                tv_history_local.setBackgroundResource(R.drawable.price2_unselect_left);
                tv_history_near.setBackgroundResource(R.drawable.price2_unselect_mid);
                tv_history_china.setBackgroundResource(R.drawable.price2_select_right);

                tv_history_local.setTextColor(mActivity.getResources().getColor(R.color.light_gray));
                tv_history_near.setTextColor(mActivity.getResources().getColor(R.color.light_gray));
                tv_history_china.setTextColor(0xFFFFFFFF);
                if(chinaPatternDown){
                    // Same shared-scale rule for the national tab. For example, chinaLocalMax 15
                    // and chinaMax 18 give both charts 18. chinaLocalView is added last, so it
                    // draws on top.
                    int max = 0;
                    if(max < chinaLocalMax){
                        max = chinaLocalMax;
                    }
                    if(max < chinaMax){
                        max = chinaMax;
                    }
                    if(chinaView != null){
                        chinaView.setTotalvalue(max);
                        v_showHistory.addView(chinaView);
                    }
                    if(chinaLocalView != null){
                        chinaLocalView.setTotalvalue(max);
                        v_showHistory.addView(chinaLocalView);
                    }
                    hsv.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Builds the MyChartView2 objects for one location type the first time that type is handled.
     * The flag is set before the data checks, so a missing or empty reply still marks the type as
     * done.
     */
    private void initHistoryPricesView2(int requestHistoryType){
        switch (requestHistoryType){
            case 1:
                if(!localPatternDown) {
                    localPatternDown = true;
                    // Slot 0 must carry type "1". A slot whose type does not match what the code
                    // expects there is skipped, and its view stays null.
                    if(localHistoryRes != null && localHistoryRes.priceHisList != null && localHistoryRes.priceHisList.size() > 0){
                        Price2HistoryPriceRes.PriceHis n1 = localHistoryRes.priceHisList.get(0);
                        if(n1 != null && "1".equals(n1.type)&& n1.latestMonthPriceList != null && n1.latestMonthPriceList.size() > 0){
                            locaLPrice = n1.latestMonthPriceList;

                            // The same empty map and lists are handed to SetTuView and then filled
                            // by getData, so the chart and getData work on the same objects.
                            localView = new MyChartView2(mActivity);
                            ArrayList<Double> keyList1=new ArrayList<Double>();
                            ArrayList<String> xListStr1=new ArrayList<String>();
                            HashMap<Double, Double> map1=new HashMap<Double, Double>();
                            localView.SetTuView(map1,getMaxLimit(locaLPrice), getMaxLimit(locaLPrice), "", "", false, keyList1, xListStr1);
                            // Only the local chart gets its total here. The near and national
                            // charts get theirs in showHistoryView2 from the combined maximum.
                            localView.setTotalvalue(getMaxLimit(locaLPrice));
                            localView.setPjvalue(getMaxLimit(locaLPrice));
                            localView.setMap(getData(locaLPrice, map1, xListStr1, keyList1));
                            localView.setMarginb(70);
                            localView.setMstyle(MyChartView2.Mstyle.Line);
                        }
                    }
                }
                break;
            case 2:
                if(!nearPatternDown) {
                    nearPatternDown = true ;
                    if(nearHistoryRes != null && nearHistoryRes.priceHisList != null && nearHistoryRes.priceHisList.size() > 0){
                        Price2HistoryPriceRes.PriceHis n1 = nearHistoryRes.priceHisList.get(0);
                        if(n1 != null && "1".equals(n1.type) && n1.latestMonthPriceList != null && n1.latestMonthPriceList.size() > 0){
                            nearLocalPrice = n1.latestMonthPriceList;

                            nearLocalView = new MyChartView2(mActivity);
                            ArrayList<Double> keyList1=new ArrayList<Double>();
                            ArrayList<String> xListStr1=new ArrayList<String>();
                            HashMap<Double, Double> map1=new HashMap<Double, Double>();
                            nearLocalView.SetTuView(map1,getMaxLimit(nearLocalPrice), getMaxLimit(nearLocalPrice), "", "", false, keyList1, xListStr1);
                            // The maximum is stored instead of applied, so that showHistoryView2
                            // can compare it with the neighbor series first.
                            nearLocalMax = getMaxLimit(nearLocalPrice);
                            nearLocalView.setPjvalue(getMaxLimit(nearLocalPrice));
                            nearLocalView.setMap(getData(nearLocalPrice, map1, xListStr1, keyList1));
                            nearLocalView.setMarginb(70);
                            nearLocalView.setMstyle(MyChartView2.Mstyle.Line);
                        }
                    }
                    // Slots 1 to 3 of the near reply must carry type "2". Each becomes a gray
                    // overlay, and a reply with fewer slots simply yields fewer views.
                    if(nearHistoryRes != null && nearHistoryRes.priceHisList != null && nearHistoryRes.priceHisList.size() > 1){
                        Price2HistoryPriceRes.PriceHis n2 = nearHistoryRes.priceHisList.get(1);
                        if(n2 != null && "2".equals(n2.type)&& n2.latestMonthPriceList != null && n2.latestMonthPriceList.size() > 0){
                            near1Price = n2.latestMonthPriceList;

                            near1View = new MyChartView2(mActivity);
                            ArrayList<Double> keyList1=new ArrayList<Double>();
                            ArrayList<String> xListStr1=new ArrayList<String>();
                            HashMap<Double, Double> map1=new HashMap<Double, Double>();
                            near1View.SetTuView(map1,getMaxLimit(near1Price), getMaxLimit(near1Price), "", "", false, keyList1, xListStr1);
                            // Neighbor series are drawn in gray, while the type "1" series keeps
                            // the chart's own color.
                            near1View.setColorStr("#cccccc");
                            near1Max = getMaxLimit(near1Price);
                            near1View.setPjvalue(getMaxLimit(near1Price));
                            near1View.setMap(getData(near1Price, map1, xListStr1, keyList1));
                            near1View.setMarginb(70);
                            near1View.setMstyle(MyChartView2.Mstyle.Line);
                        }
                    }
                    if(nearHistoryRes != null && nearHistoryRes.priceHisList != null && nearHistoryRes.priceHisList.size() > 2){
                        Price2HistoryPriceRes.PriceHis n3 = nearHistoryRes.priceHisList.get(2);
                        if(n3 != null && "2".equals(n3.type)&& n3.latestMonthPriceList != null && n3.latestMonthPriceList.size() > 0){
                            near2Price = n3.latestMonthPriceList;

                            near2View = new MyChartView2(mActivity);
                            ArrayList<Double> keyList1=new ArrayList<Double>();
                            ArrayList<String> xListStr1=new ArrayList<String>();
                            HashMap<Double, Double> map1=new HashMap<Double, Double>();
                            near2View.SetTuView(map1,getMaxLimit(near2Price), getMaxLimit(near2Price), "", "", false, keyList1, xListStr1);
                            near2View.setColorStr("#cccccc");
                            near2Max = getMaxLimit(near2Price);
                            near2View.setPjvalue(getMaxLimit(near2Price));
                            near2View.setMap(getData(near2Price, map1, xListStr1, keyList1));
                            near2View.setMarginb(70);
                            near2View.setMstyle(MyChartView2.Mstyle.Line);
                        }
                    }
                    if(nearHistoryRes != null && nearHistoryRes.priceHisList != null && nearHistoryRes.priceHisList.size() > 3){
                        Price2HistoryPriceRes.PriceHis n4 = nearHistoryRes.priceHisList.get(3);
                        if(n4 != null && "2".equals(n4.type) && n4.latestMonthPriceList != null && n4.latestMonthPriceList.size() > 0){
                            near3Price = n4.latestMonthPriceList;

                            near3View = new MyChartView2(mActivity);
                            ArrayList<Double> keyList1=new ArrayList<Double>();
                            ArrayList<String> xListStr1=new ArrayList<String>();
                            HashMap<Double, Double> map1=new HashMap<Double, Double>();
                            near3View.SetTuView(map1,getMaxLimit(near3Price), getMaxLimit(near3Price), "", "", false, keyList1, xListStr1);
                            near3View.setColorStr("#cccccc");
                            near3Max = getMaxLimit(near3Price);
                            near3View.setPjvalue(getMaxLimit(near3Price));
                            near3View.setMap(getData(near3Price, map1, xListStr1, keyList1));
                            near3View.setMarginb(70);
                            near3View.setMstyle(MyChartView2.Mstyle.Line);
                        }
                    }
                }
                break;
            case 3:
                if(!chinaPatternDown) {
                    chinaPatternDown = true;
                    if(chinaHistoryRes != null && chinaHistoryRes.priceHisList != null && chinaHistoryRes.priceHisList.size() > 0){
                        Price2HistoryPriceRes.PriceHis n1 = chinaHistoryRes.priceHisList.get(0);
                        if(n1 != null && "1".equals(n1.type)&& n1.latestMonthPriceList != null && n1.latestMonthPriceList.size() > 0){
                            chinaLocalPrice = n1.latestMonthPriceList;

                            chinaLocalView = new MyChartView2(mActivity);
                            ArrayList<Double> keyList1=new ArrayList<Double>();
                            ArrayList<String> xListStr1=new ArrayList<String>();
                            HashMap<Double, Double> map1=new HashMap<Double, Double>();
                            chinaLocalView.SetTuView(map1,getMaxLimit(chinaLocalPrice), getMaxLimit(chinaLocalPrice), "", "", false, keyList1, xListStr1);
                            chinaLocalMax = getMaxLimit(chinaLocalPrice);
                            chinaLocalView.setPjvalue(getMaxLimit(chinaLocalPrice));
                            chinaLocalView.setMap(getData(chinaLocalPrice, map1, xListStr1, keyList1));
                            chinaLocalView.setMarginb(70);
                            chinaLocalView.setMstyle(MyChartView2.Mstyle.Line);
                        }
                    }
                    // In the national reply, slot 1 must carry type "3" and becomes the gray
                    // national line drawn behind chinaLocalView.
                    if(chinaHistoryRes != null && chinaHistoryRes.priceHisList != null && chinaHistoryRes.priceHisList.size() > 1){
                        Price2HistoryPriceRes.PriceHis n2 = chinaHistoryRes.priceHisList.get(1);
                        if(n2 != null && "3".equals(n2.type)&& n2.latestMonthPriceList != null && n2.latestMonthPriceList.size() > 0){
                            chinAPrice = n2.latestMonthPriceList;

                            chinaView = new MyChartView2(mActivity);
                            ArrayList<Double> keyList1=new ArrayList<Double>();
                            ArrayList<String> xListStr1=new ArrayList<String>();
                            HashMap<Double, Double> map1=new HashMap<Double, Double>();
                            chinaView.SetTuView(map1,getMaxLimit(chinAPrice), getMaxLimit(chinAPrice), "", "", false, keyList1, xListStr1);
                            chinaView.setColorStr("#cccccc");
                            chinaMax = getMaxLimit(chinAPrice);
                            chinaView.setPjvalue(getMaxLimit(chinAPrice));
                            chinaView.setMap(getData(chinAPrice, map1, xListStr1, keyList1));
                            chinaView.setMarginb(70);
                            chinaView.setMstyle(MyChartView2.Mstyle.Line);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Every click, including back, only shows a toast until the detail has loaded.
        if(detail == null){
            AlertUtils.showToast(MyApplication.getInstance(), "产品信息有误！");
            return;
        }
        switch(v.getId()){
            case R.id.id_img_title_back:
            case R.id.tv_title:
                onBackPressed();
                break;
            case R.id.ll_share:
            case R.id.iv_share:
            case R.id.tv_share:
                showShareView();
                break;
            // id_bt_right is registered only in detailListener after a successful load. It opens
            // the market's product list with the current market id and name.
            case R.id.id_bt_right:
                Intent intent = new Intent(mActivity,PriceMarketProductsListAct.class);
                intent.putExtra("marketId", detail.marketId);
                intent.putExtra("marketName", detail.marketName);
                // CLEAR_TOP reuses an existing market list activity in the task instead of
                // stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mActivity.startActivity(intent);
                break;
            case R.id.iv_focus:
            case R.id.ll_focus:
            case R.id.tv_focus:
                // isFocus "2" means not followed, so clicking sends a follow request (the
                // expression evaluates to true). Any other state asks for confirmation before
                // unfollowing.
                if("2".equals(detail.isFocus)){
                    String isFocus = "1";
                    requestProductFocus("2".equals(isFocus) ? false:true);
                }else{
                    CommonAlertDialog alertDialog = new CommonAlertDialog(mActivity);
                    alertDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {

                        @Override
                        public void onMenuClick(int index) {
                            // Menu index 1 is the confirm choice. Any other index closes the
                            // dialog without a request.
                            if (index == 1) {
                                requestProductFocus(false);
                            }
                        }
                    });
                    alertDialog.show();
                    // Title and content are set after show(), once the dialog's views exist.
                    alertDialog.setMenuTitle(mActivity.getString(R.string.alert_tips_title));
                    alertDialog.setContent("您确定取消关注吗？");
                }
                break;
            case R.id.tv_history_local:
                // The field is updated as well, although the chart display relies only on the
                // argument passed to showHistoryView2.
                historySelectPositio = 1;
                showHistoryView2(historySelectPositio);
                break;
            case R.id.tv_history_near:
                NetStatUtil.onEvent("0760021022", "点击价格信息-品种详细-点击附近走势图", null);
                historySelectPositio = 2;
                showHistoryView2(historySelectPositio);
                break;
            case R.id.tv_history_china:
                NetStatUtil.onEvent("0760021023", "点击价格信息-品种详细-点击全国走势图", null);
                historySelectPositio = 3;
                showHistoryView2(historySelectPositio);
                break;
        }
    }

    //价格信息—查询品种详细
    private void requestProductDetail(int pricetId){
        // Without a network connection the request is dropped with a toast, and the screen stays
        // empty with no retry.
        if(!NetIOUtils.isNetworkAvailable(mActivity)){
            AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);
            return;
        }
        Price2ProductDetailReq req = new Price2ProductDetailReq();
        req.initBaseParams(mActivity);
        req.priceId = pricetId;
        // The stored user id is a string and the request needs an int, so it is converted with
        // stringToInt.
        req.userId = StringUtils.stringToInt(userInfo.getUserId());
        Price2ProductDetailTask task = new Price2ProductDetailTask(mActivity);
        task.setListener(detailListener);
        task.execute(new String[] { req.toString() });
    }

    /**
     * Handles the detail reply on the UI thread. A progress dialog covers the wait.
     */
    OnTaskStatusListener<Price2ProductDetailRes> detailListener = new OnTaskStatusListener<Price2ProductDetailRes>() {
        @Override
        public void onPreExecute() {
            showProgressDialog("", "");
        }

        @Override
        public void onProgressUpdate(Void... values) {

        }

        @Override
        public void onPostExecute(Price2ProductDetailRes t) {
            dismissProgressDialog();
            String mgs ;
            // The server's own message is preferred for the failure toast. A generic load-failure
            // string is used when there is no reply or no description.
            if(t != null && !StringUtils.isEmpty2(t.responseDesc)){
                mgs = t.responseDesc;
            }else{
                mgs = mActivity.getString(R.string.load_info_failed);
            }
            if(Utils.isOK(t)){
                detail = t;
                Button b = (Button)findViewById(R.id.id_bt_right);
                b.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) b.getLayoutParams();
                // setMargins takes pixels, so the button's spacing varies with screen density.
                lp.setMargins(20, 8, 20, 8);
                b.setLayoutParams(lp);
                b.setText("市场");
                b.setTextColor(0xFFFFFFFF);
                b.setOnClickListener(PriceProductDetailAct.this);
                initDetailView(detail);
                // This starts the history chain with requestHistoryType, whose initial value is 1.
                // Each history reply then asks for the next type.
                requestHistoryPrices("" + requestHistoryType);
            }else{
                AlertUtils.showToast(MyApplication.getInstance(), mgs);
            }
        }
    };

    //价格信息—添加或取消品种关注
    private void requestProductFocus(boolean isFocus){
        // Focusing needs productId and marketId from the loaded detail.
        if(detail == null){
            AlertUtils.showToast(mActivity, "操作无效");
            return;
        }
        if(!NetIOUtils.isNetworkAvailable(mActivity)){
            AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);
            return;
        }
        NetStatUtil.onEvent("0760021016", "点击价格信息-价格信息-关注某个品种", null);
        focusReq = new Price2ProductFocusReq();
        focusReq.initBaseParams(mActivity);
        focusReq.productId = detail.productId;
        focusReq.marketId = detail.marketId;
        // true maps to focusFlag "1" (follow) and false to "2" (unfollow), the same codes used by
        // isFocus.
        if(isFocus){
            focusReq.focusFlag = "1";
        }else{
            focusReq.focusFlag = "2";
        }
        focusReq.userId = StringUtils.stringToInt(userInfo.getUserId());
        Price2ProductFocusTask task = new Price2ProductFocusTask(mActivity);
        task.setListener(focusPricceRes);
        task.execute(new String[] { focusReq.toString() });
    }

    /**
     * On success, the local isFocus is flipped instead of reloading the detail. A value other than
     * "1" or "2" is left as it is and falls into the unfollow branch for the icon and toast.
     */
    OnTaskStatusListener<BaseResult> focusPricceRes= new OnTaskStatusListener<BaseResult>() {
        @Override
        public void onPreExecute() {
            showProgressDialog("", "");
        }
        @Override
        public void onProgressUpdate(Void... values) {

        }
        @Override
        public void onPostExecute(BaseResult t) {
            dismissProgressDialog();
            String mgs ;
            if(t != null && !StringUtils.isEmpty2(t.responseDesc)){
                mgs = t.responseDesc;
            }else{
                mgs = mActivity.getString(R.string.load_info_failed);
            }
            if(Utils.isOK(t)){
                if(detail != null){
                    if("1".equals(detail.isFocus)){
                        detail.isFocus = "2";
                    }else if("2".equals(detail.isFocus)){
                        detail.isFocus = "1";
                    }
                    if("1".equals(detail.isFocus)){
                        iv_focus.setBackgroundResource(R.drawable.focus_yes2);
                        AlertUtils.showToast(MyApplication.getInstance(), "关注成功");
                    }else{
                        iv_focus.setBackgroundResource(R.drawable.focus_no2);
                        AlertUtils.showToast(MyApplication.getInstance(), "已取消关注");
                        if(detail != null){
                            Intent intent=new Intent();
                            // RESULT_OK is only set on unfollow, so a
                            // caller listing followed products can refresh.
                            setResult(RESULT_OK, intent);
                        }
                    }
                }
                /**
                 * 清除数据
                 */
                StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("price_myfocus", null);
            }else{
                AlertUtils.showToast(MyApplication.getInstance(), mgs);
            }
        }
    };

    /**
     * Message 100 is posted 300 ms after the last history reply. It routes through onClick, so the
     * detail-null check applies before the local tab is selected.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                case 100:
                    onClick(tv_history_local);
                    break;
            }
        }
    };

    /**
     * requestHistoryType is shared state that walks 1, 2, 3 through the chain. historyDate is
     * filled only from the type 1 reply and is reused to pad types 2 and 3.
     */
    int requestHistoryType = 1;
    List<String> historyDate = new ArrayList<String>();
    /**
     * No progress dialog is shown here, so the chain runs in the background after the detail
     * loads.
     */
    OnTaskStatusListener<Price2HistoryPriceRes> historyPricceRes = new OnTaskStatusListener<Price2HistoryPriceRes>() {

        @Override
        public void onPreExecute() {

        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

        @Override
        public void onPostExecute(Price2HistoryPriceRes t) {
            // A failed reply ends the chain: later types are never requested and the handler
            // message is never posted.
            if(Utils.isOK(t)){
                if(requestHistoryType == 1){
                    save1MonthDate(t);
                     if(historyDate.size() > 0){
                         localHistoryRes= putEmpteDateDate(t);
                     }
                }else if(requestHistoryType == 2){
                    if(historyDate.size() > 0){
                        nearHistoryRes = putEmpteDateDate(t);
                    }
                }else if(requestHistoryType == 3){
                    if(historyDate.size() > 0) {
                        chinaHistoryRes = putEmpteDateDate(t);
                    }
                }
                // This runs even when historyDate is empty and the reply was not stored. The
                // type's flag is then set with no charts built.
                initHistoryPricesView2(requestHistoryType);
                requestHistoryType ++;
                // Types run strictly in sequence. Each reply triggers the next request, and after
                // type 3 the local tab is selected.
                if(requestHistoryType <= 3){
                    requestHistoryPrices(""+requestHistoryType);
                }else{
                    handler.sendEmptyMessageDelayed(100, 300);
                }
            }
        }
    };

    /**
     * A missing network ends the chain silently here, apart from the toast, in the same way a
     * failed reply does.
     */
    private void requestHistoryPrices(String locationType ){
        if(!NetIOUtils.isNetworkAvailable(mActivity)){
            AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);
            return;
        }
        Price2HistoryPricesReq req = new Price2HistoryPricesReq();
        req.initBaseParams(mActivity);
        req.locationType = locationType;
        // detail is non-null here because this is only called after a successful detail reply.
        req.marketId = detail.marketId;
        req.productId = detail.productId;
        Price2HistorytPriceTask task = new Price2HistorytPriceTask(mActivity);
        task.setListener(historyPricceRes);
        task.execute(new String[] { req.toString() });
    }

    /**
     * Turns each createTime's last four digits into points. A time ending "1107" gives the label
     * "11.7" and the key 11.07. The key keeps the two-digit day so that numeric order follows date
     * order.
     */
    private HashMap<Double, Double> getData(List<Price2HistoryPriceRes.PriceHis.LastMonthPrice> latestMonthPriceList,
                                            HashMap<Double, Double> map, ArrayList<String> xListStr,
                                            ArrayList<Double> keyList){
        for (int i = 0; i < latestMonthPriceList.size(); i++) {
            String createTime = latestMonthPriceList.get(i).createTime;
            // Integer.parseInt drops leading zeros for the label, so "0305" reads "3.5". The day
            // in the key stays padded: 3.05.
            String x = Integer.parseInt(createTime.substring(createTime.length()-4, createTime.length()-2))+"."+
                    Integer.parseInt(createTime.substring(createTime.length()-2, createTime.length()));
            String key = Integer.parseInt(createTime.substring(createTime.length()-4, createTime.length()-2))+"."+
                    createTime.substring(createTime.length()-2, createTime.length());
            xListStr.add(x);
            keyList.add(Double.parseDouble(key));
            // Two entries on the same month and day share one key, and the later price replaces
            // the earlier one in the map.
            map.put(Double.parseDouble(key),latestMonthPriceList.get(i).price);
        }
        return map;
    }

    /**
     * 获取最大值
     */
    private int getMaxLimit(List<Price2HistoryPriceRes.PriceHis.LastMonthPrice> latestMonthPriceList) {
        // The maximum starts at 0 and null entries are skipped. The result truncates toward zero
        // and adds 1: a top price of 12.3 gives 13, and an empty list or all non-positive prices
        // give 1.
        double d = 0;
        for (int i = 0; i < latestMonthPriceList.size(); i++) {
            if(latestMonthPriceList.get(i) != null && latestMonthPriceList.get(i).price > d){
                d = latestMonthPriceList.get(i).price;
            }
        }
        int k = (int) d + 1;
        return k;
    }

    private void showShareView(){
        // A new dialog is built only when no share dialog is showing, so repeated taps do not
        // stack dialogs.
        if(d_share==null||!d_share.isShowing()){
            d_share = new Dialog(mActivity);
            String content = "农技宝是“农技云”平台的客户端，是为农业主管部门（管理者）、农技专家（农技员和专家）及农户（普通农户和大户）提供的一套满足农技推广交流互动、推广服务管理等应用需求的综合信息服务http://app.example/html/download.html";
            String title = "农技宝 — 一宝在手，农事无忧";
            ShareView share_view = new ShareView(mActivity, title, "", content);
            d_share.setContentView(share_view);
            d_share.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            d_share.show();
        }
    }

    /**
     * Appends to historyDate every day from the first to the last createTime of the reply's first
     * series. Both times must be eight-digit yyyyMMdd strings.
     */
    private void save1MonthDate(Price2HistoryPriceRes tem){
        if(tem != null && tem.priceHisList != null &&tem.priceHisList.size() > 0){
            String currentDay = "";
            if (tem.priceHisList.get(0) != null && tem.priceHisList.get(0).latestMonthPriceList != null &&
                    tem.priceHisList.get(0).latestMonthPriceList.size() > 0){
                // If an end's createTime is not eight characters, that calendar keeps the current
                // date.
                Calendar cal1 = Calendar.getInstance();
                Calendar cal2 = Calendar.getInstance(Locale.getDefault());
                if(tem.priceHisList.get(0) != null && tem.priceHisList.get(0).latestMonthPriceList.get(0)!= null &&
                        tem.priceHisList.get(0).latestMonthPriceList.get(0).createTime != null &&
                        tem.priceHisList.get(0).latestMonthPriceList.get(0).createTime.length() == 8 ){
                    Price2HistoryPriceRes.PriceHis.LastMonthPrice h1 = tem.priceHisList.get(0).latestMonthPriceList.get(0);
                    String date1 = h1.createTime;
                    // Calendar months are zero-based, so the parsed month is reduced by 1.
                    cal1.set(StringUtils.stringToInt(date1.substring(0, 4)),
                            StringUtils.stringToInt(date1.substring(4, 6))-1,
                            StringUtils.stringToInt(date1.substring(6, 8)));
                }
                if(tem.priceHisList.get(0).latestMonthPriceList.get(tem.priceHisList.get(0).latestMonthPriceList.size()-1) != null &&
                        tem.priceHisList.get(0).latestMonthPriceList.get(tem.priceHisList.get(0).latestMonthPriceList.size()-1).createTime != null &&
                        tem.priceHisList.get(0).latestMonthPriceList.get(tem.priceHisList.get(0).latestMonthPriceList.size()-1).createTime.length() == 8){
                    Price2HistoryPriceRes.PriceHis.LastMonthPrice h2 = tem.priceHisList.get(0).latestMonthPriceList.get(tem.priceHisList.get(0).latestMonthPriceList.size()-1);
                    currentDay = h2.createTime;
                    cal2.set(StringUtils.stringToInt(currentDay.substring(0, 4)),
                            StringUtils.stringToInt(currentDay.substring(4, 6))-1,
                            StringUtils.stringToInt(currentDay.substring(6, 8)));
                }
                // Both calendars keep the same time of day, so the millisecond difference divided
                // by a day's milliseconds counts whole days. Ends four days apart give between =
                // 4.
                int between = (int)((cal2.getTime().getTime() - cal1.getTime().getTime())/(1000*3600*24));
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
                String temS = null;
                for(int j = 0; j < between; j ++) {
                    temS = df.format(cal1.getTime());
                    cal1.add(Calendar.DAY_OF_YEAR, 1);
                    historyDate.add(temS);
                }
                if(!StringUtils.isEmpty(currentDay)){
                    historyDate.add(currentDay);
                }
            }
        }
    }

    /**
     * Builds a copy of the reply in which every series has one entry per historyDate day. A
     * missing day takes the previous known price. With days d1 to d4 and data on d1 and d3, the
     * result is d1 p1, d2 p1, d3 p3, d4 p3.
     */
    private Price2HistoryPriceRes putEmpteDateDate(Price2HistoryPriceRes tem){
        Price2HistoryPriceRes res = new Price2HistoryPriceRes();
        if(tem != null && tem.priceHisList != null && tem.priceHisList.size() > 0){
            res.responseCode = tem.responseCode;
            res.responseDesc = tem.responseDesc;
            for(int i = 0; i < tem.priceHisList.size(); i++){
                Price2HistoryPriceRes.PriceHis his = tem.priceHisList.get(i);
                Price2HistoryPriceRes.PriceHis his2 = new Price2HistoryPriceRes.PriceHis();
                if(his != null){
                    his2.type = his.type;
                }
                if (his != null && his.latestMonthPriceList != null && his.latestMonthPriceList.size() > 0){
                    int k = 0;
                   for(int j = 0; j < historyDate.size(); j ++){
                       Price2HistoryPriceRes.PriceHis.LastMonthPrice mp = new Price2HistoryPriceRes.PriceHis.LastMonthPrice();
                       // k walks the source list in step with historyDate, advancing only on a
                       // matching day. This relies on both lists being in ascending day order.
                       if(k < his.latestMonthPriceList.size()){
                           if(historyDate.get(j).equals(his.latestMonthPriceList.get(k).createTime)){
                               mp.createTime = his.latestMonthPriceList.get(k).createTime;
                               mp.price = his.latestMonthPriceList.get(k).price;
                               k = k + 1;
                           }else{
                               mp.createTime = historyDate.get(j);
                               // Days before the first match get a createTime but no price
                               // assignment.
                               if((k - 1) >= 0){
                                   mp.price = his.latestMonthPriceList.get(k-1).price;
                               }
                           }
                       }else{
                           mp.createTime = historyDate.get(j);
                           // k can only reach the list size after at least one match, so k-1 is a
                           // valid index here.
                           mp.price = his.latestMonthPriceList.get(k-1).price;
                       }
                       his2.latestMonthPriceList.add(mp);
                   }
                }
                res.priceHisList.add(his2);
            }
        }
        // Any series longer than historyDate is cut back toward its length.
        for(int u = 0; u < res.priceHisList.size(); u++) {
            Price2HistoryPriceRes.PriceHis his  = res.priceHisList.get(u);
            if(his != null && his.latestMonthPriceList != null && his.latestMonthPriceList.size() > historyDate.size()){
                for(int y = historyDate.size(); y < his.latestMonthPriceList.size(); y++){
                    his.latestMonthPriceList.remove(y);
                }
            }
        }
        // Series whose length matches historyDate get their createTime rewritten to the calendar
        // days, so getData labels them by position.
        for(int u = 0; u < res.priceHisList.size(); u++){
            Price2HistoryPriceRes.PriceHis his  = res.priceHisList.get(u);
            if(his != null && his.latestMonthPriceList != null && his.latestMonthPriceList.size() == historyDate.size()){
                for(int y = 0; y < his.latestMonthPriceList.size(); y++){
                    his.latestMonthPriceList.get(y).createTime = historyDate.get(y);
                }
            }
        }
        return res;
    }
}

/*
 * Collects a crop production and sales report (area, crop name and variety, planted area, dates
 * and harvest figures) and submits it through LogProductionTask. init reads an optional
 * "productionModel" record and the "isEdit" flag from the intent and seeds the id holders
 * uploadItem and contentItem. loadProductionDetail then fills the form, and in edit mode it
 * fetches the detail through ProductionDetailTask when the record has none. Picker results come
 * back through onActivityResult, which updates uploadItem, contentItem and the draft lists. On
 * submit, requestUploadProduction copies the form into contentItem; for a new report a transient
 * failure stores a draft under "sell_production_undone_data", and success or a confirmed exit
 * clears it.
 */
package com.mellerex.njb.activity.sell;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.model.AllUploadSellItem;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.Location;
import com.mellerex.njb.model.LogProductionRecordRes;
import com.mellerex.njb.model.ProductionDetailReq;
import com.mellerex.njb.model.ProductionDetailRes;
import com.mellerex.njb.model.ProductionUploadReq;
import com.mellerex.njb.model.SelectSellProductRes;
import com.mellerex.njb.model.Type;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.LogProductionTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.ProductionDetailTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.DateSelecterView;
import com.mellerex.njb.view.MatchTextWatcher2;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Every click lands in the one onClick switch. mActivity, tv_title and the progress dialog helpers
 * are inherited, and the base class drives getContentView, findViews, setListener and init.
 */
public class ProductionUploadActivity extends BaseTBFragmentAct implements View.OnClickListener {

    /**
     * This is the title bar's right button (id_bt_right), relabelled as submit in init. It is
     * hidden while an edit-mode detail fetch is pending and shown again only when that fetch
     * succeeds.
     */
    private Button ivClearUnread;

    private LinearLayout ll_area;

    private LinearLayout ll_name;

    private LinearLayout ll_time;

    private LinearLayout ll_type;

    private LinearLayout ll_planteddate;

    private LinearLayout ll_add_size;

    private LinearLayout ll_plantarea;

    private LinearLayout ll_size;

    private LinearLayout ll_plenty;

    private LinearLayout ll_finish;

    private LinearLayout ll_not_finish;

    /**
     * Request body sent by requestUploadProduction. speciesIds holds only the most specific crop
     * selection: the varieties if any were chosen, otherwise the single name or sort id.
     */
    private ProductionUploadReq contentItem = new ProductionUploadReq();

    private View nodataView;

    private TextView tv_area;

    private TextView tv_name;

    private TextView tv_type;

    private EditText tv_size;

    private TextView tv_time;

    private EditText tv_plenty;

    private EditText tv_finish;

    private EditText tv_not_finish;

    private EditText tv_add_size;

    private EditText tv_plantarea;

    private TextView tv_planteddate;

    /**
     * Record passed in through the "productionModel" extra; null when a fresh report is started.
     */
    private LogProductionRecordRes.Production productionModel = null;

    /**
     * Read from the "isEdit" extra. When true, area, name and variety cannot be changed, and
     * failed submits never write a draft.
     */
    private boolean isEditStatus;// 是否编辑状态

    /**
     * Selection state handed to SelectUploadItemActivity as "contentItem". Submit is refused until
     * both nameId and sortId are set.
     */
    private AllUploadSellItem uploadItem = new AllUploadSellItem();

    private TextView tv_publishtime;

    /**
     * The three save* fields exist to build a draft in saveUndoneData. In init they are assigned
     * the record's own lists, not copies, so clearing or adding here also changes
     * productionModel's lists.
     */
    private List<Location> saveLocationList = new ArrayList<Location>();

    private List<Type> saveProductList = new ArrayList<Type>();

    private LogProductionRecordRes.Production.Village saveVillage = null;

    @Override
    public void onClick(View arg0) {
        // Back in the title bar and the system back key (onBackPressed) both go through
        // showExitDialog.
        switch (arg0.getId()) {
            case R.id.id_img_title_back:
                showExitDialog();
                break;
            case R.id.tv_type:
            case R.id.ll_type:
                // 品种
                if (isEditStatus) {
                    AlertUtils.showToast(mActivity, "不能修改品种");
                } else {
                    // The variety picker (mode 2) opens only after a crop name id exists; the name
                    // picker is the only place in this activity that sets nameId.
                    if (uploadItem.nameId == null) {
                        AlertUtils.showToast(mActivity, "请选择农作物名称");
                    } else {
                        Intent intent = new Intent(this, SelectUploadItemActivity.class);
                        // All three pickers share REQUEST_SELECT_SORT; the "type" extra sent here
                        // comes back in the result and tells the branches in onActivityResult
                        // apart.
                        intent.putExtra("sell", 1);
                        intent.putExtra("type", 2);
                        intent.putExtra("contentItem", uploadItem);
                        startActivityForResult(intent, REQUEST_SELECT_SORT);
                    }
                }
                break;
            case R.id.ll_name:
            case R.id.tv_name:
                // 农作物名称
                if (isEditStatus) {
                    AlertUtils.showToast(mActivity, "不能修改农作物名称");
                } else {
                    Intent intent = new Intent(this, SelectUploadItemActivity.class);
                    intent.putExtra("sell", 1);
                    intent.putExtra("type", 1);
                    intent.putExtra("contentItem", uploadItem);
                    startActivityForResult(intent, REQUEST_SELECT_SORT);
                }
                break;
            case R.id.tv_area:
            case R.id.ll_area:
                // 地区
                if (isEditStatus) {
                    AlertUtils.showToast(mActivity, "不能修改地区");
                } else {
                    Intent intent = new Intent(this, SelectUploadItemActivity.class);
                    intent.putExtra("sell", 1);
                    intent.putExtra("type", 0);
                    intent.putExtra("contentItem", uploadItem);
                    startActivityForResult(intent, REQUEST_SELECT_SORT);
                }
                break;
            case R.id.tv_planteddate:
            case R.id.ll_planteddate:
                // 播种时间
                DateSelecterView dateSelectView2 = new DateSelecterView(ProductionUploadActivity.this);
                dateSelectView2.setOnSetClickListener(new DateSelecterView.OnSetClickListerner() {

                    @Override
                    public void comfirm(int year, int month, int day) {
                        tv_planteddate.setText(year + "年" + month + "月");
                    }
                });
                dateSelectView2.show();
                dateSelectView2.setVisible(true, true, false);
                break;
            case R.id.tv_time:
            case R.id.ll_time:
                // 预计收获时间
                DateSelecterView dateSelectView = new DateSelecterView(ProductionUploadActivity.this);
                dateSelectView.setOnSetClickListener(new DateSelecterView.OnSetClickListerner() {

                    @Override
                    public void comfirm(int year, int month, int day) {
                        tv_time.setText(year + "年" + month + "月");
                    }
                });
                dateSelectView.show();
                dateSelectView.setVisible(true, true, false);
                break;
            // Tapping anywhere on a numeric row moves focus and the soft keyboard to that row's
            // EditText.
            case R.id.ll_add_size:
                requestFocus(tv_add_size);
                break;
            case R.id.ll_plantarea:
                requestFocus(tv_plantarea);
                break;
            case R.id.ll_size:
                requestFocus(tv_size);
                break;
            case R.id.ll_plenty:
                requestFocus(tv_plenty);
                break;
            case R.id.ll_finish:
                requestFocus(tv_finish);
                break;
            case R.id.ll_not_finish:
                requestFocus(tv_not_finish);
                break;
            case R.id.id_bt_right:
                // Checks run in order and only the first failure is shown. Area must not be the
                // placeholder, then the name must be chosen with both ids set, then planted area
                // must be non-empty. Variety and the other numbers are optional.
                if ("请选择".equals(tv_area.getText().toString())) {
                    AlertUtils.showToast(mActivity, "请选择地区");
                } else if ("请选择".equals(tv_name.getText().toString()) || uploadItem.nameId == null || uploadItem.sortId == null) {
                    AlertUtils.showToast(mActivity, "请选择农作物名称");
                } else if (StringUtils.isEmpty(tv_size.getText().toString().trim())) {
                    AlertUtils.showToast(mActivity, "请填写种植面积");
                } else {
                    requestUploadProduction();
                }
                break;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_production_upload;
    }

    @Override
    public void findViews() {
        ivClearUnread = (Button) findViewById(R.id.id_bt_right);
        tv_area = (TextView) findViewById(R.id.tv_area);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_size = (EditText) findViewById(R.id.tv_size);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_plenty = (EditText) findViewById(R.id.tv_plenty);
        tv_finish = (EditText) findViewById(R.id.tv_finish);
        tv_not_finish = (EditText) findViewById(R.id.tv_not_finish);
        tv_add_size = (EditText) findViewById(R.id.tv_add_size);
        tv_publishtime = (TextView) findViewById(R.id.tv_publishtime);
        tv_plantarea = (EditText) findViewById(R.id.tv_plantarea);
        tv_planteddate = (TextView) findViewById(R.id.tv_planteddate);
        ll_area = (LinearLayout) findViewById(R.id.ll_area);
        ll_name = (LinearLayout) findViewById(R.id.ll_name);
        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        ll_type = (LinearLayout) findViewById(R.id.ll_type);
        ll_planteddate = (LinearLayout) findViewById(R.id.ll_planteddate);
        nodataView = findViewById(R.id.id_nodataview);
        ll_add_size = (LinearLayout) findViewById(R.id.ll_add_size);
        ll_plantarea = (LinearLayout) findViewById(R.id.ll_plantarea);
        ll_size = (LinearLayout) findViewById(R.id.ll_size);
        ll_plenty = (LinearLayout) findViewById(R.id.ll_plenty);
        ll_finish = (LinearLayout) findViewById(R.id.ll_finish);
        ll_not_finish = (LinearLayout) findViewById(R.id.ll_not_finish);
    }

    @Override
    public void setListener() {
        ivClearUnread.setOnClickListener(this);
        ll_area.setOnClickListener(this);
        ll_name.setOnClickListener(this);
        ll_time.setOnClickListener(this);
        ll_type.setOnClickListener(this);
        ll_planteddate.setOnClickListener(this);
        tv_time.setOnClickListener(this);
        tv_area.setOnClickListener(this);
        tv_name.setOnClickListener(this);
        tv_type.setOnClickListener(this);
        tv_planteddate.setOnClickListener(this);
        ll_add_size.setOnClickListener(this);
        ll_plantarea.setOnClickListener(this);
        ll_size.setOnClickListener(this);
        ll_plenty.setOnClickListener(this);
        ll_finish.setOnClickListener(this);
        ll_not_finish.setOnClickListener(this);
    }

    /**
     * 加载记录明细
     */
    private void loadProductionDetail() {
        // Fills the form from productionModel. Area names are appended for locations at levelType
        // 4 or more and then for the village, and each append first strips the 请选择 placeholder.
        // For example, district D, town T and village V give "DTV".
        if (null != productionModel) {
            // 填充地区名
            if (productionModel.locationList != null && productionModel.locationList.size() > 0) {
                for (Location t : productionModel.locationList) {
                    if (t != null && t.levelType >= 4) {
                        tv_area.setText(tv_area.getText().toString().replace("请选择", "") + t.name);
                    }
                }
            }
            if (productionModel.village != null && !StringUtils.isEmpty(productionModel.village.name)) {
                tv_area.setText(tv_area.getText().toString().replace("请选择", "") + productionModel.village.name);
            }

            // 农作物品种名称
            if (productionModel.speciesList != null && productionModel.speciesList.size() > 0) {
                StringBuilder sb = new StringBuilder();
                StringBuilder sb2 = new StringBuilder();
                for (int i = 0; i < productionModel.speciesList.size(); i++) {
                    if (productionModel.speciesList.get(i).level == 3) {
                        sb.append(productionModel.speciesList.get(i).name);
                    } else {
                        sb2.append(productionModel.speciesList.get(i).name);
                    }
                }
                tv_type.setText(StringUtils.isEmpty(sb.toString()) ? "请选择" : sb.toString());
                tv_name.setText(StringUtils.isEmpty(sb2.toString()) ? "请选择" : sb2.toString());
            }
            
            if(productionModel.plantedArea != null){
                tv_size.setText(StringUtils.DoubleToString(productionModel.plantedArea));
            }

            // expectHarvestDate is parsed with the "yyyy-M" pattern before formatting, while
            // plantedDate is handed to the formatter directly.
            tv_time.setText(DateUtils.formatDateToChineseDate2(DateUtils.getDate(productionModel.expectHarvestDate, "yyyy-M")));

            tv_publishtime.setText(DateUtils.formatDateToChineseDate4(productionModel.reportDate));

            tv_planteddate.setText(DateUtils.formatDateToChineseDate2(productionModel.plantedDate));

            if (productionModel.harvestedArea != null) {
                tv_finish.setText(StringUtils.DoubleToString(productionModel.harvestedArea));
            }

            // A record that already carries productDetail, such as a draft from saveUndoneData, is
            // shown without a fetch. Otherwise edit mode fetches by id with submit hidden and the
            // no-data view still visible, and a new report just hides the no-data view.
            if (null == productionModel.productDetail) {
                if (isEditStatus) {
                    ivClearUnread.setVisibility(View.GONE);
                    loadProductionDetail(productionModel.id);
                } else {
                    nodataView.setVisibility(View.GONE);
                }
            } else {
                nodataView.setVisibility(View.GONE);
                updateProductionDetail(productionModel.productDetail);
            }
        } else {
            nodataView.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新界面
     */
    private void updateProductionDetail(ProductionDetailRes result) {
        // Only non-null detail fields overwrite the form, so blanks keep the summary values. For
        // example, tv_finish first gets the record's harvestedArea and is replaced only if the
        // detail has its own.
        if (null != result && null != result.cropPlantDetail) {
            if (null != result.cropPlantDetail.newlyPlantedArea)
                tv_add_size.setText(StringUtils.DoubleToString(result.cropPlantDetail.newlyPlantedArea));
            if (!StringUtils.isEmpty(result.cropPlantDetail.address))
                tv_plantarea.setText(result.cropPlantDetail.address);
            if (null != result.cropPlantDetail.expectHarvestAmount)
                tv_plenty.setText(StringUtils.DoubleToString(result.cropPlantDetail.expectHarvestAmount));
            if (null != result.cropPlantDetail.harvestedArea)
                tv_finish.setText(StringUtils.DoubleToString(result.cropPlantDetail.harvestedArea));
            if (null != result.cropPlantDetail.unharvestedArea)
                tv_not_finish.setText(StringUtils.DoubleToString(result.cropPlantDetail.unharvestedArea));

            // The detail's dates, when set, overwrite those set from the summary record.
            if (null != result.cropPlantDetail.expectHarvestDate)
                tv_time.setText(DateUtils.formatDateToChineseDate2(DateUtils.getDate(result.cropPlantDetail.expectHarvestDate, "yyyy-M")));
            if (null != result.cropPlantDetail.plantedDate)
                tv_planteddate.setText(DateUtils.formatDateToChineseDate2(result.cropPlantDetail.plantedDate));
        }
    }

    /**
     * 请求获取
     */
    private void loadProductionDetail(String cropPlantId) {
        // When offline there is nothing to load, so submit stays hidden and the no-data view stays
        // up; leaving the screen is the only way out.
        if (!NetIOUtils.isNetworkAvailable(mActivity)) {
            AlertUtils.showToast(mActivity, getString(R.string.alert_dialog_net_fail));
            dismissProgressDialog();
        } else {
            ProductionDetailReq requestModel = new ProductionDetailReq();
            requestModel.initBaseParams(this);
            requestModel.cropPlantId = cropPlantId;

            ProductionDetailTask prodetailTask = new ProductionDetailTask(this);
            prodetailTask.setListener(new OnTaskStatusListener<ProductionDetailRes>() {

                @Override
                public void onPreExecute() {
                    showProgressDialog("", "");
                }

                @Override
                public void onProgressUpdate(Void... values) {
                }

                @Override
                public void onPostExecute(ProductionDetailRes result) {
                    dismissProgressDialog();
                    // The returned result, whether failed or null, is stored on the record before
                    // it is checked.
                    if (productionModel != null) {
                        productionModel.productDetail = result;
                    }

                    // Only a successful result with a cropPlantDetail brings the submit button
                    // back and hides the no-data view; any other result leaves the screen blocked
                    // and shows a reload toast.
                    if (Utils.isOK(result) && result.cropPlantDetail != null) {
                        ivClearUnread.setVisibility(View.VISIBLE);
                        nodataView.setVisibility(View.GONE);
                        updateProductionDetail(result);
                    } else {
                        AlertUtils.showToast(mActivity, "加载失败，请重新加载");
                    }
                }
            });
            // The task receives the request serialised through toString.
            prodetailTask.execute(requestModel.toString());
        }
    }

    @Override
    public void init() {
        // Both extras are optional: without them this is a new report with no prefilled record.
        productionModel = (LogProductionRecordRes.Production) getIntent().getSerializableExtra("productionModel");
        isEditStatus = getIntent().getBooleanExtra("isEdit", false);
        if (null != productionModel) {
            if (productionModel.speciesList != null) {
                // Null entries are dropped, as ProductionDetailActivity skips them.
                productionModel.speciesList.removeAll(java.util.Collections.singleton(null));
                saveProductList = productionModel.speciesList;
                boolean haveSpecies = false;
                // Walks speciesList in order. Level 1 sets sortId and level 2 sets nameId, and
                // each replaces contentItem.speciesIds with its own id. The first variety after
                // them clears the list, and later varieties append. Example: sort 1, name 7,
                // varieties 11 and 12 give speciesIds [11, 12]. With no varieties the result is
                // [7].
                for (int i = 0; i < productionModel.speciesList.size(); i++) {
                    int level = productionModel.speciesList.get(i).level;
                    if (level == 1) {
                        haveSpecies = true;
                        contentItem.speciesIds.clear();
                        contentItem.speciesIds.add(productionModel.speciesList.get(i).id);
                        uploadItem.sortId = productionModel.speciesList.get(i).id;
                    } else if (level == 2) {
                        haveSpecies = true;
                        contentItem.speciesIds.clear();
                        contentItem.speciesIds.add(productionModel.speciesList.get(i).id);
                        uploadItem.nameId = productionModel.speciesList.get(i).id;
                    } else {
                        if (haveSpecies) {
                            contentItem.speciesIds.clear();
                        }
                        contentItem.speciesIds.add(productionModel.speciesList.get(i).id);

                        // uploadItem.speciesIds is only appended to here, so it collects every
                        // level 3 or higher id in the list.
                        uploadItem.speciesIds.add(productionModel.speciesList.get(i).id);

                        haveSpecies = false;
                    }
                }
            }
            if (productionModel.locationList != null) {
                saveLocationList = productionModel.locationList;
                if (productionModel.locationList.size() > 0) {
                    for (int i = 0; i < productionModel.locationList.size(); i++) {
                        // levelType 2 to 5 map to province, city, district and town ids; other
                        // levels are skipped, and the village comes separately from
                        // productionModel.village.
                        if (productionModel.locationList.get(i).levelType == 2) {
                            uploadItem.proviceId = productionModel.locationList.get(i).id;
                        } else if (productionModel.locationList.get(i).levelType == 3) {
                            uploadItem.cityId = productionModel.locationList.get(i).id;
                        } else if (productionModel.locationList.get(i).levelType == 4) {
                            uploadItem.dinstinctId = productionModel.locationList.get(i).id;
                        } else if (productionModel.locationList.get(i).levelType == 5) {
                            uploadItem.townId = productionModel.locationList.get(i).id;
                        }
                    }
                }
            }
            if (productionModel.village != null) {
                saveVillage = productionModel.village;
                uploadItem.villageId = contentItem.villageId = productionModel.village.id;
            }
            tv_publishtime.setText(DateUtils.formatDateToChineseDate4(productionModel.reportDate));
        }
        ivClearUnread.setText("提交");
        tv_title.setText("产销信息上报");

        // These today-based defaults are set before loadProductionDetail runs at the end, so a
        // passed-in record's dates overwrite them.
        if (!isEditStatus) {
            tv_publishtime.setText(DateUtils.formatTodayToChineseDate());
            tv_planteddate.setText(DateUtils.formatTodayToChineseDate2());
            tv_time.setText(DateUtils.formatTodayToChineseDate2());
        }
        // The same watcher arguments apply to all five numeric fields. The address field
        // tv_plantarea is free text and gets no watcher.
        tv_add_size.addTextChangedListener(new MatchTextWatcher2(tv_add_size, 8, 2));
        tv_size.addTextChangedListener(new MatchTextWatcher2(tv_size, 8, 2));
        tv_plenty.addTextChangedListener(new MatchTextWatcher2(tv_plenty, 8, 2));
        tv_finish.addTextChangedListener(new MatchTextWatcher2(tv_finish, 8, 2));
        tv_not_finish.addTextChangedListener(new MatchTextWatcher2(tv_not_finish, 8, 2));

        // Runs last so that the record's values win over the defaults set above.
        loadProductionDetail();
    }

    /**
     * onActivityResult matches the literal 1000, so this value and that case must stay equal.
     */
    private int REQUEST_SELECT_SORT = 1000;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // 1000 is REQUEST_SELECT_SORT. "type" echoes the picker mode that
            // was sent: 0 area, 1 crop name, 2 variety.
            case 1000:
                if (RESULT_OK == resultCode) {
                    // On RESULT_OK the picker is expected to return data with a "sortList" extra.
                    SelectSellProductRes sortTypeList = (SelectSellProductRes) data.getSerializableExtra("sortList");
                    int type = data.getIntExtra("type", 0);
                    // For the area result, levels 2 to 5 set the province, city, district and town
                    // ids, and any other level is treated as the village. Names at level 4 and
                    // deeper build the area text; for example, levels 2 to 6 named P, C, D, T, V
                    // show "DTV".
                    if (type == 0) {
                        saveLocationList.clear();
                        if (sortTypeList.speciesList.size() > 0) {
                            String allname = "";
                            for (int i = 0; i < sortTypeList.speciesList.size(); i++) {
                                if (sortTypeList.speciesList.get(i).level == 2) {
                                    uploadItem.proviceId = sortTypeList.speciesList.get(i).id;
                                } else if (sortTypeList.speciesList.get(i).level == 3) {
                                    uploadItem.cityId = sortTypeList.speciesList.get(i).id;
                                } else if (sortTypeList.speciesList.get(i).level == 4) {
                                    uploadItem.dinstinctId = sortTypeList.speciesList.get(i).id;
                                    allname += sortTypeList.speciesList.get(i).name;
                                } else if (sortTypeList.speciesList.get(i).level == 5) {
                                    uploadItem.townId = sortTypeList.speciesList.get(i).id;
                                    allname += sortTypeList.speciesList.get(i).name;
                                } else {
                                    // The village id and saveVillage are replaced only when a
                                    // village-level entry arrives. townId is read at this moment,
                                    // so it reflects a town entry only if that entry came earlier
                                    // in the list.
                                    uploadItem.villageId = contentItem.villageId = sortTypeList.speciesList.get(i).id;
                                    allname += sortTypeList.speciesList.get(i).name;
                                    saveVillage = new LogProductionRecordRes.Production.Village();
                                    if (contentItem.villageId != null) {
                                        saveVillage.id = contentItem.villageId;
                                    }
                                    if (uploadItem.townId != null) {
                                        saveVillage.townId = uploadItem.townId;
                                    }
                                    saveVillage.name = sortTypeList.speciesList.get(i).name;
                                }
                            }
                            tv_area.setText(allname.replace("请选择", ""));
                        }
                        // Only levels up to 5 become Location entries for the draft; the village
                        // is kept separately in saveVillage.
                        for (Type t : sortTypeList.speciesList) {
                            if (t.level <= 5) {
                                Location locate = new Location();
                                locate.id = t.id;
                                locate.levelType = t.level;
                                locate.name = t.name;
                                saveLocationList.add(locate);
                            }
                        }
                    } else if (type == 1) {
                        // For the name result, level 1 sets sortId and any other level sets
                        // nameId, and contentItem.speciesIds ends holding the last processed id.
                        // The variety is reset to the placeholder and its ids cleared, so a
                        // variety must be picked again for the new name.
                        saveProductList.clear();
                        String allname = "";
                        for (int i = 0; i < sortTypeList.speciesList.size(); i++) {
                            if (sortTypeList.speciesList.get(i).level == 1) {
                                uploadItem.sortId = sortTypeList.speciesList.get(i).id;
                                contentItem.speciesIds.clear();
                                contentItem.speciesIds.add(uploadItem.sortId);
                            } else {
                                uploadItem.nameId = sortTypeList.speciesList.get(i).id;
                                contentItem.speciesIds.clear();
                                contentItem.speciesIds.add(uploadItem.nameId);
                            }
                            allname += sortTypeList.speciesList.get(i).name;
                        }
                        tv_name.setText(allname.replace("请选择", ""));
                        tv_type.setText("请选择");
                        uploadItem.speciesIds.clear();
                        saveProductList.addAll(sortTypeList.speciesList);
                    } else {
                        // Varieties are joined with 、; names A and B with ids a and b show "A、B"
                        // and send speciesIds [a, b]. In saveProductList, level 3 entries are
                        // swapped for the new picks while the level 1 and 2 entries stay.
                        if (sortTypeList.speciesList.size() > 0) {
                            StringBuilder sb = new StringBuilder();
                            contentItem.speciesIds.clear();
                            for (int i = 0; i < sortTypeList.speciesList.size(); i++) {
                                sb.append(sortTypeList.speciesList.get(i).name);
                                contentItem.speciesIds.add(sortTypeList.speciesList.get(i).id);

                                if (i < sortTypeList.speciesList.size() - 1) {
                                    sb.append("、");
                                }
                            }
                            uploadItem.speciesIds.clear();
                            uploadItem.speciesIds.addAll(contentItem.speciesIds);

                            tv_type.setText(sb.toString());

                            // 删除品种
                            Iterator<Type> iterator = saveProductList.iterator();
                            while (iterator.hasNext()) {
                                if (iterator.next().level == 3) {
                                    iterator.remove();
                                }
                            }
                            saveProductList.addAll(sortTypeList.speciesList);
                        } else {
                            // An empty pick clears the variety text and the whole saveProductList,
                            // but contentItem.speciesIds is left as it was.
                            tv_type.setText("请选择");
                            uploadItem.speciesIds.clear();
                            saveProductList.clear();
                        }
                    }
                }
                break;
        }
    }

    /**
     * True only while LogProductionTask is running. It is set just before execute and reset in
     * onPostExecute, so a second tap gets a toast instead of a duplicate request.
     */
    private boolean sendLock;

    /**
     * 保存产销信息上报
     */
    private void requestUploadProduction() {
        if (sendLock) {
            AlertUtils.showToast(mActivity, "正在提交，请稍候…");
            return;
        }
        contentItem.initBaseParams(this);
        // An edit sends the record id parsed as an int. An id that does not parse leaves id null,
        // just as for a new report.
        if (isEditStatus && productionModel != null) {
            try {
                contentItem.id = Integer.parseInt(productionModel.id);
            } catch (NumberFormatException e) {
                contentItem.id = null;
                e.printStackTrace();
            }
        } else {
            contentItem.id = null;
        }
        // Only non-empty text overwrites a numeric field, so a field emptied after an earlier
        // attempt in this activity keeps the earlier value in contentItem.
        if (!StringUtils.isEmpty(tv_size.getText().toString().trim()))
            contentItem.plantedArea = Double.valueOf(tv_size.getText().toString().trim());

        contentItem.address = tv_plantarea.getText().toString().trim();

        if (!StringUtils.isEmpty(tv_plenty.getText().toString().trim())) {
            contentItem.expectHarvestAmount = Double.valueOf(tv_plenty.getText().toString().trim());
        }

        try {
            // The year-month label is converted to a simple string and parsed with "yyyy-M"; if
            // parsing fails, the request carries a null harvest date.
            contentItem.expectHarvestDate = DateUtils.convertStringToDate("yyyy-M",
                    DateUtils.formatChineseDateToSimpleDate2(tv_time.getText().toString()));
        } catch (ParseException e) {
            contentItem.expectHarvestDate = null;
            e.printStackTrace();
        }

        if (!StringUtils.isEmpty(tv_finish.getText().toString().trim()))
            contentItem.harvestedArea = Double.valueOf(tv_finish.getText().toString().trim());

        if (!StringUtils.isEmpty(tv_add_size.getText().toString().trim()))
            contentItem.newlyPlantedArea = Double.valueOf(tv_add_size.getText().toString().trim());

        // The report and planted dates go through the converters as strings without any parsing
        // step.
        contentItem.reportDate = DateUtils.formatChineseDateToSimpleDate3(tv_publishtime.getText().toString());

        contentItem.plantedDate = DateUtils.formatChineseDateToSimpleDate2(tv_planteddate.getText().toString());

        if (!StringUtils.isEmpty(tv_not_finish.getText().toString().trim()))
            contentItem.unharvestedArea = Double.valueOf(tv_not_finish.getText().toString().trim());

        // Offline, a new report is saved as a draft and the screen closes; an edit only toasts and
        // stays open so the user can retry.
        if (!NetIOUtils.isNetworkAvailable(mActivity)) {
            dismissProgressDialog();
            sendLock = false;
            if (!isEditStatus) {
                saveUndoneData();
                AlertUtils.showToast(mActivity, R.string.log_sell_production_failure);
                finish();
            } else {
                AlertUtils.showToast(mActivity, "网络繁忙，请重试!");
            }
        } else {
            sendLock = true;
            LogProductionTask logTask = new LogProductionTask(ProductionUploadActivity.this);
            logTask.setListener(new OnTaskStatusListener<BaseResult>() {

                @Override
                public void onPreExecute() {
                    showProgressDialog("", "");
                }

                @Override
                public void onProgressUpdate(Void... values) {
                }

                @Override
                public void onPostExecute(BaseResult result) {
                    // The lock and dialog are released first so every branch below leaves the
                    // screen usable.
                    sendLock = false;
                    dismissProgressDialog();
                    if (result != null) {
                        if (Utils.isOK(result)) {
                            AlertUtils.showToast(mActivity, "上报成功");
                            setResult(RESULT_OK);
                            // Only a new report owns the draft, so only a successful new report
                            // clears it.
                            if (!isEditStatus) {
                                StorageFactory.getInstance().getSharedPreference(mActivity)
                                        .saveDao("sell_production_undone_data", null);
                            }
                            mActivity.finish();
                        } else {
                            // An empty message and the two retry messages are treated like a
                            // network failure. A new report stores a draft and closes, and an edit
                            // toasts and stays. Any other server message is shown as it is, with
                            // the form kept open and no draft written.
                            if (StringUtils.isEmpty(result.responseDesc)) {
                                if (!isEditStatus) {
                                    saveUndoneData();
                                    AlertUtils.showToast(mActivity, R.string.log_sell_production_failure);
                                    mActivity.finish();
                                } else {
                                    AlertUtils.showToast(mActivity, "网络繁忙，请重试!");
                                }
                            } else if (result.responseDesc.equals("网络繁忙，请重试!") || result.responseDesc.equals("数据传输异常，请重试!")) {
                                if (!isEditStatus) {
                                    saveUndoneData();
                                    AlertUtils.showToast(mActivity, R.string.log_sell_production_failure);
                                    mActivity.finish();
                                } else {
                                    AlertUtils.showToast(mActivity, "网络繁忙，请重试!");
                                }
                            } else {
                                AlertUtils.showToast(mActivity, result.responseDesc);
                            }
                        }
                    } else {
                        // A null result is handled the same way as a transient failure.
                        if (!isEditStatus) {
                            saveUndoneData();
                            AlertUtils.showToast(mActivity, R.string.log_sell_production_failure);
                            mActivity.finish();
                        } else {
                            AlertUtils.showToast(mActivity, "网络繁忙，请重试!");
                        }
                    }
                }
            });
            logTask.execute(contentItem.toString());
        }
    }

    /**
     * Index 1 confirms the exit: a new report's draft is discarded and the activity finishes. No
     * other index is handled here.
     */
    private void showExitDialog() {
        CommonAlertDialog exitDialog = new CommonAlertDialog(mActivity);
        exitDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {

            @Override
            public void onMenuClick(int index) {
                if (1 == index) {
                    if (!isEditStatus) {
                        StorageFactory.getInstance().getSharedPreference(mActivity)
                                .saveDao("sell_production_undone_data", null);
                    }
                    finish();
                }
            }
        });
        exitDialog.show();
        exitDialog.setContent(R.string.exit_confirmation_prompt);
    }

    /**
     * 保存 草稿
     */
    private void saveUndoneData() {
        // Builds a Production in the same shape that init and loadProductionDetail read from the
        // "productionModel" extra. Because productDetail is non-null, reopening the draft fills
        // the detail fields without a fetch.
        LogProductionRecordRes.Production undoneData = new LogProductionRecordRes.Production();
        // These are the live list objects, not copies.
        undoneData.locationList = saveLocationList;
        undoneData.speciesList = saveProductList;

        undoneData.productDetail = new ProductionDetailRes();
        undoneData.productDetail.cropPlantDetail = new ProductionDetailRes.ProductionDetail();

        // contentItem is read as requestUploadProduction just filled it, so this must run after
        // those assignments. Newly planted area, address, expected amount and unharvested area go
        // into the detail, while the rest go on the record itself.
        undoneData.productDetail.cropPlantDetail.newlyPlantedArea = contentItem.newlyPlantedArea;
        undoneData.productDetail.cropPlantDetail.address = contentItem.address;
        undoneData.plantedArea = contentItem.plantedArea;
        undoneData.plantedDate = contentItem.plantedDate;
        undoneData.expectHarvestDate = contentItem.expectHarvestDate;
        undoneData.productDetail.cropPlantDetail.expectHarvestAmount = contentItem.expectHarvestAmount;
        undoneData.harvestedArea = contentItem.harvestedArea;
        undoneData.productDetail.cropPlantDetail.unharvestedArea = contentItem.unharvestedArea;
        undoneData.reportDate = contentItem.reportDate;

        // No id is stored, so a draft has no record id.
        undoneData.village = saveVillage;

        StorageFactory.getInstance().getSharedPreference(mActivity)
                .saveDao("sell_production_undone_data", undoneData);
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * Focus must move first so that showSoftInput targets this field; flag 0 requests the keyboard
     * with no extra options.
     */
    public void requestFocus(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }
}

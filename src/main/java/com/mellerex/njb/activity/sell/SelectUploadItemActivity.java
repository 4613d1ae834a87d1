/*
 * Lets the user pick a region, a crop category and name, or one or more varieties, and returns the
 * choice to the calling screen as an activity result. The "type" extra sets the mode, which
 * decides how many of the five stacked grid tabs are used. Each grid is backed by a MyBaseAdapter
 * that shares its list with one of the tabinfo fields. Network tasks fill the tabs one level at a
 * time: each response stores its rows, settles the selected id in contentItem, calls loadStatus to
 * mark the checked row and its index, then requests the next level down. Grid taps restart that
 * chain from the tapped level, and the confirm button collects the checked rows into a
 * SelectSellProductRes for setResult.
 */
package com.mellerex.njb.activity.sell;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.model.AllUploadSellItem;
import com.mellerex.njb.model.PriceLocationList;
import com.mellerex.njb.model.SelectSellProductReq;
import com.mellerex.njb.model.SelectSellProductRes;
import com.mellerex.njb.model.SelectVillageRequestModel;
import com.mellerex.njb.model.SelectVillageResult;
import com.mellerex.njb.model.Type;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.PriceLocationReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.LocationQueryTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.SelectVillageTask;
import com.mellerex.njb.task.SellProductTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.ScreenUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.MyGridView;

import java.util.List;

/**
 * setListener and init both use the views assigned in findViews, so those views must be looked up
 * before either runs.
 */
public class SelectUploadItemActivity extends BaseTBFragmentAct implements View.OnClickListener {

    private LinearLayout ll_tab0;
    private LinearLayout ll_tab1;
    private LinearLayout ll_tab2;
    private LinearLayout ll_tab3;
    private LinearLayout ll_tab4;
    /**
     * ll_cover_tabN is the foldable body of tab N; clicks on ll_coverN or iv_folderN fold and
     * unfold it in onClick, and setStateVisible unfolds it whenever the tab is shown.
     */
    private LinearLayout ll_cover_tab0, ll_cover_tab1, ll_cover_tab2, ll_cover_tab3, ll_cover_tab4;
    private MyGridView gv_tab0;
    private MyGridView gv_tab1;
    private MyGridView gv_tab2;
    private MyGridView gv_tab3;
    private MyGridView gv_tab4;
    private TextView tv_tab0, tv_tab1, tv_tab2, tv_tab3, tv_tab4;
    private ImageView iv_folder0, iv_folder1, iv_folder2, iv_folder3, iv_folder4;
    private Button btn_certain;
    private View line0, line1, line2, line3, line4;
    /**
     * ll_button is shown and hidden only together with the fifth tab, in setStateVisible.
     */
    private LinearLayout ll_cover0, ll_cover1, ll_cover2, ll_cover3, ll_cover4, ll_button;
    /**
     * Hidden whenever any tab is shown by setStateVisible; nothing in this class makes it visible
     * again.
     */
    private View nodataView;

    /**
     * Each adapter keeps a reference to the speciesList of the tabinfo field with the same number.
     * For that reason the lists are only changed in place with clear and addAll. Assigning a new
     * list to a tabinfo field would leave its grid showing the old rows.
     */
    private MyBaseAdapter tabAdapter0 = null;
    private MyBaseAdapter tabAdapter1 = null;
    private MyBaseAdapter tabAdapter2 = null;
    private MyBaseAdapter tabAdapter3 = null;
    private MyBaseAdapter tabAdapter4 = null;

    /**
     * Only the speciesList of these objects is used here. Each one holds the Type rows that last
     * filled that tab, whatever request they came from.
     */
    private SelectSellProductRes tabinfo0 = new SelectSellProductRes();
    private SelectSellProductRes tabinfo1 = new SelectSellProductRes();
    private SelectSellProductRes tabinfo2 = new SelectSellProductRes();
    private SelectSellProductRes tabinfo3 = new SelectSellProductRes();
    private SelectSellProductRes tabinfo4 = new SelectSellProductRes();

    /**
     * Holds the ids of the current selection, read from the "contentItem" extra and updated in
     * place as the user moves through the levels. loadStatus compares every tab against these ids.
     * The loading callbacks, the grid listeners and the variety branch of init dereference it
     * without a null check, so the caller must supply it.
     */
    private AllUploadSellItem contentItem = null;
    /**
     * The stored user profile. Its location id and level decide where the region chain starts;
     * when it is null, no region request is made at all.
     */
    private UserInfoModel userInfo;

    /**
     * At most one task of each kind is referenced at a time. Starting a request cancels the
     * previous task of that kind unless it is already cancelled.
     */
    private SellProductTask productTask = null;
    private LocationQueryTask locationQueryTask = null;
    private SelectVillageTask selectVillageTask = null;

    private int sortType = 0;//0-地区，1-农作物名称，2-品种
    /**
     * Read from the "sell" extra. In variety mode, 0 lets taps toggle several varieties; any other
     * value keeps a single one.
     */
    private int sellType = 0;
    /**
     * Position of the selected row in each tab's list, set by loadStatus or by a tap. The confirm
     * button reads these positions and checks each against its list's size, because hiding a tab
     * empties its list.
     */
    private int tab_index0 = 0, tab_index1 = 0, tab_index2 = 0, tab_index3 = 0, tab_index4 = 0;

    @Override
    public void onClick(View v) {
        // Each ll_coverN or iv_folderN click folds or unfolds the matching ll_cover_tabN and swaps
        // the arrow icon: up when open, down when folded. The ll_tabN views are registered too,
        // but they have no case and fall through to default.
        switch (v.getId()) {
            case R.id.ll_cover0:
            case R.id.iv_folder0:
                if (ll_cover_tab0.getVisibility() == View.VISIBLE) {
                    ll_cover_tab0.setVisibility(View.GONE);
                    iv_folder0.setBackgroundResource(R.drawable.icon_folder_down);
                } else {
                    ll_cover_tab0.setVisibility(View.VISIBLE);
                    iv_folder0.setBackgroundResource(R.drawable.icon_folder_up);
                }
                break;
            case R.id.ll_cover1:
            case R.id.iv_folder1:
                if (ll_cover_tab1.getVisibility() == View.VISIBLE) {
                    ll_cover_tab1.setVisibility(View.GONE);
                    iv_folder1.setBackgroundResource(R.drawable.icon_folder_down);
                } else {
                    ll_cover_tab1.setVisibility(View.VISIBLE);
                    iv_folder1.setBackgroundResource(R.drawable.icon_folder_up);
                }
                break;
            case R.id.ll_cover2:
            case R.id.iv_folder2:
                if (ll_cover_tab2.getVisibility() == View.VISIBLE) {
                    ll_cover_tab2.setVisibility(View.GONE);
                    iv_folder2.setBackgroundResource(R.drawable.icon_folder_down);
                } else {
                    ll_cover_tab2.setVisibility(View.VISIBLE);
                    iv_folder2.setBackgroundResource(R.drawable.icon_folder_up);
                }
                break;
            case R.id.ll_cover3:
            case R.id.iv_folder3:
                if (ll_cover_tab3.getVisibility() == View.VISIBLE) {
                    ll_cover_tab3.setVisibility(View.GONE);
                    iv_folder3.setBackgroundResource(R.drawable.icon_folder_down);
                } else {
                    ll_cover_tab3.setVisibility(View.VISIBLE);
                    iv_folder3.setBackgroundResource(R.drawable.icon_folder_up);
                }
                break;
            case R.id.ll_cover4:
            case R.id.iv_folder4:
                if (ll_cover_tab4.getVisibility() == View.VISIBLE) {
                    ll_cover_tab4.setVisibility(View.GONE);
                    iv_folder4.setBackgroundResource(R.drawable.icon_folder_down);
                } else {
                    ll_cover_tab4.setVisibility(View.VISIBLE);
                    iv_folder4.setBackgroundResource(R.drawable.icon_folder_up);
                }
                break;
            // Builds the result. "type" echoes the mode so the caller knows how to read
            // "sortList", which carries the chosen Type rows in tab order.
            case R.id.btn_certain:
                Intent i = new Intent();
                i.putExtra("type", sortType);
                SelectSellProductRes model = new SelectSellProductRes();
                // Region mode returns one row from each of the five levels and leaves out any
                // level whose list is not longer than its index. Example: with tab_index4 = 0 and
                // an empty tabinfo4, 0 < 0 fails and the model holds at most four rows.
                if (sortType == 0) {
                    if (tab_index0 < tabinfo0.speciesList.size()) {
                        model.speciesList.add(tabinfo0.speciesList.get(tab_index0));
                    }
                    if (tab_index1 < tabinfo1.speciesList.size()) {
                        model.speciesList.add(tabinfo1.speciesList.get(tab_index1));
                    }
                    if (tab_index2 < tabinfo2.speciesList.size()) {
                        model.speciesList.add(tabinfo2.speciesList.get(tab_index2));
                    }
                    if (tab_index3 < tabinfo3.speciesList.size()) {
                        model.speciesList.add(tabinfo3.speciesList.get(tab_index3));
                    }
                    if (tab_index4 < tabinfo4.speciesList.size()) {
                        model.speciesList.add(tabinfo4.speciesList.get(tab_index4));
                    }
                } else if (sortType == 1) {
                    if (tab_index0 < tabinfo0.speciesList.size()) {
                        model.speciesList.add(tabinfo0.speciesList.get(tab_index0));
                    }
                    if (tab_index1 < tabinfo1.speciesList.size()) {
                        model.speciesList.add(tabinfo1.speciesList.get(tab_index1));
                    }
                } else {
                    if (tabinfo0.speciesList.size() > 0) {
                        for (int k = 0; k < tabinfo0.speciesList.size(); k++) {
                            if (tabinfo0.speciesList.get(k).isChecked) {
                                model.speciesList.add(tabinfo0.speciesList.get(k));
                            }
                        }
                    }
                }
                // The model is sent as an extra, and finish closes the screen right after
                // setResult, so the lists are not read again here.
                i.putExtra("sortList", model);
                setResult(RESULT_OK, i);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public int getContentView() {
        // One layout serves all three modes; initView and setStateVisible decide which parts of it
        // show.
        return R.layout.activity_production_and_price_detail;
    }

    @Override
    public void findViews() {
        ll_tab0 = (LinearLayout) findViewById(R.id.ll_tab0);
        ll_tab1 = (LinearLayout) findViewById(R.id.ll_tab1);
        ll_tab2 = (LinearLayout) findViewById(R.id.ll_tab2);
        ll_tab3 = (LinearLayout) findViewById(R.id.ll_tab3);
        ll_tab4 = (LinearLayout) findViewById(R.id.ll_tab4);
        ll_cover_tab0 = (LinearLayout) findViewById(R.id.ll_cover_tab0);
        ll_cover_tab1 = (LinearLayout) findViewById(R.id.ll_cover_tab1);
        ll_cover_tab2 = (LinearLayout) findViewById(R.id.ll_cover_tab2);
        ll_cover_tab3 = (LinearLayout) findViewById(R.id.ll_cover_tab3);
        ll_cover_tab4 = (LinearLayout) findViewById(R.id.ll_cover_tab4);
        gv_tab0 = (MyGridView) findViewById(R.id.gv_tab0);
        gv_tab1 = (MyGridView) findViewById(R.id.gv_tab1);
        gv_tab2 = (MyGridView) findViewById(R.id.gv_tab2);
        gv_tab3 = (MyGridView) findViewById(R.id.gv_tab3);
        gv_tab4 = (MyGridView) findViewById(R.id.gv_tab4);
        tv_tab0 = (TextView) findViewById(R.id.tv_tab0);
        tv_tab1 = (TextView) findViewById(R.id.tv_tab1);
        tv_tab2 = (TextView) findViewById(R.id.tv_tab2);
        tv_tab3 = (TextView) findViewById(R.id.tv_tab3);
        tv_tab4 = (TextView) findViewById(R.id.tv_tab4);
        btn_certain = (Button) findViewById(R.id.btn_certain);

        iv_folder0 = (ImageView) findViewById(R.id.iv_folder0);
        iv_folder1 = (ImageView) findViewById(R.id.iv_folder1);
        iv_folder2 = (ImageView) findViewById(R.id.iv_folder2);
        iv_folder3 = (ImageView) findViewById(R.id.iv_folder3);
        iv_folder4 = (ImageView) findViewById(R.id.iv_folder4);

        line0 = findViewById(R.id.line0);
        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
        line3 = findViewById(R.id.line3);
        line4 = findViewById(R.id.line4);

        ll_cover0 = (LinearLayout) findViewById(R.id.ll_cover0);
        ll_cover1 = (LinearLayout) findViewById(R.id.ll_cover1);
        ll_cover2 = (LinearLayout) findViewById(R.id.ll_cover2);
        ll_cover3 = (LinearLayout) findViewById(R.id.ll_cover3);
        ll_cover4 = (LinearLayout) findViewById(R.id.ll_cover4);

        ll_button = (LinearLayout) findViewById(R.id.ll_button);

        nodataView = findViewById(R.id.id_nodataview);
    }

    @Override
    public void setListener() {
        // One handler serves all of these views; the grids get their item listeners in init
        // instead.
        btn_certain.setOnClickListener(this);
        ll_tab0.setOnClickListener(this);
        ll_tab1.setOnClickListener(this);
        ll_tab2.setOnClickListener(this);
        ll_tab3.setOnClickListener(this);
        ll_tab4.setOnClickListener(this);
        iv_folder0.setOnClickListener(this);
        iv_folder1.setOnClickListener(this);
        iv_folder2.setOnClickListener(this);
        iv_folder3.setOnClickListener(this);
        iv_folder4.setOnClickListener(this);
        ll_cover0.setOnClickListener(this);
        ll_cover1.setOnClickListener(this);
        ll_cover2.setOnClickListener(this);
        ll_cover3.setOnClickListener(this);
        ll_cover4.setOnClickListener(this);
    }

    /**
     * Sets the tab labels and the title for the mode given in the "type" extra. Variety mode sets
     * only the title, because its single grid is shown without a header (see the default branch of
     * setStateVisible). Other values leave the labels as the layout has them.
     */
    private void initView() {
        // Every later branch in this class depends on sortType, which is why init calls this
        // method before anything else.
        sortType = getIntent().getIntExtra("type", 0);
        if (sortType == 0) {
            tv_tab0.setText("省");
            tv_tab1.setText("市");
            tv_tab2.setText("区/县");
            tv_tab3.setText("乡/镇");
            tv_tab4.setText("村");
            tv_title.setText("地区");
        } else if (sortType == 1) {
            tv_tab0.setText("分类");
            tv_tab1.setText("名称");
            tv_title.setText("农作物名称");
        } else if (sortType == 2) {
            tv_title.setText("品种");
        }
    }

    /**
     * 根据接收到的信息设置地区、农作物名称、品种的选中状态
     */
    void loadStatus() {
        // Re-marks the checked row in every filled tab of the current mode from the ids in
        // contentItem, then notifies each adapter. It walks all levels each time, so a response
        // can call it after changing any one list. In region and crop modes, a row whose id
        // matches is checked and its position becomes the tab index. With no match, the first row
        // is shown checked while the tab index keeps its previous value.
        boolean isChecked0 = false, isChecked1 = false, isChecked2 = false, isChecked3 = false, isChecked4 =
                false;
        if (sortType == 0) {
            if (tabinfo0.speciesList.size() > 0) {
                for (int i = 0; i < tabinfo0.speciesList.size(); i++) {
                    if (contentItem.proviceId != null && contentItem.proviceId.equals(tabinfo0.speciesList
                            .get(i).id)) {
                        tab_index0 = i;
                        tabinfo0.speciesList.get(i).isChecked = true;
                        isChecked0 = true;
                    } else {
                        tabinfo0.speciesList.get(i).isChecked = false;
                    }

                }
                // No stored id matched, for example after a parent changed and the old child id is
                // not in the new list. In the region chain, the next level's response then writes
                // this level's requested id into contentItem, and the next call here moves the tab
                // index onto it.
                if (!isChecked0) {
                    tabinfo0.speciesList.get(0).isChecked = true;
                }
                // The adapter shares this list, so notifying it is enough to redraw the marks.
                tabAdapter0.notifyDataSetChanged();
            }
            if (tabinfo1.speciesList.size() > 0) {
                for (int i = 0; i < tabinfo1.speciesList.size(); i++) {
                    if (contentItem.cityId != null && contentItem.cityId.equals(tabinfo1.speciesList.get(i).id)) {
                        tab_index1 = i;
                        tabinfo1.speciesList.get(i).isChecked = true;
                        isChecked1 = true;
                    } else {
                        tabinfo1.speciesList.get(i).isChecked = false;
                    }
                }
                if (!isChecked1) {
                    tabinfo1.speciesList.get(0).isChecked = true;
                }
                tabAdapter1.notifyDataSetChanged();
            }
            if (tabinfo2.speciesList.size() > 0) {
                for (int i = 0; i < tabinfo2.speciesList.size(); i++) {
                    if (contentItem.dinstinctId != null && contentItem.dinstinctId.equals(tabinfo2.speciesList
                            .get(i).id)) {
                        tab_index2 = i;
                        tabinfo2.speciesList.get(i).isChecked = true;
                        isChecked2 = true;
                    } else {
                        tabinfo2.speciesList.get(i).isChecked = false;
                    }
                }
                if (!isChecked2) {
                    tabinfo2.speciesList.get(0).isChecked = true;
                }
                tabAdapter2.notifyDataSetChanged();
            }
            if (tabinfo3.speciesList.size() > 0) {
                for (int i = 0; i < tabinfo3.speciesList.size(); i++) {
                    if (contentItem.townId != null && contentItem.townId.equals(tabinfo3.speciesList.get(i).id)) {
                        tab_index3 = i;
                        tabinfo3.speciesList.get(i).isChecked = true;
                        isChecked3 = true;
                    } else {
                        tabinfo3.speciesList.get(i).isChecked = false;
                    }
                }
                if (!isChecked3) {
                    tabinfo3.speciesList.get(0).isChecked = true;
                }
                tabAdapter3.notifyDataSetChanged();
            }
            if (tabinfo4.speciesList.size() > 0) {
                for (int i = 0; i < tabinfo4.speciesList.size(); i++) {
                    if (contentItem.villageId != null && contentItem.villageId.equals(tabinfo4.speciesList.get(i)
                            .id)) {
                        tab_index4 = i;
                        tabinfo4.speciesList.get(i).isChecked = true;
                        isChecked4 = true;
                    } else {
                        tabinfo4.speciesList.get(i).isChecked = false;
                    }
                }
                if (!isChecked4) {
                    tabinfo4.speciesList.get(0).isChecked = true;
                }
                tabAdapter4.notifyDataSetChanged();
            }
        } else if (sortType == 1) {
            if (tabinfo0.speciesList.size() > 0) {
                for (int i = 0; i < tabinfo0.speciesList.size(); i++) {
                    if (contentItem.sortId != null && contentItem.sortId.equals(tabinfo0.speciesList.get(i).id)) {
                        tab_index0 = i;
                        tabinfo0.speciesList.get(i).isChecked = true;
                        isChecked0 = true;
                    } else {
                        tabinfo0.speciesList.get(i).isChecked = false;
                    }
                }
                if (!isChecked0) {
                    tabinfo0.speciesList.get(0).isChecked = true;
                }
                tabAdapter0.notifyDataSetChanged();
            }
            if (tabinfo1.speciesList.size() > 0) {
                for (int i = 0; i < tabinfo1.speciesList.size(); i++) {
                    if (contentItem.nameId != null && contentItem.nameId.equals(tabinfo1.speciesList.get(i).id)) {
                        tab_index1 = i;
                        tabinfo1.speciesList.get(i).isChecked = true;
                        isChecked1 = true;
                    } else {
                        tabinfo1.speciesList.get(i).isChecked = false;
                    }
                }
                if (!isChecked1) {
                    tabinfo1.speciesList.get(0).isChecked = true;
                }
                tabAdapter1.notifyDataSetChanged();
            }
        } else {
            // Variety mode checks every row whose id appears in speciesIds, comparing as integers.
            // Rows not listed keep whatever flag they already have, and tab_index0 ends on the
            // last match in list order.
            if (tabinfo0.speciesList.size() > 0) {
                for (int i = 0; i < tabinfo0.speciesList.size(); i++) {
                    for (int j = 0; j < contentItem.speciesIds.size(); j++) {
                        if (Integer.valueOf(tabinfo0.speciesList.get(i).id).equals(contentItem.speciesIds.get
                                (j).intValue())) {
                            tab_index0 = i;
                            tabinfo0.speciesList.get(i).isChecked = true;
                        }
                    }

                }
                tabAdapter0.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void init() {
        // Order matters here. initView sets sortType first, the extras are read next, and the
        // adapters are attached to the still-empty shared lists before any request can fill them.
        initView();
        // 获取用户默认地区
        userInfo = StorageFactory.getInstance().getSharedPreference(mActivity).getDao
                ("userinfo", UserInfoModel.class);
        // Must be non-null for every mode that reaches a callback below; see the note on the
        // field.
        contentItem = (AllUploadSellItem) getIntent().getSerializableExtra("contentItem");
        sellType = getIntent().getIntExtra("sell", 0);
        // Each adapter gets the very list object of its tabinfo, not a copy, so later clear/addAll
        // calls on the tabinfo lists reach the grids.
        tabAdapter0 = new MyBaseAdapter(tabinfo0.speciesList);
        tabAdapter1 = new MyBaseAdapter(tabinfo1.speciesList);
        tabAdapter2 = new MyBaseAdapter(tabinfo2.speciesList);
        tabAdapter3 = new MyBaseAdapter(tabinfo3.speciesList);
        tabAdapter4 = new MyBaseAdapter(tabinfo4.speciesList);
        gv_tab0.setAdapter(tabAdapter0);
        gv_tab1.setAdapter(tabAdapter1);
        gv_tab2.setAdapter(tabAdapter2);
        gv_tab3.setAdapter(tabAdapter3);
        gv_tab4.setAdapter(tabAdapter4);
        // Region mode starts from the stored user's location. The level decides whether the user's
        // id is treated as a town or as a parent whose children are fetched.
        if (sortType == 0) {//获取地理位置
            if (userInfo != null) {
                // Level 5 matches the level the response handling below treats as towns, so the id
                // goes straight to the village query and only the village tab is filled.
                if (userInfo.locationLevel.intValue() == 5) {
                    getCountryInfo(userInfo.getLocationId());
                } else {
                    // Otherwise the direct children of the user's location are requested. The
                    // response's own level decides which tab they fill, and the chain goes down
                    // from there. The 2 only matters for an empty response, and no case handles
                    // it.
                    getDistinctLocationId(2, userInfo.getLocationId());
                }
            }
        } else if (sortType == 1) {//获取农作物分类
            // Crop mode asks for all categories (level 1, no parent). That response then requests
            // the names of the chosen category.
            loadProductTypeNameList(1, null);
        } else {//获取品种
            // Variety mode lists the level-3 varieties under the crop name already held in
            // contentItem.nameId.
            loadProductTypeNameList(3, contentItem.nameId);
        }

        gv_tab0.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A different category reloads the names. Its position becomes tab_index0 only
                // when loadStatus matches the new sortId after that response, so tapping the
                // current category does nothing.
                if (sortType == 1) {
                    if (tab_index0 != position) {
                        loadProductTypeNameList(2, tabinfo0.speciesList.get(position).id);
                    }
                } else if (sortType == 2) {
                    // Multi-select toggles the row and keeps speciesIds in step with it. The id is
                    // cast to Integer so that remove treats it as a value, not as a position.
                    if (sellType == 0) {// 多选，记录已选择的品种id
                        if (tabinfo0.speciesList.get(position).isChecked) {
                            contentItem.speciesIds.remove((Integer) (tabinfo0.speciesList.get(position).id));
                            ll_tab1.setVisibility(View.GONE);
                            tabinfo0.speciesList.get(position).isChecked = false;
                        } else {
                            contentItem.speciesIds.add((tabinfo0.speciesList.get(position).id));
                            tabinfo0.speciesList.get(position).isChecked = true;
                        }
                    } else {// 单选
                        if (position == tab_index0) {
                            contentItem.speciesIds.clear();
                            tabinfo0.speciesList.get(position).isChecked = !tabinfo0.speciesList.get
                                    (tab_index0).isChecked;
                        } else {
                            contentItem.speciesIds.clear();
                            contentItem.speciesIds.add((tabinfo0.speciesList.get(position).id));
                            tabinfo0.speciesList.get(tab_index0).isChecked = false;
                            tabinfo0.speciesList.get(position).isChecked = true;
                        }
                    }
                    // The confirm button reads flags, not this index, in variety mode. The index
                    // is kept so the single-select branch knows which row to uncheck on the next
                    // tap.
                    tab_index0 = position;
                    tabAdapter0.notifyDataSetChanged();
                } else {
                    // A different province restarts the chain from its cities. Each deeper
                    // response then resets the lower levels to their first rows, as traced in
                    // getDistinctLocationId.
                    if (tab_index0 != position) {
                        getDistinctLocationId(3, tabinfo0.speciesList.get(position).id);
                    }
                }
            }
        });

        gv_tab1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In region mode a new city reloads its districts. In crop mode the tapped name is
                // selected locally, with no request.
                if (sortType == 0) {
                    if (tab_index1 != position) {
                        getDistinctLocationId(4, tabinfo1.speciesList.get(position).id);
                    }
                } else {
                    // nameId is written here so that a later loadStatus keeps this row checked,
                    // and so the variety screen can later be opened with it.
                    contentItem.nameId = tabinfo1.speciesList.get(position).id;
                    tabinfo1.speciesList.get(tab_index1).isChecked = false;
                    tabinfo1.speciesList.get(position).isChecked = true;
                    tab_index1 = position;
                    tabAdapter1.notifyDataSetChanged();
                }
            }
        });

        gv_tab2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A new district reloads its towns; tapping the current district does nothing.
                if (sortType == 0 && tab_index2 != position) {
                    getDistinctLocationId(5, tabinfo2.speciesList.get(position).id);
                }
            }

        });

        gv_tab3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A new town goes straight to the village query, which ends the chain.
                if (sortType == 0 && tab_index3 != position) {
                    getCountryInfo(tabinfo3.speciesList.get(position).id);
                }
            }
        });

        gv_tab4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The village is the last level, so a tap only moves the check and stores
                // villageId, with no request.
                if (sortType == 0) {
                    contentItem.villageId = tabinfo4.speciesList.get(position).id;
                    tabinfo4.speciesList.get(tab_index4).isChecked = false;
                    tabinfo4.speciesList.get(position).isChecked = true;
                    tab_index4 = position;
                    tabAdapter4.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * 获取农作物分类、名称或品种<br/>
     *
     * @param levelId  所要查询的等级 1==> 农作物分类 2==> 农作物名称 3==> 品种
     * @param parentId 父层id
     */
    private void loadProductTypeNameList(int levelId, Integer parentId) {

        // Without a network, the request is skipped after a toast, and any open progress dialog is
        // closed; the tabs keep their current content.
        if (!NetIOUtils.isNetworkAvailable(this)) {
            AlertUtils.showToast(this, getString(R.string.alert_dialog_net_fail));
            dismissProgressDialog();
            return;
        }

        // Cancels a still-live earlier request before the new one starts, so only the latest
        // category or name query runs.
        if (productTask != null && !productTask.isCancelled()) {
            productTask.cancel(true);
        }

        SelectSellProductReq requestModel = new SelectSellProductReq();
        requestModel.initBaseParams(this);
        requestModel.level = levelId;
        requestModel.parentId = parentId;
        // Page 0 with a size of 10000 asks for the whole level in one response; no second page is
        // ever requested.
        requestModel.pageNo = 0;
        requestModel.pageSize = 10000;

        productTask = new SellProductTask(this);
        productTask.setListener(new OnTaskStatusListener<SelectSellProductRes>() {
            @Override
            public void onPreExecute() {
                showProgressDialog("", "");
            }

            @Override
            public void onProgressUpdate(Void... values) {
            }

            @Override
            public void onPostExecute(SelectSellProductRes result) {
                // Only a successful result that carries a list is used. Anything else shows a
                // failure toast and leaves the tabs unchanged.
                if (result != null && Utils.isOK(result) && result.speciesList != null) {
                    if (result.speciesList.size() > 0) {
                        // The level of the first returned row, not levelId, picks the tab to fill.
                        // This assumes every row in one response shares the same level.
                        int curType = result.speciesList.get(0).level;
                        switch (curType) {
                            case 1://农产品分类名称
                                // Refilled in place because tabAdapter0 holds this very list.
                                tabinfo0.speciesList.clear();
                                tabinfo0.speciesList.addAll(result.speciesList);
                                // Without a stored category, the first one is used. Its names are
                                // then requested, and the chain ends at the name level.
                                if (contentItem.sortId == null) {
                                    contentItem.sortId = tabinfo0.speciesList.get(0).id;
                                }
                                setStateVisible(true, 0);
                                loadStatus();
                                loadProductTypeNameList(2, contentItem.sortId);
                                break;
                            case 2://农产品名称
                                tabinfo1.speciesList.clear();
                                tabinfo1.speciesList.addAll(result.speciesList);

                                // The name is reset to the first row when none is stored, or when
                                // the stored sortId differs from the category these names came
                                // from. Example: stored sortId 4 and parentId 7 gives a fresh
                                // nameId from this list; parentId 4 keeps the caller's nameId.
                                if (contentItem.nameId == null || contentItem.sortId != null &&
                                        !contentItem.sortId.equals(parentId)) {
                                    contentItem.nameId = tabinfo1.speciesList.get(0).id;
                                }
                                // sortId is written before loadStatus so that the category row
                                // matching parentId, and its index, get marked.
                                contentItem.sortId = parentId;
                                setStateVisible(true, 1);
                                loadStatus();
                                // Names are the last crop level, so confirming becomes possible
                                // from here.
                                btn_certain.setVisibility(View.VISIBLE);

                                break;
                            case 3://品种
                                tabinfo0.speciesList.clear();
                                tabinfo0.speciesList.addAll(result.speciesList);

                                // When varieties were asked for directly (variety mode), the first
                                // tab is shown without its header. Otherwise it is shown as a
                                // normal tab.
                                if (levelId == 3) {
                                    setStateVisible(true, -1);
                                } else {
                                    setStateVisible(true, 0);
                                }
                                loadStatus();
                                btn_certain.setVisibility(View.VISIBLE);
                                break;
                        }

                    } else if (levelId == 2) {
                        contentItem.sortId = parentId;
                        setStateVisible(false, 1);
                        loadStatus();
                        btn_certain.setVisibility(View.GONE);
                    }
                } else {
                    AlertUtils.showToast(mActivity, "加载失败，请重新加载");
                }
                // The dialog is closed on every path, including the failure toast.
                dismissProgressDialog();

            }
        });
        productTask.execute(requestModel.toString());
    }


    /**
     * 获取行政区划数据--获取直接下级
     *
     * @param type       所要查询的下级等级：2-省，3-市，4-区（县），5-乡（镇）
     * @param locationId 地区id
     */
    public void getDistinctLocationId(final int type, final int locationId) {

        // Without a network, the request is skipped after a toast, and any open progress dialog is
        // closed.
        if (!NetIOUtils.isNetworkAvailable(this)) {
            AlertUtils.showToast(this, getString(R.string.alert_dialog_net_fail));
            dismissProgressDialog();
            return;
        }

        // Cancels a still-live earlier location query, so a fast second tap starts a fresh query
        // instead of running two at once.
        if (locationQueryTask != null && !locationQueryTask.isCancelled()) {
            locationQueryTask.cancel(true);
        }
        // 设置RequestModel
        PriceLocationReq req = new PriceLocationReq();
        req.initBaseParams(this);
        // Only the parent id is sent. type is not part of the request and is used only when the
        // response is empty.
        req.locationId = locationId;

        locationQueryTask = new LocationQueryTask();
        // 回调函数
        locationQueryTask.setListener(new OnTaskStatusListener<PriceLocationList>() {
            @Override
            public void onPreExecute() {
                showProgressDialog("", "");
            }

            @Override
            public void onProgressUpdate(Void... values) {
            }

            @Override
            public void onPostExecute(PriceLocationList result) {
                // Closed first, before any follow-up request below is started.
                dismissProgressDialog();
                if (result != null && Utils.isOK(result) && result.locationVos != null) {
                    if (result.locationVos.size() > 0) {
                        int index = 0;
                        Type t;
                        // The level of the first returned location picks the tab: 2 provinces, 3
                        // cities, 4 districts, 5 towns, each into the next tab down.
                        int curType = result.locationVos.get(0).levelType;
                        switch (curType) {
                            case 2://省
                                // Each location is copied into a Type row so the shared adapter
                                // can show its name and checked state.
                                tabinfo0.speciesList.clear();
                                for (int i = 0; i < result.locationVos.size(); i++) {
                                    t = new Type();
                                    t.id = result.locationVos.get(i).id;
                                    t.level = result.locationVos.get(i).levelType;
                                    t.name = result.locationVos.get(i).name;
                                    tabinfo0.speciesList.add(t);
                                }

                                // Without a stored province, the first one is used, and the chain
                                // continues with its cities.
                                if (contentItem.proviceId == null) {
                                    contentItem.proviceId = tabinfo0.speciesList.get(0).id;
                                }

                                setStateVisible(true, 0);
                                loadStatus();
                                // Confirm stays hidden at every level above the villages.
                                btn_certain.setVisibility(View.GONE);
                                getDistinctLocationId(3, contentItem.proviceId);
                                break;
                            case 3://市
                                tabinfo1.speciesList.clear();
                                for (int i = 0; i < result.locationVos.size(); i++) {
                                    t = new Type();
                                    t.id = result.locationVos.get(i).id;
                                    t.level = result.locationVos.get(i).levelType;
                                    t.name = result.locationVos.get(i).name;
                                    tabinfo1.speciesList.add(t);
                                }

                                if (contentItem.cityId == null) {
                                    contentItem.cityId = tabinfo1.speciesList.get(0).id;
                                }
                                // index is the city whose districts are fetched next. It stays the
                                // stored cityId unless these cities belong to a different province
                                // than the stored one; then it becomes the first city. Example:
                                // stored province 11 with city 1101, then a tap on province 12
                                // makes index the first city of 12. The same reset then repeats at
                                // each lower level.
                                index = contentItem.cityId;
                                if (contentItem.proviceId != null && !contentItem.proviceId.equals(locationId)) {
                                    index = tabinfo1.speciesList.get(0).id;
                                }
                                // The province id is updated only now, so the comparison above
                                // still sees the old one, and loadStatus below marks the new one.
                                contentItem.proviceId = locationId;
                                setStateVisible(true, 1);
                                // Lower tabs are hidden and emptied until their own responses
                                // arrive, so no rows from the previous city remain in them.
                                setStateVisible(false, 2);
                                setStateVisible(false, 3);
                                setStateVisible(false, 4);
                                loadStatus();
                                btn_certain.setVisibility(View.GONE);
                                getDistinctLocationId(4, index);
                                break;
                            case 4://区（县）
                                tabinfo2.speciesList.clear();
                                for (int i = 0; i < result.locationVos.size(); i++) {
                                    t = new Type();
                                    t.id = result.locationVos.get(i).id;
                                    t.level = result.locationVos.get(i).levelType;
                                    t.name = result.locationVos.get(i).name;
                                    tabinfo2.speciesList.add(t);
                                }

                                if (contentItem.dinstinctId == null) {
                                    contentItem.dinstinctId = tabinfo2.speciesList.get(0).id;
                                }

                                // Same rule one level down: index keeps the stored district unless
                                // these districts belong to a different city than the stored one.
                                index = contentItem.dinstinctId;
                                if (contentItem.cityId != null && !contentItem.cityId.equals(locationId)) {
                                    index = tabinfo2.speciesList.get(0).id;
                                }
                                contentItem.cityId = locationId;
                                setStateVisible(true, 2);
                                setStateVisible(false, 3);
                                setStateVisible(false, 4);
                                loadStatus();
                                btn_certain.setVisibility(View.GONE);
                                // Continues the chain with the towns of index.
                                getDistinctLocationId(5, index);

                                break;
                            case 5://乡（镇）
                                tabinfo3.speciesList.clear();
                                for (int i = 0; i < result.locationVos.size(); i++) {
                                    t = new Type();
                                    t.id = result.locationVos.get(i).id;
                                    t.level = result.locationVos.get(i).levelType;
                                    t.name = result.locationVos.get(i).name;
                                    tabinfo3.speciesList.add(t);
                                }

                                if (contentItem.townId == null) {
                                    contentItem.townId = tabinfo3.speciesList.get(0).id;
                                }

                                // Same rule again: index keeps the stored town unless these towns
                                // belong to a different district.
                                index = contentItem.townId;
                                if (contentItem.dinstinctId != null && !contentItem.dinstinctId.equals(locationId)) {
                                    index = tabinfo3.speciesList.get(0).id;
                                }
                                contentItem.dinstinctId = locationId;
                                setStateVisible(true, 3);
                                setStateVisible(false, 4);
                                loadStatus();
                                btn_certain.setVisibility(View.GONE);
                                // The chain ends with the villages of index, which is the only
                                // step that can show the confirm button.
                                getCountryInfo(index);

                                break;
                        }
                    } else {
                        // An empty level. type tells which level was asked for: the parent id is
                        // stored, every tab below it is hidden and emptied, and confirm stays
                        // hidden. A type of 2 has no case here, so nothing changes.
                        switch (type) {
                            case 3://市
                                contentItem.proviceId = locationId;
                                setStateVisible(false, 1);
                                setStateVisible(false, 2);
                                setStateVisible(false, 3);
                                setStateVisible(false, 4);
                                loadStatus();
                                btn_certain.setVisibility(View.GONE);
                                break;
                            case 4://区（县）
                                contentItem.cityId = locationId;
                                setStateVisible(false, 2);
                                setStateVisible(false, 3);
                                setStateVisible(false, 4);
                                loadStatus();
                                btn_certain.setVisibility(View.GONE);
                                break;
                            case 5://乡（镇）
                                contentItem.dinstinctId = locationId;
                                setStateVisible(false, 3);
                                setStateVisible(false, 4);
                                loadStatus();
                                btn_certain.setVisibility(View.GONE);
                                break;
                        }
                    }
                } else {
                    // A failed query leaves all tabs as they were and only shows a toast.
                    AlertUtils.showToast(mActivity, "加载失败，请重新加载");
                }
            }
        });

        locationQueryTask.execute(req.toString());
    }

    /**
     * Shows or hides one tab row with its grid and divider. Hiding also empties that tab's list
     * without notifying its adapter; the grid is hidden at the same moment, and the confirm button
     * skips the emptied level. Showing unfolds the tab and hides the no-data view. Any type
     * outside 0 to 4, such as -1 in variety mode, shows the first grid without its label and fold
     * icon and stops its cover from reacting to clicks; hiding does nothing in that branch.
     */
    void setStateVisible(boolean isVisible, int type) {
        switch (type) {
            case 0:
                if (isVisible) {
                    ll_tab0.setVisibility(View.VISIBLE);
                    gv_tab0.setVisibility(View.VISIBLE);
                    line0.setVisibility(View.VISIBLE);
                    nodataView.setVisibility(View.GONE);
                    ll_cover_tab0.setVisibility(View.VISIBLE);
                    iv_folder0.setBackgroundResource(R.drawable.icon_folder_up);
                } else {
                    tabinfo0.speciesList.clear();
                    ll_tab0.setVisibility(View.GONE);
                    gv_tab0.setVisibility(View.GONE);
                    line0.setVisibility(View.GONE);
                }

                break;
            case 1:
                if (isVisible) {
                    ll_tab1.setVisibility(View.VISIBLE);
                    gv_tab1.setVisibility(View.VISIBLE);
                    line1.setVisibility(View.VISIBLE);
                    nodataView.setVisibility(View.GONE);
                    ll_cover_tab1.setVisibility(View.VISIBLE);
                    iv_folder1.setBackgroundResource(R.drawable.icon_folder_up);
                } else {
                    tabinfo1.speciesList.clear();
                    ll_tab1.setVisibility(View.GONE);
                    gv_tab1.setVisibility(View.GONE);
                    line1.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (isVisible) {
                    ll_tab2.setVisibility(View.VISIBLE);
                    gv_tab2.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.VISIBLE);
                    nodataView.setVisibility(View.GONE);
                    ll_cover_tab2.setVisibility(View.VISIBLE);
                    iv_folder2.setBackgroundResource(R.drawable.icon_folder_up);
                } else {
                    tabinfo2.speciesList.clear();
                    ll_tab2.setVisibility(View.GONE);
                    gv_tab2.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (isVisible) {
                    ll_tab3.setVisibility(View.VISIBLE);
                    gv_tab3.setVisibility(View.VISIBLE);
                    line3.setVisibility(View.VISIBLE);
                    nodataView.setVisibility(View.GONE);
                    ll_cover_tab3.setVisibility(View.VISIBLE);
                    iv_folder3.setBackgroundResource(R.drawable.icon_folder_up);
                } else {
                    tabinfo3.speciesList.clear();
                    ll_tab3.setVisibility(View.GONE);
                    gv_tab3.setVisibility(View.GONE);
                    line3.setVisibility(View.GONE);
                }
                break;
            case 4:
                if (isVisible) {
                    ll_tab4.setVisibility(View.VISIBLE);
                    gv_tab4.setVisibility(View.VISIBLE);
                    line4.setVisibility(View.VISIBLE);
                    // The button bar belongs to the village level, the only region level from
                    // which the confirm button is shown.
                    ll_button.setVisibility(View.VISIBLE);
                    nodataView.setVisibility(View.GONE);
                    ll_cover_tab4.setVisibility(View.VISIBLE);
                    iv_folder4.setBackgroundResource(R.drawable.icon_folder_up);
                } else {
                    tabinfo4.speciesList.clear();
                    ll_tab4.setVisibility(View.GONE);
                    gv_tab4.setVisibility(View.GONE);
                    line4.setVisibility(View.GONE);
                    ll_button.setVisibility(View.GONE);
                }
                break;
            default:
                if (isVisible) {
                    ll_tab0.setVisibility(View.VISIBLE);
                    tv_tab0.setVisibility(View.GONE);
                    iv_folder0.setVisibility(View.GONE);
                    gv_tab0.setVisibility(View.VISIBLE);
                    ll_cover_tab0.setVisibility(View.VISIBLE);
                    ll_cover0.setClickable(false);
                    nodataView.setVisibility(View.GONE);
                    ll_cover_tab0.setVisibility(View.VISIBLE);
                    iv_folder0.setBackgroundResource(R.drawable.icon_folder_up);
                }

                break;
        }

    }


    /**
     * 获取乡镇下的行政村数据
     *
     * @param townId 乡镇id
     */
    private void getCountryInfo(int townId) {

        // Without a network, the request is skipped after a toast, and any open progress dialog is
        // closed.
        if (!NetIOUtils.isNetworkAvailable(this)) {
            AlertUtils.showToast(this, getString(R.string.alert_dialog_net_fail));
            dismissProgressDialog();
            return;
        }

        // Cancels a still-live earlier village query before starting the new one.
        if (selectVillageTask != null && !selectVillageTask.isCancelled()) {
            selectVillageTask.cancel(true);
        }

        SelectVillageRequestModel requestModel = new SelectVillageRequestModel();
        requestModel.initBaseParams(this);
        requestModel.pageNo = 0;
        // Asks for every village of the town in one page, the same way the other queries do.
        requestModel.pageSize = 10000;
        requestModel.townId = townId;

        selectVillageTask = new SelectVillageTask(this);
        selectVillageTask.setListener(new OnTaskStatusListener<SelectVillageResult>() {
            @Override
            public void onPreExecute() {
                showProgressDialog("", "");
            }

            @Override
            public void onProgressUpdate(Void... values) {
            }

            @Override
            public void onPostExecute(SelectVillageResult result) {
                dismissProgressDialog();
                if (result != null && Utils.isOK(result) && result.villages != null) {
                    if (result.villages.size() > 0) {
                        Type t;
                        tabinfo4.speciesList.clear();
                        for (int i = 0; i < result.villages.size(); i++) {
                            t = new Type();
                            t.id = result.villages.get(i).id;
                            // Villages get a fixed level of 6, one below the town level 5 used in
                            // getDistinctLocationId.
                            t.level = 6;
                            t.name = result.villages.get(i).name;
                            tabinfo4.speciesList.add(t);
                        }

                        // The village is reset to the first row when none is stored, or when the
                        // stored townId is a different town. townId is updated only afterwards, so
                        // the comparison sees the old value. Example: stored town 300 and a
                        // request for 301 selects the first village of 301.
                        if (contentItem.villageId == null || contentItem.townId != null &&
                                !contentItem.townId.equals(townId)) {
                            contentItem.villageId = tabinfo4.speciesList.get(0).id;
                        }
                        contentItem.townId = townId;
                        setStateVisible(true, 4);
                        loadStatus();
                        // Villages are the last region level, so only a loaded village list
                        // enables confirming.
                        btn_certain.setVisibility(View.VISIBLE);
                    } else {
                        // A town without villages is still recorded, but the village tab is
                        // emptied and confirm stays hidden.
                        contentItem.townId = townId;
                        setStateVisible(false, 4);
                        loadStatus();
                        btn_certain.setVisibility(View.GONE);

                    }
                } else {
                    AlertUtils.showToast(mActivity, "加载失败，请重新加载");
                }
            }
        });

        selectVillageTask.execute(requestModel.toString());
    }

    /**
     * Grid adapter over a list it does not copy: the activity changes that list and then calls
     * notifyDataSetChanged.
     */
    class MyBaseAdapter extends BaseAdapter {
        private List<Type> list;

        public MyBaseAdapter(List<Type> items) {
            list = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Recycled views come only from the TextViews created below, so the cast holds.
            TextView tv = (TextView) convertView;

            Type product = list.get(position);

            if (tv == null) {
                // A new cell is a single-line, centered, full-width text that is 31 dp high.
                tv = new TextView(mActivity);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(0, 0, 0, 0);
                AbsListView.LayoutParams lp = new AbsListView.LayoutParams
                        (AbsListView.LayoutParams
                                .MATCH_PARENT, ScreenUtils.dp2Px(mActivity, 31));
                // 绑定layout参数
                tv.setSingleLine(true);
                tv.setLayoutParams(lp);
            }

            tv.setText(product.name);
            // The checked flag alone decides the look: white text on the green background when
            // checked, grey on white otherwise. Both branches set colors because a recycled view
            // may carry the other state.
            if (product.isChecked) {
                tv.setTextColor(mActivity.getResources().getColor(R.color.white));
                tv.setBackgroundResource(R.drawable.bg_log_green);
            } else {
                tv.setTextColor(mActivity.getResources().getColor(R.color.c_666666));
                tv.setBackgroundResource(R.drawable.bg_log_white);
            }

            return tv;
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids; the rows' own ids are not used by the grid.
            return position;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            // Reads the shared list live, so a clear or addAll done in the activity shows up on
            // the next notify.
            return list.size();
        }
    }
}

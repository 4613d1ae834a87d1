/*
 * Loads, shows and edits a farmer's planting and breeding profile. On start it reads the cached
 * user and, if there is a user id, requests the saved profile, splitting its farm-scale entries
 * into a plant list (farmType 3) and an animal list (farmType 1 or 2), and fills the land areas,
 * soil type and fertility. New entries come from ChoosePlantOrAnimalAct and arrive through
 * onNewIntent, which appends them to the matching list; each row's delete icon removes its entry
 * after confirmation. Soil type and fertility are picked in a single-choice dialog steered by
 * dialogType, and the submit button sends both lists and all fields in one update request.
 */
package com.mellerex.njb.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.DialogListviewAdapter;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.FarmScaleVo;
import com.mellerex.njb.model.FarmerDetailVo;
import com.mellerex.njb.model.LevelList;
import com.mellerex.njb.model.PlantAnimalMsgRes;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.PlantAnimalMsgReq;
import com.mellerex.njb.model.requestmodel.UpdatePlantAnimalMsgReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.PlantAnimalMsgTask;
import com.mellerex.njb.task.UpdatePlantAnimalMsgTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.MatchTextWatcher;
import com.mellerex.njb.view.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 种养殖档案
 */
public class MineFarmerDetailAct extends BaseTBFragmentAct implements View.OnClickListener {
    private TextView tv_plant_msg_add;
    private TextView tv_animal_msg_add;
    private MyListView lv_add_animals;
    private MyListView lv_add_plants;
    private MyAdapter mPlantAdapter;
    private MyAdapter mAnimalAdapter;
    /**
     * Replaced by the list in the server response; the shown entries live in showPlantList and
     * showAnimalList instead.
     */
    private List<FarmScaleVo> farmScaleList = new ArrayList<FarmScaleVo>();
    /**
     * Backs the plant list view and is read on submit; the adapter holds this same list, so
     * removals here show up after notifyDataSetChanged.
     */
    private List<FarmScaleVo> showPlantList = new ArrayList<FarmScaleVo>();
    /**
     * Same role as showPlantList for animal entries (farmType 1 or 2); plants go before animals in
     * the submitted list.
     */
    private List<FarmScaleVo> showAnimalList = new ArrayList<FarmScaleVo>();
    /**
     * The entry most recently received by intent; onNewIntent sets it to null before reading the
     * new extras.
     */
    private FarmScaleVo farmScaleVo = new FarmScaleVo();
    /**
     * Scratch value written by the response loop, by initShowAdd and by MyAdapter.getView alike,
     * so it holds whatever was last written.
     */
    private int farmType;
    private String name;
    private String scale;
    private TextView tv_turang_type, tv_turang_feili;
    private EditText et_gdzmj, et_ht, et_st;
    /**
     * Sent to ChoosePlantOrAnimalAct as a string: 0 from the plant button, 2 from the animal
     * button; parsed back from the returning extras.
     */
    private int type;
    private UserInfoModel userInfo;
    private int userId;
    private FarmerDetailVo farmerDetailVo;
    private LevelList soilTypeList;
    private String[] soilTypes;
    /**
     * 1 means the soil type dialog, 2 the fertility dialog; set in onClick before
     * showSinChosDialog reads it and again when a row is picked.
     */
    private int dialogType = 1;
    /**
     * -1 means nothing picked yet. Only dialog picks change these two, so values loaded from the
     * server leave them at -1.
     */
    private int curSoilTypePosition = -1;
    private int curSoilFeiliPosition = -1;
    /**
     * Position handed to DialogListviewAdapter for the dialog being shown, copied from the
     * remembered position of that dialog type.
     */
    private int curPosition = 0;
    /**
     * Index 0, 1, 2 shows the labels that load and submit map to fertility codes 1, 2, 3.
     */
    private String[] soilFeili = new String[]{"下", "中", "上"};

    @Override
    public int getContentView() {
        return R.layout.show_edit_farmer_info2;
    }

    @Override
    public void findViews() {
        tv_plant_msg_add = (TextView) findViewById(R.id.tv_plant_msg_add);
        tv_animal_msg_add = (TextView) findViewById(R.id.tv_animal_msg_add);
        lv_add_animals = (MyListView) findViewById(R.id.lv_add_animals);
        lv_add_plants = (MyListView) findViewById(R.id.lv_add_plants);
        et_gdzmj = (EditText) findViewById(R.id.et_gdzmj);
        et_ht = (EditText) findViewById(R.id.et_ht);
        et_st = (EditText) findViewById(com.mellerex.njb.R.id.et_st);
        // The watchers are not kept in fields, so whatever they do is set up by their constructors
        // on the three area fields.
        new MatchTextWatcher(this, et_gdzmj, R.string.please_input_right_word);
        new MatchTextWatcher(this, et_ht, R.string.please_input_right_word);
        new MatchTextWatcher(this, et_st, R.string.please_input_right_word);
        tv_turang_feili = (TextView) findViewById(R.id.tv_turang_feili);
        tv_turang_type = (TextView) findViewById(R.id.tv_turang_type);
    }

    @Override
    public void init() {
        tv_title.setText("种养殖档案");
        id_bt_right.setText("提交");
        // The user is read from shared-preference storage under the key userinfo; with no user or
        // an empty id, no profile is requested and userId stays 0, which submit would then send.
        userInfo = StorageFactory.getInstance().getSharedPreference(this)
                .getDao("userinfo",
                        UserInfoModel.class);
        if (userInfo != null && !StringUtils.isEmpty(userInfo.getUserId())) {
            // Integer.parseInt throws NumberFormatException if the stored id is not a whole
            // number.
            userId = Integer.parseInt(userInfo.getUserId());
            // 请求种养殖信息
            requestPlantAnimal();
        }
        // soilTypes keeps the typeName values in typeLists order, so dialog position i matches
        // typeLists entry i; with no cached list soilTypes stays null and the dialog opens empty.
        soilTypeList = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("soil_list", LevelList.class);
        if (soilTypeList != null && soilTypeList.typeLists != null && soilTypeList.typeLists.size() > 0) {
            soilTypes = new String[soilTypeList.typeLists.size()];
            for (int i = 0; i < soilTypeList.typeLists.size(); i++) {
                soilTypes[i] = soilTypeList.typeLists.get(i).typeName;
            }
        }
    }

    /**
     * 初始化 不为空 则是从 ChoosePlantOrAnimalAct 跳转来的 获取传过来的数据
     */
    private void initShowAdd() {
        // The type extra must be present: Integer.parseInt(null) throws NumberFormatException.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = Integer.parseInt(bundle.getString("type"));
            farmScaleVo = (FarmScaleVo) bundle.getSerializable("farmScaleVo");
            if (farmScaleVo != null) {
                farmType = farmScaleVo.farmType;
                name = farmScaleVo.name;
                scale = farmScaleVo.scale;
            }
            // An entry missing name or scale is dropped; name and scale are not cleared between
            // intents, so they keep the last values read.
            if (name != null && scale != null) {
                // farmType 3 goes to plants and 1 or 2 to animals; any other farmType is not shown
                // or submitted.
                if (farmType == 3 && farmScaleVo != null) {// 种植
                    showPlantList.add(farmScaleVo);
                    setPlantView();
                } else if ((farmType == 1 || farmType == 2) && farmScaleVo != null) {// 养殖
                    showAnimalList.add(farmScaleVo);
                    setAnimalView();
                }
            }
        }
    }

    /**
     * A new adapter is built over the same list on each call; an empty list hides the view.
     */
    private void setAnimalView() {
        if (showAnimalList != null && showAnimalList.size() > 0) {
            lv_add_animals.setVisibility(View.VISIBLE);
            mAnimalAdapter = new MyAdapter(showAnimalList, this);
            lv_add_animals.setAdapter(mAnimalAdapter);
        } else {
            lv_add_animals.setVisibility(View.GONE);
        }
        Log.e("MineFarmerDetailAct", "跳转后添加的数据,,,,Type==" + farmScaleVo.name + "\t,Count==" + farmScaleVo.scale);
    }

    /**
     * Mirrors setAnimalView for the plant list view.
     */
    private void setPlantView() {
        // 显示种植数据
        if (showPlantList != null && showPlantList.size() > 0) {
            lv_add_plants.setVisibility(View.VISIBLE);
            mPlantAdapter = new MyAdapter(showPlantList, this);
            lv_add_plants.setAdapter(mPlantAdapter);
        } else {
            lv_add_plants.setVisibility(View.GONE);
        }
        Log.e("MineFarmerDetailAct", "跳转后添加的数据,,,,Type==" + farmScaleVo.name + "\t,Count==" + farmScaleVo.scale);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            type = 0;
            farmScaleVo = null;
            setIntent(intent);
            initShowAdd();
        }
    }

    /**
     * Shows a progress dialog while the profile request runs and fills the screen from the reply.
     */
    private OnTaskStatusListener<PlantAnimalMsgRes> plantAnimalListener = new OnTaskStatusListener<PlantAnimalMsgRes>() {
        @Override
        public void onProgressUpdate(Void... values) {

        }

        @Override
        public void onPreExecute() {
            showProgressDialog("", "");
        }

        @Override
        public void onPostExecute(PlantAnimalMsgRes result) {
            dismissProgressDialog();
            if (Utils.isOK(result)) {
                Log.e("MineFarmerDetailAct", "种养殖请求result====" + result);
                farmerDetailVo = result.farmerDetailVo;
                // 填充showPlantList\showAnimalList
                if (farmerDetailVo != null) {
                    // Entries are appended to the show lists, so anything already in them stays;
                    // the views are redrawn only when the reply holds at least one entry.
                    farmScaleList = farmerDetailVo.farmScaleList;
                    if (farmScaleList != null && farmScaleList.size() > 0) {
                        for (int i = 0; i < farmScaleList.size(); i++) {
                            Log.e("MineFarmerDetailAct", "farmScaleList====" + farmScaleList);
                            // Example: entries with farmType 1, 3, 2 give animal list [first,
                            // third] and plant list [second].
                            farmType = farmScaleList.get(i).farmType;
                            if (farmType == 1) {
                                showAnimalList.add(farmScaleList.get(i));
                            } else if (farmType == 2) {
                                showAnimalList.add(farmScaleList.get(i));
                            } else if (farmType == 3) {
                                showPlantList.add(farmScaleList.get(i));
                            }
                        }

                        setPlantView();
                        setAnimalView();

                    }
                    if (farmerDetailVo.totalLand != null) {
                        // Appending "" turns the numeric area into text for the field; a null area
                        // leaves the field as it was.
                        et_gdzmj.setText(farmerDetailVo.totalLand + "");
                    }
                    if (farmerDetailVo.dryLand != null) {
                        et_ht.setText(farmerDetailVo.dryLand + "");
                    }
                    if (farmerDetailVo.irrigatedLand != null) {
                        et_st.setText(farmerDetailVo.irrigatedLand + "");
                    }
                    if (farmerDetailVo.soil != null) {
                        // Each of the four ids here gets a fixed label; any other id leaves the
                        // label unchanged.
                        if (farmerDetailVo.soil == 6962) {
                            tv_turang_type.setText("砂质土");
                        } else if (farmerDetailVo.soil == 6963) {
                            tv_turang_type.setText("黏质土");
                        } else if (farmerDetailVo.soil == 6964) {
                            tv_turang_type.setText("壤土");
                        } else if (farmerDetailVo.soil == 6965) {
                            tv_turang_type.setText("其他");
                        }
                    }
                    if (farmerDetailVo.fertility != null) {
                        // Codes 1, 2, 3 map to the same labels as soilFeili; submit maps these
                        // labels back to the same codes.
                        if (farmerDetailVo.fertility == 1) {
                            tv_turang_feili.setText("下");
                        } else if (farmerDetailVo.fertility == 2) {
                            tv_turang_feili.setText("中");
                        } else if (farmerDetailVo.fertility == 3) {
                            tv_turang_feili.setText("上");
                        }
                    }

                }

            } else {
                AlertUtils.showToast(MineFarmerDetailAct.this, "请求种养殖信息失败");
                Log.e("MineFarmerDetailAct", "请求种养殖信息失败====");
            }
        }
    };

    /**
     * Without a network a toast is shown and no request is made; the request is sent as its string
     * form.
     */
    private void requestPlantAnimal() {
        if (!NetIOUtils.isNetworkAvailable(this)) {
            AlertUtils.showToast(this, getString(R.string.alert_dialog_net_fail));
            return;
        }

        PlantAnimalMsgReq req = new PlantAnimalMsgReq();
        req.initBaseParams(mActivity);
        req.userId = userId;
        PlantAnimalMsgTask task = new PlantAnimalMsgTask(this);
        task.setListener(plantAnimalListener);
        task.execute(req.toString());
        Log.e("MineFarmerDetailAct", "种养殖请求参数====" + req.toString());
    }

    /**
     * Rebuilds the whole profile from the screen rather than sending only changes; a missing
     * network stops it before anything is built.
     */
    private void updatePlantAnimal() {
        if (!NetIOUtils.isNetworkAvailable(this)) {
            AlertUtils.showToast(this, getString(R.string.alert_dialog_net_fail));
            return;
        }

        UpdatePlantAnimalMsgReq req = new UpdatePlantAnimalMsgReq();
        req.initBaseParams(mActivity);
        req.userId = userId;
        req.farmerDetail = new FarmerDetailVo();
        if (showPlantList != null && showPlantList.size() > 0) {
            // Plants are added first, then animals, so the server receives one combined list.
            req.farmerDetail.farmScaleList.addAll(showPlantList);
        }
        if (showAnimalList != null && showAnimalList.size() > 0) {
            req.farmerDetail.farmScaleList.addAll(showAnimalList);
        }

        // A result of -1.0 from stringToDouble is treated as no number, and the area is then left
        // unset; each text is parsed twice, once to test and once to store.
        if (-1.0 != StringUtils.stringToDouble(et_gdzmj.getText().toString().trim())) {
            req.farmerDetail.totalLand = StringUtils.stringToDouble(et_gdzmj.getText().toString().trim());
        }
        if (-1.0 != StringUtils.stringToDouble(et_st.getText().toString().trim())) {
            req.farmerDetail.irrigatedLand = StringUtils.stringToDouble(et_st.getText().toString().trim());
        }
        if (-1.0 != StringUtils.stringToDouble(et_ht.getText().toString().trim())) {
            req.farmerDetail.dryLand = StringUtils.stringToDouble(et_ht.getText().toString().trim());
        }
        // Only an exact match of the shown text with a typeName sets soil; if nothing is chosen or
        // no entry matches, soil stays unset. No cached soil list, or one whose typeLists is null,
        // also leaves soil unset, as in init.
        if (soilTypeList != null && soilTypeList.typeLists != null && soilTypeList.typeLists.size() > 0) {
            for (int i = 0; i < soilTypeList.typeLists.size(); i++) {
                // The loop does not stop at a match, so if two entries share a typeName the later
                // one's typeId is sent.
                if (tv_turang_type.getText().equals(soilTypeList.typeLists.get(i).typeName)) {
                    req.farmerDetail.soil = StringUtils.parseInt(soilTypeList.typeLists.get(i).typeId);
                }
            }
        }
        // Fertility is taken from the label text; a label that is none of the three leaves
        // fertility unset.
        if ("下".equals(tv_turang_feili.getText().toString())) {
            req.farmerDetail.fertility = 1;
        } else if ("中".equals(tv_turang_feili.getText().toString())) {
            req.farmerDetail.fertility = 2;
        } else if ("上".equals(tv_turang_feili.getText().toString())) {
            req.farmerDetail.fertility = 3;
        }
        UpdatePlantAnimalMsgTask task = new UpdatePlantAnimalMsgTask(this);
        task.setListener(updatePlantAnimalListener);
        task.execute(req.toString());
        Log.e("MineFarmerDetailAct", "更新种养殖等请求参数====" + req.toString());
    }

    /**
     * On success the server's responseDesc is shown; the lists and fields are not reloaded.
     */
    private OnTaskStatusListener<BaseResult> updatePlantAnimalListener = new OnTaskStatusListener<BaseResult>() {
        @Override
        public void onProgressUpdate(Void... values) {

        }

        @Override
        public void onPreExecute() {
            showProgressDialog("", "");
        }

        @Override
        public void onPostExecute(BaseResult result) {
            dismissProgressDialog();
            if (Utils.isOK(result)) {
                Toast.makeText(MineFarmerDetailAct.this, result.responseDesc, Toast.LENGTH_SHORT).show();
            } else {
                AlertUtils.showToast(MineFarmerDetailAct.this, "更新种养殖信息失败");
            }
        }
    };

    @Override
    public void setListener() {
        tv_animal_msg_add.setOnClickListener(this);
        tv_plant_msg_add.setOnClickListener(this);
        tv_turang_feili.setOnClickListener(this);
        tv_turang_type.setOnClickListener(this);
        id_bt_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_bt_right:
                updatePlantAnimal();
                break;
            case R.id.tv_turang_type:
                // dialogType must be set before showSinChosDialog, since it reads it to pick the
                // remembered position and later the label to update.
                dialogType = 1;
                showSinChosDialog("请选择土壤类型", soilTypes);
                break;
            case R.id.tv_turang_feili:
                dialogType = 2;
                showSinChosDialog("请选择土壤肥力", soilFeili);
                break;
            case R.id.tv_plant_msg_add:
                // Plant entries use type 0 and animal entries type 2; add() sends whichever value
                // was set just before.
                type = 0;
                add();
                break;
            case R.id.tv_animal_msg_add:
                type = 2;
                add();
                break;

            default:
                break;
        }
    }

    private void add() {
        // The chosen entry comes back in a new intent handled by onNewIntent and initShowAdd, not
        // as an activity result.
        Intent intent = new Intent();
        intent.setClass(mActivity, ChoosePlantOrAnimalAct.class);
        intent.putExtra("type", type + "");
        startActivity(intent);
    }

    /**
     * Row adapter shared by both list views; it keeps the list it was given rather than a copy
     * made here, so edits to showPlantList or showAnimalList are what it shows.
     */
    class MyAdapter extends BaseAdapter {
        private List<FarmScaleVo> showFarmScaleList = new ArrayList<FarmScaleVo>();
        private Context context;

        public MyAdapter(List<FarmScaleVo> showFarmScaleList, Context context) {
            this.showFarmScaleList = showFarmScaleList;
            this.context = context;
        }

        @Override
        public int getCount() {
            return showFarmScaleList.size();
        }

        @Override
        public Object getItem(int position) {
            return showFarmScaleList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vHolder = null;
            if (convertView == null) {
                vHolder = new ViewHolder();
                // Rows are inflated without a parent and reused through the ViewHolder kept in the
                // view's tag.
                convertView = LayoutInflater.from(context).inflate(R.layout.add_plant_or_animal, null);
                vHolder.tv_add_count = (TextView) convertView.findViewById(R.id.tv_add_count);
                vHolder.tv_add_name = (TextView) convertView.findViewById(R.id.tv_add_name);
                vHolder.iv_delete_item = (ImageView) convertView.findViewById(R.id.iv_delete_item);
                convertView.setTag(vHolder);
            } else {
                vHolder = (ViewHolder) convertView.getTag();
            }
            // Type\scale
            for (int i = 0; i < showFarmScaleList.size(); i++) {
                farmType = showFarmScaleList.get(i).farmType;
                if (farmType == 3) {
                    vHolder.tv_add_count.setText(showFarmScaleList.get(position).scale);
                    vHolder.tv_add_name.setText(showFarmScaleList.get(position).name);
                } else if (farmType == 2) {
                    vHolder.tv_add_count.setText(showFarmScaleList.get(position).scale);
                    vHolder.tv_add_name.setText(showFarmScaleList.get(position).name);
                } else if (farmType == 1) {
                    vHolder.tv_add_count.setText(showFarmScaleList.get(position).scale);
                    vHolder.tv_add_name.setText(showFarmScaleList.get(position).name);
                }
            }

            // A new listener is set on every bind and captures this row's position and parent list
            // view.
            vHolder.iv_delete_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("MineFarmerDetailAct", ((MyListView) parent == lv_add_animals) + "parentLv=lv_add_animals");
                    Log.e("MineFarmerDetailAct", ((MyListView) parent == lv_add_plants) + "parentLv=lv_add_plants");
                    final CommonAlertDialog dialog = new CommonAlertDialog(MyAdapter.this.context);
                    dialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {
                        @Override
                        public void onMenuClick(int index) {
                            // Index 1 from the confirm dialog means delete; which list loses the
                            // entry is chosen by comparing parent with the two list views.
                            if (1 == index) {
                                // 当删除时要删除那种类型里的
                                if (lv_add_plants == (MyListView) parent) {
                                    // Removing by position shifts later entries down one, then the
                                    // owning adapter is told to redraw.
                                    showPlantList.remove(position);
                                    mPlantAdapter.notifyDataSetChanged();
                                } else if (lv_add_animals == (MyListView) parent) {
                                    showAnimalList.remove(position);
                                    mAnimalAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
                    dialog.show();
                    dialog.setContent("是否删除该项数据？");
                }
            });
            return convertView;
        }

        class ViewHolder {
            private ImageView iv_delete_item;
            private TextView tv_add_count;
            private TextView tv_add_name;
        }
    }

    /**
     * Shows a single-choice list; a null list becomes an empty array, so with no cached soil list
     * the dialog has no rows.
     */
    private void showSinChosDialog(String title, String[] list) {
        if (1 == dialogType) {
            // The dialog opens on the position last picked for this dialog type, or -1 if none.
            curPosition = curSoilTypePosition;
        } else if (2 == dialogType) {
            curPosition = curSoilFeiliPosition;
        }
        if (list == null) {
            list = new String[0];
        }
        final String[] mList = list;

        final AlertDialog sinChosDia = new AlertDialog.Builder(
                mActivity).create();
        sinChosDia.show();
        Window window = sinChosDia.getWindow();
        // The layout is set on the dialog's window after show(), and the title and list views are
        // looked up from that window.
        window.setContentView(R.layout.dialog_listview);
        TextView tv_dialogName = (TextView) window
                .findViewById(R.id.tv_dialogName);
        ListView listview = (ListView) window.findViewById(R.id.listview);
        tv_dialogName.setText(title);
        DialogListviewAdapter adapter = new DialogListviewAdapter(mActivity,
                mList, curPosition);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Example: picking index 1 in the fertility dialog sets curSoilFeiliPosition to 1
                // and the label to 中, which submit sends as fertility 2.
                curPosition = position;
                if (1 == dialogType) {
                    curSoilTypePosition = curPosition;
                    tv_turang_type.setText(mList[position]);
                } else if (2 == dialogType) {
                    curSoilFeiliPosition = curPosition;
                    tv_turang_feili.setText(mList[position]);
                }
                // The dialog closes on the first pick; there is no separate confirm step.
                sinChosDia.dismiss();
            }
        });
    }

}

/*
 * Runs a two-step picker that is relaunched on itself: first a crop or livestock category, then an
 * acreage or head-count range. The "type" extra chooses the step. Types 0 and 2 fetch category
 * names from the server through FarmerAgriculturalTypeTask, and getTypeListener fills plantTypes
 * or animalTypes before calling initGridView, which shows them as tags. Tapping a tag starts this
 * same activity with type raised by one and the chosen name, then finishes. Types 1 and 3 show
 * fixed ranges in a two-column grid, and a tap packs the name and range into a FarmScaleVo for
 * MineFarmerDetailAct.
 */
package com.mellerex.njb.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.model.FarmScaleVo;
import com.mellerex.njb.model.FarmerAgriculturalTypeRes;
import com.mellerex.njb.model.TypeBean;
import com.mellerex.njb.model.requestmodel.FarmerAgriculturalTypeReq;
import com.mellerex.njb.task.FarmerAgriculturalTypeTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.flowview.FlowLayout;
import com.mellerex.njb.view.flowview.TagAdapter;
import com.mellerex.njb.view.flowview.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：选择养殖种类、养殖数量、种植品名、种植亩数
 * */
public class ChoosePlantOrAnimalAct extends BaseTBFragmentAct implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Only 0 to 3 are handled anywhere in this class. Any other value leaves the screen with no
     * title and no content.
     */
    private int               type;                                                 // 0:种植品类 1:种植亩数
                                                                                    // 2:养殖种类 3：养殖数量
    private GridView          gv_choose_2columns;
    /**
     * The tag layout serves the category steps (0 and 2) and the grid serves the range steps (1
     * and 3), and show2Column swaps which one is visible.
     */
    private TagFlowLayout     flowview_farmer_msgs;
    private TagAdapter<String> tagAdapter;
    private ChooseAdapter     adapter;
    /**
     * On step 1 plantType comes in from the intent. On step 0 it is set by the tag click and
     * passed on as an extra. animalType follows the same path for steps 2 and 3.
     */
    private String            plantType;
    private String            animalType;
    /**
     * The reply listener also reads this value to decide which list receives the server's names.
     * Types 1 and 3 leave it null.
     */
    private String            agriculturalType;                                     // 种养殖请求类型
                                                                                    // （crop/cultivation）
    private String            plantCount;
    private String            animalCount;
    /**
     * The fields are filled only on a range step, and the object is then sent as a serializable
     * extra.
     */
    private FarmScaleVo       farmScaleVo      = new FarmScaleVo();

    // ==============数据集合======================
    private List<String>      plantTypes       = new ArrayList<String>();           // 种植大田品类
    private List<String>      plantAreas       = new ArrayList<String>();           // 种植亩数
    private List<String>      animalTypes      = new ArrayList<String>();           // 养殖种类
    private List<String>      animalCounts     = new ArrayList<String>();           // 养殖数量
    /**
     * Replaced wholesale by the server's list on a successful reply.
     */
    private List<TypeBean>    types            = new ArrayList<TypeBean>();

    @Override
    public int getContentView() {
        return R.layout.choose_plant_or_animal;
    }

    @Override
    public void findViews() {
        flowview_farmer_msgs = (TagFlowLayout) findViewById(R.id.flowview_farmer_msgs);
        gv_choose_2columns = (GridView) findViewById(R.id.gv_choose_2columns);
    }

    @Override
    public void init() {
        // The extra is a numeric string such as "0". A missing or non-numeric extra makes
        // Integer.valueOf throw NumberFormatException before anything is shown.
        type = Integer.valueOf(getIntent().getStringExtra("type"));
        plantType = getIntent().getStringExtra("plantType");
        animalType = getIntent().getStringExtra("animalType");
        Log.e("ChoosePlantOrAnimalAct", "选择页面type==" + type + "\t,plantType==" + plantType + "\t\t,animalType==" + animalType);

        // 初始化所有集合
        animalCounts.add("10头以下");
        animalCounts.add("10-50(头/只)");
        animalCounts.add("50-100(头/只)");
        animalCounts.add("100-500(头/只)");
        animalCounts.add("500-1000(头/只)");
        animalCounts.add("1000-2000(头/只)");
        animalCounts.add("2000-3000(头/只)");
        animalCounts.add("3000-5000(头/只)");
        animalCounts.add("5000-1万(头/只)");
        animalCounts.add("1万-2万(头/只)");
        animalCounts.add("2万-3万(头/只)");
        animalCounts.add("3万以上(头/只)");

        plantAreas.add("10亩以下");
        plantAreas.add("10亩-50亩");
        plantAreas.add("50亩-100亩");
        plantAreas.add("100亩-500亩");
        plantAreas.add("500亩-1000亩");
        plantAreas.add("1000亩-2000亩");
        plantAreas.add("2000亩-3000亩");
        plantAreas.add("3000亩-5000亩");
        plantAreas.add("5000亩-1万亩");
        plantAreas.add("1万亩-2万亩");
        plantAreas.add("2万亩-3万亩");
        plantAreas.add("3万亩以上");

        // The category steps must wait for network data, so they defer initGridView to the reply
        // listener. The range steps use the local lists and build the grid at once.
        if (type == 0) {// 种植请求
            agriculturalType = "crop";
            // 请求网络数据
            requestAnimalOrPlantType(agriculturalType);
        } else if (type == 2) {// 养殖请求
            agriculturalType = "cultivation";
            // 请求网络数据
            requestAnimalOrPlantType(agriculturalType);
        } else if (type == 1) {// 亩数请求
            // 初始化GridView
            initGridView();
        } else if (type == 3) {// 养殖数量
            // 初始化GridView
            initGridView();
        }
    }

    /**
     * 描述：初始化GridView
     * */
    private void initGridView() {
        // Types 0 and 2 reach here only after the server reply fills plantTypes or animalTypes. An empty
        // reply leaves the screen without a title or content.
        if (type == 0 && plantTypes != null && plantTypes.size() > 0) {// 种植类
            tv_title.setText("添加作物信息");
            show2Column(false);
            Log.e("ChoosePlantOrAnimalAct", "第一项==" + plantTypes.get(0));
            initTagsView(plantTypes);
        } else if (type == 1 && plantAreas != null && plantAreas.size() > 0) {// 种植亩数
            tv_title.setText("选择种植亩数");
            show2Column(true);
            adapter = new ChooseAdapter(plantAreas, ChoosePlantOrAnimalAct.this);
            gv_choose_2columns.setAdapter(adapter);
        } else if (type == 2 && animalTypes != null && animalTypes.size() > 0) {// 养殖类
            tv_title.setText("添加养殖信息");
            initTagsView(animalTypes);
        } else if (type == 3 && animalCounts != null && animalCounts.size() > 0) {// 养殖数量
            tv_title.setText("选择养殖数量");
            show2Column(true);
            adapter = new ChooseAdapter(animalCounts, ChoosePlantOrAnimalAct.this);
            gv_choose_2columns.setAdapter(adapter);
        }

    }

    /**
     * 
     * 描述：初始化标签视图
     * @param list 填充标签全部数据
     * */
    private void initTagsView(final List<String> list) {
        // An empty list leaves the previous adapter, if any, untouched.
        if (list == null || list.size() == 0) {
            return;
        }
        // Each tag inflates its own TextView with attachToRoot false, so the flow layout supplies
        // the layout params and places the view itself.
        tagAdapter = new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.choose_plantanimal_item1,
                        flowview_farmer_msgs, false);
                tv.setText(s);
                return tv;
            }

        };

        flowview_farmer_msgs.setAdapter(tagAdapter);
        flowview_farmer_msgs.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Log.e("ChoosePlantOrAnimalAct", "您点击了type==" + type + ",position==" + position);
                Intent intent = new Intent();
                if (type == 0) {// 种植类
                    // plantTypes and animalTypes are the lists passed to initTagsView for types 0 and 2, so
                    // the tag position indexes the same data that was displayed.
                    plantType = plantTypes.get(position);
                    // type++ moves to the matching range step. For example, tapping the third crop
                    // on type 0 relaunches with type "1" and plantType set to that name.
                    type++;
                    intent.putExtra("plantType", plantType);
                    intent.putExtra("type", "" + type);
                    // Only the name for the current branch is put in the intent, so step 3
                    // receives no plantType and step 1 receives no animalType.
                    intent.setClass(mActivity, ChoosePlantOrAnimalAct.class);
                } else if (type == 2) {// 养殖类
                    animalType = animalTypes.get(position);
                    type++;
                    intent.putExtra("type", "" + type);
                    intent.putExtra("animalType", animalType);
                    intent.setClass(mActivity, ChoosePlantOrAnimalAct.class);
                }
                Log.e("ChoosePlantOrAnimalAct", "跳转前的type==" + type + "\t,nimalType==" + animalType + "\t,animalCount==" + animalCount + "\t,plantType==" + plantType + "\t,plantCount==" + plantCount);
                startActivity(intent);
                // finish removes the category screen, so the range screen replaces it on the back
                // stack instead of stacking on top.
                finish();
                return true;
            }
        });
    }

    public void show2Column(boolean b) {
        if (b) {
            gv_choose_2columns.setVisibility(View.VISIBLE);
            flowview_farmer_msgs.setVisibility(View.GONE);
        } else {
            gv_choose_2columns.setVisibility(View.GONE);
            flowview_farmer_msgs.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setListener() {
        // Only the grid gets a click listener here. Tag clicks are wired in initTagsView when the
        // tags are built.
        gv_choose_2columns.setOnItemClickListener(this);
        
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The selected cell is marked and the grid redrawn so the highlight appears before the
        // screen closes.
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetInvalidated();

        Log.e("ChoosePlantOrAnimalAct", "您点击了type==" + type + ",position==" + position);
        Intent intent = new Intent();
        if (type == 1) {// 种植亩数
            plantCount = plantAreas.get(position);
            Bundle bundle = new Bundle();
            // The scale fields are set only when both the range and the category name are
            // non-empty. Otherwise MineFarmerDetailAct receives a FarmScaleVo with its default
            // values.
            if (!StringUtils.isEmpty(plantCount) && !StringUtils.isEmpty(plantType)) {
                farmScaleVo.scale = plantCount;
                farmScaleVo.name = plantType;
                // Crops are tagged with farmType 3 and livestock with farmType 1, the two values
                // this screen ever assigns.
                farmScaleVo.farmType = 3;
            }
            bundle.putSerializable("farmScaleVo", farmScaleVo);
            // The step number goes along as a string, "1" or "3", so the receiver can tell acreage
            // from head count.
            bundle.putString("type", "" + type);
            intent.setClass(ChoosePlantOrAnimalAct.this, MineFarmerDetailAct.class);
            intent.putExtras(bundle);
        } else if (type == 3) {// 养殖数量
            animalCount = animalCounts.get(position);

            Bundle bundle = new Bundle();
            if (!StringUtils.isEmpty(animalCount) && !StringUtils.isEmpty(animalType)) {
                farmScaleVo.scale = animalCount;
                farmScaleVo.name = animalType;
                farmScaleVo.farmType = 1;
            }
            bundle.putSerializable("farmScaleVo", farmScaleVo);
            bundle.putString("type", "" + type);
            intent.setClass(ChoosePlantOrAnimalAct.this, MineFarmerDetailAct.class);
            intent.putExtras(bundle);

        }
        Log.e("ChoosePlantOrAnimalAct", "跳转前的type==" + type + "\t,nimalType==" + animalType + "\t,animalCount==" + animalCount + "\t,plantType==" + plantType + "\t,plantCount==" + plantCount);

        startActivity(intent);
        finish();

    }

    /**
     * 描述：请求种养殖种类
     * */
    private void requestAnimalOrPlantType(String type) {
        // Without a network only a toast appears, no request is made, and the category screen
        // stays empty.
        if (!NetIOUtils.isNetworkAvailable(this)) {
            AlertUtils.showToast(this, getString(R.string.alert_dialog_net_fail));
            return;
        } else {
            FarmerAgriculturalTypeReq req = new FarmerAgriculturalTypeReq();
            // Base parameters are filled before agriculturalType is set, and the request travels
            // to the task as its toString() form.
            req.initBaseParams(this);
            req.agriculturalType = type;
            FarmerAgriculturalTypeTask task = new FarmerAgriculturalTypeTask(this);
            task.setListener(getTypeListener);
            task.execute(req.toString());
            Log.e("ChoosePlantOrAnimalAct", "种养殖种类请求参数====" + req.toString());
        }

    }

    /**
     * Server category names are appended to plantTypes or animalTypes according to agriculturalType. A failed
     * result only shows a toast, and the screen stays empty.
     */
    private OnTaskStatusListener<FarmerAgriculturalTypeRes> getTypeListener = new OnTaskStatusListener<FarmerAgriculturalTypeRes>() {

        @Override
        public void onPreExecute() {
            showProgressDialog("", "");
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

        @Override
        public void onPostExecute(FarmerAgriculturalTypeRes result) {
            dismissProgressDialog();
            // On success the server list is read. A null or empty types list adds nothing, and
            // initGridView then finds no data and draws nothing.
            if (Utils.isOK(result)) {
                types = result.types;
                if(types != null && types.size() > 0){
                	 for(int i=0;i<types.size();i++){
                		 // agriculturalType is one of the two literals assigned in init, so each
                		 // name goes into exactly one list. Names are appended without clearing,
                		 // and the request is issued once per launch.
                		 if(agriculturalType == "crop"){
                			 plantTypes.add(types.get(i).typeName);
                		 }else if(agriculturalType == "cultivation"){
                			 animalTypes.add(types.get(i).typeName);
                		 }	 
                	 }
                }
                // initGridView runs only after the list for this type has been filled.
                initGridView();
            } else {
                Log.e("ChoosePlantOrAnimalAct", "请求用户标签失败====");
                AlertUtils.showToast(ChoosePlantOrAnimalAct.this, "请求用户标签失败");
            }
        }
    };

    /**
     * Two-column grid adapter for the fixed range lists. It keeps the tapped position so that cell
     * is drawn highlighted.
     */
    class ChooseAdapter extends BaseAdapter {

        private List<String> list            = new ArrayList<String>();
        /**
         * -1 matches no position, so nothing is highlighted until the first tap.
         */
        private int          selectedPosition = -1;
        private Context      context;

        public ChooseAdapter(List<String> list, Context context) {
            // Holds the caller's list itself, so the grid shows whatever plantAreas or animalCounts contains.
            this.list = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return (Object) list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder vHolder = null;
            // A new row is inflated only when the grid has no recycled view. Otherwise the
            // ViewHolder stored in the tag skips the findViewById lookup.
            if (convertView == null) {
                vHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.choose_plant_or_animal_item, null);
                vHolder.textView = (TextView) convertView.findViewById(R.id.item_choose_name);

                convertView.setTag(vHolder);
            } else {
                vHolder = (ViewHolder) convertView.getTag();
            }

            vHolder.textView.setText(list.get(position));

            // Both branches set the background and the text color, so a recycled view never keeps
            // another row's highlight. The selected cell gets checked_bg with white text and the
            // others get normal_bg with black text.
            if (selectedPosition == position) {
                convertView.setBackgroundResource(R.drawable.checked_bg);
                vHolder.textView.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                vHolder.textView.setTextColor(Color.parseColor("#000000"));
                convertView.setBackgroundResource(R.drawable.normal_bg);
            }

            return convertView;
        }

        class ViewHolder {
            TextView textView;
        }

    }

}

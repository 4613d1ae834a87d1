/*
 * Shows the top level of supply and demand categories and hands the user's final pick back to
 * whichever screen started it. The list loads once from init, using a type request with an empty
 * parent id, and the response fills classificationList, which the adapter displays. Tapping a row
 * opens the second-level category screen with request code 105 and passes the tapped id and name.
 * When that screen returns RESULT_OK, onActivityResult copies its id and combined name into this
 * activity's own result and finishes, so the caller gets the second-level choice.
 */
package com.mellerex.njb.activity.supplyDemand;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.SupplyDemandPublishFirstCategoryAdapter;
import com.mellerex.njb.model.Supply_TypeReq;
import com.mellerex.njb.model.Supply_Type_Mole;
import com.mellerex.njb.model.Supply_Type_Mole.Type_Mole;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.Supply_TypeTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;

import java.util.ArrayList;

/**
 *  供求信息一级分类
 */
public class SupplyDemandPublishCategorFirstMenuAct extends BaseTBFragmentAct{
    
    private  ListView firstListView;
    private  SupplyDemandPublishFirstCategoryAdapter adapter;
    /**
     * Backing list shared with the adapter; it is refilled in place and followed by
     * notifyDataSetChanged, so the adapter never needs to be rebuilt.
     */
    private ArrayList<Type_Mole> classificationList = new ArrayList<Type_Mole>();
    
    @Override
    public int getContentView() {
        return R.layout.supply_demand_publish_sel_category;
    }
    @Override
    public void findViews() {
        firstListView = (ListView) findViewById(R.id.list);
    }
    
    @Override
    public void setListener() {
       firstListView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem returns the classificationList entry at the tapped position.
                Type_Mole type_Mole = (Type_Mole) adapter.getItem(position);
                Intent intent = new Intent();
                intent.setClass(mActivity, SupplyDemandPublishCategorSecondMenuAct.class);
                // The two extra keys are the ones SupplyDemandPublishCategorSecondMenuAct reads in
                // its init.
                intent.putExtra("supply_demand_sel_type_id", type_Mole.typeId);
                intent.putExtra("supply_demand_sel_type_name", type_Mole.typeName);
                // Request code 105 must match the case in onActivityResult, or the second-level
                // pick is never passed back.
                startActivityForResult(intent,105);
            }
        });
    }

    @Override
    public void init() {
        tv_title.setText(R.string.supply_demand_first_category);
        id_bt_right.setVisibility(View.GONE);
        // Uses firstListView, so findViews must already have run before init.
        adapter = new SupplyDemandPublishFirstCategoryAdapter(mActivity,classificationList);
        firstListView.setAdapter(adapter);
        loadClassification();
    }
    
    private void loadClassification(){
        // With no network only a toast is shown; the list stays empty and the screen stays open
        // with no retry.
        if (!NetIOUtils.isNetworkAvailable(mActivity)) {
            AlertUtils.showToast(mActivity, R.string.no_network);
        } else {
            Supply_TypeReq req = new Supply_TypeReq();
            req.initBaseParams(mActivity);
            // An empty parentId asks for the top-level categories; the second screen sends the
            // chosen id here instead.
            req.parentId="";
            Supply_TypeTask task = new Supply_TypeTask();
            task.setListener(typeListener);
            task.execute(req.toString());
        }
    }

    private OnTaskStatusListener<Supply_Type_Mole> typeListener = new OnTaskStatusListener<Supply_Type_Mole>() {

        @Override
        public void onPreExecute() {
            // Paired with dismissProgressDialog at the end of onPostExecute, which runs on every
            // outcome.
            showProgressDialog("","");
        }

        @Override
        public void onProgressUpdate(Void... values) {

        }

        @Override
        public void onPostExecute(Supply_Type_Mole result) {

            // typeVos is read only after Utils.isOK accepts the result.
            if (Utils.isOK(result)) {
                if (result.typeVos.size() > 0) {
                    // Clearing first makes a repeated load replace the rows rather than append
                    // duplicates.
                    classificationList.clear();
                    classificationList.addAll(result.typeVos);
                    adapter.notifyDataSetChanged();
                } else {
                    AlertUtils.showToast(mActivity, "暂无数据");
                }
            } else {
                // The null check comes first so that responseDesc is never read from a missing
                // result; the server's own message is shown when it has one.
                if (result == null || StringUtils.isEmpty2(result.responseDesc)) {
                    AlertUtils.showToast(mActivity, "暂无数据");
                } else {
                    AlertUtils.showToast(mActivity, result.responseDesc);
                }
                // Any failed load closes the screen without calling setResult here, so the caller
                // receives no category.
                SupplyDemandPublishCategorFirstMenuAct.this.finish();
            }
            dismissProgressDialog();
        }
    };

    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 105:
                if(RESULT_OK==resultCode){
                   // Defaults to 0 if the second screen left out the id.
                   int productTypeId=data.getIntExtra("supply_demand_sel_type_id", 0);
                   String category=data.getStringExtra("supply_demand_sel_type_name");
                   // The launching intent is reused as result data, so any extras the caller sent
                   // come back too, with these two keys overwritten. For example, picking
                   // first-level "A" and then "B" returns B's id and the name "A-B".
                   Intent intent=getIntent();
                   intent.putExtra("supply_demand_sel_type_id", productTypeId);
                   intent.putExtra("supply_demand_sel_type_name", category);
                   setResult(RESULT_OK,intent);
                   finish();
                }
                break;
            default:
                break;
        }
    }
}

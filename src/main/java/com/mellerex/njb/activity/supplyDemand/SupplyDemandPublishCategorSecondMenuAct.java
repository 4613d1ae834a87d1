/*
 * Lists the child categories of one parent and returns the tapped child to the first-level
 * category screen. The parent id and name come from the intent extras in init, and the id is sent
 * as parentId in a single type request. Tapping a row joins the parent and child names with a
 * hyphen, stores the child's id and that name in the result, and finishes with RESULT_OK.
 */
package com.mellerex.njb.activity.supplyDemand;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.SupplyDemandPublishSecondCategoryAdapter;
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
 *  供求信息二级分类
 */
public class SupplyDemandPublishCategorSecondMenuAct extends BaseTBFragmentAct{
    
    private  ListView secondListView;
    private  SupplyDemandPublishSecondCategoryAdapter adapter;
    /**
     * Parent id from the launching extras; it is 0 when the extra is absent.
     */
    private int typeId;
    /**
     * Parent name from the extras; if it is absent the joined name begins with "null-" through
     * string concatenation.
     */
    private String typeName;
    private ArrayList<Type_Mole> classificationList = new ArrayList<Type_Mole>();
    
    
    @Override
    public int getContentView() {
        return R.layout.supply_demand_publish_sel_category;
    }
    @Override
    public void findViews() {
        secondListView = (ListView) findViewById(R.id.list);
    }
    
    @Override
    public void setListener() {
        secondListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Type_Mole type_Mole = (Type_Mole) adapter.getItem(position);
                // For example, parent "Fruit" and child "Apple" give "Fruit-Apple".
                String newName=typeName+"-"+type_Mole.typeName;
                // The launching intent already holds the parent's id and name under the same keys,
                // and putExtra replaces them with the child's values.
                Intent intent = getIntent();
                intent.putExtra("supply_demand_sel_type_id", type_Mole.typeId);
                intent.putExtra("supply_demand_sel_type_name", newName);
                setResult(RESULT_OK, intent);
                SupplyDemandPublishCategorSecondMenuAct.this.finish();
            }
        });
    }

    @Override
    public void init() {
        tv_title.setText(R.string.supply_demand_second_category);
        id_bt_right.setVisibility(View.GONE);
        // The key names match those set by SupplyDemandPublishCategorFirstMenuAct when it starts
        // this screen.
        typeId = getIntent().getIntExtra("supply_demand_sel_type_id", 0);
        typeName = getIntent().getStringExtra("supply_demand_sel_type_name");
        adapter = new SupplyDemandPublishSecondCategoryAdapter(mActivity,classificationList);
        secondListView.setAdapter(adapter);
        loadClassification();
    }

    private void loadClassification() {
        if (!NetIOUtils.isNetworkAvailable(mActivity)) {
            AlertUtils.showToast(mActivity, R.string.no_network);
        } else {
            Supply_TypeReq req = new Supply_TypeReq();
            req.initBaseParams(mActivity);
            // Sent as a decimal string: id 12 becomes "12".
            req.parentId = typeId+"";
            Supply_TypeTask task = new Supply_TypeTask();
            task.setListener(typeListener);
            task.execute(req.toString());
        }
    }

    private OnTaskStatusListener<Supply_Type_Mole> typeListener = new OnTaskStatusListener<Supply_Type_Mole>() {

        @Override
        public void onPreExecute() {
            showProgressDialog("","");
        }

        @Override
        public void onProgressUpdate(Void... values) {

        }

        @Override
        public void onPostExecute(Supply_Type_Mole result) {
            // Logs the result through its toString.
            Log.d("mytest", "===result===" + result);
            if (Utils.isOK(result)) {
                if (result.typeVos.size() > 0) {
                    // Rows are appended without clearing; the list starts empty for each instance,
                    // and the load runs once from init.
                    classificationList.addAll(result.typeVos);
                    adapter.notifyDataSetChanged();
                } else {
                    AlertUtils.showToast(mActivity, "暂无数据");
                }
            } else {
                if (result == null || StringUtils.isEmpty2(result.responseDesc)) {
                    AlertUtils.showToast(mActivity, "暂无数据");
                } else {
                    AlertUtils.showToast(mActivity, result.responseDesc);
                }
                // Closing on failure leaves no RESULT_OK, so the first-level screen stays open for
                // another choice.
                SupplyDemandPublishCategorSecondMenuAct.this.finish();
            }
            // Runs after finish as well, so the dialog is dismissed on both paths.
            dismissProgressDialog();
        }
    };

}

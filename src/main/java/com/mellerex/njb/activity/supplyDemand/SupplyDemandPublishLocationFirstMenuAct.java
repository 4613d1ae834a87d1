/*
 * Shows the first level of areas for a supply and demand post and passes the final area choice
 * back to its caller. init reads the stored user info and, when it holds a province id that parses
 * as an integer, uses that id as the locationId of one location query. The child locations
 * returned fill classificationList for the adapter. Tapping a row opens the second-level area
 * screen with request code 107, and a RESULT_OK from it is copied into this screen's result before
 * it finishes.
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
import com.mellerex.njb.adpter.SupplyDemandPublishFirstLocationAdapter;
import com.mellerex.njb.model.GetLocationIdByLonAndLatRes;
import com.mellerex.njb.model.PriceLocationList;
import com.mellerex.njb.model.PriceLocationList.Location;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.PriceLocationReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.LocationQueryTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;

import java.util.ArrayList;

/**
 *  供求信息选择区域一级菜单
 */
public class SupplyDemandPublishLocationFirstMenuAct extends BaseTBFragmentAct{
    
    private ListView firstListView;
    private SupplyDemandPublishFirstLocationAdapter adapter;
    private ArrayList<Location> classificationList = new ArrayList<Location>();
    /**
     * Loaded from shared-preference storage under the key "userinfo"; null when nothing is stored.
     */
    private UserInfoModel userInfo;
    /**
     * Serves only as a holder for the locationId sent in the query.
     */
    private GetLocationIdByLonAndLatRes gLonAndLatRes;
    
    
    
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
                Location location=(Location) adapter.getItem(position);
                Intent intent=new Intent();
                intent.setClass(mActivity, SupplyDemandPublishLocationSecondMenuAct.class);
                // The keys match those read by SupplyDemandPublishLocationSecondMenuAct in its
                // init.
                intent.putExtra("supply_demand_sel_location_id", location.id);
                intent.putExtra("supply_demand_sel_location_name", location.name);
                // Request code 107 must match the case in onActivityResult.
                startActivityForResult(intent, 107);
            }
        });
    }

    @Override
    public void init() {
        tv_title.setText(R.string.supply_demand_first_location);
        id_bt_right.setVisibility(View.GONE);
        adapter = new SupplyDemandPublishFirstLocationAdapter(mActivity, classificationList);
        firstListView.setAdapter(adapter);
        userInfo = StorageFactory.getInstance().getSharedPreference(mActivity)
                .getDao("userinfo", UserInfoModel.class);
        // query starts from the user's province when one is known
        gLonAndLatRes=new GetLocationIdByLonAndLatRes();
        // levelType is set, but this class never reads it back or sends it.
        gLonAndLatRes.levelType="2";
        // With no user info or an empty province id, locationId keeps whatever value
        // GetLocationIdByLonAndLatRes starts with.
        if(userInfo!=null&&!StringUtils.isEmpty2(userInfo.getProvinceId())){
            // A province id that is not a decimal integer is ignored, as in SupplyDemandMainAct.
            try {
                // For example, "15" becomes 15; a NumberFormatException leaves the earlier value
                // unchanged.
                gLonAndLatRes.locationId=Integer.valueOf(userInfo.getProvinceId());
            } catch (NumberFormatException e) {}
        }
        loadClassification();
    }
    
    private void loadClassification() {
        // With no network only a toast is shown, and the screen stays open with an empty list.
        if (!NetIOUtils.isNetworkAvailable(mActivity)) {
            AlertUtils.showToast(mActivity, R.string.no_network);
        } else {
            PriceLocationReq req = new PriceLocationReq();
            req.initBaseParams(mActivity);
            // The response lists the areas under this location id.
            req.locationId=gLonAndLatRes.locationId;
            LocationQueryTask task = new LocationQueryTask();
            task.setListener(locationListener);
            task.execute(req.toString());
        }
    }
    
    private OnTaskStatusListener<PriceLocationList> locationListener = new OnTaskStatusListener<PriceLocationList>() {

        @Override
        public void onPreExecute() {
            showProgressDialog("","");
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

        @Override
        public void onPostExecute(PriceLocationList result) {
            Log.d("mytest", "===result===" + result);
            if (Utils.isOK(result)) {
                if (result.locationVos.size() > 0) {
                    // Clearing before addAll makes the list match the latest response exactly.
                    classificationList.clear();
                    classificationList.addAll(result.locationVos);
                    adapter.notifyDataSetChanged();
                } else {
                    AlertUtils.showToast(mActivity, "暂无数据");
                }
            } else {
                // The null check comes first so that responseDesc is never read from a missing
                // result.
                if (result == null || StringUtils.isEmpty2(result.responseDesc)) {
                    AlertUtils.showToast(mActivity, "暂无数据");
                } else {
                    AlertUtils.showToast(mActivity, result.responseDesc);
                }
                // A failed query closes the screen with no setResult here, so the caller gets no
                // area.
                SupplyDemandPublishLocationFirstMenuAct.this.finish();
            }
            dismissProgressDialog();
        }
    };
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 107:
                if(RESULT_OK==resultCode){
                    // Defaults to 0 if the second screen omitted the id.
                    int locationId=data.getIntExtra("supply_demand_sel_location_id", 0);
                    String name=data.getStringExtra("supply_demand_sel_location_name");
                    // Reusing the launching intent sends back the caller's extras, with these two
                    // keys overwritten by the second-level values.
                    Intent intent=getIntent();
                    intent.putExtra("supply_demand_sel_location_id", locationId);
                    intent.putExtra("supply_demand_sel_location_name", name);
                    setResult(RESULT_OK,intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }
}

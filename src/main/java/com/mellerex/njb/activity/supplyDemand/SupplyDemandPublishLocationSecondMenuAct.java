/*
 * Lists the child areas of the location chosen on the first-level area screen and returns one of
 * them. The parent id and name come from the intent extras in init, and the id is sent as the
 * locationId of a single location query. Tapping a row puts the child's id and a "parent-child"
 * name into the launching intent, sets RESULT_OK and finishes, which the first-level screen then
 * relays to its own caller.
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
import com.mellerex.njb.adpter.SupplyDemandPublishSecondLocationAdapter;
import com.mellerex.njb.model.PriceLocationList;
import com.mellerex.njb.model.PriceLocationList.Location;
import com.mellerex.njb.model.requestmodel.PriceLocationReq;
import com.mellerex.njb.task.LocationQueryTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;

import java.util.ArrayList;

/**
 *  供求信息选择区域二级菜单
 */
public class SupplyDemandPublishLocationSecondMenuAct extends BaseTBFragmentAct{
    
    private ListView secondListView;
    /**
     * Parent location id from the extras, 0 if absent; it is the id queried for children.
     */
    private int locationId;
    /**
     * Parent name from the extras; if it is absent the joined name begins with "null-".
     */
    private String name;
    private SupplyDemandPublishSecondLocationAdapter adapter;
    private ArrayList<Location> classificationList = new ArrayList<Location>();
    

    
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
                Location location=(Location) adapter.getItem(position);
                // For example, parent "Hebei" and child "Baoding" give "Hebei-Baoding".
                String newName=name+"-"+location.name;
                // putExtra replaces the parent's id and name already stored under the same keys in
                // the launching intent.
                Intent intent = getIntent();
                intent.putExtra("supply_demand_sel_location_id", location.id);
                intent.putExtra("supply_demand_sel_location_name", newName);
                setResult(RESULT_OK, intent);
                SupplyDemandPublishLocationSecondMenuAct.this.finish();
            }
        });
    }

    @Override
    public void init() {
        tv_title.setText(R.string.supply_demand_second_location);
        id_bt_right.setVisibility(View.GONE);
        locationId = getIntent().getIntExtra("supply_demand_sel_location_id", 0);
        name= getIntent().getStringExtra("supply_demand_sel_location_name");
        adapter = new SupplyDemandPublishSecondLocationAdapter(mActivity,classificationList);
        secondListView.setAdapter(adapter);
        loadClassification();
    }

    private void loadClassification() {
        if (!NetIOUtils.isNetworkAvailable(mActivity)) {
            AlertUtils.showToast(mActivity, R.string.no_network);
        } else {
            PriceLocationReq req = new PriceLocationReq();
            req.initBaseParams(mActivity);
            // The query returns the areas under the parent chosen on the first screen.
            req.locationId = locationId;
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
            // Logs the result through its toString.
            Log.d("mytest", "===result===" + result);
            if (Utils.isOK(result)) {
                if (result.locationVos.size() > 0) {
                    // Appended without clearing; the list starts empty for each instance, and the
                    // load runs only once, from init.
                    classificationList.addAll(result.locationVos);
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
                // Finishing without RESULT_OK makes the first-level screen ignore the return and
                // stay open.
                SupplyDemandPublishLocationSecondMenuAct.this.finish();
            }
            // Also runs after finish, so the progress dialog is dismissed on every response.
            dismissProgressDialog();
        }
    };

}

/*
 * Provides the rows of a first-level location list. Each PriceLocationList.Location becomes one
 * supply_demand_publish_sel_item row showing its name, and getItem returns the location itself so
 * a click handler can read the chosen one.
 */
package com.mellerex.njb.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.PriceLocationList;

import java.util.ArrayList;

/**
 * 发布页，地域输入
 * 
 */
public class SupplyDemandPublishFirstLocationAdapter extends BaseAdapter {

    private Context                             ctx;

    private ArrayList<PriceLocationList.Location> locationList;

    public SupplyDemandPublishFirstLocationAdapter(Context ctx) {
        this(ctx, null);
    }

    public SupplyDemandPublishFirstLocationAdapter(Context ctx, ArrayList<PriceLocationList.Location> list) {
        this.ctx = ctx;
        // A null list becomes an empty one so getCount returns 0; a given list is stored by
        // reference, so its later changes show after notifyDataSetChanged.
        this.locationList = list != null ? list : new ArrayList<PriceLocationList.Location>();

    }

    @Override
    public int getCount() {
        return locationList.size();
    }

    @Override
    public Object getItem(int position) {
        return locationList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder view;
        // Child views are looked up only when a row is inflated and kept in a ViewHolder tag;
        // recycled rows reuse them and only get new text.
        if (convertView == null) {
            view = new ViewHolder();

            // Passing the parent with attach set to false gives the row layout params fitted to
            // the list while leaving attachment to the list itself.
            convertView = LayoutInflater.from(ctx).inflate(R.layout.supply_demand_publish_sel_item, parent, false);
            view.ll_classification = (LinearLayout) convertView
                    .findViewById(R.id.ll_sel_item);
            view.tv_sel_item = (TextView) convertView
                    .findViewById(R.id.tv_sel_item);

            convertView.setTag(view);
        } else {
            view = (ViewHolder) convertView.getTag();
        }
        //设置数据
        view.tv_sel_item.setText(locationList.get(position).name);

        return convertView;
    }
    

    class ViewHolder {
        public LinearLayout ll_classification;
        public TextView tv_sel_item;
    }
}

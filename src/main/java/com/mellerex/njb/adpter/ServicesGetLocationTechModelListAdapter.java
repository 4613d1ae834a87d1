/*
 * Binds ServicesGetLocationTech entries into the shared personnel row: name, role, phone and
 * address. Any value that StringUtils.isEmpty2 treats as empty is shown blank.
 */
package com.mellerex.njb.adpter;

/** Missing from the first commit; written from its callers (mytask/ServicesGetLocationFragment): the people of the whole area, farmers and technicians (name, role, phone, address). */

import android.content.Context;

import com.mellerex.njb.model.ServicesGetLocationTechModelList;
import com.mellerex.njb.util.StringUtils;

import java.util.List;

/**
 * 全区域农户和农技员
 */
public class ServicesGetLocationTechModelListAdapter extends PersonnelListAdapter<ServicesGetLocationTechModelList.ServicesGetLocationTech> {

    public ServicesGetLocationTechModelListAdapter(Context context, List<ServicesGetLocationTechModelList.ServicesGetLocationTech> list) {
        super(context, list);
    }

    @Override
    protected void bind(ViewHolder holder, ServicesGetLocationTechModelList.ServicesGetLocationTech item) {
        // farmerName is the name shown for every role, technicians included.
        holder.tv_name.setText(StringUtils.isEmpty2(item.farmerName) ? "" : item.farmerName);
        // 用户类型
        if ("Technician".equals(item.userType)) {
            holder.tv_type.setText("农技员");
        } else if ("TechAdmin".equals(item.userType)) {
            holder.tv_type.setText("农技管理员");
        } else if ("Farmer".equals(item.userType)) {
            holder.tv_type.setText("农户");
        } else {
            holder.tv_type.setText("");
        }
        holder.tv_phone.setText(StringUtils.isEmpty2(item.mobileNo) ? "" : item.mobileNo);
        holder.tv_address.setText(StringUtils.isEmpty2(item.address) ? "" : item.address);
    }
}

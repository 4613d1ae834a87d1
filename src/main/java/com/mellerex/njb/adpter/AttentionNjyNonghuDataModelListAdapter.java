/*
 * Fills the shared personnel row with a followed farmer's name, phone and address and a fixed type
 * label. PersonnelListAdapter owns the list and the view holders, so bind only sets texts, and a
 * missing field shows as empty text.
 */
package com.mellerex.njb.adpter;

/** Missing from the first commit; written from its callers (mytask/AttentionFragment): the list of followed farmers (name, phone, address). */

import android.content.Context;

import com.mellerex.njb.model.AttentionNjyNonghuDataModelList;
import com.mellerex.njb.util.StringUtils;

import java.util.List;

/**
 * 关注的农户
 */
public class AttentionNjyNonghuDataModelListAdapter extends PersonnelListAdapter<AttentionNjyNonghuDataModelList.AttentionNjyNonghuData> {

    public AttentionNjyNonghuDataModelListAdapter(Context context, List<AttentionNjyNonghuDataModelList.AttentionNjyNonghuData> list) {
        super(context, list);
    }

    @Override
    protected void bind(ViewHolder holder, AttentionNjyNonghuDataModelList.AttentionNjyNonghuData item) {
        holder.tv_name.setText(StringUtils.isEmpty2(item.farmerName) ? "" : item.farmerName);
        holder.tv_type.setText("农户");
        holder.tv_phone.setText(StringUtils.isEmpty2(item.mobileNo) ? "" : item.mobileNo);
        holder.tv_address.setText(StringUtils.isEmpty2(item.address) ? "" : item.address);
    }
}

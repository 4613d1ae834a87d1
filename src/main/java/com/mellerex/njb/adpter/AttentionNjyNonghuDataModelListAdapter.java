package com.mellerex.njb.adpter;

/** Missing from the first commit; written from its callers (mytask/AttentionFragment): the list of followed farmers (name, phone, address). */

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.AttentionNjyNonghuDataModelList;
import com.mellerex.njb.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注的农户
 */
public class AttentionNjyNonghuDataModelListAdapter extends BaseAdapter {

    private Context mContext = null;
    private List<AttentionNjyNonghuDataModelList.AttentionNjyNonghuData> listData = new ArrayList<AttentionNjyNonghuDataModelList.AttentionNjyNonghuData>();

    public AttentionNjyNonghuDataModelListAdapter(Context context, List<AttentionNjyNonghuDataModelList.AttentionNjyNonghuData> list) {
        mContext = context;
        setList(list);
    }

    /** 替换数据并刷新 */
    public void setData(List<AttentionNjyNonghuDataModelList.AttentionNjyNonghuData> list) {
        setList(list);
        notifyDataSetChanged();
    }

    private void setList(List<AttentionNjyNonghuDataModelList.AttentionNjyNonghuData> list) {
        listData = list != null ? list : new ArrayList<AttentionNjyNonghuDataModelList.AttentionNjyNonghuData>();
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_receive_personnel, null);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
            holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AttentionNjyNonghuDataModelList.AttentionNjyNonghuData item = listData.get(position);
        holder.tv_name.setText(StringUtils.isEmpty2(item.farmerName) ? "" : item.farmerName);
        holder.tv_type.setText("农户");
        holder.tv_phone.setText(StringUtils.isEmpty2(item.mobileNo) ? "" : item.mobileNo);
        holder.tv_address.setText(StringUtils.isEmpty2(item.address) ? "" : item.address);
        return convertView;
    }

    private class ViewHolder {
        TextView tv_name = null;
        TextView tv_type = null;
        TextView tv_phone = null;
        TextView tv_address = null;
    }
}

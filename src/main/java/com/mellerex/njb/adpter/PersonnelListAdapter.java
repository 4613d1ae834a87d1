/*
 * Base for lists of people shown in the item_receive_personnel row: name, type, phone and address.
 * It owns inflation and recycling. getView builds the row and its ViewHolder once, then passes the
 * row and the item at that position to the subclass's bind on every call, new or recycled. setData
 * swaps the list and refreshes, and null always becomes an empty list.
 */
package com.mellerex.njb.adpter;

/** Added with AttentionNjyNonghuDataModelListAdapter and ServicesGetLocationTechModelListAdapter, which show people the same way (item_receive_personnel: name, role, phone, address); each fills the row from its own bean. */

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellerex.njb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 人员列表（姓名、类型、电话、地址）
 */
public abstract class PersonnelListAdapter<T> extends BaseAdapter {

    private Context mContext = null;
    /**
     * Never null, because setList replaces null with an empty list, so getCount needs no check.
     */
    private List<T> listData = new ArrayList<T>();

    protected PersonnelListAdapter(Context context, List<T> list) {
        mContext = context;
        // setList rather than setData, because the constructor needs only the null handling, not a
        // change notification.
        setList(list);
    }

    /** 替换数据并刷新 */
    public void setData(List<T> list) {
        setList(list);
        notifyDataSetChanged();
    }

    private void setList(List<T> list) {
        listData = list != null ? list : new ArrayList<T>();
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
        // bind must set all four fields every time, since a recycled row still holds the previous
        // person's text.
        bind(holder, listData.get(position));
        return convertView;
    }

    /** 把一项填进一行 */
    protected abstract void bind(ViewHolder holder, T item);

    /**
     * Protected and static so subclasses can fill its fields in bind.
     */
    protected static class ViewHolder {
        TextView tv_name = null;
        TextView tv_type = null;
        TextView tv_phone = null;
        TextView tv_address = null;
    }
}

/*
 * Feeds the menu setting grid, where each tile shows a HomeMenuModel's icon and name. It uses the
 * item_homemenu_view layout, whose count badge is hidden on every bind. A null list becomes an
 * empty list once, in the constructor, so getCount never has to check for null.
 */
package com.mellerex.njb.adpter;

/** Missing from the first commit; written from its callers (MenuSettingActivity): the grid of menu tiles (icon and name) on the menu setting page. */

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.HomeMenuModel;

import java.util.ArrayList;
import java.util.List;

public class MenuSettingAdapter extends BaseAdapter {
    private Context mContext = null;
    private List<HomeMenuModel> listData = null;

    public MenuSettingAdapter(Context context, List<HomeMenuModel> list) {
        mContext = context;
        // The caller's list is kept rather than copied, so changes to it appear once the grid is
        // refreshed.
        listData = list != null ? list : new ArrayList<HomeMenuModel>();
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_homemenu_view, null);
            holder = new ViewHolder();
            holder.img_pic = (ImageView) convertView.findViewById(R.id.id_img_pic);
            holder.tv_name = (TextView) convertView.findViewById(R.id.id_tv_name);
            // This field keeps the name img_number but holds the badge TextView, which is hidden
            // below.
            holder.img_number = (TextView) convertView.findViewById(R.id.id_tv_number);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The icon goes in as the ImageView's background, taken from the resource id that getRid
        // returns, not as its image source.
        holder.img_pic.setBackgroundResource(listData.get(position).getRid());
        holder.tv_name.setText(listData.get(position).getMenuName());
        // 设置页不显示角标
        holder.img_number.setVisibility(View.GONE);
        return convertView;
    }

    private class ViewHolder {
        ImageView img_pic = null;
        TextView tv_name = null;
        TextView img_number = null;
    }
}

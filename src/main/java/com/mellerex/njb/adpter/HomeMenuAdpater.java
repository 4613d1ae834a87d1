/*
 * Binds HomeMenuModel entries to rows inflated from item_homemenu_view, each showing an icon, a
 * name and an optional count badge. Child views are found once per inflated row and cached in a
 * ViewHolder tag, so getView on a recycled row only rebinds values. Unlike the grid adapters, row
 * size is left to the layout.
 */
package com.mellerex.njb.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.HomeMenuModel;

import java.util.List;

public class HomeMenuAdpater extends BaseAdapter {
    private Context mContext = null;
    /**
     * The caller's list is kept by reference, so changes to it appear after notifyDataSetChanged.
     * The list and its entries must be non-null.
     */
    private List<HomeMenuModel> listData = null;

    public HomeMenuAdpater(Context context , List<HomeMenuModel> list) {
        mContext = context;
        listData = list;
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
        if(convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_homemenu_view, null);
            holder = new ViewHolder();
            holder.img_pic = (ImageView) convertView.findViewById(R.id.id_img_pic) ;
            holder.tv_name = (TextView) convertView.findViewById(R.id.id_tv_name) ;
            holder.img_number = (TextView) convertView.findViewById(R.id.id_tv_number);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The resource id is applied as the background drawable.
        holder.img_pic.setBackgroundResource(listData.get(position).getRid()) ;
        holder.tv_name.setText(listData.get(position).getMenuName());
        
        // Reset before binding because a recycled row may still show another item's badge. A count
        // above zero shows the badge, with 99 written as "99+".
        holder.img_number.setVisibility(View.GONE);
        holder.img_number.setText("0");
        if (listData.get(position).getNumber() > 0) {
			int number = listData.get(position).getNumber();
			String strNumber = "";
			if (99 == number) {
				strNumber = number + "+";
			} else {
				strNumber = number + "";
			}
			holder.img_number.setVisibility(View.VISIBLE);
			holder.img_number.setText(strNumber);

		}
            
        return convertView;
    }

    private class ViewHolder {
        ImageView img_pic = null;
        TextView tv_name = null;
        TextView img_number = null;
    }
}

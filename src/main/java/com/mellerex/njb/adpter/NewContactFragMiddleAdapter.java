/*
 * Shows a list of feature entries as rows with an icon, a name and a tv_line view that is hidden
 * on the first row. The constructor holds the given list directly, and it must not be null because
 * getCount reads its size. getView chooses per entry between a local drawable id and an image path
 * loaded over a default icon. Null entries are allowed: they get only the default icon and leave
 * the name text unchanged.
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
import com.mellerex.njb.model.LocalFeatureList;
import com.mellerex.njb.view.SoftReferenceImageView;

import java.util.List;

public class NewContactFragMiddleAdapter extends BaseAdapter {

    private Context mContext = null; 
    private List<LocalFeatureList.FeatureModel> listData = null;
    
    public NewContactFragMiddleAdapter(Context context,List<LocalFeatureList.FeatureModel> list) {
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
        ViewHolder holder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mail_list_main_act_middle_item, null);
            holder = new ViewHolder();
            holder.img_pic = (SoftReferenceImageView)convertView.findViewById(R.id.id_img_pic);
            holder.tv_name = (TextView) convertView.findViewById(R.id.id_tv_name);
            holder.tv_line = (TextView) convertView.findViewById(R.id.tv_line);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }
        // index only holds the position of the row being bound, for the tv_line check below.
        index = position;
        // Type "1" items with a resource id use a local drawable, others load from their image path
        if(null!=listData.get(position)&&"1".equalsIgnoreCase(listData.get(position).type)&&-1!=listData.get(position).rid){
            holder.img_pic.setImageResource(listData.get(position).rid);
        }else{
            holder.img_pic.setDefaultImage(R.drawable.first_icon24);
            if(null!=listData.get(position)){
                holder.img_pic.setImageUrlAndSaveLocal(listData.get(position).imgPath, true, ImageView.ScaleType.CENTER_CROP);
            }
        }
        if(null!=listData.get(position)){
            holder.tv_name.setText(listData.get(position).name);
        }
        // tv_line is set both ways because views are recycled; it stays hidden only on position 0.
        if(index == 0){
            holder.tv_line.setVisibility(View.GONE);
        }else {
            holder.tv_line.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
    
    private int index;
    class ViewHolder {
        SoftReferenceImageView img_pic = null;
        TextView tv_name = null;
        TextView tv_line = null;
    }

}

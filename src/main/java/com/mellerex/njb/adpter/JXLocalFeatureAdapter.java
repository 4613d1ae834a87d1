/*
 * Binds LocalFeatureList.FeatureModel entries to rows inflated from local_feature_item, each with
 * an icon, a name and an optional count badge. Icons are chosen the same way as in the home
 * feature grid. A bundled drawable is used when the entry allows it; otherwise a default icon
 * shows and an image is loaded from the entry's path. Views are cached per row in a ViewHolder
 * tag, and null entries in the list are skipped wherever their fields would be read.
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

public class JXLocalFeatureAdapter extends BaseAdapter {
    private Context mContext = null;
    /**
     * Held by reference. The list itself must be non-null, because getCount reads its size.
     */
    private List<LocalFeatureList.FeatureModel> listData = null;

    public JXLocalFeatureAdapter(Context context , List<LocalFeatureList.FeatureModel> list) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.local_feature_item, null);
            holder = new ViewHolder();
            holder.img_pic = (SoftReferenceImageView) convertView.findViewById(R.id.id_img_pic) ;
            holder.tv_name = (TextView) convertView.findViewById(R.id.id_tv_name) ;
            holder.img_number = (TextView) convertView.findViewById(R.id.id_tv_number) ;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The resource id is used only for non-null entries with type "1" (any case) and an rid
        // other than -1. Otherwise the default icon is set first, and then the image from imgPath
        // is loaded and cropped to fill.
        if((listData.get(position) != null) && "1".equalsIgnoreCase(listData.get(position).type) && (-1 != listData.get(position).rid)) {
        	holder.img_pic.setImageResource(listData.get(position).rid) ;
        } else {
        	holder.img_pic.setDefaultImage(R.drawable.first_icon24);
        	if(null != listData.get(position)){
        		holder.img_pic.setImageUrlAndSaveLocal(listData.get(position).imgPath, true, ImageView.ScaleType.CENTER_CROP);
        	}
        }
        if(null != listData.get(position)){
            holder.tv_name.setText(listData.get(position).name);
        }
        
        // The badge is hidden first because rows are recycled. A count of 99 reads "99+" and 3
        // reads "3".
        holder.img_number.setVisibility(View.GONE);
        holder.img_number.setText("0");
        if (null != listData.get(position) && listData.get(position).number > 0) {
			int number = listData.get(position).number;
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
        SoftReferenceImageView img_pic = null;
        TextView tv_name = null;
        TextView img_number = null;
    }
}

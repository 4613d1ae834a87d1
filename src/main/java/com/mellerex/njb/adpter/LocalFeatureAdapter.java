/*
 * Binds a list of local feature items to rows that each show an image and a name, reusing inflated
 * rows through a ViewHolder kept as the row's tag. Each item's image comes from a bundled drawable
 * when its rid is not -1, and otherwise is loaded from its imgPath.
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

/**
 * 本地特色的适配器
 */
public class LocalFeatureAdapter extends BaseAdapter
{
    private Context mContext = null;
    private List<LocalFeatureList.FeatureModel> listData = null;

    /**
     * The list is kept by reference and must not be null, because getCount calls size() on it.
     */
    public LocalFeatureAdapter(Context act, List<LocalFeatureList.FeatureModel> list)
    {
        mContext = act;
        listData = list;
    }

    @Override
    public int getCount()
    {
        return listData.size();
    }

    @Override
    public Object getItem(int position)
    {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        // The first bind inflates the layout and caches the child views in the tag, so later binds
        // of a recycled row skip the findViewById lookups.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.local_feature_item, null);
            holder = new ViewHolder();
            holder.img_pic = (SoftReferenceImageView) convertView
                            .findViewById(R.id.id_img_pic);
            holder.tv_name = (TextView) convertView
                            .findViewById(R.id.id_tv_name);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        // The default image is reset on every bind, including recycled rows, before the item's own
        // image source is chosen.
        holder.img_pic.setDefaultImage(R.drawable.first_icon24);

        // An rid of -1 means the item has no bundled drawable, so the image is loaded from imgPath
        // with centre-crop scaling.
        if (listData.get(position).rid != -1)
            holder.img_pic.setImageResource(listData.get(position).rid);
        else
            holder.img_pic.setImageUrlAndSaveLocal(listData.get(position).imgPath, true,
                            ImageView.ScaleType.CENTER_CROP);
        holder.tv_name.setText(listData.get(position).name);
        return convertView;
    }

    private class ViewHolder
    {
        SoftReferenceImageView img_pic = null;
        TextView tv_name = null;
    }
}

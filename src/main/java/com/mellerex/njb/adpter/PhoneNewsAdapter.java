/*
 * Fills the grid of phone newspaper issues, each cell a cover picture and a name. A cell is built
 * once and its views are kept in a ViewHodler in the tag. The default picture is set only at that
 * point, on the SoftReferenceImageView itself. Each getView rebinds the name and asks the image
 * view to load the issue's ImgPath.
 */
package com.mellerex.njb.adpter;

/** Missing from the first commit; written from its callers (jiangsu/NewsNoPeriodActivity): the grid of phone-newspaper issues, cover picture and name. */

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.NewsPeriodLists;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.view.SoftReferenceImageView;

import java.util.List;

/**
 * 手机报期刊
 */
public class PhoneNewsAdapter extends BaseAdapter {
    private List<NewsPeriodLists.NewsPeriod> list;

    private Context ctx;

    /** 持有调用方的列表，列表变化后由调用方刷新 */
    public PhoneNewsAdapter(List<NewsPeriodLists.NewsPeriod> list, Context context) {
        this.list = list;
        this.ctx = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler view;
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.phone_news_period_item, null);
            view = new ViewHodler();
            view.iv_image = (SoftReferenceImageView) convertView.findViewById(R.id.iv_image);
            view.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            // Set once when the cell is created, before the first image load, so recycled cells
            // need no second call.
            view.iv_image.setDefaultImage(R.drawable.default_picture_no_url);
            convertView.setTag(view);
        } else {
            view = (ViewHodler) convertView.getTag();
        }
        NewsPeriodLists.NewsPeriod item = list.get(position);
        // A name that StringUtils.isEmpty2 treats as empty is shown as an empty string.
        view.tv_name.setText(StringUtils.isEmpty2(item.name) ? "" : item.name);
        // 没有封面时显示默认图
        view.iv_image.setImageUrlAndSaveLocal(item.ImgPath, true, ImageView.ScaleType.CENTER_CROP);
        return convertView;
    }

    class ViewHodler {
        SoftReferenceImageView iv_image;
        TextView tv_name;
    }
}

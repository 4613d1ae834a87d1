/*
 * Backs a news list with a title, a publish time and an optional thumbnail per row, loading
 * thumbnails through the Universal Image Loader singleton. The list may be absent when the
 * one-argument constructor is used; the count then reads zero and getItem returns null. addAll and
 * clearAllData change the stored list in place and then call notifyDataSetChanged so the attached
 * view redraws.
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
import com.mellerex.njb.model.JiangSuNewsList;
import com.mellerex.njb.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class JiangSuPhoneNewsAdapter extends BaseAdapter {
    private List<JiangSuNewsList.News> list;

    private Context ctx;

    /**
     * Leaves list null, so the adapter stays empty and addAll and clearAllData have no effect.
     */
    public JiangSuPhoneNewsAdapter(Context context) {
        ctx = context;
    }

    public JiangSuPhoneNewsAdapter(Context context, List<JiangSuNewsList.News> list) {
        this.ctx = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public JiangSuNewsList.News getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Appends to the list the constructor received, so the caller's own list changes too. data
     * must be non-null, since List.addAll throws on a null collection.
     */
    public void addAll(List<JiangSuNewsList.News> data) {
        if (list != null) {
            list.addAll(data);
            JiangSuPhoneNewsAdapter.this.notifyDataSetChanged();
        }
    }

    public void clearAllData() {
        if (list != null) {
            list.clear();
            JiangSuPhoneNewsAdapter.this.notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list, not a copy. Changes made through it show only after
     * notifyDataSetChanged.
     */
    public List<JiangSuNewsList.News> getAllData() {
        return list;
    }

    @Override
    public View getView(int position, View convertView,
            ViewGroup parent) {
        ViewHodler view = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(
                    R.layout.jiangsu_phone_news_list_item, null);
            view = new ViewHodler();
            view.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            view.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            view.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            convertView.setTag(view);
        } else {
            view = (ViewHodler) convertView.getTag();
        }
        JiangSuNewsList.News item = list.get(position);
        view.tv_title.setText(item.title);
        view.tv_date.setText(item.pubTime);
        // Rows without a thumbnail hide the image entirely. Visibility is set in both branches, so
        // a recycled row shows or hides the image to match its current item.
        if (!StringUtils.isEmpty2(item.thumbnail)) {
            ImageLoader.getInstance().displayImage(item.thumbnail, view.iv_image);
            view.iv_image.setVisibility(View.VISIBLE);
        }else{
            view.iv_image.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHodler {
        TextView tv_title;
        TextView tv_date;
        ImageView iv_image;
    }

}

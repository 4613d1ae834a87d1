/*
 * Shows a list of advice items from the workAdviseLists of one GuidanceFTList, each row with a
 * title, a formatted publish time and a remote thumbnail. Each row's views are kept in a holder in
 * the view's tag. On every bind the thumbnail gets a default image and then a load listener, which
 * runs two cleanup calls on the image view once loading completes.
 */
package com.mellerex.njb.adpter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.GuidanceFTList;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.view.RemoteImageView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class GuidanceListAdapter extends BaseAdapter {

    private GuidanceFTList datalist;
    private Activity ctx;

    public GuidanceListAdapter(GuidanceFTList datalist, Activity ctx) {
        this.datalist = datalist;
        this.ctx = ctx;
    }
    @Override
    public int getCount() {
        // The count is read from the holder object's inner list each time, so replacing that inner
        // list changes the count on the next layout.
        return datalist.workAdviseLists.size();
    }

    @Override
    public Object getItem(int position) {
        return datalist.workAdviseLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler viewHodler;
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.guidance_list_item, null);
            viewHodler = new ViewHodler();
            viewHodler.iv_image = (RemoteImageView) convertView.findViewById(R.id.iv_img);
            viewHodler.tv_createTime = (TextView) convertView.findViewById(R.id.tv_list_item_createTime);
            viewHodler.tv_title = (TextView) convertView.findViewById(R.id.tv_list_item_title);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }
        final GuidanceFTList.WorkAdvise item = datalist.workAdviseLists.get(position);
        viewHodler.tv_title.setText(item.title);
        // pubTime is converted to display text by DateUtils.formatDate.
        viewHodler.tv_createTime.setText(DateUtils.formatDate(item.pubTime));
        // The default image is set again on each bind before the new URL loads, so a recycled row
        // shows it while loading.
        viewHodler.iv_image.setDefaultImage(R.drawable.default_picture_no_url);
        // Copied into a final local so the anonymous listener below can use it.
        final ViewHodler hodler = viewHodler;
        viewHodler.iv_image.setImageUrl(item.thumbnail, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            // On a completed load, destroyDrawingCache and deleteMemoryCache are called on the
            // row's image view; the other three callbacks do nothing.
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                hodler.iv_image.destroyDrawingCache();
                hodler.iv_image.deleteMemoryCache();
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
        // The scale type is set after the load request on every bind.
        viewHodler.iv_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return convertView;
    }

    class ViewHodler {
        TextView tv_title;
        TextView tv_createTime;
        RemoteImageView iv_image;

    }

}

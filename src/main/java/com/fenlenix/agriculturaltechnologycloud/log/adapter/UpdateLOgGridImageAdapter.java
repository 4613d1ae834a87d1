package com.fenlenix.agriculturaltechnologycloud.log.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenlenix.agriculturaltechnologycloud.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Missing from the first commit; written from its callers: the pictures of a log or an
 * agricultural-condition post in a grid. The small copies (may be null) are shown when there is
 * one for each picture.
 */
public class UpdateLOgGridImageAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> pics;
    private final List<String> picsSmall;

    public UpdateLOgGridImageAdapter(Context context, List<String> pics, List<String> picsSmall) {
        this.context = context;
        this.pics = pics;
        this.picsSmall = picsSmall;
    }

    @Override
    public int getCount() {
        return pics == null ? 0 : pics.size();
    }

    @Override
    public String getItem(int position) {
        if (picsSmall != null && picsSmall.size() == pics.size()) {
            return picsSmall.get(position);
        }
        return pics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, context.getResources().getDisplayMetrics());
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        String url = getItem(position);
        if (url == null || url.trim().length() == 0) {
            imageView.setImageResource(R.drawable.pic_default_all);
        } else {
            Picasso.with(context).load(url).placeholder(R.drawable.pic_default_all).fit().centerCrop().into(imageView);
        }
        return imageView;
    }
}

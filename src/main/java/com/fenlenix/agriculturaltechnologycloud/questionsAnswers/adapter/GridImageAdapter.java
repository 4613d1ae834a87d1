/*
 * Feeds a grid of fixed-height image cells from a list of URL strings, loading each into a reused
 * ImageView with Picasso. Subclasses replace the protected images list and then call
 * notifyDataSetChanged, so getCount and getView always read whichever list is current.
 */
package com.fenlenix.agriculturaltechnologycloud.questionsAnswers.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenlenix.agriculturaltechnologycloud.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Missing from the first commit; written from its callers: the pictures of a question on the expert screen list.
 * Also the base of the other picture grids (NJGridImageAdapter, NewGridImgAdapter, UpdateLOgGridImageAdapter).
 */
public class GridImageAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Protected so subclasses can swap it. The constructor may store null, which getCount treats
     * as zero items.
     */
    protected List<String> images = new ArrayList<>();

    public GridImageAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        // Null counts as empty, so a null list shows no cells and getItem is never called.
        return images == null ? 0 : images.size();
    }

    @Override
    public String getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused as they are, because their size and scale type were set when
        // they were first created.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, context.getResources().getDisplayMetrics());
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        String url = getItem(position);
        // A missing or blank URL shows the default picture directly and makes no Picasso request.
        if (url == null || url.trim().length() == 0) {
            imageView.setImageResource(R.drawable.pic_default_all);
        } else {
            // fit() decodes to the cell's measured size, and the placeholder shows until loading
            // ends. Calling into() on a reused view replaces any earlier request for that view.
            Picasso.with(context).load(url).placeholder(R.drawable.pic_default_all).fit().centerCrop().into(imageView);
        }
        return imageView;
    }
}

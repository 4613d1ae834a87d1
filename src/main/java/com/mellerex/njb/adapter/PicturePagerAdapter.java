/*
 * Pager adapter with one page per picture string, each page a SoftReferenceImageView that fills
 * the pager. instantiateItem creates and adds the view and destroyItem removes it. The view itself
 * is the page key, so isViewFromObject compares by identity. The FragmentManager argument is not
 * kept.
 */
package com.mellerex.njb.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mellerex.njb.view.SoftReferenceImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Missing from the first commit; written from its callers (albums/AlbumsPersonalDetails, and
 * AlbumsSelPictureActivity, whose own pager it was): 一页一张图片，地址或本地路径；页面是图片控件，不用 FragmentManager。
 */
public class PicturePagerAdapter extends PagerAdapter {

	private final Context context;
	private final List<String> pictures;

	public PicturePagerAdapter(Context context, FragmentManager fm, List<String> pictures) {
		this.context = context;
		// A null list is treated as empty, giving 0 pages.
		this.pictures = pictures == null ? new ArrayList<String>() : pictures;
	}

	@Override
	public int getCount() {
		return pictures.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		SoftReferenceImageView iv = new SoftReferenceImageView(context);
		iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		String path = pictures.get(position);
		iv.setImageUrlAndSaveLocal(path.contains("://") ? path : "file://" + path, false, ImageView.ScaleType.FIT_CENTER);
		container.addView(iv);
		return iv;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}

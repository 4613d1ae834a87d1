/*
 * Shows one or more pictures full screen in a ViewPager. init reads the paths from the intent,
 * makes one full-size image view per path up front and gives them to a PagerAdapter. The adapter
 * adds and removes those same views as pages come and go, and init then jumps to the starting
 * page.
 */
package com.mellerex.njb.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.view.SoftReferenceImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图的界面。
 * Missing from the first commit; written from its callers: "change_typeId" = "only" shows the one
 * picture in the String extra "check_file_path"; "more" shows the list in the String-list extra
 * "check_file_path", starting at the int extra "weibo". Paths may be local files or URLs.
 */
public class ChangePictureActivity extends BaseTBFragmentAct {

	private ViewPager viewPager;
	private List<View> arrayList = new ArrayList<View>();

	@Override
	public int getContentView() {
		return R.layout.base_change_picture_activity;
	}

	@Override
	public void findViews() {
		viewPager = (ViewPager) findViewById(R.id.viewpager);
	}

	@Override
	public void setListener() {
	}

	@Override
	public void init() {
		tv_title.setText(R.string.albums_preview);
		id_bt_right.setVisibility(View.GONE);
		Intent intent = getIntent();
		List<String> pics = new ArrayList<String>();
		int index = 0;
		// Any other "change_typeId", or none at all, takes the single-picture branch; with no path
		// there, the pager is empty.
		if ("more".equals(intent.getStringExtra("change_typeId"))) {
			ArrayList<String> list = intent.getStringArrayListExtra("check_file_path");
			if (list != null) {
				pics.addAll(list);
			}
			// The start index is read only in "more" mode; a single picture always starts at page
			// 0.
			index = intent.getIntExtra("weibo", 0);
		} else if (intent.getStringExtra("check_file_path") != null) {
			pics.add(intent.getStringExtra("check_file_path"));
		}
		for (String path : pics) {
			SoftReferenceImageView imageView = new SoftReferenceImageView(mActivity);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageView.setImageUrlAndSaveLocal(path, true, ImageView.ScaleType.FIT_CENTER);
			arrayList.add(imageView);
		}
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return arrayList.size();
			}

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// Pages reuse the views made in init, so a page dropped by destroyItem can be
				// added back later.
				container.addView(arrayList.get(position));
				return arrayList.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView(arrayList.get(position));
			}
		});
		// Out-of-range indexes, e.g. 5 with 3 pictures, leave the pager on its first page.
		if (index > 0 && index < arrayList.size()) {
			viewPager.setCurrentItem(index);
		}
	}
}

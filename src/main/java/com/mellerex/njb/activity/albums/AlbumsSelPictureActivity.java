/*
 * Swipeable preview of a list of local picture paths. init takes the list, the start index and the
 * original flag from the intent, builds a pager over the paths, and shows "n/total" in the title.
 * The page listener keeps that title up to date. The right button hands the same list and flag
 * back with RESULT_OK.
 */
package com.mellerex.njb.activity.albums;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mellerex.njb.R;
import com.mellerex.njb.adapter.PicturePagerAdapter;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;

import java.util.ArrayList;

/** Missing from the first commit; written from its callers (AlbumsShareAct, AskQuizAct, PublishTaskActivity...): 预览已选的本地图片，从"sel_sum_size"那张开始，完成时交回"sel_list"和"album_yuantu". */
public class AlbumsSelPictureActivity extends BaseTBFragmentAct {

	private ViewPager viewPager;
	/** 已选的图片路径 */
	private ArrayList<String> selList = new ArrayList<String>();
	/** 是否上传原图 */
	private boolean original;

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
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// The title counts from 1, so page 0 of 3 shows "1/3".
				tv_title.setText((position + 1) + "/" + selList.size());
			}
		});
	}

	@SuppressWarnings("unchecked")
	@Override
	public void init() {
		Intent intent = getIntent();
		ArrayList<String> list = (ArrayList<String>) intent.getSerializableExtra("sel_list");
		if (list != null) {
			// The caller's list is used as it is; without the extra, selList stays an empty list.
			selList = list;
		}
		original = intent.getBooleanExtra("album_yuantu", false);
		int position = intent.getIntExtra("sel_sum_size", 0);
		// An out-of-range start falls back to 0; for example, 5 with 3 paths starts at the first
		// page.
		if (position < 0 || position >= selList.size()) {
			position = 0;
		}
		id_bt_right.setVisibility(View.VISIBLE);
		id_bt_right.setText(R.string.albums_complete);
		viewPager.setAdapter(new PicturePagerAdapter(mActivity, getSupportFragmentManager(), selList));
		viewPager.setCurrentItem(position);
		// An empty list shows the preview string instead of a "0/0" counter.
		tv_title.setText(selList.isEmpty() ? getString(R.string.albums_preview) : (position + 1) + "/" + selList.size());
	}

	/** 完成：交回图片列表和原图选项 */
	@Override
	public void clickRight() {
		Intent intent = new Intent();
		intent.putExtra("sel_list", selList);
		// original goes back unchanged, since nothing on this screen modifies it.
		intent.putExtra("album_yuantu", original);
		setResult(RESULT_OK, intent);
		finish();
	}
}

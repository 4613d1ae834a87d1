/*
 * Previews the locally chosen pictures as swipeable pages. init takes the selected path list and a
 * count label from the launching intent, builds one full-screen image view per path, and gives
 * them to a ViewPager through the inner adapter. The right title button sends the same list back
 * with RESULT_OK and closes the screen.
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

/** 选择好本地图片后，预览图片的界面 */
public class BaseChangePictureActivity extends BaseTBFragmentAct {

	private ViewPager viewPager;
	private MyPagerAdapter mPagerAdapter = null;
	/** 当前选择的图片 */
	private ArrayList<String> nowSelectPics = new ArrayList<String>();
	/**
	 * arrayList and imageViews receive the same views in the same order. The adapter counts pages
	 * from arrayList but fetches each page from imageViews, so both must stay in step.
	 */
	private ArrayList<View> arrayList = new ArrayList<View>();
	private ArrayList<SoftReferenceImageView> imageViews = new ArrayList<SoftReferenceImageView>();
	/** 当前是第几个图片 */
	private int nowPicNumber = 0;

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
		viewPager.setOnPageChangeListener(mPageChangeListener);
	}

	@Override
	public void init() {
		tv_title.setText(R.string.albums_preview);
		Intent intent = getIntent();
		id_bt_right.setText(intent.getStringExtra("sel_sum_size"));// 选择了几个
		nowSelectPics = intent.getStringArrayListExtra("sel_list");// 选择中的列表

		// With a missing or empty list, no views are made and the pager shows no pages.
		if (nowSelectPics != null && nowSelectPics.size() > 0) {
			for (int i = 0; i < nowSelectPics.size(); i++) {
				SoftReferenceImageView softReferenceIV = new SoftReferenceImageView(mActivity);
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				softReferenceIV.setLayoutParams(params);
				softReferenceIV.setScaleType(ImageView.ScaleType.FIT_XY);
				//后面这个加载本地图片保存图片路径
				softReferenceIV.setImageUrlAndSaveLocal(nowSelectPics.get(i), true, null);
				arrayList.add(softReferenceIV);
				imageViews.add(softReferenceIV);
			}
		}
		mPagerAdapter = new MyPagerAdapter(arrayList);
		viewPager.setAdapter(mPagerAdapter);

	}

	@Override
	public void clickRight() {
		Intent intent = getIntent();
		// The list goes back exactly as it was received, in the launching intent, which is reused
		// as the result.
		intent.putExtra("sel_list", nowSelectPics);// 返回选择成功的图片列表
		setResult(RESULT_OK, intent);
		this.finish();
	}

	private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int arg0) {
			nowPicNumber = arg0;
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

	};

	private class MyPagerAdapter extends PagerAdapter {

		private List<View> views;

		public MyPagerAdapter(ArrayList<View> arrayList) {
			this.views = arrayList;
		}

		/**
		 * The view is only detached from the pager and stays in both lists, so instantiateItem can
		 * attach the same view again when the page comes back.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));
		}

		@Override
		public int getCount() {
			return views != null ? views.size() : 0;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			SoftReferenceImageView iv = imageViews.get(position);
			((ViewPager) container).addView(iv);
			return iv;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page key is the view itself, as instantiateItem returns it.
			return arg0 == arg1;
		}
	};
}

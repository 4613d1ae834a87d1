/*
 * Shows a two-page contribution ranking: a ViewPager holds two HonorFragment pages, one built with
 * "0" for the weekly board and one with "1" for the total board, with a clickable tab text and
 * underline image for each. Tab clicks and page swipes both go through setSelector, which restyles
 * the tabs, moves the pager and asks the chosen fragment to refresh. MyPagerAdapter adds each
 * fragment to the FragmentManager without a container and puts the fragment's root view into the
 * pager itself. setListener and init use the views looked up in findViews.
 */
package com.mellerex.njb.activity.Integral_mall;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 贡献值排名
 * @File: HonorListActivity.java
 * @Package com.mellerex.njb.activity.Integral_mall
 */
public class HonorListActivity extends BaseTBFragmentAct implements View.OnClickListener {

	private Button ivClearUnread;
	/**
	 * Index in this list is the pager position and the setSelector argument: 0 is the weekly
	 * fragment, 1 the total one.
	 */
	private List<HonorFragment> listView = new ArrayList<HonorFragment>();
	private ViewPager viewPager;
	private TextView tv_totalScore, tv_weekScore;
	private ImageView iv_bottom1, iv_bottom2;
	private MyPagerAdapter viewPageAdapter;

	@Override
	public int getContentView() {
		return R.layout.activity_honorlist;
	}

	@Override
	public void findViews() {
		tv_totalScore = (TextView) findViewById(R.id.tv_total_score);
		tv_weekScore = (TextView) findViewById(R.id.tv_week_score);
		iv_bottom1 = (ImageView) findViewById(R.id.iv_bottom1);
		iv_bottom2 = (ImageView) findViewById(R.id.iv_bottom2);
		viewPager = (ViewPager) findViewById(R.id.id_viewpager);
		ivClearUnread = (Button) findViewById(R.id.id_bt_right);
		ivClearUnread.setVisibility(View.GONE);
	}

	@Override
	public void setListener() {
		// tv_title is not declared here, so this sets the title view inherited from
		// BaseTBFragmentAct.
		tv_title.setText("贡献值排名");
		tv_totalScore.setOnClickListener(this);
		tv_weekScore.setOnClickListener(this);
	}

	@Override
	public void init() {
		// Adding order fixes page positions, so frag1 must stay first and frag2 second to match
		// the tab ids in onClick.
		HonorFragment frag1 = new HonorFragment(mActivity, "0", "周排行榜", 0);
		listView.add(frag1);
		HonorFragment frag2 = new HonorFragment(mActivity, "1", "总分榜", 1);
		listView.add(frag2);

		// The adapter is set before setSelector(0), because setSelector moves the pager and
		// refreshes listView.get(0).
		if (!isFinishing()) {
			viewPageAdapter = new MyPagerAdapter(getSupportFragmentManager(), listView);
			viewPager.setAdapter(viewPageAdapter);
			setSelector(0);
			viewPageAdapter.notifyDataSetChanged();
			// Swipes call setSelector too, so a swipe restyles the tabs and refreshes the fragment
			// just as a tab click does.
			viewPager.setOnPageChangeListener(onPageChangeListener);
		}
	}

	private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int arg0) {
			setSelector(arg0);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Week tab maps to page 0 and total tab to page 1, matching the order in listView.
		case R.id.tv_week_score:
			setSelector(0);
			break;
		case R.id.tv_total_score:
			setSelector(1);
			break;
		}
	}

	/**
	 * Only 0 and 1 restyle the tabs, yet any value still reaches setCurrentItem and listView.get,
	 * which throws for values outside 0..1. Example: setSelector(1) greys the week text, hides
	 * iv_bottom1, shows iv_bottom2 with the select line, blackens the total text, moves to page 1
	 * and calls frag2.notifyDataChange().
	 */
	public void setSelector(int Selector) {
		if (Selector == 0) {
			tv_totalScore.setTextColor(Color.parseColor("#999999"));
			iv_bottom2.setVisibility(View.INVISIBLE);
			iv_bottom1.setImageResource(R.drawable.bg_line_select);
			tv_weekScore.setTextColor(Color.parseColor("#000000"));
			iv_bottom1.setVisibility(View.VISIBLE);
		} else if (Selector == 1) {
			tv_weekScore.setTextColor(Color.parseColor("#999999"));
			iv_bottom1.setVisibility(View.INVISIBLE);
			iv_bottom2.setImageResource(R.drawable.bg_line_select);
			tv_totalScore.setTextColor(Color.parseColor("#000000"));
			iv_bottom2.setVisibility(View.VISIBLE);
		}
		viewPager.setCurrentItem(Selector);
		listView.get(Selector).notifyDataChange();
	}

	private class MyPagerAdapter extends PagerAdapter {
		private FragmentManager fManager;

		private List<HonorFragment> fList = new ArrayList<HonorFragment>();

		@Override
		public int getCount() {
			return fList.size();
		}

		public MyPagerAdapter(FragmentManager fm, List<HonorFragment> list) {
			fManager = fm;
			// The list is copied, so later changes to listView do not change getCount.
			fList.addAll(list);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Page keys are the fragments' root views, because instantiateItem returns
			// fragment.getView().
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only the view is detached; the fragment stays added, so a later instantiateItem
			// skips the transaction and re-adds the same view.
			container.removeView(fList.get(position).getView());
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Fragment fragment = fList.get(position);
			// The fragment is added with a tag but no container id; executePendingTransactions
			// runs the add at once so getView() is ready on the next line.
			if (!fragment.isAdded()) {
				FragmentTransaction ft = fManager.beginTransaction();
				ft.add(fragment, fragment.getClass().getSimpleName());
				ft.commitAllowingStateLoss();
				fManager.executePendingTransactions();
			}

			// The view is added only when it has no parent, since adding a view that already has a
			// parent throws.
			if (fragment.getView().getParent() == null) {
				container.addView(fragment.getView());
			}

			return fragment.getView();
		}
	}

}

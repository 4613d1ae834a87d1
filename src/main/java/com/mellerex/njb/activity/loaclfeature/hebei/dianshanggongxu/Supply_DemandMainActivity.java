/*
 * Hosts three swipeable pages under a row of custom tabs built from addresses: the listing list,
 * the user's own listings and the submit form. Tab taps and page swipes both end in the ViewPager,
 * and onPageSelected moves the green highlight and shows the title-bar submit button only on the
 * third page. A click on that button is forwarded to Supply_DemandSubmitFrag.onClick(null). Four
 * fields of the submit fragment are copied into the saved Bundle and put back on restore, and a
 * photo result with request code 101 reaches the fragment through its static isTakePicture flag.
 */
package com.mellerex.njb.activity.loaclfeature.hebei.dianshanggongxu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TabWidget;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.SupplyDemandSubmitReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.Utils;

import java.util.HashMap;

public class Supply_DemandMainActivity extends BaseTBFragmentAct implements View.OnClickListener{
	private  Button btn_right;
	/**
	 * Its length sizes views, tv_tabChosedTag and the adapter, while setDefaultColor and the tab
	 * listener hard-code three entries, and the submit page is reached as index addresses.length -
	 * 1.
	 */
	public  String[] addresses = new String[]{"买卖","我的买卖","买卖发布"};
	private final String c_e4e4e4 = "#e4e4e4";
	private final String c_17bb22 = "#17bb22";
	private   TabWidget mTabWidget;

	ViewPager mViewPager;

	public MyPagerAdapter mPagerAdapter;

	private View[] views = new View[addresses.length];
	private TextView[] tv_tabChosedTag = new TextView[addresses.length];
	private TextView tv_count;
	/**
	 * Static, so every instance shares it; getContentView resets it to true each time the layout
	 * is requested.
	 */
	public static boolean isFirstLoadData = true;
	private void setFirstLoadData(boolean b){ isFirstLoadData = b;}
	boolean isActivityReset;
	UserInfoModel userInfo ;
	@Override
	public int getContentView() {
		setFirstLoadData(true);
		mActivity=this;
		 userInfo = getUserInfo();
		return R.layout.hebei_dsgx_main_activity;
	}
	
	@Override
	public void init() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_img_title_back:
		case R.id.tv_title:
			onBackPressed();
			break;
		case R.id.id_bt_right:
			// getItem returns the stored array entry rather than building a new fragment, so the
			// click reaches the instance created in the adapter's constructor.
			if(mPagerAdapter.getItem(addresses.length-1) instanceof Supply_DemandSubmitFrag)
			((Supply_DemandSubmitFrag)(mPagerAdapter.getItem(addresses.length-1))).onClick(null);
			break;
		default:
			break;
		}
	}
	private View.OnClickListener mTabClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Tab taps only change the page and the button; the highlight moves when the pager
			// reports the selection through onPageSelected.
			if (v == views[0]) {
				mViewPager.setCurrentItem(0);
				btn_right.setVisibility(View.INVISIBLE);
			} else if (v == views[1]) {
				mViewPager.setCurrentItem(1);
				btn_right.setVisibility(View.INVISIBLE);

			} else if (v == views[2]) {
				mViewPager.setCurrentItem(2);
				btn_right.setVisibility(View.VISIBLE);
			}
		}
	};
	@SuppressLint("NewApi") @Override
	public void findViews() {
		tv_title.setText(R.string.hebei_chengde_dsgx);

		btn_right = id_bt_right;
		btn_right.setText(R.string.str_findback_summit);
		btn_right.setVisibility(View.INVISIBLE);
		btn_right.setOnClickListener(this);

		mTabWidget = (TabWidget) findViewById(R.id.tabWidget1);
		mTabWidget.setStripEnabled(false);
		for (int i = 0; i < addresses.length; i++) {
			views[i] = LayoutInflater.from(this).inflate(R.layout.task_widget_item, null);
			TextView tv_name = (TextView) views[i].findViewById(R.id.tv_name);
			tv_tabChosedTag[i] = (TextView) views[i].findViewById(R.id.tv_tabChosedTag);
			TextView tv_count_item = (TextView) views[i].findViewById(R.id.tv_count);
			tv_name.setText(addresses[i]);

			// Only the first tab keeps its count badge and starts highlighted, which matches page
			// 0 being shown first; the other badges are hidden.
			if (i == 0) {
				tv_count = tv_count_item;
				tv_count.layout(tv_name.getLeft() + 10, tv_name.getTop() - 20, tv_name.getRight() + 10, //+20/-20 为偏移量
						tv_name.getBottom() - 20);
				tv_tabChosedTag[i].setBackgroundColor(Color.parseColor(c_17bb22));

			} else {
				tv_count_item.setVisibility(View.GONE);
				tv_tabChosedTag[i].setBackgroundColor(Color.parseColor(c_e4e4e4));
			}

			mTabWidget.addView(views[i]);
			views[i].setOnClickListener(mTabClickListener);
		}

		mViewPager = (ViewPager) findViewById(R.id.viewPager1);

		// The adapter creates all three fragments in its constructor, before any page is shown.
		mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(mPagerAdapter);

		mViewPager.setOnPageChangeListener(mPageChangeListener);
		mTabWidget.setCurrentTab(0);
		
	}

	@Override
	public void setListener() {

	}

	private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			Utils.closeKeyboard(mActivity);
			// 根据ViewPager滑动结果页面，改变相应标签页的状态
			mTabWidget.setCurrentTab(position);

			// Clears all three highlights before marking the selected one, so exactly one tab is
			// green, e.g. swiping to page 1 greys tabs 0 and 2.
			setDefaultColor();
			tv_tabChosedTag[position].setBackgroundColor(Color.parseColor(c_17bb22));

			if (2 == position) {
				btn_right.setVisibility(View.VISIBLE);
			} else {
				btn_right.setVisibility(View.INVISIBLE);
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

	};

	private void setDefaultColor() {

		tv_tabChosedTag[0].setBackgroundColor(Color.parseColor(c_e4e4e4));
		tv_tabChosedTag[1].setBackgroundColor(Color.parseColor(c_e4e4e4));
		tv_tabChosedTag[2].setBackgroundColor(Color.parseColor(c_e4e4e4));

	}
	
	
	// 自定义viewpageadpter
	public class MyPagerAdapter extends FragmentStatePagerAdapter {
		/**
		 * One fixed instance per tab, in addresses order; the first comes from a package of
		 * another feature.
		 */
		public Fragment[] myFrag = new Fragment[addresses.length];
		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
			myFrag[0] = com.mellerex.njb.activity.loaclfeature.jiangxi.supply_demand_copy.Supply_DemandListFrag.create(mActivity);
			myFrag[1] = Supply_DemandMyListFrag.create(mActivity);
			myFrag[2] = Supply_DemandSubmitFrag.create(Supply_DemandMainActivity.this);
		}

		@Override
		public Fragment getItem(int position) {
			return myFrag[position];
		}

		@Override
		public int getCount() {
			return addresses.length;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For request code 101 (photo), the result is passed through the
		// static isTakePicture flag instead of a direct call.
		if (RESULT_OK == resultCode) {
			switch (requestCode) {
			case 101: // 拍照
				// Any other request code, or a result other than RESULT_OK, leaves the flag
				// untouched.
				if (mPagerAdapter.getItem(addresses.length-1) instanceof Supply_DemandSubmitFrag) {
					Log.d("Supply_DemandMainActivity","onActivityResult");
					Supply_DemandSubmitFrag.isTakePicture = true;
				}
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Log.v("", "ldx:onRestoreInstanceState:" + this.hashCode());
		// Reads the keys written by onSaveInstanceState; a null log_item skips the restore, and
		// otherwise all four fields are set before resetLog runs.
		SupplyDemandSubmitReq logItem = (SupplyDemandSubmitReq) savedInstanceState
				.getSerializable("log_item");

		if (null != logItem) {
			((Supply_DemandSubmitFrag) (mPagerAdapter.myFrag[2])).uploadLogItem=logItem;

			((Supply_DemandSubmitFrag) (mPagerAdapter.myFrag[2])).curSoundCount=
					savedInstanceState.getInt("curSoundCount");
			((Supply_DemandSubmitFrag) (mPagerAdapter.myFrag[2])).selList=
					savedInstanceState.getStringArrayList("selList");
			((Supply_DemandSubmitFrag) (mPagerAdapter.myFrag[2])).pathMap=
					(HashMap) savedInstanceState.getSerializable("pathMap");
			((Supply_DemandSubmitFrag) (mPagerAdapter.myFrag[2])).resetLog();

		}
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Log.v("", "ldx:onSaveInstanceState:" + this.hashCode());
		// These four fields of the submit fragment are what onRestoreInstanceState puts back when
		// the activity is recreated.
		SupplyDemandSubmitReq logItem = ((Supply_DemandSubmitFrag) (mPagerAdapter.myFrag[2])).uploadLogItem;

		outState.putSerializable("log_item", logItem);
		outState.putInt("curSoundCount",
				((Supply_DemandSubmitFrag) (mPagerAdapter.myFrag[2])).curSoundCount);
		outState.putStringArrayList("selList",
				((Supply_DemandSubmitFrag) (mPagerAdapter.myFrag[2])).selList);
		outState.putSerializable("pathMap",
				((Supply_DemandSubmitFrag) (mPagerAdapter.myFrag[2])).pathMap);
		isActivityReset = true;
		// 当内存不足时需要存上这样的一个标志，再次进来时判断是否从内存不足退出
		StorageFactory.getInstance().getSharedPreference(mActivity).saveBoolean("is_activity_reset", isActivityReset);
		super.onSaveInstanceState(outState);
	}

}

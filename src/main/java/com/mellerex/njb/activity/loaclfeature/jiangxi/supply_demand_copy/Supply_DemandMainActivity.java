/*
 * Runs a three-page supply and demand screen in which a TabWidget of inflated tab views drives a
 * ViewPager backed by a fixed array of three fragments: a list, the user's own list and a submit
 * form. Tab clicks and page swipes both recolour the tabs and toggle the title button, which is
 * visible only on the third page and hands its click to the submit fragment. Camera and gallery
 * results and the saved draft reach the submit fragment through its static fields, not through
 * method calls. onSaveInstanceState stores the shared draft request in the bundle, and
 * onRestoreInstanceState writes it back.
 */
package com.mellerex.njb.activity.loaclfeature.jiangxi.supply_demand_copy;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.SupplyDemandSubmitReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.TakePhotoUtils;
import com.mellerex.njb.util.Utils;

/**
 * 供需提醒主界面
 */
public class Supply_DemandMainActivity extends BaseTBFragmentAct implements View.OnClickListener {
	private TextView tv_count;
	private Button btn_right;
	private TabWidget mTabWidget;
	ViewPager mViewPager;
	/**
	 * One-based page number: the pager index plus one, kept in step by both the tab listener and
	 * onPageSelected.
	 */
	private int nowPage = 1;

	private TakePhotoUtils utils; // 调用相机、拍照、压缩工具类

	public MyPagerAdapter mPagerAdapter;
	UserInfoModel userInfo;
	/**
	 * Tab labels; the length sizes the view arrays and myFrag and sets the adapter count, but
	 * setDefaultColor and both listeners hard-code indices 0 to 2, so they must change with it.
	 */
	public String[] addresses = { "买卖", "我的买卖", "买卖发布" };
	/**
	 * Marker colours for the strip under each tab: gray when not selected, green for the selected
	 * one.
	 */
	private final String c_e4e4e4 = "#e4e4e4", c_17bb22 = "#17bb22";

	private View[] views = new View[addresses.length];
	private TextView[] tv_tabChosedTag = new TextView[addresses.length];
	private TextView[] tv_name = new TextView[addresses.length];
	private LinearLayout[] layout = new LinearLayout[addresses.length];
	
	/**
	 * Set only in onSaveInstanceState and saved to shared preferences there.
	 */
	boolean isActivityReset;
	/**
	 * Static, so every instance and any other class share one value; getContentView sets it back
	 * to true each time the layout is requested.
	 */
	public static boolean isFirstLoadData = true;//首次加载数据时为true
	private void setFirstLoadData(boolean isFirst ){
		isFirstLoadData = isFirst;
	}
	@Override
	public int getContentView() {
		// Besides returning the layout id, this sets mActivity, which MyPagerAdapter and init pass
		// on, and loads userInfo.
		setFirstLoadData(true);
		mActivity = this;
		userInfo = getUserInfo();
		return R.layout.jiangxi_nongchanpin_main_activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both the back arrow and the title leave the screen; clearFile runs here and again inside
		// onBackPressed.
		case R.id.id_img_title_back:
		case R.id.tv_title:
			Supply_DemandSubmitFragment.clearFile();
			onBackPressed();
			break;
		case R.id.id_bt_right:
			// The submit fragment sits in the last adapter slot; its onClick is called with a null
			// view, and then an event is recorded through NetStatUtil.
			if (mPagerAdapter.getItem(addresses.length - 1) instanceof Supply_DemandSubmitFragment) {
				Supply_DemandSubmitFragment frag = (Supply_DemandSubmitFragment) mPagerAdapter
						.getItem(addresses.length - 1);
				frag.onClick(null);
				NetStatUtil.onEvent("0760021505", "农产品买卖-买卖发布-提交", null);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void findViews() {
		//标题
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(R.string.supply_remind_left_top);
		tv_title.setOnClickListener(this);
		ImageView btn_left = (ImageView) findViewById(R.id.id_img_title_back);
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(this);
		
		btn_right = (Button) findViewById(R.id.id_bt_right);
		btn_right.setText("提交");
		// Hidden at start because the first page shown is the list, and only the third page shows
		// this button.
		btn_right.setVisibility(View.INVISIBLE);
		btn_right.setOnClickListener(this);
		//导航
		mTabWidget = (TabWidget) findViewById(R.id.tabWidget1);
		mTabWidget.setStripEnabled(false);
		// Each tab is inflated from the same item layout; tab 0 starts in the green selected style
		// and the others in gray.
		for (int i = 0; i < addresses.length; i++) {
			views[i] = LayoutInflater.from(this).inflate(R.layout.task_widget_item2, null);
			tv_name[i] = (TextView) views[i].findViewById(R.id.tv_name);
			tv_tabChosedTag[i] = (TextView) views[i].findViewById(R.id.tv_tabChosedTag);
			 // A single field rewritten on each pass, so only tabs 1 and 2 have their count view
			 // hidden, and after the loop it refers to the last tab's view.
			 tv_count = (TextView) views[i].findViewById(R.id.tv_count);
			 layout[i] = (LinearLayout) views[i].findViewById(R.id.ll_name);
			tv_name[i].setText(addresses[i]);
			tv_tabChosedTag[i].setVisibility(View.GONE);
			if (i==0) {
				layout[i].setBackgroundColor(getResources().getColor(R.color.tab_background_green));
				tv_name[i].setTextColor(getResources().getColor(R.color.color_5db545));
				
			}else {
				tv_count.setVisibility(View.GONE);
				layout[i].setBackgroundColor(getResources().getColor(R.color.tab_background_gray));
				tv_name[i].setTextColor(getResources().getColor(R.color.text_gray));
			}
			
			mTabWidget.addView(views[i]);
			// The shared listener finds the tab by comparing view references with views[].
			views[i].setOnClickListener(mTabClickListener);
		}
		mViewPager = (ViewPager) findViewById(R.id.viewPager1);
		// The adapter builds all three fragments in its constructor, so mActivity must already be
		// set here.
		mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(mPagerAdapter);
		mViewPager.setOnPageChangeListener(mPageChangeListener);
		mTabWidget.setCurrentTab(0);
	}
	private View.OnClickListener mTabClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			// Each branch moves the pager, sets the title button and restyles all three tabs; when
			// the page actually changes, setCurrentItem also fires onPageSelected, which applies
			// the same styling again.
			if (v == views[0]) { // 买卖
				mViewPager.setCurrentItem(0);
				btn_right.setVisibility(View.INVISIBLE);
				nowPage = 1;

				layout[0].setBackgroundColor(getResources().getColor(R.color.tab_background_green));
				tv_name[0].setTextColor(getResources().getColor(R.color.color_5db545));
				layout[1].setBackgroundColor(getResources().getColor(R.color.tab_background_gray));
				tv_name[1].setTextColor(getResources().getColor(R.color.text_gray));	
				layout[2].setBackgroundColor(getResources().getColor(R.color.tab_background_gray));
				tv_name[2].setTextColor(getResources().getColor(R.color.text_gray));
		
				
			} else if (v == views[1]) { //我的买卖
				// This tab also calls resetData on the adapter's own list fragment on every click,
				// even when that page is already showing.
				mViewPager.setCurrentItem(1);
				btn_right.setVisibility(View.INVISIBLE);
				nowPage = 2;

				layout[1].setBackgroundColor(getResources().getColor(R.color.tab_background_green));
				tv_name[1].setTextColor(getResources().getColor(R.color.color_5db545));
				layout[0].setBackgroundColor(getResources().getColor(R.color.tab_background_gray));
				tv_name[0].setTextColor(getResources().getColor(R.color.text_gray));
				layout[2].setBackgroundColor(getResources().getColor(R.color.tab_background_gray));
				tv_name[2].setTextColor(getResources().getColor(R.color.text_gray));
				((Supply_DemandMyListFrag)mPagerAdapter.myFrag[1]).resetData();
			} else if (v == views[2]) {// 买卖发布
				mViewPager.setCurrentItem(2);
				btn_right.setVisibility(View.VISIBLE);
				nowPage = 3;

				layout[2].setBackgroundColor(getResources().getColor(R.color.tab_background_green));
				tv_name[2].setTextColor(getResources().getColor(R.color.color_5db545));
				layout[0].setBackgroundColor(getResources().getColor(R.color.tab_background_gray));
				tv_name[0].setTextColor(getResources().getColor(R.color.text_gray));
				layout[1].setBackgroundColor(getResources().getColor(R.color.tab_background_gray));
				tv_name[1].setTextColor(getResources().getColor(R.color.text_gray));
				
				
			}
		}
	};
	private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			// A swipe or a tab change first closes the soft keyboard so it does not stay over the
			// next page.
			Utils.closeKeyboard(mActivity);
			mTabWidget.setCurrentTab(position);
			// All markers are set to gray first, then only the selected one turns green.
			setDefaultColor();
			tv_tabChosedTag[position].setBackgroundColor(Color.parseColor(c_17bb22));
			switch (position) {
			case 0:
				btn_right.setVisibility(View.INVISIBLE);
				layout[0].setBackgroundColor(getResources().getColor(R.color.tab_background_green));
				tv_name[0].setTextColor(getResources().getColor(R.color.color_5db545));
				
				layout[1].setBackgroundColor(getResources().getColor(R.color.tab_background_gray));
				tv_name[1].setTextColor(getResources().getColor(R.color.text_gray));
				layout[2].setBackgroundColor(getResources().getColor(R.color.tab_background_gray));
				tv_name[2].setTextColor(getResources().getColor(R.color.text_gray));
				break;
			case 1:
				btn_right.setVisibility(View.INVISIBLE);
				layout[1].setBackgroundColor(getResources().getColor(R.color.tab_background_green));
				tv_name[1].setTextColor(getResources().getColor(R.color.color_5db545));
				
				layout[0].setBackgroundColor(getResources().getColor(R.color.tab_background_gray));
				tv_name[0].setTextColor(getResources().getColor(R.color.text_gray));
				layout[2].setBackgroundColor(getResources().getColor(R.color.tab_background_gray));
				tv_name[2].setTextColor(getResources().getColor(R.color.text_gray));
				break;
			case 2:
				layout[2].setBackgroundColor(getResources().getColor(R.color.tab_background_green));
				tv_name[2].setTextColor(getResources().getColor(R.color.color_5db545));
				
				layout[0].setBackgroundColor(getResources().getColor(R.color.tab_background_gray));
				tv_name[0].setTextColor(getResources().getColor(R.color.text_gray));
				layout[1].setBackgroundColor(getResources().getColor(R.color.tab_background_gray));
				tv_name[1].setTextColor(getResources().getColor(R.color.text_gray));
				
				//设置隐藏和显示
				 btn_right.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
			// For example, position 2, the submit page, gives nowPage 3.
			nowPage = position + 1;
		}
	};

	@Override
	public void setListener() {
	}

	@Override
	public void init() {
		// onActivityResult reuses this instance to compress the photo after request 101.
		utils = new TakePhotoUtils(mActivity);
	}

	/**
	 * 所有tab下方标记颜色置为灰色
	 */
	private void setDefaultColor() {
		// Only three indices are listed, matching the three tabs.
		tv_tabChosedTag[0].setBackgroundColor(Color.parseColor(c_e4e4e4));
		tv_tabChosedTag[1].setBackgroundColor(Color.parseColor(c_e4e4e4));
		tv_tabChosedTag[2].setBackgroundColor(Color.parseColor(c_e4e4e4));
	}

	public class MyPagerAdapter extends FragmentStatePagerAdapter {
		private int size = addresses.length;
		/**
		 * getItem returns these stored instances instead of creating new ones, so the activity can
		 * reach each page's fragment by index.
		 */
		public Fragment[] myFrag = new Fragment[addresses.length];

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
			myFrag[0] = Supply_DemandListFrag.create(mActivity);
			myFrag[1] = Supply_DemandMyListFrag.create(mActivity);

			myFrag[2] = Supply_DemandSubmitFragment.create(Supply_DemandMainActivity.this);
		}

		@Override
		public Fragment getItem(int position) {
			return myFrag[position];
		}

		@Override
		public int getCount() {
			// Always equal to the length of myFrag, so getItem never indexes past the array.
			return addresses.length;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 101 returns from the camera: the photo is compressed
		// here and the path handed to the submit fragment through its static fields.
		if (RESULT_OK == resultCode && requestCode == 101) {
			if (mPagerAdapter.getItem(addresses.length - 1) instanceof Supply_DemandSubmitFragment) {
				Log.d("Supply_DemandMainActivity", "onActivityResult");
				Supply_DemandSubmitFragment.isTakePicture = true;
				Supply_DemandSubmitFragment.pic_Path = utils.compressPhoto();
			}

		} else if (RESULT_OK == resultCode && requestCode == 102) {
			// Request 102 hands the raw result Intent to the submit fragment, which reads the
			// selected picture from it.
			if (mPagerAdapter.getItem(addresses.length - 1) instanceof Supply_DemandSubmitFragment) {
				Supply_DemandSubmitFragment.isSeclectPicture = true;
				Supply_DemandSubmitFragment.photoIntent = data;
			}

		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Log.v("", "dbg:onRestoreInstanceState:" + hashCode());
		// The key matches the one written in onSaveInstanceState; if it is missing, the result is
		// null and nothing is restored.
		SupplyDemandSubmitReq log = (SupplyDemandSubmitReq) savedInstanceState.getSerializable("log_item");
		if (log != null) {
			// The draft goes back into the submit form's shared request. After a recreation the
			// pager shows the submit fragment the fragment manager restored, not myFrag[2], which
			// has no views; so the photo row is rebuilt on whichever instance has its view.
			Supply_DemandSubmitFragment.uploadLogItem = log;
			for (Fragment f : getSupportFragmentManager().getFragments()) {
				if (f instanceof Supply_DemandSubmitFragment && f.getView() != null) {
					((Supply_DemandSubmitFragment) f).resetLog();
				}
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Log.v("", "dbg:onSaveInstanceState:" + hashCode());
		Supply_DemandSubmitFragment fragment = (Supply_DemandSubmitFragment) mPagerAdapter.myFrag[2];
		// Saves the static draft shared by all submit fragment instances, not a field of one
		// instance.
		SupplyDemandSubmitReq item = Supply_DemandSubmitFragment.uploadLogItem;
		outState.putSerializable("log_item", item);
		isActivityReset = true;
		// The flag is also written to shared preferences under "is_activity_reset", so it remains
		// after the bundle is gone.
		StorageFactory.getInstance().getSharedPreference(mActivity)
				.saveBoolean("is_activity_reset", isActivityReset);
		// The draft is put into outState before the superclass saves its own state.
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onBackPressed() {
		// The superclass handles the back press first, and then the submit form's file is cleared.
		super.onBackPressed();
		Supply_DemandSubmitFragment.clearFile();
	}
}

/*
 * Shows a pager with the tabs named in addresses; as the code stands there is one, labelled "农户".
 * findViews builds one header view per label, stores the starting page under "nowpage_number" and
 * creates the adapter, which fills myFrag while nowPage is 1. loadTaskList runs an
 * AttentionNjyNonghuDataTask and gives the returned farmer list to myFrag[0]. Its result handler
 * reads mPagerAdapter, so findViews must have built the adapter before a result arrives. A page
 * change or tab click updates the highlight and nowPage, then loads again.
 */
package com.mellerex.njb.activity.remind;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TabWidget;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.activity.mytask.AttentionFragment;
import com.mellerex.njb.activity.mytask.ServicesGetLocationFragment;
import com.mellerex.njb.model.AttentionNjyNonghuDataModelList;
import com.mellerex.njb.model.NowPageCache;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.AttentionNjyNonghuDataReq;
import com.mellerex.njb.model.requestmodel.ServicesGetLocationTech;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.AttentionNjyNonghuDataTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.NetStatUtil;

import java.util.ArrayList;
import java.util.List;

public class ReceivePersonnelAct extends BaseTBFragmentAct implements
		View.OnClickListener {
	public static  boolean isFirstLoadData=true;
	/**
	 * Set to the layout resource id when getContentView runs; -109 until then.
	 */
	public int temp = -109;
	private UserInfoModel userInfo = null;
	/**
	 * 1-based index of the selected page. The adapter constructor reads it to choose which
	 * fragment array to fill, and getItem reads it on every call.
	 */
	private int nowPage = 1;
	/**
	 * Tab labels. The list's size sets the number of header views, the size of the fragment arrays
	 * and the pager's page count.
	 */
	public List<String> addresses = new ArrayList<String>();

	private PagerAdapter mPagerAdapter;
	private TabWidget mTabWidget;
	private ViewPager mViewPager;
	/**
	 * Header views in label order. The tab click listener tells tabs apart by comparing references
	 * against these entries.
	 */
	private View[] views;
	private TextView tv_count;
	/**
	 * Copied into each request; nothing shown changes it, so every load asks for page 0 with 10
	 * rows.
	 */
	public int pageNo = 0;
	private int pageSize = 10;
	/**
	 * When true, no progress dialog is shown as a load starts, but dismissProgressDialog is still
	 * called when it ends.
	 */
	public boolean isShowPregress = false;
	private Button bt_right;

	@Override
	public int getContentView() {
		temp = R.layout.receivepersonne_act;
		return R.layout.receivepersonne_act;
	}

	@Override
	public void findViews() {
		setTitle(R.string.receivepersonne);
		addresses.add("农户");
		// Sized after the labels are added so that there is one slot per label.
		views = new View[addresses.size()];
        bt_right=(Button) findViewById(R.id.id_bt_right);
        bt_right.setVisibility(View.INVISIBLE);

		mTabWidget = (TabWidget) findViewById(R.id.tabWidget1);
		mTabWidget.setStripEnabled(false);
		for (int i = 0; i < addresses.size(); i++) {
			views[i] = LayoutInflater.from(this).inflate(
					R.layout.task_widget_item2, null);
			TextView tv_name = (TextView) views[i].findViewById(R.id.tv_name);
			TextView tv_count1 = (TextView) views[i].findViewById(R.id.tv_count);
			tv_name.setText(addresses.get(i));
			// The first tab starts highlighted and keeps its count view; every other tab hides its
			// count.
			if (i == 0) {
				tv_count = tv_count1;
				// Places the count view 10 px right and 20 px up of the name view's current
				// bounds.
				tv_count.layout(tv_name.getLeft() + 10, tv_name.getTop() - 20,
						tv_name.getRight() + 10, tv_name.getBottom() - 20);
				tv_name.setTextColor(mActivity.getResources().getColor(
						R.color.log_green_font));
				tv_name.setBackgroundResource(R.color.tab_background_green);
			} else {
				tv_count1.setVisibility(View.GONE);
			}
			mTabWidget.addView(views[i]);
			views[i].setOnClickListener(mTabClickListener);
		}

		// Stores the starting page (1) under the same key that onPageSelected rewrites later.
		NowPageCache cache = new NowPageCache();
		cache.nowPage = nowPage;
		StorageFactory.getInstance().getSharedPreference(mActivity)
				.saveDao("nowpage_number", cache);

		mViewPager = (ViewPager) findViewById(R.id.viewPager1);
		// Built while nowPage is still 1, so the constructor fills myFrag rather than SmyFrag.
		mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(mPagerAdapter);
		mViewPager.setOnPageChangeListener(mPageChangeListener);

		// Matches the highlighted tab to the pager's first page.
		mTabWidget.setCurrentTab(0);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void setListener() {

	}

	@Override
	public void init() {
		// Starts the first load. Its result is sent to the adapter, so the adapter from findViews
		// must already exist.
		loadTaskList();

	}

	public void loadTaskList() {
		// Reads the stored user once and caches it for later calls.
		if (userInfo == null) {
			userInfo = StorageFactory.getInstance()
					.getSharedPreference(mActivity)
					.getDao("userinfo", UserInfoModel.class);
		}

		/**
		 * 关注我的农户
		 */
		AttentionNjyNonghuDataReq datareq = new AttentionNjyNonghuDataReq();
		datareq.initBaseParams(this);
		datareq.pageNo = pageNo;
		datareq.pageSize = pageSize;

		/**
		 * 服务的请求
		 */

		ServicesGetLocationTech locationTech = new ServicesGetLocationTech();
		locationTech.initBaseParams(this);
		locationTech.pageNo = pageNo;
		locationTech.pageSize = pageSize;

		AttentionNjyNonghuDataTask dataTask = new AttentionNjyNonghuDataTask(
				mActivity);
		dataTask.setListener(new OnTaskStatusListener<AttentionNjyNonghuDataModelList>() {

			@Override
			public void onPreExecute() {
				if (!isShowPregress)
					showProgressDialog("", "");
			}

			@Override
			public void onProgressUpdate(Void... values) {
			}

			@Override
			public void onPostExecute(AttentionNjyNonghuDataModelList result) {
				// Drops results that arrive after the screen is gone, so no fragment or dialog on
				// a finishing activity is touched.
				if (mActivity == null || mActivity.isFinishing()) {
					return;
				}
				// A null result leaves the fragment's data as it was, but the dialog is still
				// dismissed below.
				if (result != null) {
					Log.e("关注我的农户返回来的result是否有值", result + "");
					// Copies farmerList row by row into a new list before passing it to the first
					// AttentionFragment.
					List<AttentionNjyNonghuDataModelList.AttentionNjyNonghuData> AttentiondataModelLists = new ArrayList<AttentionNjyNonghuDataModelList.AttentionNjyNonghuData>();
					for (AttentionNjyNonghuDataModelList.AttentionNjyNonghuData AttentiondateModel : result.farmerList) {
						AttentiondataModelLists.add(AttentiondateModel);
					}
					((MyPagerAdapter) mPagerAdapter).myFrag[0]
							.setData(AttentiondataModelLists);

				}
				dismissProgressDialog();
			}
		});
		// The request object is passed to the task as its toString() form.
		dataTask.execute(datareq.toString());

	}

	/**
	 * 页面切换接听
	 */
	 private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
		 
	 		@Override
	 		public void onPageSelected(int arg0) {
	 			// Order on each selection: report the event, highlight the tab, set nowPage to
	 			// position + 1 (position 0 gives 1), store it, then reload.
	 			setPachChangeNetStat(arg0);
	 			mTabWidget.setCurrentTab(arg0);
	 			setTabViewColor(arg0);
	 			nowPage = arg0 + 1;
	 			NowPageCache cache = new NowPageCache();
	 			cache.nowPage = nowPage;
	 			StorageFactory.getInstance().getSharedPreference(mActivity)
	 					.saveDao("nowpage_number", cache);
	 			loadTaskList();
	 		}
		 
	 		@Override
	 		public void onPageScrolled(int arg0, float arg1, int arg2) {
	 			// 滑动的时候调用
	 		}
		 
	 		@Override
	 		public void onPageScrollStateChanged(int arg0) {
	 			// 滑动状态改变的时候调用
	 		}
	 	};

   /**
	* 切换上面文字
	*/
    private View.OnClickListener mTabClickListener = new View.OnClickListener() {

	    @Override
	    public void onClick(View v) {
		    // Compares by reference with the header views. Unlike page selection, this path does
		    // not store nowPage.
		    if (v == views[0]) {
			    loadTaskList();
			    setTabViewColor(0);
			    mViewPager.setCurrentItem(0);
			    nowPage = 1;
		    } else if (v == views[1]) {
			    loadTaskList();
			    setTabViewColor(1);
			    mViewPager.setCurrentItem(1);
			    nowPage = 2;
		   }
	     }
     };
     /**
      * 统计事件上报
      * 
      * @param arg0
      */
     private void setPachChangeNetStat(int arg0) {
	     // Position 0 reports one event id; any other position reports the second.
	     if (arg0 == 0) {
		     NetStatUtil.onEvent("0760020701","点击通讯录-农技员", null);
	     } else {
		     NetStatUtil.onEvent("0760020703","点击通讯录-农户", null);
	     }
     }

    /**
	 * 标签切换设置颜色
	 * 
	 * @param position
	 */
	private void setTabViewColor(int position) {
		// Walks every header view so that only the one at position is green. Every other header
		// goes gray and has its background cleared.
		for (int i = 0; i < views.length; i++) {
			TextView tv_name = (TextView) views[i].findViewById(R.id.tv_name);
			if (i == position) {
				tv_name.setTextColor(mActivity.getResources().getColor(
						R.color.log_green_font));
				tv_name.setBackgroundResource(R.color.tab_background_green);
			} else {
				tv_name.setTextColor(mActivity.getResources().getColor(
						R.color.log_font_gray));
				tv_name.setBackgroundDrawable(null);
			}
		}
	}

	/**
	 * Keeps its fragments in arrays so that loadTaskList can push data straight into the instance
	 * on screen.
	 */
	private class MyPagerAdapter extends FragmentStatePagerAdapter {
		/**
		 * Captured once, when the adapter is constructed.
		 */
		private int size = addresses.size();
		public AttentionFragment[] myFrag = new AttentionFragment[addresses
				.size()];
		public ServicesGetLocationFragment[] SmyFrag = new ServicesGetLocationFragment[addresses
				.size()];

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
			// Only the array that matches nowPage at construction is filled; the entries of the
			// other stay null.
			if (1 == nowPage) {
				for (int i = 0; i < size; i++) {
					AttentionFragment mf = new AttentionFragment();
					myFrag[i] = mf.create(addresses.get(i));
				}
			}
			if (2 == nowPage) {
				for (int i = 0; i < size; i++) {
					ServicesGetLocationFragment mf = new ServicesGetLocationFragment();
					SmyFrag[i] = mf
							.create(addresses.get(i));
				}
			}
		}

		@Override
		public Fragment getItem(int position) {
			// Picks from the array that matches the current nowPage: 1 gives myFrag, 2 gives
			// SmyFrag.
			return 1 == nowPage ? myFrag[position] : 2 == nowPage ? SmyFrag[position]
					: null;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Keep the instance the pager actually shows, which may be restored from saved state.
			Object obj = super.instantiateItem(container, position);
			// Replacing the array entry makes the later setData calls reach the fragment the pager
			// really shows.
			if (obj instanceof AttentionFragment) {
				myFrag[position] = (AttentionFragment) obj;
			} else if (obj instanceof ServicesGetLocationFragment) {
				SmyFrag[position] = (ServicesGetLocationFragment) obj;
			}
			return obj;
		}

		@Override
		public int getCount() {
			// Follows addresses, so the page count always equals the number of header views.
			return addresses.size();
		}
	}

}

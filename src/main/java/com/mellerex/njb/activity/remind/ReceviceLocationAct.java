/*
 * Shows a location-service list in one or two tabs, chosen by the stored user's type. A type
 * containing "Technician" gives one tab ("农户"); one containing "TechAdmin" gives two. findViews
 * builds the header views and an adapter holding a ServicesGetLocationFragment per tab.
 * loadTaskList runs a ServicesGetLocationTechTask and splits one response between the fragments.
 * The first tab gets every row, and the second gets only rows whose userType is "Technician" or
 * "TechAdmin". Each page selection stores the new page number and fetches again.
 */
package com.mellerex.njb.activity.remind;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TabWidget;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.activity.mytask.ServicesGetLocationFragment;
import com.mellerex.njb.model.NowPageCache;
import com.mellerex.njb.model.ServicesGetLocationTechModelList;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.ServicesGetLocationTech;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.ServicesGetLocationTechTask;
import com.mellerex.njb.util.NetStatUtil;

import java.util.ArrayList;
import java.util.List;

public class ReceviceLocationAct extends BaseTBFragmentAct implements View.OnClickListener {
	/**
	 * Not read by any of the code here.
	 */
	public static  boolean isFirstLoadData=true;
	/**
	 * Set to the layout resource id when getContentView runs; -109 until then.
	 */
	public int temp = -109;
	private UserInfoModel userInfo = null;
	/**
	 * 1-based index of the selected page, written on page selection and on tab clicks.
	 */
	private int nowPage = 1;
	/**
	 * Tab labels, filled in findViews from the user type. Their count sets the header views, the
	 * fragments and the pager size.
	 */
	public List<String> addresses = new ArrayList<String>();

	private PagerAdapter mPagerAdapter;
	private TabWidget mTabWidget;
	private ViewPager mViewPager;
	private View[] views;
	private TextView tv_count;
	/**
	 * Static, so every instance of this activity shares it. Nothing shown changes it from 0.
	 */
	private static int  pageNo=0;
	private int pageSize = 10;
	/**
	 * When true, no progress dialog is shown as a load starts; dismissProgressDialog still runs at
	 * the end.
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
		// Loads the user here, earlier than loadTaskList would, because the tab set depends on it.
		if(userInfo == null){
			userInfo = StorageFactory.getInstance().getSharedPreference(mActivity)
					.getDao("userinfo", UserInfoModel.class);
		}
		// Checked in this order, so a type containing "Technician" always gets one tab, even if it
		// also contains "TechAdmin". For example, "TechAdmin" alone gives two tabs.
		if (userInfo != null && userInfo.getUserType().contains("Technician")){
			addresses.add("农户");
			views = new View[addresses.size()];
		}else if(userInfo != null && userInfo.getUserType().contains("TechAdmin")){
			addresses.add("农户");
			addresses.add("农技员、管理员");
			views = new View[addresses.size()];
		}
		bt_right=(Button) findViewById(R.id.id_bt_right);
        bt_right.setVisibility(View.INVISIBLE);

		mTabWidget = (TabWidget) findViewById(R.id.tabWidget1);
		mTabWidget.setStripEnabled(false);
		for (int i = 0; i < addresses.size(); i++) {
			views[i] = LayoutInflater.from(this).inflate(R.layout.task_widget_item2, null);
			TextView tv_name = (TextView) views[i].findViewById(R.id.tv_name);
			TextView tv_count1 = (TextView) views[i].findViewById(R.id.tv_count);
			tv_name.setText(addresses.get(i));
			// The first tab starts highlighted and keeps its count view; every other tab hides its
			// count.
			if (i == 0) {
				tv_count = tv_count1;
				// Places the count view 10 px right and 20 px up of the name view's current
				// bounds.
				tv_count.layout(tv_name.getLeft() + 10, tv_name.getTop() - 20, tv_name.getRight() + 10,
						tv_name.getBottom() - 20);
				tv_name.setTextColor(mActivity.getResources().getColor(R.color.log_green_font));
				tv_name.setBackgroundResource(R.color.tab_background_green);
			} else {
				tv_count1.setVisibility(View.GONE);
			}
			mTabWidget.addView(views[i]);
			views[i].setOnClickListener(mTabClickListener);
		}

		// Stores the starting page (1) under "nowpage_number"; onPageSelected rewrites the same
		// key.
		NowPageCache cache = new NowPageCache();
		cache.nowPage = nowPage;
		StorageFactory.getInstance().getSharedPreference(mActivity)
				.saveDao("nowpage_number", cache);

		mViewPager = (ViewPager) findViewById(R.id.viewPager1);
		// The adapter builds one fragment per label at once, so SmyFrag has the same length as
		// addresses.
		mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(mPagerAdapter);
		mViewPager.setOnPageChangeListener(mPageChangeListener);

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
		// Starts the first load. Its result handler reads the adapter, so findViews must have
		// built it first.
		loadTaskList();

	}

	public void loadTaskList() {
		// Reads the stored user only if findViews did not already do so.
		if (userInfo == null) {
			userInfo = StorageFactory.getInstance().getSharedPreference(mActivity)
					.getDao("userinfo", UserInfoModel.class);
		}
		/**
		 * 服务的请求
		 */
		ServicesGetLocationTech locationTech = new ServicesGetLocationTech();
		locationTech.initBaseParams(this);
		locationTech.pageNo = pageNo;
		locationTech.pageSize = pageSize;
		ServicesGetLocationTechTask locationTechTask = new ServicesGetLocationTechTask( mActivity);
		locationTechTask.setListener(new OnTaskStatusListener<ServicesGetLocationTechModelList>() {
			@Override
			public void onPreExecute() {
				if (!isShowPregress)
					showProgressDialog("", "");
			}
			@Override
			public void onProgressUpdate(Void... values) {
			}

			@Override
			public void onPostExecute(ServicesGetLocationTechModelList result) {
				// Drops results that arrive after the screen is gone, so no fragment or dialog on
				// a finishing activity is touched.
				if (mActivity == null || mActivity.isFinishing()) {
					return;
				}
				if (result != null) {
					List<ServicesGetLocationTechModelList.ServicesGetLocationTech> dataModelLists = new ArrayList<ServicesGetLocationTechModelList.ServicesGetLocationTech>();
					// 农技员、管理员标签页只列出农技员和管理员
					List<ServicesGetLocationTechModelList.ServicesGetLocationTech> techModelLists = new ArrayList<ServicesGetLocationTechModelList.ServicesGetLocationTech>();
					// A single pass fills both lists: all rows go to the first, and rows of the
					// two staff types also go to the second. For example, rows typed Farmer,
					// Technician and TechAdmin give 3 rows and 2 rows.
					for (ServicesGetLocationTechModelList.ServicesGetLocationTech dateModel : result.farmerList) {
						dataModelLists.add(dateModel);
						if ("Technician".equals(dateModel.userType) || "TechAdmin".equals(dateModel.userType))
							techModelLists.add(dateModel);
					}
					// The length checks let the same code serve both the one-tab and the two-tab
					// case.
					if (((MyPagerAdapter) mPagerAdapter).SmyFrag.length > 0)
						((MyPagerAdapter) mPagerAdapter).SmyFrag[0].setData(dataModelLists);
					// 只有一个标签页时没有第二个页面
					if (((MyPagerAdapter) mPagerAdapter).SmyFrag.length > 1) {
						((MyPagerAdapter) mPagerAdapter).SmyFrag[1].setData(techModelLists);
					}
				}
				// Called whether or not a result came back.
				dismissProgressDialog();
			}
		});
		// The request object is passed to the task as its toString() form.
		locationTechTask.execute(locationTech.toString());
	}

	/**
	 * 页面切换接听
	 */
	 private ViewPager.OnPageChangeListener mPageChangeListener=new ViewPager.OnPageChangeListener(){
		 
	 		@Override
	 		public void onPageSelected(int arg0) {
	 			setPachChangeNetStat(arg0);
	 			mTabWidget.setCurrentTab(arg0);
	 			setTabViewColor(arg0);
	 			// Position 0 gives nowPage 1, and position 1 gives 2.
	 			nowPage = arg0 + 1;
	 			NowPageCache cache = new NowPageCache();
	 			cache.nowPage = nowPage;
	 			StorageFactory.getInstance().getSharedPreference(mActivity)
	 					.saveDao("nowpage_number", cache);
	 			// Re-fetches on every page change with the same pageNo, so both tabs reload
	 			// from the same answer.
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
		    // Unlike onPageSelected, a click neither stores nowPage nor calls loadTaskList itself.
		    if (v == views[0]) {
			    setTabViewColor(0);
			    mViewPager.setCurrentItem(0);
			    nowPage = 1;
		    } else if (v == views[1]) {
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
				tv_name.setTextColor(mActivity.getResources().getColor( R.color.log_green_font));
				tv_name.setBackgroundResource(R.color.tab_background_green);
			} else {
				tv_name.setTextColor(mActivity.getResources().getColor( R.color.log_font_gray));
				tv_name.setBackgroundDrawable(null);
			}
		}
	}

	/**
	 * Holds the fragments in SmyFrag so that loadTaskList can hand data to them directly.
	 */
	private class MyPagerAdapter extends FragmentStatePagerAdapter {
		private int size = addresses.size();
		public ServicesGetLocationFragment[] SmyFrag = new ServicesGetLocationFragment[addresses.size()];

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
	            // Unlike the adapter keyed on nowPage, this one always creates a fragment for
	            // every label.
	            for (int i = 0; i < size; i++) {
					ServicesGetLocationFragment mf = new ServicesGetLocationFragment();
					SmyFrag[i] = mf.create(addresses.get(i));
				}
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the prebuilt fragment for the page; no new instance is made here.
			return SmyFrag[position];
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Keep the instance the pager actually shows, which may be restored from saved state.
			Object obj = super.instantiateItem(container, position);
			// Replacing the entry makes later setData calls reach the fragment the pager really
			// shows.
			if (obj instanceof ServicesGetLocationFragment) {
				SmyFrag[position] = (ServicesGetLocationFragment) obj;
			}
			return obj;
		}

		@Override
		public int getCount() {
			// Follows addresses, so the page count always matches the number of header views.
			return addresses.size();
		}
	}


}

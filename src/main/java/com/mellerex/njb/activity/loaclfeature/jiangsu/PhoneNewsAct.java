/*
 * Shows one newspaper period as a row of section tabs above a ViewPager that holds one
 * NewsListFrag per section, each built for the period id from the intent. init takes the section
 * list cached in shared preferences under "jiangsu_news_catalog_list". If that list is missing or
 * empty, it fetches one with JiangSuNewsCatalogListTask, and both paths build the adapter and tab
 * row and select the first section the same way. Tab clicks and page swipes both go through
 * setFocus, which highlights the matching tab, toggles the edge arrows and returns its index.
 * findViews sets a static flag so that the next onResume runs init once.
 */
package com.mellerex.njb.activity.loaclfeature.jiangsu;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.model.JiangSuNewsCatalogList;
import com.mellerex.njb.model.requestmodel.BaseRequest;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.JiangSuNewsCatalogListTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.view.MyViewPager;

import java.util.List;

/**
 * <p>
 * 手机阅报项目内容
 * <p/>
 */
public class PhoneNewsAct extends BaseTBFragmentAct implements View.OnClickListener
{
	/**
	 * Page shown last; it is -1 until sections load, then onPageSelected compares against it to
	 * tell the swipe direction.
	 */
	private int curIndex = -1;
	private ImageView iv_left;
	private ImageView iv_right;
	private HorizontalScrollView hscrollview;
	private LinearLayout ll_category;
	private MyViewPager mViewPager;
	private PagerAdapter mPagerAdapter;
	/**
	 * Sections in tab order; tab i and page i both come from entry i, so the tab row and the
	 * adapter are built from the same list.
	 */
	private List<JiangSuNewsCatalogList.NewsCatalog> category;
	private int periodId;
	/**
	 * Static, so shared by every instance of this screen; it is set in findViews and cleared after
	 * the init that onResume runs.
	 */
	private static boolean isNeedReset = false;
	private void setNeedReset(boolean reset){isNeedReset=reset;}
	private boolean getNeedReset(){return isNeedReset;}
	private JiangSuNewsCatalogList newsCatalogModel=new JiangSuNewsCatalogList();
	@Override
	public int getContentView()
	{
		return R.layout.phone_news_act;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if (getNeedReset())
		{
			init();
			setNeedReset(false);
		}

	}

	@Override
	public void findViews()
	{
		setNeedReset(true);
		tv_title.setText(R.string.title_phone_news);
		tv_title.setOnClickListener(this);
		ImageView btn_left = (ImageView) findViewById(R.id.id_img_title_back);
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(this);
		Button btn_right = (Button) findViewById(R.id.id_bt_right);
		btn_right.setVisibility(View.INVISIBLE);
		iv_left = (ImageView) findViewById(R.id.iv_left);
		iv_right = (ImageView) findViewById(R.id.iv_right);
		hscrollview = (HorizontalScrollView) findViewById(R.id.hscrollview);
		ll_category = (LinearLayout) findViewById(R.id.ll_category);
		mViewPager = (MyViewPager) findViewById(R.id.viewPager1);
	}

	private View.OnClickListener categoryClickListener = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			// The tag holds the section name set in initCategoryList; when the page changes,
			// setCurrentItem fires onPageSelected, which highlights the tab again and scrolls the
			// strip.
			String category = (String) v.getTag();
			int index = setFocus(category);
			mViewPager.setCurrentItem(index);
		}
	};

	@Override
	public void setListener()
	{
		mViewPager.setOnPageChangeListener(mPageChangeListener);
	}

	private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener()
	{

		@Override
		public void onPageSelected(int arg0)
		{
			String categ = category.get(arg0).name;
			setFocus(categ);

			// Moves the tab strip 150 px toward the new page so its tab stays in view: going from
			// page 2 to 3 scrolls right by 150, and going from 3 to 2 scrolls left by 150.
			if (arg0 > curIndex)
			{
				hscrollview.smoothScrollBy(150, 0);
			}
			else
			{
				hscrollview.smoothScrollBy(-150, 0);
			}

			curIndex = arg0;
			NetStatUtil.onEvent("0760021702", "手机报-点某期-点击某版类", null);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2)
		{

		}

		@Override
		public void onPageScrollStateChanged(int arg0)
		{

		}
	};

	@Override
	public void init()
	{
		// Defaults to 0 when the caller passed no "periodId" extra.
		periodId = getIntent().getIntExtra("periodId", 0);
		newsCatalogModel=StorageFactory.getInstance().getSharedPreference(mActivity).getDao("jiangsu_news_catalog_list",JiangSuNewsCatalogList.class);
		if (newsCatalogModel!=null&&newsCatalogModel.newsCatalogLists!=null&&newsCatalogModel.newsCatalogLists.size()>0)
		{
			category = newsCatalogModel.newsCatalogLists;
			// This branch and the network reply build the pager, the tab row and the first
			// selection in the same order, and curIndex is set to 0 to match the selected page.
			mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), category.size());
			mViewPager.setAdapter(mPagerAdapter);
			Log.i("", "category,size:" + category.size());
			initCategoryList();
			curIndex = 0;
			int index = setFocus(category.get(curIndex).name);
			mViewPager.setCurrentItem(index);
		}
		else
		{
			loadNewsCatalog();
		}
	}

	private class MyPagerAdapter extends FragmentStatePagerAdapter
	{

		/**
		 * One slot per section, filled as pages are created; the array length is fixed at
		 * construction from the section count.
		 */
		public NewsListFrag[] myFrag;

		public MyPagerAdapter(FragmentManager fm, int size)
		{
			super(fm);
			myFrag = new NewsListFrag[size];

		}

		@Override
		public Fragment getItem(int position)
		{
			// Each call builds a new fragment for the section at that position and the period id,
			// replacing whatever the slot held.
			myFrag[position] = NewsListFrag.create(mActivity, category.get(position), periodId);
			return myFrag[position];
		}

		@Override
		public int getCount()
		{
			return category.size();
		}
	}

	private void initCategoryList()
	{
		// Cleared first so that a repeated init or reply does not add a second set of tabs.
		ll_category.removeAllViews();
		for (int i = 0; i < category.size(); i++)
		{
			JiangSuNewsCatalogList.NewsCatalog type = category.get(i);
			Log.i("", "name:" + type.name);
			View view = LayoutInflater.from(this).inflate(R.layout.jiangsu_news_tab_item, null);
			TextView tv_item_name = (TextView) view.findViewById(R.id.tv_typeName);
			tv_item_name.setText(type.name);
			// The tag carries the section name that setFocus and the click listener match on.
			view.setTag(type.name);
			view.setOnClickListener(categoryClickListener);
			ll_category.addView(view);
		}
	}

	/**
	 * Highlights every tab whose tag equals the given name, greys the others and returns the last
	 * matching position, or 0 when none matches. The left arrow is hidden at position 0 and the
	 * right one at the last position, so with five tabs index 4 hides the right arrow, and a
	 * single tab hides both.
	 */
	private int setFocus(String category)
	{
		int index = 0;
		int size = ll_category.getChildCount();
		for (int i = 0; i < size; i++)
		{
			View view = ll_category.getChildAt(i);
			TextView tv_typeName = (TextView) view.findViewById(R.id.tv_typeName);
			String tag = (String) view.getTag();
			if (!TextUtils.isEmpty(tag) && tag.equals(category))
			{
				tv_typeName.setTextColor(getResources().getColor(R.color.white));
				tv_typeName.setBackgroundColor(getResources().getColor(R.color.price_category_item_common));
				index = i;
			}
			else
			{
				tv_typeName.setTextColor(getResources().getColor(R.color.text_gray));
				tv_typeName.setBackgroundColor(getResources().getColor(R.color.transparent));
			}
		}
		if (index == 0)
		{
			iv_left.setVisibility(View.INVISIBLE);
		}
		else
		{
			iv_left.setVisibility(View.VISIBLE);
		}
		if (index == size - 1)
		{
			iv_right.setVisibility(View.INVISIBLE);
		}
		else
		{
			iv_right.setVisibility(View.VISIBLE);
		}
		return index;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			// The back arrow and the title both leave the screen.
			case R.id.id_img_title_back:
			case R.id.tv_title:
				onBackPressed();
				break;
		}
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	/**
	 * 报刊目录
	 */
	public void loadNewsCatalog()
	{
		// The request carries only the base parameters, and its string form is what the task
		// sends.
		BaseRequest model = new BaseRequest();
		model.initBaseParams(mActivity);
		JiangSuNewsCatalogListTask requestTask = new JiangSuNewsCatalogListTask(mActivity);
		requestTask.setListener(onTaskStatusListener);
		requestTask.execute(model.toString());
	}

	/**
	 * 手机阅报目录接口
	 */
	private OnTaskStatusListener<JiangSuNewsCatalogList> onTaskStatusListener = new OnTaskStatusListener<JiangSuNewsCatalogList>()
	{
		@Override
		public void onPreExecute()
		{
			showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values)
		{
		}

		public void onPostExecute(JiangSuNewsCatalogList result)
		{
			dismissProgressDialog();
			// A null or empty reply leaves the pager and tab row empty; the progress dialog has
			// already been closed above.
			if (result != null && result.newsCatalogLists != null && result.newsCatalogLists.size() > 0)
			{
				newsCatalogModel=result;
				PhoneNewsAct.this.category = newsCatalogModel.newsCatalogLists;
				mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), category.size());
				mViewPager.setAdapter(mPagerAdapter);
				Log.i("", "category,size:" + category.size());
				initCategoryList();
				curIndex = 0;
				int index = setFocus(category.get(curIndex).name);
				mViewPager.setCurrentItem(index);
			}
		}
	};
}

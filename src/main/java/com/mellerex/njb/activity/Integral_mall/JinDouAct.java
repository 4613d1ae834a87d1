/*
 * Shows the signed-in user's bean counts and a two-page pager with a tab indicator above it.
 * findViews inflates the layout, binds the views and registers a one-off layout listener that
 * sizes the two tab indicators. setListener and init use those views, so they must run after
 * findViews. init loads the stored user, starts the background bean fetch and attaches the
 * adapter. The index field is shared by swipes and tab clicks so that the pager and the indicator
 * stay in step. getGoldenBeanInterface fetches a rule path and opens it in a web screen.
 */
package com.mellerex.njb.activity.Integral_mall;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseFragmentActivity;
import com.mellerex.njb.activity.TopAndWebAct;
import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.AvailableBeansModel;
import com.mellerex.njb.model.GoldenBeanInterfaceModel;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.AvailableBeansReq;
import com.mellerex.njb.model.requestmodel.GoldenBeanInterfaceReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.AvailableBeansTask;
import com.mellerex.njb.task.GoldenBeanInterfaceTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class JinDouAct extends BaseFragmentActivity implements View.OnClickListener{
	private ImageView img_back = null;
	private TextView tv_title = null;
	private Button bt_right = null;
	private AvailableBeansTask availableBeansTask;
	private AvailableBeansReq availableBeansReq;
	private GoldenBeanInterfaceTask goldenBeanInterfaceTask;
	private GoldenBeanInterfaceReq goldenBeanInterfaceReq;
	private UserInfoModel userInfo;
	private String url = "";
	private TextView tv_jindou_number,tv_available;
	private LinearLayout ll_exchange_record,ll_jindou_rule;
	private MyViewPager mViewPager;
	private MyPagerAdapter mPagerAdapter;
	/**
	 * Selected pager page, 0 or 1. Swipes (onPageSelected) and the two tab clicks write it, and
	 * onClick reads it to ignore a tap on the page already showing.
	 */
	private int index = 0;
	private LinearLayout ll_jifenmingxi,ll_duihuan;
	private ImageView iv_duihuanjilu,iv_jifenmingxi;
	private TextView tv_duihuanjilu,tv_jifenmingxi;
	/**
	 * Kept in a field so the delayed runnable can unregister this exact listener instance.
	 */
	private ViewTreeObserver.OnGlobalLayoutListener jifenLayoutListener = null;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	@Override
	public void findViews() {
		
		// Binds every view used later; setListener and init dereference these fields, so calling
		// them before this method fails with a NullPointerException.
		setContentView(R.layout.jindou_act);
		initTitleView();
		tv_jindou_number = (TextView) findViewById(R.id.tv_jindou_number);
		tv_available = (TextView) findViewById(R.id.tv_available);
		ll_exchange_record = (LinearLayout) findViewById(R.id.ll_exchange_record);
		ll_jindou_rule = (LinearLayout) findViewById(R.id.ll_jindou_rule);
		mViewPager = (MyViewPager) findViewById(R.id.viewPager1);
		
		ll_jifenmingxi = (LinearLayout) findViewById(R.id.ll_jifenmingxi);
		ll_duihuan = (LinearLayout) findViewById(R.id.ll_duihuan);
		
		iv_duihuanjilu = (ImageView) findViewById(R.id.iv_duihuanjilu);
		iv_jifenmingxi = (ImageView)  findViewById(R.id.iv_jifenmingxi);

		tv_duihuanjilu = (TextView)findViewById(R.id.tv_duihuanjilu);
		tv_jifenmingxi = (TextView) findViewById(R.id.tv_jifenmingxi);

		
		// On a layout pass, posts a resize 300 ms later, so the widths of the icons and texts are
		// read after the delay rather than inside the layout callback.
		jifenLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {//设置选项标签的宽度
			
			@Override
			public void onGlobalLayout() {
				ll_jifenmingxi.postDelayed(new Runnable() {
					
					@SuppressLint("NewApi")
					@Override
					public void run() {
						LinearLayout.LayoutParams jifenLlParams = (LinearLayout.LayoutParams) ll_jifenmingxi.getLayoutParams();
						// Each indicator container is set to the sum of its icon and text widths,
						// e.g. a 40 px icon and a 120 px label give a 160 px container.
						jifenLlParams.width = iv_jifenmingxi.getWidth() + tv_jifenmingxi.getWidth();
						ll_jifenmingxi.setLayoutParams(jifenLlParams);
						LinearLayout.LayoutParams duihuanLlParams = (LinearLayout.LayoutParams) ll_duihuan.getLayoutParams();
						duihuanLlParams.width = iv_duihuanjilu.getWidth() + tv_duihuanjilu.getWidth();
						ll_duihuan.setLayoutParams(duihuanLlParams);
						// The listener is removed only on JELLY_BEAN and later; on older versions
						// it stays registered and the resize runs again after later layout passes.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							ll_jifenmingxi.getViewTreeObserver().removeOnGlobalLayoutListener(jifenLayoutListener);
						}
					}
				}, 300);
			}
		};
		ll_jifenmingxi.getViewTreeObserver().addOnGlobalLayoutListener(jifenLayoutListener);
		
	}

	private void initTitleView() {
		img_back = (ImageView) findViewById(R.id.id_img_title_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("我的积分");
		bt_right = (Button) findViewById(R.id.id_bt_right);
		bt_right.setVisibility(View.GONE);
	}
	@Override
	public void setListener() {
		mViewPager.setOnPageChangeListener(onPageChangeListener);
		tv_title.setOnClickListener(this);
		img_back.setOnClickListener(this);
		ll_exchange_record.setOnClickListener(this);
		ll_jindou_rule.setOnClickListener(this);
		bt_right.setOnClickListener(this);
	}

	@Override
	public void init() {
		// Reads the cached user record under the key "userinfo"; with no record or no user id, no
		// fetch starts and the count views keep their layout text.
		userInfo = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("userinfo", UserInfoModel.class);
		if (userInfo != null) {
			if (userInfo.getUserId() != null) {
				setavailableBeans(userInfo.getUserId());
			}
		}
		// The pager starts on page `index`, which is still 0 at this point.
		mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(mPagerAdapter);
		mViewPager.setCurrentItem(index);
	}

	/**
	 * Fixed two-page adapter: page 0 is the detail fragment and page 1 is the exchange-record
	 * fragment; both are created once and reused for the adapter's lifetime.
	 */
	private class MyPagerAdapter extends PagerAdapter {
		private BeansDetailFragment beansDetailFragment;
		private ExchangeRecordFragment exchangeRecordFragment;
		private List<Fragment> fList = new ArrayList<Fragment>();
		private FragmentManager fManager;
		public MyPagerAdapter(FragmentManager fm) {
			fManager = fm;
			beansDetailFragment = new BeansDetailFragment();
			exchangeRecordFragment = new ExchangeRecordFragment();
			fList.add(beansDetailFragment);
			fList.add(exchangeRecordFragment);
		}
		@Override
		public int getCount() {
			return fList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the fragment's root view as the page key, so identity
			// comparison is enough here.
			return view == object;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only the view leaves the pager; the fragment stays added to the manager, so
			// instantiateItem can put the same view back later.
			container.removeView(fList.get(position).getView());
		}
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Fragment fragment = fList.get(position);
			if (!fragment.isAdded()) { // 如果fragment还没有added
				FragmentTransaction ft = fManager.beginTransaction();
				// Added with no container id, tagged by the simple class name, so the manager does
				// not place the view; the adapter inserts it into the pager itself below.
				ft.add(fragment, fragment.getClass().getSimpleName());
				ft.commitAllowingStateLoss();
				/**
				 * 在用FragmentTransaction.commit()方法提交FragmentTransaction对象后
				 * 会在进程的主线程中,用异步的方式来执行。 如果想要立即执行这个等待中的操作,就要调用这个方法
				 * (只能在主线程中调用)。 调用后,所有的回调函数都会执行完成,并执行所有的操作,不管操作在这个方法被调用是是否已经有效地处于队列中等待。
				 * 但是这样可能会使操作失去了异步的优化效应。
				 */
				fManager.executePendingTransactions();
			}
			// The view may still be attached from an earlier instantiate; adding a view that
			// already has a parent throws IllegalStateException.
			if (fragment.getView().getParent() == null) {
				container.addView(fragment.getView()); // 为viewpager增加布局
			}
			return fragment.getView();
		}
	}
	
	/**
	 * Shows the indicator for the selected page and makes the other INVISIBLE, so it keeps its
	 * space and the row does not shift. 0 selects the first tab; any other value selects the
	 * second.
	 */
	public void setSelector(int i) {

		if (i == 0) {

			ll_jifenmingxi.setVisibility(View.VISIBLE);
			ll_duihuan.setVisibility(View.INVISIBLE);
		} else {

			ll_duihuan.setVisibility(View.VISIBLE);
			ll_jifenmingxi.setVisibility(View.INVISIBLE);
		}
	}

	private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			// Keeps index in step with swipes, so tab clicks compare against the page actually
			// shown.
			index = position;
			setSelector(index);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	};
	
	/**
	 * 获取可用金豆与昨日预计
	 */
	public void setavailableBeans(String id) {
		// Builds the request with base params plus the user id; the task receives it as its
		// toString text.
		availableBeansReq = new AvailableBeansReq();
		availableBeansReq.initBaseParams(mActivity);
		availableBeansReq.userId = id;
		availableBeansTask = new AvailableBeansTask(mActivity);
		availableBeansTask.setListener(new OnTaskStatusListener<AvailableBeansModel>() {
			
			@Override
			public void onProgressUpdate(Void... arg0) {
				
			}
			
			@Override
			public void onPreExecute() {
				
			}
			
			@Override
			public void onPostExecute(AvailableBeansModel model) {
				// A missing response shows "0" in both views rather than leaving stale text.
				if (model == null) {
					tv_jindou_number.setText("0");
					tv_available.setText("0");
				}else{
					// tv_jindou_number receives yesterdaybeans and tv_available receives beans.
					tv_jindou_number.setText(model.yesterdaybeans + "");
					tv_available.setText(model.beans + "");
				}
			}
		});
		availableBeansTask.execute(availableBeansReq.toString());
	}
	

	/**
	 *获取金豆规则url 
	 */
	public void getGoldenBeanInterface(Integer userId){
		goldenBeanInterfaceReq = new GoldenBeanInterfaceReq();
		goldenBeanInterfaceReq.initBaseParams(mActivity);
		goldenBeanInterfaceReq.userId = userId;
		// The index value "2" is sent as a fixed string.
		goldenBeanInterfaceReq.index = "2";
		goldenBeanInterfaceTask = new GoldenBeanInterfaceTask(mActivity);
		goldenBeanInterfaceTask.setListener(new OnTaskStatusListener<GoldenBeanInterfaceModel>() {
			
			@Override
			public void onProgressUpdate(Void... arg0) {
				
			}
			
			@Override
			public void onPreExecute() {
			}
			
			@Override
			public void onPostExecute(GoldenBeanInterfaceModel model) {
				// Only a non-null response that Utils.isOK accepts opens the web page; any other
				// response shows an error toast.
				if (model != null && Utils.isOK(model)) {
					url = model.url;
					Intent jinDoushangcheng = new Intent(mActivity, TopAndWebAct.class);
					jinDoushangcheng.putExtra("title", "金豆规则");
					// The web base is BASE_URL with "njb-mobile" replaced by "njb-web", and one
					// leading slash is dropped from the path to avoid a double slash, e.g.
					// "/rule.html" is appended as "rule.html".
					String beansUrl = (Config.BASE_URL.replace("njb-mobile", "njb-web"))
							+(url.startsWith("/")==true?url.substring(1, url.length()):url);
					jinDoushangcheng.putExtra("url", beansUrl);
					mActivity.startActivity(jinDoushangcheng);
				}else{
					AlertUtils.showToast(mActivity, "请求出错");
				}
				
			}
		});
		goldenBeanInterfaceTask.execute(goldenBeanInterfaceReq.toString());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_img_title_back:
		case R.id.tv_title:
			finish();
			break;
		case R.id.id_bt_right:
			// Opens the exchange form; initTitleView sets this button to GONE, so it cannot be
			// tapped while it stays hidden.
			Intent intent2 = new Intent(this, PhysicalExchangeAct.class);
			this.startActivity(intent2);
			break;
		case R.id.ll_exchange_record:
			// Tapping the tab already shown does nothing; otherwise the pager moves and the
			// indicator is updated straight away.
			if (0 != index) {
				index = 0;
				mViewPager.setCurrentItem(index);
				setSelector(index);
			}
			break;
			
		case R.id.ll_jindou_rule:
					if (1 != index) {
							index = 1;
							mViewPager.setCurrentItem(index);
							setSelector(index);
					}
			break;
		default:
			break;
		}
	}
}

/*
 * Hosts the price screen: two SellInfoFrag pages, by area and by species, in a ViewPager under a
 * two-tab header, plus buttons for filtering, report history and a report-type dialog. setSelector
 * keeps the header colors, the underline, the pager position and a refresh of the chosen fragment
 * in step; tab clicks and swipes both go through it. MyPagerAdapter attaches the fragments' views
 * to the pager by hand through the FragmentManager. A RESULT_OK coming back for request code 1000
 * makes every fragment reload through updateSellData.
 */
package com.mellerex.njb.activity.sell;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.DialogListviewAdapter;
import com.mellerex.njb.model.LogPriceRecordRes;
import com.mellerex.njb.model.LogProductionRecordRes;
import com.mellerex.njb.repositories.StorageFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 卖货动态页面
 * 
 */
public class SellInfoActivity extends BaseTBFragmentAct implements View.OnClickListener {

	private TextView tv_area;
	private TextView tv_band;
	private ImageView iv_bottom1;
	private ImageView iv_bottom2;
	private LinearLayout ll_area;
	private LinearLayout ll_band;
	private Button bt_choose;
	private ViewPager viewPager;
	/**
	 * Fragment order equals pager position and the id passed to setSelector; it is filled in init
	 * before the adapter is built.
	 */
	private List<SellInfoFrag> listView = new ArrayList<SellInfoFrag>();
	private MyPagerAdapter viewPageAdapter;
	private Button ivClearUnread;
	private FrameLayout fl_entert;
	private TextView tv_shangbao;

	@Override
	public int getContentView() {
		return R.layout.activity_sell_info;
	}

	@Override
	public void findViews() {
		tv_area = (TextView) findViewById(R.id.tv_area);
		tv_band = (TextView) findViewById(R.id.tv_band);
		iv_bottom1 = (ImageView) findViewById(R.id.iv_bottom1);
		iv_bottom2 = (ImageView) findViewById(R.id.iv_bottom2);
		ll_area = (LinearLayout) findViewById(R.id.ll_area);
		ll_band = (LinearLayout) findViewById(R.id.ll_band);
		viewPager = (ViewPager) findViewById(R.id.id_viewpager);
		ivClearUnread = (Button) findViewById(R.id.id_bt_right);
		bt_choose = (Button) findViewById(R.id.bt_choose);
		fl_entert = (FrameLayout)findViewById(R.id.fl_entert);
		tv_shangbao = (TextView)findViewById(R.id.tv_shangbao);
	}

	@Override
	public void setListener() {
		// The right title button is relabeled here; its click opens LogSellActivity.
		ivClearUnread.setText("上报记录");
		ll_area.setOnClickListener(this);
		ll_band.setOnClickListener(this);
		ivClearUnread.setOnClickListener(this);
		bt_choose.setOnClickListener(this);
		fl_entert.setOnClickListener(this);
		tv_shangbao.setOnClickListener(this);
	}

	@Override
	public void init() {
		tv_title.setText("产销价格");

		// Index 0 is the area page and index 1 the species page; the tab clicks and setSelector
		// rely on this order.
		SellInfoFrag frag1 = new SellInfoFrag(mActivity, "1", "按地区", 1);
		listView.add(frag1);

		SellInfoFrag frag2 = new SellInfoFrag(mActivity, "2", "按品种", 2);
		listView.add(frag2);

		// The pager gets an adapter only when the activity is not already finishing.
		if (isFinishing()) {
		} else {
			viewPageAdapter = new MyPagerAdapter(getSupportFragmentManager(), listView);
			viewPager.setAdapter(viewPageAdapter);
			// Runs before the page-change listener is attached, so the first selection is applied
			// once.
			setSelector(0);
			viewPageAdapter.notifyDataSetChanged();
			viewPager.setOnPageChangeListener(onPageChangeListener);
		}
	}

	@Override
	public void onClick(View v) {
		// Request codes: report history and price upload use 1000, production upload uses 1001;
		// only 1000 refreshes the fragments in onActivityResult.
		switch (v.getId()) {
		case R.id.ll_area:
			setSelector(0);
			break;
		case R.id.ll_band:
			setSelector(1);
			break;
		case R.id.bt_choose:
			Intent intent = new Intent(this, SelectSellItemActivity.class);
			startActivity(intent);
			break;
		// Both views fall through to the same report-type dialog.
		case R.id.fl_entert:
		case R.id.tv_shangbao:
			showSinChosDialog();
			break;
		case R.id.id_bt_right:
			Intent i = new Intent(this, LogSellActivity.class);
			startActivityForResult(i, 1000);
			break;
		}

	}

	private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int arg0) {
			// Swipes go through setSelector, which sets the current item to this same page.
			setSelector(arg0);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};

	/** 显示对话框 */
	private void showSinChosDialog() {
		// show() comes before setContentView on its window, so the custom list layout replaces the
		// dialog's default content.
		final AlertDialog sinChosDia = new AlertDialog.Builder(this).create();
		sinChosDia.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {

			}
		});
		sinChosDia.show();
		Window window = sinChosDia.getWindow();
		window.setContentView(R.layout.dialog_listview);
		TextView tv_dialogName = (TextView) window.findViewById(R.id.tv_dialogName);
		ListView listview = (ListView) window.findViewById(R.id.listview);
		tv_dialogName.setText("请选择");

		// Position 0 is the price report and position 1 the production report; the click handler
		// branches on this.
		String[] arr = { "价格上报", "产销上报" };
		DialogListviewAdapter adapter = new DialogListviewAdapter(mActivity, arr, 0);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				if(position == 0){
					// 跳Activity，用isEdit来区分更新与上报，这里为上报
					LogPriceRecordRes.Price priceModel = StorageFactory.getInstance()
							.getSharedPreference(mActivity)
							.getDao("sell_price_undone_data", LogPriceRecordRes.Price.class);
					Intent intent = new Intent();
					intent.setClass(mActivity, PriceUploadActivity.class);
					intent.putExtra("isEdit", false);
					intent.putExtra("priceModel", priceModel);
					startActivityForResult(intent,1000);
				}else{
					// then produce
					LogProductionRecordRes.Production productionModel = StorageFactory.getInstance()
							.getSharedPreference(mActivity)
							.getDao("sell_production_undone_data", LogProductionRecordRes.Production.class);
					Intent intent = new Intent(mActivity, ProductionUploadActivity.class);
					// 跳Activity，用isEdit来区分更新与上报，这里为上报
					intent.putExtra("isEdit", false);
					intent.putExtra("productionModel", productionModel);
					// Request 1001 is not handled in onActivityResult, so returning from a
					// production upload does not refresh the pages.
					startActivityForResult(intent,1001);
				}
				// The dialog closes after either choice has started its activity.
				sinChosDia.dismiss();
			}
		});
	}

	/**
	 * Expects 0 or 1, the listView indices; setSelector(1), for example, turns the species label
	 * black and the area label grey, shows the second underline and hides the first.
	 */
	public void setSelector(int id) {
		if (id == 0) {
			tv_area.setTextColor(Color.parseColor("#000000"));
			iv_bottom2.setVisibility(View.INVISIBLE);

			iv_bottom1.setImageResource(R.drawable.bg_tab_select);
			tv_band.setTextColor(Color.parseColor("#999999"));
			iv_bottom1.setVisibility(View.VISIBLE);
		} else if (id == 1) {
			tv_band.setTextColor(Color.parseColor("#000000"));
			iv_bottom1.setVisibility(View.INVISIBLE);

			iv_bottom2.setImageResource(R.drawable.bg_tab_select);
			tv_area.setTextColor(Color.parseColor("#999999"));
			iv_bottom2.setVisibility(View.VISIBLE);
		}
		viewPager.setCurrentItem(id);
		// The chosen fragment is told to refresh every time it is selected.
		listView.get(id).notifyDataChange();
	}

	private class MyPagerAdapter extends PagerAdapter {

		/**
		 * Holds its own copy of the list taken at construction, so later changes to listView are
		 * not seen here.
		 */
		private List<SellInfoFrag> fList = new ArrayList<SellInfoFrag>();

		private FragmentManager fManager;

		public MyPagerAdapter(FragmentManager fm, List<SellInfoFrag> list) {
			fManager = fm;
			fList.addAll(list);
		}

		@Override
		public int getCount() {
			return fList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page object is the fragment's root view itself, so an identity check is enough.
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only the view is detached; the fragment stays added to the manager and is reused
			// when the page comes back.
			container.removeView(fList.get(position).getView());
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Fragment fragment = fList.get(position);

			// The fragment is added without a container, so the manager attaches its view nowhere;
			// executePendingTransactions runs the add at once so getView() is ready below.
			if (!fragment.isAdded()) {
				FragmentTransaction ft = fManager.beginTransaction();
				ft.add(fragment, fragment.getClass().getSimpleName());
				ft.commitAllowingStateLoss();
				fManager.executePendingTransactions();
			}
			// The parent check keeps a view that is already attached from being added twice, which
			// ViewGroup.addView rejects with an exception.
			if (fragment.getView().getParent() == null) {
				container.addView(fragment.getView());
			}
			return fragment.getView();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK for request 1000 reloads every page through updateSellData.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 1000) {
				for (int i = 0; i < listView.size(); i++) {
					listView.get(i).updateSellData();
				}
			}
		}
	}
}

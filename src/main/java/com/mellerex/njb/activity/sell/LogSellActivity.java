/*
 * Hosts two report-history pages, price reports and production-and-sales reports, in a ViewPager
 * with a text tab and an underline image for each. setSelector keeps tab colours, underline,
 * current page and the selected fragment's data in step, whether the user taps a tab or swipes.
 * The right-hand button toggles a popup offering the two entry screens. Each entry screen opens
 * prefilled with a draft read from shared preferences. An OK result reloads the matching page and
 * is passed back to this activity's caller.
 */
package com.mellerex.njb.activity.sell;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.model.LogPriceRecordRes;
import com.mellerex.njb.model.LogProductionRecordRes;
import com.mellerex.njb.repositories.StorageFactory;

import java.util.ArrayList;
import java.util.List;

public class LogSellActivity extends BaseTBFragmentAct implements View.OnClickListener {

	private MyPagerAdapter viewPageAdapter;

	private TextView tv_price;
	private TextView tv_produce;
	private ImageView iv_bottom1;
	private ImageView iv_bottom2;

	private PopupWindow addPW;

	private ViewPager viewPager;

	private Button ivClearUnread;

	/**
	 * 分页Fragment列表
	 * */
	private List<LogSellFrag> listView = new ArrayList<LogSellFrag>();
	private int mposition = 0;
	

	@Override
	public int getContentView() {
		return R.layout.activity_reportsell;
	}

	@Override
	public void findViews() {
		tv_price = (TextView) this.findViewById(R.id.tv_price);
		tv_produce = (TextView) this.findViewById(R.id.tv_produce);
		iv_bottom1 = (ImageView) this.findViewById(R.id.iv_bottom1);
		iv_bottom2 = (ImageView) this.findViewById(R.id.iv_bottom2);
		viewPager = (ViewPager) this.findViewById(R.id.id_viewpager);
		ivClearUnread = (Button) this.findViewById(R.id.id_bt_right);
	}

	@Override
	public void setListener() {
		ivClearUnread.setText("上报");
		tv_title.setText("上报记录");
		tv_price.setOnClickListener(this);
		tv_produce.setOnClickListener(this);
		ivClearUnread.setOnClickListener(this);
	}

	@Override
	public void init() {
		// Adding order fixes the page indices, 0 for price reports and 1 for production reports,
		// which setSelector and onActivityResult depend on.
		LogSellFrag textsellModel = new LogSellFrag(mActivity, "1", "价格上报记录", 1);
		listView.add(textsellModel);

		LogSellFrag soldNum = new LogSellFrag(mActivity, "2", "产销上报记录", 2);
		listView.add(soldNum);

		// If the activity is already closing, the pager is left without an adapter.
		if (isFinishing()) {
			return;
		}
		viewPageAdapter = new MyPagerAdapter(getSupportFragmentManager(), listView);
		viewPager.setAdapter(viewPageAdapter);
		// Selects the first tab before the page listener is attached, so this call does not pass
		// through onPageSelected.
		setSelector(0);
		viewPageAdapter.notifyDataSetChanged();
		viewPager.setOnPageChangeListener(onPageChangeListener);
	}

	private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// Swipes go through setSelector so that tab styling follows the page.
			setSelector(arg0);
		}
	};

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.tv_price:
			setSelector(0);
			break;
		case R.id.tv_produce:
			setSelector(1);
			break;
		case R.id.id_bt_right:
			showAddPopupWindow();
			break;
		case R.id.ll_log_price:// 单价录入
			// Any draft saved under this key is read back and handed to the entry screen as its
			// starting model.
			LogPriceRecordRes.Price priceModel = StorageFactory.getInstance()
					.getSharedPreference(mActivity).getDao("sell_price_undone_data",
							LogPriceRecordRes.Price.class);
			Intent price = new Intent(this, PriceUploadActivity.class);
			price.putExtra("isEdit", false);
			price.putExtra("priceModel", priceModel);
			// Request code 1000 is matched in onActivityResult to reload page 0.
			startActivityForResult(price, 1000);
			// The popup is dismissed but kept, so the next button press shows it again instead of
			// rebuilding it.
			if (addPW != null)
				addPW.dismiss();
			break;
		case R.id.ll_log_production:// 产销量录入
			LogProductionRecordRes.Production productionModel = StorageFactory.getInstance()
					.getSharedPreference(mActivity).getDao("sell_production_undone_data",
							LogProductionRecordRes.Production.class);
			Intent production = new Intent(this, ProductionUploadActivity.class);
			production.putExtra("isEdit", false);
			production.putExtra("productionModel", productionModel);
			// Request code 1001 is matched in onActivityResult to reload page 1.
			startActivityForResult(production, 1001);
			if (addPW != null)
				addPW.dismiss();
			break;
		}
	}

	/**
	 * 设置选中
	 * */
	public void setSelector(int index) {
		// Only 0 and 1 restyle the tabs; any index outside the list size makes listView.get throw
		// IndexOutOfBoundsException.
		if (0 == index) {
			tv_price.setTextColor(Color.parseColor("#000000"));
			iv_bottom2.setVisibility(View.INVISIBLE);
			iv_bottom1.setImageResource(R.drawable.bg_line_select);
			tv_produce.setTextColor(Color.parseColor("#999999"));
			iv_bottom1.setVisibility(View.VISIBLE);
		} else if (1 == index) {
			tv_produce.setTextColor(Color.parseColor("#000000"));
			iv_bottom1.setVisibility(View.INVISIBLE);
			iv_bottom2.setImageResource(R.drawable.bg_line_select);
			tv_price.setTextColor(Color.parseColor("#999999"));
			iv_bottom2.setVisibility(View.VISIBLE);
		}
		viewPager.setCurrentItem(index);
		// Asks the shown fragment to refresh its data on every tab tap or swipe.
		listView.get(index).notifyDataChange();
	}

	/**
	 * Manages the fragments itself: each page object is the fragment's root view rather than the
	 * fragment.
	 */
	private class MyPagerAdapter extends PagerAdapter {
		private FragmentManager fManager;
		/**
		 * Copy of the activity's list taken at construction; later additions to that list are not
		 * seen here.
		 */
		private List<LogSellFrag> fList = new ArrayList<LogSellFrag>();

		public MyPagerAdapter(FragmentManager fm, List<LogSellFrag> list) {
			this.fManager = fm;
			fList.addAll(list);
		}

		@Override
		public int getCount() {
			return fList.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Holds because instantiateItem returns the fragment's view as the page key.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only detaches the view; the fragment stays added to the FragmentManager and is
			// reused by instantiateItem.
			container.removeView(fList.get(position).getView());
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Fragment fragment = fList.get(position);
			// The fragment is added without a container id, and executePendingTransactions runs
			// the transaction at once so that getView is ready below.
			if (!fragment.isAdded()) {
				FragmentTransaction ft = fManager.beginTransaction();
				ft.add(fragment, fragment.getClass().getSimpleName());
				ft.commitAllowingStateLoss();
				fManager.executePendingTransactions();
			}

			// A view kept from an earlier page is attached only when it has no parent, since
			// adding a view that already has a parent throws IllegalStateException.
			if (fragment.getView().getParent() == null) {
				container.addView(fragment.getView());
			}
			return fragment.getView();
		}
	};

	/**
	 * Three states: with no popup yet, one is built and shown; a showing popup is dismissed; a
	 * dismissed but kept popup is shown again below the button.
	 */
	private void showAddPopupWindow() {
		if (addPW == null) {
			LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View windowView = inflater.inflate(R.layout.mypopupwindow_act2, null);
			LinearLayout ll_log_price = (LinearLayout) windowView.findViewById(R.id.ll_log_price);
			LinearLayout ll_log_production = (LinearLayout) windowView.findViewById(R.id.ll_log_production);
			RelativeLayout rl_popWin = (RelativeLayout) windowView.findViewById(R.id.rl_popWin);

			ll_log_price.setOnClickListener(this);
			ll_log_production.setOnClickListener(this);
			addPW = new PopupWindow();
			addPW.setContentView(windowView);
			addPW.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
			addPW.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			addPW.setFocusable(true);
			addPW.setOutsideTouchable(true);
			addPW.update();
			addPW.setAnimationStyle(0);
			addPW.showAsDropDown(ivClearUnread);
			// Any touch on the popup content that its clickable children do not handle dismisses
			// and discards the popup.
			addPW.getContentView().setOnTouchListener(addTouchListener);
			rl_popWin.setFocusableInTouchMode(true);
			rl_popWin.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
					// The back key dismisses and drops the popup, so the next button press builds
					// a new one; returning false leaves the event unconsumed.
					if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
						// 在这里实现返回键的操作
						if (addPW != null && addPW.isShowing()) {
							addPW.dismiss();
							addPW = null;
						}
					}
					return false;
				}
			});
		} else if (addPW != null && addPW.isShowing()) {
			addPW.dismiss();
		} else {
			addPW.setAnimationStyle(0);
			addPW.showAsDropDown(ivClearUnread);
		}
	}

	private View.OnTouchListener addTouchListener = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			boolean isReturn = false;
			// Dropping the reference makes showAddPopupWindow rebuild the popup next time; the
			// touch is consumed only when a popup was actually closed.
			if (addPW != null && addPW.isShowing()) {
				addPW.setFocusable(false);
				addPW.dismiss();
				addPW = null;
				isReturn = true;
			}
			return isReturn;
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled entries change nothing; an OK result reloads the page whose request code
		// matches and reports RESULT_OK to this activity's caller.
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
			case 1000:
				listView.get(0).updateSellData();
				setResult(Activity.RESULT_OK);
				break;
			case 1001:
				listView.get(1).updateSellData();
				setResult(Activity.RESULT_OK);
				break;
			}
		}
	}

}

/*
 * Lists items from XumuListModel in an XListView, with two toggle headers and a right-hand button
 * that opens XuMu1Act_ZhongDaDongWu_Upload. init builds the model through getTestList, wraps its
 * xumuLists in XumuListAdapter and binds it with pull refresh and pull load both turned off.
 * Tapping any row opens XuMu1Act_ZhongDaDongWu_Detail. The two toggles only swap which indicator
 * icon is visible and which text colour is applied, and neither changes the list contents.
 * findViews must run before setListener and init, which both use the views it finds.
 */
package com.mellerex.njb.activity.xumu.activity1;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.view.XListView.XListView;

public class XuMu1Act_ZhongDaDongWu_ListMain extends BaseTBFragmentAct implements View.OnClickListener {
	/**
	 * Set to GONE in init, so it takes no taps unless something makes it visible again.
	 */
	LinearLayout ll_detail;

	LinearLayout ll_prepare_done;
	ImageView iv_prepare_done;
	TextView tv_prepare_done;

	LinearLayout ll_already_done;
	ImageView iv_already_done;
	TextView tv_already_done;

	// 以下关于lv
	private XListView lv_list;
	XumuListAdapter adapter;
	/**
	 * Stays null until getTestList runs; the adapter is built from its xumuLists.
	 */
	XumuListModel list;
	

	@Override
	public int getContentView() {
		return R.layout.activity_xumu_1zddw;
	}

	@Override
	public void findViews() {

		ll_detail = (LinearLayout) findViewById(R.id.ll_detail);

		ll_prepare_done = (LinearLayout) findViewById(R.id.ll_prepare_done);
		tv_prepare_done = (TextView) findViewById(R.id.tv_prepare_done);
		iv_prepare_done = (ImageView) findViewById(R.id.iv_prepare_done);

		ll_already_done = (LinearLayout) findViewById(R.id.ll_already_done);
		tv_already_done = (TextView) findViewById(R.id.tv_already_done);
		iv_already_done = (ImageView) findViewById(R.id.iv_already_done);

		lv_list = (XListView) findViewById(R.id.lv_list);
	}

	@Override
	public void setListener() {
		ll_detail.setOnClickListener(this);

		ll_prepare_done.setOnClickListener(this);
		iv_prepare_done.setOnClickListener(this);
		tv_prepare_done.setOnClickListener(this);

		ll_already_done.setOnClickListener(this);
		iv_already_done.setOnClickListener(this);
		tv_already_done.setOnClickListener(this);
	}

	@Override
	public void init() {
		tv_title.setText("重大动物疫病补免");
		ll_detail.setVisibility(View.GONE);

		// The right-hand button is looked up here rather than in findViews, and its clicks reach
		// onClick through the id_bt_right case.
		Button btn_right = (Button) findViewById(R.id.id_bt_right);
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setText("上报");
		btn_right.setOnClickListener(this);
		
		// Must come before the adapter is created, since list is null until this call fills it.
		getTestList();

		adapter = new XumuListAdapter(mActivity, list.xumuLists);
		lv_list.setDivider(null);
		lv_list.setPullRefreshEnable(false);
		lv_list.setPullLoadEnable(false);
		lv_list.setAdapter(adapter);
		lv_list.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {

			}

			@Override
			public void onLoadMore() {

			}
		});
		lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// The row position is not used, so every row opens the same detail screen.
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index, long date) {
				Intent intent = new Intent(mActivity, XuMu1Act_ZhongDaDongWu_Detail.class);
				mActivity.startActivity(intent);
			}
		});

	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.ll_detail:
			intent = new Intent(this, XuMu1Act_ZhongDaDongWu_Detail.class);
			this.startActivity(intent);
			break;
		case R.id.ll_prepare_done:
		case R.id.tv_prepare_done:
		case R.id.iv_prepare_done:
			// Selecting one toggle shows its icon and uses title_color for its label, and sets the
			// other toggle's icon to INVISIBLE with the unselected colour; INVISIBLE keeps the
			// hidden icon's space, so the row does not shift.
			iv_prepare_done.setVisibility(View.VISIBLE);
			tv_prepare_done.setTextColor(mActivity.getResources().getColor(R.color.title_color));

			iv_already_done.setVisibility(View.INVISIBLE);
			tv_already_done.setTextColor(mActivity.getResources().getColor(R.color.supply_demand_unsel_type_bg));

			break;
		case R.id.ll_already_done:
		case R.id.tv_already_done:
		case R.id.iv_already_done:
			iv_prepare_done.setVisibility(View.INVISIBLE);
			tv_prepare_done.setTextColor(mActivity.getResources().getColor(R.color.supply_demand_unsel_type_bg));

			iv_already_done.setVisibility(View.VISIBLE);
			tv_already_done.setTextColor(mActivity.getResources().getColor(R.color.title_color));

			break;

		case R.id.id_bt_right:
			intent = new Intent(this, XuMu1Act_ZhongDaDongWu_Upload.class);
			this.startActivity(intent);
			break;

		}
	}

	/**
	 * Replaces list with a new model holding four fixed items, added in the order xm1 to xm4; it
	 * relies on xumuLists already existing once the model is constructed.
	 */
	private void getTestList() {
		list = new XumuListModel();
		XumuListModel.XumuItem xm1 = new XumuListModel.XumuItem();
		xm1.title = "4月重大动物疫病防控";
		xm1.dateTime = "2016-4-10 10:11";
		xm1.person_name = "王小明";

		XumuListModel.XumuItem xm2 = new XumuListModel.XumuItem();
		xm2.title = "4月消灭病源方法";
		xm2.dateTime = "2016-4-1 10:11";
		xm2.person_name = "王小明";

		XumuListModel.XumuItem xm3 = new XumuListModel.XumuItem();
		xm3.title = "3月重大动物疫病防控";
		xm3.dateTime = "2016-3-10 10:11";
		xm3.person_name = "王小明";

		XumuListModel.XumuItem xm4 = new XumuListModel.XumuItem();
		xm4.title = "2月死亡动物无害化处理";
		xm4.dateTime = "2016-2-10 10:11";
		xm4.person_name = "王小明";

		list.xumuLists.add(xm1);
		list.xumuLists.add(xm2);
		list.xumuLists.add(xm3);
		list.xumuLists.add(xm4);
	}
}

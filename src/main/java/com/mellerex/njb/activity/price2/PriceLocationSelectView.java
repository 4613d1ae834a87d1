/*
 * Lets the user pick a price market in two levels inside the activity's d_location dialog. It
 * starts at location 10000, the id the click handler pairs with 全国, and requests its child list.
 * locationListener then moves scale from 0 to 1 (provinces under a 全国 header) and, after a
 * province is tapped, from 1 to 2 (markets under that province's header). Tapping the header at
 * either level, or a market at level 2, commits the choice. A commit saves the location to shared
 * preferences, writes it into the activity, clears and reloads its prices, and closes the dialog.
 */
package com.mellerex.njb.activity.price2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.MyApplication;
import com.mellerex.njb.R;
import com.mellerex.njb.model.Price2LocationRes;
import com.mellerex.njb.model.requestmodel.Price2GetLocationReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.Price2GetLocationTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.XListView.XListView;

import java.util.ArrayList;

public class PriceLocationSelectView extends LinearLayout implements
		View.OnClickListener {

	PriceNewActivity mActivity;

	LinearLayout mainView;

	ImageView id_img_title_back;

	TextView tv_title;

	XListView lv_list;

	LocationAdapter2 adapter;

	LinearLayout ll_top_location;

	TextView tv_top_location;

	ArrayList<String> listString;

	/** 缩放级别 */
	int scale;

	/**
	 * Holds the last successful response; its locationVos order matches adapter rows 1..n because
	 * row 0 is the header.
	 */
	Price2LocationRes locationRes = new Price2LocationRes();

	/**
	 * Location whose children are shown now; it changes only when a province's market list has
	 * loaded.
	 */
	int locationId = 10000;

	String locationName;
	
	/**
	 * Province tapped at scale 1, held here until its request succeeds, so a failed or offline
	 * request leaves the view on the province list.
	 */
	int temLocationId;
	
	String temLocationName;

	public PriceLocationSelectView(Context context) {
		super(context);
		mActivity = (PriceNewActivity) context;
		// Inflating with this as root attaches the layout to this view. findView must run before
		// init, because init uses lv_list.
		mainView = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.price_2_location_select, this);
		findView();
		init();
		setListener();
	}

	private void findView() {
		findViewById(R.id.id_bt_right).setVisibility(View.GONE);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("市场");
		id_img_title_back = (ImageView) findViewById(R.id.id_img_title_back);
		lv_list = (XListView) findViewById(R.id.lv_list);
	}

	private void init() {
		// The adapter starts from the names in the fresh, empty response; the real rows arrive in
		// locationListener.
		adapter = new LocationAdapter2(mActivity, getList(locationRes));
		// Highlighting is off, so the header row looks like the other rows here.
		adapter.setSetTopDeffrent(false);
		lv_list.setAdapter(adapter);
		lv_list.setDivider(null);
		lv_list.setPullRefreshEnable(false);
		lv_list.setPullLoadEnable(false);
		requestLocation(locationId);
		lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
					// id is the adapter's getItemId, which is the row position, so 0 is the header
					// showing the current parent.
					if(id == 0){//点击的是顶部按钮
						// At scale 1 the header is 全国, so location 10000 is committed. Only this
						// path also zeroes the activity's three changeTimes entries.
						if(scale == 1){//选择全国市场
							mActivity.locationId = 10000;
							mActivity.locationName = "全国";
							StorageFactory.getInstance().getSharedPreference(mActivity).saveString("price2_location_name", mActivity.locationName);
							StorageFactory.getInstance().getSharedPreference(mActivity).saveInt("price2_locationId", mActivity.locationId);
							mActivity.tv_location.setText(mActivity.locationName);
							mActivity.pageNo = 0;
							mActivity.adapter.clear();
							mActivity.changeTimes[0] = 0;
							mActivity.changeTimes[1] = 0;
							mActivity.changeTimes[2] = 0;
							mActivity.requestPrices(mActivity.locationId);
							mActivity.d_location.dismiss();
						}else if(scale == 2){
							mActivity.locationId = locationId;
							mActivity.locationName = locationName;
							StorageFactory.getInstance().getSharedPreference(mActivity).saveString("price2_location_name", mActivity.locationName);
							StorageFactory.getInstance().getSharedPreference(mActivity).saveInt("price2_locationId", mActivity.locationId);
							mActivity.tv_location.setText(mActivity.locationName);
							mActivity.pageNo = 0;
							mActivity.adapter.clear();
							mActivity.requestPrices(mActivity.locationId);
							mActivity.d_location.dismiss();
						}
					}else{//点击的是选中的List中的Item
						if (scale == 1) {//当前是省级市场
							// Subtracting one maps a row back to locationVos past the header; for
							// example, row 3 is locationVos[2].
							temLocationId  = locationRes.locationVos.get((int) (id - 1)).id;
							temLocationName = locationRes.locationVos.get((int) (id - 1)).name;
							// scale and locationId are left alone here; the listener switches
							// levels only when this request succeeds.
							requestLocation(locationRes.locationVos.get((int) (id - 1)).id);
						}else if(scale == 2){//当前是具体的市场
							mActivity.locationId = locationRes.locationVos.get((int) (id - 1)).id;
							mActivity.locationName =  locationRes.locationVos.get((int) (id - 1)).name;
							StorageFactory.getInstance().getSharedPreference(mActivity).saveString("price2_location_name", mActivity.locationName);
							StorageFactory.getInstance().getSharedPreference(mActivity).saveInt("price2_locationId", mActivity.locationId);
							mActivity.tv_location.setText(mActivity.locationName);
							mActivity.pageNo = 0;
							mActivity.adapter.clear();
							mActivity.requestPrices(mActivity.locationId);
							mActivity.d_location.dismiss();
						}
					}
				
				}
			});
	}

	private void setListener() {
		id_img_title_back.setOnClickListener(this);
		tv_title.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.id_img_title_back:
		case R.id.tv_title:
			mActivity.d_location.dismiss();
			break;
		}
	}

	/**
	 * Without a network this shows a toast and returns with no state change; otherwise the result
	 * arrives in locationListener.
	 */
	void requestLocation(int locationId) {
		if (!NetIOUtils.isNetworkAvailable(mActivity)) { // 无网络
			AlertUtils.showToast(mActivity, R.string.no_network);
			return;
		}
		Price2GetLocationReq req = new Price2GetLocationReq();
		req.initBaseParams(mActivity);
		req.locationId = locationId;
		Price2GetLocationTask task = new Price2GetLocationTask(mActivity);
		task.setListener(locationListener);
		task.execute(req.toString());
	}

	OnTaskStatusListener<Price2LocationRes> locationListener = new OnTaskStatusListener<Price2LocationRes>() {

		@Override
		public void onProgressUpdate(Void... progress) {

		}

		@Override
		public void onPreExecute() {
			mActivity.showProgressDialog("", "");
		}

		@Override
		public void onPostExecute(Price2LocationRes t) {
			mActivity.dismissProgressDialog();
			// The server's description is used when it is not empty; otherwise the generic
			// load-failed text is shown.
			String mgs = t != null && !StringUtils.isEmpty2(t.responseDesc) ? t.responseDesc
					: mActivity.getString(R.string.load_info_failed);
			if (Utils.isOK(t)) {
				// A success that arrives while scale is already 2 changes nothing in this method.
				if (scale == 0) { // 首次加载，显示全国下的市场
					adapter.clear();
					scale = 1;
					locationRes = t;
					adapter.pName = "全国";
					// Rebuilds the rows as the 全国 header followed by the province names in
					// response order.
					adapter.putAllData(getList(locationRes), adapter.pName);
					adapter.notifyDataSetChanged();
				} else if (scale == 1) { // 进入具体市场
					adapter.clear();
					// Commits the pending province only now, so the scale-2 header click selects
					// the province whose markets are shown.
					locationId  = temLocationId;
					locationName = temLocationName;
					scale = 2;
					adapter.pName = temLocationName;
					locationRes = t;
					adapter.putAllData(getList(locationRes), adapter.pName);
					adapter.notifyDataSetChanged();
				}
				
			} else {
				AlertUtils.showToast(MyApplication.getInstance(), mgs);
			}
		}
	};

	/**
	 * Returns null when the response or its locationVos is null. The names keep the order of
	 * locationVos, so row indices stay aligned with it.
	 */
	private ArrayList<String> getList(Price2LocationRes locationRes) {
		ArrayList<String> list = null;
		if (locationRes != null && locationRes.locationVos != null) {
			list = new ArrayList<String>();
			for (int i = 0; i < locationRes.locationVos.size(); i++) {
				list.add(locationRes.locationVos.get(i).name);
			}
		}
		return list;
	}
}

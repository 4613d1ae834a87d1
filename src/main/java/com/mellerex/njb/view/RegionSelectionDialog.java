/*
 * A dialog that lets the user drill down through a location hierarchy of province, city, area and
 * street, fetched one level at a time from the server. It hands the chosen address text and
 * location id to an OnAlertClickListener. Each list tap calls requestLocation with the tapped
 * item's id, and the reply arrives in locationListener. That listener uses scale to decide which
 * level was just chosen, saves that level's id, name and list, and shows the next list in the one
 * shared adapter. The tab rows at the top redisplay lists already cached in the per-level fields,
 * except the street tab, which refetches; the listener must be set before a choice finishes, since
 * both finishing paths call it.
 */
package com.mellerex.njb.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerex.njb.MyApplication;
import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.RegionSelectionAdapter;
import com.mellerex.njb.model.PriceLocationList;
import com.mellerex.njb.model.requestmodel.PriceLocationReq;
import com.mellerex.njb.task.LocationQueryTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class RegionSelectionDialog extends Dialog implements android.view.View.OnClickListener {

	private LinearLayout ll_close, ll_province, ll_province_selected, ll_city, ll_city_selected, ll_area,
			ll_area_selected, ll_street, ll_street_selected;

	private TextView tv_province, tv_city, tv_area, tv_street;
	private ListView lv_location;
	RegionSelectionAdapter adapter;
	/**
	 * Id requested first by init; scale is still 0 then, so the reply fills the province list.
	 */
	int locationId = 10000;
	int province_locationId = 0;
	int city_locationId = 0;
	int area_locationId = 0;
	String locationName;
	String province_locationName;
	String city_locationName;
	String area_locationName;

	ArrayList<String> listString;
	/**
	 * Holds the most recent list shown, which the street branch of onItemClick indexes into. The
	 * three lists below cache each level's reply so the tab rows can redisplay them without a
	 * network call.
	 */
	private PriceLocationList locationRes = new PriceLocationList();
	private PriceLocationList provinceLocationRes = new PriceLocationList();
	private PriceLocationList cityLocationRes = new PriceLocationList();
	private PriceLocationList areaLocationRes = new PriceLocationList();

	/**
	 * Id and name of the item tapped last. They are copied into the province, city or area fields
	 * only when the child request succeeds, so a failed request leaves the saved path unchanged.
	 */
	int temLocationId;
	String temLocationName = "";
	/**
	 * Level state: 0 before the first reply, then 1 to 4 for the province, city, area and street
	 * list on screen. onItemClick reads it as the level being tapped, and onPostExecute reads it
	 * as the level whose child list just arrived.
	 */
	int scale;
	/**
	 * List indexes of the chosen province, city and area as strings, empty when nothing is chosen
	 * at that level. They are only ever set from a row number or cleared, so Integer.parseInt on
	 * them gets a number.
	 */
	public String province_position = "";
	public String city_position = "";
	public String area_position = "";
	private BaseTBFragmentAct activity;
	private Activity mActivity;
	private OnAlertClickListener listener;

	public void setOnAlertClickListener(OnAlertClickListener listener) {
		this.listener = listener;
	}

	public RegionSelectionDialog(BaseTBFragmentAct context) {
		super(context, R.style.Theme_dialog);
		this.mActivity = context;
		this.activity = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Window window = getWindow();
		window.setGravity(Gravity.FILL);
		// Window features must be requested before setContentView,
		// which is why this comes before super.onCreate and the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.region_selection_view);
		WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		// Stretches the dialog to full screen width while its height follows the content.
		android.view.WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);

		ll_close = (LinearLayout) findViewById(R.id.ll_close);
		ll_province = (LinearLayout) findViewById(R.id.ll_province);
		ll_province_selected = (LinearLayout) findViewById(R.id.ll_province_selected);
		tv_province = (TextView) findViewById(R.id.tv_province);

		ll_city = (LinearLayout) findViewById(R.id.ll_city);
		ll_city_selected = (LinearLayout) findViewById(R.id.ll_city_selected);
		tv_city = (TextView) findViewById(R.id.tv_city);

		ll_area = (LinearLayout) findViewById(R.id.ll_area);
		ll_area_selected = (LinearLayout) findViewById(R.id.ll_area_selected);
		tv_area = (TextView) findViewById(R.id.tv_area);

		ll_street = (LinearLayout) findViewById(R.id.ll_street);
		ll_street_selected = (LinearLayout) findViewById(R.id.ll_street_selected);
		tv_street = (TextView) findViewById(R.id.tv_street);
		lv_location = (ListView) findViewById(R.id.lv_location);
		setListener();
		init();
	}

	/**
	 * Binds the adapter to the still empty locationRes and starts the first fetch; it runs from
	 * onCreate after the views are found, since it needs lv_location.
	 */
	public void init() {
		adapter = new RegionSelectionAdapter(mActivity, locationRes);
		adapter.setSetTopDeffrent(false);
		lv_location.setAdapter(adapter);
		requestLocation(locationId);
	}

	public void setListener() {
		ll_close.setOnClickListener(this);
		ll_province.setOnClickListener(this);
		ll_city.setOnClickListener(this);
		ll_area.setOnClickListener(this);
		ll_street.setOnClickListener(this);
		lv_location.setOnItemClickListener(itemClickListener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_close:
			this.dismiss();
			break;
		// Tab rows switch the shared adapter back to a cached level list; scale is reset so the
		// next tap is handled as a choice at that level.
		case R.id.ll_province:
			scale = 1;

			if (!StringUtils.isEmpty(province_position)) {
				// Flags only the row whose index equals the saved position; a position past the
				// end of the list flags nothing.
				for (int i = 0; i < provinceLocationRes.locationVos.size(); i++) {
					if (i == Integer.parseInt(province_position)) {
						provinceLocationRes.locationVos.get(i).isChosed = true;
					}
				}
			}
			// The adapter gets the highlight position before putAllData, and the list scrolls to
			// the saved row, or to the top when none is saved.
			if (!StringUtils.isEmpty(province_position)) {
				adapter.setPosition(Integer.parseInt(province_position));
			} else {
				adapter.setPosition(-1);
			}
			adapter.putAllData(provinceLocationRes);
			if (!StringUtils.isEmpty(province_position)) {
				lv_location.setSelection(Integer.parseInt(province_position));
			} else {
				lv_location.setSelection(0);
			}

			ll_province_selected.setVisibility(View.VISIBLE);
			ll_city_selected.setVisibility(View.INVISIBLE);
			ll_area_selected.setVisibility(View.INVISIBLE);
			ll_street_selected.setVisibility(View.INVISIBLE);
			break;
		case R.id.ll_city:
			scale = 2;
			if (!StringUtils.isEmpty(city_position)) {
				for (int i = 0; i < cityLocationRes.locationVos.size(); i++) {
					if (i == Integer.parseInt(city_position)) {
						cityLocationRes.locationVos.get(i).isChosed = true;
					}
				}
			}
			if (!StringUtils.isEmpty(city_position)) {
				adapter.setPosition(Integer.parseInt(city_position));
			} else {
				adapter.setPosition(-1);
			}
			adapter.putAllData(cityLocationRes);
			if (!StringUtils.isEmpty(city_position)) {
				lv_location.setSelection(Integer.parseInt(city_position));
			} else {
				lv_location.setSelection(0);
			}
			ll_province_selected.setVisibility(View.INVISIBLE);
			ll_city_selected.setVisibility(View.VISIBLE);
			ll_area_selected.setVisibility(View.INVISIBLE);
			ll_street_selected.setVisibility(View.INVISIBLE);
			break;
		case R.id.ll_area:
			scale = 3;
			if (!StringUtils.isEmpty(area_position)) {
				for (int i = 0; i < areaLocationRes.locationVos.size(); i++) {
					if (i == Integer.parseInt(area_position)) {
						areaLocationRes.locationVos.get(i).isChosed = true;
					}
				}
			}
			if (!StringUtils.isEmpty(area_position)) {
				adapter.setPosition(Integer.parseInt(area_position));
			} else {
				adapter.setPosition(-1);
			}

			adapter.putAllData(areaLocationRes);

			if (!StringUtils.isEmpty(area_position)) {
				lv_location.setSelection(Integer.parseInt(area_position));
			} else {
				lv_location.setSelection(0);
			}

			ll_province_selected.setVisibility(View.INVISIBLE);
			ll_city_selected.setVisibility(View.INVISIBLE);
			ll_area_selected.setVisibility(View.VISIBLE);
			ll_street_selected.setVisibility(View.INVISIBLE);
			break;
		// The street tab has no cache of its own: it refetches the children of the saved area with
		// scale 3, so the reply goes through the area branch of onPostExecute again and rebuilds
		// the street list.
		case R.id.ll_street:
			scale = 3;
			requestLocation(area_locationId);
			ll_province_selected.setVisibility(View.INVISIBLE);
			ll_city_selected.setVisibility(View.INVISIBLE);
			ll_area_selected.setVisibility(View.INVISIBLE);
			ll_street_selected.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int id, long position) {
			if (scale == 1) {// 选择省

				province_position = String.valueOf(position);// 标记省位置
				city_position = "";// 清空市位置
				area_position = "";// 清空区位置
				// The tapped id and name are parked in the tem fields; the city list appears only
				// when the reply reaches onPostExecute with scale still 1.
				temLocationId = provinceLocationRes.locationVos.get((int) position).id;
				temLocationName = provinceLocationRes.locationVos.get((int) position).name;
				requestLocation(provinceLocationRes.locationVos.get((int) position).id);
				tv_province.setText(temLocationName);
				tv_city.setText("请选择");

				ll_city.setVisibility(View.VISIBLE);
				ll_province_selected.setVisibility(View.INVISIBLE);
				ll_city_selected.setVisibility(View.VISIBLE);
				ll_area.setVisibility(View.INVISIBLE);
				ll_street.setVisibility(View.INVISIBLE);
			} else if (scale == 2) {// 选择市

				// Same pattern one level down: the area position is cleared because it referred to
				// the previous city's list.
				city_position = String.valueOf(position);
				area_position = "";
				temLocationId = cityLocationRes.locationVos.get((int) position).id;
				temLocationName = cityLocationRes.locationVos.get((int) position).name;
				requestLocation(cityLocationRes.locationVos.get((int) position).id);
				tv_city.setText(temLocationName);
				tv_area.setText("请选择");

				ll_city.setVisibility(View.VISIBLE);
				ll_area.setVisibility(View.VISIBLE);

				ll_province_selected.setVisibility(View.INVISIBLE);
				ll_city_selected.setVisibility(View.INVISIBLE);
				ll_area_selected.setVisibility(View.VISIBLE);
				ll_street.setVisibility(View.INVISIBLE);
			} else if (scale == 3) {// 选择区
				// Whether a street level exists is only known from the reply, so the street tab is
				// shown with a placeholder and onPostExecute either lists streets or finishes.
				area_position = String.valueOf(position);
				temLocationId = areaLocationRes.locationVos.get((int) position).id;
				temLocationName = areaLocationRes.locationVos.get((int) position).name;
				requestLocation(areaLocationRes.locationVos.get((int) position).id);

				tv_area.setText(temLocationName);
				tv_street.setText("请选择");

				ll_city.setVisibility(View.VISIBLE);
				ll_area.setVisibility(View.VISIBLE);
				ll_street.setVisibility(View.VISIBLE);

				ll_province_selected.setVisibility(View.INVISIBLE);
				ll_city_selected.setVisibility(View.INVISIBLE);
				ll_area_selected.setVisibility(View.INVISIBLE);
				ll_street_selected.setVisibility(View.VISIBLE);
			} else if (scale == 4) {// 选择街道,返回地址
				temLocationId = locationRes.locationVos.get((int) position).id;
				temLocationName = locationRes.locationVos.get((int) position).name;
				requestLocation(locationRes.locationVos.get((int) position).id);

				tv_street.setText(temLocationName);

				ll_city.setVisibility(View.VISIBLE);
				ll_area.setVisibility(View.VISIBLE);
				ll_street.setVisibility(View.VISIBLE);

				ll_province_selected.setVisibility(View.INVISIBLE);
				ll_city_selected.setVisibility(View.INVISIBLE);
				ll_area_selected.setVisibility(View.INVISIBLE);
				// Builds the full address, e.g. province "A", city "B", area "C" and street "D"
				// give "A省BCD", then reports it with the street id and closes the dialog.
				String address = province_locationName + "省" + city_locationName + area_locationName + temLocationName;
				listener.onAlerClick(address, temLocationId);
				dismiss();
			}
		}
	};

	OnTaskStatusListener<PriceLocationList> locationListener = new OnTaskStatusListener<PriceLocationList>() {

		@Override
		public void onPreExecute() {
			// The progress dialog shown here is dismissed at the start of onPostExecute, whatever
			// the result.
			activity.showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {

		}

		@Override
		public void onPostExecute(PriceLocationList t) {
			activity.dismissProgressDialog();
			String mgs;
			// The server's description is the toast text when present, otherwise a generic load
			// failure string; it is only shown when Utils.isOK rejects the reply.
			if (t != null && t.responseDesc != null && !"".equals(t.responseDesc)) {
				mgs = t.responseDesc;
			} else {
				mgs = mActivity.getString(R.string.load_info_failed);
			}

			if (Utils.isOK(t)) {

				if (scale == 0) {// 全国
					scale = 1;
					// The first reply is the province list and is cached as such.
					locationRes = t;
					provinceLocationRes = t;
					adapter.putAllData(t);

				} else if (scale == 1) {// 选择的为省

					province_locationId = temLocationId;// 保存上一个ID

					province_locationName = temLocationName;

					scale = 2;
					locationRes = t;
					cityLocationRes = t;
					// Restores the highlight only when a city position is saved; after a province
					// tap it was just cleared, so -1 is passed and the list starts at the top.
					if (!StringUtils.isEmpty(city_position)) {
						adapter.setPosition(Integer.parseInt(city_position));
					} else {
						adapter.setPosition(-1);
					}
					adapter.putAllData(t);
					lv_location.setSelection(0);
				} else if (scale == 2) {// 选择的为市

					city_locationId = temLocationId;

					city_locationName = temLocationName;

					scale = 3;
					locationRes = t;
					areaLocationRes = t;
					if (!StringUtils.isEmpty(area_position)) {
						adapter.setPosition(Integer.parseInt(area_position));
					} else {
						adapter.setPosition(-1);
					}
					adapter.putAllData(t);
					lv_location.setSelection(0);
				} else if (scale == 3) {// 选择的为区
					area_locationId = temLocationId;
					// An area with no streets ends the selection here: the address is province, 省,
					// city and area name, e.g. "A省BC", and the area id is reported instead of a
					// street id.
					if (t.locationVos.size() > 0) {
						area_locationName = temLocationName;
						scale = 4;
						locationRes = t;
						adapter.putAllData(t);
					} else {
						String address = province_locationName + "省" + city_locationName + temLocationName;
						listener.onAlerClick(address, area_locationId);
						dismiss();
					}

				}

			} else {
				AlertUtils.showToast(MyApplication.getInstance(), mgs);
			}

		}
	};

	/** 获取地址信息 **/
	void requestLocation(int locationId) {
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, R.string.no_network);
			return;
		}
		PriceLocationReq req = new PriceLocationReq();
		req.initBaseParams(mActivity);
		req.locationId = locationId;

		LocationQueryTask task = new LocationQueryTask();

		task.setListener(locationListener);
		task.execute(req.toString());
	}

	/**
	 * Collects the names of the list's items in order; returns null rather than an empty list when
	 * the argument or its locationVos is null.
	 */
	private ArrayList<String> getList(PriceLocationList locationRes) {
		ArrayList<String> list = null;
		if (locationRes != null && locationRes.locationVos != null) {
			list = new ArrayList<String>();
			for (int i = 0; i < locationRes.locationVos.size(); i++) {
				list.add(locationRes.locationVos.get(i).name);
			}
		}
		return list;
	}

	/**
	 * Receives the final address text and the id of the deepest chosen location.
	 */
	public interface OnAlertClickListener {
		public void onAlerClick(String address, int locationId);
	}

}

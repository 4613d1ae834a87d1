/*
 * Drives a filter screen for sell prices, where the user drills down through a location tree and a
 * three-level crop species tree, picks a date range, and then opens SelectSellResultActivity with
 * the resulting PriceInfoReq. Tapping a grid item either clears that level (when it is the item
 * already selected) or starts a network task. The task's onPostExecute commits the tapped index
 * and name, fills the next level's list in place and shows its row. All handlers share the
 * selection state: the index fields, the str_ names and curLocation, curVillage and curSpecies.
 * init needs findViews to have run first, because it binds adapters to the grids found there.
 */
package com.mellerex.njb.activity.sell;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.model.PriceInfoReq;
import com.mellerex.njb.model.PriceLocationList;
import com.mellerex.njb.model.SelectSellProductReq;
import com.mellerex.njb.model.SelectSellProductRes;
import com.mellerex.njb.model.SelectVillageRequestModel;
import com.mellerex.njb.model.SelectVillageResult;
import com.mellerex.njb.model.Type;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.PriceLocationReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.LocationQueryTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.SelectVillageTask;
import com.mellerex.njb.task.SellProductTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.ScreenUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.DateSelecterView;
import com.mellerex.njb.view.MyGridView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SelectSellItemActivity extends BaseTBFragmentAct implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	/**
	 * Each adapter wraps one of the lists below by reference and remembers which position to
	 * highlight; that position is passed in through notifyDataSetChanged(int).
	 */
	private MyBaseAdapter proviceAdapter = null;
	private MyBaseAdapter cityAdapter = null;
	private MyBaseAdapter dintinctAdapter = null;
	private MyBaseAdapter townAdapter = null;
	private MyBaseAdapter countryAdapter = null;
	private MyBaseAdapter sortAdapter = null;
	private MyBaseAdapter nameAdapter = null;
	private MyBaseAdapter varietyAdapter = null;
	private MyGridView gv_provice;
	private MyGridView gv_city;
	private MyGridView gv_dintinct;
	private MyGridView gv_town;
	private MyGridView gv_country;
	private MyGridView gv_fenlei;
	private MyGridView gv_mingcheng;
	private MyGridView gv_pinzhong;
	private Button btn_certain;
	private Button btn_reset;
	private ImageView iv_folder1;
	private ImageView iv_folder2;
	private LinearLayout ll_provice;
	private LinearLayout ll_dintinct;
	private LinearLayout ll_city;
	private LinearLayout ll_town;
	private LinearLayout ll_country;
	private LinearLayout ll_feilei;
	private LinearLayout ll_mingcheng;
	private LinearLayout ll_pinzhong;
	private LinearLayout ll_area_root;
	private LinearLayout ll_type_root;
	private LinearLayout ll_zhencun;
	private LinearLayout ll_fenmingpin;
	private LinearLayout ll_cover1;
	private LinearLayout ll_cover2;
	private TextView tv_area_name;
	private TextView tv_nongzuowu_type;
	private TextView tv_date_begin;
	private TextView tv_date_end;
	private ImageView iv_date_begin;
	private ImageView iv_date_end;
	private Date beginDate;
	private Date endDate;
	/**
	 * A value of -1 means nothing is selected at that level. For the levels that trigger a
	 * request, the index is set only in the task callback, so a failed request keeps the previous
	 * selection.
	 */
	private int provice_Index = -1;
	private int dintinct_Index = -1;
	private int town_Index = -1;
	private int city_Index = -1;
	private int country_Index = -1;
	private int sort_Index = -1;
	private int name_Index = -1;
	private int variety_Index = -1;
	private UserInfoModel userInfo;

	/**
	 * These lists are refilled with clear/addAll rather than replaced, because the adapters hold
	 * these exact references.
	 */
	private List<Type> proviceInfo = new ArrayList<Type>();
	private List<Type> cityInfo = new ArrayList<Type>();
	private List<Type> dintinctInfo = new ArrayList<Type>();
	private List<Type> townInfo = new ArrayList<Type>();
	private List<Type> countryInfo = new ArrayList<Type>();
	private List<Type> fenleiInfo = new ArrayList<Type>();
	private List<Type> mingchengInfo = new ArrayList<Type>();
	private List<Type> pinzhongInfo = new ArrayList<Type>();
	/**
	 * Display names of the current selection, joined by StringUtils.formatText into the area and
	 * crop-type labels; an empty string marks an unselected level.
	 */
	private String str_provice = "";
	private String str_dintinct = "";
	private String str_city = "";
	private String str_town = "";
	private String str_country = "";
	private String str_fenlei = "";
	private String str_mingzi = "";
	private String str_pinzhong = "";

	@Override
	public int getContentView() {
		return R.layout.activity_select_sell_type;
	}

	@Override
	public void findViews() {
		gv_provice = (MyGridView) findViewById(R.id.gv_provice);
		gv_city = (MyGridView) findViewById(R.id.gv_city);
		gv_dintinct = (MyGridView) findViewById(R.id.gv_dintinct);
		gv_town = (MyGridView) findViewById(R.id.gv_town);
		gv_country = (MyGridView) findViewById(R.id.gv_country);
		gv_fenlei = (MyGridView) findViewById(R.id.gv_fenlei);
		gv_mingcheng = (MyGridView) findViewById(R.id.gv_mingcheng);
		gv_pinzhong = (MyGridView) findViewById(R.id.gv_pinzhong);
		iv_folder1 = (ImageView) findViewById(R.id.iv_folder1);
		iv_folder2 = (ImageView) findViewById(R.id.iv_folder2);
		ll_provice = (LinearLayout) findViewById(R.id.ll_provice);
		ll_dintinct = (LinearLayout) findViewById(R.id.ll_dintinct);
		ll_city = (LinearLayout) findViewById(R.id.ll_city);
		ll_town = (LinearLayout) findViewById(R.id.ll_town);
		ll_country = (LinearLayout) findViewById(R.id.ll_country);
		ll_feilei = (LinearLayout) findViewById(R.id.ll_type1);
		ll_mingcheng = (LinearLayout) findViewById(R.id.ll_type2);
		ll_pinzhong = (LinearLayout) findViewById(R.id.ll_type3);
		ll_area_root = (LinearLayout) findViewById(R.id.ll_area_root);
		ll_type_root = (LinearLayout) findViewById(R.id.ll_type_root);
		tv_area_name = (TextView) findViewById(R.id.tv_area_name);
		tv_nongzuowu_type = (TextView) findViewById(R.id.tv_nongzuowu_type);
		iv_date_begin = (ImageView) findViewById(R.id.iv_date_begin);
		iv_date_end = (ImageView) findViewById(R.id.iv_date_end);
		tv_date_begin = (TextView) findViewById(R.id.tv_date_begin);
		tv_date_end = (TextView) findViewById(R.id.tv_date_end);
		btn_reset = (Button) findViewById(R.id.btn_reset);
		btn_certain = (Button) findViewById(R.id.btn_certain);
		ll_zhencun = (LinearLayout) findViewById(R.id.ll_zhencun);
		ll_fenmingpin = (LinearLayout) findViewById(R.id.ll_fenmingpin);
		ll_cover1 = (LinearLayout) findViewById(R.id.ll_cover1);
		ll_cover2 = (LinearLayout) findViewById(R.id.ll_cover2);
	}

	@Override
	public void setListener() {
		gv_provice.setOnItemClickListener(this);
		gv_dintinct.setOnItemClickListener(this);
		gv_city.setOnItemClickListener(this);
		gv_town.setOnItemClickListener(this);
		gv_country.setOnItemClickListener(this);
		gv_fenlei.setOnItemClickListener(this);
		gv_mingcheng.setOnItemClickListener(this);
		gv_pinzhong.setOnItemClickListener(this);
		iv_folder1.setOnClickListener(this);
		iv_folder2.setOnClickListener(this);
		iv_date_begin.setOnClickListener(this);
		iv_date_end.setOnClickListener(this);
		btn_reset.setOnClickListener(this);
		btn_certain.setOnClickListener(this);
		ll_zhencun.setOnClickListener(this);
		ll_fenmingpin.setOnClickListener(this);
		ll_cover1.setOnClickListener(this);
		ll_cover2.setOnClickListener(this);
		tv_date_begin.setOnClickListener(this);
		tv_date_end.setOnClickListener(this);
	}

	@Override
	public void init() {
		// Binds each grid to its adapter while the lists are still empty; the network callbacks
		// fill the lists later.
		proviceAdapter = new MyBaseAdapter(proviceInfo);
		cityAdapter = new MyBaseAdapter(cityInfo);
		dintinctAdapter = new MyBaseAdapter(dintinctInfo);
		townAdapter = new MyBaseAdapter(townInfo);
		countryAdapter = new MyBaseAdapter(countryInfo);
		sortAdapter = new MyBaseAdapter(fenleiInfo);
		nameAdapter = new MyBaseAdapter(mingchengInfo);
		varietyAdapter = new MyBaseAdapter(pinzhongInfo);
		gv_provice.setAdapter(proviceAdapter);
		gv_city.setAdapter(cityAdapter);
		gv_dintinct.setAdapter(dintinctAdapter);
		gv_town.setAdapter(townAdapter);
		gv_country.setAdapter(countryAdapter);
		gv_fenlei.setAdapter(sortAdapter);
		gv_mingcheng.setAdapter(nameAdapter);
		gv_pinzhong.setAdapter(varietyAdapter);
		tv_title.setText("筛查");
		userInfo = StorageFactory.getInstance().getSharedPreference(mActivity).getDao(
				"userinfo", UserInfoModel.class);
		// A user whose locationLevel is 5 gets the villages under their own location directly. Any
		// other level starts the location query with type 2, which commits no index; the levelType
		// of the returned items decides which grid is filled.
		if (userInfo != null) {
			if (userInfo.locationLevel == 5) {
				getCountryInfo(-1, userInfo.getLocationId());
			} else {
				getDistinctLocationId(2, -1, userInfo.getLocationId());
			}
		}
		// Loads the top species level: position -1, level 1 and a null parent id.
		loadProductTypeList(-1, 1, null);
	}

	/**
	 * When true, the species request skips showing its progress dialog; the location and village
	 * requests always show theirs.
	 */
	public boolean isShowPregress = false;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (parent.getId()) {
		case R.id.gv_provice:
			// Deselecting the province clears the whole area filter, and curLocation and
			// curVillage become null, so the request built on confirm carries no location.
			if (provice_Index == position) {
				str_provice = "";
				str_city = "";
				str_town = "";
				str_country = "";
				str_dintinct = "";
				tv_area_name.setText("未选择");
				// 市
				ll_city.setVisibility(View.GONE);
				// 区/县
				ll_dintinct.setVisibility(View.GONE);
				// 镇/乡
				ll_town.setVisibility(View.GONE);
				// 村
				ll_country.setVisibility(View.GONE);
				provice_Index = -1;
				proviceAdapter.notifyDataSetChanged(provice_Index);
				// 刷新市
				city_Index = -1;
				cityAdapter.notifyDataSetChanged(city_Index);
				// 刷新区/县
				dintinct_Index = -1;
				dintinctAdapter.notifyDataSetChanged(dintinct_Index);
				// 刷新镇/乡
				town_Index = -1;
				townAdapter.notifyDataSetChanged(town_Index);
				// 刷新村
				country_Index = -1;
				countryAdapter.notifyDataSetChanged(country_Index);
				curLocation = null;
				curVillage = null;
			} else {
				// Type 3 tells the callback that a province was chosen, so it commits
				// provice_Index and fills the city grid.
				getDistinctLocationId(3, position, proviceInfo.get(position).id);
			}
			break;
		case R.id.gv_city:

			// Deselecting a city makes the selected province the location filter again. For
			// example, with provice_Index 2, curLocation becomes proviceInfo.get(2).id; the bounds
			// check skips this when no province index is valid.
			if (city_Index == position) {
				str_city = "";
				str_town = "";
				str_country = "";
				str_dintinct = "";
				curVillage = null;
				// 区/县
				ll_dintinct.setVisibility(View.GONE);
				// 镇/乡
				ll_town.setVisibility(View.GONE);
				// 村
				ll_country.setVisibility(View.GONE);
				if (provice_Index >= 0 && provice_Index < proviceInfo.size()) {
					curLocation = proviceInfo.get(provice_Index).id;
				}
				tv_area_name.setText(StringUtils.formatText("-", "未选择", str_provice, str_city,
						str_dintinct, str_town, str_country));
				city_Index = -1;
				cityAdapter.notifyDataSetChanged(city_Index);
				// 刷新区/县
				dintinct_Index = -1;
				dintinctAdapter.notifyDataSetChanged(dintinct_Index);
				// 刷新镇/乡
				town_Index = -1;
				townAdapter.notifyDataSetChanged(town_Index);
				// 刷新村
				country_Index = -1;
				countryAdapter.notifyDataSetChanged(country_Index);
			} else {
				// Type 4 marks a city choice; the callback shows the district row.
				getDistinctLocationId(4, position, cityInfo.get(position).id);
			}
			break;
		case R.id.gv_dintinct:
			if (dintinct_Index == position) {
				str_dintinct = "";
				str_town = "";
				str_country = "";
				curVillage = null;
				// Falls back to the selected city's id so the filter widens by exactly one level.
				if (city_Index >= 0 && city_Index < cityInfo.size()) {
					curLocation = cityInfo.get(city_Index).id;
				}
				// 镇/乡
				ll_town.setVisibility(View.GONE);
				// 村
				ll_country.setVisibility(View.GONE);
				tv_area_name.setText(StringUtils.formatText("-", "未选择", str_provice, str_city,
						str_dintinct, str_town, str_country));
				dintinct_Index = -1;
				dintinctAdapter.notifyDataSetChanged(dintinct_Index);
				// 刷新镇/乡
				town_Index = -1;
				townAdapter.notifyDataSetChanged(town_Index);
				// 刷新村
				country_Index = -1;
				countryAdapter.notifyDataSetChanged(country_Index);
			} else {
				// Type 5 marks a district choice; the callback fills the town grid.
				getDistinctLocationId(5, position, dintinctInfo.get(position).id);
			}
			break;
		case R.id.gv_town:
			if (town_Index == position) {
				str_town = "";
				str_country = "";
				curVillage = null;
				// Falls back to the selected district's id when the town is cleared.
				if (dintinct_Index >= 0 && dintinct_Index < dintinctInfo.size()) {
					curLocation = dintinctInfo.get(dintinct_Index).id;
				}
				// 村
				ll_country.setVisibility(View.GONE);
				tv_area_name.setText(StringUtils.formatText("-", "未选择", str_provice, str_city,
						str_dintinct, str_town, str_country));
				town_Index = -1;
				townAdapter.notifyDataSetChanged(town_Index);
				// 刷新村
				country_Index = -1;
				countryAdapter.notifyDataSetChanged(country_Index);
			} else {
				// Towns are followed by villages, which come from a different task, so
				// getCountryInfo is used here instead of the location query.
				getCountryInfo(position, townInfo.get(position).id);
			}
			break;
		case R.id.gv_country:
			// Villages are leaves, so they are selected locally without a request. curLocation
			// stays at the town id set when the villages were loaded, and curVillage carries the
			// village id.
			if (country_Index == position) {

				country_Index = -1;
				str_country = "";
				curVillage = null;
				if (town_Index >= 0 && town_Index < townInfo.size()) {
					curLocation = townInfo.get(town_Index).id;
				}
			} else {
				country_Index = position;
				str_country = countryInfo.get(position).name;
				curVillage = countryInfo.get(position).id;
			}
			tv_area_name.setText(StringUtils.formatText("-", "未选择", str_provice, str_city,
					str_dintinct, str_town, str_country));
			countryAdapter.notifyDataSetChanged(country_Index);
			break;
		case R.id.gv_fenlei:
			// Deselecting the category clears all species filtering, so curSpecies becomes null
			// and both deeper rows are hidden.
			if (sort_Index == position) {

				str_fenlei = "";
				str_mingzi = "";
				str_pinzhong = "";
				tv_nongzuowu_type.setText("未选择");
				curSpecies = null;
				ll_pinzhong.setVisibility(View.GONE);
				ll_mingcheng.setVisibility(View.GONE);
				sort_Index = -1;
				sortAdapter.notifyDataSetChanged(sort_Index);
				name_Index = -1;
				nameAdapter.notifyDataSetChanged(name_Index);
				variety_Index = -1;
				varietyAdapter.notifyDataSetChanged(variety_Index);

			} else {
				// Asks for level 2 children of the tapped category; the callback commits
				// sort_Index.
				loadProductTypeList(position, 2, fenleiInfo.get(position).id);
			}
			break;
		case R.id.gv_mingcheng:
			// Clearing the name falls back to the category id as the species filter, if a category
			// index is valid.
			if (name_Index == position) {
				name_Index = -1;
				ll_pinzhong.setVisibility(View.GONE);
				str_mingzi = "";
				str_pinzhong = "";
				if (sort_Index >= 0 && sort_Index < fenleiInfo.size()) {
					curSpecies = fenleiInfo.get(sort_Index).id;
				}
				tv_nongzuowu_type.setText(StringUtils.formatText("-", "未选择", str_fenlei, str_mingzi,
						str_pinzhong));
				nameAdapter.notifyDataSetChanged(name_Index);
				variety_Index = -1;
				varietyAdapter.notifyDataSetChanged(variety_Index);
			} else {
				loadProductTypeList(position, 3, mingchengInfo.get(position).id);
			}
			break;
		case R.id.gv_pinzhong:
			// Varieties are leaves and are chosen locally. Clearing one falls back to the selected
			// name's id, and choosing one makes the variety id the species filter.
			if (variety_Index == position) {
				variety_Index = -1;
				str_pinzhong = "";
				if (name_Index >= 0 && name_Index < mingchengInfo.size()) {
					curSpecies = mingchengInfo.get(name_Index).id;
				}
			} else {
				variety_Index = position;
				str_pinzhong = pinzhongInfo.get(position).name;
				curSpecies = pinzhongInfo.get(variety_Index).id;
			}
			tv_nongzuowu_type.setText(StringUtils.formatText("-", "未选择", str_fenlei, str_mingzi,
					str_pinzhong));
			varietyAdapter.notifyDataSetChanged(variety_Index);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The cover layout and the arrow icon both toggle the same section; the icon shows "up"
		// while the section is expanded.
		case R.id.ll_cover1:
		case R.id.iv_folder1:
			if (ll_area_root.getVisibility() == View.VISIBLE) {
				ll_area_root.setVisibility(View.GONE);
				iv_folder1.setBackgroundResource(R.drawable.icon_folder_down);
			} else {
				ll_area_root.setVisibility(View.VISIBLE);
				iv_folder1.setBackgroundResource(R.drawable.icon_folder_up);
			}
			break;
		case R.id.ll_cover2:
		case R.id.iv_folder2:
			if (ll_type_root.getVisibility() == View.VISIBLE) {
				ll_type_root.setVisibility(View.GONE);
				iv_folder2.setBackgroundResource(R.drawable.icon_folder_down);
			} else {
				ll_type_root.setVisibility(View.VISIBLE);
				iv_folder2.setBackgroundResource(R.drawable.icon_folder_up);
			}
			break;
		// Builds the query from the current ids and the date labels, then validates the dates
		// before leaving the screen.
		case R.id.btn_certain:
			PriceInfoReq model = new PriceInfoReq();
			model.locationId = curLocation;
			model.villageId = curVillage;
			// The label holds "yyyy-M-d" text written by showDate. Adding 00:00:00 here and
			// 23:59:59 for the end date makes both whole days inclusive. If parsing fails, the
			// field stays null and that bound is simply left out.
			String begin_time = tv_date_begin.getText().toString();
			if (!StringUtils.isEmpty(begin_time)) {
				try {
					model.startTime = DateUtils.convertStringToDate2(begin_time, "00:00:00");
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			String end_time = tv_date_end.getText().toString();
			if (!StringUtils.isEmpty(end_time)) {
				try {
					model.endTime = DateUtils.convertStringToDate2(end_time, "23:59:59");
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			// The checks run in order: start after today, end after today, then start after end.
			// The first one that fails shows a toast and breaks out, so no result screen is
			// opened.
			if (model.startTime != null && DateUtils.isAfterToday(model.startTime)) {
				AlertUtils.showToast(mActivity, "开始日期不能晚于今天日期");
				break;
			}

			if (model.endTime != null && DateUtils.isAfterToday(model.endTime)) {
				AlertUtils.showToast(mActivity, "截止日期不能晚于今天日期");
				break;
			}
			if (model.startTime != null && model.endTime != null
					&& model.startTime.after(model.endTime)) {
				AlertUtils.showToast(mActivity, "开始日期不能晚于截止日期");
				break;
			}
			Intent resultIntent = new Intent(this, SelectSellResultActivity.class);
			// orderType is sent empty, and the species id is whichever level was chosen deepest.
			model.orderType = "";
			model.speciesId = curSpecies;
			resultIntent.putExtra("priceInfo", model);
			// The crop label joins category, name and variety with "-". The area label joins only
			// district, town and village, with no separator, and leaves out province and city.
			String sortStr = StringUtils.formatText("-", "", str_fenlei, str_mingzi, str_pinzhong);
			String areaStr = StringUtils.formatText("", "", str_dintinct, str_town, str_country);
			resultIntent.putExtra("priceType", sortStr);
			resultIntent.putExtra("priceArea", areaStr);
			startActivity(resultIntent);
			break;
		case R.id.tv_date_begin:
		case R.id.iv_date_begin:
			showDate(1);
			break;
		case R.id.tv_date_end:
		case R.id.iv_date_end:
			showDate(2);
			break;
		case R.id.btn_reset:
			// 重新打开本页面以清空所有筛选条件
			Intent intent = new Intent(this, SelectSellItemActivity.class);
			startActivity(intent);
			// Turns off the transition animation so the reopened screen appears to reset in place.
			overridePendingTransition(0, 0);
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * A type of 1 writes the begin date and 2 writes the end date; any other value is ignored when
	 * the picker confirms.
	 */
	private void showDate(final int type) {
		DateSelecterView dateSelectView = new DateSelecterView(mActivity);
		dateSelectView.setOnSetClickListener(new DateSelecterView.OnSetClickListerner() {

			@Override
			public void comfirm(int year, int month, int day) {
				if (1 == type) {
					// The deprecated Date constructor counts years from 1900 and months from zero.
					// The picker's 1-based month 3 therefore becomes Date month 2, and a picked
					// year y becomes y - 1900.
					beginDate = new Date(year - 1900, month - 1, day);
					tv_date_begin.setText(DateUtils.getDate(beginDate, "yyyy-M-d"));
				} else if (2 == type) {
					endDate = new Date(year - 1900, month - 1, day);
					tv_date_end.setText(DateUtils.getDate(endDate, "yyyy-M-d"));
				}
			}
		});
		dateSelectView.show();

	}

	private SellProductTask productSellTask = null;

	/**
	 * 加载作物分类
	 * 
	 * @param position
	 *            ，适配器索引index，如果不用传-1，
	 * @param levelId
	 *            ，要加载类别的级别id
	 * @param parentId
	 *            ，要查找的父ID，
	 * */
	private void loadProductTypeList(final int position, final int levelId, final Integer parentId) {
		// When offline, this only shows a toast and dismisses any open dialog; the selection and
		// lists stay unchanged.
		if (!NetIOUtils.isNetworkAvailable(this)) {
			AlertUtils.showToast(this, getString(R.string.alert_dialog_net_fail));
			dismissProgressDialog();
		} else {
			// Cancels an earlier species request that is still pending, so only one species
			// request is tracked at a time.
			if (null != productSellTask && !productSellTask.isCancelled()) {
				productSellTask.cancel(true);
			}
			SelectSellProductReq requestModel = new SelectSellProductReq();
			requestModel.initBaseParams(this);
			requestModel.level = levelId;
			requestModel.parentId = parentId;
			// Page 0 with a page size of 10000 fetches a whole level in a single response.
			requestModel.pageNo = 0;
			requestModel.pageSize = 10000;
			productSellTask = new SellProductTask(this);
			productSellTask.setListener(new OnTaskStatusListener<SelectSellProductRes>() {

				@Override
				public void onPreExecute() {
					if (!isShowPregress) {
						showProgressDialog("", "");
					}
				}

				@Override
				public void onProgressUpdate(Void... values) {
				}

				@Override
				public void onPostExecute(SelectSellProductRes result) {
					dismissProgressDialog();
					// On success, the parent id becomes the species filter. The initial level 1
					// load therefore sets curSpecies to null.
					if (null != result && Utils.isOK(result) && null != result.speciesList) {
						curSpecies = parentId;
						// Level 2 commits the tapped category and resets name and variety. Level 3
						// commits the tapped name and resets variety. Level 1 commits nothing.
						switch (levelId) {
						case 2: // 作物分类的下一级是作物名称 所以返回到gv_mingcheng当中
							str_mingzi = "";
							str_pinzhong = "";
							sort_Index = position;
							name_Index = -1;
							variety_Index = -1;
							// The size check also passes for -1, which then clears the name
							// instead of indexing the list.
							if (fenleiInfo.size() > sort_Index) {
								if (sort_Index < 0) {
									str_fenlei = "";
								} else {
									str_fenlei = fenleiInfo.get(sort_Index).name;
								}
							}
							break;
						case 3: // 农作物名称的下一级是农作物品种 所以，返回到gv_pinzhong当中
							name_Index = position;
							variety_Index = -1;
							if (mingchengInfo.size() > name_Index) {
								if (name_Index < 0) {
									str_mingzi = "";
								} else {
									str_mingzi = mingchengInfo.get(name_Index).name;
								}
							}
							str_pinzhong = "";
							break;
						default:
							break;
						}
						// The target grid is chosen from the level of the first returned item, not
						// from levelId. Level 1 fills categories, level 2 fills names and hides
						// varieties, and any other level fills varieties.
						if (result.speciesList.size() > 0) {
							List<Type> typeList = null;
							int curType = result.speciesList.get(0).level;
							if (curType == 1) {
								typeList = fenleiInfo;
								ll_feilei.setVisibility(View.VISIBLE);
								ll_type_root.setVisibility(View.VISIBLE);
								iv_folder2.setBackgroundResource(R.drawable.icon_folder_up);
							} else if (curType == 2) {
								typeList = mingchengInfo;
								ll_mingcheng.setVisibility(View.VISIBLE);
								ll_pinzhong.setVisibility(View.GONE);
								ll_type_root.setVisibility(View.VISIBLE);
								iv_folder2.setBackgroundResource(R.drawable.icon_folder_up);
							} else {
								typeList = pinzhongInfo;
								ll_pinzhong.setVisibility(View.VISIBLE);
								ll_type_root.setVisibility(View.VISIBLE);
								iv_folder2.setBackgroundResource(R.drawable.icon_folder_up);
							}

							if (typeList != null) {
								typeList.clear();
								typeList.addAll(result.speciesList);
							}
						} else {
							// An empty result hides the rows below the tapped level, so a category
							// with no names hides both the name and variety rows.
							switch (levelId) {
							case 2:
								ll_mingcheng.setVisibility(View.GONE);
								ll_pinzhong.setVisibility(View.GONE);
								break;
							case 3:
								ll_pinzhong.setVisibility(View.GONE);
								break;
							default:
								break;
							}
						}
						tv_nongzuowu_type.setText(StringUtils.formatText("-", "未选择", str_fenlei,
								str_mingzi, str_pinzhong));
						// All three grids are redrawn so their highlights match the indices just
						// committed.
						sortAdapter.notifyDataSetChanged(sort_Index);
						nameAdapter.notifyDataSetChanged(name_Index);
						varietyAdapter.notifyDataSetChanged(variety_Index);
					} else {
						AlertUtils.showToast(mActivity, "加载失败，请重新加载");
					}
				}
			});
			productSellTask.execute(requestModel.toString());

		}
	}

	private LocationQueryTask locationQueryTask = null;

	/**
	 * type says which level the tapped item belongs to: 3 for province, 4 for city, 5 for
	 * district. A value of 2 is used for the initial load, which commits no index. position is the
	 * tapped grid position, or -1.
	 */
	public void getDistinctLocationId(final int type, final int position, final int locationId) {
		if (!NetIOUtils.isNetworkAvailable(this)) {
			AlertUtils.showToast(this, getString(R.string.alert_dialog_net_fail));
			dismissProgressDialog();
		} else {
			// Cancels a pending location query before starting a new one, so at most one is
			// tracked.
			if (null != locationQueryTask && !locationQueryTask.isCancelled()) {
				locationQueryTask.cancel(true);
			}
			PriceLocationReq req = new PriceLocationReq();
			req.initBaseParams(this);
			req.locationId = locationId;
			locationQueryTask = new LocationQueryTask();
			locationQueryTask.setListener(new OnTaskStatusListener<PriceLocationList>() {

				@Override
				public void onPreExecute() {
					showProgressDialog("", "");
				}

				@Override
				public void onProgressUpdate(Void... values) {
				}

				@Override
				public void onPostExecute(PriceLocationList result) {
					dismissProgressDialog();
					// The queried location becomes the filter, and any village choice is dropped,
					// because villages belong to a town under the old location.
					if (null != result && Utils.isOK(result) && null != result.locationVos) {
						curLocation = locationId;
						curVillage = null;
						switch (type) {
						case 3: // 选择的是省，则显示市
							str_city = "";
							str_dintinct = "";
							str_town = "";
							str_country = "";
							provice_Index = position;
							city_Index = -1;
							dintinct_Index = -1;
							town_Index = -1;
							country_Index = -1;
							// The size check passes for position -1, which clears the province
							// name instead of reading the list.
							if (proviceInfo.size() > provice_Index) {
								if (provice_Index < 0) {
									str_provice = "";
								} else {
									str_provice = proviceInfo.get(provice_Index).name;
								}
							}
							break;
						case 4: // 选择的是市，则显示区/县
							str_dintinct = "";
							str_country = "";
							str_town = "";
							city_Index = position;
							dintinct_Index = -1;
							town_Index = -1;
							country_Index = -1;
							if (cityInfo.size() > city_Index) {
								if (city_Index < 0) {
									str_city = "";
								} else {
									str_city = cityInfo.get(city_Index).name;
								}
							}
							break;
						case 5: // 选择的是区/县，则显示镇/乡
							str_town = "";
							str_country = "";
							dintinct_Index = position;
							town_Index = -1;
							country_Index = -1;
							if (dintinctInfo.size() > dintinct_Index) {
								if (dintinct_Index < 0) {
									str_dintinct = "";
								} else {
									str_dintinct = dintinctInfo.get(dintinct_Index).name;
								}
							}
							break;
						default:
							break;
						}
						if (result.locationVos.size() > 0) {
							List<Type> locationList = null;
							// The first item's levelType picks the grid: 2 provinces, 3 cities, 4
							// districts, 5 towns. Showing a level hides every level below it. Any
							// other levelType leaves locationList null, so no grid is filled.
							int curType = result.locationVos.get(0).levelType;
							if (curType == 2) { // gv_provice
								ll_provice.setVisibility(View.VISIBLE);
								ll_area_root.setVisibility(View.VISIBLE);
								iv_folder1.setBackgroundResource(R.drawable.icon_folder_up);
								locationList = proviceInfo;
							} else if (curType == 3) { // gv_city
								ll_city.setVisibility(View.VISIBLE);
								ll_dintinct.setVisibility(View.GONE);
								ll_town.setVisibility(View.GONE);
								ll_country.setVisibility(View.GONE);
								ll_area_root.setVisibility(View.VISIBLE);
								iv_folder1.setBackgroundResource(R.drawable.icon_folder_up);
								locationList = cityInfo;
							} else if (curType == 4) { // gv_dintinct
								ll_dintinct.setVisibility(View.VISIBLE);
								ll_town.setVisibility(View.GONE);
								ll_country.setVisibility(View.GONE);
								ll_area_root.setVisibility(View.VISIBLE);
								iv_folder1.setBackgroundResource(R.drawable.icon_folder_up);
								locationList = dintinctInfo;
							} else if (curType == 5) { // gv_town
								ll_town.setVisibility(View.VISIBLE);
								ll_country.setVisibility(View.GONE);
								ll_area_root.setVisibility(View.VISIBLE);
								iv_folder1.setBackgroundResource(R.drawable.icon_folder_up);
								locationList = townInfo;
							}

							if (null != locationList) {
								locationList.clear();
								Type type = null;
								// Each server location is copied into a Type, so that all the
								// grids can share one adapter class.
								for (PriceLocationList.Location location : result.locationVos) {
									type = new Type();
									type.id = location.id;
									type.level = location.levelType;
									type.name = location.name;
									locationList.add(type);
								}
							}
						} else {
							// With no children, every row below the tapped level is hidden. Type 2
							// hides all of them, including provinces.
							switch (type) {
							case 2:
								ll_provice.setVisibility(View.GONE);
								ll_city.setVisibility(View.GONE);
								ll_dintinct.setVisibility(View.GONE);
								ll_town.setVisibility(View.GONE);
								ll_country.setVisibility(View.GONE);
								break;
							case 3:
								ll_city.setVisibility(View.GONE);
								ll_dintinct.setVisibility(View.GONE);
								ll_town.setVisibility(View.GONE);
								ll_country.setVisibility(View.GONE);
								break;
							case 4:
								ll_dintinct.setVisibility(View.GONE);
								ll_town.setVisibility(View.GONE);
								ll_country.setVisibility(View.GONE);
								break;
							case 5:
								ll_town.setVisibility(View.GONE);
								ll_country.setVisibility(View.GONE);
								break;
							default:
								break;
							}
						}
						tv_area_name.setText(StringUtils.formatText("-", "未选择", str_provice,
								str_city, str_dintinct, str_town, str_country));
						// Redraws all five location grids so their highlights match the indices
						// left after the switch.
						proviceAdapter.notifyDataSetChanged(provice_Index);
						cityAdapter.notifyDataSetChanged(city_Index);
						dintinctAdapter.notifyDataSetChanged(dintinct_Index);
						townAdapter.notifyDataSetChanged(town_Index);
						countryAdapter.notifyDataSetChanged(country_Index);
					} else {
						AlertUtils.showToast(mActivity, "加载失败，请重新加载");
					}
				}
			});
			locationQueryTask.execute(req.toString());
		}
	}

	private SelectVillageTask selectVillageTask = null;

	/**
	 * position is the tapped town's grid index, or -1 when init calls this for a level 5 user.
	 * townId is the location whose villages are requested.
	 */
	private void getCountryInfo(final int position, final int townId) {
		if (!NetIOUtils.isNetworkAvailable(this)) {
			AlertUtils.showToast(this, getString(R.string.alert_dialog_net_fail));
			dismissProgressDialog();
		} else {
			if (null != selectVillageTask && !selectVillageTask.isCancelled()) {
				selectVillageTask.cancel(true);
			}
			SelectVillageRequestModel requestModel = new SelectVillageRequestModel();
			requestModel.initBaseParams(this);
			requestModel.pageNo = 0;
			requestModel.pageSize = 10000;
			requestModel.townId = townId;
			selectVillageTask = new SelectVillageTask(this);
			selectVillageTask.setListener(new OnTaskStatusListener<SelectVillageResult>() {

				@Override
				public void onPreExecute() {
					showProgressDialog("", "");
				}

				@Override
				public void onProgressUpdate(Void... values) {
				}

				@Override
				public void onPostExecute(SelectVillageResult result) {
					dismissProgressDialog();
					// Success commits the town. It becomes the location filter and clears any
					// village, and its name is read only when the index is valid.
					if (null != result && Utils.isOK(result) && result.villages != null) {
						curLocation = townId;
						curVillage = null;
						town_Index = position;
						if (townInfo.size() > town_Index) {
							if (town_Index < 0) {
								str_town = "";
							} else {
								str_town = townInfo.get(town_Index).name;
							}
						}
						// The village row is shown only when villages exist; otherwise it is
						// hidden and countryInfo keeps its old contents.
						if (result.villages.size() > 0) {
							ll_country.setVisibility(View.VISIBLE);
							ll_area_root.setVisibility(View.VISIBLE);
							iv_folder1.setBackgroundResource(R.drawable.icon_folder_up);
							countryInfo.clear();
							countryInfo.addAll(result.villages);
						} else {
							ll_country.setVisibility(View.GONE);
						}
						// The village selection is always reset, because the list may now belong
						// to a different town.
						str_country = "";
						tv_area_name.setText(StringUtils.formatText("-", "未选择", str_provice,
								str_city, str_dintinct, str_town, str_country));
						townAdapter.notifyDataSetChanged(town_Index);
						country_Index = -1;
						countryAdapter.notifyDataSetChanged(country_Index);
					} else {
						AlertUtils.showToast(mActivity, "加载失败，请重新加载");
					}
				}
			});
			selectVillageTask.execute(requestModel.toString());
		}
	}

	/**
	 * A single adapter class serves all eight grids. It draws each Type as a fixed-height text
	 * cell and highlights the position last passed to notifyDataSetChanged(int).
	 */
	class MyBaseAdapter extends BaseAdapter {
		private int index = -1;
		private List<Type> list;

		public MyBaseAdapter(List<Type> l) {
			list = l;
		}

		/**
		 * Stores the highlight position before triggering a redraw; -1 highlights nothing.
		 */
		public void notifyDataSetChanged(int index) {
			this.index = index;
			super.notifyDataSetChanged();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses convertView as a TextView, because this adapter only ever creates TextViews.
			// New cells are 31dp tall and fill the column width.
			TextView tv = (TextView) convertView;
			Type product = list.get(position);
			if (tv == null) {
				tv = new TextView(mActivity);
				tv.setGravity(Gravity.CENTER);
				tv.setPadding(0, 0, 0, 0);
				AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT, ScreenUtils.dp2Px(mActivity, 31.0F));
				tv.setLayoutParams(lp);
			}
			tv.setText(product.name);

			// The selected cell gets white text on the green background; every other cell gets
			// grey text on the white background, which also resets recycled cells.
			if (position == index) {
				tv.setTextColor(mActivity.getResources().getColor(R.color.white));
				tv.setBackgroundResource(R.drawable.bg_log_green);
			} else {
				tv.setTextColor(mActivity.getResources().getColor(R.color.c_666666));
				tv.setBackgroundResource(R.drawable.bg_log_white);
			}
			// The tag carries the Type id, so a cell can be traced back to its item.
			tv.setTag(product.id);
			return tv;
		}
	}

	/**
	 * These ids are copied into PriceInfoReq on confirm. curLocation is the deepest chosen
	 * location above village level, curVillage the chosen village and curSpecies the deepest
	 * chosen species level; null means no filter at that level.
	 */
	private Integer curLocation = null;
	private Integer curVillage = null;
	private Integer curSpecies = null;

}

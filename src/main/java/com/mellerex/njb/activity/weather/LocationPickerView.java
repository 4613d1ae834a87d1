/*
 * A three-level place picker shown in Future3DayWeatherAct2's dialog. The constructor shows the
 * auto-locate row and requests the top level with parent id -1. Each tap pushes the tapped place
 * onto path and requests its children, until path holds three places or a level comes back empty.
 * keep writes the chosen id, the joined name and the top-level id to the cache, closes the
 * activity's dialog and asks it for the weather. loading blocks taps while a request runs.
 */
package com.mellerex.njb.activity.weather;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.mellerex.njb.R;
import com.mellerex.njb.cache.CacheManager;
import com.mellerex.njb.model.PriceLocationList;
import com.mellerex.njb.model.requestmodel.PriceLocationReq;
import com.mellerex.njb.task.LocationQueryTask2;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Missing from the first commit; written from its caller Future3DayWeatherAct2 (the content of its
 * place dialog): the first row is 自动定位, then the provinces (weather/locationQuery, -1). A tapped
 * place lists the places under it; a county (the third level) or a place with none under it is kept
 * as the weather place under the keys the screen reads (weather_selected_locationId, "省-市-县" as
 * weather_selected_locationName), and the screen asks for its weather. provinceId is the place chosen
 * now (0: 自动定位); its row is marked.
 */
class LocationPickerView extends LinearLayout {
	Future3DayWeatherAct2 activity;
	int provinceId;
	/**
	 * The last level that loaded successfully; row positions index into its locationVos.
	 */
	PriceLocationList places;
	/**
	 * Places tapped so far, top level first; an empty path means the top list, where position 0 is
	 * the auto-locate row.
	 */
	List<PriceLocationList.Location> path = new ArrayList<PriceLocationList.Location>();
	ArrayAdapter<String> adapter;
	/**
	 * True from requestPlaces until its response arrives.
	 */
	boolean loading;

	LocationPickerView(Future3DayWeatherAct2 activity, int provinceId) {
		super(activity);
		this.activity = activity;
		this.provinceId = provinceId;
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1);
		ListView listView = new ListView(activity);
		listView.setAdapter(adapter);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onPick(position);
			}
		});
		adapter.add(mark("自动定位", 0));
		requestPlaces(-1);
	}

	private String mark(String name, int id) {
		// E.g. with provinceId 12, the place with id 12 reads "name（当前）"; auto-locate, id 0, is
		// marked when provinceId is 0.
		return id == provinceId ? name + "（当前）" : name;
	}

	private void onPick(int position) {
		// Position 0 means auto-locate only on the top list; deeper lists have no such row.
		if (position == 0 && path.isEmpty()) {
			// 自动定位：不选地区
			keep(0, "", 0);
			return;
		}
		// Checked after the auto-locate case, so auto-locate still works while a request runs.
		if (loading) {
			return;
		}
		// Top-level rows are shifted by the auto-locate row, so position 3 is index 2.
		int index = path.isEmpty() ? position - 1 : position;
		// Ignores taps before the first response and positions outside the loaded level.
		if (places == null || index < 0 || index >= places.locationVos.size()) {
			return;
		}
		path.add(places.locationVos.get(index));
		// The third level ends the walk with no further request.
		if (path.size() == 3) {
			keepPath();
		} else {
			requestPlaces(path.get(path.size() - 1).id);
		}
	}

	private void keepPath() {
		StringBuilder name = new StringBuilder();
		for (PriceLocationList.Location place : path) {
			// The separator is skipped before the first name, so a path A, B, C gives "A-B-C".
			name.append(name.length() == 0 ? "" : "-").append(place.name);
		}
		// The deepest place becomes the location and the first one the province id.
		keep(path.get(path.size() - 1).id, name.toString(), path.get(0).id);
	}

	/**
	 * Called with zeros and an empty name for auto-locate, otherwise from keepPath.
	 */
	private void keep(int locationId, String locationName, int provinceLocationId) {
		CacheManager.init();
		CacheManager.getCache(activity).put("weather_selected_locationId", locationId);
		CacheManager.init();
		CacheManager.getCache(activity).put("weather_selected_locationName", locationName);
		CacheManager.init();
		CacheManager.getCache(activity).put("weather_selected_province_locationId", provinceLocationId);
		// The dialog closes before the weather request, so the activity's locationDialog must
		// already exist.
		activity.locationDialog.dismiss();
		activity.requestWeather();
	}

	private void requestPlaces(int parentId) {
		PriceLocationReq req = new PriceLocationReq();
		req.initBaseParams(activity);
		req.locationId = parentId;
		// The stored user id must be numeric text; parseInt throws otherwise.
		req.userId = Integer.parseInt(activity.getUserInfo().getUserId());
		req.isFocusFlag = "2";
		LocationQueryTask2 task = new LocationQueryTask2();
		task.setListener(placesListener);
		// Set before execute, so taps that arrive before the response are ignored.
		loading = true;
		task.execute(req.toString());
	}

	private OnTaskStatusListener<PriceLocationList> placesListener = new OnTaskStatusListener<PriceLocationList>() {

		@Override
		public void onPreExecute() {
			activity.showProgress("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(PriceLocationList result) {
			activity.dismissProgress();
			// Cleared on both success and failure, so taps work again either way.
			loading = false;
			if (!Utils.isOK(result)) {
				// Pops the place just pushed, so the user stays on the current list and can tap
				// again; on the top list path is already empty.
				if (!path.isEmpty()) {
					path.remove(path.size() - 1);
				}
				// Shows the server's description, or load_info_failed when no response came back.
				Toast.makeText(activity, result != null ? result.responseDesc : activity.getString(R.string.load_info_failed),
						Toast.LENGTH_SHORT).show();
				return;
			}
			// 没有下级地区：选中上一级
			if (result.locationVos.isEmpty() && !path.isEmpty()) {
				// Keeps the path as tapped, one or two places deep; e.g. a province with no cities
				// is stored with its own id as both location and province id.
				keepPath();
				return;
			}
			// Replaced only after a successful load, so positions always match the rows shown.
			places = result;
			adapter.clear();
			// Only the top list gets the auto-locate row back.
			if (path.isEmpty()) {
				adapter.add(mark("自动定位", 0));
			}
			for (PriceLocationList.Location place : result.locationVos) {
				adapter.add(mark(place.name, place.id));
			}
		}
	};
}

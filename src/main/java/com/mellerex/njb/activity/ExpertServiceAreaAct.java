/*
 * A three-level region picker (province, then city, then district or county) for an expert
 * profile. Each instance fetches one level from the server with LocationQueryTask2 and lists the
 * names. Tapping a row either starts a fresh instance one level deeper, passing the chosen ids and
 * names in the Intent extras, or, at the last level, sends the names to MineExpertMsgAct. The
 * right button confirms the levels chosen so far. chooseType and the id and name fields are shared
 * by init, the row click and the button, and every move finishes the current instance.
 */
package com.mellerex.njb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.model.PriceLocationList;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.PriceLocationReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.LocationQueryTask2;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ExpertServiceAreaAct extends BaseTBFragmentAct implements View.OnClickListener {
	private ListView     lv_expert;
	private int          userId;
	private UserInfoModel userInfo; // 用户信息对象
	private LvAdapter     adapter;
	/**
	 * The server result replaces this reference, and LvAdapter shows this same list object.
	 */
	private List<PriceLocationList.Location> locationVos = new ArrayList<PriceLocationList.Location>();
	/**
	 * Stays 1 on first launch because no extras arrive; later instances read the level the
	 * previous one sent.
	 */
	private int chooseType       = 1; // 当前选择级别：1省份，2城市，3区县
	private int proId;               // 省份id
	private int cityId;              // 城市id
	private String proName;
	private String cityName;
	private String areaName;
	
	@Override
	public int getContentView() {
		return R.layout.expert_skill_profession;
	}

	@Override
	public void findViews() {
		lv_expert = (ListView) findViewById(R.id.lv_expert_skill);
	}

	@Override
	public void init() {
		tv_title.setText("服务区域");
		userInfo = StorageFactory.getInstance().getSharedPreference(this)
				     .getDao("userinfo", UserInfoModel.class); // 登录者信息
		if (userInfo != null) {
			// userId stays 0 when no stored user exists, and parseInt throws if the stored id is
			// not numeric.
			userId = Integer.parseInt(userInfo.getUserId());
		}
		if (getIntent().getExtras() != null) { // 接到了bundles数据
			chooseType = getIntent().getExtras().getInt("chooseType"); // 上一级页面传来的选择级别
			proName = getIntent().getExtras().getString("proName");
			// A level-3 instance gets no proId in its extras, so Bundle.getInt leaves it 0; only
			// cityId is used at that level.
			proId = getIntent().getExtras().getInt("proId");
			cityName = getIntent().getExtras().getString("cityName");
			cityId = getIntent().getExtras().getInt("cityId");
		}
		
		// The level picks the parent id to query: proId at level 2, cityId at level 3. The confirm
		// text is set only on those two levels.
		if (chooseType == 1) { // 获取省份
			requestLocation(-1);
		} else if (chooseType == 2) { // 已选省（获取城市）
			Log.e("ExpertServiceAreaAct", "proName==" + proName + "=proId=" + proId + "=chooseType=" + chooseType);
			requestLocation(proId);
			id_bt_right.setText("确定");
		} else if (chooseType == 3) { // 已选市（获取区或县）
			Log.e("ExpertServiceAreaAct", "proName==" + proName + "=cityName=" + cityName + "=cityId=" + cityId + "=chooseType="+ chooseType);
			requestLocation(cityId);
			id_bt_right.setText("确定");
		}

	}

	/**
	 * Called only after a non-empty successful result, and it builds a new adapter over the list
	 * that was just received.
	 */
	private void initLv() { // 显示省、市或区县的列表ListView
		Log.e("ExpertServiceAreaAct", "list大小==" + locationVos.size());
		adapter = new LvAdapter(locationVos);
		lv_expert.setAdapter(adapter);
	}

	/**
	 * 服务区域
	 */
	@Override
	public void setListener() {
		id_bt_right.setOnClickListener(this);
		
		lv_expert.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// chooseType is incremented before it is packed, so tapping a province at level 1
				// sends chooseType 2 and that row's id as proId.
				if (chooseType == 1) { // 选中省份，于是显示市
					chooseType++;
					proId = locationVos.get(position).id;
					proName = locationVos.get(position).name;
					bundle.putInt("proId", proId);
					bundle.putString("proName", proName);
					bundle.putInt("chooseType", chooseType);
					intent.setClass(mActivity, ExpertServiceAreaAct.class);
				} else if (chooseType == 2) { // 选中城市，于是显示区或县
					chooseType++;
					cityId = locationVos.get(position).id;
					cityName = locationVos.get(position).name;
					bundle.putInt("cityId", cityId);
					bundle.putString("proName", proName);
					bundle.putString("cityName", cityName);
					bundle.putInt("chooseType", chooseType);
					intent.setClass(mActivity, ExpertServiceAreaAct.class);
				} else if (chooseType == 3) { // 选中区或县，返回MineExpertMsgAct
					areaName = locationVos.get(position).name;
					bundle.putString("areaName", areaName);
					bundle.putString("proName", proName);
					bundle.putString("cityName", cityName);
					bundle.putInt("checkedType", 2);
					intent.setClass(mActivity, MineExpertMsgAct.class);
				}
				intent.putExtras(bundle);
				startActivity(intent);
				// Finishing each level keeps intermediate levels off the back stack.
				finish();
			}

		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_bt_right:
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// At level 2 only the province name is confirmed; at level 3 the province and city
			// names are sent and no district.
			if (chooseType == 2) { // 只确定省份
				bundle.putString("proName", proName);
				intent.setClass(mActivity, MineExpertMsgAct.class);
				bundle.putInt("checkedType", 2);
			} else if (chooseType == 3) {
				bundle.putString("proName", proName);
				bundle.putString("cityName", cityName);
				bundle.putInt("checkedType", 2);
				intent.setClass(mActivity, MineExpertMsgAct.class);
			}
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
			break;
		}
	}
	
	class LvAdapter extends BaseAdapter {
		private List<PriceLocationList.Location> list = new ArrayList<PriceLocationList.Location>();

		public LvAdapter(List<PriceLocationList.Location> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vHolder;
			// Recycled rows reuse the holder stored as the view tag, which avoids repeated
			// findViewById calls.
			if (convertView == null) {
				vHolder = new ViewHolder();
				convertView = LayoutInflater.from(ExpertServiceAreaAct.this).inflate(R.layout.choose_expert_servicearea, null);
				vHolder.textView = (TextView) convertView.findViewById(R.id.tv_choose_location);
				convertView.setTag(vHolder);
			} else {
				vHolder = (ViewHolder) convertView.getTag();
			}
			vHolder.textView.setText(list.get(position).name);
			return convertView;
		}

		class ViewHolder {
			TextView textView;
		}

	}
	
	// 通过请求得到的地区列表，用listview显示
	OnTaskStatusListener<PriceLocationList> locationListener = new OnTaskStatusListener<PriceLocationList>() {
		public void onPreExecute() {
			mActivity.showProgressDialog("", "");
		}

		public void onProgressUpdate(Void... values) {
		}

		// The toast text prefers the server's responseDesc and falls back to the generic
		// load-failed string. A successful but empty result leaves the old list and shows no
		// message.
		public void onPostExecute(PriceLocationList result) {
			mActivity.dismissProgressDialog();
			String msg;
			if (result != null && !StringUtils.isEmpty(result.responseDesc))
				msg = result.responseDesc;
			else
				msg = mActivity.getString(R.string.load_info_failed);

			if (Utils.isOK(result)) {
				if (result.locationVos != null && result.locationVos.size() > 0) {
					locationVos = result.locationVos;
					initLv();
				}
			} else {
				Toast.makeText(mActivity, msg, 1000).show();
			}
		}
	};
	
	void requestLocation(int locationId) { // locationId为-1时请求省份，否则请求该地区的下一级地区
		// Without a network no task starts, so no progress dialog is shown and the list stays
		// empty.
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, R.string.no_network);
		} else {
			PriceLocationReq req = new PriceLocationReq();
			req.initBaseParams(mActivity);
			req.locationId = locationId; 
			req.userId = userId;
			req.isFocusFlag = "2";

			LocationQueryTask2 task = new LocationQueryTask2();
			task.setListener(locationListener);
			// The request is serialized with toString(); the result comes back through
			// locationListener.
			task.execute(req.toString());
		}
	}
	
}

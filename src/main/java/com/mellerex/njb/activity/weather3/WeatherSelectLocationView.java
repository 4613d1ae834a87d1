/*
 * A picker panel, shown in the weather activity's location dialog, where the user chooses between
 * automatic location and a manual province-city-area choice. Each constructor calls getView, which
 * reads the saved choice from shared preferences, finds the widgets through initView, restores the
 * labels and registers the click handler. Tapping a region label opens a single-choice dialog from
 * a cached list, or starts a network request whose listener opens that dialog when the list
 * arrives. clickBody records which level is in progress. OK saves the choice, calls the activity's
 * requestWeather and closes its d_select_location dialog.
 */
package com.mellerex.njb.activity.weather3;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerex.njb.R;
import com.mellerex.njb.adpter.DialogListviewNewAdapter;
import com.mellerex.njb.model.PriceLocationList;
import com.mellerex.njb.model.requestmodel.PriceLocationReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.LocationQueryTask2;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.AlwaysMarqueeTextView;

@SuppressLint("NewApi")
public class WeatherSelectLocationView extends LinearLayout implements View.OnClickListener{
	
	/**
	 * These are static, so the highlighted row for each level survives when a new instance of this
	 * view is built; -1 means nothing is chosen. Cancel resets all three, and so does OK in
	 * automatic mode.
	 */
	static int curProvincePosition=-1;
	static int curCityPosition=-1;
	static int curAreaPosition=-1;
	
	LinearLayout mainView;
	TextView tv_auto_location;
	TextView tv_select_location;
	ImageView iv_auto_location;
	ImageView iv_select_location;
	AlwaysMarqueeTextView tv_province;
	AlwaysMarqueeTextView tv_city;
	AlwaysMarqueeTextView tv_area;
	TextView b_cancle;
	TextView b_ok;
	LinearLayout ll_selection;
	
	/**
	 * 1 means automatic and 2 means chosen by region. getView sets it from locationId, and the two
	 * toggle controls in onClick switch it.
	 */
	int weatherLocationSelectType=1;
	/**
	 * Holds the id of the last region confirmed. After a province and then a city are confirmed it
	 * holds the city id, and it holds the area id only once an area is confirmed.
	 */
	int locationId=-1;
	/**
	 * These parent ids are sent when city and area lists are requested. They are loaded from
	 * preferences and replaced when a province or city is confirmed.
	 */
	int provinceLocationId;
	int cityLocationId;
	/**
	 * Lists cached for each level. Confirming a higher level empties the lower lists, so the next
	 * tap on a lower label fetches that list again.
	 */
	PriceLocationList provinceLoations;
	PriceLocationList citysLocations;
	PriceLocationList areasLocations;
	
	Future3DayWeatherAct3 mActivity;
	
	
	/**
	 * The level being worked on: 1 province, 2 city, 3 area. onClick, the task listener and the
	 * dialog callbacks all read it, so a response is routed by whatever value it holds when the
	 * response arrives.
	 */
	int clickBody=0;
	public WeatherSelectLocationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.getView(context,0);
	}
	
	public WeatherSelectLocationView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs,defStyle);
		this.getView(context,0);
	}
	
	/**
	 * A non-zero locationId overrides the saved one; the other constructors pass 0, which means
	 * the id is read from preferences.
	 */
	public WeatherSelectLocationView(Context context,int locationId){
		super(context);
		this.getView(context,locationId);
	}
	public WeatherSelectLocationView(Context context) {
		super(context);
		this.getView(context,0);
	}

	@SuppressWarnings("deprecation")
	private void getView(Context context,int locationId){
		// The context must be a Future3DayWeatherAct3, or this cast throws ClassCastException; the
		// view uses that activity's fields and methods throughout.
		mActivity=(Future3DayWeatherAct3)context;
		
		// With a root given, inflate attaches the layout to this view and returns that root, so
		// mainView is this layout itself.
		mainView = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.weather_select_location2, this);
		if(locationId==0){
			this.locationId= StorageFactory.getInstance().getSharedPreference(mActivity).getInt("weather_selected_locationId");
		}else{
			this.locationId=locationId;
		}
		
		// A saved id of 0 means automatic was last chosen, and any other value means a region was
		// chosen.
		if(this.locationId==0){
			weatherLocationSelectType=1;
		}else{
			weatherLocationSelectType=2;
		}
		
		// These are read in both modes, so city and area requests have parent ids even when the
		// labels come only from a previous session.
		provinceLocationId=StorageFactory.getInstance().getSharedPreference(mActivity).getInt("weather_selected_province_locationId");
		cityLocationId=StorageFactory.getInstance().getSharedPreference(mActivity).getInt("weather_selected_city_locationId");
		
		initView();
		setListener();
	}
	
	private void setListener(){
		tv_auto_location.setOnClickListener(this);	
		tv_select_location.setOnClickListener(this);
		iv_auto_location.setOnClickListener(this);
		iv_select_location.setOnClickListener(this);
		tv_province.setOnClickListener(this);
		tv_city.setOnClickListener(this);
		tv_area.setOnClickListener(this);
		b_cancle.setOnClickListener(this);
		b_ok.setOnClickListener(this);
	}
	
	@SuppressWarnings("deprecation")
	private void initView(){
		ll_selection=(LinearLayout)mainView.findViewById(R.id.ll_selection);
		tv_auto_location=(TextView)mainView.findViewById(R.id.tv_auto_location);	
		tv_select_location=(TextView)mainView.findViewById(R.id.tv_select_location);
		iv_auto_location=(ImageView)mainView.findViewById(R.id.iv_auto_location);
		iv_select_location=(ImageView)mainView.findViewById(R.id.iv_select_location);
		tv_province=(AlwaysMarqueeTextView)mainView.findViewById(R.id.tv_province);
		tv_city=(AlwaysMarqueeTextView)mainView.findViewById(R.id.tv_city);
		tv_area=(AlwaysMarqueeTextView)mainView.findViewById(R.id.tv_area);
		b_cancle=(TextView)mainView.findViewById(R.id.b_cancle);
		b_ok=(TextView)mainView.findViewById(R.id.b_ok);
		
		if(weatherLocationSelectType==1){
			iv_select_location.setBackgroundResource(R.drawable.iv_weather_location_no_sel);
    		iv_auto_location.setBackgroundResource(R.drawable.iv_weather_location_sel);
		}else{
			iv_select_location.setBackgroundResource(R.drawable.iv_weather_location_sel);
    		iv_auto_location.setBackgroundResource(R.drawable.iv_weather_location_no_sel);
    		
    		String locationName=StorageFactory.getInstance().getSharedPreference(mActivity).getString("weather_selected_locationName");
    		// The saved name has the form "province-city-area". Only exactly three parts restore
    		// the labels: "A-B-C" sets A, B and C, while a name with an extra hyphen gives four
    		// parts and the layout's placeholder text stays.
    		if(locationName!=null&&!"".equals(locationName)&&locationName.split("-").length==3){
    			tv_province.setText(locationName.split("-")[0]);
    			tv_city.setText(locationName.split("-")[1]);
    			tv_area.setText(locationName.split("-")[2]);
    		}
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_select_location:
		case R.id.tv_select_location:
			weatherLocationSelectType=2;
			// The region labels check weatherLocationSelectType themselves, so they ignore taps in
			// automatic mode whatever this enabled flag is.
			ll_selection.setEnabled(true);
			iv_select_location.setBackgroundResource(R.drawable.iv_weather_location_sel);
    		iv_auto_location.setBackgroundResource(R.drawable.iv_weather_location_no_sel);
			break;

		case R.id.iv_auto_location:
		case R.id.tv_auto_location:
			weatherLocationSelectType=1;
			ll_selection.setEnabled(false);
			iv_auto_location.setBackgroundResource(R.drawable.iv_weather_location_sel);
			iv_select_location.setBackgroundResource(R.drawable.iv_weather_location_no_sel);
			break;

		case R.id.tv_province:
			if(weatherLocationSelectType==1)return;
			clickBody=1;
			// The province list cached in preferences under "province_locationId" is tried first.
			// Only a missing or empty list leads to a request with -1, which asks for provinces.
			PriceLocationList provinceLoations = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("province_locationId", PriceLocationList.class);
			if(provinceLoations != null && provinceLoations.locationVos != null && provinceLoations.locationVos.size() > 0){
				this.provinceLoations=provinceLoations;
				showSinChosDialog("请选择省",getLoactions(this.provinceLoations));
			}else{
				requestLocation(-1);
			}
			break;

		case R.id.tv_city:
			if(weatherLocationSelectType==1)return;
			clickBody=2;
			// A label still showing its placeholder text ("省", "市" or "区") means that level has
			// not been chosen.
			if("省".equals(tv_province.getText())){
				Toast.makeText(mActivity, "请先选择省", 1000).show();
				return;
			}
			// The city list is kept only in memory and is emptied whenever a province is
			// confirmed, so the next tap fetches the cities of provinceLocationId.
			if(citysLocations != null && citysLocations.locationVos != null && citysLocations.locationVos.size() > 0){
				showSinChosDialog("请选择市",getLoactions(citysLocations));
			}else{
				requestLocation(provinceLocationId);
			}
			break;

		case R.id.tv_area:
			if(weatherLocationSelectType==1)return;
			clickBody=3;
			if("省".equals(tv_province.getText())||"市".equals(tv_city.getText())){
				Toast.makeText(mActivity, "请先选择省市", 1000).show();
				return;
			}
			if(areasLocations != null && areasLocations.locationVos != null && areasLocations.locationVos.size() > 0){
				showSinChosDialog("请选择区县",getLoactions(areasLocations));
			}else{
				requestLocation(cityLocationId);
			}
			break;

		case R.id.b_ok:
			//weatherLocationSelectType 1自动2按地区选择
			if(weatherLocationSelectType==1){
				StorageFactory.getInstance().getSharedPreference(mActivity).saveInt("weather_selected_locationId", 0);
				StorageFactory.getInstance().getSharedPreference(mActivity).saveString("weather_selected_locationName", "");
				StorageFactory.getInstance().getSharedPreference(mActivity).saveBoolean("has_auto_select_weather_location", true);
				
				//初始化地区选试列表信息
				curProvincePosition=-1;
				curCityPosition=-1;
				curAreaPosition=-1;
				
				mActivity.selectLocaitonType=weatherLocationSelectType;
				mActivity.requestWeather();
			}else if(weatherLocationSelectType==2){
				// Region mode needs all three labels to be off their placeholders. Returning here
				// leaves the dialog open.
				if("省".equals(tv_province.getText())||"市".equals(tv_city.getText())||"区".equals(tv_area.getText())){
					Toast.makeText(mActivity, "省市区须选择完整", 1000).show();
					return;
				}
				
				// The saved locationId is the last region confirmed, which after a full choice is
				// the area id.
				StorageFactory.getInstance().getSharedPreference(mActivity).saveInt("weather_selected_locationId", locationId);
				StorageFactory.getInstance().getSharedPreference(mActivity).saveString("weather_selected_locationName", tv_province.getText()+"-"+tv_city.getText()+"-"+tv_area.getText());
				StorageFactory.getInstance().getSharedPreference(mActivity).saveInt("weather_selected_province_locationId", provinceLocationId);
				StorageFactory.getInstance().getSharedPreference(mActivity).saveInt("weather_selected_city_locationId", cityLocationId);
				mActivity.selectLocaitonType=weatherLocationSelectType;
				mActivity.requestWeather();
			}
			// Reached in both modes, but not when the completeness check above returns early.
			mActivity.d_select_location.dismiss();
			break;

		case R.id.b_cancle:
			// Clears the static highlights so the next opening starts with no row marked.
			// Preferences are left as they were.
			curProvincePosition=-1;
			curCityPosition=-1;
			curAreaPosition=-1;
			mActivity.d_select_location.dismiss();
			break;
		}
	}
	/**
	 * One listener is shared by all requests. onPreExecute shows the activity's progress dialog,
	 * and onPostExecute hides it, then opens the chooser for the current clickBody or shows an
	 * error toast.
	 */
	OnTaskStatusListener<PriceLocationList> locationListener=new OnTaskStatusListener<PriceLocationList>() {

		@Override
		public void onProgressUpdate(Void... values) {
			
		}
		
		@Override
		public void onPreExecute() {
			mActivity.showProgressDialog("", "");
		}
		
		@Override
		public void onPostExecute(PriceLocationList t) {
			mActivity.dismissProgressDialog();
			// The message prefers the server's responseDesc and falls back to the load_info_failed
			// string when the result is null or has no description. It is shown only when
			// Utils.isOK rejects the result.
			String msg = "";
			if (t != null && !StringUtils.isEmpty(t.responseDesc)) {
				msg = t.responseDesc;
			} else {
				msg = mActivity.getString(R.string.load_info_failed);
			}

			if (Utils.isOK(t)) {
				if (clickBody == 1) {
					provinceLoations=t;
					showSinChosDialog("请选择省", getLoactions(provinceLoations));
				}else if (clickBody == 2) {
					citysLocations=t;
					showSinChosDialog("请选择市", getLoactions(citysLocations));
				}else if (clickBody == 3) {
					areasLocations=t;
					showSinChosDialog("请选择区县", getLoactions(areasLocations));
				}
			} else {
				Toast.makeText(mActivity, msg, 1000).show();
			}
		}
	};
	
	/**
	 * @param locationId 上级地区id，-1表示请求省列表
	 */
	void requestLocation(int locationId){
		// Without a network only a toast appears; no dialog opens, and clickBody keeps the level
		// that was tapped.
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, R.string.no_network);
		} else {
			PriceLocationReq req=new PriceLocationReq();
			req.initBaseParams(mActivity);
			req.locationId=locationId;
			// The user id is set only when a user is logged in; otherwise the request keeps its
			// default value.
			if(mActivity.userInfo!=null)req.userId=Integer.parseInt(mActivity.userInfo.getUserId());
			req.isFocusFlag="2";
			
			/**临时测试数据*/
			if(clickBody==1){
				getTestProvinceIds();
			}else if(clickBody==2){
				getTestCityIds();
			}else if(clickBody==3){
				getTestAreaIds();
			}
			
			LocationQueryTask2 task=new LocationQueryTask2();
			task.setListener(locationListener);
			// The task runs asynchronously and reports through locationListener, so the chooser
			// opens after this method has returned.
			task.execute(req.toString());
		}
	}
	/**
	 * @param provinceLoationIds 地区列表
	 * @return 名称数组
	 */
	private String[] getLoactions(PriceLocationList provinceLoationIds){
		// Returns null for a null or empty list; showSinChosDialog turns null into an empty array,
		// so the dialog opens with no rows.
		String[] s=null;
		if(provinceLoationIds!=null&&provinceLoationIds.locationVos!=null&&provinceLoationIds.locationVos.size()>0){
			s = new String[provinceLoationIds.locationVos.size()];
			for(int i=0;i<s.length;i++){
				s[i]=provinceLoationIds.locationVos.get(i).name;
			}
		}
		return s;
	}
	/**
	 * The working selection of the open chooser. It starts from that level's static position, row
	 * taps update it, and confirming copies it to the level's fields.
	 */
	int curPosition=0;
	private void showSinChosDialog(String title,String[] list){
		if(1==clickBody){
			curPosition=curProvincePosition;
		}else if(2==clickBody){
			curPosition=curCityPosition;
		}else if(3==clickBody){
			curPosition=curAreaPosition;
		}
		//判空
		if(list==null){
			list=new String[]{};
		}
		// The dialog is shown before its window content is replaced, because AlertDialog builds
		// its default content when first shown and would otherwise overwrite the custom layout.
		AlertDialog sinChosDia = new AlertDialog.Builder(mActivity).create();
		sinChosDia.show();
		Window window = sinChosDia.getWindow();
		// 设置窗口的内容页面
		window.setContentView(R.layout.dialog_listview_new);
		TextView tv_dialogName = (TextView) window.findViewById(R.id.tv_dialogName);
		ListView listview = (ListView) window.findViewById(R.id.listview);
		Button b_ok = (Button) window.findViewById(R.id.b_ok);
		Button b_cancle = (Button) window.findViewById(R.id.b_cancle);
		
		b_ok.setTextColor(Color.WHITE);
		tv_dialogName.setText(title);
		
		// The adapter receives the starting highlighted index; setCurPosition moves it later.
		final DialogListviewNewAdapter adapter = new DialogListviewNewAdapter(mActivity,list,curPosition);
		listview.setAdapter(adapter);
		listview.setDivider(null);

		b_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Confirming with nothing chosen (-1) shows a toast and keeps the dialog open.
				if (curPosition == -1) {
					Toast.makeText(mActivity, "请选择", 1000).show();
				} else {
					// Confirming a province empties the cached city and area lists and resets
					// their labels and positions, so a stale city cannot stay paired with the new
					// province. For example, confirming row 1 of three provinces sets the label to
					// the second name and sets locationId and provinceLocationId to its id.
					if (clickBody == 1) {
						curProvincePosition=curPosition;
						tv_province.setText(provinceLoations.locationVos.get(curPosition).name);	
						locationId=provinceLoations.locationVos.get(curPosition).id;
						if(citysLocations!=null&&citysLocations.locationVos!=null){
							citysLocations.locationVos.clear();	
						}
						if(areasLocations!=null&&areasLocations.locationVos!=null){
							areasLocations.locationVos.clear();	
						}
						tv_city.setText("市");	
						tv_area.setText("区");	
						
						curCityPosition=-1;
						curAreaPosition=-1;
						provinceLocationId=locationId;
					}else if(clickBody == 2){
						curCityPosition=curPosition;
						// Confirming a city resets only the area level below it and records the
						// city id as the parent for area requests.
						tv_city.setText(citysLocations.locationVos.get(curPosition).name);
						locationId=citysLocations.locationVos.get(curPosition).id;
						if(areasLocations!=null&&areasLocations.locationVos!=null){
							areasLocations.locationVos.clear();	
						}
						tv_area.setText("区");
						curAreaPosition=-1;
						cityLocationId=locationId;
					}else if(clickBody == 3){
						curAreaPosition=curPosition;
						// An area is the lowest level, so only its label and locationId change.
						tv_area.setText(areasLocations.locationVos.get(curPosition).name);
						locationId=areasLocations.locationVos.get(curPosition).id;
					}
					sinChosDia.dismiss();
				}
			}
		});
		b_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Cancel resets the current level and every level below it, restoring placeholders
				// only where a position had been set. Row taps write the static positions at once,
				// so without this reset a row tapped but not confirmed would appear highlighted
				// next time.
				if(clickBody == 1){
					if(curProvincePosition!=-1){
						tv_province.setText("省");	
					}
					if(curCityPosition!=-1){
						tv_city.setText("市");
					}
					if(curAreaPosition!=-1){
						tv_area.setText("区");
					}
					curProvincePosition=-1;
					curCityPosition=-1;
					curAreaPosition=-1;
					curPosition=0;
				}else if(clickBody == 2){
					if(curCityPosition!=-1){
						tv_city.setText("市");
					}
					if(curAreaPosition!=-1){
						tv_area.setText("区");
					}
					curCityPosition=-1;
					curAreaPosition=-1;
					curPosition=0;
				}else if(clickBody == 3){
					if(curAreaPosition!=-1){
						tv_area.setText("区");
					}
					curAreaPosition=-1;
					curPosition=0;
				}
				adapter.notifyDataSetChanged();
				sinChosDia.dismiss();
			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A tap writes the level's static position right away, before confirmation, then
				// redraws the list so the highlight moves to this row.
				curPosition=position;
				if(clickBody == 1){
					curProvincePosition=curPosition;
				}else if(clickBody == 2){
					curCityPosition=curPosition;
				}else if(clickBody == 3){
					curAreaPosition=curPosition;
				}
				adapter.setCurPosition(curPosition);
				adapter.notifyDataSetChanged();
			}
		});
	}
	
	
	/**   省获取*/
	private PriceLocationList getTestProvinceIds() {
		// Each call builds a new list of three fixed entries, stored at indexes 0 to 2 in the
		// order they are added.
		PriceLocationList list = new PriceLocationList();
		PriceLocationList.Location lo1 = new PriceLocationList.Location();
		lo1.id = 10001;
		lo1.name = "北京";
		PriceLocationList.Location lo2 = new PriceLocationList.Location();
		lo2.id = 10344;
		lo2.name = "天津";
		PriceLocationList.Location lo3 = new PriceLocationList.Location();
		lo3.id = 14727;
		lo3.name = "内蒙古";
		
		list.locationVos.add(lo1);
		list.locationVos.add(lo2);
		list.locationVos.add(lo3);
		return list;
	}
	/** 市获取	*/
	private PriceLocationList getTestCityIds() {
		PriceLocationList list = new PriceLocationList();
		PriceLocationList.Location lo1 = new PriceLocationList.Location();
		lo1.id = 20001;
		lo1.name = "广州";
		PriceLocationList.Location lo2 = new PriceLocationList.Location();
		lo2.id = 20005;
		lo2.name = "深圳";
		PriceLocationList.Location lo3 = new PriceLocationList.Location();
		lo3.id = 20009;
		lo3.name = "惠州";
		
		list.locationVos.add(lo1);
		list.locationVos.add(lo2);
		list.locationVos.add(lo3);
		return list;
	}
	/**区获取*/
	private PriceLocationList getTestAreaIds() {
		PriceLocationList list = new PriceLocationList();
		PriceLocationList.Location lo1 = new PriceLocationList.Location();
		lo1.id = 30001;
		lo1.name = "天河";
		PriceLocationList.Location lo2 = new PriceLocationList.Location();
		lo2.id = 3004;
		lo2.name = "越秀";
		PriceLocationList.Location lo3 = new PriceLocationList.Location();
		lo3.id = 30009;
		lo3.name = "萝岗";
		
		list.locationVos.add(lo1);
		list.locationVos.add(lo2);
		list.locationVos.add(lo3);
		return list;
	}
		
}

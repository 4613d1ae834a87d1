/*
 * A dialog for picking several regions by walking down a province, city, district and street
 * hierarchy. Each list comes from a LocationQueryTask request. Its result is shown at the next
 * level, chosen by the current value of curLevelType. The parallel lists moreList and nameList
 * hold the chosen ids and names. The adapter's circle icons edit those lists, and setItemSelected
 * redraws each loaded list from them. The host should call setonClick, and usually
 * setLocationList, before the dialog is first shown, since onCreate reads the listener.
 */
package com.mellerex.njb.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.LoginActivity;
import com.mellerex.njb.model.GetLocationIdByLonAndLatRes;
import com.mellerex.njb.model.PriceLocationList;
import com.mellerex.njb.model.requestmodel.PriceLocationReq;
import com.mellerex.njb.task.LocationQueryTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;

import java.util.ArrayList;
import java.util.List;

public class AlbumsSecleLoactionDialog extends Dialog implements View.OnClickListener {
	private Activity mActivity = null;
	/**
	 * Replaced in the constructor by the id from the response. It is the parent whose children are
	 * loaded first.
	 */
	private int locationId = 10000;
	private TextView tv_back = null;
	private Button btn_ok = null, btn_cancel = null;
	private ListView listview = null;
	private SelectAreaAdapter adapter = null;
	private PriceLocationList provinceList = new PriceLocationList();
	private PriceLocationList cityList = new PriceLocationList();
	private PriceLocationList districtList = new PriceLocationList();
	private PriceLocationList streeList = new PriceLocationList();
	/**
	 * Synthetic "all regions" row. Its id is the starting locationId, so choosing it selects the
	 * whole starting area.
	 */
	private PriceLocationList.Location allLocation = new PriceLocationList.Location();
	/**
	 * Kept in step with nameList: index i of each describes the same chosen region.
	 */
	public List<Integer> moreList = new ArrayList<Integer>();
	public List<String> nameList = new ArrayList<String>();
	private View.OnClickListener onClickListener;
	
	/**
	 * Rows remembered per level, so the back button can scroll to where the user was.
	 */
	private int provincePos;
	private int cityPos;
	private int districtPos;
	
	// level types: 0 = none, 2 = province, 3 = city, 4 = county, 5 = street
	private int initLevelType = 2;
	/**
	 * Level of the list now shown. A finished request moves it one step deeper; the back button
	 * moves it up.
	 */
	private int curLevelType = 2;
	
	/**
	 * If levelType is not numeric, both levels stay 2 and allLocation keeps its default fields.
	 */
	public AlbumsSecleLoactionDialog(Activity activity,
			GetLocationIdByLonAndLatRes locationAndLevelRes) {
		super(activity, R.style.dialog_hint_menu);
		this.mActivity = activity;
		this.locationId = locationAndLevelRes.locationId;
		try {
			initLevelType = Integer.parseInt(locationAndLevelRes.levelType);
			this.curLevelType = initLevelType;
			allLocation.id = locationAndLevelRes.locationId;
			allLocation.name = mActivity.getResources().getString(
					R.string.albums_all_regions);
			allLocation.levelType = 0;
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Splits comma-separated ids and names into the two selection lists, e.g. "12,34" and "A,B"
	 * give [12,34] and [A,B]. Every id piece must parse as an integer or parseInt throws. The
	 * pieces are appended, so earlier entries stay.
	 */
	public void setLocationList(String locationVos,String locationName)
	{
		String []locate=locationVos.split("\\,");
		for(int i=0;locate!=null&&i<locate.length;i++)
		{
			moreList.add(Integer.parseInt(locate[i]));
		}
		
		String []name=locationName.split("\\,");
		for(int i=0;name!=null&&i<name.length;i++)
		{
			nameList.add(name[i]);
		}
	}
	
	/**
	 * Stored only; onCreate attaches it to the OK button, so a later call has no effect once the
	 * dialog is created.
	 */
	public void setonClick(View.OnClickListener onClickListener)
	{
		this.onClickListener=onClickListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Window window = getWindow();
		window.setGravity(Gravity.CENTER);
		// Window features must be requested before the content view is set, so this comes before
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.correct_crm_address);
		WindowManager wm = (WindowManager) mActivity
				.getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Width is the display width minus 30 pixels.
		lp.width = wm.getDefaultDisplay().getWidth() - 30; // 设置宽度
		getWindow().setAttributes(lp);

		tv_back = (TextView) findViewById(R.id.tv_back);
		btn_cancel = (Button) findViewById(R.id.btn_cancel);
		btn_ok = (Button) findViewById(R.id.btn_ok);
		listview = (ListView) window.findViewById(R.id.listview);
		tv_back.setVisibility(View.GONE);
		tv_back.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
		btn_ok.setOnClickListener(onClickListener);

		// The first load is posted 80 ms later rather than run inline. Its result replaces the
		// empty list the adapter starts with.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				requestLocation(locationId);
			}
		}, 80);

		// Starts on the empty provinceList; setItemSelected swaps in real data when a request
		// returns.
		adapter = new SelectAreaAdapter(this.mActivity, provinceList, -1);
		listview.setAdapter(adapter);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				if (2 == curLevelType) {
					adapter.notifyDataSetChanged();
					provincePos = position;
					requestLocation(provinceList.locationVos.get(position).id);
				} else if (3 == curLevelType) {
					// Row 0 at city level is allLocation, which has no children, so tapping it
					// only records the position.
					if (position != 0){
						adapter.notifyDataSetChanged();
						cityPos = position;
						requestLocation(cityList.locationVos.get(position).id);
					}else{
						adapter.notifyDataSetChanged();
						cityPos = position;
					}
				} else if (4 == curLevelType) {
					adapter.notifyDataSetChanged();
					districtPos = position;
					requestLocation(districtList.locationVos.get(position).id);
				} else if (5 == curLevelType) {
					adapter.notifyDataSetChanged();
					return;
				}

			}
		});
	}

	/**
	 * Back steps one level up, clears the child list it leaves, and scrolls to the remembered row.
	 * From level 3 it returns to provinces and hides itself, since the back button is shown only
	 * at levels 4 and 5.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			if (3 == curLevelType) {
				adapter.setData(provinceList);
				cityList.locationVos.clear();
				tv_back.setVisibility(View.GONE);
				curLevelType = 2;
				listview.setSelection(provincePos);
			} else if (4 == curLevelType) {
				adapter.setData(cityList);
				districtList.locationVos.clear();
				tv_back.setVisibility(View.GONE);
				curLevelType = 3;
				listview.setSelection(cityPos);
			} else if (5 == curLevelType) {
				adapter.setData(districtList);
				streeList.locationVos.clear();
				tv_back.setVisibility(View.VISIBLE);
				curLevelType = 4;
				listview.setSelection(districtPos);
			}

			break;
		case R.id.btn_cancel:
			this.dismiss();
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * A row is marked chosen only when both its id is in moreList and its name is in nameList. The
	 * list then becomes the adapter's data.
	 */
	public void setItemSelected(PriceLocationList list){
		for(PriceLocationList.Location location : list.locationVos) {
			if(moreList.contains(location.id)&&nameList.contains(location.name)) {
				location.isChosed = true;
			}else{
				location.isChosed = false;
			}
		}
		adapter.setData(list);
	}

	/**
	 * Adapter over whichever level list was last passed to setData. The icon click handler writes
	 * into the outer dialog's selection lists.
	 */
	public class SelectAreaAdapter extends BaseAdapter {
		private Context ctx;
		private PriceLocationList list;
		public int curPosition = -1;

		public SelectAreaAdapter(Context ctx) {
			this.ctx = ctx;
		}

		public SelectAreaAdapter(Context ctx, PriceLocationList list) {
			this.ctx = ctx;
			this.list = list;
		}

		public SelectAreaAdapter(Context ctx, PriceLocationList list, int curPosition) {
			this.ctx = ctx;
			this.list = list;
			this.curPosition = curPosition;
		}

		public void setData(PriceLocationList list) {
			this.list = list;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return list.locationVos.size();
		}

		@Override
		public Object getItem(int position) {
			return list.locationVos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View contentview, ViewGroup parent) {
			ViewHodler viewHodler;
			final ViewHodler hodler;
			if (contentview == null) {
				contentview = LayoutInflater.from(ctx).inflate(
						R.layout.correct_crm_address_item, null);
				viewHodler = new ViewHodler();
				viewHodler.tv_name = (TextView) contentview
						.findViewById(R.id.tv_name);
				viewHodler.iv_image = (ImageView) contentview
						.findViewById(R.id.iv_image);
				contentview.setTag(viewHodler);
			} else {
				viewHodler = (ViewHodler) contentview.getTag();
			}
			viewHodler.tv_name.setText(list.locationVos.get(position).name);
			hodler = viewHodler;
			if (list.locationVos.get(position).isChosed) {
				hodler.iv_image.setImageResource(R.drawable.icon_circle_select);
			} else {
				hodler.iv_image
						.setImageResource(R.drawable.icon_circle_unselect);
			}
			
			// at province level only the municipalities can be selected directly
			if(2 == curLevelType){
				// At level 2 the adapter's list is provinceList, so the same position indexes
				// both.
				String curProvinceName = provinceList.locationVos.get(position).name;
				if("北京".equalsIgnoreCase(curProvinceName) || "天津".equalsIgnoreCase(curProvinceName) 
						 || "上海".equalsIgnoreCase(curProvinceName) || "重庆".equalsIgnoreCase(curProvinceName)){
					hodler.iv_image.setVisibility(View.VISIBLE);
				}else{
					hodler.iv_image.setVisibility(View.GONE);
				}
			}else{
				hodler.iv_image.setVisibility(View.VISIBLE);
			}

			hodler.iv_image.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The tap toggles the row. Unchecking removes the row's id from moreList and
					// the name at the same index from nameList. The level decides which list the
					// row's id is read from.
					if (list.locationVos.get(position).isChosed) {
						hodler.iv_image
								.setImageResource(R.drawable.icon_circle_unselect);
						list.locationVos.get(position).isChosed = false;
						
						// 省级类型的点击操作
						if(2 == curLevelType){
							// Removal goes by value, so the first equal id and first equal name
							// are taken out.
							for (int i = 0; i < moreList.size(); i++) {
								if (moreList.get(i) == provinceList.locationVos
										.get(position).id) {
									moreList.remove(moreList.get(i));
									nameList.remove(nameList.get(i));
								}
							}
						}
						else if (3 == curLevelType) {
							for (int i = 0; i < moreList.size(); i++) {
								if (moreList.get(i) == cityList.locationVos.get(position).id) {
									moreList.remove(moreList.get(i));
									nameList.remove(nameList.get(i));
								}
							}
						}else if (4 == curLevelType) {
							for (int i = 0; i < moreList.size(); i++) {
								if (moreList.get(i) == districtList.locationVos.get(position).id) {
									moreList.remove(moreList.get(i));
									nameList.remove(nameList.get(i));
								}
							}
						}else if (5 == curLevelType) {
							for (int i = 0; i < moreList.size(); i++) {
								if (moreList.get(i) == streeList.locationVos.get(position).id) {
									moreList.remove(moreList.get(i));
									nameList.remove(nameList.get(i));
								}
							}
						}
						notifyDataSetChanged();
					} else {
						hodler.iv_image
								.setImageResource(R.drawable.icon_circle_select);
						list.locationVos.get(position).isChosed = true;
						curPosition = position;
						
						// At province level the id and name are appended with no other change to
						// the selection.
						if(2 == curLevelType){
							
							moreList.add(provinceList.locationVos.get(position).id);
							nameList.add(provinceList.locationVos.get(position).name);
							
						}else if (3 == curLevelType) {
							// Choosing "all regions" clears every earlier choice and unchecks the
							// other city rows, then records allLocation below. For example, picks
							// [5,7] become [startId].
							if(position == 0){
								moreList.clear();
								nameList.clear();
								for (int i = 1; i < list.locationVos.size(); i++) {
									list.locationVos.get(i).isChosed = false;
								}
							}else{
								// Choosing a single city drops any "all regions" entry, walking
								// backwards so removals do not shift unvisited indexes. The row-0
								// tick is also cleared.
								for (int i = moreList.size()-1; i >=0; i--){
									if(moreList.get(i) == allLocation.id){
										moreList.remove(moreList.get(i));
										nameList.remove(nameList.get(i));
									}
								}
								
								if(cityList.locationVos.size() > 0){
									cityList.locationVos.get(0).isChosed = false;
								}
							}

							moreList.add(cityList.locationVos.get(position).id);
							nameList.add(cityList.locationVos.get(position).name);
							
						}else if (4 == curLevelType) {
							// District choices also drop "all regions" and untick row 0 of
							// cityList, which is not the list on screen.
							for (int i = moreList.size()-1; i >=0; i--){
								if(moreList.get(i) == allLocation.id){
									moreList.remove(moreList.get(i));
									nameList.remove(nameList.get(i));
								}
							}
							
							moreList.add(districtList.locationVos.get(position).id);
							nameList.add(districtList.locationVos.get(position).name);
							
							if(cityList.locationVos.size() > 0){
								cityList.locationVos.get(0).isChosed = false;
							}
						}else if (5 == curLevelType) {
							// Same handling as districts, with the id and name taken from the
							// street list.
							for (int i = moreList.size()-1; i >=0; i--){
								if(moreList.get(i) == allLocation.id){
									moreList.remove(moreList.get(i));
									nameList.remove(nameList.get(i));
								}
							}
							
							moreList.add(streeList.locationVos.get(position).id);
							nameList.add(streeList.locationVos.get(position).name);
							if(cityList.locationVos.size() > 0){
								cityList.locationVos.get(0).isChosed = false;
							}
						}
						notifyDataSetChanged();
					}
				}
			});

			return contentview;
		}

		class ViewHodler {
			TextView tv_name;
			ImageView iv_image;
		}
	}

	/**
	 * Receives each location query. While it runs, it shows a progress dialog only when the host
	 * is a LoginActivity.
	 */
	OnTaskStatusListener<PriceLocationList> locationListener = new OnTaskStatusListener<PriceLocationList>() {

		@Override
		public void onPreExecute() {
			if (mActivity instanceof LoginActivity) {
				((LoginActivity) mActivity).showProgressDialog("", "");
			}
		}

		@Override
		public void onProgressUpdate(Void... values) {

		}

		@Override
		public void onPostExecute(PriceLocationList result) {

			if (mActivity instanceof LoginActivity) {
				((LoginActivity) mActivity).dismissProgressDialog();
			}
			// A null or empty result leaves the level and list unchanged, so tapping a region with
			// no children shows nothing new.
			if (result != null) {
				if (result.locationVos != null && result.locationVos.size() > 0) {

					// Level 0 means nothing is loaded yet, so the result is the province list.
					if (0 == curLevelType) {
						provinceList = result;
						setItemSelected(provinceList);
						tv_back.setVisibility(View.GONE);
						curLevelType = 2;
					} else if (2 == curLevelType) {
						cityList = result;
						// The city list gets the "all regions" row at index 0, which the click
						// handlers rely on.
						cityList.locationVos.add(0, allLocation);
						setItemSelected(cityList);
						tv_back.setVisibility(View.GONE);
						curLevelType = 3;
					} else if (3 == curLevelType) {
						districtList = result;
						setItemSelected(districtList);
						curLevelType = 4;
						tv_back.setVisibility(View.VISIBLE);
					} else if (4 == curLevelType) {
						streeList = result;
						setItemSelected(streeList);
						tv_back.setVisibility(View.VISIBLE);
						curLevelType = 5;
					}
				}
			}
		}
	};

	/**
	 * With no network a toast is shown and no task starts, so curLevelType stays where it was.
	 */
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
		// The request is passed to the task as its toString() form.
		task.execute(req.toString());
	}

}

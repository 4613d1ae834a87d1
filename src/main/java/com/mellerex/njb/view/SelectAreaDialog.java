/*
 * Shows a centred dialog that lets the user drill down through location levels, fetching each
 * level's list from the server. One second after creation it requests location 10000. Each
 * response is routed by the levelType of its first entry (2 to 5) into one of four cached lists,
 * which the adapter then shows. Tapping a row at levels 2 to 4 requests that row's children. At
 * level 5 the chosen location goes to the listener with button id 0 and the dialog closes. The
 * back button steps down one level and reshows the cached parent list without a new request.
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
import com.mellerex.njb.activity.NewMainAct;
import com.mellerex.njb.activity.RegistrationActivity;
import com.mellerex.njb.activity.RegistrationActivity_ZheJiang;
import com.mellerex.njb.activity.register.RegisterActivity;
import com.mellerex.njb.model.PriceLocationList;
import com.mellerex.njb.model.requestmodel.PriceLocationReq;
import com.mellerex.njb.task.LocationQueryTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;

public class SelectAreaDialog extends Dialog implements View.OnClickListener {
	/**
	 * The click handler ignores clicks when this is null, but the level-5 row tap calls it without
	 * a check, so it must be set before the user reaches that level.
	 */
	private onButtonClickListener listener;
	private Activity mActivity = null;

	private TextView tv_title = null;
	private TextView tv_back = null;
	private Button btn_ok = null;
	private ListView listview = null;

	private SelectAreaAdapter adapter = null;

	/**
	 * One list per level, each replaced whole by a matching response; back navigation redisplays
	 * these cached lists.
	 */
	private PriceLocationList provinceList = new PriceLocationList();
	private PriceLocationList cityList = new PriceLocationList();
	private PriceLocationList districtList = new PriceLocationList();
	private PriceLocationList countyList = new PriceLocationList();
	private PriceLocationList curList = new PriceLocationList();
	private String provinceName = "";
	private String cityName = "";
	/**
	 * Holds the id passed to the most recent row-tap request; onPostExecute also overwrites it.
	 */
	private int curFatherLocationId = -1;
	/**
	 * Level of the list now shown; 0 until the first response arrives, so row taps before then
	 * fall to the default branch and do nothing.
	 */
	private int curType = 0;

	public SelectAreaDialog(Activity activity) {
		super(activity, R.style.dialog_hint_menu);
		mActivity = activity;
	}

	public void setOnMenuClickListener(onButtonClickListener listener) {
		this.listener = listener;
	}

	protected void onCreate(Bundle savedInstanceState) {
		Window window = getWindow();
		window.setGravity(Gravity.CENTER);
		// Android requires window features to be requested before content is set, or it throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_area_dialog);
		WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Dialog width is the display width minus 30 pixels, e.g. 1080 gives 1050.
		lp.width = wm.getDefaultDisplay().getWidth() - 30;
		getWindow().setAttributes(lp);
		this.tv_back = (TextView) findViewById(R.id.tv_back);
		this.tv_title = (TextView) findViewById(R.id.tv_title);
		this.btn_ok = (Button) findViewById(R.id.btn_ok);
		this.listview = (ListView) window.findViewById(R.id.listview);
		// Back stays hidden until a list at level 3 or deeper arrives; OK starts hidden.
		tv_back.setVisibility(View.GONE);
		btn_ok.setVisibility(View.GONE);
		tv_back.setOnClickListener(this);
		btn_ok.setOnClickListener(this);

		// The adapter starts on the empty province list, so the list view shows no rows until the
		// first response replaces its data.
		adapter = new SelectAreaAdapter(mActivity, provinceList, -1);
		listview.setAdapter(adapter);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes the list of the current level, which is what the adapter shows,
				// because onPostExecute always updates curType and the adapter together.
				switch (curType) {
				case 2:
					provinceName = provinceList.locationVos.get(position).name;
					curFatherLocationId = provinceList.locationVos.get(position).id;
					requestLocation(curFatherLocationId);
					break;
				case 3:
					curFatherLocationId = cityList.locationVos.get(position).id;
					requestLocation(curFatherLocationId);
					break;
				case 4:
					curFatherLocationId = districtList.locationVos.get(position).id;
					requestLocation(curFatherLocationId);
					break;
				case 5:
					curFatherLocationId = countyList.locationVos.get(position).id;
					requestLocation(curFatherLocationId);

					PriceLocationList.Location curLocationP = new PriceLocationList.Location();
					curLocationP.id = curFatherLocationId;
					curLocationP.name = countyList.locationVos.get(position).name;

					// btnId 0 marks a completed selection; the reported location carries only the
					// county's id and name.
					listener.onMenuClick(0, curLocationP);
					SelectAreaDialog.this.dismiss();
					break;
				default:
					break;
				}
			}
		});
		// The first fetch is delayed one second; whatever level the reply contains is placed by
		// its own levelType.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				requestLocation(10000);
			}
		}, 1000);
	}

	@Override
	public void onClick(View v) {
		if (null != listener) {
			int id = v.getId();
			switch (id) {
			case R.id.tv_back:
				// Going back from level 3 hides the back button because provinces are the top
				// level; at level 2 back does nothing.
				switch (curType) {
				case 3:
					curType--;
					curList = provinceList;
					adapter.setData(curList);
					tv_back.setVisibility(View.GONE);
					break;
				case 4:
					curType--;
					curList = cityList;
					adapter.setData(curList);
					break;
				case 5:
					curType--;
					curList = districtList;
					adapter.setData(curList);
					break;
				}
				break;
			case R.id.btn_ok:
				// OK only closes the dialog and does not notify the listener.
				SelectAreaDialog.this.dismiss();

				break;
			}
		}
	}

	public void setMenuTitle(String title) {
		this.tv_title.setText(title);
	}

	public void setButtonText(String btnText1, String btnText2, String btnText3) {
		// Only the first text is used.
		this.btn_ok.setText(btnText1);
	}

	public void hiddenItem(int index) {
		// Only index 1 (the OK button) is handled; other indexes are ignored.
		switch (index) {
		case 1:
			this.btn_ok.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * 城市信息
	 *
	 * */
	public interface onButtonClickListener {
		public void onMenuClick(int btnId, PriceLocationList.Location cityName);
	}

	/**
	 * One listener is shared by every request; a progress dialog is shown only when the host is
	 * one of three activity types, and other hosts get none.
	 */
	OnTaskStatusListener<PriceLocationList> locationListener = new OnTaskStatusListener<PriceLocationList>() {
		@Override
		public void onPreExecute() {
			if (mActivity instanceof NewMainAct) {
				((NewMainAct) mActivity).showProgressDialog("", "");
			} else if (mActivity instanceof RegisterActivity || mActivity instanceof RegistrationActivity_ZheJiang) {
				if (mActivity instanceof RegistrationActivity_ZheJiang) {
					((RegistrationActivity_ZheJiang) mActivity).showProgressDialog("", "");
				} else {
					((RegisterActivity) mActivity).showProgressDialog("", "");
				}
			}
		}

		@Override
		public void onProgressUpdate(Void... values) {

		}

		@Override
		public void onPostExecute(PriceLocationList result) {
			if (mActivity instanceof NewMainAct) {
				((NewMainAct) mActivity).dismissProgressDialog();
			} else if (mActivity instanceof RegisterActivity || mActivity instanceof RegistrationActivity_ZheJiang) {
				if (mActivity instanceof RegistrationActivity_ZheJiang) {
					((RegistrationActivity_ZheJiang) mActivity).dismissProgressDialog();
				} else {
					((RegisterActivity) mActivity).dismissProgressDialog();
				}
			}

			// A null or empty result leaves the level, list and buttons unchanged.
			if (result != null && result.locationVos != null && result.locationVos.size() > 0) {
				// The whole result is treated as the level of its first entry.
				curType = result.locationVos.get(0).levelType;
				curFatherLocationId = result.locationVos.get(0).levelType;
				switch (curType) {
				case 2:
					provinceList = result;
					adapter.setData(provinceList);
					tv_back.setVisibility(View.GONE);
					curType = 2;
					break;
				case 3:
					cityList = result;
					adapter.setData(cityList);
					tv_back.setVisibility(View.VISIBLE);
					curType = 3;
					break;
				case 4:
					districtList = result;
					adapter.setData(districtList);
					tv_back.setVisibility(View.VISIBLE);
					curType = 4;
					break;
				case 5:
					countyList = result;
					adapter.setData(countyList);
					tv_back.setVisibility(View.VISIBLE);
					curType = 5;
					break;
				}
			}
		}
	};

	void requestLocation(int locationId) {
		// Without a network a toast is shown and no task starts, so the dialog keeps its current
		// list.
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, R.string.no_network);
			return;
		}

		PriceLocationReq req = new PriceLocationReq();
		req.initBaseParams(mActivity);
		req.locationId = locationId;
		LocationQueryTask task = new LocationQueryTask();
		task.setListener(locationListener);
		// The request is serialised through toString and passed as the task's single argument.
		task.execute(new String[] { req.toString() });
	}

	/**
	 * 地区列表适配器
	 *
	 */
	public class SelectAreaAdapter extends BaseAdapter {
		private Context ctx;
		private PriceLocationList list;
		private int curPosition;

		public SelectAreaAdapter(Context context) {
			this.ctx = context;
		}

		public SelectAreaAdapter(Context context, PriceLocationList list) {
			this.ctx = context;
			this.list = list;
		}

		public SelectAreaAdapter(Context context, PriceLocationList list, int curPosition) {
			this.ctx = context;
			this.list = list;
			this.curPosition = curPosition;
		}

		/**
		 * Swapping the list and notifying redraws the rows; the dialog calls this whenever the
		 * level changes.
		 */
		public void setData(PriceLocationList list) {
			this.list = list;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// Needs a non-null list; the one-argument constructor leaves it null, so setData must
			// run before the view asks for rows.
			return list.locationVos.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the location; callers read the dialog's lists directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHodler viewHodler = null;
			// Rows are recycled: the holder is created once per inflated view and cached in its
			// tag to skip repeated lookups.
			if (convertView == null) {
				convertView = LayoutInflater.from(ctx).inflate(R.layout.one_textview_item, null);
				viewHodler = new ViewHodler();
				viewHodler.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
				viewHodler.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
				convertView.setTag(viewHodler);
			} else {
				viewHodler = (ViewHodler) convertView.getTag();
			}
			viewHodler.tv_name.setText(list.locationVos.get(position).name);
			// The image is always hidden, since rows show only the location name.
			viewHodler.iv_image.setVisibility(View.GONE);
			return convertView;
		}

		class ViewHodler {
			ImageView iv_image;
			TextView tv_name;
		}

	}

	@SuppressWarnings("unused")
	private void setTestData() {
		PriceLocationList.Location location = new PriceLocationList.Location();
		location.id = 1;
		location.name = "北京";
		provinceList.locationVos.add(location);

		PriceLocationList.Location location1 = new PriceLocationList.Location();
		location1.id = 2;
		location1.name = "广东";
		provinceList.locationVos.add(location1);

		PriceLocationList.Location location2 = new PriceLocationList.Location();
		location2.id = 21;
		location2.name = "中山";
		cityList.locationVos.add(location2);

		PriceLocationList.Location location3 = new PriceLocationList.Location();
		location3.id = 22;
		location3.name = "广州";
		cityList.locationVos.add(location3);

	}

}

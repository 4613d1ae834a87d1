/*
 * Lets the user pick a region by drilling down through list levels 0x02, 0x03 and 0x04, which show
 * provinceList, cityList and districtList, each filled by a LocationQueryTask request for the
 * children of a location id. The constructor seeds the start id and level, and onCreate fires the
 * first request after one second. locationListener stores each reply in the list one level below
 * curLevelType and advances the level. Row clicks mark one entry and request its children, while
 * each row's checkbox only marks or unmarks. The OK button builds a name from the chosen names,
 * confirms it in a CommonAlertDialog and hands the chosen Location to onButtonClickListener.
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
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.LoginActivity;
import com.mellerex.njb.model.GetLocationIdByLonAndLatRes;
import com.mellerex.njb.model.PriceLocationList;
import com.mellerex.njb.model.PriceLocationList.Location;
import com.mellerex.njb.model.requestmodel.PriceLocationReq;
import com.mellerex.njb.task.LocationQueryTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.view.CommonAlertDialog.onMenuClickListener;

public class CorrectCRMAddressDialog extends Dialog implements
		android.view.View.OnClickListener {
	private Activity mActivity = null;

	/**
	 * Replaced in the constructor by the response's id; the children of this id are fetched first.
	 */
	private int locationId = 10000;
	private TextView tv_title = null;
	private TextView tv_back = null;
	private Button btn_ok = null;
	private Button btn_cancel = null;
	private onButtonClickListener listener;

	private ListView listview = null;
	private SelectAreaAdapter adapter = null;
	private PriceLocationList provinceList = new PriceLocationList();
	private PriceLocationList cityList = new PriceLocationList();
	private PriceLocationList districtList = new PriceLocationList();// 区县
	private String provinceName = "";
	private String cityName = "";
	private String districtName = "";

	/**
	 * Set by the OK handler from the entry with isChosed in the list of the deepest level that has
	 * a name.
	 */
	private Location targetLocation; // 确定提交的对象

	/**
	 * Row last chosen on each level; the back button scrolls the restored list to it, and
	 * unticking a checkbox resets it to 0.
	 */
	private int provincePos;
	private int cityPos;
	private int districtPos;

	/**
	 * Level the dialog started at and the level now shown. 0x02 shows provinceList, 0x03 cityList
	 * and 0x04 districtList, and 0 means the next reply fills provinceList. Both stay 0x02 if
	 * levelType can't be parsed.
	 */
	private int initLevelType = 0x02;
	private int curLevelType = 0x02;
	/**
	 * Counter stamped onto each request so that only the latest reply is applied.
	 */
	private int requestSeq = 0;

	public CorrectCRMAddressDialog(Activity context,
			GetLocationIdByLonAndLatRes locationAndLevelRes) {
		super(context, R.style.dialog_albums_menu);
		this.mActivity = context;
		this.locationId = locationAndLevelRes.locationId;
		try {
			// A non-numeric levelType is only logged, leaving both levels at 0x02.
			this.initLevelType = Integer.parseInt(locationAndLevelRes.levelType);
			this.curLevelType = initLevelType;
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	public interface onButtonClickListener {
		public void onMenuClick(int index, Location location);
	}

	public void setOnMenuClickListener(onButtonClickListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Window window = getWindow();
		window.setGravity(Gravity.CENTER);
		// Window features must be requested before content is added, so this comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.correct_crm_address);
		WindowManager wm = (WindowManager) mActivity
				.getSystemService(Context.WINDOW_SERVICE);
		LayoutParams lp = getWindow().getAttributes();
		// Dialog width is the display width minus 30 pixels.
		lp.width = wm.getDefaultDisplay().getWidth() - 30;
		getWindow().setAttributes(lp);

		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		btn_cancel = (Button) findViewById(R.id.btn_cancel);
		btn_ok = (Button) findViewById(R.id.btn_ok);
		listview = (ListView) window.findViewById(R.id.listview);

		// Back starts hidden; locationListener shows it once there is a parent list to return to.
		tv_back.setVisibility(View.GONE);
		tv_back.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
		btn_ok.setOnClickListener(this);

		// The adapter starts on the empty provinceList and is switched through setData as replies
		// arrive.
		adapter = new SelectAreaAdapter(mActivity, provinceList, -1);
		listview.setAdapter(adapter);

		listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The click reads the list matching curLevelType, so curLevelType must agree with
				// the data the adapter shows. At 0x02 and 0x03 it marks the row and requests its
				// children; at 0x04 it only marks.
				if (0x02 == curLevelType) {
					provinceName = provinceList.locationVos.get(position).name;
					// 选中,其他的不选
					int provinceId = provinceList.locationVos.get(position).id;
					provinceList.locationVos.get(position).isChosed = true;
					// Unmarks every entry whose id differs from the clicked one, so one id stays
					// chosen in the list.
					for (Location itemDto : provinceList.locationVos) {
						if (provinceId != itemDto.id) {
							itemDto.isChosed = false;
						}
					}
					adapter.notifyDataSetChanged();
					provincePos = position;
					// The reply becomes cityList and moves the level to 0x03; an empty reply
					// leaves the province list showing.
					requestLocation(provinceList.locationVos.get(position).id);
				} else if (0x03 == curLevelType) {
					cityName = cityList.locationVos.get(position).name;
					// 选中,其他的不选
					int cityId = cityList.locationVos.get(position).id;
					cityList.locationVos.get(position).isChosed = true;
					for (Location itemDto : cityList.locationVos) {
						if (cityId != itemDto.id) {
							itemDto.isChosed = false;
						}
					}
					adapter.notifyDataSetChanged();
					cityPos = position;
					requestLocation(cityList.locationVos.get(position).id);
				} else if (0x04 == curLevelType) {
					districtName = districtList.locationVos.get(position).name;
					// 选中,其他的不选
					int districtId = districtList.locationVos.get(position).id;
					districtList.locationVos.get(position).isChosed = true;
					for (Location itemDto : districtList.locationVos) {
						if (districtId != itemDto.id) {
							itemDto.isChosed = false;
						}
					}
					adapter.notifyDataSetChanged();
					districtPos = position;
				}
			}
		});

		// Runs the first request one second later on a Handler tied to the thread running
		// onCreate. With the default level 0x02, its reply fills cityList.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				requestLocation(locationId);
			}
		}, 1000);

	}

	@Override
	public void onClick(View v) {
		// With no listener set, every click is ignored, including cancel and back.
		if (listener == null) {
			return;
		}
		int id = v.getId();
		String fengexian = " - ";
		switch (id) {
		case R.id.btn_ok: {
			String targetName;
			// The deepest filled name decides the target. With province P, city C and district D,
			// the name is "P - C - D" and the target is the chosen district. With no district, it
			// is "P - C" and the target is the chosen city.
			if (!StringUtils.isEmpty2(districtName)) {
				targetName = (StringUtils.isEmpty2(provinceName) ? "" : provinceName + fengexian)
						+ (StringUtils.isEmpty2(cityName) ? "" : cityName + fengexian)
						+ districtName;
				for (Location tempDto : districtList.locationVos) {
					if (tempDto.isChosed) {
						targetLocation = tempDto;
						break;
					}
				}
			} else if (StringUtils.isEmpty2(cityName)) {
				// With no city chosen, a province can be confirmed alone only if it is one of the
				// four names listed; any other case shows a toast.
				if (!StringUtils.isEmpty2(provinceName)
						&& ("北京".equalsIgnoreCase(provinceName)
								|| "天津".equalsIgnoreCase(provinceName)
								|| "上海".equalsIgnoreCase(provinceName) || "重庆".equalsIgnoreCase(provinceName))) { // 直辖市
					targetName = provinceName;
					for (Location tempDto : provinceList.locationVos) {
						if (tempDto.isChosed) {
							targetLocation = tempDto;
							break;
						}
					}
				} else {
					targetLocation = null;
					AlertUtils.showToast(mActivity, "请选择区域，再点击确定");
					// Leaves the switch, so no confirm dialog is shown.
					break;
				}
			} else {
				targetName = (StringUtils.isEmpty2(provinceName) ? "" : provinceName + fengexian)
						+ cityName;
				for (Location tempDto : cityList.locationVos) {
					if (tempDto.isChosed) {
						targetLocation = tempDto;
						break;
					}
				}
			}

			// Only confirm choice 1 passes targetLocation to the listener with index 0 and closes
			// this dialog.
			final CommonAlertDialog alertDialog = new CommonAlertDialog(mActivity);
			alertDialog.setOnMenuClickListener(new onMenuClickListener() {
				@Override
				public void onMenuClick(int index) {
					if (1 == index) {
						listener.onMenuClick(0, targetLocation);
						dismiss();
					}
				}
			});
			alertDialog.show();
			alertDialog.setContent("确定选择以下区域：\n" + targetName);
		}
			break;
		case R.id.btn_cancel: {
			// Confirming cancel with choice 1 closes the dialog and finishes the host Activity.
			final CommonAlertDialog cancelDialog = new CommonAlertDialog(
					mActivity);
			cancelDialog.setOnMenuClickListener(new onMenuClickListener() {
				@Override
				public void onMenuClick(int index) {
					if (1 == index) {
						dismiss();
						mActivity.finish();
					}
				}
			});
			cancelDialog.show();
			cancelDialog.setContent("您没有选择区域，系统即将退出，请确定是否退出？");
		}
			break;
		case R.id.tv_back: {
			// Goes up one level. It restores the parent list, clears the child list and its name,
			// and scrolls to the parent row chosen before.
			if (0x03 == curLevelType) {
				adapter.setData(provinceList);
				cityList.locationVos.clear();
				cityName = "";
				tv_back.setVisibility(View.GONE);
				curLevelType = 0x02;
				listview.setSelection(provincePos);
			} else if (0x04 == curLevelType) {
				adapter.setData(cityList);
				districtList.locationVos.clear();
				districtName = "";
				tv_back.setVisibility(provinceList.locationVos.isEmpty() ? View.GONE : View.VISIBLE);
				curLevelType = 0x03;
				listview.setSelection(cityPos);
			}
		}
			break;
		default:
			break;
		}
	}

	/**
	 * tv_title is assigned only in onCreate, so this must run after the dialog is shown.
	 */
	public void setMenuTitle(String title) {
		this.tv_title.setText(title);
	}

	public void setButtonText(String btnText1, String btnText2, String btnText3) {
		this.btn_ok.setText(btnText1);
	}

	/** 隐藏第几项，1为确定按钮 */
	public void hiddenItem(int index) {
		// btn_ok is assigned in onCreate, so this must be called after the dialog is shown.
		switch (index) {
		case 1:
			this.btn_ok.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/** 根据上级地区 ID,查询本区域信息(下级地域) */
	void requestLocation(int locationId) {
		// Without a network, a toast is shown and the current list and level stay as they are.
		if (NetIOUtils.isNetworkAvailable(mActivity) == false) {
			AlertUtils.showToast(mActivity, R.string.no_network);
			return;
		}
		PriceLocationReq req = new PriceLocationReq();
		req.initBaseParams(mActivity);
		req.locationId = locationId;
		// Each call takes a new sequence number. A reply that arrives after a newer request
		// reaches locationListener as null, so it only closes the progress dialog and keeps the
		// current list.
		final int seq = ++requestSeq;
		LocationQueryTask task = new LocationQueryTask();
		task.setListener(new OnTaskStatusListener<PriceLocationList>() {
			@Override
			public void onPreExecute() {
				locationListener.onPreExecute();
			}

			@Override
			public void onProgressUpdate(Void... values) {
				locationListener.onProgressUpdate(values);
			}

			@Override
			public void onPostExecute(PriceLocationList result) {
				locationListener.onPostExecute(seq == requestSeq ? result : null);
			}
		});
		// The request is sent in its string form.
		task.execute(req.toString());
	}
	
	/**
	 * Shared by all requests. It shows and hides the host's progress dialog when the host is a
	 * LoginActivity, and applies non-empty replies.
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
			// Null, stale or empty replies change nothing. For example, a city with no districts
			// leaves the city list and level 0x03 in place.
			if (result != null
					&& (result.locationVos != null)
					&& (result.locationVos.size() > 0)) {
				// The reply fills the list one level below the current one and advances
				// curLevelType: 0 to 0x02, 0x02 to 0x03 and 0x03 to 0x04. At 0x04 it is ignored.
				if (curLevelType == 0) {
					provinceList = result;
					adapter.setData(provinceList);
					tv_back.setVisibility(View.GONE);
					curLevelType = 2;
				} else if (0x02 == curLevelType) {
					cityList = result;
					adapter.setData(cityList);
					tv_back.setVisibility(provinceList.locationVos.isEmpty() ? View.GONE : View.VISIBLE);
					curLevelType = 3;
				} else if (0x03 == curLevelType) {
					districtList = result;
					adapter.setData(districtList);
					// When the dialog started at 0x03 there is no parent list to go back to, so
					// back stays hidden.
					if (0x03 != initLevelType) {
						tv_back.setVisibility(View.VISIBLE);
					}
					curLevelType = 4;
				}

			}
		}
	};


	/**
	 * Shows the Location entries of the current PriceLocationList, with a checkbox image that
	 * reflects isChosed. The checkbox edits those same shared entries and the dialog's name and
	 * position fields.
	 */
	public class SelectAreaAdapter extends BaseAdapter {

		private Context ctx;
		private PriceLocationList list;
		/**
		 * Row last ticked through the checkbox, or -1 when none is ticked.
		 */
		public int curPosition = -1;

		public SelectAreaAdapter(Context context) {
			this.ctx = context;
		}

		public SelectAreaAdapter(Context context, PriceLocationList list) {
			this.ctx = context;
			this.list = list;
		}

		public SelectAreaAdapter(Context context, PriceLocationList list,
				int curPosition) {
			this.ctx = context;
			this.list = list;
			this.curPosition = curPosition;
		}

		public void setData(PriceLocationList list) {
			this.list = list;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// list must be set and hold a non-null locationVos; the two- and three-argument
			// constructors or setData provide it.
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHodler viewHodler;
			// Rows are recycled, and the holder built on first inflation is kept in the view's
			// tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(ctx).inflate(
						R.layout.correct_crm_address_item, null);
				viewHodler = new ViewHodler();
				viewHodler.tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);
				viewHodler.iv_image = (ImageView) convertView
						.findViewById(R.id.iv_image);
				convertView.setTag(viewHodler);
			} else {
				viewHodler = (ViewHodler) convertView.getTag();
			}
			viewHodler.tv_name.setText(list.locationVos.get(position).name);

			if (list.locationVos.get(position).isChosed) {
				viewHodler.iv_image
						.setImageResource(R.drawable.checkbox_select);
			} else {
				viewHodler.iv_image
						.setImageResource(R.drawable.checkbox_noselect);
			}

			// At 0x02 the checkbox shows only for the four listed names, so only those provinces
			// can be picked without a city. It reads provinceList, which the adapter shows at that
			// level.
			if (0x02 == curLevelType) {
				String pName = provinceList.locationVos.get(position).name;
				if ("北京".equalsIgnoreCase(pName)
						|| "天津".equalsIgnoreCase(pName)
						|| "上海".equalsIgnoreCase(pName)
						|| "重庆".equalsIgnoreCase(pName)) { // 直辖市
					viewHodler.iv_image.setVisibility(View.VISIBLE);
				} else {
					viewHodler.iv_image.setVisibility(View.GONE);
				}
			} else {
				viewHodler.iv_image.setVisibility(View.VISIBLE);
			}

			final ViewHodler hodler = viewHodler;
			// Unlike a row click, the checkbox never requests child locations. It only toggles the
			// mark and sets or clears the name and position for the current level.
			viewHodler.iv_image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					if (list.locationVos.get(position).isChosed) {// 取消选择
						hodler.iv_image
								.setImageResource(R.drawable.checkbox_noselect);
						list.locationVos.get(position).isChosed = false;
						curPosition = -1;
						notifyDataSetChanged();

						if (0x02 == curLevelType) {
							provinceName = "";
							// An empty name makes the OK handler treat this level as unchosen.
							provincePos = 0;
						} else if (0x03 == curLevelType) {
							cityName = "";
							cityPos = 0;
						} else if (0x04 == curLevelType) {
							districtName = "";
							districtPos = 0;
						}
					} else {
						hodler.iv_image
								.setImageResource(R.drawable.checkbox_select);
						list.locationVos.get(position).isChosed = true;
						curPosition = position;
						// Same single-choice rule as the row click: entries with another id are
						// unmarked.
						for (Location itemDto : list.locationVos) {
							if (list.locationVos.get(position).id != itemDto.id) {
								itemDto.isChosed = false;
							}
						}
						notifyDataSetChanged();

						if (0x02 == curLevelType) {
							provinceName = provinceList.locationVos.get(position).name;
							provincePos = position;
						} else if (0x03 == curLevelType) {
							cityName = cityList.locationVos.get(position).name;
							cityPos = position;
						} else if (0x04 == curLevelType) {
							districtName = districtList.locationVos.get(position).name;
							districtPos = position;
						}
					}
				}
			});
			return convertView;
		}

		class ViewHodler {
			TextView tv_name;
			ImageView iv_image;
		}
	}

	private void setTestData() {
		Location bean1 = new Location();
		bean1.id = 1;
		bean1.name = "北京";
		provinceList.locationVos.add(bean1);

		Location bean2 = new Location();
		bean2.id = 2;
		bean2.name = "广东";
		provinceList.locationVos.add(bean2);

		Location bean3 = new Location();
		bean3.id = 21;
		bean3.name = "中山";
		cityList.locationVos.add(bean3);

		Location bean4 = new Location();
		bean4.id = 22;
		bean4.name = "广州";
		cityList.locationVos.add(bean4);
	}

}

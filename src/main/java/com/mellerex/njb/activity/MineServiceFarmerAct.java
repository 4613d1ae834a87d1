/*
 * Lists the farmers served by the signed-in user, whose id is sent as the technician id, in a list
 * indexed by first pinyin letter, and opens a farmer's detail screen on tap. init reads the stored
 * user id, binds the adapter to listData and calls Lodata. Lodata's task callback appends farmers
 * whose names start with a letter, sorted by that letter, and then all other farmers tagged "#". A
 * row tap stores that farmer's name, phone, type and id in fields and starts a detail request; the
 * shared seeInfoListener reads those fields back when the reply arrives. The side IndexView maps a
 * touched letter to a section number and scrolls the list there.
 */
package com.mellerex.njb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.mylog.ShowAndEditFarmerInfoAct2;
import com.mellerex.njb.adpter.MineServiceFarmerAdapter;
import com.mellerex.njb.model.FarmerDetailRes;
import com.mellerex.njb.model.GetServiceFarmerListModel;
import com.mellerex.njb.model.ServiceFarmerList;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.GetFarmerDetailReq;
import com.mellerex.njb.model.requestmodel.GetServiceFarmerListReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.GetFarmerDetailTask;
import com.mellerex.njb.task.GetServiceFarmerListTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.PinYinUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.IndexView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * @Description:我服务的农户
 */
public class MineServiceFarmerAct extends BaseActivity implements View.OnClickListener
{
	private ImageView img_back = null;
	private TextView tv_title = null;
	private Button bt_right = null;
	private UserInfoModel userInfo = null;

	/**
	 * Filled in place only by Lodata's callback, after which the adapter is notified; row taps
	 * index into it by list position.
	 */
	private List<ServiceFarmerList> listData = new ArrayList<ServiceFarmerList>();
	private TextView tv_toast = null;
	private MineServiceFarmerAdapter serviceFarmerAdapter;
	private ListView listView;
	private GetServiceFarmerListTask serviceFarmerListTask;
	private GetServiceFarmerListReq serviceFarmerListReq;
	private View noDataView = null;
	private IndexView indexView = null;
	/**
	 * A letter's position here is the section number handed to the adapter, e.g. "★" is 0, "A" is
	 * 1 and "#" is 27.
	 */
	private String[] alphabet = { "★", "A", "B", "C", "D", "E", "F", "G", "H",
			"I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
			"V", "W", "X", "Y", "Z", "#" };

	/**
	 * Signed-in user's id, parsed in init and sent as techId.
	 */
	private int id = 0;
	/**
	 * Name and phone of the last tapped farmer, read by seeInfoListener when the detail reply
	 * arrives.
	 */
	private String userName = "";
	private String usetPhone = "";

	/**
	 * Type and id of the last tapped farmer; also used to fill a blank detail when an OK reply
	 * carries none.
	 */
	public int farmerType = 0;
	public int farmerId = 0;

	@Override
	protected void onCreate(Bundle arg0) {
		setContentView(R.layout.service_farmer_act);
		super.onCreate(arg0);
	}

	@Override
	public void findViews() {

		initTitleView();

		listView = (ListView) findViewById(R.id.id_listview);
		noDataView = findViewById(R.id.id_nodata);
		indexView = (IndexView) findViewById(R.id.id_indexview);
		tv_toast = (TextView) findViewById(R.id.id_tv_toast);

	}

	private void initTitleView() {
		img_back = (ImageView) findViewById(R.id.id_img_title_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("我服务的农户");
		bt_right = (Button) findViewById(R.id.id_bt_right);
		bt_right.setVisibility(View.GONE);
	}

	@Override
	public void setListener() {
		tv_title.setOnClickListener(this);

		img_back.setOnClickListener(this);

		indexView.setOnTouchIndexChangedListener(indexListener);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {


					// Reads listData at the tapped position, so positions are taken to match the
					// order Lodata left it in.
					userName = listData.get(position).userName;
					usetPhone = listData.get(position).mobileNo;
					// Both values arrive as strings; parseInt throws NumberFormatException if
					// either is not a decimal integer.
					farmerType = Integer.parseInt(listData.get(position).farmerType);
					farmerId = Integer.parseInt(listData.get(position).userId);
					// The fields above must be set before this call because seeInfoListener reads
					// them on completion; a second tap before then overwrites them.
					requestFarmerInfo(farmerId, farmerType);
			}
		});
	}

	@Override
	public void init() {
		indexView.setIndex(alphabet);
		userInfo = StorageFactory.getInstance().getSharedPreference(mActivity)
				.getDao("userinfo",
						UserInfoModel.class);
		// parseInt throws NumberFormatException if the cached user id is not a decimal integer.
		id = Integer.parseInt(userInfo.getUserId());
		// The adapter is created once, so later init calls reuse it with the same listData.
		if (serviceFarmerAdapter == null) {
			serviceFarmerAdapter = new MineServiceFarmerAdapter(mActivity,
					listData);
		}

		listView.setAdapter(serviceFarmerAdapter);
		Lodata();
	}

	/**
	 * Builds the list request with the user's id and runs it; results are handled in the callback
	 * below.
	 */
	public void Lodata() {
		serviceFarmerListReq = new GetServiceFarmerListReq();
		serviceFarmerListReq.initBaseParams(mActivity);
		serviceFarmerListReq.techId = id;
		serviceFarmerListTask = new GetServiceFarmerListTask(mActivity);
		serviceFarmerListTask
				.setListener(new OnTaskStatusListener<GetServiceFarmerListModel>() {

					@Override
					public void onProgressUpdate(Void... values) {

					}

					@Override
					public void onPreExecute() {
						showProgressDialog("", "");
					}

					@Override
					public void onPostExecute(GetServiceFarmerListModel result) {
						// A null result, a non-OK status or a null list hides the list in favour
						// of the empty view; the adapter refresh and dialog dismissal below run in
						// both paths.
						if (result != null && Utils.isOK(result)
								&& result.list != null) {
							List<ServiceFarmerList> listData1 = new ArrayList<ServiceFarmerList>();
							List<ServiceFarmerList> listData2 = new ArrayList<ServiceFarmerList>();
							// Each farmer gets a firstWorld tag and goes into one of two buckets.
							for (int i = 0; i < result.list.size(); i++) {
								String firstWorld = PinYinUtils.getInstance()
										.getFirstPinYin(result.list.get(i).userName);
								int fType = PinYinUtils.getInstance()
										.getTypeSearch(1,
												firstWorld);
								// names starting with a letter are sorted, the rest go under "#"
								if (fType == 1) {
									result.list.get(i).firstWorld = firstWorld;
									listData1.add(result.list.get(i));
								} else {
									result.list.get(i).firstWorld = "#";
									listData2.add(result.list.get(i));
								}

							}
							// Collections.sort is stable, so farmers sharing a letter keep server
							// order; e.g. tags Z, A, #, A end up as A, A, Z and then the "#"
							// farmer.
							Collections.sort(listData1, new ComparatorUser());
							// Results are appended without clearing listData, so another Lodata
							// run adds to the rows already there.
							listData.addAll(listData1);
							listData.addAll(listData2);
						} else {
							listView.setVisibility(View.GONE);
							noDataView.setVisibility(View.VISIBLE);
							Toast.makeText(mActivity, "加载数据失败",
									Toast.LENGTH_LONG).show();
						}
						serviceFarmerAdapter.notifyDataSetChanged();
						dismissProgressDialog();
					}

				});
		serviceFarmerListTask.execute(serviceFarmerListReq.toString());
		// The name-click handler does nothing, so this screen takes no action on it.
		serviceFarmerAdapter
				.setClickNameListenter(new MineServiceFarmerAdapter.ClickNameListenter() {

					@Override
					public void clickName(int index) {
					}
				});
	}

	// 点击农户界面调取的接口
	private void requestFarmerInfo(int userId, int userType) {
		// The network check comes first so no task or progress dialog starts while offline.
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);
			return;
		}
		GetFarmerDetailReq req = new GetFarmerDetailReq();
		req.initBaseParams(mActivity);
		req.farmerId = userId;
		req.farmerType = userType;
		GetFarmerDetailTask task = new GetFarmerDetailTask(mActivity);
		task.setListener(seeInfoListener);
		task.execute(req.toString());
	}

	/**
	 * Shared by every detail request; it reads the farmer fields set by the row click rather than
	 * values carried with the request.
	 */
	OnTaskStatusListener<FarmerDetailRes> seeInfoListener = new OnTaskStatusListener<FarmerDetailRes>() {

		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(FarmerDetailRes result) {
			// Dismissing before the branches closes the dialog on success and on both failure
			// paths.
			dismissProgressDialog();
			if (Utils.isOK(result)) {
				Intent intent = new Intent(mActivity,
						ShowAndEditFarmerInfoAct2.class);
				// A blank detail carrying the tapped type and id is sent when an OK reply has
				// none, so the next screen still knows which farmer it shows.
				if (result.farmerDetail == null) {
					result.farmerDetail = new FarmerDetailRes.FarmerDetail();
					result.farmerDetail.farmerType = farmerType;
					result.farmerDetail.farmerId = farmerId;
				}
				intent.putExtra("farmerInfo", result.farmerDetail);
				intent.putExtra("userName", userName);
				intent.putExtra("userPhone", usetPhone);
				intent.putExtra("farmerProblem", result.farmerProblem);
				intent.putExtra("farmerGuide", result.farmerGuide);
				intent.putExtra("canEdit", true);

				mActivity.startActivity(intent);
			} else if (result == null
					|| StringUtils.isEmpty2(result.responseDesc)) {
				// A null result or an empty description falls back to a generic message; otherwise
				// the server's description is shown.
				AlertUtils.showToast(mActivity, "农户信息查询失败，请稍后重试");
			} else {
				AlertUtils.showToast(mActivity, result.responseDesc);
			}
		}
	};

	@Override
	public void onClick(View v) {

		// Tapping the title or the back icon closes the screen; other ids are ignored.
		switch (v.getId()) {
		case R.id.tv_title:
		case R.id.id_img_title_back:

			finish();
			break;

		}

	}

	/**
	 * Returns the index of the given letter in the alphabet, or 0 if absent.
	 */
	private int getSectionByStr(String str) {
		// Scan is linear and case-insensitive, e.g. "b" returns 2; an unmatched string returns 0,
		// the same section as "★".
		int a = 0;
		int j = alphabet.length;
		for (int i = 0; i < j; i++) {
			String t = alphabet[i];
			if (str.equalsIgnoreCase(t))
				return i;
		}
		return a;
	}

	/**
	 * Orders farmers by firstWorld, ignoring case; it relies on Lodata's loop having set
	 * firstWorld, and a null there throws NullPointerException.
	 */
	public class ComparatorUser implements Comparator {

		public int compare(Object arg0, Object arg1) {
			ServiceFarmerList user0 = (ServiceFarmerList) arg0;
			ServiceFarmerList user1 = (ServiceFarmerList) arg1;
			String letter0 = user0.firstWorld;
			String letter1 = user1.firstWorld;
			int flag = letter0.compareToIgnoreCase(letter1);
			return flag;
		}

	}

	/**
	 * Scrolls the list as the finger moves over the index bar and shows the touched letter in
	 * tv_toast.
	 */
	private IndexView.OnTouchIndexListener indexListener = new IndexView.OnTouchIndexListener() {

		@Override
		public void onTouchingIndexChanged(IndexView.TouchStatus touchStatus, String str) {
			// The section number is the letter's position in alphabet; the adapter turns it into a
			// list position.
			int index = serviceFarmerAdapter.getPositionForSection(getSectionByStr(str));

			if (IndexView.TouchStatus.ACTION_DOWN == touchStatus) {
				tv_toast.setText(str);
				tv_toast.setVisibility(View.VISIBLE);

				// On touch down, a position outside listData scrolls to the top instead.
				if (index >= 0 && index < listData.size()) {
					listView.setSelection(index);
				} else {
					listView.setSelection(0);
				}
			} else if (IndexView.TouchStatus.ACTION_UP == touchStatus) {
				tv_toast.setVisibility(View.GONE);
			} else if (IndexView.TouchStatus.ACTION_MOVE == touchStatus) {
				tv_toast.setText(str);
				// While moving, a -1 position leaves the scroll where it is but still updates the
				// letter shown.
				if (-1 == index)
					return;
				listView.setSelection(index);
			} else {
				// Any other status hides the letter overlay.
				tv_toast.setVisibility(View.GONE);
			}
		}
	};
}

/*
 * Lists the technicians serving the signed-in farmer in a list indexed by first pinyin letter, and
 * opens a contact detail screen for the tapped one. init reads the stored user id, binds the
 * adapter to listData and calls Lodata. Lodata's callback appends technicians whose names start
 * with a letter, sorted by letter, and then all others tagged "#". A row tap copies that
 * technician's fields into a contact-book record and passes it to the detail screen. The IndexView
 * maps a touched letter to its section and scrolls the list there.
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
import com.mellerex.njb.activity.newcontact.MailListDetailAct;
import com.mellerex.njb.adpter.MineServiceTecAdapter;
import com.mellerex.njb.model.GetServiceTecListModel;
import com.mellerex.njb.model.MailListMyContackBookRes;
import com.mellerex.njb.model.ServiceTecList;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.GetServiceTecListReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.GetServiceTecListTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.PinYinUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.IndexView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * @Description:服务我的农技员
 */
public class MineServiceTecAct extends BaseActivity implements View.OnClickListener
{
	private ImageView img_back = null;
	private TextView tv_title = null;
	private Button bt_right = null;
	private UserInfoModel userInfo = null;

	/**
	 * Filled only by Lodata's callback; row taps index into it, so list positions are taken to
	 * match its order.
	 */
	private List<ServiceTecList> listData = new ArrayList<ServiceTecList>();
	private TextView tv_toast = null;
	private MineServiceTecAdapter serviceTecAdapter;
	private ListView listView;
	private GetServiceTecListTask serviceTecListTask;
	private GetServiceTecListReq serviceTecListReq;
	private View noDataView = null;
	private IndexView indexView = null;
	/**
	 * A letter's position here is its section number: "★" is 0, "A" is 1 and "#" is 27.
	 */
	private String[] alphabet = { "★", "A", "B", "C", "D", "E", "F", "G", "H",
			"I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
			"V", "W", "X", "Y", "Z", "#" };

	/**
	 * Signed-in user's id, parsed in init and sent as farmerId.
	 */
	private int id = 0;

	@Override
	protected void onCreate(Bundle arg0) {
		// Same layout as the farmer list, so the same view ids are looked up below.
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
		tv_title.setText("服务我的农技员");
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
				// Fields are copied one by one into the contact-book record that gets passed on,
				// with userName as text, headIcon as pictureURL and userType as role.
				MailListMyContackBookRes.MyContackBookUserInfo mbui = new MailListMyContackBookRes.MyContackBookUserInfo();
				mbui.firstWorld = listData.get(position).firstWorld;
				mbui.userId = listData.get(position).userId;
				mbui.text = listData.get(position).userName;
				mbui.mobile = listData.get(position).mobileNo;
				mbui.account = listData.get(position).account;
				mbui.pictureURL = listData.get(position).headIcon;
				mbui.location =listData.get(position).location;
				mbui.role = listData.get(position).userType;
				Intent intent = new Intent();
				intent.setClass(mActivity, MailListDetailAct.class);
				intent.putExtra("jump_to_mail_list_detail_type", "all");
				Bundle bundle = new Bundle();
				bundle.putSerializable("MyContackBookUserInfo", mbui);
				intent.putExtras(bundle);
				startActivity(intent);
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
		// Created once and reused with the same listData on later init calls.
		if (serviceTecAdapter == null) {
			serviceTecAdapter = new MineServiceTecAdapter(mActivity,
					listData);
		}

		listView.setAdapter(serviceTecAdapter);
		Lodata();
	}

	public void Lodata() {
		serviceTecListReq = new GetServiceTecListReq();
		serviceTecListReq.initBaseParams(mActivity);
		serviceTecListReq.farmerId = id;
		serviceTecListTask = new GetServiceTecListTask(mActivity);
		serviceTecListTask
				.setListener(new OnTaskStatusListener<GetServiceTecListModel>() {

					@Override
					public void onProgressUpdate(Void... values) {

					}

					@Override
					public void onPreExecute() {
						showProgressDialog("", "");
					}

					@Override
					public void onPostExecute(GetServiceTecListModel result) {
						// A null result, a non-OK status or a null list shows the empty view and a
						// failure toast; the refresh and dialog dismissal below run in both paths.
						if (result != null && Utils.isOK(result)
								&& result.list != null) {
							List<ServiceTecList> listData1 = new ArrayList<ServiceTecList>();
							List<ServiceTecList> listData2 = new ArrayList<ServiceTecList>();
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
							// The sort is stable, so technicians sharing a letter keep server
							// order; e.g. tags W, L, W become L, W, W, and the "#" group follows
							// in server order.
							Collections.sort(listData1, new ComparatorUser());
							// Appends without clearing, so another Lodata run adds to the existing
							// rows.
							listData.addAll(listData1);
							listData.addAll(listData2);
						} else {
							listView.setVisibility(View.GONE);
							noDataView.setVisibility(View.VISIBLE);
							Toast.makeText(mActivity, "加载数据失败",
									Toast.LENGTH_LONG).show();
						}
						serviceTecAdapter.notifyDataSetChanged();
						dismissProgressDialog();
					}

				});
		serviceTecListTask.execute(serviceTecListReq.toString());
		// The name-click handler is left empty, so those clicks have no effect here.
		serviceTecAdapter
				.setClickNameListenter(new MineServiceTecAdapter.ClickSvTecNameListenter() {

					@Override
					public void clickName(int index) {
					}
				});
		
}

	@Override
	public void onClick(View v) {

		// The title and the back icon both close the screen; other ids are ignored.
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
		// E.g. "z" matches at 26; no match returns 0, the same section as "★".
		int a = 0;
		int j = alphabet.length;
		for (int i = 0; i < j; i++) {
			String t = alphabet[i];
			if (str.equalsIgnoreCase(t))
				return i;
		}
		return a;
	}

	public class ComparatorUser implements Comparator {

		/**
		 * Compares firstWorld ignoring case; it assumes every sorted item was tagged in Lodata's
		 * loop first.
		 */
		public int compare(Object arg0, Object arg1) {
			ServiceTecList user0 = (ServiceTecList) arg0;
			ServiceTecList user1 = (ServiceTecList) arg1;
			String letter0 = user0.firstWorld;
			String letter1 = user1.firstWorld;
			int flag = letter0.compareToIgnoreCase(letter1);
			return flag;
		}

	}

	private IndexView.OnTouchIndexListener indexListener = new IndexView.OnTouchIndexListener() {

		@Override
		public void onTouchingIndexChanged(IndexView.TouchStatus touchStatus, String str) {
			// The adapter turns the letter's section number into a list position.
			int index = serviceTecAdapter.getPositionForSection(getSectionByStr(str));

			if (IndexView.TouchStatus.ACTION_DOWN == touchStatus) {

				tv_toast.setText(str);
				tv_toast.setVisibility(View.VISIBLE);

				// On touch down, a position outside listData scrolls to the top.
				if (index >= 0 && index < listData.size()) {
					listView.setSelection(index);
				} else {
					listView.setSelection(0);
				}
			} else if (IndexView.TouchStatus.ACTION_UP == touchStatus) {
				tv_toast.setVisibility(View.GONE);
			} else if (IndexView.TouchStatus.ACTION_MOVE == touchStatus) {
				tv_toast.setText(str);
				// During a move, a -1 position keeps the current scroll; otherwise the list is set
				// one row past the returned position.
				if (-1 == index)
					return;
				listView.setSelection(index + 1);
			} else {
				// Any other status hides the letter overlay.
				tv_toast.setVisibility(View.GONE);
			}
		}
	};
}

/*
 * Shows the farmers returned for the signed-in user and lets the user jump through them by first
 * letter. init reads the stored user and parses its user id into techId for a
 * GetFocusFarmerListTask. On success, names whose first pinyin letter passes a check are sorted by
 * that letter, and the rest follow under "#". The side IndexView maps a touched letter to its
 * index in alphabet, which the adapter turns into a list position for scrolling, while tv_toast
 * shows the letter. Tapping a row copies that farmer into a contact-info object and opens the
 * detail screen.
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
import com.mellerex.njb.activity.newcontact.MineFocuseFarmerMailListDetailAct;
import com.mellerex.njb.adpter.MineFocusFarmerAdapter;
import com.mellerex.njb.model.FocusFarmerList;
import com.mellerex.njb.model.GetFocusFarmerListModel;
import com.mellerex.njb.model.MailListMyContackBookRes;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.GetFocusFarmerListReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.GetFocusFarmerListTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.PinYinUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.IndexView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MineFocusFarmerAct extends BaseActivity implements View.OnClickListener{

	private ImageView img_back = null;
	private TextView tv_title = null;
	private Button bt_right = null;
	private UserInfoModel userInfo = null;
	
	private ListView listView;
	private MineFocusFarmerAdapter focusFarmerAdapter;
	private List<FocusFarmerList> listData = new ArrayList<FocusFarmerList>();
	private GetFocusFarmerListReq focusFarmerListReq;
	private GetFocusFarmerListTask focusFarmerListTask;
	private TextView tv_toast = null;
	private View noDataView = null;
	private IndexView indexView = null;
	/**
	 * Order matters: getSectionByStr returns the index in this array, so "★" is section 0, "A" is
	 * 1 and "#" is 27.
	 */
	private String alphabet[] = new String[]{"★", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
			"L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
	/**
	 * Parsed from the stored user's id in init; Integer.parseInt throws NumberFormatException if
	 * that id is not a decimal integer.
	 */
	private int id = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before the superclass call, so view lookups made during super.onCreate
		// can find this layout's views.
		setContentView(R.layout.service_farmer_act);
		super.onCreate(savedInstanceState);
	}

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
		tv_title.setText("关注我的农户");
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
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 联系人详情
				MailListMyContackBookRes.MyContackBookUserInfo mbui =new MailListMyContackBookRes.MyContackBookUserInfo();
				// The clicked position indexes listData directly, so rows must appear in listData
				// order.
				mbui.firstWorld = listData.get(position).firstWorld;
				mbui.userId = listData.get(position).userId;
				mbui.text = listData.get(position).userName;
				mbui.mobile = listData.get(position).mobileNo;
				mbui.account = listData.get(position).account;
				mbui.pictureURL = listData.get(position).headIcon;
				mbui.location = listData.get(position).location;
				mbui.role = listData.get(position).userType;

				Intent intent = new Intent();
				intent.setClass(mActivity, MineFocuseFarmerMailListDetailAct.class);
				// The receiving screen reads these extras by key, so the key strings must stay in
				// step with it.
				intent.putExtra("jump_to_mail_list_detail_type", "all");
				Bundle bl =new Bundle();
				bl.putSerializable("MyContackBookUserInfo", mbui);
				intent.putExtras(bl);
				startActivity(intent);
			}
		});
	}

	@Override
	public void init() {
		
		indexView.setIndex(alphabet);
		userInfo = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("userinfo", UserInfoModel.class);
		id = Integer.parseInt(userInfo.getUserId());
		// The adapter is built only once, over the same listData that the task later fills.
		if (focusFarmerAdapter == null) {
			focusFarmerAdapter = new MineFocusFarmerAdapter(mActivity, listData);
		}
		listView.setAdapter(focusFarmerAdapter);
		Lodata();
	}

	public void Lodata() {
		focusFarmerListReq = new GetFocusFarmerListReq();
		focusFarmerListReq.initBaseParams(mActivity);
		focusFarmerListReq.techId = id;
		focusFarmerListTask = new GetFocusFarmerListTask(mActivity);
		focusFarmerListTask.setListener(new OnTaskStatusListener<GetFocusFarmerListModel>() {

			@Override
			public void onPreExecute() {
				showProgressDialog("","");
			}

			@Override
			public void onProgressUpdate(Void... values) {
				
			}

			@Override
			public void onPostExecute(GetFocusFarmerListModel t) {
				// Success needs a non-null model, Utils.isOK and a non-null list; otherwise the
				// list is hidden, the no-data view is shown and a toast reports failure.
				if(t != null && Utils.isOK(t) && t.list != null){
					List<FocusFarmerList> listData1 = new ArrayList<FocusFarmerList>();
					List<FocusFarmerList> listData2 = new ArrayList<FocusFarmerList>();
					for (int i = 0; i < t.list.size(); i++) {
						// Rows with getTypeSearch equal to 1 keep their pinyin letter, and every
						// other result files the row under "#".
						String firstWorld = PinYinUtils.getInstance().getFirstPinYin(t.list.get(i).userName);
						int typeSearch = PinYinUtils.getInstance().getTypeSearch(1, firstWorld);
						if(typeSearch == 1){
							t.list.get(i).firstWorld = firstWorld;
							listData1.add(t.list.get(i));
						}else{
							t.list.get(i).firstWorld = "#";
							listData2.add(t.list.get(i));
						}
					}
					// Only the letter group is sorted, and the "#" group keeps server order.
					// Example: letters W, A and one failed check end up A, W, #.
					Collections.sort(listData1, new ComparatorUser());
					
					// Rows are appended to listData, the list handed to the adapter's constructor.
					listData.addAll(listData1);
					listData.addAll(listData2);
				}else {
					listView.setVisibility(View.GONE);
					noDataView.setVisibility(View.VISIBLE);
					Toast.makeText(mActivity, "加载数据失败", Toast.LENGTH_LONG).show();
				}
				// The adapter is notified and the dialog dismissed on both the success and the
				// failure branch.
				focusFarmerAdapter.notifyDataSetChanged();
				dismissProgressDialog();
			}
		});
		focusFarmerListTask.execute(focusFarmerListReq.toString());
		focusFarmerAdapter.setClickNameListenter(new MineFocusFarmerAdapter.ClickFocusNameListenter() {
			
			@Override
			public void clickName(int position) {
				
				
			}
		});
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_img_title_back:
		case R.id.tv_title:
			finish();
			break;

		default:
			break;
		}
	}

	private IndexView.OnTouchIndexListener indexListener=new IndexView.OnTouchIndexListener(){  

		@Override  
		public void onTouchingIndexChanged(IndexView.TouchStatus status, String currentIndex) {  
			// An unknown letter gives section -1, which is still passed to the adapter.
			int selectPosition = focusFarmerAdapter.getPositionForSection(getSectionByStr(currentIndex));   
			
			if(IndexView.TouchStatus.ACTION_DOWN == status) {  
				tv_toast.setText(currentIndex);  
				tv_toast.setVisibility(View.VISIBLE);   
				// On touch-down, a position outside listData falls back to the top row.
				if(selectPosition >=0 && selectPosition < listData.size()) {  
					listView.setSelection(selectPosition);  
				}else {
					listView.setSelection(0);
				}  
			}else if(IndexView.TouchStatus.ACTION_UP == status) {  
				tv_toast.setVisibility(View.GONE);  
			} else if(IndexView.TouchStatus.ACTION_MOVE == status) {  
				tv_toast.setText(currentIndex);   
				// While moving, the list jumps only for a position other than -1, and it scrolls
				// to one row past it.
				if(-1 != selectPosition) {
					listView.setSelection(selectPosition + 1);  
				}
			} else {
				// Any other status hides the letter overlay, just as ACTION_UP does.
				tv_toast.setVisibility(View.GONE);  
			}
		}      
	}; 

	/**
	 * Raw Comparator that casts both sides and compares firstWorld ignoring case; onPostExecute
	 * sets firstWorld before sorting, so it is not null here.
	 */
	public class ComparatorUser implements Comparator  
	{  
		@Override  
		public int compare(Object lhs, Object rhs) {
			FocusFarmerList a = (FocusFarmerList) lhs;  
			FocusFarmerList b = (FocusFarmerList) rhs;   
			return a.firstWorld.compareToIgnoreCase(b.firstWorld);
		}                          
	}

	/**
	 * Case-insensitive linear search of alphabet; "c" gives 3, and a letter not found gives -1.
	 */
	private int getSectionByStr(String world) { 
		int index = -1;  
		int arraylength = alphabet.length;  
		for(int i=0;i< arraylength;i++) {
			if (world.equalsIgnoreCase(alphabet[i])) {
				index = i;
				break;
			}
		}
		return index;
	}
}

/*
 * Shows a switchable list of farmer groups or contacts with a search box, using the
 * BaseTBFragmentAct hooks getContentView, findViews, setListener and init. findViews must fill the
 * view fields before setListener and init use them. initListView fills two in-memory lists with
 * ten sample entries each, and binds the adapter to a third list, listData. The two tab buttons
 * clear listData and refill it from one source list or the other. optType records the active tab,
 * so tapping that tab again does nothing.
 */
package com.mellerex.njb.activity.farmergroup;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.ContactAdapter;
import com.mellerex.njb.model.ContactModel;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.view.XListView.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 农户群 
 */
public class FarmerGroupActivity extends BaseTBFragmentAct implements View.OnClickListener{

	private ImageView img_back = null;
	private TextView tv_title = null;
	private Button bt_right = null;
	private EditText et_content = null;
	private ImageView img_del = null;

	public View noDataView = null;

	private Button bt_search = null;

	/**
	 * Holds 1 while the group tab is shown and 2 for the friend tab. It starts at 1, matching the
	 * group rows loaded in initListView.
	 */
	private int optType = 1; 

	private Button bt_group = null;
	private Button bt_friend = null;

	public XListView listView = null;

	private List<ContactModel> listGroup = new ArrayList<ContactModel>();
	private List<ContactModel> listFriend = new ArrayList<ContactModel>();
	/**
	 * The adapter's backing list. It is changed in place and never replaced, so
	 * notifyDataSetChanged alone refreshes the rows.
	 */
	private List<ContactModel> listData = new ArrayList<ContactModel>();

	private ContactAdapter friendAdapter = null;

	@Override
	public int getContentView() {
		return R.layout.farmergroup_activity;
	}

	@Override
	public void findViews() {
		initTitleView();
		initSearchView();

		bt_group = (Button)findViewById(R.id.id_bt_grounp);
		bt_friend = (Button)findViewById(R.id.id_bt_friend);

		noDataView = findViewById(R.id.id_nodataview);

		listView = (XListView)findViewById(R.id.id_listview);
	}

	@Override
	public void setListener() {
		tv_title.setOnClickListener(this);
		img_back.setOnClickListener(this);
		img_del.setOnClickListener(this);
		bt_search.setOnClickListener(this);
		bt_group.setOnClickListener(this);
		bt_friend.setOnClickListener(this);
	}

	@Override
	public void init() {
		noDataView.setVisibility(View.GONE);

		initListView();
	}

	private void initTitleView(){
		img_back = (ImageView)findViewById(R.id.id_img_title_back);
		tv_title = (TextView)findViewById(R.id.tv_title);
		bt_right = (Button)findViewById(R.id.id_bt_right);

		tv_title.setText(R.string.str_farmer_group);
		// INVISIBLE, unlike GONE, keeps the right button's space in the title bar layout.
		bt_right.setVisibility(View.INVISIBLE);
	}

	private void initSearchView(){
		et_content = (EditText)findViewById(R.id.id_et_content);
		img_del = (ImageView)findViewById(R.id.id_img_del);
		bt_search = (Button)findViewById(R.id.id_bt_search);

		img_del.setVisibility(View.INVISIBLE);

		et_content.addTextChangedListener(textWatcher);
	}

	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Shows the clear icon only while the search box holds at least one character.
			String str = s.toString();
			if(str!=null&&!"".equals(str)){
				img_del.setVisibility(View.VISIBLE);
			}else{
				img_del.setVisibility(View.INVISIBLE);
			}
		}
	};

	private void initListView(){
		friendAdapter = new ContactAdapter(mActivity, listData);

		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setShowHeaderView();
		listView.setAdapter(friendAdapter);
		listView.setXListViewListener(ixListViewListener);


		// Ten groups named 农户群0 through 农户群9, all with user type 10000.
		for(int i =0;i<10;i++){
			ContactModel model = new ContactModel();
			model.setUserName("农户群"+i);
			model.setUserType(10000);
			listGroup.add(model);
		}

		for(int i =0;i<10;i++){
			ContactModel model = new ContactModel();
			model.setUserName("联系人"+i);
			model.setAccount("农户");
			// Accounts default to 农户; i = 0, 4 and 8 get 农技员, so 3 of the 10 contacts do.
			if(i%4 == 0){
				model.setAccount("农技员");
			}
			listFriend.add(model);
		}

		// Only the group list is copied in, matching optType 1.
		listData.addAll(listGroup);

		friendAdapter.notifyDataSetChanged();

		// Ends any pull-to-refresh state the list is showing.
		listView.stopRefresh();
	}


	private XListView.IXListViewListener ixListViewListener = new XListView.IXListViewListener() {

		@Override
		public void onRefresh() {
		}

		@Override
		public void onLoadMore() {
		}
	}; 

	private OnTaskStatusListener onTaskListener = new OnTaskStatusListener() {

		@Override
		public void onPreExecute() {
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(Object t) {
			listView.stopRefresh();
		}
	};

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.id_img_title_back:
		case R.id.tv_title:{
			onBackPressed();
		}
		break;
		case R.id.id_nodataview:{
			listView.setVisibility(View.VISIBLE);
			noDataView.setVisibility(View.INVISIBLE);
		}
		break;
		case R.id.id_img_del:{
			// Clearing the text fires afterTextChanged, which hides this icon again.
			et_content.setText("");
		}
		break;
		case R.id.id_bt_search:{
			String p = et_content.getText().toString();
			// An empty query only raises a toast; a non-empty one shows the list and hides the
			// no-data view.
			if(p==null||p.equals("")){
				AlertUtils.showToast(mActivity,getString(R.string.str_no_null));
			}else{
				listView.setVisibility(View.VISIBLE);
				noDataView.setVisibility(View.INVISIBLE);
			}
		}
		break;
		case R.id.id_bt_grounp:{

			// Switches only when the other tab is active: it swaps the button backgrounds and
			// replaces listData's contents with the group entries.
			if(1!=optType){
				optType = 1;
				bt_group.setBackgroundResource(R.drawable.bottom_bg_pressed);
				bt_friend.setBackgroundResource(R.drawable.bottom_bg_normal);
				listData.clear();
				listData.addAll(listGroup);
				friendAdapter.notifyDataSetChanged();
			}

		}
		break;
		case R.id.id_bt_friend:{
			// Mirrors the group case, loading the contact entries instead.
			if(2!=optType){
				optType = 2;
				bt_group.setBackgroundResource(R.drawable.bottom_bg_normal);
				bt_friend.setBackgroundResource(R.drawable.bottom_bg_pressed);

				listData.clear();
				listData.addAll(listFriend);
				friendAdapter.notifyDataSetChanged();
			}

		}
		break;
		}
	}
}

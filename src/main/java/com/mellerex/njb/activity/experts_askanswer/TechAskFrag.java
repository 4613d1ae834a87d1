/*
 * Lets the user drill down through regions and then pick one technician from a paged list sorted
 * by pinyin, shown in a sliding drawer. InitData seeds level 1 with the stored user's own
 * location. Tapping a region calls requestLocation, and its listener pushes the returned children
 * as a new level in hashMap, records the tapped index in posMap and appends a "直属农技员" entry of
 * levelType 5. Tapping a level-5 entry, or receiving an empty child list, goes through setUserData
 * to reqData, which loads pages of technicians under the isLock guard. The host reads the pick
 * through getAskId and getAnswerModle.
 */
package com.mellerex.njb.activity.experts_askanswer;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseFrament;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.MyAskSelectAdapter;
import com.mellerex.njb.model.AnswerModle;
import com.mellerex.njb.model.AskSechPeopleReq;
import com.mellerex.njb.model.MyAskSelectResult;
import com.mellerex.njb.model.PriceLocationList;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.PriceLocationReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.LocationQueryTask;
import com.mellerex.njb.task.MyAskSelectTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.PinYinUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.IndexView;
import com.mellerex.njb.view.RefreshListView;
import com.mellerex.njb.view.XListView.XListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class TechAskFrag extends BaseFrament implements View.OnClickListener{
	/**
	 * Static, so every instance of this fragment shares it. It holds the next page to request:
	 * refresh, the no-data tap and setUserData reset it to 1, and only reqData's callback advances
	 * it.
	 */
	public static int pageNo = 1; // 当前页码
	/** 返回上一级 */
	private TextView tv_back;
	/** "未获取到地市信息"界面 */
	private View areaNoDataView = null;
	/** 用户, 地址资源不足时的布局 */
	private View userNoDataView = null;
	/** area-lv */
	private RefreshListView areaListView;
	private SlidingDrawer slidingDrawer = null;
	/** user- lv */
	private XListView userListView = null;
	private TextView tv_toast = null;
	private IndexView indexView = null;

	private MyAskSelectAdapter myAskSelectAdapter;
	private BaseTBFragmentAct mActivity = null;
	private SelectAreaAdapter selectAreaAdapter;
	private UserInfoModel userInfoModel;
	private TextView tv_nodata;
	private AnswerModle modle;
	private int askId;
	
	/**
	 * A letter's index in this array is the section number passed to getPositionForSection; "#" is
	 * section 0, which is also what getSectionByStr returns for a letter it cannot find.
	 */
	private String[] alphabet = { "#", "A", "B", "C", "D", "E", "F", "G", "H",
			"I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
			"V", "W", "X", "Y", "Z" };// IndexView中的字符
	public PriceLocationList daList = new PriceLocationList();
	/**
	 * Current drill-down depth and the key into hashMap. It starts at 1, rises when a non-empty
	 * child list arrives and falls when the user goes back.
	 */
	private int cityType = 1;// 记录地址的类型,显示地址的界面就是一级地址界面
	private int levelType = 0;
	/**
	 * Depth to the list shown at that depth, so going back can restore a level without another
	 * request.
	 */
	private HashMap<Integer, PriceLocationList> hashMap = new HashMap<Integer, PriceLocationList>();
	/**
	 * Maps a level number to the index of the entry chosen at that level.
	 */
	private HashMap<Integer, Integer> posMap = new HashMap<Integer, Integer>();
	/**
	 * Technicians gathered across all loaded pages for the current location; it is cleared
	 * whenever a new search starts.
	 */
	private List<AnswerModle> dataList = new ArrayList<AnswerModle>();
	private String type = "Technician";
	/**
	 * Static index of the last tapped entry in the current level's list; the location callback
	 * files it under posMap and uses it for the tv_back label.
	 */
	private static int pos = 0;
	/** 当前地址id */
	public int locationId = 0;
	/** 当前问题id */
	public int qusetionId = 0;
	/**当前问题的目录id**/
	public int catalogId = 0;
	/** 通过名称查询**/
	public String sechName = "";
	/**锁表变量**/
	private boolean isLock = false;
	private int level = 0;
	
	/**
	 * With this constructor mActivity stays null until onCreateView takes it from getActivity.
	 */
	public TechAskFrag() {
	}

	public TechAskFrag(BaseTBFragmentAct mActivity){
		this.mActivity = mActivity;
	}

	private void setPageNo(int pageNo){
		TechAskFrag.pageNo = pageNo;
	}
	
	private int getPageNo(){
		return TechAskFrag.pageNo;
	}

	public int getQusetionId() {
		return qusetionId;
	}

	public void setQusetionId(int qusetionId) {
		this.qusetionId = qusetionId;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		if (mActivity == null) {
			mActivity = (BaseTBFragmentAct) getActivity();
		}
		View view = inflater.inflate(R.layout.tech_ask_farg_view, container, false);
		// Views must be bound before setListener and InitData, which both use them.
		findView(view);
		setListener();
		InitData();
		return view;
	}

	private void findView(View view){
		tv_back = (TextView)view.findViewById(R.id.tv_back);
		areaNoDataView = view.findViewById(R.id.area_nodata);
		areaListView = (RefreshListView)view.findViewById(R.id.area_listview);
		slidingDrawer = (SlidingDrawer)view.findViewById(R.id.slidingdrawer);
		userNoDataView = view.findViewById(R.id.id_nodata);
		userNoDataView.setOnClickListener(this);
		userListView = (XListView)view.findViewById(R.id.id_listview);
		indexView = (IndexView)view.findViewById(R.id.id_indexview);
		tv_toast = (TextView)view.findViewById(R.id.id_tv_toast);
		tv_nodata = (TextView)userNoDataView.findViewById(R.id.nodate_tv_message);
		tv_nodata.setVisibility(View.VISIBLE);
		tv_nodata.setText(getString(R.string.nodata_tech));
		userListView.setHeaderDividersEnabled(false);
	}
	
	private void setListener(){
		tv_back.setOnClickListener(this);
		indexView.setOnTouchIndexChangedListener(indexListener);
	}
	
	@SuppressWarnings("unchecked")
	private void InitData(){
		// If no stored user info is found, the level-1 entry keeps Location's default id and name.
		userInfoModel = StorageFactory.getInstance().getSharedPreference(getActivity()).getDao("userinfo", UserInfoModel.class);
		PriceLocationList.Location fristLaLocation = new PriceLocationList.Location();
		if(userInfoModel != null){
			fristLaLocation.id = userInfoModel.getLocationId();
			fristLaLocation.name = userInfoModel.getLocationName();
		}
		fristLaLocation.levelType = levelType;
		// Level 1 therefore holds exactly one entry, the user's own location.
		daList.locationVos.add(fristLaLocation);
		hashMap.put(cityType, daList);
		selectAreaAdapter = new SelectAreaAdapter(mActivity, daList);
		areaListView.setAdapter(selectAreaAdapter);
		// locationId starts at the id of the level-1 entry.
		locationId = fristLaLocation.id;
		areaNoDataView.setVisibility(View.GONE);
		areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Item positions are one ahead of locationVos, so position 0 is ignored and
				// position n maps to entry n-1.
				if(position>0){
					if(daList!=null&&daList.locationVos!=null){
						String name = daList.locationVos.get(position-1).name;
						// Entries other than level 5 are regions: the drawer closes and that
						// region's children are requested.
						if(daList.locationVos.get(position-1).levelType!=5){
							locationId = daList.locationVos.get(position-1).id;
							levelType = daList.locationVos.get(position-1).levelType;
							pos = position-1;
							slidingDrawer.close();
							requestLocation(daList.locationVos.get(position-1).id);
						}else{
							// The "直属农技员" entry added in onPostExecute gets no id, so locationId
							// is taken from the user info instead. Both level-5 branches then open
							// the technician list and also request locations for the entry's id.
							if(name.equalsIgnoreCase("直属农技员")){
								locationId = userInfoModel.getLocationId();
								levelType = daList.locationVos.get(position-1).levelType;
								pos = position-1;
								setUserData(true, sechName);
								requestLocation(daList.locationVos.get(position-1).id);
							}else{
								locationId = daList.locationVos.get(position-1).id;
								levelType = daList.locationVos.get(position-1).levelType;
								pos = position-1;
								setUserData(true, sechName);
								requestLocation(daList.locationVos.get(position-1).id);
							}
						}
						
					}
				}
			}
		});
		
		indexView.setIndex(alphabet);
		
		if (myAskSelectAdapter == null) {
			myAskSelectAdapter = new MyAskSelectAdapter(mActivity);
		}
		userListView.setAdapter(myAskSelectAdapter);
		userListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Ignored while a request is running or the list is empty. Selection is single:
				// every flag is cleared before the tapped row is marked.
				if (dataList != null && dataList.size() > 0
						&& !isLock) {
					for(AnswerModle model : dataList){
						model.isSelect = false;
					}
					// position-1 for the same one-row offset as the area list.
					dataList.get(position-1).isSelect = true;
					myAskSelectAdapter.notifyDataSetChanged();
					// askId and modle are what getAskId and getAnswerModle hand back to the host.
					askId = dataList.get(position-1).id;
					modle = dataList.get(position-1);
				}
				
			}
		});
		userListView.setPullRefreshEnable(true);
		userListView.setPullLoadEnable(false);
		// Refresh restarts at page 1 with no search name. Load-more sends the current pageNo,
		// which the previous callback already advanced, together with the current sechName.
		userListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				setPageNo(1);
				sechName = "";
				dataList.clear();
				myAskSelectAdapter.clearList();
				userListView.setPullLoadEnable(false);
				reqData(locationId, type, qusetionId, catalogId, getPageNo(), "");
			}
			
			@Override
			public void onLoadMore() {
				reqData(locationId, type, qusetionId, catalogId, getPageNo(), sechName);
			}
		});
		// Load-more stays off until a callback sees a full page.
		userListView.setPullLoadEnable(false);
		userNoDataView.setVisibility(View.GONE);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_nodata:
			// Tapping the no-data view retries with the same resets as a pull refresh.
			setPageNo(1);
			sechName = "";
			dataList.clear();
			myAskSelectAdapter.clearList();
			reqData(locationId, type, qusetionId, catalogId, getPageNo(), "");
			userListView.stopRefresh();
			break;
			case R.id.tv_back:
				// Pops one level and, if a level above remains, shows that level's chosen entry on
				// tv_back and moves locationId to it. Example: going back from depth 3 to 2 takes
				// the label and id from hashMap.get(1) at index posMap.get(1).
				if (cityType > 1) {
					cityType--;
					daList = hashMap.get(cityType);
					selectAreaAdapter.setData(daList);
					if (cityType - 1 >= 1) {// 返回时,头部文字显示
						int chosen = posMap.get(cityType - 1);
						tv_back.setText(hashMap.get(cityType - 1).locationVos.get(chosen).name);
						// On going back, locationId becomes the entry chosen at the level above.
						locationId = hashMap.get(cityType - 1).locationVos.get(chosen).id;
					}
					if (cityType == 1) {// 等于1时,不显示'返回上级'
						tv_back.setVisibility(View.GONE);
					}
				}
				break;
		default:
			break;
		}
	}
	
	OnTaskStatusListener<PriceLocationList> locationListener = new OnTaskStatusListener<PriceLocationList>() {
		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
		}
		
		@Override
		public void onProgressUpdate(Void... values) {
		}
		
		@Override
		public void onPostExecute(PriceLocationList result) {
			// A non-empty result becomes a new level. Example: at depth 1, tapping entry 0 gives
			// cityType 2, hashMap[2] = result, posMap[1] = 0, and tv_back shows the name of
			// hashMap[1] entry 0.
			if (result!=null&&result.locationVos!=null&&result.locationVos.size()>0) {
				
				daList = result;
				if(cityType >= 1){
					cityType++;
					hashMap.put(cityType, daList);
					posMap.put(cityType - 1, pos);
					// Adds an entry to the received list itself so the user can list technicians
					// directly under the chosen region; tapping it takes the levelType 5 branch of
					// the item listener.
					PriceLocationList.Location location = new PriceLocationList.Location();
					location.name = "直属农技员";
					location.levelType = 5;
					daList.locationVos.add(location);
					selectAreaAdapter.setData(daList);
					tv_back.setText(hashMap.get(cityType-1).locationVos.get(pos).name);// "返回上级"显示上一级所选地址名称
					tv_back.setVisibility(View.VISIBLE);
				}
			}else if(result!=null&&Utils.isOK(result)&&result.locationVos.size()==0){
				setUserData(true, sechName);
			}
			
			// After an empty result, daList still holds the previous level, so the no-data view
			// follows that list.
			if(daList!=null&&daList.locationVos!=null&&daList.locationVos.size()>0){//有数据
				areaNoDataView.setVisibility(View.GONE);
			}else{
				areaNoDataView.setVisibility(View.VISIBLE);
			}

			dismissProgressDialog();
		}
	};
	
	/**
	 * When offline only a toast is shown and no task starts; the listener shows and dismisses the
	 * progress dialog around each request.
	 */
	void requestLocation(int locationId){
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, R.string.no_network);
		}else{
			PriceLocationReq req = new PriceLocationReq();
			req.initBaseParams(mActivity);
			req.locationId = locationId;
			LocationQueryTask task = new LocationQueryTask();
			task.setListener(locationListener);
			task.execute(req.toString());
		}
	}
	
	public void reqData(int locationId, String type, int qusetionId,int catalogIds, int listpageNo, String sechString) {
		// Returns early without touching isLock, so a running request keeps the lock.
		if (!NetIOUtils.isNetworkAvailable(getActivity())) {
			AlertUtils.showToast(getActivity(),getString(R.string.alert_dialog_net_fail));
			dismissProgressDialog();
			userListView.stopRefresh();
			return;
		}
		// While a request is running the call is dropped silently. The caller's resets, such as
		// the cleared list and page 1, still stand.
		if(!isLock){ //into lock
			isLock = true;
			
			AskSechPeopleReq req = new AskSechPeopleReq();
			req.initBaseParams(mActivity);
			req.pageNo = listpageNo;
			// Page size 10 is what the full-page test in the callback compares against.
			req.pageSize = 10;
			req.locationId = locationId;
			req.type = type;
			req.searchName = sechString;
			req.questionId = qusetionId;
			req.catalogId = catalogIds;
			
			MyAskSelectTask task = new MyAskSelectTask();
			task.setOnTaskStatusListener(new OnTaskStatusListener<MyAskSelectResult>() {
				
				@Override
				public void onPreExecute() {
					showProgressDialog("", "");
				}
				
				@Override
				public void onProgressUpdate(Void... values) {
				}
				
				@Override
				public void onPostExecute(MyAskSelectResult t) {
					if (Utils.isOK(t)) {
						if (t.technicianList!=null&&t.technicianList.size()>0){
							// The new page is appended, and the adapter is then refilled from the
							// whole accumulated list.
							dataList.addAll(t.technicianList);
							myAskSelectAdapter.clearList();
							// Drops the logged-in user's own row by comparing each id with userId
							// parsed as an integer.
							for(int i=0;i<dataList.size();i++){//调用特定接口,包含了自己本身,所以需要将自己移除,选择的农技员,不可以是自己
								if(userInfoModel != null && dataList.get(i).id==Integer.valueOf(userInfoModel.getUserId())){
									dataList.remove(dataList.get(i));
								}
							}
							// Sorting the whole list by pinyin initial lets the index bar find
							// section positions.
							getChange(dataList);
							myAskSelectAdapter.setDateList(dataList);
							myAskSelectAdapter.notifyDataSetChanged();
							// The test uses the raw page size, before the user's own row is
							// removed. Example: with totalPage 3, a full page at pageNo 2 moves
							// pageNo to 3 and turns load-more on; a full page at pageNo 3 fails 4
							// <= 3, so load-more turns off.
							if(t.technicianList.size() == 10 && getPageNo() + 1 <= t.totalPage){
								setPageNo(getPageNo()+1);
								userListView.setPullLoadEnable(true);
							}else{
								userListView.setPullLoadEnable(false);
							}
						}
						
						// An OK result with no rows keeps whatever dataList already holds.
						if(dataList!=null&&dataList.size()>0){
							userListView.setVisibility(View.VISIBLE);
							userNoDataView.setVisibility(View.GONE);
						}else{
							userListView.setVisibility(View.GONE);
							userNoDataView.setVisibility(View.VISIBLE);
						}
					}else{
						userListView.setVisibility(View.GONE);
						userNoDataView.setVisibility(View.VISIBLE);
					}
					// Every result path releases the lock and stops both loading indicators.
					isLock = false;
					userListView.stopLoadMore();
					userListView.stopRefresh();
					dismissProgressDialog();
				}
			});
			task.execute(req.toString());
		}
	}

	/**
	 * 通过字符查找其所在位置
	 * 
	 * @param world
	 * @return
	 */
	private int getSectionByStr(String world) {
		// Case-insensitive linear search; a letter not in alphabet gives 0.
		int num = 0;
		int i = 0, length = alphabet.length;
		for (i = 0; i < length; i++) {
			if (world.equalsIgnoreCase(alphabet[i])) {
				num = i;
				break;
			}
		}
		return num;
	}
	
	private IndexView.OnTouchIndexListener indexListener = new IndexView.OnTouchIndexListener() {
		@Override
		public void onTouchingIndexChanged(IndexView.TouchStatus status, String letter) {
			// A negative position means the adapter has no item for that section, so the list's
			// selected position minus one is used instead.
			int po = myAskSelectAdapter.getPositionForSection(getSectionByStr(letter));
			if (po < 0) {
				// 无
				po = userListView.getSelectedItemPosition() - 1;
			}
			if (IndexView.TouchStatus.ACTION_DOWN == status) {
				tv_toast.setText(letter);
				tv_toast.setVisibility(View.VISIBLE);

				if (po >= 0 && po < dataList.size()) {
					// +1 for the one-row offset between list positions and dataList.
					userListView.setSelection(po + 1);
				}

			} else if (IndexView.TouchStatus.ACTION_UP == status) {
				tv_toast.setVisibility(View.GONE);
			} else if (IndexView.TouchStatus.ACTION_MOVE == status) {
				tv_toast.setText(letter);
				// During a move only -1 is rejected; ACTION_DOWN also checks the range.
				if (-1 != po) {
					userListView.setSelection(po + 1);
				}
			} else {
				tv_toast.setVisibility(View.GONE);
			}
		}
	};

	/**
	 * 对此段代码作一段说明: 运用ArrayList 集合进行排序! 对获取的 汉字的拼音 进行忽略大小写 进行比较!
	 * 
	 * @param mlist
	 */
	public void getChange(List<AnswerModle> mlist) {
		// Sets each model's firstWorld to the pinyin initial of its name, then sorts the list in
		// place, ascending and ignoring case.
		int size = mlist.size();
		String firstWorld = null;
		for (int i = 0; i < size; i++) {
			firstWorld = PinYinUtils.getInstance().getFirstPinYin(
					mlist.get(i).name);
			mlist.get(i).firstWorld = firstWorld;
		}
		// 根据PinYin升序排列
		Collections.sort(mlist, new ComparatorUser());
	}
	
	/**
	 * Raw comparator that casts both arguments to AnswerModle. firstWorld must already be set,
	 * which getChange does before it sorts.
	 */
	public class ComparatorUser implements Comparator {
		@Override
		public int compare(Object arg0, Object arg1) {
			AnswerModle user0 = (AnswerModle) arg0; // 强制转换
			AnswerModle user1 = (AnswerModle) arg1;
			int flag = user0.firstWorld.compareToIgnoreCase(user1.firstWorld);
			return flag;
		}
	}
	
	public class SelectAreaAdapter extends BaseAdapter{

		private Context ctx;
		private PriceLocationList list;
		public int curPosition = -1; 
		
		public SelectAreaAdapter(Context context){
			this.ctx = context;
		}
		
		public SelectAreaAdapter(Context context, PriceLocationList lists){
			this.ctx = context;
			this.list = lists;
		}
		
		public SelectAreaAdapter(Context context, PriceLocationList lists, int curPosition){
			this.ctx = context;
			this.list = lists;
			this.curPosition = curPosition;
		}
		
		public void setData(PriceLocationList lists){
			this.list = lists;
			notifyDataSetChanged();
		}
		
		@Override
		public int getCount() {
			// list is read directly, so the adapter needs a list before it is attached; the
			// context-only constructor leaves it null.
			return list.locationVos.size();
		}

		@Override
		public Object getItem(int position) {
			return list.locationVos.get(position);
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			ViewHodler viewHodler = null;
			if(convertView==null){
				convertView = LayoutInflater.from(ctx).inflate(R.layout.correct_crm_address_item, null);
				viewHodler = new ViewHodler();
				viewHodler.tv_name = (TextView)convertView.findViewById(R.id.tv_name);
				viewHodler.iv_image = (ImageView)convertView.findViewById(R.id.iv_image);
				convertView.setTag(viewHodler);
			}else{
				viewHodler = (ViewHodler)convertView.getTag();
			}
			
			// Reads the fragment's cityType, so the arrow drawable appears only on level 1 rows.
			if(cityType == 1){
				viewHodler.tv_name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.new_contact_arrow, 0, 0, 0);
			}else{
				viewHodler.tv_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
			
			viewHodler.tv_name.setText(list.locationVos.get(position).name);
			viewHodler.iv_image.setVisibility(View.GONE);
			return convertView;
		}

		class ViewHodler{
			TextView tv_name;
			ImageView iv_image;
		}
		
	}
	
	/**
	 * Hides the letter toast and sends a synthetic ACTION_UP at (0,0) to the index view, so it
	 * handles a touch release without a real one.
	 */
	public void setHiddenWorldToast() {
		if (tv_toast != null) {
			tv_toast.setVisibility(View.GONE);

		}
		if (indexView != null) {
			indexView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0.0f, 0.0f, 0));
			indexView.postInvalidate();
		}
	}

	/**
	 * 设置"查询数据"列表
	 * @param isShowUserList : 是否需要装载数据到list
	 * @param str : 查询的名称
	 */
	public void setUserData(boolean isShowUserList, String str) {
		// Always resets paging, the list and the search name. A request is sent only when the
		// drawer is open, or when it is closed and isShowUserList asks to open it; otherwise the
		// call only resets.
		this.setPageNo(1);
		dataList.clear();
		this.sechName = str;
		myAskSelectAdapter.clearList();
		userListView.setPullLoadEnable(false);
		if (slidingDrawer.isOpened() == false && isShowUserList) {
			slidingDrawer.animateOpen();
			reqData(locationId, type, qusetionId, catalogId, getPageNo(), str);
		} else if (slidingDrawer.isOpened()) {
			reqData(locationId, type, qusetionId, catalogId, getPageNo(), str);
		}
	}

	/**
	 * Shows the no-data view when dataList is empty, and the list otherwise.
	 */
	private void changeUserViewStatus() {
		if (dataList.size() <= 0) {
			userNoDataView.setVisibility(View.VISIBLE);
			userListView.setVisibility(View.GONE);
		} else {
			userNoDataView.setVisibility(View.GONE);
			userListView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Id of the tapped technician; 0 until a row has been tapped.
	 */
	public int getAskId() {
		return askId;
	}

	public AnswerModle getAnswerModle(){
		return modle;
	}

}

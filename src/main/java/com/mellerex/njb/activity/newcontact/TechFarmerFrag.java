/*
 * Shows a two-pane contact browser: a list of area nodes from a TechUserTree hierarchy, and a
 * sliding drawer holding an alphabet-indexed list of people. Tapping an area either drills into
 * its children through showData, or, for a childless node, fetches that node's subtree with
 * NewContactTask. The result comes back through onNewContactTaskStatusListener, which uses
 * searchType to pick setData (merge into the tapped node) or refreshData (flat keyword results).
 * contactModel, lastItem, curAreaListData and areaListData hold the navigation state shared by
 * these paths. onCreateView must run before initAreaData or setSearch, because both touch views
 * and adapters.
 */
package com.mellerex.njb.activity.newcontact;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseFrament;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.NewContactIndexerAdapter;
import com.mellerex.njb.adpter.NewContactIndexerAdapter.OnBtnClickListener;
import com.mellerex.njb.adpter.NewContactTechAreaAdapter;
import com.mellerex.njb.model.NewContactModel;
import com.mellerex.njb.model.NewContactModel.NewContact;
import com.mellerex.njb.model.NewContactModel.TechUserTree;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.NewContactRequest;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.NewContactTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.PinYinUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.IndexView;
import com.mellerex.njb.view.IndexView.OnTouchIndexListener;
import com.mellerex.njb.view.IndexView.TouchStatus;
import com.mellerex.njb.view.RefreshListView;
import com.mellerex.parser.JsonMapperUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 农技员面板
 */
@SuppressLint("ValidFragment")
public class TechFarmerFrag extends BaseFrament implements OnClickListener {
	// 返回
	private TextView tv_back;
	/**
	 * Set by the one-argument constructor, otherwise filled from getActivity() in onCreateView;
	 * used as the context for adapters, storage, the keyboard helper and tasks.
	 */
	private Activity mActivity = null;
	// 地区数据
	private List<TechUserTree> areaListData = new ArrayList<TechUserTree>();
	/**
	 * Backs techAreaAdapter and is only ever changed in place (clear plus addAll), so the adapter
	 * keeps seeing the same list; areaListData keeps the root list for back navigation.
	 */
	private List<TechUserTree> curAreaListData = new ArrayList<TechUserTree>();
	/**
	 * The last people list built by showData, kept so setSearch can restore it when the search
	 * text is emptied.
	 */
	private List<NewContact> curTechList = new ArrayList<NewContact>();
	/**
	 * Filled by refreshData from keyword results; filterContact rebuilds it from the area tree
	 * only when it is empty.
	 */
	private List<NewContact> allTechlist = new ArrayList<NewContact>();
	// 无数据面板
	private View areaNoDataView = null;
	// 地区列表
	private RefreshListView areaListView;
	// 地区adapter
	private NewContactTechAreaAdapter techAreaAdapter = null;
	// 侧拉窗
	private SlidingDrawer slidingDrawer = null;
	// 用户列表
	private RefreshListView userListView = null;
	// 用户数据
	private List<NewContact> userListData = new ArrayList<NewContact>();
	// 通讯录adapter
	private NewContactIndexerAdapter contactAdapter = null;
	// 用户无数据面板
	private View userNoDataView = null;
	// 提示文字
	private TextView tv_toast = null;
	// 索引面板
	private IndexView indexView = null;
	// 索引字母
	private String[] alphabet = { "#", "A", "B", "C", "D", "E", "F", "G", "H",
			"I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
			"V", "W", "X", "Y", "Z" };
	// 基本信息
	private UserInfoModel userInfo = null;
	/**
	 * Last task result; its farmerList is parsed as TechUserTree[] for area loads and as
	 * NewContact[] for keyword searches.
	 */
	NewContactModel newContactModel = null;
	/**
	 * Reused on each area load; setData clears it before adding the newly parsed nodes.
	 */
	List<TechUserTree> farmerList = new ArrayList<TechUserTree>();
	// 当前选项
	private TechUserTree contactModel;
	// 上一次模块
	private TechUserTree lastItem = null;
	// 当前选中下标
	private int nowCurrent;
	// 搜索关键字
	private String strSearch;
	// 搜索类型 0为地区加载 1为关键字搜索
	private int searchType = 0;

	/**
	 * Maps contact id to a server flag that overrides the isServer value copied from tree nodes;
	 * getHashMap returns this same instance, so entries put through it affect the next people list
	 * built.
	 */
	private HashMap<String, Boolean> hashMap = new HashMap<String, Boolean>();
	// 显示页下标
	private int isChangePageType = 0;

	/**
	 * No-argument constructor; mActivity is then taken from getActivity() when the view is
	 * created.
	 */
	public TechFarmerFrag() {
		super();
	}

	/**
	 * The activity is stored directly; the ValidFragment lint check is suppressed because this
	 * constructor takes an argument.
	 */
	public TechFarmerFrag(BaseTBFragmentAct act) {
		super();
		this.mActivity = act;
	}

	public HashMap<String, Boolean> getHashMap() {
		return hashMap;
	}

	/**
	 * parent ListView Item点击事件监听器
	 */
	private OnItemClickListener areaItemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// Positions are treated as offset by one row at index 0, so a tap at position 3 reads
			// curAreaListData index 2.
			Utils.closeKeyboard(mActivity);
			// The previous node is kept because showData restores contactModel to it after listing
			// a node's people.
			lastItem = contactModel;
			contactModel = curAreaListData.get(position - 1);
			// A childless node is fetched from the server unless its levelType is "2" or it is the
			// grouping node labelled "直属农户" that resetTechData creates; a node with children is
			// shown at once.
			if (contactModel.children.size() == 0) {
				if (!"2".equalsIgnoreCase(contactModel.levelType)
						&& !"直属农户".equalsIgnoreCase(contactModel.text)) {
					// The tap position is saved because setData runs later, when the task
					// finishes, and passes it to showData.
					nowCurrent = position;
					searchType = 0;
					loadNewContact(contactModel.id, "");
				}
			} else {
				showData(position, lastItem);
			}

		}
	};

	/**
	 * 地区数据采集监听
	 */
	private OnTaskStatusListener<NewContactModel> onNewContactTaskStatusListener = new OnTaskStatusListener<NewContactModel>() {

		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(NewContactModel result) {
			dismissProgressDialog();
			// searchType is read when the result arrives, not when the request was sent, so its
			// value at that moment decides how the result is handled.
			newContactModel = result;
			if (searchType == 0) {
				setData();
			} else {
				refreshData();
			}

		}

	};

	/**
	 * 用户列表项点击监听
	 */
	private OnItemClickListener itemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			Utils.closeKeyboard(mActivity);
			// Subtracts one for the row at index 0, then highlights that row in the contact
			// adapter.
			setPosition(position - 1);
		}
	};

	/**
	 * 索引面板触摸监听器
	 */
	private OnTouchIndexListener indexListener = new OnTouchIndexListener() {

		@Override
		public void onTouchingIndexChanged(TouchStatus touchStatus, String world) {
			// Letter to section index (unknown letters fall back to section 0), then to the
			// adapter's first row for that section; the +1 below skips the row at index 0.
			int position = contactAdapter.getPositionForSection(getSectionByStr(world));
			if (TouchStatus.ACTION_DOWN == touchStatus) {
				tv_toast.setText(world);
				tv_toast.setVisibility(View.VISIBLE);
				// On touch-down the jump only happens for a position inside the list; on move any
				// result other than -1 is used.
				if (position >= 0 && position < userListData.size()) {
					userListView.setSelection(position + 1);
				}
			} else if (TouchStatus.ACTION_UP == touchStatus) {
				tv_toast.setVisibility(View.GONE);
			} else if (TouchStatus.ACTION_MOVE == touchStatus) {
				tv_toast.setText(world);
				if (-1 != position) {
					userListView.setSelection(position + 1);
				}
			} else {
				// Any other status hides the letter bubble.
				tv_toast.setVisibility(View.GONE);
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (mActivity == null) {
			mActivity = getActivity();
		}
		// findView, setListener and initData must run in this order, since listeners and adapters
		// are attached to the views found first.
		View view = inflater.inflate(R.layout.new_contact_tech_frag, container,
				false);
		// 绑定id
		findView(view);
		// 绑定监听
		setListener();
		// 初始化数据
		initData();

		return view;
	}

	private void findView(View view) {
		// 返回
		tv_back = (TextView) view.findViewById(R.id.tv_back);
		// 地区
		areaNoDataView = view.findViewById(R.id.area_nodata);
		areaListView = (RefreshListView) view.findViewById(R.id.area_listview);
		// 侧拉窗
		slidingDrawer = (SlidingDrawer) view.findViewById(R.id.slidingdrawer);

		// 用户列表
		userNoDataView = view.findViewById(R.id.id_nodata);
		userListView = (RefreshListView) view.findViewById(R.id.id_listview);

		// 索引面板
		indexView = (IndexView) view.findViewById(R.id.id_indexview);
		// 索引面板提示文字
		tv_toast = (TextView) view.findViewById(R.id.id_tv_toast);

		userListView.setHeaderDividersEnabled(false);
	}

	/**
	 * 绑定监听
	 */
	private void setListener() {
		tv_back.setOnClickListener(this);
		indexView.setOnTouchIndexChangedListener(indexListener);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// 地区
		techAreaAdapter = new NewContactTechAreaAdapter(mActivity,
				curAreaListData);
		areaListView.setAdapter(techAreaAdapter);
		areaListView.setOnItemClickListener(areaItemClickListener);
		// Area no-data panel stays hidden until initAreaData calls changeViewStatus.
		areaNoDataView.setVisibility(View.GONE);

		// 用户
		if (userInfo == null) {
			// Read once from shared preferences under key "userinfo"; if still null,
			// loadNewContact sends no userId.
			userInfo = StorageFactory.getInstance()
					.getSharedPreference(mActivity)
					.getDao("userinfo", UserInfoModel.class);
		}
		// 索引面板
		indexView.setIndex(alphabet);

		// The adapter may already exist if setOnBtnClickListener ran before the view was created;
		// reusing it keeps that button listener.
		if (contactAdapter == null) {
			contactAdapter = new NewContactIndexerAdapter(mActivity,
					userListData, 1);
		}
		userListView.setAdapter(contactAdapter);
		userListView.setOnItemClickListener(itemClickListener);
		// The people panel starts in its no-data state until setUserData fills it.
		userNoDataView.setVisibility(View.VISIBLE);
	}

	/**
	 * Replaces both the root list and the visible list with the given nodes; a null list leaves
	 * both empty. The adapter is notified only while isChangePageType is 0, that is, before the
	 * first showData call.
	 */
	public void initAreaData(List<TechUserTree> list) {
		curAreaListData.clear();
		areaListData.clear();
		if (isChangePageType == 0) {
			techAreaAdapter.notifyDataSetChanged();
		}
		if (list != null) {
			curAreaListData.addAll(list);
			areaListData.addAll(list);
			if (isChangePageType == 0) {
				techAreaAdapter.notifyDataSetChanged();
			}
		}
		changeViewStatus();
	}

	/**
	 * 改变界面显示状态
	 */
	private void changeViewStatus() {
		// Visibility follows the root list, not the list currently on screen.
		if (areaListData.size() <= 0) {
			areaNoDataView.setVisibility(View.VISIBLE);
			areaListView.setVisibility(View.GONE);
		} else {
			areaNoDataView.setVisibility(View.GONE);
			areaListView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 采集新的地区
	 * 
	 * @param locationId
	 * @param searchName
	 */
	private void loadNewContact(String locationId, String searchName) {
		// Area loads send a location id with an empty search name, and keyword searches send the
		// reverse; userBookType is always "1". The request's toString() is the task argument.
		NewContactRequest model = new NewContactRequest();
		model.initBaseParams(mActivity);
		if (userInfo != null) {
			model.userId = userInfo.getUserId();
		}
		model.userBookType = "1";
		model.selectLocationId = locationId;
		model.searchName = searchName;
		NewContactTask task = new NewContactTask(mActivity);
		task.setListener(onNewContactTaskStatusListener);
		task.execute(model.toString());
	}

	private void setData() {
		if (newContactModel != null) {
			// Area-load results are parsed as a tree; a null parse skips the merge but still falls
			// through to showData.
			TechUserTree farmers[] = JsonMapperUtils.toObject(
					newContactModel.farmerList, TechUserTree[].class);
			if (farmers != null) {
				farmerList.clear();
				for (int i = 0; i < farmers.length; i++) {
					// farmerList is cleared first, so it holds only this load's entries.
					// resetTechData then scans it by node text.
					farmerList.add(farmers[i]);
				}
				if (farmerList != null) {
					// resetTechData rebuilds contactModel.children from the fetched tree before
					// showData displays it.
					resetTechData(farmerList);
				}
			}
		}
		// Uses the position and previous node saved when the area was tapped.
		showData(nowCurrent, lastItem);
	}

	private void refreshData() {
		if (newContactModel != null) {
			// Keyword results are flat contacts; location and farmerType are appended in brackets,
			// so description "X", location "L", farmerType "F" becomes "X[L][F]".
			NewContact farmers[] = JsonMapperUtils.toObject(
					newContactModel.farmerList, NewContact[].class);
			if (farmers != null) {
				allTechlist.clear();
				for (int i = 0; i < farmers.length; i++) {
					if (!StringUtils.isEmpty2(farmers[i].location)) {
						farmers[i].description = farmers[i].description + "["
								+ farmers[i].location + "]";
					}
					if (!StringUtils.isEmpty2(farmers[i].farmerType)) {
						farmers[i].description = farmers[i].description + "["
								+ farmers[i].farmerType + "]";
					}
					allTechlist.add(farmers[i]);
				}
			}
			if (allTechlist != null) {
				int size = allTechlist.size();
				for (int i = 0; i < size; i++) {
					// 获取首字符
					String firstWorld = PinYinUtils.getInstance().getFirstPinYin(allTechlist.get(i).text);
					allTechlist.get(i).firstWorld = firstWorld;
				}
				// 按照首字母排序
				Collections.sort(allTechlist, new ComparatorUser());
			}
			// Passes true even for an empty result, so the drawer still opens.
			setUserData(allTechlist, true);
		}
		setPosition(-1);
		changeUserViewStatus();
	}

	/**
	 * Rebuilds contactModel.children from each fetched node whose text matches contactModel.text,
	 * ignoring case; every child is copied with pId set to that parent's id. User children of a
	 * parent whose levelType is not "5" are gathered into one grouping node added last, with id
	 * "0000" plus the parent id. Example: parent id "12", levelType "4", children area A, users U1
	 * and U2 gives [A, group "000012" holding U1 and U2]. Requires contactModel to be set, as the
	 * area tap does.
	 */
	private void resetTechData(List<TechUserTree> farmerList) {
		TechUserTree addDto = new TechUserTree();
		contactModel.children.clear();
		for (TechUserTree dto : farmerList) {
			if (dto.children != null) {
				if (contactModel.text.equalsIgnoreCase(dto.text)) {
					for (TechUserTree childDto : dto.children) {
						TechUserTree changeDto = new TechUserTree();
						changeDto.id = childDto.id;
						changeDto.pId = dto.id;
						changeDto.levelType = childDto.levelType;
						changeDto.text = childDto.text;
						changeDto.isUser = childDto.isUser;
						changeDto.mobile = childDto.mobile;
						changeDto.email = childDto.email;
						changeDto.account = childDto.account;
						changeDto.channelAccount = childDto.channelAccount;
						changeDto.pictureURL = childDto.pictureURL;
						changeDto.isServer = childDto.isServer;
						changeDto.isFocus = childDto.isFocus;
						if ("true".equals(childDto.isUser)) {
							if (!"5".equalsIgnoreCase(dto.levelType)) {
								addDto.children.add(changeDto);
							} else {
								contactModel.children.add(changeDto);
							}
						} else {
							contactModel.children.add(changeDto);
						}
					}
					if (!"5".equals(dto.levelType)) {
						if (addDto.children != null && addDto.children.size() > 0) {
							if (addDto.children != null) {
								addDto.id = "0000" + dto.id;
								addDto.pId = dto.id;
								addDto.text = "直属农户";
								addDto.isUser = "false";
								contactModel.children.add(addDto);
							}
						}
					}
				}

			}
		}
	}

	/**
	 * Only the first child decides the case. If it is a user, the children become the people list,
	 * the tapped row is marked, and contactModel reverts to lastItem. If it is an area, the view
	 * drills down: children replace the area list and the back label shows the node name. With no
	 * children, an empty people list is shown and contactModel reverts.
	 */
	private void showData(int position, TechUserTree lastItem) {
		if (contactModel != null && contactModel.children != null
				&& contactModel.children.size() > 0) {
			TechUserTree firstItem = contactModel.children.get(0);
			if (firstItem != null
					&& "true".equalsIgnoreCase(firstItem.isUser)) {
				techAreaAdapter.setCurrentPosition(position - 1);
				List<NewContact> list = new ArrayList<NewContact>();
				for (TechUserTree dto : contactModel.children) {
					NewContact contactItem = new NewContact();
					contactItem.id = dto.id;
					contactItem.text = dto.text;
					contactItem.mobile = dto.mobile;
					contactItem.email = dto.email;
					contactItem.account = dto.account;
					contactItem.channelAccount = dto.channelAccount;
					contactItem.pictureURL = dto.pictureURL;

					Entry<String, Boolean> entry = null;
					List<Boolean> getServer = new ArrayList<Boolean>();
					// When several map keys match the id ignoring case, the first one met in
					// HashMap iteration order wins; with no match, or an empty map, the node's own
					// isServer is used.
					if (hashMap != null && hashMap.size() > 0) {
						Set<Entry<String, Boolean>> entrySet = hashMap
								.entrySet();
						Iterator<Entry<String, Boolean>> iterator = entrySet
								.iterator();
						while (iterator.hasNext()) {
							entry = iterator.next();

							if (dto.id.equalsIgnoreCase(entry.getKey())) {
								getServer.add(entry.getValue());
							}
						}
						if (getServer != null && getServer.size() > 0) {
							contactItem.isServer = getServer.get(0);
						} else {
							contactItem.isServer = dto.isServer;
						}
					} else {
						contactItem.isServer = dto.isServer;
					}
					contactItem.isFocus = dto.isFocus;
					// Location, expert and position are each appended in brackets, in that order,
					// when not empty.
					if (!StringUtils.isEmpty2(dto.location)) {
						contactItem.description = contactItem.description
								+ "[" + dto.location + "]";
					}
					if (!StringUtils.isEmpty2(dto.expert)) {
						contactItem.description = contactItem.description
								+ "[" + dto.expert + "]";
					}
					if (!StringUtils.isEmpty2(dto.position)) {
						contactItem.description = contactItem.description
								+ "[" + dto.position + "]";
					}
					list.add(contactItem);
				}

				if (list != null) {
					int size = list.size();
					for (int i = 0; i < size; i++) {
						// 获取首字符
						String firstWorld = PinYinUtils.getInstance()
								.getFirstPinYin(list.get(i).text);
						list.get(i).firstWorld = firstWorld;
					}
					// 按照首字母排序
					Collections.sort(list, new ComparatorUser());
				}
				setUserData(list, true);
				// Restoring the previous node keeps back navigation and onResume tied to the area
				// list still on screen, not to the node whose people are listed.
				contactModel = lastItem;
				curTechList.clear();
				curTechList.addAll(list);
			} else {
				curAreaListData.clear();
				curAreaListData.addAll(contactModel.children);
				techAreaAdapter.notifyDataSetChanged();
				tv_back.setVisibility(View.VISIBLE);
				tv_back.setText(contactModel.text);
				// 显示人员数据
				List<NewContact> list = new ArrayList<NewContact>();
				// Only levelType "4" nodes gather people, collected from their whole subtree.
				if ("4".equalsIgnoreCase(contactModel.levelType)) {
					list.addAll(getAreaTechUserData(contactModel));
				}
				if (list.size() > 0) {
					if (list != null) {
						int size = list.size();
						for (int i = 0; i < size; i++) {
							// 获取首字符
							String firstWorld = PinYinUtils.getInstance()
									.getFirstPinYin(list.get(i).text);
							list.get(i).firstWorld = firstWorld;
						}
						// 按照首字母排序
						Collections.sort(list, new ComparatorUser());
					}
					setUserData(list, true);
				} else {
					// An empty list is shown without opening the drawer.
					setUserData(list, false);
				}
				curTechList.clear();
				curTechList.addAll(list);
			}
		} else {
			techAreaAdapter.setCurrentPosition(position - 1);
			List<NewContact> list = new ArrayList<NewContact>();
			setUserData(list, true);
			contactModel = lastItem;
			curTechList.clear();
			curTechList.addAll(list);
		}
		// From here on, initAreaData stops notifying the area adapter.
		isChangePageType = 1;
	}

	/**
	 * Walks the subtree depth-first: if a node's first child is a user, every child is turned into
	 * a contact with the same isServer override and bracketed description as showData. It then
	 * recurses into every child, so a node's own users come before those of its descendants.
	 * Recursion depth equals tree depth.
	 */
	private List<NewContact> getAreaTechUserData(TechUserTree model) {
		List<NewContact> list = new ArrayList<NewContact>();
		if (model != null) {
			if (model.children != null && model.children.size() > 0) {
				TechUserTree firstItem = model.children.get(0);
				if (firstItem != null
						&& "true".equalsIgnoreCase(firstItem.isUser)) {
					for (TechUserTree dto : model.children) {
						NewContact contactItem = new NewContact();
						contactItem.id = dto.id;
						contactItem.text = dto.text;
						contactItem.mobile = dto.mobile;
						contactItem.email = dto.email;
						contactItem.account = dto.account;
						contactItem.channelAccount = dto.channelAccount;
						contactItem.pictureURL = dto.pictureURL;

						Entry<String, Boolean> entry = null;

						contactItem.isServer = dto.isServer;
						if (hashMap != null && hashMap.size() > 0) {
							Set<Entry<String, Boolean>> entrySet = hashMap
									.entrySet();
							Iterator<Entry<String, Boolean>> iterator = entrySet
									.iterator();
							while (iterator.hasNext()) {
								entry = iterator.next();
								if (dto.id.equalsIgnoreCase(entry.getKey())) {
									// Unlike showData, the last matching key wins here. With a
									// non-empty map and no match, isServer keeps the value copied
									// from dto.
									contactItem.isServer = entry.getValue();
								}
							}
						} else {
							contactItem.isServer = dto.isServer;
						}
						contactItem.isFocus = dto.isFocus;
						if (!StringUtils.isEmpty2(dto.location)) {
							contactItem.description = contactItem.description
									+ "[" + dto.location + "]";
						}
						if (!StringUtils.isEmpty2(dto.expert)) {
							contactItem.description = contactItem.description
									+ "[" + dto.expert + "]";
						}
						if (!StringUtils.isEmpty2(dto.position)) {
							contactItem.description = contactItem.description
									+ "[" + dto.position + "]";
						}
						list.add(contactItem);
					}
				}
			}

			if (model != null) {
				if (model.children != null && model.children.size() > 0) {
					for (TechUserTree childModel : model.children) {
						list.addAll(getAreaTechUserData(childModel));
					}
				}
			}
		}
		return list;
	}

	/**
	 * Back only acts when the current node has a non-empty id; it rewinds the area list from the
	 * root, clears the row highlight, and empties the people list without opening the drawer.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			if (contactModel != null) {
				if (!StringUtils.isEmpty2(contactModel.id)) {
					setClickBackData(areaListData);
					techAreaAdapter.setCurrentPosition(-1);
					List<NewContact> list = new ArrayList<NewContact>();
					setUserData(list, false);
				}
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Depth-first search from the given level. A node whose id equals contactModel.pId becomes
	 * current and its children are shown, with the back label set to its name. A node that is the
	 * current one itself is shown alone and the back label hidden. Expects contactModel.id and pId
	 * to be non-null.
	 */
	private void setClickBackData(List<TechUserTree> listData) {
		if (listData != null) {
			for (int i = 0; i < listData.size(); i++) {
				TechUserTree curDto = listData.get(i);
				if (contactModel.pId.equalsIgnoreCase(curDto.id)) {
					curAreaListData.clear();
					curAreaListData.addAll(curDto.children);
					techAreaAdapter.notifyDataSetChanged();
					contactModel = curDto;
					tv_back.setText(curDto.text);
					tv_back.setVisibility(View.VISIBLE);
					return;
				} else {
					if (contactModel.id.equalsIgnoreCase(curDto.id)) {
						curAreaListData.clear();
						curAreaListData.add(curDto);
						techAreaAdapter.notifyDataSetChanged();
						contactModel = curDto;
						tv_back.setVisibility(View.GONE);
						return;
					} else {
						if (listData.get(i).children != null
								&& listData.get(i).children.size() > 0) {
							setClickBackData(listData.get(i).children);
						}
					}
				}
			}
		}
	}

	/**
	 * 设置显示人员数据
	 * 
	 * @param list
	 */
	private void setUserData(List<NewContact> list, boolean isShowUserList) {
		// Replaces the people list and clears the selection; when asked to show and the drawer is
		// closed, it opens the drawer. The hint image shows only while the stored count is under
		// 10: a stored 9 shows it and saves 10, after which it no longer appears.
		if (list != null) {
			userListData.clear();
			userListData.addAll(list);
			setPosition(-1);
			if (!slidingDrawer.isOpened() && isShowUserList) {
				int count = StorageFactory.getInstance().getSharedPreference(mActivity).getInt("new_contact_tech_hint");
				if (count < 10) {
					showImagDialog(R.drawable.prompt_hint);
					count++;
					StorageFactory.getInstance().getSharedPreference(mActivity).saveInt("new_contact_tech_hint", count);
				}
				slidingDrawer.animateOpen();
			}
		}
		// Panel visibility is recomputed even when the list is null.
		changeUserViewStatus();
	}

	/**
	 * Orders contacts by first pinyin letter, ignoring case; firstWorld must be non-null, which is
	 * why every caller fills it before sorting. Collections.sort is stable, so contacts with the
	 * same letter keep their prior order.
	 */
	@SuppressWarnings("rawtypes")
	public class ComparatorUser implements Comparator {
		@Override
		public int compare(Object o1, Object o2) {
			NewContact model1 = (NewContact) o1;
			NewContact model2 = (NewContact) o2;
			return model1.firstWorld.compareToIgnoreCase(model2.firstWorld);
		}
	}

	/**
	 * Empty text restores the last area's people from curTechList, or leaves the list empty if
	 * there were none; other text starts a server search with no location, handled by refreshData.
	 */
	public void setSearch(String search) {
		if (StringUtils.isEmpty2(search)) {
			userListData.clear();
			if (curTechList != null && curTechList.size() > 0) {
				setUserData(curTechList, true);
			}
			setPosition(-1);
			changeUserViewStatus();
		} else {
			searchType = 1;
			strSearch = search;
			loadNewContact("", search);
		}
	}

	/**
	 * Local alternative to the server search: keeps contacts whose text or mobile contains the
	 * name (case-sensitive substring), building allTechlist from the whole root tree first if it
	 * is empty. Text and mobile must be non-null.
	 */
	@SuppressWarnings({ "null", "unchecked", "rawtypes" })
	private void filterContact(String name) {
		if (areaListData != null && areaListData.size() > 0) {
			List<NewContact> tlist = new ArrayList<NewContact>();
			if (allTechlist == null) {
				allTechlist = new ArrayList<NewContact>();
			}
			if (allTechlist.size() <= 0) {
				int size = areaListData.size();
				for (int i = 0; i < size; i++) {
					allTechlist.addAll(getAreaTechUserData(areaListData.get(i)));
				}
			}
			int size = allTechlist.size();
			for (int i = 0; i < size; i++) {
				if (-1 != allTechlist.get(i).text.indexOf(name)
						|| -1 != allTechlist.get(i).mobile.indexOf(name)) {
					tlist.add(allTechlist.get(i));
				}
			}

			if (tlist.size() > 0) {
				if (tlist != null) {
					size = tlist.size();
					for (int i = 0; i < size; i++) {
						// 获取首字符
						String firstWorld = PinYinUtils.getInstance()
								.getFirstPinYin(tlist.get(i).text);
						tlist.get(i).firstWorld = firstWorld;
					}
					// 按照首字母排序
					Collections.sort(tlist, new ComparatorUser());
				}

				setUserData(tlist, true);
			} else {
				setUserData(tlist, false);
			}

		}

	}

	/**
	 * 处理控件显示状态
	 */
	private void changeUserViewStatus() {
		// Hides the list and shows the no-data panel when there are no people.
		if (userListData.size() <= 0) {
			userNoDataView.setVisibility(View.VISIBLE);
			userListView.setVisibility(View.GONE);
		} else {
			userNoDataView.setVisibility(View.GONE);
			userListView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * -1 clears the highlight; the list scrolls only when the last row is selected, e.g. with 5
	 * rows, position 4 calls setSelection(4).
	 */
	private void setPosition(int position) {
		contactAdapter.setSelPosition(position);
		contactAdapter.notifyDataSetChanged();
		if (position == userListData.size() - 1) {
			userListView.setSelection(position);
		}
	}

	/**
	 * May run before onCreateView; the adapter is built around userListData so initData reuses it
	 * and this listener is kept.
	 */
	public void setOnBtnClickListener(OnBtnClickListener onBtnListener) {
		if (contactAdapter == null) {
			contactAdapter = new NewContactIndexerAdapter(mActivity,
					userListData, 1);
		}
		contactAdapter.setOnBtnClickListener(onBtnListener);
	}

	/**
	 * Index of the letter in alphabet, ignoring case: "c" gives 3, and anything unmatched gives 0,
	 * the "#" section.
	 */
	private int getSectionByStr(String world) {
		int len = alphabet.length;
		for (int i = 0; i < len; i++) {
			if (world.equalsIgnoreCase(alphabet[i])) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Hides the letter bubble and sends IndexView a synthetic ACTION_UP at (0, 0) so it leaves its
	 * touched state, then redraws it.
	 */
	public void setHiddenWorldToast() {
		if (null != tv_toast) {
			tv_toast.setVisibility(View.GONE);
		}
		if (null != indexView) {
			// 添加一个up手势模拟IndexView的触摸事件
			indexView.dispatchTouchEvent(MotionEvent.obtain(SystemClock
					.uptimeMillis(), SystemClock.uptimeMillis(),
					MotionEvent.ACTION_UP, 0, 0, 0));
			indexView.postInvalidate();
		}
	}

	/**
	 * The back label is hidden when there is no current node or only one area is listed (the
	 * root-only view left by setClickBackData); otherwise it shows the current node's name.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (contactModel != null) {
			if (curAreaListData != null && 1 == curAreaListData.size()) {
				tv_back.setVisibility(View.GONE);
			} else {
				tv_back.setVisibility(View.VISIBLE);
				tv_back.setText(contactModel.text);
			}
		} else {
			tv_back.setVisibility(View.GONE);
		}
	}

}

/*
 * Runs a two-pane picker over a TechUserTree: the area list shows one level of the tree, and the
 * user pane lists every user found under the tapped node as NewContact rows sorted by first pinyin
 * letter. initAreaData loads the roots into both areaListData and curAreaListData. Tapping an area
 * either descends a level or highlights it, and the back label climbs one level by finding the
 * parent from the roots. setSearch scans all roots by name or phone, and an empty search restores
 * the last tapped area's users. The side index maps a touched letter to an adapter section and
 * scrolls there.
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
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseFrament;
import com.mellerex.njb.adpter.NewContactIndexerAdapter;
import com.mellerex.njb.adpter.NewContactTechAreaAdapter;
import com.mellerex.njb.model.NewContactModel.NewContact;
import com.mellerex.njb.model.NewContactModel.TechUserTree;
import com.mellerex.njb.util.PinYinUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.IndexView;
import com.mellerex.njb.view.IndexView.OnTouchIndexListener;
import com.mellerex.njb.view.IndexView.TouchStatus;
import com.mellerex.njb.view.RefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Missing from the first commit; written from its callers (NewContactFragActivity, NewContactIndexerAdapter)
 * and its sibling TechFarmerFrag: 农技员面板, the technician tree the activity has loaded (地区 list, then
 * the technicians of the chosen area), searched locally by name or phone.
 */
@SuppressLint("ValidFragment")
public class TechFrag extends BaseFrament implements OnClickListener {
	// 返回
	private TextView tv_back;
	/**
	 * Set by the one-argument constructor, or filled from getActivity() in onCreateView when still
	 * null; both adapters are built with it.
	 */
	protected Activity mActivity = null;
	// 地区数据
	private List<TechUserTree> areaListData = new ArrayList<TechUserTree>();
	/**
	 * The level currently shown in the area list; techAreaAdapter holds this same list object, so
	 * it is always cleared and refilled in place, never replaced.
	 */
	private List<TechUserTree> curAreaListData = new ArrayList<TechUserTree>();
	/**
	 * Users of the last tapped area, kept so an empty search can bring them back; back navigation
	 * does not clear it.
	 */
	private List<NewContact> curTechList = new ArrayList<NewContact>();
	// 无数据面板
	private View areaNoDataView = null;
	// 地区列表
	private RefreshListView areaListView;
	// 地区adapter
	private NewContactTechAreaAdapter techAreaAdapter = null;
	// 用户列表
	private RefreshListView userListView = null;
	// 用户数据
	protected List<NewContact> userListData = new ArrayList<NewContact>();
	// 通讯录adapter
	protected BaseAdapter contactAdapter = null;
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
	// 当前选项
	private TechUserTree contactModel;
	// 关注状态的改动（用户id -> 是否关注）
	private HashMap<String, Boolean> hashMap = new HashMap<String, Boolean>();

	public TechFrag() {
		super();
	}

	/**
	 * Stores the activity up front so the contact adapter can be built before the view exists, as
	 * setOnBtnClickListener may do.
	 */
	public TechFrag(Activity act) {
		super();
		this.mActivity = act;
	}

	/**
	 * Follow-state overrides keyed by user id; getAreaTechUserData prefers an entry here over the
	 * tree's own isFocus, so entries callers put in survive every rebuild of the rows.
	 */
	public HashMap<String, Boolean> getHashMap() {
		return hashMap;
	}

	/** 农技员列表的adapter */
	protected BaseAdapter createContactAdapter() {
		// Mode 2 is passed through as given; the adapter wraps userListData, which setUserData
		// refills in place. TechFrag2 overrides this to use its own adapter.
		return new NewContactIndexerAdapter(mActivity, userListData, 2);
	}

	/** 选中某行 */
	protected void setSelPosition(int position) {
		((NewContactIndexerAdapter) contactAdapter).setSelPosition(position);
	}

	/**
	 * Can run before onCreateView, so the adapter is created lazily here; onCreateView then reuses
	 * this instance and the listener stays attached.
	 */
	public void setOnBtnClickListener(NewContactIndexerAdapter.OnBtnClickListener onBtnListener) {
		if (contactAdapter == null) {
			contactAdapter = createContactAdapter();
		}
		((NewContactIndexerAdapter) contactAdapter).setOnBtnClickListener(onBtnListener);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A fragment the system rebuilds through the empty constructor has no activity yet.
		if (mActivity == null) {
			mActivity = getActivity();
		}
		View view = inflater.inflate(R.layout.new_contact_tech_frag, container, false);
		tv_back = (TextView) view.findViewById(R.id.tv_back);
		areaNoDataView = view.findViewById(R.id.area_nodata);
		areaListView = (RefreshListView) view.findViewById(R.id.area_listview);
		userNoDataView = view.findViewById(R.id.id_nodata);
		userListView = (RefreshListView) view.findViewById(R.id.id_listview);
		indexView = (IndexView) view.findViewById(R.id.id_indexview);
		tv_toast = (TextView) view.findViewById(R.id.id_tv_toast);
		userListView.setHeaderDividersEnabled(false);

		tv_back.setOnClickListener(this);
		// Hidden at the top level; it appears only after a tap descends into a child level.
		tv_back.setVisibility(View.GONE);
		indexView.setOnTouchIndexChangedListener(indexListener);
		indexView.setIndex(alphabet);

		// The adapter receives curAreaListData by reference, so later clear/addAll calls plus
		// notifyDataSetChanged are enough to redraw it.
		techAreaAdapter = new NewContactTechAreaAdapter(mActivity, curAreaListData);
		areaListView.setAdapter(techAreaAdapter);
		areaListView.setOnItemClickListener(areaItemClickListener);
		// Keeps an adapter built earlier by setOnBtnClickListener rather than replacing it.
		if (contactAdapter == null) {
			contactAdapter = createContactAdapter();
		}
		userListView.setAdapter(contactAdapter);
		userListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Utils.closeKeyboard(mActivity);
				// RefreshListView has a header at row 0, so list position 1 is userListData index
				// 0.
				setPosition(position - 1);
			}
		});
		// Applies any data that initAreaData or setSearch stored before the view existed.
		changeViewStatus();
		changeUserViewStatus();
		return view;
	}

	/** 地区点击：有下级地区就进入下级，下级是人员就列出人员 */
	private OnItemClickListener areaItemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Utils.closeKeyboard(mActivity);
			// 第0行是RefreshListView的表头
			TechUserTree item = curAreaListData.get(position - 1);
			// Descends only when the first child is not a user; a node whose children start with a
			// user is treated as a leaf area and just highlighted. Example: tapping a node whose
			// children are sub-areas replaces the list with them, while tapping one whose first
			// child is a technician keeps the list and marks that row.
			if (item.children != null && item.children.size() > 0
					&& !"true".equalsIgnoreCase(item.children.get(0).isUser)) {
				// Records the node whose children are now shown, so the back label can find its
				// parent.
				contactModel = item;
				curAreaListData.clear();
				curAreaListData.addAll(item.children);
				// Any highlight is cleared because row indexes now refer to the new level.
				techAreaAdapter.setCurrentPosition(-1);
				techAreaAdapter.notifyDataSetChanged();
				tv_back.setText(item.text);
				tv_back.setVisibility(View.VISIBLE);
			} else {
				techAreaAdapter.setCurrentPosition(position - 1);
				techAreaAdapter.notifyDataSetChanged();
			}
			// In both branches the user pane shows every user under the tapped node, collected
			// recursively.
			curTechList.clear();
			curTechList.addAll(getAreaTechUserData(item));
			setUserData(curTechList);
		}
	};

	/** 索引面板触摸监听器 */
	private OnTouchIndexListener indexListener = new OnTouchIndexListener() {

		@Override
		public void onTouchingIndexChanged(TouchStatus touchStatus, String world) {
			// The position is looked up on every touch status, but the list scrolls only on down
			// or move and only when the position falls inside userListData; a letter missing from
			// alphabet maps to section 0.
			int position = ((SectionIndexer) contactAdapter).getPositionForSection(getSectionByStr(world));
			if (TouchStatus.ACTION_DOWN == touchStatus || TouchStatus.ACTION_MOVE == touchStatus) {
				tv_toast.setText(world);
				tv_toast.setVisibility(View.VISIBLE);
				if (position >= 0 && position < userListData.size()) {
					// Adds 1 to skip the RefreshListView header row.
					userListView.setSelection(position + 1);
				}
			} else {
				tv_toast.setVisibility(View.GONE);
			}
		}
	};

	/**
	 * Replaces the whole tree: both lists get the same root nodes and contactModel is reset to the
	 * top. Before onCreateView only the data is stored, and the view shows it when it is created.
	 */
	public void initAreaData(List<TechUserTree> list) {
		curAreaListData.clear();
		areaListData.clear();
		if (list != null) {
			curAreaListData.addAll(list);
			areaListData.addAll(list);
		}
		contactModel = null;
		// A non-null techAreaAdapter means the views exist and can be updated now.
		if (techAreaAdapter != null) {
			tv_back.setVisibility(View.GONE);
			techAreaAdapter.notifyDataSetChanged();
			changeViewStatus();
		}
	}

	/**
	 * Tests areaListData, the root list, not the level being shown, so descending never switches
	 * to the no-data panel.
	 */
	private void changeViewStatus() {
		if (areaListData.size() <= 0) {
			areaNoDataView.setVisibility(View.VISIBLE);
			areaListView.setVisibility(View.GONE);
		} else {
			areaNoDataView.setVisibility(View.GONE);
			areaListView.setVisibility(View.VISIBLE);
		}
	}

	/** 收集该地区及其下级的全部人员 */
	private List<NewContact> getAreaTechUserData(TechUserTree model) {
		List<NewContact> list = new ArrayList<NewContact>();
		// A null node or a node without children yields an empty list.
		if (model == null || model.children == null) {
			return list;
		}
		// Users become rows; every other child is recursed into, so users at any depth below model
		// are collected in tree order.
		for (TechUserTree dto : model.children) {
			if ("true".equalsIgnoreCase(dto.isUser)) {
				NewContact contactItem = new NewContact();
				contactItem.id = dto.id;
				contactItem.text = dto.text;
				contactItem.mobile = dto.mobile;
				contactItem.email = dto.email;
				contactItem.account = dto.account;
				contactItem.channelAccount = dto.channelAccount;
				contactItem.pictureURL = dto.pictureURL;
				contactItem.isServer = dto.isServer;
				// A stored override in hashMap wins over the tree's isFocus.
				contactItem.isFocus = hashMap.containsKey(dto.id) ? hashMap.get(dto.id) : dto.isFocus;
				// location, expert and position are appended in that order, each in brackets, onto
				// the description the new NewContact already holds; empty values are skipped.
				if (!StringUtils.isEmpty2(dto.location)) {
					contactItem.description = contactItem.description + "[" + dto.location + "]";
				}
				if (!StringUtils.isEmpty2(dto.expert)) {
					contactItem.description = contactItem.description + "[" + dto.expert + "]";
				}
				if (!StringUtils.isEmpty2(dto.position)) {
					contactItem.description = contactItem.description + "[" + dto.position + "]";
				}
				list.add(contactItem);
			} else {
				list.addAll(getAreaTechUserData(dto));
			}
		}
		return list;
	}

	@Override
	public void onClick(View v) {
		// Does nothing at the top level, where contactModel is null.
		if (v.getId() == R.id.tv_back && contactModel != null) {
			// 回到上一级地区
			TechUserTree parent = findParent(areaListData, contactModel);
			curAreaListData.clear();
			// No parent means contactModel was a root, so the roots are shown again and the back
			// label hides.
			if (parent == null) {
				curAreaListData.addAll(areaListData);
				tv_back.setVisibility(View.GONE);
			} else {
				curAreaListData.addAll(parent.children);
				tv_back.setText(parent.text);
			}
			// contactModel becomes the parent, or null at the top, so the next back press climbs
			// one more level.
			contactModel = parent;
			techAreaAdapter.setCurrentPosition(-1);
			techAreaAdapter.notifyDataSetChanged();
			// Only the shown users are cleared; curTechList keeps the last tapped area, so an
			// empty search still restores it.
			setUserData(new ArrayList<NewContact>());
		}
	}

	/** 在地区树中找到item的上级，顶级返回null */
	private TechUserTree findParent(List<TechUserTree> list, TechUserTree item) {
		// Depth-first: returns the first node anywhere in the tree whose children contain item.
		// The match uses List.contains, so it depends on how TechUserTree defines equals.
		for (TechUserTree dto : list) {
			if (dto.children == null) {
				continue;
			}
			if (dto.children.contains(item)) {
				return dto;
			}
			TechUserTree found = findParent(dto.children, item);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** 设置显示人员数据（按首字母排序） */
	private void setUserData(List<NewContact> list) {
		// firstWorld is recomputed for every row before sorting, so the sort key always matches
		// the current text.
		for (NewContact c : list) {
			c.firstWorld = PinYinUtils.getInstance().getFirstPinYin(c.text);
		}
		// Case-insensitive on the first letter only; Collections.sort is stable, so users sharing
		// a letter keep their tree order.
		Collections.sort(list, new Comparator<NewContact>() {
			@Override
			public int compare(NewContact model1, NewContact model2) {
				return model1.firstWorld.compareToIgnoreCase(model2.firstWorld);
			}
		});
		userListData.clear();
		userListData.addAll(list);
		// -1 clears the selection, since row indexes no longer refer to the same users.
		setPosition(-1);
		changeUserViewStatus();
	}

	/** 搜索：空则恢复当前地区的人员，否则在全部人员中按姓名或号码过滤 */
	public void setSearch(String search) {
		// Passes a copy, so the sort inside setUserData leaves the order of curTechList untouched.
		if (StringUtils.isEmpty2(search)) {
			setUserData(new ArrayList<NewContact>(curTechList));
			return;
		}
		List<NewContact> tlist = new ArrayList<NewContact>();
		// Searches every root, not only the current area. Each root is wrapped in a new
		// TechUserTree so that getAreaTechUserData, which reads only children, also examines the
		// root itself.
		for (TechUserTree dto : areaListData) {
			TechUserTree root = new TechUserTree();
			root.children.add(dto);
			for (NewContact c : getAreaTechUserData(root)) {
				// Plain case-sensitive substring match on name or mobile: searching "138" matches
				// a mobile of "13800000000".
				if ((c.text != null && c.text.contains(search)) || (c.mobile != null && c.mobile.contains(search))) {
					tlist.add(c);
				}
			}
		}
		setUserData(tlist);
	}

	private void changeUserViewStatus() {
		// Can be reached from setSearch before onCreateView, when no views exist yet.
		if (userListView == null) {
			return;
		}
		if (userListData.size() <= 0) {
			userNoDataView.setVisibility(View.VISIBLE);
			userListView.setVisibility(View.GONE);
		} else {
			userNoDataView.setVisibility(View.GONE);
			userListView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * -1 clears the highlight; notifyDataSetChanged redraws the list so the change shows.
	 */
	private void setPosition(int position) {
		setSelPosition(position);
		contactAdapter.notifyDataSetChanged();
	}

	/**
	 * The index into alphabet is the section number given to getPositionForSection; an unknown
	 * string falls back to 0, the "#" section.
	 */
	private int getSectionByStr(String world) {
		for (int i = 0; i < alphabet.length; i++) {
			if (world.equalsIgnoreCase(alphabet[i])) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Hides the letter toast and sends IndexView a synthetic ACTION_UP so it leaves its touched
	 * state; it is safe to call before the views exist.
	 */
	public void setHiddenWorldToast() {
		if (null != tv_toast) {
			tv_toast.setVisibility(View.GONE);
		}
		if (null != indexView) {
			// 添加一个up手势模拟IndexView的触摸事件
			indexView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
					SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
			indexView.postInvalidate();
		}
	}
}

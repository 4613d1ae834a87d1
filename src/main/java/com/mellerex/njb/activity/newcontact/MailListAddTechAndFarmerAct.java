/*
 * Lets the user browse a technician or farmer contact tree by area, chosen by the jumpType extra,
 * and open a person's card. init shows an empty top level and requests the root. Tapping a person
 * opens MailListDetailAct; tapping an area that already has children descends at once; an area
 * without children is fetched from the server, with loadingNode recording where the reply belongs.
 * showLevel alone sets curNode, refills curList and updates the back label and the empty view.
 * Back and the tv_back label climb one level by searching rootList for the parent, and only at the
 * top level leave the screen.
 */
package com.mellerex.njb.activity.newcontact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.NewContactTechAreaAdapter;
import com.mellerex.njb.model.MailListMyContackBookRes;
import com.mellerex.njb.model.NewContactModel;
import com.mellerex.njb.model.NewContactModel.TechUserTree;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.NewContactRequest;
import com.mellerex.njb.task.NewContactTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.view.RefreshListView;
import com.mellerex.parser.JsonMapperUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Missing from the first commit; written from its caller (MailListAddAct.jumpToNewAct, extra "jumpType"
 * "tech" or "farmer") and the contact-tree code beside it (TechFarmerFrag, MailListAddFarmerAct):
 * 添加农技员/农户, walks the technician or farmer tree by area and opens a person's card
 * (MailListDetailAct), where the contact is added.
 */
public class MailListAddTechAndFarmerAct extends BaseTBFragmentAct implements View.OnClickListener {

	/**
	 * Acts as a back label showing the current area's text; hidden at the top level.
	 */
	private TextView tv_back;
	private View noDataView;
	private RefreshListView listView;
	private NewContactTechAreaAdapter adapter;
	/** 顶级数据 */
	private List<TechUserTree> rootList = new ArrayList<TechUserTree>();
	/** 当前显示的一级 */
	private List<TechUserTree> curList = new ArrayList<TechUserTree>();
	/** 当前所在的节点，顶级为null */
	private TechUserTree curNode;
	/** 正在加载下级的节点 */
	private TechUserTree loadingNode;
	/** "tech" 添加技术员，"farmer" 添加农户 */
	private String jumpType;
	private UserInfoModel userInfo;

	@Override
	public int getContentView() {
		return R.layout.new_contact_tech_frag;
	}

	@Override
	public void findViews() {
		tv_back = (TextView) findViewById(R.id.tv_back);
		noDataView = findViewById(R.id.area_nodata);
		listView = (RefreshListView) findViewById(R.id.area_listview);
		// Hides the parts of the shared layout this screen does not use.
		findViewById(R.id.id_nodata).setVisibility(View.GONE);
		findViewById(R.id.id_listview).setVisibility(View.GONE);
		findViewById(R.id.id_indexview).setVisibility(View.GONE);
		findViewById(R.id.id_tv_toast).setVisibility(View.GONE);
	}

	@Override
	public void setListener() {
		tv_back.setOnClickListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 第0行是RefreshListView的表头
				TechUserTree item = curList.get(position - 1);
				// An isUser of "true", in any case, marks a person; everything else is treated as
				// an area.
				if ("true".equalsIgnoreCase(item.isUser)) {
					openDetail(item);
				} else if (item.children != null && item.children.size() > 0) {
					showLevel(item);
				} else {
					// Set before the request so that onPostExecute attaches the reply to this node
					// instead of the root.
					loadingNode = item;
					loadNewContact(item.id);
				}
			}
		});
	}

	@Override
	public void init() {
		userInfo = getUserInfo();
		jumpType = getIntent().getStringExtra("jumpType");
		// Any value other than "farmer", including a missing extra, means technician mode.
		tv_title.setText("farmer".equals(jumpType) ? "添加农户" : "添加农技员");
		id_bt_right.setVisibility(View.GONE);
		adapter = new NewContactTechAreaAdapter(mActivity, curList);
		listView.setAdapter(adapter);
		// Shows the empty top level, with its no-data view, until the root reply arrives.
		showLevel(null);
		// An empty location id asks for the top of the tree; loadingNode is null here, so the
		// reply becomes rootList.
		loadNewContact("");
	}

	/** 显示某个节点的下一级，null为顶级 */
	private void showLevel(TechUserTree node) {
		curNode = node;
		curList.clear();
		// curList is the list the adapter holds, so it is cleared and refilled rather than
		// replaced.
		curList.addAll(node == null ? rootList : node.children);
		adapter.notifyDataSetChanged();
		if (node == null) {
			tv_back.setVisibility(View.GONE);
		} else {
			tv_back.setText(node.text);
			tv_back.setVisibility(View.VISIBLE);
		}
		noDataView.setVisibility(curList.size() > 0 ? View.GONE : View.VISIBLE);
		listView.setVisibility(curList.size() > 0 ? View.VISIBLE : View.GONE);
	}

	/** 查询通讯录树 [userBookType 0 农技员，1 农户] */
	private void loadNewContact(String locationId) {
		NewContactRequest model = new NewContactRequest();
		model.initBaseParams(mActivity);
		if (userInfo != null) {
			model.userId = userInfo.getUserId();
		}
		model.userBookType = "farmer".equals(jumpType) ? "1" : "0";
		model.selectLocationId = locationId;
		NewContactTask task = new NewContactTask(mActivity);
		task.setListener(new OnTaskStatusListener<NewContactModel>() {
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
				// A null reply clears loadingNode, so the next tap starts clean, and the current
				// level stays on screen.
				if (result == null) {
					AlertUtils.showToast(mActivity, "获取数据失败!");
					loadingNode = null;
					return;
				}
				// The tree arrives as JSON text in farmerList or techList, depending on the mode,
				// and is parsed here into an array.
				TechUserTree[] tree = JsonMapperUtils.toObject(
						"farmer".equals(jumpType) ? result.farmerList : result.techList, TechUserTree[].class);
				List<TechUserTree> list = new ArrayList<TechUserTree>();
				if (tree != null) {
					for (TechUserTree dto : tree) {
						// 返回的是所选地区本身时取其下级
						if (loadingNode != null && loadingNode.id != null && loadingNode.id.equals(dto.id)) {
							list.addAll(dto.children);
						} else {
							list.add(dto);
						}
					}
				}
				// No loadingNode means a root request, which replaces rootList and returns to the
				// top level.
				if (loadingNode == null) {
					rootList.clear();
					rootList.addAll(list);
					showLevel(null);
				} else {
					// The children are replaced inside the same node object, so it stays in its
					// parent's list and findParent can still find it.
					loadingNode.children.clear();
					loadingNode.children.addAll(list);
					TechUserTree node = loadingNode;
					loadingNode = null;
					// With no children, the user stays on the current level and sees a toast; the
					// node now has an empty child list, so tapping it again sends another request.
					if (list.size() > 0) {
						showLevel(node);
					} else {
						AlertUtils.showToast(mActivity, "暂无数据");
					}
				}
			}
		});
		task.execute(model.toString());
	}

	/** 打开个人名片，在名片页确认添加 */
	private void openDetail(TechUserTree user) {
		// Copies the person's id, account, name, picture, mobile and location into the object
		// passed under "MyContackBookUserInfo".
		MailListMyContackBookRes.MyContackBookUserInfo info = new MailListMyContackBookRes.MyContackBookUserInfo();
		info.userId = user.id;
		info.account = user.account;
		info.text = user.text;
		info.pictureURL = user.pictureURL;
		info.mobile = user.mobile;
		info.location = user.location;
		Intent intent = new Intent(mActivity, MailListDetailAct.class);
		intent.putExtra("jump_to_mail_list_detail_type", "part");
		intent.putExtra("jump_to_new_before_act", "newadd");
		Bundle bundle = new Bundle();
		bundle.putSerializable("MyContackBookUserInfo", info);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_back) {
			onBackPressed();
		}
	}

	@Override
	public void onBackPressed() {
		// 有上级时先回到上级
		if (curNode != null) {
			// Moves up one level; findParent returns null for a top-level node, which shows
			// rootList.
			showLevel(findParent(rootList, curNode));
			return;
		}
		super.onBackPressed();
	}

	/** 在树中找到node的上级，顶级返回null */
	private TechUserTree findParent(List<TechUserTree> list, TechUserTree node) {
		// Depth-first search of the whole tree on every step back; nodes with null children are
		// skipped.
		for (TechUserTree dto : list) {
			if (dto.children == null) {
				continue;
			}
			// List.contains compares with TechUserTree.equals.
			if (dto.children.contains(node)) {
				return dto;
			}
			TechUserTree found = findParent(dto.children, node);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}

/*
 * Lets the user pick technicians from a tree of areas and users read from local storage, then
 * returns their names and ids to the caller. findViews binds nodeList to the TreeViewAdapter, and
 * init fills that list depth-first through changeDatas, so init relies on findViews having run
 * first. Item clicks expand or collapse nodes and toggle user nodes in tList. The submit button
 * joins tList into comma-separated strings and finishes with RESULT_OK.
 */
package com.mellerex.njb.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.TreeViewAdapter;
import com.mellerex.njb.model.TechUserTreeJson;
import com.mellerex.njb.model.TreeElementBean;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.parser.JsonMapperUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.TextUtils;

/**
 * 选择技术员
 */
public class ChooseNjyActivity extends BaseTBFragmentAct implements View.OnClickListener {

	private Button bt_rigth_ok;
	private TechUserTreeJson userTreeJson;
	/**
	 * Flat, depth-first list of every tree node, shared by reference with the adapter and filled
	 * later by changeDatas.
	 */
	private ArrayList<TreeElementBean> nodeList = new ArrayList<TreeElementBean>();
	/** 展示区域农技员信息用的ListView控件 */
	private ListView list;
	/** 展示区域农技员信息用的ListView控件的Adapter */
	private TreeViewAdapter treeViewAdapter = null;
	/** 记录选中状态名字 */
	private StringBuffer addName = new StringBuffer();
	/** 记录选中状态ID */
	private StringBuffer addId = new StringBuffer();
	/**
	 * Selected user nodes in click order; membership is tested with equals, so the toggle depends
	 * on how TreeElementBean defines equality.
	 */
	private List<TreeElementBean> tList = new ArrayList<TreeElementBean>();
	/**
	 * Scratch result of the membership scan, reset to false before each scan.
	 */
	private boolean flag = false;

	@Override
	public int getContentView() {
		return R.layout.choose_njy_activity;
	}

	@Override
	public void findViews() {
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(R.string.choose_technician);
		tv_title.setOnClickListener(this);
		ImageView btn_left = (ImageView) findViewById(R.id.id_img_title_back);
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(this);
		bt_rigth_ok = (Button) findViewById(R.id.id_bt_right);
		list = (ListView) findViewById(R.id.list);
		treeViewAdapter = new TreeViewAdapter(this, R.layout.treeview_item, nodeList);
		list.setAdapter(treeViewAdapter);
	}

	@Override
	public void setListener() {
		bt_rigth_ok.setOnClickListener(this);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				/** 点击【+】时将生成的子列表删除或添加进当前列表中 */
				treeViewAdapter.onClick(position, nodeList, treeViewAdapter);
				/** 判断是否点击的是树节点对应的布局 */
				if (position < treeViewAdapter.getCount()) {
					TextView textView = (TextView) view.findViewById(R.id.text);
					TreeElementBean treeElement = (TreeElementBean) treeViewAdapter.getItem(position);
					if (treeElement != null && treeElement.isUser) {
						// With nothing selected yet, the clicked user is added without scanning.
						if (tList.size() == 0) {
							tList.add(treeElement);
							/** 设置选中状态图片 */
							textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.checkbox_select, 0);
						} else {
							flag = false;
							// Linear scan; a second click on the same user finds it and deselects
							// it, while an unselected user is appended.
							for (int i = 0; i < tList.size(); i++) {
								if (treeElement.equals(tList.get(i))) {
									flag = true;
									break;
								}
							}
							if (flag) {
								tList.remove(treeElement);
								/** 设置未选中状态图片 */
								textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.checkbox_noselect, 0);
							} else {
								tList.add(treeElement);
								/** 设置选中状态图片 */
								textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.checkbox_select, 0);
							}
						}
					}
				}
			}
		});
	}

	@Override
	public void init() {
		bt_rigth_ok.setText("提交");
		/** 取出存在本地的区域农技员数据 */
		userTreeJson = StorageFactory.getInstance().getSharedPreference(mActivity)
				.getDao("technician_area", TechUserTreeJson.class);
		// The stored object is used without a null check; only its techUserTree string is tested.
		if (userTreeJson.techUserTree != null) {
			TechUserTreeJson.TechUserTree[] list = JsonMapperUtils.toObject(userTreeJson.techUserTree,
					TechUserTreeJson.TechUserTree[].class);
			if (list != null && list.length > 0) {
				for (TechUserTreeJson.TechUserTree treeItem : list) {
					changeDatas(treeItem);
				}
				treeViewAdapter.setData(nodeList);
			}
		}
		/** 是否有技术员的标识 */
		boolean noUser = true;
		// noUser stays true when the list is empty or when no node is a user, and either case
		// shows the toast.
		if (nodeList != null && nodeList.size() > 0) {
			for (TreeElementBean treeBean : nodeList) {
				if (treeBean.isUser()) {
					noUser = false;
					break;
				}
			}
		}
		if (noUser) {
			/** 提示暂时未分配技术员 */
			AlertUtils.showToast(mActivity, R.string.no_technicians);
		}
	}

	/** 本地数据转化展示成树结构 */
	private void changeDatas(TechUserTreeJson.TechUserTree model) {
		if (model != null) {
			// -1 marks the root level as unset, so the first non-null model fixes it. For example,
			// if the first item has levelType 2, every later node with levelType 2 gets hasParent
			// false.
			if (-1 == treeViewAdapter.rootLevelType) {// 找出最顶级类型
				treeViewAdapter.rootLevelType = model.levelType;
			}
			// A node with empty text is skipped together with its whole subtree, because the
			// recursion happens only inside this branch.
			if (!TextUtils.isEmpty(model.text)) {
				boolean hasParent = model.levelType == treeViewAdapter.rootLevelType ? false : true;
				boolean hasChildren = model.children != null && model.children.size() > 0 ? true : false;
				/** 根据本地数据构造出树节点 */
				TreeElementBean bean = new TreeElementBean(model.id, model.text, hasParent, hasChildren, model.pId,
						model.levelType, model.isUser, false);
				/** 将构造好的树节点加入节点列表 */
				nodeList.add(bean);
				/** 递归进入子列表进行判断 */
				if (model.children != null && model.children.size() > 0) {
					int size = model.children.size();
					for (int i = 0; i < size; i++) {
						TechUserTreeJson.TechUserTree subModel = model.children.get(i);
						changeDatas(subModel);
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_img_title_back:
		case R.id.tv_title:
			onBackPressed();
			break;
		case R.id.id_bt_right:
			// Builds matching comma-separated strings in selection order; for example, ids 5 then
			// 9 give "5,9", and their names are joined the same way.
			for (int i = 0; i < tList.size(); i++) {
				if (addId.toString().isEmpty()) {
					addId.append(tList.get(i).getId());
					addName.append(tList.get(i).getNodeName());
				} else {
					addId.append("," + tList.get(i).getId());
					addName.append("," + tList.get(i).getNodeName());
				}
			}
			Intent intent = new Intent();
			intent.putExtra("technician_area", addName.toString());
			intent.putExtra("technician_area_id", addId.toString());
			setResult(Activity.RESULT_OK, intent);
			finish();
			break;
		}
	}

	/** 任务监听 **/
	private OnTaskStatusListener<TechUserTreeJson> onTaskStatusListener = new OnTaskStatusListener<TechUserTreeJson>() {

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
		}

		@Override
		public void onPostExecute(TechUserTreeJson model) {
			// The progress dialog is dismissed whether or not the response passed the check.
			if (model != null && Utils.isOK(model)) {
				AlertUtils.showToast(mActivity, "获取区域农技员成功！");
				handerData(model);
			}
			dismissProgressDialog();
		}
	};

	/** 成功获取服务器数据，转换树结构展示 */
	private void handerData(TechUserTreeJson model) {
		// Adds the server nodes to nodeList after whatever it already holds, then refreshes the
		// adapter.
		if (model.techUserTree != null) {
			TechUserTreeJson.TechUserTree[] list = JsonMapperUtils.toObject(model.techUserTree,
					TechUserTreeJson.TechUserTree[].class);
			if (list != null && list.length > 0) {
				for (TechUserTreeJson.TechUserTree treeItem : list) {
					changeDatas(treeItem);
				}
				treeViewAdapter.setData(nodeList);
			}
		}
	}
}

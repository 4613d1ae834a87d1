/*
 * Shows the phone's contacts as farmers that can be recommended, each marked with the status the
 * server reports for numbers already recommended, filtered by a search box and reachable through
 * an A–Z index bar. init builds the header row, the adapter and the index bar, then calls getList.
 * getList reads the contacts into allList, requests the recommended list, copies each server
 * status onto contacts with the same number, sorts by pinyin initial and refilters into dataList,
 * which the adapter shows. When either child screen started with request code 1 returns RESULT_OK,
 * getList runs again, rebuilding both allList and recommended.
 */
package com.mellerex.njb.activity.recommendation;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.UserRecommendAdapter;
import com.mellerex.njb.model.RecommendListModle;
import com.mellerex.njb.model.RecommendModle;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.UserRecommendListReq;
import com.mellerex.njb.model.UserRecommendListResult;
import com.mellerex.njb.model.UserRecommendModle;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.UserRecommendListTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.PinYinUtils;
import com.mellerex.njb.util.ReadUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.IndexView;
import com.mellerex.njb.view.RefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Missing from the first commit; written from its callers (custom menu 1016, TopAndWebAct.inviteFriends,
 * MailListAddAct) and RecommendUserAct/UserRecommendAdd: 推荐农户, the phone's contacts with their
 * recommend status, a "推荐" button per row (UserRecommendAdapter), "推荐新农户" (UserRecommendAdd)
 * and "我推荐的农户" (RecommendUserAct).
 */
public class UserRecommendationActivity extends BaseTBFragmentAct implements View.OnClickListener {

	/**
	 * Letters shown on the index bar; a letter's position in this array is the section number
	 * passed to the adapter, so "#" is section 0 and "A" is section 1.
	 */
	private String[] index = {"#","A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
	private View noDataView;
	private TextView tv_toast;
	private IndexView indexView;
	private RefreshListView listView;
	private EditText ed_content;
	private ImageView iv_del;
	private Button bt_search;
	private UserRecommendAdapter adapter;
	/** 显示的联系人 */
	private List<RecommendModle> dataList = new ArrayList<RecommendModle>();
	/** 全部联系人，搜索用 */
	private List<RecommendModle> allList = new ArrayList<RecommendModle>();
	/** 已推荐的农户 */
	private RecommendListModle recommended = new RecommendListModle();
	/**
	 * Read once in init; getList parses its user id, so init must run before any getList.
	 */
	private UserInfoModel uInfoModel;
	/** 列表头“我推荐的农户” */
	private TextView header;

	@Override
	public int getContentView() {
		return R.layout.recommend_view;
	}

	@Override
	public void findViews() {
		noDataView = findViewById(R.id.id_nodata);
		tv_toast = (TextView) findViewById(R.id.id_tv_toast);
		indexView = (IndexView) findViewById(R.id.id_indexview);
		listView = (RefreshListView) findViewById(R.id.id_listview);
		ed_content = (EditText) findViewById(R.id.id_et_content);
		iv_del = (ImageView) findViewById(R.id.id_img_del);
		bt_search = (Button) findViewById(R.id.id_bt_search);
	}

	@Override
	public void setListener() {
		iv_del.setOnClickListener(this);
		bt_search.setOnClickListener(this);
		indexView.setOnTouchIndexChangedListener(new IndexView.OnTouchIndexListener() {
			@Override
			public void onTouchingIndexChanged(IndexView.TouchStatus touchStatus, String s) {
				// Stays 0 when the touched letter is not in index, so an unknown letter jumps like
				// "#".
				int section = 0;
				for (int i = 0; i < index.length; i++) {
					if (index[i].equalsIgnoreCase(s)) {
						section = i;
					}
				}
				int position = adapter.getPositionForSection(section);
				// Lifting the finger only hides the letter bubble; no jump happens on release.
				if (IndexView.TouchStatus.ACTION_UP == touchStatus) {
					tv_toast.setVisibility(View.GONE);
					return;
				}
				tv_toast.setText(s);
				tv_toast.setVisibility(View.VISIBLE);
				// Only a non-negative position moves the list.
				if (position >= 0) {
					// The header row sits at list position 0, so adapter positions are shifted by
					// the header count; e.g. adapter row 5 becomes list row 6.
					listView.setSelection(position + listView.getHeaderViewsCount());
				}
			}
		});
	}

	@Override
	public void init() {
		tv_title.setText("推荐农户");
		id_bt_right.setVisibility(View.VISIBLE);
		id_bt_right.setText("推荐新农户");
		// Built in code with no layout id, which is why onClick matches it by reference.
		header = new TextView(mActivity);
		header.setText("我推荐的农户");
		header.setPadding(30, 30, 30, 30);
		header.setOnClickListener(this);
		// Added before setAdapter is called, as older ListView versions require.
		listView.addHeaderView(header);
		indexView.setIndex(index);
		uInfoModel = StorageFactory.getInstance().getSharedPreference(this).getDao("userinfo", UserInfoModel.class);
		// The adapter keeps this dataList instance, so setSearch refills the same list rather than
		// replacing it.
		adapter = new UserRecommendAdapter(dataList, mActivity);
		listView.setAdapter(adapter);
		getList();
	}

	/** 读本机通讯录，再向服务器要已推荐的状态 */
	public void getList() {
		// Starts from a fresh read of the contacts on every call, so a reload after a child screen
		// picks up new contacts as well as new statuses.
		allList.clear();
		allList.addAll(ReadUtils.getInstance().getMailList());
		UserRecommendListReq req = new UserRecommendListReq();
		req.userId = Integer.valueOf(uInfoModel.getUserId());
		req.initBaseParams(mActivity);
		UserRecommendListTask task = new UserRecommendListTask();
		task.setListener(new OnTaskStatusListener<UserRecommendListResult>() {
			@Override
			public void onPreExecute() {
				showProgressDialog("", "");
			}

			@Override
			public void onProgressUpdate(Void... values) {
			}

			@Override
			public void onPostExecute(UserRecommendListResult t) {
				dismissProgressDialog();
				// Cleared even when the request fails, so after a failure recommended is empty
				// when clickRight passes it on.
				recommended.list.clear();
				if (Utils.isOK(t)) {
					if (t.listReferenced != null) {
						for (UserRecommendModle m : t.listReferenced) {
							RecommendModle modle = new RecommendModle();
							modle.setRealName(m.realName);
							modle.setReferenceMobileNo(m.referenceMobileNo);
							modle.setStatus(m.status);
							recommended.list.add(modle);
							// Every contact whose number equals the server record gets its status,
							// so duplicate numbers in the contacts are all marked.
							for (RecommendModle c : allList) {
								if (c.getReferenceMobileNo().equals(m.referenceMobileNo)) {
									c.setStatus(m.status);
								}
							}
						}
					}
				} else {
					AlertUtils.showToast(mActivity, "请求失败");
				}
				// Sorting and filtering run on failure too, so the contacts still appear, only
				// without statuses.
				for (RecommendModle c : allList) {
					// firstWorld must be filled before the sort, because the comparator reads it.
					c.firstWorld = PinYinUtils.getInstance().getFirstPinYin(c.getRealName());
				}
				Collections.sort(allList, new Comparator<RecommendModle>() {
					public int compare(RecommendModle a, RecommendModle b) {
						return a.firstWorld.compareToIgnoreCase(b.firstWorld);
					}
				});
				// Reapplies the text still in the search box, so a reload keeps the user's filter.
				setSearch(ed_content.getText().toString().trim());
			}
		});
		task.execute(req.toString());
	}

	/** 按姓名或号码过滤 */
	private void setSearch(String str) {
		dataList.clear();
		for (RecommendModle c : allList) {
			// An empty query keeps every contact; otherwise a contact stays if the text is a
			// case-sensitive substring of its name or number, e.g. "138" keeps every number
			// containing 138.
			if (StringUtils.isEmpty2(str) || c.getRealName().contains(str) || c.getReferenceMobileNo().contains(str)) {
				dataList.add(c);
			}
		}
		adapter.notifyDataSetChanged();
		// The no-data view shows only when the filter leaves nothing.
		noDataView.setVisibility(dataList.size() > 0 ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		if (v == header) {
			startActivityForResult(new Intent(mActivity, RecommendUserAct.class), 1);
			return;
		}
		switch (v.getId()) {
		case R.id.id_img_del:
			// Clearing the box also restores the full list at once, without a tap on search.
			ed_content.setText("");
			setSearch("");
			break;
		case R.id.id_bt_search:
			Utils.closeKeyboard(mActivity);
			setSearch(ed_content.getText().toString().trim());
			break;
		default:
			break;
		}
	}

	/** 推荐新农户 */
	@Override
	public void clickRight() {
		Intent intent = new Intent(mActivity, UserRecommendAdd.class);
		// Passes the recommended list built by the last getList, so the add screen sees the
		// current statuses.
		intent.putExtra("userList", recommended);
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both child screens use request code 1, so an OK result from either one reloads the list.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			getList();
		}
	}
}

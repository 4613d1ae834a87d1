/*
 * Searches the contact list stored in a local database by a typed keyword and lists the matches;
 * tapping one opens that contact's detail page. Tapping the search text classifies the keyword
 * through PinYinUtils as Chinese, English or phone number, queries through MailListUtils with the
 * account from getUserInfo, and copies each cursor row into userList, which the adapter shows. An
 * empty result shows a not-found dialog instead. The cursor field stays open between searches and
 * is closed before the next query or in onDestroy.
 */
package com.mellerex.njb.activity.newcontact;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.MailListSearchAdapter;
import com.mellerex.njb.model.MailListMyContackBookRes.MyContackBookUserInfo;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.repositories.database.table.MailList;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.MailListUtils;
import com.mellerex.njb.util.PinYinUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.MatchTextWatcher;

import java.util.ArrayList;
import java.util.List;

/** 搜索页面 */
public class MailListSearchAct extends BaseTBFragmentAct {
	/** 定义全局变量控件 搜索，点击搜索显示搜索结果*/
	private EditText etSearch;
	/**
	 * The tappable search text beside the input; its click starts the search.
	 */
	private TextView tvClick;
	private ListView lvMailList;
	/** 系统联系人控件，联系人的适配器*/
	private LinearLayout llSearchContactPerson;
	private MailListSearchAdapter mAdapter;
	/** 定义联系人模型类*/
	private List<MyContackBookUserInfo> userList = new ArrayList<MyContackBookUserInfo>();
	/** 搜索结果的TextView*/
	private TextView tv_search_fault_hit,tv_search_success_hit;
	private FrameLayout ll_head_search;
	private Button btn_clear_search;

	/**
	 * Created in init; runs the query and closes the database after rows are read.
	 */
	private MailListUtils mlUtils = null;

	@Override
	public int getContentView() {
		return R.layout.mail_list_search;
	}

	@Override
	public void findViews() {
		etSearch = (EditText) findViewById(R.id.et_Search1);
		etSearch.setVisibility(View.VISIBLE);
		new MatchTextWatcher(this, etSearch, R.string.please_input_right_word);
		tvClick = (TextView) findViewById(R.id.tv_click);
		lvMailList = (ListView) findViewById(R.id.lv_mailList);
		llSearchContactPerson = (LinearLayout) findViewById(R.id.ll_searchContactPerson);//系统联系人控件
		tv_search_fault_hit = (TextView) findViewById(R.id.tv_search_fault_hit);//没有搜索结果显示的文本框
		tv_search_success_hit = (TextView) findViewById(R.id.tv_search_success_hit);//有搜索结果文本框
		ll_head_search = (FrameLayout) findViewById(R.id.ll_head_search);
		ll_head_search.setVisibility(View.VISIBLE);
		btn_clear_search = (Button) findViewById(R.id.btn_clear_search);
	}

	@Override
	public void setListener() {
		/** 设置搜索右边点击的文字颜色*/
		tvClick.setTextColor(getResources().getColor(R.color.white));
		/** 监听搜索文本框，当输入第一个字符时显示清除按钮*/
		etSearch.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			public void afterTextChanged(Editable editable) {
				// The text is trimmed, so input of only spaces also hides the clear button.
				String s = etSearch.getText().toString().trim();
				if(s.length()<=0){
					btn_clear_search.setVisibility(View.GONE);
				}else{
					btn_clear_search.setVisibility(View.VISIBLE);
				}
			}
		});
		/** 点击清除按钮，清空搜索文本框内容*/
		btn_clear_search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Emptying the field fires the watcher above, which hides this button again.
				etSearch.setText("");
			}
		});
		/** 监听搜索框右侧搜索点击事件*/
		tv_click.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Old results are cleared and the list refreshed before querying, so they vanish
				// even when the new search finds nothing.
				String searchContent = etSearch.getText().toString().trim();
				if (StringUtils.isEmpty(searchContent)) {
					AlertUtils.showToast(mActivity, "\u8bf7\u8f93\u5165\u641c\u7d22\u7684\u5185\u5bb9!");
				} else {
					showContactPerson(false);//干掉系统联系人界面
					userList.clear();//撤掉要显示联系人内容的集合
					mAdapter.notifyDataSetChanged();//联系人数据集跟着要显示联系人内容的集合变化而变化
					// 联系人的查询
					doSearch(searchContent);
				}
			}
		});
		/** 列表点击事件处理*/
		lvMailList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// The tapped contact goes to MailListDetailAct as a serializable extra together
				// with the detail type "all".
				MyContackBookUserInfo mbui = (MyContackBookUserInfo) mAdapter.getItem(position);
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
		// Title and right button are hidden; the search text takes their place.
		tv_title.setVisibility(View.GONE);
		id_bt_right.setVisibility(View.GONE);
		tvClick.setText(R.string.search_log);
		tvClick.setVisibility(View.VISIBLE);
		// The adapter holds the same userList that doSearch fills, so notifyDataSetChanged is
		// enough to show new rows.
		mAdapter = new MailListSearchAdapter(mActivity, userList);
		lvMailList.setAdapter(mAdapter);//搜索框显示结果的数据适配器
		mlUtils = new MailListUtils(mActivity);
	}

	/**
	 * 处理搜索事件
	 * @param searchContent
	 */
	private void doSearch(String searchContent) {
		// 判断搜索框内的内容是什么
		
		int searchType = -1;
		// Types 0 to 2 are tried in order and the loop stops at the first i for which
		// getTypeSearch returns i; for input longer than one character only the first character is
		// classified, e.g. "abc" is tested as "a".
		for(int i = 0; i < 3; i++){
			if(searchContent.length()>1){
				searchType = PinYinUtils.getInstance().getTypeSearch(i, searchContent.substring(0, 1));//取得搜索的类型
			}else{
				searchType = PinYinUtils.getInstance().getTypeSearch(i, searchContent);//取得搜索的类型
			}
			if(searchType == i){
				break;
			}
		}
		
		// searchType keeps the value of the last call, and only -1 is rejected here with a toast.
		if(searchType == -1){
			AlertUtils.showToast(mActivity, "\u641c\u7d22\u7684\u5185\u5bb9\u53ea\u80fd\u662f\u4e2d\u6587\u3001\u82f1\u6587\u3001\u7535\u8bdd\u53f7\u7801!");
			return;
		}
		
		/** 获取用户信息*/
		UserInfoModel userInfo = getUserInfo();

		// The cursor from the previous search is closed before the field is replaced; the last
		// one is closed in onDestroy.
		if (cursor != null) {
			cursor.close();
			cursor = null;
		}
		// Each type selects a query kind string for querySQL; any other value leaves cursor null.
		switch(searchType){
		case 2:// 电话号码
			cursor = mlUtils.querySQL("number", searchContent,
					userInfo.getAccount());
			break;
		case 0:// 中文
			cursor = mlUtils.querySQL("chinese", searchContent,
					userInfo.getAccount());
			break;
		case 1:// 英文
			cursor = mlUtils.querySQL("english", searchContent,
					userInfo.getAccount());
			break;
		}

		/** 判断Cursor里面是否有值 没有提示找不到用户信息 有的话 在列表里显示数据*/
		if (cursor != null && cursor.getCount() == 0) {
			tv_search_fault_hit.setText(searchContent);
			tv_search_fault_hit.setVisibility(View.VISIBLE);
			tv_search_success_hit.setVisibility(View.GONE);
			final CommonAlertDialog exitDialog = new CommonAlertDialog(mActivity);
			exitDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {
				@Override
				public void onMenuClick(int menuId) {
					// Only menu 1 dismisses the dialog.
					if(1==menuId){
						exitDialog.dismiss();
					}
				}
			});
			exitDialog.show();
			exitDialog.setUserNotExist("\u7528\u6237\u4e0d\u5b58\u5728");
		} else if (cursor != null) {
			// Each row is copied field by field, looking up columns by the MailList names.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				MyContackBookUserInfo mcbui = new MyContackBookUserInfo();
				mcbui.userId = cursor.getString(cursor
						.getColumnIndex(MailList.ID));
				mcbui.firstWorld = cursor.getString(cursor
						.getColumnIndex(MailList.FIRSTWORLD));
				mcbui.text = cursor.getString(cursor
						.getColumnIndex(MailList.TEXT));
				mcbui.sex = cursor.getInt(cursor
						.getColumnIndex(MailList.SEX));
				mcbui.mobile = cursor.getString(cursor
						.getColumnIndex(MailList.MOBILE));
				mcbui.account = cursor.getString(cursor
						.getColumnIndex(MailList.ACCOUNT));
				mcbui.pictureURL = cursor.getString(cursor
						.getColumnIndex(MailList.PICTUREURL));
				mcbui.location = cursor
						.getString(cursor
								.getColumnIndex(MailList.LOCATION));
				mcbui.role = cursor.getString(cursor
						.getColumnIndex(MailList.ROLE));
				userList.add(mcbui);
				cursor.moveToNext();
			}
			// The database is closed after reading, while the cursor itself stays in the field
			// until the next search or onDestroy.
			mlUtils.closeDB();
			tv_search_fault_hit.setVisibility(View.GONE);
			tv_search_success_hit.setVisibility(View.VISIBLE);
			tv_search_success_hit
					.setText(R.string.supply_demand_publish_str_username);
			mAdapter.notifyDataSetChanged();
		}
		// Reached in every case that passed the type check, including an empty result.
		showContactPerson(true);
	}

	/**
	 * 显示与系统联系人匹配的布局
	 */
	private void showContactPerson(boolean isShow) {
		if (isShow) {
			llSearchContactPerson.setVisibility(View.VISIBLE);
		} else {
			llSearchContactPerson.setVisibility(View.GONE);
		}
	}
	
	

	/**
	 * Kept as a field so that both the next search and onDestroy can close it.
	 */
	private Cursor cursor = null;

	@Override
	protected void onDestroy() {
		// Closed before super.onDestroy so the last search's cursor is released when the screen
		// goes away.
		if (cursor != null) {
			cursor.close();
			cursor = null;
		}
		super.onDestroy();
	}
}

/*
 * Shows the farmers the signed-in user has recommended, loaded from the server and sorted by the
 * first pinyin letter of each name. The user can jump through the list with a letter index bar or
 * filter it by name or phone number. init reads the stored user info and attaches the adapter
 * before calling getList. The task callback in getList rebuilds dateList, the rows the adapter
 * shows, and copies them into allSearchList. Searches filter that copy back into dateList, and an
 * empty search fetches from the server again.
 */
package com.mellerex.njb.activity.recommendation;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.UserRecommendAdapter;
import com.mellerex.njb.model.RecommendModle;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.UserRecommendListReq;
import com.mellerex.njb.model.UserRecommendListResult;
import com.mellerex.njb.model.UserRecommendModle;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.UserRecommendListTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.PinYinUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.IndexView;
import com.mellerex.njb.view.MatchTextWatcher;
import com.mellerex.njb.view.RefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RecommendUserAct extends BaseTBFragmentAct implements View.OnClickListener {
	
    private TextView tv_toast = null;
    private IndexView indexView = null;
    /**
     * Letters for the index bar; a letter's position in this array is its section number for the
     * adapter, so "#" is section 0, which getSectionByStr also returns for a letter it cannot
     * find.
     */
    private String[] index = {"#","A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};

    private View noDataView = null;// 无数据显示界面
	private RefreshListView listView;
	/**
	 * Rows handed to the adapter; they are cleared and refilled in place rather than reassigned,
	 * and each refill is followed by notifyDataSetChanged.
	 */
	private List<RecommendModle> dateList = new ArrayList<RecommendModle>();
	private UserRecommendAdapter daAdapter;
	private ImageView iv_back,iv_del;
	private Button bt_right;
	private TextView tv_title;
	private EditText ed_content;
	private RecommendUserAct mActivtiy = this;
	private UserInfoModel uInfoModel;
	private Button bt_search;
	/**
	 * Scratch list that gathers the matches of one search before they are copied into dateList.
	 */
	private List<RecommendModle> searchlList = new ArrayList<RecommendModle>();
	/**
	 * Full sorted list from the last successful fetch; every search filters this, so a narrow
	 * search does not limit the next one.
	 */
	private List<RecommendModle> allSearchList = new ArrayList<RecommendModle>();

	@Override
	public int getContentView() {
		return R.layout.recommend_view;
	}

	@Override
	public void findViews() {
		iv_back = (ImageView) findViewById(R.id.id_img_title_back);
		bt_right = (Button) findViewById(R.id.id_bt_right);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("我推荐的农户");
		tv_title.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		bt_right.setVisibility(View.GONE);
		
		noDataView = findViewById(R.id.id_nodata);
		
		tv_toast = (TextView) findViewById(R.id.id_tv_toast);
		indexView = (IndexView) findViewById(R.id.id_indexview);
		listView = (RefreshListView) findViewById(R.id.id_listview);
		listView.setHeaderDividersEnabled(false);
		
		ed_content = (EditText) findViewById(R.id.id_et_content);
		new MatchTextWatcher(RecommendUserAct.this, ed_content, R.string.please_input_right_word);
		iv_del = (ImageView) findViewById(R.id.id_img_del);
		bt_search = (Button) findViewById(R.id.id_bt_search);
	}

	@Override
	public void setListener() {
		indexView.setOnTouchIndexChangedListener(indexListener);
		iv_del.setOnClickListener(this);
		bt_search.setOnClickListener(this);
		ed_content.addTextChangedListener(textWatcher);
	}

	@Override
	public void init() {
		indexView.setIndex(index);
		// Must run before getList, which reads the user id from this model.
		uInfoModel = StorageFactory.getInstance().getSharedPreference(this).getDao("userinfo", UserInfoModel.class);
		daAdapter = new UserRecommendAdapter(dateList,mActivtiy);
		listView.setAdapter(daAdapter);
		
		getList();
	}

	@Override
	public void onClick(View v) {
		// The trimmed text is what gets searched, while the 30-character check below measures the
		// untrimmed field.
		String etContent = ed_content.getText().toString().trim();
		switch (v.getId()) {
		case R.id.id_img_title_back:
		case R.id.tv_title:
            onBackPressed();
			break;
		case R.id.id_img_del:
			ed_content.setText("");
			break;
		case R.id.id_bt_search:
			NetStatUtil.onEvent("0760022106", "推荐农户-我推荐的农户-搜索按钮", null);
			Utils.closeKeyboard(mActivity);
			// When the text is over the 30-character limit, a toast is shown and no search runs.
			if (!StringUtils.isBetweenTheSize(ed_content.getText()
					.toString(), 30)) {
				AlertUtils.showToast(mActivity, "搜索内容请限定30字内");
				return;
			}
			setSearch(etContent);
			break;
		default:
			break;
		}
	}
    
    private IndexView.OnTouchIndexListener indexListener = new IndexView.OnTouchIndexListener() {
		
		@Override
		public void onTouchingIndexChanged(IndexView.TouchStatus touchStatus, String s) {
			// Maps the touched letter to its section and asks the adapter for that section's first
			// row; for example, touching "C" gives section 3, and if the adapter answers row 5 the
			// list is told 6, because one is added before setSelection.
			int position = daAdapter.getPositionForSection(getSectionByStr(s));
			
			if(IndexView.TouchStatus.ACTION_DOWN == touchStatus){
				tv_toast.setText(s);
				tv_toast.setVisibility(View.VISIBLE);
				// On touch-down the row is used only when it lies inside dateList; during a move
				// only the -1 "not found" answer is skipped.
				if(position >= 0 && position < dateList.size()){
					listView.setSelection(position+1);
				}
			}else if (IndexView.TouchStatus.ACTION_UP == touchStatus) {
				tv_toast.setVisibility(View.GONE);
			}else if(IndexView.TouchStatus.ACTION_MOVE == touchStatus){
				tv_toast.setText(s);
				if(-1 != position){
				    listView.setSelection(position+1);
				}
				
			}else{
				// Any other touch status hides the letter overlay, as lifting the finger does.
				tv_toast.setVisibility(View.GONE);
			}
		}
	};
	
	/**
	 * Case-insensitive linear search of index; a letter that is not present falls back to 0, the
	 * "#" section.
	 */
	private int getSectionByStr(String world){
		int length = index.length;
		for(int i = 0;i < length;i++){
			if(world.equalsIgnoreCase(index[i])){
				return i;
			}
		}
		return 0;
	}
	
	private TextWatcher textWatcher = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		public void afterTextChanged(Editable s) {
			String str = s.toString();
			// The clear button shows only while isEmpty2 reports text; INVISIBLE keeps its space
			// in the layout.
			if (!StringUtils.isEmpty2(str))
				iv_del.setVisibility(View.VISIBLE);
			else
				iv_del.setVisibility(View.INVISIBLE);
		}
	};

	public void getList() {
		UserRecommendListReq req = new UserRecommendListReq();
		req.userId = Integer.valueOf(uInfoModel.getUserId());
		UserRecommendListTask aListTask = new UserRecommendListTask();
		aListTask.setListener(new OnTaskStatusListener<UserRecommendListResult>() {
					@Override
					public void onPreExecute() {
						showProgressDialog("", "");
					};
					@Override
					public void onProgressUpdate(Void... values) {
					}
					@Override
					public void onPostExecute(UserRecommendListResult t) {
						// On success the rows are rebuilt; on failure a toast is shown and the old
						// rows stay, and the dialog is dismissed on both paths.
						if(Utils.isOK(t)){
							List<UserRecommendModle> list = t.listReferenced;
							if(list != null && list.size() > 0){
								noDataView.setVisibility(View.GONE);
								listView.setVisibility(View.VISIBLE);
								dateList.clear();
								// 去除重复
								for(int i = 0;i < list.size();i++){
									RecommendModle modle = new RecommendModle();
									modle.setRealName(list.get(i).realName);
									modle.setReferenceMobileNo(list.get(i).referenceMobileNo);
									// Status is copied only when present, so a null status leaves
									// the model's default.
									if(list.get(i).status != null){
										modle.setStatus(list.get(i).status);
									}
									// Entries marked "Duplicated" are dropped; for example, three
									// returned entries with one Duplicated give two rows.
									if(!"Duplicated".equals(list.get(i).status)){
										dateList.add(modle);
									}
								}
								// 根据首拼进行排序
								paiXu(dateList);
								// 加载全部，搜索用
								allSearchList.clear();
								allSearchList.addAll(dateList);
								
								daAdapter.notifyDataSetChanged();
								// Checked again because every returned entry may have been dropped
								// as Duplicated, leaving dateList empty though the reply was not.
								if((dateList.size() <= 0)){
									noDataView.setVisibility(View.VISIBLE);
									listView.setVisibility(View.GONE);
								}else{
									noDataView.setVisibility(View.GONE);
									listView.setVisibility(View.VISIBLE);
								}
							}else{
								noDataView.setVisibility(View.VISIBLE);
								listView.setVisibility(View.GONE);
							}
						}else{
							AlertUtils.showToast(mActivity, "请求失败");
						}
						dismissProgressDialog();
					}
				});
		aListTask.execute(req.toString());
	}
	
	public void onBackPressed() {
		// RESULT_OK is set only when the adapter's isUpdate reports true, and it must be set
		// before super.onBackPressed finishes the activity.
		if(daAdapter.isUpdate()){
			setResult(RESULT_OK);
		}
		super.onBackPressed();
	}
	
	/**
	 * Stores each row's first pinyin in firstWorld, then sorts the list in place by that key; a
	 * null list is ignored.
	 */
	public void paiXu(List<RecommendModle> list){
		if(list != null)
		{
			int len = list.size();
			for(int i = 0 ; i < len; i++){
				RecommendModle u = list.get(i);
				String fPinyin = PinYinUtils.getInstance().getFirstPinYin(u.getRealName());
				list.get(i).firstWorld = fPinyin;
			}
			ComparatorUser cmp = new ComparatorUser();
			// Collections.sort is stable, so rows with the same first letter keep their server
			// order.
			Collections.sort(list, cmp);
		}
	}
	
	/**
	 * Shows the empty view instead of the list when dateList has no rows; does nothing until
	 * findViews has set noDataView.
	 */
	private void changeViewStatus() {
		if (noDataView != null) {
			if(dateList.size() <= 0){
				noDataView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}else{
				noDataView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}
		}
	}
	
	public void setSearch(String str) {
		// An empty query reloads from the server; any other text filters the local copy.
		if (StringUtils.isEmpty2(str))
			getList();
		else
			filterContact(str);
        changeViewStatus();
    }
	
	/**
	 * Keeps rows whose real name or phone contains the text as a case-sensitive substring, so
	 * "138" matches any number holding 138 anywhere; with no loaded rows, dateList is left
	 * unchanged.
	 */
	private void filterContact(String name) {
		if (allSearchList.size() > 0) {
			searchlList.clear();
			int len = this.allSearchList.size();
			for (int i = 0; i < len; i++) {
				if ((-1 != allSearchList.get(i).getRealName().indexOf(name))
						|| (-1 != allSearchList.get(i).getReferenceMobileNo().indexOf(name)))
					searchlList.add(allSearchList.get(i));
			}
			dateList.clear();
			dateList.addAll(searchlList);
            daAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Orders rows by firstWorld ignoring case, so paiXu must fill that field first; the raw
	 * Comparator type means each argument is cast to RecommendModle.
	 */
	public class ComparatorUser implements Comparator {
		public int compare(Object arg0, Object arg1) {
			
			RecommendModle user0 = (RecommendModle) arg0;
			RecommendModle user1 = (RecommendModle) arg1;

			// 比较首拼
			int flag = user0.firstWorld.compareToIgnoreCase(user1.firstWorld);

			return flag;
		}
	}

}

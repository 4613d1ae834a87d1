/*
 * Shows the user's tasks in three tabs (pending, done, published), each backed by a prebuilt
 * fragment in a ViewPager whose tab views in a TabWidget are kept in step with the pager. On start
 * the fragments are filled from a MyTaskCache stored in shared preferences, then one network
 * request per list is fired. Each response filters tasks by orderStatus and, outside search,
 * writes its list back into the cache and pushes it to the matching fragment. A search queries
 * only the current tab and shows results without caching them, while page changes and a successful
 * publish drop the search and restore full lists.
 */
package com.mellerex.njb.activity.mytask;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.model.AssignmentAuthorityRes;
import com.mellerex.njb.model.MyTaskCache;
import com.mellerex.njb.model.TaskList;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.BaseRequest;
import com.mellerex.njb.model.requestmodel.TaskListRequestModel;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.GetAssignmentAuthorityTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.TaskListTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.MatchTextWatcher;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务列表
 */
public class TaskMainActivity extends BaseTBFragmentAct implements View.OnClickListener {

	public static boolean isFirstLoadData = true;

	private Button btn_right;

	private ViewPager mViewPager;
	private TabWidget mTabWidget;
	private PagerAdapter mPagerAdapter;

	/**
	 * One-based tab index (1 pending, 2 done, 3 published), set from tab clicks and from
	 * onPageSelected as position + 1, and read by the search button to pick the search type.
	 */
	public int nowPage = 1;
	/**
	 * Its length fixes the number of tab views, fragments and pager pages; index i here matches
	 * views[i] and myFrag[i].
	 */
	public String[] addresses = { "待办", "已办", "发布" };
	// 查询关键字
	boolean isSearch = false;
	/**
	 * Reassigned on every search click and set to null after every list response.
	 */
	String s_search_type = "";// notdealt |dealted | mypub

	/**
	 * The tab click listener matches the clicked view by identity against these entries.
	 */
	private View[] views = new View[addresses.length];

	/**
	 * Holds only the first tab's count badge, assigned in findViews.
	 */
	private TextView tv_count;
	
	public int temp=-109;
	/**
	 * 为true时加载任务列表不弹出进度框
	 */
	public boolean isShowPregress=false;
	
	/**
	 * Trimmed search keyword while a search is active, otherwise null; cleared on empty search,
	 * page change and successful publish.
	 */
	public String searchKeySet=null;
	
	@Override
	public int getContentView() {
		// A statistics event is recorded each time the layout id is requested.
		NetStatUtil.onEvent("0760020400", "进入【我的任务】模块",null);
		temp=R.layout.taskmain_activity;
		return R.layout.taskmain_activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_img_title_back:
		case R.id.tv_title:
			onBackPressed();
			break;
		case R.id.bt_search:
			// 此处执行查询，只是查询当前页对应的列表

			if (!NetIOUtils.isNetworkAvailable(mActivity)) {
				AlertUtils.showToast(mActivity, "对不起！请检查网络是否正常");
			} else {
				// 未办理、已办理、我发布
				if (nowPage == 1) {
					// 待办页
					s_search_type = "notdealt";
				} else if (nowPage == 2) {
					// 已办页
					s_search_type = "dealted";
				} else if (nowPage == 3) {
					// 发布页
					s_search_type = "mypub";
				}
				// A blank or whitespace-only keyword means no search: the flags are cleared and
				// all three lists reload, which also rewrites the cache.
				if (StringUtils.isEmpty(et_search_text.getText().toString()
						.trim())) {
					isSearch = false;
					searchKeySet=null;

					loadTaskListByTimes();
				} else {
					// isSearch must be set before loadTaskList, which reads the field rather than
					// a parameter to decide whether to send the keyword and whether to skip
					// caching.
					isSearch = true;
					searchKeySet=et_search_text.getText().toString().trim();
					loadTaskList(et_search_text.getText().toString().trim(),
							s_search_type);
				}
			}
			break;
		case R.id.id_bt_right:
			NetStatUtil.onEvent("0760020408", "点击“新增”按钮", null);
			Intent intent = new Intent();
			// author is filled by the authority request; its authority is forwarded unless it is
			// "None". onActivityResult checks only the result code, not 210.
			if (author != null
					&& !"None".equals(author.authority)) {
				intent.putExtra("authority", author.authority);
			}
			intent.setClass(this
					, PublishTaskActivity.class);
			startActivityForResult(intent, 210);
			break;
		case R.id.bt_del_search:
			et_search_text.setText("");
			break;
		default:
			break;
		}

	}
	
	/**
	 * Starts three independent async requests; their responses may arrive in any order and each
	 * one updates only its own tab and cache list.
	 */
	public void loadTaskListByTimes(){
		 if (!NetIOUtils.isNetworkAvailable(mActivity)) {
	            AlertUtils.showToast(mActivity, getString(R.string.alert_dialog_net_fail));
	     } else {
		
		loadTaskList(null,"notdealt");//待办
		 loadTaskList(null,"dealted");//已办
		loadTaskList(null,"mypub");//我的发布
		}
	}
	

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		NetStatUtil.onEvent("0760020401",
				"点击“返回”按钮", null);
	}

	@SuppressLint("NewApi")
	@Override
	public void findViews() {
		setTitle(R.string.my_task);
		btn_right = (Button) findViewById(R.id.id_bt_right);
		btn_right.setText("新增");
		// onResume sets it GONE again and decides later whether to show it.
		btn_right.setVisibility(View.INVISIBLE);
		mTabWidget = (TabWidget) findViewById(R.id.tabWidget1);
		mTabWidget.setStripEnabled(false);
		bt_search = (Button) findViewById(R.id.bt_search);
		bt_del_search = (Button) findViewById(R.id.bt_del_search);
		et_search_text = (EditText) findViewById(R.id.et_search_text);
		new MatchTextWatcher(TaskMainActivity.this, et_search_text,
				R.string.please_input_right_word);

		// Builds one tab view per label from task_widget_item3; the first tab starts in the
		// selected style and is the only one whose badge stays visible.
		for (int i = 0; i < addresses.length; i++) {
			views[i] = LayoutInflater.from(this).inflate(
					R.layout.task_widget_item3, null);
			TextView tv_name = (TextView) views[i].findViewById(R.id.tv_name);
			TextView tv_count = (TextView) views[i]
					.findViewById(R.id.tv_count);
			ImageView iv_line_select = (ImageView) views[i]
					.findViewById(R.id.iv_line_select);

			tv_name.setText(addresses[i]);

			if (i == 0) {
				this.tv_count = tv_count;
				// tv_count 注入小红点
				tv_count.layout(tv_name.getLeft() + 10,
						tv_name.getTop() - 20, tv_name.getRight() + 10,
						tv_name.getBottom() - 20);
				tv_name.setTextColor(mActivity.getResources().getColor(
						R.color.black));
				iv_line_select.setVisibility(View.VISIBLE);

			} else {
				tv_name.setTextColor(mActivity.getResources().getColor(
						R.color.c_7b7b7b));
				iv_line_select.setVisibility(View.INVISIBLE);
				tv_count.setVisibility(View.GONE);
			}

			mTabWidget.addView(views[i]);
			// A tab click moves the pager, which in turn fires onPageSelected.
			views[i].setOnClickListener(mTabClickListener);
		}

		mViewPager = (ViewPager) findViewById(R.id.viewPager1);
		// mPagerAdapter stays null until this point; getCechaToData skips pushing data while it is
		// null.
		mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(),
				TaskMainActivity.this);
		mViewPager.setAdapter(mPagerAdapter);
		mViewPager.setOnPageChangeListener(mPageChangeListener);
		mTabWidget.setCurrentTab(0);
	}

	@Override
	public void setListener() {
		btn_right.setOnClickListener(this);
		bt_search.setOnClickListener(this);
		bt_del_search.setOnClickListener(this);
		et_search_text.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// The delete button is shown only when the trimmed text is non-empty, so
				// whitespace alone hides it.
				String s = et_search_text.getText().toString().trim();
				if (StringUtils.isEmpty(s)) {
					bt_del_search.setVisibility(View.GONE);
				} else {
					bt_del_search.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	Button bt_del_search;
	Button bt_search;
	public EditText et_search_text;

	@Override
	public void init() {
		// Cached lists are shown first so the tabs have content while the three requests are
		// pending.
		getCechaToData();//获取缓存数据
		loadTaskListByTimes();

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Hidden on every resume, then shown here for TechAdmin users or, when the authority
		// response arrives, for Technician users whose authority is not "None".
		btn_right.setVisibility(View.GONE);

		// 获取当前用户信息
		UserInfoModel user = getUserInfo();
		if (user != null) {
			// 当前用户为装维经理
			if ("TechAdmin".equals(user.getUserType())) {
				btn_right.setVisibility(View.VISIBLE);
			}
		}

		requestAssignmentAuthority();
	}

	/**
	 * Sets style, pager item and nowPage directly; for example, clicking views[2] gives pager item
	 * 2 and nowPage 3.
	 */
	private View.OnClickListener mTabClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (v == views[0]) {
				setTabView(0);
				mViewPager.setCurrentItem(0);
				nowPage = 1;
			} else if (v == views[1]) {
				setTabView(1);
				mViewPager.setCurrentItem(1);
				nowPage = 2;
			} else if (v == views[2]) {
				setTabView(2);
				mViewPager.setCurrentItem(2);
				nowPage = 3;
			}
		}
	};

	/**
	 * OnPageChangeListener 页面改变监听
	 */
	private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
		public void onPageScrollStateChanged(int state) {
		}

		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

		}

		// Switching pages drops any search: flags are cleared, all three fragments are refilled
		// from the cache (replacing search results) and the search box is emptied. Example:
		// position 1 gives nowPage 2.
		public void onPageSelected(int position) {
			isSearch = false;
			searchKeySet=null;

			// 直接加载缓存数据
			getCechaToData();
			et_search_text.setText("");
			nowPage = position + 1;

			setPachChangeNetStat(position);

			mTabWidget.setCurrentTab(position);
			setTabView(position);

		}
	};

	/**
	 * The tab at position gets black text and a visible underline; the others get grey text with
	 * the underline INVISIBLE so their size is kept.
	 */
	private void setTabView(int position) {
		for (int i = 0; i < views.length; i++) {
			TextView tv_name = (TextView) views[i].findViewById(R.id.tv_name);
			ImageView iv_line_select = (ImageView) views[i]
					.findViewById(R.id.iv_line_select);

			if (i == position) {
				tv_name.setTextColor(mActivity.getResources().getColor(
						R.color.black));
				iv_line_select.setVisibility(View.VISIBLE);
			} else {
				tv_name.setTextColor(mActivity.getResources().getColor(
						R.color.c_7b7b7b));
				iv_line_select.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Reports one statistics event per tab position; positions outside 0 to 2 report nothing.
	 */
	private void setPachChangeNetStat(int position) {
		if (position == 0) {
			NetStatUtil.onEvent("0760020402",
					"点击“待办”按钮", null);
		} else if (position == 1) {
			NetStatUtil.onEvent("0760020404",
					"点击“已办”按钮", null);
		} else if (position == 2) {
			NetStatUtil.onEvent("0760020406",
					"点击“发布”按钮", null);
		}
	}

	/**
	 * Returns fragments built once in the constructor instead of new ones, so the activity can
	 * push data into myFrag[i] directly.
	 */
	private class MyPagerAdapter extends FragmentStatePagerAdapter {
		private int size = addresses.length;
		public MyFragment[] myFrag = new MyFragment[addresses.length];

		public MyPagerAdapter(FragmentManager fm, TaskMainActivity activity) {
			super(fm);
			for (int i = 0; i < size; i++) {
				MyFragment mf = new MyFragment();
				// The object returned by create is stored, not mf, and setActivity links it back
				// to this activity.
				myFrag[i] = mf.create(addresses[i]);
				myFrag[i].setActivity(activity);
			}

		}

		@Override
		public Fragment getItem(int position) {
			return myFrag[position];
		}

		@Override
		public int getCount() {
			return addresses.length;
		}
	}

	/**
	 * 加载任务列表
	 * @param searchKey 搜索关键字，仅在搜索时使用
	 * @param searchType notdealt：待办，dealted：已办，mypub：我发布
	 */
	public void loadTaskList(final String searchKey,final String searchType) {
			TaskListRequestModel requestModel = new TaskListRequestModel();
			requestModel.initBaseParams(this);
			// The keyword is sent only while isSearch is true, whatever searchKey is passed;
			// userId is set only when user info exists.
			if (isSearch) {
				requestModel.searchKey = searchKey;
			}else{
				requestModel.searchKey = null;
			}
			requestModel.searchType = searchType;
			UserInfoModel userInfo = getUserInfo();
			if (userInfo != null) {
				requestModel.userId = userInfo.getUserId();
			}
			TaskListTask taskListTask = new TaskListTask(this);
			taskListTask.setListener(new OnTaskStatusListener<TaskList>() {
				@Override
				public void onPreExecute() {
					// The dialog is shown for each request unless isShowPregress is true.
					if (!isShowPregress) {
						
						showProgressDialog("", "");
					}
				}

				@Override
				public void onProgressUpdate(Void... progress) {
				}

				@Override
				public void onPostExecute(TaskList result) {
					// Returns before the trailing reset, so the dialog is left for onDestroy to
					// dismiss.
					if (mActivity == null || mActivity.isFinishing()) {
						return;
					}
			
					if (result != null) {
						if (Utils.isOK(result)) {
							// The empty-list toast checks pubTaskLists for published queries and
							// taskLists for the others; successful results are also stored raw
							// under "task_list" in the temp cache.
							if("mypub".equals(searchType)){
								if (result.pubTaskLists == null||result.pubTaskLists.size()==0) {
									AlertUtils.showToast(mActivity, getString(R.string.log_no_data));
								}
							}else{
								if (result.taskLists == null||result.taskLists.size()==0) {
									AlertUtils.showToast(mActivity, getString(R.string.log_no_data));
								}
							}
							
							// 保存缓存
							StorageFactory.getInstance().getTempCache()
									.putObject("task_list", result);
						} else {
							// A failure message prefers the server's responseDesc and falls back
							// to a generic one.
							if (result!=null&&!StringUtils.isEmpty2(result.responseDesc) ) {
								AlertUtils.showToast(mActivity, result.responseDesc);
							}else{
								AlertUtils.showToast(mActivity, getString(R.string.load_info_failed));
							}
						}
					} else {
						AlertUtils.showToast(mActivity, getString(R.string.load_info_failed));
					}
					
					if (result!=null) {
						if(Utils.isOK(result)){
						
						List<TaskList.Task> taskList = new ArrayList<TaskList.Task>();
						//读取我的任务三个列表对象缓存
						MyTaskCache cache = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("mytask_cache",
								MyTaskCache.class);		
						if (cache==null) {
							cache=new MyTaskCache();
						}
						
						// isSearch is read when the response arrives, so it reflects the field's
						// value at that time, not when the request was sent.
						if (isSearch) {
							//如果是搜索
							//本次搜索的是待办
							if ("notdealt".equals(searchType)) {
								if (result.taskLists != null) {
									// 1：待办
									// 2：已办
									for (TaskList.Task task : result.taskLists) {
										if (task != null)
											if ("1".equals(task.orderStatus)) {
												taskList.add(task);
											}
									}
									if (mPagerAdapter != null) {
										((MyPagerAdapter) mPagerAdapter).myFrag[0]
												.setData(taskList,addresses[0]);
									}
								}
							}
							
							if ("dealted".equals(searchType)) {
								if (result.taskLists != null) {
									for (TaskList.Task task : result.taskLists) {
										if (task != null)
											if ("2".equals(task.orderStatus)) {
												taskList.add(task);
											}
									}
									if (mPagerAdapter != null) {
										((MyPagerAdapter) mPagerAdapter).myFrag[1]
												.setData(taskList,addresses[1]);
									}
								}
							}
							
							if ("mypub".equals(searchType)) {
								if (result.pubTaskLists != null) {
									// Published tasks are taken whole, with no status filter.
									taskList.addAll(result.pubTaskLists);
									if (mPagerAdapter != null) {
										((MyPagerAdapter) mPagerAdapter).myFrag[2]
												.setData(taskList,addresses[2]);
									}
								}
							}
							
						}else {
							//如果不是搜索							
							if ("notdealt".equals(searchType)) {
								if (result.taskLists != null) {
									for (TaskList.Task task : result.taskLists) {
										if (task != null)
										if ("1".equals(task.orderStatus)) {
											taskList.add(task);
										}
									}
									// Only the list for this search type is replaced; the other
									// two cached lists are saved back unchanged.
									cache.setUndealList(taskList);
								}
							}
							
							if ("dealted".equals(searchType)) {
								if (result.taskLists != null) {
									for (TaskList.Task task : result.taskLists) {
										if (task != null)
										if ("2".equals(task.orderStatus)) {
											taskList.add(task);
										}
									}
									cache.setdealList(taskList);
								}
							}
							
							if ("mypub".equals(searchType)) {
								if (result.pubTaskLists != null) {
									taskList.addAll(result.pubTaskLists);
									cache.setPubTasks(taskList);
								}
							}
							
							// cache is never null here, since a new MyTaskCache replaced a missing
							// one above.
							if (cache!=null) {						
								StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("mytask_cache", cache);	
								
								if ("notdealt".equals(searchType)&&cache.undealList!=null) {
								((MyPagerAdapter) mPagerAdapter).myFrag[0]
										.setData(cache.undealList,addresses[0]);
								}
								
								if ("dealted".equals(searchType)&&cache.dealList!=null) {
								((MyPagerAdapter) mPagerAdapter).myFrag[1]
										.setData(cache.dealList,addresses[1]);
								}
								
								if ("mypub".equals(searchType)&&cache.pubTasks!=null) {
								((MyPagerAdapter) mPagerAdapter).myFrag[2]
										.setData(cache.pubTasks,addresses[2]);
								}
								
							}
							
							// The red badge tv_count sits on the pending tab, so it is set only
							// from a non-search response for the pending list.
							if ("notdealt".equals(searchType) && taskList != null && taskList.size() > 0) {
								// For example, three pending tasks show "3"; an empty or absent
								// pending list hides the badge. taskList is never null here.
								tv_count.setVisibility(View.VISIBLE);
								tv_count.setText("" + taskList.size());
							} else if ("notdealt".equals(searchType)) {
								tv_count.setVisibility(View.GONE);
							}
						}
					}
					}
					// Runs after every handled response, success or failure, so the dialog is
					// dismissed and the flags reset even when the request failed.
					s_search_type=null;
					isShowPregress=false;
					dismissProgressDialog();
				
				}
			});
			// The request model is sent as its string form.
			taskListTask.execute(new String[] { requestModel.toString() });

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any RESULT_OK clears the search and reloads all three lists.
		if (RESULT_OK == resultCode)
		{
			// 新增成功
			isSearch = false;
			searchKeySet=null;
			loadTaskListByTimes();

		}
	}

	/**
	 * Latest successful authority response; null until one arrives, and read by the add button
	 * when opening the publish screen.
	 */
	private AssignmentAuthorityRes author;

	private void requestAssignmentAuthority() {
		BaseRequest req = new BaseRequest();
		req.initBaseParams(mActivity);
		GetAssignmentAuthorityTask task = new GetAssignmentAuthorityTask();
		task.setListener(authorityListener);
		task.execute(new String[] { req.toString() });
	}

	OnTaskStatusListener<AssignmentAuthorityRes> authorityListener = new OnTaskStatusListener<AssignmentAuthorityRes>() {
		@Override
		public void onPreExecute() {
		}

		@Override
		public void onProgressUpdate(Void... progress) {
		}

		@Override
		public void onPostExecute(AssignmentAuthorityRes t) {
			UserInfoModel user = getUserInfo();
			// Only a successful response replaces author; otherwise the previous value and the
			// button state are kept.
			if (Utils.isOK(t)) {
				author = t;
				if (null != user && "Technician".equals(user.getUserType())) {
					if (!"None".equals(author.authority)) {
						btn_right.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	};

	/**
	 * 友盟统计计数，仅在第一次进入时上报事件
	 */
	int YouMengTiems = 0;

	@Override
	protected void onResumeFragments() {
		super.onResumeFragments();
		MobclickAgent.onResume(this);
		YouMengTiems++;
		// The counter grows on each fragment resume, so the entry event is reported only on the
		// first one for this activity instance.
		if (YouMengTiems == 1) {
			MobclickAgent.onEvent(mActivity, "enter_myTasks_n");
		}
	}

	/**
	 * 离开页面时调用，增加友盟分析
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onDestroy() {
		// Dismissed before super because a response arriving while finishing returns early without
		// dismissing it.
		dismissProgressDialog();
		super.onDestroy();
	}
	
	/**
	 * Copies each cached list into a fresh list, turning missing lists into empty ones; nothing
	 * reaches the fragments when the cache or the adapter is absent.
	 */
	void getCechaToData(){
		Log.v("", "dbg:显示3个缓存list");	
		//待办，已办，发布三个缓存列表
		MyTaskCache cache = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("mytask_cache",
				MyTaskCache.class);
		List<TaskList.Task> daibanList = new ArrayList<TaskList.Task>();
		List<TaskList.Task> yibanList = new ArrayList<TaskList.Task>();
		List<TaskList.Task> fabuList = new ArrayList<TaskList.Task>();
			if (cache!=null) {						
				if (cache.undealList!=null) {
					daibanList.addAll(cache.undealList);				
				}
				if (cache.dealList!=null) {
					yibanList.addAll(cache.dealList);		
				}
				if (cache.pubTasks!=null) {
					fabuList.addAll(cache.pubTasks);
				}
				if (mPagerAdapter != null) {
				((MyPagerAdapter) mPagerAdapter).myFrag[0]
						.setData(daibanList,addresses[0]);
				
				((MyPagerAdapter) mPagerAdapter).myFrag[1]
						.setData(yibanList,addresses[1]);
				
				((MyPagerAdapter) mPagerAdapter).myFrag[2]
						.setData(fabuList,addresses[2]);				
				}
										
			}
	}
	
}

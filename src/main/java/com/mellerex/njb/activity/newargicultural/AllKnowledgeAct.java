/*
 * Shows an agricultural knowledge catalog in one list and, once a category has been tapped and a
 * load is triggered, a paged list of that category's knowledge items in a pull-to-refresh list. On
 * start it either runs a search from the "searchtx" extra, or shows the catalog saved under
 * "know_ledge_cache" and then fetches it again from the server. The catalog callback flattens the
 * server tree into msgList through changeMole, hands it to the catalog adapter and saves it back
 * to the cache. loadData sends a type-2 request for cataId and a page number. Its callback merges
 * the results into listData according to optType and advances the page counters when a full page
 * of 10 arrives. The isRefresh and isLoadMore flags are shared by both request callbacks and
 * decide whether a progress dialog is shown.
 */
package com.mellerex.njb.activity.newargicultural;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseActivity;
import com.mellerex.njb.adpter.ArgKnowledgeAdapter;
import com.mellerex.njb.adpter.KnowLedgeAdpater2;
import com.mellerex.njb.model.ArgKnowledgeModel2;
import com.mellerex.njb.model.KnowLedgeCache;
import com.mellerex.njb.model.KnowMessageMole;
import com.mellerex.njb.model.KnowledgeCaterogyModel;
import com.mellerex.njb.model.KnowledgeModel2;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.ArgKnowledgeRequest3;
import com.mellerex.njb.model.requestmodel.BaseRequest;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.KnowledgeCaterogyTask;
import com.mellerex.njb.task.NewArgKnowledgeTask;
import com.mellerex.njb.task.NewArgKnowledgeTask2;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.XListView.XListView;
import com.mellerex.parser.JsonMapperUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部农业知识
 */
public class AllKnowledgeAct extends BaseActivity implements OnClickListener {
	
	private LinearLayout ll_argknow_search_btn = null;
	private ImageView img_back = null;
	private TextView tv_title = null;
	private Button bt_right = null;
	private ListView lv_know = null;
	private EditText et_content = null;
	private ImageView img_del = null;
	
	public View noDataView = null;// 刷新数据提示
	private Button bt_search = null;
	private UserInfoModel userInfo = null;
	private Activity mActivity = null;
	private KnowledgeCaterogyModel.CataTree[] knowledgeCata= null;
	private List<KnowledgeCaterogyModel.CataTree> knowledgeCataList = new ArrayList<KnowledgeCaterogyModel.CataTree>(); 
	 private KnowLedgeAdpater2 kAdpater;
	/**
	 * Set from the tapped catalog row and sent as the catalog id by loadData; setViewState resets
	 * it to an empty string.
	 */
	public String cataId = "";
	private View nodataView = null;
	
	/**
	 * When 1, paging uses pageKnow, otherwise pageCollection; nothing in this class changes it
	 * from 1.
	 */
	public  int queryType = 1;// 知识查询类型
	public ArgKnowledgeModel2 knowledgeModel = new ArgKnowledgeModel2();// 每次请求服务器解析数据源
	public XListView listView = null;// 知识库列表容器视图
	public ArgKnowledgeAdapter knowLedgeAdapter = null;// 知识库数据适配器
	public List<KnowledgeModel2> listData = new ArrayList<KnowledgeModel2>();// 实时更新的数据列表源
	private NewArgKnowledgeTask requestTask = null;
	private ArgKnowledgeRequest3 argKnowledgeReq3 = null;
	public int pageNO = 0;
	public int pageKnow = 0;// 农业知识页号
	public int pageCollection = 0;// 收藏页号
	public String queryName = "";// 查询关键字

	public KnowLedgeCallback knowCallback = null;
	/**
	 * Last operation passed to loadData: 1 replaces the list, 2 appends to it, and 0 forces page
	 * 0; the list callback and onBackPressed both read it.
	 */
	private int optType = 0;
	private int firstType = 0;
	
	private List<KnowMessageMole> msgList = new ArrayList<KnowMessageMole>();
	
	boolean flag = false;
	
	private  KnowLedgeCache cache;
	private  boolean  hasCache = false;
	
	/**
	 * 输入内容变化时显示或隐藏删除按钮
	 */
	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			String str = s.toString();
			// Any non-empty text, whitespace included, shows the delete icon; INVISIBLE keeps the
			// icon's space in the layout.
			if (str != null && !"".equals(str)) {
				img_del.setVisibility(View.VISIBLE);
			} else {
				img_del.setVisibility(View.INVISIBLE);
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout and mActivity are set before super.onCreate, so they are already in place for
		// anything the base class runs during its own onCreate.
		setContentView(R.layout.knowledge_frag2);
		mActivity = AllKnowledgeAct.this;
		
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void findViews() {
		ll_argknow_search_btn = (LinearLayout) findViewById(R.id.ll_argknow_search_btn);
		img_back = (ImageView) findViewById(R.id.id_img_title_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		bt_right = (Button) findViewById(R.id.id_bt_right);
		bt_right.setVisibility(View.GONE);
		
		lv_know = (ListView) findViewById(R.id.know_list);
		kAdpater = new KnowLedgeAdpater2(this);
		lv_know.setAdapter(kAdpater);
	
		nodataView = findViewById(R.id.id_nodataview);
		listView = (XListView) findViewById(R.id.id_listview);
		knowLedgeAdapter = new ArgKnowledgeAdapter(mActivity, listData);
		listView.setAdapter(knowLedgeAdapter);
		// Pull-to-refresh is on from the start, while load-more stays off until the list callback
		// sees a full page.
		listView.setOnItemClickListener(itemClickListener);
		listView.setXListViewListener(ixListener);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		
		// This call makes listView visible and the next line hides it again, so at start only the
		// catalog list shows, with no empty-state view.
		changeNoDataViewStatus(false);
		listView.setVisibility(View.GONE);
		
		setListener();
		
	}

	@Override
	public void setListener() {
		// Tapping the empty-state view retries the item load, as handled in onClick.
		nodataView.setOnClickListener(this);
		img_back.setOnClickListener(this);
		tv_title.setOnClickListener(this);
		lv_know.setOnItemClickListener(new OnItemClickListener() {
		
			@Override
			public void onItemClick(AdapterView<?> parent, View v,final int position,long id) {
				// The adapter is told about the tap before the bounds check below.
				kAdpater.onClick(position, msgList, kAdpater);
				
				if(position < kAdpater.getCount()){
					KnowMessageMole kmodle = (KnowMessageMole) kAdpater.getItem(position);
					// Only the id is stored here; the item list is fetched later by loadData.
					cataId = kmodle.getId();  //查询列表用的cataId
					
					if (!kmodle.isHasChild()) {// 当前目录下无子目录时提示
						AlertUtils.showToast(mActivity, "该目录没有下一级数据，请点击右侧查看详情");
						
					} 
				}
			}

		});
		
		ll_argknow_search_btn.setOnClickListener(this);
	}

	@Override
	public void init() {
		tv_title.setText(R.string.str_all_arg_knowledge);
		// This request is only a default, because loadData builds a fresh one for every load.
		argKnowledgeReq3 = new ArgKnowledgeRequest3();
	 	argKnowledgeReq3.initBaseParams(mActivity);
	    argKnowledgeReq3.setPageSize(10);
	    
	    // et_content is never assigned in findViews, so the "searchtx" text is only shown when
	    // the field exists.
	    if (getIntent().getStringExtra("searchtx") != null) {
			if (et_content != null) {
				et_content.setText(getIntent().getStringExtra("searchtx"));
			}
			searchData(getIntent().getStringExtra("searchtx"));
		} else
	    	//有缓存直接显示
	    {	cache= StorageFactory.getInstance().getSharedPreference(mActivity).getDao("know_ledge_cache",KnowLedgeCache.class);
	    if(cache == null || cache.getCacheList().size() <= 0){
			loadKnowledgeCata();
		}else{
			kAdpater.cleanList();
			kAdpater.setData(cache.getCacheList() );
			Log.e("AllKnowledgeAct", "全部cache.getCacheList()大小=="+cache.getCacheList().size());
			// These log lines index 1 and 2, so they only run when the cached list has at least
			// three entries.
			if (cache.getCacheList().size() > 2) {
				Log.e("AllKnowledgeAct", "全部cache.getCacheList()1111=="+cache.getCacheList().get(1).getText());
				Log.e("AllKnowledgeAct", "全部cache.getCacheList()2222=="+cache.getCacheList().get(2).getText());
			}
			// The cached catalog stays visible while a new one is fetched; no flag is set, so the
			// fetch still shows the progress dialog.
			hasCache = true;
			//异步更新目录
			 loadKnowledgeCata();
		}
	    	
	    }
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back arrow and the title both behave like the system back key.
		case R.id.id_img_title_back:  //返回
		case R.id.tv_title:  //返回
			onBackPressed();
			break;
		case R.id.ll_argknow_search_btn:  //跳转到搜索界面
			Intent intent_search = new Intent();
			 intent_search.setClass(mActivity, KnowledgeSearchAct.class);
			 startActivity(intent_search);
			break;
		case R.id.id_nodataview:
			// Retry hides the empty-state view, shows the refresh header and reloads page 0 as a
			// replacing load.
			changeNoDataViewStatus(false);
	    	listView.setShowHeaderView();
	    	loadData(1, 0, 1);
			break;
				}							
	}
	/**
	 * 获取知识目录数据
	 */
	private void loadKnowledgeCata() {
        // Offline, the catalog stays as it is: cached or empty.
        if(!NetIOUtils.isNetworkAvailable(mActivity)){
            AlertUtils.showToast(mActivity, getString(R.string.alert_dialog_net_fail));
            return;
        }
		BaseRequest baseRequest = new BaseRequest();
		baseRequest.initBaseParams(mActivity);
		KnowledgeCaterogyTask requestTask = new KnowledgeCaterogyTask(this);
		requestTask.setListener(onTaskKnowCataStatusListener);
		requestTask.execute(baseRequest.toString());
	}
	
	//选项卡及容器视图相互切换
	public boolean setViewState() {
		// Returns true when back should leave the screen. If the item list is showing, it switches
		// back to the catalog and returns false. If the empty-state view is showing and a catalog
		// exists, it does the same. cataId is cleared in every case.
		boolean willShunDownPage = true;
		if (listView != null && listView.getVisibility() == View.VISIBLE) {

			
			if(requestTask != null){
				requestTask.cancel(true);
			}
			listView.setVisibility(View.GONE);
			lv_know.setVisibility(View.VISIBLE);
			willShunDownPage = false;
		 
			
		} else if (nodataView != null && nodataView.getVisibility() == View.VISIBLE) {
			// With no catalog loaded, the empty-state view is left in place and true is returned.
			if(knowledgeCataList == null || knowledgeCataList.size() <= 0){
				
			} else {
				nodataView.setVisibility(View.GONE);
				lv_know.setVisibility(View.VISIBLE);
				willShunDownPage = false;
			}
		}
		cataId = "";
		return willShunDownPage;
	}
	
	/**
	 * 重载列表
	 */
	public void reload() {
		// Resets the active page counter and reloads page 0 as a replacing load.
		if (1 == queryType) {
			pageKnow = 0;
		} else {
			pageCollection = 0;
		}
		loadData(1, 0, 0);
	}
	
	/**
	 * <p>
	 * 根据选项卡及操作类型，加载数据
	 * 
	 * @param opt
	 *            当前操作类型，即初始化、刷新或加载更多
	 * @param pageNo
	 *            页号
	 * @param first
	 *            是否显示提示信息
	 */
	public void loadData(int opt, int pageNo, int first) {
		// Stored before the network check, so the latest operation is recorded even when the
		// request is never sent.
		optType = opt;
		if(!NetIOUtils.isNetworkAvailable(mActivity)){
			AlertUtils.showToast(mActivity,
					getString(R.string.alert_dialog_net_fail));
			// Offline, only the refresh and load-more spinners are stopped and load-more is
			// disabled; the visible list stays as it is.
			listView.stopLoadMore();
			listView.stopRefresh();
			listView.setPullLoadEnable(false);
		}else{
			// Loading always swaps the catalog list out for the item list.
			listView.setVisibility(View.VISIBLE);
			lv_know.setVisibility(View.GONE);
			switch (opt)
			{
				// Only opt 0 overrides the page; callers of opt 1 pass 0 themselves, and opt 2
				// passes the current page counter.
				case 0:
					pageNo = 0;
					break;
				default:
					break;
			}
			argKnowledgeReq3 = new ArgKnowledgeRequest3();
			argKnowledgeReq3.initBaseParams(mActivity);
			argKnowledgeReq3.setType(2);// 查询类型为知识库列表，即type为2
			argKnowledgeReq3.setPageNo(pageNo);
			argKnowledgeReq3.setPageSize(10);
			
			argKnowledgeReq3.setKnowledgeCatalogId(Integer.parseInt(cataId));
			NewArgKnowledgeTask2 requestTask = new NewArgKnowledgeTask2(mActivity);
			requestTask.setListener(onTaskKnowCataListListener);
			requestTask.execute(argKnowledgeReq3.toString());
			Log.e("AllKnowledgeAct", "type == 2,,请求参数为=="+argKnowledgeReq3.toString());
		}
	}
	
	// 加载任务的获取数据回调
	private OnTaskStatusListener<KnowledgeCaterogyModel> onTaskKnowCataStatusListener = new OnTaskStatusListener<KnowledgeCaterogyModel>() {
		@Override
		public void onPreExecute() {
			// A pull gesture sets one flag, and the next task to start clears both, so a pull
			// shows only the list's own spinner instead of the modal dialog.
			if(isLoadMore || isRefresh){
				// 是刷新或者加载更多看不到进度圈
				isRefresh = false;
				isLoadMore = false;
				
			}else{
				showProgressDialog("", "");
			}
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(KnowledgeCaterogyModel result) {
			// Only called if a callback was set through setKnowLedgeCallback.
			if (knowCallback != null) {
				knowCallback.progressStatus(0);
			}
			String msg;
			// Falls back to the generic failure text when there is no result or no description.
			if (result == null || TextUtils.isEmpty(result.responseDesc)) {
				msg = getString(R.string.load_info_failed);
			} else {
				msg = result.responseDesc;
			}
			if (Utils.isOK(result)) {
				knowledgeCata = JsonMapperUtils.toObject(result.cataTree, KnowledgeCaterogyModel.CataTree[].class);
				
				// When the server sends a single root with pId "0", its children become the top
				// level; otherwise knowledgeCataList keeps its previous contents.
				if(knowledgeCata != null && 1 == knowledgeCata.length && "0".equalsIgnoreCase(knowledgeCata[0].pId)){
					knowledgeCataList = knowledgeCata[0].children;
				}
				if (knowledgeCataList != null && knowledgeCataList.size() > 0) {
					
					// Each top-level node is flattened with its subtree into msgList, and the
					// adapter is then refilled with that list.
					for(KnowledgeCaterogyModel.CataTree  mole: knowledgeCataList){
						changeMole(mole);
					}
				
					kAdpater.cleanList();
					kAdpater.setData(msgList);
					Log.e("AllKnowledgeAct", "全部msgList大小=="+msgList.size());
					// Unlike the cache logging, these lines only run when there are at least three
					// flattened entries.
					if (msgList.size() > 2) {
						Log.e("AllKnowledgeAct", "全部msgList111=="+msgList.get(1).getText());
						Log.e("AllKnowledgeAct", "全部msgList222=="+msgList.get(2).getText());
					}
					
					// The freshly flattened list replaces the stored cache for the next start.
					KnowLedgeCache cache = new KnowLedgeCache();
					cache.setCacheList(msgList);
					
					StorageFactory.getInstance().getSharedPreference(mActivity)
					.saveDao("know_ledge_cache", cache);
					
					hasCache = false;
				}
				
			} else {
				AlertUtils.showToast(mActivity, msg);
			}
			
			// Runs on success and on failure, so the dialog shown in onPreExecute is always
			// closed.
			dismissProgressDialog();
		}
	};
	
	

	private boolean isLoadMore = false; //是否是加载更多，true：是
	private boolean isRefresh = false;

	/**
	 * 列表点击
	 */
	private OnItemClickListener itemClickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
			// Position 0 is taken as the pull-to-refresh header, so row n maps to listData index n
			// - 1, and a tap on the header does nothing.
			if(position-1 >= 0 ){
				
				NetStatUtil.onEvent("0760020906","点击农技知识-农业知识-选择单个知识",null);

				Bundle bundle = new Bundle();
				bundle.putSerializable("knowledge_detail",
						listData.get(position - 1));
				Intent intent = new Intent();
				intent.putExtras(bundle);
				intent.setClass(mActivity, KnowLedgeDetailAct.class);
				// Request code 1000 is matched in onActivityResult to bring back the detail
				// screen's changes.
				startActivityForResult(intent, 1000);
			}
			
		
		
		}
	};

	/**
	 * 下拉刷新或者加载更多监听实现
	 */
	private XListView.IXListViewListener ixListener = new XListView.IXListViewListener() {

		@Override
		public void onRefresh() {
			isRefresh = true;
			if (1 == queryType) {
				pageKnow = 0;
			} else {
				pageCollection = 0;
			}
			// Refresh reloads page 0 with opt 1, so the list is replaced rather than appended to.
			loadData(1, 0, 1);
			
		}

		@Override
		public void onLoadMore() {
			isLoadMore = true;
			if (1 == queryType) {
				// Example: after a full first page the counter went from 0 to 1, so load-more asks
				// for page 1.
				loadData(2, pageKnow, 1);
			} else {
				loadData(2, pageCollection, 1);
			}
		}
	};
	
	// 加载任务的获取数据回调  
	private OnTaskStatusListener<ArgKnowledgeModel2> onTaskKnowCataListListener = new OnTaskStatusListener<ArgKnowledgeModel2>() {
		@Override
		public void onPreExecute() {
			if(isLoadMore || isRefresh){
				// 是刷新或者加载更多看不到进度圈
				isRefresh = false;
				isLoadMore = false;
				
			}else{
				showProgressDialog("", "");
			}
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(ArgKnowledgeModel2 result) {
			// The dialog is closed before the finishing check, so it is not left open when the
			// activity is closing.
			dismissProgressDialog();
			if (mActivity == null || mActivity.isFinishing() ) {
				return;
			}
			String msg;
			if (result == null || TextUtils.isEmpty(result.responseDesc)) {
				msg = getString(R.string.load_info_failed);
			} else {
				msg = result.responseDesc;
			}
			if (Utils.isOK(result)) {
				Log.e("AllKnowledgeAct", "农技知识库的请求结果result=="+result);
				if(1 == optType){
					// Opt 1 clears both the accumulated model list and listData, so the merge
					// below only copies the new page into them.
					listData.clear();
					knowledgeModel.getKnowledgeLists().clear();
					addKnowledge(knowledgeModel.getKnowledgeLists(), result.getKnowledgeLists());
					listData.addAll(knowledgeModel.getKnowledgeLists());
				}else if(2 == optType){
					// Opt 2 merges the new page into the accumulated list and then that list into
					// listData. Example: with listData [A,B] and a page [B,C], the model list
					// becomes [A,B,C], and so does listData.
					addKnowledge(knowledgeModel.getKnowledgeLists(), result.getKnowledgeLists());
					addKnowledge(listData, knowledgeModel.getKnowledgeLists());
				}
				if (result.getKnowledgeLists() != null
						&& result.getKnowledgeLists().size() > 0) {
					// A page with fewer than 10 items is treated as the last one. Example: 7 items
					// turn load-more off and leave the counter alone, while 10 items turn it on
					// and advance the counter by one.
					if (10 > result.getKnowledgeLists()
							.size()) {
						listView.setPullLoadEnable(false);
					} else {
						listView.setPullLoadEnable(true);
						if (1 == queryType) {
							pageKnow++;
						} else {
							pageCollection++;
						}
					}	
					if(firstType!=0){
					AlertUtils.showToast(mActivity,
							getString(R.string.load_finish));
				}	
				} else {
					if(firstType!=0){
						AlertUtils.showToast(mActivity,
								getString(R.string.sorry_no_data));
					}	
					listView.setPullLoadEnable(false);
				}
			} else {
				if(firstType!=0){
					AlertUtils.showToast(mActivity, msg);
				}	
					listView.setPullLoadEnable(false);
			}
			// Shows the empty-state view instead of the list whenever no items remain after the
			// merge.
			changeNoDataViewStatus(listData.isEmpty());
			
			lv_know.setVisibility(View.GONE);
			

			
			knowLedgeAdapter.notifyDataSetChanged();
			
			// Stops only the spinner that belongs to the current operation.
			if (optType != 0)
			{
				if(1 == optType){
					listView.stopRefresh();
				}
				else if(2 == optType){
					listView.stopLoadMore();
				}
			}
		}
	};
	
	/**
	 * Merges listC into listP by id. For each incoming item, the first element of listP with the
	 * same id is removed, and then all of listC is appended, so matches move to the end in listC's
	 * order. A null or empty listC leaves listP unchanged.
	 */
	public void addKnowledge(List<KnowledgeModel2> listP, List<KnowledgeModel2> listC) {
		if(listC !=null && listC.size()>0){
			if(listP == null)
				listP = new ArrayList<KnowledgeModel2>();
			
			if(listP.size() <= 0){
				listP.addAll(listC);
			}else{
				int sizeC = listC.size();
				
				for(int indexC = 0; indexC < sizeC; indexC++){
					int size = listP.size();
					for(int index = 0; index < size;index++){
						if(listP.get(index).getId().equals( listC.get(indexC).getId())){
							listP.remove(index);
							break;
						}
					}
				}
				
				listP.addAll(listC);
				
			}
		}
		
	}
	
	/**
     * <p>取得用户信息，未取得时从缓存中读取</p>
     *
     * @return 用户信息
     */
    @Override
    public UserInfoModel getUserInfo() {
    	// Loaded once from storage under "userinfo" and kept in the field. A value that Utils.isOK
    	// rejects is kept as well, so it is not read again and null keeps being returned.
    	if(null == userInfo) {
            userInfo = StorageFactory.getInstance().getSharedPreference(mActivity)
                    .getDao("userinfo",
                            UserInfoModel.class);
        }
         if(null != userInfo && Utils.isOK(userInfo)) {
            return userInfo;
        }
        return null;
    }
    
    
    /**
     * True shows the empty-state view and hides the list, and false does the opposite, so exactly
     * one of the two is visible; the parameter hides the field of the same name.
     */
    public void changeNoDataViewStatus(boolean flag){
	    if(!flag){
	    	nodataView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
	    }else {
	    	nodataView.setVisibility(View.VISIBLE);
	    	listView.setVisibility(View.GONE);
	    }
    }
    
    /**
	 * 数据更新后，同级子类更新
	 * 
	 * @param model
	 */
	public void changeStatusKnowledge(KnowledgeModel2 model) {
		
		// Copies the favorite flag onto the first item with the same id. If no item matches,
		// nothing changes, but the adapter is still refreshed.
		List<KnowledgeModel2> list = listData;
		int size = list.size();
		
		for(int index = 0;index < size; index++){
			if(model.getId().equals(list.get(index).getId())){
				list.get(index).setIsFavorite(model.getIsFavorite());
				break;
			}
		}
		
		knowLedgeAdapter.notifyDataSetChanged();
    }
	
	/**
	 * 如果无数据，则添加
	 * @param model
	 */
	public void addKnowledge(KnowledgeModel2 model) {
		
		// An item whose id is already listed is only marked favorite ("1"); a new item is inserted
		// at the top of the list.
		boolean flag = false;
		if (model != null) {
			int size = listData.size();

			for (int index = 0; index < size; index++) {
				if (model.getId().equals(listData.get(index).getId())) {
					listData.get(index).setIsFavorite("1");
					flag = true;
					break;
				}
			}
		}
		
		if (!flag) {
			listData.add(0, model);
		}
		
		knowLedgeAdapter.notifyDataSetChanged();
		
		changeNoDataViewStatus(listData.isEmpty());
	}
	
	/**
	 * 删除指定id的知识
	 * @param id
	 */
	public void removeKnowledgeModel(String id) {
		
		List<KnowledgeModel2> list = listData;
		
		if(list != null && list.size() > 0){
			int size = list.size();
			
			// Walks backwards so that removals don't shift the indexes still to be visited, which
			// lets every entry with the id be removed.
			for(int index = size - 1; index >= 0;index--){
				if(id.equals(list.get(index).getId())){
					list.remove(index);
				}
			}
		}
		
			knowLedgeAdapter.notifyDataSetChanged();
		
		if(listData == null){
			listData = new ArrayList<KnowledgeModel2>();
		}
		changeNoDataViewStatus(listData.isEmpty());
	}
	
	/**
	 * 设置查询关键字
	 * 
	 * @param val
	 *            要查询的数据的关键字
	 */
	public void setSearchText(String val) {
		queryName = (StringUtils.isEmpty(val)) ? "" : val;
	}

	/**
	 * 查询关键字，无关键字则取所有数据
	 * 
	 * @param text
	 *            要查询的数据的关键字
	 */
	public void searchData(String text) {
		// Resets paging and the adapter, then runs a replacing load of page 0.
		setSearchText(text);
		if (1 == queryType) {
			pageKnow = 0;
		} else {
			pageCollection = 0;
		}
		listView.setPullLoadEnable(false);
		listView.setShowHeaderView();
		knowLedgeAdapter.clearData();
		
		loadData(1, 0, 1);
	}
    
	public void setKnowLedgeCallback(KnowLedgeCallback callback){
		knowCallback = callback;
	}
	
	/**
	 * Flattens the tree depth-first, each parent before its children. Example: a root A with
	 * children A1 and A2, followed by a sibling B, gives A, A1, A2, B. A node with empty text is
	 * skipped together with its whole subtree.
	 */
	public void changeMole(KnowledgeCaterogyModel.CataTree  cataTree){
		if(null !=  cataTree){
			// While the adapter's leveId is 1, it is replaced by the pId of the node being
			// processed.
			if(1 == kAdpater.leveId){
				kAdpater.leveId = Integer.valueOf(cataTree.pId);
			}
			
			if(!TextUtils.isEmpty(cataTree.text)){
				// The fifth argument is false only for pId -1, and the sixth is true when the node
				// has at least one child.
				KnowMessageMole	 messageMole = new KnowMessageMole(cataTree.pId,cataTree.id,
						cataTree.text,false,(Integer.valueOf(cataTree.pId).intValue() == -1? false:true)
						,(null == cataTree.children || 0 >= cataTree.children.size())? false : true,
						true,cataTree.catalogLevel); 
				msgList.add(messageMole);
			
			  
			  if(null != cataTree.children && cataTree.children.size() > 0){
				  int size = cataTree.children.size();
				  for(int i = 0 ; i < size ; i++){
					  KnowledgeCaterogyModel.CataTree  cTree = cataTree.children.get(i);
					  
					  changeMole(cTree);
				  }
			  }
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return from the detail screen, request 1000, is handled.
		if(Activity.RESULT_OK == resultCode){
			if(1000 == requestCode){// 知识库列表页点击知识后返回的数据
				if(null != data && null != data.getExtras()){
					KnowledgeModel2 model = (KnowledgeModel2)data.getExtras().getSerializable("knowledge_detail");
					if(null != model){
						// Every item with the returned id gets its praise and tread counts,
						// together with the user's own flags, copied over when the counts differ.
						for(int i = 0; i<listData.size(); i++){
							if(null!=model && model.getId().equals(listData.get(i).getId()))
							{
								if(model.getPraise()!=listData.get(i).getPraise()){
									Log.e("AllKnowledgeAct", "=======农技知识库-知识列表model.getPraise()===="+model.getPraise()+"\n，，，knowledgeLists2.get(i).getPraise()==="+listData.get(i).getPraise());
									listData.get(i).setPraise(model.getPraise());
									listData.get(i).setIsPraise(model.getIsPraise());
								}
								if(model.getTread()!=listData.get(i).getTread()){
									Log.e("AllKnowledgeAct", "=======农技知识库-知识列表model.getTread() ===="+model.getTread()+"\n，，，knowledgeLists2.get(i).getTread()==="+listData.get(i).getTread());
									listData.get(i).setTread(model.getTread());
									listData.get(i).setIsTread(model.getIsTread());
								}
								knowLedgeAdapter.notifyDataSetChanged();
							}
						}
						
						//已收藏的知识从列表中移除
						if("1" == model.getIsFavorite()){
							removeKnowledgeModel(model.getId());
						}
						
						// Passes the returned model and the current query type to any registered
						// callback.
						if(null != knowCallback ){
							knowCallback.optRefreshData(queryType,model);
						}
					}
				}
			}
			
		}
	}
	
	@Override
	public void onBackPressed() {
		// After a replacing load, setViewState restores the catalog view and clears cataId before
		// the activity handles back; the event is logged only when it returns true.
		if(1 == optType){
			boolean willShunDownPage = setViewState();
			if(willShunDownPage){
				NetStatUtil.onEvent("0760020907","点击农技知识-返回",null);
				super.onBackPressed();
			}else{
				super.onBackPressed();
			}
		}else{
			NetStatUtil.onEvent("0760020907","点击农技知识-返回",null);
			super.onBackPressed();
		}
    }
	
	/**
	 * progressStatus is called with 0 after each catalog response, and optRefreshData after each
	 * detail result that carries a model.
	 */
	public interface KnowLedgeCallback{
		void progressStatus(int optType);
		
		void optRefreshData(int queryType,KnowledgeModel2 model);
	}

	@Override
	public void onDestroy() {
		// Closes any open progress dialog before the window is destroyed.
		dismissProgressDialog();
		super.onDestroy();
	}
}

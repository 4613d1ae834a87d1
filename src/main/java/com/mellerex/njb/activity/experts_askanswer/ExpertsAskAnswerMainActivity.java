/*
 * Shows a paged list of expert questions loaded through ExpertsAllMyAskTask, with header images
 * and buttons that open the classic Q&A, my-answers, ask-a-question and search screens.
 * requestAllData builds a MyAskListReq for one page of 10 rows. Its callback passes each page to
 * the adapter, appends it to dataList, advances pageNo and turns pull-to-load on or off. The
 * isLock flag drops new requests while one is pending. dealInit resets the adapter and list,
 * onResume reloads page 1, and dataList mirrors the rows so item and image taps can find the model
 * by position.
 */
package com.mellerex.njb.activity.experts_askanswer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.ChangePictureActivity;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.MyIndexNewAdapter;
import com.mellerex.njb.model.ExpertsAskAnswerCache;
import com.mellerex.njb.model.ExpertsAskAnswerMole;
import com.mellerex.njb.model.MyAskListReq;
import com.mellerex.njb.model.requestmodel.ExpertsAskAnswerResult;
import com.mellerex.njb.model.requestmodel.MyAskUpReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.ExpertsAllMyAskTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.Toast;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.XListView.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家问答首页
 */
public class ExpertsAskAnswerMainActivity extends BaseTBFragmentAct implements View.OnClickListener{

	private ImageView iv_classic_askandanswer;
	private ImageView iv_myanswer;
	private View nodataview;
	private List<ExpertsAskAnswerMole> dataList = new ArrayList<ExpertsAskAnswerMole>();
	private MyIndexNewAdapter adapter;
	private XListView mListView;
	/**
	 * Page number the next request or load-more asks for; it starts at 1 and only moves forward
	 * after a full page arrives.
	 */
	private int pageNo = 1;
	/**
	 * Set before a request starts and cleared only in onPostExecute; while it is set,
	 * requestAllData returns without doing anything.
	 */
	private boolean isLock = false;
	private TextView tv_question;
	private LinearLayout ll_Seach;
	private Button et_search_text;
	
	@Override
	public int getContentView() {
		return R.layout.experts_ask_answer_act;
	}

	@Override
	public void findViews() {
		iv_classic_askandanswer = (ImageView) findViewById(R.id.iv_classic_askandanswer);
		iv_myanswer = (ImageView) findViewById(R.id.iv_myanswer);
		nodataview = findViewById(R.id.id_nodataview);
		mListView = (XListView) findViewById(R.id.listView1);
		tv_question = (TextView) findViewById(R.id.tv_question);
		ll_Seach= (LinearLayout) findViewById(R.id.ll_Seach);
		et_search_text= (Button) findViewById(R.id.et_search_text);
		//动态生成高度
		iv_classic_askandanswer.post(new Runnable() {
			
			@Override
			public void run() {
				// Keeps a 498:256 width-to-height ratio; the code is posted so getWidth runs after
				// layout has given a real width, for example width 996 gives alias 2.0 and height
				// 512.
				double alias = iv_classic_askandanswer.getWidth() * 1.0 / 498;
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv_classic_askandanswer.getLayoutParams();
				lp.height = (int) (256 * alias);
				iv_classic_askandanswer.setLayoutParams(lp);
			}
		});
		
		iv_myanswer.post(new Runnable() {
			
			@Override
			public void run() {
				double alias = iv_myanswer.getWidth() * 1.0 / 498;
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv_myanswer.getLayoutParams();
				lp.height = (int) (256 * alias);
				iv_myanswer.setLayoutParams(lp);
			}
		});
	}

	@Override
	public void setListener() {
		iv_classic_askandanswer.setOnClickListener(this);
		iv_myanswer.setOnClickListener(this);
		nodataview.setOnClickListener(this);
		tv_question.setOnClickListener(this);
		ll_Seach.setOnClickListener(this);
		et_search_text.setOnClickListener(this);
		mListView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// Refresh restarts from page 1 and disables pull-load until the callback finds
				// that more pages exist.
				pageNo = 1;
				adapter.clearDataList();
				requestAllData(pageNo);
				mListView.setPullLoadEnable(false);
				mListView.stopRefresh();
			}

			@Override
			public void onLoadMore() {
				// Uses the pageNo that the previous full page already advanced, so this asks for
				// the following page.
				requestAllData(pageNo);
				mListView.stopLoadMore();
			}

		});

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 跳转到详情
				if (position - 1 >= 0) {
					Intent intent = new Intent(ExpertsAskAnswerMainActivity.this,AskListDetailsAct.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("ExpertsAskAnswerMole", dataList.get(position-1));
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * Collects the picName of each AskContent into a list and opens ChangePictureActivity at the
	 * given index; null or empty input shows a toast instead.
	 */
	private void gotoAlbumsDetail(List<MyAskUpReq.AskContent> imageUrl, int index) {
        List<String> pictureUrlLists = new ArrayList<String>();
        if(imageUrl != null && imageUrl.size() > 0)
        {
        	for(int i=0;i<imageUrl.size();i++)
        	{
        		pictureUrlLists.add(imageUrl.get(i).picName);
        	}
        }
        if(pictureUrlLists != null && pictureUrlLists.size() > 0)
        {
	        Intent intent = new Intent(mActivity, ChangePictureActivity.class);
	        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        intent.putStringArrayListExtra("check_file_path", (ArrayList<String>)pictureUrlLists);
	        intent.putExtra("weibo", index);
	        intent.putExtra("change_typeId", "more");
	        mActivity.startActivity(intent);
        }else{
        	Toast.show(mActivity, "图片地址获取失败！", 0);
        }
    }
	MyIndexNewAdapter.OnClickImageListener clickImageListener = new MyIndexNewAdapter.OnClickImageListener() {
		@Override
		public void OnClickImage(int position) {
			// Here position indexes dataList directly, with no header offset.
			if(dataList.get(position).fileNames != null && dataList.get(position).fileNames.size() > 0)
			{
				gotoAlbumsDetail(dataList.get(position).fileNames, 0);
			}
		}
	};
	@Override
	public void init() {
		dealInit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_question:
			Intent intent2 = new Intent();
			intent2.setClass(this, AskQuizAct.class);
			intent2.putExtra("type", false);
			startActivityForResult(intent2, -1);
			break;
		case R.id.ll_Seach:
		case R.id.et_search_text:
			Intent intent3 = new Intent();
			intent3.setClass(this, ExpertsAskAnswerSeachActivity.class);
			startActivity(intent3);
			break;
		case R.id.iv_classic_askandanswer:
			Intent intent = new Intent(mActivity, ClassicQaAct.class);
			startActivity(intent);
			break;
		case R.id.iv_myanswer:
			Intent myanswerintent =new Intent(mActivity, MyAnswerAct.class);
			myanswerintent.putExtra("type", 1);
			startActivity(myanswerintent);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Runs both on first init and from onNewIntent, so it builds a new adapter and reloads from
	 * page 1 with the rows of the previous list dropped.
	 */
	private void dealInit(){
		setTitile("专家问答");
		id_bt_right.setVisibility(View.GONE);
		dataList.clear();
		pageNo = 1;
		//图片点击监听
		adapter = new MyIndexNewAdapter(mActivity);
		adapter.setClickImageListener(clickImageListener);
		mListView.setAdapter(adapter);
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(true);
		requestAllData(pageNo);
	}
	
	public void requestAllData( final int page) {
		// Without network it only shows a toast and stops the refresh; isLock is left untouched,
		// so later calls can still go through.
		if(NetIOUtils.isNetworkAvailable(mActivity) == false) {
			AlertUtils.showToast(mActivity, getString(R.string.alert_dialog_net_fail));
			dismissProgressDialog();
			mListView.stopRefresh();
			return;
		}
		if(isLock) {
			return;
		}
		isLock = true;
		MyAskListReq req = new MyAskListReq();
		req.initBaseParams(mActivity);
		req.pageNo = page;
		req.pageSize = 10;
		ExpertsAllMyAskTask task = new ExpertsAllMyAskTask();
		task.setListener(new OnTaskStatusListener<ExpertsAskAnswerResult>(){

			@Override
			public void onPreExecute() {
				showProgressDialog("", "");
			}

			@Override
			public void onProgressUpdate(Void... values) {
			}

			@Override
			public void onPostExecute(ExpertsAskAnswerResult t) {
				if(Utils.isOK(t)) {
					if(t.questions.size()>0){
						// Checks the pageNo field, not the page argument. On page 1 the old rows
						// are cleared and the fresh first page is cached under
						// "expertsaskanswer_cache" before it is added.
						if(pageNo == 1) {
							ExpertsAskAnswerCache cache = new ExpertsAskAnswerCache();
							cache.setCacheList(t.questions);
							StorageFactory.getInstance().getSharedPreference(mActivity).
							saveDao("expertsaskanswer_cache", cache);
							adapter.clearDataList();
							dataList.clear();
						}
						adapter.setDataList(t.questions);
						dataList.addAll(t.questions);
						adapter.notifyDataSetChanged();
					}
					// More pages exist only if this page was full and the next number is within
					// totalPage; for example pageNo 2, totalPage 3 and 10 rows sets pageNo to 3
					// and keeps load-more on, while 7 rows turns it off.
					if(t.questions.size() == 10 && pageNo + 1 <= t.totalPage) {
						pageNo = pageNo+=1;
						mListView.setPullLoadEnable(true);
					} else {
						mListView.setPullLoadEnable(false);
					}
					if(dataList.size()>0){
						mListView.setVisibility(View.VISIBLE);
						nodataview.setVisibility(View.GONE);
					} else {
						mListView.setVisibility(View.GONE);
						nodataview.setVisibility(View.VISIBLE);
					}
				} else {
					// A failed result hides the list and shows the empty view, even when rows from
					// earlier pages are loaded.
					mListView.setVisibility(View.GONE);
					nodataview.setVisibility(View.VISIBLE);
				}
				// The lock is released and the dialog dismissed on every result path, so the next
				// request can start.
				isLock = false;
				dismissProgressDialog();
			}

		});
		task.execute(req.toString());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		dealInit();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	/**
	 * Counts resumes so the enter analytics event is sent only on the first resume of this
	 * instance.
	 */
	int YouMengTiems = 0 ;
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		YouMengTiems++;
		if (1== YouMengTiems) {
			MobclickAgent.onEvent(mActivity, "enter_askExperts_n");
		}
		// Every resume reloads from page 1, so returning from a child screen refreshes the list;
		// if the request started in init is still pending, isLock makes this call do nothing.
		pageNo = 1;
		requestAllData(pageNo);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}

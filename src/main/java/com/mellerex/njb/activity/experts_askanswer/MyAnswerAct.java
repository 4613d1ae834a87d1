/*
 * Shows the user's own expert questions or answers in one pull-to-refresh list, with two tabs to
 * switch between them. The value in caseType picks the adapter, the title and the task type passed
 * to requestData (0 for questions, 1 for answers). Every tab switch, retry from the empty view,
 * refresh and restart sets pageNo to 1 and asks for page 1 again. The reply callback merges each
 * page into dataList, which row clicks, image taps and the long-press delete flow all index into,
 * so dataList and the visible adapter must hold rows in the same order. Long-pressing a question
 * opens a confirm dialog that can call deleteMyIssue, which removes the row from both lists when
 * the delete succeeds.
 */
package com.mellerex.njb.activity.experts_askanswer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.ChangePictureActivity;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.MyAskAdapter;
import com.mellerex.njb.adpter.MyQuestionAdapter;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.ExpertsAskAnswerCache;
import com.mellerex.njb.model.ExpertsAskAnswerMole;
import com.mellerex.njb.model.MyAskListReq;
import com.mellerex.njb.model.requestmodel.DeleteMyIssueReq;
import com.mellerex.njb.model.requestmodel.ExpertsAskAnswerResult;
import com.mellerex.njb.model.requestmodel.MyAskUpReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.DeleteMyIssueTask;
import com.mellerex.njb.task.ExpertsAllMyAskTask;
import com.mellerex.njb.task.ExpertsAskAnswerTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Toast;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.XListView.XListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 专家问答-我的问答
 *
 */
public class MyAnswerAct extends BaseTBFragmentAct implements View.OnClickListener {
	
	/**
	 * Row positions reported by this list are one higher than dataList indexes, as the click
	 * handlers subtract 1 before looking a row up.
	 */
	private XListView listView;
	/**
	 * Shown in place of the list when a reply fails or leaves dataList empty; tapping it reloads
	 * page 1 of the current tab.
	 */
	private View nodata_view;
	
	private MyAskAdapter myAskAdapter;
	private MyQuestionAdapter myQuestionAdapter;
	
	
	private LinearLayout ll_asked,ll_question;
	private TextView tv_asked,tv_question,tv_asked_line,tv_question_line;
	/**
	 * 
	 * 1.提问 2回答
	 */
	private int caseType = 0;
	
	/**
	 * Next page to request; only an OK reply in requestData advances it, so onLoadMore can pass it
	 * on unchanged.
	 */
	private int pageNo = 1;
	
	
    private boolean isLock = false;
    /**
     * Each requestData call increments this and keeps its own copy, so a reply can tell whether a
     * newer request has started since.
     */
    private int requestSerial = 0;
    /**
     * Rows of the current tab in display order, built from every page loaded since the last page
     * 1; the click, image and delete handlers look rows up here.
     */
    private List<ExpertsAskAnswerMole> dataList = new ArrayList<ExpertsAskAnswerMole>();
    
    
    /**
     * Server id of the long-pressed question, sent by deleteMyIssue.
     */
    private int issueId = 0;
    /**
     * dataList index of the long-pressed row, used for the reply-count check and to remove the row
     * once deletion succeeds.
     */
    private int questions = 0;
	@Override
	public int getContentView() {
		return R.layout.myanswer_act;
	}

	@Override
	public void findViews() {
		listView = (XListView) findViewById(R.id.listView1);
		nodata_view = findViewById(R.id.id_nodataview);
		// Stays hidden until the first reply decides between the list and the empty view.
		nodata_view.setVisibility(View.INVISIBLE);
		id_bt_right.setVisibility(View.GONE);
		ll_asked = (LinearLayout) findViewById(R.id.ll_asked);
		ll_question = (LinearLayout) findViewById(R.id.ll_question);
		tv_asked = (TextView) findViewById(R.id.tv_asked);
		tv_question = (TextView) findViewById(R.id.tv_question);
		tv_asked_line = (TextView) findViewById(R.id.tv_asked_line);
		tv_question_line = (TextView) findViewById(R.id.tv_question_line);
		
		
		
		
	}

	@Override
	public void setListener() {
		nodata_view.setOnClickListener(this);
		
		ll_asked.setOnClickListener(this);
		ll_question.setOnClickListener(this);
		
		
		listView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// Refresh empties the adapter at once, but dataList keeps its rows until a page 1
				// reply with rows clears and refills it.
				pageNo = 1;
				if(caseType == 1){
					myAskAdapter.clearDataList();
				}else{
					myQuestionAdapter.clearDataList();
				}
				// caseType 1 maps to task type 0 and caseType 2 to task type 1; any other value
				// sends no request.
				switch (caseType) {
				case 1:
					requestData(pageNo,0);
					break;
				case 2:
					requestData(pageNo,1);
					break;
				default:
					break;
				}
				// Load-more stays off until a reply shows that another full page exists.
				listView.setPullLoadEnable(false);
				listView.stopRefresh();		
			}
			
			@Override
			public void onLoadMore() {
				// Uses pageNo as the last OK reply left it; if a request is still running,
				// requestData drops this call.
				switch (caseType) {
				case 1:
					requestData(pageNo,0);
					break;
				case 2:
					requestData(pageNo,1);
					break;
				default:
					break;
				}
				listView.stopLoadMore();
			}
		});
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
			    // Position 0 has no row in dataList, so rows start at position 1 and map to index
			    // position - 1.
			    if(position-1<0)return;
			    
			    Intent intent = new Intent(MyAnswerAct.this,AskListDetailsAct.class);
                Bundle bundle = new Bundle();
                // The row model is cast to Serializable, so its class must implement that
                // interface or the cast throws at runtime.
                bundle.putSerializable("ExpertsAskAnswerMole", (Serializable)dataList.get(position-1));
                intent.putExtras(bundle);
                startActivity(intent);
                
			}
		});
		
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                

                // Only questions can be deleted; in the answers view the long press is consumed
                // and nothing happens.
                if(1 == caseType){
                    issueId = dataList.get(position-1).questionId;
                    questions = position-1;
                    showExitDialog();
                }
                
                // Returning true consumes the long press, so no ordinary item click follows it.
                return true;
            }
        });
		
	}

	@Override
	public void init() {
		// A missing extra gives 0, which takes the same branches as 2: the answers adapter, title
		// and request type.
		caseType = getIntent().getIntExtra("type", 0);// 1提问 2回答
		
		myAskAdapter = new MyAskAdapter(mActivity);
		myQuestionAdapter = new MyQuestionAdapter(mActivity);
		
		// These image listeners index dataList with the adapter position directly, without the
		// one-row offset that list item clicks apply.
		myAskAdapter.setClickImageListener(askOnclickImageListener);
		myQuestionAdapter.setClickImageListener(questionOnclickanswerImageListener);
		myQuestionAdapter.setClickQuestImageListener(questionOnclickquestImageListener);
		if(caseType == 1){
			listView.setAdapter(myAskAdapter);
		}else{
			listView.setAdapter(myQuestionAdapter);
		}
		
		
		
		// Load-more starts off; requestData enables it only after a full page comes back.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);

		if (caseType == 1) {
			setTitile("我的提问");
			
			pageNo = 1;
			dataList.clear();
			myAskAdapter.clearDataList();
			requestData(pageNo,0);
			listView.setPullLoadEnable(false);
			listView.stopRefresh();
		} else {
			setTitile("我的回答");
			
			
			pageNo = 1;
			dataList.clear();
			myQuestionAdapter.clearDataList();
			requestData(pageNo,1);
			listView.setPullLoadEnable(false);
			listView.stopRefresh();
		}
	}
	/**
	 * Opens the viewer on the question's attached pictures; a row with no pictures ignores the
	 * tap.
	 */
	MyAskAdapter.OnClickImageListener askOnclickImageListener = new MyAskAdapter.OnClickImageListener() {
		
		@Override
		public void OnClickImage(int position) {
			if(dataList.get(position).fileNames != null && dataList.get(position).fileNames.size() >0){
				gotoAlbumsDetail(dataList.get(position).fileNames,0);
			}
		}
	};
	
	/**
	 * The answer picture is a single string, so it goes through gotoAlbumsDetail2 as a one-item
	 * list.
	 */
	MyQuestionAdapter.OnClickImageListener questionOnclickanswerImageListener = new MyQuestionAdapter.OnClickImageListener() {
		
		@Override
		public void OnClickImage(int position) {
			
			if(!StringUtils.isEmpty(dataList.get(position).answerPic)){
				gotoAlbumsDetail2(dataList.get(position).answerPic,0);
			}
		}
	};
	/**
	 * 问题图片
	 */
	MyQuestionAdapter.OnClickQuestImageListener questionOnclickquestImageListener = new MyQuestionAdapter.OnClickQuestImageListener() {
		
		@Override
		public void OnClickQuestImage(int position) {
			
			if(dataList.get(position).fileNames != null && dataList.get(position).fileNames.size() >0){
				gotoAlbumsDetail(dataList.get(position).fileNames,0);
			}
		}
	};
	
	/**
	 * Wraps the single address in a list and opens the picture viewer at index, passing the same
	 * extras as gotoAlbumsDetail.
	 */
	private void gotoAlbumsDetail2(String imageUrl, int index) {
		List<String> pictureUrlLists = new ArrayList<String>();
		pictureUrlLists.add(imageUrl);
		
		if(pictureUrlLists!=null && pictureUrlLists.size()>0){
			Intent intent = new Intent(mActivity,ChangePictureActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putStringArrayListExtra("check_file_path", (ArrayList<String>) pictureUrlLists);
			intent.putExtra("weibo", index);
			intent.putExtra("change_typeId","more");
			mActivity.startActivity(intent);
		}else{
			Toast.show(mActivity, "图片地址获取失败！", 0);
		}
	}
	/**
	 * Collects picName from each attachment in order, and shows a failure toast instead of opening
	 * the viewer when the list is null or empty.
	 */
	private void gotoAlbumsDetail(List<MyAskUpReq.AskContent> imageUrl, int index) {
		List<String> pictureUrlLists = new ArrayList<String>();
		if( imageUrl != null && imageUrl.size()>0){
			for(int i=0;i<imageUrl.size();i++){
				pictureUrlLists.add(imageUrl.get(i).picName);
			}
		}
		if(pictureUrlLists!=null && pictureUrlLists.size()>0){
			Intent intent = new Intent(mActivity,ChangePictureActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putStringArrayListExtra("check_file_path", (ArrayList<String>) pictureUrlLists);
			intent.putExtra("weibo", index);
			intent.putExtra("change_typeId","more");
			mActivity.startActivity(intent);
		}else{
			Toast.show(mActivity, "图片地址获取失败！", 0);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Retrying from the empty view reloads page 1 of the current tab and attaches that tab's
		// adapter again.
		case R.id.id_nodataview:
			if (caseType == 1) {
				pageNo = 1;
				dataList.clear();
				myAskAdapter.clearDataList();
				listView.setAdapter(myAskAdapter);
				requestData(pageNo,0);
				listView.setPullLoadEnable(false);
				listView.stopRefresh();
			} else {
				pageNo = 1;
				dataList.clear();
				myQuestionAdapter.clearDataList();
				listView.setAdapter(myQuestionAdapter);
				requestData(pageNo,1);
				listView.setPullLoadEnable(false);
				listView.stopRefresh();
			}
			break;
		// caseType is set before the request is made, because the reply callback reads caseType to
		// choose which adapter receives the rows.
		case R.id.ll_asked://我的提问
			tv_asked.setTextColor(getResources().getColor(R.color.ask_answer_selectedtab_color));
			tv_question.setTextColor(getResources().getColor(
					R.color.ask_answer_unselectedtab_color));
			tv_asked_line.setVisibility(View.VISIBLE);
			tv_question_line.setVisibility(View.GONE);

			caseType = 1;
			setTitile("我的提问");
			pageNo = 1;
			dataList.clear();
			myAskAdapter.clearDataList();
			listView.setAdapter(myAskAdapter);
			requestData(pageNo,0);
			listView.setPullLoadEnable(false);
			listView.stopRefresh();
			break;
		case R.id.ll_question:
			tv_asked.setTextColor(getResources().getColor(
					R.color.ask_answer_unselectedtab_color));
			tv_question.setTextColor(getResources().getColor(
					R.color.ask_answer_selectedtab_color));
			tv_asked_line.setVisibility(View.GONE);
			tv_question_line.setVisibility(View.VISIBLE);

			
			setTitile("我的回答");
			caseType = 2;

			pageNo = 1;
			dataList.clear();
			myQuestionAdapter.clearDataList();
			listView.setAdapter(myQuestionAdapter);
			requestData(pageNo,1);
			listView.setPullLoadEnable(false);
			listView.stopRefresh();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Fetches one page of 10 rows of the kind given by type and merges it into dataList and the
	 * adapter for the current tab. With no network it only shows a toast, hides the progress
	 * dialog and stops the refresh, leaving isLock and pageNo as they were.
	 */
	public void requestData(final int page,int type) {
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity,
					getString(R.string.alert_dialog_net_fail));
			dismissProgressDialog();
			listView.stopRefresh();
			return;
		}
	
		// isLock lets only one load-more request run at a time. A later page call made while one
		// is running is dropped rather than queued, and the lock is released only in
		// onPostExecute. A page 1 request always runs, and replies to older requests are ignored.
		if (isLock && page != 1)
			return;
		isLock = true;
		// Captured for this request so its callback can compare it with the latest value.
		final int serial = ++requestSerial;
		MyAskListReq request = new MyAskListReq();
		request.initBaseParams(mActivity);
		request.pageNo = page;
		request.pageSize = 10;
		ExpertsAskAnswerTask task = new ExpertsAskAnswerTask();
		task.setType(type);
		task.setListener(new OnTaskStatusListener<ExpertsAskAnswerResult>() {

			@Override
			public void onPreExecute() {
				showProgressDialog("", "");
			}

			@Override
			public void onProgressUpdate(Void... values) {

			}

			@Override
			public void onPostExecute(ExpertsAskAnswerResult t) {
				// A superseded reply stops here and leaves isLock and the progress dialog alone;
				// the newest reply clears both.
				if (serial != requestSerial) {
					return;
				}
				if (Utils.isOK(t)) {
					// pageNo advances on every OK reply, even an empty one, and the adapter is
					// chosen from caseType when the reply arrives, not when the request was sent.
					MyAnswerAct.this.pageNo++;
					if (t.questions.size() > 0) {
						// first page replaces the current list
						if (page == 1
								) {
							if(caseType == 1){
								myAskAdapter.clearDataList();
							}else{
								myQuestionAdapter.clearDataList();
							}
							
							dataList.clear();
						}
						
						
						dataList.addAll(t.questions);
						if (caseType == 1) {
							// The adapter receives only this page, while dataList holds every page
							// loaded so far.
							myAskAdapter.setDataList(t.questions);
						} else {
							myQuestionAdapter.setDataList(t.questions);
						}
					}

					// Load-more stays enabled only when a full page of 10 came back and the next
					// page is within totalPage. For example, with totalPage 3 and page 1 just
					// loaded, pageNo is now 2 and 2 <= 3, so it is enabled.
					if (t.questions.size() == 10) {
						if (pageNo <= t.totalPage) {
							listView.setPullLoadEnable(true);

						} else {
							listView.setPullLoadEnable(false);
						}
					} else {
						listView.setPullLoadEnable(false);
					}

					// Whether the list or the empty view shows depends on dataList, not on the
					// adapter.
					if (dataList.size() > 0) {
						listView.setVisibility(View.VISIBLE);
						nodata_view.setVisibility(View.GONE);
					} else {
						listView.setVisibility(View.GONE);
						nodata_view.setVisibility(View.VISIBLE);
					}
				} else {
					// A reply that is not OK hides the list even when rows from earlier pages are
					// loaded.
					listView.setVisibility(View.GONE);
					nodata_view.setVisibility(View.VISIBLE);
				}
				// Reached by every reply that passed the serial check, OK or not, so later
				// load-more calls are no longer blocked.
				isLock = false;
				dismissProgressDialog();
			}
		});
		task.execute(request.toString());
	}
	
	
	 @Override
	    protected void onRestart() {
	        super.onRestart();
	        
            // Coming back to this screen reloads page 1 of the current tab from the start, using
            // the same reset steps as init.
            if (caseType == 1) {
                pageNo = 1;
                dataList.clear();
                myAskAdapter.clearDataList();
                requestData(pageNo,0);
                listView.setPullLoadEnable(false);
                listView.stopRefresh();
            } else {
                pageNo = 1;
                dataList.clear();
                myQuestionAdapter.clearDataList();
                requestData(pageNo,1);
                listView.setPullLoadEnable(false);
                listView.stopRefresh();
            }
	       
	    }
	 
	 @Override
    public void onBackPressed() {
		
		super.onBackPressed();
        
    }
	 
	 
	 @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
	 
	 
	/**
	 * 加载列表数据
	 * @param page 页码
	 */
	public void requestAllData(int page) {
		// Loads a page with ExpertsAllMyAskTask, without the lock and serial checks that
		// requestData uses. Its callback tests the pageNo field rather than the page argument, and
		// on page 1 it saves the rows to shared preferences under expertsaskanswer_cache.
		MyAskListReq request = new MyAskListReq();
		request.initBaseParams(mActivity);
		request.pageNo = page;
		request.pageSize = 10;
		ExpertsAllMyAskTask task = new ExpertsAllMyAskTask();
		task.setListener(new OnTaskStatusListener<ExpertsAskAnswerResult>() {

			@Override
			public void onPreExecute() {
				showProgressDialog("", "");
			}

			@Override
			public void onProgressUpdate(Void... values) {

			}

			@Override
			public void onPostExecute(ExpertsAskAnswerResult t) {
				if (Utils.isOK(t)) {
					if (t.questions.size() > 0) {
						if (pageNo == 1 ) {
							ExpertsAskAnswerCache cacheObj = new ExpertsAskAnswerCache();
							cacheObj.setCacheList(t.questions);
							StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("expertsaskanswer_cache", cacheObj);
							if (caseType == 1) {
								myAskAdapter.clearDataList();
							}else{
								myQuestionAdapter.clearDataList();
							}
							dataList.clear();
						}
						
						// The adapter is handed dataList itself, and the new rows are added to
						// dataList after that call.
						if (caseType == 1) {
							myAskAdapter.setDataList(dataList);
						} else {
							myQuestionAdapter.setDataList(dataList);
						}
						dataList.addAll(t.questions);
					}
					
					if (t.questions.size() == 10) {
						// Here pageNo moves only while the next page is within totalPage; for
						// example, pageNo 3 with totalPage 3 gives 4 > 3, so load-more is turned
						// off and pageNo stays 3.
						if (pageNo + 1 <= t.totalPage) {
							pageNo++;
							listView.setPullLoadEnable(true);
						} else {
							listView.setPullLoadEnable(false);
						}
					} else {
						listView.setPullLoadEnable(false);
					}
					
					if (dataList.size() > 0) {
						listView.setVisibility(View.VISIBLE);
						nodata_view.setVisibility(View.GONE);
					} else {
						listView.setVisibility(View.GONE);
						nodata_view.setVisibility(View.VISIBLE);
					}
				} else {
					listView.setVisibility(View.GONE);
					nodata_view.setVisibility(View.VISIBLE);
				}
				dismissProgressDialog();
			}
		});
		task.execute(request.toString());
	}
	 /**
	  * Builds the delete dialog for the row at index questions. A non-empty replyCount must be
	  * numeric, as Integer.parseInt throws otherwise; a positive count makes the dialog a refusal
	  * notice, and button 1 checks the count again before calling deleteMyIssue.
	  */
	 private void showExitDialog() {
         CommonAlertDialog exitDialog = new CommonAlertDialog(mActivity);
         exitDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {
             @Override
             public void onMenuClick(int index) {
                 switch (index) {
                 case 1:
                 	if(!StringUtils.isEmpty(dataList.get(questions).replyCount) && Integer.parseInt(dataList.get(questions).replyCount) > 0){
                 		return;
                 	}
                     deleteMyIssue(issueId);
                     break;
                 }
             }
         });
         exitDialog.show();
         // The text and buttons are set after show(); an empty or zero replyCount leaves the
         // confirm button visible.
         if(!StringUtils.isEmpty(dataList.get(questions).replyCount) && Integer.parseInt(dataList.get(questions).replyCount) > 0){
         	exitDialog.setContent("问题已被回答过，禁止删除！");
         	exitDialog.setBtnVisible(View.GONE, View.GONE, View.VISIBLE);
         }else{
         	exitDialog.setContent("确认删除?");
         	exitDialog.setBtnVisible(View.VISIBLE, View.GONE, View.VISIBLE);
         }
     }
	 
	 /**
	     * 列表删除
	     * @param id
	     */
	    public void deleteMyIssue(int id) {
		// Sends a delete for the question id. On success it removes the entry at index questions
		// from both the ask adapter and dataList, so questions must still point at the same row
		// when the reply arrives.
		DeleteMyIssueReq req = new DeleteMyIssueReq();
		req.questionId = id;
		req.initBaseParams(mActivity);
        DeleteMyIssueTask task = new DeleteMyIssueTask(mActivity);
        task.setOnTaskStatusListener(new OnTaskStatusListener<BaseResult>() {

            @Override
            public void onPreExecute() {
                showProgressDialog("", "");
            }

            @Override
            public void onProgressUpdate(Void... values) {

            }

            @Override
            public void onPostExecute(BaseResult t) {
                // The dialog is closed before either toast, so it closes on failure as well as
                // success.
                dismissProgressDialog();
                if (Utils.isOK(t)) {
                    AlertUtils.showToast(mActivity,"删除成功!");
                    myAskAdapter.removeData(questions);
                    dataList.remove(questions);
                } else {
                	AlertUtils.showToast(mActivity,"删除失败!");
                }
            }

        });
        task.execute(req.toString());
    }
	
}

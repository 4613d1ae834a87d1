/*
 * Shows a paged list of classic questions and answers, fetched from the server 10 at a time
 * through ClassicQaTask. Pull-to-refresh resets to page 1, which replaces the list; load-more
 * requests the next page, which is appended. The isLock flag keeps two requests from running at
 * once. Tapping a row opens the detail screen, and tapping a question or answer image opens the
 * picture viewer.
 */
package com.mellerex.njb.activity.experts_askanswer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.ChangePictureActivity;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.ClassicQaAdapter;
import com.mellerex.njb.model.requestmodel.ClassicQaModel;
import com.mellerex.njb.model.requestmodel.ClassicQaReq;
import com.mellerex.njb.model.requestmodel.ClassicQaResult;
import com.mellerex.njb.task.ClassicQaTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Toast;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.XListView.XListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClassicQaAct extends BaseTBFragmentAct  {

	private View nodataview;
	private XListView listView;
	private ClassicQaAdapter adapter;
	private List<ClassicQaModel> listData = new ArrayList<ClassicQaModel>();
    /**
     * Next page to request, starting at 1. It is advanced in onPostExecute only when a full page
     * of 10 records comes back.
     */
    private int pageNo = 1;
    /**
     * Set just before a request starts and cleared when its result arrives; a call made in between
     * returns without requesting.
     */
    private boolean isLock = false; // 解决快速点击刷新列表，造成数据重复
	@Override
	public int getContentView() {
		return R.layout.classicqa_act;
	}

	@Override
	public void findViews() {
		nodataview = findViewById(R.id.id_nodataview);
		listView = (XListView) findViewById(R.id.listView1);
	}

	@Override
	public void setListener() {
		listView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// Going back to page 1 makes the result handler clear listData before adding the
				// new records.
				pageNo = 1;
				ReqClassicQa(pageNo);

				// Load-more stays off until a full page arrives. The refresh indicator is stopped
				// right away instead of waiting for the response.
				listView.setPullLoadEnable(false);
				listView.stopRefresh();
			}

			@Override
			public void onLoadMore() {
				// Requests the page number already advanced by the previous full-page result.
				ReqClassicQa(pageNo);
				listView.stopLoadMore();
			}
		});
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View view,
					int position, long arg3) {
				Intent intent = new Intent(mActivity,
						ClassicQaDetailActivity.class);
				Bundle bundle = new Bundle();
				// List positions are one ahead of listData indexes, so one is subtracted before
				// the lookup.
				bundle.putSerializable("ClassicQaModel",
						(Serializable) listData.get(position - 1));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

	}

	@Override
	public void init() {
		setTitile("经典问答");
		id_bt_right.setVisibility(View.GONE);

		// The adapter gets listData itself, so notifyDataSetChanged after clearing or adding shows
		// the new contents.
		adapter = new ClassicQaAdapter(mActivity,listData);
		adapter.setClickImageListener(onClickImageListener);
		adapter.setClickQuestImageListener(onClickQuestImageListener);
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		ReqClassicQa(pageNo);
	}

	ClassicQaAdapter.OnClickImageListener onClickImageListener = new ClassicQaAdapter.OnClickImageListener() {
        @Override
        public void OnClickImage(int position) {
            // Opens the viewer only when the row has an answer image URL, passing that single URL
            // at index 0.
            if (!StringUtils.isEmpty(listData.get(position).getAnswerImg())){
                List<String> url = new ArrayList<String>();
                url.add(listData.get(position).getAnswerImg());
                gotoAlbumsDetail(url, 0);
            }
        }
    };

    ClassicQaAdapter.OnClickQuestImageListener onClickQuestImageListener = new ClassicQaAdapter.OnClickQuestImageListener() {
        @Override
        public void OnClickQuestImage(int position) {
            if (!StringUtils.isEmpty(listData.get(position).getQuestionImg())){
               List<String> url = new ArrayList<String>();
               url.add(listData.get(position).getQuestionImg());
               gotoAlbumsDetail(url, 0);
            }
        }
    };

	/******************************************看大图BEGIN************************************************************/
	private void gotoAlbumsDetail(List<String> imageUrl ,int index){
		// Copies the URLs into an ArrayList as the viewer expects. Both callers pass exactly one
		// URL, so the failure toast shows only for an empty list.
		List<String> pictureUrlLists = new ArrayList<String>();
		pictureUrlLists.addAll(imageUrl);
		if (pictureUrlLists != null && pictureUrlLists.size() > 0) {
			Intent intent = new Intent(mActivity,ChangePictureActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putStringArrayListExtra("check_file_path",(ArrayList<String>) pictureUrlLists);
			intent.putExtra("weibo",index);
			intent.putExtra("change_typeId", "more");
			mActivity.startActivity(intent);
		} else {
            Toast.show(mActivity, "图片地址获取失败！", 0);
		}
	}
	/******************************************看大图END************************************************************/

    public void ReqClassicQa(int pageNo) {
        // When offline, shows a toast and returns before isLock is set, so a later call can still
        // proceed.
        if (!NetIOUtils.isNetworkAvailable(mActivity)) {
            AlertUtils.showToast(mActivity,getString(R.string.alert_dialog_net_fail));
            dismissProgressDialog();
            return;
        }
        if (isLock)
            return;
        isLock = true;
        ClassicQaReq model = new ClassicQaReq();
        model.initBaseParams(mActivity);
        model.pageNo = pageNo;
        // The page size of 10 must match the full-page test in onPostExecute, which decides
        // whether more pages exist.
        model.pageSize = 10;

        ClassicQaTask task = new ClassicQaTask();
        task.setOnTaskStatusListener(new OnTaskStatusListener<ClassicQaResult>() {

            @Override
            public void onProgressUpdate(Void... values) {
            }

            @Override
            public void onPreExecute() {
                showProgressDialog("", "");
            }

            @Override
            public void onPostExecute(ClassicQaResult t) {
                dismissProgressDialog();
                if (Utils.isOK(t) && t.classicVos != null) {
                    if (t.classicVos.size() > 0) {// 拿到记录
                        // Reads the field, not the parameter, which still equals the requested
                        // page at this point.
                        if(ClassicQaAct.this.pageNo==1){
                            listData.clear();
                        }
                        listData.addAll(t.classicVos);
                        adapter.notifyDataSetChanged();
                    }
                    // Example: page 1 returns 10 records, so the list is replaced, pageNo becomes
                    // 2 and load-more is enabled. Page 2 then returns 4, so they are appended,
                    // load-more is disabled and pageNo stays 2.
                    if (t.classicVos.size() == 10) {// 当次没拿完记录，可下拉翻页
                        ClassicQaAct.this.pageNo = ClassicQaAct.this.pageNo + 1;
                        listView.setPullLoadEnable(true);
                    } else {
                        listView.setPullLoadEnable(false);
                    }
                    if (listData.size() > 0) {
                        listView.setVisibility(View.VISIBLE);
                        nodataview.setVisibility(View.GONE);
                    } else {
                        listView.setVisibility(View.GONE);
                        nodataview.setVisibility(View.VISIBLE);
                    }
                }else{
                    // A failed result or a null record list shows the empty view, even when
                    // earlier pages had rows.
                    listView.setVisibility(View.GONE);
                    nodataview.setVisibility(View.VISIBLE);
                }

                // Released only after the result is handled, which lets the next refresh or
                // load-more run.
                isLock = false;
            }

        });

        task.execute(model.toString());
    }

}

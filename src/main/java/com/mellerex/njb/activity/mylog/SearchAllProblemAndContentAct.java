/*
 * Shows one farmer's problem or plan records in a paged pull-to-refresh list, loading 10 records
 * per request through an asynchronous task. Each response is appended to listData, which the
 * adapter displays, and page moves forward only after a full page arrives. Refresh clears the list
 * and starts again from page 0. Deleting asks for confirmation and removes the row only after the
 * server reports success. Editing opens AddProblemAndContentAct with request code 102 and patches
 * the matching row from its result. Going back returns the report type and the first row's content
 * to the caller.
 */
package com.mellerex.njb.activity.mylog;

import android.content.Intent;
import android.view.View;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.SearchAllProblemAndContentAdapter;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.FarmerCondition;
import com.mellerex.njb.model.SearchAllProblemAndContentRes;
import com.mellerex.njb.model.requestmodel.DeleteProblemAndContentRequestModel;
import com.mellerex.njb.model.requestmodel.SearchAllProblemAndContentRequestModel;
import com.mellerex.njb.task.DeleteProblemAndContentTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.SearchAllProblemAndContentTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.XListView.XListView;

import java.util.ArrayList;
import java.util.List;

public class SearchAllProblemAndContentAct extends BaseTBFragmentAct
{

	private View nodataView = null;
	private XListView listView = null;
	/**
	 * Zero-based page number sent with the next request; it rises only when a response holds
	 * exactly 10 records, and onRefresh sets it back to 0.
	 */
	private int page = 0;
	/** 适配器 */
	private SearchAllProblemAndContentAdapter mAdapter = null;
	/** 列表数据 */

	public List<FarmerCondition> listData = new ArrayList<FarmerCondition>();

	private String reportType;

	/**
	 * Read as strings from the intent and parsed with Integer.valueOf in loadAllData, so a missing
	 * or non-numeric extra throws there.
	 */
	private String farmerId, farmerType;
	private int showOrEdit;
	public String firstContent;

	@Override
	public int getContentView()
	{
		return R.layout.search_all_problem_and_content;
	}

	@Override
	public void findViews()
	{
		nodataView = findViewById(R.id.id_nodataview);
		listView = (XListView) findViewById(R.id.id_listview);

		nodataView.setVisibility(View.GONE);
		listView.setPullRefreshEnable(true);
		// Load-more stays off until a full page has arrived, so a short first page never offers a
		// next page.
		listView.setPullLoadEnable(false);
	}

	@Override
	public void setListener()
	{
		listView.setXListViewListener(iXListViewListener);
	}

	@Override
	public void init()
	{
		id_bt_right.setVisibility(View.GONE);

		reportType = getIntent().getStringExtra("add_problem_and_content_type");
		farmerId = getIntent().getStringExtra("problem_and_content_farmerid");
		farmerType = getIntent().getStringExtra("problem_and_content_farmertype");
		showOrEdit = getIntent().getIntExtra("showOrEdit", 0);

		// Any value other than "problem" in any letter case, including a missing extra, gets the
		// plan title.
		if ("problem".equalsIgnoreCase(reportType))
		{
			tv_title.setText(R.string.my_log_str_production_and_problem);
		}
		else
		{
			tv_title.setText(R.string.my_log_str_focus_content_and_plan);
		}

		mAdapter = new SearchAllProblemAndContentAdapter(this, listData, showOrEdit);
		listView.setAdapter(mAdapter);
		loadAllData();
	}

	private void loadAllData()
	{
		SearchAllProblemAndContentRequestModel req = new SearchAllProblemAndContentRequestModel();
		req.initBaseParams(mActivity);

		req.farmerId = Integer.valueOf(farmerId);
		req.farmerType = Integer.valueOf(farmerType);
		req.reportType = reportType;
		req.pageNo = page;
		// The full-page check in onPostExecute compares against this same 10, so the two values
		// must change together.
		req.pageSize = 10;

		SearchAllProblemAndContentTask requestTask = new SearchAllProblemAndContentTask(mActivity);
		requestTask.setListener(onTaskListener);
		// The whole request model travels as its toString form in a single task parameter.
		requestTask.execute(new String[]
		{ req.toString() });
	}

	/**
	 * 切换列表与无数据视图
	 * 
	 * @param flag
	 *            true：有数据 false：无数据
	 */
	private void changeViewStatus(boolean flag)
	{
		dismissProgressDialog();
		// 有数据
		if (flag)
		{
			listView.setVisibility(View.VISIBLE);
			nodataView.setVisibility(View.GONE);
		}
		else
		{
			listView.setVisibility(View.GONE);
			nodataView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 查询列表返回后处理
	 */
	private OnTaskStatusListener<SearchAllProblemAndContentRes> onTaskListener = new OnTaskStatusListener<SearchAllProblemAndContentRes>()
	{

		@Override
		public void onPreExecute()
		{
			showProgressDialog("", "");

		}

		@Override
		public void onProgressUpdate(Void... progress)
		{
		}

		// Results are appended, never swapped in. For example, page 0 returning 10 records enables
		// load-more and makes page 1; the next call returning 4 gives 14 rows, turns load-more off
		// and leaves page at 1.
		@Override
		public void onPostExecute(SearchAllProblemAndContentRes result)
		{

			dismissProgressDialog();

			if (result != null)
			{
				if (Utils.isOK(result))
				{
					if (listData != null)
					{
						listData.addAll(result.farmerConditionList);
					}

					if (listData != null && listData.size() > 0)
					{
						changeViewStatus(true);
						mAdapter.notifyDataSetChanged();

						// 返回满一页时允许继续加载
						if (result.farmerConditionList.size() == 10)
						{
							listView.setPullLoadEnable(true);
							page++;
						}
						else
						{
							listView.setPullLoadEnable(false);
						}
					}
					else
					{
						// An empty success on a later page leaves the rows already shown in place;
						// only page 0 switches to the no-data view.
						if (page == 0)
						{
							changeViewStatus(false);
						}
					}
				}
				else
				{
					// A failed or null reply on page 0 shows the no-data view, while on later
					// pages the rows stay and a toast is shown.
					if (page == 0)
					{
						changeViewStatus(false);
					}
					else
					{ // 提示最后一页
						AlertUtils.showToast(mActivity, R.string.sorry_no_data);
					}
				}
			}
			else
			{
				if (page == 0)
				{
					changeViewStatus(false);
				}
				else
				{ // 提示最后一页
					AlertUtils.showToast(mActivity, R.string.sorry_no_data);
				}
			}
			// Both are stopped on every path, because either a pull-down refresh or a load-more
			// gesture may have started this request.
			listView.stopRefresh();
			listView.stopLoadMore();
		}
	};

	private XListView.IXListViewListener iXListViewListener = new XListView.IXListViewListener()
	{

		@Override
		public void onRefresh()
		{
			// The list is cleared before page is reset, because onPostExecute only appends and
			// would otherwise repeat the rows.
			listData.clear();
			mAdapter.notifyDataSetChanged();
			page = 0;
			listView.setPullLoadEnable(false);
			loadAllData();
		}

		@Override
		public void onLoadMore()
		{
			// No increment is needed here, since onPostExecute already advanced page after the
			// last full page.
			loadAllData();
		}
	};

	/**
	 * 删除这条日志或者计划
	 * 
	 * @param position
	 */
	public void deleteProblemAndContent(final int position)
	{// 删除
		// The row index is captured when the dialog opens, and the row is removed only after the
		// delete call succeeds.
		final CommonAlertDialog exitDialog = new CommonAlertDialog(mActivity);
		exitDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener()
		{
			@Override
			public void onMenuClick(int index)
			{
				// Index 1 is the confirm button; any other index closes the dialog without a
				// request.
				if (1 == index)
				{// 确定删除
					DeleteProblemAndContentRequestModel req = new DeleteProblemAndContentRequestModel();
					req.initBaseParams(mActivity);

					req.farmerConditionId = listData.get(position).getFarmerConditionId();

					DeleteProblemAndContentTask requestTask = new DeleteProblemAndContentTask(mActivity);
					requestTask.setListener(new OnTaskStatusListener<BaseResult>()
					{

						@Override
						public void onPreExecute()
						{
							showProgressDialog("", "");

						}

						@Override
						public void onProgressUpdate(Void... progress)
						{
						}

						@Override
						public void onPostExecute(BaseResult result)
						{
							dismissProgressDialog();
							if (Utils.isOK(result))
							{
								AlertUtils.showToast(mActivity, "删除成功!");
								listData.remove(position);
								mAdapter.notifyDataSetChanged();
							}
							else
							{
								AlertUtils.showToast(mActivity, "删除失败,请稍后重试!");
							}
						}
					});
					requestTask.execute(new String[]
					{ req.toString() });
				}
			}
		});
		exitDialog.show();
		exitDialog.setContent("确定删除该条记录？");
	}

	/**
	 * 更新一条问题或计划
	 * 
	 * @param position
	 */
	public void updateProblemAndContent(int position)
	{
		Intent intent = new Intent();
		intent.setClass(mActivity, AddProblemAndContentAct.class);
		intent.putExtra("problem_and_content_add", "update");
		intent.putExtra("add_problem_and_content_content", listData.get(position).getContent());
		intent.putExtra("problem_and_content_farmer_condition_id", listData.get(position)
				.getFarmerConditionId());

		intent.putExtra("add_problem_and_content_type", reportType);// 问题或计划

		intent.putExtra("problem_and_content_farmerid", listData.get(position).getFarmerId());
		intent.putExtra("problem_and_content_farmertype", listData.get(position).getFarmerType());

		// Request code 102 is the only case that onActivityResult handles.
		startActivityForResult(intent, 102);
	}

	@Override
	public void onBackPressed()
	{
		// The launching intent is reused as the result, with the type and the first row's content
		// (or null when the list is empty) added to it.
		Intent intent = getIntent();
		intent.putExtra("add_problem_and_content_type", reportType);

		// 有条目，需要返回条目中第一条内容
		if (listData != null && listData.size() > 0)
		{
			firstContent = listData.get(0).getContent();
		}
		else
		{
			firstContent = null;
		}

		intent.putExtra("add_problem_and_content_content", firstContent);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode)
		{
		case 102:
			if (RESULT_OK == resultCode && null != data)
			{
				// The id defaults to 0 when absent; only the first row with a matching id gets the
				// new content.
				int farmerConditionId = data.getIntExtra("problem_and_content_farmer_condition_id", 0);
				String strContent = data.getStringExtra("add_problem_and_content_content");

				for (int i = 0; i < listData.size(); i++)
				{
					if (listData.get(i).getFarmerConditionId() == farmerConditionId)
					{
						listData.get(i).setContent(strContent);
						mAdapter.notifyDataSetChanged();
						break;
					}
				}

			}
			break;

		default:
			break;
		}
	}
}

/*
 * Lists newspaper periods in a grid, twelve per page, with pull-down to reload from the first page
 * and pull-up to append the next. init first shows the page saved in shared preferences under
 * "jiangsuphonenews_cache" and then fetches. getList sends the current page number to
 * NewsNoPeriodTask, and the listener appends the reply and then either advances the page or turns
 * off load-more. The page counter is static, so every instance shares it, and it goes back to 0
 * only in onDestroy or on a header pull. Tapping a cell opens PhoneNewsAct for that period.
 */
package com.mellerex.njb.activity.loaclfeature.jiangsu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.PhoneNewsAdapter;
import com.mellerex.njb.model.JiangSuNewsCache;
import com.mellerex.njb.model.NewsPeriodLists;
import com.mellerex.njb.model.requestmodel.PhoneNewsPeriodRequest;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.NewsNoPeriodTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 手机阅报界面
 * </p>
 */
public class NewsNoPeriodActivity extends BaseTBFragmentAct implements PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener
{

	private GridView gridView = null;
	private PhoneNewsAdapter gridaAdapter = null;
	private final int pageSize = 12;
	/**
	 * Static counter of the next page to request; it outlives any one activity instance, which is
	 * why onDestroy sets it back to 0.
	 */
	private static int pageNo = 0;
	PullToRefreshView mPullToRefreshView;
	/**
	 * Backing list handed to the adapter in findViews; it is only changed in place and followed by
	 * notifyDataSetChanged, never reassigned, so the adapter keeps seeing the same list.
	 */
	private List<NewsPeriodLists.NewsPeriod> gridList = new ArrayList<>();
	private LinearLayout layout_no_net=null;
	private Button bt_right=null;
	private ImageView img_back=null;
	private void setPageNo(int pageno){pageNo=pageno;}
	private int getPageNo(){return pageNo;}

	@Override
	public int getContentView()
	{
		return R.layout.phone_news_period_view;
	}

	@Override
	public void findViews()
	{
		img_back=(ImageView)findViewById(R.id.id_img_title_back);
		bt_right=(Button)findViewById(R.id.id_bt_right);
		layout_no_net=(LinearLayout)findViewById(R.id.nodataview);
		bt_right.setVisibility(View.GONE);
		tv_title.setText("手机报");
		gridView = (GridView) findViewById(R.id.gridView1);
		gridaAdapter = new PhoneNewsAdapter(gridList, mActivity);
		gridView.setAdapter(gridaAdapter);
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
	}

	@Override
	public void setListener()
	{
		// Tapping the no-network view retries the fetch once the network is back; otherwise the
		// view stays and a toast is shown.
		layout_no_net.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (NetIOUtils.isNetworkAvailable(mActivity))
				{
					layout_no_net.setVisibility(View.GONE);
					getList();
				}
				else
				{
					AlertUtils.showToast(mActivity, mActivity.getString(R.string.alert_dialog_net_fail));
				}
			}
		});
		img_back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				Intent intent = new Intent(mActivity, PhoneNewsAct.class);
				// The period id goes out as the "periodId" extra, which PhoneNewsAct.init reads
				// with a default of 0.
				intent.putExtra("periodId", Integer.valueOf(gridList.get(position).id));
				startActivity(intent);
				NetStatUtil.onEvent("0760021701", "手机报-点某期",null);
			}
		});
	}

	@Override
	public void init()
	{
		if (NetIOUtils.isNetworkAvailable(mActivity))
		{
			layout_no_net.setVisibility(View.GONE);
			// Cached entries are shown only when starting from page 0, so a counter left above 0
			// skips the cache and the fetch resumes at that page.
			if (getPageNo() == 0)
			{
				JiangSuNewsCache cache=new JiangSuNewsCache();
				cache = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("jiangsuphonenews_cache", cache.getClass());
				if (cache != null && cache.getCaheList() != null && cache.getCaheList().size() > 0)
				{
					gridList.addAll(cache.getCaheList());
					gridaAdapter.notifyDataSetChanged();
				}
			}
			// The fetch runs even after cached entries are shown; a page-0 reply clears them and
			// takes their place.
			getList();
		}
		else
		{
			layout_no_net.setVisibility(View.VISIBLE);
		}

	}
	private Context mActivity;
	/**
	 * mActivity points at this activity so the anonymous listeners and the adapter get it as their
	 * Context; getList casts it back to Activity.
	 */
	public NewsNoPeriodActivity()
	{
		this.mActivity=this;
	}

	/**
	 * Requests page getPageNo() of pageSize entries, and the reply reaches listener.onPostExecute.
	 * Without network it stops both refresh spinners so the pull gestures do not hang, and shows a
	 * toast.
	 */
	public void getList()
	{
		if (NetIOUtils.isNetworkAvailable(mActivity))
		{
			PhoneNewsPeriodRequest request = new PhoneNewsPeriodRequest();
			request.pageNo = getPageNo();
			request.pageSize = pageSize;
			request.initBaseParams((Activity) mActivity);
			NewsNoPeriodTask nnpTask = new NewsNoPeriodTask();
			nnpTask.setListener(listener);
			nnpTask.execute(request.toString());
		}
		else
		{
			mPullToRefreshView.onHeaderRefreshComplete();
			mPullToRefreshView.onFooterRefreshComplete();
			AlertUtils.showToast(mActivity, mActivity.getString(R.string.alert_dialog_net_fail));
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view)
	{
		getList();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view)
	{
		// The header spinner is stopped at once rather than after the reply; resetting to page 0
		// and re-enabling load-more make the reply replace the whole grid.
		mPullToRefreshView.onHeaderRefreshComplete();
		mPullToRefreshView.setEnablePullLoadMoreDataStatus(true);
		setPageNo(0);
		getList();
	}

	private OnTaskStatusListener<NewsPeriodLists> listener = new OnTaskStatusListener<NewsPeriodLists>()
	{
		@Override
		public void onPreExecute()
		{
		}

		@Override
		public void onProgressUpdate(Void... values)
		{
		}

		@Override
		public void onPostExecute(NewsPeriodLists t)
		{
			if (Utils.isOK(t))
			{
				// An empty page changes nothing; the footer spinner is stopped below all the same.
				if (t.newsPeriodLists.size() > 0)
				{
					// A page-0 reply becomes the new cache and clears the grid first, so cached or
					// older entries are not shown twice.
					if (getPageNo() == 0)
					{
						JiangSuNewsCache cache = new JiangSuNewsCache();
						cache.setCaheList(t.newsPeriodLists);
						StorageFactory.getInstance().getSharedPreference(mActivity)
								.saveDao("jiangsuphonenews_cache", cache);
						gridList.clear();

					}
					// A full page means more may follow: page 0 returning 12 moves the counter to
					// 1 for the next footer pull, while a short page, say 7, turns off load-more
					// and leaves the counter as it is.
					if (t.newsPeriodLists.size() == pageSize)
					{
						setPageNo(getPageNo() + 1);
					}
					else
					{
						mPullToRefreshView.setEnablePullLoadMoreDataStatus(false);
					}
					gridList.addAll(t.newsPeriodLists);
					gridaAdapter.notifyDataSetChanged();
				}
			}
			else
			{
				AlertUtils.showToast(mActivity, "没有数据");
			}
			// Runs on every reply, good or not, so the footer spinner does not stay on.
			mPullToRefreshView.onFooterRefreshComplete();
			dismissProgressDialog();
		}
	};

	@Override
	protected void onDestroy()
	{
		setPageNo(0);
		gridList.clear();
		super.onDestroy();
	}
}

/*
 * Lets the user pick farmers from a paged list inside the activity's farmer-selection dialog, and
 * writes the choice into the activity's tv_down_farmers text. The constructor inflates the layout
 * and wires the listeners, then initData takes the activity's farmersList.userLists by reference,
 * so selections and fetched pages land in the activity's own list. requestFocusFarmers posts a
 * page request; its listener appends the results and advances the static page counter. Because
 * page and lastPageIndex are static, a view opened later picks up where an earlier one stopped,
 * and it skips fetching once a short page has arrived. onDetachedFromWindow hands the list back
 * and restores the placeholder text when nothing was chosen.
 */
package com.mellerex.njb.activity.farmer_declare;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerex.njb.R;
import com.mellerex.njb.model.requestmodel.FocusFarmersReq;
import com.mellerex.njb.model.requestmodel.FocusFarmersResult;
import com.mellerex.njb.task.FocusFarmersTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.view.MyProgressBar;
import com.mellerex.njb.view.XListView.XListView;

/**
 * 关注农户
 */
public class FocusedFarmersView extends LinearLayout implements
		android.view.View.OnClickListener
{
	private FocusFarmersAdapter farmerssAdapter;
	private LinearLayout mainView;
	private XListView lv_farmers;
	private FarmerDeclareUploadActivity activity;
	/**
	 * Next page number to request. It is static, so it starts at 0 and keeps counting across every
	 * instance of this view.
	 */
	public static int page;
	/**
	 * Stays -1 until a page with fewer than 10 rows arrives; after that it holds that page number
	 * and initData no longer fetches.
	 */
	public static int lastPageIndex = -1;
	private FocusFarmersResult farmers = new FocusFarmersResult();
	private MyProgressBar myProgressBar;
	private LinearLayout ll_noContent;
	private LinearLayout ll_list;
	private View llBack;

	public FocusedFarmersView(Context context)
	{
		super(context);
		// The context must be a FarmerDeclareUploadActivity, otherwise this cast throws
		// ClassCastException.
		this.activity = (FarmerDeclareUploadActivity) context;

		this.mainView = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.farmer_focus_select, this);
		// initView must run before initData, which uses lv_farmers and the status views that
		// initView looks up.
		initView();
		initData();
	}

	private void initView()
	{
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(R.string.farmer_declare_fucos_farmers);
		tv_title.setOnClickListener(this);

		ImageView btn_left = (ImageView) findViewById(R.id.id_img_title_back);
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(this);

		Button btn_right = (Button) findViewById(R.id.id_bt_right);
		btn_right.setText("全部农户");
		btn_right.setOnClickListener(this);

		myProgressBar = (MyProgressBar) findViewById(R.id.myProgressBar);
		ll_noContent = (LinearLayout) findViewById(R.id.ll_noContent);
		ll_list = (LinearLayout) findViewById(R.id.ll_list);
		llBack = findViewById(R.id.llBack);
		llBack.setOnClickListener(this);

		// The placeholder is cleared when the view opens. onDetachedFromWindow puts back the
		// placeholder if nothing gets selected.
		if ("点击选择".equals(this.activity.tv_down_farmers.getText().toString())) {
			this.activity.tv_down_farmers.setText("");
		}

		lv_farmers = (XListView) mainView.findViewById(R.id.lv_markets);
		lv_farmers.setDivider(null);
		lv_farmers.setPullLoadEnable(true);
		lv_farmers.setPullRefreshEnable(false);
		
		lv_farmers.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 列表带头部视图，位置需减一
				int temPosition = position - 1;
				// Rebuilds the whole summary on every toggle: only the first 4 selected farmers in
				// list order are shown, each followed by a comma. For example, with A, B, C, D and
				// E selected the text becomes "A,B,C,D,".
				if (temPosition < farmers.userLists.size()) {
					farmers.userLists.get(temPosition).isSelcted = !farmers.userLists
							.get(temPosition).isSelcted;
					int times = 0;
					activity.tv_down_farmers.setText("");
					StringBuffer sb = new StringBuffer("");
					for (int i = 0; i < farmers.userLists.size(); i++) {
						if (farmers.userLists.get(i).isSelcted && times < 4) {

							// Uses mobileNo when StringUtils.toNull(userName) yields an empty
							// string.
							if (!"".equals(StringUtils
									.toNull(farmers.userLists.get(i).userName))) {

								sb.append(farmers.userLists.get(i).userName
										+ ",");
							} else {
								sb.append(farmers.userLists.get(i).mobileNo
										+ ",");
							}
							times++;
						}
					}
					activity.tv_down_farmers.setText(sb.toString());
					// Redraws the rows so the changed selection flag shows.
					farmerssAdapter.notifyDataSetChanged();
				}
			}

		});

		
		lv_farmers.setXListViewListener(new XListView.IXListViewListener()
		{

			@Override
			public void onRefresh()
			{
			}

			@Override
			public void onLoadMore()
			{
				if (!NetIOUtils.isNetworkAvailable(activity))
				{
					lv_farmers.stopLoadMore();
					AlertUtils.showToast(activity,
							R.string.alert_dialog_net_fail);
					return;
				}
			}
		});
		
		// Starts in the no-content state; initData switches to the list once rows exist.
		changeViewStatus(false);
	}

	private void initData()
	{
		// This is a reference assignment: farmers.userLists and the activity's
		// farmersList.userLists are the same list, so later addAll calls and selection changes
		// reach the activity.
		farmers.userLists = activity.farmersList.userLists;
		farmerssAdapter = new FocusFarmersAdapter(activity, farmers.userLists);

		farmerssAdapter.setSetTopDeffrent(false);

		lv_farmers.setAdapter(farmerssAdapter);
		if (farmers.userLists.size() > 0)
		{
			changeViewStatus(true);
		} else
		{
			changeViewStatus(false);
		}
		
		// Fetches only while the last page is unknown; otherwise the rows already held are shown
		// and pull-to-load is turned off.
		if (lastPageIndex == -1) {
			requestFocusFarmers();

		} else {
			lv_farmers.setPullLoadEnable(false);
		}
	}

	/**
	 * The progress bar is hidden in both branches; only the list and the empty message swap.
	 */
	private void changeViewStatus(boolean isExistsData)
	{
		if (isExistsData)
		{
			myProgressBar.setVisibility(View.GONE);
			ll_list.setVisibility(View.VISIBLE);
			ll_noContent.setVisibility(View.GONE);
		} else
		{
			myProgressBar.setVisibility(View.GONE);
			ll_list.setVisibility(View.GONE);
			ll_noContent.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.id_img_title_back:
			case R.id.tv_title:
			case R.id.llBack:
				this.activity.d_farmers_select.dismiss();
				break;
			// Selects every loaded row, not just the visible ones, and shows "全部" instead of
			// names.
			case R.id.id_bt_right:
				// 全部选中
				for (int i = 0; i < farmers.userLists.size(); i++)
				{
					farmers.userLists.get(i).isSelcted = true;
				}
				activity.tv_down_farmers.setText("全部");

				this.activity.d_farmers_select.dismiss();
				break;
			default:
				break;
		}
	}

	/**
	 * 关注农户
	 */
	private void requestFocusFarmers()
	{
		FocusFarmersReq req = new FocusFarmersReq();
		req.initBaseParams(this.activity);
		req.pageNo = page;
		// The page size of 10 must match the "< 10" end-of-data check in onPostExecute.
		req.pageSize = 10;
		// Integer.parseInt throws NumberFormatException if the stored user id is not a decimal
		// integer.
		req.userId = Integer.parseInt(activity.getUserInfo().getUserId());
		FocusFarmersTask task = new FocusFarmersTask();
		task.setListener(farmersListListener);
		task.execute(req.toString());
	}

	OnTaskStatusListener farmersListListener = new OnTaskStatusListener()
	{
		@Override
		public void onPreExecute()
		{
			activity.showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values)
		{

		}

		@Override
		public void onPostExecute(Object result)
		{
			activity.dismissProgressDialog();
			FocusFarmersResult item = (FocusFarmersResult) result;
			String msg = "";
			// Prefers the server's responseDesc for the failure toast, and falls back to
			// load_info_failed when it is empty or the result is null.
			if (item != null && !TextUtils.isEmpty(item.responseDesc))
			{
				msg = item.responseDesc;
			} else
			{
				msg = activity.getString(R.string.load_info_failed);
			}

			// responseCode "0" means success; any other code, or a null result, only shows the
			// toast.
			if (item != null && "0".equals(item.responseCode))
			{
				farmers.userLists.addAll(item.userLists);
				// A page shorter than 10 marks the end. For example, page 0 returns 10 rows, so
				// page becomes 1 and load-more stays on; page 1 then returns 3 rows, so
				// lastPageIndex becomes 1, page becomes 2 and load-more turns off.
				if (item.userLists.size() < 10)
				{
					lv_farmers.setPullLoadEnable(false);
					lastPageIndex = page;
				} else
				{
					lv_farmers.setPullLoadEnable(true);
				}
				page++;
			} else
			{
				Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
			}
			farmerssAdapter.notifyDataSetChanged();
			// Chooses the list or the empty state from all rows held, not just this response, so a
			// failed later page keeps the earlier rows visible.
			if (farmers.userLists.size() == 0)
				changeViewStatus(false);
			else
				changeViewStatus(true);

			// Ends the footer's loading state whether the request succeeded or not.
			lv_farmers.stopLoadMore();
			lv_farmers.invalidate();

		}
	};

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		if ("".equals(activity.tv_down_farmers.getText().toString())) {
			activity.tv_down_farmers.setText("点击选择");
		}
		// Hands the list back to the activity, so the next view opened reuses the loaded rows and
		// their selections.
		activity.farmersList.userLists = farmers.userLists;
	}

}

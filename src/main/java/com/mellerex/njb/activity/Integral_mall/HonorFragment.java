/*
 * Shows a paged ranking list, weekly or overall according to the position argument, with
 * pull-to-refresh and load-more. Creation stores position, type and title in the fragment
 * arguments, and onCreateView reads them back before it builds the views. On start, getCache fills
 * the list from the stored "honor_grade_cache" entry, and then loadHonorInfoData requests page
 * pageNo through a HonorListTask. onHonorTaskListener merges the page and writes each first page
 * back to the cache slot for this position. The isLock flag allows only one request at a time and
 * is cleared when the response arrives.
 */
package com.mellerex.njb.activity.Integral_mall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseFrament;
import com.mellerex.njb.adpter.HonorAdapter;
import com.mellerex.njb.model.HonorCache;
import com.mellerex.njb.model.HonorReq;
import com.mellerex.njb.model.HonorRes;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.HonorListTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.XListView.XListView;
import com.mellerex.njb.view.XListView.XListView.IXListViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜界面
 */

@SuppressLint("ValidFragment")
public class HonorFragment extends BaseFrament {

	private View pView = null;
	private View nodataView = null;
	private HonorAdapter honorAdapter = null;
	private XListView listView = null;
	private Activity mActivity;
	private int pageNo = 0;
	/**
	 * Sent to the server as differentiate, and it picks the cache slot: 0 uses weekList, 1 uses
	 * allList.
	 */
	private int position;
	/**
	 * Set by pull and load-more so that their loads skip the progress dialog; each response clears
	 * it.
	 */
	public boolean isShowPregress = false;
	/**
	 * True from the moment a request is sent until its response is handled, so overlapping loads
	 * are dropped.
	 */
	private boolean isLock;
	private List<HonorRes.Honor> list = new ArrayList<HonorRes.Honor>();
	private String type = "";
	private String strTitle = "";

	/**
	 * The no-arg constructor (used when the system recreates the fragment) leaves mActivity null
	 * and sets no arguments; onCreateView reads the restored arguments and takes mActivity from
	 * getActivity() while it is null.
	 */
	public HonorFragment() {
	}

	/**
	 * Arguments go into a Bundle so that they outlive this instance, while mActivity is kept only
	 * in this instance.
	 */
	public HonorFragment(Activity act, String type, String strTitle, int position) {
		this.mActivity = act;
		Bundle param = new Bundle();
		param.putInt("position", position);
		param.putString("strType", type);
		param.putString("strTitle", strTitle);
		this.setArguments(param);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		pView = inflater.inflate(R.layout.honor_info_frag, container, false);
		Bundle param = getArguments();
		position = param.getInt("position");//0:周荣誉  1：全部荣誉
		type = param.getString("strType");
		strTitle = param.getString("strTitle");
		// Fallback for instances built without an Activity, such as the no-arg constructor.
		if (mActivity == null) {
			mActivity = getActivity();
		}
		// getCache in init changes listView and nodataView, so the views must be looked up first.
		findViews(pView);
		setListener();
		init();
		return pView;
	}

	private void findViews(View v) {
		nodataView = pView.findViewById(R.id.id_nodataview);
		listView = (XListView) pView.findViewById(R.id.id_listview);
		honorAdapter = new HonorAdapter(mActivity, list);
		listView.setAdapter(honorAdapter);
		listView.setPullRefreshEnable(true);
		// Load-more starts off and is turned on only after a full first page arrives.
		listView.setPullLoadEnable(false);
	}

	private void setListener() {
		listView.setXListViewListener(iXListViewListener);
	}

	private void init() {
		getCache();
		loadHonorInfoData();
	}

	/**
	 * 刷新UI界面
	 */
	void notifyDataChange() {
		if (honorAdapter != null) {
			honorAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 加载荣誉信息接口数据
	 */
	private void loadHonorInfoData() {
		UserInfoModel userinfo = StorageFactory.getInstance().getSharedPreference(getActivity())
				.getDao("userinfo", UserInfoModel.class);
		// Without a stored user no request is sent, and whatever getCache showed stays on screen.
		if (userinfo == null) {
			return;
		}
		// The offline check comes before the lock, so an offline attempt never takes the lock, and
		// it also turns load-more off.
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, getString(R.string.alert_dialog_net_fail));
			dismissProgressDialog();
			listView.stopRefresh();
			listView.stopLoadMore();
			listView.setPullLoadEnable(false);
			return;
		}
		// Drops this call while another request is in flight.
		if (isLock) {
			return;
		}
		isLock = true;
		HonorReq requestmodel = new HonorReq();
		requestmodel.initBaseParams(mActivity);
		requestmodel.pageNo = pageNo;
		requestmodel.pageSize = 10;
		requestmodel.userId = Integer.valueOf(userinfo.getUserId());
		requestmodel.differentiate = position;

		HonorListTask logTask = new HonorListTask(mActivity);
		logTask.setListener(onHonorTaskListener);
		logTask.execute(requestmodel.toString());
	}

	OnTaskStatusListener<HonorRes> onHonorTaskListener = new OnTaskStatusListener<HonorRes>() {

		@Override
		public void onPreExecute() {
			if (!isShowPregress) {
				showProgressDialog("", "");
			}
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(HonorRes result) {
			// On success a first page replaces the list, and later pages are appended.
			if (result != null && Utils.isOK(result)) {
				if (pageNo == 0) {
					list.clear();
				}
				if (result.list != null && result.list.size() > 0) {
					list.addAll(result.list);
					if (pageNo == 0) {
						// The stored cache is read first and only this position's slot is
						// replaced, so the other tab's cached list is kept.
						HonorCache cache = StorageFactory.getInstance().getSharedPreference(mActivity)
								.getDao("honor_grade_cache", HonorCache.class);
						if (cache == null) {
							cache = new HonorCache();
						}
						if (position == 0) {
							cache.weekList = result.list;
						} else {
							cache.allList = result.list;
						}
						StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("honor_grade_cache", cache);
					}
					// Example: page 0 returns 10 rows, so pageNo becomes 1 and load-more turns on;
					// page 1 returns 3 rows, which are appended, are not cached, and turn
					// load-more off.
					if (result.list.size() == 10) {
						pageNo++;
						listView.setPullLoadEnable(true);
					} else {
						listView.setPullLoadEnable(false);
					}
					listView.setVisibility(View.VISIBLE);
					nodataView.setVisibility(View.GONE);

				} else {
					// 首页无数据时同样更新缓存
					if (pageNo == 0) {
						HonorCache cache = StorageFactory.getInstance().getSharedPreference(mActivity)
								.getDao("honor_grade_cache", HonorCache.class);
						if (cache == null) {
							cache = new HonorCache();
						}
						if (position == 0) {
							cache.weekList = result.list;
						} else {
							cache.allList = result.list;
						}
						StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("honor_grade_cache", cache);
						listView.setVisibility(View.GONE);
						nodataView.setVisibility(View.VISIBLE);
					}
					listView.setPullLoadEnable(false);
				}
				honorAdapter.notifyDataSetChanged();
			} else {
				// On failure the list keeps its current rows, cached or loaded, and pageNo is
				// unchanged.
				AlertUtils.showToast(mActivity, "加载失败，请重新加载");
			}
			listView.stopRefresh();
			listView.stopLoadMore();
			// The lock and the dialog flag are released on success and failure alike, so the next
			// pull or load-more can run.
			isLock = false;
			isShowPregress = false;
			dismissProgressDialog();
		}
	};

	private IXListViewListener iXListViewListener = new IXListViewListener() {
		@Override
		public void onRefresh() {
			// A pull while a load is running is ended and dropped, so pageNo is not reset under
			// the running request.
			if (isLock) {
				listView.stopRefresh();
				return;
			}
			pageNo = 0;
			// Load-more stays off until the response shows whether another page exists.
			listView.setPullLoadEnable(false);
			isShowPregress = true;
			loadHonorInfoData();
		}

		@Override
		public void onLoadMore() {
			// pageNo is kept, so this requests the next page; if a request is in flight, the lock
			// in loadHonorInfoData drops it.
			isShowPregress = true;
			loadHonorInfoData();
		}
	};

	/**
	 * Shows rows only from the slot that matches position, and only a non-empty slot replaces the
	 * list; with no usable slot the no-data view is shown until a load succeeds.
	 */
	private void getCache() {
		HonorCache cache = StorageFactory.getInstance().getSharedPreference(mActivity)
				.getDao("honor_grade_cache", HonorCache.class);
		if (cache != null) {
			if (position == 0 && cache.weekList != null && cache.weekList.size() > 0) {
				list.clear();
				list.addAll(cache.weekList);
			}
			if (position == 1 && cache.allList != null && cache.allList.size() > 0) {
				list.clear();
				list.addAll(cache.allList);
			}
		}
		if (list != null && list.size() > 0) {
			nodataView.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.GONE);
			nodataView.setVisibility(View.VISIBLE);
		}
	}

}

/*
 * Shows the stored user's personal album as a pull-to-refresh list of photo groups, one group per
 * run of equal creation day. init reads the cached profile, fills the header and calls reqData.
 * reqData fetches the album list, caches it under album_list and keeps the first album. reqList
 * then pages that album's items 50 at a time into mylList, and getModelsList regroups all
 * accumulated items into pList for the adapter. Pull-down resets pageNo to 0 and pull-up asks for
 * the next page; onResume reloads when a stored flag is set.
 */
package com.mellerex.njb.activity.albums;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseFrament;
import com.mellerex.njb.adpter.PersonPhotoAdapter;
import com.mellerex.njb.model.Album;
import com.mellerex.njb.model.AlbumItem;
import com.mellerex.njb.model.AlbumList;
import com.mellerex.njb.model.PhotoModel;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.AlbumsReqAlbumItemList;
import com.mellerex.njb.model.requestmodel.AlbumsReqGetAblumList;
import com.mellerex.njb.model.response.AlbumsItemResp;
import com.mellerex.njb.model.response.AlbumsResp;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.repositories.preference.JsonPreference;
import com.mellerex.njb.task.AlbumsGetAlbumItemListTask;
import com.mellerex.njb.task.AlbumsGetAlbumListTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.SoftReferenceImageView;
import com.mellerex.njb.view.XListView.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人相册*
 */
public class AlbumsPersonalFrag extends BaseFrament implements
		View.OnClickListener {

	private XListView xlv_albums;

	private UserInfoModel userinfo;

	/**
	 * Set while the album-list request is in flight, so repeated reqData calls start no second
	 * request; onPostExecute clears it only inside its attached-activity check.
	 */
	private boolean isLock = false;

	/**
	 * Albums from the last successful non-empty list response; when it is null or empty, a failure
	 * shows the no-data view.
	 */
	private List<Album> list;

	/**
	 * First album of that response; reqList asks for its items and sends an empty id while this is
	 * null.
	 */
	private Album album;
	/**
	 * Zero-based page sent by reqList; it advances only after a full page arrives and is reset to
	 * 0 by pull-down and by onResume.
	 */
	private int pageNo = 0;

	private PersonPhotoAdapter pAdapter;

	/**
	 * Raw items from every page loaded since the last page-0 response; they are regrouped as a
	 * whole each time a page arrives.
	 */
	private List<AlbumItem> mylList = new ArrayList<AlbumItem>();
	/**
	 * Day groups given to the adapter in init; cleared and refilled in place, never reassigned.
	 */
	private List<PhotoModel> pList;
	private int pageSize = 50;

	private View view_nodata; // 暂无数据显示
	/**
	 * Set by either pull gesture; while true, reqList shows no progress dialog. It is separate
	 * from reqData's parameter of the same name.
	 */
	private boolean isRefresh = false;
	private SoftReferenceImageView img_head;
	private TextView tv_name;
	private TextView tv_address;
	private TextView tv_occupation;
	/**
	 * Used only to post the delayed hide of the refresh tip; handleMessage adds nothing.
	 */
	private static Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	private TextView tv_tip_refresh;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.frag_albums, container, false);

		findView(view);
		init();
		return view;
	}

	private void findView(View v) {
		view_nodata = v.findViewById(R.id.view_nodata);
		xlv_albums = (XListView) v.findViewById(R.id.xlv_albums);
		tv_tip_refresh = (TextView) v.findViewById(R.id.tv_tip_refresh);
		img_head= (SoftReferenceImageView) v.findViewById(R.id.imageView1);
		tv_name=(TextView) v.findViewById(R.id.tv_name);
		tv_address=(TextView) v.findViewById(R.id.tv_adress);
		tv_occupation=(TextView) v.findViewById(R.id.tv_occupation);	
	}

	/**
	 * Copy of the stored reload flag that onResume reads.
	 */
	boolean isReloadData = false;

	private void init() {
		userinfo = StorageFactory.getInstance()
				.getSharedPreference(getActivity()).getDao(
				"userinfo", UserInfoModel.class);
		pList=new ArrayList<PhotoModel>();
		// Any exception while setting the header picture is ignored, so the name and the list
		// still load.
		try {
			if(userinfo.getPictureURL()!=null){
				getHeadBitmap(userinfo.getPictureURL());
			}else{
				img_head.setDefaultImage(R.drawable.default_user_photo);
			}
		} catch (Exception e) {

		}
		if(userinfo!=null&&!StringUtils.isEmpty2(userinfo.getUserName())){
			tv_name.setText(userinfo.getUserName());
		}else{
			tv_name.setText("游客");
		}
		
		pAdapter = new PersonPhotoAdapter(pList, getActivity());
		reqData(getActivity(), false);
		xlv_albums.setPullRefreshEnable(true);
		xlv_albums.setPullLoadEnable(false); // 不设置自动加载更多
		xlv_albums.setAdapter(pAdapter);
		xlv_albums.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// Pull-down restarts at page 0, so the item callback clears both lists first; the
				// album list itself is not fetched again.
				isRefresh = true;
				pageNo = 0;
				reqList();

			}

			@Override
			public void onLoadMore() {
				// Pull-up keeps pageNo, which reqList advanced after the previous full page.
				isRefresh = true;
				reqList();
			}
		});
		xlv_albums.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
			}
		});

	}

	public void reqData(final Activity activity, final boolean isRefresh) {

		// Nothing happens before findView has run, because every branch touches views.
		if (view_nodata != null) {
			if (!NetIOUtils.isNetworkAvailable(activity)) {
				AlertUtils.showToast(activity, R.string.alert_dialog_net_fail);
				if (list == null || list.size() <= 0) {
					view_nodata.setVisibility(View.VISIBLE);
				}
			} else if (!isLock) {
				isLock = true;
				view_nodata.setVisibility(View.GONE);
				AlbumsReqGetAblumList reqGetAblumList = new AlbumsReqGetAblumList();
				reqGetAblumList.initBaseParams(activity);
				if (userinfo != null) {
					reqGetAblumList.queryUserId = userinfo.getUserId();
				} else {
					reqGetAblumList.queryUserId = "";
				}
				// The album list always asks for its first page of 10; only its first album is
				// used.
				reqGetAblumList.pageNo = 0;
				reqGetAblumList.pageSize = 10;

				AlbumsGetAlbumListTask taskGetAlbumList = new AlbumsGetAlbumListTask();
				taskGetAlbumList
						.setOnTaskStatusListener(new OnTaskStatusListener<AlbumsResp>() {

							@Override
							public void onProgressUpdate(Void... values) {

							}

							@Override
							public void onPreExecute() {
								showProgressDialog("", "");
							}

							@Override
							public void onPostExecute(AlbumsResp res) {
								// 解决第一次显示列表，Fragment还没添加到Activity的问题
								if (getActivity() != null
										&& !getActivity().isFinishing()) {
									isLock = false;
									dismissProgressDialog();
									if (res != null) {
										// A failed status shows no-data only when nothing was
										// loaded before; a null response or an empty album list
										// leaves the screen as it was, apart from closing the
										// dialog.
										if (Utils.isOK(res)) {
											if (res.albumLists != null
													&& res.albumLists.size() > 0) {
												view_nodata.setVisibility(View.GONE);
												list = res.albumLists;
												JsonPreference jp = StorageFactory
														.getInstance()
														.getSharedPreference(activity);
												AlbumList albumList = new AlbumList(
														list);
												jp.saveDao(
														"album_list",
														albumList);
												album = res.albumLists.get(0);
												reqList();
												// Here isRefresh is the method parameter, not the
												// field.
												if (isRefresh) {
													showUpdateTip();
												}
											}
										} else {
											if (list == null || list.size() <= 0) {
												view_nodata.setVisibility(View.VISIBLE);
											}
										}
									}
								}
							}
						});
				taskGetAlbumList.execute(reqGetAblumList.toString());
			}
		}
	}

	private void showUpdateTip() {
		tv_tip_refresh.setText("已经是最新数据！");
		tv_tip_refresh.setVisibility(View.VISIBLE);
		// The tip is hidden after 2000 ms through the static handler.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				tv_tip_refresh.setVisibility(View.GONE);

			}
		}, 2000);
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	/**
	 * 请求专属相册列表内容
	 * 
	 * 
	 */
	private void reqList() {
		if (!NetIOUtils.isNetworkAvailable(getActivity())) {
			AlertUtils.showToast(getActivity(), R.string.alert_dialog_net_fail);
		} else {
			final AlbumsReqAlbumItemList req = new AlbumsReqAlbumItemList();
			req.initBaseParams(getActivity());
			if (album != null) {
				req.albumId = album.albumId;
			} else {
				req.albumId = "";
			}
			req.pageNo = pageNo;
			req.pageSize = pageSize;
			if (userinfo != null) {
				// The owner id is sent as a number parsed from the stored user id string.
				req.ownerId = Integer.valueOf(userinfo.getUserId());
			}
			AlbumsGetAlbumItemListTask task = new AlbumsGetAlbumItemListTask();
			task.setOnTaskStatusListener(new OnTaskStatusListener<AlbumsItemResp>() {

				@Override
				public void onProgressUpdate(Void... values) {
				
				}

				@Override
				public void onPreExecute() {
					if (!isRefresh) {
						showProgressDialog("", "");
					}
				}

				@Override
				public void onPostExecute(AlbumsItemResp res) {
					// Both pull indicators stop first, whatever the result.
					xlv_albums.stopRefresh();
					xlv_albums.stopLoadMore();
					if (Utils.isOK(res)) {
						if(res.locationName!=null&&!res.locationName.equals("")){
							tv_address.setText(res.locationName);
						}else{
							tv_address.setText("");
						}
					
						if(res.expertType!=null&&!res.expertType.equals("")){
							tv_occupation.setText(res.expertType);
						}else{
							 tv_occupation.setText("");
						}
						// Page 0 starts over, so items from earlier loads are dropped before this
						// page is added.
						if (pageNo == 0) {
							mylList.clear();
							pList.clear();
						}
						if (res.albumItemLists.size() > 0) {
							xlv_albums.setVisibility(View.VISIBLE);
							view_nodata.setVisibility(View.GONE);
							// pList is emptied again because getModelsList rebuilds every group
							// from all of mylList, not only from the new page.
							pList.clear();
							mylList.addAll(res.albumItemLists);
							pList.addAll(getModelsList(mylList));
							if(userinfo!=null){
								pAdapter.ownerId=Integer.valueOf(userinfo.getUserId());
							}
							if (pList.size() > 0) {
								pAdapter.notifyDataSetChanged();// 刷新数据
							}
							// A full page means more may follow: 50 items on page 0 set pageNo to
							// 1 and enable pull-up, while 30 items leave pageNo as it is and
							// disable pull-up.
							if (res.albumItemLists.size() == pageSize) {
								pageNo++;
								xlv_albums.setPullLoadEnable(true); // 设置自动加载更多
							} else {
								xlv_albums.setPullLoadEnable(false);// 不设置自动加载更多
							}
						} 
						else {
							xlv_albums.setVisibility(View.GONE);
							view_nodata.setVisibility(View.VISIBLE);
						}

					} else {
						xlv_albums.setVisibility(View.GONE);
						view_nodata.setVisibility(View.VISIBLE);
						xlv_albums.setPullLoadEnable(false);// 不设置自动加载更多
					}
					dismissProgressDialog();
				}
			});
			task.execute(req.toString());
		}
	}

	/**
	 * Splits items into runs of consecutive equal createDay; equal days that are not adjacent
	 * become separate groups. Each PhotoModel gets the run's count, day, items, and the cover,
	 * title and remark of the item at fristNo. alList must be non-empty, because index 0 is read
	 * first. With days A, A, B, the day changes at i=2, so b2 is taken back out and group A gets
	 * a0 and a1 with count 2; after the loop group B gets b2 with count 1.
	 */
	private List<PhotoModel> getModelsList(List<AlbumItem> alList) {

		List<PhotoModel> modlList = new ArrayList<PhotoModel>();
		List<AlbumItem> mylAlbumItem = new ArrayList<AlbumItem>();
		boolean frist = true;
		String day = alList.get(0).createDay;
		int count = 0;
		int fristNo = 0;
		for (int i = 0; i < alList.size(); i++) {
			AlbumItem albumItem = alList.get(i);

			mylAlbumItem.add(albumItem);
			count++;
			// 日期变化或到达末尾时，生成一组
			if ((!alList.get(fristNo).createDay.equals(alList.get(i).createDay))|
				 i==alList.size()-1
				) {
				// On a day change the current item belongs to the next run, so it is taken back
				// out unless it is the only item buffered.
				if(!alList.get(fristNo).createDay.equals(alList.get(i).createDay))
				{
					if(mylAlbumItem.size()>1){
						mylAlbumItem.remove(alList.get(i));
						count--;
					}
				}
				// The first group takes its cover, title and remark from fristNo, which is 0.
				// Later groups use fristNo, which then points at the item carried over from the
				// group before.
				if (frist) {
					frist = false;
					PhotoModel model = new PhotoModel();
					model.setCount(count);
					model.setCreateDay(day);
					if (alList.get(fristNo).pictureUrlLists.size() > 0
							&& alList.get(fristNo).pictureUrlLists.get(0) != null) {
						model.setPictureUrl(alList.get(fristNo).pictureUrlLists
								.get(0));
					}
					model.setPosition(fristNo);// fristNo 为 0
					model.albumItems.addAll(mylAlbumItem);

					model.setRemark(alList.get(fristNo).remark);

					model.setTitle(alList.get(fristNo).title);
					model.setCount(count);
					modlList.add(model);
					fristNo = i;
				} else {
					 // Any exception here is swallowed and that group is dropped without a
					 // trace.
					 try {
					PhotoModel model = new PhotoModel();
					model.setCount(count);
					model.setCreateDay(day);
					if (alList.get(fristNo).pictureUrlLists.size() > 0
							&& alList.get(fristNo).pictureUrlLists.get(0) != null) {
						model.setPictureUrl(alList.get(fristNo).pictureUrlLists
								.get(0));
					}
					// Groups closed inside the loop after the first record i, the index of the
					// item that closed them; days A, B, B give the B group position 2.
					model.setPosition(i);
					model.albumItems.addAll(mylAlbumItem);
					model.setRemark(alList.get(fristNo).remark);
					model.setTitle(alList.get(fristNo).title);
					modlList.add(model);
					fristNo = i;
					 } catch (Exception e) {

					}

				}


				// The current item seeds the next run. When the run ended at the last item, that
				// item is buffered again but is used only if the check after the loop fires.
				mylAlbumItem.clear();
				mylAlbumItem.add(alList.get(i));

				day = alList.get(i).createDay;
				// count starts again at 1 because the carried-over item is already in the
				// buffer.
				count = 1;
			}

		}

		// When the last item starts a new day, it was only buffered and never emitted, so it gets
		// its own group here. Days A, B, B end on equal days and add nothing, since that group was
		// already emitted at i=2.
		if (alList.size() > 1 && !alList.get(alList.size() - 1).createDay
				.equals(alList.get(alList.size() - 2).createDay)) {
			PhotoModel model = new PhotoModel();
			model.setCount(count);
			model.setCreateDay(day);
			if (alList.get(fristNo).pictureUrlLists.size() > 0
					&& alList.get(fristNo).pictureUrlLists.get(0) != null) {
				model.setPictureUrl(alList.get(fristNo).pictureUrlLists
						.get(0));
			}
			model.setPosition(fristNo);
			model.albumItems.addAll(mylAlbumItem);
			model.setRemark(alList.get(fristNo).remark);
			model.setTitle(alList.get(fristNo).title);
			modlList.add(model);
		}

		return modlList;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onResume() {
		super.onResume();
		// When the stored flag is set, it is cleared first, so each request for a reload is served
		// once.
		isReloadData = StorageFactory
				.getInstance()
				.getSharedPreference(
						getActivity()).getBoolean(
								"boolean_albumsperson");
		if (isReloadData) {
			StorageFactory
			.getInstance()
			.getSharedPreference(
					getActivity()).saveBoolean(
							"boolean_albumsperson",
							false);
			// After 800 ms this reloads from page 0 and refreshes the albums fragment when
			// present; the null check covers the fragment being detached during the delay. The
			// cast throws unless the activity is an AlbumsAct.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					if (getActivity() == null) {
						return;
					}
					pageNo=0;
					reqList();
		
					AlbumsAct act= (AlbumsAct) getActivity();
					if(act.mPagerAdapter.frag_albums!=null){
						act.mPagerAdapter.frag_albums.refreshData();
					}
			
				}
			}, 800);
		
		}
	}

	
	public void getHeadBitmap(String url){
	        // The loader displays into img_head itself; onLoadingComplete sets the bitmap again
	        // only while the activity is alive and not finishing.
	        ImageLoader.getInstance().displayImage(url, img_head, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, android.view.View view) {
                }

                @Override
                public void onLoadingFailed(String s, android.view.View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap loadedImage) {
                  if(loadedImage!=null&&getActivity()!=null && !getActivity().isFinishing()){
                	  img_head.setImageBitmap(loadedImage);
                  }

                }

                @Override
                public void onLoadingCancelled(String s, android.view.View view) {
                }
            });

	}
}

/*
 * Shows one user's album as a list of photo groups, one per creation day, under a header with
 * avatar, name, address, occupation and counts of follows, followers and items. init reads the
 * owner id from the intent and calls reqList. Its callback fills the header, gathers raw items
 * across pages in mylList and regroups all of them through getModelsList into pList, which the
 * adapter draws. Pull-to-refresh restarts at page 0, and load-more is enabled only after a full
 * page of 50. The follow button sends a request and on success flips isAttention and the follower
 * count locally. onActivityResult and a shared-preference flag make onResume reload the first page
 * after 800 ms, while isLock allows only one list request at a time.
 */
package com.mellerex.njb.activity.albums;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.PersonPhotoAdapter;
import com.mellerex.njb.model.AlbumCache;
import com.mellerex.njb.model.AlbumItem;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.PhotoModel;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.AlbumsAttentionReq;
import com.mellerex.njb.model.requestmodel.AlbumsReqAlbumItemList;
import com.mellerex.njb.model.response.AlbumsItemResp;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.AlbumsAttentionTask;
import com.mellerex.njb.task.AlbumsGetAlbumItemListTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.AlwaysMarqueeTextView;
import com.mellerex.njb.view.RoundImageView;
import com.mellerex.njb.view.XListView.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class AlbumsPeopleAct extends BaseTBFragmentAct 
	implements View.OnClickListener {
	private ImageView iv_back; 
	private RoundImageView img_head;
	private AlwaysMarqueeTextView tv_name , tv_address , tv_occupation;
	private TextView tv_albumName;
	private Button bt_right;// 相机按钮  
	private LinearLayout ll_attention;
	private TextView bt_attention;
	private XListView xlv_albums;
	private PersonPhotoAdapter pAdapter;
	/**
	 * Page index sent with the next list request; reset to 0 on refresh and advanced by one only
	 * when a response holds exactly pageSize items.
	 */
	private int pageNo = 0;
	/**
	 * Every raw item received since the last first-page load, in arrival order; getModelsList
	 * regroups the whole list after each response.
	 */
	private List<AlbumItem> mylList = new ArrayList<AlbumItem>();
	private int pageSize = 50;
	private UserInfoModel userInfo;
	private View headerView;
	private int ownerId;
	private TextView  tv_guanzhu , tv_fensi , tv_xiangceshuliang;
	private int attentionedCount = 0 ;// 获取粉丝数量
	private boolean isAttention = false;// 是否是关注状态
	private AlbumsPeopleAct mActivity;
	/**
	 * Becomes true once setViewMessage has filled the header from a first item, so later responses
	 * do not overwrite it.
	 */
	private boolean isDown = false;
	/**
	 * Set by either pull gesture; while true the list request shows no progress dialog, and
	 * nothing in this class sets it back to false.
	 */
	private boolean isRefresh = false;
	/**
	 * Day groups shown by pAdapter; this same instance is handed to the adapter, so it is cleared
	 * and refilled in place before notifyDataSetChanged.
	 */
	private List<PhotoModel> pList;
	private View view_nodata;
	private TextView tv_tip_refresh;
	
	/**
	 * Shared by all instances and only used to post the delayed hide of the refresh tip.
	 */
	private static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		};
	};
	@Override
	public int getContentView() {
		return R.layout.albums_people_view;
	}

	@Override
	public void findViews() {
		view_nodata = this.findViewById(R.id.view_nodata);
		xlv_albums = (XListView)findViewById(R.id.xlv_albums);
		xlv_albums.setHeaderBackgroundColor(Color.parseColor("#22C064"));
		tv_tip_refresh = (TextView) findViewById(R.id.tv_tip_refresh);
		iv_back =  (ImageView)findViewById(R.id.id_img_title_back);
		tv_albumName =  (TextView)findViewById(R.id.tv_title);
		bt_right =  (Button) findViewById(R.id.id_bt_right);
		bt_right.setText("发布");
		bt_right.setVisibility(View.GONE);
		// Inflated without a parent and added as a list header, so it scrolls with the photo
		// groups; every later lookup of counts and profile views goes through headerView.
		headerView = LayoutInflater.from(this).inflate(R.layout.list_view_header2, null);
		xlv_albums.addHeaderView(headerView);
		
		tv_guanzhu =  (TextView)headerView.findViewById(R.id.tv_guanzhu);
		tv_fensi =  (TextView)headerView.findViewById(R.id.tv_fensi);
		tv_xiangceshuliang =  (TextView)headerView.findViewById(R.id.tv_xiangceshuliang);
		
		
		bt_attention =  (TextView)headerView.findViewById(R.id.bt_attention);
		ll_attention =  (LinearLayout)headerView.findViewById(R.id.ll_attention);
		// Follow controls stay hidden until setViewMessage finds that the album belongs to someone
		// else.
		ll_attention.setVisibility(View.GONE);
		img_head =  (RoundImageView)headerView.findViewById(R.id.imageView1);
		tv_name = (AlwaysMarqueeTextView)headerView.findViewById(R.id.tv_name);
		tv_address = (AlwaysMarqueeTextView)headerView.findViewById(R.id.tv_adress);
		tv_occupation = (AlwaysMarqueeTextView)headerView.findViewById(R.id.tv_occupation);
	}

	@Override
	public void setListener() {
		tv_albumName.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		bt_attention.setOnClickListener(this);
		bt_right.setOnClickListener(this);
	}

	@Override
	public void init() {
		setAllHeight();
		mActivity = this;
		// Signed-in user from shared preferences; when null, the album is treated as someone
		// else's and no userId is sent with requests.
		userInfo =StorageFactory.getInstance().getSharedPreference(mActivity).getDao("userinfo", UserInfoModel.class);
		Bundle bundle = getIntent().getExtras(); 
		// When the extra is absent ownerId stays 0, and the first request is still made with that
		// value.
		if(bundle.getSerializable("album_item")!=null){
			ownerId  = ((Integer) bundle.getSerializable("album_item"));
			String name = (String)bundle.getSerializable("newcontact_jump_album");
			try {
				// A user id that is not numeric is ignored by the empty catch, leaving the title
				// unchanged.
				if (userInfo != null && ownerId == Integer.valueOf(userInfo.getUserId())) {
					tv_albumName.setText("我的相册");
					tv_name.setText( userInfo.getUserName());
				}
			} catch (NumberFormatException e) {
			}
			// A name passed by the caller overrides title and name even for the user's own album;
			// setViewMessage may replace both once the first item arrives.
			if(name != null){
				tv_albumName.setText(name+"的相册");
				tv_name.setText( name);
			}
			 
		}
		
		pList = new ArrayList<PhotoModel>();
		pAdapter = new PersonPhotoAdapter(pList, mActivity);
		// Load-more starts disabled and is turned on by the response handler only after a full
		// page.
		xlv_albums.setPullRefreshEnable(true);
		xlv_albums.setPullLoadEnable(false);
		xlv_albums.setAdapter(pAdapter);
		xlv_albums.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				isRefresh = true;
				pageNo = 0;
				reqList(ownerId,true);
			}

			// Unlike onRefresh, pageNo is kept, so this asks for the page that the last full
			// response advanced to.
			@Override
			public void onLoadMore() {
				 isRefresh = true;
				reqList(ownerId,true);
			}
		});
		// The initial load passes showTip false, so the up-to-date tip appears only after a pull
		// or a reload from onResume.
		reqList(ownerId,false);
	}
	/**
	 * Fills the follow label and the three counters from the entry saveCache stored under this
	 * ownerId; nothing changes when the cache or entry is missing.
	 */
	void getCache(){
		// 获取缓存数据
		AlbumCache albumCache = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("save_alums_addition",AlbumCache.class);
		if(albumCache !=null ){
			AlbumCache.Album cache= albumCache.item.get(ownerId+"");
			if(cache!=null){
				bt_attention.setText(cache.attentionStr);
				tv_guanzhu.setText(cache.focus+"");
				tv_fensi.setText(cache.beingFocus+"");
				tv_xiangceshuliang.setText(cache.albumNums+"");
			}
		}
	}
	/**
	 * Shows the tip, then hides it 2000 ms later through the static handler.
	 */
	private void showUpdateTip(){
		tv_tip_refresh.setText("已经是最新数据！");
		tv_tip_refresh.setVisibility(View.VISIBLE);
		
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				tv_tip_refresh.setVisibility(View.GONE);
			}
		}, 2000);
	}
	@Override
	public void onClick(View v) {
		int id =v.getId();
		switch (id) {
		case R.id.id_img_title_back:
		case R.id.tv_title:
			onBackPressed();
			break;
		case R.id.id_bt_right:
			/**
			 * 点击田园相册-拍照图标
			 */
			NetStatUtil.onEvent("0760020805", "点击田园相册-拍照图标",null);
			// Stores false under is_activity_reset before opening the publish screen with request
			// code 104; a RESULT_OK return from it flags a reload in onActivityResult.
			StorageFactory.getInstance().getSharedPreference(mActivity).saveBoolean("is_activity_reset", false);
			Intent intent2 = new Intent();
			intent2.setClass(this, AlbumsShareAct.class);
			startActivityForResult(intent2, 104);
			break;
		case R.id.bt_attention:
			// The follow request is sent only when Utils.isScanUnable returns false for this
			// activity.
			if(!Utils.isScanUnable(mActivity, null)){
				upLodeIsAttention();
			}
			break;
		default:
			break;
		}
	}
 
	/** 上传关注用户 接口 */
	private void upLodeIsAttention() {
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);
			return;
		}
		// The request carries only the owner and, when the stored id parses, the current user; the
		// listener treats success as a toggle of the current follow state.
		AlbumsAttentionReq aq = new AlbumsAttentionReq();
		aq.initBaseParams(mActivity);
		aq.ownerId = ownerId;
		if (userInfo != null) {
			try {
				aq.userId = Integer.valueOf(userInfo.getUserId()).intValue();
			} catch (NumberFormatException e) {
			}
		}
		AlbumsAttentionTask aaTask = new AlbumsAttentionTask();
		aaTask.setListener(albumsAttentionListener);
		aaTask.execute(aq.toString());

	}

	/** 上传关注用户加载方法 */
	private OnTaskStatusListener<BaseResult> albumsAttentionListener = new OnTaskStatusListener<BaseResult>() {
		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
		}

		@Override
		public void onPostExecute(BaseResult t) {
			String saveAttention = "";
			if (Utils.isOK(t)) {
				// isAttention still holds the state from before the request: followed with 10
				// followers becomes unfollowed with 9 and the label switches to str_add_attention,
				// while the reverse adds one.
				if (isAttention) {
					saveAttention = getResources().getString( R.string.str_add_attention);
					AlertUtils.showToast( mActivity, "已取消关注");
					attentionedCount = attentionedCount - 1;// 减去关注数
					isAttention = false;
				} else {
					saveAttention = getResources().getString(R.string.str_have_attention);
					AlertUtils.showToast(mActivity, "关注成功");
					attentionedCount = attentionedCount + 1;
					isAttention = true;
				}
				bt_attention.setText(saveAttention);
				tv_fensi.setText(""+attentionedCount);
			} else {
				// On failure the server's responseDesc is shown when present, else a generic
				// message, and local follow state is left as it was.
				if (t != null && !StringUtils.isEmpty2(t.responseDesc)) {
					AlertUtils.showToast(mActivity,t.responseDesc);
				} else {
					AlertUtils.showToast(mActivity, "关注失败，请稍后重试");
				}
			}
			dismissProgressDialog();
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}
	};
	/**缓存是否有关注*/
	void saveCache(int ownerId,String attentionStr, int focus, int beingFocus, int albumNum){
		// Read-modify-write of the whole cache object: the entry for this ownerId is loaded or
		// created, updated, then the object is saved back under the same key.
		AlbumCache albumCache = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("save_alums_addition",AlbumCache.class);
		if(albumCache == null){
			albumCache = new AlbumCache();
		}
		
		 AlbumCache.Album cache = albumCache.item.get(ownerId+"");
		if(cache==null){
			 cache =	new AlbumCache.Album();
		}
		// An empty label or a negative count leaves the cached value as it was, so a caller can
		// pass -1 to update only some fields.
		if(!StringUtils.isEmpty(attentionStr)){
			cache.attentionStr  =attentionStr;
		}
		if(focus>=0){
			cache.focus  =focus;
		}
		if(beingFocus>=0){
			cache.beingFocus  =beingFocus;
		}
		if(albumNum>=0){
			cache.albumNums  =albumNum;
		}
		
		albumCache.item.put(ownerId+"", cache) ;
		StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("save_alums_addition", albumCache);
	}

	/**
	 * True while a list request is in flight; reqList returns at once while it is set, and the
	 * response callback clears it.
	 */
	private boolean isLock;

	/** 列表数据 */
	private void reqList( int ownerid,final boolean showTip) {
		// Without a network only the pull indicators are stopped; isLock is not touched, so a
		// later call can still send.
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {// 网络不可用
			AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);
			xlv_albums.stopRefresh();
			xlv_albums.stopLoadMore();
		} else {
			if (isLock) {
				return;
			}
			isLock = true;
			AlbumsReqAlbumItemList req = new AlbumsReqAlbumItemList();
			req.initBaseParams(mActivity);
			req.albumId = "";
			req.pageNo = pageNo;
			req.pageSize = pageSize;
			req.ownerId = ownerid;
			if (userInfo != null) {
				try {
					req.userId = Integer.valueOf(userInfo.getUserId()).intValue();
				} catch (NumberFormatException e) {
				}
			}
			AlbumsGetAlbumItemListTask task = new AlbumsGetAlbumItemListTask();
			task.setOnTaskStatusListener(new OnTaskStatusListener<AlbumsItemResp>() {
				@Override
				public void onProgressUpdate(Void... values) {}

				@Override
				public void onPreExecute() {
					if (!isRefresh)
					showProgressDialog("", "");
				}

				@Override
				public void onPostExecute(AlbumsItemResp res) {
					// Both indicators are stopped first, whether the call succeeded or not, so the
					// list does not stay in a pulling state.
					xlv_albums.stopRefresh();
					xlv_albums.stopLoadMore();
					if (Utils.isOK(res)) {
						changeViewStatus(true);
						
						// Only the first successful response that has items fills the profile
						// header, from its first item.
						if (!isDown) {
							if (res != null && res.albumItemLists != null
									&& res.albumItemLists.size() > 0) {
								setViewMessage(res.albumItemLists.get(0));
							}
						}
						// 获取地址
						if (res != null && res.locationName != null && !res.locationName.equals("")) {
							tv_address.setText(res.locationName);
						} else {
							tv_address.setText("");
						}// 获取职业
						if (res != null && res.expertType != null && !res.expertType.equals("")) {
							tv_occupation.setText(res.expertType);
						} else {
							tv_occupation.setText("");
						}
						// 获取粉丝数量
						if (res != null) {
							// The server's follower count replaces the local one, undoing any +1
							// or -1 applied by earlier follow taps.
							attentionedCount = Integer.valueOf(res.attentionedCount).intValue();
						}
						tv_fensi.setText(""+attentionedCount);
						// isAttentioned equal to 1 means the current user follows this owner; any
						// other value, or a null response, shows the follow label.
						if (res != null && res.isAttentioned == 1) {
							String saveAttention = getResources().getString(R.string.str_have_attention);
							bt_attention.setText(saveAttention);
							isAttention = true;
						} else {
							String saveAttention = getResources().getString(R.string.str_add_attention);
							bt_attention.setText(saveAttention);
							isAttention = false;
						}

						// A first-page response discards all earlier items before new ones are
						// added.
						if (pageNo == 0) {
							mylList.clear();
							pList.clear();
							pAdapter.notifyDataSetChanged();
						}
						if (res != null && res.albumItemLists != null&& res.albumItemLists.size() > 0) {
							changeViewStatus(true);
							// pList is rebuilt from all of mylList rather than appended to, so a
							// day spanning two pages becomes one group: two items of a day at the
							// end of page 0 and three more at the start of page 1 give one group
							// of five.
							pList.clear();
							mylList.addAll(res.albumItemLists);
							pAdapter.ownerId = ownerId;

							pList.addAll(getModelsList(mylList));
							if (pList.size() > 0) {
								pAdapter.notifyDataSetChanged();
								if(showTip){
									showUpdateTip();
								}
							}
							// A page of exactly 50 advances pageNo and enables load-more; a
							// shorter page disables it.
							if (res.albumItemLists.size() == pageSize) {
								pageNo++;
								xlv_albums.setPullLoadEnable(true);
							} else {
								xlv_albums.setPullLoadEnable(false);
							}
						} else {
							// Shows the no-data view over the list; on a later page the earlier
							// groups stay in pList.
							changeViewStatus(false);// 没有数据
						}
						if (res != null) {
							tv_xiangceshuliang.setText(""+res.itemCount);
							tv_guanzhu.setText(""+res.attOtherCount);
						}
					} else {
						// On failure the list, header and pageNo keep their previous values.
						AlertUtils.showToast(mActivity, "加载失败，请重新加载");
					}
					dismissProgressDialog();
					isLock = false;
				}
			});
			task.execute(req.toString());
		}
	}
	/**返回指定的相片模型类列表，主要是进行了模型的日期对数据进行了封装 到模型中*/
	private List<PhotoModel> getModelsList(List<AlbumItem> alList ){
		List<PhotoModel> modlList = new ArrayList<PhotoModel>();
		List<AlbumItem> mylAlbumItem2 = new ArrayList<AlbumItem>();
		
		// Splits alList into runs of consecutive items with equal createDay, one PhotoModel per
		// run. alList must not be empty, since index 0 is read before the loop. Trace with days A,
		// A, B: at i = 2 the day changes, item 2 leaves the pending run, run [0, 1] becomes a
		// model with count 2 at position 0, then item 2 starts a new run and, being last, becomes
		// its own model with count 1 at position 2.
		boolean frist =true;
		int fristNo =0;
		String str = alList.get(0).createDay;
		
		int count = 0 ;
		for (int i = 0; i < alList.size(); i++) {
			AlbumItem albumItem = alList.get(i);
			mylAlbumItem2.add(albumItem);
			count++;
			// True when item i has a different day from the item at fristNo, the one that opened
			// the pending run.
			boolean isRGB = !alList.get(fristNo).createDay.equals(alList.get(i).createDay) ;
			if (isRGB | (i == alList.size() - 1)) {// 判断是否是中间的集 或 第后一个元素
				if(!isRGB){// 最后一个元素 
				}else{
					// The item that starts the new day was already added, so it is taken out to
					// close the run; with days A, B the run [a, b] becomes [a] and count drops
					// from 2 to 1.
					if(mylAlbumItem2.size()>1){
						mylAlbumItem2.remove(alList.get(i));// 去除之前手动添加的元素
						count--;
					}
				}
				// The first group takes its cover, title and position from index 0, while later
				// groups use fristNo and position i.
				if(frist){
					frist = false;
					PhotoModel model = new PhotoModel();
					model.setCount(count);
					model.setCreateDay(str);
					if(alList.get(fristNo).pictureUrlLists.size()>0 && alList.get(fristNo).pictureUrlLists.get(0)!=null){
						model.setPictureUrl( alList.get(fristNo).pictureUrlLists.get(0)); 
					}
					model.setPosition(fristNo);
					model.albumItems.addAll(mylAlbumItem2);
					model.setRemark(alList.get(fristNo).remark);
					model.setTitle(alList.get(fristNo).title);
					model.setCount(count);
					modlList.add(model);
					// From here on fristNo marks the item that opens the pending run.
					fristNo = i;
				}else{
					try {
						PhotoModel model = new PhotoModel();
						model.setCount(count);
						model.setCreateDay(str);
						// After the first group, fristNo is the first item of this group. If an
						// index fails, the exception is swallowed and that group is dropped.
						if(alList.get(fristNo).pictureUrlLists.size()>0 && alList.get(fristNo).pictureUrlLists.get(0)!=null){
							model.setPictureUrl( alList.get(fristNo).pictureUrlLists.get(0)); 
						}
						// Trace with days A, B, B: the second group closes at i = 2, the last
						// item, so its position is 2 while its cover and title come from item 1.
						model.setPosition(i);
						model.albumItems.addAll(mylAlbumItem2);
						model.setRemark(alList.get(fristNo).remark);
						model.setTitle(alList.get(fristNo).title);
						modlList.add(model);
						fristNo = i;
					} catch (Exception e) {
					}
				}
				// The pending run restarts with item i; when the run ended only because i is last,
				// this tail is not emitted again, since the extra model below needs isRGB.
				mylAlbumItem2.clear();
				mylAlbumItem2.add(alList.get(i));// 重新添加集合的第一个元素
				str = alList.get(i).createDay;
				// count restarts at 1 because item i was just re-added as the first item of the
				// next group.
				count=1;
				// A last item of a new day forms its own group.
				if (isRGB && i == alList.size() - 1) {
					PhotoModel model = new PhotoModel();
					model.setCount(count);
					model.setCreateDay(str);
					if(alList.get(i).pictureUrlLists.size()>0 && alList.get(i).pictureUrlLists.get(0)!=null){
						model.setPictureUrl( alList.get(i).pictureUrlLists.get(0));
					}
					model.setPosition(i);
					model.albumItems.addAll(mylAlbumItem2);
					model.setRemark(alList.get(i).remark);
					model.setTitle(alList.get(i).title);
					modlList.add(model);
				}
			}
		}
		return modlList;
	} 
	 
	/** 设置本人或者别人的相册信息 */
	public void setViewMessage(AlbumItem albumItem) {
		try { 
			// 设置相册名
			if (userInfo != null&& ownerId == Integer.valueOf(userInfo.getUserId())) {
				tv_albumName.setText("我的相册");
				ll_attention.setVisibility(View.GONE);
				bt_right.setVisibility(View.VISIBLE);
			} else {// 别人的相册 
				ll_attention.setVisibility(View.VISIBLE);
				bt_right.setVisibility(View.GONE);
				if (albumItem.userNickName != null) {
					tv_albumName.setText(albumItem.userNickName + "的相册");
				} else {
					tv_albumName.setText(" 匿名 的相册");
				}
			}
			// 设置头像
			if (albumItem.userIconUrl != null&& !albumItem.userIconUrl.equals("")) {
				getHeadBitmap(albumItem.userIconUrl);
			} else {
				img_head.setImageResource(R.drawable.default_user_photo);
			}
			// 设置名字
			if (albumItem.userNickName != null&& !albumItem.userNickName.equals("")) {
				tv_name.setText(albumItem.userNickName);
			} else {
				tv_name.setText("匿名");
			} 
			// Set only after every header field is filled.
			isDown = true;
		} catch (Exception e) {
		}
	}

	/**
	 * 加载图片
	 */
	public void getHeadBitmap(String str) {
		ImageLoader imLoad = ImageLoader.getInstance();
		String imageuri = str;
		imLoad.displayImage(imageuri, img_head, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
			}
			@Override
			public void onLoadingFailed(String imageUri, View view,
					FailReason failReason) {
			}
			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
				// The loaded bitmap is applied to the avatar only while the activity is not
				// finishing.
				if(loadedImage != null && AlbumsPeopleAct.this != null && !AlbumsPeopleAct.this.isFinishing()){
					img_head.setImageBitmap(loadedImage);
				}
			}
			@Override
			public void onLoadingCancelled(String imageUri, View view) {
			}
		});
	} 
	
	boolean isReloadData =false,isReloadData1 =false;
	/** 发布 跳过来的数据   刷新部分代码**/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any OK result except request code 108 marks the page for a reload, which onResume
		// performs when the activity comes back to the front.
		if (RESULT_OK == resultCode && 108!=requestCode) {// 跳过来的数据处理
			isReloadData1 = true;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		
		// 根据标记刷新数据
		isReloadData = StorageFactory.getInstance().getSharedPreference(mActivity).getBoolean("boolean_albumsperson");
		if(isReloadData){
			StorageFactory.getInstance().getSharedPreference(mActivity).saveBoolean("boolean_albumsperson", false);
			// Both reloads wait 800 ms and fetch page 0 with the tip; if both flags are set, the
			// second call returns early while the first is still in flight.
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					pageNo = 0;
					reqList( ownerId,true);
				}
			}, 800);
		}
		if(isReloadData1){
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					pageNo = 0;
					reqList( ownerId,true);
				}
			}, 800);
			isReloadData1 = false;
		}
	}
	/***
	 * 根据是否有数据切换界面状态
	 * 
	 * @param isExistsData
	 *            <p>
	 *            如果数据源里存在数据则为<code>true</code>
	 *            <p>
	 *            <b>或者</b>
	 *            <p>
	 *            数据源为空为<code>false</code>
	 */
	private void changeViewStatus(boolean isExistsData) {
		// Also closes any progress dialog. With no data the list stays visible so the header
		// remains shown, the no-data view appears and load-more is turned off.
		dismissProgressDialog();
		if (isExistsData) {
			xlv_albums.setVisibility(View.VISIBLE);
			view_nodata.setVisibility(View.GONE);
		} else {
			xlv_albums.setVisibility(View.VISIBLE);
			view_nodata.setVisibility(View.VISIBLE);
			xlv_albums.setPullLoadEnable(false);
		}
	}
}

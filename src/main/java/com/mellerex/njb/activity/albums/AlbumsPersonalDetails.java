/*
 * Shows the details of one album photo: its remark, like and comment counts, and a pager of its
 * pictures, with actions to like or unlike, comment and, for the owner only, delete. The base
 * class's lifecycle hooks forward to initViews, initListeners and initData, which read the item id
 * and owner id from the intent and start the detail request. Each successful server reply updates
 * the albumItem field and the views built from it, and sets flags in the preference cache. A
 * RESULT_OK returned from the comment screen sets a flag that makes onResume fetch the details
 * again.
 */
package com.mellerex.njb.activity.albums;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adapter.PicturePagerAdapter;
import com.mellerex.njb.cache.CacheManager;
import com.mellerex.njb.model.AlbumItem;
import com.mellerex.njb.model.AlbumsPersonItemReq;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.AlbumsDeleteReq;
import com.mellerex.njb.model.requestmodel.AlbumsReqApplaud;
import com.mellerex.njb.task.AlbumApplaudTask;
import com.mellerex.njb.task.AlbumItemDetailTask;
import com.mellerex.njb.task.DeleteAlbumItemTask;
import com.mellerex.njb.task.RequestCallback;
import com.mellerex.njb.util.NetworkUtil;
import com.mellerex.njb.util.ResponseUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.ToastUtil;
import com.mellerex.njb.view.LoadingDialog;
import com.mellerex.njb.view.OnCheckListener;

/**
 * 相册详情
 */
public class AlbumsPersonalDetails extends BaseTBFragmentAct implements View.OnClickListener {

	/** 返回 */
	private ImageView backButton;
	/** 相册标题 */
	private TextView titleView;

	/** 标题内容 */
	private TextView remarkView;
	/** 评论统计 */
	private TextView commentView;
	/** 评论数量 */
	private TextView commentCountView;
	/** 点赞统计 */
	private TextView applaudView;
	/** 点赞数量 */
	private TextView applaudCountView;
	
	
	/** 点赞 */
	ImageView applaudIcon;
	/** 评论图标 */
	private ImageView commentIcon;
	/** 相册图片适配器 */
	private PicturePagerAdapter pagerAdapter;
	/** 相册容器 */
	private ViewPager viewPager;
	/** 指示器 **/
	private LinearLayout pageIndicator;

	/** 相册名字 */
	private TextView nameView;
	/** 删除 */
	private Button deleteButton;
	
	/** 记录该相片的id */
	private int albumItemId;
	/**相片的拥有者的id */
	private int ownerId;
	/**是否正在点赞 */
	boolean applauding;
	/**判断是否已经点赞 */
	boolean applauded;

	/** 详情页面记录 */
	AlbumItem albumItem;
	/** 用户信息 */
	private UserInfoModel userInfo;
	/** 页面标识 */
	private int currentPage = 0;

	public void initViews() {
		remarkView = (TextView) findViewById(R.id.tv_albums_item_remark);
		applaudView = (TextView) findViewById(R.id.tv_albums_applaud);
		nameView = (TextView) findViewById(R.id.tv_albums_name);
		viewPager = (ViewPager) findViewById(R.id.vp_images);
		commentView = (TextView) findViewById(R.id.tv_albums_comment);
		pageIndicator = (LinearLayout) findViewById(R.id.ll_page_indicator);
		applaudIcon = (ImageView) findViewById(R.id.iv_albums_applaud);
		commentIcon = (ImageView) findViewById(R.id.iv_topbar_comment);
		titleView = (TextView) findViewById(R.id.tv_topbar_title);
		deleteButton = (Button) findViewById(R.id.btn_topbar_other);
		applaudCountView = (TextView) findViewById(R.id.tv_albums_applaud_item);
		commentCountView = (TextView) findViewById(R.id.tv_albums_comment_item);
		backButton = (ImageView) findViewById(R.id.iv_topbar_back);
	}

	public void initListeners() {
		applaudIcon.setOnClickListener(this);
		commentIcon.setOnClickListener(this);
		commentView.setOnClickListener(this);
		backButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		applaudView.setOnClickListener(this);
		titleView.setOnClickListener(this);
	}

	public void initData() {
		// The delete button stays hidden until showDetail confirms that the viewer owns the photo.
		deleteButton.setVisibility(View.GONE);
		CacheManager.getInstance();
		// The user record comes from the preference cache; loadDetail and showDetail both parse
		// its userId as an integer.
		userInfo = CacheManager.getPreferenceCache(context).getObject("userinfo", UserInfoModel.class);

		Bundle bundle = getIntent().getExtras();
		
		// The "album_item" extra holds the id as a string, e.g. "42" becomes 42. Without it, an
		// empty AlbumItem is used as a placeholder and nothing is loaded.
		if (bundle.getSerializable("album_item") != null) {
			albumItemId = Integer.valueOf((String) bundle.getSerializable("album_item"));
			ownerId = bundle.getInt("album_ownerid");
			loadDetail();
		} else {
			albumItem = new AlbumItem();
		}
	}

	public int getLayoutId() {
		return R.layout.albums_detail_fragment;
	}

	/**
	 * 加载相册详情
	 */
	private void loadDetail() {
		// The request carries the photo id, the viewer's id and the owner's id. It is sent from
		// initData and again from onResume after a refresh is flagged.
		AlbumsPersonItemReq req = new AlbumsPersonItemReq();
		req.albumItemId = albumItemId;
		req.userId = Integer.valueOf(userInfo.getUserId());
		req.ownerId = ownerId;
		req.initBaseParams(context);
		AlbumItemDetailTask detailTask = new AlbumItemDetailTask();
		detailTask.setCallback(new RequestCallback() {

			@Override
			public void onCancel() {
			}

			@Override
			public void onStart() {
				showProgressDialog("", "");
			}

			@Override
			public void onResult(Object result) {
				AlbumItem tempItem = (AlbumItem) result;
				// Only a successful reply replaces albumItem and redraws the page; on failure the
				// previous item is kept and the server message is shown. The progress dialog is
				// closed in both cases.
				if (ResponseUtil.isSuccess(tempItem)) {
					albumItem = tempItem;
					showDetail(albumItem);
				} else {
					ToastUtil.show(context, tempItem.responseDesc);
				}
				dismissProgressDialog();
			}
		});
		detailTask.executeRequest(new String[] { req.toString() });
	}

	/**
	 * 显示相册详情
	 * 
	 * @param item
	 *            相册详情原始数据
	 */
	public void showDetail(AlbumItem item) {
		
		titleView.setText("相册详情");

		// 判断用户，显示删除操作
		if (Integer.valueOf(userInfo.getUserId()) == ownerId) {
			deleteButton.setVisibility(View.VISIBLE);
			deleteButton.setBackgroundResource(R.drawable.btn_selector_delete);
		}
		// The remark line is hidden when the remark is null or only whitespace.
		if ((item.remark == null) || (StringUtils.isEmpty(StringUtils.trim(item.remark)))) {
			remarkView.setVisibility(View.GONE);
		} else {
			remarkView.setText(item.remark);
			remarkView.setVisibility(View.VISIBLE);
		}

		if (item.isApplaud == 0) {
			applaudView.setText("赞");
		} else {
			applaudView.setText("已赞");
		}

		// Two different sources feed the comment counts: the label uses the server's commentCount
		// field, while the other view shows the size of commentLists and is left unchanged when
		// that list is null.
		commentView.setText("评论(" + item.commentCount + ")");
		if (item.commentLists != null) {
			commentCountView.setText(item.commentLists.size() + "");
		}
		applaudCountView.setText("(" + item.applaudCount + ")");

		// A new adapter is built on every call, so a reload replaces all pages with the latest
		// picture URLs.
		pagerAdapter = new PicturePagerAdapter(context, getSupportFragmentManager(), item.pictureUrlLists);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		Intent intent =null;
		switch (v.getId()) {
		case R.id.iv_topbar_back:
		case R.id.tv_topbar_title:
			onBackPressed();
			break;
		case R.id.tv_albums_applaud:
			// applauding drops taps while a request is in flight and is reset in onResult whatever
			// the outcome; the null check covers the time before any item exists.
			if (applauding) {
				break;
			}
			if (albumItem == null) {
				break;
			}
			applauding = true;
			AlbumsReqApplaud applaudReq = new AlbumsReqApplaud();
			applaudReq.initBaseParams(context);
			CacheManager.getInstance();
			// This local variable hides the userInfo field; the id is read again from the
			// preference cache and sent as an empty string when no user is stored.
			UserInfoModel userInfo = CacheManager.getPreferenceCache(context).getObject("userinfo", UserInfoModel.class);
			if (userInfo != null) {
				applaudReq.userId = userInfo.getUserId();
			} else {
				applaudReq.userId = "";
			}
			applaudReq.albumItemId = albumItem.albumItemId;

			// The request asks for the opposite of the current state: 0 becomes 1 (like), and any
			// other value becomes 0 (unlike).
			if (albumItem.isApplaud == 0) {
				applaudReq.isApplaud = 1;
			} else {
				applaudReq.isApplaud = 0;
			}

			AlbumApplaudTask applaudTask = new AlbumApplaudTask();
			applaudTask.setCallback(new RequestCallback() {
				@Override
				public void onCancel() {
				}

				@Override
				public void onStart() {
					showProgressDialog("", "");
				}

				@Override
				public void onResult(Object result) {
					BaseResult baseResult = (BaseResult) result;
					applauding = false;
					if (ResponseUtil.isSuccess(baseResult)) {
						// The local state changes only after the server confirms: isApplaud 0 with
						// count 5 becomes 1 with count 6, and the reverse subtracts one.
						if (albumItem.isApplaud == 0) {
							albumItem.isApplaud = 1;
							albumItem.applaudCount = albumItem.applaudCount + 1;
							applaudView.setText("已赞");
						} else {
							albumItem.isApplaud = 0;
							albumItem.applaudCount = albumItem.applaudCount - 1;
							applaudView.setText("赞");
						}
						// applauded drives the icon's selected state, starts false, and is toggled
						// separately from albumItem.isApplaud on each successful change.
						applauded = applauded?false:true;
						applaudIcon.setSelected(applauded);
						CacheManager.getInstance();
						// A successful like or unlike sets the "boolean_albums" flag in the
						// preference cache; delete and the onResume refresh set it as well.
						CacheManager.getPreferenceCache(context).putBoolean("boolean_albums", true);
						applaudCountView.setText("(" + albumItem.applaudCount + ")");
					}
					dismissProgressDialog();
				}
			});
			applaudTask.executeRequest(new String[] { applaudReq.toString() });
			break;
		case R.id.btn_topbar_other:
			final LoadingDialog loadingDialog = new LoadingDialog(context);
			loadingDialog.setOnCheckListener(new OnCheckListener() {
				@Override
				public void onCheck(int id) {
					switch (id) {
					// The dialog reports 1 for confirmation, and other ids do nothing. The network
					// is checked first, so no request is sent while offline.
					case 1:
						if (!NetworkUtil.isNetworkAvailable(context)) {
							ToastUtil.show(context, R.string.misc_unconnectnetwork);
							break;
						}
						AlbumsDeleteReq deleteReq = new AlbumsDeleteReq();
						deleteReq.initBaseParams(context);
						deleteReq.albumItemId = Integer.valueOf(albumItem.albumItemId);
						DeleteAlbumItemTask deleteTask = new DeleteAlbumItemTask();
						deleteTask.setCallback(deleteCallback);
						deleteTask.executeRequest(new String[] { deleteReq.toString() });
						break;
					default:
						break;
					}
				}
			});
			loadingDialog.show();
			loadingDialog.setTitleText(context.getString(R.string.dialog_check));
			loadingDialog.setMessageText("是否要删除照片");
			break;
		case R.id.iv_topbar_comment:
		case R.id.tv_albums_comment:
			if (albumItem == null) {
				break;
			}
			intent = new Intent();
			intent.setClass(context, AlbumsCommentAct2.class);
			intent.putExtra("album_item",albumItem);
			// The comment screen is started with request code 105, but onActivityResult reacts
			// only to the result code.
			startActivityForResult(intent, 105);
			break;
		default:
			break;
		}
	}

	/**
	 * 删除回调
	 */
	RequestCallback<BaseResult> deleteCallback = new RequestCallback() {
		@Override
		public void onCancel() {
		}

		@Override
		public void onStart() {
			showProgressDialog("", "");
		}

		@Override
		public void onResult(Object result) {
			BaseResult baseResult = (BaseResult) result;
			dismissProgressDialog();
			// After a successful delete, both album flags are set in the preference cache and the
			// page closes through onBackPressed; a failure shows the server's responseDesc.
			if (ResponseUtil.isSuccess(baseResult)) {
				CacheManager.getInstance();
				CacheManager.getPreferenceCache(context).putBoolean("boolean_albumsperson", true);
				CacheManager.getInstance();
				CacheManager.getPreferenceCache(context).putBoolean("boolean_albums", true);
				onBackPressed();
			} else {
				ToastUtil.show(context, baseResult.responseDesc);
			}
		}
	};
	
	/**
	 * 返回本页面后是否需要刷新
	 */
	boolean refreshOnResume;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any RESULT_OK sets refreshOnResume, whatever the request code, and the reload is
		// deferred until onResume.
		switch (resultCode) {
		case RESULT_OK:
			refreshOnResume = true;
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (refreshOnResume) {
			CacheManager.getInstance();
			CacheManager.getPreferenceCache(context).putBoolean("boolean_albums", true);
			// The flag is cleared after the reload starts, so each returned result causes one
			// fetch.
			loadDetail();
			refreshOnResume = false;
		}
	}

	@Override
	public void onBackPressed() {
		// The caller always receives RESULT_OK, whether the photo was deleted, liked or only
		// viewed.
		setResult(RESULT_OK);
		super.onBackPressed();
	}
	
	// 这里的基类钩子是 getContentView/findViews/setListener/init：转到本页旧版本的钩子（本页自带标题栏）
	AlbumsPersonalDetails context = this;

	@Override
	public int getContentView() {
		return getLayoutId();
	}

	@Override
	public void findViews() {
		// The base class's own top bar is hidden because this layout brings its title bar, back
		// button and delete button.
		setTopVisiable(View.GONE);
		initViews();
	}

	@Override
	public void setListener() {
		initListeners();
	}

	@Override
	public void init() {
		initData();
	}
}

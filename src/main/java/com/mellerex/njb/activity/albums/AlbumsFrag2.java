/*
 * Shows a pull-to-refresh, paged list of album items filtered by a region (loctionid) and an album
 * category (whichAlbums), with a bottom bar for text or voice comments and a confirm-then-delete
 * flow. onCreateView runs findView and then init, which restores the saved filters and the cached
 * first page so the list shows before any reply, wires the adapter callbacks, and calls reqData.
 * reqData allows one request at a time through isLock, and a filter change increments reqSeq so an
 * older reply is dropped. A page-0 reply replaces the list and is saved as the cache, and a full
 * page of 10 enables load-more. Comment and delete results feed back into the shared list, and the
 * cache is rewritten from it.
 */
package com.mellerex.njb.activity.albums;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerex.njb.MyApplication;
import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseFrament;
import com.mellerex.njb.adpter.DialogListviewAdapter;
import com.mellerex.njb.model.AlbumItem;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.Comment;
import com.mellerex.njb.model.GetLocationIdByLonAndLatRes;
import com.mellerex.njb.model.TyxcCommentRes;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.AlbumsDeleteReq;
import com.mellerex.njb.model.requestmodel.AlbumsReqAlbumForOpen;
import com.mellerex.njb.model.requestmodel.AlbumsReqComment;
import com.mellerex.njb.model.response.AlbumsForOpenResp;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.AlbumsAlbumForOpenTask;
import com.mellerex.njb.task.AlbumsCommentTask;
import com.mellerex.njb.task.AlbumsDeleteTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.AlbumsSecleLoactionDialog;
import com.mellerex.njb.view.AlwaysMarqueeTextView;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.MatchTextWatcher;
import com.mellerex.njb.view.RecordButton;
import com.mellerex.njb.view.RoundImageView;
import com.mellerex.njb.view.XListView.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AlbumsFrag2 extends BaseFrament implements View.OnClickListener,
		View.OnTouchListener {
	public static String TAG = AlbumsFrag2.class.getSimpleName();
	private View headerView;
	private AlwaysMarqueeTextView tv_myname;// 用户名

	private LinearLayout ll_guanzhu, ll_xiangce;// 关注 相册

	private View view_nodata;
	private XListView xlv_albums;
	private AlbumsAdapter2 adapter;
	private TextView tv_tip_refresh;

	private UserInfoModel userinfo;
	/**
	 * The adapter is built over this same list instance and the field is never reassigned, so
	 * every mutation here followed by notifyDataSetChanged is what the list view shows.
	 */
	private List<AlbumItem> list = new ArrayList<AlbumItem>();
	private RoundImageView image_userpic;
	private ImageView iv_folder1;// 区域选择的展开标记
	private ImageView iv_folder2;// 相册选择的展开标记
	/**
	 * True while a list request is in flight; reqData returns early while it is set, and it is
	 * cleared at the end of a current reply or by a filter change.
	 */
	private boolean isLock = false;
	/**
	 * Generation counter for list requests; each request captures it, and a reply whose captured
	 * value no longer matches is ignored.
	 */
	private int reqSeq = 0;

	private AlwaysMarqueeTextView tv_where; // 区域
	private TextView tv_whichAlbums;// 相册选择
	private LinearLayout ll_bottom;
	private EditText et_content;
	private Button btn_ok;
	private ImageView iv_audio;
	private ImageView iv_text;
	private LinearLayout ll_audio;
	private LinearLayout ll_text;
	private ImageView iv_hide_comment_layout;
	private RecordButton btn_press_record;// 录音

	/**
	 * Province-level location handed to the region dialog; init fills it from provinceId with
	 * levelType "2".
	 */
	private GetLocationIdByLonAndLatRes gLonAndLatRes;
	/**
	 * Comment request being assembled; the record callbacks write media type and path into it
	 * before btn_ok sends it, and a fresh one replaces it after each send.
	 */
	private AlbumsReqComment comReq;
	/**
	 * Empty for a comment on the item itself, otherwise the id of the comment being replied to.
	 */
	private String parentCommentId;
	/**
	 * Album item the last comment was sent for, read again in that comment's reply callback.
	 */
	private AlbumItem item;
	private boolean commentLock = false;
	/**
	 * List index of the item whose comment bar is open, used by btn_ok when it calls comment.
	 */
	private int position_item;
	/**
	 * Region filter sent as locationId: a city id, a province id, or comma-joined ids chosen in
	 * the region dialog.
	 */
	private String loctionid;
	/**
	 * Category index as a string, "0" to "3", matching the row order of the array in
	 * showSinChosDialog; sent as attentionedType.
	 */
	private String whichAlbums = "";// 专辑选择
	/**
	 * Label of the chosen category; showSinChosDialog matches it against its array to preselect a
	 * row.
	 */
	private String whichAlbumsData = "";

	/**
	 * Page number for the next request; 0 means the reply replaces the list instead of appending
	 * to it.
	 */
	private int page = 0;
	private String provinceId;
	/**
	 * 0 makes reqData show a progress dialog; 1 suppresses it when cached items are already
	 * visible or a pull gesture is in progress.
	 */
	private int defaultCacheType = 0;
	private int mposition = 0;

	/**
	 * Only used to post the delayed hiding of the refresh tip; handleMessage adds nothing to the
	 * base behaviour.
	 */
	private static Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// findView must run before init, because init reads the views it assigns.
		View view = inflater.inflate(R.layout.frag_albums2, container, false);
		this.findView(view);
		this.init();
		return view;
	}

	private void findView(View v) {
		view_nodata = v.findViewById(R.id.view_nodata);
		xlv_albums = (XListView) v.findViewById(R.id.xlv_albums);
		xlv_albums.setHeaderBackgroundColor(Color.parseColor("#22C064"));
		tv_tip_refresh = (TextView) v.findViewById(R.id.tv_tip_refresh);

		ll_bottom = (LinearLayout) v.findViewById(R.id.ll_bottom);
		iv_hide_comment_layout = (ImageView) v
				.findViewById(R.id.iv_hide_comment_layout);
		// The comment bar stays hidden until the adapter's comment callback opens it.
		ll_bottom.setVisibility(View.GONE);
		et_content = (EditText) v.findViewById(R.id.et_content);
		new MatchTextWatcher(MyApplication.getInstance(), et_content,
				R.string.please_input_right_word);
		btn_ok = (Button) v.findViewById(R.id.btn_ok);
		iv_audio = (ImageView) v.findViewById(R.id.iv_audio);
		iv_text = (ImageView) v.findViewById(R.id.iv_text);
		ll_audio = (LinearLayout) v.findViewById(R.id.ll_audio);
		ll_text = (LinearLayout) v.findViewById(R.id.ll_text);
		btn_press_record = (RecordButton) v.findViewById(R.id.btn_press_record);
	}

	private void init() {
		// The prompt image is shown only while the stored count is below 1. The first run reads 0,
		// shows the image and saves 1, so later runs skip it.
		int count = StorageFactory.getInstance()
				.getSharedPreference(this.getActivity())
				.getInt("prompt_albums_add");
		if (count < 1) {
			this.showImagDialog(R.drawable.prompt_add2);
			count++;
			StorageFactory.getInstance()
					.getSharedPreference(this.getActivity())
					.saveInt("prompt_albums_add", count);
		}

		userinfo = StorageFactory
				.getInstance()
				.getSharedPreference(this.getActivity())
				.getDao("userinfo",
						UserInfoModel.class);
		// The album list carries this header, so it scrolls with the items. The item click handler
		// subtracts 2 from positions to skip the entries that sit ahead of the first item.
		headerView = LayoutInflater.from(this.getActivity()).inflate(
				R.layout.list_view_header, null);
		xlv_albums.addHeaderView(headerView);
		image_userpic = (RoundImageView) headerView
				.findViewById(R.id.imageView1);
		image_userpic.setOnClickListener(this);
		tv_myname = (AlwaysMarqueeTextView) headerView.findViewById(R.id.tv_name);// 昵称
		ll_guanzhu = (LinearLayout) headerView.findViewById(R.id.ll_guanzhu);// 选择区域
				
		ll_xiangce = (LinearLayout) headerView.findViewById(R.id.ll_xiangce);// 选择相册

		tv_whichAlbums = (TextView) headerView.findViewById(R.id.textView4);// 选择相册
		iv_folder1 = (ImageView) headerView.findViewById(R.id.iv_folder1);
		iv_folder2 = (ImageView) headerView.findViewById(R.id.iv_folder2);
		tv_where = (AlwaysMarqueeTextView) headerView
				.findViewById(R.id.textView3);

		// A cityId of -1 selects the whole province: the province id becomes the filter and the
		// label reads all regions. Otherwise the city id is used with the city name, or an empty
		// label.
		if (userinfo != null) {
			if (userinfo.getCityId() == -1) {
				loctionid = userinfo.getProvinceId();
				tv_where.setText(R.string.albums_all_regions);
			} else {
				loctionid = userinfo.getCityId() + "";
				if (StringUtils.isEmpty(userinfo.getCityName())) {
					tv_where.setText("");
				} else {
					tv_where.setText(userinfo.getCityName());
				}
			}
		}
		if (userinfo != null) {
			provinceId = userinfo.getProvinceId();
		}
		// Without a province id no location can be built, so the host activity is closed.
		// Integer.valueOf below also needs provinceId to be numeric.
		if (StringUtils.isEmpty2(provinceId)) {
			AlertUtils
					.showToast(
							MyApplication.getInstance(),
							"您的地址数据有误，暂不能查看田园相册，请待网络畅通时重试。");
			getActivity().finish();
			return;
		}
		gLonAndLatRes = new GetLocationIdByLonAndLatRes();
		gLonAndLatRes.levelType = "2";
		gLonAndLatRes.locationId = Integer.valueOf(provinceId);

		// The region saved by the last successful page-0 reply overrides the user's default
		// region.
		String saveLoctionid = StorageFactory.getInstance()
				.getSharedPreference(this.getActivity())
				.getString("albumfrag_loctionid");
		if (!StringUtils.isEmpty2(saveLoctionid)) {
			loctionid = saveLoctionid;
		}

		String whereData = StorageFactory.getInstance()
				.getSharedPreference(this.getActivity())
				.getString("albumfrag_where_data");
		if (!StringUtils.isEmpty(whereData)) {
			tv_where.setText(whereData);
		}
		
		// The cached first page is shown at once. Setting defaultCacheType to 1 keeps the first
		// request from covering it with a progress dialog.
		AlbumsForOpenResp albumsForOpenResp = StorageFactory
				.getInstance()
				.getSharedPreference(this.getActivity())
				.getDao("albumfrag_data",
						AlbumsForOpenResp.class);
		if (albumsForOpenResp != null) {
			if (albumsForOpenResp.albumItemLists.size() > 0) {
				list.addAll(albumsForOpenResp.albumItemLists);
				defaultCacheType = 1;
				this.changeViewStatus(true);
			}
		}
		if (adapter == null) {
			adapter = new AlbumsAdapter2(this.getActivity(), list);
			adapter.setType(0);
		}
		// Opens the bar in text mode, focuses the field, toggles the keyboard and records the
		// position. A non-empty fatherCommentId makes this a reply, and the hint uses the parent's
		// first 4 characters, so "good harvest" gives "回复good...". The loop keeps the last comment
		// whose id matches.
		adapter.setOnCommentListener(new AlbumsAdapter2.OnCommentListener() {

			@Override
			public void onComment(int position, String fatherCommentId) {

				ll_text.setVisibility(View.VISIBLE);
				ll_audio.setVisibility(View.GONE);

				ll_bottom.setVisibility(View.VISIBLE);
				adapter.dismissPopupWindow();
				et_content.requestFocus();
				InputMethodManager imm = (InputMethodManager) et_content
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				position_item = position;
				if (StringUtils.isEmpty(fatherCommentId)) {
					NetStatUtil.onEvent("0760020824", "点击田园相册-相册广场-评论某项个人照片图集", null);
					parentCommentId = "";
				} else {
					parentCommentId = fatherCommentId;

					List<Comment> comment_list = list.get(position).commentLists;
					Comment comment = null;
					if (comment_list != null && comment_list.size() > 0) {
						int len = comment_list.size();
						for (int i = 0; i < len; i++) {
							if (fatherCommentId
									.equals(comment_list.get(i).commentId)) {
								comment = comment_list.get(i);
							}
						}
					}
					if (comment != null) {
						String content = comment.content;
						if (content.length() > 4) {
							content = content.substring(0, 4);
						}
						et_content.setHint("回复" + content + "...");
					}

				}
			}
		});
		adapter.setOnDelectListener(new AlbumsAdapter2.OnDelectListener() {

			@Override
			public void onDelect(int position) {
				// The bounds check guards against a stale position after the list has shrunk.
				if (position < list.size()) {
					delteDalog(list.get(position));
				}
			}
		});
		// Load-more stays off until a reply brings back a full page.
		xlv_albums.setPullRefreshEnable(true);
		xlv_albums.setPullLoadEnable(false);
		xlv_albums.setAdapter(adapter);
		xlv_albums.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// Refresh restarts at page 0, so the reply replaces the list and is saved as the
				// new cache.
				defaultCacheType = 1;
				page = 0;
				xlv_albums.setPullLoadEnable(false);
				loadMoreData();
			}

			@Override
			public void onLoadMore() {
				// Load-more keeps the page that reqData advanced after the last full page.
				defaultCacheType = 1;
				loadMoreData();
			}
		});

		page = 0;
		comReq = new AlbumsReqComment();

		// With no user, or an empty user name, the header shows the guest label.
		if (userinfo != null && !userinfo.getUserName().equals("")) {
			tv_myname.setText(userinfo.getUserName());
		} else {
			tv_myname.setText("游客");
		}

		whichAlbumsData = StorageFactory.getInstance()
				.getSharedPreference(this.getActivity())
				.getString("albumfrag_whichAlbums_data");

		// With no saved category label, the filter falls back to "0", all albums, and the saved
		// index is not read.
		if (StringUtils.isEmpty2(whichAlbumsData)) {
			whichAlbums = "0";
			tv_whichAlbums.setText(R.string.albums_all_album);
		} else {
			whichAlbums = StorageFactory.getInstance()
					.getSharedPreference(this.getActivity())
					.getString("albumfrag_whichAlbums");
			tv_whichAlbums.setText(whichAlbumsData);
		}

		// Any exception from starting the avatar load is ignored, so init still goes on to
		// setListener and the first request.
		try {
			if (userinfo != null && userinfo.getPictureURL() != null) {
				getHeadBitmap(userinfo.getPictureURL());
			} else {
				image_userpic
						.setImageResource(R.drawable.default_user_photo);
			}
		} catch (Exception e) {
		}

		this.setListener();

		// The first request passes showTip false, so no up-to-date tip follows the initial load.
		this.reqData(getActivity(), false, loctionid, whichAlbums);
	}

	/**
	 * Restarts paging from 0 with the current filters when the network is available; otherwise it
	 * only stops the refresh indicator.
	 */
	public void refreshData() {

		if (xlv_albums != null) {
			if (!NetIOUtils.isNetworkAvailable(MyApplication.getInstance())) {
				xlv_albums.stopRefresh();
				AlertUtils.showToast(MyApplication.getInstance(),
						R.string.alert_dialog_net_fail);
			} else {
				xlv_albums.setPullLoadEnable(false);
				page = 0;
				this.reqData(getActivity(),true, loctionid, whichAlbums);
			}
		}
	}

	/**
	 * Replaces the first entry whose albumItemId matches, ignoring case, then rewrites the cached
	 * first page from the list. Nothing happens when the item's id is empty or not found.
	 */
	public void refreshCurAlbumItem(AlbumItem item) {

		if (item != null && list != null && list.size() > 0) {

			boolean hasUpdate = false;
			for (int i = 0; i < list.size(); i++) {
				if (!StringUtils.isEmpty2(item.albumItemId)
						&& item.albumItemId
								.equalsIgnoreCase(list.get(i).albumItemId)) {
					list.set(i, item);
					hasUpdate = true;
					break;
				}
			}

			if (adapter != null && hasUpdate) {
				adapter.notifyDataSetChanged();

				AlbumsForOpenResp albumsForOpenResp = StorageFactory
						.getInstance()
						.getSharedPreference(this.getActivity())
						.getDao("albumfrag_data",
								AlbumsForOpenResp.class);
				if (albumsForOpenResp == null) {
					albumsForOpenResp = new AlbumsForOpenResp();

				}
				albumsForOpenResp.albumItemLists.clear();
				// The cache holds at most the first 10 entries, one page. With 23 items, entries 0
				// to 9 are saved.
				for (int j = 0; j < 10; j++) {
					if (j < list.size())
						albumsForOpenResp.albumItemLists.add(list.get(j));
				}
				StorageFactory
						.getInstance()
						.getSharedPreference(this.getActivity())
						.saveDao("albumfrag_data",
								albumsForOpenResp);
				if (albumsForOpenResp.albumItemLists.size() > 0) {
					this.changeViewStatus(true);
				} else {
					this.changeViewStatus(false);
				}
			}

		}
	}

	/**
	 * Removes the first entry whose albumItemId matches, ignoring case, and rewrites the cache the
	 * same way. An emptied list switches to the no-data view.
	 */
	public void deleteCurAlbumItem(AlbumItem item) {

		if (item != null && list != null && list.size() > 0) {

			boolean isDelete = false;
			for (int i = 0; i < list.size(); i++) {
				if (!StringUtils.isEmpty2(item.albumItemId)
						&& item.albumItemId
								.equalsIgnoreCase(list.get(i).albumItemId)) {
					list.remove(i);
					isDelete = true;
					break;
				}
			}

			if (adapter != null && isDelete) {
				adapter.notifyDataSetChanged();

				AlbumsForOpenResp albumsForOpenResp = StorageFactory
						.getInstance()
						.getSharedPreference(this.getActivity())
						.getDao("albumfrag_data",
								AlbumsForOpenResp.class);
				if (albumsForOpenResp == null) {
					albumsForOpenResp = new AlbumsForOpenResp();

				}
				albumsForOpenResp.albumItemLists.clear();
				for (int j = 0; j < 10; j++) {
					if (j < list.size())
						albumsForOpenResp.albumItemLists.add(list.get(j));
				}
				StorageFactory
						.getInstance()
						.getSharedPreference(this.getActivity())
						.saveDao("albumfrag_data",
								albumsForOpenResp);
				if (albumsForOpenResp.albumItemLists.size() > 0) {
					this.changeViewStatus(true);
				} else {
					this.changeViewStatus(false);
				}
			}

		}
	}

	/**
	 * When offline, both indicators are stopped so neither the header nor the footer keeps
	 * spinning.
	 */
	private void loadMoreData() {

		if (!NetIOUtils.isNetworkAvailable(MyApplication.getInstance())) {
			xlv_albums.stopLoadMore();
			xlv_albums.stopRefresh();
			AlertUtils.showToast(MyApplication.getInstance(),
					R.string.alert_dialog_net_fail);
		} else {
			this.reqData(getActivity(),true, loctionid, whichAlbums);
		}
	}

	/**
	 * Requests page `page`, 10 items, for the given location and the whichAlbums field. The reply
	 * either replaces the list (page 0) or appends to it.
	 */
	public void reqData(final Activity activity, final boolean showTip,
			String locationid, final String type) {
		if (activity == null) {
			return;
		}
		if (!NetIOUtils.isNetworkAvailable(activity)) {
			AlertUtils.showToast(activity, R.string.alert_dialog_net_fail);
			xlv_albums.stopRefresh();
			xlv_albums.stopLoadMore();
			return;
		}
		// Only one list request runs at a time; isLock is released at the end of onPostExecute.
		// While it is set, refresh and load-more are ignored; a filter change discards the
		// pending reply and starts a new request.
		if (isLock) {
			return;
		}
		isLock = true;
		// Snapshot of the generation, compared with reqSeq when the reply arrives.
		final int seq = reqSeq;

		AlbumsReqAlbumForOpen req = new AlbumsReqAlbumForOpen();
		req.initBaseParams(activity);
		if (userinfo != null) {
			req.userId = userinfo.getUserId();
		} else {
			req.userId = "";
		}
		req.pageNo = page;
		// Page size 10 must agree with the full-page check in onPostExecute and the 10-item cache
		// limit.
		req.pageSize = 10;
		req.locationId = locationid;
		req.attentionedType = whichAlbums;

		AlbumsAlbumForOpenTask task = new AlbumsAlbumForOpenTask();

		task.setOnTaskStatusListener(new OnTaskStatusListener<AlbumsForOpenResp>() {

			@Override
			public void onProgressUpdate(Void... values) {
			}

			@Override
			public void onPreExecute() {
				if (defaultCacheType == 0) {
					showProgressDialog("", "");
				}
			}

			@Override
			public void onPostExecute(AlbumsForOpenResp res) {
				// A filter change has already cleared isLock and started a newer request, so this
				// stale reply returns without touching isLock.
				if (seq != reqSeq) {
					return;
				}

				// When the fragment is detached or its activity is finishing, only the dialog is
				// dismissed and no view is updated.
				if (getActivity() == null || getActivity().isFinishing()) {
					if ((AlbumsAct) activity != null) {
						dismissProgressDialog();
					}
					return;
				}

				xlv_albums.stopRefresh();// 停止刷新
				xlv_albums.stopLoadMore();// 停止拉动
				// Any reply that Utils.isOK rejects ends in a toast, and the list is left as it
				// was.
				if (Utils.isOK(res)) {
					adapter.changeAddition = null;
					adapter.isDefaultCache = 1;
					// On a page-0 reply the list is cleared, and the current filters, their labels
					// and the whole reply are saved so the next init restores this state.
					if (page == 0) {
						if (list != null) {
							list.clear();
						}
						StorageFactory
								.getInstance()
								.getSharedPreference(getActivity())
								.saveString("albumfrag_loctionid",
										loctionid);
						StorageFactory
								.getInstance()
								.getSharedPreference(getActivity())
								.saveString(
										"albumfrag_where_data",
										tv_where.getText().toString().trim());
						StorageFactory
								.getInstance()
								.getSharedPreference(getActivity())
								.saveString("albumfrag_whichAlbums",
										whichAlbums);
						StorageFactory
								.getInstance()
								.getSharedPreference(getActivity())
								.saveString(
										"albumfrag_whichAlbums_data",
										tv_whichAlbums.getText().toString()
												.trim());
						StorageFactory
								.getInstance()
								.getSharedPreference(getActivity())
								.saveDao("albumfrag_data",
										res);
					}

					if (list != null) {
						list.addAll(res.albumItemLists);
					}

					adapter.notifyDataSetChanged();

					if (list != null && list.size() > 0) {
						changeViewStatus(true);
						if (showTip) {
							showUpdateTip();
						}
						// Exactly 10 items means more may follow. For example, page 0 with 10
						// items enables load-more and moves page to 1, and page 1 with 4 items
						// disables load-more while page stays 1.
						if (res.albumItemLists.size() == 10) {
							xlv_albums.setPullLoadEnable(true);
							page++;
						} else {
							xlv_albums.setPullLoadEnable(false);
						}
					} else {
						// An empty result switches to the no-data view only on page 0; an empty
						// later page leaves the shown items in place.
						if (page == 0) {
							changeViewStatus(false);
						}
					}
				} else {
					AlertUtils.showToast(getActivity(), "加载失败，请重新加载");
				}
				if ((AlbumsAct) activity != null) {
					dismissProgressDialog();
				}
				// Released only after a current reply has been fully applied.
				isLock = false;
			}
		});
		task.execute(req.toString());
	}

	/**
	 * The list stays visible in both states, so its header with the filter controls and the pull
	 * gestures stays usable above the no-data view.
	 */
	private void changeViewStatus(boolean isExistsData) {
		this.dismissProgressDialog();
		if (isExistsData) {
			xlv_albums.setVisibility(View.VISIBLE);
			view_nodata.setVisibility(View.GONE);
		} else {
			xlv_albums.setVisibility(View.VISIBLE);
			view_nodata.setVisibility(View.VISIBLE);
			xlv_albums.setPullLoadEnable(false);
		}
	}

	/**
	 * Sends a text or voice comment for the item at position. commentLock blocks a second send
	 * until the reply arrives.
	 */
	private void comment(int position) {

		if (commentLock) {
			com.mellerex.njb.util.Toast.show(MyApplication.getInstance(),
					"正在发表评论，请稍候…", 0);
			return;
		}
		commentLock = true;

		if (list != null) {
			if (position < list.size()) {
				item = list.get(position);
				comReq.initBaseParams(getActivity());
				// The user is read fresh from storage here instead of from the field.
				UserInfoModel userinfo = StorageFactory
						.getInstance()
						.getSharedPreference(MyApplication.getInstance())
						.getDao("userinfo",
								UserInfoModel.class);
				if (userinfo != null) {
					comReq.creatorId = userinfo.getUserId();
				} else {
					comReq.creatorId = "";
				}
				comReq.albumItemId = item.albumItemId;
				// replyCommentId is set only for replies; comReq is replaced after every send, so
				// an earlier reply id cannot carry over.
				if (!StringUtils.isEmpty(parentCommentId)) {
					comReq.replyCommentId = parentCommentId;
				}

				// createTime is local time formatted as 14 digits: year, month, day, hour, minute,
				// second.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
				comReq.createTime = sdf.format(new Date());

				// Text mode sends the field text as media type "1". Voice mode sends "3" with
				// empty content and keeps the recordLocalPath set by the record callback.
				if (ll_text.isShown()) {
					comReq.content = et_content.getText().toString().trim();
					comReq.recordLocalPath = "";
					comReq.mediaType = "1";
				}
				if (ll_audio.isShown()) {
					comReq.mediaType = "3";
					comReq.content = "";
				}
				AlbumsCommentTask task = new AlbumsCommentTask();
				task.setOnTaskStatusListener(new OnTaskStatusListener<TyxcCommentRes>() {

					@Override
					public void onPreExecute() {
						showProgressDialog("", "");
					}

					@Override
					public void onProgressUpdate(Void... values) {
					}

					@Override
					public void onPostExecute(TyxcCommentRes result) {
						dismissProgressDialog();
						commentLock = false;
						if (com.mellerex.njb.util.Utils.isOK(result)) {
							hideCommentLayout();
							AlertUtils.showToast(
									MyApplication.getInstance(),
									"评论成功！");
							// On success the bar is closed and the commented item is passed to the
							// adapter's requestGetAlbumsItem.
							adapter.requestGetAlbumsItem(item, null);
						} else {
							if (result != null && !StringUtils.isEmpty2(result.responseDesc)) {
								AlertUtils.showToast(MyApplication.getInstance(), result.responseDesc);
							} else {
								AlertUtils.showToast(MyApplication.getInstance(), "评论失败，请重试！");
							}
						}
					}
				});
				task.execute(comReq.toString());

				// A fresh request object keeps media type, path and reply id from leaking into the
				// next comment.
				comReq = new AlbumsReqComment();
			}
		}

	}

	/**
	 * 显示是否刷新到最新数据信息
	 * 
	 */
	private void showUpdateTip() {
		// The tip is hidden again 2000 ms later through the static handler.
		tv_tip_refresh.setText("已经是最新数据！");
		tv_tip_refresh.setVisibility(View.VISIBLE);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				tv_tip_refresh.setVisibility(View.GONE);
			}
		}, 2000);
	}

	/**
	 * 隐藏评论栏和键盘
	 */
	public void hideCommentLayout() {
		// Acts only when the bar is shown and some view has focus, because hiding the keyboard
		// needs that view's window token. It also resets the bar to text mode and clears the
		// input.
		if (this.getActivity() != null
				&& this.getActivity().getCurrentFocus() != null
				&& et_content != null && ll_bottom != null
				&& ll_bottom.isShown()) {

			// 隐藏输入法
			ll_text.setVisibility(View.VISIBLE);
			ll_audio.setVisibility(View.GONE);
			ll_bottom.setVisibility(View.GONE);
			et_content.setText("");
			InputMethodManager imm = (InputMethodManager) this.getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(this.getActivity().getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Returns false while the comment bar is shown and true otherwise.
	 */
	public boolean canBack() {
		if (ll_bottom != null && ll_bottom.isShown()) {
			return false;
		}
		return true;
	}

	private void setListener() {
		btn_press_record.setOnClickListener(this);
		et_content.setOnClickListener(this);
		btn_ok.setOnClickListener(this);
		iv_audio.setOnClickListener(this);
		iv_text.setOnClickListener(this);
		tv_where.setOnClickListener(this);
		ll_guanzhu.setOnClickListener(this);
		ll_xiangce.setOnClickListener(this);
		tv_whichAlbums.setOnClickListener(this);
		iv_hide_comment_layout.setOnClickListener(this);

		// The path from the start callback is kept in recordPath.
		btn_press_record
				.setOnStartRecordListener(new RecordButton.OnStartRecordListener() {

					@Override
					public void onStartRecord(String audioPath) {
						recordPath = audioPath;
					}
				});
		// When recording finishes, comReq is marked as voice and takes the path stored at start.
		// btn_ok later also requires RecordButton.isSuccess before sending.
		btn_press_record
				.setOnFinishedRecordListener(new RecordButton.OnFinishedRecordListener() {

					@Override
					public void onFinishedRecord(String audioPath, long recordTime) {
						comReq.mediaType = "3";
						if (!TextUtils.isEmpty(recordPath)) {
							comReq.recordLocalPath = recordPath;
						}
					}
				});
		xlv_albums.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (list != null) {
					// Positions 0 and 1 come before the first item, so position 2 maps to list
					// index 0. The detail screen is started from the activity with request code
					// 108.
					if ((position > 1) && ((position - 2) < list.size())) {

						Intent intent = new Intent(getActivity(),
								AlbumsPersonalDetails2.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("album_item",
								list.get(position - 2).albumItemId);
						bundle.putInt("album_ownerid",
								list.get(position - 2).ownerId);

						intent.putExtras(bundle);
						NetStatUtil.onEvent("0760020819", "点击田园相册-相册广场-选择个人项-查看某相片信息", null);
						getActivity().startActivityForResult(intent, 108);
					}

				}
			}
		});
		// Any press or drag on the list closes the popup and the comment bar. Returning false lets
		// scrolling and item clicks continue.
		xlv_albums.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN
						|| event.getAction() == MotionEvent.ACTION_MOVE) {
					adapter.dismissPopupWindow();
					hideCommentLayout();
					return false;
				}
				return false;
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("ABC", "frag onActivityResult");
		NetStatUtil.onEvent("0760020818", "点击田园相册-相册广场-选择个人项-返回", null);
	}

	/**
	 * Dispatches clicks by view id; each branch except the default also closes the adapter's
	 * popup.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.et_content:
			et_content.requestFocus();
			adapter.dismissPopupWindow();
			break;
		case R.id.iv_text:
			NetStatUtil.onEvent("0760020826", "点击田园相册-相册广场-评论某项个人照片图集-文字", null);
			ll_text.setVisibility(View.VISIBLE);
			ll_audio.setVisibility(View.GONE);
			// Switching to text clears the recorded path.
			recordPath = "";
			adapter.dismissPopupWindow();
			break;
		case R.id.imageView1:// 点击 个人项
			NetStatUtil.onEvent("0760020817", "点击田园相册-相册广场-选择个人项", null);
			Intent intent = new Intent();
			intent = intent.setClass(this.getActivity(),
					AlbumsPeopleAct.class);
			Bundle bundle = new Bundle();
			// Requires a stored user whose id parses as an integer.
			bundle.putSerializable("album_item", Integer.valueOf(userinfo.getUserId()));
			intent.putExtras(bundle);
			startActivityForResult(intent, 107);
			adapter.dismissPopupWindow();
			break;
		case R.id.iv_hide_comment_layout:
			hideCommentLayout();
			adapter.dismissPopupWindow();
			break;
		case R.id.iv_audio:
			NetStatUtil.onEvent("0760020825", "点击田园相册-相册广场-评论某项个人照片图集-语音", null);
			et_content.setText("");
			ll_text.setVisibility(View.GONE);
			ll_audio.setVisibility(View.VISIBLE);
			adapter.dismissPopupWindow();
			break;
		case R.id.btn_ok:
			NetStatUtil.onEvent("0760020827", "点击田园相册-相册广场-评论某项个人照片图集-确定", null);
			// Text needs a non-empty value that passes StringUtils.isBetweenTheSize(text, 200),
			// and voice needs a successful recording with a path. On failure the method returns
			// without closing the popup.
			if (!NetIOUtils.isNetworkAvailable(MyApplication.getInstance())) {
				AlertUtils.showToast(MyApplication.getInstance(),
						R.string.alert_dialog_net_fail);
				break;
			}
			if (ll_text.isShown()) {
				String text = et_content.getText().toString().trim();
				if (StringUtils.isEmpty(text)) {
					com.mellerex.njb.util.Toast.show(MyApplication.getInstance(),
							"请输入内容", 0);
					return;
				}

				if (!StringUtils.isBetweenTheSize(text, 200)) {
					com.mellerex.njb.util.Toast.show(MyApplication.getInstance(),
							"请输入在200字内", 0);
					return;
				}
				comment(position_item);
			} else if (ll_audio.isShown()) {
				if (!RecordButton.isSuccess
						|| comReq.recordLocalPath == null
						|| "".equals(comReq.recordLocalPath)) {
					com.mellerex.njb.util.Toast.show(MyApplication.getInstance(),
							"请录下您的评语", 0);
					return;
				}
				comment(position_item);
			}
			adapter.dismissPopupWindow();
			break;
		case R.id.ll_guanzhu:
		case R.id.textView3:
			NetStatUtil.onEvent("0760020810", "点击田园相册-选择区域", null);
			showLocation(gLonAndLatRes);
			adapter.dismissPopupWindow();
			break;
		case R.id.ll_xiangce:
		case R.id.textView4:
			NetStatUtil.onEvent("0760020811", "点击田园相册-选择相册类型", null);
			showSinChosDialog();
			adapter.dismissPopupWindow();
			break;
		default:
			hideCommentLayout();
			adapter.dismissPopupWindow();
			break;
		}

	}

	/**
	 * While the comment bar is shown, a touch only closes it and is consumed.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (ll_bottom.isShown()) {
			hideCommentLayout();
			return true;
		}
		return false;
	}

	/**
	 * On confirm, the selected ids and names are joined with commas: ids 12 and 34 named A and B
	 * give loctionid "12,34" and label "A,B". Incrementing reqSeq and clearing isLock discard any
	 * reply in flight and let the new page-0 request start.
	 */
	public void showLocation(GetLocationIdByLonAndLatRes gLonAndLatRes) {

		final AlbumsSecleLoactionDialog areaDialog = new AlbumsSecleLoactionDialog(this.getActivity(),
				gLonAndLatRes);
		areaDialog.setLocationList(loctionid, tv_where.getText().toString());
		areaDialog.setonClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				StringBuffer sbBuffer = new StringBuffer();
				StringBuffer nameBuffer = new StringBuffer();

				if (areaDialog.moreList.size() > 0) {
					for (int i = 0; i < areaDialog.moreList.size(); i++) {
						if (i == 0) {
							sbBuffer.append(""
									+ String.valueOf(areaDialog.moreList.get(i)));
							nameBuffer.append(areaDialog.nameList.get(i));
						} else {
							sbBuffer.append("," + String.valueOf(
									areaDialog.moreList.get(i)));
							nameBuffer.append("," + areaDialog.nameList.get(i));
						}

					}
					loctionid = sbBuffer.toString().trim();
					page = 0;
					reqSeq++;
					isLock = false;
					xlv_albums.setPullLoadEnable(false);

					// If the joined ids come out empty, the filter falls back to the user's
					// province and the label reads all regions.
					if (sbBuffer.toString().equals("")) {
						if (userinfo != null) {
							loctionid = userinfo.getProvinceId();
						}
						tv_where.setText(R.string.albums_all_regions);
					} else {
						loctionid = sbBuffer.toString();
						tv_where.setText(nameBuffer.toString());
					}

					reqData(getActivity(),true, loctionid, whichAlbums);
					areaDialog.dismiss();
				} else {
					com.mellerex.njb.util.Toast.show(getActivity(), "请选择区域", 0);
				}

			}
		});

		areaDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				setMarkOpen(0, false);
			}
		});

		areaDialog.show();
		// The region arrow flips up when the dialog opens and back down through the dismiss
		// listener.
		areaDialog.setTitle("请选择区域");
		setMarkOpen(0, true);
	}

	// 单选对话框对话框
	private void showSinChosDialog() {

		// The dialog is created without builder content; its layout is set on the window after
		// show().
		final AlertDialog sinChosDia = new AlertDialog.Builder(
				this.getActivity()).create();

		sinChosDia.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				setMarkOpen(1, false);
			}
		});
		sinChosDia.show();
		setMarkOpen(1, true);

		final Window window = sinChosDia.getWindow();
		window.setContentView(R.layout.dialog_listview);
		TextView tv_dialogName = (TextView) window
				.findViewById(R.id.tv_dialogName);
		ListView listview = (ListView) window.findViewById(R.id.listview);
		tv_dialogName.setText("");
		final String[] arr = { "全部相册", "关注相册", "热门相册", "达人相册" };

		// Preselects the row whose label equals the saved one; when none matches, mposition keeps
		// its previous value.
		for (int i = 0; i < arr.length; i++) {
			if (arr[i].equals(whichAlbumsData)) {
				mposition = i;
			}
		}

		// A local list adapter for the dialog, separate from the album adapter field.
		DialogListviewAdapter adapter = new DialogListviewAdapter(getActivity(),
				arr, mposition);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Picking a category shows the progress dialog, restarts at page 0, and discards
				// any reply in flight before requesting. The row index becomes whichAlbums.
				defaultCacheType = 0;
				page = 0;
				xlv_albums.setPullLoadEnable(false);
				mposition = position;
				reqSeq++;
				isLock = false;

				whichAlbums = position + "";
				whichAlbumsData = arr[position];
				tv_whichAlbums.setText(arr[position]);
				if ("全部相册".equals(arr[position])) {
				} else if ("关注相册".equals(arr[position])) {
					NetStatUtil.onEvent("0760020828", "点击田园相册-关注相册", null);
				} else if ("热门相册".equals(arr[position])) {
					NetStatUtil.onEvent("0760020830", "点击田园相册-热门相册", null);
				} else if ("达人相册".equals(arr[position])) {
					NetStatUtil.onEvent("0760020829", "点击田园相册-达人相册", null);
				}
				reqData(getActivity(),true, loctionid, whichAlbums);

				sinChosDia.dismiss();
			}
		});
	}

	/**
	 * The bitmap is applied only while the fragment is attached and its activity is not finishing;
	 * a failed load leaves the current image.
	 */
	public void getHeadBitmap(String str) {
		ImageLoader.getInstance().displayImage(str, image_userpic,
				new ImageLoadingListener() {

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
						if (loadedImage != null
								&& getActivity() != null
								&& !getActivity().isFinishing()) {
							image_userpic.setImageBitmap(loadedImage);
						}
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
					}
				});

	}

	private String recordPath;
	
	/**
	 * Holds the last value read from the stored "boolean_albums" flag in onResume.
	 */
	boolean isReloadData=false;

	@Override
	public void onResume() {
		super.onResume();
		// The stored flag is cleared before reloading, so each time it is set, it triggers one
		// reload. After 800 ms, page 0 is requested again through loadMoreData.
		isReloadData = StorageFactory.getInstance()
				.getSharedPreference(getActivity()).getBoolean("boolean_albums");
		if(isReloadData){
			
			StorageFactory.getInstance()
			.getSharedPreference(getActivity())
			.saveBoolean("boolean_albums",false);
			
			new Handler().postDelayed(new Runnable(){    
			    public void run() {    
			    	page = 0;
			    	xlv_albums.setPullLoadEnable(false);
			    	loadMoreData();
			    }    
			 }, 800);
		}
	};
	
	/**
	 * Only menu index 1 goes on to delete the item.
	 */
	private void delteDalog(final AlbumItem item) {

		final CommonAlertDialog alertDialog = new CommonAlertDialog(
				getActivity());
		alertDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {

			@Override
			public void onMenuClick(int index) {
				if (index == 1) {
					deleteAlbumItem(item);
				}
			}
		});
		alertDialog.show();
		alertDialog.setMenuTitle(getActivity().getString(
				R.string.alert_tips_title));
		alertDialog.setContent("是否要删除照片");
	}

	/**
	 * Item being deleted, remembered because the shared listener receives only the server result.
	 */
	AlbumItem deleteAlbumItem = null;
	/**
	 * One listener is shared by every delete task. A successful result removes deleteAlbumItem
	 * from the list and the cache.
	 */
	private OnTaskStatusListener<BaseResult> albumsDeletelListener = new OnTaskStatusListener<BaseResult>() {

		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(BaseResult result) {
			dismissProgressDialog();
			if (com.mellerex.njb.util.Utils.isOK(result)) {
				deleteCurAlbumItem(deleteAlbumItem);
			} else {
				if (result != null && !StringUtils.isEmpty2(result.responseDesc)) {
					AlertUtils.showToast(MyApplication.getInstance(), result.responseDesc);
				} else {
					AlertUtils.showToast(MyApplication.getInstance(), "删除相册失败，请重试！");
				}
			}
		}
	};

	/**
	 * The id must parse as an integer for the request.
	 */
	private void deleteAlbumItem(AlbumItem delectAlbumItem) {
		if (!NetIOUtils
				.isNetworkAvailable(this.getActivity())) {
			AlertUtils.showToast(this.getActivity(),
					R.string.alert_dialog_net_fail);
			return;
		}

		deleteAlbumItem = delectAlbumItem;
		final AlbumsDeleteReq albumsDeleteReq = new AlbumsDeleteReq();
		albumsDeleteReq.initBaseParams(this.getActivity());
		albumsDeleteReq.albumItemId = Integer
				.valueOf(delectAlbumItem.albumItemId);

		AlbumsDeleteTask albumsDeleteTask = new AlbumsDeleteTask();
		albumsDeleteTask.setListener(albumsDeletelListener);
		albumsDeleteTask.execute(albumsDeleteReq.toString());
	}
	
	/**
	 * Flag 0 sets the region arrow and any other value the category arrow, pointing up while the
	 * dialog is open.
	 */
	private void setMarkOpen(int flag, boolean isOpen) {
		if (isOpen) {
			if (flag == 0) {
				iv_folder1.setImageResource(R.drawable.icon_pull_up);
			} else {
				iv_folder2.setImageResource(R.drawable.icon_pull_up);
			}
		} else {
			if (flag == 0) {
				iv_folder1.setImageResource(R.drawable.icon_pull_down);
			} else {
				iv_folder2.setImageResource(R.drawable.icon_pull_down);
			}
		}
	}
}

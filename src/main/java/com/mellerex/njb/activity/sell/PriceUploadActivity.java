/*
 * Screen where a user files or edits a crop price report: region, crop name and variety, date, low
 * and high price, and optional photos shared to an album. init reads the intent's priceModel and
 * isEdit flag, copies ids into uploadItem (sent to the selector screen) and contentItem (the
 * upload request), then loadPriceDetail fills the form and, when editing without loaded detail,
 * fetches it. onActivityResult merges selector and photo results into those objects and the save*
 * draft lists. Submitting validates, then requestUploadPrice either sends LogPriceTask or, for a
 * new report, stores a draft under "sell_price_undone_data".
 */
package com.mellerex.njb.activity.sell;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.ChangePictureActivity;
import com.mellerex.njb.activity.albums.AlbumsSelPictureActivity;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.constants.Common;
import com.mellerex.njb.model.AllUploadSellItem;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.Location;
import com.mellerex.njb.model.LogPriceRecordRes;
import com.mellerex.njb.model.LogPriceRecordRes.Price;
import com.mellerex.njb.model.PriceDetailReq;
import com.mellerex.njb.model.PriceDetailRes;
import com.mellerex.njb.model.PriceUploadReq;
import com.mellerex.njb.model.SelectSellProductRes;
import com.mellerex.njb.model.Type;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.LogPriceTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.OnTaskStatusListener2;
import com.mellerex.njb.task.PriceDetailTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.TakePhotoUtils3;
import com.mellerex.njb.util.Toast;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.DateSelecterView2;
import com.mellerex.njb.view.DateSelecterView2.OnSetClickListerner;
import com.mellerex.njb.view.MatchTextWatcher2;
import com.mellerex.njb.view.MenuDialog;
import com.mellerex.njb.view.MyGridView;
import com.mellerex.njb.view.SoftReferenceImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Most form rows and their text views route clicks here; in edit mode the area, crop name, variety
 * and date rows refuse changes, and only the prices can be retyped.
 */
public class PriceUploadActivity extends BaseTBFragmentAct implements
		OnClickListener {
	private MyGridView gv_picture;
	private LinearLayout ll_date;
	private LinearLayout ll_area;
	private LinearLayout ll_name;
	private LinearLayout ll_type;
	private LinearLayout ll_low;
	private LinearLayout ll_high;
	private LinearLayout ll_share;

	private TextView tv_date;
	private TextView tv_area;
	private TextView tv_name;
	private TextView tv_type;

	/**
	 * Price inputs; their text is parsed with Float.valueOf both when validating and when building
	 * the request.
	 */
	private EditText tv_high;
	private EditText tv_low;
	private View nodataView;

	private ImageView iv_share;

	/**
	 * Title-bar right button, labelled "提交" in init; its click submits the form and it is hidden
	 * while an edit's detail is loading.
	 */
	private Button ivClearUnread;
	/**
	 * Photo helper created in init around the cache directory; it supplies the photo limit, picker
	 * launching, compression and file cleanup.
	 */
	TakePhotoUtils3 utils;

	/**
	 * Paths or URLs of the chosen pictures, in grid order; the grid adapter, delete handler, photo
	 * results and the draft all read or change this same list.
	 */
	ArrayList<String> selList = new ArrayList<String>();

	private static String cache_dir;
	private static String file_pic = Common.PHOTO_AUDIO_PATH_PRODUCT;

	/**
	 * isEditStatus comes from the "isEdit" extra and locks most fields; original mirrors the
	 * "album_yuantu" extra and is passed to utils before compression.
	 */
	private boolean isEditStatus,original;
	private boolean isShareToAlbum = false;
	/**
	 * Set just before LogPriceTask starts and cleared in its onPostExecute, so a second tap on
	 * submit only shows a wait toast.
	 */
	private boolean sendLock;

	/**
	 * Request body sent by LogPriceTask; its speciesIds and villageId are kept in step with the
	 * selections as they change.
	 */
	private PriceUploadReq contentItem = new PriceUploadReq();
	/**
	 * Placeholder URL for the extra "add photo" grid cell, returned by getItem for positions past
	 * the end of selList.
	 */
	private final String defaultUrl = "------";

	/**
	 * Selection state handed to SelectUploadItemActivity so it can open with the current province,
	 * city, district, town, village, crop and variety ids.
	 */
	private AllUploadSellItem uploadItem = new AllUploadSellItem();
	private LogPriceRecordRes.Price priceModel = null;
	/**
	 * Copies of the chosen locations, species and village kept only so saveUndoneData can write
	 * them into the draft.
	 */
	private List<Location> saveLocationList = new ArrayList<Location>();
	private List<Type> saveProductList = new ArrayList<Type>();
	private LogPriceRecordRes.Price.Village saveVillage = null;

	@Override
	public void onClick(View v) {
		// Variety needs a crop name first because the selector is opened with uploadItem.nameId;
		// all three selectors share request code 1000 and tell their kind back through the "type"
		// extra.
		switch (v.getId()) {
		case R.id.id_img_title_back:
			showExitDialog();
			break;
		case R.id.tv_type:
		case R.id.ll_type:
			if (isEditStatus) {
				AlertUtils.showToast(mActivity, "不能修改品种");
				return;
			}
			if (uploadItem.nameId == null) {
				AlertUtils.showToast(mActivity, "请选择农作物名称");
				return;
			}
			Intent intent = new Intent(PriceUploadActivity.this,
					SelectUploadItemActivity.class);
			intent.putExtra("sell", 0);
			intent.putExtra("type", 2);
			intent.putExtra("contentItem", uploadItem);
			startActivityForResult(intent, 1000);
			break;
		case R.id.ll_name:
		case R.id.tv_name:
			if (isEditStatus) {
				AlertUtils.showToast(mActivity, "不能修改农作物名称");
				return;
			}
			Intent intent2 = new Intent(PriceUploadActivity.this,
					SelectUploadItemActivity.class);
			intent2.putExtra("sell", 0);
			intent2.putExtra("type", 1);
			intent2.putExtra("contentItem", uploadItem);
			startActivityForResult(intent2, 1000);
			break;
		case R.id.ll_share:
			if (!isEditStatus) {
				// Share can only be toggled for new reports; setShareView also updates the
				// checkbox drawable.
				isShareToAlbum = isShareToAlbum ? false : true;
				setShareView(isShareToAlbum);
			}
			break;
		case R.id.tv_date:
		case R.id.ll_date:
			if (isEditStatus) {
				AlertUtils.showToast(mActivity, "不能修改日期");
				return;
			}
			DateSelecterView2 dateSelectView = new DateSelecterView2(mActivity);
			dateSelectView
					.setOnSetClickListener(new OnSetClickListerner() {

						@Override
						public void comfirm(int year, int month, int day) {
							// Written in the year-month-day Chinese format that requestUploadPrice
							// later converts back with formatChineseDateToSimpleDate.
							tv_date.setText(year + "年" + month
									+ "月" + day + "日");
						}
					});
			dateSelectView.show();
			dateSelectView.updateLimitDate(0);

			break;
		case R.id.tv_area:
		case R.id.ll_area:
			if (isEditStatus) {
				AlertUtils.showToast(mActivity, "不能修改地区");
				return;
			}
			Intent intent3 = new Intent(PriceUploadActivity.this,
					SelectUploadItemActivity.class);
			intent3.putExtra("sell", 0);
			intent3.putExtra("type", 0);
			intent3.putExtra("contentItem", uploadItem);
			startActivityForResult(intent3, 1000);
			break;
		case R.id.ll_low:
			requestFocus(tv_low);
			break;
		case R.id.ll_high:
			requestFocus(tv_high);
			break;

		case R.id.id_bt_right:
			// "请选择" is the unselected placeholder text, so these checks test whether a selection
			// was ever made.
			if ("请选择".equals(tv_area.getText().toString())) {
				AlertUtils.showToast(mActivity, "请选择地区");
				break;
			}
			if ("请选择".equals(tv_name.getText().toString())
					|| (uploadItem != null && uploadItem.nameId == null)) {
				AlertUtils.showToast(mActivity, "请选择农作物名称");
				break;
			}
			if (StringUtils.isEmpty(tv_high.getText().toString())) {
				AlertUtils.showToast(mActivity, "最高价不能为空");
				break;
			}
			if (StringUtils.isEmpty(tv_low.getText().toString())) {
				AlertUtils.showToast(mActivity, "最低价不能为空");
				break;
			}
			// Equal prices pass; for example high "3.5" and low "3.5" go on to upload, while high
			// "3" and low "3.5" stop here.
			if (Float.valueOf(tv_high.getText().toString().trim()) < Float
					.valueOf(tv_low.getText().toString().trim())) {
				AlertUtils.showToast(mActivity, "最高价不能比最低价低");
				break;
			}

			// A picture is required only when sharing to the album is ticked.
			if (isShareToAlbum && selList != null && selList.size() <= 0) {
				AlertUtils.showToast(mActivity, "请选择相片");
				break;
			}
			requestUploadPrice();
			break;

		default:
			break;
		}
	}

	public int getContentView() {
		return R.layout.activity_price_upload;
	}

	public void findViews() {
		ivClearUnread = (Button) findViewById(R.id.id_bt_right);
		ll_share = (LinearLayout) findViewById(R.id.ll_share);
		iv_share = (ImageView) findViewById(R.id.iv_share);
		gv_picture = (MyGridView) findViewById(R.id.gv_picture);
		ll_area = (LinearLayout) findViewById(R.id.ll_area);
		ll_name = (LinearLayout) findViewById(R.id.ll_name);
		ll_type = (LinearLayout) findViewById(R.id.ll_type);
		ll_date = (LinearLayout) findViewById(R.id.ll_date);
		tv_date = (TextView) findViewById(R.id.tv_date);
		tv_area = (TextView) findViewById(R.id.tv_area);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_type = (TextView) findViewById(R.id.tv_type);
		tv_high = (EditText) findViewById(R.id.tv_high);
		tv_low = (EditText) findViewById(R.id.tv_low);
		nodataView = findViewById(R.id.id_nodataview);
		ll_low = (LinearLayout) findViewById(R.id.ll_low);
		ll_high = (LinearLayout) findViewById(R.id.ll_high);
	}

	public void setListener() {
		ivClearUnread.setOnClickListener(this);
		ll_share.setOnClickListener(this);
		ll_area.setOnClickListener(this);
		ll_name.setOnClickListener(this);
		ll_type.setOnClickListener(this);
		ll_date.setOnClickListener(this);
		tv_area.setOnClickListener(this);
		tv_date.setOnClickListener(this);
		tv_type.setOnClickListener(this);
		tv_name.setOnClickListener(this);
		ll_low.setOnClickListener(this);
		ll_high.setOnClickListener(this);
	}

	/**
	 * Fills the form from priceModel: area names are appended only for location levels 4 and up
	 * plus the village, with the placeholder removed before each append.
	 */
	private void loadPriceDetail() {
		if (priceModel != null) {

			if (priceModel.locationList != null
					&& priceModel.locationList.size() > 0) {
				for (Location t : priceModel.locationList) {
					if (t != null) {
						if (t.levelType >= 4 && !StringUtils.isEmpty(t.name)) {
							tv_area.setText(tv_area.getText().toString()
									.replace("请选择", "") + t.name);
						}
					}
				}
			}
			if (priceModel.village != null) {
				if (!StringUtils.isEmpty(priceModel.village.name)) {
					tv_area.setText(tv_area.getText().toString()
							.replace("请选择", "") + priceModel.village.name);
				}
			}
			if (priceModel.speciesList != null
					&& priceModel.speciesList.size() > 0) {
				// Level-3 species build the variety text and all other levels build the crop-name
				// text; either falls back to the placeholder when empty.
				StringBuilder sb = new StringBuilder();
				StringBuilder sb2 = new StringBuilder();
				for (int i = 0; i < priceModel.speciesList.size(); i++) {
					Type t = priceModel.speciesList.get(i);
					if (t != null) {
						if (t.level == 3) {
							sb.append(t.name);
						} else {
							sb2.append(t.name);
						}
					}
				}

				tv_type.setText(StringUtils.isEmpty(sb.toString()) ? "请选择" : sb
						.toString());
				tv_name.setText(StringUtils.isEmpty(sb2.toString()) ? "请选择"
						: sb2.toString());
			}

			if (priceModel.highestPrice != null) {
				tv_high.setText(StringUtils
						.FloatToString(priceModel.highestPrice));
			}
			if (priceModel.lowestPrice != null) {
				tv_low.setText(StringUtils.FloatToString(priceModel.lowestPrice));
			}

			tv_date.setText(DateUtils.formatDateToChineseDate(priceModel.reportDate));

			// In edit mode with no detail yet, submit is hidden until loadDetailData succeeds; a
			// new report or a restored draft shows the share row at once.
			if (priceModel.priceDetail == null) {
				if (isEditStatus) {
					ivClearUnread.setVisibility(View.GONE);
					loadDetailData(priceModel.id);
				} else {
					nodataView.setVisibility(View.GONE);
					ll_share.setVisibility(View.VISIBLE);
				}
			} else {
				nodataView.setVisibility(View.GONE);
				updatePriceDetail(priceModel.priceDetail);
			}

		} else {
			// Without a priceModel this is a fresh report, so sharing starts ticked.
			nodataView.setVisibility(View.GONE);
			ll_share.setVisibility(View.VISIBLE);
			setShareView(true);
		}
	}

	/**
	 * Applies server or draft detail over the form: prices, share flag and the picture list, which
	 * replaces selList when non-empty.
	 */
	private void updatePriceDetail(PriceDetailRes result) {

		if (result != null && result.priceDetail != null) {

			if (result.priceDetail.highestPrice != null) {
				tv_high.setText(StringUtils
						.FloatToString(result.priceDetail.highestPrice));
			}
			if (result.priceDetail.lowestPrice != null) {
				tv_low.setText(StringUtils
						.FloatToString(result.priceDetail.lowestPrice));
			}
			setShareView(result.priceDetail.shareToAlbum);

			if (result.priceDetail.pictureList != null
					&& result.priceDetail.pictureList.size() > 0) {
				ll_share.setVisibility(View.VISIBLE);
				selList.clear();
				for (String url : result.priceDetail.pictureList) {
					selList.add(url);
				}
			} else {
				// With no pictures, the share row stays visible for new reports but is hidden in
				// edit mode, since pictures there cannot be added.
				if (!isEditStatus) {
					ll_share.setVisibility(View.VISIBLE);
				} else {
					ll_share.setVisibility(View.GONE);
				}
			}
			resetLog();
		} else {
			if (!isEditStatus) {
				ll_share.setVisibility(View.VISIBLE);
			} else {
				ll_share.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Fetches detail for one price id; without network it only shows a toast, so the submit button
	 * hidden by loadPriceDetail stays hidden.
	 */
	private void loadDetailData(String priceId) {
		if (NetIOUtils.isNetworkAvailable(mActivity)) {
			PriceDetailReq model = new PriceDetailReq();
			model.initBaseParams(this);
			model.priceId = priceId;
			PriceDetailTask priceDetailTask = new PriceDetailTask(this);
			priceDetailTask.setListener(onTaskStatusListener);
			priceDetailTask.execute(model.toString());
		} else {
			AlertUtils
					.showToast(mActivity, getString(R.string.alert_dialog_net_fail));
			dismissProgressDialog();
		}
	}

	/**
	 * Callbacks for PriceDetailTask: progress dialog while running, then the result is cached on
	 * priceModel before it is checked.
	 */
	private OnTaskStatusListener<PriceDetailRes> onTaskStatusListener = new OnTaskStatusListener<PriceDetailRes>() {

		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(PriceDetailRes result) {
			dismissProgressDialog();
			if (priceModel != null) {
				priceModel.priceDetail = result;
			}
			// Submit becomes visible again only after a successful load with a non-null
			// priceDetail.
			if (Utils.isOK(result) && result.priceDetail != null) {
				ivClearUnread.setVisibility(View.VISIBLE);
				nodataView.setVisibility(View.GONE);
				updatePriceDetail(result);
			} else {
				AlertUtils.showToast(mActivity, "加载失败，请重新加载");
			}
		}

	};

	public void init() {

		// cache_dir is static and reset here from file_pic before the photo helper is built around
		// it.
		cache_dir = file_pic;
		utils = new TakePhotoUtils3(mActivity, cache_dir);

		ivClearUnread.setText("提交");
		tv_title.setText("价格上报");

		tv_high.addTextChangedListener(new MatchTextWatcher2(tv_high, 4, 2));
		tv_low.addTextChangedListener(new MatchTextWatcher2(tv_low, 4, 2));

		// priceModel is null for a new blank report; when present it either is an existing record
		// or a draft written by saveUndoneData.
		priceModel = (Price) getIntent().getSerializableExtra("priceModel");
		isEditStatus = getIntent().getBooleanExtra("isEdit", false);

		// Edit mode keeps the record's own date, which loadPriceDetail sets.
		if (!isEditStatus) {
			tv_date.setText(DateUtils.formatTodayToChiniseDate3());
		}

		if (priceModel != null) {
			original=priceModel.original;
			// Levels 1 and 2 replace contentItem.speciesIds with their own id; the first later
			// level-3 item clears that again, so varieties win. Example: [level1 A, level2 B,
			// level3 C, level3 D] gives [A], [B], [C], then [C, D], and uploadItem.speciesIds gets
			// C and D.
			if (priceModel.speciesList != null) {
				// Assignment shares the list object, so later clears in onActivityResult also
				// change priceModel's list.
				saveProductList = priceModel.speciesList;
				boolean isVarietie = false;
				for (int i = 0; i < priceModel.speciesList.size(); i++) {
					int level = priceModel.speciesList.get(i).level;
					if (level == 1) {
						isVarietie = true;
						contentItem.speciesIds.clear();
						contentItem.speciesIds.add(priceModel.speciesList
								.get(i).id);
						uploadItem.sortId = priceModel.speciesList.get(i).id;
					} else if (level == 2) {
						isVarietie = true;
						contentItem.speciesIds.clear();
						contentItem.speciesIds.add(priceModel.speciesList
								.get(i).id);
						uploadItem.nameId = priceModel.speciesList.get(i).id;
					} else {
						if (isVarietie) {
							contentItem.speciesIds.clear();
						}
						contentItem.speciesIds.add(priceModel.speciesList
								.get(i).id);
						uploadItem.speciesIds.add(priceModel.speciesList
								.get(i).id);
						isVarietie = false;
					}
				}
			}

			if (priceModel.locationList != null) {
				saveLocationList = priceModel.locationList;
				// Location levels 2 to 5 map to province, city, district and town ids; other
				// levels are ignored here because the village comes separately.
				if (priceModel.locationList.size() > 0) {
					for (int i = 0; i < priceModel.locationList.size(); i++) {
						if (priceModel.locationList.get(i).levelType == 2) {
							uploadItem.proviceId = priceModel.locationList
									.get(i).id;
						} else if (priceModel.locationList.get(i).levelType == 3) {
							uploadItem.cityId = priceModel.locationList.get(i).id;
						} else if (priceModel.locationList.get(i).levelType == 4) {
							uploadItem.dinstinctId = priceModel.locationList
									.get(i).id;
						} else if (priceModel.locationList.get(i).levelType == 5) {
							uploadItem.townId = priceModel.locationList.get(i).id;
						}
					}
				}
			}
			if (priceModel.village != null) {
				saveVillage = priceModel.village;
				uploadItem.villageId = contentItem.villageId = priceModel.village.id;
			}
		}
		// Grid of chosen pictures; in new-report mode a trailing cell adds photos.
		gv_picture.setAdapter(new BaseAdapter() {

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public Object getItem(int position) {
				return position >= selList.size() ? defaultUrl : selList
						.get(position);
			}

			@Override
			public int getCount() {
				// Edit mode shows only existing pictures; otherwise one extra add cell appears
				// until the limit from getPhotoMaxCount(0) is reached. Example: if that limit were
				// 3, two pictures give a count of 3 with position 2 as the add cell, and three
				// pictures give 3 with no add cell.
				return isEditStatus ? selList.size()
						: selList.size() >= utils.getPhotoMaxCount(0) ? selList.size()
								: selList.size() + 1;
			}

			@Override
			public View getView(final int position, View convertView,
								ViewGroup parent) {
				// A recycled view keeps old listeners and visibility, so every branch below sets
				// them again.
				if (convertView == null) {
					convertView = LayoutInflater.from(mActivity).inflate(
							R.layout.upload_log_photo_item, null);
				}
				OnClickListener listener = new OnClickListener() {
					public void onClick(View v) {
						switch (v.getId()) {
						case R.id.iv_delete:
							// Removes by value, so with duplicate paths the first match goes;
							// emptying the list also turns original-size upload off.
							if (selList != null && selList != null
									&& selList.size() > position) {
								String imageUrl = selList.get(position);
								selList.remove(imageUrl);
								resetLog();
								if (selList.size() <= 0) {
									original=false;
									utils.setOriginUpload(original);
								}

							}
							break;
						case R.id.iv_image:
							if (StringUtils.isEmpty(selList.get(position))) {
								Toast.show(mActivity, "图片地址获取失败！", 0);
								break;
							}
							Intent intent = new Intent();
							// Edit mode opens a viewer; new reports open the album picker for
							// result 109, which only reads back the original flag.
							if (isEditStatus) {
								intent.setClass(mActivity,
										ChangePictureActivity.class);
								intent.putExtra("weibo", position);
								intent.putExtra("check_file_path", selList);
								intent.putExtra("change_typeId", "more");
								startActivity(intent);
							} else {
								intent.setClass(mActivity,
										AlbumsSelPictureActivity.class);
								intent.putExtra("sel_sum_size", position);
								intent.putExtra("sel_list", selList);
								intent.putExtra("album_yuantu", original);
								mActivity.startActivityForResult(intent, 109);
							}
							break;
						default:
							break;
						}
					}
				};

				SoftReferenceImageView iv_image = (SoftReferenceImageView) convertView
						.findViewById(R.id.iv_image);

				ImageView iv_delete = (ImageView) convertView
						.findViewById(R.id.iv_delete);
				iv_delete.setOnClickListener(listener);
				// Positions past the list are the add cell: default image, the placeholder URL, no
				// delete button, and a click that checks the limit before offering camera or
				// album.
				if (position >= selList.size()) {
					iv_image.setDefaultImage(R.drawable.log_photo2);
					iv_image.setImageUrlAndSaveLocal(defaultUrl, false, null);
					iv_image.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							if (selList != null
									&& selList.size() >= utils.getPhotoMaxCount(0)) {
								AlertUtils.showToast(mActivity, "一次最多添加"
										+ utils.getPhotoMaxCount(0) + "张图片！");
							} else {
								showMenuDialog();
							}

						}
					});
					iv_delete.setVisibility(View.GONE);
				} else {
					iv_image.setOnClickListener(listener);
					iv_image.setDefaultImage(R.drawable.car_running0);
					iv_image.setImageUrlAndSaveLocal(selList.get(position),
							false, null);
					if (!isEditStatus) {
						iv_delete.setVisibility(View.VISIBLE);
					} else {
						iv_delete.setVisibility(View.GONE);
					}

				}

				return convertView;
			}
		});

		// Builds the grid before loadPriceDetail, because updatePriceDetail calls resetLog, which
		// needs the adapter.
		resetLog();
		loadPriceDetail();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Camera result: the helper's last photo name is appended to the grid.
		case 101:
			if (Activity.RESULT_OK == resultCode) {
				selList.add(utils.getPhotoName());
				resetLog();
			}
			break;
		case 102:
			if (Activity.RESULT_OK == resultCode) {

				// Album result: drops returned paths already in selList, then appends the rest.
				// Example: selList [a, b] and returned [b, c] leave newSubList [c] and selList [a,
				// b, c].
				original = data.getBooleanExtra("album_yuantu", false);
				utils.setOriginUpload(original);

				List<String> newSubList = (ArrayList<String>) data
						.getSerializableExtra("sel_list");
				if (newSubList.size() > 0) {
					for (int i = selList.size() - 1; i >= 0; i--) {
						newSubList.remove(selList.get(i));
					}
					selList.addAll(newSubList);
					resetLog();
				}
			}
			break;
		case 103:
			if (Activity.RESULT_OK == resultCode && data != null) {
				Bundle extras = data.getExtras();
				if (null != extras) {
					// The cropped path is kept in a local variable. file_pic stays the cache
					// directory that init() reads.
					String crop_pic = extras.getString("crop_pic");
					if (null != crop_pic) {
						selList.add(crop_pic);
						resetLog();
					}
				}
			}
			break;
		case 109:
			if (resultCode == RESULT_OK) {
				original = data.getBooleanExtra("album_yuantu", false);
			}
			break;
		// Selector result; type 0 is area, 1 is crop name and anything else is variety, matching
		// the extras set in onClick.
		case 1000:
			if (Activity.RESULT_OK == resultCode) {
				SelectSellProductRes sortTypeList = (SelectSellProductRes) data
						.getSerializableExtra("sortList");
				int type = data.getIntExtra("type", 0);
				if (type == 0) {
					// Levels 2 to 5 set province to town ids, and any other level is treated as
					// the village, which also fills contentItem.villageId and a fresh saveVillage;
					// only levels 4, 5 and the village add to the area text.
					saveLocationList.clear();
					if (sortTypeList.speciesList.size() > 0) {
						String allname = "";

						for (int i = 0; i < sortTypeList.speciesList.size(); i++) {
							if (sortTypeList.speciesList.get(i).level == 2) {
								uploadItem.proviceId = sortTypeList.speciesList
										.get(i).id;
							} else if (sortTypeList.speciesList.get(i).level == 3) {
								uploadItem.cityId = sortTypeList.speciesList
										.get(i).id;
							} else if (sortTypeList.speciesList.get(i).level == 4) {
								uploadItem.dinstinctId = sortTypeList.speciesList
										.get(i).id;
								allname += sortTypeList.speciesList.get(i).name;
							} else if (sortTypeList.speciesList.get(i).level == 5) {
								uploadItem.townId = sortTypeList.speciesList
										.get(i).id;
								allname += sortTypeList.speciesList.get(i).name;
							} else {
								uploadItem.villageId = contentItem.villageId = sortTypeList.speciesList
										.get(i).id;
								allname += sortTypeList.speciesList.get(i).name;

								saveVillage = new LogPriceRecordRes.Price.Village();
								if (contentItem.villageId != null) {
									saveVillage.id = contentItem.villageId;
								}
								if (uploadItem.townId != null) {
									saveVillage.townId = uploadItem.townId;
								}
								saveVillage.name = sortTypeList.speciesList
										.get(i).name;
							}
						}
						tv_area.setText(allname.replace("请选择", ""));
					}

					// Only levels up to 5 go into saveLocationList, since the village is saved
					// separately in saveVillage.
					for (Type t : sortTypeList.speciesList) {
						if (t.level <= 5) {
							Location locate = new Location();
							locate.id = t.id;
							locate.levelType = t.level;
							locate.name = t.name;
							saveLocationList.add(locate);
						}
					}
				} else if (type == 1) {
					// Level 1 sets the category and other levels the crop name;
					// contentItem.speciesIds ends as just the last item's id. A new crop resets
					// the variety text and ids, since old varieties belong to the previous crop.
					saveProductList.clear();
					String allname = "";
					for (int i = 0; i < sortTypeList.speciesList.size(); i++) {
						if (sortTypeList.speciesList.get(i).level == 1) {
							uploadItem.sortId = (sortTypeList.speciesList
									.get(i).id);
							contentItem.speciesIds.clear();
							contentItem.speciesIds.add(uploadItem.sortId);

						} else {
							uploadItem.nameId = sortTypeList.speciesList.get(i).id;
							contentItem.speciesIds.clear();
							contentItem.speciesIds.add(uploadItem.nameId);
						}
						allname += sortTypeList.speciesList.get(i).name;
					}
					tv_name.setText(allname.replace("请选择", ""));
					tv_type.setText("请选择");
					uploadItem.speciesIds.clear();
					saveProductList.addAll(sortTypeList.speciesList);

				} else {
					// Varieties are joined with "、" and replace contentItem.speciesIds;
					// saveProductList drops its level-3 entries before taking the new list. An
					// empty selection clears the variety text, uploadItem.speciesIds and the whole
					// saveProductList, while contentItem.speciesIds is left as it was.
					if (sortTypeList.speciesList.size() > 0) {
						StringBuilder sb = new StringBuilder();
						contentItem.speciesIds.clear();
						for (int i = 0; i < sortTypeList.speciesList.size(); i++) {
							sb.append(sortTypeList.speciesList.get(i).name);
							contentItem.speciesIds
									.add(sortTypeList.speciesList.get(i).id);
							if (i < sortTypeList.speciesList.size() - 1) {
								sb.append("、");
							}
						}
						uploadItem.speciesIds.clear();
						uploadItem.speciesIds.addAll(contentItem.speciesIds);
						tv_type.setText(sb.toString());
						for (Iterator<Type> it = saveProductList.iterator(); it.hasNext();) {
							if (it.next().level == 3) {
								it.remove();
							}
						}
						saveProductList.addAll(sortTypeList.speciesList);
					} else {
						tv_type.setText("请选择");
						uploadItem.speciesIds.clear();
						saveProductList.clear();
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Redraws the picture grid after any change to selList.
	 */
	public void resetLog() {
		((BaseAdapter) gv_picture.getAdapter()).notifyDataSetChanged();
	}

	/**
	 * Remaining capacity passed to the picker is the photo limit minus pictures already chosen; 0
	 * opens the camera and 1 the album.
	 */
	public void showMenuDialog() {
		final MenuDialog dialog = new MenuDialog(PriceUploadActivity.this);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnMenuClickListener(new MenuDialog.onMenuClickListener() {
			public void onMenuClick(int result) {
				switch (result) {
				case 0: // 启动拍照功能
					utils.getPicture(true, utils.getPhotoMaxCount(0) - selList.size(),
							selList);
					break;
				case 1: // 启动相册功能
					utils.getPicture(false, utils.getPhotoMaxCount(0) - selList.size(),
							selList);
					break;
				default:
					break;
				}
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/*
	 * 设置勾选框
	 */
	private void setShareView(boolean isShare) {
		// Keeps isShareToAlbum in step with the checkbox image, so callers set both through this
		// method.
		isShareToAlbum = isShare;
		if (isShare) {
			iv_share.setBackgroundResource(R.drawable.icon_tangle_check);
		} else {
			iv_share.setBackgroundResource(R.drawable.checkbox_backgroup1);
		}
	}

	/**
	 * Builds contentItem from the form and sends it; the id is parsed from priceModel.id only when
	 * editing, and a non-numeric id is sent as null.
	 */
	private void requestUploadPrice() {
		if (sendLock) {// 正在提交，等待
			AlertUtils.showToast(mActivity, "正在提交，请稍候…");
			return;
		}
		contentItem.initBaseParams(this);
		if (!StringUtils.isEmpty(tv_high.getText().toString().trim())) {
			contentItem.highestPrice = Float.valueOf(tv_high.getText().toString()
					.trim());
		}
		if (!StringUtils.isEmpty(tv_low.getText().toString().trim())) {
			contentItem.lowestPrice = Float.valueOf(tv_low.getText().toString()
					.trim());
		}

		contentItem.reportDate = DateUtils.formatChineseDateToSimpleDate(
                tv_date.getText().toString());
		contentItem.shareToAlbum = isShareToAlbum;
		if (isEditStatus && priceModel != null) {
			try {
				contentItem.id = Integer.parseInt(priceModel.id);
			} catch (NumberFormatException e) {
				contentItem.id = null;
				e.printStackTrace();
			}
		} else {
			contentItem.id = null;
		}
		// Local files are checked only for new reports, since in edit mode no pictures are
		// uploaded from doInBackground.
		if (!isEditStatus) {
			boolean isExistPicFiles = true;
			for (int i = 0; i < selList.size(); i++) {
				File f = new File(selList.get(i));
				if (!f.exists()) {
					isExistPicFiles = false;
				}
			}

			if (!isExistPicFiles) {
				AlertUtils.showToast(mActivity,
						"图片不存在,\u0020请确认后再试！");
				return;
			}
		}

		// Offline: a new report is saved as a draft and the screen closes, while an edit only
		// shows a retry toast.
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			dismissProgressDialog();
			sendLock = false;
			if (!isEditStatus) {
				saveUndoneData();
				AlertUtils.showToast(mActivity, R.string.log_sell_price_failure);
				finish();
			} else {
				AlertUtils.showToast(mActivity, "网络繁忙，请重试!");
			}
			return;
		}
		sendLock = true;
		final LogPriceTask logPriceTask = new LogPriceTask(PriceUploadActivity.this);
		logPriceTask.setListener(new OnTaskStatusListener2<BaseResult>() {
			@Override
			public void onPreExecute() {
				showProgressDialog("", "");
			}

			@Override
			public void onProgressUpdate(Void... values) {
			}

			@Override
			public void onPostExecute(BaseResult result) {
				// Lock and dialog are released before any branch so a failed send can be retried.
				sendLock = false;
				dismissProgressDialog();
				if (result != null) {

					if (Utils.isOK(result)) {
						AlertUtils.showToast(mActivity, "上报成功");
						PriceUploadActivity.this.setResult(RESULT_OK);
						mActivity.finish();
						// After a new report succeeds, the draft is removed and the helper's files
						// are cleared.
						if (!isEditStatus) {
							StorageFactory.getInstance()
									.getSharedPreference(mActivity).saveDao(
											"sell_price_undone_data", null);
							utils.clearFiles();
						}
					} else {
						// An empty description or either of the two busy or transfer messages is
						// treated as a transient failure: new reports are kept as drafts and
						// closed, edits ask to retry. Any other description is shown as is.
						if (StringUtils.isEmpty(result.responseDesc)) {
							if (!isEditStatus) {
								saveUndoneData();
								AlertUtils.showToast(mActivity,
										R.string.log_sell_price_failure);
								mActivity.finish();
							} else {
								AlertUtils.showToast(mActivity, "网络繁忙，请重试!");
							}
						} else if (result.responseDesc
								.equals("网络繁忙，请重试!")
								|| result.responseDesc
										.equals("数据传输异常，请重试!")) {
							if (!isEditStatus) {
								saveUndoneData();
								AlertUtils.showToast(mActivity,
										R.string.log_sell_price_failure);
								mActivity.finish();
							} else {
								AlertUtils.showToast(mActivity, "网络繁忙，请重试!");
							}
						} else {
							AlertUtils.showToast(mActivity, result.responseDesc);
						}
					}

				} else {
					if (!isEditStatus) {
						saveUndoneData();
						AlertUtils.showToast(mActivity,
								R.string.log_sell_price_failure);
						mActivity.finish();
					} else {
						AlertUtils.showToast(mActivity, "网络繁忙，请重试!");
					}
				}
			}

			@Override
			public void doInBackground() {
				// Runs inside the task before the upload; new reports compress the selected photos
				// with the current original flag, edits pass an empty path list.
				ArrayList<String> data = new ArrayList<String>();
				if (!isEditStatus) {
					utils.setOriginUpload(original);
					data = (ArrayList<String>) utils.getSelectPhoto(selList);
				}
				logPriceTask.setFilePaths(data);
			}
		});
		logPriceTask.execute(contentItem.toString());
	}

	/**
	 * Confirmation before leaving; result 1 confirms, and for new reports it also drops the draft
	 * and clears photo files.
	 */
	private void showExitDialog() {
		CommonAlertDialog exitDialog = new CommonAlertDialog(mActivity);
		exitDialog
				.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {

					@Override
					public void onMenuClick(int result) {
						switch (result) {
						case 1:
							if (!isEditStatus) {
								StorageFactory
										.getInstance()
										.getSharedPreference(mActivity)
										.saveDao("sell_price_undone_data", null);
								utils.clearFiles();
							}
							finish();
							break;
						default:
							break;
						}
					}
				});

		exitDialog.show();
		exitDialog.setContent(R.string.exit_confirmation_prompt);
	}

	/**
	 * Writes the current form as a Price filling the same fields init and loadPriceDetail read;
	 * reportDate and prices come from contentItem, so they are the values set by the last
	 * requestUploadPrice. pictureList shares selList itself.
	 */
	private void saveUndoneData() {
		Price undoneData = new LogPriceRecordRes.Price();
		undoneData.locationList = saveLocationList;
		undoneData.speciesList = saveProductList;
		undoneData.priceDetail = new PriceDetailRes();
		undoneData.priceDetail.priceDetail = new PriceDetailRes.PriceDetail();
		undoneData.reportDate = contentItem.reportDate;
		undoneData.highestPrice = contentItem.highestPrice;
		undoneData.lowestPrice = contentItem.lowestPrice;
		undoneData.village = saveVillage;
		undoneData.priceDetail.priceDetail.shareToAlbum = isShareToAlbum;
		undoneData.original = original;
		undoneData.priceDetail.priceDetail.pictureList = selList;
		StorageFactory.getInstance().getSharedPreference(mActivity)
				.saveDao("sell_price_undone_data", undoneData);
	}

	@Override
	public void onBackPressed() {
		showExitDialog();
	}

	/**
	 * Compresses the helper's current photo with original-size upload forced on, then appends the
	 * resulting path to the grid if one is returned.
	 */
	class CompressTask extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			showProgressDialog("", "");
		}

		@Override
		protected String doInBackground(Void... params) {
			utils.setOriginUpload(true);
			String pic_Path = utils.compressPhoto();
			return pic_Path;
		}

		@Override
		protected void onPostExecute(String result) {
			if (!StringUtils.isEmpty(result)) {
				selList.add(result);
				resetLog();
			}
			dismissProgressDialog();
		}
	}

	/**
	 * Moves focus to the price field and opens the soft keyboard, so tapping anywhere on a price
	 * row starts typing.
	 */
	public void requestFocus(EditText editText) {
		editText.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(editText, 0);
	}

}

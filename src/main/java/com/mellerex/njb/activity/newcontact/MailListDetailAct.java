/*
 * Shows one address-book contact passed in the launching Intent and lets the signed-in user add or
 * remove that contact. init compares the contact with the signed-in user and with the local
 * contact table, then picks a view: full details with phone, SMS and album thumbnails, or a
 * reduced card with an add or delete row. An add or delete runs as a chain of network tasks. First
 * a follow or unfollow request is chosen by the two users' roles, then an album follow request is
 * sent when the local row says the album is followed, then the local table is updated and all
 * labels are reloaded before the screen closes or returns to the contact list. The field
 * addOrDelete carries the chosen operation through every callback in that chain.
 */
package com.mellerex.njb.activity.newcontact;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.albums.AlbumsPeopleAct;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.activity.newhomemine.NewContactFrag;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.MailListAllLabelRes;
import com.mellerex.njb.model.MailListLastAlbumPicRes;
import com.mellerex.njb.model.MailListMyContackBookRes;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.AlbumsAttentionReq;
import com.mellerex.njb.model.requestmodel.MailListAllLabelReq;
import com.mellerex.njb.model.requestmodel.MailListGetLastAlbumPicReq;
import com.mellerex.njb.model.requestmodel.NjyAddCancelAttentionReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.repositories.database.table.MailList;
import com.mellerex.njb.task.AlbumsAttentionTask;
import com.mellerex.njb.task.MailListAllLabelTask;
import com.mellerex.njb.task.MailListGetLastAlbumsPicTask;
import com.mellerex.njb.task.NhAddAttentionNjyTask;
import com.mellerex.njb.task.NhCancelAttentionNjyTask;
import com.mellerex.njb.task.NjyAddAttentionTask;
import com.mellerex.njb.task.NjyCancelAttentionTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.MailListUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.PhoneUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.MailListCallPhoneDialog;
import com.mellerex.njb.view.SoftReferenceImageView;

public class MailListDetailAct extends BaseTBFragmentAct implements View.OnClickListener {

	// 头像
	private SoftReferenceImageView id_img_pic;
	// 姓名
	private TextView id_tv_name;
	// 账号
	private TextView id_tv_account;
	// 电话
	private TextView id_tv_phone;
	// 地址
	private TextView id_tv_location;
	// 电话
	private LinearLayout ll_callPhone;
	// 短信
	private LinearLayout ll_sms;
	// 聊天
	private LinearLayout ll_initiatingSession;
	// 点击进个人相册
	private LinearLayout ll_personPic;
	// 个人相册图片1
	private SoftReferenceImageView id_img_pic_1;
	// 个人相册图片2
	private SoftReferenceImageView id_img_pic_2;
	// 个人相册图片3
	private SoftReferenceImageView id_img_pic_3;
	// 个人相册图片4
	private SoftReferenceImageView id_img_pic_4;
	// 电话、短信
	private LinearLayout ll_showAll;
	// 添加联系人
	private LinearLayout ll_addContacts;
	// 加入通讯录
	private TextView tv_addContacts;

	/**
	 * Whole detail panel; only showData sets it visible, after the fields have been bound.
	 */
	private RelativeLayout rl_contactDetail;

	/**
	 * Helper over the local contact table; it is created in init, so searchNowAccount and
	 * addOrDeleteData depend on init having run.
	 */
	private MailListUtils mlUtils;
	// 点击加入或者删除通讯录
	private String addOrDelete = null;
	// 添加
	private String strAdd = "add";
	// 删除
	private String strDelete = "delete";

	// 是否显示进度条
	private int isShowProgress = 1;
	// 是否是自己
	private boolean isOwn = false;
	// 电话号码
	private String strPhone;
	// 用户信息
	private MailListMyContackBookRes.MyContackBookUserInfo mcbui;
	// 当前用户信息
	private UserInfoModel userInfo;
	// 界面跳转
	private Intent intent;
	// 专辑关注状态
	private String albumFocusStatus;

	@Override
	public int getContentView() {
		return R.layout.mail_list_detail_act;
	}

	@Override
	public void findViews() {

		// 头像
		id_img_pic = (SoftReferenceImageView) findViewById(R.id.id_img_pic);
		// 姓名
		id_tv_name = (TextView) findViewById(R.id.id_tv_name);
		// 账号
		id_tv_account = (TextView) findViewById(R.id.id_tv_account);
		// 电话
		id_tv_phone = (TextView) findViewById(R.id.id_tv_phone);
		// 地址
		id_tv_location = (TextView) findViewById(R.id.id_tv_location);
		// 电话
		ll_callPhone = (LinearLayout) findViewById(R.id.ll_callPhone);
		// 短信
		ll_sms = (LinearLayout) findViewById(R.id.ll_sms);
		// 聊天
		ll_initiatingSession = (LinearLayout) findViewById(R.id.ll_initiatingSession);
		// 点击进个人相册
		ll_personPic = (LinearLayout) findViewById(R.id.ll_personPic);
		// 个人相册图片1
		id_img_pic_1 = (SoftReferenceImageView) findViewById(R.id.id_img_pic_1);
		// 个人相册图片2
		id_img_pic_2 = (SoftReferenceImageView) findViewById(R.id.id_img_pic_2);
		// 个人相册图片3
		id_img_pic_3 = (SoftReferenceImageView) findViewById(R.id.id_img_pic_3);
		// 个人相册图片4
		id_img_pic_4 = (SoftReferenceImageView) findViewById(R.id.id_img_pic_4);
		// 电话、短信
		ll_showAll = (LinearLayout) findViewById(R.id.ll_showAll);
		// 添加联系人
		ll_addContacts = (LinearLayout) findViewById(R.id.ll_addContacts);
		// 加入通讯录
		tv_addContacts = (TextView) findViewById(R.id.tv_addContacts);

		rl_contactDetail = (RelativeLayout) findViewById(R.id.rl_contactDetail);

	}

	@Override
	public void setListener() {

		// All five rows route to onClick, which dispatches on the view id.
		ll_personPic.setOnClickListener(this);
		ll_callPhone.setOnClickListener(this);
		ll_sms.setOnClickListener(this);
		ll_addContacts.setOnClickListener(this);
		ll_initiatingSession.setOnClickListener(this);

	}

	@Override
	public void init() {

		tv_title.setText(R.string.str_mail_list_detailed_information);
		// The right button starts hidden; showData shows it as a delete button only for a stored
		// contact who is not the signed-in user.
		id_bt_right.setVisibility(View.GONE);

		// May be null; each later use of userInfo in this class checks for that first.
		userInfo = getUserInfo();

		mlUtils = new MailListUtils(mActivity);

		// One Intent instance is kept and reused both for the album jump and for the return to the
		// contact list after an add or delete.
		intent = new Intent();

		// Only the value "all" (any case) selects the second branch below; any other value, or
		// none, takes the last branch.
		String jumpType = getIntent().getStringExtra("jump_to_mail_list_detail_type");

		// Nothing can be shown without this extra, so a null value ends the screen with a toast.
		mcbui = (MailListMyContackBookRes.MyContackBookUserInfo) getIntent().getSerializableExtra("MyContackBookUserInfo");

		if (mcbui == null) {
			AlertUtils.showToast(mActivity, "个人信息查询失败，请稍后重试");
			finish();
		} else {

			// Own account, matched case-insensitively: full view without the call, SMS, chat or
			// add rows.
			if (userInfo != null && userInfo.getAccount().equalsIgnoreCase(mcbui.account)) { // 自己

				isOwn = true;

				// Thumbnails load asynchronously while showData binds the text fields.
				loadLastAlbumPics();

				showData(true);

			} else if ("all".equalsIgnoreCase(jumpType)) {

				// Opened from the full list: a contact not yet stored gets the reduced card with
				// an add row, and a stored one gets the full view.
				Cursor cursor = searchNowAccount();

				// A null cursor falls to the else branch, so it is handled like a stored contact.
				if (cursor != null && cursor.getCount() == 0) { // 库中没有当前数据

					addOrDelete = strAdd;

					tv_addContacts.setText(R.string.str_mail_list_add);

					showData(false);

				} else {

					loadLastAlbumPics();

					// addOrDelete stays null on this path, so only the right-button delete in
					// clickRight can start an operation.
					showData(true);

				}

			} else {

				// Any other entry always gets the reduced card; the add row's label and
				// addOrDelete depend on whether the contact is stored.
				Cursor cursor = searchNowAccount();

				if (cursor != null && cursor.getCount() == 0) { // 库中没有当前数据

					addOrDelete = strAdd;

					tv_addContacts.setText(R.string.str_mail_list_add);

				} else {

					addOrDelete = strDelete;

					if (null != cursor) {

						if (cursor.moveToFirst()) {

							// Cached album follow state for this contact, which
							// AddAndCancelAlbumAddition reads again later.
							albumFocusStatus = cursor.getString(cursor.getColumnIndex(MailList.ALBUMFOCUSSTATUS));

						}

					}

					tv_addContacts.setText(R.string.str_delete_contacts);

				}

				showData(false);

			}

		}

	}

	/**
	 * 检索数据库
	 * 
	 * @return 光标
	 */
	private Cursor searchNowAccount() {

		String userAccount = null;

		if (userInfo != null) {

			userAccount = userInfo.getAccount();

		}

		// Queries the local row for this contact under the signed-in account; with no signed-in
		// user the owner argument is null.
		Cursor cursor = mlUtils.querySQL("other", mcbui.account, userAccount);

		return cursor;
	}

	@Override
	public void clickRight() {

		final CommonAlertDialog alertDialog = new CommonAlertDialog(mActivity);
		alertDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {

			@Override
			public void onMenuClick(int index) {

				// Only menu index 1 confirms; every choice closes the dialog.
				if (index == 1) {

					// Forces a delete whatever addOrDelete held, since this button is shown only
					// for a stored contact.
					addOrDelete = strDelete;

					loadAdditionAndCancel();

				}

				alertDialog.dismiss();

			}
		});
		alertDialog.show();
		alertDialog.setContent("是否删除该用户？");

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.ll_personPic: // 点击进个人相册

			jumpToPersonPic();

			break;

		case R.id.ll_initiatingSession: // 发起会话

			jumpToInitiatingSession();

			break;

		case R.id.ll_sms: // 发短信

			// Opens SMS to the number captured by showData, with an empty body.
			PhoneUtils.sendSMS(mActivity, strPhone, "");

			break;

		case R.id.ll_callPhone: // 点击电话

			// Asks for confirmation before dialing.
			isClickPhone();

			break;

		case R.id.ll_addContacts: // 添加或者删除通讯录

			// Runs whichever operation init stored in addOrDelete; when it is null nothing
			// happens.
			loadAdditionAndCancel();

			break;

		default:
			break;
		}

	}

	/**
	 * 加载个人相册最新的4张图
	 */
	private void loadLastAlbumPics() {

		MailListGetLastAlbumPicReq model = new MailListGetLastAlbumPicReq();

		model.initBaseParams(mActivity);

		// userId is left unset when the contact's id is empty.
		if (!StringUtils.isEmpty(mcbui.userId)) {

			model.userId = mcbui.userId;

		}

		MailListGetLastAlbumsPicTask task = new MailListGetLastAlbumsPicTask(mActivity);
		// Results arrive in onTaskListener, which fills the thumbnail slots.
		task.setListener(onTaskListener);
		task.execute(model.toString());

	}

	/**
	 * 获取个人相册任务回调
	 */
	private OnTaskStatusListener<MailListLastAlbumPicRes> onTaskListener = new OnTaskStatusListener<MailListLastAlbumPicRes>() {

		@Override
		public void onPreExecute() {

		}

		@Override
		public void onProgressUpdate(Void... values) {

		}

		@Override
		public void onPostExecute(MailListLastAlbumPicRes t) {

			// Utils.isOK decides success; any other result only shows a toast.
			if (Utils.isOK(t)) { // 获取成功

				// Each URL goes to the slot with the same index. With six URLs, indexes 4 and 5
				// reach default and are ignored; with two URLs, slots 3 and 4 keep whatever state
				// the layout gives them.
				if (t != null && t.pictureUrlLists.size() > 0) { // 按照页面顺序进行遍历

					for (int i = 0; i < t.pictureUrlLists.size(); i++) {

						switch (i) {
						case 0: // 第一张

							// The placeholder is set before the URL so it shows while loading, and
							// CENTER_CROP fills the view.
							id_img_pic_1.setDefaultImage(R.drawable.mail_list_last_album_default_pic);
							id_img_pic_1.setImageUrlAndSaveLocal(t.pictureUrlLists.get(i).pictureUrl, true, ImageView.ScaleType.CENTER_CROP);
							id_img_pic_1.setVisibility(View.VISIBLE);

							break;

						case 1: // 第二张

							id_img_pic_2.setDefaultImage(R.drawable.mail_list_last_album_default_pic);
							id_img_pic_2.setImageUrlAndSaveLocal(t.pictureUrlLists.get(i).pictureUrl, true, ImageView.ScaleType.CENTER_CROP);
							id_img_pic_2.setVisibility(View.VISIBLE);

							break;

						case 2: // 第三张

							id_img_pic_3.setDefaultImage(R.drawable.mail_list_last_album_default_pic);
							id_img_pic_3.setImageUrlAndSaveLocal(t.pictureUrlLists.get(i).pictureUrl, true, ImageView.ScaleType.CENTER_CROP);
							id_img_pic_3.setVisibility(View.VISIBLE);

							break;

						case 3: // 第四张

							id_img_pic_4.setDefaultImage(R.drawable.mail_list_last_album_default_pic);
							id_img_pic_4.setImageUrlAndSaveLocal(t.pictureUrlLists.get(i).pictureUrl, true, ImageView.ScaleType.CENTER_CROP);
							id_img_pic_4.setVisibility(View.VISIBLE);

							break;

						default:
							break;
						}

					}

				}

			} else { // 获取失败

				AlertUtils.showToast(mActivity, "个人相册获取失败!");

			}

		}
	};

	/**
	 * 界面跳转到个人相册
	 */
	private void jumpToPersonPic() {

		// Reuses the shared intent, pointing it at the album screen.
		intent = intent.setClass(mActivity, AlbumsPeopleAct.class);

		Bundle bundle = new Bundle();

		// Integer.parseInt throws NumberFormatException for an empty or non-numeric userId, so the
		// id must be a decimal integer here.
		bundle.putSerializable("album_item", Integer.parseInt(mcbui.userId));

		// The album title falls back to "TA" when the contact has no name.
		if (StringUtils.isEmpty(mcbui.text)) {

			bundle.putSerializable("newcontact_jump_album", "TA");

		} else {

			bundle.putSerializable("newcontact_jump_album", mcbui.text);

		}

		intent.putExtras(bundle);

		startActivity(intent);

	}

	/**
	 * 显示数据
	 * 
	 * @param showType
	 *            是否好友
	 */
	private void showData(boolean showType) {

		// isEmpty2 decides whether there is a usable URL; otherwise the default photo resource is
		// set directly.
		if (!StringUtils.isEmpty2(mcbui.pictureURL)) {

			id_img_pic.setDefaultImage(R.drawable.mail_list_default_user_photo);
			id_img_pic.setImageUrlAndSaveLocal(mcbui.pictureURL, true, ImageView.ScaleType.CENTER_CROP);

		} else {

			id_img_pic.setImageResource(R.drawable.mail_list_default_user_photo);

		}

		id_tv_name.setText(mcbui.text);
		id_tv_account.setText("农技宝账号 " + mcbui.account);

		// The phone number is kept for the call and SMS rows even in the reduced view, where those
		// rows are hidden.
		strPhone = mcbui.mobile;

		// true binds phone and location and shows the action rows; false hides every action row
		// except add.
		if (showType) {

			id_tv_phone.setText(mcbui.mobile);

			id_tv_location.setText(mcbui.location);

			// The own profile keeps only the detail rows visible; call, chat, SMS and add are
			// hidden.
			if (isOwn) { // 当前是自己

				id_bt_right.setVisibility(View.GONE);

				ll_showAll.setVisibility(View.VISIBLE);

				ll_callPhone.setVisibility(View.GONE); // 打电话

				ll_initiatingSession.setVisibility(View.GONE); // 聊天

				ll_sms.setVisibility(View.GONE); // 短信

				ll_addContacts.setVisibility(View.GONE); // 添加联系人

			} else {

				// Another stored contact: the right button becomes delete, and call, SMS and chat
				// keep their layout visibility.
				id_bt_right.setText(R.string.supply_demand_str_delete);
				id_bt_right.setVisibility(View.VISIBLE);

				ll_showAll.setVisibility(View.VISIBLE);

				ll_addContacts.setVisibility(View.GONE); // 添加联系人

			}

		} else {

			id_bt_right.setVisibility(View.GONE);

			ll_showAll.setVisibility(View.GONE); // 电话、短信

			ll_callPhone.setVisibility(View.GONE); // 打电话

			ll_initiatingSession.setVisibility(View.GONE); // 聊天

			ll_sms.setVisibility(View.GONE); // 短信

			ll_addContacts.setVisibility(View.VISIBLE); // 添加联系人

		}

		rl_contactDetail.setVisibility(View.VISIBLE);

	}

	/**
	 * 请求添加或者删除接口(农户或者自由职业者)
	 */
	private void loadAdditionAndCancel() {

		// Nothing happens while addOrDelete is null, for example on the full-view path before the
		// right button is pressed.
		if (!StringUtils.isEmpty(addOrDelete)) {

			String userType = "";

			if (userInfo != null) {

				userType = userInfo.getUserType();

			}

			// A signed-in farmer or free farmer uses the farmer-side follow request, with the
			// contact as the tech.
			if (!StringUtils.isEmpty(userType)
					&& ("Farmer".equalsIgnoreCase(userType) || "FreeFarmer".equalsIgnoreCase(userType))) { // 农户或自有职业

				// The value 2 makes albumsListener skip its own progress dialog, because the
				// follow task's dialog stays open through the album step.
				isShowProgress = 2;

				loadNhAddAndCancelNjyAttention();

			} else {

				// Other users dispatch on the contact's role. A farmer or free farmer contact goes
				// to the tech-side follow request, and any other role goes straight to the album
				// step.
				if (mcbui != null && !StringUtils.isEmpty(mcbui.role)) { // 角色不为空,农技员操作时候统一调用新接口

					if ("Farmer".equalsIgnoreCase(mcbui.role) || "FreeFarmer".equalsIgnoreCase(mcbui.role)) {

						isShowProgress = 2;

						loadNjyAddCancelAttention();

					} else {

						AddAndCancelAlbumAddition();

					}

				} else if (mcbui != null && StringUtils.isEmpty(mcbui.role)) { // 角色为空

					// A contact with an empty role is refused with a toast.
					AlertUtils.showToast(mActivity, "用户类型为空，无法操作!");

				} else {

					AddAndCancelAlbumAddition();

				}

			}

		}

	}

	/**
	 * 添加和取消专辑关注
	 */
	private void AddAndCancelAlbumAddition() {

		// Runs after a successful follow task, or directly for contacts of other roles. Example:
		// adding a contact that is not yet stored finds no row here and sends the album follow
		// request.
		Cursor cursor = searchNowAccount();

		if (cursor != null && cursor.getCount() == 0) { // 库中没有当前数据默认关注

			doAlbumAddition();

		} else {

			// A null cursor skips the read and relies on the albumFocusStatus cached by init.
			if (null != cursor) {

				if (cursor.moveToFirst()) {

					albumFocusStatus = cursor.getString(cursor.getColumnIndex(MailList.ALBUMFOCUSSTATUS));

				}

			}

			// Only a stored value of "true" (any case) sends the album request; otherwise the
			// local table is changed at once and a success toast is shown.
			if (!StringUtils.isEmpty(albumFocusStatus) && "true".equalsIgnoreCase(albumFocusStatus)) { // 已关注专辑

				doAlbumAddition();

			} else { // 直接进行本地库的添加

				// Closes the dialog left open by the follow task.
				dismissProgressDialog();

				if ("add".equalsIgnoreCase(addOrDelete)) {

					AlertUtils.showToast(mActivity, "添加联系人成功!");

				} else {

					AlertUtils.showToast(mActivity, "删除联系人成功!");

				}

				addOrDeleteData();

			}

		}

	}

	/**
	 * 专辑增加和取消关注
	 */
	private void doAlbumAddition() {

		if (!Utils.isScanUnable(mActivity, null)) {

			if (!NetIOUtils.isNetworkAvailable(mActivity)) {

				AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);

			} else {

				AlbumsAttentionReq attentionReq = new AlbumsAttentionReq();

				attentionReq.initBaseParams(mActivity);

				// ownerId is the contact and userId is the signed-in user; Integer.valueOf needs
				// numeric ids.
				attentionReq.ownerId = Integer.valueOf(mcbui.userId);

				if (userInfo != null) {

					attentionReq.userId = Integer.valueOf(userInfo.getUserId());

				}

				AlbumsAttentionTask aaTask = new AlbumsAttentionTask();
				// albumsListener finishes the chain.
				aaTask.setListener(albumsListener);
				aaTask.execute((attentionReq.toString()));

			}

		}

	}

	/**
	 * 专辑请求回调
	 */
	private OnTaskStatusListener<BaseResult> albumsListener = new OnTaskStatusListener<BaseResult>() {

		@Override
		public void onPreExecute() {

			// 前一个请求已显示进度条时不再重复显示
			if (isShowProgress == 1) {

				showProgressDialog("", "");

			}

		}

		@Override
		public void onProgressUpdate(Void... values) {

		}

		@Override
		public void onPostExecute(BaseResult t) {

			// The dialog is closed whether or not the request succeeded.
			dismissProgressDialog();

			if (Utils.isOK(t)) {

				if ("add".equalsIgnoreCase(addOrDelete)) {

					AlertUtils.showToast(mActivity, "添加联系人成功!");

				} else {

					AlertUtils.showToast(mActivity, "删除联系人成功!");

				}

				// Only success updates the local table; on failure the table stays as it was.
				addOrDeleteData();

			} else {

				if ("add".equalsIgnoreCase(addOrDelete)) {

					AlertUtils.showToast(mActivity, "添加联系人失败，请稍后重试!");

				} else {

					AlertUtils.showToast(mActivity, "删除联系人失败，请稍后重试!");

				}

			}

		}
	};

	/**
	 * 取消关注或增加关注(农户或自由职业-农技员)
	 */
	private void loadNhAddAndCancelNjyAttention() {

		// With no network only a toast is shown, and addOrDelete keeps its value for another
		// attempt.
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {

			AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);

		} else {

			NjyAddCancelAttentionReq model = new NjyAddCancelAttentionReq();

			model.initBaseParams(mActivity);

			if (userInfo != null) {

				// Farmer side: the signed-in user is farmerId and the contact is techId, the
				// reverse of loadNjyAddCancelAttention.
				model.farmerId = userInfo.getUserId();

			}

			model.techId = mcbui.userId;

			// Any value other than delete, in practice add, sends the follow request.
			if (strDelete.equalsIgnoreCase(addOrDelete)) {

				NhCancelAttentionNjyTask task = new NhCancelAttentionNjyTask(mActivity);
				task.setListener(onNhAddAndCancelAttentionNjyTaskStatusListener);
				task.execute(model.toString());

			} else {

				NhAddAttentionNjyTask task = new NhAddAttentionNjyTask(mActivity);
				task.setListener(onNhAddAndCancelAttentionNjyTaskStatusListener);
				task.execute(model.toString());

			}

		}

	}

	/**
	 * 农户添加或者取消关注农技员接口回调
	 */
	private OnTaskStatusListener<BaseResult> onNhAddAndCancelAttentionNjyTaskStatusListener = new OnTaskStatusListener<BaseResult>() {

		@Override
		public void onPreExecute() {

			// This dialog stays open through the album step and is closed by albumsListener or by
			// AddAndCancelAlbumAddition.
			showProgressDialog("", "");

		}

		@Override
		public void onProgressUpdate(Void... values) {

		}

		@Override
		public void onPostExecute(BaseResult result) {

			// Success continues to the album step; failure ends the chain here with a toast.
			if (Utils.isOK(result)) {

				AddAndCancelAlbumAddition();

			} else {

				dismissProgressDialog();

				if ("add".equalsIgnoreCase(addOrDelete)) {

					AlertUtils.showToast(mActivity, "添加联系人失败，请稍后重试!");

				} else {

					AlertUtils.showToast(mActivity, "删除联系人失败，请稍后重试!");

				}

			}

		}
	};

	/**
	 * 请求关注接口（农技员-农户或自由职业）
	 */
	private void loadNjyAddCancelAttention() {

		NjyAddCancelAttentionReq model = new NjyAddCancelAttentionReq();

		model.initBaseParams(mActivity);

		if (userInfo != null) {

			// Tech side: the signed-in user is techId and the contact is farmerId.
			model.techId = userInfo.getUserId();

		}

		model.farmerId = mcbui.userId;

		if (strDelete.equalsIgnoreCase(addOrDelete)) {

			NjyCancelAttentionTask task = new NjyCancelAttentionTask(mActivity);
			task.setListener(onAddCancelAttentionTaskStatusListener);
			task.execute(model.toString());

		} else {

			NjyAddAttentionTask task = new NjyAddAttentionTask(mActivity);
			task.setListener(onAddCancelAttentionTaskStatusListener);
			task.execute(model.toString());

		}

	}

	/**
	 * 取消关注和添加关注回调（农技员-农户或自由职业）
	 */
	private OnTaskStatusListener<BaseResult> onAddCancelAttentionTaskStatusListener = new OnTaskStatusListener<BaseResult>() {

		@Override
		public void onPreExecute() {

			showProgressDialog("", "");

		}

		@Override
		public void onProgressUpdate(Void... values) {

		}

		@Override
		public void onPostExecute(BaseResult result) {

			if (Utils.isOK(result)) {

				AddAndCancelAlbumAddition();

			} else {

				dismissProgressDialog();

				// strAdd holds the same "add" value that the other callbacks compare literally.
				if (strAdd.equalsIgnoreCase(addOrDelete)) {

					AlertUtils.showToast(mActivity, "添加联系人失败，请稍后重试!");

				} else {

					AlertUtils.showToast(mActivity, "删除联系人失败，请稍后重试!");

				}

			}

		}
	};

	@Override
	public void onBackPressed() {

		super.onBackPressed();

		setResult(RESULT_OK);

		finish();

	}

	/**
	 * 将用户加入到本地数据库或从中删除
	 */
	private void addOrDeleteData() {

		// The insert stores the contact's fields, the signed-in account as owner (empty when none)
		// and "true" as the last value.
		if (strAdd.equalsIgnoreCase(addOrDelete)) {

			mlUtils.insertSQL(mcbui.firstWorld, mcbui.userId, mcbui.text, mcbui.sex, mcbui.mobile, mcbui.account, mcbui.pictureURL,
					mcbui.location, mcbui.role, userInfo != null ? userInfo.getAccount() : "", "true");

		} else {

			// Rows are removed by the contact's account alone.
			mlUtils.deleteSQL(mcbui.account);

		}

		// The database is closed before the label reload starts.
		mlUtils.closeDB();

		// Reloads all labels; the screen closes only in that task's callback.
		LoadMailListLabel();

	}

	/**
	 * 获取全部label数据
	 */
	private void LoadMailListLabel() {

		MailListAllLabelReq model = new MailListAllLabelReq();

		model.initBaseParams(mActivity);

		MailListAllLabelTask task = new MailListAllLabelTask(mActivity);
		task.setListener(onTaskListener2);
		task.execute(model.toString());

	}

	/**
	 * 通讯录任务回调 获取全部label数据
	 */
	private OnTaskStatusListener<MailListAllLabelRes> onTaskListener2 = new OnTaskStatusListener<MailListAllLabelRes>() {

		@Override
		public void onPreExecute() {

		}

		@Override
		public void onProgressUpdate(Void... values) {

		}

		@Override
		public void onPostExecute(MailListAllLabelRes t) {

			// A failed label request leaves the screen open with the local table already changed.
			if (Utils.isOK(t)) {

				if (t != null && t.addressBookList != null && t.addressBookList.size() > 0) {

					// 存储标签数据
					StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("save_all_mail_list_label_data", t);

					// The changed contact and the operation are saved to shared preferences for
					// whichever screen shows next.
					StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("save_contact_caozuosucess_data", mcbui);
					StorageFactory.getInstance().getSharedPreference(mActivity).saveString("save_contact_caozuosucess_state", addOrDelete);

					Bundle bundle = new Bundle();
					bundle.putSerializable("MyContackBookUserInfo", mcbui);
					intent.putExtras(bundle);

					// The extras carry the contact and the operation for MailListMainAct;
					// CLEAR_TOP closes activities above an existing instance instead of stacking
					// another one.
					intent.putExtra("addOrDelete", addOrDelete);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

					// A static flag from NewContactFrag picks the exit: either finish back to that
					// fragment's screen or open the contact list.
					if (NewContactFrag.iscontactFrag) {// 通讯录页面加载数据
						finish();
					} else {// 农技宝通讯录页面

						intent.setClass(MailListDetailAct.this, MailListMainAct.class);
						startActivity(intent);
						finish();

					}

				} else {

					// An empty label list still records the operation but skips the label data and
					// the intent.
					StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("save_contact_caozuosucess_data", mcbui);
					StorageFactory.getInstance().getSharedPreference(mActivity).saveString("save_contact_caozuosucess_state", addOrDelete);
					finish();
				}

			}

		}
	};

	/**
	 * 拨打电话
	 */
	private void isClickPhone() {

		final MailListCallPhoneDialog alertDialog = new MailListCallPhoneDialog(mActivity);
		alertDialog.setOnMenuClickListener(new MailListCallPhoneDialog.onMenuClickListener() {

			@Override
			public void onMenuClick(int index) {

				// Only index 1 dials the number captured by showData; every choice closes the
				// dialog.
				if (index == 1) {

					PhoneUtils.dialPhone(mActivity, strPhone);

				}

				alertDialog.dismiss();

			}
		});
		alertDialog.show();
		// The dialog shows the number that is set after show().
		alertDialog.setCallPhone(strPhone);

	}

	/**
	 * 跳转到发起会话界面
	 */
	private void jumpToInitiatingSession() {

	}

}

/*
 * Shows one contact's detail screen and lets the logged-in user add or remove that contact. init
 * reads the serialized contact from the intent and picks one of three layouts: the user's own
 * profile, arrival from the full list ("all"), or arrival from a followed list, where the local
 * contact table decides whether the button adds or deletes. An add or delete first sends a
 * role-specific follow or unfollow request (farmer user toward a technician, or technician toward
 * a farmer contact). On success it may send an album-follow request, then updates the local table,
 * reloads all contact labels and returns to the main list. The addOrDelete field is the shared
 * state each step reads to pick its request, toast and database change.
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

/**
 * Implements the base activity's hooks for layout, view lookup, listeners and setup, and handles
 * every click through the single onClick dispatcher below.
 */
public class MineFocuseFarmerMailListDetailAct extends BaseTBFragmentAct implements View.OnClickListener {

    /**
     * Header views, filled by showData from the contact record.
     */
    private SoftReferenceImageView id_img_pic;
    private TextView id_tv_name;
    private TextView id_tv_account;
    private TextView id_tv_phone;
    private TextView id_tv_location;
    private LinearLayout ll_callPhone;
    private LinearLayout ll_sms;
    private LinearLayout ll_initiatingSession;
    private LinearLayout ll_personPic;
    /**
     * Up to four latest album thumbnails, filled by index in the album listener.
     */
    private SoftReferenceImageView id_img_pic_1;
    private SoftReferenceImageView id_img_pic_2;
    private SoftReferenceImageView id_img_pic_3;
    private SoftReferenceImageView id_img_pic_4;
    private LinearLayout ll_showAll;
    private LinearLayout ll_addContacts;
    private TextView tv_addContacts;
    private RelativeLayout rl_contactDetail;

    /**
     * Created in init and used to query, insert and delete rows in the local contact table;
     * addOrDeleteData closes its database after each change.
     */
    private MailListUtils mlUtils = null;
    /**
     * The logged-in user; every method except init checks it for null before reading its account,
     * id or type.
     */
    private UserInfoModel userInfo;

    /**
     * Set in showData even when the phone row stays hidden, so the SMS and call handlers use the
     * contact's mobile.
     */
    private String strPhone;// 获取到的当前通讯录的电话号码

    /**
     * Contact record from the "MyContackBookUserInfo" extra; init finishes the screen when it is
     * missing, and later methods read it without further checks except in loadAdditionAndCancel.
     */
    private MailListMyContackBookRes.MyContackBookUserInfo mcbui;

    /**
     * While null, loadAdditionAndCancel does nothing; init or clickRight sets it to strAdd or
     * strDelete, and every later comparison ignores case.
     */
    private String addOrDelete = null;// 用来表示点击的是添加还是删除一个联系人
    private String strAdd = "add";
    private String strDelete = "delete";

    /**
     * At 1, the album listener opens its own progress dialog; loadAdditionAndCancel sets 2 before
     * a follow request, whose listener has already opened the dialog that the album step then
     * reuses and closes.
     */
    private int isShowProgress = 1;

    /**
     * True when the contact's account equals the logged-in account; showData then hides every
     * contact action.
     */
    private boolean isOwn = false;

    /**
     * One Intent reused by jumpToPersonPic and the label listener; both add extras and set the
     * class on this same object, so extras from an album jump remain on the later main-list
     * intent.
     */
    private Intent intent = null;

    /**
     * Album-follow flag read from the contact's local row; "true" in any case makes
     * AddAndCancelAlbumAddition send the album request.
     */
    private String albumFocusStatus = null;

    @Override
    public int getContentView() {
        return R.layout.mail_list_detail_act;
    }

    @Override
    public void findViews() {
        id_img_pic = (SoftReferenceImageView) findViewById(R.id.id_img_pic);
        id_tv_name = (TextView) findViewById(R.id.id_tv_name);
        id_tv_account = (TextView) findViewById(R.id.id_tv_account);
        id_tv_phone = (TextView) findViewById(R.id.id_tv_phone);
        id_tv_location = (TextView) findViewById(R.id.id_tv_location);
        ll_callPhone = (LinearLayout) findViewById(R.id.ll_callPhone);
        ll_sms = (LinearLayout) findViewById(R.id.ll_sms);
        ll_initiatingSession = (LinearLayout) findViewById(R.id.ll_initiatingSession);
        ll_personPic = (LinearLayout) findViewById(R.id.ll_personPic);
        id_img_pic_1 = (SoftReferenceImageView) findViewById(R.id.id_img_pic_1);
        id_img_pic_2 = (SoftReferenceImageView) findViewById(R.id.id_img_pic_2);
        id_img_pic_3 = (SoftReferenceImageView) findViewById(R.id.id_img_pic_3);
        id_img_pic_4 = (SoftReferenceImageView) findViewById(R.id.id_img_pic_4);
        ll_showAll = (LinearLayout) findViewById(R.id.ll_showAll);
        ll_addContacts = (LinearLayout) findViewById(R.id.ll_addContacts);
        tv_addContacts = (TextView) findViewById(R.id.tv_addContacts);
        rl_contactDetail = (RelativeLayout) findViewById(R.id.rl_contactDetail);
    }

    @Override
    public void setListener() {
        // Every listener is this activity, and onClick dispatches by view id.
        ll_personPic.setOnClickListener(this);
        ll_callPhone.setOnClickListener(this);
        ll_sms.setOnClickListener(this);
        ll_addContacts.setOnClickListener(this);
        ll_initiatingSession.setOnClickListener(this);
    }

    @Override
    public void init() {
        tv_title.setText(R.string.str_mail_list_detailed_information);
        // The right button is hidden here and again in showData, so it never shows on this screen.
        id_bt_right.setVisibility(View.GONE);

        userInfo = getUserInfo();
        mlUtils = new MailListUtils(mActivity);

        intent = new Intent();

        // Only "all", in any case, selects the full-list branch; any other value, or a missing
        // extra that yields null, takes the followed-list branch.
        String jumpType = getIntent().getStringExtra("jump_to_mail_list_detail_type");// 获取跳转类型(来自全部联系人,还是来自我关注的农技员)

        mcbui = (MailListMyContackBookRes.MyContackBookUserInfo) getIntent().getSerializableExtra("MyContackBookUserInfo");

        // The toast and finish end setup; no view is filled because the rest of init sits in the
        // else branch.
        if (mcbui == null)// 1.如果获取不到当前个人的详细信息
        {
            AlertUtils.showToast(mActivity, "个人信息查询失败，请稍后重试");
            finish();
        } else {

            // Matching ignores case, so accounts "Abc" and "abc" count as the user's own profile.
            if (userInfo.getAccount().equalsIgnoreCase(mcbui.account))// 2.如果是当前登录用户
            {
                isOwn = true;

                loadLastAlbumPics();
                showData(true);
            } else {

                // Both the own and the full-list branches load thumbnails and show full details;
                // the followed-list branch loads no thumbnails.
                if ("all".equalsIgnoreCase(jumpType))// 3.如果是从全部联系人跳转过来
                {
                    loadLastAlbumPics();
                    showData(true);
                } else// 4.如果是从我关注的农技员跳转过来
                {
                    // A cursor with zero rows means the contact is not stored locally, so the
                    // button adds; any other result, including a null cursor, makes it delete. A
                    // null cursor also leaves albumFocusStatus unread.
                    Cursor cursor = searchNowAccount();
                    if (cursor != null && cursor.getCount() == 0) {
                        addOrDelete = strAdd;
                        tv_addContacts.setText(R.string.str_mail_list_add);
                    } else {
                        addOrDelete = strDelete;

                        if (cursor != null && cursor.moveToFirst()) {
                            // Reads the first row's album-follow flag for the later album request.
                            albumFocusStatus = cursor.getString(cursor.getColumnIndex(MailList.ALBUMFOCUSSTATUS));
                        }

                        tv_addContacts.setText(R.string.str_delete_contacts);
                    }

                    // Shows only the header and the add or delete button, keeping phone and
                    // location hidden.
                    showData(false);
                }
            }
        }

    }

    /**
     * Queries the local table by the contact's account under the "other" mode; the logged-in
     * account is passed as null when no user is loaded.
     */
    private Cursor searchNowAccount() {
        String userAccount = null;
        if (userInfo != null) {
            userAccount = userInfo.getAccount();
        }
        Cursor cursor = mlUtils.querySQL("other", mcbui.account, userAccount);
        return cursor;
    }

    @Override
    public void clickRight() {
        // Confirmation dialog: menu index 1 forces delete and runs the same path as the button;
        // any index closes the dialog.
        final CommonAlertDialog alertDialog = new CommonAlertDialog(mActivity);
        alertDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {

            @Override
            public void onMenuClick(int index) {
                if (index == 1)// 删除用户
                {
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
        // Routes taps from the five containers wired in setListener.
        switch (v.getId()) {
            case R.id.ll_personPic:
                jumpToPersonPic();
                break;

            case R.id.ll_initiatingSession:
                jumpToInitiatingSession();
                break;

            case R.id.ll_sms:
                // Opens an SMS to the contact's mobile with an empty body.
                PhoneUtils.sendSMS(mActivity, strPhone, "");
                break;

            case R.id.ll_callPhone:
                isClickPhone();
                break;

            case R.id.ll_addContacts:
                loadAdditionAndCancel();
                break;

            default:
                break;
        }
    }

    // -------------------------------------------------------------------
    // 接收个人相册返回任务
    private OnTaskStatusListener<MailListLastAlbumPicRes> onTaskListener = new OnTaskStatusListener<MailListLastAlbumPicRes>() {

        @Override
        public void onPreExecute() {
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

        // Runs only when Utils.isOK accepts the result. Each returned URL goes to the thumbnail at
        // the same index, with the placeholder set before the URL; index 4 and above fall to
        // default and are dropped. For example, six URLs show four thumbnails, while two URLs make
        // thumbnails 1 and 2 visible and leave 3 and 4 as the layout set them.
        @Override
        public void onPostExecute(MailListLastAlbumPicRes t) {
            if (Utils.isOK(t)) {
                if (t != null && t.pictureUrlLists.size() > 0)// 判断是否有图片返回
                {
                    for (int i = 0; i < t.pictureUrlLists.size(); i++) {
                        switch (i) {
                            case 0:
                                id_img_pic_1.setDefaultImage(R.drawable.mail_list_last_album_default_pic);
                                id_img_pic_1.setImageUrlAndSaveLocal(t.pictureUrlLists.get(i).pictureUrl, true,
                                        ImageView.ScaleType.FIT_XY);
                                id_img_pic_1.setVisibility(View.VISIBLE);
                                break;

                            case 1:
                                id_img_pic_2.setDefaultImage(R.drawable.mail_list_last_album_default_pic);
                                id_img_pic_2.setImageUrlAndSaveLocal(t.pictureUrlLists.get(i).pictureUrl, true,
                                        ImageView.ScaleType.FIT_XY);
                                id_img_pic_2.setVisibility(View.VISIBLE);
                                break;

                            case 2:
                                id_img_pic_3.setDefaultImage(R.drawable.mail_list_last_album_default_pic);
                                id_img_pic_3.setImageUrlAndSaveLocal(t.pictureUrlLists.get(i).pictureUrl, true,
                                        ImageView.ScaleType.FIT_XY);
                                id_img_pic_3.setVisibility(View.VISIBLE);
                                break;

                            case 3:
                                id_img_pic_4.setDefaultImage(R.drawable.mail_list_last_album_default_pic);
                                id_img_pic_4.setImageUrlAndSaveLocal(t.pictureUrlLists.get(i).pictureUrl, true,
                                        ImageView.ScaleType.FIT_XY);
                                id_img_pic_4.setVisibility(View.VISIBLE);
                                break;

                            default:
                                break;
                        }
                    }
                }
            } else {
                // A rejected result only shows a toast; the thumbnails keep their layout state.
                AlertUtils.showToast(mActivity, "个人相册获取失败!");
            }
        }
    };

    // 加载个人相册的最新图片
    private void loadLastAlbumPics() {
        // The user id is set only when non-empty; otherwise the request carries only what
        // initBaseParams sets, and the task sends the model's toString form.
        MailListGetLastAlbumPicReq model = new MailListGetLastAlbumPicReq();
        model.initBaseParams(mActivity);

        if (!StringUtils.isEmpty(mcbui.userId)) {
            model.userId = mcbui.userId;
        }

        MailListGetLastAlbumsPicTask task = new MailListGetLastAlbumsPicTask(mActivity);
        task.setListener(onTaskListener);
        task.execute(model.toString());
    }

    /**
     * 
     * @des 跳转到用户个人相册
     */
    private void jumpToPersonPic() {

        // The contact's userId must be a decimal integer string, or Integer.parseInt throws
        // NumberFormatException before the album screen opens.
        intent = intent.setClass(mActivity, AlbumsPeopleAct.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("album_item", Integer.parseInt(mcbui.userId));
        // The album screen gets the contact's name as its label, or "TA" when the name is empty.
        if (StringUtils.isEmpty(mcbui.text)) {
            bundle.putSerializable("newcontact_jump_album", "TA");
        } else {
            bundle.putSerializable("newcontact_jump_album", mcbui.text);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void jumpToInitiatingSession() {

    }

    /**
     * Always fills the header. With showType true, phone and location are shown: the own profile
     * keeps only the show-all row, while other contacts keep call, SMS and session rows as the
     * layout sets them and hide the add button. With false, every action except add or delete is
     * hidden. The detail container is made visible last, after all fields are set.
     */
    private void showData(boolean showType) {
        // A non-empty picture URL is loaded remotely with the default photo as placeholder;
        // otherwise the default photo is set directly.
        if (!StringUtils.isEmpty2(mcbui.pictureURL)) {
            id_img_pic.setDefaultImage(R.drawable.mail_list_default_user_photo);
            id_img_pic.setImageUrlAndSaveLocal(mcbui.pictureURL, true, ImageView.ScaleType.CENTER_CROP);
        } else {
            id_img_pic.setImageResource(R.drawable.mail_list_default_user_photo);
        }

        id_tv_name.setText(mcbui.text);
        id_tv_account.setText("农技宝账号 " + mcbui.account);

        strPhone = mcbui.mobile;

        if (showType)// 1.显示联系方式
        {
            id_tv_phone.setText(mcbui.mobile);
            id_tv_location.setText(mcbui.location);

            if (isOwn) {
                id_bt_right.setVisibility(View.GONE);
                ll_showAll.setVisibility(View.VISIBLE);
                ll_callPhone.setVisibility(View.GONE);
                ll_initiatingSession.setVisibility(View.GONE);
                ll_sms.setVisibility(View.GONE);
                ll_addContacts.setVisibility(View.GONE);
            } else {
                ll_showAll.setVisibility(View.VISIBLE);
                ll_addContacts.setVisibility(View.GONE);
            }
        } else// 2.不显示
        {
            id_bt_right.setVisibility(View.GONE);
            ll_showAll.setVisibility(View.GONE);
            ll_callPhone.setVisibility(View.GONE);
            ll_initiatingSession.setVisibility(View.GONE);
            ll_sms.setVisibility(View.GONE);
            ll_addContacts.setVisibility(View.VISIBLE);
        }

        rl_contactDetail.setVisibility(View.VISIBLE);
    }

    /**
     * 
     * @des 进入详细页面时加载添加联系人还是删除联系人逻辑
     */
    private void loadAdditionAndCancel() {
        // Four cases. A logged-in Farmer or FreeFarmer (any case) sends farmer-to-technician
        // requests whatever the contact's role. Otherwise a contact with one of those roles gets
        // technician-to-farmer requests. Otherwise an empty contact role only shows a toast. Any
        // other role skips the follow request and goes straight to the album step. For example, a
        // logged-in "freefarmer" always takes the first case.
        if (!StringUtils.isEmpty(addOrDelete)) {
            String userType = "";
            if (userInfo != null) {
                userType = userInfo.getUserType();
            }
            if (!StringUtils.isEmpty(userType)
                    && ("Farmer".equalsIgnoreCase(userType) || "FreeFarmer".equalsIgnoreCase(userType)))// 如果当前登陆用户为农户,添加其他用户(专家)为农技宝的方法
            {
                // The follow listener opens the progress dialog, so the album listener must not
                // open a second one.
                isShowProgress = 2;

                loadNhAddAndCancelNjyAttention();
            } else if (mcbui != null && !StringUtils.isEmpty(mcbui.role)
                    && ("Farmer".equalsIgnoreCase(mcbui.role) || "FreeFarmer".equalsIgnoreCase(mcbui.role))) {
                isShowProgress = 2;

                loadNjyAddCancelAttention();
            } else if (mcbui != null && StringUtils.isEmpty(mcbui.role)) {
                AlertUtils.showToast(mActivity, "用户类型为空，无法操作!");
            } else {
                // No follow request is sent, so isShowProgress keeps its current value, 1 unless
                // an earlier attempt set 2.
                AddAndCancelAlbumAddition();
            }
        }
    }

    private void AddAndCancelAlbumAddition() {
        // Re-queries the local table: no row, as when adding a new contact, sends the album
        // request; a row whose flag is "true" also sends it. Otherwise it ends locally: close the
        // dialog, show the success toast and update the table. A null cursor leaves
        // albumFocusStatus at its previous value.
        Cursor cursor = searchNowAccount();
        if (cursor != null && cursor.getCount() == 0) {
            doAlbumAddition();
        } else {
            if (cursor != null && cursor.moveToFirst()) {
                albumFocusStatus = cursor.getString(cursor.getColumnIndex(MailList.ALBUMFOCUSSTATUS));
            }

            if (!StringUtils.isEmpty(albumFocusStatus) && "true".equalsIgnoreCase(albumFocusStatus)) {
                doAlbumAddition();
            } else {
                dismissProgressDialog();
                if (strAdd.equalsIgnoreCase(addOrDelete)) {
                    AlertUtils.showToast(mActivity, "添加联系人成功!");
                } else {
                    AlertUtils.showToast(mActivity, "删除联系人成功!");
                }
                addOrDeleteData();
            }
        }
    }

    /**
     * 
     * @des 添加相册关注
     */
    private void doAlbumAddition() {
        // Returns with no toast when Utils.isScanUnable reports true.
        if (Utils.isScanUnable(mActivity, null)) {
            return;
        }

        if (!NetIOUtils.isNetworkAvailable(mActivity)) {
            AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);
            return;
        }

        AlbumsAttentionReq attentionReq = new AlbumsAttentionReq();
        attentionReq.initBaseParams(mActivity);
        // Integer.valueOf needs the contact's userId as a decimal integer string.
        attentionReq.ownerId = Integer.valueOf(mcbui.userId);

        if (userInfo != null) {
            // The requester id is set only when a user is loaded.
            attentionReq.userId = Integer.valueOf(userInfo.getUserId());
        }

        AlbumsAttentionTask aaTask = new AlbumsAttentionTask();
        aaTask.setListener(albumsListener);
        aaTask.execute(attentionReq.toString());
    }

    // 添加相册关注监听器
    private OnTaskStatusListener<BaseResult> albumsListener = new OnTaskStatusListener<BaseResult>() {

        @Override
        public void onPreExecute() {
            // Opens a dialog only when no follow request has opened one.
            if (isShowProgress == 1) {
                showProgressDialog("", "");
            }
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

        @Override
        public void onPostExecute(BaseResult t) {
            // The dialog is closed before either outcome is handled.
            dismissProgressDialog();

            // Success shows a toast and updates the local table; failure only shows a toast,
            // leaving the table as it was.
            if (Utils.isOK(t)) {
                if ("add".equalsIgnoreCase(addOrDelete)) {
                    AlertUtils.showToast(mActivity, "添加联系人成功!");
                } else {
                    AlertUtils.showToast(mActivity, "删除联系人成功!");
                }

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
     * Checks the network first, then sends the logged-in user as farmerId and the contact as
     * techId. Delete sends the cancel task; anything else sends the add task, and both report to
     * the same listener.
     */
    private void loadNhAddAndCancelNjyAttention() {
        if (!NetIOUtils.isNetworkAvailable(mActivity)) {
            AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);
            return;
        }

        NjyAddCancelAttentionReq model = new NjyAddCancelAttentionReq();
        model.initBaseParams(mActivity);
        if (userInfo != null) {
            model.farmerId = userInfo.getUserId();
        }
        model.techId = mcbui.userId;

        if (strDelete.equalsIgnoreCase(addOrDelete))// 根据情况区分取消关注
        {
            NhCancelAttentionNjyTask task = new NhCancelAttentionNjyTask(mActivity);
            task.setListener(onNhAddAndCancelAttentionNjyTaskStatusListener);
            task.execute(model.toString());
        } else {
            NhAddAttentionNjyTask task = new NhAddAttentionNjyTask(mActivity);
            task.setListener(onNhAddAndCancelAttentionNjyTaskStatusListener);
            task.execute(model.toString());
        }
    }

    private OnTaskStatusListener<BaseResult> onNhAddAndCancelAttentionNjyTaskStatusListener = new OnTaskStatusListener<BaseResult>() {

        @Override
        public void onPreExecute() {
            showProgressDialog("", "");
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

        // Success chains into the album step, which keeps the open dialog until its own result or
        // local finish closes it; failure closes the dialog and shows the toast for the current
        // action.
        @Override
        public void onPostExecute(BaseResult result) {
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
     * Same as the farmer path with roles swapped: the logged-in user is techId and the contact is
     * farmerId. No network check runs before the task here.
     */
    private void loadNjyAddCancelAttention() {
        NjyAddCancelAttentionReq model = new NjyAddCancelAttentionReq();
        model.initBaseParams(mActivity);
        if (userInfo != null) {
            model.techId = userInfo.getUserId();
        }
        model.farmerId = mcbui.userId;

        if (strDelete.equalsIgnoreCase(addOrDelete))// 根据情况区分取消关注
        {
            NjyCancelAttentionTask task = new NjyCancelAttentionTask(mActivity);
            task.setListener(onAddCancelAttentionTaskStatusListener);
            task.execute(model.toString());
        } else {
            NjyAddAttentionTask task = new NjyAddAttentionTask(mActivity);
            task.setListener(onAddCancelAttentionTaskStatusListener);
            task.execute(model.toString());
        }
    }

    private OnTaskStatusListener<BaseResult> onAddCancelAttentionTaskStatusListener = new OnTaskStatusListener<BaseResult>() {

        @Override
        public void onPreExecute() {
            showProgressDialog("", "");
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

        // Mirrors the farmer listener: success goes on to the album step, failure closes the
        // dialog and shows a toast.
        @Override
        public void onPostExecute(BaseResult result) {
            if (Utils.isOK(result)) {
                AddAndCancelAlbumAddition();
            } else {
                dismissProgressDialog();
                if(strAdd.equalsIgnoreCase(addOrDelete)){
                    AlertUtils.showToast(mActivity, "添加联系人失败，请稍后重试!");
                }else{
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
     * 
     * @des 添加或者删除当前选中的用户,并加载服务器联系人标签
     */
    private void addOrDeleteData() {
        // Add inserts every field of the contact record plus the logged-in account, or an empty
        // string when no user is loaded; delete removes rows by the contact's account. The
        // database is closed before the label reload.
        if (strAdd.equalsIgnoreCase(addOrDelete)) {
            mlUtils.insertSQL(mcbui.firstWorld, mcbui.userId, mcbui.text, mcbui.sex, mcbui.mobile, mcbui.account,
                    mcbui.pictureURL, mcbui.location, mcbui.role, userInfo != null ? userInfo.getAccount() : "", "true");
        } else {
            mlUtils.deleteSQL(mcbui.account);
        }

        mlUtils.closeDB();

        LoadMailListLabel();
    }

    /**
     * 
     * @des 加载服务器所有联系人标签
     */
    private void LoadMailListLabel() {
        // The label request carries only the base parameters.
        MailListAllLabelReq model = new MailListAllLabelReq();
        model.initBaseParams(mActivity);

        MailListAllLabelTask task = new MailListAllLabelTask(mActivity);
        task.setListener(onTaskListener2);
        task.execute(model.toString());

    }

    private OnTaskStatusListener<MailListAllLabelRes> onTaskListener2 = new OnTaskStatusListener<MailListAllLabelRes>() {

        @Override
        public void onPreExecute() {

        }

        @Override
        public void onProgressUpdate(Void... values) {

        }

        @Override
        public void onPostExecute(MailListAllLabelRes t) {

            // Only an accepted, non-empty label list caches the whole response under the
            // shared-preference key and returns to the main list with the contact and action. In
            // any other case the screen stays open with no message, although the local table has
            // already changed.
            if (Utils.isOK(t)) {

                if (t != null && t.addressBookList != null && t.addressBookList.size() > 0) {
                    StorageFactory.getInstance().getSharedPreference(mActivity)
                            .saveDao("save_all_mail_list_label_data", t);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("MyContackBookUserInfo", mcbui);

                    intent.putExtras(bundle);
                    intent.putExtra("addOrDelete", addOrDelete);
                    // CLEAR_TOP brings an existing main-list instance forward and removes the
                    // activities above it in the task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setClass(MineFocuseFarmerMailListDetailAct.this, MailListMainAct.class);
                    startActivity(intent);

                    finish();
                }
            }
        }

    };

    /**
     * Shows the contact's number in a dialog; menu index 1 dials it, and any index closes the
     * dialog.
     */
    private void isClickPhone() {
        final MailListCallPhoneDialog alertDialog = new MailListCallPhoneDialog(mActivity);
        alertDialog.setOnMenuClickListener(new MailListCallPhoneDialog.onMenuClickListener() {

            @Override
            public void onMenuClick(int index) {
                if (index == 1)// 拨打电话
                {
                    PhoneUtils.dialPhone(mActivity, strPhone);
                }
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
        alertDialog.setCallPhone(strPhone);
    }

}

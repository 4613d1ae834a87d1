/*
 * Runs the screen for composing and submitting a farmer declaration: a title, a text body, up to
 * two photos and up to two recordings, sent to a chosen set of farmers. Every entry lives in
 * uploadLogItem.contentLists as an item whose mediaType is "1" for text, "2" for a photo or "3"
 * for a sound. resetLog rebuilds the rows from that list whenever window focus returns or the list
 * changes, so row views, imageViewList slots and click handlers are all keyed by list position.
 * Photos come from the camera through compressPhoto, or from the album picker, whose returned
 * selection replaces every photo item; selList and pathMap track which source files back those
 * items. Submitting merges the text box into the list, checks the limits, collects the selected
 * farmer ids and hands the model and file paths to FarmerDeclareUploadTask. The list, sound count
 * and photo bookkeeping are carried across a process kill in the saved-instance bundle.
 */
package com.mellerex.njb.activity.farmer_declare;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.AudioActivity;
import com.mellerex.njb.activity.ChangePictureActivity;
import com.mellerex.njb.activity.albums.AlbumsSelAct;
import com.mellerex.njb.constants.Common;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.ContentItem;
import com.mellerex.njb.model.FarmerDeclareUpload;
import com.mellerex.njb.model.requestmodel.FocusFarmersResult;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.FarmerDeclareUploadTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.FileUtils;
import com.mellerex.njb.util.ImageScanner;
import com.mellerex.njb.util.ImageUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.PhoneUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Toast;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.AudioView;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.MatchTextWatcher;
import com.mellerex.njb.view.MenuDialog;
import com.mellerex.njb.view.SoftReferenceImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 上传日志的Activity
 */

public class FarmerDeclareUploadActivity extends AudioActivity implements View.OnClickListener {

    /**
     * Message code that ends sound playback; arg1 carries the content-list position whose icon
     * must go back to the still image.
     */
    private static final int STOP_PLAY = 10239;

    /**
     * 当前照片或者照片的目录
     */
    private static String cache_dir, file_pic;

    /**
     * Recording view shown inside d_audio; it is built once in init and receives this activity.
     */
    private AudioView audioView;
    private Button btn_ok;// 生成的确定按钮
    private Button btn_photo, btn_record, btn_addContent, btn_delete, btn_choosePicture, btn_takePhoto, btn_audio;
    private EditText et_title;
    /**
     * Sound icons indexed by content-list position. resetLog reallocates the array at the list's
     * current size, so slots for text and photo items stay null.
     */
    private ImageView[] imageViewList;
    private LinearLayout ll_detail, ll_detail_photo;
    private MediaPlayer mPlayer;
    TextView tv_firstview_text, tv_down_farmers;

    /**
     * 上传日志的内容
     */
    private FarmerDeclareUpload uploadLogItem = new FarmerDeclareUpload();

    /**
     * 上传日志的内容
     */
    private FarmerDeclareUpload requestModel = null;

    /**
     * Captured once when the activity object is created. requestUpload derives submitDate from
     * this value, so the submitted time is the moment the screen opened, not the moment of
     * submitting.
     */
    private String dateTime = DateUtils.getDateTime();
    /**
     * Source paths of the chosen photos as the album picker returned them, plus the paths of
     * compressed camera shots. Its size drives the two-photo limit in onClick, and it is passed to
     * the picker as "sel_list".
     */
    private ArrayList<String> selList = new ArrayList<String>();
    /**
     * Maps the path of each stored photo copy to the selList entry it came from, so that deleting
     * a photo can remove the matching selList entry. Camera shots map to themselves.
     */
    private HashMap<String, String> pathMap = new HashMap<String, String>();

    private final int MAX_PHOTO_COUNT = 2; // 图片选择最大张数

    public Dialog d_farmers_select;
    EditText et_content;

    /**
     * Farmer entries whose isSelcted flags decide the recipients; init starts it with an empty
     * userLists.
     */
    public FocusFarmersResult farmersList = new FocusFarmersResult();

    /**
     * Rebuilt by getFocusFarmerIds on every submit and then assigned to the request model, so the
     * model holds this same list object.
     */
    private List<Integer> focusFramerIds = new ArrayList<>();

    /**
     * Each time the window gains focus the rows are rebuilt, which is how content added while a
     * dialog or another screen had focus, such as a new recording or a returned photo, shows up.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            resetLog();
        }
    }

    /**
     * Created with the looper of the thread building the activity, the UI thread, so the delayed
     * stop message runs where views may be changed.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case STOP_PLAY:
                // The bounds and null checks matter because the list may have been rebuilt or the
                // item deleted after the message was posted. doExitClear posts the message with
                // arg1 left at 0, which only resets slot 0 if it holds a sound icon.
                if (imageViewList != null && msg.arg1 < imageViewList.length && imageViewList[msg.arg1] != null && animationDrawable != null) {
                    imageViewList[msg.arg1].setImageResource(R.drawable.chatto_voice_playing);
                    animationDrawable.stop();
                }
                // The player is released even when the icon checks fail, so playback ends whenever
                // the message arrives.
                if (mPlayer != null) {
                    mPlayer.release();
                    mPlayer = null;
                }
                break;
            default:
                break;
            }
        }

    };

    /**
     * activity是否被动销毁过(因为低内存)
     */
    private boolean isActivityReset = false;
    /**
     * 屏幕宽度
     */
    private int screenWidth = 0;
    /**
     * 屏幕高度
     */
    private int screenHeight = 0;

    /**
     * Animation of the icon currently playing; it is null when nothing plays or after playback was
     * stopped by a second tap.
     */
    private AnimationDrawable animationDrawable = null;

    /**
     * Compared with the tapped slot to tell a tap on the playing sound (stop it) from a tap on
     * another sound (switch to it).
     */
    private ImageView lastIv;// 播放动画的imageView;
    /**
     * Media type of the last item played; a previous animation is only cut short when this is not
     * "1".
     */
    private String lastmediaType = ""; // 播放的媒体类型

    @Override
    public int getContentView() {
        return R.layout.farmer_declare_upload_activity;
    }

    /**
     * Binds the title bar and form views; the right title button becomes the submit button and
     * shares onClick with everything else.
     */
    @Override
    public void findViews() {
        TextView tv_title = (TextView) this.findViewById(R.id.tv_title);
        tv_title.setText(R.string.farmer_declare_new);
        tv_title.setOnClickListener(this);
        ImageView btn_left = (ImageView) findViewById(R.id.id_img_title_back);
        btn_left.setVisibility(View.VISIBLE);
        btn_left.setOnClickListener(this);

        Button btn_right = (Button) findViewById(R.id.id_bt_right);
        btn_right.setText("提交");
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setOnClickListener(this);

        ll_detail = (LinearLayout) findViewById(R.id.ll_detail);
        ll_detail_photo = (LinearLayout) this.findViewById(R.id.ll_detail_photo);
        btn_record = (Button) this.findViewById(R.id.btn_record);
        btn_photo = (Button) this.findViewById(R.id.btn_photo);
        btn_addContent = (Button) findViewById(R.id.btn_addContent);
        btn_ok = (Button) findViewById(R.id.btn_ok);

        btn_delete = (Button) findViewById(R.id.btn_delete);
        btn_choosePicture = (Button) findViewById(R.id.btn_choosePicture);
        btn_takePhoto = (Button) findViewById(R.id.btn_takePhoto);
        btn_audio = (Button) findViewById(R.id.btn_audio);
        tv_down_farmers = (TextView) this.findViewById(R.id.tv_down_farmers);
        et_content = (EditText) findViewById(R.id.et_content);
        et_title = (EditText) findViewById(R.id.et_title);

        // Watchers are created for both edit fields with the same message resource; no reference
        // to them is kept here.
        new MatchTextWatcher(this, et_content, R.string.please_input_right_word);
        new MatchTextWatcher(this, et_title, R.string.please_input_right_word);
    }

    @Override
    public void setListener() {
        et_title.setOnClickListener(this);
        btn_addContent.setOnClickListener(this);
        btn_record.setOnClickListener(this);
        btn_photo.setOnClickListener(this);
        btn_ok.setOnClickListener(this);

        btn_delete.setOnClickListener(this);
        btn_choosePicture.setOnClickListener(this);
        btn_takePhoto.setOnClickListener(this);
        btn_audio.setOnClickListener(this);
        tv_down_farmers.setOnClickListener(this);
    }

    @Override
    public void init() {
        // Index 0 is taken as width and index 1 as height. Photos are later decoded to fit a third
        // of the width and two fifths of the height, e.g. 360 by 768 on a 1080 by 1920 screen.
        screenWidth = PhoneUtils.getResolution(mActivity)[0];
        screenHeight = PhoneUtils.getResolution(mActivity)[1];
        farmersList.userLists = new ArrayList<>();
        // 新的农户列表从第一页加载
        FocusedFarmersView.page = 0;
        FocusedFarmersView.lastPageIndex = -1;

        ll_detail.removeAllViews();
        ll_detail_photo.removeAllViews();
        // 判断activity是否被动销毁,true则测重新加载一次本地图片
        // 否则, selList.size()=0
        // =============begin
        isActivityReset = StorageFactory.getInstance().getSharedPreference(mActivity).getBoolean("is_activity_reset");
        if (isActivityReset) {
            ImageScanner.reScan();
            isActivityReset = false;
        }
        // =============end
        File file = new File(Common.STORAGE_PATH);
        // mkdir creates a single directory level and its result is not checked.
        if (!file.exists()) {
            file.mkdir();
        }
        File file1 = new File(Common.PHOTO_AUDIO_PATH);
        if (!file1.exists()) {
            file1.mkdir();
        }
        // cache_dir is static and receives both the camera temp file and the compressed photo
        // copies.
        cache_dir = Common.PHOTO_AUDIO_PATH;
        // Full-screen, no-title dialog; the transparent window background leaves only AudioView
        // visible.
        d_audio = new Dialog(mActivity, android.R.style.Theme_Black_NoTitleBar);
        audioView = new AudioView(mActivity, this);
        d_audio.getWindow().setBackgroundDrawableResource(android.R.color.transparent); // 去除dialog默认样式
        d_audio.setContentView(audioView);
    }

    /**
     * Rebuilds the whole detail area from contentLists; it must run after any change to the list,
     * because rows and imageViewList are tied to positions.
     */
    @Override
    public void resetLog() {
        // Any pending stop message is dropped because the views it would touch are about to be
        // removed; the player itself is not released here.
        mHandler.removeMessages(STOP_PLAY);
        ll_detail.removeAllViews();
        ll_detail_photo.removeAllViews();
        if (uploadLogItem != null && uploadLogItem.contentLists != null && uploadLogItem.contentLists.size() > 0) {
            // A fresh array per rebuild keeps its length equal to the list size, so every position
            // used by addLogSound fits.
            imageViewList = new ImageView[uploadLogItem.contentLists.size()];
            for (int i = 0; i < uploadLogItem.contentLists.size(); i++) {
                ContentItem.Content it = uploadLogItem.contentLists.get(i);
                int position = i;
                if ("1".equals(it.mediaType)) {
                    addLogText(position);
                } else if ("2".equals(it.mediaType)) {
                    addLogPhoto(position);
                } else if ("3".equals(it.mediaType)) {
                    addLogSound(position, it.mediaType);
                    if (audioView != null && audioView.isShown()) {
                        // When the second recording has reached the list, the still-open recorder
                        // is closed, matching the two-recording limit checked in onClick.
                        if (curSoundCount >= 2) {
                            audioView.slipDismissTheView();
                        }
                    }
                }
            }
            // The hint is cleared once any item exists and shown again when the list is empty or
            // null.
            et_content.setHint("");
        } else {
            et_content.setHint(R.string.hint_albums_comment);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.id_img_title_back:
        case R.id.tv_title:
            showExitDialog();
            break;
        case R.id.btn_audio:
            NetStatUtil.onEvent("0760021905", "信息发布-新增发布-点击语音", null);
            // curSoundCount is kept by the parent class; a third recording is refused with a toast
            // only when the recorder view exists.
            if (audioView != null && curSoundCount >= 2) {
                AlertUtils.showToast(mActivity, "一次最多添加2个音频！");
            } else {
                // 判断SD卡
                if (Utils.sdCardIsAvailable()) {
                    showAudioView();
                } else {
                    AlertUtils.showToast(mActivity, getResources().getString(R.string.check_sd_card));
                }
            }
            break;
        case R.id.btn_takePhoto:// 拍照录入
            NetStatUtil.onEvent("0760021906", "信息发布-新增发布-点击拍照", null);
            // The photo limit counts selList, which holds album picks and camera shots alike.
            if (selList != null && selList.size() >= 2) {
                AlertUtils.showToast(mActivity, "一次最多添加2张图片！");
            } else {
                getPicture(true);
            }
            break;
        case R.id.btn_photo:// 相册录入
            if (selList != null && selList.size() >= 2) {
                AlertUtils.showToast(mActivity, "一次最多添加2张图片！");
            } else {
                showMenuDialog();
            }
            break;
        case R.id.tv_down_farmers:
            NetStatUtil.onEvent("0760021904", "信息发布-新增发布-选择下发的农户", null);
            // The farmer selection dialog is opened only while a network connection is reported.
            if (!NetIOUtils.isNetworkAvailable(mActivity)) {
                AlertUtils.showToast(mActivity, R.string.no_network);
            } else {
                showMarketsSelectDialog();
            }
            break;
        case R.id.btn_choosePicture:// 选择图片
            if (selList != null && selList.size() >= 2) {
                AlertUtils.showToast(mActivity, "一次最多添加2张图片！");
            } else {
                getPicture(false);
            }
            break;
        case R.id.id_bt_right: // 提交按钮
            NetStatUtil.onEvent("0760021907", "信息发布-新增发布-点击提交", null);
            // A title that is empty after trimming stops the submit right here; the switch then
            // falls through to default and ends.
            if ("".equals(et_title.getText().toString().trim().trim())) {
                AlertUtils.showToast(mActivity, R.string.input_upload_title);
            } else {
                // textFlag becomes true whenever the content list has any item, so the empty-text
                // check below only blocks a submit when the list is empty.
                boolean textFlag = false;
                boolean canSubmit = false; // 是否能提交
                if (uploadLogItem != null && uploadLogItem.contentLists != null && uploadLogItem.contentLists.size() > 0) { // 数据非空
                    int i = 0;
                    textFlag = true;
                    for (; i < uploadLogItem.contentLists.size(); i++) {
                        if (uploadLogItem.contentLists.get(i).mediaType.equals("1")) {
                            break;
                        }
                    }
                }
                if (!textFlag && "".equals(et_content.getText().toString().trim())) { // 没有日志内容并且输入框没有输入文字
                    AlertUtils.showToast(mActivity, R.string.input_upload_content);
                } else if (!StringUtils.isBetweenTheSize(et_title.getText().toString().trim(), 50)) {
                    AlertUtils.showToast(mActivity, "标题请限定50字内");
                } else if (!StringUtils.isBetweenTheSize(et_content.getText().toString().trim(), 200)) {
                    AlertUtils.showToast(mActivity, "内容请限定200字内");
                } else {
                    // The text box is merged into the list so the body travels as one mediaType
                    // "1" item: the first existing text item is overwritten, or a new one is
                    // appended.
                    if (uploadLogItem != null && uploadLogItem.contentLists != null && uploadLogItem.contentLists.size() > 0) { // 数据非空
                        if (!"".equals(et_content.getText().toString().trim())) { // 输入框中有文字
                            if (getExistedTestPosition() != -1) { // 已有文字项
                                uploadLogItem.contentLists.get(getExistedTestPosition()).description = et_content.getText().toString().trim().trim();
                            } else {
                                ContentItem.Content logItem = new ContentItem.Content();
                                logItem.mediaType = "1";
                                logItem.description = et_content.getText().toString().trim().trim();
                                uploadLogItem.contentLists.add(logItem);
                            }
                        } else { // 输入框没有输入文字
                            if (getExistedTestPosition() != -1) {
                                // An empty text box removes the text item; if that leaves the list
                                // empty the submit stops with the toast, and this break leaves the
                                // switch before canSubmit is set.
                                uploadLogItem.contentLists.remove(getExistedTestPosition());
                            }
                            if (uploadLogItem.contentLists.size() == 0) {
                                AlertUtils.showToast(mActivity, R.string.input_upload_content);
                                break;
                            }
                        }
                    } else { // 数据为空
                        // The list exists but is empty: a non-empty text box becomes the only
                        // item. If the list itself is null, nothing is added and the submit still
                        // goes ahead.
                        if ((uploadLogItem != null) && (uploadLogItem.contentLists != null) && (uploadLogItem.contentLists.size() == 0) && !"".equals(et_content.getText().toString().trim())) {
                            ContentItem.Content logItem = new ContentItem.Content();
                            logItem.mediaType = "1";
                            logItem.description = et_content.getText().toString().trim().trim();
                            uploadLogItem.contentLists.add(logItem);
                        }
                    }
                    // resetLog runs before the upload so addLogText writes the text box content
                    // back into the text item once more.
                    canSubmit = true;
                    resetLog();
                }
                if (canSubmit) {
                    requestUpload();
                }
                break;
            }
        default:
            break;
        }
    }

    /*
     * 打开选择下发的农户的界面
     */
    private void showMarketsSelectDialog() {
        // A new dialog is created only when none is showing, so repeated taps do not stack
        // dialogs; the farmer view receives this activity.
        if (d_farmers_select == null || !d_farmers_select.isShowing()) {
            d_farmers_select = new Dialog(mActivity, android.R.style.Theme_Black_NoTitleBar);
            d_farmers_select.setContentView(new FocusedFarmersView(this));
            d_farmers_select.show();
        }
    }

    /**
     * 删除对话框
     */
    final void showDeleteDialog(final int position) {
        // Confirming with option index 1 deletes the item at position along with its local file,
        // then rebuilds all rows.
        CommonAlertDialog deleteDialog = new CommonAlertDialog(mActivity);
        deleteDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {
            @Override
            public void onMenuClick(int index) {
                if (1 == index) {
                    if (uploadLogItem != null && uploadLogItem.contentLists != null && uploadLogItem.contentLists.size() > position) {
                        ContentItem.Content content = uploadLogItem.contentLists.get(position);
                        if ("3".equals(content.mediaType)) {
                            // The player is released first, since the file it may be reading is
                            // deleted next.
                            if (mPlayer != null) {
                                mPlayer.release();
                                mPlayer = null;
                            }
                            String filePath = content.recordLocalPath;
                            if (!TextUtils.isEmpty(filePath)) {
                                File file = new File(filePath);
                                if (file.exists()) {
                                    file.delete();
                                    // The sound count drops only when a non-empty path names an
                                    // existing file, so a missing file leaves the count unchanged.
                                    curSoundCount--;
                                }
                            }
                        }
                        if ("2".equals(content.mediaType)) {// 删除图片时同时删除对应的文件
                            // For a photo the stored copy is deleted, then pathMap leads from that
                            // copy back to the original path that selList holds, freeing a slot
                            // under the two-photo limit.
                            File file = new File(content.recordLocalPath);
                            if (file != null && file.exists()) {
                                file.delete();
                            }
                            String curPath = pathMap.get(content.recordLocalPath);
                            pathMap.remove(content.recordLocalPath);
                            selList.remove(curPath);
                        }
                        uploadLogItem.contentLists.remove(position);
                    }
                    // The row at the same index is removed and its icon slot cleared right away,
                    // although resetLog then rebuilds every row anyway.
                    if (ll_detail != null && ll_detail.getChildCount() > position) {
                        if (position == 0) {// 如果第一个view是Text,第一个子view置空
                            tv_firstview_text = null;
                        }
                        ll_detail.removeViewAt(position);
                        imageViewList[position] = null;// 删除项的imageView引用至空
                    }
                    resetLog();
                }
            }
        });
        deleteDialog.show();
        deleteDialog.setContent("您确定要删除吗？");
    }

    /**
     * 退出编辑对话框
     */
    private void showExitDialog() {
        CommonAlertDialog exitDialog = new CommonAlertDialog(mActivity);
        exitDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {

            @Override
            public void onMenuClick(int index) {
                if (1 == index) {
                    doExitClear();
                }
            }
        });
        exitDialog.show();
        exitDialog.setContent(R.string.exit_confirmation_prompt);
    }

    /**
     * 关闭该页面之前的清除动作
     */
    private void doExitClear() {
        // The stored draft under "log_undone_data" is cleared so leaving the screen discards the
        // unfinished entry.
        StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("log_undone_data", null);
        // 停止正在播放的录音
        if (mHandler != null) {
            // Only the message code is posted, so arg1 is 0; the handler still releases any
            // running player before the activity finishes.
            Message msg = Message.obtain();
            msg.what = STOP_PLAY;
            mHandler.sendEmptyMessage(msg.what);
        }
        mActivity.finish();
    }

    /**
     * 清除本地的日志缓存
     */
    private void clearFiles() {
        // The current time in milliseconds is passed to FileUtils.clearCacheFolder as its cutoff
        // argument.
        File dir = new File(Common.PHOTO_AUDIO_PATH);
        if (dir.exists()) {
            FileUtils.clearCacheFolder(dir, Calendar.getInstance().getTimeInMillis());
        }
    }

    /**
     * 增加日志上的文字内容
     * 
     * @param position 上传日志的下标
     */
    @SuppressLint("InflateParams")
    private void addLogText(int position) {
        // No view is added for text; the text lives in et_content, and this syncs the text item
        // and the box both ways.
        String content;
        // Text typed into the first text view takes priority and is written back into the item.
        // Otherwise the text box's current text is written back into the item.
        if (tv_firstview_text != null) {
            content = tv_firstview_text.getText().toString().trim().trim();
            uploadLogItem.contentLists.get(position).description = content;
        } else {
            content = et_content.getText().toString().trim();
            uploadLogItem.contentLists.get(position).description = content;
        }
        // Non-empty text is copied back into et_content, which restores the body after the list is
        // restored from a saved state.
        if (!TextUtils.isEmpty(content)) {
            et_content.setText(content);
        }
    }

    /**
     * 增加日志上的图片内容
     * 
     * @param position 上传日志的下标
     */
    @SuppressLint("InflateParams")
    private void addLogPhoto(final int position) {
        // Builds one photo row; tapping the image opens it in ChangePictureActivity and tapping
        // delete asks for confirmation.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.upload_log_photo_item, null);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                case R.id.iv_image:
                    // The path is read at click time from the position captured when the row was
                    // built, so the row must be rebuilt whenever positions shift.
                    if (!StringUtils.isEmpty(uploadLogItem.contentLists.get(position).recordLocalPath)) {
                        Intent intent = new Intent();
                        intent.setClass(mActivity, ChangePictureActivity.class);
                        intent.putExtra("check_file_path", uploadLogItem.contentLists.get(position).recordLocalPath);
                        intent.putExtra("change_typeId", "only");
                        startActivity(intent);
                    } else {
                        Toast.show(mActivity, "图片地址获取失败！", 0);
                    }
                    break;
                case R.id.iv_delete:// 删除按钮
                    showDeleteDialog(position);
                    break;
                default:
                    break;
                }
            }
        };
        SoftReferenceImageView iv_image = (SoftReferenceImageView) view.findViewById(R.id.iv_image);
        ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        iv_image.setOnClickListener(listener);
        iv_delete.setOnClickListener(listener);
        // The row is wrapped in a weighted container filling its parent before it joins ll_detail.
        LinearLayout l = new LinearLayout(mActivity);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.weight = 1;
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
        l.setLayoutParams(lp);
        l.addView(view);
        ContentItem.Content content = uploadLogItem.contentLists.get(position);
        String FilePath = content.recordLocalPath;
        iv_image.setDefaultImage(R.drawable.car_running0);
        // The picture is loaded from the local copy path, and the default drawable is set first as
        // a placeholder.
        iv_image.setImageUrlAndSaveLocal(FilePath, false, null);
        ll_detail.addView(l);
    }

    /**
     * 增加日志上的声音
     * 
     * @param position 上传日志的下标
     */
    private void addLogSound(final int position, final String mediaType) {
        // Builds one sound row whose icon toggles playback and whose delete button asks for
        // confirmation.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.upload_log_sound_item, null);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                case R.id.iv_image:
                    String FilePath = uploadLogItem.contentLists.get(position).recordLocalPath;
                    if (TextUtils.isEmpty(FilePath)) {
                        AlertUtils.showToast(mActivity, "抱歉，找不到您的录音文件，请重新录音！");// 如果录音文件不存在
                        break;
                    }
                    // 点击的是已经播放的声音
                    if (lastIv == imageViewList[position] && animationDrawable != null && animationDrawable.isRunning()) {
                        animationDrawable.stop();
                        animationDrawable = null;
                        if (mPlayer != null) {
                            mPlayer.release();
                            mPlayer = null;
                        }
                        imageViewList[position].setImageResource(R.drawable.chatto_voice_playing);
                        mHandler.removeMessages(STOP_PLAY);
                    } else { // 点击的是没有播放的声音
                        imageViewList[position].setImageResource(R.drawable.chatto_voice_playing_list);
                        // Playback of a different sound is cut short, with its icon reset, before
                        // the new one starts.
                        if (animationDrawable != null && lastIv != null && !"1".equals(lastmediaType) && animationDrawable.isRunning()) { // 如果上一个声音还没有播放完成断掉
                            lastIv.setImageResource(R.drawable.chatto_voice_playing);
                            animationDrawable.stop();
                            animationDrawable = null;
                            mHandler.removeMessages(STOP_PLAY);
                            if (mPlayer != null) {
                                mPlayer.release();
                                mPlayer = null;
                            }
                        }
                        // The cast relies on the playing-list drawable just set being an animation
                        // list.
                        animationDrawable = (AnimationDrawable) imageViewList[position].getDrawable();
                        animationDrawable.start();
                        lastIv = imageViewList[position];
                        lastmediaType = mediaType;
                        // recordTime stays 0 if preparing or starting the player throws, so the
                        // stop message below is sent at once and the animation ends immediately.
                        long recordTime = 0;
                        mPlayer = new MediaPlayer();
                        try {
                            mPlayer.setDataSource(FilePath);
                            mPlayer.prepare();
                            mPlayer.start();
                            recordTime = mPlayer.getDuration();
                        } catch (IOException e) {
                            Log.e("", "播放失败");
                        }
                        // 延迟发信息,使声音动画停止
                        Message msg = Message.obtain();
                        msg.what = STOP_PLAY;
                        msg.arg1 = position;
                        // The stop message is delayed by the clip length; for a 3000 ms recording
                        // the icon resets and the player is released 3000 ms after the tap.
                        mHandler.sendMessageDelayed(msg, recordTime);
                    }
                    break;
                case R.id.iv_delete:// 删除按钮
                    showDeleteDialog(position);
                    break;
                default:
                    break;
                }
            }
        };
        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
        // The slot for this position is filled here; the handler and the toggle logic look the
        // icon up by position.
        imageViewList[position] = (ImageView) view.findViewById(R.id.iv_image);
        ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);

        // The duration text is shown only when the item carries a recordTime string.
        if (!TextUtils.isEmpty(uploadLogItem.contentLists.get(position).recordTime)) {
            tv_time.setText(uploadLogItem.contentLists.get(position).recordTime);
        }
        imageViewList[position].setOnClickListener(listener);
        iv_delete.setOnClickListener(listener);

        ll_detail.addView(view);
    }

    /**
     * 提交上传
     */
    private void requestUpload() {

        // Nothing is sent without a network connection; the selected farmers and at least one
        // recipient are checked next.
        if (!NetIOUtils.isNetworkAvailable(mActivity)) {
            AlertUtils.showToast(mActivity, getString(R.string.alert_dialog_net_fail));
        } else {
            // 获得要下发的所有的农户ID
            getFocusFarmerIds();
            // 判断是否有选择的下发的农户
            if (focusFramerIds.size() < 1) {
                AlertUtils.showToast(mActivity, getString(R.string.farmer_declare_no_select_farmers));
            } else {
                ArrayList<String> sourceFilePaths = new ArrayList<String>();
                // Paths of every non-text item are gathered in list order, photos and sounds
                // alike, for the task to upload alongside the model.
                if (uploadLogItem != null && uploadLogItem.contentLists != null && uploadLogItem.contentLists.size() > 0) {
                    int size = uploadLogItem.contentLists.size();
                    for (int i = 0; i < size; i++) {
                        ContentItem.Content content = uploadLogItem.contentLists.get(i);
                        if (content != null) {
                            if (!"1".equalsIgnoreCase(content.mediaType)) {
                                sourceFilePaths.add(content.recordLocalPath);
                            }
                        }
                    }
                }

                // requestModel refers to the same object as uploadLogItem, so the fields set below
                // also change the screen's own model.
                requestModel = uploadLogItem;

                if (requestModel != null) {
                    requestModel.initBaseParams(mActivity);
                    requestModel.userId = getUserInfo().getUserId();
                    requestModel.title = et_title.getText().toString().trim();
                    // Dashes, spaces and colons are stripped from dateTime, leaving a compact
                    // timestamp.
                    requestModel.submitDate = dateTime.replace("-", "").replace(" ", "").replace(":", "");
                    // scopes is always sent as an empty list; the recipients travel in framerIds.
                    requestModel.scopes = new ArrayList<>();
                    requestModel.framerIds = focusFramerIds;
                    FarmerDeclareUploadTask uploadTask = new FarmerDeclareUploadTask(mActivity);
                    uploadTask.setListener(onTaskStatusListener);
                    uploadTask.setFilePaths(sourceFilePaths);
                    // The task receives the model's string form, while the files go through
                    // setFilePaths; the listener handles the progress dialog and the result.
                    uploadTask.execute(requestModel.toString());
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * 选择图片弹窗
     */
    public void showMenuDialog() {
        // Menu index 0 takes a photo and index 1 opens the album; the dialog closes after either
        // choice.
        final MenuDialog dialog = new MenuDialog(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnMenuClickListener(new MenuDialog.onMenuClickListener() {

            @Override
            public void onMenuClick(int index) {
                switch (index) {
                case 0:
                    getPicture(true);
                    break;
                case 1:
                    getPicture(false);
                    break;

                default:
                    break;
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void getPicture(boolean isCamera) {
        // 判断SD卡
        if (!Utils.sdCardIsAvailable()) {
            AlertUtils.showToast(mActivity, getResources().getString(R.string.check_sd_card));
        } else {
            Intent intent = new Intent();
            if (isCamera) {// 拍照
                // 照相后保存到临时文件夹
                File file_tmp = new File(cache_dir, "tmp.jpg");
                file_pic = file_tmp.getAbsolutePath();
                // The camera package is pinned only when it is installed and handles
                // IMAGE_CAPTURE. Otherwise any app handling IMAGE_CAPTURE can answer.
                if (Utils.isInstalled(this, "com.android.camera")
                        && PhoneUtils.hasAction(this, "com.android.camera", "android.media.action.IMAGE_CAPTURE")) {
                    intent.setPackage("com.android.camera");
                }
                intent.setAction("android.media.action.IMAGE_CAPTURE");
                // The camera writes the full picture to this file; request code 101 leads to
                // compressPhoto.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file_tmp));
                startActivityForResult(intent, 101);
            } else {// 相册
                Intent intent_goto = new Intent();
                intent_goto.setClass(this, AlbumsSelAct.class);
                Bundle bundle = new Bundle();
                // The current selection goes to the picker, whose result under request code 102
                // replaces it completely.
                bundle.putSerializable("sel_list", selList);
                intent_goto.putExtras(bundle);
                startActivityForResult(intent_goto, 102);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 101 camera, 102 album, 103 crop. Each branch ends with resetLog so the
        // rows match the new list.
        switch (requestCode) {
        // 照相返回
        case 101:
            if (RESULT_OK == resultCode) {
                compressPhoto();
            }
            break;
        // 相册返回
        case 102:
            if (RESULT_OK == resultCode) {
                // The returned list becomes selList and pathMap is rebuilt from scratch, so
                // earlier camera-shot entries are dropped from the map.
                selList = (ArrayList<String>) data.getSerializableExtra("sel_list");
                pathMap.clear();
                FarmerDeclareUpload tempFarmerDeclareUpload = uploadLogItem;
                if (tempFarmerDeclareUpload != null) {
                    // Every photo item is removed before the new selection is added; j is
                    // decremented after each removal because the next item shifts into index j.
                    for (int j = 0; j < uploadLogItem.contentLists.size(); j++) {
                        if ("2".equalsIgnoreCase(uploadLogItem.contentLists.get(j).mediaType)) {
                            tempFarmerDeclareUpload.contentLists.remove(j);
                            j--;
                        }
                    }
                    uploadLogItem = tempFarmerDeclareUpload;
                }
                if (selList != null && selList.size() > 0) {
                    // 压缩图片
                    for (int i = 0; i < selList.size(); i++) {
                        boolean isChosed = false;
                        String photoPath = selList.get(i);
                        // A path already held by some remaining item is skipped, so the same file
                        // is not listed twice.
                        for (int j = 0; j < uploadLogItem.contentLists.size(); j++) {
                            ContentItem.Content logItem = uploadLogItem.contentLists.get(j);
                            if (photoPath != null && photoPath.equals(logItem.recordLocalPath)) {
                                isChosed = true;
                                break;
                            }
                        }
                        if (isChosed) {
                            continue;
                        } else {
                            int index = photoPath.lastIndexOf("/");
                            if (-1 != index) {
                                // The compressed copy goes into cache_dir under a hash of the
                                // source's full path and its file name. pathMap maps this copy
                                // back to the original album path, which is the path selList holds.
                                photoPath = cache_dir + "/" + Integer.toHexString(photoPath.hashCode()) + "_" + photoPath.substring(index + 1);
                                pathMap.put(photoPath, selList.get(i));
                                // 创建临时目录
                                File fileTemp = new File(photoPath);
                                // The copy is created and compressed only when it does not exist
                                // yet, so picking the same photo again reuses the earlier copy. If
                                // compression throws, the item is still added below with this
                                // path.
                                if (fileTemp != null && !fileTemp.exists()) {
                                    try {
                                        fileTemp.createNewFile();
                                        // The source is decoded to fit a third of the screen width
                                        // and two fifths of its height before compression.
                                        ImageUtils.compressBitmap(ImageUtils.readBitmapAutoSize(selList.get(i), screenWidth / 3, screenHeight * 2 / 5), fileTemp, 150);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Without a "/" in the source path the original path itself is stored;
                            // otherwise the copy path is used, with its file name as mediaName.
                            ContentItem.Content picLogItem = new ContentItem.Content();
                            picLogItem.mediaType = "2";
                            picLogItem.recordLocalPath = photoPath;
                            picLogItem.mediaName = photoPath.substring(photoPath.lastIndexOf("/") + 1);
                            uploadLogItem.contentLists.add(picLogItem);
                        }
                    }
                }
                resetLog();
            }
            break;
        // 图片裁剪返回
        case 103:
            if (RESULT_OK == resultCode) {
                // Request 103 expects the cropped file's path under "crop_pic"; it is added to
                // selList and to the list as a photo item.
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        file_pic = extras.getString("crop_pic");
                        if (file_pic != null) {
                            selList.add(file_pic);
                            ContentItem.Content picLogItem = new ContentItem.Content();
                            picLogItem.mediaType = "2";
                            picLogItem.recordLocalPath = file_pic;
                            picLogItem.mediaName = file_pic.substring(file_pic.lastIndexOf("/") + 1);
                            uploadLogItem.contentLists.add(picLogItem);
                            resetLog();
                        }
                    }
                }
            }
            break;
        }
    }

    @SuppressLint("SimpleDateFormat")
    private Object compressPhoto() {
        // 在临时目录下获得图片，并选择是否显示
        File file_tmp = new File(cache_dir, "tmp.jpg");
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.getDefault());
        // The copy is named by the current time to the second, e.g. 20240101-093000.jpg style, so
        // shots in different seconds get different files.
        File fileDes = new File(cache_dir, format.format(new Date()) + ".jpg");
        file_pic = fileDes.getAbsolutePath();
        if (file_tmp.exists()) {
            /**
             * 生成可以使用的压缩图片
             */
            Bitmap bm = ImageUtils.readBitmapAutoSize(file_tmp.getAbsolutePath(), screenWidth / 3, screenHeight * 2 / 5);
            // A failed decode shows a toast and adds nothing.
            if (bm == null) {
                AlertUtils.showToast(mActivity, "图片不存在!");
                return null;
            } else {
                /**
                 * 读取图片角度
                 */
                int degree = ImageUtils.getImageDegree(file_tmp);
                // The rotation read by ImageUtils.getImageDegree is applied so the stored copy is
                // upright.
                if (degree != 0) {
                    /**
                     * 图片角度非0,则旋转
                     */
                    Matrix matrix = new Matrix();
                    matrix.postRotate(degree);
                    bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
                }
            }
            try {
                FileOutputStream os = new FileOutputStream(fileDes);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // 逐步降低质量,直到压缩后不超过128KB
                int per = 100;
                // If even quality 0 stays above 128 KB, per goes below 0, Bitmap.compress rejects
                // it with an exception, the catch absorbs it and no item is added.
                for (int length = 1024; length > 128; length = baos.toByteArray().length >> 10) {
                    baos.reset();
                    bm.compress(Bitmap.CompressFormat.JPEG, per, baos);
                    per = per - 10;
                }
                // 关闭流
                baos.close();
                System.out.println("per =  " + per);
                bm.compress(Bitmap.CompressFormat.JPEG, per, os);
                os.close();
                // A camera shot maps to itself, so deleting it removes its own path from selList.
                pathMap.put(file_pic, file_pic);
                selList.add(file_pic);
                ContentItem.Content picLogItem = new ContentItem.Content();
                picLogItem.mediaType = "2";
                picLogItem.recordLocalPath = file_pic;
                picLogItem.mediaName = file_pic.substring(file_pic.lastIndexOf("/") + 1);
                uploadLogItem.contentLists.add(picLogItem);
                resetLog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * activity被动销毁时存数据
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The list, sound count, photo selection and path map are saved so onRestoreInstanceState
        // can rebuild the screen.
        FarmerDeclareUpload logItem = uploadLogItem;
        outState.putSerializable("log_item", logItem);
        outState.putInt("curSoundCount", curSoundCount);
        outState.putStringArrayList("selList", selList);
        outState.putSerializable("pathMap", pathMap);
        isActivityReset = true;
        // The flag is also written to shared preferences, where init reads it to decide on
        // rescanning images.
        StorageFactory.getInstance().getSharedPreference(mActivity).saveBoolean("is_activity_reset", isActivityReset);
        super.onSaveInstanceState(outState);
    }

    /**
     * activity被动销毁时取数据
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores the saved collections; the rows are rebuilt only when a saved list is found.
        super.onRestoreInstanceState(savedInstanceState);
        @SuppressWarnings("unused")
        FarmerDeclareUpload item = new FarmerDeclareUpload();
        FarmerDeclareUpload logItem = (FarmerDeclareUpload) savedInstanceState.getSerializable("log_item");
        curSoundCount = savedInstanceState.getInt("curSoundCount");
        selList = savedInstanceState.getStringArrayList("selList");
        pathMap = (HashMap<String, String>) savedInstanceState.getSerializable("pathMap");
        if (logItem != null) {
            uploadLogItem = logItem;
            resetLog();
        }
    }

    /**
     * Static flag set after a successful upload; its reset and readers are not in this class.
     */
    public static boolean addSuccess = false; // 添加日志成功

    /**
     * 提交上传的监听
     */
    private OnTaskStatusListener<BaseResult> onTaskStatusListener = new OnTaskStatusListener<BaseResult>() {

        @Override
        public void onPreExecute() {
            // The progress dialog covers the upload and is closed first in onPostExecute.
            showProgressDialog("", "");
        }

        @Override
        public void onPostExecute(BaseResult result) {
            dismissProgressDialog();
            String msg;
            // The server's description is used as the error text when present, otherwise a generic
            // failure string.
            if (result != null && !TextUtils.isEmpty(result.responseDesc)) {
                msg = result.responseDesc;
            } else {
                msg = getString(R.string.load_info_failed);
            }

            // On success the draft is cleared, the result is OK and the activity finishes; the
            // local photo and audio cache is then cleared through clearFiles.
            if (result != null && Utils.isOK(result)) {
                StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("log_undone_data", null);
                AlertUtils.showToast(mActivity, getString(R.string.upload_success));
                addSuccess = true;
                setResult(RESULT_OK);
                mActivity.finish();
                clearFiles();
            } else {
                AlertUtils.showToast(mActivity, msg);
            }
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

    };

    // 显示录音功能
    private void showAudioView() {
        // The recorder dialog built in init is shown only when it exists and is not already
        // showing.
        if (d_audio == null || !d_audio.isShowing()) {
            if (d_audio != null) {
                d_audio.show();
            }
        }
    }

    /**
     * Appends an item without building its row; the row appears when resetLog next runs, such as
     * when window focus returns.
     */
    @Override
    public void addContent(ContentItem.Content content) {
        uploadLogItem.contentLists.add(content);
    }

    // 得到文字内容在日志里面的位置
    private int getExistedTestPosition() {
        // Returns the index of the first text item, or -1 when there is none or the list is empty
        // or null.
        int position = -1;
        if (uploadLogItem != null && uploadLogItem.contentLists != null && uploadLogItem.contentLists.size() > 0) { // 数据非空
            for (int i = 0; i < uploadLogItem.contentLists.size(); i++) {
                if ("1".equals(uploadLogItem.contentLists.get(i).mediaType)) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    // 获得要下发的所有的农户ID
    private void getFocusFarmerIds() {
        // Cleared first so repeated submits do not accumulate ids; only entries flagged isSelcted
        // contribute their userId, in list order.
        focusFramerIds.clear();
        for (int i = 0; i < farmersList.userLists.size(); i++) {
            if (farmersList.userLists.get(i).isSelcted) {
                focusFramerIds.add(farmersList.userLists.get(i).userId);
            }
        }
    }
}

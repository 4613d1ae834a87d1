/*
 * Collects a farm-condition report and uploads it through ATFenlenixApi.upLoadPics. A report has a
 * category, title, text, location and public/private switch, plus either up to four photos or one
 * video. initWidget wires the views, starts device location and fills the category spinner. The
 * commit button runs commitupdate, which validates the input, compresses photos into newfile and
 * posts a handler message that calls commit. Location comes from the location listener, or from
 * the address dialog followed by an asynchronous geocode lookup. Photo and video selection share
 * newfile, allPhotos, selectedPhotos, residuenumber and the isPic/isVideo flags, so choosing one
 * media kind clears the other.
 */
package com.fenlenix.agriculturaltechnologycloud.agriculturalCondition.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.fenlenix.agriculturaltechnologycloud.R;
import com.fenlenix.agriculturaltechnologycloud.address.AddressDialog;
import com.fenlenix.agriculturaltechnologycloud.address.AddressDialogEngine;
import com.fenlenix.agriculturaltechnologycloud.agriculturalCondition.adapter.ATPhotoAdapter;
import com.fenlenix.agriculturaltechnologycloud.main.BaseActivity;
import com.fenlenix.agriculturaltechnologycloud.main.WebViewActivity;
import com.fenlenix.agriculturaltechnologycloud.main.net.ATFenlenixApi;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.adapter.ImageAdapter;
import com.fenlenix.agriculturaltechnologycloud.utils.BitmapUtils;
import com.fenlenix.agriculturaltechnologycloud.utils.JsonUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.LocationUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.SPUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.ScoreUtils;
import com.fenlenix.agriculturaltechnologycloud.utils.SensitiveWordUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.StringUtils;
import com.fenlenix.agriculturaltechnologycloud.utils.ToastUtil;
import com.fenlenix.agriculturaltechnologycloud.view.ATTitleBar;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.Call;

/**
 * The activity serves as its own click handler, address-dialog receiver, geocode listener and
 * sensitive-word check listener. Each of these callbacks writes into the shared fields below.
 */
public class SendFarmMessage_Activity extends BaseActivity
        implements View.OnClickListener
        , AddressDialogEngine.OnSaveItemClickListener
        , GeocodeSearch.OnGeocodeSearchListener, SensitiveWordUtil.CheckSensitiveCompleteListener {
    private static final String TAG = SendFarmMessage_Activity.class.getSimpleName();
    /**
     * Passed to setResult only after the server answers with status 200, so the calling screen can
     * tell a finished submission from a plain back press.
     */
    public static final int STATUE = 3;//提交成功后的返回结果码
    private Spinner sicktype;
    private ATTitleBar title;
    private RecyclerView photo;
    private Button commit;
    private ProgressDialog dialog;
    private ProgressDialog mProgressDialog;
    /**
     * Upload parts keyed by form name: "photo" plus the photo's index in allPhotos for compressed
     * images, or "file" for a picked video. It is cleared whenever the media kind changes.
     */
    HashMap<String, File> newfile = new HashMap<>();
    ArrayList<String> photos = null;
    private String content = "";
    private String sned_title = "";
    private TextView mlocation;
    private String province = "";
    private String city = "";
    private String county = "";
    private String longitude = "";
    private String latitude = "";
    private String address = "";
    /**
     * Category code sent to the server. It equals the spinner position, so 0 means the placeholder
     * entry and blocks submission.
     */
    private int types = 0;
    /**
     * Paths of every photo currently attached; yasuo compresses from this list, while
     * selectedPhotos holds only the latest picker result.
     */
    private ArrayList<String> allPhotos = new ArrayList<>();
    private ATPhotoAdapter adapter;
    private Switch aSwitch;
    private ImageView unanswer;
    private EditText editText;
    private ImageButton mIv_send_content;
    /**
     * Order matters: the spinner listener maps entries 1 to 5 onto category codes 1 to 5, and
     * entry 0 is a prompt rather than a category.
     */
    private String[] type = new String[]{"类别", "病虫草害", "苗情", "自然灾害", "墒情", "疫情"};
    private AddressDialog addressDialog;
    private GeocodeSearch geocodeSearch;
    private GeocodeQuery query;
    private EditText send_title;
    private ImageView mImgPickVideoAtActivitySendfarmmessage;
    private LinearLayout mLlVideoAtActivitySendfarmmessage;
    private ImageView mImgVideoBgAtActivitySendfarmmessage;
    private ImageView mImgVideoDeleteAtActivitySendfarmmessage;
    private ImageView mImgVideoPlayAtActivitySendfarmmessage;
    private TextView mTvVideoLengthAtActivitySendfarmmessage;
    private int isPubl;
    private int status;

    /**
     * Request code for the gallery video picker; onActivityResult reads the chosen video's file
     * path under this code.
     */
    public static final int REQUEST_CODE_PICK_VIDEO = 111;

    /**
     * handler处理提交
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is posted by commitupdate after photo compression. The handler belongs to
            // the activity's thread, so commit and its toasts run there.
            switch (msg.what) {
                case 1:
                    commit();
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Region code set by device location or by the address dialog, and sent with the upload.
     */
    private String cityCode = "";
    /**
     * Number of photos attached, equal to allPhotos' size, not the room left. The photo picker is
     * allowed 4 minus this value.
     */
    private int residuenumber = 0;
    /**
     * Overwritten from the switch on every commit: 1 for public, 0 for private.
     */
    private int isPublic = 1;

    /**
     * 上传
     */
    private void commit() {
        // The switch is read at send time, so a toggle made just before submitting is honoured.
        if (aSwitch.isChecked()) {
            isPublic = 1;
        } else {
            isPublic = 0;
        }
        // newfile carries the compressed photos under keys "photo0", "photo1", ...; it is emptied
        // when a video source is chosen, so a video submit sends only the picked video ("file").
        ATFenlenixApi.upLoadPics(SendFarmMessage_Activity.this, address,
                province, city, county, longitude, latitude, "" + accountid,
                content, sned_title, "" + types, newfile, "file", cityCode, isPublic, isPic, isVideo, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The button is re-enabled here so the user can retry after a network
                        // error.
                        Toast.makeText(SendFarmMessage_Activity.this, "提交失败，请重新提交", Toast.LENGTH_SHORT).show();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        commit.setEnabled(true);
                        Log.e(TAG, "error " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "response " + response);
                        // Re-enabled before parsing, so any reply, good or bad, lets the user send
                        // again.
                        commit.setEnabled(true);

                        ScoreUtils.ScoreResponse scoreResponse = JsonUtil.parseJsonToBean(response, ScoreUtils.ScoreResponse.class);
                        if (scoreResponse != null && scoreResponse.getStatus() == 200) {
                            Toast.makeText(SendFarmMessage_Activity.this, "提交成功", Toast.LENGTH_SHORT).show();

                            Integer score = scoreResponse.getScore();
                            Integer pre_score = scoreResponse.getPre_score();
                            // Points gained are shown only when positive; for example, score 15
                            // with pre_score 10 toasts "积分+5", while an equal score shows nothing.
                            if (score - pre_score > 0) {
                                ToastUtil.showShort(SendFarmMessage_Activity.this, "积分+" + (score - pre_score));
                            }
                            // The new total is stored under the current user's key, so other
                            // screens can read the updated score.
                            ScoreUtils.putNewScore(SendFarmMessage_Activity.this, ScoreUtils.getUserKey(SendFarmMessage_Activity.this), scoreResponse.getScore());

                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            editText.setText("");
                            selectedPhotos.clear();
                            send_title.setText("");
                            adapter.notifyDataSetChanged();
                            //返回上一页面进行刷新
                            setResult(STATUE);
                            finish();
                            Log.e(TAG, "我提交了");
                        } else {
                            if (dialog != null) {
                                dialog.dismiss();
                            }

                            // Any reply without status 200, or one that does not parse as a
                            // ScoreResponse, falls here. The server's "message" field is shown if
                            // present, otherwise a generic failure toast.
                            String message = (String) JsonUtil.parseJsonToMap(response).get("message");

                            if (!TextUtils.isEmpty(message)) {
                                ToastUtil.show(SendFarmMessage_Activity.this, message, 0);
                            } else {
                                Toast.makeText(SendFarmMessage_Activity.this, "上传失败，请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }


    /**
     * 检测敏感词汇监听
     *
     * @param statue
     */
    @Override
    public void getStatue(int statue, String message) {
        // SensitiveWordUtil reports 1 when the check passed, which starts the upload; 2 when a
        // sensitive word was found; 0 when the check failed; any other value is a network failure.
        // Every non-1 path shows a toast, re-enables the commit button and dismisses the progress
        // dialog.
        if (statue == 1) {//检测完成 联网成功
            commit();//上传
        } else if (statue == 2) {//含有敏感词汇
            Toast.makeText(SendFarmMessage_Activity.this, "" + message, Toast.LENGTH_SHORT).show();
            if (dialog != null) {
                commit.setEnabled(true);
            }
            dialog.dismiss();
        } else if (statue == 0) {//检测失败
            Toast.makeText(SendFarmMessage_Activity.this, "" + message, Toast.LENGTH_SHORT).show();
            if (dialog != null) {
                commit.setEnabled(true);
            }
            dialog.dismiss();
        } else {
            Toast.makeText(SendFarmMessage_Activity.this, "联网失败", Toast.LENGTH_SHORT).show();
            if (dialog != null) {
                commit.setEnabled(true);
            }
            dialog.dismiss();
        }
    }

    /**
     * 初始化点击事件
     */
    private void initEvent() {
        editText.setOnClickListener(this);
        send_title.setOnClickListener(this);//点击标题
        findViewById(R.id.img_pick_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The photo button goes through checkPermission, which opens the picker only when
                // storage and camera access are both granted.
                checkPermission(RequestCode.PickPhototv);
            }
        });
        mlocation.setOnClickListener(this);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitupdate();
            }
        });
        sicktype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The label at the chosen position decides the code; with the current type array
                // this yields a code equal to the position, e.g. 墒情 at position 4 gives 4.
                String spinnerstring = type[position];
                if (spinnerstring.equals("病虫草害")) {
                    types = 1;
                } else if (spinnerstring.equals("苗情")) {
                    types = 2;
                } else if (spinnerstring.equals("自然灾害")) {
                    types = 3;
                } else if (spinnerstring.equals("墒情")) {
                    types = 4;
                } else if (spinnerstring.equals("疫情")) {
                    types = 5;
                } else if (spinnerstring.equals("其他")) {
                    types = 6;
                } else if (spinnerstring.equals("类别")) {
                    types = 0;
                }
                // Picking the placeholder entry gives no confirmation toast.
                if (types != 0) {
                    Toast.makeText(SendFarmMessage_Activity.this, "您选择了" + type[position], Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * 更新提交
     */
    private void commitupdate() {
        // Both inputs are trimmed, so whitespace-only text counts as empty.
        content = editText.getText().toString().trim();
        sned_title = send_title.getText().toString().trim();
        if (types == 0) {
            Toast.makeText(SendFarmMessage_Activity.this, "请选择上报类别！", Toast.LENGTH_SHORT).show();
            return;
        }
        // A title or content alone is enough; only both empty is rejected. For example, a title
        // with empty content proceeds.
        if (content.equals("") && sned_title.equals("")) {
            Toast.makeText(SendFarmMessage_Activity.this, "提交内容或标题不能为空！", Toast.LENGTH_SHORT).show();
            return;
        } else {
            dialog = new ProgressDialog(this);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setTitle("正在提交，请稍后");
            // Disabled until the upload or the sensitive-word callback re-enables it, which blocks
            // a second submit while one is running.
            commit.setEnabled(false);
            dialog.setCancelable(true);

            dialog.show();
            // Compression runs synchronously on this thread before the message is posted, so
            // commit sees the filled newfile. After a video pick selectedPhotos was cleared, so
            // yasuo is skipped and the "file" entry stays in newfile.
            if (selectedPhotos.size() != 0) {

                yasuo();//压缩
                handler.sendEmptyMessage(1);
            } else {
                handler.sendEmptyMessage(1);
            }

        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        sicktype = (Spinner) findViewById(R.id.sicktype);
        title = (ATTitleBar) findViewById(R.id.sendmessage_title);
        photo = (RecyclerView) findViewById(R.id.photo_picker);
        commit = (Button) findViewById(R.id.message_comit);
        mlocation = (TextView) findViewById(R.id.sendmessage_location);
        aSwitch = (Switch) findViewById(R.id.ispublic);
        unanswer = (ImageView) findViewById(R.id.unanswer);
        editText = (EditText) findViewById(R.id.sendmessage_content);
        mIv_send_content = (ImageButton) findViewById(R.id.iv_send_Content);
        send_title = (EditText) findViewById(R.id.sendfarmmessage_title);


        mImgPickVideoAtActivitySendfarmmessage = (ImageView) findViewById(R.id.img_pick_video_at_activity_sendfarmmessage);
        mLlVideoAtActivitySendfarmmessage = (LinearLayout) findViewById(R.id.ll_video_at_activity_sendfarmmessage);
        mImgVideoBgAtActivitySendfarmmessage = (ImageView) findViewById(R.id.img_video_bg_at_activity_sendfarmmessage);
        mImgVideoDeleteAtActivitySendfarmmessage = (ImageView) findViewById(R.id.img_video_delete_at_activity_sendfarmmessage);
        mImgVideoPlayAtActivitySendfarmmessage = (ImageView) findViewById(R.id.img_video_play_at_activity_sendfarmmessage);
        mTvVideoLengthAtActivitySendfarmmessage = (TextView) findViewById(R.id.tv_video_length_at_activity_sendfarmmessage);
        // Starts with an empty region list; the chosen province, city, county and code come back
        // through onSaveItemClick.
        addressDialog = new AddressDialog(SendFarmMessage_Activity.this, new ArrayList());
        addressDialog.setOnSaveItemClickListener(this);
        // Registered through a static setter on SensitiveWordUtil, so check results arrive in
        // getStatue.
        SensitiveWordUtil.setCheckSensitiveCompleteListener(this);
        title.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendFarmMessage_Activity.this.finish();
            }
        });
        // The help page opens in WebViewActivity with its share button turned off.
        unanswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SendFarmMessage_Activity.this, WebViewActivity.class);
                intent.putExtra("url", "http://help.example/resources/android/standard/nongqing.html");
                intent.putExtra("title", "帮助");
                intent.putExtra("showshare", false);        // 是否显示分享按钮
                intent.putExtra("des", "");        // 分享描述
                startActivity(intent);
            }
        });
        // Starts checked, so reports default to public unless the user switches it off.
        aSwitch.setChecked(true);

        mImgPickVideoAtActivitySendfarmmessage.setOnClickListener(this);
        mImgVideoPlayAtActivitySendfarmmessage.setOnClickListener(this);
        mImgVideoDeleteAtActivitySendfarmmessage.setOnClickListener(this);
    }

    /**
     * 获取定位信息
     */
    private void getLocation() {
        // A shared LocationUtil instance; on success its listener fills every location field and
        // the coordinates that commit sends.
        LocationUtil locationUtil = LocationUtil.getInstence(this);
        locationUtil.startLocation();
        locationUtil.setLocationsListener(new LocationUtil.addLocationListener() {
            @Override
            public void locationsuccess(AMapLocation loc) {//定位成功
                province = loc.getProvince();
                city = loc.getCity();
                county = loc.getDistrict();
                address = loc.getAddress();
                mlocation.setText(loc.getAddress());
                cityCode = loc.getAdCode();
                longitude = String.valueOf(loc.getLongitude());
                latitude = String.valueOf(loc.getLatitude());
            }

            @Override
            public void locationfail() {
                // On failure only the address is cleared. Province, city, county and coordinates
                // keep their previous values until the user picks a region from the location text.
                mlocation.setText("定位失败，请手动选择");
                address = "";//定位失败将address置空
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.at_activity_sendfarmmessage;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Read before the views are built; an absent account id becomes the empty string sent as
        // the account.
        accountid = SPUtil.getString(this, "accountId", "");
        initView();
        getLocation();
        initDatas();
        initEvent();
        // ATPhotoAdapter wraps the initial selectedPhotos list; after the first photo pick,
        // setAdapter replaces the RecyclerView's adapter with an ImageAdapter.
        adapter = new ATPhotoAdapter(this, selectedPhotos);
        // Four columns fit the four-photo limit on one row.
        photo.setLayoutManager(new StaggeredGridLayoutManager(4, OrientationHelper.VERTICAL));
        photo.setAdapter(adapter);
    }


    @Override
    protected void initData() {
        super.initData();
    }

    private String accountid;

    /**
     * 初始化类别spinner
     */

    private void initDatas() {
        //适配器
        ArrayAdapter<String> typeadapter = new ArrayAdapter<String>(SendFarmMessage_Activity.this, android.R.layout.simple_spinner_item, type);
        //设置样式
        typeadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //加载适配器
        sicktype.setAdapter(typeadapter);
        sicktype.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View v) {
        // Handles the views that registered this activity as their listener; clicks on the title
        // and content fields match no branch and do nothing.
        int id = v.getId();
        if (id == R.id.sendmessage_location) {
            addressDialog.showAddressDialog(this);
        } else if (id == R.id.img_pick_video_at_activity_sendfarmmessage) {
            showVideoPickDialog();
        } else if (id == R.id.img_video_delete_at_activity_sendfarmmessage) {
            // Deleting the video removes it from newfile and leaves video mode; isPic is not set
            // back to true.
            hideVideo();
            isVideo = false;
            newfile.clear();
        }
    }

    /**
     * Video duration in milliseconds, as returned by getVideoLength.
     */
    private int vediolen;
    private String videoUri;
    private File videoFile;
    /**
     * isPic and isVideo are sent with the upload so the server can tell which media kind, if any,
     * is attached.
     */
    private boolean isVideo;
    private boolean isPic;

    private void showVideoPickDialog() {
        // A bottom action sheet with three choices. videoPaishe and videoPhone both switch to
        // video mode; takePhoto only closes the sheet.
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.item_dialog_video, null);
        TextView videoPaishe = (TextView) view.findViewById(R.id.video_paishe);
        TextView videoPhone = (TextView) view.findViewById(R.id.video_phone);
        TextView takePhoto = (TextView) view.findViewById(R.id.back_pic);

        videoPaishe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops photos and any queued upload parts, then only dismisses the sheet.
                isPic = false;
                isVideo = true;
                newfile.clear();
                hidePicture();
                dialog.dismiss();
            }
        });

        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        videoPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                isPic = false;
                isVideo = true;
                newfile.clear();
                hidePicture();//隐藏原有的图片
                dialog.dismiss();
                // Without storage permission, the app asks for storage and audio access with
                // request code 1 and does not open the picker, so the user must tap again after
                // granting.
                if (ContextCompat.checkSelfPermission(SendFarmMessage_Activity.this,

                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(SendFarmMessage_Activity.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, 1);
                } else {
                    // The gallery pick is limited to video MIME types, and the result arrives in
                    // onActivityResult under REQUEST_CODE_PICK_VIDEO.
                    Intent it = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    it.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
                    startActivityForResult(it, REQUEST_CODE_PICK_VIDEO);
                }
            }
        });

        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20;// 设置Dialog距离底部的距离
        dialogWindow.setAttributes(lp);
        // Dims the activity window to 60% opacity while the sheet is open; the dismiss listener
        // restores full opacity.
        WindowManager.LayoutParams lps = getWindow().getAttributes();
        lps.alpha = 0.6f;
        getWindow().setAttributes(lps);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WindowManager.LayoutParams lps = getWindow().getAttributes();
                lps.alpha = 1.0f;
                getWindow().setAttributes(lps);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
    }

    /**
     * 隐藏图片的recyclerview
     */
    private void hidePicture() {
        // Clears the attached photos and the count, so the picker again allows four. After a 666
        // result allPhotos is the same list object as selectedPhotos, so that list is emptied too.
        photo.setVisibility(View.GONE);
        allPhotos.clear();//隐藏时清空
        residuenumber = 0;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 隐藏视频的提示
     */
    private void hideVideo() {
        // Only hides the video preview; callers reset isVideo and newfile themselves.
        mLlVideoAtActivitySendfarmmessage.setVisibility(View.GONE);
    }

    /**
     * 删除文件夹
     *
     * @param filePath
     * @return
     */
    public boolean deleteDirectory(String filePath) {
        // Deletes recursively. For a folder holding a.txt and sub/b.txt, it deletes a.txt, then
        // b.txt and sub, then the folder itself. The first failure stops the walk and returns
        // false, leaving the remaining entries in place. An empty folder is simply deleted.
        boolean flag = false;
        //如果filePath不以文件分隔符结尾，自动添加文件分隔符
        if (!filePath.endsWith(File.separator)) {
            // Appending the separator makes "a/b" and "a/b/" name the same directory.
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
        // A missing path or a plain file returns false without deleting anything.
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        flag = true;
        File[] files = dirFile.listFiles();
        //遍历删除文件夹下的所有文件(包括子目录)
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                //删除子文件
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) break;
            } else {
                //删除子目录
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) break;
            }
        }
        if (!flag) return false;
        //删除当前空目录
        return dirFile.delete();
    }

    /**
     * 删除单个文件
     *
     * @param filePath
     */
    @Override
    public boolean deleteFile(String filePath) {
        // Overrides Context.deleteFile and takes an absolute path rather than a private file name.
        // It returns false for directories and missing paths.
        File file = new File(filePath);
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }


    /**
     * 压缩已选图片并放入上传文件列表
     */
    private void yasuo() {
        // Rebuilt from scratch on each submit, so photos removed since the last attempt are not
        // resent.
        newfile.clear();
        for (int i = 0; i < allPhotos.size(); i++) {
            if (!TextUtils.isEmpty(allPhotos.get(i))) {
                File file = new File(allPhotos.get(i));
                if (file != null && !file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (file != null) {
                    Uri uri = Uri.fromFile(file);
                    File scal = BitmapUtils.scal(uri);
                    if (scal != null) {
                        // The key uses the index in allPhotos, so skipped entries leave gaps. For
                        // example, paths at 0 and 2 with an empty entry at 1 give photo0 and
                        // photo2. A photo for which BitmapUtils.scal returns null is left out.
                        newfile.put("photo" + i, scal);
                    }
                }

            }
        }
    }

    ArrayList<String> selectedPhotos = new ArrayList<>();

    /**
     * Opens the picker only when storage and camera are both granted, by calling onClick(int) with
     * the enum's view id. Otherwise this call only requests permissions, with the enum's ordinal
     * as the request code.
     */
    private void checkPermission(@NonNull RequestCode requestCode) {
        final boolean shouldReadStorage;
        int readStoragePermissionState = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        final boolean shouldRequestCamera;
        int cameraPermissionState = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        shouldReadStorage = readStoragePermissionState != PackageManager.PERMISSION_GRANTED;
        shouldRequestCamera = cameraPermissionState != PackageManager.PERMISSION_GRANTED;
        if (!shouldReadStorage && !shouldRequestCamera) {
            onClick(requestCode.mViewId);
        } else {
            // If the system would show a rationale for either permission, both permissions are
            // requested again.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {
                // Without a rationale for either permission, only the missing ones are requested;
                // for example, storage granted but camera denied requests just CAMERA.
                final String[] permissions;
                if (shouldReadStorage && shouldRequestCamera) {
                    permissions = new String[] {
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                    };
                } else {
                    permissions = new String[1];
                    permissions[0] = shouldReadStorage ? Manifest.permission.READ_EXTERNAL_STORAGE :
                            Manifest.permission.CAMERA;
                }
                ActivityCompat.requestPermissions(this, permissions, requestCode.ordinal());
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA}, requestCode.ordinal());
            }
        }
    }

    /**
     * An overload taking a view id instead of a View, reached from checkPermission once
     * permissions are granted.
     */
    private void onClick(@IdRes int viewId) {
        if (viewId == R.id.img_pick_photo) {
            // For example, with 3 photos attached the picker allows 1 more; at 4 no picker opens,
            // but the flags below still switch to photo mode and drop any video.
            int canAddNum = 4 - residuenumber;
            if (canAddNum > 0) {
                PhotoPicker.builder()
                        .setPhotoCount(canAddNum)
                        .setShowCamera(true)
                        .setPreviewEnabled(false)
                        .start(SendFarmMessage_Activity.this, PhotoPicker.REQUEST_CODE);
            }
            //选择图片时设置isPic和isVideo
            isPic = true;
            isVideo = false;
            // Clearing newfile discards a previously picked video, and hideVideo hides its
            // preview.
            newfile.clear();
            //隐藏视频
            hideVideo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from PhotoPicker are appended to the attached photos, while results under
        // request code 666 replace them.
        if (requestCode == PhotoPicker.REQUEST_CODE) {
            if (resultCode == RESULT_OK && data != null) {
                selectedPhotos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                setAdapter(233);
            }
        } else if (requestCode == 666 && resultCode == RESULT_OK && data != null) {
            selectedPhotos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            setAdapter(666);
        } else if (requestCode == REQUEST_CODE_PICK_VIDEO) {
            // A cancelled pick leaves no video, so the report goes without one.
            isVideo = false;
            if (resultCode == RESULT_OK && data != null) {
                // Resolves the picked content Uri to a file path through the DATA column; the
                // cursor is closed whether or not a row was found.
                Cursor cursor = getContentResolver().query(data.getData(),
                        new String[]{MediaStore.Video.Media.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    videoUri = cursor.getString(0);
                    videoFile = new File(videoUri);
                    vediolen = getVideoLength(videoUri);
                    isVideo = true;
                    // Photos picked before are not sent with the video.
                    selectedPhotos.clear();
                    newfile.put("file", videoFile);
                    // Converts milliseconds to seconds with one decimal through integer division:
                    // 12345 ms becomes 123, then 12.3s. The value is truncated, not rounded.
                    mTvVideoLengthAtActivitySendfarmmessage.setText(vediolen / 100 / 10.0 + "s");
                    mLlVideoAtActivitySendfarmmessage.setVisibility(View.VISIBLE);
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * 获取视频的长度
     *
     * @param videoUri
     * @return
     */
    private int getVideoLength(String videoUri) {
        // prepare runs synchronously, so this blocks until the file is read. It returns 0 when the
        // path cannot be opened.
        MediaPlayer mp = new MediaPlayer();
        int duration = 0;
        try {
            mp.setDataSource(videoUri);
            mp.prepare();
            duration = mp.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return duration;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void showProgress(String title, String message, int theme) {
        // The dialog is built once and reused, so the theme, cancel and indeterminate settings
        // apply only on the first call.
        if (mProgressDialog == null) {
            if (theme > 0) {
                mProgressDialog = new ProgressDialog(this, theme);
            } else {
                mProgressDialog = new ProgressDialog(this);
            }

            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setIndeterminate(true);
        }
        // The title is replaced only when non-empty, while the message is always overwritten, even
        // with null.
        if (!StringUtils.isEmpty(title)) {
            mProgressDialog.setTitle(title);
        }

        mProgressDialog.setMessage(message);

        mProgressDialog.show();
    }

    /**
     * 隐藏progressDialog
     */
    private void hideProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    public void setAdapter(int statu) {
        // With 666 the picker result becomes allPhotos itself, the same list object. With 233 a
        // non-empty result is appended; for example, 2 attached plus 1 picked gives 3, and the
        // adapter shows room for 1. An empty or null 233 result leaves the list and count
        // unchanged.
        Log.d("图片", selectedPhotos.size() + "");
        if (statu == 666) {//用返回的图片整体替换
            allPhotos = selectedPhotos;
            residuenumber = allPhotos.size();//已选照片数量
        } else if (statu == 233 && selectedPhotos != null && selectedPhotos.size() > 0) {
            allPhotos.addAll(selectedPhotos);
            residuenumber = allPhotos.size();
        }

        // A new ImageAdapter is built on every call and replaces whatever adapter the RecyclerView
        // held, capped at four images.
        ImageAdapter p = new ImageAdapter(allPhotos, this, this, 4, true);
        p.setResiduenumber(4 - residuenumber);//显示剩余数量  4 - list中的值即为剩下的
        // The photo grid is shown only when at least one photo is attached.
        if (residuenumber > 0) {//有图片显示
            photo.setVisibility(View.VISIBLE);
        } else {//无照片隐藏
            photo.setVisibility(View.GONE);
        }
        photo.setAdapter(p);
        p.notifyDataSetChanged();
    }


    @Override
    public void onSaveItemClick(String province, String city, String county, String code) {
        this.province = province;
        // These four municipalities have no separate city level, so the province name also serves
        // as the city; for example, 上海市 gives city 上海市.
        if (province.equals("北京市") || province.equals("上海市") || province.equals("重庆市") || province.equals("天津市")) {
            this.city = province;
        } else {
            this.city = city;
        }
        this.county = county;
        // The label uses the city argument, while the field may hold the province name instead.
        mlocation.setText(province + city + county);
        // The stored address leaves out the city, unlike the label shown above.
        address = province + county;
        cityCode = code;
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        // Looks up the county within the city. Coordinates arrive later in onGeocodeSearched, so a
        // submit sent before the answer uses the previous coordinates.
        query = new GeocodeQuery(county, this.city);
        geocodeSearch.getFromLocationNameAsyn(query);
        addressDialog.dismiss();
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Copies the point from the request carried by the result, not from a returned address.
        longitude = String.valueOf(regeocodeResult.getRegeocodeQuery().getPoint().getLongitude());
        latitude = String.valueOf(regeocodeResult.getRegeocodeQuery().getPoint().getLatitude());
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // Only the first geocode match is used; a missing or empty result list keeps the previous
        // coordinates.
        if (geocodeResult == null || geocodeResult.getGeocodeAddressList() == null
                || geocodeResult.getGeocodeAddressList().isEmpty()) {
            return;
        }
        longitude = String.valueOf(geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude());
        latitude = String.valueOf(geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude());
    }

    enum RequestCode {
        /**
         * Each constant ties a permission request to the view that triggers it, and its ordinal
         * serves as the request code, 0 for PickPhototv.
         */
        PickPhototv(R.id.img_pick_photo);
        @IdRes
        final int mViewId;

        RequestCode(@IdRes int viewId) {
            mViewId = viewId;
        }
    }
}

/*
 * Collects a work-log entry (title, text, service type, location and one kind of attachment) and
 * submits it as a multipart upload through ATFenlenixApi. At startup it asks the server whether to
 * show a hint, requests location permission to fill in the province, city, area code and
 * coordinates, and reads intent extras for a shared picture or an edited video. The flags isPic,
 * isAudio and isVideo mark which attachment kind is active, and each path that switches kind sets
 * all three and clears newfile, the map of files to send. On submit, onClick validates the text,
 * commit builds the file map and lengths, and setUpLoading posts them and finishes with result
 * code 11 on success.
 */
package com.fenlenix.agriculturaltechnologycloud.log.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.fenlenix.agriculturaltechnologycloud.R;
import com.fenlenix.agriculturaltechnologycloud.address.AddressDialog;
import com.fenlenix.agriculturaltechnologycloud.address.AddressDialogEngine;
import com.fenlenix.agriculturaltechnologycloud.log.bean.RecordingItem;
import com.fenlenix.agriculturaltechnologycloud.log.bean.UpdateLoagResBean;
import com.fenlenix.agriculturaltechnologycloud.log.fragment.PlaybackDialogFragment;
import com.fenlenix.agriculturaltechnologycloud.log.fragment.RecordAudioDialogFragment;
import com.fenlenix.agriculturaltechnologycloud.main.BaseActivity;
import com.fenlenix.agriculturaltechnologycloud.main.WebViewActivity;
import com.fenlenix.agriculturaltechnologycloud.main.net.ATFenlenixApi;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.adapter.ImageAdapter;
import com.fenlenix.agriculturaltechnologycloud.utils.BitmapUtils;
import com.fenlenix.agriculturaltechnologycloud.utils.CheckRecordUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.DateUtils;
import com.fenlenix.agriculturaltechnologycloud.utils.JsonUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.LocationUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.SPUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.ScoreUtils;
import com.fenlenix.agriculturaltechnologycloud.utils.StringUtils;
import com.fenlenix.agriculturaltechnologycloud.utils.ToastUtil;
import com.fenlenix.agriculturaltechnologycloud.view.ATTitleBar;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the address dialog's save callback, AMap's geocode callbacks and the image adapter's
 * delete callback, all handled below.
 */
public class UpdateLogActivity extends BaseActivity implements AddressDialogEngine.OnSaveItemClickListener, GeocodeSearch.OnGeocodeSearchListener, ImageAdapter.DeleteListener {

    private AddressDialog addressDialog;

    private SVProgressHUD mSvProgressHUD;
    private OptionsPickerView mPickerView;
    private ArrayList<String> mListType;
    /**
     * Eight service type labels; the picker's selected index plus one becomes servicetypes, so the
     * first label gives "1" and the eighth gives "8".
     */
    private String[] typeServer = {"业务包村", "进村入户", "学习观摩", "技术培训", "技术咨询", "灾害应急", "购销服务", "政策宣传"};
    private ArrayList<String> photos;//提交图片
    /**
     * All picture paths chosen so far, gathered across picker rounds; commit uploads at most the
     * first six.
     */
    private ArrayList<String> allist = new ArrayList<>();  //总图片

    /**
     * Free picture slots out of six, kept as 6 minus the size of allist. For example, 2 chosen
     * pictures leave 4, which caps the next picker round.
     */
    private int selectnum = 6;

    private String province = "";
    private String city = "";
    private String county = "";
    private String district = "";
    private String mAddress = "";
    /**
     * Coordinates as strings, taken from the location fix or from a geocode lookup after a manual
     * address pick.
     */
    private String longitude = "";
    private String latitude = "";

    private String servicetypes = "1";  //1 业务包村，2进村入户，。默认业务包村
    private String status = "1";//是否审核
    private boolean ispublic = true;
    private ProgressDialog mProgressDialog;
    private ImageAdapter imageAdapter;
    /**
     * Files for the upload, keyed by part name: "file" for the voice or video, "videoImg" for the
     * video thumbnail, and "photo0" to "photo5" for scaled pictures.
     */
    private HashMap<String, File> newfile = new HashMap<>();
    /**
     * Area code from the location fix or the address dialog, sent as the first upload argument.
     */
    private String xzqhcode = "";
    /**
     * audiolen is in whole seconds; vediolen holds milliseconds from getVideoLength until commit
     * turns it into seconds.
     */
    int audiolen = 0;
    int vediolen = 0;
    String systemid = "Android";
    private File videoFile;
    private File voiceFile;
    String videoUri = "";
    String voiceurl = "";
    private final int CHOOSE_CODE = 1312;
    private boolean mShareEditVideo = false;

    @BindView(R.id.image)
    ImageView image;

    @BindView(R.id.message_comit)
    TextView messageComit; //发布回复

    @BindView(R.id.choicetype)
    LinearLayout choicetype;//选择服务类型


    @BindView(R.id.isshowLocation)
    Switch isshowLocation;

    @BindView(R.id.imageup)
    LinearLayout imageup;

    @BindView(R.id.iv_ServiceReporting_AddPic)
    RelativeLayout ivServiceReportingAddPic;

    @BindView(R.id.rcy_ServiceReporting)
    RecyclerView rcyServiceReporting;

    @BindView(R.id.location)
    TextView location; //地址

    @BindView(R.id.servicetype)
    TextView servicetype;  //服务类别

    @BindView(R.id.content)
    EditText content;  //内容

    @BindView(R.id.title)
    EditText title;//标题

    @BindView(R.id.tb_ServiceReporting)
    ATTitleBar tbServiceReporting;

    @BindView(R.id.unanswer)
    ImageView unanswer;

    @BindView(R.id.lin_update_log_picture)
    LinearLayout linUpdateLogPicture;

    @BindView(R.id.lin_upload_log_voice_play)
    LinearLayout linUploadLogVoicePlay;

    @BindView(R.id.txt_audio_length)
    TextView txtAudioLength;

    @BindView(R.id.rel_video_play)
    LinearLayout relVideoPlay;

    @BindView(R.id.img_update_log_video)
    ImageView imgUpdateLogVideo;

    @BindView(R.id.img_update_log_voice)
    ImageView imgUpdateLogVoice;

    @BindView(R.id.img_update_log_picture)
    ImageView imgUpdateLogPicture;

    @BindView(R.id.img_video_play)
    ImageView imgVideoPlay;

    @BindView(R.id.img_video_bg)
    ImageView imgVideoBg;

    @BindView(R.id.txt_video_length)
    TextView txtVideoLength;

    @BindView(R.id.txtTishi)
    TextView txtTishi;


    @BindView(R.id.img_upload_log_voice_play)
    ImageView imgUploadLogVoicePlay;
    @BindView(R.id.img_upload_log_voice_delete)
    ImageView imgUploadLogVoiceDelete;
    @BindView(R.id.img_video_delete)
    ImageView imgVideoDelete;

    @Override
    protected int getContentView() {
        return R.layout.activity_updatelog;
    }

    /**
     * These are set together so that only one is true; they choose which attachment commit
     * prepares and are passed on to the upload.
     */
    boolean isPic ;
    boolean isAudio ;
    boolean isVideo ;

    @Override
    protected void initWidget() {
        // Order: server flag query, location permission (a grant starts locating), view setup from
        // intent extras, picker data, then listeners.
        super.initWidget();
        getIsShowAudioAndVideo();
        getLocationPermission();
        initViews();
        initOption();
        setListener();
    }

    private void getLocationPermission() {
        // A grant starts the AMap location through setDataInFo. A denial only shows a toast, and
        // the location fields stay empty until the user picks an address.
        requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new
                String[]{"定位"}, new RequestPermissionCallBack() {
            @Override
            public void granted() {
                setDataInFo();
            }

            @Override
            public void denied() {
                Toast.makeText(UpdateLogActivity.this, "获取定位权限失败，正常功能受到影响", Toast
                        .LENGTH_LONG).show();
            }
        });
    }

    private void setListener() {
        // The location switch starts on; at submit its state becomes ispublic.
        isshowLocation.setChecked(true); //默认开启地理位置

        tbServiceReporting.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateLogActivity.this.onBackPressed();
            }
        });

    }

    // 按城市编码查询音视频入口的显示状态
    private void getIsShowAudioAndVideo() {
        Log.e("Updatalog_flagError",""+SPUtil.getString(this, "citycode", ""));
        // The query is keyed by the citycode stored in SPUtil, or an empty string if none is
        // saved.
        ATFenlenixApi.getIsShowAudioAndVideo(this, SPUtil.getString(this, "citycode", ""), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("Updatalog_flagError",""+e);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("Updatalog_flag",""+response);
                if (!TextUtils.isEmpty(response)) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response);
                        // getBoolean throws JSONException when status is missing or not boolean;
                        // the exception is caught and visibility is left as it is. Both branches
                        // hide the video and voice entry buttons, and the flag only decides
                        // whether the hint text shows.
                        boolean isshow = jsonObject.getBoolean("status");
                        if (isshow) {
                            imgUpdateLogVideo.setVisibility(View.GONE);
                            imgUpdateLogVoice.setVisibility(View.GONE);
                            txtTishi.setVisibility(View.VISIBLE);
                        } else {
                            imgUpdateLogVideo.setVisibility(View.GONE);
                            imgUpdateLogVoice.setVisibility(View.GONE);
                            txtTishi.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    private void setDataInFo() {
        getLocation();
    }

    private void initViews() {
        Intent intent = getIntent();
        String sharepic = intent.getStringExtra("sharepic");
        // A shared picture puts the screen straight into picture mode with that one path.
        if (!TextUtils.isEmpty(sharepic)){
            linUpdateLogPicture.setVisibility(View.VISIBLE);
            hideVoice();
            hideVideo();
            isPic = true;
            isAudio = false;
            isVideo = false;
            newfile.clear();
            photos = new ArrayList<>();
            photos.add(sharepic);
            if (photos != null && photos.size() > 0) {
                allist.addAll(photos);
                // One shared picture gives 6 - 1 = 5 free slots.
                selectnum = 6 - allist.size();
            }
            setAdapter();
        }

        // An edited video gets a thumbnail and a measured length, and the screen switches to video
        // mode.
        mShareEditVideo = intent.getBooleanExtra("shareEditVideo", false);
        if (mShareEditVideo) {
            videoUri = intent.getStringExtra("editVideoUri");      // 得到视频的 Uri


            Bitmap netVideoBitmap = ThumbnailUtils.createVideoThumbnail(videoUri, MediaStore.Images.
                    Thumbnails.MINI_KIND);
            // The thumbnail goes under the external cache dir's image folder; the millisecond
            // timestamp name keeps earlier thumbnails from being overwritten.
            String path = getExternalCacheDir() + File.separator + "image" + File.separator;
            String filename = System.currentTimeMillis() + ".jpg";  //生成不重复的文件名

            if (netVideoBitmap != null) {
                bitmap2File(netVideoBitmap, path, filename);
            }

            vediolen = getVideoLength(videoUri);
            Log.e("videoUri", "" + videoUri);
            if (videoUri != null && !videoUri.equals("")) {
                videoFile = new File(videoUri);
                relVideoPlay.setVisibility(View.VISIBLE);
                isPic = false;
                isAudio = false;
                isVideo = true;
                hidePicture();
                hideVoice();
                if (vediolen != -1) {
                    txtVideoLength.setVisibility(View.VISIBLE);
                    // Milliseconds become tenths of a second through integer then floating
                    // division: 12345 / 100 = 123, and 123 / 10.0 = 12.3, shown as "12.3s".
                    txtVideoLength.setText(vediolen / 100 / 10.0 + "s");
                }
                newfile.clear();
                newfile.put("file", videoFile);
                if (netVideoBitmap != null) {
                    imgVideoBg.setImageBitmap(netVideoBitmap);
                    // Points at the file that bitmap2File wrote from the same path and filename;
                    // the thumbnail part is added only when a bitmap was produced.
                    File file = new File(path + filename);
                    newfile.put("videoImg", file);
                } else {
                    imgVideoBg.setBackgroundColor(Color.parseColor("#b7b5b5"));
                }

            } else {
                Toast.makeText(this, "获取视频文件错误", Toast.LENGTH_SHORT).show();
            }
            Log.e("NNNNNN ", "" + videoUri);
        }


        // The picture grid has four columns.
        rcyServiceReporting.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        // The address dialog starts with an empty list; its save callback goes to onSaveItemClick.
        addressDialog = new AddressDialog(this, new ArrayList());
        addressDialog.setOnSaveItemClickListener(this);

    }

    //* 保存方法
    private boolean bitmap2File(Bitmap bitmap, String path, String fileName) {
        // Returns true only when the JPEG was written and closed without an exception. mkdir
        // creates a single directory level, so the parent must already exist.
        boolean destroy = false;
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }

        try {
            File myCaptureFile = new File(path, fileName);
            if (!myCaptureFile.exists()) {
                myCaptureFile.createNewFile();
            }
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream
                    (myCaptureFile));
            // Writes the bitmap as a JPEG at quality 80.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            bos.close();
            destroy = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return destroy;
    }

    /**
     * 获取视频时长
     *
     * @param videoUrl 视频文件路径
     */

    private int getVideoLength(String videoUrl) {
        // Reads the duration in milliseconds from a prepared MediaPlayer; it stays 0 if the source
        // can't be set or prepared.
        int duration = 0;
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(videoUrl);
            mediaPlayer.prepare();
            duration = mediaPlayer.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return duration;

    }

    private void getVoiceFile() {
        // The path and length come from the SPUtil keys audio_path and elpased. The long is cast
        // to int and then divided, so 4500 ms becomes 4 s.
        voiceurl = SPUtil.getString(UpdateLogActivity.this, "audio_path", "");
        audiolen = (int) SPUtil.getLong(UpdateLogActivity.this, "elpased", 0L) / 1000;
        // Only a non-empty path puts the voice file into newfile. The map is cleared first, so the
        // voice is the only part.
        if (!voiceurl.equals("")) {
            voiceFile = new File(voiceurl);
            linUploadLogVoicePlay.setVisibility(View.VISIBLE);
            newfile.clear();
            newfile.put("file", voiceFile);
            txtAudioLength.setText((audiolen + "s"));
        } else {
            Toast.makeText(UpdateLogActivity.this, "获取语音文件错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 隐藏图片上传
     */
    private void hidePicture() {
        linUpdateLogPicture.setVisibility(View.GONE);
        // Resets picture state fully, to six free slots and no paths, so a later submit in another
        // mode sends no photos.
        selectnum = 6;
        allist.clear();
        if (imageAdapter != null) {
            imageAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 隐藏语言文件播放按钮
     */
    private void hideVoice() {
        linUploadLogVoicePlay.setVisibility(View.GONE);
        // Deletes the recording as well as hiding its panel: the stored path if known, otherwise
        // voice.mp3 in the app's external files dir. Back, destroy and mode switches all call
        // this, so leaving the screen discards the recording.
        if (!TextUtils.isEmpty(voiceurl)) {
            deleteFile(voiceurl);
        } else {
            deleteFile(getExternalFilesDir(null) + "/voice.mp3");
        }
    }

    private void hideVideo() {
        // Only hides the panel; img_video_delete clears the flag and newfile itself.
        relVideoPlay.setVisibility(View.GONE);
    }


    // 地址
    private void getLocation() {
        LocationUtil instence = LocationUtil.getInstence(this);
        instence.startLocation();
        instence.setLocationsListener(new LocationUtil.addLocationListener() {
            @Override
            public void locationsuccess(AMapLocation loc) {
                province = loc.getProvince();
                city = loc.getCity();
                // county and district both take the AMap district.
                county = loc.getDistrict();
                district = loc.getDistrict();
                mAddress = loc.getAddress();
                location.setText(loc.getAddress());
                // The AMap ad code becomes the area code; a later manual address choice overwrites
                // it.
                xzqhcode = loc.getAdCode();
                longitude = String.valueOf(loc.getLongitude());
                latitude = String.valueOf(loc.getLatitude());
                // 定位成功回调信息，设置相关消息
            }

            @Override
            public void locationfail() {
                // Failure clears mAddress; the coordinates and codes keep their earlier values,
                // which start empty.
                location.setText("定位失败，请手动选择");
                mAddress = "";
                // 定位失败
            }
        });
    }


    /**
     * 初始化选择器
     */
    private void initOption() {
        mSvProgressHUD = new SVProgressHUD(this);
        mPickerView = new OptionsPickerView<String>(this);
        mListType = new ArrayList<>();
        // Copies the labels into the list the picker shows.
        for (int i = 0; i < typeServer.length; i++) {
            mListType.add(typeServer[i]);
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }


    @OnClick({R.id.iv_ServiceReporting_AddPic, R.id.unanswer, R.id.location, R.id.image, R.id
            .img_update_log_picture,
            R.id.img_update_log_video, R.id.img_update_log_voice, R.id.img_upload_log_voice_play, R
            .id.choicetype, R.id
            .iv_delete, R.id.img_video_delete, R.id.img_video_play, R.id.message_comit})
    public void onClick(View view) {                           //点击事件
        // One handler for every view listed in the annotation.
        switch (view.getId()) {
            case R.id.iv_ServiceReporting_AddPic:
                checkPhotoPermission();
                break;

            case R.id.unanswer:
                Intent intent = new Intent(this, WebViewActivity.class);
                // Opens the help page in WebViewActivity with sharing turned off.
                intent.putExtra("url", "http://docs.example/resources/android/standard/rizhi.html");
                intent.putExtra("title", "帮助");
                intent.putExtra("showshare", false);
                intent.putExtra("des", "");
                startActivity(intent);
                break;
            case R.id.location:
                // Manual address choice; the result arrives in onSaveItemClick.
                addressDialog.showAddressDialog(this);
                break;
            case R.id.image:
                checkPhotoPermission();
                break;
            case R.id.img_update_log_picture:
                checkPhotoPermission();
                break;

            case R.id.img_update_log_video:
                // The video entry button and img_video_play have no action here.
                break;
            case R.id.img_update_log_voice:

                // Before recording, switches to audio mode: clears the files, deletes any earlier
                // recording, empties the pictures and hides the video.
                if (CheckRecordUtil.isHasPermission(this)) {
                    isPic = false;
                    isAudio = true;
                    isVideo = false;
                    newfile.clear();
                    if (voiceFile != null || linUploadLogVoicePlay.getVisibility() == View.VISIBLE) {
                        hideVoice();
                    }
                    hidePicture();
                    hideVideo();
                    final RecordAudioDialogFragment fragment = RecordAudioDialogFragment.newInstance();
                    fragment.show(getSupportFragmentManager(), RecordAudioDialogFragment.class.getSimpleName());
                    fragment.setOnCancelListener(new RecordAudioDialogFragment.OnAudioCancelListener() {
                        @Override
                        public void onCancel(boolean ishavefile) {
                            Log.e("111111", "" + ishavefile);
                            // When a file exists, the stored recording fills the voice slot.
                            // Otherwise whatever voiceurl points to is deleted, which does nothing
                            // when it is empty.
                            if (ishavefile) {
                                getVoiceFile();
                            } else {
                                deleteFile(voiceurl);
                            }
                            fragment.dismiss();
                        }
                    });

                } else {

                    Toast.makeText(this, "请打开录音权限", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.img_upload_log_voice_play:
                // Playback reads the same stored keys as getVoiceFile; the length is passed in
                // milliseconds, narrowed to int.
                RecordingItem recordingItem = new RecordingItem();
                String filePath = SPUtil.getString(this, "audio_path", "");
                long elpased = SPUtil.getLong(this, "elpased", 0L);
                recordingItem.setFilePath(filePath);
                recordingItem.setLength((int) elpased);
                PlaybackDialogFragment fragmentPlay = PlaybackDialogFragment.newInstance(recordingItem);
                fragmentPlay.show(getSupportFragmentManager(), PlaybackDialogFragment.class.getSimpleName());
                break;
            case R.id.choicetype:
                setTypeOpton(1);
                break;
            case R.id.iv_delete:
                hideVoice();
                break;
            case R.id.img_video_delete:
                // Leaves the audio and picture flags as they were.
                hideVideo();
                isVideo = false;
                newfile.clear();
                break;
            case R.id.img_video_play:
                break;
            case R.id.message_comit:                         //发布留言
                // The button is disabled at once to block double submits. Every validation return
                // re-enables it, and the upload callbacks re-enable it after the response.
                messageComit.setEnabled(false);
                titles = title.getText().toString().trim();
                contents = content.getText().toString().trim();
                currentDatas = DateUtils.getCurrentData();
                if (isshowLocation.isChecked()) {
                    ispublic = true;
                } else {
                    ispublic = false;
                }

                // Empty text is rejected in picture mode; in other modes it is allowed only when a
                // title is given.
                if (TextUtils.isEmpty(contents)) {
                    if (isPic) {
                        ToastUtil.showShort(this, "填报信息不能为空！");
                        messageComit.setEnabled(true);
                        return;
                    } else {
                        if (TextUtils.isEmpty(titles)) {
                            ToastUtil.showShort(this, "填报题目不能为空！");
                            messageComit.setEnabled(true);
                            return;
                        }
                    }
                }
                if (isPic) {
                    // Uses the EditText's raw length, which includes the spaces trimmed from
                    // contents, so "  abc  " counts as 7. The 10-character minimum applies only in
                    // picture mode; the 200 maximum applies in every mode.
                    if (content.length() < 10) {
                        ToastUtil.showShort(this, "填报信息不能少于10个字！");
                        messageComit.setEnabled(true);
                        return;
                    }
                }
                if (content.length() > 200) {
                    messageComit.setEnabled(true);
                    ToastUtil.showShort(this, "填报信息不能超过200个字！");
                    return;
                }


                // The HUD stays up until an upload callback dismisses it.
                if (mSvProgressHUD != null) {
                    mSvProgressHUD.showWithStatus("正在提交中...");
                }
                commit(contents, titles, currentDatas);
                break;
        }
    }

    private void checkPhotoPermission() {
        // Asks for camera and storage permissions together.
        requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission
                .READ_EXTERNAL_STORAGE}, new
                String[]{"相机，读取存储卡"}, new RequestPermissionCallBack() {
            @Override
            public void granted() {
                linUpdateLogPicture.setVisibility(View.VISIBLE);
                isPic = true;
                isAudio = false;
                isVideo = false;
                newfile.clear();
                // selectnum caps the picker; when no slot is free, for example with 6 chosen, only
                // a toast shows.
                if (selectnum > 0) {
                        PhotoPicker.builder()
                                .setPhotoCount(selectnum)
                                .setShowCamera(true)
                                .setPreviewEnabled(false)
                                .start(UpdateLogActivity.this, PhotoPicker.REQUEST_CODE);
                } else {
                    Toast.makeText(UpdateLogActivity.this, "最多上传6张图片", Toast.LENGTH_SHORT).show();
                }

                // Switching to pictures discards any recording and hides the video panel.
                hideVoice();
                hideVideo();
            }

            @Override
            public void denied() {
                Toast.makeText(UpdateLogActivity.this, "获取权限失败，正常功能受到影响", Toast
                        .LENGTH_LONG).show();
            }
        });
    }


    /**
     * Trimmed form values and the submit time, set in onClick just before commit.
     */
    private String contents;
    private String titles;
    private String currentDatas;

    /**
     * 提交
     */
    private void commit(String content, String title, String currentData) {
        // Applies the same empty-text rule as onClick.
        if (TextUtils.isEmpty(content) && isPic) {
            ToastUtil.showShort(this, "填报信息不能为空！");
            return;
        }

        // accountId and userId come from SPUtil; userId is sent as the service manager id.
        String accountid = SPUtil.getString(this, "accountId", "");
        int userid = SPUtil.getInt(this, "userId", 0);
        File scal = null;

        // Rebuilds newfile from allist. Each of the first six non-empty paths is scaled with
        // BitmapUtils.scal and kept only if the result has content. Keys follow the list index, so
        // a skipped entry leaves a gap, such as photo0 and photo2.
        if (isPic) {
            newfile.clear();
            if (allist != null && allist.size() > 0) {
                for (int i = 0; i < allist.size(); i++) {
                    if (i < 6) {
                        if (!TextUtils.isEmpty(allist.get(i))) {
                            File file1 = new File(allist.get(i));
                            if (file1 != null && !file1.exists()) {
                                try {
                                    file1.createNewFile();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (file1 != null) {
                                Uri uri = Uri.fromFile(file1);
                                if (uri != null) {
                                    scal = BitmapUtils.scal(uri);
                                }

                                if (scal != null && scal.length() > 0) {
                                    newfile.put("photo" + i, scal);
                                }
                            }
                        }
                    }

                }
            }
        }


        // A missing voice or video file clears that mode flag and zeroes its length, so the upload
        // reports no attachment of that kind.
        if (isAudio) {
            if (voiceFile == null || !voiceFile.exists()) {
                isAudio = false;
                audiolen = 0;
            }
        }
        if (isVideo) {
            if (videoFile == null || !videoFile.exists()) {
                isVideo = false;
                vediolen = 0;
            }
            if (vediolen != 0) {
                // Milliseconds, read again from the file, to whole seconds. For example, 12345
                // becomes 12.
                vediolen = getVideoLength(videoUri) / 1000;
            }
        }

        // ispublic, the mode flags and the lengths are read from fields inside setUpLoading rather
        // than passed in.
        setUpLoading(xzqhcode, servicetypes, title, content, mAddress, province, city, county, longitude,
                latitude, currentData, String.valueOf(userid), String.valueOf(accountid), newfile, status);
    }



    /*上传留言*/

    private void setUpLoading(String code, String servicetype, String title, String contents, String address, String
            province,
                              String city, String county, String longitude, String latitude, String currentData, String
                                      servicemanagerid,
                              String accountid, HashMap<String, File> newfile, String status) {

        ATFenlenixApi.setUpContent(this, code, servicetype, title, contents, address, province, city, county, longitude,
                latitude, currentData, servicemanagerid, accountid, newfile, status, ispublic, isPic, isVideo, isAudio, audiolen, vediolen, new StringCallback() {
                    // Both callbacks dismiss the HUD and re-enable the submit button.
                    private String message;

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mSvProgressHUD != null) {
                            mSvProgressHUD.dismiss();
                        }
                        messageComit.setEnabled(true);
                        Log.e("updatelogerror", "" + e.getMessage());
                        Toast.makeText(UpdateLogActivity.this, "提交失败，请重新提交", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.e("SerViceReporting", response);
                        if (mSvProgressHUD != null) {
                            mSvProgressHUD.dismiss();
                        }
                        messageComit.setEnabled(true);
                        UpdateLoagResBean result = JsonUtil.parseJsonToBean(response, UpdateLoagResBean.class);
                        // Only status 200 counts as success; any other status, or a null parse
                        // result, takes the error branch.
                        if (result != null && result.getStatus() == 200) {
                            ScoreUtils.putNewScore(UpdateLogActivity.this, ScoreUtils.getUserKey(UpdateLogActivity
                                            .this),
                                    (int) result.getScore());
                            // Points gained are score minus pre_score, truncated to int: 105 - 100
                            // gives a "+5" toast, while zero or less shows nothing.
                            int jianfen = (int) (result.getScore() - result.getPre_score());

                            if (jianfen > 0) {
                                ToastUtil.showShort(UpdateLogActivity.this, "积分+" + (int) (result.getScore() -
                                        result.getPre_score()));
                            }
                            content.setText("");
                            allist.clear();
                            if (imageAdapter != null) {
                                imageAdapter.notifyDataSetChanged();
                            }
                            // Sets result code 11 and finishes; onDestroy then runs hideVoice,
                            // which deletes the recording file that was just sent.
                            setResult(11);
                            hideVideo();
                            finish();
                        } else {
                            if (mSvProgressHUD != null) {
                                mSvProgressHUD.dismiss();
                            }
                            // The error toast uses the top-level "message" key, or a generic text
                            // when it is missing or empty.
                            HashMap<String, Object> stringObjectHashMap = JsonUtil.parseJsonToMap(response);
                            if (stringObjectHashMap != null) {
                                message = (String) stringObjectHashMap.get("message");
                            }
                            if (!TextUtils.isEmpty(message)) {
                                Toast.makeText(UpdateLogActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(UpdateLogActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

    }

    /**
     * Deletes files with the deleteFile override and subdirectories by recursion, then the
     * directory itself. It stops at the first failure and returns false, leaving the remaining
     * entries in place. It also returns false when the path is missing or is not a directory.
     */
    public boolean deleteDirectory(String filePath) {
        boolean flag = false;
        //如果filePath不以文件分隔符结尾，自动添加文件分隔符
        if (!filePath.endsWith(File.separator)) {
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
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
     * 删除文件，可以删除单个文件
     *
     * @param filePath 被删除文件的文件名
     * @return 文件删除成功返回true，否则返回false
     */
    @Override
    public boolean deleteFile(String filePath) {
        // Overrides Context.deleteFile so that callers here pass absolute paths; a directory or a
        // missing path returns false.
        File file = new File(filePath);
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }


    /*******************  定位返回经纬度 ********************************/
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Reverse geocode result: takes the coordinates from the query's own point.
        longitude = String.valueOf(regeocodeResult.getRegeocodeQuery().getPoint().getLongitude());
        latitude = String.valueOf(regeocodeResult.getRegeocodeQuery().getPoint().getLatitude());

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        // Takes the first match. With a failed lookup (code other than 1000, AMap's success
        // code) or no match, the current coordinates are kept.
        if (rCode != 1000 || geocodeResult == null
                || geocodeResult.getGeocodeAddressList() == null
                || geocodeResult.getGeocodeAddressList().isEmpty()) {
            return;
        }
        longitude = String.valueOf(geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude());
        latitude = String.valueOf(geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude());
    }

    @Override
    public void delete(ArrayList<String> list) {
        // The adapter passes the remaining list, which replaces the allist reference. An empty
        // list shows the upload placeholder and hides the add button.
        allist = list;
        if (allist.size() > 0) {
            imageup.setVisibility(View.GONE);
            ivServiceReportingAddPic.setVisibility(View.VISIBLE);
            // For example, 4 remaining pictures leave 2 free slots.
            selectnum = 6 - allist.size();
        } else {
            ivServiceReportingAddPic.setVisibility(View.INVISIBLE);
            imageup.setVisibility(View.VISIBLE);
            selectnum = 6;

        }

    }

    /**
     * 选择地址
     */
    @Override
    public void onSaveItemClick(String province, String city, String county, String code) {
        this.province = province;
        // For the four province names listed, city is set to the province name, so the geocode
        // query below uses it as the city.
        if (province.equals("北京市") || province.equals("上海市") || province.equals("重庆市") || province.equals("天津市")) {
            this.city = province;
        } else {

            this.city = city;
        }
        this.county = county;
        xzqhcode = code;
        // The shown text and the address become province plus county, without the city.
        location.setText(province + county);
        mAddress = province + county;

        // Starts an asynchronous forward geocode of the county within the city; onGeocodeSearched
        // then updates the coordinates.
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        GeocodeQuery query = new GeocodeQuery(county, this.city);
        geocodeSearch.getFromLocationNameAsyn(query);
        addressDialog.dismiss();
    }

    /**
     * 选择图片返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picker result is appended to allist.
        if (requestCode == PhotoPicker.REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            }

            if (photos != null && photos.size() > 0) {
                allist.addAll(photos);
                selectnum = 6 - allist.size();
            }
            setAdapter();
        }

        // A preview result replaces allist with the returned list; if data is null, photos keeps
        // its earlier value.
        if (requestCode == PhotoPreview.REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            }

            allist = photos;
            // For example, 3 returned paths give 3 free slots.
            selectnum = 6 - allist.size();
            Log.e("dddd", "" + selectnum);
            setAdapter();
        }
    }

    /**
     * 设置图片列表适配器
     */
    public void setAdapter() {
        // The add button is visible only while there are pictures.
        if (allist.size() > 0) {
            ivServiceReportingAddPic.setVisibility(View.VISIBLE);
        } else {
            ivServiceReportingAddPic.setVisibility(View.INVISIBLE);
        }

        // Builds a new adapter on each call and gives it the current selectnum as the remaining
        // count.
        imageAdapter = new ImageAdapter(allist, this, this, selectnum, false);
        imageAdapter.setOnDeleteListener(this);
        imageAdapter.setResiduenumber(selectnum);
        rcyServiceReporting.setAdapter(imageAdapter);
    }

    private void setTypeOpton(final int type) {
        mPickerView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {

            }
        });

        // Only type 1 loads the service list; any other type keeps the data the picker already
        // has.
        if (type == 1) {
            mPickerView.setPicker(mListType);
            mPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    servicetype.setText(mListType.get(options1));
                    // Choosing the third label gives "3".
                    servicetypes = String.valueOf(options1 + 1);
                }
            });
        }
        mPickerView.setCyclic(false);
        // The wheel starts at index 1.
        mPickerView.setSelectOptions(1);
        mPickerView.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        Log.e("Log", "Back");

        // Back deletes any recording before leaving.
        hideVideo();
        hideVoice();

        super.onBackPressed();
    }



    @Override
    protected void onDestroy() {
        Log.e("Log", "Destory");
        // The same cleanup runs on destroy, which the success path also reaches through finish.
        hideVideo();
        hideVoice();
        super.onDestroy();
    }

    private void showProgress(String title, String message, int theme) {
        // One dialog is built once and reused. A theme above 0 picks the themed constructor, and
        // later calls only change the title and message.
        if (mProgressDialog == null) {
            if (theme > 0)
                mProgressDialog = new ProgressDialog(this, theme);
            else
                mProgressDialog = new ProgressDialog(this);
            //设置进度条风格
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            //无标题
            mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            //不可取消
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setIndeterminate(true);
        }
        if (!StringUtils.isEmpty(title)) {
            mProgressDialog.setTitle(title);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }

    private void hideProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity.
        ButterKnife.bind(this);
    }
}

/*
 * Shows one training lesson passed in through the launching Intent: its type, title, remark,
 * online or offline mode, address, time span and a grid of courseware files. Tapping a ware opens
 * a local copy when one exists, and otherwise offers an HTML preview, a picture preview or a
 * download. Downloads save under Common.LESSONS_PATH, or under Common.LESSONS_TEM_PICS_PATH for
 * HTML, after a canonical-path check. Signing in takes a camera photo, compresses it and uploads
 * it, and signType records which kind of sign-in is in progress. onDestroy uploads how long the
 * page was open, from the inDate and outDate stamps.
 */
package com.mellerex.njb.activity.train;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.constants.Common;
import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.LessonListRes;
import com.mellerex.njb.model.LessonListRes.Lesson.Ware;
import com.mellerex.njb.model.requestmodel.LessonReadedDuringReq;
import com.mellerex.njb.model.requestmodel.TrainSignReq;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.TrainLessonReadingDuringTask;
import com.mellerex.njb.task.TrainLessonWareDownTask;
import com.mellerex.njb.task.TrainSignTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.FileUtils;
import com.mellerex.njb.util.ImageUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.OpenFileUtils;
import com.mellerex.njb.util.PhoneUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.CommonAlertDialog.onMenuClickListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 课程详细页面
 */
public class TrainLessonDetailActivity extends BaseTBFragmentAct implements View.OnClickListener, OnTouchListener {
    /**
     * Holds this activity so anonymous listeners and dialogs can use it as their Context without
     * writing TrainLessonDetailActivity.this.
     */
    TrainLessonDetailActivity activity;
    TextView tv_lesson_type;
    TextView tv_lesson_title;
    TextView tv_lesson_location;
    TextView tv_content;
    TextView tv_lesson_time;
    TextView tv_lesson_method_up;
    TextView tv_lesson_method_down;
    /**
     * Full-screen picture-preview dialog; showScanOnlinePicsDialog builds a new one only when none
     * is showing.
     */
    public Dialog d_scanOnline_pics;
    /**
     * Full-screen HTML-preview dialog, created in downHtmlListener after a temp download succeeds.
     */
    public Dialog d_scanOnline_htm;
    ImageView iv_lesson_sign;
    LinearLayout ll_lesson_location;
    LinearLayout ll_kejian, ll_time;
    GridView gv_kejian_list;
    ImageAdapter adapter;
    View v_kejian;
    View v_lesson_location_line;
    View v_time;
    View v_lesson_sign_line;
    /**
     * Index of the last tapped ware in lesson.wareList, stored by the grid click handler.
     */
    int warePosition;
    /**
     * Static coordinates sent with each sign request; nothing in this class assigns them, so
     * requestSign sends whatever is stored at that time.
     */
    public static String latitude;
    public static String longitude;
    int signType = -1;// -1--不是签到 0--签到主题签到 1--普通签到
    ScrollView sv_ScrollView;
    LessonListRes.Lesson lesson;
    ImageView img_back;
    Button bt_right;

    /**
     * Lesson start as "yyyy-MM-dd HH:mm", built in initData; it stays null when the raw time is
     * shorter than 12 characters, and initData only shows the sign button when it is non-null.
     */
    String startTime;
    /**
     * Lesson end in the same "yyyy-MM-dd HH:mm" form as startTime; signTime parses both by fixed
     * character offsets.
     */
    String endTime;
    private String file_tmp;
    private String file_pic;
    private String cache_dir;
    /**
     * Screen size in pixels, read once in init; compressPhoto uses it to bound the decoded bitmap.
     */
    private int screenWidth = 0;
    private int screenHeight = 0;

    /**
     * Stamped in getContentView and in onDestroy; requestReadingRuring turns the gap between them
     * into minutes.
     */
    Date inDate;
    Date outDate;
    int times;

    /**
     * Loads the Serializable "lesson" extra and stamps inDate before the layout id is returned;
     * every later method reads lesson, so it must be set here first.
     */
    @Override
    public int getContentView() {
        activity = this;
        lesson = (LessonListRes.Lesson) getIntent().getSerializableExtra("lesson");
        inDate = new Date();
        return R.layout.train_lesson_detail;
    }

    /**
     * Binds the views and sets up the title bar; the ware adapter starts empty and is filled by
     * showKeJianList.
     */
    @Override
    public void findViews() {
        v_kejian = findViewById(R.id.v_kejian);
        ll_kejian = (LinearLayout) findViewById(R.id.ll_kejian);
        gv_kejian_list = (GridView) findViewById(R.id.gv_kejian_list);
        v_lesson_location_line = findViewById(R.id.v_lesson_location_line);
        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        v_time = findViewById(R.id.v_time);
        ll_lesson_location = (LinearLayout) findViewById(R.id.ll_lesson_location);
        tv_lesson_type = (TextView) findViewById(R.id.tv_lesson_type);
        tv_lesson_title = (TextView) findViewById(R.id.tv_lesson_title);
        tv_lesson_location = (TextView) findViewById(R.id.tv_lesson_location);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_lesson_time = (TextView) findViewById(R.id.tv_lesson_time);
        tv_lesson_method_up = (TextView) findViewById(R.id.tv_lesson_method_up);
        tv_lesson_method_down = (TextView) findViewById(R.id.tv_lesson_method_down);
        iv_lesson_sign = (ImageView) findViewById(R.id.iv_lesson_sign);
        v_lesson_sign_line = findViewById(R.id.v_lesson_sign_line);
        sv_ScrollView = (ScrollView) findViewById(R.id.sv_ScrollView);
        initTitleView();
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        adapter = new ImageAdapter();
        gv_kejian_list.setAdapter(adapter);
        gv_kejian_list.setHorizontalSpacing(10);
        // Three columns with 10 px horizontal spacing between ware icons.
        gv_kejian_list.setNumColumns(3);
    }

    /**
     * Tapping the title text and tapping the back arrow both go back through onClick; the
     * right-hand button is kept INVISIBLE, so it still takes up its space in the layout.
     */
    private void initTitleView() {
        img_back = (ImageView) findViewById(R.id.id_img_title_back);
        bt_right = (Button) findViewById(R.id.id_bt_right);

        tv_title.setText(R.string.lesson_detail);
        bt_right.setVisibility(View.INVISIBLE);

        tv_title.setOnClickListener(this);
        img_back.setOnClickListener(this);
    }

    /**
     * The ScrollView, the grid and the remark text all share onTouch, which decides whether the
     * outer ScrollView may steal their gestures.
     */
    @Override
    public void setListener() {
        gv_kejian_list.setOnItemClickListener(imageClickListener);
        iv_lesson_sign.setOnClickListener(this);
        sv_ScrollView.setOnTouchListener(this);
        gv_kejian_list.setOnTouchListener(this);
        tv_content.setOnTouchListener(this);
    }

    /**
     * Reads the screen resolution, prepares the temp picture folder and then fills the page from
     * lesson.
     */
    @Override
    public void init() {
        screenWidth = PhoneUtils.getResolution(mActivity)[0];
        screenHeight = PhoneUtils.getResolution(mActivity)[1];
        cache_dir = Common.LESSONS_TEM_PICS_PATH;
        FileUtils.createFile(cache_dir, "/tmp.jpg");
        file_tmp = cache_dir + "/tmp.jpg";
        initData();
    }

    /**
     * trainWay "1" is treated as online, which hides the address row; any other value shows
     * lesson.address.
     */
    private void initData() {
        tv_lesson_type.setText(lesson.typeName);
        tv_lesson_title.setText(lesson.title);
        tv_content.setText(lesson.remark);
        if ("1".equals(lesson.trainWay)) {
            showOnlineText(true);
            ll_lesson_location.setVisibility(View.GONE);
            v_lesson_location_line.setVisibility(View.GONE);
        } else {
            showOnlineText(false);
            ll_lesson_location.setVisibility(View.VISIBLE);
            v_lesson_location_line.setVisibility(View.VISIBLE);
            tv_lesson_location.setText(lesson.address);
        }
        if (lesson.startTime != null && lesson.startTime.length() >= 12 && lesson.endTime != null && lesson.endTime.length() >= 12) {
            // lesson.startTime and lesson.endTime hold at least 12 digits laid out as
            // yyyyMMddHHmm. For example "201403151430" becomes "2014-03-15 14:30". A shorter
            // string hides the time row, as an empty one does.
            startTime = lesson.startTime.substring(0, 4) + "-" + lesson.startTime.substring(4, 6) + "-" + lesson.startTime.substring(6, 8) + " " + lesson.startTime.substring(8, 10) + ":" + lesson.startTime.substring(10, 12);
            endTime = lesson.endTime.substring(0, 4) + "-" + lesson.endTime.substring(4, 6) + "-" + lesson.endTime.substring(6, 8) + " " + lesson.endTime.substring(8, 10) + ":" + lesson.endTime.substring(10, 12);
            tv_lesson_time.setText(startTime + " 至 " + endTime);
        } else {
            ll_time.setVisibility(View.GONE);
            v_time.setVisibility(View.GONE);
        }

        // The sign button is hidden by default and shown only for a lesson with signIn "1" and
        // trainWay "0", a parsed startTime, and a clock inside windows 1 to 3 of signTime.
        iv_lesson_sign.setVisibility(View.GONE);
        v_lesson_sign_line.setVisibility(View.GONE);
        if ("1".equals(lesson.signIn) && "0".equals(lesson.trainWay) && startTime != null) {
            if (signTime() == 1 || signTime() == 2 || signTime() == 3) {
                iv_lesson_sign.setVisibility(View.VISIBLE);
                v_lesson_sign_line.setVisibility(View.VISIBLE);
            }
        }

        // A null or empty ware list hides the courseware section and its divider.
        if (lesson.wareList != null && lesson.wareList.size() > 0) {
            showKeJianList(true);
        } else {
            showKeJianList(false);
        }
    }

    /**
     * Back arrow and title both leave the page; the sign button checks the current sign window
     * again at tap time.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_img_title_back:
            case R.id.tv_title:
                onBackPressed();
                break;

            // Each signTime() call below reads the clock again; window 0 or 4 hides the button and
            // shows a toast, while windows 1 to 3 need a network before the camera opens.
            case R.id.iv_lesson_sign:
                NetStatUtil.onEvent("0760021606", "农技培训-查看培训详情-签到", null);
                if (signTime() == 0) {
                    iv_lesson_sign.setVisibility(View.GONE);
                    v_lesson_sign_line.setVisibility(View.GONE);
                    AlertUtils.showToast(activity, activity.getString(R.string.before_start_time_sign));
                } else if (signTime() == 1 || signTime() == 2) {
                    if (!NetIOUtils.isNetworkAvailable(activity)) {
                        AlertUtils.showToast(activity, activity.getString(R.string.alert_dialog_net_fail));
                        return;
                    }
                    // Windows 1 and 2, from two hours before the start until the end, count as a
                    // themed sign-in (type 0).
                    signType = 0;
                    AlertUtils.showToast(activity, activity.getString(R.string.lessen_start_sign));
                    gotoCamera(Common.LESSONS_TEM_PICS_PATH + "/temp.png");
                } else if (signTime() == 3) {
                    if (!NetIOUtils.isNetworkAvailable(activity)) {
                        AlertUtils.showToast(activity, activity.getString(R.string.alert_dialog_net_fail));
                        return;
                    }
                    // Window 3, the two hours after the end, counts as an ordinary sign-in (type
                    // 1).
                    signType = 1;
                    AlertUtils.showToast(activity, activity.getString(R.string.lessen_start_sign));
                    gotoCamera(Common.LESSONS_TEM_PICS_PATH + "/temp.png");
                } else if (signTime() == 4) {
                    iv_lesson_sign.setVisibility(View.GONE);
                    v_lesson_sign_line.setVisibility(View.GONE);
                    AlertUtils.showToast(activity, activity.getString(R.string.after_end_time_sign));
                }
                break;

            default:
                break;
        }
    }

    /**
     * 判断签到时间
     *
     * @return -1 -- 无法判断， 0 -- 签到时间未到， 1 -- 签到主题可签到（开始前）， 2 -- 签到主题可签到（进行中） ，3 -- 普通签到时间内， 4 -- 签到时间过
     */
    private int signTime() {
        // Stays -1 when none of the comparisons below match.
        int signState = -1;
        // Every time string in this method uses this seconds-precision pattern, so startTime and
        // endTime get ":00" appended before they are compared.
        SimpleDateFormat sdp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String nowStr = sdp.format(new Date());

        Calendar ca = Calendar.getInstance();
        // Calendar is lenient by default, so an hour of -2 rolls back into the previous day: a
        // start of "2014-03-15 01:00" gives 2014-03-14 23:00.
        ca.set(
                Integer.parseInt(startTime.substring(0, 4)),
                Integer.parseInt(startTime.substring(5, 7)) - 1,
                Integer.parseInt(startTime.substring(8, 10)),
                Integer.parseInt(startTime.substring(11, 13)) - 2,
                Integer.parseInt(startTime.substring(14, 16)));
        // Lower edge of the sign window, two hours before the start.
        String befor2HoursStr = sdp.format(ca.getTime());

        // The same Calendar is reused, and an hour of 22 + 2 = 24 rolls over to 00 on the next
        // day.
        ca.set(

                Integer.parseInt(endTime.substring(0, 4)),
                Integer.parseInt(endTime.substring(5, 7)) - 1,
                Integer.parseInt(endTime.substring(8, 10)),
                Integer.parseInt(endTime.substring(11, 13)) + 2,
                Integer.parseInt(endTime.substring(14, 16)));
        // Upper edge of the sign window, two hours after the end.
        String after2HoursStr = sdp.format(ca.getTime());

        // The branches test now against these boundaries in turn: start minus two hours, start,
        // end, end plus two hours, giving states 0 to 4 as the Javadoc lists.
        if (com.mellerex.njb.activity.calendar.Calendar.timeValidate(nowStr, befor2HoursStr)) {//签到时间未到
            signState = 0;
        } else if (com.mellerex.njb.activity.calendar.Calendar.timeValidate(befor2HoursStr, nowStr)
                && com.mellerex.njb.activity.calendar.Calendar.timeValidate(nowStr, startTime + ":00")) {//签到主题可签到
            signState = 1;
        } else if (com.mellerex.njb.activity.calendar.Calendar.timeValidate(startTime + ":00", nowStr)
                && com.mellerex.njb.activity.calendar.Calendar.timeValidate(nowStr, endTime + ":00")) {//签到主题可签到
            signState = 2;
        } else if (com.mellerex.njb.activity.calendar.Calendar.timeValidate(endTime + ":00", nowStr)
                && com.mellerex.njb.activity.calendar.Calendar.timeValidate(nowStr, after2HoursStr)) {//普通签到时间内
            signState = 3;
        } else if (com.mellerex.njb.activity.calendar.Calendar.timeValidate(after2HoursStr, nowStr)) {//普通签到时间外
            signState = 4;
        }
        return signState;

    }

    /**
     * Colors the upper label in R.color.price_category_item_common when online is true and the
     * lower one when it is false; the other label is greyed.
     */
    private void showOnlineText(boolean showOnline) {
        if (showOnline) {
            tv_lesson_method_up.setTextColor(this.getResources().getColor(R.color.price_category_item_common));
            tv_lesson_method_down.setTextColor(Color.parseColor("#aaaaaa"));
        } else {
            tv_lesson_method_up.setTextColor(Color.parseColor("#aaaaaa"));
            tv_lesson_method_down.setTextColor(this.getResources().getColor(R.color.price_category_item_common));
        }
    }

    /**
     * Appends lesson.wareList to the adapter; the adapter never clears, so this must run only once
     * per page.
     */
    private void showKeJianList(boolean show) {
        if (show) {
            ll_kejian.setVisibility(View.VISIBLE);
            v_kejian.setVisibility(View.VISIBLE);
            adapter.addAll(lesson.wareList);
            adapter.notifyDataSetChanged();
        } else {
            ll_kejian.setVisibility(View.GONE);
            v_kejian.setVisibility(View.GONE);
        }
    }

    /**
     * A ware already saved under LESSONS_PATH opens directly; otherwise its type picks HTML
     * preview, picture preview or a download prompt.
     */
    OnItemClickListener imageClickListener = new OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            NetStatUtil.onEvent("0760021605", "农技培训-查看培训详情-某个课件", null);
            // Stored on the activity; showScanOnlinePicsDialog itself takes no position argument.
            warePosition = position;
            Ware ware = lesson.wareList.get(position);

            if (hasThisWare(ware)) {// 本地已有
                String path = Common.LESSONS_PATH + "/" + lesson.typeName + "/" + lesson.title;
                OpenFileUtils.openFile(activity, path + "/" + ware.name + "." + ware.type, ware.type);
            } else {// 在线预览还是下载到本地
                // contains() matches any type holding "htm", "HTM" or "Htm", so "html" also takes
                // the HTML preview path.
                if (ware.type.contains("htm") || ware.type.contains("HTM") || ware.type.contains("Htm")) {// 在线预览
                    showScanHTMLViewDialog(position);
                } else {
                    // Picture preview needs viewOnline "1" and a positive imgNums; imgNums must be
                    // a decimal integer string, or parseInt throws.
                    if ("1".equals(ware.viewOnline) && Integer.parseInt(ware.imgNums) > 0) {
                        showScanConfirmDialog(position);
                    } else if ("0".equals(ware.viewOnline)) {
                        showDownloadDialog(position, "该课件不支持在线预览，");
                    } else {
                        AlertUtils.showToast(activity, activity.getString(R.string.lessen_invalid_kejian));
                    }
                }
            }
        }
    };

    /**
     * Shared with downListener: requestDownload sets them before the task starts, and
     * onPostExecute reads and then clears them.
     */
    String saveToLocalFileName = "";
    String saveToLocalFilePath = "";
    /**
     * Success is judged only by whether a file exists at saveToLocalFilePath once the task ends;
     * the returned object is not read.
     */
    OnTaskStatusListener downListener = new OnTaskStatusListener() {

        @Override
        public void onPreExecute() {
            activity.showProgressDialog("", "");
        }

        @Override
        public void onProgressUpdate(Void... values) {

        }

        @Override
        public void onPostExecute(Object t) {
            activity.dismissProgressDialog();
            File f = new File(saveToLocalFilePath);
            if (f.exists()) {
                AlertUtils.showToast(activity, activity.getString(R.string.ware_save_success) + saveToLocalFilePath);
            } else {
                AlertUtils.showToast(activity, activity.getString(R.string.ware_save_fail));
            }
            saveToLocalFilePath = "";
            saveToLocalFileName = "";
        }

    };

    /**
     * The topic text is put in front of the question, for example "该课件不支持在线预览，" followed by
     * "是否下载:name.type？".
     */
    void showDownloadDialog(int position, String topic) {
        final Ware ware = lesson.wareList.get(position);
        CommonAlertDialog alertDialog = new CommonAlertDialog(activity);
        alertDialog.setOnMenuClickListener(new onMenuClickListener() {

            @Override
            public void onMenuClick(int menu) {
                if (menu == 1) {
                    requestDownload(ware);
                }
            }
        });
        alertDialog.show();
        alertDialog.setMenuTitle(activity.getString(R.string.alert_tips_title));
        alertDialog.setContent(topic + "是否下载:" + ware.name + "." + ware.type + "？");
    }

    /**
     * Downloads one ware into LESSONS_PATH/typeName/title/name.type; the user id, ware id and
     * lesson id go into the query string.
     */
    void requestDownload(Ware ware) {
        if (!NetIOUtils.isNetworkAvailable(activity)) {
            AlertUtils.showToast(activity, activity.getString(R.string.alert_dialog_net_fail));
            return;
        }
        String userId = activity.getUserInfo().getUserId();
        String reqUrl = Config.URL_TRAIN_EXTRA_ONLINE_DOWNLOAD + "?userId=" + userId + "&wareId=" + ware.id + "&lessonId=" + lesson.lessonId;
        String localFileName = ware.name + "." + ware.type;
        String localFilePath = Common.LESSONS_PATH + "/" + lesson.typeName + "/" + lesson.title + "/" + localFileName;
        // typeName, title, name and type come from lesson data and go straight into the path, so
        // any result that resolves outside LESSONS_PATH, for example through "..", is refused.
        if (!isInsideDir(Common.LESSONS_PATH, localFilePath)) {
            AlertUtils.showToast(activity, activity.getString(R.string.ware_save_fail));
            return;
        }
        saveToLocalFileName = localFileName;
        saveToLocalFilePath = localFilePath;
        // The task writes to the path handed to its constructor, and downListener checks that same
        // path.
        TrainLessonWareDownTask task = new TrainLessonWareDownTask(saveToLocalFilePath);
        task.setListener(downListener);
        task.execute(reqUrl);
    }

    /**
     * Uses the same path layout as requestDownload, so a ware saved there is found on a later tap;
     * a path outside LESSONS_PATH counts as absent.
     */
    boolean hasThisWare(Ware ware) {
        boolean exists = false;
        String path = Common.LESSONS_PATH + "/" + lesson.typeName + "/" + lesson.title + "/" + ware.name
                + "." + ware.type;
        if (!isInsideDir(Common.LESSONS_PATH, path)) {
            return false;
        }
        File f = new File(path);
        if (f != null && f.exists()) {
            exists = true;
        }
        return exists;
    }

    /**
     * Resolves both paths canonically, which collapses "." and ".." and symbolic links, and then
     * tests them with a prefix check; an IOException counts as outside.
     */
    private static boolean isInsideDir(String dir, String path) {
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // Adding the separator makes a base of "/x/lessons" reject "/x/lessons2/a", which a
            // bare prefix test would accept; the base itself is not inside, since it lacks the
            // trailing separator.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    private void showScanConfirmDialog(int position) {
        final Ware ware = lesson.wareList.get(position);
        CommonAlertDialog alertDialog = new CommonAlertDialog(activity);
        alertDialog.setOnMenuClickListener(new onMenuClickListener() {

            @Override
            public void onMenuClick(int menu) {
                if (menu == 1) {
                    // jpg, png, jpeg and bmp skip this network check; other types need a network
                    // here, and showScanOnlinePicsDialog then checks the network again for every
                    // type.
                    if (!("jpg".equalsIgnoreCase(ware.type) || "png".equalsIgnoreCase(ware.type) || "jpeg".equalsIgnoreCase(ware.type) || "bmp".equalsIgnoreCase(ware.type))) {
                        if (!NetIOUtils.isNetworkAvailable(activity)) {
                            AlertUtils.showToast(activity, activity.getString(R.string.lesson_online_scan_correct_file));
                            return;
                        }
                    }
                    showScanOnlinePicsDialog();
                }
            }
        });
        alertDialog.show();
        alertDialog.setMenuTitle(activity.getString(R.string.alert_tips_title));
        alertDialog.setContent(activity.getString(R.string.lesson_online_scan_topic1) + "：" + ware.name + "，" + activity.getString(R.string.lesson_online_scan_topic2));
    }

    /**
     * Opens the picture-preview view full screen, with no title bar; a tap while that dialog is
     * already showing does nothing.
     */
    private void showScanOnlinePicsDialog() {
        if (!NetIOUtils.isNetworkAvailable(activity)) {
            AlertUtils.showToast(activity, activity.getString(R.string.alert_dialog_net_fail));
            return;
        }
        if (d_scanOnline_pics == null || !d_scanOnline_pics.isShowing()) {
            d_scanOnline_pics = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar);
            d_scanOnline_pics.setContentView(new TrainScanOnlinePicsView(this));
            d_scanOnline_pics.show();
        }
    }

    /**
     * 去拍照
     *
     * @param file_tmp 原图
     */
    private void gotoCamera(String file_tmp) {
        // The photo is written to the file given in EXTRA_OUTPUT, and onActivityResult reads it
        // back from the same temp.png path.
        Intent intent = new Intent();
        File fileTmp = new File(file_tmp);
        // The stock camera package is preferred when it is installed and handles IMAGE_CAPTURE.
        // Otherwise any app that handles IMAGE_CAPTURE may answer.
        if (Utils.isInstalled(activity, "com.android.camera")
                && PhoneUtils.hasAction(activity, "com.android.camera", "android.media.action.IMAGE_CAPTURE")) {
            intent.setPackage("com.android.camera");
        }
        intent.setAction("android.media.action.IMAGE_CAPTURE");

        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fileTmp));
        // Request code 101; onActivityResult does not check it.
        activity.startActivityForResult(intent, 101);
    }

    /**
     * Uploads the compressed photo together with the lesson id, the sign type and the static
     * coordinates; signListener reads signType when the reply arrives.
     */
    void requestSign(String file_pic) {
        TrainSignReq req = new TrainSignReq();
        req.initBaseParams(activity);
        req.userId = activity.getUserInfo().getUserId();
        // lesson.lessonId must be a decimal integer string, or parseInt throws
        // NumberFormatException.
        req.lessonId = Integer.parseInt(lesson.lessonId);
        req.type = signType;
        req.latitude = latitude;
        req.longitude = longitude;
        TrainSignTask task = new TrainSignTask();
        ArrayList<String> files = new ArrayList<String>();
        files.add(file_pic);
        task.setFilePaths(files);
        task.setListener(signListener);
        task.execute(req.toString());
    }

    OnTaskStatusListener signListener = new OnTaskStatusListener() {

        @Override
        public void onPreExecute() {
            activity.showProgressDialog("", "");
        }

        @Override
        public void onProgressUpdate(Void... values) {

        }

        // A null result or any responseCode other than "0" counts as failure; signType is reset to
        // -1 afterwards in every case.
        @Override
        public void onPostExecute(Object t) {
            activity.dismissProgressDialog();
            BaseResult result = (BaseResult) t;
            if (result == null || !"0".equals(result.responseCode)) {
                AlertUtils.showToast(activity, activity.getString(R.string.lessen_sign_fail));
            } else {
                // A themed sign-in (type 0) adds an extra topic string to the success toast.
                if (signType == 0) {
                    AlertUtils.showToast(activity, activity.getString(R.string.lessen_sign_success) + activity.getString(R.string.lessen_sign_topic));
                } else if (signType == 1) {
                    AlertUtils.showToast(activity, activity.getString(R.string.lessen_sign_success));
                }
            }
            signType = -1;
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked, so any successful result starts a
        // sign request with file_pic. compressPhoto must run first, because it is what sets
        // file_pic.
        if (RESULT_OK == resultCode) {
            // Compresses temp.png into a timestamped JPEG and sends that file as the sign photo.
            if (!StringUtils.isEmpty(Common.LESSONS_TEM_PICS_PATH + "/temp.png")) {
                compressPhoto(Common.LESSONS_TEM_PICS_PATH + "/temp.png");
                requestSign(file_pic);
            }
        }
    }

    /**
     * Clears the temp picture folder, stamps outDate and reports reading time before
     * super.onDestroy().
     */
    @Override
    protected void onDestroy() {
        File dir = new File(Common.LESSONS_TEM_PICS_PATH);
        if (dir.exists()) {
            FileUtils.clearCacheFolder(dir, Calendar.getInstance().getTimeInMillis());
        }

        // Must be set before requestReadingRuring, which subtracts inDate from it.
        outDate = new Date();

        requestReadingRuring();

        super.onDestroy();
    }

    /**
     * 上传课程阅读时长
     */
    private void requestReadingRuring() {
        // Without a network the reading time is dropped and not retried.
        if (!NetIOUtils.isNetworkAvailable(activity)) {
            return;
        }
        LessonReadedDuringReq req = new LessonReadedDuringReq();
        req.initBaseParams(activity);
        req.userId = activity.getUserInfo().getUserId();
        req.lessonId = Integer.parseInt(lesson.lessonId);
        // Uses the day-of-week, hour and minute fields and adds 1. For example, in at Monday 23:50
        // and out at Tuesday 00:10 gives (2-1)*1440 + (0-23)*60 + (10-50) + 1 = 21 minutes.
        req.time = (outDate.getDay() - inDate.getDay()) * 24 * 60 + (outDate.getHours() - inDate.getHours()) * 60 + (outDate.getMinutes() - inDate.getMinutes()) + 1;

        TrainLessonReadingDuringTask task = new TrainLessonReadingDuringTask();
        task.execute(req.toString());
    }

    /**
     * 压缩图片
     *
     * @param file_tmp 原图
     */
    private void compressPhoto(String file_tmp) {
        // Does nothing when the camera left no file; in that case file_pic keeps its earlier
        // value.
        File fileTmp = new File(file_tmp);
        if (fileTmp.exists()) {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.getDefault());
            // Named after the current time with the pattern yyyyMMdd-HHmmss, inside cache_dir.
            File fileDes = new File(cache_dir, format.format(new Date()) + ".jpg");// 给文件重新取名
            // Set before decoding, so requestSign receives this path even when decoding fails.
            file_pic = fileDes.getAbsolutePath();// 保存压缩后图片的名字

            // Decodes within a third of the screen width and two fifths of the screen height to
            // limit memory.
            Bitmap bm = ImageUtils.readBitmapAutoSize(file_tmp, screenWidth / 3, screenHeight * 2 / 5);
            if (bm == null) {
                AlertUtils.showToast(mActivity, "图片不存在！");
            } else {
                // Rotates the bitmap by the degree ImageUtils reports for the file, so the upload
                // is upright.
                int degree = ImageUtils.getImageDegree(fileTmp);
                if (degree != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(degree);
                    bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);// 修正图片
                }

                try {
                    FileOutputStream os = new FileOutputStream(fileDes);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // per is the JPEG quality, starting at 100; length is the size in KB, seeded
                    // with 1024 so the loop runs at least once.
                    int per = 100;
                    int length = 1024 * 1;
                    // Steps the quality down by 10 until the encoded size is 128 KB or less; for
                    // example, a first pass at quality 100 that gives 90 KB ends the loop with per
                    // at 90.
                    while ((length > 128) && (per >= 0)) {
                        baos.reset();
                        bm.compress(Bitmap.CompressFormat.JPEG, per, baos);
                        // Shifting right by 10 turns bytes into whole KB, so 131071 bytes reads as
                        // 127.
                        length = baos.toByteArray().length >> 10;
                        per -= 10;
                    }
                    baos.close();
                    Log.d("TrainMainActivity", "per =  " + per);
                    // Writes the file with the per value left by the loop.
                    bm.compress(Bitmap.CompressFormat.JPEG, per, os);
                    os.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A touch on the remark text, when it is taller than 60 px, or on the ware grid keeps the
     * outer ScrollView from intercepting, so the inner view scrolls instead; returning false lets
     * normal handling go on.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if ((tv_content == v && tv_content.getHeight() > 60) || gv_kejian_list == v)
            sv_ScrollView.requestDisallowInterceptTouchEvent(true);
        else
            sv_ScrollView.requestDisallowInterceptTouchEvent(false);
        return false;
    }

    /**
     * Checks the network before asking, since the preview needs a temp download first.
     */
    private void showScanHTMLViewDialog(final int position) {
        if (!NetIOUtils.isNetworkAvailable(activity)) {
            AlertUtils.showToast(activity, activity.getString(R.string.alert_dialog_net_fail));
            return;
        }

        final Ware ware = lesson.wareList.get(position);
        CommonAlertDialog alertDialog = new CommonAlertDialog(activity);
        alertDialog.setOnMenuClickListener(new onMenuClickListener() {

            @Override
            public void onMenuClick(int menu) {
                if (menu == 1) {
                    requestDownloadHtml(ware);
                }
            }
        });
        alertDialog.show();
        alertDialog.setMenuTitle(activity.getString(R.string.alert_tips_title));
        alertDialog.setContent(activity.getString(R.string.lesson_online_scan_topic1) + "：" + ware.name + "，" + activity.getString(R.string.lesson_online_scan_topic2));
    }

    /**
     * Shared with downHtmlListener: requestDownloadHtml sets these before the task runs, and
     * onPostExecute clears them.
     */
    Ware htmlWare;
    String saveTemFileName = "";
    String saveTemFilePath = "";
    OnTaskStatusListener downHtmlListener = new OnTaskStatusListener() {

        @Override
        public void onPreExecute() {
            activity.showProgressDialog("", "");
        }

        @Override
        public void onProgressUpdate(Void... values) {

        }

        // A file at saveTemFilePath means success and opens the HTML view with htmlWare and that
        // path; a missing file shows a toast.
        @Override
        public void onPostExecute(Object t) {
            activity.dismissProgressDialog();
            File f = new File(saveTemFilePath);
            if (f.exists()) {
                // When an HTML dialog is already showing, this returns early and skips the reset
                // of the fields below.
                if (d_scanOnline_htm != null && d_scanOnline_htm.isShowing()) {
                    return;
                }
                d_scanOnline_htm = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar);
                d_scanOnline_htm.setContentView(new TrainScanHtmlView(activity, htmlWare, saveTemFilePath));
                d_scanOnline_htm.show();
            } else {
                AlertUtils.showToast(activity, activity.getString(R.string.lesson_online_scan_correct_file));
            }
            saveTemFilePath = "";
            saveTemFileName = "";
            htmlWare = null;
        }

    };

    /**
     * Like requestDownload, but saves under LESSONS_TEM_PICS_PATH/typeName/title so the copy is
     * treated as temporary.
     */
    void requestDownloadHtml(Ware ware) {
        if (!NetIOUtils.isNetworkAvailable(activity)) {
            AlertUtils.showToast(activity, activity.getString(R.string.alert_dialog_net_fail));
            return;
        }
        String userId = activity.getUserInfo().getUserId();
        String reqUrl = Config.URL_TRAIN_EXTRA_ONLINE_DOWNLOAD + "?userId=" + userId + "&wareId=" + ware.id + "&lessonId=" + lesson.lessonId;
        String temFileName = ware.name + "." + ware.type;
        String temFilePath = Common.LESSONS_TEM_PICS_PATH + "/" + lesson.typeName + "/" + lesson.title + "/" + temFileName;
        // Uses the same canonical containment check as requestDownload, but with the temp folder
        // as the base.
        if (!isInsideDir(Common.LESSONS_TEM_PICS_PATH, temFilePath)) {
            AlertUtils.showToast(activity, activity.getString(R.string.lesson_online_scan_correct_file));
            return;
        }
        saveTemFileName = temFileName;
        saveTemFilePath = temFilePath;
        TrainLessonWareDownTask task = new TrainLessonWareDownTask(saveTemFilePath);
        task.setListener(downHtmlListener);
        // Assigned before execute so downHtmlListener can pass this ware to TrainScanHtmlView.
        htmlWare = ware;
        task.execute(reqUrl);
    }

    /**
     * Backs the ware grid with its own list, which addAll appends to; the items are Ware objects
     * and the item id is the position.
     */
    class ImageAdapter extends BaseAdapter {
        List<Ware> wares = new ArrayList<Ware>();

        @Override
        public int getCount() {
            return wares.size();
        }

        @Override
        public Object getItem(int position) {
            return wares.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates ware_item only when no recycled view is given, and caches its two child views
         * in a ViewHold tag so they are not looked up again.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = LayoutInflater.from(activity).inflate(R.layout.ware_item, null);
                ViewHold ho = new ViewHold();
                ho.iv_ware = (ImageView) view.findViewById(R.id.iv_ware);
                ho.tv_ware = (TextView) view.findViewById(R.id.tv_ware);
                view.setTag(ho);
            }
            ViewHold ho = (ViewHold) view.getTag();
            Ware ware = wares.get(position);

            // The type is compared case-insensitively: doc and docx, the image types, xls and
            // xlsx, and ppt and pptx each get their own drawable, and any other type gets
            // ware_file.
            String postfix = ware.type;
            if ("docx".equalsIgnoreCase(postfix) || "doc".equalsIgnoreCase(postfix)) {
                ho.iv_ware.setBackgroundResource(R.drawable.ware_word);
            } else if ("jpg".equalsIgnoreCase(postfix) || "png".equalsIgnoreCase(postfix)
                    || "jpeg".equalsIgnoreCase(postfix) || "bmp".equalsIgnoreCase(postfix)) {
                ho.iv_ware.setBackgroundResource(R.drawable.ware_pdf);
            } else {
                if ("xls".equalsIgnoreCase(postfix) || "xlsx".equalsIgnoreCase(postfix)) {
                    ho.iv_ware.setBackgroundResource(R.drawable.ware_excel);
                } else if ("ppt".equalsIgnoreCase(postfix) || "pptx".equalsIgnoreCase(postfix)) {
                    ho.iv_ware.setBackgroundResource(R.drawable.ware_ppt);
                } else {
                    ho.iv_ware.setBackgroundResource(R.drawable.ware_file);
                }
            }

            ho.tv_ware.setText(ware.name);
            return view;
        }

        /**
         * Appends without clearing, so calling it twice lists each ware twice.
         */
        public void addAll(List<Ware> ws) {
            wares.addAll(ws);
        }

        public void clear() {
            wares.clear();
        }

        class ViewHold {
            ImageView iv_ware;
            TextView tv_ware;
        }
    }
}

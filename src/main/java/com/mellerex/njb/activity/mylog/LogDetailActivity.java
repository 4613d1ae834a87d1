/*
 * Shows one work log's detail screen. init reads the intent extras, fills the header from the
 * passed list item and starts ServiceFeedbackDetailTask. A successful result becomes item, and
 * resetData appends the text, image and voice views to ll_detail, then the feedback/comment bar
 * and comment list, then the farmer grid. Voice icons in the content and in the comments share one
 * MediaPlayer and the playerIsUse flag, but each side keeps its own handler, animation and
 * last-icon fields. Tapping a farmer fetches that farmer's details and opens ShowFarmerInfoAct;
 * the right button asks for confirmation, deletes the log and returns RESULT_OK.
 */
package com.mellerex.njb.activity.mylog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.ChangePictureActivity;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.activity.remind.RemindDetailActivity;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.DelectLogReq;
import com.mellerex.njb.model.FarmerDetailRes;
import com.mellerex.njb.model.FarmerList;
import com.mellerex.njb.model.ServiceFeedbackDetailItem;
import com.mellerex.njb.model.ServiceFeedbackList;
import com.mellerex.njb.model.requestmodel.GetFarmerDetailReq;
import com.mellerex.njb.model.requestmodel.ServiceFeedbackDetailRequestModel;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.DelecLogTask;
import com.mellerex.njb.task.GetFarmerDetailTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.ServiceFeedbackDetailTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.CommonAlertDialog.onMenuClickListener;
import com.mellerex.njb.view.RemoteImageView;

/**
 *
 * 类描述:日志详情
 */
public class LogDetailActivity extends BaseTBFragmentAct implements OnClickListener {
    /**
     * Grid of the farmers linked to the log; it is filled by resetData only when item.farmers is
     * not empty.
     */
    private GridView gv_farmers_info;
    private TextView tv_type, tv_date;
    /**
     * Indexed by content position and sized in resetData; slots stay null for text items and for
     * any mediaType other than "2" or "3".
     */
    private ImageView[] imageViewList; // 内容图片及声音图标
    /**
     * Indexed by comment position and sized in updateZanAndCommantView; only voice comments ("3")
     * fill a slot.
     */
    private ImageView[] c_imageViewList;//评论音频

    /**
     * The single player shared by content and comment playback; whichever handler processes
     * STOP_PLAY, or a stop tap, releases it and sets it to null.
     */
    private MediaPlayer mPlayer;
    private boolean playerIsUse;// 播放的音频有效
    /**
     * What value of the stop message; arg1 carries the index of the icon whose animation should be
     * reset.
     */
    private static final int STOP_PLAY = 10239;// 停止播放 消息ID
    /**
     * List entry passed in as "log_item"; it supplies the header title, submitDate and the
     * reportId used for deletion.
     */
    private ServiceFeedbackList.ServiceFeedback logItem;
    private TextView tv_farmer_alert;
    /**
     * Id passed as "reportId"; it is sent as idValue in the detail request.
     */
    private String reportId;
    private View zan_v;
    /**
     * Feedback state from the intent, default 0; updateZanAndCommantView maps 0 to 3 to labels,
     * and any other value leaves the layout's own text.
     */
    private int isApplaud = 0;
    private LinearLayout ll_com_list;
    /**
     * Farmer last tapped in the grid; seeInfoListener puts it into the intent once the detail
     * request returns.
     */
    private FarmerList.Farmer farmer;
    private LinearLayout ll_detail;
    /**
     * Content voice icon last started; comparing it with the tapped icon decides between stopping
     * and starting.
     */
    private ImageView lastIv;
    /**
     * Starts as an empty instance and is replaced by a successful detail result before resetData
     * reads it.
     */
    private ServiceFeedbackDetailItem item = new ServiceFeedbackDetailItem();
    /**
     * Handles STOP_PLAY for content clips. The icon at arg1 is reset and its animation stopped
     * only when the index is in range, the slot is not null and an animation exists, but the
     * player is released and playerIsUse cleared in every case, so this also ends a comment clip.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case STOP_PLAY:
                    // 停止播放
                    if (imageViewList != null && msg.arg1 < imageViewList.length && imageViewList[msg.arg1] != null
                            && animationDrawable != null) {
                        imageViewList[msg.arg1].setImageResource(R.drawable.chatto_voice_playing);
                        animationDrawable.stop();
                    }
                    if (mPlayer != null) {
                        mPlayer.release();
                        mPlayer = null;
                    }
                    playerIsUse = false;
                    break;
            }
        }
    };
    private AnimationDrawable animationDrawable = null;// 播放声音的图标动画
    private String lastType = "";// 播放的声音样式
    OnClickListener listener = new OnClickListener() {

        public void onClick(View arg0) {
            switch (arg0.getId()) {
                default:
                    break;
            }
        }
    };


    /**
     * Receives the farmer detail result. On success it opens ShowFarmerInfoAct read-only (canEdit
     * false) with the problem, guide, detail and the tapped farmer; on failure it shows the
     * server's description, or a default text when there is none.
     */
    OnTaskStatusListener<FarmerDetailRes> seeInfoListener = new OnTaskStatusListener<FarmerDetailRes>() {

        @Override
        public void onPreExecute() {
            mActivity.showProgressDialog("", "");
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

        @Override
        public void onPostExecute(FarmerDetailRes t) {
            mActivity.dismissProgressDialog();
            if (Utils.isOK(t)) {
                Intent intent = new Intent(mActivity, ShowFarmerInfoAct.class);
                intent.putExtra("farmerProblem", t.farmerProblem);
                intent.putExtra("farmerGuide", t.farmerGuide);
                intent.putExtra("farmerInfo", t.farmerDetail);
                intent.putExtra("farmer", farmer);
                intent.putExtra("canEdit", false);
                mActivity.startActivity(intent);
            } else {
                if (t != null && !StringUtils.isEmpty2(t.responseDesc)) {
                    AlertUtils.showToast(mActivity, t.responseDesc);
                } else {
                    AlertUtils.showToast(mActivity, "获取农户信息失败");
                }
            }
        }
    };
    /**
     * Receives the log detail. An OK result replaces item, builds the views, then saves the result
     * under "log_detail" in shared preferences and in the temp cache. Any other result only shows
     * a toast, and the progress dialog is dismissed after every outcome.
     */
    private OnTaskStatusListener<ServiceFeedbackDetailItem> onTaskStatusListener = new OnTaskStatusListener<ServiceFeedbackDetailItem>() {

        @Override
        public void onPreExecute() {
            showProgressDialog("", "");
        }

        @Override
        public void onProgressUpdate(Void... values) {

        }

        @Override
        public void onPostExecute(ServiceFeedbackDetailItem result) {
            if (result != null) {
                if (Utils.isOK(result)) {
                    item = result;
                    resetData();
                    StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("log_detail", result);
                    StorageFactory.getInstance().getTempCache().putObject("log_detail", result);
                } else {
                    if (result != null && !StringUtils.isEmpty2(result.responseDesc)) {
                        AlertUtils.showToast(mActivity, result.responseDesc);
                    } else {
                        AlertUtils.showToast(mActivity, getString(R.string.load_info_failed));
                    }
                }

            } else {
                AlertUtils.showToast(mActivity, getString(R.string.load_info_failed));
            }
            dismissProgressDialog();
        }

    };
    /**
     * Comment-side counterparts of animationDrawable and lastType, used only by
     * c_ItemClickListener and c_mHandler.
     */
    private AnimationDrawable c_animationDrawable = null;
    private String c_lastType = "";
    /**
     * Same stop logic as mHandler but for comment icons; because mPlayer is shared, it releases
     * whatever clip is playing.
     */
    Handler c_mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case STOP_PLAY:
                    // 停止播放
                    if (c_imageViewList != null && msg.arg1 < c_imageViewList.length
                            && c_imageViewList[msg.arg1] != null && c_animationDrawable != null) {
                        c_imageViewList[msg.arg1].setImageResource(R.drawable.chatto_voice_playing);
                        c_animationDrawable.stop();
                    }
                    if (mPlayer != null) {
                        mPlayer.release();
                        mPlayer = null;
                    }
                    playerIsUse = false;
                    break;
            }
        }
    };
    private ImageView c_lastIv;

    /**
     * Layout used for this screen.
     */
    @Override
    public int getContentView() {
        return R.layout.service_feedback_detail_activity;
    }

    /**
     * The title text and the back icon both go back through onClick, and the right button is the
     * delete action. init reads tv_type, tv_date and tv_farmer_alert, so these lookups must
     * already have run when init is called.
     */
    @Override
    public void findViews() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(R.string.feedback);
        tv_title.setOnClickListener(this);
        findViewById(R.id.ll_view1).setVisibility(View.INVISIBLE);
        ImageView btn_left = (ImageView) findViewById(R.id.id_img_title_back);
        btn_left.setVisibility(View.VISIBLE);
        btn_left.setOnClickListener(this);
        Button btn_right = (Button) findViewById(R.id.id_bt_right);
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setText("删除");
        btn_right.setOnClickListener(this);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_date = (TextView) findViewById(R.id.tv_date);
        gv_farmers_info = (GridView) findViewById(R.id.gv_farmers_info);
        tv_farmer_alert = (TextView) findViewById(R.id.tv_farmer_alert);
        ll_detail = (LinearLayout) findViewById(R.id.ll_detail);
    }

    @Override
    public void setListener() {
    }

    /**
     * The farmer hint stays hidden until resetData finds farmers. The header is filled from
     * logItem independently of the detail request, so a missing "log_item" leaves the title and
     * date unset.
     */
    @Override
    public void init() {
        reportId = getIntent().getStringExtra("reportId");
        logItem = (ServiceFeedbackList.ServiceFeedback) getIntent().getSerializableExtra("log_item");
        isApplaud = getIntent().getIntExtra("isApplaud", 0);
        tv_farmer_alert.setVisibility(View.GONE);
        loadLogDetail();
        if (logItem != null) {
            tv_type.setText(logItem.title);
            String submitDate = logItem.submitDate;

            // A null or empty date is not passed to DateUtils.formatDate.
            if (!TextUtils.isEmpty(submitDate)) {
                submitDate = DateUtils.formatDate(submitDate);
            }
            // Cuts the last three characters, so a formatted "hh:mm:ss" time shows as "hh:mm".
            // A shorter submitDate is shown as it is, and a null one as empty.
            if (submitDate == null) {
                submitDate = "";
            } else if (submitDate.length() >= 3) {
                submitDate = submitDate.substring(0, submitDate.length() - 3);
            }
            tv_date.setText("创建于  " + submitDate);
        }
    }

    /**
     * Only starts the request when the network is available; otherwise a toast is shown and
     * nothing else happens. The result goes to seeInfoListener.
     */
    private void requestFarmerInfo(int farmerId, int farmerType) {
        if (!NetIOUtils.isNetworkAvailable(mActivity)) {
            AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);
        } else {
            GetFarmerDetailReq req = new GetFarmerDetailReq();
            req.initBaseParams(mActivity);

            req.farmerId = farmerId;
            req.farmerType = farmerType;
            GetFarmerDetailTask getFarmerDesTask = new GetFarmerDetailTask(mActivity);
            getFarmerDesTask.setListener(seeInfoListener);
            getFarmerDesTask.execute(req.toString());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_img_title_back:
            case R.id.tv_title:
                onBackPressed();
                break;
            // Deletion parses logItem.reportId with Integer.valueOf, so it needs logItem from the
            // intent and a numeric id; a null item or a non-numeric id throws here.
            case R.id.id_bt_right:
                //删除日志
                delteDalog(Integer.valueOf(logItem.reportId));
                break;
        }
    }

    /**
     * 加载日志详情
     */
    private void loadLogDetail() {
        ServiceFeedbackDetailRequestModel requestModel = new ServiceFeedbackDetailRequestModel();
        requestModel.initBaseParams(mActivity);
        requestModel.idType = "1";
        requestModel.idValue = reportId;

        ServiceFeedbackDetailTask serviceFeedbackDetailTask = new ServiceFeedbackDetailTask(mActivity);
        serviceFeedbackDetailTask.setListener(onTaskStatusListener);
        serviceFeedbackDetailTask.execute(requestModel.toString());

    }


    /**
     * Does nothing when contentLists is null or empty, and in that case the feedback bar, the
     * comments and the farmer grid are not built either, because they are set up inside this
     * branch. Each call appends new views to ll_detail without removing earlier ones.
     */
    private void resetData() {
        if (item != null && item.contentLists != null && item.contentLists.size() > 0) {
            LinearLayout ll_image = new LinearLayout(mActivity);
            ll_image.setOrientation(LinearLayout.VERTICAL);
            ll_image.setGravity(Gravity.CENTER_HORIZONTAL);
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(40, 10, 40, 10);

            // Sized to the content count so that the index given to each ItemClickListener matches
            // both this array and item.contentLists.
            imageViewList = new ImageView[item.contentLists.size()];
            for (int i = 0; i < item.contentLists.size(); i++) {
                ServiceFeedbackDetailItem.Content it = item.contentLists.get(i);
                // Text items are inserted at index 0, so every text appears above the images and
                // voice items, and several texts appear in reverse order: [text A, image, text B]
                // ends up as B, A, image.
                if ("1".equals(it.mediaType)) {
                    TextView tv_content = new TextView(mActivity);
                    tv_content.setText(it.description);
                    tv_content.setTextSize(18f);
                    tv_content.setTextColor(getResources().getColor(R.color.black));
                    tv_content.setGravity(Gravity.LEFT);
                    ll_image.addView(tv_content, 0);
                } else if ("2".equals(it.mediaType)) {
                    RemoteImageView iv = new RemoteImageView(mActivity);
                    String urlStr = it.url;
                    iv.setDefaultImage(R.drawable.car_running0);
                    iv.setImageUrl(urlStr);
                    LayoutParams lp2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    lp2.setMargins(40, 10, 40, 10);
                    iv.setLayoutParams(lp2);
                    iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    ItemClickListener listener = new ItemClickListener(i);
                    iv.setOnClickListener(listener);
                    imageViewList[i] = iv;
                    ll_image.addView(iv);
                } else if ("3".equals(it.mediaType)) {
                    LinearLayout ll_shengy = new LinearLayout(mActivity);
                    ImageView iv = new ImageView(mActivity);
                    LayoutParams lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    lp2.setMargins(40, 10, 40, 10);
                    ll_shengy.setLayoutParams(lp2);
                    ll_shengy.setGravity(Gravity.CENTER);
                    ll_shengy.setBackgroundResource(R.drawable.btnbg);
                    iv.setBackgroundResource(R.drawable.chatto_voice_playing);
                    iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    ll_image.setGravity(Gravity.CENTER_HORIZONTAL);
                    ItemClickListener listener = new ItemClickListener(i);
                    iv.setOnClickListener(listener);
                    ll_shengy.setOnClickListener(listener);
                    imageViewList[i] = iv;
                    ll_shengy.addView(iv);
                    ll_image.addView(ll_shengy);
                }
            }
            // Applies the full-width, 40/10 margin params built above to the whole content block.
            ll_image.setLayoutParams(lp);
            ll_detail.addView(ll_image);
            //更新评论和点赞
            updateZanAndCommantView();
            // item.farmers must be non-null here, because size() is called on it without a check.
            if (item.farmers.size() > 0) {
                tv_farmer_alert.setVisibility(View.VISIBLE);
                gv_farmers_info.setAdapter(new BaseAdapter() {
                    TextView[] tvs = new TextView[item.farmers.size()];

                    @Override
                    public int getCount() {
                        return item.farmers.size();
                    }

                    @Override
                    public Object getItem(int position) {

                        return tvs[position];
                    }

                    @Override
                    public long getItemId(int arg0) {
                        return arg0;
                    }

                    @Override
                    public View getView(int position, View view, ViewGroup arg2) {
                        // The TextView is styled only when it is created. Its label text and tag
                        // are set for the farmer at this position every time.
                        TextView tv = (TextView) view;
                        if (tv == null) {
                            tv = new TextView(mActivity);
                            tv.setTextSize(12f);
                            tv.setPadding(4, 4, 4, 4);
                            tv.setSingleLine(true);
                            tv.setTextColor(Color.BLUE);
                        }
                            // Names of four or more characters keep the first four plus "...", so
                            // "ABCDEF" becomes "ABCD...". Every name except the last gets a
                            // trailing comma, and names of three characters or fewer also get
                            // seven spaces before it, so "AB" becomes "AB       ,". For any
                            // position but the last, a null name throws at the length check.
                            String farmerName = item.farmers.get(position).farmerName;
                            if (!StringUtils.isEmpty(farmerName)&&farmerName.length()>=4){
                                farmerName=farmerName.subSequence(0,4)+"...";
                            }
                            if (position != tvs.length - 1) {
                                if(farmerName.length() <= 3){
                                    farmerName=farmerName + "       ,";
                                }else{
                                    farmerName = farmerName + ",";
                                }

                            }
                            tv.setText(farmerName);

                        // The tag carries the farmer object that the item click listener reads
                        // back.
                        tv.setTag(item.farmers.get(position));
                        return tv;
                    }
                });

                // The tapped farmer is kept in the field for seeInfoListener. If either parsed id
                // equals -1, the data is treated as bad and only a toast is shown.
                gv_farmers_info.setOnItemClickListener(new OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View v, int arg2, long arg3) {
                        farmer = (FarmerList.Farmer) v.getTag();
                        int farmerId = StringUtils.parseInt(farmer.farmerId);
                        int farmerType = StringUtils.parseInt(farmer.memberType);
                        if (farmerId != -1 && farmerType != -1) {
                            requestFarmerInfo(farmerId, farmerType);
                        } else {
                            AlertUtils.showToast(mActivity, "农户数据有误！");
                        }
                    }
                });
            }
        }
    }

    /**
     * Each call inflates a new feedback bar and comment list and appends them to ll_detail.
     * item.commentLists must be non-null.
     */
    public void updateZanAndCommantView() {
        //设置反馈与评论
        zan_v = LayoutInflater.from(mActivity).inflate(R.layout.zan_commont, null);
        TextView tv_commont = (TextView) zan_v.findViewById(R.id.tv_feedback_commont);
        TextView tv_zan = (TextView) zan_v.findViewById(R.id.tv_feedback_zan);

        tv_zan.setTextColor(Color.parseColor("#27417a"));
        tv_commont.setTextColor(Color.parseColor("#27417a"));
        // Maps isApplaud 0 to 3 to "no feedback", "satisfied", "average" and "unsatisfied"; other
        // values keep the layout's text.
        switch (isApplaud) {
            case 0:
                tv_zan.setText("未反馈");
                break;
            case 1:
                tv_zan.setText("满意");
                break;
            case 2:
                tv_zan.setText("一般");
                break;
            case 3:
                tv_zan.setText("不满意");
                break;
        }

        // The count includes every comment, including comments whose mediaType is neither "1" nor
        // "3" and which get no row below.
        tv_commont.setText("评论"+"("+item.commentLists.size()+")");
        LayoutParams lp4 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp4.setMargins(0, 0, 40, 0);
        zan_v.setLayoutParams(lp4);
        ll_detail.addView(zan_v);

        ll_com_list = new LinearLayout(mActivity);
        LayoutParams com_list_lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        com_list_lp.setMargins(20, 10, 20, 15);
        ll_com_list.setLayoutParams(com_list_lp);
        ll_com_list.setOrientation(LinearLayout.VERTICAL);
        ll_com_list.setBackgroundColor(Color.parseColor("#f4f4f4"));
        c_imageViewList = new ImageView[item.commentLists.size()];
        //将所有的评论添加到评论列表中
        for (int i = 0; i < item.commentLists.size(); i++) {
            ServiceFeedbackDetailItem.Comment com_item = item.commentLists.get(i);
            TextView tv_comm = new TextView(mActivity);
            // The format string receives the commenter's name and the text. Only text comments
            // ("1") supply text, so a voice comment row shows the name with an empty text. The
            // result goes through Html.fromHtml, so markup in the resource string is rendered.
            // Text comments need a non-null content because trim is called on it.
            String str = mActivity.getString(R.string.albums_comment_format);
            String content = "";
            if ("1".equals(com_item.mediaType)) {
                content = com_item.content.trim();
            }
            Spanned spa = Html.fromHtml(String.format(str, com_item.realName, content.trim()));
            tv_comm.setText(spa);
            tv_comm.setTextSize(18f);
            tv_comm.setPadding(10, 3, 10, 3);
            // Text comments are added as a single row. Voice comments put the name label and a
            // playable button side by side; the button's listener is bound to index i. Other types
            // are built but never added.
            if ("1".equals(com_item.mediaType)) {
                ll_com_list.addView(tv_comm);
            } else if ("3".equals(com_item.mediaType)) {
                LinearLayout ll_com_line = new LinearLayout(mActivity);
                LinearLayout ll_shengy = new LinearLayout(mActivity);
                ImageView iv = new ImageView(mActivity);
                LayoutParams lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp2.setMargins(10, 5, 10, 5);
                ll_shengy.setLayoutParams(lp2);
                ll_shengy.setGravity(Gravity.CENTER);
                ll_shengy.setBackgroundResource(R.drawable.btnbg);
                iv.setBackgroundResource(R.drawable.chatto_voice_playing);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ll_com_line.setGravity(Gravity.CENTER_VERTICAL);
                c_ItemClickListener listener = new c_ItemClickListener(i);
                iv.setOnClickListener(listener);
                ll_shengy.setOnClickListener(listener);
                c_imageViewList[i] = iv;
                ll_shengy.addView(iv);
                ll_com_line.addView(tv_comm);
                ll_com_line.addView(ll_shengy);
                ll_com_list.addView(ll_com_line);
            }
        }
        // These params replace com_list_lp, so the list ends up with 40/10 margins.
        LayoutParams lp3 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp3.setMargins(40, 10, 40, 10);
        ll_com_list.setLayoutParams(lp3);
        ll_detail.addView(ll_com_list);
    }


    /**
     * Posts STOP_PLAY to mHandler with arg1 0. That handler releases mPlayer in every case, so
     * leaving the screen also ends a comment clip; the icon at index 0 is only reset if it is a
     * voice icon.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            Message msg = Message.obtain();
            msg.what = STOP_PLAY;
            mHandler.sendEmptyMessage(msg.what);
        }

    }

    /**
     * Shows a confirmation dialog; only menu index 1 starts the deletion, and any other choice
     * does nothing. The title and text are set after show().
     */
    private void delteDalog(final int logId) {
        final CommonAlertDialog alertDialog = new CommonAlertDialog(mActivity);
        alertDialog.setOnMenuClickListener(new onMenuClickListener() {

            @Override
            public void onMenuClick(int index) {
                if (index == 1) {
                    deleteLog(logId);
                }
            }
        });
        alertDialog.show();

        alertDialog.setMenuTitle(mActivity.getString(R.string.alert_tips_title));
        alertDialog.setContent("是否要删除日志");
    }

    /**
     * On success it sets RESULT_OK and leaves, so the caller learns that the log was deleted; on
     * failure it shows the server's description or a default retry message.
     */
    private OnTaskStatusListener<BaseResult> delectLogListener = new OnTaskStatusListener<BaseResult>() {

        @Override
        public void onPreExecute() {
            showProgressDialog("", "");
        }

        @Override
        public void onProgressUpdate(Void... values) {

        }

        @Override
        public void onPostExecute(BaseResult t) {
            dismissProgressDialog();
            if (Utils.isOK(t)) {
                //删除日志成功
                setResult(Activity.RESULT_OK);
                onBackPressed();

            } else {
                if (t != null && !StringUtils.isEmpty2(t.responseDesc)) {
                    AlertUtils.showToast(mActivity, t.responseDesc);
                } else {
                    AlertUtils.showToast(mActivity, "删除日志失败，请稍后重试");
                }
            }
        }
    };

    /**
     * Only sends the request when the network is available; logId becomes workLogId in the
     * request.
     */
    private void deleteLog(int logId) {
        if (!NetIOUtils.isNetworkAvailable(mActivity)) {
            AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);
        } else {
            DelectLogReq deleteReq = new DelectLogReq();
            deleteReq.initBaseParams(mActivity);
            deleteReq.workLogId = logId;

            DelecLogTask deleteLogTask = new DelecLogTask();
            deleteLogTask.setListener(delectLogListener);
            deleteLogTask.execute(deleteReq.toString());
        }
    }

    /**
     * Plays or stops the voice comment at one index. A tap is acted on only if nothing is playing,
     * or if it hits the comment icon that is currently animating; that second case stops the clip.
     */
    class c_ItemClickListener implements OnClickListener {
        private int position;

        public c_ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (!NetIOUtils.isNetworkAvailable(mActivity)) {
                Toast.makeText(mActivity, R.string.alert_dialog_net_fail, Toast.LENGTH_LONG).show();
            } else {
                // playerIsUse is shared with the content voice icons, so a playing content clip
                // also blocks comment playback until its stop message is handled; a tap on the
                // comment clip that is playing still stops it.
                if (!playerIsUse || (c_lastIv == c_imageViewList[position] && c_animationDrawable != null
                        && c_animationDrawable.isRunning())) {
                    playerIsUse = true;
                    final ServiceFeedbackDetailItem.Comment comment = item.commentLists.get(position);
                    // Stop branch: ends the animation, releases the player, restores the static
                    // icon and removes any pending STOP_PLAY from c_mHandler so a late stop
                    // message cannot reset the icon again, then clears playerIsUse.
                    if (c_lastIv == c_imageViewList[position] && c_animationDrawable != null
                            && c_animationDrawable.isRunning()) {
                        c_animationDrawable.stop();
                        c_animationDrawable = null;
                        if (mPlayer != null) {
                            mPlayer.release();
                            mPlayer = null;
                        }
                        c_imageViewList[position].setImageResource(R.drawable.chatto_voice_playing);
                        c_mHandler.removeMessages(STOP_PLAY);
                        playerIsUse = false;
                    } else {
                        // chatto_voice_playing_list must be an animation drawable, because
                        // getDrawable() is cast to AnimationDrawable just below.
                        c_imageViewList[position].setImageResource(R.drawable.chatto_voice_playing_list);
                        // Before a new clip starts, a comment animation that is still running is
                        // stopped, its icon reset and the player released, so that only one clip
                        // plays at a time.
                        if (c_animationDrawable != null && c_lastIv != null && !("1".equals(c_lastType))
                                && c_animationDrawable.isRunning()) {
                            c_lastIv.setImageResource(R.drawable.chatto_voice_playing);
                            c_animationDrawable.stop();
                            c_animationDrawable = null;
                            if (mPlayer != null) {
                                mPlayer.release();
                                mPlayer = null;
                            }
                        }
                        c_animationDrawable = (AnimationDrawable) c_imageViewList[position].getDrawable();
                        c_animationDrawable.start();
                        c_lastIv = c_imageViewList[position];
                        c_lastType = comment.mediaType;


                        // Prepared without blocking the screen; releasing the player (a stop tap, or

                        // STOP_PLAY) also ends its preparing. STOP_PLAY follows the clip's length, or comes

                        // at once if it cannot play.

                        mPlayer = new MediaPlayer();

                        try {

                            mPlayer.setDataSource(comment.fileUrl);

                            // arg1 carries the comment index, so that c_mHandler resets this icon
                            // when the clip finishes.
                            RemindDetailActivity.prepareAndPlay(mPlayer, Message.obtain(c_mHandler, STOP_PLAY, position, 0));

                        } catch (Exception e) {

                            Log.e("", "播放失败");

                            // Any exception from setDataSource or from starting playback posts
                            // STOP_PLAY at once, so the icon, the player and playerIsUse are
                            // reset.
                            c_mHandler.sendMessage(Message.obtain(c_mHandler, STOP_PLAY, position, 0));

                        }
                    }

                }
            }
        }
    }

    /**
     * Handles taps on content items by index: images open ChangePictureActivity, and voice items
     * play or stop with the same rules as comments, using the content-side fields and mHandler.
     * Every tap first requires a network connection.
     */
    class ItemClickListener implements OnClickListener {
        private int position;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (!NetIOUtils.isNetworkAvailable(mActivity)) {
                Toast.makeText(mActivity, R.string.alert_dialog_net_fail, Toast.LENGTH_LONG).show();
            } else {
                final ServiceFeedbackDetailItem.Content content = item.contentLists.get(position);
                if ("2".equals(content.mediaType)) {
                    // An empty image URL only shows the app's own toast; otherwise the URL is
                    // passed as check_file_path with change_typeId "only".
                    if (StringUtils.isEmpty(content.url)) {
                        com.mellerex.njb.util.Toast.show(mActivity, "图片地址获取失败！", Toast.LENGTH_SHORT);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(mActivity, ChangePictureActivity.class);
                        intent.putExtra("check_file_path", content.url);
                        intent.putExtra("change_typeId", "only");
                        startActivity(intent);
                    }
                } else if ("3".equals(content.mediaType)) {
                    // playerIsUse is set here and cleared when a STOP_PLAY message is handled or
                    // the playing clip is tapped to stop it. Until then, taps on any other voice
                    // icon, in the content or the comments, are ignored.
                    if (!playerIsUse || (lastIv == imageViewList[position] && animationDrawable != null
                            && animationDrawable.isRunning())) {
                        playerIsUse = true;
                        if (lastIv == imageViewList[position] && animationDrawable != null
                                && animationDrawable.isRunning()) {
                            animationDrawable.stop();
                            animationDrawable = null;
                            if (mPlayer != null) {
                                mPlayer.release();
                                mPlayer = null;
                            }
                            imageViewList[position].setImageResource(R.drawable.chatto_voice_playing);
                            mHandler.removeMessages(STOP_PLAY);
                            playerIsUse = false;
                        } else {
                            imageViewList[position].setImageResource(R.drawable.chatto_voice_playing_list);
                            // Stops a content animation that is still running, resets its icon and
                            // releases the player before the new clip starts.
                            if (animationDrawable != null && lastIv != null && !("1".equals(lastType))
                                    && animationDrawable.isRunning()) {
                                lastIv.setImageResource(R.drawable.chatto_voice_playing);
                                animationDrawable.stop();
                                animationDrawable = null;
                                if (mPlayer != null) {
                                    mPlayer.release();
                                    mPlayer = null;
                                }
                            }
                            // Cast requires the list drawable set just above to be an
                            // AnimationDrawable; the icon and the media type are remembered for
                            // the next tap.
                            animationDrawable = (AnimationDrawable) imageViewList[position].getDrawable();
                            animationDrawable.start();
                            lastIv = imageViewList[position];
                            lastType = content.mediaType;


                            // Prepared without blocking the screen; releasing the player (a stop tap, or

                            // STOP_PLAY) also ends its preparing. STOP_PLAY follows the clip's length, or comes

                            // at once if it cannot play.

                            mPlayer = new MediaPlayer();

                            try {

                                mPlayer.setDataSource(content.url);

                                // arg1 carries the content index, so that mHandler resets this
                                // icon when playback ends.
                                RemindDetailActivity.prepareAndPlay(mPlayer, Message.obtain(mHandler, STOP_PLAY, position, 0));

                            } catch (Exception e) {

                                // Any failure while setting up playback posts STOP_PLAY
                                // immediately, which resets the icon and clears playerIsUse.
                                mHandler.sendMessage(Message.obtain(mHandler, STOP_PLAY, position, 0));

                            }
                        }

                    }
                }
            }
        }
    }


}

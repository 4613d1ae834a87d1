/*
 * Shows a share screen that spreads the app's download link by SMS or through a bottom popup
 * offering WeChat, Yixin and Weibo targets. init reads the last stored download URL and builds the
 * three share services, and both click handlers turn that URL into share text. Tapping a popup
 * target dispatches to the matching service. The Weibo login round trip comes back through
 * onActivityResult and onNewIntent. setListener depends on findViews having run first, since it
 * attaches listeners to the views that findViews and initTitleView look up.
 */
package com.mellerex.njb.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.constants.Config;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.sharesdk.service.sinaweibo.SinaweiboService;
import com.mellerex.njb.sharesdk.service.weixin.WeixinService;
import com.mellerex.njb.sharesdk.service.yixin.YiXinService;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.PhoneUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.view.ShareOtherWindowView;

import im.yixin.sdk.api.IYXAPI;

/**
 * 类名称：MineSharedAct <br>
 * 类描述：分享<br>
 */
public class MineSharedAct extends BaseActivity implements
        View.OnClickListener {

    private ImageView img_back = null;
    private TextView tv_title = null;
    private Button bt_right = null;
    /**
     * Rebuilt on every tap of the Yixin row; the popup listener dismisses whichever instance was
     * created last.
     */
    private ShareOtherWindowView windowView;
    private ImageView imageView1;
    private TextView textView1;
    private WeixinService weixinService;
    private YiXinService yiXinService;
    private SinaweiboService sinaService;
    private LinearLayout id_rlay_duanxin;
    private LinearLayout id_rlay_yixin;
    /**
     * Loaded from the shared preference "newest_njb_url" in init; both WeChat popup cases
     * overwrite this field, so later SMS and Yixin shares in the same screen use the overwritten
     * address.
     */
    private String njbUrl = "";
    /**
     * Holds the SMS text; the popup listener builds its own local text of the same name instead of
     * using this field.
     */
    private String foramtStr = "";
    private IYXAPI api = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.shared_act);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void findViews() {
        initTitleView();
        imageView1 = (ImageView) findViewById(R.id.imageView1);
        textView1 = (TextView) findViewById(R.id.textView1);
        id_rlay_duanxin = (LinearLayout) findViewById(R.id.id_rlay_duanxin);
        id_rlay_yixin = (LinearLayout) findViewById(R.id.id_rlay_yixin);
    }

    /**
     * Looks up the shared title bar, labels it "分享" and hides its right-hand button.
     */
    private void initTitleView() {
        img_back = (ImageView) findViewById(R.id.id_img_title_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("分享");
        bt_right = (Button) findViewById(R.id.id_bt_right);
        bt_right.setVisibility(View.GONE);
    }

    @Override
    public void setListener() {
        tv_title.setOnClickListener(this);
        img_back.setOnClickListener(this);
        id_rlay_duanxin.setOnClickListener(this);
        id_rlay_yixin.setOnClickListener(this);
    }

    @Override
    public void init() {
        weixinService = new WeixinService(mActivity);
        yiXinService = new YiXinService(mActivity);
        sinaService = new SinaweiboService(mActivity);
        // The URL may be empty, in which case the share handlers substitute the literal "njb.apk".
        njbUrl = StorageFactory.getInstance().getSharedPreference(mActivity)
                .getString("newest_njb_url");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back arrow and the title text both close the screen.
            case R.id.id_img_title_back:
            case R.id.tv_title:
                finish();
                break;
            case R.id.id_rlay_duanxin:
                NetStatUtil.onEvent("0760020213", "点击我-分享-发短信",null);
                // The template is filled with the app name and the link; for example, an empty
                // njbUrl makes the second argument "njb.apk" instead of a URL.
                if (!StringUtils.isEmpty2(njbUrl)) {
                    foramtStr = String.format(getString(R.string.str_sms_shard_content),
                            getString(R.string.app_name), njbUrl);
                } else {
                    foramtStr = String.format(getString(R.string.str_sms_shard_content),
                            getString(R.string.app_name), "njb.apk");
                }

                // An empty recipient is passed, so only the message body is prefilled.
                PhoneUtils.sendSMS(mActivity, "", foramtStr);
                break;
            case R.id.id_rlay_yixin:
                NetStatUtil.onEvent("0760020214", "点击我-分享-易信朋友圈",null);
                // A new popup is created with windowListener and anchored at the bottom centre of
                // the window.
                windowView = new ShareOtherWindowView(mActivity, windowListener);
                windowView.showAtLocation((View) findViewById(R.id.id_rlay_yixin), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Handles taps inside the share popup; every case first computes a default share text and
     * download link from the njbUrl field before choosing a target.
     */
    private View.OnClickListener windowListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            String foramtStr = "";
            String mAppDownLoadUrl = "";
            if (!StringUtils.isEmpty2(njbUrl)) {
                foramtStr = String.format(getString(R.string.str_sms_shard_content),
                        getString(R.string.app_name), njbUrl);
            } else {
                foramtStr = String.format(getString(R.string.str_sms_shard_content),
                        getString(R.string.app_name), "njb.apk");
            }

            // Download link used only by the Yixin cases: the stored URL when present, otherwise
            // "njb.apk".
            mAppDownLoadUrl = "njb.apk";
            if (!StringUtils.isEmpty2(njbUrl)) {
                mAppDownLoadUrl = njbUrl;
            }
            switch (v.getId()) {
                case R.id.id_bt_signout:
                    windowView.dismiss();
                    break;
                case R.id.layout_weixin_py:
                    // 分享给微信
                    // 分享链接 和本地图片
                    njbUrl = Config.ACTIVITY_WEATHER_URL + "html/download.html";
                    // The text is rebuilt because njbUrl was just replaced with the fixed download
                    // page built from Config.ACTIVITY_WEATHER_URL, so the text and link match that
                    // page.
                    foramtStr = String.format(getString(R.string.str_sms_shard_content),
                            getString(R.string.app_name), njbUrl);
                    if (weixinService.isAppInstalled()) {
                        // Sends the text as both title and description, with the bundled QR image,
                        // the page link and a final flag of false.
                        weixinService.sendResImgWithText(foramtStr,
                                foramtStr, R.drawable.erweima, njbUrl,
                                false);
                    } else {
                        AlertUtils.showToast(mActivity, "您还未安装微信应用");
                    }
                    break;
                case R.id.layout_weixin_hy:
                    // Same steps as the previous WeChat case; only the final flag passed to the
                    // service differs (true here).
                    njbUrl = Config.ACTIVITY_WEATHER_URL + "html/download.html";
                    foramtStr = String.format(getString(R.string.str_sms_shard_content),
                            getString(R.string.app_name), njbUrl);
                    if (weixinService.isAppInstalled()) {
                        weixinService.sendResImgWithText(foramtStr,
                                foramtStr, R.drawable.erweima, njbUrl,
                                true);
                    } else {
                        AlertUtils.showToast(mActivity, "您还未安装微信应用");
                    }
                    break;
                case R.id.layout_weibo:
                    // 分享给微博好友
                    sinaService.registerApp();
                    sinaService.setMessage(foramtStr);
                    sinaService.authorize();
                    break;
                case R.id.layout_yixin_py:
                    // Yixin shares use mAppDownLoadUrl rather than the fixed download page used by
                    // WeChat.
                    if (yiXinService.isAppInstalled()) {
                        yiXinService.sendResImgWithText(foramtStr,
                                foramtStr, R.drawable.erweima,
                                mAppDownLoadUrl, false);
                    } else {
                        AlertUtils.showToast(mActivity, "您还未安装易信应用");
                    }

                    break;
                case R.id.layout_yixin_hy:
                    if (yiXinService.isAppInstalled()) {
                        yiXinService.sendResImgWithText(foramtStr,
                                foramtStr, R.drawable.erweima,
                                mAppDownLoadUrl, true);
                    } else {
                        AlertUtils.showToast(mActivity, "您还未安装易信应用");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only successful results are forwarded to the Weibo service; cancelled or failed results
        // are dropped.
        if (Activity.RESULT_OK == resultCode) {
            if (sinaService != null) {
                sinaService.authorizeCallback(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Forwards the returning intent so the Weibo service can process the share response.
        if (sinaService != null) {
            sinaService.handleWeiBoResponse();
        }
    }

}

/*
 * Presents a row of share icons for a title, a link and a text, and hands the text to the share
 * service picked by the icon. The constructor inflates the layout, looks up the six icons, creates
 * the Weixin, Yixin, Sina and Tencent services, and then registers this view as the icons' click
 * listener. That order matters because the listeners are set on the views that were just looked
 * up. A click stores a type code and calls share(String, int), which cuts a link out of the text
 * and branches to an app service or to SMS. shareTo() instead builds a ShareManager popup whose
 * callbacks send on a worker thread, send an SMS, or route to share(int), which authorizes a weibo
 * account before sharing.
 */
package com.mellerex.njb.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.mellerex.njb.R;
import com.mellerex.njb.sharesdk.ShareManager;
import com.mellerex.njb.sharesdk.service.ShareServiceFactory;
import com.mellerex.njb.sharesdk.service.shareinterface.AuthorizeListener;
import com.mellerex.njb.sharesdk.service.shareinterface.IAction;
import com.mellerex.njb.sharesdk.service.shareinterface.ISinaWeiboService;
import com.mellerex.njb.sharesdk.service.shareinterface.ISmsService;
import com.mellerex.njb.sharesdk.service.shareinterface.ITencentWeiboService;
import com.mellerex.njb.sharesdk.service.shareinterface.IWeixinService;
import com.mellerex.njb.sharesdk.service.shareinterface.IYixinService;
import com.mellerex.njb.sharesdk.service.sinaweibo.SinaweiboService;
import com.mellerex.njb.sharesdk.service.tencentweibo.TencentweiboService;
import com.mellerex.njb.sharesdk.service.weixin.WeixinService;
import com.mellerex.njb.sharesdk.service.yixin.YiXinService;
import com.mellerex.njb.task.AsyncTaskEx;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.PhoneUtils;

public class ShareView extends LinearLayout implements
        View.OnClickListener {
    /**
     * Passing this view as the inflate root attaches the layout and returns that root, so mainView
     * is this same LinearLayout.
     */
    LinearLayout mainView;
    ImageView tv_weixin_pyq, tv_yx_pyq, tv_yx_hy, tv_weibo, tv_sms, tv_weixin_hy;
    /**
     * Set by casting the constructor's Context, so a ShareView can only be built from an Activity;
     * any other Context throws ClassCastException. The services, toasts and the SMS helper all use
     * it.
     */
    Activity mActivity;
    /**微信服务**/
    private WeixinService weixinService;
    /**易信服务**/
    private YiXinService yiXinService;
    /**
     * SINA微博服务
     */
    private SinaweiboService sinaService;

    private ISinaWeiboService mSinaWeiboService;
    private ITencentWeiboService mTencentWeiboService;
    /**
     * 当前选择的分享类型
     */
    private int type;
    /**
     * Title from the constructor; share(String, int) sends it as the message title, and shareTo
     * sends it as the message text next to shareTitle.
     */
    String title;
    /**
     * Link sent by the Weixin and Yixin actions in shareTo; share(String, int) uses a link cut out
     * of the text instead.
     */
    String targetUrl;
    /**
     * Text shared by every icon click, and copied into the SMS body by shareTo.
     */
    String content;
    private String shareTitle;

    public ShareView(Context context, String str, String url, String strContent) {
        super(context);
        mActivity = (Activity) context;
        title = str;
        targetUrl = url;
        content = strContent;
        // Because this view is the root, the icons exist only after this call. findView must
        // follow it, and setListener must follow findView or it would dereference null fields.
        mainView = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.share_view, this);
        findView();
        init();
        setListener();
    }


    private void findView() {
        tv_weixin_pyq = (ImageView) findViewById(R.id.tv_weixin_pyq);
        tv_yx_pyq = (ImageView) findViewById(R.id.tv_yx_pyq);
        tv_yx_hy = (ImageView) findViewById(R.id.tv_yx_hy);
        tv_weibo = (ImageView) findViewById(R.id.tv_weibo);
        tv_sms = (ImageView) findViewById(R.id.tv_sms);
        tv_weixin_hy = (ImageView) findViewById(R.id.tv_weixin_hy);
    }

    private void setListener() {
        tv_yx_pyq.setOnClickListener(this);
        tv_yx_hy.setOnClickListener(this);
        tv_weibo.setOnClickListener(this);
        tv_sms.setOnClickListener(this);
        tv_weixin_hy.setOnClickListener(this);
        tv_weixin_pyq.setOnClickListener(this);
    }


    /**
     * Creates one service per channel, once per view. Weixin, Yixin and Sina are built directly on
     * the Activity, while Tencent comes from the shared factory.
     */
    private void init() {
        weixinService = new WeixinService(mActivity);
        yiXinService = new YiXinService(mActivity);
        sinaService = new SinaweiboService(mActivity);
        mTencentWeiboService = ShareServiceFactory.getInstance().getTencentweiboService(mActivity);
    }

    /**
     * Sends content through the channel chosen by type. Codes 1 and 2 go to Yixin and 3 and 4 to
     * Weixin, each pair with the same title, text, drawable and link but a false or true last
     * flag. Code 5 goes to Sina weibo and 6 to SMS; any other number does nothing. The return
     * value is true for every type.
     */
    public boolean share(String content, int type) {
        boolean result = true;

        // 内容中从 "http:" 开始的部分作为链接
        int pos1 = content.indexOf("http:");
        String url = "";
        if (pos1 != -1) {
            url = content.substring(pos1, content.length());
        }

        switch (type) {
            case 1:
                // When the app is not installed nothing is sent and only a toast is shown.
                if (yiXinService.isAppInstalled()) {
                    yiXinService.sendResImgWithText(title, content,
                            R.drawable.erweima, url, false);
                } else {
                    AlertUtils.showToast(mActivity, "您还未安装易信应用");
                }
                break;
            case 2:
                if (yiXinService.isAppInstalled()) {
                    yiXinService.sendResImgWithText(title, content,
                            R.drawable.erweima, url, true);
                } else {
                    AlertUtils.showToast(mActivity, "您还未安装易信应用");
                }
                break;
            case 3:
                if (weixinService.isAppInstalled()) {
                    weixinService.sendResImgWithText(title, content,
                            R.drawable.erweima, url, false);
                } else {
                    AlertUtils.showToast(mActivity, "您还未安装微信应用");
                }
                break;
            case 4:
                if (weixinService.isAppInstalled()) {
                    weixinService.sendResImgWithText(title, content,
                            R.drawable.erweima, url, true);
                } else {
                    AlertUtils.showToast(mActivity, "您还未安装微信应用");
                }
                break;
            case 5:
                // The message is stored on the service before authorize is called, so the service
                // already holds the text when authorization runs.
                sinaService.registerApp();
                sinaService.setMessage(content);
                sinaService.authorize();
                break;
            case 6:
                // The recipient is an empty string, so only the body is filled in.
                PhoneUtils.sendSMS(mActivity, "", content);
                break;

            default:
                break;
        }

        return result;
    }

    @Override
    public void onClick(View v) {
        // Maps each icon to the code share(String, int) expects: the Weixin icons to 4 and 3, the
        // Yixin icons to 2 and 1, the weibo icon to 5 and SMS to 6. The field type keeps the last
        // choice.
        switch (v.getId()) {
            case R.id.tv_weixin_pyq:
                type = 4;
                share(content, type);
                break;
            case R.id.tv_weixin_hy:
                type = 3;
                share(content, type);
                break;
            case R.id.tv_weibo:
                type = 5;
                share(content, type);
                break;
            case R.id.tv_yx_pyq:
                type = 2;
                share(content, type);
                break;
            case R.id.tv_yx_hy:
                type = 1;
                share(content, type);
                break;
            case R.id.tv_sms:
                type = 6;
                share(content, type);
                break;
            default:
                break;
        }
    }


    /**
     * Builds a fresh ShareManager popup on each call, registers seven channel codes and one action
     * per channel, then shows it anchored on R.id.bg. Codes 505 and 506 are the numbers share(int)
     * handles.
     */
    public void shareTo() {
        ShareManager sm = new ShareManager(mActivity);

        sm.addChannelByType(501);
        sm.addChannelByType(502);
        sm.addChannelByType(503);
        sm.addChannelByType(504);
        sm.addChannelByType(505);
        sm.addChannelByType(506);
        sm.addChannelByType(507);
        sm.setIYixinAction(new IAction() {

            @Override
            public void onAction(Object... params) {
                // The popup passes the target flag as the first argument; it must be a non-null
                // Boolean, or the cast or unboxing throws.
                final boolean isToFriends = (Boolean) params[0];
                final IYixinService yixinService = ShareServiceFactory.getInstance().getYiXinService(mActivity);
                if (yixinService.isAppInstalled()) {
                    // Sending runs on a new thread so the caller's thread is not blocked, while
                    // the install check and the toast stay on the caller's thread.
                    new Thread() {
                        @Override
                        public void run() {
                            yixinService.sendResImgWithText(shareTitle, title, R.drawable.ic_launcher, targetUrl, isToFriends);
                        }
                    }.start();
                } else {
                    Toast.makeText(mActivity, R.string.yixin_install_msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
        sm.setIWeixinAction(new IAction() {

            @Override
            public void onAction(Object... params) {
                final boolean isToFriends = (Boolean) params[0];
                final IWeixinService weixinService = ShareServiceFactory.getInstance().getWeixinService(mActivity);
                if (weixinService.isAppInstalled()) {
                    new Thread() {
                        @Override
                        public void run() {
                            weixinService.sendResImgWithText(shareTitle, title, R.drawable.ic_launcher, targetUrl, isToFriends);
                        }
                    }.start();
                } else {
                    Toast.makeText(mActivity, R.string.weixin_install_msg, Toast.LENGTH_SHORT).show();
                }
            }
        });

        sm.setISinaWeiboAction(new IAction() {

            @Override
            public void onAction(Object... params) {
                // Delegates to share(int), which authorizes first when needed.
                share(505);
            }
        });
        sm.setITencentWeiboAction(new IAction() {

            @Override
            public void onAction(Object... params) {
                share(506);
            }
        });
        // The SMS action sends the share content held in this buffer.
        final StringBuffer msg2SmsBuf = new StringBuffer();
        // Filled once, when shareTo runs; the action reads it later when SMS is picked, so it
        // sends the text as it stood when the popup was built.
        msg2SmsBuf.append(content);
        sm.setISMSAction(new IAction() {

            @Override
            public void onAction(Object... params) {
                ISmsService smsService = ShareServiceFactory.getInstance().getSmsService(mActivity);
                smsService.send(msg2SmsBuf.toString());
            }
        });
        sm.showPopupWindow(R.id.bg);
    }


    /**
     * 505: 新浪微博, 506: 腾讯微博
     */
    public void share(int shareType) {
        // An authorized account shares at once; otherwise authorization starts with
        // mAuthorizeListener, which resumes on success. Other codes are ignored.
        switch (shareType) {
            case 505:
                if (mSinaWeiboService.isAuthorize()) {
                    shareSinaWeibo();
                } else {
                    authorizeSinaWeibo();
                }
                break;
            case 506:
                if (mTencentWeiboService.isAuthorize()) {
                    shareTencentWeibo();
                } else {
                    authorizeTencentWeibo();
                }
                break;
            default:
                break;
        }
    }

    private void authorizeTencentWeibo() {
        mTencentWeiboService.authorize(mAuthorizeListener);
    }

    private void shareTencentWeibo() {
    }

    private void shareSinaWeibo() {
    }

    private void authorizeSinaWeibo() {
        mSinaWeiboService.authorize(mAuthorizeListener);
    }

    /**
     * Shared by both weibo authorizations. Success branches on shareType the same way share(int)
     * does, cancel does nothing, and an error shows the auth_failed text followed by the service's
     * message.
     */
    AuthorizeListener mAuthorizeListener = new AuthorizeListener() {

        @Override
        public void onSuccess() {
            switch (shareType) {
                case 505:
                    shareSinaWeibo();
                    break;
                case 506:
                    shareTencentWeibo();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(String message) {
            Toast.makeText(mActivity, mActivity.getString(R.string.auth_failed) + "  " + message, Toast.LENGTH_SHORT).show();
        }
    };

    private int shareType;

    /**
     * Posts to Tencent weibo off the main thread. doInBackground needs at least two strings,
     * passed in order to addPicUrl, and returns null when the account is not authorized or the
     * call throws.
     */
    class ShareToTXWeiboAsyncTask extends AsyncTaskEx<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            String responce = null;
            try {
                if (mTencentWeiboService.isAuthorize()) {
                    responce = mTencentWeiboService.addPicUrl(params[0], params[1]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return responce;
        }

        @Override
        protected void onPostExecute(String responce) {
            // A response accepted by TencentweiboService.isSuccess gives a success toast and
            // finishes the Activity; anything else gives a failure toast and leaves it open.
            if (TencentweiboService.isSuccess(responce)) {
                Toast.makeText(mActivity, mActivity.getString(R.string.tencent_weibo) + mActivity.getString(R.string.share_to_success), Toast.LENGTH_SHORT).show();
                mActivity.finish();
            } else {
                Toast.makeText(mActivity, mActivity.getString(R.string.tencent_weibo) + mActivity.getString(R.string.share_to_failed), Toast.LENGTH_SHORT).show();
            }
        }

    }

}

/*
 * Shares text or a downloaded image to Sina Weibo through the Weibo SDK, running web OAuth first
 * when no valid stored token exists. registerApp must run first because it creates mWeiboShareAPI,
 * which every send path and handleWeiBoResponse use. authorize and authorize2 check the token
 * stored in preferences, then either send at once or start web authorization. That authorization's
 * listener saves the token and then sends text (AuthListener) or the picture (AuthListener2). Text
 * comes from setMessage and the image address from setImageUrl, so these must be set before
 * sending. Share results come back through onResponse as toasts, and deAuthorize revokes the token
 * over HTTP.
 */
package com.mellerex.njb.sharesdk.service.sinaweibo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.mellerex.njb.R;
import com.mellerex.njb.net.HttpUtils;
import com.mellerex.njb.sharesdk.preference.SinaWeiboPreference;
import com.mellerex.njb.sharesdk.service.shareinterface.AuthorizeListener;
import com.mellerex.njb.util.AlertUtils;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.utils.Utility;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class SinaweiboService implements IWeiboHandler.Response {

    /**
     * Filled by isAuthorize from preferences or by the auth listeners after web login. Its token
     * string goes with each text or picture share request; an empty string is sent instead while
     * this is null.
     */
    public Oauth2AccessToken mAccessToken;
    /**
     * Created only when authorization is needed; authorizeCallback does nothing while it is null.
     */
    public SsoHandler mSsoHandler;
    /**
     * Null until registerApp creates it, so every send method and handleWeiBoResponse require
     * registerApp to have run first.
     */
    private IWeiboShareAPI mWeiboShareAPI = null;
    private AuthInfo mAuthInfo;
    private Activity mActivity;
    /**
     * Text shared by sendTextMessageAllInOne, set through setMessage.
     */
    private String content;
    /**
     * Image address downloaded by sendPicture, set through setImageUrl.
     */
    private String imgUrl;

    public SinaweiboService(Activity activity) {
        mActivity = activity;
    }

    public void setMessage(String conString) {
        this.content = conString;
    }

    /**
     * Builds a webpage card that uses title as both its title and its description and thumbBmp as
     * its thumbnail, then hands it to the share API without passing a token.
     */
    public void sendMultiMessage(String title, Bitmap thumbBmp, String webpageUrl, String lat, String lon) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        // 构建网页消息对象
        WebpageObject mediaObject = new WebpageObject();

        // A fresh GUID identifies this media object within the message.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.actionUrl = webpageUrl;
        mediaObject.title = title;
        mediaObject.description = title;

        mediaObject.setThumbImage(thumbBmp);
        mediaObject.actionUrl = webpageUrl;
        mediaObject.defaultText = "Webpage 默认文案";
        weiboMessage.mediaObject = mediaObject;

        // 初始化从第三方到微博的消息请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The current time in milliseconds, as a string, is the request's transaction id, so
        // successive requests get different ids unless they fall in the same millisecond.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;

        // 发送请求消息到微博，唤起微博分享界面
        mWeiboShareAPI.sendRequest(mActivity, request);
    }


    /**
     * Sends the text right away when a valid token is stored. Otherwise it opens web
     * authorization, and AuthListener sends the text once the token is saved.
     */
    public void authorize() {
        if (!isAuthorize()) {
            mAuthInfo = new AuthInfo(mActivity, "SINA_APP_KEY", "https://api.weibo.com/oauth2/default.html", "");
            mSsoHandler = new SsoHandler(mActivity, mAuthInfo);
            mSsoHandler.authorizeWeb(new AuthListener());
        } else {
            sendMessage();
        }
    }

    /**
     * Same check as authorize but for the picture path: it calls sendPicture directly, or
     * AuthListener2 does so after saving the token.
     */
    public void authorize2() {
        if (!isAuthorize()) {
            mAuthInfo = new AuthInfo(mActivity, "SINA_APP_KEY", "https://api.weibo.com/oauth2/default.html", "");
            mSsoHandler = new SsoHandler(mActivity, mAuthInfo);
            mSsoHandler.authorizeWeb(new AuthListener2());
        } else {
            sendPicture();
        }
    }

    public void setImageUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void sendPicture() {
        // Downloads imgUrl on a background thread. The share request and toasts are posted with
        // runOnUiThread. A malformed URL and an I/O failure give different messages.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The download runs here, off the UI thread, because Android forbids network
                // access on the main thread. A null or malformed imgUrl ends in the
                // MalformedURLException branch and its toast.
                try {
                    // 创建图片消息对象。
                    ImageObject imageObject = new ImageObject();
                    // 从网络读取图片
                    Bitmap bmp = BitmapFactory.decodeStream(new URL(imgUrl).openStream());
                    imageObject.setImageObject(bmp);
                    WeiboMultiMessage multmess = new WeiboMultiMessage();
                    multmess.imageObject = imageObject;
                    final SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();

                    request.transaction = String.valueOf(System.currentTimeMillis());
                    request.multiMessage = multmess;
                    // The share request is sent from the UI thread because it opens the Weibo
                    // share screen from mActivity.
                    mActivity.runOnUiThread(new Runnable() {
                        public void run() {
                            // 发送请求消息到微博，唤起微博分享界面
                            AuthInfo authInfo = new AuthInfo(mActivity,
                                    "SINA_APP_KEY",
                                    "https://api.weibo.com/oauth2/default.html",
                                    "");
                            // An empty token is passed when mAccessToken is null, for example if
                            // isAuthorize has not run on this object.
                            String token = "";
                            if (mAccessToken != null) {
                                token = mAccessToken.getToken();
                            }
                            // The listener's callbacks are empty, so no toast comes from them;
                            // share results are shown by onResponse.
                            mWeiboShareAPI.sendRequest(mActivity, request, authInfo, token, new WeiboAuthListener() {

                                @Override
                                public void onWeiboException(WeiboException arg0) {
                                }

                                @Override
                                public void onComplete(Bundle bundle) {
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                        }
                    });

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    // Errors are reported back on the UI thread because the toast is shown from
                    // there.
                    mActivity.runOnUiThread(new Runnable() {
                        public void run() {
                            AlertUtils.showToast(mActivity, "url不合法！");
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    // Connection and read failures during the download show the no-network string
                    // resource.
                    mActivity.runOnUiThread(new Runnable() {
                        public void run() {
                            AlertUtils.showToast(mActivity, R.string.no_network);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 判断是否已经授权
     */
    public boolean isAuthorize() {
        // 从 SharedPreferences 中读取已保存的 AccessToken
        mAccessToken = SinaWeiboPreference.readAccessToken(mActivity);
        // Every call also replaces mAccessToken with the stored token, which later share requests
        // send. A stored token that is no longer session-valid makes this return false.
        return mAccessToken != null && mAccessToken.isSessionValid();
    }

    /**
     * 取消授权
     */
    public void deAuthorize(final AuthorizeListener listener) {
        // Without a token in memory nothing happens, and the listener is never called.
        if (mAccessToken != null) {
            // The HTTP call runs on a new thread, so the listener callbacks arrive on that thread
            // rather than the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String url = "https://api.weibo.com/oauth2/revokeoauth2?access_token=" + mAccessToken.getToken();
                    // Spaces are stripped from the whole URL, token included, before the GET.
                    String result = HttpUtils.doGet(mActivity, url.replace(" ", ""));
                    if (listener != null) {
                        // Success requires the response to contain the literal "result":"true". A
                        // null response or any other body calls onError with an empty message.
                        if (result != null && result.contains("\"result\":\"true\"")) {
                            listener.onSuccess();
                        } else {
                            listener.onError("");
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Takes activity result parameters for the SSO handler, and acts only after authorize or
     * authorize2 has created mSsoHandler.
     */
    public void authorizeCallback(int requestCode, int resultCode, Intent data) {
        if (mSsoHandler != null) {
            // 当 SSO 授权 Activity 退出时，该函数被调用。
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }


    /**
     * 接收微博客户端返回的数据，由本对象处理
     */
    public void handleWeiBoResponse() {
        // Reads the result from mActivity's current intent and dispatches it to this object's
        // onResponse.
        mWeiboShareAPI.handleWeiboResponse(mActivity.getIntent(), this);
    }

    /**
     * Same as the overload above, but the result goes to the given handler instead of this object.
     */
    public void handleWeiBoResponse(IWeiboHandler.Response mResponse) {
        // 接收微博客户端返回的数据，由传入的对象处理
        mWeiboShareAPI.handleWeiboResponse(mActivity.getIntent(), mResponse);
    }

    /**
     * 新浪微博注册和调用入口
     */

    public void registerApp() {
        // 创建微博分享接口实例
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(mActivity, "SINA_APP_KEY");

        // 注册第三方应用到微博客户端中
        mWeiboShareAPI.registerApp();

        // 接收微博客户端返回的数据
        handleWeiBoResponse();
    }


    /**
     * Registers again before each text share, then sends content. mWeiboShareAPI must already
     * exist from registerApp.
     */
    public void sendMessage() {
        mWeiboShareAPI.registerApp();
        sendTextMessageAllInOne();
    }

    /**
     * 第三方应用发送文本消息到微博，唤起微博分享界面。
     */
    private void sendTextMessageAllInOne() {
        // 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

        // 初始化从第三方到微博的消息请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // content is whatever setMessage stored last, or null if it was never called.
        TextObject textObject = new TextObject();
        textObject.text = content;
        weiboMessage.textObject = textObject;

        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;

        // 发送请求消息到微博，唤起微博分享界面
        AuthInfo authInfo = new AuthInfo(mActivity,
                "SINA_APP_KEY",
                "https://api.weibo.com/oauth2/default.html",
                "");
        // Same token rule as in sendPicture: the token is empty when nothing is in memory.
        String token = "";
        if (mAccessToken != null) {
            token = mAccessToken.getToken();
        }
        // The auth callbacks here do nothing; the share outcome is shown through onResponse.
        mWeiboShareAPI.sendRequest(mActivity, request, authInfo, token, new WeiboAuthListener() {

            @Override
            public void onWeiboException(WeiboException arg0) {
            }

            @Override
            public void onComplete(Bundle bundle) {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    // 微博客户端返回分享结果时回调
    @Override
    public void onResponse(BaseResponse baseResp) {
        // errCode 0 shows the success toast, 1 the cancel toast, and 2 the failure toast with the
        // SDK's errMsg; any other code shows nothing.
        switch (baseResp.errCode) {
            case 0:
                AlertUtils.showToast(mActivity, "分享成功");
                break;
            case 1:
                AlertUtils.showToast(mActivity, "取消分享");
                break;
            case 2:
                AlertUtils.showToast(mActivity, "分享失败分享失败" + "Error Message: " + baseResp.errMsg);
                break;
        }
    }

    /**
     * Web-authorization listener for the text path.
     */
    class AuthListener implements WeiboAuthListener {

        @Override
        public void onComplete(Bundle values) {
            // 从 Bundle 中解析 Token
            mAccessToken = Oauth2AccessToken.parseAccessToken(values);
            // A valid token is saved, so later isAuthorize calls pass without prompting; then the
            // text is sent.
            if (mAccessToken.isSessionValid()) {
                SinaWeiboPreference.writeAccessToken(mActivity, mAccessToken);
                AlertUtils.showToast(mActivity, "授权成功");
                sendMessage();
            } else {
                // For an invalid token, a returned code is added to the failure text. For example,
                // code "abc" gives 授权失败, a newline, then "Obtained the code: abc"; an empty or
                // missing code leaves only 授权失败.
                String code = values.getString("code");
                String message = "授权失败";
                if (!TextUtils.isEmpty(code)) {
                    message = message + "\nObtained the code: " + code;
                }
                AlertUtils.showToast(mActivity, message);
            }
        }

        @Override
        public void onCancel() {
            // Cancelling only shows a toast, and nothing is sent.
            AlertUtils.showToast(mActivity, "取消授权");
        }

        @Override
        public void onWeiboException(WeiboException e) {
            // An SDK error shows its message and ends the flow without sending.
            AlertUtils.showToast(mActivity, "Auth exception : " + e.getMessage());
        }

    }

    /**
     * Identical to AuthListener except that a successful login continues with sendPicture, so
     * imgUrl must be set beforehand.
     */
    class AuthListener2 implements WeiboAuthListener {

        @Override
        public void onComplete(Bundle values) {
            // 从 Bundle 中解析 Token
            mAccessToken = Oauth2AccessToken.parseAccessToken(values);
            if (mAccessToken.isSessionValid()) {
                SinaWeiboPreference.writeAccessToken(mActivity, mAccessToken);
                AlertUtils.showToast(mActivity, "授权成功");
                sendPicture();
            } else {
                String code = values.getString("code");
                String message = "授权失败";
                if (!TextUtils.isEmpty(code)) {
                    message = message + "\nObtained the code: " + code;
                }
                AlertUtils.showToast(mActivity, message);
            }
        }

        @Override
        public void onCancel() {
            AlertUtils.showToast(mActivity, "取消授权");
        }

        @Override
        public void onWeiboException(WeiboException e) {
            AlertUtils.showToast(mActivity, "Auth exception : " + e.getMessage());
        }
    }
}

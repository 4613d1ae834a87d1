/*
 * Fetches an access token with a password-grant GET request, keeps it in memory with an expiry
 * time, and hands it to one registered listener. Callers take the shared instance from
 * getInstence, register a listener with setGetTokenListener, then call getAccessToken. If a
 * non-empty, unexpired token is held, the listener gets it at once. Otherwise connectInterface
 * sends the asynchronous request, and its callback stores the token and its lifetime through
 * SPUtil before notifying the listener. The expiry time and type are static and shared across the
 * class.
 */
package com.fenlenix.agriculturaltechnologycloud.utils.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fenlenix.agriculturaltechnologycloud.utils.JsonUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.SPUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;

import okhttp3.Call;

public class TokenGenerator {
    private static TokenGenerator tokenGenerator;
    private static Context context;
    /**
     * Starting at -1 makes isExpired() true until a response sets a real deadline.
     */
    private static Long expiredAt = -1L;
    private String accessToken = "";
    private double expires_in;
    private String PATH = "http://api.example//mobile/oauth/token.shtml?client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET&grant_type=password";
    public TokenGenerator() {
    }

    private static Boolean isExpired() {
        return System.currentTimeMillis() > expiredAt;
    }

    /**
     * Compares against a caller-supplied millisecond timestamp, not the stored expiredAt.
     */
    public static boolean isExpired(double expiredAt) {
        return System.currentTimeMillis() > expiredAt;
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static TokenGenerator getInstence() {
        if (null == tokenGenerator) {
            tokenGenerator = new TokenGenerator();
        }
        return tokenGenerator;
    }
    public getTokenListener listeners;
    private static String type;
    public void getAccessToken(String username, String password, String type) {
        // Stored statically so the asynchronous callback can pass it back to the listener.
        TokenGenerator.type = type;
        if (TextUtils.isEmpty(accessToken)||isExpired()) {
            try {
                // The username and password are URL-encoded as UTF-8 and appended as query
                // parameters.
                this.connectInterface(PATH + "&username=" + URLEncoder.encode(username, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8"));
            } catch (IOException e) {
                e.printStackTrace();
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            if (listeners!=null){
                listeners.getToken(accessToken,type);
            }
        }

    }

    private void connectInterface(String action) throws IOException {

        OkHttpUtils.get().url(action).build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("gettokenerror_",e.getMessage()+"");
                        // On a request error the persisted values are cleared, yet the listener
                        // still receives the in-memory token, which may be the empty string.
                        SPUtil.putString(context, "access_token","");
                        SPUtil.putString(context,"expires_in","");
                        if (listeners!=null){
                            listeners.getToken(accessToken,type);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("gettokensuccess","token response received");
                        try{
                            // An empty response notifies no one.
                            if (!TextUtils.isEmpty(response)){
                                HashMap<String, Object> stringObjectHashMap = JsonUtil.parseJsonToMap(response);
                                if (stringObjectHashMap!=null){
                                    accessToken = (String) stringObjectHashMap.get("access_token");
                                    SPUtil.putString(context, "access_token",accessToken);
                                    Object expires_in1 = stringObjectHashMap.get("expires_in");
                                    // If expires_in is absent, the previous value stays, which is
                                    // initially 0.0, so the deadline becomes now.
                                    if (null!=expires_in1)
                                        expires_in =(double) expires_in1;
                                    SPUtil.putString(context,"expires_in",expires_in+"");
                                    // The cast applies before multiplying, so expires_in 7200.0
                                    // gives now + 7,200,000 ms.
                                    expiredAt = System.currentTimeMillis() + (int)expires_in * 1000;
                                }
                                if (listeners!=null){
                                    listeners.getToken(accessToken,type);
                                }
                            }
                        }catch (Exception e){
                            // On a parse or cast failure, the listener gets whatever token is
                            // currently held.
                            if (listeners!=null){
                                listeners.getToken(accessToken,type);
                            }
                        }

                    }
                });
    }
    /**
     * Only one listener is kept, so a new one replaces the previous.
     */
    public void setGetTokenListener(getTokenListener listener){
        this.listeners=listener;
    }
    public interface getTokenListener{
       void getToken(String accessToken,String type);
    }
}

/*
 * Posts a title and content to the sensitive-word check endpoint and reports the outcome through
 * one static listener as a code plus a message. The code is 0 when the request fails or the reply
 * is empty, 1 when the reply status is 200, and 2 otherwise. With code 2 the listener gets the
 * server's message for status 400 or 500, or a fixed message for any other status. The codes match
 * NORESPONSE, RESPONSESUCCESS and RESPONSEFAIL, although the callbacks pass literals.
 * setCheckSensitiveCompleteListener must be called before isSensitive, because every callback path
 * calls the listener without a null check.
 */
package com.fenlenix.agriculturaltechnologycloud.utils;

import android.text.TextUtils;
import android.util.Log;

import com.fenlenix.agriculturaltechnologycloud.main.net.JieKou;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

public class SensitiveWordUtil {
    public static final int NORESPONSE = 0;
    public static final int RESPONSESUCCESS = 1;
    public static final int RESPONSEFAIL = 2;

    public static void isSensitive(final String title, final String content) {
        // An empty title sends the content alone; otherwise title and content are joined by a
        // newline, so "T" and "C" become "T\nC".
        OkHttpUtils.post().url(JieKou.ISSENSITIVE)
                .addParams("content", TextUtils.isEmpty(title) ? content : title + "\n" + content)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("issensitive error :", "" + e.getMessage());
                checkSensitiveCompleteListeners.getStatue(0, "提交失败，请稍后再试");
            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {
                    Log.e("response", "" + response);
                    HashMap<String, Object> stringObjectHashMap = JsonUtil.parseJsonToMap(response);
                    // The status is read from the parsed map as a Double and compared as a double;
                    // a missing status throws on unboxing.
                    double status = (Double) stringObjectHashMap.get("status");
                    // May be null if the reply has no message, and it is passed through unchanged
                    // for status 400 and 500.
                    String message=(String)stringObjectHashMap.get("message");
                    if (status == 200) {
                        checkSensitiveCompleteListeners.getStatue(1,"");
                    }else if(status==500){
                        checkSensitiveCompleteListeners.getStatue(2,message);
                    }else if(status==400){
                        checkSensitiveCompleteListeners.getStatue(2,message);
                    }else {
                        checkSensitiveCompleteListeners.getStatue(2,"校验失败");
                    }
                } else {
                    checkSensitiveCompleteListeners.getStatue(0,"提交失败，请稍后再试");
                }
            }
        });
    }

    public static CheckSensitiveCompleteListener checkSensitiveCompleteListeners;

    public interface CheckSensitiveCompleteListener {
        void getStatue(int statues, String masage);
    }

    public static void setCheckSensitiveCompleteListener(CheckSensitiveCompleteListener checkSensitiveCompleteListener) {
        checkSensitiveCompleteListeners = checkSensitiveCompleteListener;
    }
}

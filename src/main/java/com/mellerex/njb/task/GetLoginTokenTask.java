/*
 * Requests an SSO access token. The first string parameter goes to Config.URL_GET_SSO_ACCESS_TOKEN
 * via CommonAccessor.getResult, and the parsed GetSsoAccessTokenResult is forwarded to the
 * optional listener. This task has only the default constructor and keeps no Activity.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.GetSsoAccessTokenResult;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 获取登录凭证
 */
public class GetLoginTokenTask extends AsyncTaskEx<String, Void, GetSsoAccessTokenResult> {

    private OnTaskStatusListener<GetSsoAccessTokenResult> listener = null;

    /**
     * Set before execute so that both onPreExecute and onPostExecute reach the listener.
     */
    public void setListener(OnTaskStatusListener<GetSsoAccessTokenResult> l) {
        this.listener = l;
    }

    /**
     * params[0] is the whole request body, and calling execute with no arguments throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    protected GetSsoAccessTokenResult doInBackground(String... params) {
        GetSsoAccessTokenResult model = CommonAccessor.getResult(Config.URL_GET_SSO_ACCESS_TOKEN, params[0],
                GetSsoAccessTokenResult.class);
        return model;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (listener != null) {
            listener.onPreExecute();
        }
    }

    @Override
    protected void onPostExecute(GetSsoAccessTokenResult result) {
        super.onPostExecute(result);
        // The listener gets the result unchanged, null or unsuccessful replies included.
        if (null != listener) {
            listener.onPostExecute(result);
        }

    }
}

/*
 * Queries the focus-point catalog list. The first string parameter is posted to
 * Config.URL_QUERY_FOCUS_CATALOG, the reply is parsed as a QueryFocusCatalogList, and both the
 * request argument and the returned model are logged. The optional listener is notified before the
 * request and receives the list afterwards.
 */
package com.mellerex.njb.task;

import android.util.Log;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.QueryFocusCatalogList;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 查询关注点异步处理类
 */
public class QueryFocusCatalogTask extends
        AsyncTaskEx<String, Void, QueryFocusCatalogList> {


    private OnTaskStatusListener<QueryFocusCatalogList> listener = null;


    public void setListener(OnTaskStatusListener<QueryFocusCatalogList> l) {
        this.listener = l;
    }

    @Override
    protected void onPreExecute() {

        super.onPreExecute();
        if (listener != null) {
            listener.onPreExecute();
        }
    }

    @Override
    protected QueryFocusCatalogList doInBackground(String... params) {
        // Logged at error level. Appending "" turns a null parameter or model into the text "null"
        // rather than passing null to Log.
        Log.e("请求关注点请求参数为:", params[0] + "");
        // Only params[0] is sent, so execute needs at least one string.
        QueryFocusCatalogList model = CommonAccessor.getResult(
                Config.URL_QUERY_FOCUS_CATALOG, params[0],
                QueryFocusCatalogList.class);
        Log.e("请求关注点返回的数据为:====", model + "");


        return model;
    }

    @Override
    protected void onPostExecute(QueryFocusCatalogList result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onPostExecute(result);

        }
    }
}

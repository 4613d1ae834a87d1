/*
 * Downloads a system-info JSON string and caches parts of it in shared preferences: the department
 * and position lists as DepAndPosList objects, and links to the newest app builds. onPreExecute
 * clears two link keys first, so a failed or malformed response leaves them null instead of stale.
 * Each entry of the sysInfos array is matched on its sysCode, and unknown codes are skipped. The
 * listener receives the raw JSON before any parsing or storage.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.DepAndPosList;
import com.mellerex.njb.net.HttpUtils;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DepAndPosListTask extends AsyncTaskEx<String, Void, String>
{

    private Activity mActivity = null;

    public DepAndPosListTask(Activity act)
    {
        mActivity = act;
    }

    private OnTaskStatusListener<String> listener = null;

    public void setListener(OnTaskStatusListener<String> l)
    {
        listener = l;
    }

    @Override
    protected String doInBackground(String... params)
    {
        // Returns the raw response body, and all parsing is left to onPostExecute.
        return HttpUtils.doPost(Config.URL_DOWNLOAD_ZHIWANG, params[0]);
    }

    @Override
    protected void onPreExecute()
    {
        // The listener is told first, and then the old links are cleared before the request
        // starts.
        super.onPreExecute();
        if(listener != null)
            listener.onPreExecute();
        //先清除已保存的最新版本Apk链接
        StorageFactory.getInstance().getSharedPreference(mActivity).saveString("newest_njb_url", null);
        StorageFactory.getInstance().getSharedPreference(mActivity).saveString("newest_zj_njt_url", null);
    }

    @Override
    protected void onPostExecute(String json)
    {
        super.onPostExecute(json);
        // Because this call comes before the cache is written, a callback that reads the stored
        // lists or links sees the values from before this response, or null for the two cleared
        // links.
        if(listener != null)
            listener.onPostExecute(json);
        
        // If the response is empty, nothing is stored and the cleared links stay null.
        if (!StringUtils.isEmpty2(json)) {
            try {
                JSONObject obj = new JSONObject(json);
                
                // get throws JSONException when responseCode is missing, and the catch below then
                // skips all storage. Only a string "0" matches here, because a JSON number 0 is an
                // Integer and fails equals.
                Object resCode = obj.get("responseCode");
                if("0".equals(resCode)) {
                    // If sysInfos is missing or is not an array, this constructor throws and
                    // processing ends in the catch.
                    JSONArray jsonArray = new JSONArray(obj.optString("sysInfos"));
                    
                    // A JSONException on any entry aborts the rest of the loop. Entries handled
                    // before it are already saved, and later ones are not.
                    for(int i = 0; i < jsonArray.length(); i ++) {
                        // When an entry has no sysCode, the first test (optString) fails quietly,
                        // but the later tests use get, which throws and ends the loop.
                        JSONObject sub_json = jsonArray.getJSONObject(i);
                        
                        //部门信息
                        if("depList".equals(sub_json.optString("sysCode"))) {
                            JSONArray dep_jsonArray = new JSONArray(sub_json.optString("sysVal"));
                            // A fresh list is built on each match, so the saved list replaces the
                            // stored one instead of merging with it. A missing id or name becomes
                            // an empty string through optString.
                            DepAndPosList depList = new DepAndPosList();
                            for(int m = 0; m < dep_jsonArray.length(); m++) {
                                JSONObject dep_json = dep_jsonArray.getJSONObject(m);
                                DepAndPosList.DepAndPostModel model = new DepAndPosList.DepAndPostModel();
                                model.id = dep_json.optString("id");
                                model.name = dep_json.optString("name");
                                depList.list.add(model);
                            }
                            //保存到本地
                            StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("technician_dep_list", depList);
                        } else if("posList".equals(sub_json.get("sysCode"))) {//职务信息
                            DepAndPosList posList = new DepAndPosList();
                            JSONArray pos_jsonArray = new JSONArray(sub_json.optString("sysVal"));
                            for(int n = 0; n < pos_jsonArray.length(); n++) {
                                JSONObject dep_json = pos_jsonArray.getJSONObject(n);
                                DepAndPosList.DepAndPostModel model = new DepAndPosList.DepAndPostModel();
                                model.id = dep_json.optString("id");
                                model.name = dep_json.optString("name");
                                posList.list.add(model);
                            }
                            //保存到本地
                            StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("technician_pos_list", posList);
                        } else if("njbAppURL".equals(sub_json.get("sysCode"))) {// njb最新版本Apk的链接
                            // Overwrites the null written in onPreExecute.
                            StorageFactory.getInstance().getSharedPreference(mActivity).saveString("newest_njb_url", sub_json.optString("sysVal"));
                            
                        } else if("njtAppURL_ZJ".equals(sub_json.get("sysCode"))) {// njt_ZJ最新版本Apk的链接
                            StorageFactory.getInstance().getSharedPreference(mActivity).saveString("newest_zj_njt_url", sub_json.optString("sysVal"));
                            
                        } else if("njyAppURL_JS".equals(sub_json.get("sysCode"))) {// njy_JS最新版本Apk的链接
                            // This key is not cleared in onPreExecute, so when this entry is
                            // absent it keeps its value from an earlier run.
                            StorageFactory.getInstance().getSharedPreference(mActivity).saveString("newest_js_njy_url", sub_json.optString("sysVal"));
                            
                        }
                    }
                }
            } catch (JSONException e) {
                // Parse errors are only printed. The listener has already been called, so it never
                // learns of them.
                e.printStackTrace();
            }
        }
    }
}

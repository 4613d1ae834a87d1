/*
 * Fetches the custom home menu in the background and hands it to an optional listener. Before the
 * listener sees a result that passes Utils.isOK, the result is saved to shared preferences under
 * "custom_home_menu". Null or failed results are passed on without being stored.
 */
package com.mellerex.njb.task;

import android.app.Activity;
import android.util.Log;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.CustomHomeMenuModel;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.Utils;

public class CustomHomeMenuTask extends AsyncTaskEx<String, Void, CustomHomeMenuModel>
{

    /**
     * Used only to reach shared preferences when the result is saved; it is set by the
     * constructor.
     */
    private Activity mActivity = null;


    public CustomHomeMenuTask(Activity act)
    {
        mActivity = act;
    }

    private OnTaskStatusListener<CustomHomeMenuModel> listener = null;

    public void setListener(OnTaskStatusListener<CustomHomeMenuModel> l)
    {
        listener = l;
    }

    @Override
    protected CustomHomeMenuModel doInBackground(String... params)
    {
        // Only params[0] is sent, so executing with no arguments throws
        // ArrayIndexOutOfBoundsException.
        CustomHomeMenuModel model = CommonAccessor.getResult(Config.URL_CUSTOM_HOME_MENU, params[0], CustomHomeMenuModel.class);
        return model;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        if(listener != null)
            listener.onPreExecute();
    }

    @Override
    protected void onPostExecute(CustomHomeMenuModel result)
    {
        super.onPostExecute(result);
        Log.d("mytest", "===CustomHomeMenuList===" + result);
        // The null check runs first so Utils.isOK never gets null. A rejected result leaves the
        // earlier saved menu untouched.
        if(result != null && Utils.isOK(result)) {
            //保存到本地
            StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("custom_home_menu", result);
        }
        // Called after saving, so the listener can read the fresh copy from storage.
        if(listener != null)
            listener.onPostExecute(result);
    }
}

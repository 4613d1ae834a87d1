/*
 * Logs in a free farmer against Config.URL_FREEFARMER_LOGIN and saves the session on success:
 * doInBackground sends params[0] and parses a UserInfoModel. onPostExecute first hands it to the
 * optional listener. Then, if Utils.isOK accepts it, it writes the token, the whole model, the
 * picture URL and the user id to the shared preference store for the constructor's Activity.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.Utils;

public class FreeFarmerLoginTask extends AsyncTaskEx<String, Void, UserInfoModel> {

    /**
     * Used only in onPostExecute to open the shared preference store, which is looked up through
     * StorageFactory.getInstance() for each save.
     */
    private Activity mActivity = null;
    private OnTaskStatusListener<UserInfoModel> listener = null;

    public FreeFarmerLoginTask(Activity act) {
        mActivity = act;
    }

    public void setListener(OnTaskStatusListener<UserInfoModel> l) {
        listener = l;
    }

    @Override
    protected UserInfoModel doInBackground(String... params) {
        UserInfoModel model = CommonAccessor.getResult(Config.URL_FREEFARMER_LOGIN, params[0], UserInfoModel.class);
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
    protected void onPostExecute(UserInfoModel result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onPostExecute(result);
        }
        // The listener runs before these four saves, so a listener that reads "token", "userinfo",
        // "user_pic" or "user_id" from storage does so before this login's values are written.
        // Other readers of the store must use the same fixed keys.
        if (Utils.isOK(result)) {
            StorageFactory.getInstance().getSharedPreference(mActivity).saveString("token", result.getToken());
            StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("userinfo", result);
            StorageFactory.getInstance().getSharedPreference(mActivity).saveString("user_pic", result.getPictureURL());
            StorageFactory.getInstance().getSharedPreference(mActivity).saveString("user_id", result.getUserId());
        }
    }
}

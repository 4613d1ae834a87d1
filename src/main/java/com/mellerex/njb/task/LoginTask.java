/*
 * Logs a user in by posting the first execute argument to the login URL. On a successful
 * UserInfoModel it saves the session into shared preferences, through the activity given to the
 * constructor, before telling the listener.
 */
package com.mellerex.njb.task;

import android.app.Activity;
import android.util.Log;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.Utils;

public class LoginTask extends AsyncTaskEx<String, Void, UserInfoModel> {
	private Activity mActivity = null;
	private OnTaskStatusListener<UserInfoModel> listener = null;

	public LoginTask(Activity act) {
		this.mActivity = act;
	}

	public void setListener(OnTaskStatusListener<UserInfoModel> l) {
		listener = l;
	}

	private static String TAG = "LoginTask";

	@Override
	protected UserInfoModel doInBackground(String... params) {
		UserInfoModel userInfo = CommonAccessor.getResult(Config.URL_LOGIN, params[0],
				UserInfoModel.class);
		return userInfo;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null)
			listener.onPreExecute();
	}

	@Override
	protected void onPostExecute(UserInfoModel result) {
		super.onPostExecute(result);
		// toString is only called on a non-null result; the else branch logs the literal text
		// result:null.
		if (result != null) {
			Log.i(TAG, "result:" + result.toString());
		} else {
			Log.i(TAG, "result:" + result);
		}
		// On success the token, full user info, picture URL, user id and province id are stored,
		// and auto_login_flag is set to true.
		if (Utils.isOK(result)) {
			StorageFactory.getInstance().getSharedPreference(mActivity)
					.saveString("token", result.getToken());
			StorageFactory.getInstance().getSharedPreference(mActivity)
					.saveDao("userinfo", result);
			StorageFactory.getInstance().getSharedPreference(mActivity)
					.saveString("user_pic", result.getPictureURL());
			StorageFactory.getInstance().getSharedPreference(mActivity)
					.saveString("user_id", result.getUserId());
			StorageFactory.getInstance().getSharedPreference(mActivity)
					.saveString("province_id", result.getProvinceId());
			StorageFactory.getInstance().getSharedPreference(mActivity)
					.saveBoolean("auto_login_flag", true);
		}
		// The listener is called last, after every preference write, so its onPostExecute can
		// already read the new token and user info from preferences.
		if (listener != null)
			listener.onPostExecute(result);
	}

}

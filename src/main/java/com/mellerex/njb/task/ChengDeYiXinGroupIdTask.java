/*
 * Fetches a group ID and publishes it on the application object. doInBackground requests a
 * ChengDeYiXinGroupIdRes with params[0]. When Utils.isOK accepts the result, onPostExecute copies
 * exportGroupId into MyApplication's chengdeYiXinGroupId, and only after that notifies the
 * listener.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.MyApplication;
import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.ChengDeYiXinGroupIdRes;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.util.Utils;

/**
 * 获取群组的ID
 * 
 */
public class ChengDeYiXinGroupIdTask extends
		AsyncTaskEx<String, Void, ChengDeYiXinGroupIdRes> {
	private OnTaskStatusListener<ChengDeYiXinGroupIdRes> listener = null;

	public ChengDeYiXinGroupIdTask(Activity act) {
	}

	public void setOnTaskStatusListener(
			OnTaskStatusListener<ChengDeYiXinGroupIdRes> l) {
		this.listener = l;
	}

	@Override
	protected ChengDeYiXinGroupIdRes doInBackground(String... params) {

		ChengDeYiXinGroupIdRes model = CommonAccessor.getResult(
				Config.URL_CHENGDE_YIXIN_GROUPID, params[0],
				ChengDeYiXinGroupIdRes.class);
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
	protected void onPostExecute(ChengDeYiXinGroupIdRes result) {
		super.onPostExecute(result);
		// A result that fails the check leaves the stored group ID untouched. Because the field is
		// written first, the listener can already read the new ID.
		if (Utils.isOK(result)) {
			MyApplication.getInstance().chengdeYiXinGroupId = result.exportGroupId;
		}

		if (listener != null) {
			listener.onPostExecute(result);
		}
	}
}

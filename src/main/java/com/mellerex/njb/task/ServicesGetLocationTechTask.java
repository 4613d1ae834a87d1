/*
 * Fetches materials for followed areas by sending the first string argument to
 * Config.URL_NJSERVICES_ZILIAO and reading a ServicesGetLocationTechModelList. onPreExecute is
 * declared public, so other code can call it directly. It notifies the listener before the base
 * class hook, and onPostExecute does the same with the result.
 */
package com.mellerex.njb.task;

import android.app.Activity;
import android.util.Log;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.ServicesGetLocationTechModelList;
import com.mellerex.njb.net.CommonAccessor;

public class ServicesGetLocationTechTask  extends AsyncTaskEx<String, Void, ServicesGetLocationTechModelList> {

	private OnTaskStatusListener<ServicesGetLocationTechModelList> listener = null;

	public void setListener(OnTaskStatusListener<ServicesGetLocationTechModelList> listener) {
		this.listener = listener;
	}
	
	public ServicesGetLocationTechTask(Activity act) {
	}


	@Override
	public void onPreExecute() {
		if (listener != null) {
			listener.onPreExecute();
		}

		super.onPreExecute();
	}

	@Override
	protected ServicesGetLocationTechModelList doInBackground(String... params) {
		// The "" prefix makes the message the text "null" rather than a null reference when
		// params[0] is null.
		Log.e("关注地区的资料请求参数:", ""+params[0]);
		ServicesGetLocationTechModelList model = CommonAccessor.getResult(Config.URL_NJSERVICES_ZILIAO, params[0], ServicesGetLocationTechModelList.class);
		Log.e("关注地区的资料返回值:", ""+ model);
		return model;
	}

	@Override
	protected void onPostExecute(ServicesGetLocationTechModelList result) {

		if (listener != null) {
			listener.onPostExecute(result);
		}

		super.onPostExecute(result);
	}

}

/*
 * Requests the number of farmers and technicians for an area by sending the first string argument
 * to Config.URL_NJSERVICES__NUMBER and reading a ServicesGetLocationNumberModel. Both the request
 * and its result are written to the error log. The listener is called before the base class in
 * each hook.
 */
package com.mellerex.njb.task;

import android.app.Activity;
import android.util.Log;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.ServicesGetLocationNumberModel;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 
 * 请求某个地区农户和技术员数量
 */
public class ServicesGetLocationNumberTask extends AsyncTaskEx<String, Void, ServicesGetLocationNumberModel> {
	
	private OnTaskStatusListener<ServicesGetLocationNumberModel> listener = null;
	
	public void setListener(OnTaskStatusListener<ServicesGetLocationNumberModel> listener) {
		this.listener = listener;
	}
	
	public ServicesGetLocationNumberTask(Activity act) {
	}


	@Override
	protected void onPreExecute() {
		if (listener != null) {
			listener.onPreExecute();
		}

		super.onPreExecute();
	}

	@Override
	protected ServicesGetLocationNumberModel doInBackground(String... params) {
		Log.e("全部地区的农户及农技员数量请求参数:", params[0]);
		ServicesGetLocationNumberModel model = CommonAccessor.getResult(Config.URL_NJSERVICES__NUMBER, params[0], ServicesGetLocationNumberModel.class);
		// Concatenating with "" turns a null model into the text "null" instead of failing, so
		// this line also runs when the request gives nothing back.
		Log.e("全部地区的农户及农技员返回数量为:", "" + model);
		return model;
	}

	@Override
	protected void onPostExecute(ServicesGetLocationNumberModel result) {
		if (listener != null) {
			listener.onPostExecute(result);
		}
		super.onPostExecute(result);
	}

}

/*
 * Requests the region list from Config.URL_PRICE2_GET_LOCATION through CommonAccessor.getResult
 * and passes the Price2LocationRes to an optional listener. The pre- and post-execute hooks
 * forward only when a listener is set, and the result is passed unchanged.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.Price2LocationRes;
import com.mellerex.njb.net.CommonAccessor;

/**
 *
 * 获取地区接口
 */

public class Price2GetLocationTask extends AsyncTaskEx<String,Void,Price2LocationRes> {
	private OnTaskStatusListener<Price2LocationRes> listener = null;

	public Price2GetLocationTask(Activity act){
	}

	public void setListener(OnTaskStatusListener<Price2LocationRes> l){
		this.listener = l;
	}

	@Override
	protected Price2LocationRes doInBackground(String... params) {

		// Only params[0] is sent; an empty argument list throws ArrayIndexOutOfBoundsException.
		Price2LocationRes result = CommonAccessor.getResult(Config.URL_PRICE2_GET_LOCATION, params[0], Price2LocationRes.class);

		return result;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if(listener != null){
			listener.onPreExecute();
		}
	}

	@Override
	protected void onPostExecute(Price2LocationRes result) {
		super.onPostExecute(result);
		if(listener != null){
			listener.onPostExecute(result);
		}
	}
}

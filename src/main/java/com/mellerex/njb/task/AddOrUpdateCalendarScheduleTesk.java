/*
 * Sends the caller's string to Config.URL_ADD_OR_UPDATE_CALENDAR_SCHADULE and reports the start
 * and the BaseResult to an optional listener.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

public class AddOrUpdateCalendarScheduleTesk extends AsyncTaskEx<String, String[], BaseResult>{

	private OnTaskStatusListener<BaseResult> listener = null;
	
	public void setListener(OnTaskStatusListener<BaseResult> listener) {
		this.listener = listener;
	}

	public OnTaskStatusListener<BaseResult> getListener() {
		return listener;
	}

	@Override
	protected void onPreExecute() {
		// Unlike the other tasks in this package, both callbacks run the listener before the
		// superclass hook.
		if(null != listener){
			listener.onPreExecute();
		}
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(BaseResult result) {
		if(null != listener){
			listener.onPostExecute(result);
		}	
		super.onPostExecute(result);
	}

	@Override
	protected BaseResult doInBackground(String... params) {
		BaseResult result = null;
		// Only params[0] is sent; an empty parameter list throws ArrayIndexOutOfBoundsException.
		result = CommonAccessor.getResult(Config.URL_ADD_OR_UPDATE_CALENDAR_SCHADULE, params[0], BaseResult.class);
		return result;
	}

}

/*
 * Runs a single request to Config.URL_SUPPLY_DELETE in the background and parses the reply as
 * BaseResult. An optional listener is told when the task starts and is given the result as is,
 * without any status check here.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

public class SupplyDemandDeleteTask extends AsyncTaskEx<String, Void, BaseResult>{
	/**
	 * Stays null unless setListener is called before execute; each callback is skipped while it is
	 * null.
	 */
	private OnTaskStatusListener<BaseResult> listener = null;
	
	public SupplyDemandDeleteTask(Activity activity) {
	}
	
	public void setListener(OnTaskStatusListener<BaseResult> taskListener) {
		listener = taskListener;
	}
	
	@Override
	protected BaseResult doInBackground(String... params) {
		// Only params[0] is sent, so executing with no arguments throws
		// ArrayIndexOutOfBoundsException.
		BaseResult model = CommonAccessor.getResult(Config.URL_SUPPLY_DELETE, params[0], BaseResult.class);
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
	protected void onPostExecute(BaseResult result) {
		super.onPostExecute(result);
		if(listener != null){
			listener.onPostExecute(result);
		}
	}
}

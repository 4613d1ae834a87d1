/*
 * Sends params[0] together with the files from setFilePaths to Config.URL_SUPPLY_DEMAND_SUBMIT and
 * parses the reply as BaseResult. An optional listener is notified at start and gets the result
 * unchecked.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

import java.util.ArrayList;

public class SupplyDemandSubmitTask extends AsyncTaskEx<String, Void, BaseResult>{
	private OnTaskStatusListener<BaseResult> listener = null;
	/**
	 * Null unless setFilePaths is called before execute, and it is forwarded to CommonAccessor as
	 * is.
	 */
	private ArrayList<String> filePaths;
	
	public SupplyDemandSubmitTask(Activity activity) {
	}
	
	public void setListener(OnTaskStatusListener<BaseResult> taskListener) {
		listener = taskListener;
	}
	public void setFilePaths(ArrayList<String> filePaths){
		this.filePaths=filePaths;
	}
	@Override
	protected BaseResult doInBackground(String... params) {
		// The list is read when the background step runs, so setFilePaths must be called before
		// execute.
		BaseResult model = CommonAccessor.getResult(Config.URL_SUPPLY_DEMAND_SUBMIT, params[0], filePaths, BaseResult.class);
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

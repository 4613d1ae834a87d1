/*
 * Uploads a save request, plus the files listed by setFilePaths, to Config.URL_SUPPLY_DEMAND_SAVE
 * and parses the reply as BaseResult. Unlike most tasks here, it uses OnTaskStatusListener2, whose
 * extra doInBackground hook is called from the background step just before the request is sent.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

import java.util.ArrayList;

public class SupplyDemandPublishTask extends AsyncTaskEx<String, Void, BaseResult>{
	private OnTaskStatusListener2<BaseResult> listener = null;
	/**
	 * Null unless setFilePaths is called before execute; the value is passed to CommonAccessor as
	 * is.
	 */
	private ArrayList<String> filePaths;
	
	public SupplyDemandPublishTask(Activity activity) {
	}
	
	public void setListener(OnTaskStatusListener2<BaseResult> taskListener) {
		listener = taskListener;
	}
	public void setFilePaths(ArrayList<String> filePaths){
		this.filePaths=filePaths;
	}
	@Override
	protected BaseResult doInBackground(String... params) {
		if(listener != null){
			// The hook runs inside doInBackground, so it runs on the same thread as the request,
			// not the one that runs onPreExecute and onPostExecute.
			listener.doInBackground();
		}
		// Only params[0] is sent along with filePaths.
		BaseResult model = CommonAccessor.getResult(Config.URL_SUPPLY_DEMAND_SAVE, params[0], filePaths, BaseResult.class);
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

/*
 * Fetches a TypeList from Config.URL_GET_TYPELIST and, for replies that are non-null and pass
 * Utils.isOK, stores it in shared preferences under "type_list". The listener is told first and
 * gets every result, failed or null ones included. The constructor's Activity is the context used
 * for storage.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.TypeList;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.Utils;

public class TypeListTask extends AsyncTaskEx<String, Void, TypeList> {
	/**
	 * Only used in onPostExecute to reach shared preferences, so it must be non-null when a good
	 * reply arrives.
	 */
	private Activity mActivity = null;
	private OnTaskStatusListener<TypeList> listener = null;
	
	public TypeListTask(Activity activity){
		mActivity = activity;
	}
	
	public void setListener(OnTaskStatusListener<TypeList> taskListener) {
		listener = taskListener;
	}
	
	@Override
	protected TypeList doInBackground(String... params) {
		// Only params[0] is sent.
		TypeList model = CommonAccessor.getResult(Config.URL_GET_TYPELIST, params[0], TypeList.class);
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
	protected void onPostExecute(TypeList result) {
		super.onPostExecute(result);
		if(listener != null){
			listener.onPostExecute(result);
		}
		// Checking for null first keeps null out of Utils.isOK; a failed reply leaves the stored
		// "type_list" as it was.
		if(result!=null && Utils.isOK(result)){
			StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("type_list", result);
		}
	}
}

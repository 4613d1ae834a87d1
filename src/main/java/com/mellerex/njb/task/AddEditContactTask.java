/*
 * Sends the caller's string to Config.URL_ADD_EDIT_CONTACT and reports the start and the
 * AddEditContactRes result to an optional listener.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.AddEditContactRes;
import com.mellerex.njb.net.CommonAccessor;

public class AddEditContactTask extends AsyncTaskEx<String, Void, AddEditContactRes>{

	public AddEditContactTask(Activity act){
	}
	
	/**
	 * Null until setListener is called; both callbacks check for it.
	 */
	private OnTaskStatusListener<AddEditContactRes> listener=null;
	public void setListener(OnTaskStatusListener<AddEditContactRes> l){
		listener = l;
	}
	@Override
	protected AddEditContactRes doInBackground(String... params) {
		// Needs at least one parameter; only the first is sent.
		AddEditContactRes model = CommonAccessor.getResult(Config.URL_ADD_EDIT_CONTACT, params[0], AddEditContactRes.class);
		return model;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if(listener!=null)
			listener.onPreExecute();
	}
	
	@Override
	protected void onPostExecute(AddEditContactRes result) {
		super.onPostExecute(result);
		// No result handling happens here beyond the listener.
		if(listener!=null){
			listener.onPostExecute(result);
		}
	}
	
}

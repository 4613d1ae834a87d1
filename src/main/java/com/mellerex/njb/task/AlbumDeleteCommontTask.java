/*
 * Sends the caller's string to Config.URL_ALBUM_DELETE_COMMONT and reports the start and the
 * BaseResult to an optional listener.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 删除评论
 *
 */
public class AlbumDeleteCommontTask extends AsyncTaskEx<String, Void, BaseResult> {

	public AlbumDeleteCommontTask(Activity act) {
	}
	
	
	/**
	 * Null until setListener runs; until then the callbacks skip notification.
	 */
	private OnTaskStatusListener<BaseResult> listener=null;
	public void setListener(OnTaskStatusListener<BaseResult> l){
		listener = l;
	}
	@Override
	protected BaseResult doInBackground(String... params) {
		// Needs at least one string; only the first reaches the request.
		BaseResult model = CommonAccessor.getResult(Config.URL_ALBUM_DELETE_COMMONT, params[0], BaseResult.class);
		return model;
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if(listener!=null)
			listener.onPreExecute();
	}
	@Override
	protected void onPostExecute(BaseResult result) {
		super.onPostExecute(result);
		// The result passes through unchecked.
		if(listener!=null){
			listener.onPostExecute(result);
		}
	}
}

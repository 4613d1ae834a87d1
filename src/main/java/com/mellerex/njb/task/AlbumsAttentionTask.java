/*
 * Sends the caller's string to Config.URL_ALBUMS_ATTENTION and reports the start and the
 * BaseResult to an optional listener.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 关注功能
 *
 */
public class AlbumsAttentionTask extends AsyncTaskEx<String, Void, BaseResult> {

	private OnTaskStatusListener<BaseResult> listener=null;
	/**
	 * Replaces any earlier listener; null turns the callbacks off.
	 */
	public void setListener(OnTaskStatusListener<BaseResult> l){
		listener = l;
	}
	@Override
	protected BaseResult doInBackground(String... params) {
		// Only params[0] is sent; an empty array throws ArrayIndexOutOfBoundsException.
		BaseResult model = CommonAccessor.getResult(Config.URL_ALBUMS_ATTENTION, params[0], BaseResult.class);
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
		// No success check happens here.
		if(listener!=null){
			listener.onPostExecute(result);
		}
	}
}

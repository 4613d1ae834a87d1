/*
 * Requests profile data for the farmers linked to the followed account as an
 * AttentionNjyNonghuDataModelList, logging the request parameter and the returned model. Both
 * hooks notify the listener before calling the superclass hook, the reverse of most tasks in this
 * package.
 */
package com.mellerex.njb.task;

import android.app.Activity;
import android.util.Log;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.AttentionNjyNonghuDataModelList;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 关注的不同农户资料
 *
 */
public class AttentionNjyNonghuDataTask extends AsyncTaskEx<String , Void, AttentionNjyNonghuDataModelList>{
	
	
	private OnTaskStatusListener<AttentionNjyNonghuDataModelList> listener = null;
	public AttentionNjyNonghuDataTask(Activity act) {
	}
	public void setListener(OnTaskStatusListener<AttentionNjyNonghuDataModelList> l) {
		this.listener = l;
	}
	
	@Override
	public void onPreExecute() {
		if (listener != null) {
			listener.onPreExecute();
		}
		super.onPreExecute();
	}
	@Override
	protected AttentionNjyNonghuDataModelList doInBackground(String... params) {
		// Concatenation turns a null value into the text null before it is logged; the next log
		// line does the same for the model.
		Log.e("这里的params[0]值是多少?", params[0] + "");
		AttentionNjyNonghuDataModelList model = CommonAccessor.getResult(Config.URL_ATTRNTION_NJY_ZILIAO, params[0], AttentionNjyNonghuDataModelList.class);
		Log.e("关注我的农户资料返回来的数据：", model + "");
		return model;
	}
	@Override
	protected void onPostExecute(AttentionNjyNonghuDataModelList result) {
		if (listener != null) {
			listener.onPostExecute(result);
		}
		super.onPostExecute(result);
	}  

}

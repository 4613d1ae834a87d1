/*
 * Fetches the number of followed farmer profiles as an AttentionNjyNonghuNumberModel, using
 * params[0] with the number URL. The optional listener is notified in onPreExecute and given the
 * model in onPostExecute. In both hooks the listener runs before the superclass hook, so any work
 * in those superclass hooks follows the listener's.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.AttentionNjyNonghuNumberModel;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 获取不同农户资料的个数
 *
 */
public class AttentionNjyNonghuNumberTask extends AsyncTaskEx<String, Void, AttentionNjyNonghuNumberModel>{
	
	private OnTaskStatusListener<AttentionNjyNonghuNumberModel> listener = null;
	
	
	public AttentionNjyNonghuNumberTask(Activity act) {
	}
	public void setListener(OnTaskStatusListener<AttentionNjyNonghuNumberModel> l) {
		this.listener = l;
	}
	
	@Override
	protected void onPreExecute() {
		if (listener != null) {
			listener.onPreExecute();
		}
		super.onPreExecute();
	}
	@Override
	protected AttentionNjyNonghuNumberModel doInBackground(String... params) {
		AttentionNjyNonghuNumberModel model = CommonAccessor.getResult(Config.URL_ATTRNTION_NJY_NUMBER, params[0], AttentionNjyNonghuNumberModel.class);
		return model;
	}
	@Override
	protected void onPostExecute(AttentionNjyNonghuNumberModel result) {
		if (listener != null) {
			listener.onPostExecute(result);
		}
		super.onPostExecute(result);
	}  

}

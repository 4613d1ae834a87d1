/*
 * Submits a farmer's details to Config.URL_SUBMIT_FARMER_DETAIL, using the first string argument,
 * and reads a BaseResult. The argument, the endpoint and the reply are logged. onPostExecute gives
 * the reply to the listener. It then saves a non-null result that Utils.isOK accepts under
 * "publish_task" in the activity's shared-preference store.
 */
package com.mellerex.njb.task;

import android.app.Activity;
import android.util.Log;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.Utils;

/**
 * 提交农户详情
 *
 */
public class SubmitFarmerDetailTask extends AsyncTaskEx<String, Void, BaseResult> {
	/**
	 * This is used only as the context for the store written in onPostExecute.
	 */
	private Activity mActivity = null;
	private OnTaskStatusListener<BaseResult> listener = null;

	public void setListener(OnTaskStatusListener<BaseResult> listener) {
		this.listener = listener;
	}
	
	public SubmitFarmerDetailTask(Activity act) {
		mActivity = act;
	}

	@Override
	protected BaseResult doInBackground(String... params) {
		
		Log.e("提交农户详情的时候的请求参数:  ", ""+ params[0]);
		BaseResult model = CommonAccessor.getResult(Config.URL_SUBMIT_FARMER_DETAIL, params[0], BaseResult.class);
		
		Log.e("提交农户详情的时候的返回的结果:  ",""+ model);
		Log.e("ShowAndEditFarmerInfoAct2", "params[0]=="+params[0]);
		Log.e("ShowAndEditFarmerInfoAct2", "url=="+Config.URL_SUBMIT_FARMER_DETAIL);
		Log.e("ShowAndEditFarmerInfoAct2", "model=="+model);
		return model;
	}

	/* 
	 * 请求执行的前一刻调用listener的onPreExecute()方法
	 */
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
			/* 请求执行完毕 之后  调用listener的onPostExecute()方法*/
		if (listener != null) {
			listener.onPostExecute(result);
		}
		
		// This runs after the listener, so the listener sees the earlier "publish_task" value, not
		// this result. A null or rejected reply leaves the earlier value untouched.
		if(result != null && Utils.isOK(result))
		{
			StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("publish_task", result);
		}
	}
}

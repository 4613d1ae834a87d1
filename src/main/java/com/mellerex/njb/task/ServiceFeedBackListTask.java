/*
 * Loads the service feedback list by sending the first string argument to Config.URL_GET_LOG_LIST
 * and reading the reply as a ServiceFeedbackList. In both onPreExecute and onPostExecute the base
 * class hook runs first. After that, the listener, if one was set, is told of the start or given
 * the result.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.ServiceFeedbackList;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.util.Utils;

/**
 * 服务反馈列表
 *
 */
public class ServiceFeedBackListTask extends
		AsyncTaskEx<String, Void, ServiceFeedbackList> {
	/**
	 * This is optional. Set it before the task is executed, or onPreExecute finds it null and
	 * skips the start notice.
	 */
	private OnTaskStatusListener<ServiceFeedbackList> listener = null;

	public void setListener(OnTaskStatusListener<ServiceFeedbackList> listener) {
		this.listener = listener;
	}
	
	public ServiceFeedBackListTask(Activity act) {
	}

	@Override
	protected ServiceFeedbackList doInBackground(String... params) {
		ServiceFeedbackList model = CommonAccessor.getResult(Config.URL_GET_LOG_LIST, params[0], ServiceFeedbackList.class);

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
	protected void onPostExecute(ServiceFeedbackList result) {
		super.onPostExecute(result);
			/* 请求执行完毕 之后  调用listener的onPostExecute()方法*/
		if (listener != null) {
			listener.onPostExecute(result);
		}
		
		if(result != null && Utils.isOK(result))
		{
		}
	}
}

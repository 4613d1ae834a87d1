/*
 * Loads one service feedback detail from Config.URL_GET_LOG_DETAIL, using the first string
 * argument, and caches a successful reply. onPostExecute first gives the result to the listener.
 * Then, when the result is non-null and Utils.isOK accepts it, it saves it under
 * "service_feedback_detail" in the shared-preference store tied to the activity.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.ServiceFeedbackDetailItem;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.Utils;

/**
 * 反馈服务-详细页面
 *
 */
public class ServiceFeedbackDetailTask extends AsyncTaskEx<String, Void, ServiceFeedbackDetailItem> {
	/**
	 * This is kept only as the context for the shared-preference store that is written after a
	 * successful request.
	 */
	private Activity mActivity = null;
	private OnTaskStatusListener<ServiceFeedbackDetailItem> listener = null;

	public void setListener(OnTaskStatusListener<ServiceFeedbackDetailItem> listener) {
		this.listener = listener;
	}
	
	public ServiceFeedbackDetailTask(Activity act) {
		mActivity = act;
	}

	@Override
	protected ServiceFeedbackDetailItem doInBackground(String... params) {
		ServiceFeedbackDetailItem model = CommonAccessor.getResult(Config.URL_GET_LOG_DETAIL, params[0], ServiceFeedbackDetailItem.class);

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
	protected void onPostExecute(ServiceFeedbackDetailItem result) {
		super.onPostExecute(result);
			/* 请求执行完毕 之后  调用listener的onPostExecute()方法*/
		if (listener != null) {
			listener.onPostExecute(result);
		}
		
		// The save runs after the listener, so a listener that reads "service_feedback_detail"
		// still sees the value from the previous request. A null or rejected result leaves the
		// stored value unchanged.
		if(result != null && Utils.isOK(result))
		{
			StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("service_feedback_detail", result);
		}
	}
}

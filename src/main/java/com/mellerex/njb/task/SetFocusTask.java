/*
 * Sets a followed point on the server: the first string argument goes to Config.URL_SET_FOCUS, and
 * the BaseResult reply, null or not, is passed to the listener. The request and the reply are
 * logged. On start and on finish, the base class hook runs before the listener.
 */
package com.mellerex.njb.task;

import android.app.Activity;
import android.util.Log;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 设置关注
 */
public class SetFocusTask extends AsyncTaskEx<String, Void, BaseResult> {
	/**
	 * This is optional. Without it the request still runs, and its result is only logged.
	 */
	private OnTaskStatusListener<BaseResult> listener = null;

	public void setListener(OnTaskStatusListener<BaseResult> listener) {
		this.listener = listener;
	}

	public SetFocusTask(Activity act) {
	}

	@Override
	protected BaseResult doInBackground(String... params) {
		Log.e("设置关注点请求参数为:", "" + params[0]);
		BaseResult model = CommonAccessor.getResult(Config.URL_SET_FOCUS,
				params[0], BaseResult.class);
		Log.e("设置关注点返回参数为:", "" + model);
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
		/* 请求执行完毕 之后 调用listener的onPostExecute()方法 */
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}

}

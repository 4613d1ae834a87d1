/*
 * Fetches a share URL by sending the first string argument to Config.URL_SHARE and reading a
 * ShareUrlRes. After the call returns, the argument, the endpoint constant and the result are
 * logged under the RemindDetailActivity tag, so none of these lines appear before the request
 * finishes. The listener hooks follow the base class hooks.
 */
package com.mellerex.njb.task;

import android.app.Activity;
import android.util.Log;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.ShareUrlRes;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 获取分享URL
 */
public class ShareUrlTask extends AsyncTaskEx<String, Void, ShareUrlRes> {
	/**
	 * This is optional. It receives the ShareUrlRes as is, so the listener itself must handle a
	 * null reply.
	 */
	private OnTaskStatusListener<ShareUrlRes> listener = null;

	public void setListener(OnTaskStatusListener<ShareUrlRes> listener) {
		this.listener = listener;
	}

	public ShareUrlTask(Activity act) {
	}

	@Override
	protected ShareUrlRes doInBackground(String... params) {
		ShareUrlRes model = CommonAccessor.getResult(Config.URL_SHARE,
				params[0], ShareUrlRes.class);
		Log.e("RemindDetailActivity", "农事提醒分享请求参数params[0]===="
				+ params[0]);
		Log.e("RemindDetailActivity", "农事提醒分享请求参数====" + Config.URL_SHARE);
		Log.e("RemindDetailActivity", "农事提醒分享请求结果====" + model);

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
	protected void onPostExecute(ShareUrlRes result) {
		super.onPostExecute(result);
		/* 请求执行完毕 之后 调用listener的onPostExecute()方法 */
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}
}

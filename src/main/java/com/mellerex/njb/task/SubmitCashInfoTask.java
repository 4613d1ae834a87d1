/*
 * Submits a user's cash withdrawal details: the first string argument goes to
 * Config.URL_SUBMITCASHINFO and the reply is read as a SubmitCashInfoResult. Nothing is cached.
 * The listener is told when the task starts and receives the result as is, so it must deal with
 * null and failed replies itself.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.requestmodel.SubmitCashInfoResult;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 
 *提交用户提现信息
 */
public class SubmitCashInfoTask extends AsyncTaskEx<String, Void, SubmitCashInfoResult>{

		private OnTaskStatusListener<SubmitCashInfoResult> listener = null;

		public void setListener(OnTaskStatusListener<SubmitCashInfoResult> listener) {
			this.listener = listener;
		}
		
		public SubmitCashInfoTask(Activity act) {
		}

		@Override
		protected SubmitCashInfoResult doInBackground(String... params) {
			SubmitCashInfoResult model = CommonAccessor.getResult(Config.URL_SUBMITCASHINFO, params[0], SubmitCashInfoResult.class);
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
		protected void onPostExecute(SubmitCashInfoResult result) {
			super.onPostExecute(result);
				/* 请求执行完毕 之后  调用listener的onPostExecute()方法*/
			if (listener != null) {
				listener.onPostExecute(result);
			}
			
		}
}

/*
 * Requests product sale information: the first string argument goes to Config.URL_PRICE_PRODUCT
 * through CommonAccessor.getResult and comes back as a PriceInfoRes. The listener hooks run before
 * and after the request, and the second one receives the parsed result.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.PriceInfoRes;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 
 * 获取产品出售信息
 */
public class SellInfoTask extends AsyncTaskEx<String, Void, PriceInfoRes>{
		private OnTaskStatusListener<PriceInfoRes> listener = null;

		public void setListener(OnTaskStatusListener<PriceInfoRes> listener) {
			this.listener = listener;
		}
		
		public SellInfoTask(Activity act) {
		}

		@Override
		protected PriceInfoRes doInBackground(String... params) {
			// Only params[0] is read. Executing with no arguments throws
			// ArrayIndexOutOfBoundsException, and any extra arguments are ignored.
			PriceInfoRes model = CommonAccessor.getResult(Config.URL_PRICE_PRODUCT, params[0], PriceInfoRes.class);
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
		protected void onPostExecute(PriceInfoRes result) {
			super.onPostExecute(result);
				/* 请求执行完毕 之后  调用listener的onPostExecute()方法*/
			if (listener != null) {
				listener.onPostExecute(result);
			}
			
		}
}

/*
 * Asks for the kinds of product on sale by sending the first string argument to
 * Config.URL_SELL_PRODUCT_TYPES and reading the reply as a SelectSellProductRes. The optional
 * listener brackets the request: its onPreExecute runs after the base class hook, and its
 * onPostExecute receives the result.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.SelectSellProductRes;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 
  	获取出售产品种类
 */
public class SellProductTask extends AsyncTaskEx<String, Void, SelectSellProductRes> {

	 private OnTaskStatusListener<SelectSellProductRes> listener = null ;
		
		public void setListener(OnTaskStatusListener<SelectSellProductRes> listener) {
			this.listener = listener;
		}
		
		public SellProductTask(Activity act) {
		}

		@Override
		protected SelectSellProductRes doInBackground(String... params) {
			// The model is returned without any check, so a null reply reaches the listener
			// unchanged; onPostExecute does no filtering of its own.
			SelectSellProductRes model = CommonAccessor.getResult(Config.URL_SELL_PRODUCT_TYPES, params[0], SelectSellProductRes.class);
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
		protected void onPostExecute(SelectSellProductRes result) {
			super.onPostExecute(result);
				/* 请求执行完毕 之后  调用listener的onPostExecute()方法*/
			if (listener != null) {
				listener.onPostExecute(result);
			}
			
		}
}

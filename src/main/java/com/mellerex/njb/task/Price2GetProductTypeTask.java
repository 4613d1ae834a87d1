/*
 * Fetches the product categories from Config.URL_PRICE2_GET_PRODUCT_TYPE through
 * CommonAccessor.getResult and hands the Price2ProductTypeRes to an optional listener. The
 * listener hooks run only when setListener supplied a non-null listener, and the result is passed
 * through as received.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.Price2ProductTypeRes;
import com.mellerex.njb.net.CommonAccessor;

/**
 * @Package com.mellerex.njb.task
 * @Description:农产品分类
 * 
 */
public class Price2GetProductTypeTask extends AsyncTaskEx<String, Void, Price2ProductTypeRes> {
	private OnTaskStatusListener<Price2ProductTypeRes> listener = null;

	public Price2GetProductTypeTask(Activity act) {
	}

	public void setListener(OnTaskStatusListener<Price2ProductTypeRes> l) {
		this.listener = l;
	}

	@Override
	protected Price2ProductTypeRes doInBackground(String... params) {
		// Only the first parameter is sent; an empty argument list throws
		// ArrayIndexOutOfBoundsException.
		Price2ProductTypeRes result = CommonAccessor.getResult(Config.URL_PRICE2_GET_PRODUCT_TYPE, params[0],
				Price2ProductTypeRes.class);

		return result;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null) {
			listener.onPreExecute();
		}
	}

	@Override
	protected void onPostExecute(Price2ProductTypeRes result) {
		super.onPostExecute(result);
		
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}
}

/*
 * Sends a product follow request to Config.URL_PRICE2_PRODUCT_FOCUS through
 * CommonAccessor.getResult and delivers the BaseResult to an optional listener. Both hooks forward
 * only when a listener was set, and the result is passed unchanged.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

/**
 * @Package com.mellerex.njb.task
 * @Description:农产品关注
 * 
 */
public class Price2ProductFocusTask extends AsyncTaskEx<String, Void, BaseResult> {
	private OnTaskStatusListener<BaseResult> listener = null;

	public Price2ProductFocusTask(Activity act) {
	}

	public void setListener(OnTaskStatusListener<BaseResult> l) {
		this.listener = l;
	}

	@Override
	protected BaseResult doInBackground(String... params) {
		// Only params[0] is sent; an empty argument list throws ArrayIndexOutOfBoundsException.
		BaseResult model = CommonAccessor.getResult(Config.URL_PRICE2_PRODUCT_FOCUS, params[0], BaseResult.class);

		return model;
	}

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
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}
}

/*
 * Queries a goods item from Config.URL_GOODSQUERYBYID by sending the first string parameter
 * through CommonAccessor.getResult. The parsed GoodsQueryByIdResult is passed to the optional
 * listener after it was notified of the start.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.requestmodel.GoodsQueryByIdResult;
import com.mellerex.njb.net.CommonAccessor;

public class GoodsQueryByIdTask extends AsyncTaskEx<String, Void, GoodsQueryByIdResult> {
	private OnTaskStatusListener<GoodsQueryByIdResult> listener = null;

	public GoodsQueryByIdTask(Activity act) {

	}

	/**
	 * Must be called before execute for the listener to hear onPreExecute.
	 */
	public void setListener(OnTaskStatusListener<GoodsQueryByIdResult> l) {
		this.listener = l;
	}

	/**
	 * params[0] is the only value sent, so execute needs at least one string.
	 */
	@Override
	protected GoodsQueryByIdResult doInBackground(String... params) {
		GoodsQueryByIdResult model = CommonAccessor.getResult(Config.URL_GOODSQUERYBYID, params[0],
				GoodsQueryByIdResult.class);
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
	protected void onPostExecute(GoodsQueryByIdResult result) {
		super.onPostExecute(result);
		// No success check here; the listener receives whatever was parsed.
		if (listener != null) {
			listener.onPostExecute(result);
		}

	}
}

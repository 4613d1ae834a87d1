/*
 * Loads one knowledge item from Config.URL_KNOW_LEDGE_ITEM, using the first string parameter as
 * the request, and parses it into a KnowLedgeDetaiModel. The optional listener is notified before
 * the request and receives the model afterwards. Only the default constructor exists.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.requestmodel.KnowLedgeDetaiModel;
import com.mellerex.njb.net.CommonAccessor;

public class KnowLedgeDetailTask extends AsyncTaskEx<String, Void, KnowLedgeDetaiModel> {

	private OnTaskStatusListener<KnowLedgeDetaiModel> listener = null;

	/**
	 * Must be set before execute for both notifications to reach the listener.
	 */
	public void setListener(OnTaskStatusListener<KnowLedgeDetaiModel> l) {
		this.listener = l;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null) {
			listener.onPreExecute();
		}
	}

	/**
	 * Requires at least one parameter, since only params[0] is sent.
	 */
	@Override
	protected KnowLedgeDetaiModel doInBackground(String... params) {
		KnowLedgeDetaiModel kmDetaiModel = CommonAccessor.getResult(Config.URL_KNOW_LEDGE_ITEM, params[0],
				KnowLedgeDetaiModel.class);
		return kmDetaiModel;
	}

	@Override
	protected void onPostExecute(KnowLedgeDetaiModel result) {
		super.onPostExecute(result);
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}
}

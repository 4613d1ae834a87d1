/*
 * Fetches the golden-beans link from Config.URL_GETGOLDENBEANSINDEXURL. doInBackground passes the
 * first string parameter to CommonAccessor.getResult, which parses the reply into a
 * GetGoldenBeansIndexUrlResult. The optional listener hears onPreExecute before the request and
 * receives the result in onPostExecute.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.requestmodel.GetGoldenBeansIndexUrlResult;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 金豆链接请求
 */
public class GetGoldenBeansIndexUrlTask extends AsyncTaskEx<String, Void, GetGoldenBeansIndexUrlResult> {

	/**
	 * Stays null unless setOnTaskStatusListener is called, and then both hooks skip notification.
	 */
	private OnTaskStatusListener<GetGoldenBeansIndexUrlResult> listener = null;

	public GetGoldenBeansIndexUrlTask(Activity act) {

	}

	public void setOnTaskStatusListener(OnTaskStatusListener<GetGoldenBeansIndexUrlResult> l) {
		this.listener = l;
	}

	/**
	 * Only params[0] is sent, so execute must get at least one string or the array access throws
	 * ArrayIndexOutOfBoundsException.
	 */
	@Override
	protected GetGoldenBeansIndexUrlResult doInBackground(String... params) {
		GetGoldenBeansIndexUrlResult model = CommonAccessor.getResult(Config.URL_GETGOLDENBEANSINDEXURL, params[0],
				GetGoldenBeansIndexUrlResult.class);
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
    protected void onPostExecute(GetGoldenBeansIndexUrlResult result) {
    	super.onPostExecute(result);
    	if (null != listener) {
    		listener.onPostExecute(result);
    	}
    }

}

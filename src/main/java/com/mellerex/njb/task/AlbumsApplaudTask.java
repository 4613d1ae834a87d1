/*
 * Sends an applaud request for an album item on a worker thread and hands the BaseResult to the
 * optional listener on the main thread. The listener hears onPreExecute synchronously inside
 * execute(), before the request starts.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

/**
 * Missing from the first commit; written from its callers (AlbumsAdapter2, AlbumsPersonalDetails2, AlbumsDetailFrag): applauds or un-applauds an album item; params[0] is the request payload.
 */
public class AlbumsApplaudTask extends AsyncTaskEx<String, Void, BaseResult> {

	/**
	 * Set this before execute(), because onPreExecute reads it on the calling thread at once; with
	 * no listener the result is dropped.
	 */
	private OnTaskStatusListener<BaseResult> listener = null;

	public void setOnTaskStatusListener(OnTaskStatusListener<BaseResult> l) {
		listener = l;
	}

	@Override
	protected BaseResult doInBackground(String... params) {
		BaseResult model = CommonAccessor.getResult(Config.URL_ALBUMS_ALBUMITEMAPPLAUD, params[0], BaseResult.class);
		return model;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null)
			listener.onPreExecute();
	}

	@Override
	protected void onPostExecute(BaseResult result) {
		super.onPostExecute(result);
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}
}

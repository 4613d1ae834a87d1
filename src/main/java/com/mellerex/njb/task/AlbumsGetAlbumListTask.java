/*
 * Fetches a user's album list as an AlbumsResp on a worker thread, passing params[0] through
 * unchanged. The optional listener is told of the start inside execute() and gets the response on
 * the main thread.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.response.AlbumsResp;
import com.mellerex.njb.net.CommonAccessor;

/**
 * Missing from the first commit; written from its callers (AlbumsPersonalFrag): loads a user's album list; params[0] is the request payload.
 */
public class AlbumsGetAlbumListTask extends AsyncTaskEx<String, Void, AlbumsResp> {

	/**
	 * Set this before execute(); with no listener the response is dropped.
	 */
	private OnTaskStatusListener<AlbumsResp> listener = null;

	public void setOnTaskStatusListener(OnTaskStatusListener<AlbumsResp> l) {
		listener = l;
	}

	@Override
	protected AlbumsResp doInBackground(String... params) {
		AlbumsResp model = CommonAccessor.getResult(Config.URL_ALBUMS_GETALBUMLIST, params[0], AlbumsResp.class);
		return model;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null)
			listener.onPreExecute();
	}

	@Override
	protected void onPostExecute(AlbumsResp result) {
		super.onPostExecute(result);
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}
}

/*
 * Loads one page of open albums in the background. Unlike the CallbackTask classes, it reports
 * through an optional OnTaskStatusListener that hears both the start and the result.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.response.AlbumsForOpenResp;
import com.mellerex.njb.net.CommonAccessor;

/**
 * Missing from the first commit; written from its callers (AlbumsFrag2): loads a page of the open album square; params[0] is the request payload.
 */
public class AlbumsAlbumForOpenTask extends AsyncTaskEx<String, Void, AlbumsForOpenResp> {

	/**
	 * Set it before execute to hear onPreExecute; with no listener set, both hooks run only the
	 * superclass step.
	 */
	private OnTaskStatusListener<AlbumsForOpenResp> listener = null;

	public void setOnTaskStatusListener(OnTaskStatusListener<AlbumsForOpenResp> l) {
		listener = l;
	}

	@Override
	protected AlbumsForOpenResp doInBackground(String... params) {
		AlbumsForOpenResp model = CommonAccessor.getResult(Config.URL_ALBUMS_GETALBUMFOROPEN, params[0], AlbumsForOpenResp.class);
		return model;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null)
			listener.onPreExecute();
	}

	@Override
	protected void onPostExecute(AlbumsForOpenResp result) {
		super.onPostExecute(result);
		if (listener != null) {
			// The result is passed on as it is, null included.
			listener.onPostExecute(result);
		}
	}
}

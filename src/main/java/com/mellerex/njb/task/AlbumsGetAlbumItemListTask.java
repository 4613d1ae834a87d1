/*
 * Fetches one page of an album's items as an AlbumsItemResp on a worker thread, passing params[0]
 * through unchanged. The optional listener hears onPreExecute synchronously inside execute() and
 * gets the response on the main thread.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.response.AlbumsItemResp;
import com.mellerex.njb.net.CommonAccessor;

/**
 * Missing from the first commit; written from its callers (AlbumsPersonalFrag, AlbumsPeopleAct, AlbumsDetailFragAct): loads a page of an album's items; params[0] is the request payload.
 */
public class AlbumsGetAlbumItemListTask extends AsyncTaskEx<String, Void, AlbumsItemResp> {

	/**
	 * Set this before execute(); with no listener the response is simply dropped.
	 */
	private OnTaskStatusListener<AlbumsItemResp> listener = null;

	public void setOnTaskStatusListener(OnTaskStatusListener<AlbumsItemResp> l) {
		listener = l;
	}

	@Override
	protected AlbumsItemResp doInBackground(String... params) {
		AlbumsItemResp model = CommonAccessor.getResult(Config.URL_ALBUMS_GETALBUMITEMLIST, params[0], AlbumsItemResp.class);
		return model;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null)
			listener.onPreExecute();
	}

	@Override
	protected void onPostExecute(AlbumsItemResp result) {
		super.onPostExecute(result);
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}
}

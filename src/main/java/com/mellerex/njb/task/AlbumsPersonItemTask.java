/*
 * Loads a single AlbumItem on a worker thread, passing params[0] through unchanged. The optional
 * listener is told of the start inside execute() and receives the item on the main thread.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.AlbumItem;
import com.mellerex.njb.net.CommonAccessor;

/**
 * Missing from the first commit; written from its callers (AlbumsAdapter2, AlbumsPersonalDetails2): loads one album item by id; params[0] is the request payload.
 */
public class AlbumsPersonItemTask extends AsyncTaskEx<String, Void, AlbumItem> {

	/**
	 * Set this before execute(); with no listener the item is dropped.
	 */
	private OnTaskStatusListener<AlbumItem> listener = null;

	public void setOnTaskStatusListener(OnTaskStatusListener<AlbumItem> l) {
		listener = l;
	}

	@Override
	protected AlbumItem doInBackground(String... params) {
		AlbumItem model = CommonAccessor.getResult(Config.URL_ALBUMS_PERSON_ITEM, params[0], AlbumItem.class);
		return model;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null)
			listener.onPreExecute();
	}

	@Override
	protected void onPostExecute(AlbumItem result) {
		super.onPostExecute(result);
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}
}

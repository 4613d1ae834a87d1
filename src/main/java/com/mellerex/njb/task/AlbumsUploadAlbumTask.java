/*
 * Uploads photos to an album. On the worker thread it first runs the listener's doInBackground
 * hook, then posts params[0] with the current filePaths attached, and returns the BaseResult to
 * the listener on the main thread. Because filePaths is read only after the hook returns, a caller
 * can fill it from inside that hook.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

import java.util.ArrayList;

/**
 * Missing from the first commit; written from its caller (AlbumsShareAct): uploads photos to the
 * album. params[0] is the request payload; the listener's doInBackground runs first on the worker
 * thread (the caller prepares the photos there and sets them with setFilePaths).
 */
public class AlbumsUploadAlbumTask extends AsyncTaskEx<String, Void, BaseResult> {

	private OnTaskStatusListener2<BaseResult> listener = null;
	private ArrayList<String> filePaths;

	public void setOnTaskStatusListener(OnTaskStatusListener2<BaseResult> l) {
		listener = l;
	}

	public void setFilePaths(ArrayList<String> filePaths) {
		this.filePaths = filePaths;
	}

	@Override
	protected BaseResult doInBackground(String... params) {
		if (listener != null) {
			listener.doInBackground();
		}
		// A list that was never set still sends the request, just with no files attached.
		ArrayList<String> files = filePaths != null ? filePaths : new ArrayList<String>();
		BaseResult model = CommonAccessor.getResult(Config.URL_ALBUMS_UPLOADALBUMITEM, params[0], files,
				BaseResult.class);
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

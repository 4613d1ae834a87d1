/*
 * Posts a comment on an album item. It parses the request JSON, moves an optional local recording
 * path out of the parameters into the upload file list, and sends both through
 * CommonAccessor.getResult on a worker thread. The listener hears the start on the calling thread
 * and gets the TyxcCommentRes on the main thread.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.TyxcCommentRes;
import com.mellerex.njb.net.CommonAccessor;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Missing from the first commit; written from its callers (AlbumsCommentAct2, AlbumsPersonalDetails2,
 * AlbumsFrag2): comments on an album item. params[0] is the request JSON; a voice comment's
 * recordLocalPath is sent as an attached file, not as a parameter (as ServiceFeedbackCommontTask does).
 */
public class AlbumsCommentTask extends AsyncTaskEx<String, Void, TyxcCommentRes> {

	private OnTaskStatusListener<TyxcCommentRes> listener = null;

	public void setOnTaskStatusListener(OnTaskStatusListener<TyxcCommentRes> l) {
		listener = l;
	}

	@Override
	protected TyxcCommentRes doInBackground(String... params) {
		TyxcCommentRes model = null;
		try {
			JSONObject json = new JSONObject(params[0]);
			ArrayList<String> fileList = new ArrayList<String>();
			// 本地录音文件作为附件上传，不放入请求参数
			String recordPath = json.optString("recordLocalPath", "");
			// An absent key and an empty value both give "", so fileList stays empty and the
			// request carries no file.
			if (!"".equals(recordPath)) {
				fileList.add(recordPath);
			}
			json.remove("recordLocalPath");
			model = CommonAccessor.getResult(Config.URL_ALBUMS_ALBUMITEMCOMMENT, json.toString(), fileList,
					TyxcCommentRes.class);
		} catch (JSONException e) {
			// A malformed payload is only logged; model stays null and the listener receives null.
			e.printStackTrace();
		}
		return model;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null)
			listener.onPreExecute();
	}

	@Override
	protected void onPostExecute(TyxcCommentRes result) {
		super.onPostExecute(result);
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}
}

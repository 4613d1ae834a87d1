/*
 * Fetches a count from Config.URL_UNREAD_COMMENT_COUNT and stores it in the MyApplication
 * singleton's unReadCommentCount, capped at 99. The listener is called only after a good reply has
 * been stored, and there is no start callback.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.MyApplication;
import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.UnReadCommentCountModel;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.util.Utils;

public class UnReadCommentCountTask extends
		AsyncTaskEx<String, Void, UnReadCommentCountModel> {
	/**
	 * Set through setOnTaskStatusListener; its onPreExecute is never called by this class.
	 */
	private OnTaskStatusListener<UnReadCommentCountModel> listener = null;

	public void setOnTaskStatusListener(
			OnTaskStatusListener<UnReadCommentCountModel> taskListener) {
		listener = taskListener;
	}

	@Override
	protected UnReadCommentCountModel doInBackground(String... params) {
		UnReadCommentCountModel model = CommonAccessor.getResult(
				Config.URL_UNREAD_COMMENT_COUNT, params[0],
				UnReadCommentCountModel.class);
		return model;
	}

	@Override
	protected void onPostExecute(UnReadCommentCountModel result) {
		super.onPostExecute(result);

		// A null or failed reply leaves the stored count untouched and calls no listener.
		if (result != null && Utils.isOK(result)) {
			// An exception here, including one thrown by the listener, is printed and swallowed.
			try {
				// The raw value is written first and capped afterwards, so for a reply of 150 the
				// field briefly holds 150 before being set to 99; a reply of 42 stays 42.
				MyApplication.getInstance().unReadCommentCount = result.unReadCommentCount;
				if (MyApplication.getInstance().unReadCommentCount > 99) {
					MyApplication.getInstance().unReadCommentCount = 99;
				}
				if (listener != null) {
					listener.onPostExecute(result);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}

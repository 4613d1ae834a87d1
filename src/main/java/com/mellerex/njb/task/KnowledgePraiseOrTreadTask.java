/*
 * Sends a praise-or-tread vote for knowledge content: the first execute argument is posted to the
 * praise/tread URL through CommonAccessor, and the resulting BaseResult goes to the optional
 * listener.
 */
package com.mellerex.njb.task;

import android.app.Activity;
import android.util.Log;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

public class KnowledgePraiseOrTreadTask extends AsyncTaskEx<String, Void, BaseResult> {
	private Activity mActivity = null;
	private OnTaskStatusListener<BaseResult> listener = null;
	private static String TAG = "KnowledgePraiseOrTreadTask";

	public KnowledgePraiseOrTreadTask(Activity act) {
		this.mActivity = act;
	}

	public void setListener(OnTaskStatusListener<BaseResult> l) {
		listener = l;
	}

	@Override
	protected BaseResult doInBackground(String... params) {
		Log.i(TAG, params[0]);
		// Only params[0] is sent and any further arguments are ignored; an empty argument list
		// already fails on the log call above.
		BaseResult baseResult = CommonAccessor.getResult(Config.URL_PRAISEORTREAD,
				params[0], BaseResult.class);
		return baseResult;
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
		if (listener != null)
			listener.onPostExecute(result);
	}

}

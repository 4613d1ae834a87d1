/*
 * Fetches the knowledge-base hot search keywords: the first execute argument is posted to the
 * hot-search URL through CommonAccessor, and the parsed KnowledgeHotWordRes is handed to the
 * optional listener's onPostExecute.
 */
package com.mellerex.njb.task;

import android.app.Activity;
import android.util.Log;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.KnowledgeHotWordRes;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 知识库热搜关键字查询
 * 
 */
public class KnowledgeHotWordsTask extends AsyncTaskEx<String, Void, KnowledgeHotWordRes> {
	private Activity mActivity = null;
	private OnTaskStatusListener<KnowledgeHotWordRes> listener = null;
	private static String TAG = "KnowledgeHotWordsTask";

	public KnowledgeHotWordsTask(Activity act) {
		this.mActivity = act;
	}

	/**
	 * Optional; if it is never set, the request still runs but nothing is told when it starts or
	 * ends.
	 */
	public void setListener(OnTaskStatusListener<KnowledgeHotWordRes> l) {
		listener = l;
	}

	@Override
	protected KnowledgeHotWordRes doInBackground(String... params) {
		// Only params[0] is used; calling execute with no arguments throws
		// ArrayIndexOutOfBoundsException here, before any request.
		Log.i(TAG, params[0]);
		KnowledgeHotWordRes knowledgeModel = CommonAccessor.getResult(Config.URL_HOTSEARCH_KNOWLEDGE,
				params[0], KnowledgeHotWordRes.class);
		return knowledgeModel;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null)
			listener.onPreExecute();
	}

	@Override
	protected void onPostExecute(KnowledgeHotWordRes result) {
		super.onPostExecute(result);
		if (listener != null)
			listener.onPostExecute(result);
	}

}

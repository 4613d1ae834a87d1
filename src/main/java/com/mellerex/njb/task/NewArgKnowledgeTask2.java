/*
 * Loads the knowledge list from URL_KNOWLEDGE_LIST like NewArgKnowledgeTask, but passes params[0]
 * through without reading any of its fields. It also notifies the listener both before the request
 * and with its result.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.ArgKnowledgeModel2;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 
 * 说明 获取知识信息列表
 */
public class NewArgKnowledgeTask2 extends AsyncTaskEx<String, Void, ArgKnowledgeModel2> {

	private Activity mActivity = null;

	public NewArgKnowledgeTask2(Activity act) {
		mActivity = act;

	}

	private OnTaskStatusListener<ArgKnowledgeModel2> listener = null;

	/**
	 * 
	 * @Description: 设置查询监听器
	 */
	public void setListener(OnTaskStatusListener<ArgKnowledgeModel2> l) {
		this.listener = l;
	}

	@Override
	protected ArgKnowledgeModel2 doInBackground(String... params) {

		// Requires at least one string in execute; only the first one is sent.
		ArgKnowledgeModel2 model = CommonAccessor.getResult(Config.URL_KNOWLEDGE_LIST, params[0],
				ArgKnowledgeModel2.class);
		return model;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// This call is what tells the listener the request is starting.
		if (listener != null)
			listener.onPreExecute();

	}

	@Override
	protected void onPostExecute(ArgKnowledgeModel2 result) {
		super.onPostExecute(result);
		if (listener != null)
			listener.onPostExecute(result);
	}

}

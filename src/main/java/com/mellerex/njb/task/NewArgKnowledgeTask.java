/*
 * Loads the knowledge list by sending one JSON request string to URL_KNOWLEDGE_LIST, first copying
 * that request's queryType into a field. Unlike NewArgKnowledgeTask2, only onPostExecute reaches
 * the listener, so nothing is reported when the task starts.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.ArgKnowledgeModel2;
import com.mellerex.njb.net.CommonAccessor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 说明 获取知识信息列表
 */
public class NewArgKnowledgeTask extends AsyncTaskEx<String, Void, ArgKnowledgeModel2> {

	private int optType = 0;
	private int firstType = 0;
	private ArgKnowledgeModel2 model = null;
	private int isFavorite = -1;

	public NewArgKnowledgeTask(Activity act) {

	}

	private OnTaskStatusListener<ArgKnowledgeModel2> listener = null;

	/**
	 * 
	 * @Description: 设置查询监听器
	 */
	public void setListener(OnTaskStatusListener<ArgKnowledgeModel2> l) {
		this.listener = l;
	}

	public void setOpt(int opt, int first) {
		this.optType = opt;
		this.firstType = first;
	}

	@Override
	protected ArgKnowledgeModel2 doInBackground(String... params) {
		try {
			JSONObject json = new JSONObject(params[0]);
			// getInt throws JSONException when params[0] is not a JSON object or lacks a usable
			// queryType; the catch prints it and the request below still goes out with the
			// unchanged string, leaving isFavorite at its previous value (-1 on a new task).
			isFavorite = json.getInt("queryType");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The raw params[0] is sent, not a rebuilt JSON object.
		model = CommonAccessor.getResult(Config.URL_KNOWLEDGE_LIST, params[0], ArgKnowledgeModel2.class);
		return model;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(ArgKnowledgeModel2 result) {
		super.onPostExecute(result);
		if (listener != null)
			listener.onPostExecute(result);
	}

}

/*
 * Loads the classic question-and-answer list as a ClassicQaResult from the classic QA URL, sending
 * params[0] as the request. The listener registered with setOnTaskStatusListener is notified after
 * the superclass onPreExecute. It receives the result after the superclass onPostExecute.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.requestmodel.ClassicQaResult;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 经典问答列表任务
 *
 */
public class ClassicQaTask extends AsyncTaskEx<String, Void, ClassicQaResult>{
	private OnTaskStatusListener<ClassicQaResult> listener = null;
	
	/**
	 * 设置监听器
	 * 
	 * @param l
	 */
	public void setOnTaskStatusListener(OnTaskStatusListener<ClassicQaResult> l) {
		this.listener = l;
	}

	@Override
	protected ClassicQaResult doInBackground(String... params) {
		ClassicQaResult model = CommonAccessor.getResult(Config.URL_CLASSIC_QA_LIST, params[0], ClassicQaResult.class);
		return model;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null) {
			listener.onPreExecute();
		}
	}

	@Override
	protected void onPostExecute(ClassicQaResult result) {
		super.onPostExecute(result);
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}

}

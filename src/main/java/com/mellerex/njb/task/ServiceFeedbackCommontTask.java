/*
 * Posts a comment on a service feedback item, with an optional local recording attached.
 * doInBackground splits the JSON argument into a request body and a file list before calling the
 * upload form of CommonAccessor.getResult. In both onPreExecute and onPostExecute, the listener is
 * notified before the base class hook.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.activity.servicefeedback.ServiceFeedbackDetailActivity;
import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *服务反馈-评论
 *
 */
public class ServiceFeedbackCommontTask extends AsyncTaskEx<String, Void, BaseResult> {
	private OnTaskStatusListener<BaseResult> listener = null;

	public void setListener(OnTaskStatusListener<BaseResult> listener) {
		this.listener = listener;
	}
	
	public ServiceFeedbackCommontTask(ServiceFeedbackDetailActivity serviceFeedbackDetailActivity) {
	}

	@Override
	protected void onPreExecute() {
		if(listener != null)
		{
			listener.onPreExecute();
		}
		super.onPreExecute();
	}
	
	@Override
	protected BaseResult doInBackground(String... params) {
		
		// Holds the paths to upload as attachments. It stays empty when no recording path, or an
		// empty one, is given.
		ArrayList fileList = new ArrayList();
		BaseResult model = null;
		try
		{
			JSONObject json = new JSONObject(params[0]);
			
			// 本地录音文件作为附件上传，不放入请求参数
			if(json.has("recordLocalPath") && !"".equals(json.get("recordLocalPath")))
			{
				fileList.add(json.get("recordLocalPath"));
			}
			// The key is removed whether or not it had a value, so it never reaches the server as
			// a field. For example, {"id":"5","recordLocalPath":"a.amr"} becomes the body
			// {"id":"5"} with fileList [a.amr].
			json.remove("recordLocalPath");
			
			model = CommonAccessor.getResult(Config.URL_SERVICEFEEDBACK_COMMONT, json.toString(), fileList, BaseResult.class);
		}
		catch(JSONException e)
		{
			// If the argument is malformed JSON, the trace is printed and model stays null, so the
			// listener receives null.
			e.printStackTrace();
		}
		
		return model;
	}

	@Override
	protected void onPostExecute(BaseResult result) {
		if (listener != null) {
			listener.onPostExecute(result);
		}
		
		
		super.onPostExecute(result);
	}
}

/*
 * Fetches a TaskList from Config.URL_GET_TASK_LIST and, when the reply passes Utils.isOK, stores
 * it in shared preferences under "task_list". The listener always gets the result first, including
 * null or failed replies. Storage needs the Activity given to the constructor.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.TaskList;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.Utils;

public class TaskListTask extends AsyncTaskEx<String, Void, TaskList> {
	/**
	 * Used only as the context for shared-preference storage, so it must not be null when a good
	 * result arrives.
	 */
	private Activity mActivity = null;
	private OnTaskStatusListener<TaskList> listener = null;
	
	public TaskListTask(Activity activity){
		mActivity = activity;
	}
	
	public void setListener(OnTaskStatusListener<TaskList> taskListener) {
		listener = taskListener;
	}
	
	@Override
	protected TaskList doInBackground(String... params) {
		TaskList model = CommonAccessor.getResult(Config.URL_GET_TASK_LIST, params[0], TaskList.class);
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
	protected void onPostExecute(TaskList result) {
		super.onPostExecute(result);
		if(listener != null){
			listener.onPostExecute(result);
		}
		// The null check comes before Utils.isOK so that isOK is never given a null; failed
		// replies leave any stored "task_list" unchanged.
		if(result!=null && Utils.isOK(result)){
			StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("task_list", result);
		}
	}
}

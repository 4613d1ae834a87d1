/*
 * Posts params[0] to Config.URL_TASK_SHIFT and parses the reply as BaseResult. When the reply
 * passes Utils.isOK, that reply is saved in shared preferences under "task_shift". The listener is
 * called before saving and gets every result, failed or null ones included. The constructor's
 * Activity is the storage context.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.Utils;

public class TaskShiftTask extends AsyncTaskEx<String, Void, BaseResult> {
	/**
	 * Only read in onPostExecute as the shared-preference context; a null here would reach
	 * getSharedPreference on a good reply.
	 */
	private Activity mActivity = null;
	private OnTaskStatusListener<BaseResult> listener = null;

	public TaskShiftTask(Activity activity) {
		mActivity = activity;
	}

	public void setListener(OnTaskStatusListener<BaseResult> taskListener) {
		listener = taskListener;
	}

	@Override
	protected BaseResult doInBackground(String... params) {
		BaseResult model = CommonAccessor.getResult(Config.URL_TASK_SHIFT, params[0], BaseResult.class);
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
	protected void onPostExecute(BaseResult result) {
		super.onPostExecute(result);
		if (listener != null) {
			listener.onPostExecute(result);
		}

		// Testing for null first keeps Utils.isOK from seeing a null; a failed reply keeps the
		// previous "task_shift" entry.
		if (result != null && Utils.isOK(result)) {
			StorageFactory.getInstance().getSharedPreference(mActivity)
					.saveDao("task_shift", result);
		}
	}
}

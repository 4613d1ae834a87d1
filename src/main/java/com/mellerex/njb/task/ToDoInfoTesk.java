package com.mellerex.njb.task;

import com.mellerex.njb.MyApplication;
import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.ToDoInfoModel;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.util.Utils;

public class ToDoInfoTesk extends AsyncTaskEx<String, Void, ToDoInfoModel> {
	/**
	 * Unlike most tasks here, it is set through setOnTaskStatusListener, and its onPreExecute is
	 * never invoked by this class.
	 */
	private OnTaskStatusListener<ToDoInfoModel> listener = null;

	public void setOnTaskStatusListener(
			OnTaskStatusListener<ToDoInfoModel> taskListener) {
		listener = taskListener;
	}

	@Override
	protected ToDoInfoModel doInBackground(String... params) {
		ToDoInfoModel model = CommonAccessor.getResult(Config.URL_TODOINFO,
				params[0], ToDoInfoModel.class);
		return model;
	}

	@Override
	protected void onPostExecute(ToDoInfoModel result) {
		super.onPostExecute(result);

		// A null or failed reply updates nothing and tells no listener, so callers get no signal
		// in that case.
		if (result != null && Utils.isOK(result)) {
			// An exception thrown while storing the count, or inside the listener, is printed and
			// swallowed.
			try {
				MyApplication.getInstance().toDoInfoNum = result.toDoCount;
				if (listener != null) {
					listener.onPostExecute(result);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}

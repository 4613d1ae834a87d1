/*
 * Fetches the user's remaining bean count and keeps a copy in shared preferences. doInBackground
 * returns the AvailableBeansModel from the beans URL. onPostExecute stores result.beans under
 * available_beans, using the Activity given to the constructor, and only then notifies the
 * listener.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.AvailableBeansModel;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.repositories.StorageFactory;

/**
 * 获取用户剩余金豆数的Task
 * 
 */
public class AvailableBeansTask extends
		AsyncTaskEx<String, Void, AvailableBeansModel> {
	private OnTaskStatusListener<AvailableBeansModel> listener = null;
	private Activity mActivity = null;

	public AvailableBeansTask(Activity act) {
		mActivity = act;

	}

	public void setListener(OnTaskStatusListener<AvailableBeansModel> l) {
		this.listener = l;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null) {
			listener.onPreExecute();
		}
	}

	@Override
	protected AvailableBeansModel doInBackground(String... params) {
		AvailableBeansModel model = CommonAccessor.getResult(
				Config.URL_GET_AVAILABLEBEANS, params[0],
				AvailableBeansModel.class);
		return model;
	}

	@Override
	protected void onPostExecute(AvailableBeansModel result) {
		super.onPostExecute(result);
		// A null result skips the save, so the stored count keeps its old value, but the listener
		// is still called with null. Because the save comes first, a listener that reads
		// available_beans sees the new value.
		if (null != result) {
			StorageFactory.getInstance().getSharedPreference(mActivity)
					.saveInt("available_beans", result.beans);
		}
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}

}

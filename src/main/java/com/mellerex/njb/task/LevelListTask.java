/*
 * Fetches the type/level list from the type-list URL and, on a successful reply, caches it in
 * shared preferences under level_list through the activity passed to the constructor.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.LevelList;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.Utils;

public class LevelListTask extends AsyncTaskEx<String, Void, LevelList> {
	private Activity mActivity = null;
	private OnTaskStatusListener<LevelList> listener = null;

	public LevelListTask(Activity act) {
		this.mActivity = act;
	}

	public void setListener(OnTaskStatusListener<LevelList> l) {
		listener = l;
	}

	@Override
	protected LevelList doInBackground(String... params) {
		LevelList model = CommonAccessor.getResult(Config.URL_GET_TYPELIST, params[0],
				LevelList.class);
		return model;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null)
			listener.onPreExecute();
	}

	@Override
	protected void onPostExecute(LevelList result) {
		super.onPostExecute(result);
		// The listener is notified before the cache write, so code in its onPostExecute that reads
		// level_list from preferences still sees the previously saved list, and a null or failed
		// result leaves that old copy in place.
		if (listener != null)
			listener.onPostExecute(result);
		if (result != null && Utils.isOK(result)) {
			StorageFactory.getInstance().getSharedPreference(mActivity)
					.saveDao("level_list", result);
		}
	}
}

/*
 * Requests start page information from Config.URL_START_PAGE and stores it for later use. The
 * first string argument is logged under TAG and then sent. In onPostExecute the base hook runs
 * first, then an accepted result is saved under "start_page_info", and only then is the listener
 * called.
 */
package com.mellerex.njb.task;

import android.app.Activity;
import android.util.Log;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.StartPageInfotRes;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.Utils;

/**
 * 获取启动页
 */
public class StartPageInfoTask extends AsyncTaskEx<String, Void, StartPageInfotRes> {
	
	/**
	 * This is the log tag for the request body written in doInBackground.
	 */
	private static String TAG = "StartPageInfoTask";
	
	/**
	 * This is the context for the shared-preference store written in onPostExecute.
	 */
	private Activity mActivity  = null;
	private OnTaskStatusListener<StartPageInfotRes> listener = null;

	public void setListener(OnTaskStatusListener<StartPageInfotRes> listener) {
		this.listener = listener;
	}
	
	public StartPageInfoTask(Activity act) {
		mActivity = act;
	}

	@Override
	protected StartPageInfotRes doInBackground(String... params) {
		Log.i(TAG , params[0]);
		StartPageInfotRes result = CommonAccessor.getResult(Config.URL_START_PAGE, params[0], StartPageInfotRes.class);
		return result;
	}

	/* 
	 * 请求执行的前一刻调用listener的onPreExecute()方法
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		if (listener != null) {
			listener.onPreExecute();
		}
	}

	@Override
	protected void onPostExecute(StartPageInfotRes result) {
		
		super.onPostExecute(result);
		
		// The result is saved before the listener runs; a failed request keeps the earlier
		// "start_page_info".
		if (Utils.isOK(result))
			StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("start_page_info", result);
		
			/* 请求执行完毕 之后  调用listener的onPostExecute()方法*/
		if (listener != null) {
			// Because the save is already done, a listener that reads "start_page_info" sees this
			// reply whenever Utils.isOK accepted it.
			listener.onPostExecute(result);
		}
	}
}

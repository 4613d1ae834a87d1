/*
 * Loads the list of soil types from Config.URL_GET_TYPELIST and caches a good reply. The first
 * string argument is the request body. The LevelList reply goes to the listener first. It is then
 * saved under "soil_list" in the activity's shared-preference store, if it is non-null and
 * Utils.isOK accepts it.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.LevelList;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.Utils;

/**
 * 
 * 获取土壤种类
 */
public class SoilTypeListTask extends AsyncTaskEx<String, Void, LevelList>{

		/**
		 * This serves only as the context for the shared-preference store in onPostExecute.
		 */
		private Activity mActivity = null;
		private OnTaskStatusListener<LevelList> listener = null;

		public void setListener(OnTaskStatusListener<LevelList> listener) {
			this.listener = listener;
		}
		
		public SoilTypeListTask(Activity act) {
			mActivity = act;
		}

		@Override
		protected LevelList doInBackground(String... params) {
			LevelList model = CommonAccessor.getResult(Config.URL_GET_TYPELIST, params[0], LevelList.class);
			
			return model;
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
		protected void onPostExecute(LevelList result) {
			super.onPostExecute(result);
				/* 请求执行完毕 之后  调用listener的onPostExecute()方法*/
			if (listener != null) {
				listener.onPostExecute(result);
			}
			
			// A failed or null reply skips the save, so the "soil_list" stored by an earlier run
			// stays in place.
			if(result != null && Utils.isOK(result)){
				StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("soil_list", result);
			}
		}
}

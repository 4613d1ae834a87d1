/*
 * Fetches the Jiangsu news catalog list from Config.URL_JIANGSU_NEWS_CATALOG_LIST using the first
 * string parameter. onPostExecute passes the JiangSuNewsCatalogList to the optional listener
 * first. It then saves a successful result in shared preferences under "jiangsu_news_catalog_list"
 * through the Activity given at construction.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.JiangSuNewsCatalogList;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.Utils;

public class JiangSuNewsCatalogListTask extends AsyncTaskEx<String, Void, JiangSuNewsCatalogList> {

	/**
	 * Context for StorageFactory's shared preferences, used only when a result passes the check in
	 * onPostExecute.
	 */
	private Activity mActivity = null;
	private OnTaskStatusListener<JiangSuNewsCatalogList> listener = null;
	
	public JiangSuNewsCatalogListTask(Activity act) {
		this.mActivity = act;
	}
	
	public void setListener(OnTaskStatusListener<JiangSuNewsCatalogList> l) {
		this.listener = l;
	}
	
	/**
	 * At least one parameter is needed, since only params[0] is sent.
	 */
	@Override
	protected JiangSuNewsCatalogList doInBackground(String... params) {
		JiangSuNewsCatalogList model = CommonAccessor.getResult(Config.URL_JIANGSU_NEWS_CATALOG_LIST,params[0], JiangSuNewsCatalogList.class);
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
	protected void onPostExecute(JiangSuNewsCatalogList result) {
		super.onPostExecute(result);
		if (listener != null) {
			listener.onPostExecute(result);
		}
		
		// Caching happens after the listener, so a listener reading "jiangsu_news_catalog_list"
		// still sees the older list. Null or non-OK replies are not stored.
		if (null != result && Utils.isOK(result)) {
			//存储到本地
			StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("jiangsu_news_catalog_list", result);
		}
	}
}

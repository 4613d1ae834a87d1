package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.NewsPeriodLists;
import com.mellerex.njb.net.CommonAccessor;

/**
 * Fetches the news list that has no period from URL_NEWS_NO_PERIOD_LIST using one request string.
 * Unlike its siblings, it calls the listener before the base class hook in both onPreExecute and
 * onPostExecute.
 */
public class NewsNoPeriodTask extends AsyncTaskEx<String, String, NewsPeriodLists> {
	private OnTaskStatusListener<NewsPeriodLists> listener = null;

	/**
	 * 
	 * @Description: 设置查询监听器
	 */
	public void setListener(OnTaskStatusListener<NewsPeriodLists> l) {
		this.listener = l;
	}

	@Override
	protected void onPreExecute() {
		if (listener != null) {
			listener.onPreExecute();
		}

		super.onPreExecute();
	}

	@Override
	protected NewsPeriodLists doInBackground(String... params) {
		// Only params[0] is read; execute must supply it.
		NewsPeriodLists mold = CommonAccessor.getResult(Config.URL_NEWS_NO_PERIOD_LIST, params[0],
				NewsPeriodLists.class);
		return mold;
	}

	@Override
	protected void onPostExecute(NewsPeriodLists result) {
		if (listener != null) {
			listener.onPostExecute(result);
		}
		super.onPostExecute(result);
	}

}

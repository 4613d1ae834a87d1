/*
 * Loads a news list from URL_NEWS_LIST, then rewrites each item before returning it: Base64
 * content is decoded, a short summary is derived, and the thumbnail is copied into picURL. The
 * listener is set through setOnTaskStatusListener rather than setListener and hears onPreExecute,
 * then onPostExecute with the rewritten model.
 */
package com.mellerex.njb.task;

import android.util.Log;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.NewsListModel;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;

/**
 * 
 * 说明 资讯列表
 */
public class NewsListTask extends AsyncTaskEx<String, Void, NewsListModel> {

	private OnTaskStatusListener<NewsListModel> listener = null;

	public NewsListTask() {
	}

	public void setOnTaskStatusListener(OnTaskStatusListener<NewsListModel> l) {
		this.listener = l;
	}

	@Override
	protected NewsListModel doInBackground(String... params) {
		NewsListModel model = CommonAccessor.getResult(Config.URL_NEWS_LIST, params[0], NewsListModel.class);
		// Logs the raw request string at verbose level with an empty tag.
		Log.v("", "NewsListTask:" + params[0]);

		// 内容为 Base64 编码，解码后生成摘要
		if (model != null && Utils.isOK(model) && model.getNoticeLists() != null) {
			// Reused for each item; it is reassigned before every use, so no value carries over
			// between items.
			String content = "";
			int size = model.getNoticeLists().size();
			for (int i = 0; i < size; i++) {
				// Items whose content isEmpty2 rejects are left untouched, including their picURL.
				if (!StringUtils.isEmpty2(model.getNoticeLists().get(i).getContent())) {
					content = Utils.decodeBase64(model.getNoticeLists().get(i).getContent());

					model.getNoticeLists().get(i).setContent(content);
					// The summary is StringUtils.subString of the decoded text with a limit of
					// 100, so it is built from plain text, not the Base64 string.
					model.getNoticeLists().get(i).setSubContent(StringUtils.subString(content, 100));
					String picURL = model.getNoticeLists().get(i).getThumbnail();
					model.getNoticeLists().get(i).setPicURL(picURL);
				}
			}
		}

		return model;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null)
			listener.onPreExecute();
	}

	@Override
	protected void onPostExecute(NewsListModel result) {
		super.onPostExecute(result);
		if (listener != null)
			listener.onPostExecute(result);
	}
}

/*
 * Loads the news list from Config.URL_GET_NEWS_CENTER and prepares each notice for display before
 * returning it. doInBackground decodes the Base64 content of every notice with non-empty content,
 * then writes back the decoded content, a shortened subContent and a picURL copied from the
 * thumbnail. The listener receives the already rewritten NewsListModel in onPostExecute.
 */
package com.mellerex.njb.task;

import android.util.Log;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.NewsListModel;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;

public class JXNewsListTask extends AsyncTaskEx<String, Void, NewsListModel> {

    private OnTaskStatusListener<NewsListModel> listener = null;

    /**
     * Set before execute so that onPreExecute reaches the listener.
     */
    public void setOnTaskStatusListener(OnTaskStatusListener<NewsListModel> l) {
        this.listener = l;
    }

    /**
     * Only params[0] is sent, so at least one string is required.
     */
    @Override
    protected NewsListModel doInBackground(String... params) {
        NewsListModel model = CommonAccessor.getResult(Config.URL_GET_NEWS_CENTER, params[0], NewsListModel.class);
        Log.v("", "NewsListTask:" + params[0]);

        // Rewriting only happens for a non-null reply that Utils.isOK accepts and that has a
        // notice list. Otherwise the model is returned as parsed.
        if (model != null && Utils.isOK(model) && model.getNoticeLists() != null) {
            // size is read once, so the notice list must not grow or shrink while the loop runs.
            for (int index = 0, size = model.getNoticeLists().size(); index < size; index++) {
                // Entries whose content StringUtils.isEmpty2 reports empty are skipped entirely,
                // so they get no subContent or picURL either.
                if (!StringUtils.isEmpty2(model.getNoticeLists().get(index).getContent())) {

                    // 内容为Base64编码，解码后回写
                    String content = Utils.decodeBase64(model.getNoticeLists().get(index).getContent());

                    model.getNoticeLists().get(index).setContent(content);
                    // subContent is built from the decoded text, not the Base64 form, by
                    // StringUtils.subString with a limit of 100.
                    model.getNoticeLists().get(index).setSubContent(StringUtils.subString(content, 100));
                    // picURL is copied from thumbnail only for entries that went through decoding.
                    String picURL = model.getNoticeLists().get(index).getThumbnail();
                    model.getNoticeLists().get(index).setPicURL(picURL);
                }

            }
        }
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
    protected void onPostExecute(NewsListModel result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onPostExecute(result);
        }
    }
}

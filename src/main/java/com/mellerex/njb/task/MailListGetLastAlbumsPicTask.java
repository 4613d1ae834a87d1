/*
 * Fetches MailListLastAlbumPicRes from URL_GET_LAST_ALBUM_PIC using the request string in
 * params[0]. The task only forwards its start and its result to an optional listener. It keeps no
 * Activity and writes nothing to local storage.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.MailListLastAlbumPicRes;
import com.mellerex.njb.net.CommonAccessor;

public class MailListGetLastAlbumsPicTask extends AsyncTaskEx<String, Void, MailListLastAlbumPicRes> {

    private OnTaskStatusListener<MailListLastAlbumPicRes> listener = null;

    /**
     * The Activity parameter is ignored, and the task holds no reference to it.
     */
    public MailListGetLastAlbumsPicTask(Activity act) {
    }

    public void setListener(OnTaskStatusListener<MailListLastAlbumPicRes> l) {
        this.listener = l;
    }

    @Override
    protected MailListLastAlbumPicRes doInBackground(final String... params) {
        // Request and parsing both happen in this call. Execute must be given at least one
        // argument, or indexing params[0] throws.
        MailListLastAlbumPicRes model = CommonAccessor.getResult(Config.URL_GET_LAST_ALBUM_PIC, params[0],
                MailListLastAlbumPicRes.class);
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
    protected void onPostExecute(MailListLastAlbumPicRes result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onPostExecute(result);
        }
    }
}

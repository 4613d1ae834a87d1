/*
 * Fetches the knowledge categories from Config.URL_GET_NEW_NJZS_CATA. doInBackground sends
 * params[0] through CommonAccessor.getResult and returns a KnowledgeCaterogyModel. The optional
 * listener is told before the request starts and receives that model in onPostExecute.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.KnowledgeCaterogyModel;
import com.mellerex.njb.net.CommonAccessor;

public class KnowledgeCaterogyTask extends AsyncTaskEx<String, Void, KnowledgeCaterogyModel> {

    private OnTaskStatusListener<KnowledgeCaterogyModel> listener = null;

    public KnowledgeCaterogyTask(Activity act) {

    }

    /**
     * Set before execute so that onPreExecute also reaches the listener.
     */
    public void setListener(OnTaskStatusListener<KnowledgeCaterogyModel> l) {
        this.listener = l;
    }

    /**
     * Only the first string parameter is used, and an empty argument list throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    protected KnowledgeCaterogyModel doInBackground(String... params) {
        KnowledgeCaterogyModel model = CommonAccessor.getResult(Config.URL_GET_NEW_NJZS_CATA, params[0],
                KnowledgeCaterogyModel.class);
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
    protected void onPostExecute(KnowledgeCaterogyModel result) {
        super.onPostExecute(result);
        // The model is passed on unchanged, so the listener handles null or failed replies itself.
        if (listener != null) {
            listener.onPostExecute(result);
        }

    }
}

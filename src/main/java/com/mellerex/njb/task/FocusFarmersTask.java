/*
 * Fetches a focus-farmer list: doInBackground forwards params[0] to
 * Config.URL_FARMER_GET_FOCUS_FARMERS_LIST through CommonAccessor.getResult and returns a
 * FocusFarmersResult. It has only the implicit no-argument constructor. The optional listener is
 * called before the superclass hook in both onPreExecute and onPostExecute.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.requestmodel.FocusFarmersResult;
import com.mellerex.njb.net.CommonAccessor;

public class FocusFarmersTask extends AsyncTaskEx<String, String[], FocusFarmersResult> {

    private OnTaskStatusListener<FocusFarmersResult> listener = null;

    public void setListener(OnTaskStatusListener<FocusFarmersResult> l)
    {
        this.listener = l;
    }

    @Override
    protected void onPreExecute()
    {
        if (listener != null)
        {
            listener.onPreExecute();
        }
        super.onPreExecute();
    }

    @Override
    protected FocusFarmersResult doInBackground(String... params)
    {
        FocusFarmersResult model = CommonAccessor.getResult(Config.URL_FARMER_GET_FOCUS_FARMERS_LIST,
                        params[0],
                        FocusFarmersResult.class);
        return model;
    }

    @Override
    protected void onPostExecute(FocusFarmersResult result)
    {
        if (listener != null)
        {
            listener.onPostExecute(result);
        }
        super.onPostExecute(result);
    }
}

/*
 * Fetches the farmer declaration list: doInBackground forwards params[0] to
 * Config.URL_FARMER_DECLARE_LIST via CommonAccessor.getResult and returns a FarmerDeclaresResult.
 * The listener is called before super in both onPreExecute and onPostExecute and is skipped when
 * null. The class has only the implicit no-argument constructor, and it never publishes progress
 * of its String[] progress type.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.requestmodel.FarmerDeclaresResult;
import com.mellerex.njb.net.CommonAccessor;

public class FarmerGetDeclaresTask extends AsyncTaskEx<String, String[], FarmerDeclaresResult> {

    private OnTaskStatusListener<FarmerDeclaresResult> listener = null;

    public void setListener(OnTaskStatusListener<FarmerDeclaresResult> l)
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
    protected FarmerDeclaresResult doInBackground(String... params)
    {
        FarmerDeclaresResult model = CommonAccessor.getResult(Config.URL_FARMER_DECLARE_LIST,
                        params[0],
                        FarmerDeclaresResult.class);
        return model;
    }

    @Override
    protected void onPostExecute(FarmerDeclaresResult result)
    {
        if (listener != null)
        {
            listener.onPostExecute(result);
        }
        super.onPostExecute(result);
    }
}

/*
 * Uploads a farmer declaration with files: doInBackground calls the four-argument
 * CommonAccessor.getResult with Config.URL_FARMER_DECLARE_UPLOAD, params[0], the file path list
 * and BaseResult. setFilePaths has to be called before the task runs, or null is passed as the
 * list. The optional listener is notified after each superclass hook.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

import java.util.ArrayList;

public class FarmerDeclareUploadTask extends AsyncTaskEx<String, Void, BaseResult> {

    private OnTaskStatusListener<BaseResult> listener = null;
    /**
     * Holds the caller's list by reference, so changes made to it before doInBackground reads it
     * are seen by the request.
     */
    private ArrayList<String> filePaths;

    public FarmerDeclareUploadTask(Activity act)
    {

    }

    public void setListener(OnTaskStatusListener<BaseResult> l)
    {
        this.listener = l;
    }

    public void setFilePaths(ArrayList<String> filePaths)
    {
        this.filePaths = filePaths;
    }

    @Override
    protected BaseResult doInBackground(String... params)
    {
        BaseResult model = CommonAccessor.getResult(Config.URL_FARMER_DECLARE_UPLOAD,
                        params[0],
                        filePaths,
                        BaseResult.class);
        return model;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        if (listener != null)
        {
            listener.onPreExecute();
        }

    }

    @Override
    protected void onPostExecute(BaseResult result)
    {
        super.onPostExecute(result);
        if (listener != null)
        {
            listener.onPostExecute(result);
        }
    }

}

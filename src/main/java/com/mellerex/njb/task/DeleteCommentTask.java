/*
 * Sends a comment-deletion request built from the first argument and forwards the BaseResult to an
 * optional listener, without inspecting it.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

public class DeleteCommentTask extends AsyncTaskEx<String, Void, BaseResult>
{
    /**
     * With no listener set, both callbacks are skipped and the request still runs.
     */
    private OnTaskStatusListener<BaseResult> listener = null;


    public void setListener(OnTaskStatusListener<BaseResult> l)
    {
        listener = l;
    }


    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        if (listener != null)
            listener.onPreExecute();
    }

    @Override
    protected BaseResult doInBackground(String... params)
    {
        // Only params[0] is posted; executing with no arguments throws
        // ArrayIndexOutOfBoundsException.
        BaseResult model = CommonAccessor.getResult(Config.URL_DELETE_COMMENT, params[0], BaseResult.class);
        return model;
    }

    @Override
    protected void onPostExecute(BaseResult result)
    {
        super.onPostExecute(result);
        if (listener != null)
            listener.onPostExecute(result);
    }


}

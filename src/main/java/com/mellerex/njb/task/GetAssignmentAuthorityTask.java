/*
 * Requests assignment authority data: doInBackground sends params[0] to
 * Config.URL_ASSIGNMENT_AUTHORITY through CommonAccessor.getResult and parses the reply as
 * AssignmentAuthorityRes. It has only the implicit no-argument constructor, unlike the tasks that
 * take an Activity. It calls the optional listener after the superclass hook in both onPreExecute
 * and onPostExecute.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.AssignmentAuthorityRes;
import com.mellerex.njb.net.CommonAccessor;

public class GetAssignmentAuthorityTask extends AsyncTaskEx<String, Void, AssignmentAuthorityRes> {

    private OnTaskStatusListener<AssignmentAuthorityRes> listener = null;

    public void setListener(OnTaskStatusListener<AssignmentAuthorityRes> l)
    {
        this.listener = l;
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
    protected AssignmentAuthorityRes doInBackground(String... params)
    {
        AssignmentAuthorityRes model = CommonAccessor.getResult(Config.URL_ASSIGNMENT_AUTHORITY,
                        params[0],
                        AssignmentAuthorityRes.class);
        return model;
    }

    @Override
    protected void onPostExecute(AssignmentAuthorityRes result)
    {
        super.onPostExecute(result);
        if (listener != null)
        {
            listener.onPostExecute(result);
        }
    }
}

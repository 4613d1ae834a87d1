/*
 * Posts the first argument to the calendar-schedule deletion URL off the main thread and reports
 * the start and the finish to an optional listener.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

public class DeleteCalendarScheduleTask extends AsyncTaskEx<String, String[], BaseResult>
{
    private OnTaskStatusListener<BaseResult> listener = null;


    public void setListener(OnTaskStatusListener<BaseResult> l)
    {
        listener = l;
    }

    @Override
    protected void onPreExecute()
    {
        // Here the listener is told before the superclass hook runs, both at start and at finish,
        // which is the reverse of most sibling tasks.
        if (listener != null)
        {
            listener.onPreExecute();
        }
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(BaseResult result)
    {
        if (listener != null)
        {
            listener.onPostExecute(result);
        }
        super.onPostExecute(result);
    }

    @Override
    protected BaseResult doInBackground(String... params)
    {
        // No status check is done; the listener must inspect the result itself, which may be null.
        BaseResult model = CommonAccessor.getResult(Config.URL_DELETE_CALENDAR_SCHADULE, params[0], BaseResult.class);
        return model;
    }
}

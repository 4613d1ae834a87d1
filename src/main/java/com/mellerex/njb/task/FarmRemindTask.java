/*
 * Loads the farm-reminder list in the background by posting the first argument. The
 * FarminReminModleList is forwarded to an optional listener without checks.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.FarminReminModleList;
import com.mellerex.njb.net.CommonAccessor;

public class FarmRemindTask extends AsyncTaskEx<String, Void, FarminReminModleList>
{
    private OnTaskStatusListener<FarminReminModleList> listener=null;
    public FarmRemindTask(Activity act)
    {
        
    }
    public void setListener(OnTaskStatusListener<FarminReminModleList> l)
    {
        listener = l;
    }
    @Override
    protected void onPreExecute()
    {
        // The listener is told before the superclass hook runs, both at start and at finish.
        if (listener != null)
        {
            listener.onPreExecute();
        }
        super.onPreExecute();
    }

    @Override
    protected FarminReminModleList doInBackground(String... params)
    {
        // Extra arguments are ignored, and an empty argument list throws
        // ArrayIndexOutOfBoundsException.
        FarminReminModleList mold = CommonAccessor.getResult(Config.URL_FARM_REMIND_LIST, params[0], FarminReminModleList.class);
        return mold;
    }
    
    @Override
    protected void onPostExecute(FarminReminModleList result)
    {
        // A null or failed reply reaches the listener unchanged.
        if (listener != null)
        {
            listener.onPostExecute(result);
        }
        super.onPostExecute(result);
    }
    

    
}

/*
 * Deletes a contact by posting the first argument to the contact-deletion URL in the background.
 * Start and finish are reported to an optional listener.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

public class DeleteContactTask extends AsyncTaskEx<String, Void, BaseResult> {
	
	private OnTaskStatusListener<BaseResult> listener = null;
	
	public void setListener(OnTaskStatusListener<BaseResult> l)
    {
        listener = l;
    }
	
	public DeleteContactTask(Activity act) {
		
	}

	@Override
	protected BaseResult doInBackground(String... params) {
		// Extra arguments are ignored, and an empty argument list throws
		// ArrayIndexOutOfBoundsException.
		BaseResult model = CommonAccessor.getResult(Config.URL_DELETE_CONTACT, params[0], BaseResult.class);
        return model;
	}

	@Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        if (listener != null)
            listener.onPreExecute();
    }
	
	@Override
	protected void onPostExecute(BaseResult result)
	{
        super.onPostExecute(result);
        // The result is forwarded as returned, including null, so the listener must handle both.
        if (listener != null) {
            listener.onPostExecute(result);
        }
	}
	
}

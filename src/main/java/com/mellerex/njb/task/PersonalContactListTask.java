/*
 * Loads the personal contact list from Config.URL_GET_PERSONAL_CONTACT_LIST and caches it in
 * shared-preference storage under the key personal_contact_list before notifying an optional
 * listener. The cache write happens on every completion, so the stored entry always reflects the
 * latest run.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.PersonalContactListRes;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.Utils;

/**
 * 加载个人通讯录
 * 
 *
 */
public class PersonalContactListTask extends AsyncTaskEx<String, Void, PersonalContactListRes> {
	private OnTaskStatusListener<PersonalContactListRes> listener = null;
	/**
	 * This is needed as the context for the shared-preference storage in onPostExecute.
	 */
	private Activity mActivity = null;
	
	public PersonalContactListTask(Activity act){
		mActivity = act;
	}
	
	public void setListener(OnTaskStatusListener<PersonalContactListRes> l){
		this.listener = l;
	}
	
	@Override
	protected PersonalContactListRes doInBackground(String... params) {
		PersonalContactListRes model = CommonAccessor.getResult(Config.URL_GET_PERSONAL_CONTACT_LIST, params[0], PersonalContactListRes.class);
		
		return model;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if(listener != null){
			listener.onPreExecute();
		}
	}
	
	@Override
	protected void onPostExecute(PersonalContactListRes result) {
		super.onPostExecute(result);
		// The cache is written before the listener runs, so a listener reading it sees this
		// result. A null result, or one Utils.isOK rejects, overwrites any earlier cached list
		// with null.
		if(result != null && Utils.isOK(result)) {
			StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("personal_contact_list",
					result);
		}else{
			StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("personal_contact_list", null);
		}
		if(listener != null){
			listener.onPostExecute(result);
		}
	}
}

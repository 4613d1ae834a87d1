/*
 * Fetches the contact list on a worker thread, passing params[0] unchanged, and delivers the
 * ListContactModel through the RequestCallback held by CallbackTask.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.ListContactModel;
import com.mellerex.njb.net.CommonAccessor;

/**
 * Missing from the first commit; written from its caller (contact/ContactActivity, ContactFragActivity): loads the contact list; params[0] is the request payload.
 */
public class ContactListLoader extends CallbackTask<ListContactModel> {

	@Override
	protected ListContactModel doInBackground(String... params) {
		return CommonAccessor.getResult(Config.URL_CONCATCT, params[0], ListContactModel.class);
	}
}

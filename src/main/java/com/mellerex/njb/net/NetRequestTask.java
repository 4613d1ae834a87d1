/*
 * Background task that posts one address-book step request and parses the reply into a
 * NewContactModel for CallbackTask to deliver.
 */
package com.mellerex.njb.net;

import android.content.Context;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.NewContactModel;
import com.mellerex.njb.task.CallbackTask;

/**
 * Missing from the first commit; written from its caller (newcontact/MailListAddFarmerAct): loads one
 * step of the address-book tree (the same request as NewContactTask); params[0] is the request payload.
 */
public class NetRequestTask extends CallbackTask<NewContactModel> {

	public NetRequestTask(Context context) {
	}

	@Override
	protected NewContactModel doInBackground(String... params) {
		// params[0] must be present, since an empty params array throws here before any request is
		// made.
		return CommonAccessor.getResult(Config.URL_GET_NEW_CONTACT_STEP, params[0], NewContactModel.class);
	}
}

/*
 * Requests the YiXin id on a worker thread, passing params[0] unchanged, and delivers the
 * YiXinModel through the RequestCallback held by CallbackTask.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.YiXinModel;
import com.mellerex.njb.net.CommonAccessor;

/**
 * Missing from the first commit; written from its caller (contact/ContactActivity, ContactFragActivity): gets the YiXin id to log in to YiXin; params[0] is the request payload.
 */
public class YiXinLoginTask extends CallbackTask<YiXinModel> {

	@Override
	protected YiXinModel doInBackground(String... params) {
		return CommonAccessor.getResult(Config.URL_YIXIN_GETYIXINID, params[0], YiXinModel.class);
	}
}

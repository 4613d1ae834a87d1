/*
 * Stand-in for the YiXin open SDK's YXAPIFactory, which no registry serves. The API it makes
 * reaches no YiXin app: the YiXin app counts as not installed, registrations are recorded in
 * REGISTERED (the app id) and every request sent is recorded in SENT.
 */
package im.yixin.sdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class YXAPIFactory {

	public static final List<String> REGISTERED = Collections.synchronizedList(new ArrayList<String>());
	public static final List<SendMessageToYX.Req> SENT = Collections.synchronizedList(new ArrayList<SendMessageToYX.Req>());

	public static IYXAPI createYXAPI(Context context, final String appId) {
		return new IYXAPI() {
			@Override
			public boolean registerApp() {
				REGISTERED.add(appId);
				return true;
			}

			@Override
			public boolean isYXAppInstalled() {
				return false;
			}

			@Override
			public boolean sendRequest(SendMessageToYX.Req req) {
				SENT.add(req);
				return true;
			}
		};
	}
}

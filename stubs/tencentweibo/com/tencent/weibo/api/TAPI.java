/*
 * Stand-in for the Tencent Weibo SDK's TAPI (posting a weibo), which no registry serves. Nothing
 * is posted: each post is recorded in POSTS as "add:<content>" or "addPic:<content>|<picpath>",
 * and the answer is the API's success reply, {"ret":0,"errcode":0,"msg":"ok"}.
 */
package com.tencent.weibo.api;

import com.tencent.weibo.oauthv2.OAuthV2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TAPI {

	public static final List<String> POSTS = Collections.synchronizedList(new ArrayList<String>());

	private static final String OK = "{\"ret\":0,\"errcode\":0,\"msg\":\"ok\"}";

	public TAPI(String oauthVersion) {
	}

	public String add(OAuthV2 oAuth, String format, String content, String clientip) throws Exception {
		POSTS.add("add:" + content);
		return OK;
	}

	public String addPic(OAuthV2 oAuth, String format, String content, String clientip, String picpath)
			throws Exception {
		POSTS.add("addPic:" + content + "|" + picpath);
		return OK;
	}

	/**
	 * Empty here; the library closes its HTTP connections.
	 */
	public void shutdownConnection() {
	}
}

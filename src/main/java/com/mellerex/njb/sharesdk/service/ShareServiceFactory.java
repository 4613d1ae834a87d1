/*
 * Lazily creates one shared factory that returns a new service object on every call, bound to the
 * given activity. getInstance is synchronized so that concurrent first calls still create only one
 * factory. The getters keep no reference to what they return, so each caller must hold on to its
 * own service.
 */
package com.mellerex.njb.sharesdk.service;

import android.app.Activity;

import com.mellerex.njb.sharesdk.service.shareinterface.ISmsService;
import com.mellerex.njb.sharesdk.service.shareinterface.ITencentWeiboService;
import com.mellerex.njb.sharesdk.service.shareinterface.IWeixinService;
import com.mellerex.njb.sharesdk.service.shareinterface.IYixinService;
import com.mellerex.njb.sharesdk.service.sms.SmsService;
import com.mellerex.njb.sharesdk.service.tencentweibo.TencentweiboService;
import com.mellerex.njb.sharesdk.service.weixin.WeixinService;
import com.mellerex.njb.sharesdk.service.yixin.YiXinService;

public class ShareServiceFactory {

	private static ShareServiceFactory mInstance = null;

	private ShareServiceFactory() {

	}
	public synchronized static ShareServiceFactory getInstance() {
		if (mInstance == null) {
			mInstance = new ShareServiceFactory();
		}
		return mInstance;
	}
	
	
	/**
	 * Each call makes a fresh instance, so two calls give two separate services.
	 */
	public IYixinService getYiXinService(Activity activity){
		return new YiXinService(activity);
	}
	
	public IWeixinService getWeixinService(Activity activity){
		return new WeixinService(activity);
	}
	
	public ITencentWeiboService getTencentweiboService(Activity activity){
		return new TencentweiboService(activity);
	}
	
	public ISmsService getSmsService(Activity activity){
		return new SmsService(activity);
	}
	
		
}

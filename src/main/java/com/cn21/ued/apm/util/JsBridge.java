/*
 * Exposes one method to web-page JavaScript. It returns the JSON object supplied at construction,
 * with the SDK's apmId and sessionId added.
 */
package com.cn21.ued.apm.util;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.cn21.ued.apm.constants.AppInfo;
import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.util.log.Logger2;

import org.json.JSONObject;

public class JsBridge {
	
	Context mContext;
	JSONObject jsonData;
	
	JsBridge(Context context, JSONObject jsonObject){
		this.mContext = context;
		this.jsonData =jsonObject;
	}
	
	/**
	 * Reuses and changes the stored JSONObject, so repeated calls overwrite the same two keys.
	 * apmId comes from AppInfo.getModel, blank values become "-", and any throwable yields null.
	 */
	@JavascriptInterface
	public String uxH5DataCallApp(){
		String result =null;
		try{
			if(jsonData ==null)
				jsonData =new JSONObject();

			String apmId = AppInfo.getModel();
			if(!CommonUtils.isBlank(apmId))
				jsonData.put("apmId", apmId);
			else
				jsonData.put("apmId", "-");

			if(!CommonUtils.isBlank(UedApplicaionData.sessionId))
				jsonData.put("sessionId", UedApplicaionData.sessionId);
			else
				jsonData.put("sessionId", "-");
			Logger2.logError("uxSDK", "App与H5数据关联:"+jsonData.toString());
			result =jsonData.toString();

		}catch (Throwable e) {
			Logger2.logDebug("uxSDK", e.toString());
		}
		return result;
	}

}

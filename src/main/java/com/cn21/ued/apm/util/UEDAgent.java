/*
 * Public entry point of the SDK. Every method except uploadSwitch and the three Fragment overloads
 * forwards unchanged to the UxSdk method of the same name, so the behaviour lives there.
 * uploadSwitch only sets a flag, and the support-library Fragment overloads call the
 * TouchInterceptor singleton instead. The activity overloads of onResume and onPause take either a
 * Context alone or a Context plus an activity name string.
 */
package com.cn21.ued.apm.util;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.path.TouchInterceptor;

import java.util.Map;

import org.json.JSONObject;

public class UEDAgent {


    public static void init(Context context){
        UxSdk.init(context);
    }

	public static void release() {
		UxSdk.release();
	}
	
	public static void onResume(Context context) {
		UxSdk.onResume(context);
	}
	public static void onPause(Context context) {
		UxSdk.onPause(context);
	}
	
	public static void onStop(Context context) {
		UxSdk.onStop(context);
	}
	
	public static void dispatchTouchEvent(MotionEvent ev){
	    UxSdk.dispatchTouchEvent(ev);
	}

    public static void dispatchTouchEvent(Context context, MotionEvent ev){
        UxSdk.dispatchTouchEvent(context, ev);
    }

	public static void onHomeKeyDown(int keyCode, KeyEvent event) {
		UxSdk.onHomeKeyDown(keyCode, event);
	}
	
	public static void onResume(Context context, String activity) {
		UxSdk.onResume(context, activity);
	}
	
	public static void onPause(Context context, String activity) {
		UxSdk.onPause(context, activity);
	}

	public static void showUpWebView(WebView webView,JSONObject jsonObject){
		UxSdk.showUpWebView(webView,jsonObject);
	}

	/**
	 * The X5 variant takes a plain Object, so the web view type is not checked at compile time
	 * here.
	 */
	public static void showUpX5WebView(Object webView,JSONObject jsonObject){
		UxSdk.showUpX5WebView(webView,jsonObject);
	}
	
	public static void startUXAgent(Context context){
		UxSdk.startUXAgent(context);
	}
	
	public static void setUserId(String userId){
		UxSdk.setUserId(userId);
	}

	public static void uploadData(){
		UxSdk.uploadData();
	}

    public static void trackKeyPathLog(String method, String resourse, String url) {
        UxSdk.trackKeyPathLog(method, resourse, url);
    }
	
	/**
	 * kv carries string attributes and others carries numeric ones; both are passed on unchanged.
	 */
	public static void trackCustomKVEvent(Context context,String eventID, Map<String, String> kv,
			Map<String, Double> others) {
	    UxSdk.trackCustomKVEvent(context, eventID, kv, others);
	}

	public static void releaseReceiver(){
		UxSdk.releaseReceiver();
	}

	/**
	 * Takes the same parameters as trackCustomKVEvent, as does the matching end call below.
	 */
	public static void trackCustomBeginKVEvent(Context context,String eventID, Map<String, String> kv,
			Map<String, Double> others) {
	    UxSdk.trackCustomBeginKVEvent(context, eventID, kv, others);
	}

	public static void trackCustomEndKVEvent(Context context,String eventID, Map<String, String> kv,
			Map<String, Double> others) {
	    UxSdk.trackCustomEndKVEvent(context, eventID, kv, others);
	}
	
	public static void uploadSwitch(final boolean on){
		// Only sets the flag. Nothing is uploaded or scheduled here, so the effect depends on code
		// that reads autoUploadEnabled.
		UedApplicaionData.autoUploadEnabled = on;
	}
	
	public static void channelConfig(String channelNumber){
		UxSdk.channelConfig(channelNumber);
	}
	
	public static void appVersionConfig(String version){
		UxSdk.appVersionConfig(version);
	}
	
	public static void keyConfig(String key){
		UxSdk.keyConfig(key);
	}
	
	public static void pidConfig(String pid){
		UxSdk.pidConfig(pid);
	}
	
	public static void onRequestPermissionsResult(Context context, int requestCode, String[] permissions, int[] grantResults){
		UxSdk.onRequestPermissionsResult(context, requestCode, permissions, grantResults);
	}

	//support fragment
	public static void onResume(Fragment fragment) {
		// Support-library Fragments skip UxSdk and report their visibility straight to
		// TouchInterceptor. onHiddenChanged covers fragments that are shown or hidden without a
		// resume or pause.
		TouchInterceptor.getInstance().onResume(fragment);
	}

	public static void onPause(Fragment fragment) {
		TouchInterceptor.getInstance().onPause(fragment);
	}

	public static void onHiddenChanged(Fragment fragment, boolean hidden) {
		TouchInterceptor.getInstance().onHiddenChanged(fragment, hidden);
	}

}

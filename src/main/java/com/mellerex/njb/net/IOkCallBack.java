/*
 * Callback for a JSON string result or the exception raised instead.
 */
package com.mellerex.njb.net;

public interface IOkCallBack {
	public void onSuccess(String jsonString);
	
	public void onException(Exception e);
}

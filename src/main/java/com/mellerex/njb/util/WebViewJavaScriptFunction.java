/*
 * Declares one callback that receives a String tag; implementers decide what each tag triggers.
 */
package com.mellerex.njb.util;

public interface WebViewJavaScriptFunction {  
	  public void onJsFunctionCalled(String tag);  
}

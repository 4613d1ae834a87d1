/*
 * Wraps a caller's view in a centered dialog without a title bar; the view is either inflated from
 * a layout id or passed in. getView returns it so callers can find and wire its children.
 */
package com.mellerex.njb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.mellerex.njb.R;

/**
 *自定义居中自定View的Dialog 
 *
 */
public class CustomCenterDialog extends Dialog {
	
	private View view = null;
	private Context ctx;
	
	public CustomCenterDialog(Context context, int layoutId) {
		super(context, R.style.dialog_albums_menu);
		this.ctx = context;
		this.view = LayoutInflater.from(ctx).inflate(layoutId, null);
	}
	
	public CustomCenterDialog(Context context, View view) {
		super(context, R.style.dialog_albums_menu);
		this.ctx = context;
		this.view = view;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Window window = getWindow();
		window.setGravity(Gravity.CENTER);
		// The no-title feature is requested before setContentView, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(view);
	}
	
	/**
	 * 返回创建的Dialog view
	 * @return
	 */
	public View getView(){
		return view;
	}

	
}

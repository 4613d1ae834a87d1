/*
 * Shows a centered, title-less dialog with a title and two buttons; the call button runs an
 * optional CustomCallDialogCallback, and both buttons dismiss the dialog. Texts can be set before
 * or after show(). Setters store them in fields that onCreate applies, and also update the views
 * once they exist.
 */
package com.mellerex.njb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.mellerex.njb.R;

/**
 * 自定义 拨打电话的对话框
 *
 */
public class CustomCallDialog extends Dialog {

	private Context mContext = null;
	
	private TextView tv_title  = null;
	private Button bt_cancel   = null;
	private Button bt_ok       = null;
	
	/**
	 * Texts held until onCreate builds the views; null keeps the layout's own text.
	 */
	private String titleText  = null;
	private String cancelText = null;
	private String okText     = null;
	
	private CustomCallDialogCallback callback = null;
	
	public CustomCallDialog(Context context) {
		super(context, R.style.dialog_hint_menu);
		this.mContext = context;
	}

	
	public interface CustomCallDialogCallback{
		void call(View v);
	}
	
	
	public void setCustomCallDialogCallback(CustomCallDialogCallback cb){
		callback = cb;
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Window window = getWindow();
		window.setGravity(Gravity.CENTER);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_call_dialog);
		
		WindowManager wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
		LayoutParams lp = getWindow().getAttributes();
		// Dialog width is the display width minus 30 pixels.
		lp.width = wm.getDefaultDisplay().getWidth() - 30;
		getWindow().setAttributes(lp);
		
		
		tv_title  = (TextView)findViewById(R.id.id_tv_title);
		bt_cancel = (Button)findViewById(R.id.id_bt_cancel);
		bt_ok     = (Button)findViewById(R.id.id_bt_call);
		
		
		bt_cancel.setOnClickListener(clickListener);
		bt_ok.setOnClickListener(clickListener);
		
		// Applies texts that were set before the dialog was created.
		if(titleText != null){
			tv_title.setText(titleText);
		}
		if(cancelText != null){
			bt_cancel.setText(cancelText);
		}
		if(okText != null){
			bt_ok.setText(okText);
		}
		
	}
	

	/**
	 * The call button passes the clicked view to the callback, if one is set, and then dismisses
	 * the dialog.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.id_bt_cancel:  // 取消
				dismiss();
				break;
			case R.id.id_bt_call:    // 拨打电话
			    if(callback!=null){
			    	callback.call(v);
			    }
				dismiss();
				break;
			default:
				break;
			}
			
		}
	};
	
	/**
	 * 设置取消按钮上面显示的标题
	 * @param title
	 */
	public void setBtCancel(String title){
		this.cancelText = title;
		// Before onCreate the button is null, so only the field is set and onCreate applies it
		// later.
		if(this.bt_cancel != null){
			this.bt_cancel.setText(title);
		}
	}
	
	/**
	 * 设置 确定按钮上面显示的标题
	 * @param title
	 */
	public void setBtOk(String title){
		this.okText = title;
		if(this.bt_ok != null){
			this.bt_ok.setText(title);
		}
	}
	
	/** 设置菜单的标题 */
	public void setMsgTitle(String title) {
		this.titleText = title;
		if(this.tv_title != null){
			this.tv_title.setText(title);
		}
	}
	
}

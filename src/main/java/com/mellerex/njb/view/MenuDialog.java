/*
 * A three-button menu dialog whose buttons report positions 0, 1 and 2 to an onMenuClickListener
 * and then close it. Views are looked up only in onCreate, so setMenuTitle and setButtonText calls
 * made before that store their values in the pending fields, and onCreate applies them afterwards.
 * The window is centered, has no title, and is the screen width less 30 pixels.
 */
package com.mellerex.njb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;

/**
 * 自定义相册 弹出框
 * 
 * 
 */
public class MenuDialog extends Dialog implements android.view.View.OnClickListener {

	private Context mContext = null; // 上下文对象
	private onMenuClickListener listener;
	
	private TextView tv_title=null;		// 标题内容
	private Button btnPhotograph=null;			// 拍照
	private Button btnAlbums=null;			// 相册
	private Button btnCancel=null;			// 取消
	private ImageView iv_dirver1;		// 分隔线1
	private ImageView iv_dirver2;		// 分隔线2
	private String mPendingTitle = null;
	private String[] mPendingTexts = null;
	
	public MenuDialog(Context context) {
		super(context, R.style.dialog_hint_menu);
		mContext = context;
	}
	
	public void setOnMenuClickListener(onMenuClickListener listener){
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().setGravity(Gravity.CENTER);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去标题

		super.onCreate(savedInstanceState);

		setContentView(R.layout.albums_dialog_menu);

		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width =wm.getDefaultDisplay().getWidth()- 30;// 宽度为屏幕宽度减30

		getWindow().setAttributes(lp);
		
		// These lookups happen in onCreate; hiddenItem uses these fields and needs the dialog
		// to be created first, or it hits null. Title and button texts set earlier are applied here.
		tv_title=(TextView) findViewById(R.id.tv_title);
		btnPhotograph=(Button) findViewById(R.id.btn_photograph);
		btnAlbums=(Button) findViewById(R.id.btn_albums);
		btnCancel=(Button) findViewById(R.id.btn_cancel);
		
		iv_dirver1=(ImageView) findViewById(R.id.id_iv_albums_dirver_1);
		iv_dirver2=(ImageView) findViewById(R.id.id_iv_albums_dirver_2);
		
		btnPhotograph.setOnClickListener(this);
		btnAlbums.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		if (mPendingTitle != null) setMenuTitle(mPendingTitle);
		// mPendingTexts always holds three entries, filled by setButtonText in button order.
		if (mPendingTexts != null) setButtonText(mPendingTexts[0], mPendingTexts[1], mPendingTexts[2]);
	}

	@Override
	public void onClick(View v) {
		// With no listener set, clicks do nothing and the dialog stays open; otherwise the
		// position is reported first and the dialog is dismissed for any of the three buttons.
		if (listener != null) {
			int id = v.getId();
			switch (id) {
				case  R.id.btn_photograph:		// 拍照
					listener.onMenuClick(0);
					break;
				case  R.id.btn_albums:			// 相册
					listener.onMenuClick(1);
					break;
				case  R.id.btn_cancel:			// 取消
					listener.onMenuClick(2);
					break;
				}
				this.dismiss(); //关闭Dialog
			}
	}
	
	
	// 设置标题
	public void setMenuTitle(String title){
		// tv_title is null until onCreate runs, so the value is parked in mPendingTitle; a later
		// call made before onCreate replaces it.
		if (tv_title == null) { mPendingTitle = title; return; }
		tv_title.setText(title);
	}
	//设置button内容
	public void setButtonText(String btnText1,String btnText2,String btnText3){
		// btnPhotograph is checked for all three buttons because onCreate assigns them together.
		if (btnPhotograph == null) { mPendingTexts = new String[]{btnText1, btnText2, btnText3}; return; }
		btnPhotograph.setText(btnText1);
		btnAlbums.setText(btnText2);
		btnCancel.setText(btnText3);
	}
	
	// 按需要，在对应的界面隐藏/显示相关功能
	public void hiddenItem(int index){
		
		// Index 1 hides the photo button, 2 hides the album button and the first divider, and 3
		// hides the cancel button and the second divider; any other index changes nothing. Hidden
		// views use GONE, so the layout closes the gap.
		switch (index) {
		case 1: // 设置 拍照按钮不显示
			btnPhotograph.setVisibility(View.GONE);
			break;
		case 2:// 设置 相册按钮不显示
			 btnAlbums.setVisibility(View.GONE);
			 iv_dirver1.setVisibility(View.GONE);
			break;
		case 3: // 设置 取消按钮不显示
			btnCancel.setVisibility(View.GONE);
			iv_dirver2.setVisibility(View.GONE);
			break;
		default:
			break;
		}		
	}
	
	
	/**
	 * 监听内容
	 * 
	 */
	public interface onMenuClickListener {
		public void onMenuClick(int position);
	}
}

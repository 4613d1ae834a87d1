/*
 * A centred, title-less dialog that shows a list with cancel and ok buttons and reports taps
 * through OnMenuClickListener. onCreate inflates the layout, sizes the window and looks up the
 * title, buttons and list. The setters that touch those views therefore have to run after
 * onCreate, typically after show(). Button taps become onMenuClick codes and list taps become
 * onItemClick positions, and each reported tap then closes the dialog through onBackPressed. The
 * size can later be overridden in dp or as a fraction of the display width.
 */
package com.mellerex.njb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.util.ScreenUtils;

public class DialogListView extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

	private Context mContext = null;
	private TextView tv_title = null;
	private Button bt_cancel = null;
	private Button bt_ok = null;
	private ListView listView = null;
	private OnMenuClickListener listener;
	/**
	 * Set in onCreate and read by setSize(float), so that overload needs onCreate to have run
	 * first.
	 */
	private WindowManager wm = null;

	@SuppressWarnings("deprecation")
	public DialogListView(Context context) {
		super(context, R.style.dialog_menu);
		mContext = context;
	}

	public void setOnMenuClickListener(OnMenuClickListener listener) {
		this.listener = listener;
	}

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().setGravity(Gravity.CENTER);  
		// requestWindowFeature has to be called before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_list_alertdialog_view);
		wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// The width is two thirds of the display width in pixels, so a 1080-pixel display gives
		// 720. The height is a fixed 450 pixels, not dp.
		lp.width = wm.getDefaultDisplay().getWidth() * 2 / 3; //设置宽度  
		lp.height = 450;//设置高度  
		getWindow().setAttributes(lp);
		tv_title = (TextView) findViewById(R.id.id_tv_title);
		bt_ok = (Button) findViewById(R.id.id_bt_ok);
		bt_cancel = (Button) findViewById(R.id.id_bt_cancel);
		listView = (ListView) findViewById(R.id.alertListView);
		bt_cancel.setOnClickListener(this);
		bt_ok.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}


	@Override
	public void onClick(View v) {
		// With no listener set, any button tap only closes the dialog and reports nothing.
		if(listener == null) {
			onBackPressed();
			return;
		} 
		int id = v.getId();
		// The codes sent are 0 for cancel, 1 for ok and 2 for middle. The callback runs before the
		// dialog closes.
		switch (id) {
		case R.id.id_bt_ok:
			listener.onMenuClick(1);
			onBackPressed();
			break;
		case R.id.id_bt_cancel:
			listener.onMenuClick(0);
			onBackPressed();
			break;
		case R.id.id_bt_middle:
			listener.onMenuClick(2);
			onBackPressed();
			break;
		}
	}
	
	
	/**
	 * 设置确定按钮的点击事件，默认为返回上一个页面
	 * @param l  事件接口
	 */
	public void setOkButtonClickListener(View.OnClickListener l){
		// This replaces the dialog as the ok handler, so ok no longer sends onMenuClick(1) or
		// closes the dialog by itself.
		bt_ok.setOnClickListener(l);
	}
	
	/**
	 * 设置标题
	 * @param title
	 */
	public void setMenuTitle(String title) {
		tv_title.setText(title);
	}
	
	/**
	 * 设置确定按钮文字
	 * @param ok
	 */
	public void setBtnOKTitle(String ok) {
		bt_ok.setText(ok);
	}
	
	/**
	 * 设置取消按钮文字
	 * @param cancel
	 */
	public void setBtnCancelTitle(String cancel) {
		bt_cancel.setText(cancel);
	}
	

	/**
	 * 设置确定和取消按钮的可见性。 参数可选值：
	 * <ul>
	 * <li>View.VISIBLE：可见 </li>
	 * <li>View.INVISIBLE：不可见 </li>
	 * <li>View.GONE：不可见且不占布局空间 </li>
	 * </ul>
	 * @param leftVisbile
	 * @param rightVisible
	 */
	public void setBtnVisible(int leftVisbile, int rightVisible) {
		bt_cancel.setVisibility(leftVisbile);
		bt_ok.setVisibility(rightVisible);
	}
	
	public void setAdapter(BaseAdapter adpater) {
		// Before onCreate the list view has not been found yet, so the adapter is silently
		// dropped.
		if(listView != null) {
			listView.setAdapter(adpater);			
			adpater.notifyDataSetChanged();
		}
	}
	
	public interface OnMenuClickListener {
		/**
		 * 点击确定和取消按钮的回调
		 * @param id 按钮的id
		 */
		void onMenuClick(int id); //0,1,2
		
		void onItemClick(int position); //0,1,2.....
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// When no listener is set, list taps are ignored and the dialog stays open.
		if(listener != null) {
			listener.onItemClick(position);
			onBackPressed();
		}
	}
	
	public void setTitleVisible(int gone) {
		if (tv_title != null) {
			tv_title.setVisibility(gone);
		}
	};

	/**
	 * 设置弹窗的大小
	 * @param width  宽度 dp
	 * @param height 高度 dp
	 */
	public void setSize (int width,int height){
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// ScreenUtils.dp2Px converts the dp arguments to pixels before they reach the window.
		lp.width = ScreenUtils.dp2Px(mContext, width);  //设置宽度
		lp.height = ScreenUtils.dp2Px(mContext, height); //设置高度
		getWindow().setAttributes(lp);
	};
	
	/**
	 * 设置弹窗的大小
	 * @param width 0~1
	 * @param height 0~1
	 */
	public void setSize(float width,float height){
		// A fraction above 1 leaves the size unchanged. For example, a width of 0.5 on a
		// 1080-pixel display gives 540.
		if (width>1||height>1)return;
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = (int)(wm.getDefaultDisplay().getWidth() * width); //设置宽度  
		lp.height = (int)(wm.getDefaultDisplay().getWidth() * height);//设置高度  
		getWindow().setAttributes(lp);
	}
	
}

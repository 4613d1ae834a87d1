/*
 * Base activity whose subclasses supply a layout, which is placed inside a shared screen that has
 * a title bar. onCreate inflates that shell, wires the back, title and right-button taps, and adds
 * the activity to the application's homeActivity collection; onDestroy removes it again. After
 * that, onCreate calls the subclass hooks findViews, setListener and init, in that order. The
 * class also holds one reusable loading dialog and a lazily loaded cache of the two stored
 * user-info models.
 */
package com.mellerex.njb.activity.baseui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.MyApplication;
import com.mellerex.njb.R;
import com.mellerex.njb.model.UserInfoForZheJiang;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.ImmerseHelper;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.MyCarLoadingAlert;

/**
 * Subclasses must implement the four abstract hooks. The public view fields are filled in
 * onCreate, so they are null before super.onCreate returns.
 */
public abstract class BaseTBFragmentAct extends FragmentActivity {
	public LinearLayout llContainer = null;
	public LinearLayout llBack = null;
	public LinearLayout ll_title_mid_name = null;
	public TextView tv_title = null;
	public TextView tv_click = null;
	public Button id_bt_right = null;
	public ImageView iv_back = null;
	public TextView tv_title_mid_name = null;

	// 加载自定义的旋转对话框
	protected MyCarLoadingAlert progressDialog;

	protected  View view;
	private  View top;
	protected Dialog mydDialog;
	protected ImageView iView;
	// 保存当前的activity
	protected BaseTBFragmentAct mActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mActivity = this;
		setContentView(R.layout.act_tbbase);

		// 存放内容的容器
		llContainer = (LinearLayout) findViewById(R.id.llcontainer);
		top=findViewById(R.id.top);
		// getContentView is called here, before findViews, so it must not rely on anything the
		// subclass sets up in its own hooks. The view is inflated with attachToRoot false and then
		// added by hand so that it takes the container's layout params.
		View subView = LayoutInflater.from(this).inflate(getContentView(),
				llContainer, false);
		llContainer.addView(subView);

		// 中间标题的容器
		tv_title_mid_name = (TextView) findViewById(R.id.tv_title_mid_name);
		ll_title_mid_name = (LinearLayout) findViewById(R.id.ll_title_mid_name);

		// 右上角的按钮
		id_bt_right = (Button) findViewById(R.id.id_bt_right);
		tv_click = (TextView) findViewById(R.id.tv_click);
		// clickRight does nothing here, so the right button has no effect unless a subclass
		// overrides it.
		id_bt_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				clickRight();
			}
		});

		// 返回按钮
		iv_back = (ImageView) findViewById(R.id.id_img_title_back);
		iv_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// 标题
		tv_title = (TextView) findViewById(R.id.tv_title);
		// Tapping the title acts the same as the back arrow.
		tv_title.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
				
			}
		});
		// 标题附近的返回按钮
		llBack = (LinearLayout) findViewById(R.id.llBack);
		
		// 登记到应用的activity集合
		MyApplication.getInstance().homeActivity.add(this);
		// The hooks run only after every title-bar view has been looked up and the activity has
		// been registered, so subclasses can use those fields inside any of the hooks.
		findViews();
		setListener();
		init();
	}
	

	public void setGravity(int gravity) {
		llContainer.setGravity(gravity);
	}

	/**
	 * Replaces the container's layout params so it fills its parent in both directions, which
	 * undoes any size set in the shell layout.
	 */
	public void setAllHeight() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		llContainer.setLayoutParams(params);
	}

	@Override
	public void setTitle(int title_id) {
		tv_title.setText(title_id);
	}

	public void setTitile(String title_id) {
		tv_title.setText(title_id);
	}

	// 点击顶部的按钮走的方法
	public void clickRight() {

	}

	// 加载数据依赖的方法
	public abstract void findViews();

	// 加载数据依赖的方法
	public abstract void setListener();

	// 加载数据依赖的方法
	public abstract void init();

	// 加载布局依赖的方法
	public abstract int getContentView();

	// 加载dialog样式
	private void initProgressDialog() {
		// One MyCarLoadingAlert is reused across shows until dismissProgressDialog sets the field
		// back to null.
		if (progressDialog == null) {
			progressDialog = new MyCarLoadingAlert(this);
		}
	}

	public void showProgressDialog(String title, String message) {
		// 加载旋转图片的dialog
		initProgressDialog();
		if(title!=null&&!"".equals(title)) {
			
		}
		// A null or empty message is replaced by the alert_dialog_waiting_msg string resource.
		if ((null == message || "".equals(message))) {
			if (null == mActivity)
				mActivity = this;
			message = mActivity.getString(R.string.alert_dialog_waiting_msg);
		}
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(true);
		// If the dialog is already showing, it is dismissed and then shown again, so repeated
		// calls end with a single visible dialog.
		if (!isFinishing() && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		Log.i("", "----show");
		if (!isFinishing())
			this.progressDialog.show();
	}

	/**
	 * dismissProgressDialog
	 */
	public void dismissProgressDialog() {
		// The field is cleared only when the dialog was actually showing and the activity is not
		// finishing; in every other case the existing instance is kept.
		if (!isFinishing() && null != progressDialog
				&& progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * These cache the stored models; while a field is null, the next getter call reads storage
	 * again.
	 */
	private UserInfoModel userInfo = null;
	private UserInfoForZheJiang userInfo_zj=null;
	
	// 返回是否登录的用户信息
	public   UserInfoModel getUserInfo() {
		if (userInfo == null) {
			userInfo = StorageFactory.getInstance().getSharedPreference(mActivity)
			.getDao("userinfo",UserInfoModel.class);
			
		}
		// A loaded model that fails Utils.isOK stays cached, but each call returns null for it.
		if (userInfo != null && Utils.isOK(userInfo)) {
			return userInfo;
		}
		return null;
	
	}
	public UserInfoForZheJiang getUserInfo_zj(){
		if (userInfo_zj == null) {
			userInfo_zj = StorageFactory.getInstance().getSharedPreference(mActivity)
					.getDao("userinfo_zj",UserInfoForZheJiang.class);
		}
		if (userInfo_zj != null && Utils.isOK(userInfo_zj)) {
			return userInfo_zj;
		}
		return null;
	}

	// 显示图片对话框，点击图片关闭
	public void showImagDialog(int id) {

		// Each call inflates a new view and creates a new Dialog, overwriting view, iView and
		// mydDialog; the tap listener dismisses whichever dialog was created last.
		view =  LayoutInflater.from(mActivity).inflate(R.layout.my_dialog, null);
		 iView = ((ImageView) view.findViewById(R.id.imageView1)); 
		 mydDialog = new Dialog(mActivity, R.style.mydialog);
		 mydDialog.setContentView(view); 
		 iView.setImageResource(id);
		 iView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				mydDialog.dismiss();
			}
		}); 
		 mydDialog.show();
	}
	
	/**
	 * 设置当前用户信息
	 * 
	 * @param userModel
	 */
	protected void setUserInfo(UserInfoModel userModel) {
		// Only the in-memory cache changes; storage is not written, and getUserInfo still applies
		// the Utils.isOK check to this value.
		this.userInfo = userModel;
	}
	
	/**
	 * 设置头部是否显示
	 * @param visibale
	 */
	public void setTopVisiable(int visibale){
		// top is found in onCreate, so this must not be called before then.
		top.setVisibility(visibale);
	}

	@Override
	protected void onDestroy() {
		MyApplication.getInstance().homeActivity.remove(this);
		super.onDestroy();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the new intent rather than the one that started the
		// activity.
		setIntent(intent);
		// 点亮屏幕
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		if (!pm.isScreenOn()) {
			// ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired, so releasing it
			// straight away is enough to wake the device.
			PowerManager.WakeLock wl = pm
					.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP
							| PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
			wl.acquire();
			wl.release();
		}
	}
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
		      ImmerseHelper.setSystemBarTransparent(this);
		}
	}
}

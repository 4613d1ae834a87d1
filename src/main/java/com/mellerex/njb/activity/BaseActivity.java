/*
 * Abstract base for the app's plain activities. onCreate records the instance in the application's
 * homeActivity collection, then calls the abstract hooks findViews, setListener and init, which
 * every subclass supplies. Lifecycle callbacks, touches and key presses are passed to UEDAgent
 * before the default handling. It also offers a reusable loading dialog, lazily loaded and cached
 * user records, a tap-to-dismiss image dialog, and a transparent system bar applied after creation
 * on most screens.
 */
package com.mellerex.njb.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.cn21.ued.apm.util.UEDAgent;
import com.mellerex.njb.InitAct;
import com.mellerex.njb.MyApplication;
import com.mellerex.njb.R;
import com.mellerex.njb.activity.weather3.Future3DayWeatherAct3;
import com.mellerex.njb.model.UserInfoForZheJiang;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.ImmerseHelper;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.MyCarLoadingAlert;

/**
 * 普通Activity ，封装一些常用方法和添加一些基本属性
 */
public abstract class BaseActivity extends Activity {

    protected Activity mActivity;
    protected MyCarLoadingAlert progressDialog;
    protected View view;
    protected Dialog mydDialog;
    // 图片控件
    protected ImageView iView;
    private UserInfoModel userInfo = null;
    //zj
    private UserInfoForZheJiang userInfo_zj = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        UEDAgent.init(mActivity);
        // Each instance is registered in the application's homeActivity collection; onBackPressed
        // pops the top entry again, and onDestroy removes any entry that is still left.
        MyApplication.getInstance().homeActivity.add(this);
        // The hooks run once, inside onCreate and in this fixed order, so listeners can use the
        // views found in findViews and init can rely on both.
        findViews();
        setListener();
        init();
    }

    @Override
    protected void onResume() {
    	super.onResume();
         UEDAgent.onResume(mActivity);		
    }
    
    
    @Override
    protected void onPause() {
    	super.onPause();
		UEDAgent.onPause(mActivity);
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    	UEDAgent.onStop(mActivity);
    }

    @Override
    protected void onDestroy() {
        MyApplication.getInstance().homeActivity.remove(this);
        super.onDestroy();
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
    	UEDAgent.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	UEDAgent.onHomeKeyDown(keyCode, event);
        return super.onKeyDown(keyCode, event);
    }
    
    public abstract void findViews();

    public abstract void setListener();

    public abstract void init();

    /**
     * Creates the dialog only when none exists. dismissProgressDialog sets the field back to null,
     * so the next show builds a fresh one. Touches outside do not close it, but the back key can
     * cancel it.
     */
    private void initProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new MyCarLoadingAlert(this);
        }
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
    }

    public void showProgressDialog(String title, String msg) {
        initProgressDialog();
        if (title != null && !"".equals(title)) {
        }
        if (msg == null || "".equals(msg)) {
            mActivity.getString(R.string.alert_dialog_waiting_msg);
        }

        // A dialog that is already up is dismissed first and then shown again below, so repeated
        // calls leave one dialog on screen. Nothing is shown once the activity is finishing.
        if (!this.isFinishing() && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (mActivity != null && !this.isFinishing() ) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        // Only a visible dialog is dismissed and released. With no dialog, a hidden one, or a
        // finishing activity, the call does nothing.
        if (mActivity != null && !this.isFinishing() && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /** 保存用户信息 */
    protected void setUserInfo(UserInfoModel userModel) {
        // Replaces only the in-memory copy and writes nothing to storage, so a new instance still
        // loads the stored record.
        userInfo = userModel;
    }

    /** 取得用户信息 */
    public UserInfoModel getUserInfo() {
        // Reads the stored record under key userinfo on the first call, or on every call while
        // nothing is cached. A loaded record that Utils.isOK rejects stays cached, so it is not
        // read again and each call returns null.
        if (userInfo == null) {
            userInfo = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("userinfo", UserInfoModel.class);
        }
        return (userInfo != null && Utils.isOK(userInfo)) ? userInfo : null;
    }

    /** 保存用户信息 */
    protected void setUserInfo_zj(UserInfoForZheJiang userModel) {
        userInfo_zj = userModel;
    }
    
    /** 取得用户信息 */
    public UserInfoForZheJiang getUserInfo_zj() {
        // Same lazy load and check as getUserInfo, but for the separate key userinfo_zj and its
        // own cached field.
        if (userInfo_zj == null) {
            userInfo_zj = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("userinfo_zj", UserInfoForZheJiang.class);
        }
        return (userInfo_zj != null && Utils.isOK(userInfo_zj)) ? userInfo_zj : null;
    }

    /**
     * 返回时先从栈中移除顶部Activity
     */
    @Override
    public void onBackPressed() {
        // The application's top entry is popped before the normal back handling. If popping
        // throws, the exception is only printed and super.onBackPressed is skipped, so the
        // activity stays open.
        try {
            MyApplication.getInstance().popTopActivity();
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 显示图片
     */
    public void showImagDialog(int resid) {
        // Each call inflates a new layout and a new Dialog and overwrites view, iView and
        // mydDialog; a tap on the image closes the dialog.
        view = LayoutInflater.from(mActivity).inflate(R.layout.my_dialog, null);
        iView = (ImageView) view.findViewById(R.id.imageView1);
        mydDialog = new Dialog(mActivity, R.style.mydialog);
        mydDialog.setContentView(view);
        iView.setImageResource(resid);
        iView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mydDialog.dismiss();
            }
        });
        mydDialog.show();
    }

    /**
     * 适用透明状态栏
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // LoginActivity, InitAct and Future3DayWeatherAct3 keep the default bar. Every other
        // subclass gets a transparent one, only on API 19 (KitKat) and newer, after its onCreate
        // has completed.
        if (!(mActivity instanceof LoginActivity) && !(mActivity instanceof InitAct) && !(mActivity instanceof Future3DayWeatherAct3)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                ImmerseHelper.setSystemBarTransparent(this);
            }
        }
    }
}

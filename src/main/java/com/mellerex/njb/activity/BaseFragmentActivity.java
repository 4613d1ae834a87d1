/*
 * Counterpart of the plain activity base for support-library FragmentActivity screens. onCreate
 * registers the instance with the application and runs findViews, setListener and init in order,
 * and lifecycle, touch and key events are reported to UEDAgent. It has the same loading dialog,
 * cached user records and image dialog. Back presses use the default handling, with no pop from
 * the application's collection, and the transparent system bar is skipped only for NewMainAct2.
 */
package com.mellerex.njb.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.cn21.ued.apm.util.UEDAgent;
import com.mellerex.njb.MyApplication;
import com.mellerex.njb.R;
import com.mellerex.njb.activity.newhomemine.NewMainAct2;
import com.mellerex.njb.model.UserInfoForZheJiang;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.ImmerseHelper;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.MyCarLoadingAlert;

/**
 * FragmentActivity 父类，封装一些常用方法和添加一些基本属性
 */
public abstract class BaseFragmentActivity extends FragmentActivity {
    protected Activity mActivity;
    protected MyCarLoadingAlert progressDialog;


    protected View view;
    protected Dialog mydDialog;
    // 图片控件
    protected ImageView iView;
    private UserInfoModel userInfo = null;
    // zj
    private UserInfoForZheJiang userInfo_zj = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        UEDAgent.init(mActivity);
        // Registers the activity in the application's homeActivity collection; onDestroy removes
        // it again.
        MyApplication.getInstance().homeActivity.add(this);
        // These hooks run once per creation, in this order, so init can use the views and
        // listeners set up before it.
        findViews();
        setListener();
        init();
    }

    public abstract void findViews();

    public abstract void setListener();

    public abstract void init();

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
    
    /**
     * Builds the dialog only when none is held. dismissProgressDialog clears the field, so the
     * next show makes a new one.
     */
    private void initProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new MyCarLoadingAlert(this);
        }
    }

    public void showProgressDialog(String title, String msg) {
        initProgressDialog();
        if (title != null && !"".equals(title)) {
        }
        if (msg == null || "".equals(msg)) {
            mActivity.getString(R.string.alert_dialog_waiting_msg);
        }
        // Set on every show: outside touches never close the dialog, but the back key can.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        // A dialog that is already visible is dismissed and then shown again, so one call gives
        // one dialog. Nothing is shown once the activity is finishing.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Log.i("", "----show");
        if (!mActivity.isFinishing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        // Dismisses and releases only a visible dialog while the activity is not finishing;
        // otherwise the call changes nothing.
        if (!this.isFinishing() && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


    /**
     * 取得用户信息
     */
    public UserInfoModel getUserInfo() {
        // Lazy load from the same userinfo key as the plain activity base, so both bases see one
        // stored record. A record that Utils.isOK rejects stays cached, and null is returned on
        // each call.
        if (userInfo == null) {
            userInfo = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("userinfo", UserInfoModel.class);
        }
        return (userInfo != null && Utils.isOK(userInfo)) ? userInfo : null;
    }


    /**
     * 取得用户信息
     */
    public UserInfoForZheJiang getUserInfo_zj() {
        // Same pattern under key userinfo_zj, with its own cache field.
        if (userInfo_zj == null) {
            userInfo_zj = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("userinfo_zj", UserInfoForZheJiang.class);
        }
        return (userInfo_zj != null && Utils.isOK(userInfo_zj)) ? userInfo_zj : null;
    }


    /**
     * 显示图片
     */
    public void showImagDialog(int resid) {
        // Every call builds a fresh layout and Dialog, replacing view, iView and mydDialog;
        // tapping the image dismisses the dialog.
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
        // Every screen except NewMainAct2 gets a transparent bar on API 19 and newer, after
        // onCreate has finished.
        if (!(mActivity instanceof NewMainAct2)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                ImmerseHelper.setSystemBarTransparent(this);
            }
        }
    }
    
}

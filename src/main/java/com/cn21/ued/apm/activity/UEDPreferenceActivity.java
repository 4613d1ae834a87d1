/*
 * Hooks a settings screen built on PreferenceActivity into UEDAgent. Every lifecycle callback,
 * touch, key press and permission result shown here is reported to the agent, and each one still
 * falls through to the platform handling, so the screen behaves as it would without the agent.
 */
package com.cn21.ued.apm.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.cn21.ued.apm.util.UEDAgent;

public class UEDPreferenceActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UEDAgent.init(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The agent sees each touch before the view tree does. The return value comes only from
        // super, so reporting never consumes an event.
        UEDAgent.dispatchTouchEvent(this, event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UEDAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UEDAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        UEDAgent.onStop(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        UEDAgent.onHomeKeyDown(keyCode, event);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 权限回调监听
     */
    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        UEDAgent.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

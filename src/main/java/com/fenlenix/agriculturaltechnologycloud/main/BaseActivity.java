/*
 * Base screen that fixes the setup order and offers a runtime-permission helper. onCreate calls
 * setContentView(getContentView()), then initWidget, then initData. Views bound in initWidget are
 * therefore ready in initData, provided an override of initWidget still calls super.
 * requestPermissions keeps the callback and names in fields until onRequestPermissionsResult. That
 * method clears the callback before calling it, so each request is answered at most once.
 */
package com.fenlenix.agriculturaltechnologycloud.main;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Missing from the first commit; written from its callers: the module's base screen. onCreate sets
 * the layout from getContentView(), then runs initWidget() (which binds the views) and initData().
 * requestPermissions asks for runtime permissions and reports back through RequestPermissionCallBack.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Lets onRequestPermissionsResult pick out answers that belong to this helper.
     */
    private static final int PERMISSION_REQUEST_CODE = 0x7101;
    private RequestPermissionCallBack mPermissionCallBack;
    /**
     * Read only for the log line written on denial.
     */
    private String[] mPermissionNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        initWidget();
        initData();
    }

    protected abstract int getContentView();

    protected void initWidget() {
        ButterKnife.bind(this);
    }

    protected void initData() {
    }

    /**
     * Asks for the permissions not yet held; names are the readable names of the permissions.
     * granted() runs at once when all are held already.
     */
    public void requestPermissions(Activity activity, String[] permissions, String[] names, RequestPermissionCallBack callBack) {
        // Only permissions not yet held are requested. For example, if CAMERA is held and
        // RECORD_AUDIO is not, the dialog asks only for RECORD_AUDIO.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // All permissions are already held: granted runs synchronously and nothing is stored.
            callBack.granted();
            return;
        }
        // A second request made before the first result arrives replaces this callback.
        mPermissionCallBack = callBack;
        mPermissionNames = names;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with another request code, or with no pending callback, are ignored.
        if (requestCode != PERMISSION_REQUEST_CODE || mPermissionCallBack == null) {
            return;
        }
        RequestPermissionCallBack callBack = mPermissionCallBack;
        // Cleared before the callback runs, so a callback that starts a new request can store its
        // own.
        mPermissionCallBack = null;
        // A single denied permission sends the whole request to denied.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                Log.e("BaseActivity", "permission denied: " + Arrays.toString(mPermissionNames));
                callBack.denied();
                return;
            }
        }
        callBack.granted();
    }

    /** Result of requestPermissions. */
    public interface RequestPermissionCallBack {
        void granted();

        void denied();
    }
}

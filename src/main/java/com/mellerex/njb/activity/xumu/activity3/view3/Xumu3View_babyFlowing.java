/*
 * Inflates a small form section of two free-text fields into this LinearLayout and keeps
 * references to both. No behaviour is attached, so the fields only carry what the user types.
 */
package com.mellerex.njb.activity.xumu.activity3.view3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.xumu.activity3.XuMu3Act_ZhongDaDongWuBingXueDiaCha;

@SuppressLint("NewApi")
public class Xumu3View_babyFlowing extends LinearLayout implements
        View.OnClickListener {

    LinearLayout mainView;

    /**
     * Filled by casting the constructor's context, so the section must be created by that activity
     * or construction throws ClassCastException.
     */
    XuMu3Act_ZhongDaDongWuBingXueDiaCha mActivity;

    EditText et_flowing_environment, et_flowing_method;

    public Xumu3View_babyFlowing(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        getView(context);
    }

    public Xumu3View_babyFlowing(Context context, AttributeSet attrs) {
        super(context, attrs);
        getView(context);
    }

    public Xumu3View_babyFlowing(Context context) {
        super(context);
        getView(context);
    }

    /**
     * Shared by all three constructors, so code-built and XML-inflated instances are set up in the
     * same order.
     */
    private void getView(Context context) {
        mActivity = (XuMu3Act_ZhongDaDongWuBingXueDiaCha) context;
        // Because this is passed as root, the layout is attached here and the returned view is
        // this object itself.
        mainView = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.view_xumu3_baby_flowing, this);
        findView();
        init();
        setListener();
    }

    private void findView() {
        et_flowing_environment = (EditText) mainView
                .findViewById(R.id.et_flowing_environment);
        et_flowing_method = (EditText) mainView
                .findViewById(R.id.et_flowing_method);
    }

    private void init() {
    }

    private void setListener() {
    }

    @Override
    public void onClick(View v) {

    }

}

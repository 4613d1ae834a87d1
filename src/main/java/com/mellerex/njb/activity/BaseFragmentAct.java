/*
 * Base FragmentActivity that shows the shared base_fragment_act layout when created and keeps a
 * reference to itself as a plain Activity for subclasses.
 */
package com.mellerex.njb.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;

/**
 * FragmentActivity的基类
 */
public class BaseFragmentAct extends FragmentActivity {
    /**
     * Stays null until onCreate runs, so subclasses should read it only after calling
     * super.onCreate.
     */
    public Activity activity = null;
    private ImageView headerImage = null;
    private TextView titleText = null;
    private Button actionButton = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.base_fragment_act);
        this.activity = this;
    }
}

/*
 * Inflates a form section of five free-text fields into this LinearLayout and holds references to
 * them. Nothing listens for input, so the fields act only as storage for typed values that other
 * code may read.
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
public class Xumu3View_breedingAnimalsInfo extends LinearLayout implements
        View.OnClickListener {

    LinearLayout mainView;

    /**
     * Set from a cast of the constructor's context, which therefore has to be that activity; any
     * other context raises ClassCastException.
     */
    XuMu3Act_ZhongDaDongWuBingXueDiaCha mActivity;

    EditText et_breeding_method, et_animals, et_pig, et_cow, et_sheep;

    public Xumu3View_breedingAnimalsInfo(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        getView(context);
    }

    public Xumu3View_breedingAnimalsInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        getView(context);
    }

    public Xumu3View_breedingAnimalsInfo(Context context) {
        super(context);
        getView(context);
    }

    /**
     * Each constructor ends here, so inflation, lookup, init and setListener always run once, in
     * that order.
     */
    private void getView(Context context) {
        mActivity = (XuMu3Act_ZhongDaDongWuBingXueDiaCha) context;
        // Supplying this as root attaches the inflated children and returns this, so the later
        // findViewById calls search this view's own subtree.
        mainView = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.view_xumu3_breeding_animals_info, this);
        findView();
        init();
        setListener();
    }

    private void findView() {
        et_breeding_method = (EditText) mainView
                .findViewById(R.id.et_breeding_method);
        et_animals = (EditText) mainView.findViewById(R.id.et_animals);
        et_pig = (EditText) mainView.findViewById(R.id.et_pig);
        et_cow = (EditText) mainView.findViewById(R.id.et_cow);
        et_sheep = (EditText) mainView.findViewById(R.id.et_sheep);
    }

    private void init() {
    }

    private void setListener() {
    }

    @Override
    public void onClick(View v) {

    }

}

/*
 * Detail screen that only inflates its layout and sets its title; it finds no views and registers
 * nothing with its own onClick, so that handler does nothing as written.
 */
package com.mellerex.njb.activity.xumu.activity1;

import android.view.View;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;

public class XuMu1Act_ZhongDaDongWu_Detail extends BaseTBFragmentAct implements View.OnClickListener {

    @Override
    public int getContentView() {

        return R.layout.activity_xumu_1zddw_detail;
    }

    @Override
    public void findViews() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void init() {

        tv_title.setText("重大动物疫病详情");
    }

    @Override
    public void onClick(View v) {

    }

}

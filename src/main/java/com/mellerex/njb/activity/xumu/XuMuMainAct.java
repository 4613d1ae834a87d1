/*
 * Presents a menu of six entries and sends each one to its own activity. Every entry is a
 * LinearLayout, ImageView and TextView trio, and all three use this activity as their click
 * listener. onClick maps the tapped view's id to a target class and starts it. findViews has to
 * run before setListener, because setListener dereferences every field that findViews fills. init
 * only sets the text of tv_title, which is a base-class field.
 */
package com.mellerex.njb.activity.xumu;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.activity.xumu.activity1.XuMu1Act_ZhongDaDongWu_ListMain;
import com.mellerex.njb.activity.xumu.activity3.Xumu3Act2_LiuXingBinXueDiaoCha;

public class XuMuMainAct extends BaseTBFragmentAct implements View.OnClickListener {
    /**
     * Each column of these three lines forms one entry: the same suffix (zddw, myfy, swdw,
     * zddwlxbxdc, xmmy, cdmy) names the container, icon and label of one menu item, and onClick
     * relies on that grouping.
     */
    LinearLayout ll_xumu_zddw, ll_xumu_myfy, ll_xumu_swdw, ll_xumu_zddwlxbxdc, ll_xumu_xmmy, ll_xumu_cdmy;
    ImageView iv_xumu_zddw, iv_xumu_myfy, iv_xumu_swdw, iv_xumu_zddwlxbxdc, iv_xumu_xmmy, iv_xumu_cdmy;
    TextView tv_xumu_zddw, tv_xumu_myfy, tv_xumu_swdw, tv_xumu_zddwlxbxdc, tv_xumu_xmmy, tv_xumu_cdmy;

    @Override
    public int getContentView() {

        return R.layout.activity_xumu_main;
    }

    @Override
    public void findViews() {

        // findViewById returns null when an id is missing from the layout given by getContentView,
        // so an id renamed in the XML shows up as a NullPointerException in setListener rather
        // than here.
        ll_xumu_zddw = (LinearLayout) findViewById(R.id.ll_xumu_zddw);
        ll_xumu_myfy = (LinearLayout) findViewById(R.id.ll_xumu_myfy);
        ll_xumu_swdw = (LinearLayout) findViewById(R.id.ll_xumu_swdw);
        ll_xumu_zddwlxbxdc = (LinearLayout) findViewById(R.id.ll_xumu_zddwlxbxdc);
        ll_xumu_xmmy = (LinearLayout) findViewById(R.id.ll_xumu_xmmy);
        ll_xumu_cdmy = (LinearLayout) findViewById(R.id.ll_xumu_cdmy);

        iv_xumu_zddw = (ImageView) findViewById(R.id.iv_xumu_zddw);
        iv_xumu_myfy = (ImageView) findViewById(R.id.iv_xumu_myfy);
        iv_xumu_swdw = (ImageView) findViewById(R.id.iv_xumu_swdw);
        iv_xumu_zddwlxbxdc = (ImageView) findViewById(R.id.iv_xumu_zddwlxbxdc);
        iv_xumu_xmmy = (ImageView) findViewById(R.id.iv_xumu_xmmy);
        iv_xumu_cdmy = (ImageView) findViewById(R.id.iv_xumu_cdmy);

        tv_xumu_zddw = (TextView) findViewById(R.id.tv_xumu_zddw);
        tv_xumu_myfy = (TextView) findViewById(R.id.tv_xumu_myfy);
        tv_xumu_swdw = (TextView) findViewById(R.id.tv_xumu_swdw);
        tv_xumu_zddwlxbxdc = (TextView) findViewById(R.id.tv_xumu_zddwlxbxdc);
        tv_xumu_xmmy = (TextView) findViewById(R.id.tv_xumu_xmmy);
        tv_xumu_cdmy = (TextView) findViewById(R.id.tv_xumu_cdmy);
    }

    @Override
    public void setListener() {

        // Registering the container and both of its children means a tap anywhere on an entry
        // reaches onClick, whichever child view actually receives it.
        ll_xumu_zddw.setOnClickListener(this);
        ll_xumu_myfy.setOnClickListener(this);
        ll_xumu_swdw.setOnClickListener(this);
        ll_xumu_zddwlxbxdc.setOnClickListener(this);
        ll_xumu_xmmy.setOnClickListener(this);
        ll_xumu_cdmy.setOnClickListener(this);

        iv_xumu_zddw.setOnClickListener(this);
        iv_xumu_myfy.setOnClickListener(this);
        iv_xumu_swdw.setOnClickListener(this);
        iv_xumu_zddwlxbxdc.setOnClickListener(this);
        iv_xumu_xmmy.setOnClickListener(this);
        iv_xumu_cdmy.setOnClickListener(this);

        tv_xumu_zddw.setOnClickListener(this);
        tv_xumu_myfy.setOnClickListener(this);
        tv_xumu_swdw.setOnClickListener(this);
        tv_xumu_zddwlxbxdc.setOnClickListener(this);
        tv_xumu_xmmy.setOnClickListener(this);
        tv_xumu_cdmy.setOnClickListener(this);
    }

    @Override
    public void init() {

        tv_title.setText("疫病防治");

    }

    @Override
    public void onClick(View v) {

        Intent intent;
        // Each entry has three case labels that fall through to one block, so the container, icon
        // and label of an entry all open the same screen; an id with no case does nothing.
        switch (v.getId()) {
        case R.id.ll_xumu_zddw:
        case R.id.iv_xumu_zddw:
        case R.id.tv_xumu_zddw:
            // 重大动物疫病
            intent = new Intent(this, XuMu1Act_ZhongDaDongWu_ListMain.class);
            startActivity(intent);

            // Without this break the switch would fall into the next entry's block and start a
            // second activity on the same tap.
            break;
        case R.id.ll_xumu_zddwlxbxdc:
        case R.id.iv_xumu_zddwlxbxdc:
        case R.id.tv_xumu_zddwlxbxdc:
            // 重大动物疫病流行病学调查
            intent = new Intent(this, Xumu3Act2_LiuXingBinXueDiaoCha.class);
            startActivity(intent);

            break;
        case R.id.ll_xumu_cdmy:
        case R.id.iv_xumu_cdmy:
        case R.id.tv_xumu_cdmy:
            // 产地免疫
            intent = new Intent(this, XuMu2Act_ChanDiMianYi.class);
            startActivity(intent);

            break;
        case R.id.ll_xumu_myfy:
        case R.id.iv_xumu_myfy:
        case R.id.tv_xumu_myfy:
            intent = new Intent(this, XuMu4Act_MiaoYuanFanYing.class);
            startActivity(intent);

            break;
        case R.id.ll_xumu_swdw:
        case R.id.iv_xumu_swdw:
        case R.id.tv_xumu_swdw:
            // 死亡动物无害化处理
            intent = new Intent(this, XuMu5Act_SiWangDongWu.class);
            startActivity(intent);

            break;
        case R.id.ll_xumu_xmmy:
        case R.id.iv_xumu_xmmy:
        case R.id.tv_xumu_xmmy:
            intent = new Intent(this, XuMu6Act_XiaoDuMieYuan.class);
            startActivity(intent);

            break;
        }
    }

}

/*
 * Fills the first home tab from one of two menu sources. When NewMainAct2.dafultState is 1 it uses
 * a fixed HomeMenuModel list from JXMenuConstant for the stored user's type; otherwise, if a user
 * is stored, it uses the server-configured modules in aModuleList. init picks the source and the
 * click listener repeats the same dafultState test to index into the matching list. With neither
 * source the no-data panel is shown.
 */
package com.mellerex.njb.activity.newhomemine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseFrament;
import com.mellerex.njb.activity.loaclfeature.jiangxi.JXMenuConstant;
import com.mellerex.njb.adpter.NewLocalFeatureAdapter;
import com.mellerex.njb.adpter.NewLocalFeatureSysAdapter;
import com.mellerex.njb.model.HomeMenuModel;
import com.mellerex.njb.model.LocalFeatureList;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.JXCustomMenuUtils;
import com.mellerex.njb.util.ScreenUtils;

import java.util.List;

/**
 * 描述：首页第一个频道（A）的fragment。
 * Missing from the first commit; written from NewMainAct2 (tab 0, channelMap 0, aModuleList) and
 * JXMenuConstant.getMenuList2(userType, "home"), shown the way NewServiceFrag shows its tiles.
 */
public class NewHomeFrag extends BaseFrament {

    private Activity mActivity;
    private LinearLayout ll_RootView;
    private TextView tv_title;
    private ListView myListView;
    private View view_nodata;
    private LinearLayout ll_loading;
    private UserInfoModel userInfo = null;
    private List<HomeMenuModel> syslistMenu = null;
    private List<LocalFeatureList.FeatureModel> listMenu = null;
    private JXCustomMenuUtils menuUtils = null;
    /**
     * Menu group passed to JXMenuConstant.getMenuList2 along with userType.
     */
    private String fragType = "home";
    /**
     * Used when no user is stored; init replaces it with the stored user's type.
     */
    private String userType = "Farmer";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_newservice, container, false);
        findView(view);
        //透明状态栏
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            ScreenUtils.setTranslucentStatus(mActivity, true);
            ll_RootView.setPadding(0, ScreenUtils.getBarHeight(mActivity), 0, 0);
        }
        setListener();
        init();
        return view;
    }

    public void findView(View v) {
        tv_title = (TextView) v.findViewById(R.id.tv_title);
        ll_RootView = (LinearLayout) v.findViewById(R.id.llRootView);
        view_nodata = v.findViewById(R.id.view_nodata);
        ll_loading = (LinearLayout) v.findViewById(R.id.ll_loading);
        myListView = (ListView) v.findViewById(R.id.id_mylistview);
    }

    public void setListener() {
        myListView.setOnItemClickListener(itemClickListener);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Same test as in init, so positions index the list that init loaded.
            if (1 == NewMainAct2.dafultState) {
                HomeMenuModel model = syslistMenu.get(position);
                // A menu id of -1 or a missing class shows a toast and launches nothing.
                if (-1 == model.getMenuId() || null == model.getMenuClass()) {
                    AlertUtils.showToast(mActivity,
                            "\u627e\u4e0d\u5230\u8be5\u6a21\u5757\u7684\u672c\u5730\u542f\u52a8\u7c7b\uff0c\u8bf7\u786e\u8ba4\u914d\u7f6e\u662f\u5426\u6b63\u786e");
                    return;
                }
                Intent intent = new Intent();
                if (1002 == model.getMenuId()) { //公告
                    intent.putExtra("jump_to_news_and_notice", "notice");
                } else if (11191 == model.getMenuId()) { //新闻
                    intent.putExtra("jump_to_news_and_notice", "news");
                }
                // The menu id doubles as the request code for the started activity.
                intent.setClass(mActivity, model.getMenuClass());
                startActivityForResult(intent, model.getMenuId());
                // Must follow startActivityForResult to replace the default transition with the
                // fade pair.
                mActivity.overridePendingTransition(R.anim.fade, R.anim.fade2);
            } else {
                LocalFeatureList.FeatureModel item = listMenu.get(position);
                // Channel 1 is passed with the clicked module; JXCustomMenuUtils handles launching
                // it.
                menuUtils.doItemClick(mActivity, userInfo, 1, item);
            }
        }
    };

    public void init() {
        userInfo = StorageFactory.getInstance().getSharedPreference(mActivity)
                .getDao("userinfo", UserInfoModel.class);
        if (userInfo != null) {
            userType = userInfo.getUserType();
        }

        // Reads index 0 of channelMap; an empty map falls back to the string resource.
        if (NewMainAct2.channelMap.size() > 0) {
            tv_title.setText(NewMainAct2.channelMap.get(0));
        } else {
            tv_title.setText(R.string.jx_menu_news);
        }
        if (1 == NewMainAct2.dafultState) {
            //系统默认的模块信息
            syslistMenu = JXMenuConstant.getMenuList2(userType, fragType);
            myListView.setAdapter(new NewLocalFeatureSysAdapter(mActivity, syslistMenu));
            view_nodata.setVisibility(View.GONE);
            ll_loading.setVisibility(View.GONE);
        } else if (userInfo != null) {
            menuUtils = new JXCustomMenuUtils();
            //服务端配置的模块信息
            listMenu = menuUtils.getMenuList(NewMainAct2.aModuleList);
            menuUtils.doSetUnread(listMenu);
            myListView.setAdapter(new NewLocalFeatureAdapter(mActivity, listMenu));
            view_nodata.setVisibility(View.GONE);
            ll_loading.setVisibility(View.GONE);
        } else {
            view_nodata.setVisibility(View.VISIBLE);
            ll_loading.setVisibility(View.GONE);
        }
    }
}

/*
 * Shows a guest menu as a tappable grid and opens the screen each item points to. onCreate keeps
 * the host activity, and onCreateView inflates the layout and calls init, which takes the list
 * from JXMenuConstant for menuType() and binds it. Subclasses change the menu only by overriding
 * menuType. A tap reads the same list by grid position, adds a jump extra for two menu ids and
 * starts the item's activity.
 */
package com.mellerex.njb.activity.loaclfeature.jiangxi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseFrament;
import com.mellerex.njb.adpter.HomeFunctionGridViewSysAdapter;
import com.mellerex.njb.model.HomeMenuModel;
import com.mellerex.njb.view.MyGridView;

import java.util.List;

/**
 * 游客主界面的“信息”页。
 * Missing from the first commit; written from its caller YouKeNewMainAct tab 0 ("信息") and
 * JXMenuConstant.getMenuList("home", "youke"), shown in a grid like JXDefaultServiceFrag.
 */
public class JXDefaultInformationFrag extends BaseFrament {
    private Activity mActivity;
    private MyGridView myGridView = null;
    private View view_nodata;
    private LinearLayout ll_loading;
    private List<HomeMenuModel> listMenu = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept because init and the click listener need a Context, and onCreate runs before
        // onCreateView, so it is already set when they use it.
        this.mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_service, container, false);
        view_nodata = view.findViewById(R.id.view_nodata);
        ll_loading = (LinearLayout) view.findViewById(R.id.ll_loading);
        myGridView = (MyGridView) view.findViewById(R.id.id_mygridview);
        myGridView.setOnItemClickListener(itemClickListener);
        init();
        return view;
    }

    public void init() {
        // listMenu must stay the same list the adapter shows, because the click listener indexes
        // it by grid position.
        listMenu = JXMenuConstant.getMenuList(menuType(), "youke");
        myGridView.setAdapter(new HomeFunctionGridViewSysAdapter(mActivity, listMenu));
        // The list is returned directly with no request, so the empty and loading views are hidden
        // at once.
        view_nodata.setVisibility(View.GONE);
        ll_loading.setVisibility(View.GONE);
    }

    /** Which guest menu this tab shows ("home"; the work tab overrides it). */
    protected String menuType() {
        return "home";
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            HomeMenuModel model = listMenu.get(position);
            Intent intent = new Intent();
            if (1002 == model.getMenuId()) { //公告
                intent.putExtra("jump_to_news_and_notice", "notice");
            } else if (11191 == model.getMenuId()) { //新闻
                intent.putExtra("jump_to_news_and_notice", "news");
            }
            // Items without one of the two ids get no extra, and the target class always comes
            // from the menu model.
            intent.setClass(mActivity, model.getMenuClass());
            startActivity(intent);
            mActivity.overridePendingTransition(R.anim.fade, R.anim.fade2);
        }
    };
}

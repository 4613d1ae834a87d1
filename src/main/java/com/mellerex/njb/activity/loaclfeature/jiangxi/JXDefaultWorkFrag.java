/*
 * Reuses the information tab's grid and click handling unchanged; only the menu type passed to
 * JXMenuConstant differs.
 */
package com.mellerex.njb.activity.loaclfeature.jiangxi;

/**
 * 游客主界面的“工作”页。
 * Missing from the first commit; written from its caller YouKeNewMainAct tab 1 ("工作") and
 * JXMenuConstant.getMenuList("work", "youke"): the information tab's grid, over the "work" menu.
 */
public class JXDefaultWorkFrag extends JXDefaultInformationFrag {

    @Override
    protected String menuType() {
        return "work";
    }
}

/*
 * When a check completes, uses the activity's day count to either dismiss the loading dialog or
 * wipe the two stored password entries and end the process.
 */
package com.mellerex.njb.activity.loaclfeature.jiangxi;

import com.mellerex.njb.cache.CacheManager;
import com.mellerex.njb.view.LoadingDialog;

final class JXNewMainActClosure7 implements com.mellerex.njb.view.OnCheckListener {
    private final LoadingDialog dialog;
    final JXNewMainAct activity;

    JXNewMainActClosure7(JXNewMainAct activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCheck(int best) {
        // A count of zero does nothing and leaves the dialog showing.
        if(activity.daysSinceCreate != 0 && 0 != activity.daysSinceCreate){
            // Counts up to 31.5 pass: 31 dismisses the dialog, while 32 clears both passwords and
            // exits.
            if(31.5 >= activity.daysSinceCreate){
                dialog.dismiss();
            }else{
                CacheManager.init();
                CacheManager.getPrefs(activity.context).put("user_pwd", (Object)null);
                CacheManager.init();
                CacheManager.getPrefs(activity.context).put("user_pwd_zj", (Object)null);
                System.exit(0);
            }
        }
    }
}

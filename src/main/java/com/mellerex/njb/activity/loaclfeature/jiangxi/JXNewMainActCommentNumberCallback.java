/*
 * Runs after the comment-count request succeeds, copies the count held in MyApplication onto the
 * matching menu item and refreshes that list's adapter. The response object is never read, so the
 * count must already be stored in MyApplication when onSuccess runs. The channel lists and
 * adapters are static fields of LunarCalendar, SecondChannel and ThirdChannel, shared with those
 * screens.
 */
package com.mellerex.njb.activity.loaclfeature.jiangxi;

import com.mellerex.njb.MyApplication;
import com.mellerex.njb.model.LocalFeatureList.FeatureModel;
import com.mellerex.njb.task.RequestCallback;

/**
 * Writes the comment count onto the menu item with id "1004" in the channel chosen by
 * unreadCommentCount (1 to 3); other values do nothing.
 */
final class JXNewMainActCommentNumberCallback implements RequestCallback {
    final JXNewMainAct activity;

    JXNewMainActCommentNumberCallback(JXNewMainAct activity) {
        this.activity = activity;
    }

    /**
     * A failed request leaves the badge number unchanged.
     */
    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(Object responseObj) {
        // unreadCommentCount acts here as a channel selector, not a count: for example 2 picks
        // SecondChannel's list.
        switch (JXNewMainAct.unreadCommentCount){
            case 1:
                // A null or empty list skips the update, and its adapter is not touched.
                if(null != LunarCalendar.modules && LunarCalendar.modules.size() > 0 ){
                    for (FeatureModel model : LunarCalendar.modules) {
                        // menuId + "" makes the compare work whether menuId is a number or a
                        // string; only the first match is updated.
                        if("1004".equalsIgnoreCase(model.menuId+"")){
                            model.number= MyApplication.getInstance().commentNumber;
                            // Called only when a match is found, so a list without item 1004 is
                            // not redrawn.
                            LunarCalendar.adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
                break;
            case 2:
                if(null != SecondChannel.modules && SecondChannel.modules.size() > 0 ){
                    for (FeatureModel model : SecondChannel.modules) {
                        if("1004".equalsIgnoreCase(model.menuId+"")){
                            model.number= MyApplication.getInstance().commentNumber;
                            SecondChannel.adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
                break;
            case 3:
                if(null != ThirdChannel.modules && ThirdChannel.modules.size() > 0 ){
                    for (FeatureModel model : ThirdChannel.modules) {
                        if("1004".equalsIgnoreCase(model.menuId+"")){
                            model.number= MyApplication.getInstance().commentNumber;
                            ThirdChannel.adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onComplete() {

    }
}

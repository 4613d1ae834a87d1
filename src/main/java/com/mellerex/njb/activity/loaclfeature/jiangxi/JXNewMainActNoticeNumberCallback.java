/*
 * After the notice-count request succeeds, copies the stored notice number onto the matching menu
 * item of one channel list and redraws that list. responseObj is ignored, so the count must
 * already be in MyApplication when onSuccess runs. The lists and adapters are static fields on
 * LunarCalendar, SecondChannel and ThirdChannel, shared with those screens.
 */
package com.mellerex.njb.activity.loaclfeature.jiangxi;

import com.mellerex.njb.MyApplication;
import com.mellerex.njb.model.LocalFeatureList.FeatureModel;
import com.mellerex.njb.task.RequestCallback;

/**
 * Writes the unread notice count onto the menu item with id "1002" in the channel chosen by
 * unreadNoticeCount (1 to 3); other values do nothing.
 */
final class JXNewMainActNoticeNumberCallback implements RequestCallback {
    final JXNewMainAct activity;

    JXNewMainActNoticeNumberCallback(JXNewMainAct activity) {
        this.activity = activity;
    }

    /**
     * A failed request leaves the existing badge numbers in place.
     */
    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(Object responseObj) {
        // unreadNoticeCount picks the channel: 1 is LunarCalendar, 2 SecondChannel, 3
        // ThirdChannel.
        switch (JXNewMainAct.unreadNoticeCount){
            case 1:
                // Both checks guard the loop; a null or empty list leaves its adapter untouched.
                if(null != LunarCalendar.modules && LunarCalendar.modules.size() > 0 ){
                    for (FeatureModel model : LunarCalendar.modules) {
                        // menuId + "" makes the compare work whether menuId is a number or a
                        // string; only the first match is updated.
                        if("1002".equalsIgnoreCase(model.menuId+"")){
                            model.number=MyApplication.noticeNumber;
                            // The redraw happens at most once per list, and only after a match.
                            LunarCalendar.adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
                break;
            case 2:
                if(null != SecondChannel.modules && SecondChannel.modules.size() > 0 ){
                    for (FeatureModel model : SecondChannel.modules) {
                        if("1002".equalsIgnoreCase(model.menuId+"")){
                            model.number=MyApplication.noticeNumber;
                            SecondChannel.adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
                break;
            case 3:
                if(null != ThirdChannel.modules && ThirdChannel.modules.size() > 0 ){
                    for (FeatureModel model : ThirdChannel.modules) {
                        if("1002".equalsIgnoreCase(model.menuId+"")){
                            model.number=MyApplication.noticeNumber;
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

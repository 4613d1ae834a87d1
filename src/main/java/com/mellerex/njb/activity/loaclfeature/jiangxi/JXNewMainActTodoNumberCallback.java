package com.mellerex.njb.activity.loaclfeature.jiangxi;

import com.mellerex.njb.MyApplication;
import com.mellerex.njb.model.LocalFeatureList.FeatureModel;
import com.mellerex.njb.task.RequestCallback;

final class JXNewMainActTodoNumberCallback implements RequestCallback {
    final JXNewMainAct activity;

    JXNewMainActTodoNumberCallback(JXNewMainAct activity) {
        this.activity = activity;
    }

    /**
     * A failure leaves every list and badge as it was.
     */
    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(Object responseObj) {
        switch (JXNewMainAct.todoCount){
            case 1:
                // A null or empty list is skipped without notifying its adapter.
                if(null != LunarCalendar.modules && LunarCalendar.modules.size() > 0 ){
                    for (FeatureModel model : LunarCalendar.modules) {
                        // Adding "" turns menuId into a string whatever its type, so the compare
                        // also works for a number.
                        if("1000".equalsIgnoreCase(model.menuId+"")){
                            // Overwrites the item's number rather than adding to it, so repeated
                            // callbacks show the latest stored count.
                            model.number= MyApplication.getInstance().todoNumber;
                            LunarCalendar.adapter.notifyDataSetChanged();
                            // Stops at the first match, so only one item per list is updated.
                            break;
                        }
                    }
                }
                break;
            case 2:
                if(null != SecondChannel.modules && SecondChannel.modules.size() > 0 ){
                    for (FeatureModel model : SecondChannel.modules) {
                        if("1000".equalsIgnoreCase(model.menuId+"")){
                            model.number= MyApplication.getInstance().todoNumber;
                            SecondChannel.adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
                break;
            case 3:
                if(null != ThirdChannel.modules && ThirdChannel.modules.size() > 0 ){
                    for (FeatureModel model : ThirdChannel.modules) {
                        if("1000".equalsIgnoreCase(model.menuId+"")){
                            model.number= MyApplication.getInstance().todoNumber;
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

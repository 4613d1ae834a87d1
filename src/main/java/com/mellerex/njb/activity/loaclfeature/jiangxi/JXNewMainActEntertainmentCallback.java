/*
 * Decides, each time the entertainment entrance request returns, whether the main screen shows the
 * large promotional image or the small entrance bar. The choice rests on three things: the day
 * stored under last_login_date in CacheManager prefs, today's date and the activity's currentTab.
 * Only the large-image branches write today's date back. All state lives on the JXNewMainAct
 * passed in: the response is kept in entertainmentRes, isBannerExpanded is reset, and every view
 * it changes belongs to that activity.
 */
package com.mellerex.njb.activity.loaclfeature.jiangxi;

import android.view.View;

import com.mellerex.njb.R;
import com.mellerex.njb.cache.CacheManager;
import com.mellerex.njb.config.ApiConfig;
import com.mellerex.njb.model.EntranceEntertainmentRes;
import com.mellerex.njb.task.RequestCallback;
import com.mellerex.njb.util.ImageLoader2;
import com.mellerex.njb.util.ResponseUtil;
import com.mellerex.njb.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Handles the entertainment entrance response: shows the large image once per calendar day on tab
 * 0, and the small entrance bar otherwise.
 */
final class JXNewMainActEntertainmentCallback implements RequestCallback {
    final JXNewMainAct activity;

    JXNewMainActEntertainmentCallback(JXNewMainAct activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        // A failed request only hides the loading layout; the image views keep whatever they
        // showed before.
        activity.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(Object responseObj) {
        EntranceEntertainmentRes entertainmentRes = (EntranceEntertainmentRes)responseObj;
        if(ResponseUtil.isSuccess(entertainmentRes)){
            activity.loadingLayout.setVisibility(View.VISIBLE);
            // Set false on every successful response and true only in the failure branch below.
            activity.isBannerExpanded = false;
            activity.entertainmentRes = entertainmentRes;
            // strTmp is reused for both URLs; it has to be reset to "" before the small icon is
            // built, or the large image URL would carry over into the banner.
            String strTmp="";
            // A status other than "1" hides both the activity layout and the banner, and nothing
            // else is shown.
            if(!"1".equals(activity.entertainmentRes.status)){
                activity.activityLayout.setVisibility(View.GONE);
                activity.activityBannerView.setVisibility(View.GONE);
                // Returning here skips the date check, so last_login_date is not written and the
                // next status-1 response still treats the day as new.
                return;
            }

            JXNewMainAct.access$4900(activity);
            // The date has day precision, for example "2024-03-05", so the large image shows at
            // most once per day.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date curDate =  new Date(System.currentTimeMillis());
            String today = formatter.format(curDate);

            // CacheManager.init is called before every getPrefs here and below; keep that pairing
            // when adding reads or writes.
            CacheManager.init();
            // Compared with today as a plain string, so the stored and current values must use the
            // same yyyy-MM-dd pattern.
            Object lastDay = CacheManager.getPrefs(activity.context).get("last_login_date");
            // An empty stored value counts as first launch and takes the last branch.
            if(!"".equals(lastDay)){//非首次启动
                CacheManager.init();
                lastDay = CacheManager.getPrefs(activity.context).get("last_login_date");
                // On a later tab, the stored date is not rewritten, so the large image still shows
                // on the first tab-0 response of the day.
                if(today.equals(lastDay) || activity.currentTab != 0){
                    // The small-bar path runs here, but views change only on tab 0; on another tab
                    // the response is stored and the image views are left as they are.
                    if(activity.currentTab == 0){
                        // The large-image layout is hidden so that only the entrance bar remains.
                        activity.activityLayout.setVisibility(View.GONE);
                        //入口条
                        if(activity.entertainmentRes!=null && !StringUtils.isEmpty(StringUtils.trim(activity.entertainmentRes.smallIcon))){
                            strTmp = activity.entertainmentRes.smallIcon;
                            // A leading slash is dropped because the base URL is joined straight
                            // on; "/a.png" becomes baseUrl + "a.png".
                            if(strTmp.startsWith("/")){
                                strTmp = strTmp.substring(1,strTmp.length());
                            }
                            // Images come from the web host: "njb-mobile" in the base URL is
                            // swapped for "njb-web".
                            strTmp = ApiConfig.baseUrl.replace("njb-mobile", "njb-web") + strTmp;
                        }

                        // If smallIcon is blank, strTmp stays "" and the banner gets an empty URL.
                        activity.activityBannerView.setImageUrl(strTmp);
                        activity.activityBannerView.setVisibility(View.VISIBLE);
                    }

                }else{// 第1某一天 首次启动
                    JXNewMainAct.access$5200(activity);
                    // Reached only on tab 0 when the stored day differs from today, so the large
                    // image opens on the first tab-0 response of a new day.
                    activity.activityLayout.setVisibility(View.VISIBLE); //  首次登陆
                    //大图
                    if(activity.entertainmentRes!=null && !StringUtils.isEmpty(StringUtils.trim(activity.entertainmentRes.imageUrl))){
                        strTmp = activity.entertainmentRes.imageUrl;
                        if(strTmp.startsWith("/")){
                            strTmp = strTmp.substring(1,strTmp.length());
                        }
                        strTmp = ApiConfig.baseUrl.replace("njb-mobile", "njb-web") + strTmp;
                    }
                    // If imageUrl is blank, strTmp is still "" here and the view gets an empty
                    // URL.
                    activity.entertainmentIconView.setImageUrl(strTmp);
                    ImageLoader2.display(activity.context, activity.entertainmentIconView);//强刷大图
                    //入口条
                    strTmp = "";
                    if(activity.entertainmentRes!=null && !StringUtils.isEmpty(StringUtils.trim(activity.entertainmentRes.smallIcon))){
                        strTmp = activity.entertainmentRes.smallIcon;
                        if(strTmp.startsWith("/")){
                            strTmp = strTmp.substring(1,strTmp.length());
                        }
                        strTmp = ApiConfig.baseUrl.replace("njb-mobile", "njb-web") + strTmp;
                    }
                    // Unlike the tab-0 small-bar path, this branch sets the banner URL but does
                    // not change the banner's visibility.
                    activity.activityBannerView.setImageUrl(strTmp);
                    CacheManager.init();
                    // Saved only after the images are set; from now until midnight the small
                    // banner path is taken.
                    CacheManager.getPrefs(activity.context).put("last_login_date", today);
                }
            }else{ // 首次启动
                // Same steps as the new-day branch, taken when the stored date is empty. It runs
                // on any tab, since currentTab is not checked here, and it writes today's date, so
                // later responses take the branch above.
                JXNewMainAct.access$5200(activity);
                activity.activityLayout.setVisibility(View.VISIBLE); //  首次登陆
                if(activity.entertainmentRes!=null && !StringUtils.isEmpty(StringUtils.trim(activity.entertainmentRes.imageUrl))){
                    strTmp = activity.entertainmentRes.imageUrl;
                    if(strTmp.startsWith("/")){
                        strTmp = strTmp.substring(1,strTmp.length());
                    }
                    strTmp = ApiConfig.baseUrl.replace("njb-mobile", "njb-web") + strTmp;
                }
                activity.entertainmentIconView.setImageUrl(strTmp);
                ImageLoader2.display(activity.context, activity.entertainmentIconView);//强刷大图
                //入口条
                strTmp = "";
                if(activity.entertainmentRes!=null && !StringUtils.isEmpty(StringUtils.trim(activity.entertainmentRes.smallIcon))){
                    strTmp = activity.entertainmentRes.smallIcon;
                    if(strTmp.startsWith("/")){
                        strTmp = strTmp.substring(1,strTmp.length());
                    }
                    strTmp = ApiConfig.baseUrl.replace("njb-mobile", "njb-web") + strTmp;
                }
                activity.activityBannerView.setImageUrl(strTmp);
                CacheManager.init();
                CacheManager.getPrefs(activity.context).put("last_login_date", today);
            }

        }else{ //  获取失败
            // On failure a bundled drawable replaces the large image.
            activity.isBannerExpanded = true;
            // Only the large image view gets the bundled drawable; loadingLayout and the banner
            // are left as they were.
            activity.entertainmentIconView.setImageResource(Integer.valueOf(R.drawable.guid_main_1));
        }
    }

    @Override
    public void onComplete() {

    }
}

/*
 * Backs the "others" screen, which has a literature entry, a hotline, an operation manual and
 * points rules. The literature row launches an installed external client by package name. If that
 * client is absent, the row offers a download link, taken from shared preferences unless it is
 * empty or DateUtils reports it stale. In that case GetZhiWangUrl posts a request, caches the
 * returned URL and opens the confirm dialog. The manual and rules rows open TopAndWebAct with a
 * page chosen by the stored user's type. s_wenxian_down_url is shared by the cached path, the
 * async task and the dialog's click listener.
 */
package com.mellerex.njb.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.net.HttpUtils;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.AsyncTaskEx;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.PhoneUtils;
import com.mellerex.njb.view.CommonAlertDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MineOthersAct extends BaseActivity implements View.OnClickListener {
    private ImageView img_back = null;
    private TextView tv_title = null;
    private Button bt_right = null;
    private CommonAlertDialog downloadWenxianDialog;
    /**
     * Set right before each showDownloadWenXiaDialog call, and read by onMaintainClickListener
     * when the user confirms.
     */
    private String s_wenxian_down_url = "";

    /**
     * The stored user, read in init; its type decides which manual and rules page are shown.
     */
    private UserInfoModel userInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.others_act);
        super.onCreate(savedInstanceState);
    }

    public void findViews() {
        initTitleView();
    }

    @Override
    public void setListener() {
        tv_title.setOnClickListener(this);
        img_back.setOnClickListener(this);
        findViewById(R.id.id_rlay_mywenxian).setOnClickListener(this);
        findViewById(R.id.id_rlay_custom).setOnClickListener(this);
        findViewById(R.id.ll_operation).setOnClickListener(this);
        findViewById(R.id.ll_integral_rule).setOnClickListener(this);
    }

    @Override
    public void init() {
        userInfo = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("userinfo", UserInfoModel.class);
    }

    private void initTitleView() {
        img_back = (ImageView) findViewById(R.id.id_img_title_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("其他");
        bt_right = (Button) findViewById(R.id.id_bt_right);
        bt_right.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_img_title_back:
            case R.id.tv_title:
                finish();
                break;
            case R.id.id_rlay_mywenxian://文献

                // Only an installed package is launched; if it has no launch intent, the click is
                // only logged and nothing opens.
                if(isIntentAvailable(mActivity,"com.cnki.client")){
                    Intent intent = mActivity.getPackageManager().getLaunchIntentForPackage("com.cnki.client");
                    if(intent != null) {
                        mActivity.startActivity(intent);
                    }else {
                        Log.v("","com.cnki.client------->intent is null");
                    }
                }else {
                    String zhiwang_url = StorageFactory.getInstance().getSharedPreference(
                            mActivity).getString("zhiwang_url");
                    // The URL is refetched when the cache is null or empty, or when DateUtils,
                    // given this key and 10, reports that an update is needed.
                    if (zhiwang_url == null || "".equals(zhiwang_url)
                            || DateUtils.isNeeded2UpdateInterfaces(
                            mActivity,
                            "weather_to_download_zhiwang",
                            10)) {
                        // Without a network a toast is shown and no dialog opens.
                        if (NetIOUtils.isNetworkAvailable(mActivity)) {
                            new GetZhiWangUrl().execute("");
                        } else {
                            AlertUtils.showToast(mActivity, R.string.no_network);
                        }
                    } else {
                        s_wenxian_down_url = zhiwang_url;
                        showDownloadWenXiaDialog();
                    }
                }
                // The literature click event is sent whichever branch ran above.
                NetStatUtil.onEvent("0760020219", "点击我-我的文献", null);
                break;
            case R.id.id_rlay_custom://客服热线
                NetStatUtil.onEvent("0760020209", "点击我-客服热线", null);
				PhoneUtils.dialPhone(mActivity, "4000000000");
                break;
            case R.id.ll_operation://操作手册
                Intent hyzjinte = new Intent(mActivity,TopAndWebAct.class);

                // url stays null when the user type matches none of the three checks, and that
                // null is still put into the intent.
                String url = null;
                String usertype = "";
                // With no stored user, usertype stays "" and no page is chosen.
                if(userInfo != null) {
                    usertype = userInfo.getUserType();
                }

                if("Farmer".equalsIgnoreCase(usertype)) {
                    // The page URL is the base with every "njb-mobile" replaced by "njb-web" plus
                    // a path, so a base ending in njb-mobile/ becomes one ending in
                    // njb-web/helper/dahu.html.
                    url = Config.ACTIVITY_WEATHER_URL.replace("njb-mobile","njb-web") + "helper/dahu.html";
                } else if("TechAdmin".equalsIgnoreCase(usertype)||"Technician".equalsIgnoreCase(usertype)) {
                    url = Config.ACTIVITY_WEATHER_URL.replace("njb-mobile","njb-web") + "helper/nongji.html";
                } else if("FreeFarmer".equalsIgnoreCase(usertype)) {
                    url = Config.ACTIVITY_WEATHER_URL.replace("njb-mobile","njb-web") + "helper/nonghu.html";
                }

                hyzjinte.putExtra("url", url);
                hyzjinte.putExtra("title", mActivity.getText(R.string.str_operation));
                startActivity(hyzjinte);
                break;
            case R.id.ll_integral_rule://积分规则
                Intent frjinte = new Intent(mActivity,TopAndWebAct.class);
                String url1;
                // Only "Farmer" gets the farmer rules page; every other type, and a missing user,
                // gets the technician page.
                if(userInfo != null && "Farmer".equalsIgnoreCase(userInfo.getUserType())) {
                    url1 = Config.ACTIVITY_WEATHER_URL.replace("njb-mobile","njb-web") + "html/jfgz_farmer.html";
                } else {
                    url1 = Config.ACTIVITY_WEATHER_URL.replace("njb-mobile","njb-web") + "html/jfgz_technician.html";
                }
                frjinte.putExtra("url", url1);
                frjinte.putExtra("title", mActivity.getText(R.string.str_integral_rule));
                startActivity(frjinte);
                break;
            default:
                break;
        }
    }
    private CommonAlertDialog.onMenuClickListener onMaintainClickListener = new CommonAlertDialog.onMenuClickListener() {

        @Override
        public void onMenuClick(int which) {
            // Only menu index 1 acts; any other index does nothing, and the link opens only when a
            // network is available.
            if (1 == which) {
                if(NetIOUtils.isNetworkAvailable(mActivity)){
                    gotoWebSite(s_wenxian_down_url);
                }
                else
                {
                    AlertUtils.showToast(mActivity, R.string.no_network);
                }

            }
        }
    };

    private void showDownloadWenXiaDialog() {
        // The dialog is skipped while the activity is finishing, since showing a dialog on a
        // closing window fails.
        if(!isFinishing())
        {
            // A new dialog is built on each call, and its text is set after show.
            downloadWenxianDialog = new CommonAlertDialog(mActivity);
            downloadWenxianDialog.setOnMenuClickListener(onMaintainClickListener);
            downloadWenxianDialog.show();
            downloadWenxianDialog.setContent("该功能需要下载手机知网客户端，确认下载?");
        }
    }

    private void gotoWebSite(String url)  {

        Uri uri = Uri.parse(url);
        // ACTION_VIEW hands the URL to any app that can open it; startActivity throws
        // ActivityNotFoundException if none can.
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }

    public boolean isIntentAvailable(Context context, String package_name) {

        PackageInfo packageInfo = null;
        try {
            // PackageManager throws NameNotFoundException for an uninstalled package, which is
            // caught here and turned into false.
            packageInfo = mActivity.getPackageManager().getPackageInfo(package_name, 0);
        }
        catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
            e.printStackTrace();
        }
        if(packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 获取知网客户端的下载地址
     */
    private class GetZhiWangUrl extends AsyncTaskEx<String, Void, String>{

        /**
         * Each task instance builds its own progress dialog, so every execute needs a new
         * GetZhiWangUrl.
         */
        ProgressDialog dialog = new ProgressDialog(mActivity);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.setMessage("请稍后...");
            dialog.setCanceledOnTouchOutside(false);
            // The progress dialog is shown only while the activity is not finishing, matching the
            // guard in onPostExecute.
            if(!isFinishing()){
                dialog.show();
            }
        }

        @Override
        protected String doInBackground(String... arg0) {
            JSONArray jsa = new JSONArray();
            JSONObject json = new JSONObject();
            try {
                //{"sysCodes":["cnkiApk"]}
                jsa.put("cnkiApk");
                json.put("sysCodes", jsa);
            } catch (JSONException e) {
                // A JSON error is printed, and whatever body was built so far is still posted.
                e.printStackTrace();
            }
            String url = Config.URL_DOWNLOAD_ZHIWANG;
            return HttpUtils.doPost(url, json.toString());
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dialog is dismissed only if it is showing and the activity is still alive.
            if(!isFinishing() && dialog != null && dialog.isShowing()){
                dialog.dismiss();
            }

            // A null or empty reply only shows a request-failed toast.
            if (result != null && !"".equals(result)) {
                try {
                    JSONObject json = new JSONObject(result);
                    // json.get returns the stored object, so only a string "0" matches; a numeric
                    // 0 would be an Integer and fail equals.
                    if ("0".equals(json.get("responseCode"))) {
                        // sysInfos is parsed again from its string form rather than read as an
                        // array directly.
                        JSONArray sysInfos = new JSONArray(json.get("sysInfos").toString());
                        for (int i = 0; i < sysInfos.length(); i++) {
                            JSONObject sub_json = sysInfos.getJSONObject(i);
                            // Each entry coded cnkiApk overwrites the cached URL and opens a
                            // dialog, so duplicate entries open one dialog each.
                            if ("cnkiApk".equals(sub_json.get("sysCode"))) {
                                String val = sub_json.get("sysVal").toString();
                                StorageFactory.getInstance().getSharedPreference(mActivity)
                                        .saveString("zhiwang_url", val);
                                s_wenxian_down_url = val;
                                showDownloadWenXiaDialog();
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing key is only printed; no dialog or toast follows.
                    e.printStackTrace();
                }
            } else {
                AlertUtils.showToast(mActivity, "请求失败");
            }
        }
    }
}

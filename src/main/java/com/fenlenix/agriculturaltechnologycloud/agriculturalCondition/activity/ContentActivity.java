/*
 * Shows one content item in a WebView and lets the user star it, collect it or report it. onCreate
 * first binds the views. When phone-state permission is granted it derives a hashed device
 * identifier, then reads href, id, commentnum, idtype and titleName from the launching extras, and
 * initEvent picks the URL to load from href. The star icon mirrors the isShare flag, which the
 * isShare server query sets and each click flips locally while shouCang or quxiao posts to the
 * server. A popup with collect and report entries is built only for one type of content.
 */
package com.fenlenix.agriculturaltechnologycloud.agriculturalCondition.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlenix.agriculturaltechnologycloud.R;
import com.fenlenix.agriculturaltechnologycloud.agriculturalCondition.bean.MainContentComment;
import com.fenlenix.agriculturaltechnologycloud.main.net.ATFenlenixApi;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.activity.ReportActivity;
import com.fenlenix.agriculturaltechnologycloud.utils.DensityUtils;
import com.fenlenix.agriculturaltechnologycloud.utils.MD5Util;
import com.fenlenix.agriculturaltechnologycloud.utils.MWebViewUtils;
import com.fenlenix.agriculturaltechnologycloud.utils.SPUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.ToastUtil;
import com.fenlenix.agriculturaltechnologycloud.view.ATTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Random;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentActivity extends Activity implements View.OnClickListener {

    private WebView web;
    /**
     * Selects the page source in initEvent: "1", the default when the extra is absent, loads a
     * detail page built from id_2; an empty string loads a fixed page; any other value is used as
     * a URL with the device identifier appended as macAddress.
     */
    private String href;
    /**
     * Controls layout: "1" and "5" hide the comment bar, and "2" keeps the scroll position when a
     * page finishes loading instead of jumping back to the top.
     */
    private String idtype;
    private String commentnum;
    private TextView num;
    private ATTitleBar title;
    /**
     * Server-side id of the item, sent as "id" in every request here, appended to the detail URL
     * and passed to ReportActivity as "nongqingId".
     */
    private int id_2;
    private LinearLayout comment;
    private List<MainContentComment> cList;
    private ImageView star;
    private String accountid;
    private String xzqhCode;
    private static final String TAG = "MainContentActivity";
    private LinearLayout jubaoView;
    private ScrollView scroll;
    private LinearLayout comment_bar;
    private ImageView share;
    private ImageView more;
    private ImageView shoucang;
    private LinearLayout shoucangView;
    private LinearLayout shareView;
    /**
     * Created only in initPopu, so it stays null for content that does not get the collection
     * button.
     */
    private PopupWindow popupWindow;
    private TextView txtShowCang;
    private ImageView imgShouCang;
    private String titleName;
    private View v;
    /**
     * MD5 of the first non-null identifier found in onCreate, or null when READ_PHONE_STATE is
     * denied, in which case initEvent fills it with the stored random string, unhashed.
     */
    private String szImei;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maincontent);
        // Views must be bound before anything below touches title, num, star or comment_bar.
        initView();
        initData();
        // Only the device identifier needs READ_PHONE_STATE; without it szImei stays null and the
        // page is set up all the same.
        TelephonyManager telephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            szImei = telephonyMgr.getDeviceId();
            Log.e("唯一码/TelephonyManager:", szImei + "");
            // Each fallback runs only if the previous source gave null: Build.SERIAL, then
            // ANDROID_ID, then a random 15-character string.
            if (szImei == null) {
                szImei = Build.SERIAL;
                Log.e("唯一码", "/android.os.Build.SERIAL:" + szImei);
            }
            if (szImei == null) {
                szImei = Settings.System.getString(getContentResolver(),
                        Settings.System.ANDROID_ID);
                Log.e("唯一码", "/Settings.System.ANDROID_ID:" + szImei);
            }
            if (szImei == null) {
                // The random value is stored under "Random_android", so later launches reuse the
                // same string instead of making a new one; initEvent reads the same key.
                if (SPUtil.getString(this, "Random_android", null) == null) {
                    String randString = getFixLenthString(15);
                    szImei = randString;
                    SPUtil.putString(this, "Random_android", szImei);
                } else {
                    szImei = SPUtil.getString(this, "Random_android", null);
                }
                Log.e("唯一码", "/随机数" + szImei);
            }
            if (szImei != null) {
                // Whichever source won, the value is hashed here, so in this branch the URL
                // receives the hash rather than the raw identifier.
                szImei = MD5Util.encode(szImei);
            }
            Log.e("唯一码加密", "" + szImei);
        }
        // Missing preferences give empty strings, which are then sent as they are in the accountId
        // parameters.
        accountid = SPUtil.getString(this, "accountId", "");
        xzqhCode = SPUtil.getString(getApplicationContext(), "citycode", "");
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // getExtras() is dereferenced directly, so the launching intent must carry extras; the
        // defaults here drive the branches in initEvent.
        href = extras.getString("href", "1");
        id_2 = extras.getInt("id", 0);
        commentnum = extras.getString("commentnum", "0");
        idtype = extras.getString("idtype", "0");
        titleName = extras.getString("titleName");


        if (!TextUtils.isEmpty(titleName)) {
            title.setTitle(titleName);
        } else {
            title.setTitle("详情");
        }


        num.setText(commentnum);
        // Starred state is only queried for items opened with an explicit href; with the default
        // "1", isShare stays false.
        if (!(href.equals("1"))) {
            isShare("/mobile/baseInfos/isShare.shtml");
        }
        if (idtype.equals("1") || idtype.equals("5")) {
            comment_bar.setVisibility(View.GONE);
        }

        // initEvent must run after href, id_2 and szImei are set, because it builds the page URL
        // from them.
        initEvent();
        // The popup and its trigger are set up only when this extra equals the literal below;
        // otherwise the button is hidden and popupWindow stays null.
        String type = getIntent().getStringExtra("type");
        if (type == null || !type.equals("农情")) {
            shoucang.setVisibility(View.GONE);
        } else {
            initPopu();
            shoucang.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
    }

    private void isShare(String Jiekou) {
        OkHttpUtils.post().url(Jiekou).addParams("id", id_2 + "").addParams("accountId", accountid + "").addParams("shareType", "1").build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        System.out.println(response);
                        // Any body other than the exact text "false" counts as starred, including
                        // bodies returned for errors.
                        if (response.equals("false")) {
                            isShare = false;
                            star.setImageResource(R.drawable.star_brown);
                        } else {
                            isShare = true;
                            star.setImageResource(R.drawable.star_green);
                        }


                    }
                });


    }

    /**
     * Mirrors whether the item is starred; the isShare query sets it, and onClick toggles it
     * before the server answers.
     */
    boolean isShare = false;


    private void initEvent() {
        star.setOnClickListener(this);
        share.setOnClickListener(this);
        comment.setOnClickListener(this);
        title.setBackListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });


        if (href.equals("")) {
            MWebViewUtils.getHtml("http://www.114nz.com//index.php?m=content&c=index&a=wapinfo_show_detail&catid=29&id=12392", web);
        } else if (href.equals("1")) {

            MWebViewUtils.getHtml("http://agri-portal.example/jsnjy/njy_agri/detail.shtml?id=" + id_2, web);
        } else {
            if (szImei != null) {
                MWebViewUtils.getHtml(href + "&macAddress=" + szImei, web);
            } else {
                // Without a hashed identifier, the persisted random string is used unhashed, and
                // one is created and stored on first use.
                if (SPUtil.getString(ContentActivity.this, "Random_android", null) == null) {
                    String randString = getFixLenthString(15);
                    szImei = randString;
                    SPUtil.putString(ContentActivity.this, "Random_android", szImei);
                } else {
                    szImei = SPUtil.getString(ContentActivity.this, "Random_android", null);
                }
                MWebViewUtils.getHtml(href + "&macAddress=" + szImei, web);
            }
            Log.e("href", href);
        }
        // Scrolling is reset after every finished load, including the reload from onRestart,
        // except when idtype is "2".
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!idtype.equals("2")) {
                    scroll.smoothScrollTo(0, 0);
                }
            }

        });
        title.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initView() {

        comment_bar = (LinearLayout) findViewById(R.id.comment_bar);
        scroll = (ScrollView) findViewById(R.id.scroll);
        web = (WebView) findViewById(R.id.maincontent_wv);
        title = (ATTitleBar) findViewById(R.id.main_title);
        more = (ImageView) title.findViewById(R.id.content_more);
        num = (TextView) findViewById(R.id.comment_num);
        star = (ImageView) findViewById(R.id.star);
        shoucang = (ImageView) findViewById(R.id.more);
        share = (ImageView) findViewById(R.id.share);
        comment = (LinearLayout) findViewById(R.id.comment);

    }

    private void initPopu() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.shoucang_pop, null, false);
        shoucangView = (LinearLayout) inflate.findViewById(R.id.newgroup);
        jubaoView = (LinearLayout) inflate.findViewById(R.id.jubao);
        View view = inflate.findViewById(R.id.view2);
        view.setVisibility(View.VISIBLE);
        jubaoView.setVisibility(View.VISIBLE);
        shareView = (LinearLayout) inflate.findViewById(R.id.addgroup);
        imgShouCang = (ImageView) inflate.findViewById(R.id.img_shoucang);
        txtShowCang = (TextView) inflate.findViewById(R.id.txt_shoucang);
        shoucangView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collecting is requested first, and the popup closes at once without waiting for
                // the reply.
                shouCangnongqing();
                popupWindow.dismiss();
            }
        });
        jubaoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ContentActivity.this, ReportActivity.class).putExtra("nongqingId", id_2 + ""));
                popupWindow.dismiss();
            }
        });
        int widthpixels = DensityUtils.dp2px(this, 100);
        int heightpixels = DensityUtils.dp2px(this, 80);

        popupWindow = new PopupWindow(inflate, widthpixels, ViewGroup.LayoutParams.WRAP_CONTENT, false);

        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);

        shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {

                    // Offsets the 100dp-wide popup 70dp to the left of the anchor and 10px down.
                    int xpos = DensityUtils.dp2px(ContentActivity.this, 70);
                    popupWindow.showAsDropDown(v, -xpos, 10);
                    popupWindow.showAtLocation(v, Gravity.RIGHT, -xpos, 10);
                }
            }
        });
    }

    private void shouCangnongqing() {
        ATFenlenixApi.addCollection(this, id_2, accountid, "base_agri_info", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e);
                Toast.makeText(ContentActivity.this, "收藏失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: " + response);
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Success is detected by "200" appearing anywhere in the raw body, not by
                        // a parsed field; the message field is toasted whether or not it matched,
                        // and it is empty if absent.
                        if (response.contains("200")) {
                            if (imgShouCang != null && txtShowCang != null) {
                                imgShouCang.setImageResource(R.drawable.ate_collect_chose);
                                txtShowCang.setText("已收藏");
                            }
                        }
                        Toast.makeText(ContentActivity.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The icon and the flag flip immediately, without waiting for the server reply to quxiao
        // or shouCang.
        if (viewId == R.id.star) {
            if (isShare == true) {

                quxiao();
                star.setImageResource(R.drawable.star_brown);
                isShare = false;

            } else {

                shouCang();
                star.setImageResource(R.drawable.star_green);
                isShare = true;

            }
        } else if (viewId == R.id.share) {
            showShare();
        }
    }

    private void quxiao() {
        // Posts the same endpoint and parameters as shouCang; only the success toast differs.
        OkHttpUtils.post().url("/mobile/baseInfos/shareSave.shtml").addParams("id", id_2 + "").addParams("accountId", accountid + "").addParams("shareType", "1").build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        System.out.println(response);
                        try {
                            JSONObject jObject = new JSONObject(response);
                            // Only a state of 1 produces a toast; other values, and JSON that
                            // fails to parse, end without any message to the user.
                            Integer state = (Integer) jObject.get("state");
                            if (state == 1) {
                                ToastUtil.showShort(ContentActivity.this, "取消成功");
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    private void shouCang() {
        OkHttpUtils.post().url("/mobile/baseInfos/shareSave.shtml").addParams("id", id_2 + "").addParams("accountId", accountid + "").addParams("shareType", "1").build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        System.out.println(response);
                        try {
                            JSONObject jObject = new JSONObject(response);
                            Integer state = (Integer) jObject.get("state");
                            if (state == 1) {
                                ToastUtil.showShort(ContentActivity.this, "收藏成功");
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    private void showShare() {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloading on return fetches the page again, for example after ReportActivity finishes,
        // and fires onPageFinished again.
        web.reload();
    }

    // Returns a random string of digits of the given length.
    private String getFixLenthString(int strLength) {
        Random rm = new Random();
        // The leading 1 keeps the value at or above 10^strLength, so substring(1, ...) drops that
        // digit; for example, strLength 3 with nextDouble 0.5 gives 1500.0 and returns "500".
        double pross = (1 + rm.nextDouble()) * Math.pow(10, strLength);
        String fixLenthString = String.valueOf(pross);
        return fixLenthString.substring(1, strLength + 1);
    }
}

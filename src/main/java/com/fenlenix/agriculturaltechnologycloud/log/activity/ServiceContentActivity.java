/*
 * Shows one service record as a web page in a WebView, identified by the "id" intent extra, under
 * a title bar that uses the "title" extra or a default. A "more" icon toggles a small popup menu.
 * Its collect item sends an add-collection request for this record and shows the server's message.
 * Its report item opens ReportActivity with the record id. The WebView is destroyed along with the
 * activity.
 */
package com.fenlenix.agriculturaltechnologycloud.log.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.fenlenix.agriculturaltechnologycloud.R;
import com.fenlenix.agriculturaltechnologycloud.main.net.ATFenlenixApi;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.activity.ReportActivity;
import com.fenlenix.agriculturaltechnologycloud.utils.DensityUtils;
import com.fenlenix.agriculturaltechnologycloud.utils.SPUtil;
import com.fenlenix.agriculturaltechnologycloud.view.ATTitleBar;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceContentActivity extends AppCompatActivity {

    private static final String TAG = "ServiceContentActivity";
    /**
     * Read from the intent, or -1 when the extra is missing. It goes into the page URL, the report
     * intent and the collection request.
     */
    private int id;
    private ATTitleBar titleBar;
    private WebView webView;
    private String accountid;
    private PopupWindow popupWindow;
    private LinearLayout shoucangView;
    private LinearLayout shareView;
    private LinearLayout juBaoView;
    private ImageView moreImageView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_content);
        iniView();
        getData();
    }

    private void getData() {
        // The record id is appended as the query value, so an id of 42 ends the URL with
        // "detail.shtml?id=42".
        webView.loadUrl("http://agri-cloud.example//jsnjy/njy_service/detail.shtml?id=" + id);
        webView.getSettings().setJavaScriptEnabled(true);
    }

    private void iniView() {

        accountid = SPUtil.getString(this,"accountId","");
        moreImageView = (ImageView) findViewById(R.id.more);
        titleBar = (ATTitleBar) findViewById(R.id.title);
        webView = (WebView) findViewById(R.id.webview_service_content);

        id = getIntent().getIntExtra("id", -1);
        String title = getIntent().getStringExtra("title");
        if(!TextUtils.isEmpty(title)){
            titleBar.setTitle(title);
        }else{
            titleBar.setTitle("服务详情");
        }

        titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceContentActivity.this.finish();
            }
        });

        // Must run after moreImageView is found, because it attaches the popup toggle to that
        // view.
        initPopu(title);

    }

    private void initPopu(String title) {

        // Inflated with no parent, since the PopupWindow supplies the container and the size.
        View popupView = LayoutInflater.from(this).inflate(R.layout.shoucang_pop, null, false);
        shoucangView = (LinearLayout) popupView.findViewById(R.id.newgroup);
        juBaoView = (LinearLayout) popupView.findViewById(R.id.jubao);
        View view = popupView.findViewById(R.id.view2);
        // The divider and the report row are made visible so that the report entry appears in this
        // screen's menu.
        view.setVisibility(View.VISIBLE);
        juBaoView.setVisibility(View.VISIBLE);
        shareView = (LinearLayout) popupView.findViewById(R.id.addgroup);

        shoucangView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shouCang();
                // Each menu action closes the popup right after it runs.
                popupWindow.dismiss();
            }
        });
        juBaoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceContentActivity.this.startActivity(new Intent(ServiceContentActivity.this, ReportActivity.class)
                .putExtra("logId",""+id));
                popupWindow.dismiss();
            }
        });
        int pixels = DensityUtils.dp2px(this, 100);

        int lg_popheight = DensityUtils.dp2px(this, 100);
        // Both sides are 100dp converted to pixels for the current screen density. The last
        // argument makes the popup non-focusable.
        popupWindow = new PopupWindow(popupView, pixels, lg_popheight, false);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);

        moreImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the icon closes the popup if it is open and opens it otherwise.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    // A 70dp offset, converted to pixels, shifts the popup left of the icon, which
                    // is most of the popup's 100dp width.
                    int offsetX = DensityUtils.dp2px(ServiceContentActivity.this, 70);
                    popupWindow.showAsDropDown(v, -offsetX, 10);

                    popupWindow.showAtLocation(v, Gravity.RIGHT, -offsetX, 10);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the WebView once the activity is torn down.
        webView.destroy();
    }


    private void shouCang() {
        // Sends the record id and account id with the type "service_record".
        ATFenlenixApi.addCollection(this,id,accountid,"service_record",new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: "+e );
                Toast.makeText(ServiceContentActivity.this,"收藏失败",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: "+response );
                // An empty response shows no toast. A body that is not JSON is only logged. A JSON
                // object without "message" gives optString's empty string, so the toast is blank.
                if(!TextUtils.isEmpty(response)){
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String messageStr = jsonObject.optString("message");
                        Toast.makeText(ServiceContentActivity.this,messageStr,Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }
}

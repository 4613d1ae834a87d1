/*
 * Builds a report form in code, fills its list of report types from the server, and sends one
 * report about the item named in the intent. onCreate takes sourceid and sourcetype from the first
 * non-empty extra among four, builds the title bar, radio group, text box and button, then calls
 * getTypes. Each server type id becomes a radio button id, so the checked button's id is the type
 * id that gets sent. commit checks login and type, disables the button while the request runs, and
 * closes the screen when the status is 200.
 */
package com.fenlenix.agriculturaltechnologycloud.questionsAnswers.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import com.fenlenix.agriculturaltechnologycloud.main.net.ATFenlenixApi;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean.TypeBean;
import com.fenlenix.agriculturaltechnologycloud.utils.JsonUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.SPUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.ToastUtil;
import com.fenlenix.agriculturaltechnologycloud.view.TitleBar;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import okhttp3.Call;

/**
 * Missing from the first commit; written from its callers: reports a question ("questionid"), an
 * answer ("anwserId"), a service log ("logId") or an agricultural-condition post ("nongqingId").
 * The report types come from getReportType; the report is sent with updateReportText, with the
 * extra's kind (question, answer, log, nongqing) as sourcetype.
 */
public class ReportActivity extends AppCompatActivity {
    private static final String TAG = "ReportActivity";
    private RadioGroup typeGroup;
    private EditText contentEdit;
    private Button commitButton;
    /**
     * sourceid and sourcetype stay null when none of the four extras is present; commit sends them
     * as they are.
     */
    private String sourceid;
    private String sourcetype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The array order sets priority. If both "questionid" and "anwserId" are set, the question
        // is reported with sourcetype "question".
        String[][] sources = {{"questionid", "question"}, {"anwserId", "answer"}, {"logId", "log"}, {"nongqingId", "nongqing"}};
        for (String[] source : sources) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra(source[0]))) {
                sourceid = getIntent().getStringExtra(source[0]);
                sourcetype = source[1];
                break;
            }
        }
        // 12 dp in pixels, used for padding; the title bar is pad * 4 tall, which is 48 dp.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TitleBar titleBar = new TitleBar(this);
        titleBar.setBackgroundColor(0xFF44B179);
        titleBar.setTitle("举报");
        titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pad * 4));
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(pad, pad, pad, pad);
        typeGroup = new RadioGroup(this);
        form.addView(typeGroup);
        contentEdit = new EditText(this);
        contentEdit.setHint("请输入举报内容");
        contentEdit.setMinLines(4);
        form.addView(contentEdit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        commitButton = new Button(this);
        commitButton.setText("提交");
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
        form.addView(commitButton);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(form);
        // Height 0 with weight 1 makes the scroll area fill everything below the title bar.
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // Types are requested only after setContentView, so typeGroup already exists when the
        // answer arrives.
        getTypes();
    }

    private void getTypes() {
        ATFenlenixApi.getReportType(this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "" + e);
                ToastUtil.showShort(ReportActivity.this, "获取举报类型失败");
            }

            @Override
            public void onResponse(String response, int id) {
                // A null result leaves the current buttons unchanged.
                List<TypeBean> types = JsonUtil.parseJsonToList(response, new TypeToken<List<TypeBean>>() {
                }.getType());
                if (types == null) {
                    return;
                }
                // The group is cleared first, so a repeated response does not add duplicate
                // buttons.
                typeGroup.removeAllViews();
                for (TypeBean type : types) {
                    RadioButton button = new RadioButton(ReportActivity.this);
                    // The server id is used as the view id, which getCheckedRadioButtonId later
                    // returns. An id of -1 would read as nothing checked.
                    button.setId(type.getId());
                    button.setText(type.getName());
                    typeGroup.addView(button);
                }
            }
        });
    }

    private void commit() {
        // An empty account id, the default, means the user is not logged in, and nothing is sent.
        String accountid = SPUtil.getString(this, "accountId", "");
        // The text may be empty; only a report type is required.
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(accountid)) {
            ToastUtil.showShort(this, "请先登录");
            return;
        }
        // RadioGroup returns -1 when no button is checked.
        if (typeGroup.getCheckedRadioButtonId() == -1) {
            ToastUtil.showShort(this, "请选择举报类型");
            return;
        }
        // Disabled so repeated taps cannot send the report twice; both callbacks enable it again.
        commitButton.setEnabled(false);
        ATFenlenixApi.updateReportText(this, typeGroup.getCheckedRadioButtonId(), accountid, sourceid, sourcetype, content, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                commitButton.setEnabled(true);
                ToastUtil.showShort(ReportActivity.this, "举报失败");
            }

            @Override
            public void onResponse(String response, int id) {
                commitButton.setEnabled(true);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only status 200 counts as success. Otherwise the server's message is shown,
                    // or a generic failure text when the message is empty.
                    if (jsonObject.optInt("status") == 200) {
                        ToastUtil.showShort(ReportActivity.this, "举报成功");
                        finish();
                    } else {
                        ToastUtil.showShort(ReportActivity.this, TextUtils.isEmpty(jsonObject.optString("message")) ? "举报失败" : jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    ToastUtil.showShort(ReportActivity.this, "举报失败");
                }
            }
        });
    }
}

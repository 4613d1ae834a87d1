/*
 * Lets the user type a question to one person and submit it. init reads the target id from the
 * "askerId" extra and relabels the title-bar button. onClick checks the trimmed text and sends it
 * with MyAskUpTask. Success shows a toast and closes the screen; failure keeps the screen and its
 * text so the user can try again.
 */
package com.mellerex.njb.activtiy.experts_ask_answer;

import android.view.View;
import android.widget.EditText;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.model.MyAskUpBaseResult;
import com.mellerex.njb.model.requestmodel.MyAskUpReq;
import com.mellerex.njb.task.MyAskUpTask;
import com.mellerex.njb.task.OnTaskStatusListener2;
import com.mellerex.njb.util.ResponseUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.ToastUtil;

import java.util.ArrayList;

/**
 * Missing from the first commit; written from its callers (AskSelectPeopleAct, MyAskSelectAct: started
 * with the picked person as "askerId"): writes a question to that person and sends it (URL_MY_ASK_UPS).
 */
public class MyAskAct extends BaseTBFragmentAct implements View.OnClickListener {
    private EditText contentInput;
    /**
     * 0 when the starting intent carries no "askerId" extra.
     */
    private int askerId;

    @Override
    public int getContentView() {
        return R.layout.my_ask_act;
    }

    @Override
    public void findViews() {
        contentInput = (EditText) findViewById(R.id.et_ask_content);
    }

    @Override
    public void setListener() {
        // Only the right title-bar button is wired to this listener, so onClick never checks the
        // view id.
        id_bt_right.setOnClickListener(this);
    }

    @Override
    public void init() {
        askerId = getIntent().getIntExtra("askerId", 0);
        setTitile("我要提问");
        id_bt_right.setText("提交");
    }

    @Override
    public void onClick(View v) {
        String content = contentInput.getText().toString().trim();
        // Text that is empty after trimming is rejected before any request is made.
        if (StringUtils.isEmpty(content)) {
            ToastUtil.show(this, "请输入问题内容");
            return;
        }
        MyAskUpReq req = new MyAskUpReq();
        // The target person's id goes into userId, not the signed-in user's id.
        req.userId = askerId;
        req.desc = content;
        req.initBaseParams(this);
        MyAskUpTask task = new MyAskUpTask();
        // An empty file list sends the question without pictures.
        task.setFilePaths(new ArrayList<String>());
        task.setListener(new OnTaskStatusListener2<MyAskUpBaseResult>() {
            @Override
            public void onPreExecute() {
                showProgressDialog("", "");
            }

            @Override
            public void onProgressUpdate(Void... values) {
            }

            @Override
            public void doInBackground() {
            }

            @Override
            public void onPostExecute(MyAskUpBaseResult result) {
                dismissProgressDialog();
                if (ResponseUtil.isSuccess(result)) {
                    ToastUtil.show(MyAskAct.this, "提问成功");
                    // Closes only on success, returning to the screen that picked the person.
                    finish();
                } else {
                    // Shows the server's description, or the fallback text when no response came
                    // back.
                    ToastUtil.show(MyAskAct.this, result != null ? result.responseDesc : "提问失败，请稍后重试");
                }
            }
        });
        task.execute(req.toString());
    }
}

/*
 * Hosts the question-and-answer screen: a title bar, two tabs backed by a ViewPager, and an ask
 * button that opens AskActivity only when a stored account id exists. On creation it also asks the
 * server for the current checkcode of the local xzqh1.db database. If that file exists and its MD5
 * differs, it downloads a new copy to the app's external files directory, checks the download's
 * MD5 against the same checkcode, and copies it over the database file. DB_PATH and dbCheckcode
 * are filled in by the server response and read later by the download and copy steps, so those
 * steps depend on that order.
 */
package com.fenlenix.agriculturaltechnologycloud.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlenix.agriculturaltechnologycloud.R;
import com.fenlenix.agriculturaltechnologycloud.main.net.ATFenlenixApi;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.activity.AskActivity;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.fragment.MyQuestionFragment;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.fragment.QuestionsAnswersFragment;
import com.fenlenix.agriculturaltechnologycloud.utils.DatabaseUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.JsonUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.SPUtil;
import com.fenlenix.agriculturaltechnologycloud.view.TitleBar;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MainContentActivity extends AppCompatActivity  {

    private TitleBar mTitleActivityMainContent;
    private TabLayout mTabActivityMainContent;
    private ViewPager mVpActivityMainContent;
    /**
     * Request code passed with the AskActivity launch so that its result can be matched when it
     * returns.
     */
    public static final  int  ASKQUESTION=123;

    private TextView mTvAskActivityMainContent;
    private List<BaseFragment> mFragments;
    private List<String> mTitles;
    /**
     * Stays empty until the checkDB response sets it to the app's databases directory; updateDB
     * builds its target path from it.
     */
    private String DB_PATH = "";
    private String DB_NAME = "xzqh1.db";
    /**
     * Server checkcode kept between the check response and the download callback, which compares
     * the downloaded file against it.
     */
    private String dbCheckcode;
    private String accountId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_content);
        initView();
        checkDB();
        // accountId is read after initView, but the ask listener reads the field at click time, so
        // it sees the stored value; an empty value shows a login prompt instead.
        accountId = SPUtil.getString(this, MyConstants.ACCOUNT_ID, "");
    }
    private void initView() {
        mTitleActivityMainContent = (TitleBar) findViewById(R.id.title_activity_main_content);
        mTabActivityMainContent = (TabLayout) findViewById(R.id.tab_activity_main_content);
        mVpActivityMainContent = (ViewPager) findViewById(R.id.vp_activity_main_content);
        mTvAskActivityMainContent = (TextView) findViewById(R.id.tv_ask_activity_main_content);
        mTvAskActivityMainContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(accountId)){
                    Toast.makeText(MainContentActivity.this,"登录后才可提问",Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent = new Intent(MainContentActivity.this, AskActivity.class);
                    intent.putExtra("isOne2One",false);
                    startActivityForResult(intent,ASKQUESTION);
                }
            }
        });
        mTabActivityMainContent.setSelectedTabIndicatorColor(Color.parseColor("#D57F33"));
        mTitleActivityMainContent.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initVp();
    }

    private void initVp() {

        mTabActivityMainContent.setupWithViewPager(mVpActivityMainContent);
        //准备数据源
        mTitles = new ArrayList<>();
        // Titles and fragments are parallel lists. Index 0 pairs the first title with
        // QuestionsAnswersFragment and index 1 pairs the second with MyQuestionFragment, so both
        // lists must change together.
        mTitles.add("本地");
        mTitles.add("我的");
        mFragments = new ArrayList<>();
        mFragments.add(new QuestionsAnswersFragment());
        mFragments.add(new MyQuestionFragment());
        //适配器
        MainPageAdapter mainPageAdapter = new MainPageAdapter(getSupportFragmentManager(),mFragments,mTitles);
        mVpActivityMainContent.setAdapter(mainPageAdapter);

    }
    private void checkDB(){
        DatabaseUtil.packDataBase(this);
        ATFenlenixApi.checkDB(this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.t("MainContentActivity").e(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.t("MainContentActivity").e(response);
                if (!TextUtils.isEmpty(response)){
                    DBBean dbBean = JsonUtil.parseJsonToBean(response, DBBean.class);
                    // The path is fixed under /data/data/<package>/databases/. Nothing is
                    // downloaded when the local file is missing, because checksums are compared
                    // only in the exists branch.
                    DB_PATH = "/data/data/" + getPackageName() + "/databases/";
                    File file = new File(DB_PATH + DB_NAME);
                    if (file.exists()) {
                        String fileMd5 = getFileMD5(file);
                        if (dbBean != null&&fileMd5!=null){
                            // getFileMD5 yields lowercase hex and this comparison is
                            // case-sensitive. A checkcode that differs only in letter case
                            // therefore counts as changed and triggers a download, whose own check
                            // ignores case.
                            if (fileMd5.equals(dbBean.getCheckcode())){
                                Logger.t("MainContentActivity").e("onResponse: db一样，不用下载");
                            }else {
                                Logger.t("MainContentActivity").e("onResponse: db不一样，用下载");
                                // The checkcode is stored before the download starts so that the
                                // completion callback can check the new file against it.
                                dbCheckcode = dbBean.getCheckcode();
                                downloadDBData(dbBean.getFilepath());
                            }
                        }else  {
                            Logger.t("MainContentActivity").e("dbBean!=null&&fileMd5!=null   false");
                        }
                    }
                }
            }
        });
    }
    /**
     * 下载数据库
     * @param url
     */
    private void downloadDBData(String url){
        // The dialog cannot be dismissed by touching outside it. Every completion path below
        // dismisses it: an error, a failed check, or a finished copy.
        final ProgressDialog dialog=new ProgressDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        OkHttpUtils//
                .get()//
                .url(url)//
                .build()//
                .execute(new FileCallBack(getExternalFilesDir(null)+"", "xzqh1.db")//
                {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("info: ", "onError :" + e.getMessage());
                        dialog.dismiss();
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        // progress is a fraction of the total, so 0.42 logs as 42.
                        Log.e("info: ", "inProgress" + (int) (100 * progress));
                    }

                    @Override
                    public void onResponse(File downloadFile, int id) {
                        Log.e("info: ", "onResponse :" + downloadFile.getAbsolutePath());
                        String downloadMd5 = getFileMD5(downloadFile);
                        // A download whose MD5 cannot be computed, or does not match the stored
                        // checkcode ignoring case, is deleted, and the installed database is left
                        // untouched.
                        if (downloadMd5 == null || dbCheckcode == null || !downloadMd5.equalsIgnoreCase(dbCheckcode)) {
                            Logger.t("MainContentActivity").e("onResponse: 下载的db校验失败");
                            downloadFile.delete();
                            dialog.dismiss();
                            return;
                        }
                        updateDB(dialog,getExternalFilesDir(null) + "/xzqh1.db");
                    }
                });
    }
    /**
     * 更新db
     * @param filedir
     */
    private void updateDB(ProgressDialog dialog,String filedir){
        // When the old file exists it is removed and the databases directory is created if absent,
        // before the copy recreates the file at the same path.
        File file = new File(DB_PATH + DB_NAME);
        if(file.exists()){
            file.delete();
            File file1=new File(DB_PATH);
            if (!file1.exists()){
                file1.mkdir();
            }
        }
        Logger.t("MainContentActivity").e("原文件是否存在"+file.exists());
        // 得到本地db文件的流
        try
        {
            InputStream is = new FileInputStream(filedir);
            OutputStream os = new FileOutputStream(DB_PATH+DB_NAME);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) > 0)
            {
                os.write(buffer, 0, length);
            }
            os.flush();
            os.close();
            is.close();
            Logger.t("MainContentActivity").e("updateDB: 替换成功");
            dialog.dismiss();
        } catch (Exception e)
        {
            e.printStackTrace();
            Logger.t("MainContentActivity").e("updateDB: 失败"+e);
            dialog.dismiss();
        }
    }

    /**
     * Returns the file's MD5 as 32 lowercase hex digits, reading the file in 1024-byte chunks. It
     * returns null when the path is not a regular file or reading fails, and callers treat null as
     * a failed check.
     */
    private String getFileMD5(File file) {
        String hash = null;
        if (file.isFile()) {
            byte buffer[] = new byte[1024];
            MessageDigest digest;
            try {
                digest = MessageDigest.getInstance("MD5");
                FileInputStream in = new FileInputStream(file);
                int len;
                while ((len = in.read(buffer, 0, buffer.length)) != -1) {
                    digest.update(buffer, 0, len);
                }
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
                return hash;
            }
            hash = bytesToHexString(digest.digest());
        }
        return hash;
    }
    /**
     * Each byte is masked to 0..255 and written as two lowercase hex digits: byte -1 gives ff, and
     * byte 10 gives a, padded to 0a. A null or empty array returns null rather than an empty
     * string.
     */
    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }



}

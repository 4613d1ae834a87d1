/*
 * Shows one reply to a question with its sub-replies below it, and lets a logged-in user post,
 * target and delete sub-replies. onCreate binds the views, then initView takes the opened reply
 * either from a parcelable "bean" extra or, when that is absent, loads it by a "replyId" string
 * extra; it then starts the location lookup and loads the first page of sub-replies. id_2 holds
 * the parent reply id used for both listing and posting, while replyid holds the id of the
 * sub-reply being answered, or empty to answer the parent. Sub-replies are fetched page by page
 * through pageNo, parsed in parseJSONData and inflated into linGroup by showNewReplyResponseList;
 * a post or a delete clears linGroup and reloads page one. isReplyed records a successful post, so
 * leaving the screen then returns RESULT_OK.
 */
package com.fenlenix.agriculturaltechnologycloud.questionsAnswers.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.mellerex.njb.R;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.fenlenix.agriculturaltechnologycloud.main.net.ATFenlenixApi;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean.Address;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean.DeleteBean;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean.NewReplyBean;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean.ReplyResponse;
import com.fenlenix.agriculturaltechnologycloud.utils.ClientFromUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.ImageUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.JsonUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.LocationUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.SPUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.ScoreUtils;
import com.fenlenix.agriculturaltechnologycloud.utils.ToastUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.net.OkHttpClient;
import com.fenlenix.agriculturaltechnologycloud.view.ExpandText;
import com.fenlenix.agriculturaltechnologycloud.view.TitleBar;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问答回复详情 ，键盘下面顶部到控件一起时候上移
 */

public class ReplyDetailsActivity extends AppCompatActivity {
    /**
     * Both pull directions are enabled in initView: pulling down reloads page one, pulling up
     * loads the next page.
     */
    @BindView(R.id.reply_details_scroll)
    PullToRefreshScrollView refreshScrollView;
    @BindView(R.id.reply_details_edit)
            EditText editText;//评论
    @BindView(com.fenlenix.agriculturaltechnologycloud.R.id.srcmodel)
    ImageView srcModel;
    @BindView(com.fenlenix.agriculturaltechnologycloud.R.id.reply_details_send)
    TextView send; //发送
    @BindView(com.fenlenix.agriculturaltechnologycloud.R.id.model)
    TextView model;
    @BindView(com.fenlenix.agriculturaltechnologycloud.R.id.account_role_type2)
    ImageView imgTypeYellow;//专家头像框
    @BindView(com.fenlenix.agriculturaltechnologycloud.R.id.account_role_type)
    ImageView imgType;//合作社头像框
    /**
     * Response of the latest sub-reply page; each request overwrites it.
     */
    ReplyResponse replyResonse;
    /**
     * Author name of the reply shown at the top, set by initReplyData and used in the input hint
     * when the header is tapped.
     */
    private String name = "";
    @BindView(com.fenlenix.agriculturaltechnologycloud.R.id.reply_details_head)
    LinearLayout linHead;
    /**
     * Created and shown in initView before any request; getChildrenDate and getDataForReplyId show
     * it again and dismiss it in their callbacks.
     */
    ProgressDialog dialog;
    /**
     * Logged-in account id from SPUtil key "accountId". When empty, the input bar is hidden and
     * the send button refuses to post.
     */
    String accountid = "";
    @BindView(com.fenlenix.agriculturaltechnologycloud.R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.reply_details_input)
    LinearLayout linearLayout;
    /**
     * Only read when no "bean" extra was passed, as happens when the screen is opened from a
     * message notification.
     */
    String replyId;
    /**
     * JSON-encoded address sent with each post. It is filled asynchronously by the location
     * callbacks in getAddress, so it stays null until one of them has run.
     */
    String jsonAddress;
    /**
     * Starts as the "questionid" extra and is overwritten by initReplyData with the loaded reply's
     * question id.
     */
    private String questionid;
    //解析数据
    private NewReplyBean.ResultBean resultBean;

    /**
     * Id of the reply shown at the top. getChildrenDate sends it as the parent whose sub-replies
     * are listed, and setReplyRe sends it as the parent of a new post.
     */
    private int id_2;

    @BindView(R.id.reply_details_name)
    TextView txtName;
    @BindView(R.id.reply_details_address)
    TextView txtAdress;

    @BindView(R.id.reply_details_time)
    TextView txtData;
    @BindView(R.id.reply_details_content)
    ExpandText txtContent;

    @BindView(com.fenlenix.agriculturaltechnologycloud.R.id.reply_details_img)
    CircleImageView imgHead;
    @BindView(com.fenlenix.agriculturaltechnologycloud.R.id.reply_details_group)
    LinearLayout linGroup;
    /**
     * Target of the next post: empty means the top reply, a sub-reply id means that row. Tapping a
     * row sets it, and tapping the header or a successful delete clears it.
     */
    private String replyid;
    /**
     * Set only after a post returns status 200; the back paths then return RESULT_OK.
     */
    boolean isReplyed = false;
    /**
     * Holds only the latest page's items, because parseJSONData replaces the list instead of
     * appending to it.
     */
    private List<ReplyResponse.ResultBean> beanList = new ArrayList<>();
    /**
     * One-based page index. A pull-up raises it before the request, and it is lowered again when
     * that load fails or comes back empty, so the same page is asked for next time.
     */
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.fenlenix.agriculturaltechnologycloud.R.layout.activity_reply_details);
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the bottom input bar moves
        // up above it. STATE_HIDDEN keeps the keyboard closed on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);//加载页面时键盘不弹出
        ButterKnife.bind(this);
        initView();
        setListener();
        // Device model string from SPUtil key "model_", empty by default. It is read here and used
        // only by setReplyRe, which runs on a later click.
        phonename = SPUtil.getString(this, "model_", "");


    }

    private void setListener() {
        // Matches onBackPressed: RESULT_OK is returned only when a post succeeded on this screen.
        titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isReplyed) {
                    setResult(Activity.RESULT_OK);
                }
                finish();
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: logged in, then non-empty trimmed text, then at least
                // 10 characters. For example, "  好的  " trims to 2 characters and gets the
                // too-short toast.
                if (TextUtils.isEmpty(accountid)) {
                    Toast.makeText(ReplyDetailsActivity.this, "您还未登录", Toast.LENGTH_SHORT).show();
                } else if (!getString().equals("")) {
                    if (getString().length() < 10) {
                        Toast.makeText(ReplyDetailsActivity.this, "回复不能少于10个字！", Toast.LENGTH_SHORT).show();
                    } else {
                        // setReplyRe reads the input text while it builds the request, so clearing
                        // the field right afterwards does not change what is posted.
                        setReplyRe();
                        editText.setText("");
                        editText.setHint("");
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0); //强制隐藏键盘
                    }
                } else {
                    Toast.makeText(ReplyDetailsActivity.this, "请输入评论", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Tapping the header makes the top reply the target again. An empty replyid is what
        // setReplyRe sends for a reply to id_2, and the hint shows that reply's author name.
        linHead.setOnClickListener(new View.OnClickListener() {// 点击了问题切换到初始状态
            @Override
            public void onClick(View v) {
                replyid = "";
                editText.setHighlightColor(Color.parseColor("#0AC940"));
                editText.setHint("回复" + name + ":");
                //强制弹出键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(editText, 0);
                }
            }
        });
        // A pull-down always resets to page one. A pull-up raises pageNo first, and the error or
        // empty-result paths of the load lower it back.
        refreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override//下拉刷新
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getChildrenDate(true);
            }

            @Override//上拉刷新
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                pageNo++;
                getChildrenDate(false);
            }
        });
    }

    /**
     * Trimmed input text, used both for the send checks and as the posted content. It overloads
     * the no-argument form only; Context.getString(int) is unaffected.
     */
    public String getString() {
        return editText.getText().toString().trim();
    }


    /**
     * Order matters here. The dialog is shown before any request, accountid is read before the
     * input bar is hidden, and id_2 is set in both branches before getChildrenDate, which sends
     * it.
     */
    private void initView() {
        dialog = new ProgressDialog(this);
        dialog.setTitle("获取数据中...");
        dialog.show();
        accountid = SPUtil.getString(getApplicationContext(), "accountId", "");//得到用户id
        if (TextUtils.isEmpty(accountid)) {
            // Users who are not logged in see the replies but get no input bar.
            linearLayout.setVisibility(View.GONE);
        }

        //获得问答列表中点击的问题对象
        resultBean = getIntent().getParcelableExtra("bean");
        questionid = getIntent().getStringExtra("questionid");

        if (resultBean != null) {
            // With a bean, the header is filled at once from the parcelable and no detail request
            // is made.
            id_2 = resultBean.getId();
            //加载问题数据
            initReplyData(resultBean);
        } else {
            //从系统消息和新消息通知进来也走这个逻辑
            replyId = getIntent().getStringExtra("replyId");
            // Integer.parseInt throws NumberFormatException when the extra is absent or not
            // numeric.
            id_2 = Integer.parseInt(replyId);
            //请求ReplyId
            getReplyDetail(replyId);
            //请求问题带回复的接口，刷新添加问题前面的回复
            getDataForReplyId(replyId);
        }
        //获取地址
        getAddress();

        getChildrenDate(true);

        //设置刷新
        refreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    //根据ReplyId获取ReplyDetail
    private void getReplyDetail(String replyId) {
        // Errors are ignored, so the header keeps its layout defaults. The response is parsed
        // directly into a ResultBean, and a failed parse leaves the header unchanged.
        ATFenlenixApi.getReplyDetail(this, replyId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                NewReplyBean.ResultBean resultBean = JsonUtil.parseJsonToBean(response, NewReplyBean.ResultBean.class);
                if (resultBean != null) {
                    //加载数据
                    initReplyData(resultBean);
                }
            }
        });
    }

    /**
     * Both callbacks only set jsonAddress. A post sent before either one has run carries no
     * address.
     */
    private void getAddress() {
        //获取地址
        LocationUtil instence = LocationUtil.getInstence(this);
        instence.startLocation();
        instence.setLocationsListener(new LocationUtil.addLocationListener() {
            @Override
            public void locationsuccess(AMapLocation loc) {
                // Only city, province and district are copied; the district goes into the County
                // field.
                Address address = new Address();
                Gson gson = new Gson();
                address.setCity(loc.getCity());
                address.setProvince(loc.getProvince());
                address.setCounty(loc.getDistrict());
                jsonAddress = gson.toJson(address);
            }

            @Override
            public void locationfail() {
                // A stored service area string is used as-is for jsonAddress. Otherwise a
                // placeholder Address is built whose province and city read together as "暂无地址".
                String servicEarea = SPUtil.getString(ReplyDetailsActivity.this, "servicEarea", "");
                if (!TextUtils.isEmpty(servicEarea)) {
                    jsonAddress = SPUtil.getString(ReplyDetailsActivity.this, "servicEarea", "");
                } else {
                    Address address = new Address();
                    Gson gson = new Gson();
                    address.setProvince("暂无");
                    address.setCity("地址");
                    jsonAddress = gson.toJson(address);
                }
            }
        });
    }

    /**
     * Device model loaded in onCreate and sent with every new post.
     */
    private String phonename;

    public void setReplyRe() {
        // A null target is sent as an empty string, the same value the header tap sets for
        // replying to the top reply.
        if (replyid == null) {
            replyid = "";
        }
        Log.e("replyid", "" + replyid);
        // Sends, in order: device model, account id, trimmed content, address JSON, question id,
        // parent reply id id_2 and target replyid.
        ATFenlenixApi.addReplyRe(this, phonename,
                "" + accountid, getString(), jsonAddress, "" + questionid, "" + id_2, replyid, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ERREO", "" + e);

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.e("rerply", "" + response);
                        ScoreUtils.ScoreResponse result = JsonUtil.parseJsonToBean(response, ScoreUtils.ScoreResponse.class);
                        // Status 200 counts as success. The new score is stored for the user key,
                        // and a gain is shown as a toast. For example, pre_score 40 and score 45
                        // give "积分+5"; an unchanged score shows nothing.
                        if (result != null && result.getStatus() == 200) {
                            isReplyed = true;
                            //获取积分
                            ScoreUtils.putNewScore(ReplyDetailsActivity.this, ScoreUtils.getUserKey(ReplyDetailsActivity.this), result.getScore());
                            if (result.getScore() - result.getPre_score() > 0) {
                                ToastUtil.showShort(ReplyDetailsActivity.this, "积分+" + (result.getScore() - result.getPre_score()));
                            }
                        } else {
                            // On failure the server message is shown if there is one. A response
                            // that does not parse shows nothing.
                            String message = result != null ? result.getMessage() : null;
                            if (!TextUtils.isEmpty(message)) {
                                Toast.makeText(ReplyDetailsActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                            }
                        }
                        // The list is rebuilt from page one whether the post succeeded or not.
                        linGroup.removeAllViews();
                        getChildrenDate(true);//重新加载数据刷新列表
                    }
                });
    }


    //初始化问题 回复数据
    private void initReplyData(NewReplyBean.ResultBean resultBean) {

        // Three address shapes are accepted: an "Address" key holding nested JSON, an "Address"
        // key holding plain text, or top-level Province/City/County/Town keys. For example,
        // {"Address":"{\"Province\":\"A\",\"City\":\"B\"}"} shows "AB", because optString returns
        // "" for the missing County and Town.
        if (resultBean.getAddress() == null || resultBean.getAddress().equals("")) {
            txtAdress.setText("暂无地址");
        } else {
            try {
                JSONObject jsonObject = new JSONObject(resultBean.getAddress());
                if (!TextUtils.isEmpty(jsonObject.optString("Address"))) {
                    if (jsonObject.optString("Address").contains("{")) {
                        JSONObject jsonObject1 = new JSONObject(jsonObject.optString("Address"));
                        txtAdress.setText(jsonObject1.optString("Province") + jsonObject1.optString("City") +
                                jsonObject1.optString("County") + jsonObject1.optString("Town"));
                    } else {
                        txtAdress.setText(jsonObject.optString("Address"));
                    }
                } else {
                    if (!TextUtils.isEmpty(jsonObject.optString("Province"))) {
                        txtAdress.setText(jsonObject.optString("Province") + jsonObject.optString("City") +
                                jsonObject.optString("County") + jsonObject.optString("Town"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(resultBean.getAccountPic())) {


            // A value without "http" is treated as a path on the picture server and gets a fixed
            // base URL prefixed. Any value containing "http" is loaded unchanged.
            if (!resultBean.getAccountPic().contains("http")) {
                Glide.with(this).load("http://pic-server.example/" + resultBean.getAccountPic()).into(imgHead);
            } else {
                Glide.with(this).load("" + resultBean.getAccountPic()).into(imgHead);
            }

        }
        txtName.setText("" + resultBean.getAccountName());
        // Kept for the header-tap hint "回复<name>:".
        name = resultBean.getAccountName();

        txtContent.setText(resultBean.getContent());


        //加载手机型号
        String phonename = resultBean.getPhonename();
        // ClientFromUtil fills both the model icon and the model label. With no model string, both
        // keep their layout defaults.
        if (!TextUtils.isEmpty(phonename)) {
            ClientFromUtil.setClient(srcModel, phonename, model);
        }

        if (!TextUtils.isEmpty(resultBean.getTime())) {
            txtData.setText("" + resultBean.getTime());
        } else {
            txtData.setText("");
        }
        // From here on, posts carry the question id reported for this reply rather than the intent
        // extra.
        questionid = resultBean.getQuestionid() + "";

        // Expert type 1 shows the yellow expert frame, 2 shows the cooperative frame, and any
        // other value, 0 included, shows neither.
        if (resultBean.getExperttype() != 0) {

            if (resultBean.getExperttype() == 1) {
                imgTypeYellow.setVisibility(View.VISIBLE);
                imgType.setVisibility(View.GONE);
            } else if (resultBean.getExperttype() == 2) {
                imgTypeYellow.setVisibility(View.GONE);
                imgType.setVisibility(View.VISIBLE);
            } else {
                imgTypeYellow.setVisibility(View.GONE);
                imgType.setVisibility(View.GONE);
            }
        } else {
            imgTypeYellow.setVisibility(View.GONE);
            imgType.setVisibility(View.GONE);
        }

    }

    /**
     * 发送获取自问题列表请求
     *
     * @param isLoadOrRefresh 为 true 时从第一页重新加载
     */
    public void getChildrenDate(final boolean isLoadOrRefresh) {
        // The dialog is shown only when it is not already up, when no pull gesture is running (the
        // pull view has its own indicator) and when the activity is not finishing.
        if (dialog != null && !dialog.isShowing() && (refreshScrollView == null || !refreshScrollView.isRefreshing()) && !isFinishing()) {
            dialog.show();
        }
        //下拉刷新
        if (isLoadOrRefresh) {
            pageNo = 1;
        }
        Log.e("IDDDDDD", "" + id_2);
        Log.e("IDDDDDD", "" + SPUtil.getString(this, "accountId", ""));
        // Sends the page number, the parent reply id and the account id read fresh from
        // preferences, so a login change shows up on the next load.
        ATFenlenixApi.getReply(this, pageNo, id_2 + "", "" + SPUtil.getString(this, "accountId", ""), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showLong(getApplicationContext(), "请求回复列表失败");
                Log.e("ReplyDetailsActivity", "onError=====" + e);
                // The failure path dismisses the dialog, lowers pageNo after a pull-up and ends
                // the pull animation, so the gesture can be repeated.
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
                if (pageNo > 1) {
                    pageNo--;
                }
                if (refreshScrollView != null && refreshScrollView.isRefreshing()) {
                    refreshScrollView.onRefreshComplete();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("ReplyDetailsActivity", "Childrenreponse=====" + response);
                // Rows are added before the dialog is dismissed and the pull indicator is closed.
                parseJSONData(response, isLoadOrRefresh);
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
                if (refreshScrollView != null && refreshScrollView.isRefreshing()) {
                    refreshScrollView.onRefreshComplete();
                }
            }
        });
    }


    /**
     * 解析JSON数据并且刷新列表。
     *
     * @param response        json 格式字符串
     * @param isLoadOrRefresh 为 true 时先清空已有列表
     */
    private void parseJSONData(String response, boolean isLoadOrRefresh) {
        // A response that does not parse leaves the list and views untouched and lowers the page
        // after a pull-up.
        replyResonse = JsonUtil.parseJsonToBean(response, ReplyResponse.class);
        if (replyResonse == null) {
            if (pageNo > 1) {
                pageNo--;
            }
            return;
        }
        // Only a refresh clears the views. On a pull-up the new rows are added below the existing
        // ones in linGroup.
        if (isLoadOrRefresh) {
            beanList.clear();
            if (linGroup != null) {
                linGroup.removeAllViews();
            }
        }
        if (replyResonse.getResult() != null && replyResonse.getResult().size() != 0) {
            // beanList is replaced by the new page, so only the views in linGroup hold every
            // loaded row.
            beanList = replyResonse.getResult();
            //加载回复
            showNewReplyResponseList(beanList);
        } else {
            // An empty page lowers pageNo again. For example, if page 3 comes back empty, pageNo
            // returns to 2 and the next pull-up asks for page 3 again.
            if (pageNo > 1) {
                pageNo--;
            }
        }

    }

    /**
     * 遍历添加问题回复到界面上
     *
     * @param beanList
     */
    private void showReplyResponseList(List<ReplyResponse.ResultBean> beanList) {
        for (int i = 0; i < beanList.size(); i++) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(com.fenlenix.agriculturaltechnologycloud.R.layout.reply_content, null);

            CircleImageView atCircleImageView = (CircleImageView) view.findViewById(com.fenlenix.agriculturaltechnologycloud.R.id.reply_account_img);
            ImageView imgTypeBlue = (ImageView) view.findViewById(com.fenlenix.agriculturaltechnologycloud.R.id.account_role_type);//合作社
            ImageView imgTypeYellow = (ImageView) view.findViewById(com.fenlenix.agriculturaltechnologycloud.R.id.account_role_type2);//专家
            TextView name = (TextView) view.findViewById(com.fenlenix.agriculturaltechnologycloud.R.id.reply_name);
            TextView data = (TextView) view.findViewById(com.fenlenix.agriculturaltechnologycloud.R.id.data);
            TextView content = (TextView) view.findViewById(com.fenlenix.agriculturaltechnologycloud.R.id._reply_content);
            TextView adress = (TextView) view.findViewById(com.fenlenix.agriculturaltechnologycloud.R.id.reply_address);

            if (beanList.get(i).getExperttype() != 0) {

                if (beanList.get(i).getExperttype() == 1) {
                    imgTypeYellow.setVisibility(View.VISIBLE);
                    imgTypeBlue.setVisibility(View.GONE);
                } else if (beanList.get(i).getExperttype() == 1) {
                    imgTypeYellow.setVisibility(View.GONE);
                    imgTypeBlue.setVisibility(View.VISIBLE);
                } else {
                    imgTypeYellow.setVisibility(View.GONE);
                    imgTypeBlue.setVisibility(View.GONE);
                }
            } else {
                imgTypeYellow.setVisibility(View.GONE);
                imgTypeBlue.setVisibility(View.GONE);
            }

            //设置值
            ImageUtil.loadAccountPic(this, atCircleImageView, beanList.get(i).getAccountPic());
            name.setText(beanList.get(i).getAccountName());
            data.setText(beanList.get(i).getTime());
            content.setText(beanList.get(i).getContent());
            if (beanList.get(i).getAddress() == null || beanList.get(i).getAddress().equals("")) {
                adress.setText("暂无地址");
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(beanList.get(i).getAddress());
                    if (jsonObject.opt("Province").equals(jsonObject.optString("City"))) {
                        adress.setText(jsonObject.optString("City") +
                                jsonObject.optString("County") + jsonObject.optString("Town"));
                    } else {
                        adress.setText(jsonObject.optString("Province") + jsonObject.optString("City") +
                                jsonObject.optString("County") + jsonObject.optString("Town"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            linGroup.addView(view);
        }
    }

    /**
     * 删除问题
     *
     * @param quesId
     * @param postion
     */
    public void deleteQuestion(int quesId, final int postion) {
        // Sends the reply id and the current account id. A network error and an unparsable
        // response both show the same failure toast.
        ATFenlenixApi.deleteReply(this, quesId + "", "" + SPUtil.getString(ReplyDetailsActivity.this,
                "accountId", ""), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("删除回复失败", e + "");
                Toast.makeText(ReplyDetailsActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("删除回复成功", response + "");
                DeleteBean deleteBean = JsonUtil.parseJsonToBean(response, DeleteBean.class);
                if (deleteBean == null) {
                    Toast.makeText(ReplyDetailsActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                } else {
                    // After a successful delete, the target goes back to the top reply, because
                    // the deleted row may have been the target, and the list reloads from page
                    // one.
                    if (deleteBean.getStatus() == 200) {
                        replyid = "";
                        linGroup.removeAllViews();
                        getChildrenDate(true);
                        Toast.makeText(ReplyDetailsActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // Other statuses show the server message text.
                        Toast.makeText(ReplyDetailsActivity.this, "" + deleteBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    /**
     * Asks for confirmation and calls deleteQuestion only on the positive button. The negative
     * button just closes the dialog.
     */
    public void showDeleteDialog(final int quesId, final int postion) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("删除提示");
        builder.setMessage("确认删除这个回复吗？");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteQuestion(quesId, postion);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    /*
* 新回复界面
* */
    private void showNewReplyResponseList(final List<ReplyResponse.ResultBean> beanList) {
        // Adds one inflated row per item to linGroup and does not clear existing rows;
        // parseJSONData does the clearing before a refresh.
        for (int i = 0; i < beanList.size(); i++) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(com.fenlenix.agriculturaltechnologycloud.R.layout.new_reply_content, null);

            TextView name = (TextView) view.findViewById(com.fenlenix.agriculturaltechnologycloud.R.id.txt_new_reply_name);//回复人/回复内容中的回复人名称
            TextView type = (TextView) view.findViewById(com.fenlenix.agriculturaltechnologycloud.R.id.txt_new_reply_type);//回复人标识
            TextView view1 = (TextView) view.findViewById(com.fenlenix.agriculturaltechnologycloud.R.id.txt_new_reply_reply);//回复标记字
            TextView replyname = (TextView) view.findViewById(com.fenlenix.agriculturaltechnologycloud.R.id.txt_new_reply_replyname);//回复内容中被回复人名称，///回复标识字
            TextView data = (TextView) view.findViewById(com.fenlenix.agriculturaltechnologycloud.R.id.newdata);//回复时间
            TextView content = (TextView) view.findViewById(com.fenlenix.agriculturaltechnologycloud.R.id.txt_new_reply_content);//回复正文
            TextView adress = (TextView) view.findViewById(com.fenlenix.agriculturaltechnologycloud.R.id.txt_new_reply_adress);//回复地址
            ImageView srcModel = (ImageView) view.findViewById(com.fenlenix.agriculturaltechnologycloud.R.id.srcmodel);//机型图标
            TextView model = (TextView) view.findViewById(com.fenlenix.agriculturaltechnologycloud.R.id.model);//机型名称
            LinearLayout imgDelete = (LinearLayout) view.findViewById(com.fenlenix.agriculturaltechnologycloud.R.id.img_delete);

            // The delete control is shown only for items the server marks as deletable. INVISIBLE
            // keeps its space, so the rows stay aligned.
            if (beanList.get(i).isdelete()) {
                imgDelete.setVisibility(View.VISIBLE);
                // The loop index is copied into a final local so the click listener can capture
                // it.
                final int finalI = i;
                imgDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDeleteDialog(beanList.get(finalI).getId(), finalI);
                    }
                });
            } else {
                imgDelete.setVisibility(View.INVISIBLE);
            }


            //判断是否是一级回复
            if (beanList.get(i).getReplyAccountId() != 0 && beanList.get(i).getReplyAccountName() != null) {
                //二级回复
                String contentString = beanList.get(i).getAccountName() + " 回复 " + beanList.get(i).getReplyAccountName() + ": " + beanList.get(i).getContent();
                String clickTxt = beanList.get(i).getAccountName();
                String clickTxt2 = beanList.get(i).getReplyAccountName();
                content.setText(contentString);
                SpannableStringBuilder spannable = new SpannableStringBuilder(contentString);
                // Span positions come from the first occurrence of each name. For "张三 回复 李四: …",
                // the first name spans 0 to 2 and the second spans 6 to 8. If both names are the
                // same, both spans cover that first occurrence.
                int startIndex = contentString.indexOf(clickTxt);
                int startIndex2 = contentString.indexOf(clickTxt2);
                int endIndex2 = startIndex2 + clickTxt2.length();
                int endIndex = startIndex + clickTxt.length();
                spannable.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#44B179")),
                        startIndex,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannable.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#44B179")),
                        startIndex2,
                        endIndex2,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                content.setMovementMethod(LinkMovementMethod.getInstance());
                content.setText(spannable);


            } else {
                //一级回复
                String contentString = beanList.get(i).getAccountName() + ": " + beanList.get(i).getContent();
                String clickTxt = beanList.get(i).getAccountName();
                content.setText(contentString);
                SpannableStringBuilder spannable = new SpannableStringBuilder(contentString);
                int startIndex = contentString.indexOf(clickTxt);
                int endIndex = startIndex + clickTxt.length();
                spannable.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#44B179")),
                        startIndex,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                content.setMovementMethod(LinkMovementMethod.getInstance());
                content.setText(spannable);
            }

            name.setText(beanList.get(i).getAccountName());
            type.setText(beanList.get(i).getRoleName());
            replyname.setText(beanList.get(i).getReplyAccountName());
            data.setText(beanList.get(i).getTime());
            //加载手机型号
            String phonename = beanList.get(i).getPhonename();
            if (!TextUtils.isEmpty(phonename)) {
                ClientFromUtil.setClient(srcModel, phonename, model);
            }
            // An empty address shows "暂无地址". When Province equals City, the province is left out:
            // {"Province":"X市","City":"X市","County":"Y区"} shows "X市Y区".
            if (beanList.get(i).getAddress() == null || beanList.get(i).getAddress().equals("")) {
                adress.setText("暂无地址");
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(beanList.get(i).getAddress());
                    if (jsonObject.optString("Province").equals(jsonObject.optString("City"))) {
                        adress.setText(jsonObject.optString("City") +
                                jsonObject.optString("County") + jsonObject.optString("Town"));
                    } else {
                        adress.setText(jsonObject.optString("Province") + jsonObject.optString("City") +
                                jsonObject.optString("County") + jsonObject.optString("Town"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The row's reply id and author name are captured for the click. Tapping the row makes
            // it the target of the next post and opens the keyboard with a matching hint.
            final String replyAccountId = beanList.get(i).getId() + "";
            final String accountName = beanList.get(i).getAccountName() + "";
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    replyid = replyAccountId;
                    editText.setHighlightColor(Color.parseColor("#0AC940"));
                    editText.setHint("回复" + accountName + ":");
                    //强制弹出键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(editText, 0);
                    }
                }
            });

            linGroup.addView(view);
        }

    }

    /*
    * 根据ReplyId 获取回复的数据
    * */
    private void getDataForReplyId(String replyId) {
        // Fills the header for the notification path. Each callback dismisses the dialog, which
        // may also be closing the list load's dialog, because both share one instance.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        ATFenlenixApi.getDataForReplyId(this, replyId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("ReplyError", "" + e);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("Replyresponse", "" + response);
                if (response != null) {
                    //解析对象
                    NewReplyBean.ResultBean resultBean = JsonUtil.parseJsonToBean(response, NewReplyBean.ResultBean.class);
                    // A response that does not parse leaves the header as it was.
                    if (resultBean != null) {
                        initReplyData(resultBean);
                    }
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The result has to be set before super.onBackPressed finishes the activity, so the caller
        // receives it.
        if (isReplyed) {
            setResult(Activity.RESULT_OK);
        }
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The network calls above were started with this activity as their context argument, and
        // cancleNet is passed the same activity on destruction.
        OkHttpClient.cancleNet(this);
    }
}

/*
 * Shows one question and its paged replies, and lets a signed-in user post a reply, add the
 * question to a collection or open a report screen. onCreate binds the views, starts a location
 * lookup and requests the question. When the question arrives, its header is filled in and the
 * first reply page is requested, so the reply adapter always has the asker's account id. pageNo is
 * shared by pull-up paging, swipe refresh and the error paths, which step it back when a page
 * fails or comes back empty. jsonAddress is set later by the location callback and is sent with
 * each reply.
 */
package com.fenlenix.agriculturaltechnologycloud.questionsAnswers.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.mellerex.njb.R;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.agriculturaltechnologycloud.main.net.ATFenlenixApi;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.adapter.NewGridImgAdapter;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.adapter.QuestionConListAdapter;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean.Address;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean.NewQuestionBean;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean.NewReplyBean;
import com.fenlenix.agriculturaltechnologycloud.utils.ClientFromUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.DensityUtils;
import com.fenlenix.agriculturaltechnologycloud.utils.JsonUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.LocationUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.SPUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.ScoreUtils;
import com.fenlenix.agriculturaltechnologycloud.utils.SwpipeListViewOnScrollListener;
import com.fenlenix.agriculturaltechnologycloud.utils.ToastUtil;
import com.fenlenix.agriculturaltechnologycloud.view.ATMyGridView;
import com.fenlenix.agriculturaltechnologycloud.view.TitleBar;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问题回复详情
 */
public class TestActivity extends AppCompatActivity {

    /**
     * Bound by ButterKnife in onCreate; every view field marked with BindView is null until that
     * call has run.
     */
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    // 回复列表
    @BindView(R.id.listview_question)
    PullToRefreshListView mListView;
    // 刷新
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshLayout;
    // 底部 发表
    @BindView(R.id.senttextview)
    TextView sentTextView;
    // 底部 送入框 和 发表view
    @BindView(R.id.linear_comment)
    LinearLayout linearLayout;
    //底部 回复框
    @BindView(R.id.intput_view)
    EditText anserEditText;
    // list adpater
    private QuestionConListAdapter questionConListAdapter;
    // 图片 adapter
    private NewGridImgAdapter myGridViewAdapter;


    // 头部 用户头像
    private CircleImageView imgHead;
    // 头部 用户类型
    private ImageView imgType;
    // 头部 用户类型
    private ImageView imgTypeYellow;
    // 头部 用户名称
    private TextView txtName;
    // 头部 用户评论的地址
    private TextView txtAdress;
    // 头部 用户评论的内容
    private TextView txtContent;
    // 头部 用户评论的回复数量
    private TextView txtCount;
    // 头部 用户评论的时间
    private TextView txtData;
    // 头部 用户评论的图片展示
    private ATMyGridView myGridView;
    // 定位地址（json）
    String jsonAddress;

    // 回复列表
    private List<NewReplyBean.ResultBean> beanList = new ArrayList<>();
    // 问题详情数据
    private NewQuestionBean questionContentBean;
    // 问题id
    public String questionid;
    /**
     * Read from shared preferences in initView; when empty, the comment bar is hidden and the text
     * "" is sent to the server for this account.
     */
    String accountid;
    /**
     * Request code for opening reply details; onActivityResult reloads the list only for this
     * code.
     */
    int REQUEST_CODE = 9999;
    private ImageView srcModel;
    private TextView model;
    private String phonename;//用户客户端
    /**
     * Reply page number to request next; it starts at 1, grows by one on each pull-up, and is
     * reset to 1 for a full reload.
     */
    private int pageNo = 1;
    /**
     * Shown in initView before any request; dismissed by either reply-list callback or in
     * onDestroy.
     */
    private ProgressDialog dialog;
    String TAG = "TestActivity";
    @BindView(R.id.more)
    ImageView more;//更多
    private PopupWindow popupWindow;

    /**
     * Rows of the "more" popup, taken from the inflated popup layout in initPopu.
     */
    private LinearLayout shoucangView;
    private LinearLayout juBaoView;
    private LinearLayout shareView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout hiding the keyboard at start and resizing the window when it opens, so the bottom
        // comment bar stays above the keyboard.
        setContentView(R.layout.activity_question_and_answer);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ButterKnife.bind(this);

        // initView must run first, because it sets questionid and accountid, which the question
        // request then sends.
        initView();
        getAddress();
        getQuesContent();
        setListener();
    }

    private void setListener() {

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 and 1 are treated as list headers, so reply i sits at position i +
                // 2; for example, a tap on position 2 opens beanList.get(0).
                if (position == 0 || position == 1) {
                    return;
                }
                // Opened for a result so that returning from reply details reloads the reply list
                // in onActivityResult.
                startActivityForResult(new Intent(TestActivity.this, ReplyDetailsActivity.class)
                        .putExtra("questionid", questionid)
                        .putExtra("bean", (Parcelable) beanList.get(position - 2)), REQUEST_CODE);
            }
        });

        //上拉加载,下拉刷新
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Moves to the next page, for example from 1 to 2; getReplyList(false) then
                // appends that page to the list instead of replacing it.
                pageNo = ++pageNo;
                getReplyList(false);
            }
        });
        final SwpipeListViewOnScrollListener scrollListener = new SwpipeListViewOnScrollListener(refreshLayout);
        // The scroll listener gets the SwipeRefreshLayout, so scrolling the list can interact with
        // the swipe-refresh gesture.
        mListView.setOnScrollListener(scrollListener);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe refresh reloads from page 1 and clears the list; the pull-to-refresh list
                // itself only loads more from its end.
                pageNo = 1;
                getReplyList(true);
            }
        });
    }

    /**
     * 初始化
     */
    private void initView() {
        dialog = new ProgressDialog(this);
        dialog.setTitle("获取数据中...");
        dialog.show();

        // The extra key here is "questionId", while the intents this screen starts use
        // "questionid".
        questionid = getIntent().getStringExtra("questionId");
        accountid = SPUtil.getString(this, "accountId", "");
        Log.e("accountId详情", "" + accountid);
        titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        //向ListView中添加头部
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, then added below as the list header that shows the question.
        View view = inflater.inflate(R.layout.item_header_listview_qustionandanswer_two, null);

        // 头部 用户头像
        imgHead = (CircleImageView) view.findViewById(R.id.ques_img);
        // 头部 用户类型
        imgType = (ImageView) view.findViewById(R.id.account_role_type);
        // 头部 用户类型
        imgTypeYellow = (ImageView) view.findViewById(R.id.account_role_type2);
        // 头部 用户名称
        txtName = (TextView) view.findViewById(R.id.txt_qustion_content_name);
        // 头部 用户评论的地址
        txtAdress = (TextView) view.findViewById(R.id.txt_qustion_content_adress);
        // 头部 用户评论的内容
        txtContent = (TextView) view.findViewById(R.id.txt_qustion_content_qustion);
        // 头部 用户评论的回复数量
        txtCount = (TextView) view.findViewById(R.id.txt_qustion_content_num);
        // 头部 用户评论的时间
        txtData = (TextView) view.findViewById(R.id.txt_qustion_content_data);
        //用户的客户端
        srcModel = (ImageView) view.findViewById(R.id.srcmodel);
        model = (TextView) view.findViewById(R.id.model);
        // 头部 用户评论的图片展示
        myGridView = (ATMyGridView) view.findViewById(R.id.grid_qustion_content);
        // 回复列表的adapter
        questionConListAdapter = new QuestionConListAdapter(this);
        // 图片adpater
        myGridViewAdapter = new NewGridImgAdapter(this);

        // Mode is set to BOTH while the header is added and then narrowed to PULL_FROM_END. The
        // list can then only load more by pulling from the bottom, and the swipe layout handles
        // reloads from the top.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        ListView listView = mListView.getRefreshableView();
        listView.addHeaderView(view);
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListView.setAdapter(questionConListAdapter);
        myGridView.setAdapter(myGridViewAdapter);
        sentTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input does nothing. Text is checked after trimming, so "  abcd  " counts
                // as 4 characters and is rejected by the 10-character minimum.
                String strings = getString();
                if (strings.equals("")) {

                } else {
                    String str = getString();
                    if (str.length() < 10) {
                        ToastUtil.show(TestActivity.this, "回答问题不能少于10个字！", Toast.LENGTH_SHORT);
                    } else {
                        // The reply is sent first, then the keyboard is closed; setReply reads the
                        // text box itself.
                        setReply();
                        //隐藏软键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(anserEditText.getWindowToken(), 0);
                    }

                }
            }
        });

        // Without an account id the bottom input bar is hidden, so replies cannot be posted.
        if (TextUtils.isEmpty(accountid)) {
            linearLayout.setVisibility(View.GONE);
        }

        // Client model read from preferences and sent with each reply.
        phonename = SPUtil.getString(this, "model_", "");
        initPopu();
    }

    /**
     * popupWindow
     */
    private void initPopu() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.shoucang_pop, null, false);
        shoucangView = (LinearLayout) inflate.findViewById(R.id.newgroup);
        juBaoView = (LinearLayout) inflate.findViewById(R.id.jubao);
        shareView = (LinearLayout) inflate.findViewById(R.id.addgroup);
        View view = inflate.findViewById(R.id.view);
        // Shows one separator and hides the other, and hides the share row while showing the
        // report row, so the popup offers two actions.
        view.setVisibility(View.GONE);
        View view2 = inflate.findViewById(R.id.view2);
        view2.setVisibility(View.VISIBLE);
        shareView.setVisibility(View.GONE);
        juBaoView.setVisibility(View.VISIBLE);
        shoucangView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shouCang();
                popupWindow.dismiss();
            }
        });

        juBaoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report screen gets the question id under the key "questionid".
                startActivity(new Intent(TestActivity.this, ReportActivity.class).putExtra("questionid", questionid));
                popupWindow.dismiss();
            }
        });
        // Popup width of 100dp, converted to pixels for the PopupWindow constructor.
        int i = DensityUtils.dp2px(TestActivity.this, 100);
        int i2 = DensityUtils.dp2px(TestActivity.this, 80);

        // Non-focusable popup whose outside touches are accepted, so tapping elsewhere can dismiss
        // it without taking focus from the activity.
        popupWindow = new PopupWindow(inflate, i, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "more" button toggles the popup: a tap while it is showing closes it.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    // Horizontal offset of 70dp, applied to the left of the anchor.
                    int i = DensityUtils.dp2px(TestActivity.this, 70);
                    popupWindow.showAsDropDown(v, -i, 10);
                    popupWindow.showAtLocation(v, Gravity.RIGHT, -i, 10);
                }
            }
        });
    }

    /**
     * 收藏
     */
    private void shouCang() {
        // Integer.parseInt requires questionid to be a decimal integer string; otherwise it throws
        // NumberFormatException before any request is made.
        ATFenlenixApi.addCollection(this, Integer.parseInt(questionid), accountid, "knowledge_tech_question", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e);
                Toast.makeText(TestActivity.this, "收藏失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: " + response);
                // Shows the server's "message" field as a toast; a response that is not JSON is
                // only logged.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Toast.makeText(TestActivity.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 获取问题详情
     */
    private void getQuesContent() {
        // Concatenating with "" turns a null id into the text "null", so the request is still
        // sent.
        ATFenlenixApi.getQuestionContents(this, "" + questionid, "" + accountid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, e + "问题详情错误");
                Toast.makeText(TestActivity.this, "获取数据错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, response + "问题详情");
                questionContentBean = JsonUtil.parseJsonToBean(response, NewQuestionBean.class);
                if (questionContentBean == null) {
                    Toast.makeText(TestActivity.this, "获取数据错误", Toast.LENGTH_SHORT).show();
                } else if (questionContentBean.getQuestion() != null) {

                    // A completed question (flag 1) hides the input bar, so no more replies can be
                    // posted.
                    if (questionContentBean.getQuestion().getIscompleted() == 1) {
                        linearLayout.setVisibility(View.GONE);
                    }

                    // Replies are requested only after the header is set and questionContentBean
                    // is stored, because parseReplyJSON needs the asker's account id to update the
                    // adapter.
                    setListHeadData(questionContentBean.getQuestion(), 0);
                    getReplyList(true);
                }
            }
        });
    }

    /**
     * 获取问题回复列表详情
     */
    private void getReplyList(final boolean isClear) {
        // A full reload always restarts from page 1, whatever page was reached before.
        if (isClear) pageNo = 1;
        // Sends question id, account id and page number as strings, with a fixed "0" as the last
        // parameter.
        ATFenlenixApi.getFindListReply(this, "" + questionid, "" + accountid, pageNo + "", "0", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure both refresh indicators and the loading dialog are stopped, so the
                // screen does not stay in a loading state.
                if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
                if (mListView != null && mListView.isRefreshing()) {
                    mListView.onRefreshComplete();
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                // Undoes the increment from a pull-up, so the next pull-up asks for the same page
                // again; for example, page 3 fails, pageNo goes back to 2, and the next pull-up
                // requests 3.
                if (pageNo > 0) pageNo--;
                ToastUtil.showLong(getApplicationContext(), "请求失败");
                Log.e(TAG, e + "回复列表错误");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "" + response);

                // Parsing runs before the dialog is dismissed; parseReplyJSON also stops the
                // refresh indicators.
                parseReplyJSON(response, isClear);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

            }
        });
    }

    private void parseQuestionJSON(String response, boolean isClear) {

    }

    /**
     * 解析回复json
     *
     * @param response
     * @param isClear  true 清空操作
     */
    private void parseReplyJSON(String response, boolean isClear) {

        // JsonUtil returns null when the text cannot be parsed; that case shows an error and steps
        // the page back, but never below 1.
        NewReplyBean bean = JsonUtil.parseJsonToBean(response, NewReplyBean.class);
        if (bean == null) {
            Toast.makeText(this, "获取数据错误", Toast.LENGTH_SHORT).show();
            if (pageNo > 1) pageNo--;
            if (mListView != null && mListView.isRefreshing()) {
                mListView.onRefreshComplete();
            }
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        } else {

            // The reply count in the header is overwritten with the count from the reply response,
            // replacing the value from the question details.
            txtCount.setText(bean.getReplyCount() + "");
            // Cleared only on a full reload; pages loaded by pull-up are appended to the replies
            // already shown.
            if (isClear) beanList.clear();

            if (bean.getResult() == null || bean.getResult().size() == 0) {
                // An empty page steps pageNo back so a later pull-up asks for the same page again
                // instead of skipping past the end.
                if (pageNo > 0) pageNo--;
            }

            if (mListView != null && mListView.isRefreshing()) {
                mListView.onRefreshComplete();
            }

            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }


            if (bean.getResult() != null) beanList.addAll(bean.getResult());
            // The adapter is always given the whole accumulated list, plus the asker's account id
            // and the response state; it is skipped while the question details are missing.
            if (questionContentBean != null && questionContentBean.getQuestion() != null)
                questionConListAdapter.setBeanList(beanList, questionContentBean.getQuestion().getAccountid(), bean.getState());
        }
    }

    /**
     * 设置头上的显示
     */
    private void setListHeadData(NewQuestionBean.QuestionBean bean, int where) {

        /**
         * 地址
         */

        if (bean.getAddress() != null && !bean.getAddress().equals("")) {
            // The stored address may be plain text or JSON. For JSON, an "Address" field holding a
            // nested JSON object is shown as Province+City+County+Town. A plain "Address" value is
            // shown as it is. Otherwise top-level Province, City, County and Town are joined.
            // optString returns "" for missing keys, so {"Province":"A","City":"B"} shows "AB".
            if (bean.getAddress().contains("{")) {
                try {
                    JSONObject jsonObject = new JSONObject(bean.getAddress());
                    if (!TextUtils.isEmpty(jsonObject.optString("Address"))) {
                        if (jsonObject.optString("Address").contains("{")) {
                            JSONObject jsonObject1 = new JSONObject(jsonObject.optString("Address"));
                            txtAdress.setText(jsonObject1.optString("Province") + jsonObject1.optString("City") + jsonObject1.optString("County") + jsonObject1.optString("Town"));
                        } else {
                            txtAdress.setText(jsonObject.optString("Address"));
                        }

                    } else {
                        // When neither "Address" nor "Province" is present, the address text is
                        // left unchanged.
                        if (!TextUtils.isEmpty(jsonObject.optString("Province"))) {
                            txtAdress.setText(jsonObject.optString("Province") + jsonObject.optString("City") + jsonObject.optString("County") + jsonObject.optString("Town"));
                        }

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                txtAdress.setText(bean.getAddress());
            }
        }

        /**
         * 客户端型号
         */
        String phonename = bean.getPhonename();
        if (!TextUtils.isEmpty(phonename)) {
            // Sets the client icon and label from the phone name; when the name is empty, both
            // keep their layout defaults.
            ClientFromUtil.setClient(srcModel, phonename, model);
        }
        // Picks a default avatar by expert type; types other than 1 and 2 get the same icon as
        // type 3.
        switch (bean.getExperttype()) { //1:专家类   2:农技人员 3:农民用户
            case 1:
                imgHead.setImageResource(R.drawable.zhuanjia_tx_icon);
                break;
            case 2:
                imgHead.setImageResource(R.drawable.nongjirenyuan_tx_icon);
                break;
            case 3:
                imgHead.setImageResource(R.drawable.yibanyonghu_tx_icon);
                break;
            default:
                imgHead.setImageResource(R.drawable.yibanyonghu_tx_icon);
                break;
        }

        if (!(TextUtils.isEmpty(bean.getAccountPic()))) {
            Log.e("ddd", bean.getAccountPic());
            // The remote avatar, resized to 60x60, replaces the default; the default icon is shown
            // until loading finishes.
            Picasso.with(this).load(bean.getAccountPic()).resize(60, 60).placeholder(R.drawable.yibanyonghu_tx_icon).into(imgHead);
        }

        // Badge rule: type 1 shows only the yellow badge, type 2 only the other badge, and every
        // other value hides both.
        if (bean.getExperttype() != 0) {
            if (bean.getExperttype() == 1) {
                imgTypeYellow.setVisibility(View.VISIBLE);
                imgType.setVisibility(View.GONE);
            } else if (bean.getExperttype() == 2) {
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

        String nameAccount = bean.getAccountName();
        if (!TextUtils.isEmpty(nameAccount)) {
            txtName.setText(nameAccount);
        } else
            txtName.setText("");

        txtContent.setText(bean.getContent());
        txtCount.setText(bean.getReplyCount() + "");
        txtData.setText(bean.getTime());


        // getPics() must not be null here; an empty list hides the image grid.
        if (bean.getPics().size() == 0) {
            myGridView.setVisibility(View.GONE);
        } else {
            myGridView.setVisibility(View.VISIBLE);
            myGridViewAdapter.setPicsBeen(bean.getPics());
        }
    }



    /**
     * 发布问题回答reply
     */
    public void setReply() {
        Log.e("TestActivity", "setReply phonename:" + phonename + " accountid:" + accountid
                + " jsonAddress:" + jsonAddress + " questionid:" + questionid);
        // jsonAddress + "" sends the text "null" if no location callback has run yet; the reply
        // text is read again from the input box.
        ATFenlenixApi.addReply(this, phonename, "" + accountid, getString(), jsonAddress + "", questionid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, e.getMessage() + "");
                ToastUtil.showLong(getApplicationContext(),"回复失败");
                // A network failure shows the input bar again so the user can retry.
                linearLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.t(TAG).e(response + "replyre=response");
                ScoreUtils.ScoreResponse result = JsonUtil.parseJsonToBean(response, ScoreUtils.ScoreResponse.class);
                // Status 200 means success: the input bar is hidden and cleared, a comment flag is
                // saved, and the new score is stored under the user's key.
                if (result != null && result.getStatus() == 200) {
                    linearLayout.setVisibility(View.GONE);
                    anserEditText.setText("");
                    SPUtil.putBoolean(TestActivity.this, "comment", true);
                    ScoreUtils.putNewScore(TestActivity.this, ScoreUtils.getUserKey(TestActivity.this), result.getScore());
                    // Points gained are the new score minus the previous one; for example, 105 and
                    // 100 toast "积分+5", and a gain of zero or less shows no toast.
                    int atLastCore = result.getScore() - result.getPre_score();
                    if (atLastCore > 0) {
                        ToastUtil.showShort(TestActivity.this, "积分+" + atLastCore);
                    }
                    Logger.t(TAG).e("评论加评分result.getScore()" + result.getScore() + "result.getPre_score()" + result.getPre_score());

                    getReplyList(true);
                } else {
                    // The list is reloaded even when posting fails, and the server message is
                    // shown when there is one.
                    getReplyList(true);
                    if (result != null && !TextUtils.isEmpty(result.getMessage())) {
                        ToastUtil.showLong(getApplicationContext(), "" + result.getMessage());
                    }
                }
            }
        });

    }

    /**
     * 获取发送回复时的地址信息（用于上传）
     */
    private void getAddress() {
        // Location arrives asynchronously, so jsonAddress stays null until one of the two
        // callbacks runs.
        LocationUtil instence = LocationUtil.getInstence(this);
        instence.startLocation();
        instence.setLocationsListener(new LocationUtil.addLocationListener() {
            @Override
            public void locationsuccess(AMapLocation loc) {
                Address address = new Address();
                Gson gson = new Gson();
                address.setCity(loc.getCity());
                address.setProvince(loc.getProvince());
                // The district is stored as county; the town is not set.
                address.setCounty(loc.getDistrict());
                jsonAddress = gson.toJson(address);
            }

            @Override
            public void locationfail() {
                // On failure, a non-empty "servicEarea" preference string is used unchanged as the
                // address JSON; otherwise a placeholder province and city are serialized.
                if (!TextUtils.isEmpty(SPUtil.getString(TestActivity.this, "servicEarea", ""))) {
                    jsonAddress = SPUtil.getString(TestActivity.this, "servicEarea", "");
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
     * 获取输入框文本
     *
     * @return
     */
    public String getString() {

        // Trimmed, so input that is only spaces counts as empty for the send button.
        return anserEditText.getText().toString().trim();
    }

    /**
     * 从回复详情返回后刷新列表
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code from reply details, including a cancel, reloads the list from page 1.
        if (requestCode == REQUEST_CODE) {
            getReplyList(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog here keeps it from outliving the activity's window when requests
        // are still pending at exit.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

/*
 * Lets the user pick one person from a searchable, letter-indexed, paged list, then either sends
 * them an invitation to answer a question or moves on to asking them. The boolean "type" extra
 * picks the mode, which sets the title and the toolbar's right button; questionId from the intent
 * goes into every list request and into the invitation. loadAnswerList fetches ten rows per page
 * for the current keyword, appends them to items, drops the current user's row, sorts by first
 * pinyin letter and gives the whole list to the adapter. Tapping a row makes it the single
 * selection, and the right button needs that selection before it acts. The index bar turns a
 * letter into an adapter section and scrolls there.
 */
package com.mellerex.njb.activtiy.experts_ask_answer;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.adpter.MyAskSelectAdapter;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.cache.CacheManager;
import com.mellerex.njb.task.MyAskSelectTask;
import com.mellerex.njb.task.InviteTask;
import com.mellerex.njb.e.RequestCallback;
import com.mellerex.njb.model.AnswerModle;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.MyAskSelectReq;
import com.mellerex.njb.model.MyAskSelectResult;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.AddAnswerReq;
import com.mellerex.njb.util.PinYinUtils;
import com.mellerex.njb.util.ResponseUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.ToastUtil;
import com.mellerex.njb.view.EditTextLimitHelper;
import com.mellerex.njb.view.IndexAction;
import com.mellerex.njb.view.IndexListener;
import com.mellerex.njb.view.IndexView;
import com.mellerex.njb.view.XListView.ListViewLoadListener;
import com.mellerex.njb.view.XListView.XListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyAskSelectAct extends BaseTBFragmentAct implements View.OnClickListener {
    // the older base class named mActivity "context"
    final android.app.Activity context = this;
    XListView listView;
    MyAskSelectAdapter adapter;
    List<AnswerModle> items = new ArrayList<AnswerModle>();
    View emptyView;
    /**
     * Static, so the page counter is shared by every instance of this screen; init sets it back to
     * 1.
     */
    static int currentPage = 1;
    private boolean inviteMode = false;
    private EditText searchEdit;
    ImageView clearButton;
    private Button searchButton;
    String keyword = "";
    private IndexView indexView = null;
    /**
     * Twenty-seven labels with "#" first; indexListener uses a label's index in this array as the
     * section number it passes to the adapter.
     */
    String[] indexLetters = new String[]{"#", "A", "B", "C", "D", "E", "F",
            "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
            "T", "U", "V", "W", "X", "Y", "Z"};
    TextView letterHint = null;
    UserInfoModel userInfo;
    /**
     * 0 means no row is chosen; the right button checks for it in both modes.
     */
    int selectedUserId;
    int questionId;
    /**
     * Set by refresh and load more so their requests skip the progress dialog; once set it stays
     * true for the life of the screen.
     */
    boolean loadMoreRequested = false;

    @Override
    public int getContentView() {
        return R.layout.myask_select_people;
    }

    @Override
    public void findViews() {
        listView = (XListView) findViewById(R.id.lv_page);
        emptyView = findViewById(R.id.empty_view);
        searchEdit = (EditText) findViewById(R.id.et_search);
        new EditTextLimitHelper(this, searchEdit);
        clearButton = (ImageView) findViewById(R.id.iv_search_clear);
        searchButton = (Button) findViewById(R.id.btn_search_people);

        indexView = (IndexView) findViewById(R.id.tv_index);
        listView.setHeaderDividersEnabled(false);
        letterHint = (TextView) findViewById(R.id.tv_letterHint);
    }

    @Override
    public void setListener() {
        id_bt_right.setOnClickListener(this);
        emptyView.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        searchEdit.addTextChangedListener(searchWatcher);

        listView.setLoadListener(new ListViewLoadListener() {
            @Override
            public void onRefresh() {
                // Refresh clears both row stores first, because each reply appends to items before
                // re-sorting the whole list.
                loadMoreRequested = true;
                currentPage = 1;
                items.clear();
                adapter.clearList();
                loadAnswerList(keyword, currentPage, questionId);
                listView.stopRefresh();
            }

            @Override
            public void onLoadMore() {
                loadMoreRequested = true;
                // Requests currentPage as the last full reply left it, for example 2 after page 1
                // returned 10 rows out of 2 pages.
                loadAnswerList(keyword, currentPage, questionId);
                listView.stopLoadMore();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // Position n maps to items index n - 1 and position 0 is ignored; every other row
                // is unmarked so only one stays selected.
                if (arg2 - 1 >= 0) {
                    for (AnswerModle answerModle : items) {
                        answerModle.isSelect = false;
                    }
                    items.get(arg2 - 1).isSelect = true;
                    adapter.notifyDataSetChanged();
                    selectedUserId = items.get(arg2 - 1).id;
                }
            }
        });
        indexView.setIndexListener(indexListener);
    }

    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear button is shown only while the trimmed text is non-empty.
            String text = s.toString().trim();
            if (!StringUtils.isEmpty(text)) {

                clearButton.setVisibility(View.VISIBLE);
            } else {
                clearButton.setVisibility(View.INVISIBLE);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 搜索按钮的点击事件
            case R.id.btn_search_people:
                // The keyword is stored before the length check, so a rejected entry is still used
                // by later refresh, load more and retry.
                keyword = searchEdit.getText().toString().trim();
                ResponseUtil.hideSoftInput(context);
                // The 30-character limit is checked on the untrimmed text, not on the trimmed
                // keyword.
                if (!StringUtils.isBetweenTheSize(searchEdit.getText().toString(), 30)) {
                    ToastUtil.show(context, "搜索内容请限定30字内");
                } else {
                    currentPage = 1;
                    items.clear();
                    adapter.clearList();
                    loadAnswerList(keyword, currentPage, questionId);
                }
                break;

            case R.id.iv_search_clear:
                clearButton.setVisibility(View.INVISIBLE);
                searchEdit.setText("");
                break;
            // 重试按钮的点击事件
            case R.id.btn_retry:
            // Retry requests the current page again without clearing items, so its rows are
            // appended to the ones already held.
            case R.id.empty_view:
                loadAnswerList(keyword, currentPage, questionId);
                break;
            case R.id.id_bt_right:
                // Invite mode posts the chosen user and questionId, leaves the screen on success
                // and stays on it with a toast on failure.
                if (inviteMode) {
                    if (selectedUserId != 0) {
                        int questionId = this.questionId;
                        int userId = selectedUserId;
                        AddAnswerReq addAnswerReq = new AddAnswerReq();
                        addAnswerReq.questionId = questionId;
                        addAnswerReq.userId = userId;
                        addAnswerReq.initBaseParams(context);
                        InviteTask inviteTask = new InviteTask();
                        inviteTask.setCallback(new RequestCallback() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(Object o) {
                                BaseResult baseResult = (BaseResult)o;
                                if(ResponseUtil.isSuccess(baseResult)){
                                    ToastUtil.show(context, "邀请成功");
                                    onBackPressed();
                                }else{
                                    ToastUtil.show(context, "邀请失败");
                                }
                            }

                            @Override
                            public void onFinish() {

                            }
                        });
                        inviteTask.startRequest(new String[]{addAnswerReq.toString()});
                    } else {
                        ToastUtil.show(context, "请选择被邀请人");
                    }
                } else {
                    // Ask mode passes the chosen id to MyAskAct as "askerId" and then leaves this
                    // screen.
                    if (selectedUserId != 0) {
                        Intent intent = new Intent();
                        intent.setClass(MyAskSelectAct.this, MyAskAct.class);
                        intent.putExtra("askerId", selectedUserId);
                        startActivityForResult(intent, -1);
                        onBackPressed();
                    } else {
                        ToastUtil.show(context, "请选择提问专家");
                    }
                }
                break;
        }
    }

    @Override
    public void init() {
        // The "type" extra defaults to false, which opens in ask mode.
        inviteMode = getIntent().getBooleanExtra("type", false);
        questionId = getIntent().getIntExtra("questionId", 0);
        CacheManager cacheManager = CacheManager.getInstance();
        userInfo = cacheManager.getCache(context).getObject("userinfo", UserInfoModel.class);
        if (inviteMode) {
            setTitile("邀请");
            id_bt_right.setText("提交");
        } else {
            setTitile("选择回答人");
            id_bt_right.setText("下一步");
        }
        adapter = new MyAskSelectAdapter(context);
        listView.setAdapter(adapter);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        currentPage = 1;
        // The first load runs with the empty initial keyword, so no name filter is sent.
        loadAnswerList(keyword, currentPage, questionId);
        indexView.setIndexLetters(indexLetters);
    }

    /**
     * Builds a ten-row page request for the name filter and question, and shows the progress
     * dialog unless a refresh or load more has already run.
     */
    public void loadAnswerList(String searchName, int pageNo, int questionId) {
        MyAskSelectReq myAskSelectReq = new MyAskSelectReq();
        myAskSelectReq.searchName = searchName;
        myAskSelectReq.pageNo = pageNo;
        myAskSelectReq.questionId = questionId;
        myAskSelectReq.pageSize = 10;
        myAskSelectReq.initBaseParams(context);
        MyAskSelectTask answerListTask = new MyAskSelectTask();
        answerListTask.setCallback(new RequestCallback() {
            @Override
            public void onStart() {
                // 默认下拉刷新不需要显示进度
                if (!loadMoreRequested) {
                    showProgressDialog("", "");
                }
            }

            @Override
            public void onSuccess(Object o) {
                MyAskSelectResult myAskSelectResult = (MyAskSelectResult) o;
                if(ResponseUtil.isSuccess(myAskSelectResult)){
                    // An empty page changes neither the rows nor currentPage nor the load-more
                    // state.
                    if (myAskSelectResult.technicianList.size() > 0) {
                        items.addAll(myAskSelectResult.technicianList);
                        // The adapter is refilled from the whole accumulated, filtered and sorted
                        // list, not just the new page.
                        adapter.clearList();
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).id == Integer.valueOf(userInfo.getUserId())) {
                                items.remove(items.get(i));
                            }
                        }
                        sortByFirstLetter(items);
                        adapter.setDateList(items);
                        adapter.notifyDataSetChanged();
                        // Example: 10 rows with currentPage 1 and totalPage 2 move currentPage to
                        // 2 and enable load more; fewer than 10 rows turn it off.
                        if (myAskSelectResult.technicianList.size() == 10
                                && currentPage + 1 <= myAskSelectResult.totalPage) {
                            currentPage += 1;
                            listView.setPullLoadEnable(true);
                        }
                        else {
                            listView.setPullLoadEnable(false);
                        }
                    }

                    if (items.size() > 0) {
                        listView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    } else {
                        listView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }else{
                    listView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
                dismissProgressDialog();
            }

            @Override
            public void onFinish() {

            }
        });
        answerListTask.startRequest(new String[]{myAskSelectReq.toString()});
    }

    /**
     * Fills firstWorld on every row from the first pinyin letter of its name, then sorts the list
     * in place with FirstLetterComparator.
     */
    public void sortByFirstLetter(List<AnswerModle> companylist) {
        int length = companylist.size();

        for (int i = 0; i < length; i++) {
            String name = companylist.get(i).name;

            String firstLetter = PinYinUtils.getInstance().getFirstPinYin(name);

            companylist.get(i).firstWorld = firstLetter;
        }

        Collections.sort(companylist, new FirstLetterComparator(this));
    }

    private IndexListener indexListener = new IndexListener() {
        @Override
        public void onIndexChanged(IndexAction action, String word) {
            // Finds the touched label's index in indexLetters; a label not in the array maps to 0.
            int i;
            for (i = 0; i < indexLetters.length; i++) {
                if (word.equalsIgnoreCase(indexLetters[i])) {
                    break;
                }
            }
            // unknown letters fall back to the first index
            if (i == indexLetters.length) {
                i = 0;
            }
            // The adapter turns that label index, used as a section number, into a list position.
            int position = adapter.getPositionForSection(i);

            if (IndexAction.ACTION_DOWN == action) {
                letterHint.setText(word);
                letterHint.setVisibility(View.VISIBLE);

                // Down scrolls only to a position inside items; move scrolls for any position
                // other than -1.
                if (position >= 0 && position < items.size()) {
                    listView.setSelection(position + 1);//补偿xListView的偏移

                }
            } else if (IndexAction.ACTION_UP == action) {
                letterHint.setVisibility(View.GONE);
            } else if (IndexAction.ACTION_MOVE == action) {
                letterHint.setText(word);

                if (-1 != position) {
                    listView.setSelection(position + 1);//补偿xListView的偏移
                }
            } else {
                // Any other action hides the letter hint, as up does.
                letterHint.setVisibility(View.GONE);
            }
        }
    };
}

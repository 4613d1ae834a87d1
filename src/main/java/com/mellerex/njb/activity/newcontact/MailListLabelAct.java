/*
 * Shows the user's contact labels in a list, reading them from a shared-preference cache under
 * "save_all_mail_list_label_data" when it holds at least one label and otherwise fetching them
 * with MailListAllLabelTask, whose listener refills the same labelList, saves the reply to that
 * cache and refreshes the adapter. checkHasMailListData queries local contacts for the current
 * account, shows or hides id_bt_right and records in isHasData whether contacts exist. When the
 * server returns no labels, that flag picks the empty-state prompt and footer button. A row tap,
 * the right button and the new-label footer all go through jumpToNewAct, which opens
 * MailListNewlyBuildLabelAct as "part" or "add".
 */
package com.mellerex.njb.activity.newcontact;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.MailListLabelAdapter;
import com.mellerex.njb.model.MailListAllLabelRes;
import com.mellerex.njb.model.MailListMyContackBookRes;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.MailListAllLabelReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.MailListAllLabelTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.MailListUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 全部标签
 */
public class MailListLabelAct extends BaseTBFragmentAct implements View.OnClickListener {

    private MailListLabelAdapter mAdapter = null;
    private LinearLayout ll_nodata;
    private ListView lvMailListLabel;
    private TextView tv_nodata_hit;
    private LinearLayout ll_newlyBuild, ll_addPerson;
    /**
     * Backing list shared with mAdapter; it is cleared and refilled in place so the adapter keeps
     * the same reference.
     */
    private List<MailListAllLabelRes.LabelInfo> labelList = new ArrayList<MailListAllLabelRes.LabelInfo>();
    /**
     * Stays null until checkHasMailListData sets it to "hasData", and nothing here sets it back,
     * so a later empty contact query leaves the old value in place.
     */
    private String isHasData = null;

    @Override
    public int getContentView() {
        return R.layout.mail_list_label_act;
    }

    @Override
    public void findViews() {
        ll_nodata = (LinearLayout) findViewById(R.id.ll_nodata);
        lvMailListLabel = (ListView) findViewById(R.id.lv_mailListLabel);
        ll_newlyBuild = (LinearLayout) findViewById(R.id.ll_newlyBuild);
        ll_addPerson = (LinearLayout) findViewById(R.id.ll_addPerson);
        tv_nodata_hit = (TextView) findViewById(R.id.tv_nodata_hit);
    }

    @Override
    public void setListener() {
        ll_newlyBuild.setOnClickListener(this);
        ll_addPerson.setOnClickListener(this);
        lvMailListLabel.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void init() {
        tv_title.setText(R.string.str_mail_list_all_label); // 全部标签
        id_bt_right.setText(R.string.str_newly_build); // 新建
        id_bt_right.setVisibility(View.GONE);
        MailListAllLabelRes mailListAllLabel = StorageFactory.getInstance()
                .getSharedPreference(mActivity).getDao("save_all_mail_list_label_data", MailListAllLabelRes.class);
        // The cache counts only if it has a non-empty addressBookList; an empty or missing entry
        // falls through to a network load.
        if (null != mailListAllLabel && null != mailListAllLabel.addressBookList && mailListAllLabel.addressBookList.size() > 0) {
            labelList.clear();
            labelList.addAll(mailListAllLabel.addressBookList);
            checkHasMailListData();
            isShowFootLabel(false);
        } else {
            // The load is asynchronous and its listener calls mAdapter, so the adapter created
            // below must exist before the reply is handled.
            LoadMailListLabel();
        }
        // labelList is already filled at this point on the cached path, so the adapter shows it
        // without a notify call.
        mAdapter = new MailListLabelAdapter(mActivity, labelList);
        lvMailListLabel.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading the cache here picks up labels saved while another screen was in front; the
        // adapter from init must already exist.
        MailListAllLabelRes mailListAllLabel = StorageFactory.getInstance()
                .getSharedPreference(mActivity).getDao("save_all_mail_list_label_data", MailListAllLabelRes.class);
        if (null != mailListAllLabel && null != mailListAllLabel.addressBookList && mailListAllLabel.addressBookList.size() > 0) {
            labelList.clear();
            labelList.addAll(mailListAllLabel.addressBookList);
            // This path refills labelList and tells the adapter so the list view redraws.
            mAdapter.notifyDataSetChanged();
            ll_nodata.setVisibility(View.GONE);
            checkHasMailListData();
            isShowFootLabel(false);
        } else {
            LoadMailListLabel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_newlyBuild:

                // An id of -1, an empty title and a null user list mark a new label rather than an
                // edit.
                jumpToNewAct("add", -1, "", null);

                break;
            case R.id.ll_addPerson:
                Intent intent = new Intent();
                intent.setClass(mActivity, MailListAddAct.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void clickRight() {
        // 点撃新建标签
        jumpToNewAct("add", -1, "", null);
    }

    private OnTaskStatusListener<MailListAllLabelRes> onTaskListener = new OnTaskStatusListener<MailListAllLabelRes>() {

        @Override
        public void onPreExecute() {
            showProgressDialog("", "");
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

        @Override
        public void onPostExecute(MailListAllLabelRes t) {
            dismissProgressDialog();
            // Only a non-empty label list is cached; an OK reply with no labels leaves the old
            // cache entry untouched.
            if (Utils.isOK(t)) {
                if (null != t && null != t.addressBookList && t.addressBookList.size() > 0) {
                    labelList.clear();
                    labelList.addAll(t.addressBookList);
                    mAdapter.notifyDataSetChanged();
                    ll_nodata.setVisibility(View.GONE);
                    StorageFactory.getInstance().getSharedPreference(mActivity)
                            .saveDao("save_all_mail_list_label_data", t);
                    checkHasMailListData();
                    isShowFootLabel(false);
                } else { // 无标签：显示无数据页面
                    showNoData(true);
                    // isHasData was filled by an earlier checkHasMailListData call, including the
                    // one inside showNoData(true) just above.
                    if (!StringUtils.isEmpty2(isHasData)) { // 有联系人：按钮：新建标签
                        isShowFootLabel(true);
                        tv_nodata_hit.setText(R.string.str_mail_list_all_label_no_data2);
                    } else { // 无联系人：按钮：添加联系人
                        tv_nodata_hit.setText(R.string.str_mail_list_all_label_no_data3);
                        // The footer swaps to the add-contact button because an empty label list
                        // plus no contacts leaves nothing to label.
                        ll_newlyBuild.setVisibility(View.GONE);
                        ll_addPerson.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // On failure the empty-state layout is shown without querying contacts, so the
                // prompt text and footer buttons keep their previous state.
                showNoData(false);
                AlertUtils.showToast(mActivity, "获取数据失败,请稍后重试!");
            }
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            // The position maps straight to the adapter item, which is a LabelInfo from labelList.
            MailListAllLabelRes.LabelInfo li = (MailListAllLabelRes.LabelInfo) mAdapter
                    .getItem(position);
            List<MailListMyContackBookRes.MyContackBookUserInfo> userList = li.userList;
            // The label's existing members are passed so the next screen can edit that label
            // ("part").
            jumpToNewAct("part", li.addressBookId, li.addressBookName, userList);
        }
    };

    private void LoadMailListLabel() {
        MailListAllLabelReq model = new MailListAllLabelReq();
        model.initBaseParams(mActivity);
        MailListAllLabelTask task = new MailListAllLabelTask(mActivity);
        task.setListener(onTaskListener);
        // The request is sent as the model's string form; the result arrives in onTaskListener.
        task.execute(model.toString());
    }

    /**
     * Always makes the empty-state layout visible; only when isShow is true does it also check
     * local contacts.
     */
    private void showNoData(boolean isShow) {
        ll_nodata.setVisibility(View.VISIBLE);
        if (isShow) {
            checkHasMailListData();
        }
    }

    private void checkHasMailListData() {
        UserInfoModel userInfo = getUserInfo();
        Cursor cursor = null;
        MailListUtils mlUtils = new MailListUtils(mActivity);
        // With no user info the cursor stays null, which the check below treats as having
        // contacts, so the button is shown and isHasData is set.
        if (userInfo != null) {
            cursor = mlUtils.querySQL("all", "", userInfo.getAccount());
        }

        // Only a real cursor with zero rows counts as no contacts; for example, 3 rows, or a null
        // cursor, sets "hasData".
        if (null != cursor && 0 == cursor.getCount()) {
            id_bt_right.setVisibility(View.GONE);
        } else {
            isHasData = "hasData";
            id_bt_right.setVisibility(View.VISIBLE);
        }

        // The cursor is closed on both branches once its count has been read.
        if (null != cursor) {
            cursor.close();
        }
    }

    /**
     * Controls only the new-label footer; ll_addPerson is changed only on the no-contacts path in
     * onPostExecute.
     */
    private void isShowFootLabel(boolean isShow) {
        if (isShow) {
            ll_newlyBuild.setVisibility(View.VISIBLE);
        } else {
            ll_newlyBuild.setVisibility(View.GONE);
        }
    }

    /**
     * 传递数据
     */
    private void jumpToNewAct(String jumpType, int jumpId, String jumpTitle, List<MailListMyContackBookRes.MyContackBookUserInfo> userList) {
        Intent intent = new Intent();
        intent.setClass(this, MailListNewlyBuildLabelAct.class);
        intent.putExtra("jump_to_mail_list_label_add_type", jumpType);
        intent.putExtra("jump_to_mail_list_label_add_title", jumpTitle);
        intent.putExtra("jump_to_mail_list_label_id", jumpId);
        // A null list from the add paths casts without error; a label's userList must be
        // Serializable at runtime or this cast throws.
        Serializable sl = (Serializable) userList;
        Bundle bundle = new Bundle();
        // The list travels in a Bundle beside the plain extras; the key must match what
        // MailListNewlyBuildLabelAct reads.
        bundle.putSerializable("jump_to_mail_list_label_user_list", sl);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}

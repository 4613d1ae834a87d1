/*
 * Lets the user choose which labels to follow and uploads the ids they tapped. Startup first
 * fetches the labels the user already follows, then a page of twelve candidate labels, and only
 * then builds the tag grid, so followed ids are known when the grid highlights and preselects
 * them. Each tap toggles two separate records: idSets holds the ids checked by taps, which is what
 * gets uploaded, while tempIdList holds the ids currently shown as followed and drives text color
 * and the fifty-label cap. Finishing joins idSets into a comma-separated string and posts it, and
 * success clears the buffers and closes the screen. The change-tags link repeats both fetches with
 * isFirst false so the first pass's followed list is not added again.
 */
package com.mellerex.njb.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.QueryLabelsRes;
import com.mellerex.njb.model.requestmodel.BaseRequest;
import com.mellerex.njb.model.requestmodel.Label;
import com.mellerex.njb.model.requestmodel.QueryLabelsReq;
import com.mellerex.njb.model.requestmodel.UpdateLabelsReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.QueryLabelsTask;
import com.mellerex.njb.task.QueryUserLabelsTask;
import com.mellerex.njb.task.UpdateLabelsTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.flowview.FlowLayout;
import com.mellerex.njb.view.flowview.TagAdapter;
import com.mellerex.njb.view.flowview.TagFlowLayout;
import com.mellerex.njb.view.flowview.TagView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

//第一次进入标签选择的时候，才应该请求用户已经关注的标签，如果用户已拥有已关注的标签，则在换一换的时候不应该请求用户已拥有的标签，需做区分就是否为第一次进入
public class ChooseFocusTagsAct extends BaseTBFragmentAct implements View.OnClickListener {
    /**
     * One TextView per candidate label; a child's position equals its index in labels, labelIds
     * and labelNames.
     */
    private TagFlowLayout flowview_focustags;

    /**
     * Parallel arrays rebuilt from labels after every candidate fetch; entry i always describes
     * labels.get(i).
     */
    private String[] labelNames;
    private int[] labelIds;
    private TextView tv_finish_select_tags;
    private TagAdapter<String> tagAdapter;

    /**
     * Palette for unfollowed tags; each tag gets a random entry whenever the adapter builds its
     * view, so colors change between rebuilds.
     */
    private int[] colors = new int[]{
            Color.parseColor("#22c064"),
            Color.parseColor("#f9ba3f"),
            Color.parseColor("#ef5c5c"),
            Color.parseColor("#20b2f6"),
            Color.parseColor("#a34bdb")
    };

    private TextView tv_changetags;
    private int checkedColor = Color.parseColor("#FFFFFF");
    /**
     * Accumulates the comma-separated upload string and is emptied after a successful update.
     * It is also emptied before each submit, so a retry after a failed attempt rebuilds it.
     */
    private StringBuilder sb;
    /**
     * Candidate page from the latest fetch; it is replaced, never merged, so positions refer only
     * to the current page.
     */
    private List<Label> labels = new ArrayList<Label>();
    /**
     * Labels the user follows per the last successful response; it also decides the saved
     * has_focus_tags flag.
     */
    private List<Label> userLabels = new ArrayList<Label>();
    /**
     * Holds grid positions, not label ids, of tags preselected because the user already follows
     * them.
     */
    private Set<Integer> checkedIdSet = new HashSet<Integer>();
    private boolean isChecked;
    /**
     * Count of followed ids in tempIdList, checked against the limit of 50 on submit.
     */
    private int hasFocusNum;
    /**
     * Ids of labels checked by taps; a second tap removes the id through removeId.
     */
    private Set<Integer> idSets;
    /**
     * While true, the user-label response seeds tempIdList and tempList; it turns false after a
     * non-empty response or a change-tags tap.
     */
    private boolean isFirst = true;
    /**
     * Followed ids kept as decimal strings, so lookups use labelId + "" and reads use
     * Integer.parseInt.
     */
    private List<String> tempIdList = new ArrayList<String>();
    /**
     * Label objects whose checked flag is carried across candidate fetches, matched to fresh
     * labels by labelId.
     */
    private List<Label> tempList = new ArrayList<Label>();

    @Override
    public int getContentView() {
        return R.layout.choose_focus_tags;
    }

    @Override
    public void findViews() {
        flowview_focustags = (TagFlowLayout) findViewById(R.id.flowview_focustags);
        tv_finish_select_tags = (TextView) findViewById(R.id.tv_finish_select_tags);

        tv_changetags = (TextView) findViewById(R.id.tv_changetags);
    }

    @Override
    public void init() {
        tv_title.setText("关注标签选择");
        id_bt_right.setText("跳过");

        tv_changetags.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        tv_changetags.getPaint().setAntiAlias(true);//抗锯齿

        sb = new StringBuilder();
        idSets = new HashSet<Integer>();

        // Only the user's labels are requested here; the candidate fetch is started from that
        // request's callback.
        requestUserLabels();
    }

    private void initTagsView() {
        // With no candidate names the grid is left untouched, for example after an empty page.
        if (labelNames == null || labelNames.length == 0) {
            return;
        }
        tagAdapter = new TagAdapter<String>(labelNames) {
            @Override
            public View getView(FlowLayout parent, final int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.focustags_item_layout, flowview_focustags, false);
                tv.setText(s);
                tv.setTextColor(colors[new Random().nextInt(colors.length)]);
                // The chosen color is saved as text so an unfollow tap can restore it; opaque
                // colors have alpha 0xFF, making the int negative, which parseInt accepts.
                tv.setContentDescription(tv.getCurrentTextColor() + "");

                // A tag whose id appears in tempIdList is drawn white instead of its random color.
                if (tempIdList != null && tempIdList.size() > 0) {
                    for (int j = 0; j < tempIdList.size(); j++) {
                        int tempId = Integer.parseInt(tempIdList.get(j));
                        // 用户已关注的标签字体设置为高亮色  （进入标签选择页面时直接展示用户已关注的标签）
                        if (labelIds[position] == tempId) {
                            tv.setTextColor(checkedColor);
                        }
                    }
                }
                return tv;
            }
        };

        flowview_focustags.setAdapter(tagAdapter);

        // 比较两个id列表中相同的id，取得用户已关注的标签为选中状态
        if (tempIdList != null && tempIdList.size() > 0) {
            // Example: labelIds {5, 9, 12} and tempIdList ["9"] give checkedIdSet {1} and mark
            // labels.get(1) as focused.
            for (int i = 0; i < labels.size(); i++) {
                for (int j = 0; j < tempIdList.size(); j++) {
                    int tempId = Integer.parseInt(tempIdList.get(j));
                    if (labelIds[i] == tempId) {
                        checkedIdSet.add(i);
                        Log.e("ChooseFocusTagsAct", "用户已关注在供选择的position====" + i);
                        labels.get(i).setFocused(true);
                    }
                }
            }
            Log.e("ChooseFocusTagsAct", "checkedIdSet的大小" + checkedIdSet.size());
            if (checkedIdSet != null && checkedIdSet.size() > 0) {
                tagAdapter.setSelectedList(checkedIdSet);
            }
        } else {
            Log.e("ChooseFocusTagsAct", "用户没有关注任何标签");
        }

        flowview_focustags.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // The tapped TagView wraps the TextView inflated in getView, so its first child is
                // the label text.
                TagView tagView = (TagView) flowview_focustags.getChildAt(position);
                TextView tv = (TextView) tagView.getChildAt(0);

                // Copies the checked flag from a tempList entry with the same id, because labels
                // is a fresh list after each fetch and would otherwise lose it.
                if (tempList != null && tempList.size() > 0) {
                    for (int i = 0; i < tempList.size(); i++) {
                        if (tempList.get(i).labelId == labels.get(position).labelId) {
                            labels.get(position).setChecked(tempList.get(i).isChecked());
                        }
                    }
                }

                // Checked state decides the upload set: a checked label is unchecked and its id
                // leaves idSets and tempList, an unchecked one is checked and its id and object
                // are added.
                isChecked = labels.get(position).isChecked();
                if (isChecked) {
                    labels.get(position).setChecked(false);
                    removeId(labels.get(position).labelId);

                    if (tempList != null && tempList.size() > 0) {
                        for (int i = 0; i < tempList.size(); i++) {
                            if (tempList.get(i).labelId == labels.get(position).labelId) {
                                tempList.remove(i);
                            }
                        }
                    }

                    Log.e("ChooseFocusTagsAct", "=0000不上传==" + position);
                } else {
                    labels.get(position).setChecked(true);
                    idSets.add(labels.get(position).labelId);
                    tempList.add(labels.get(position));
                    Log.e("ChooseFocusTagsAct", "=1111上传==" + position);
                }

                // 改变标签的颜色-正在被添加的标签需要设置点击样式
                isFocused = labels.get(position).isFocused();
                // Focus is toggled separately from checked: unfocusing drops the id from
                // tempIdList and restores the stored random color, focusing adds the id once and
                // turns the text white.
                if (isFocused) {
                    labels.get(position).setFocused(false);
                    if (tempIdList != null && tempIdList.size() > 0) {
                        if (tempIdList.contains(labels.get(position).labelId + "")) {
                            // The argument is a String, so remove(Object) deletes that value
                            // rather than an index.
                            tempIdList.remove(labels.get(position).labelId + "");
                        }
                    }
                    hasFocusNum = tempIdList.size();
                    Log.e("ChooseFocusTagsAct", "--提交hasFocusNum===" + hasFocusNum);
                    String id = tv.getContentDescription().toString();
                    int curColor = Integer.parseInt(id);
                    tv.setTextColor(curColor);
                } else {
                    labels.get(position).setFocused(true);
                    if (!tempIdList.contains(labels.get(position).labelId + "")) {
                        tempIdList.add(labels.get(position).labelId + "");
                        hasFocusNum = tempIdList.size();
                        Log.e("ChooseFocusTagsAct", "++提交hasFocusNum===" + hasFocusNum);
                    }
                    tv.setTextColor(checkedColor);
                }

                return true;
            }
        });

        // Logs the positions the grid reports as preselected after setSelectedList.
        Set<Integer> preCheckedList = (HashSet<Integer>) flowview_focustags.getSelectedList();
        Iterator<Integer> it1 = preCheckedList.iterator();
        while (it1.hasNext()) {
            Log.e("ChooseFocusTagsAct", "=预选的item==" + String.valueOf(it1.next()));
        }
    }

    private boolean isFocused;

    /**
     * Removes every occurrence of id from idSets; Integer is unboxed, so values are compared, and
     * iterator removal avoids a ConcurrentModificationException.
     */
    private void removeId(int id) {
        if (idSets != null && idSets.size() > 0) {
            Iterator<Integer> it = idSets.iterator();
            while (it.hasNext()) {
                Integer integer = it.next();
                if (integer == id) {
                    it.remove();
                }
            }
        }
    }

    @Override
    public void setListener() {
        id_bt_right.setOnClickListener(this);
        tv_changetags.setOnClickListener(this);
        tv_finish_select_tags.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_bt_right:
                // Skip closes the screen without uploading anything.
                finish();
                break;
            case R.id.tv_finish_select_tags:
                // 提交的是用户更改过状态的标签id列表，故不调用getSelectedList（）
                hasFocusNum = tempIdList.size();
                Log.e("ChooseFocusTagsAct", "提交hasFocusNum===" + hasFocusNum);
                // Example: 53 followed ids show a message that 3 are too many, and nothing is
                // sent.
                if (hasFocusNum > 50) {
                    Toast.makeText(mActivity, "关注标签上限50个，您多选了" + (hasFocusNum - 50) + "个，请重新选择！", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Upload needs at least one checked id; the joined string keeps a trailing comma,
                // as in 1,2,3, and is sent as it is.
                if (idSets != null && idSets.size() > 0) {
                    sb.setLength(0);
                    Iterator<Integer> it = idSets.iterator();
                    while (it.hasNext()) {
                        sb.append(it.next() + ",");
                    }

                    updateLabelIds = sb.toString();
                    Log.e("ChooseFocusTagsAct", "上传的字符串===" + updateLabelIds);
                    //上传的字符串===1,2,3,
                    updateLabelsRequest();
                } else {
                    Toast.makeText(mActivity, "您还未选择需要操作的标签！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_changetags:
                // Cleared before the request so the response does not add followed ids to
                // tempIdList a second time; tempIdList, tempList and idSets keep earlier taps.
                isFirst = false;
                if (checkedIdSet.size() > 0) {
                    // The old positions would point at the wrong tags on the new page.
                    checkedIdSet.clear();
                }
                requestUserLabels();
                break;
            default:
                break;
        }
    }

    private String[] userLabelNames;
    private int[] userLabelIds;

    /**
     * Does nothing but show a toast when offline; otherwise asks for a page of twelve candidates.
     */
    private void requestLabels() {
        if (!NetIOUtils.isNetworkAvailable(this)) {
            AlertUtils.showToast(this, getString(R.string.alert_dialog_net_fail));
            return;
        }

        QueryLabelsReq req = new QueryLabelsReq();
        req.initBaseParams(mActivity);
        req.pageSize = 12;
        QueryLabelsTask task = new QueryLabelsTask();
        task.setListener(queryLabelsListener);
        task.execute(req.toString());
    }

    /**
     * Sends only the base parameters; the response is handled by queryUserLabelsListener, which
     * then fetches candidates.
     */
    private void requestUserLabels() {
        if (!NetIOUtils.isNetworkAvailable(this)) {
            AlertUtils.showToast(this, getString(R.string.alert_dialog_net_fail));
            return;
        }

        BaseRequest req = new BaseRequest();
        req.initBaseParams(mActivity);
        QueryUserLabelsTask task = new QueryUserLabelsTask(mActivity);
        task.setListener(queryUserLabelsListener);
        task.execute(req.toString());
    }

    /**
     * Joined id string built on submit and cleared after a successful upload.
     */
    private String updateLabelIds;

    /**
     * Offline shows a toast and keeps idSets and the string, so the user can submit again.
     */
    private void updateLabelsRequest() {
        if (!NetIOUtils.isNetworkAvailable(this)) {
            AlertUtils.showToast(this, getString(R.string.alert_dialog_net_fail));
            return;
        }

        UpdateLabelsReq req = new UpdateLabelsReq();
        req.initBaseParams(mActivity);
        req.updateLabelIds = updateLabelIds;
        UpdateLabelsTask task = new UpdateLabelsTask(this);
        task.setListener(updateLabelsListener);
        task.execute(req.toString());

        Log.e("ChooseFocusTagsAct", "更新关注标签请求参数====" + req.toString());
    }

    private OnTaskStatusListener<QueryLabelsRes> queryLabelsListener = new OnTaskStatusListener<QueryLabelsRes>() {
        @Override
        public void onPreExecute() {
            showProgressDialog("", "");
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

        @Override
        public void onPostExecute(QueryLabelsRes result) {
            dismissProgressDialog();
            if (Utils.isOK(result)) {
                // On an empty page the grid is not rebuilt, so the previous tags stay on screen.
                if (result.labels == null || result.labels.size() <= 0) {
                    Log.e("ChooseFocusTagsAct", "请求成功，但供关注标签列表请求结果为空====");
                } else {
                    // labels, labelIds and labelNames are replaced together before initTagsView
                    // reads them by the same index.
                    labels = result.labels;
                    labelIds = new int[labels.size()];
                    labelNames = new String[labels.size()];
                    for (int i = 0; i < labels.size(); i++) {
                        labelIds[i] = labels.get(i).labelId;
                        labelNames[i] = labels.get(i).name;
                    }

                    initTagsView();
                }
            } else {
                AlertUtils.showToast(ChooseFocusTagsAct.this, "关注标签列表请求失败");
                Log.e("ChooseFocusTagsAct", "供关注标签列表请求失败====");
            }
        }
    };

    private OnTaskStatusListener<QueryLabelsRes> queryUserLabelsListener = new OnTaskStatusListener<QueryLabelsRes>() {

        @Override
        public void onPreExecute() {
            showProgressDialog("", "");
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

        @Override
        public void onPostExecute(QueryLabelsRes result) {
            dismissProgressDialog();
            if (Utils.isOK(result)) {
                Log.e("ChooseFocusTagsAct", "==用户关注标签result====" + result);
                // Replaced even when the response holds no list, so a later check sees null or
                // empty.
                userLabels = result.labels;
                if (userLabels == null || userLabels.size() <= 0) {
                    Log.e("ChooseFocusTagsAct", "==请求成功，但用户还没有关注的标签====");
                } else {
                    userLabelIds = new int[userLabels.size()];
                    userLabelNames = new String[userLabels.size()];
                    for (int i = 0; i < userLabels.size(); i++) {
                        userLabelIds[i] = userLabels.get(i).labelId;
                        userLabelNames[i] = userLabels.get(i).name;
                        // Only the first response seeds the followed lists; later fetches leave
                        // tapped changes in them intact.
                        if (isFirst) {
                            tempIdList.add(userLabels.get(i).labelId + "");
                            tempList.add(userLabels.get(i));
                        }
                    }
                    // Cleared only in the non-empty branch, so a user who follows nothing keeps
                    // isFirst true until change-tags is tapped.
                    isFirst = false;
                }
                // Candidates are fetched only after this call succeeds; on failure the grid is
                // never built.
                requestLabels();
            } else {
                AlertUtils.showToast(ChooseFocusTagsAct.this, "用户关注标签列表请求失败");
                Log.e("ChooseFocusTagsAct", "用户关注标签列表请求失败:返回码10000或者result为空====");
            }
            // Runs on failure too, using whatever userLabels held before; at startup that is an
            // empty list, so the flag is saved as false.
            if (userLabels != null && userLabels.size() > 0) {
                StorageFactory.getInstance().getSharedPreference(ChooseFocusTagsAct.this).saveBoolean("has_focus_tags", true);
            } else {
                StorageFactory.getInstance().getSharedPreference(ChooseFocusTagsAct.this).saveBoolean("has_focus_tags", false);
            }
        }
    };

    private OnTaskStatusListener<BaseResult> updateLabelsListener = new OnTaskStatusListener<BaseResult>() {

        @Override
        public void onPreExecute() {
            showProgressDialog("", "");
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

        @Override
        public void onPostExecute(BaseResult result) {
            dismissProgressDialog();
            if (Utils.isOK(result)) {
                // Buffers are cleared only on success; after a failure idSets keeps its ids and
                // the next submit rebuilds the same string.
                updateLabelIds = "";
                sb.delete(0, sb.length());//清空上传的字符串
                idSets.clear();//清空id列表
                AlertUtils.showToast(ChooseFocusTagsAct.this, "修改成功");
                Log.e("ChooseFocusTagsAct", "成功回调：更新关注标签result.responseDesc====" + result.responseDesc);
                finish();
            } else {
                AlertUtils.showToast(ChooseFocusTagsAct.this, "更新关注标签请求失败");
                Log.e("ChooseFocusTagsAct", "更新关注标签列表请求失败====");
            }
        }
    };
}

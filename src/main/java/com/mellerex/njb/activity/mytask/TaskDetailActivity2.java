/*
 * Shows the details of one task order passed in through the intent and lets the user handle it or
 * hand it to another technician. init reads the task, resolves its type and level names from
 * cached lists, fills the text views and up to four photos, then calls loadLogList, which fetches
 * the task's feedback reports and has resetData append one row per report. The handle buttons open
 * LogUploadActivity; a RESULT_OK from it sends a "Done" state change and closes the screen. The
 * transfer button opens ChooseNjyActivity, and the chosen technician's id goes to loadTaskShift.
 * init uses views that findViews looks up, so findViews must run before init.
 */
package com.mellerex.njb.activity.mytask;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.ChangePictureActivity;
import com.mellerex.njb.activity.ChooseNjyActivity;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.activity.mylog2.LogDetailActivity2016_4;
import com.mellerex.njb.activity.mylog2.LogUploadActivity;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.LevelList;
import com.mellerex.njb.model.ServiceFeedbackList;
import com.mellerex.njb.model.TaskList;
import com.mellerex.njb.model.TechUserTreeJson;
import com.mellerex.njb.model.TreeElementBean;
import com.mellerex.njb.model.TypeList;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.ModifyTaskStateRequestModel;
import com.mellerex.njb.model.requestmodel.ServiceFeedBackListRequestModel;
import com.mellerex.njb.model.requestmodel.TaskShiftRequestModel;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.ModifyTaskStateTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.ServiceFeedBackListTask;
import com.mellerex.njb.task.TaskShiftTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Toast;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.CommonImageViewLoading;
import com.mellerex.njb.view.SoftReferenceImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 服务工单--任务工单的详情
 */
public class TaskDetailActivity2 extends BaseTBFragmentAct implements View.OnClickListener {

    /**
     * Deserialized from the "task_item" extra in init. When it is null most fields stay empty and
     * the handle buttons start the upload screen with no task extras.
     */
    private TaskList.Task task;
    /**
     * Only the first entry is compared, in init. Any other non-null "address" extra hides the
     * title-bar handle button.
     */
    private String[] addresses = new String[]{"待办", "已办", "发布"};
    private String address;
    /**
     * Defaults to an empty string, so tv_taskType shows nothing when the cached type list has no
     * matching typeId.
     */
    private String typeName = "";
    /**
     * Copied from task.publisher in init and forwarded to the upload screen as task_publisher.
     */
    private String publisher;
    private TypeList scenes;
    private LinearLayout ll_detail;
    private TextView tv_taskTitle, tv_sumpeople, tv_4, tv_2, tv_emergency, tv_taskType, tv_finishTime,
            tv_content, tv_person_whole_list;
    private Button btn_handle, btn_turnto,btn_right;
    private TreeElementBean treeElement;
    /**
     * Set from the technician chosen in ChooseNjyActivity just before loadTaskShift sends it.
     */
    private String newUserId;
    ImageView iv_person_list;
    LinearLayout ll_iv_person_list, ll_person_list;
    SoftReferenceImageView sriv_photo1, sriv_photo2, sriv_photo3, sriv_photo4;
    LinearLayout ll_imgs_2;
    /**
     * Starts false, which matches the collapsed state that init sets. It is flipped on each click
     * of the person-list arrow or its container.
     */
    boolean isShowWholeFersonList = false;

    @Override
    public int getContentView() {
        return R.layout.taskdetail_activity2;
    }

    /**
     * One dispatcher for every view registered with this listener, both in findViews and in
     * setListener.
     */
    @Override
    public void onClick(View view) {
        Intent toChoose = null;
        switch (view.getId()) {
            case R.id.id_img_title_back:
            case R.id.tv_title:
                onBackPressed();
                break;
            // Both the title-bar button and the bottom handle button open the upload screen. Its
            // RESULT_OK comes back under GO_TO_UPLOAD, and onActivityResult then marks the task
            // done.
            case R.id.id_bt_right:
            case R.id.btn_handle:
                Intent upLoadIntent = new Intent();
                upLoadIntent.setClass(mActivity,
                        LogUploadActivity.class);
                // With a null task the upload screen is still started, only without any task
                // extras.
                if (task != null) {
                    upLoadIntent.putExtra("isTaskGo", "1");
                    upLoadIntent.putExtra("task_id",
                            task.taskId);
                    upLoadIntent.putExtra("task_level",
                            task.levelId);
                    upLoadIntent.putExtra("task_publisher",
                            publisher);
                    upLoadIntent
                            .putExtra("task_publisher_id",
                                    task.publisherId);
                    upLoadIntent
                            .putExtra("sceneId", task.typeId);
                    // The scene name is looked up again in the cache through getTypeNameFromId,
                    // not taken from the typeName field.
                    upLoadIntent.putExtra("sceneName",
                            getTypeNameFromId(task.typeId));
                }
                startActivityForResult(upLoadIntent,
                        GO_TO_UPLOAD);
                break;
            // Each photo's tag holds the URL that initPhotoes set. The fixed index tells the
            // viewer which image to open first.
            case R.id.sriv_photo1:
                String photoUrl1 = (String) sriv_photo1.getTag();
                gotoAlbumsDetail(photoUrl1, 0);
                break;
            case R.id.sriv_photo2:
                String photoUrl2 = (String) sriv_photo2.getTag();
                gotoAlbumsDetail(photoUrl2, 1);
                break;
            case R.id.sriv_photo3:
                String photoUrl3 = (String) sriv_photo3.getTag();
                gotoAlbumsDetail(photoUrl3, 2);
                break;
            case R.id.sriv_photo4:
                String photoUrl4 = (String) sriv_photo4.getTag();
                gotoAlbumsDetail(photoUrl4, 3);
                break;
            // Transfer is only offered when a technician tree is cached under "technician_area";
            // otherwise a toast explains that there is nobody to transfer to. The choice comes
            // back under CHOOSE_NJY_REQUESTCODE.
            case R.id.btn_turnto:
                TechUserTreeJson userTreeJson = StorageFactory.getInstance()
                        .getSharedPreference(mActivity)
                        .getDao("technician_area",
                                TechUserTreeJson.class);
                if (userTreeJson != null) {
                    toChoose = new Intent();
                    toChoose.setClass(mActivity, ChooseNjyActivity.class);
                    startActivityForResult(toChoose, CHOOSE_NJY_REQUESTCODE);
                } else {
                    AlertUtils.showToast(mActivity, R.string.no_shift_technicians);
                }
                break;
            // When the flag is true, clicking sets it false, shows the down arrow and the row
            // list, and hides the comma-joined text. When it is false, clicking does the opposite.
            // The ternary in each branch just flips the flag.
            case R.id.ll_iv_person_list:
            case R.id.iv_person_list:
                if (isShowWholeFersonList) {
                    isShowWholeFersonList = isShowWholeFersonList ? false : true;
                    iv_person_list.setBackgroundResource(R.drawable.iv_task_down);
                    tv_person_whole_list.setVisibility(View.GONE);
                    ll_person_list.setVisibility(View.VISIBLE);
                } else {
                    isShowWholeFersonList = isShowWholeFersonList ? false : true;
                    iv_person_list.setBackgroundResource(R.drawable.iv_task_up);
                    tv_person_whole_list.setVisibility(View.VISIBLE);
                    ll_person_list.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * 初始化缩小图和查看图片路径
     */
    private void initPhotoes() {
        // Every slot is hidden first so that only as many slots show as there are URLs. photo4
        // uses INVISIBLE instead of GONE, so it still takes up its space in the second row.
        sriv_photo1.setVisibility(View.GONE);
        sriv_photo2.setVisibility(View.GONE);
        ll_imgs_2.setVisibility(View.GONE);
        sriv_photo3.setVisibility(View.GONE);
        sriv_photo4.setVisibility(View.INVISIBLE);
        // Example: with three URLs, photo1 and photo2 show, ll_imgs_2 and photo3 show, and photo4
        // stays invisible. Entries beyond the fourth are never shown.
        if (task != null && task.imageUrlList != null && task.imageUrlList.size() > 0) {
            if (task.imageUrlList.size() >= 1) {
                sriv_photo1.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(
                        task.imageUrlList.get(0), sriv_photo1,
                        new CommonImageViewLoading(mActivity));
                // The URL is stored as the tag so that onClick can pass it to gotoAlbumsDetail.
                sriv_photo1.setTag(task.imageUrlList.get(0));
            }
            if (task.imageUrlList.size() >= 2) {
                sriv_photo2.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(
                        task.imageUrlList.get(1), sriv_photo2,
                        new CommonImageViewLoading(mActivity));
                sriv_photo2.setTag(task.imageUrlList.get(1));
            }
            if (task.imageUrlList.size() >= 3) {
                ll_imgs_2.setVisibility(View.VISIBLE);
                sriv_photo3.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(
                        task.imageUrlList.get(2), sriv_photo3,
                        new CommonImageViewLoading(mActivity));
                sriv_photo3.setTag(task.imageUrlList.get(2));
            }
            if (task.imageUrlList.size() >= 4) {
                ll_imgs_2.setVisibility(View.VISIBLE);
                sriv_photo4.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(
                        task.imageUrlList.get(3), sriv_photo4,
                        new CommonImageViewLoading(mActivity));
                sriv_photo4.setTag(task.imageUrlList.get(3));
            }
        }
    }

    /**
     * Looks through task.imageUrlList for an entry equal to tagUrl, ignoring case. On a match, the
     * whole list and the tapped index go to ChangePictureActivity. An empty tag, a null task or
     * list, or no match leads to a failure toast instead.
     */
    private void gotoAlbumsDetail(String tagUrl, int index) {
        String bigImageUrl = "";
        List<String> pictureUrlLists = null;
        if (task != null && task.imageUrlList != null) {
            for (int j = 0; j < task.imageUrlList.size(); j++) {
                String tempUrl = task.imageUrlList.get(j);
                if (!StringUtils.isEmpty2(tagUrl) && tagUrl.equalsIgnoreCase(tempUrl)) {
                    pictureUrlLists = task.imageUrlList;
                    break;
                }
                if (!StringUtils.isEmpty2(bigImageUrl)) {
                    break;
                }
            }
        }
        if (pictureUrlLists != null && pictureUrlLists.size() > 0) {
            Intent intent = new Intent(mActivity,
                    ChangePictureActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The cast needs the task's list to be an ArrayList at runtime; any other List type
            // would throw ClassCastException.
            intent.putStringArrayListExtra("check_file_path",
                    (ArrayList<String>) pictureUrlLists);
            // The starting image index is sent under the key "weibo".
            intent.putExtra("weibo", index);
            intent.putExtra("change_typeId", "more");
            mActivity.startActivity(intent);
        } else {
            Toast.show(mActivity, "图片地址获取失败！", 0);
        }
    }

    @Override
    public void findViews() {
        // Looks up every view this screen uses. The title text and the back arrow are wired here
        // and both lead to onBackPressed through onClick.
        ll_detail = (LinearLayout) findViewById(R.id.ll_detail);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(R.string.task_detail);
        tv_title.setOnClickListener(this);
        ImageView btn_left = (ImageView) findViewById(R.id.id_img_title_back);
        //返回按钮
        btn_left.setVisibility(View.VISIBLE);
        btn_left.setOnClickListener(this);


        ll_iv_person_list = (LinearLayout) findViewById(R.id.ll_iv_person_list);
        iv_person_list = (ImageView) findViewById(R.id.iv_person_list);
        tv_person_whole_list = (TextView) findViewById(R.id.tv_person_whole_list);
        ll_person_list = (LinearLayout) findViewById(R.id.ll_person_list);
        sriv_photo1 = (SoftReferenceImageView) findViewById(R.id.sriv_photo1);
        sriv_photo2 = (SoftReferenceImageView) findViewById(R.id.sriv_photo2);
        sriv_photo3 = (SoftReferenceImageView) findViewById(R.id.sriv_photo3);
        sriv_photo4 = (SoftReferenceImageView) findViewById(R.id.sriv_photo4);
        ll_imgs_2 = (LinearLayout) findViewById(R.id.ll_imgs_2);

        //处理按钮
        btn_right = (Button) findViewById(R.id.id_bt_right);
        // The title-bar button is reused as the handle action. init hides it unless the screen was
        // opened from the first address.
        btn_right.setText("处理");
        btn_right.setTextColor(Color.WHITE);
        btn_right.setOnClickListener(this);


        //界面下面的几个textView 显示内容
        tv_sumpeople = (TextView) findViewById(R.id.tv_sumpeople);
        tv_finishTime = (TextView) findViewById(R.id.tv_finishTime);
        tv_emergency = (TextView) findViewById(R.id.tv_emergency);
        tv_taskType = (TextView) findViewById(R.id.tv_taskType);
        tv_taskTitle = (TextView) findViewById(R.id.tv_taskTitle);
        tv_2 = (TextView) findViewById(R.id.tv_publisher2);
        tv_4 = (TextView) findViewById(R.id.tv_pubOrRes2);
        tv_content = (TextView) findViewById(R.id.tv_content);
        //底部查看处理按钮
        btn_handle = (Button) findViewById(R.id.btn_handle);
        btn_turnto = (Button) findViewById(R.id.btn_turnto);
    }


    /**
     * Registers the bottom buttons, the person-list arrow and its container, and the four photo
     * slots. The title-bar views were already registered in findViews.
     */
    @Override
    public void setListener() {
        //处理
        btn_handle.setOnClickListener(this);
        //转办
        btn_turnto.setOnClickListener(this);
        //查看全部责任人
        iv_person_list.setOnClickListener(this);
        ll_iv_person_list.setOnClickListener(this);

        sriv_photo1.setOnClickListener(this);
        sriv_photo2.setOnClickListener(this);
        sriv_photo3.setOnClickListener(this);
        sriv_photo4.setOnClickListener(this);
    }

    @Override
    public void init() {
        // Reads the intent extras, resolves display names from cached lists, fills the views, and
        // finally starts the feedback request.
        task = (TaskList.Task) getIntent().getSerializableExtra("task_item");
        address = getIntent().getStringExtra("address");
        // A null address keeps the handle button visible, the same as the first address does.
        if (address != null && !address.equals(addresses[0])) {
            //只有待办中才有
            btn_right.setVisibility(View.GONE);
        }
        // Linear search of the cached type list by typeId. The first match supplies typeName, and
        // no match leaves it empty.
        scenes = StorageFactory.getInstance()
                .getSharedPreference(mActivity)
                .getDao("type_list",
                        TypeList.class);
        if (scenes != null && task != null && scenes.typeLists != null
                && scenes.typeLists.size() > 0) {
            for (int j = 0, len = scenes.typeLists.size(); j < len; j++) {
                String curTypeId = scenes.typeLists.get(j).typeId;
                if (null != curTypeId && curTypeId.equals(task.typeId)) {
                    typeName = scenes.typeLists.get(j).typeName;
                    break;
                }
            }
        }

        if (task != null) {
            publisher = task.publisher;
            // 完成时间
            String finishTime = "";
            // The finish date goes through DateUtils.formatDate2 only when it is non-empty;
            // otherwise the view is set to an empty string.
            if (!TextUtils.isEmpty(task.finishDate)) {
                finishTime = DateUtils.formatDate2(task.finishDate);
            }
            tv_finishTime.setText(finishTime);

            // 标题
            tv_taskTitle.setText(task.title);
            boolean isEmergent = false;
            // Finds the level whose typeId equals task.levelId and shows its name. isEmergent
            // becomes true only when that name is the fixed urgent label.
            LevelList levels = StorageFactory.getInstance()
                    .getSharedPreference(mActivity)
                    .getDao("level_list",
                            LevelList.class);
            if (task != null && levels != null && levels.typeLists.size() > 0) {
                for (int i = 0; i < levels.typeLists.size(); i++) {
                    LevelList.Type levelItem = levels.typeLists.get(i);
                    if (levelItem.typeId.equals(task.levelId)) {
                        tv_emergency.setText(levelItem.typeName);
                        if ("紧急".equals(levelItem.typeName)) {
                            isEmergent = true;
                        }
                        break;
                    }
                }
            }
            // 紧急等级
            if ("1".equals(task.orderStatus)) {
                if (!isEmergent) {
                    tv_emergency.setVisibility(View.GONE);
                }
            } else if ("2".equals(task.orderStatus)) {
                if (!isEmergent) {
                    tv_emergency.setVisibility(View.GONE);
                }
            }
            /**默认处于收缩状态*/
            tv_person_whole_list.setVisibility(View.GONE);
            ll_person_list.setVisibility(View.VISIBLE);
            iv_person_list.setBackgroundResource(R.drawable.iv_task_down);

            // 状态 场景种类
            tv_taskType.setText(typeName);
            // Each map entry's toString is split on "=", and the second part is used only when
            // there are exactly two parts. Example: entries a=X and b=Y give tv_4 "X   Y", the
            // full list "X,Y" and a count of "(2)人". A value that itself contains "=" becomes an
            // empty string.
            if (task.responsiblerMap != null && task.responsiblerMap.size() > 0) {
                Iterator<?> it = task.responsiblerMap.entrySet().iterator();
                StringBuffer sb = new StringBuffer("");
                StringBuffer sb2 = new StringBuffer("");
                int i = 0;
                while (it.hasNext()) {
                    String s = it.next().toString();
                    sb.append((i == 0 ? "" : "   ")
                            + (s.split("=").length == 2 ? s.split("=")[1]
                            : ""));
                    sb2.append((i == 0 ? "" : ",")
                            + (s.split("=").length == 2 ? s.split("=")[1]
                            : ""));
                    i++;
                }
                tv_4.setText(sb.toString());
                tv_person_whole_list.setText(sb2.toString());
                tv_sumpeople.setVisibility(View.VISIBLE);
                tv_sumpeople.setText("(" + task.responsiblerMap.size() + ")人");
            }
            tv_2.setText(task.publisher);
            // Both bottom buttons are hidden for any loaded task, which leaves the title-bar
            // button as the only handle action.
            btn_handle.setVisibility(View.GONE);
            btn_turnto.setVisibility(View.GONE);

            tv_content.setText(task.content);
            initPhotoes();
            // A null userid asks for the task's feedback without filtering by user.
            loadLogList(null);
        }

    }

    /**
     * 将任务转办给选中的农技员
     */
    private void loadTaskShift() {
        // Sends the current user's id, the chosen newUserId and the task id. onTaskStatusListener
        // handles the outcome.
        TaskShiftRequestModel requestModel = new TaskShiftRequestModel();
        requestModel.initBaseParams(this);
        UserInfoModel userInfo = getUserInfo();
        if (userInfo != null) {
            requestModel.userId = userInfo.getUserId();
        }
        requestModel.newUserId = newUserId;
        if (task != null) {
            requestModel.taskId = task.taskId;
        }
        TaskShiftTask taskListTask = new TaskShiftTask(this);
        taskListTask.setListener(onTaskStatusListener);
        // The request model's toString output is the payload passed to the task.
        taskListTask.execute(requestModel.toString());
    }

    /**
     * Does nothing when task is null. Otherwise a progress dialog is shown before the request and
     * dismissed after every outcome.
     */
    private void loadLogList(final String userid) {
        ServiceFeedBackListRequestModel requestModel = new ServiceFeedBackListRequestModel();
        requestModel.initBaseParams(mActivity);
        if (task != null) {
            requestModel.taskId = task.taskId;
            requestModel.userId = userid;
            ServiceFeedBackListTask logListTask = new ServiceFeedBackListTask(
                    mActivity);
            logListTask.setListener(new OnTaskStatusListener<ServiceFeedbackList>() {
                @Override
                public void onPreExecute() {
                    showProgressDialog("", "");
                }

                @Override
                public void onProgressUpdate(Void... progresses) {

                }

                @Override
                public void onPostExecute(ServiceFeedbackList result) {
                    if (result != null) {
                        // On success the reports are rendered. On failure the server's
                        // responseDesc is shown if it is non-empty, and otherwise a generic
                        // load-failure message.
                        if (Utils.isOK(result)) {
                            resetData(result);
                        } else if (null != result && !StringUtils.isEmpty2(result.responseDesc)) {
                            AlertUtils.showToast(mActivity, result.responseDesc);
                        } else {
                            AlertUtils.showToast(mActivity, getString(R.string.load_info_failed));
                        }
                    } else {
                        AlertUtils.showToast(mActivity, getString(R.string.load_info_failed));
                    }
                    dismissProgressDialog();
                }
            });
            logListTask.execute(requestModel.toString());
        }
    }

    /**
     * Handles the transfer result. On success it sets RESULT_OK and leaves the screen so the
     * caller can react. On failure it only shows a toast and stays.
     */
    private OnTaskStatusListener<BaseResult> onTaskStatusListener = new OnTaskStatusListener<BaseResult>() {
        @Override
        public void onProgressUpdate(Void... progresses) {

        }

        @Override
        public void onPreExecute() {
            showProgressDialog("","");
        }

        @Override
        public void onPostExecute(BaseResult result) {
            dismissProgressDialog();
            if (result != null) {
                if (Utils.isOK(result)) {
                    AlertUtils.showToast(mActivity, getString(R.string.task_shift_success));
                    setResult(RESULT_OK);
                    mActivity.onBackPressed();
                } else if (null != result && !StringUtils.isEmpty2(result.responseDesc)) {
                    AlertUtils.showToast(mActivity, result.responseDesc);
                } else {
                    AlertUtils.showToast(mActivity, getString(R.string.task_shift_failure));
                }
            } else {
                AlertUtils.showToast(mActivity, getString(R.string.task_shift_failure));
            }

        }
    };

    /**
     * Appends a styled TextView to ll_detail and then one inflated item_task_deal row per report.
     * Each call appends again, and an empty report list adds nothing.
     */
    private void resetData(ServiceFeedbackList logList) {
        if (null != logList && logList.reportLists.size() > 0) {

            LinearLayout.LayoutParams layout_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layout_lp.setMargins(10, 10, 10, 10);

            TextView tv_tip = new TextView(mActivity);
            tv_tip.setTextSize(18f);
            tv_tip.setTextColor(getResources().getColor(R.color.black));
            tv_tip.setGravity(Gravity.LEFT);
            tv_tip.setPadding(10, 10, 10, 10);


            ll_detail.addView(tv_tip);
            for (int i = 0; i < logList.reportLists.size(); i++) {
                ServiceFeedbackList.ServiceFeedback item = logList.reportLists.get(i);
                LinearLayout ll = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.item_task_deal, null);
                TextView tv_person_name = (TextView) ll.findViewById(R.id.tv_person_name);
                TextView tv_deal_time = (TextView) ll.findViewById(R.id.tv_deal_time);
                TextView tv_deal_content = (TextView) ll.findViewById(R.id.tv_deal_content);
                TextView tv_see_detail = (TextView) ll.findViewById(R.id.tv_see_detail);
                //参与人
                tv_person_name.setText(item.ownerUsername);
                //时间
                tv_deal_time.setText(!TextUtils.isEmpty(item.submitDate) ?
                        DateUtils.formatDate2(item.submitDate) : "");
                tv_deal_content.setText(item.text);
                // The report item is stored as the tag so the shared click handler can read it
                // back.
                tv_see_detail.setTag(item);
                tv_see_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ServiceFeedbackList.ServiceFeedback logItem  = (ServiceFeedbackList.ServiceFeedback) view.getTag();
                        String reportId = logItem.reportId;
                        Intent intent = new Intent();
                        intent.setClass(mActivity, LogDetailActivity2016_4.class);
                        intent.putExtra("reportId", reportId);
                        intent.putExtra("log_item", logItem);
                        // The log detail screen returns under DELECT_LOG, and a RESULT_OK from it
                        // closes this screen.
                        startActivityForResult(intent,DELECT_LOG);
                    }
                });
                ll_detail.addView(ll);
            }
        }
    }


    /**
     * Request codes that onActivityResult uses to tell results apart, so they must stay distinct.
     */
    private final int GO_TO_UPLOAD = 1204;
    private final int CHOOSE_NJY_REQUESTCODE = 2020;
    private final int DELECT_LOG = 1010;

    /**
     * Asks the server to set the task's action to "Done" for the current user. Nothing is sent
     * when task is null, and setStatusDoneListener reports the outcome.
     */
    private void loadModifyTaskState() {
        ModifyTaskStateRequestModel requestModel = new ModifyTaskStateRequestModel();
        requestModel.initBaseParams(mActivity);
        if (task != null) {
            requestModel.taskId = task.taskId;
            UserInfoModel userInfo = getUserInfo();
            if (userInfo != null) {
                requestModel.userId = userInfo.getUserId();
            }
            requestModel.actionType = "Done";
            ModifyTaskStateTask logListTask = new ModifyTaskStateTask(mActivity);
            logListTask.setListener(setStatusDoneListener);
            logListTask.execute(requestModel.toString());
        }

    }

    /**
     * Shows a success or failure toast. RESULT_OK is set only on success, and the dialog is
     * dismissed in every case.
     */
    private OnTaskStatusListener<BaseResult> setStatusDoneListener = new OnTaskStatusListener<BaseResult>() {
        @Override
        public void onProgressUpdate(Void... progresses) {

        }

        @Override
        public void onPreExecute() {
            showProgressDialog("","");
        }

        @Override
        public void onPostExecute(BaseResult result) {
            if (result != null) {
                if (Utils.isOK(result)) {
                    AlertUtils.showToast(mActivity, "任务工单转已办成功");
                    setResult(RESULT_OK);
                } else if (null != result && !StringUtils.isEmpty2(result.responseDesc)) {
                    AlertUtils.showToast(mActivity, result.responseDesc);
                } else {
                    AlertUtils.showToast(mActivity, "任务工单转已办失败");
                }
            } else {
                AlertUtils.showToast(mActivity, "任务工单转已办失败");
            }
            dismissProgressDialog();
        }
    };

    /**
     * Only RESULT_OK results are acted on; for other result codes nothing happens beyond the
     * superclass call.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            if (GO_TO_UPLOAD == requestCode) {
                // The done request is only started here. onBackPressed follows right away instead
                // of waiting in the listener, so the listener's toast can appear after the screen
                // has closed.
                loadModifyTaskState();
                setResult(RESULT_OK);
                mActivity.onBackPressed();
            }
            if (CHOOSE_NJY_REQUESTCODE == requestCode) {
                if (null != data) {
                    // The chosen technician arrives under "technician_area", and its id becomes
                    // newUserId for the transfer request.
                    treeElement = (TreeElementBean) data.getSerializableExtra("technician_area");
                    if (treeElement != null) {
                        newUserId = treeElement.getId();
                        loadTaskShift();

                    }
                }
            }
            if (DELECT_LOG == requestCode) {
                mActivity.onBackPressed();
            }

        }
    }

    /**
     * Reads the cached type list on every call. It returns an empty string when the cache is
     * missing, typeId is empty, or no entry matches.
     */
    private String getTypeNameFromId(String typeId) {
        String s = "";
        TypeList scenes = StorageFactory.getInstance()
                .getSharedPreference(mActivity)
                .getDao("type_list",
                        TypeList.class);
        for (int i = 0; scenes != null && scenes.typeLists != null && i < scenes.typeLists.size(); i++) {
            if (!StringUtils.isEmpty(typeId) && typeId.equals(scenes.typeLists.get(i).typeId)) {
                s = scenes.typeLists.get(i).typeName;
                break;
            }
        }
        return s;
    }
}

/*
 * Shows one task received through the launching Intent and lets the user act on it, depending on
 * which list the task came from. init reads the task and a list label from the Intent and looks up
 * the type name and urgency in cached lists. It fills the header views and loads up to four
 * images. For the first two list labels it also fetches the feedback list; that callback appends
 * one row per reply to replyContainer and decides whether doneButton appears. Clicks start the
 * log-upload or technician-picker screens for a result, after which onActivityResult sends the
 * done or shift request.
 */
package com.mellerex.njb.activity.mytask;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.ChangePictureActivity;
import com.mellerex.njb.activity.ChooseNjyActivity;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.activity.mylog.LogUploadActivity2;
import com.mellerex.njb.cache.CacheManager;
import com.mellerex.njb.request.FeedbackListRequest;
import com.mellerex.njb.request.RequestCallback;
import com.mellerex.njb.request.TaskDoneRequest;
import com.mellerex.njb.request.TaskShiftRequest;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.ContactModel;
import com.mellerex.njb.model.LevelList;
import com.mellerex.njb.model.LevelList.Type;
import com.mellerex.njb.model.ServiceFeedbackList;
import com.mellerex.njb.model.ServiceFeedbackList.ServiceFeedback;
import com.mellerex.njb.model.TaskList.Task;
import com.mellerex.njb.model.TechUserTreeJson;
import com.mellerex.njb.model.TreeElementBean;
import com.mellerex.njb.model.TypeList;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.ModifyTaskStateRequestModel;
import com.mellerex.njb.model.requestmodel.ServiceFeedBackListRequestModel;
import com.mellerex.njb.model.requestmodel.TaskShiftRequestModel;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.MessageUtils;
import com.mellerex.njb.util.ResponseUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.ToastUtil;
import com.mellerex.njb.view.ImageLoadListener;
import com.mellerex.njb.view.SoftReferenceImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * setListener and init use the view fields that findViews assigns, so findViews must run before
 * them. Each of the three request callbacks opens the base class's progress dialog in onStart and
 * dismisses it in onResult.
 */
public class TaskDetailActivity extends BaseTBFragmentAct implements OnClickListener {
    // the older base class named mActivity "activity"
    final Activity activity = this;
    /**
     * Rows are only ever appended here and never removed, so each successful feedback response
     * adds another heading and set of rows below any already present.
     */
    LinearLayout replyContainer;// 反馈列表容器
    /**
     * Starts as an empty object and is replaced by the response only when the feedback request
     * succeeds.
     */
    ServiceFeedbackList feedbackList = new ServiceFeedbackList();
    Button doneButton;
    String listType;
    /**
     * listType from the Intent is matched against these by index. Index 0 gets the log-upload
     * button, a feedback request and possibly the done button. Index 1 gets a feedback request
     * only. Index 2 gets neither.
     */
    String[] statusLabels = {"待办", "已办", "发布"};
    private TypeList typeList;
    /**
     * Each visible image view carries its URL as its tag, set in init and read back in onClick to
     * open the picture viewer.
     */
    SoftReferenceImageView firstImage, secondImage, thirdImage,
            fourthImage;
    LinearLayout imageRow;

    private Task task;
    private TextView timeView, urgentView, typeView, publisherLabel, publisherView, responsibleLabel, responsibleView, contentView;
    private Button logUploadButton;
    /**
     * Stays empty when no cached type matches the task, so typeView then shows blank text.
     */
    private String typeName = "";
    private Button shiftButton;
    /**
     * Filled from the picker's result in onActivityResult; its id becomes newUserId just before
     * requestShift reads it.
     */
    private TreeElementBean selectedArea;
    private List<ContactModel> contacts = new ArrayList<ContactModel>();
    private String newUserId;
    private String publisher;
    /**
     * onActivityResult tells returning screens apart by these codes, so the three values only need
     * to differ from one another.
     */
    private final int requestCodeLogUpload = 1204, requestCodeShift = 2020, requestCodeBack = 1010;
    int flag = 0;

    @Override
    public int getContentView() {
        return R.layout.task_detail_activity;
    }

    @Override
    public void findViews() {
        replyContainer = (LinearLayout) findViewById(R.id.ll_question);
        TextView mActionBar_title = (TextView) findViewById(R.id.actionbar_title_txt);
        mActionBar_title.setText(R.string.task_detail_title);
        mActionBar_title.setOnClickListener(this);

        ImageView mActionBar_refresh = (ImageView) findViewById(R.id.imgActionRefresh);
        mActionBar_refresh.setVisibility(View.VISIBLE);
        mActionBar_refresh.setOnClickListener(this);

        firstImage = (SoftReferenceImageView) findViewById(R.id.first_image);
        secondImage = (SoftReferenceImageView) findViewById(R.id.second_image);
        thirdImage = (SoftReferenceImageView) findViewById(R.id.third_image);
        fourthImage = (SoftReferenceImageView) findViewById(R.id.fourth_image);
        imageRow = (LinearLayout) findViewById(R.id.imageRow);

        doneButton = (Button) findViewById(R.id.doneButton);
        doneButton.setText("转已办");
        doneButton.setVisibility(View.GONE);
        doneButton.setOnClickListener(this);

        timeView = (TextView) findViewById(R.id.timeView);
        urgentView = (TextView) findViewById(R.id.urgencyImageView);
        typeView = (TextView) findViewById(R.id.typeView);
        publisherLabel = (TextView) findViewById(R.id.publisherLabel);
        publisherView = (TextView) findViewById(R.id.publisherView);
        responsibleLabel = (TextView) findViewById(R.id.userLabel);
        responsibleView = (TextView) findViewById(R.id.userView);
        contentView = (TextView) findViewById(R.id.contentView);
        logUploadButton = (Button) findViewById(R.id.uploadLogButton);
        shiftButton = (Button) findViewById(R.id.shiftButton);

    }

    @Override
    public void setListener() {
        logUploadButton.setOnClickListener(this);
        shiftButton.setOnClickListener(this);
        firstImage.setOnClickListener(this);
        secondImage.setOnClickListener(this);
        thirdImage.setOnClickListener(this);
        fourthImage.setOnClickListener(this);
    }

    @Override
    public void init() {
        // The task is null when the extra is absent; the code below and the request builders check
        // it before reading its fields.
        task = (Task) getIntent().getSerializableExtra("task_item");
        listType = getIntent().getStringExtra("address");
        CacheManager.getInstance();
        // The cached type list may be missing, in which case the loop is skipped and typeName
        // stays empty.
        typeList = CacheManager.getCache(activity).getObject("type_list", TypeList.class);
        if (typeList != null && task != null) {
            if (typeList != null && typeList.typeLists != null && typeList.typeLists.size() > 0) {
                int lengthTypes = typeList.typeLists.size();
                for (int i = 0; i < lengthTypes; i++) {
                    // Linear search for the first entry whose typeId equals the task's typeId;
                    // entries with a null typeId are skipped. For example, if the task's typeId
                    // matches the third entry, that entry's name is used and the loop stops.
                    if (typeList.typeLists.get(i).typeId != null && typeList.typeLists.get(i).typeId.equals(task.typeId)) {
                        typeName = typeList.typeLists.get(i).typeName;
                        break;
                    }
                }
            }
        }

        if (task != null) {

            publisher = task.publisher;
            String publishTime = "";
            if (!TextUtils.isEmpty(task.publishTime)) {
                publishTime = DateUtils.formatDate(task.publishTime);
            }
            String finishTime = "";
            if (!TextUtils.isEmpty(task.finishDate)) {
                finishTime = DateUtils.formatDate(task.finishDate);
            }
            // The text reads "publish > finish". An empty date leaves its side blank, so a task
            // with neither date shows just " > ".
            timeView.setText(new StringBuilder(publishTime).append(" > ").append(finishTime).toString());
            CacheManager.getInstance();
            LevelList type = CacheManager.getCache(activity).getObject("level_list", LevelList.class);

            boolean isUrgent = false;
            // The task is marked urgent only when the level entry whose typeId equals task.levelId
            // also carries the urgent level name. Any other level, or a missing cached level list,
            // hides the urgency marker.
            if (task != null && type != null && type.typeLists.size() > 0) {
                int l = type.typeLists.size();
                for (int i = 0; i < l; i++) {
                    Type temp = type.typeLists.get(i);
                    if (temp.typeId.equals(task.levelId) && "紧急".equals(temp.typeName)) {
                        isUrgent = true;
                        break;
                    }
                }
            }
            if (isUrgent) {
                urgentView.setVisibility(View.VISIBLE);
            } else {
                urgentView.setVisibility(View.GONE);
            }
            typeView.setText(typeName);
            // If listType is null or matches none of the three labels, the labels and both buttons
            // keep their layout defaults and no feedback request is sent.
            if (statusLabels[0].equals(listType)) {
                publisherLabel.setText("下发者：");
                publisherView.setText(task.publisher);
                responsibleLabel.setText("执行人：");
                responsibleView.setText(task.responsibler);

                logUploadButton.setVisibility(View.VISIBLE);
                shiftButton.setVisibility(View.GONE);
                // doneButton was hidden in findViews; only the feedback callback can make it
                // visible, and only for this first label.
                requestFeedbackList();

            } else if (statusLabels[1].equals(listType)) {
                publisherLabel.setText("下发者：");
                publisherView.setText(task.publisher);
                responsibleLabel.setText("参与人：");
                responsibleView.setText(task.responsibler);

                logUploadButton.setVisibility(View.GONE);
                shiftButton.setVisibility(View.GONE);
                requestFeedbackList();
            } else if (statusLabels[2].equals(listType)) {
                publisherLabel.setText("下发者：");
                publisherView.setText(task.publisher);
                responsibleLabel.setText("参与人：");
                responsibleView.setText(task.responsibler);

                logUploadButton.setVisibility(View.GONE);
                shiftButton.setVisibility(View.GONE);
            }
            contentView.setText(task.content);
            // 初始化图片

            firstImage.setVisibility(View.GONE);
            secondImage.setVisibility(View.GONE);
            imageRow.setVisibility(View.GONE);
            thirdImage.setVisibility(View.GONE);
            // INVISIBLE, unlike GONE, keeps the fourth view's space in imageRow when just three
            // images are shown.
            fourthImage.setVisibility(View.INVISIBLE);
            // Each threshold reveals one more view. With 3 URLs, the first and second views,
            // imageRow and the third view become visible, while the fourth stays invisible.
            // imageRow opens only from the third image on.
            if (task != null && task.imageUrlList != null && task.imageUrlList.size() > 0) {

                if (task.imageUrlList.size() > 0) {
                    firstImage.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(task.imageUrlList.get(0), firstImage,
                            new ImageLoadListener(activity));
                    // The tag lets onClick pass this exact URL to openPictures.
                    firstImage.setTag(task.imageUrlList.get(0));
                }

                if (task.imageUrlList.size() >= 2) {
                    secondImage.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(task.imageUrlList.get(1), secondImage,
                            new ImageLoadListener(activity));
                    secondImage.setTag(task.imageUrlList.get(1));
                }
                if (task.imageUrlList.size() >= 3) {
                    imageRow.setVisibility(View.VISIBLE);
                    thirdImage.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(task.imageUrlList.get(2), thirdImage,
                            new ImageLoadListener(activity));
                    thirdImage.setTag(task.imageUrlList.get(2));
                }
                if (task.imageUrlList.size() >= 4) {
                    imageRow.setVisibility(View.VISIBLE);
                    fourthImage.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(task.imageUrlList.get(3), fourthImage,
                            new ImageLoadListener(activity));
                    fourthImage.setTag(task.imageUrlList.get(3));
                }
            }

        }
    }

    /**
     * name is the tapped view's URL tag and position is that view's index, 0 to 3. The task's list
     * is searched for a case-insensitive match. On a hit, the whole list and the position are
     * handed to ChangePictureActivity. A null or blank name, a missing list or no match leaves
     * imageUrlList null and shows the failure message.
     */
    private void openPictures(String name, int position) {

        List<String> imageUrlList = null;
        if (task != null && task.imageUrlList != null) {
            for (int x = 0; x < task.imageUrlList.size(); x++) {
                String onLineUrl = "";
                if (!StringUtils.isEmpty(StringUtils.trim(name))) {
                    if (name.equalsIgnoreCase(task.imageUrlList.get(x))) {
                        imageUrlList = task.imageUrlList;
                        break;
                    }
                }
                if (!StringUtils.isEmpty(StringUtils.trim(onLineUrl))) {
                    break;
                }
            }
        }
        // The viewer receives every task image, not only the tapped one, and uses position to pick
        // the starting picture.
        if (imageUrlList != null && imageUrlList.size() > 0) {
            Intent openIntent = new Intent(activity, ChangePictureActivity.class);
            openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            openIntent.putStringArrayListExtra("check_file_path",
                    (ArrayList<String>) imageUrlList);
            openIntent.putExtra("weibo", position);
            openIntent.putExtra("change_typeId", "more");
            activity.startActivity(openIntent);
        } else {
            MessageUtils.show(activity, "图片地址获取失败！");
        }

    }

    /**
     * Only RESULT_OK results are acted on; a cancelled child screen leaves this one unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            if (requestCodeLogUpload == requestCode) {
                // requestDone only starts the request. This screen then sets its result and goes
                // back at once, without waiting for doneCallback.
                requestDone();
                setResult(Activity.RESULT_OK);
                activity.onBackPressed();
            }
            // The picker returns its selection under "technician_area"; a null selection sends no
            // shift request.
            if (requestCodeShift == requestCode && data != null) {
                selectedArea = (TreeElementBean) data.getSerializableExtra("technician_area");
                if (selectedArea != null) {
                    newUserId = selectedArea.getId();
                    requestShift();
                }
            }
            if (requestCodeBack == requestCode) {
                activity.onBackPressed();
            }
        }
    }

    // 转发
    private RequestCallback<BaseResult> shiftCallback = new RequestCallback<BaseResult>() {

        @Override
        public void onStart() {
            showProgressDialog("", "");
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onResult(BaseResult response) { // 结果回调
            dismissProgressDialog();
            // On success, the caller gets RESULT_OK and this screen closes. A failed response
            // shows the server's responseDesc unless it is null or empty, and then a generic
            // failure text. A null response is reported as a network error.
            if (response != null) {
                if (ResponseUtil.isSuccess(response)) {
                    ToastUtil.show(activity, getString(R.string.task_shift_success));
                    setResult(Activity.RESULT_OK);
                    activity.onBackPressed();
                } else {
                    ToastUtil.show(activity, response.responseDesc != null && !"".equals(response.responseDesc) ? response.responseDesc : getString(R.string.vf_failed_info));
                }
            } else {
                ToastUtil.show(activity, getString(R.string.net_error_info));
            }

        }

    };

    /**
     * newUserId must already hold the picked technician's id. userId is left unset when no
     * logged-in user info is available. The model's toString output is the request body.
     */
    private void requestShift() {
        TaskShiftRequestModel model = new TaskShiftRequestModel();
        model.initBaseParams(this);

        UserInfoModel user = getUserInfo();
        if (user != null) {
            model.userId = user.getUserId();
        }
        model.newUserId = newUserId;
        if (task != null) {
            model.taskId = task.taskId;
        }

        // The request reports back through shiftCallback, which also dismisses the progress dialog
        // opened in its onStart.
        TaskShiftRequest request = new TaskShiftRequest(this);
        request.setCallback(shiftCallback);
        request.sendRequest(model.toString());
    }

    // 获取反馈列表
    private RequestCallback<ServiceFeedbackList> feedbackCallback = new RequestCallback<ServiceFeedbackList>() {

        @Override
        public void onStart() {
            showProgressDialog("", "");

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onResult(ServiceFeedbackList response) {
            // A null response and a failed response without a description both fall back to the
            // same generic failure text.
            if (response != null) {
                if (ResponseUtil.isSuccess(response)) {// 反馈列表
                    feedbackList = response;
                    // An empty report list means nothing to show, so the else branch hides
                    // doneButton. INVISIBLE keeps its space in the layout.
                    if (feedbackList != null && feedbackList.reportLists.size() > 0) {
                        // 存在反馈列表显示已办-隐藏待办,即对应的可操作转已办
                        if (statusLabels[0].equalsIgnoreCase(listType)) {
                            // Replies exist, so a task from the first list can now be moved to
                            // done. The other lists keep the button invisible.
                            doneButton.setVisibility(View.VISIBLE);
                        } else {
                            doneButton.setVisibility(View.INVISIBLE);
                        }

                        // One params object, with margins of 10 pixels on each side, is shared by
                        // every reply row. The heading label is added without these params.
                        LinearLayout.LayoutParams reportListParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        reportListParams.setMargins(10, 10, 10, 10);
                        TextView reportList_lable = new TextView(activity);
                        reportList_lable.setText("以下为处理人的回复内容:");
                        reportList_lable.setTextSize(18);
                        reportList_lable.setTextColor(getResources().getColor(R.color.FormLableColorGray));
                        reportList_lable.setGravity(Gravity.LEFT);
                        reportList_lable.setPadding(10, 10, 10, 10);
                        replyContainer.addView(reportList_lable);

                        // 动态生成加点击事件,拿需要的数据
                        for (int i = 0; i < feedbackList.reportLists.size(); i++) {
                            final ServiceFeedback sfb = feedbackList.reportLists.get(i);
                            TextView reply = new TextView(activity);
                            // The loop index is copied into a final local so the click listener
                            // created for this row keeps its own position.
                            final int index = i;
                            String submitDate = sfb.submitDate;
                            if (!TextUtils.isEmpty(submitDate)) {
                                submitDate = DateUtils.formatDate(submitDate);
                            } else {
                                submitDate = "";
                            }
                            // The date goes on the first line and the title on the second. An
                            // empty date still yields a leading newline, so the title stays on the
                            // second line.
                            reply.setText(submitDate + "\n" + sfb.title);
                            reply.setTextSize(18);
                            reply.setTextColor(getResources().getColor(R.color.FormLableColorGray));
                            reply.setBackgroundResource(R.drawable.selector_item_default);
                            reply.setLayoutParams(reportListParams);
                            reply.setGravity(Gravity.LEFT);
                            reply.setPadding(20, 20, 20, 20);
                            // The listener receives this activity and the row's position in
                            // feedbackList.reportLists.
                            reply.setOnClickListener(new FeedbackItemClickListener(TaskDetailActivity.this, index));

                            replyContainer.addView(reply);
                        }
                    } else {
                        doneButton.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ToastUtil.show(activity, response
                            .responseDesc != null && !"".equals(response.responseDesc) ? response.responseDesc
                            : getString(R.string.vf_failed_info));
                }
            } else {
                ToastUtil.show(activity, getString(R.string.vf_failed_info));
            }
            // Runs on every path through onResult, so the dialog from onStart is always closed
            // here.
            dismissProgressDialog();
        }
    };

    /**
     * With a null task no request is sent, so no progress dialog opens and replyContainer stays
     * empty.
     */
    private void requestFeedbackList() {
        ServiceFeedBackListRequestModel model = new ServiceFeedBackListRequestModel();
        model.initBaseParams(activity);
        if (task != null) {
            model.taskId = task.taskId;
            UserInfoModel currentUser = getUserInfo();
            if (currentUser != null) {
                model.userId = currentUser.getUserId();
            }

            // Results arrive in feedbackCallback, which fills replyContainer and sets doneButton's
            // visibility.
            FeedbackListRequest lqr = new FeedbackListRequest(activity);
            lqr.setCallback(feedbackCallback);
            lqr.sendRequest(model.toString());
        }
    }

    // 点击转已办
    private RequestCallback<BaseResult> doneCallback = new RequestCallback<BaseResult>() {

        @Override
        public void onStart() {
            showProgressDialog("", "");
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onResult(BaseResult response) {
            // Success only sets RESULT_OK for the caller and does not close the screen. When
            // requestDone was started from onActivityResult, the screen is already on its way back
            // by then.
            if (response != null) {
                if (ResponseUtil.isSuccess(response)) {
                    ToastUtil.show(activity, "任务工单转已办成功");
                    setResult(Activity.RESULT_OK);
                } else {
                    ToastUtil.show(activity, response.responseDesc != null && !"".equals(response.responseDesc) ? response.responseDesc : getString(R.string.vf_failed_info));
                }
            } else {
                ToastUtil.show(activity, "任务工单转已办失败");
            }
            dismissProgressDialog();

        }
    };

    // 后台请求转已办
    private void requestDone() {
        // actionType "Done" tells the shared state-change request which transition to apply. As
        // with the other builders, a null task means no request.
        ModifyTaskStateRequestModel model = new ModifyTaskStateRequestModel();
        model.initBaseParams(activity);
        if (task != null) {
            model.taskId = task.taskId;
            UserInfoModel user = getUserInfo();
            if (user != null) {
                model.userId = user.getUserId();
            }
            model.actionType = "Done";
            TaskDoneRequest request = new TaskDoneRequest(activity);
            request.setCallback(doneCallback);
            request.sendRequest(model.toString());
        }
    }

    @Override
    public void onClick(View v) {
        // Both the refresh icon and the title text just leave the screen.
        switch (v.getId()) {
            case R.id.imgActionRefresh:
            case R.id.actionbar_title_txt:
                onBackPressed();
                break;
            case R.id.first_image:
                // The tag was set in init only for views that received a URL; hidden views with no
                // tag never reach this.
                openPictures((String) firstImage.getTag(), 0);
                break;

            case R.id.second_image:
                openPictures((String) secondImage.getTag(), 1);
                break;

            case R.id.third_image:
                openPictures((String) thirdImage.getTag(), 2);
                break;

            case R.id.fourth_image:
                openPictures((String) fourthImage.getTag(), 3);
                break;
            case R.id.doneButton:// 点击执行转已办
                requestDone();
                break;
            // The upload screen is started for a result even when task is null, and then it
            // receives no task extras. Its RESULT_OK later triggers requestDone and closes this
            // screen.
            case R.id.uploadLogButton:
                Intent uploadLogIntent = new Intent();
                uploadLogIntent.setClass(activity, LogUploadActivity2.class);
                if (task != null) {
                    uploadLogIntent.putExtra("task_id", task.taskId);
                    uploadLogIntent.putExtra("task_level", task.levelId);
                    uploadLogIntent.putExtra("task_publisher", publisher);
                    uploadLogIntent.putExtra("task_publisher_id", task.publisherId);
                    uploadLogIntent.putExtra("task_typeid", task.typeId);
                }
                startActivityForResult(uploadLogIntent, requestCodeLogUpload);
                break;
            case R.id.shiftButton:
                CacheManager.getInstance();
                // The cached technician tree is only checked for presence here; the picker is
                // started without it. A missing cache shows the empty-staff message instead.
                TechUserTreeJson data = CacheManager.getCache(activity).getObject("technician_area", TechUserTreeJson.class);
                if (data == null) {
                    ToastUtil.show(activity, R.string.staff_empty);
                } else {
                    Intent shiftIntent = new Intent();
                    shiftIntent.setClass(activity, ChooseNjyActivity.class);
                    startActivityForResult(shiftIntent, requestCodeShift);
                }
                break;
            default:
                break;
        }
    }
}

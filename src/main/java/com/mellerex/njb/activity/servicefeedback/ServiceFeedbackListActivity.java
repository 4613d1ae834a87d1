/*
 * Lists the user's service feedback reports for a date range in a pull-to-refresh list and opens a
 * detail screen for a tapped item. init sets the default range to the past month, creates the
 * local storage folders, shows any list cached under "service_feedback_list", and then always
 * requests fresh data. requestLoadServiceFeedbackList builds the request from sceneType, beginDate
 * and endDate. onTaskStatusListener replaces the shown list, rewrites the cache and ends a pull
 * refresh. A query-screen result changes the filter fields and reloads. Touches dismiss the popup
 * menu, and isMenuShowing swallows the item click that follows.
 */
package com.mellerex.njb.activity.servicefeedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.ServiceFeedbackListAdapter;
import com.mellerex.njb.constants.Common;
import com.mellerex.njb.model.ServiceFeedbackList;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.ServiceFeedBackListRequestModel;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.ServiceFeedBackListTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.XListView.XListView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

public class ServiceFeedbackListActivity extends BaseTBFragmentAct implements View.OnClickListener, View.OnTouchListener {

    /**
     * Counts onResume calls; the MobclickAgent event is sent only on the first resume of this
     * instance.
     */
    int YouMengTiems = 0;
    private XListView lv_ServiceFeedbackList;
    /**
     * sceneType stays null until a query result sets it. The dates are kept with their dashes
     * removed.
     */
    private String sceneType, beginDate, endDate;// 需要传递的数据

    private ServiceFeedbackListAdapter adapter;

    /**
     * Holds the last shown response. init may replace it with the cached copy and onPostExecute
     * with the server result; the adapter is pointed at its reportLists through setData.
     */
    private ServiceFeedbackList list = new ServiceFeedbackList();
    private View layout = null;
    /**
     * Set by onTouch when a touch closed the popup, so the item click from the same gesture only
     * clears the flag instead of opening the detail screen.
     */
    private boolean isMenuShowing = false;
    /**
     * Marks a pull refresh so that onPostExecute stops the refresh header and shows the up-to-date
     * tip.
     */
    private boolean isRefresh;

    /**
     * Handles no messages; it is used only for post and postDelayed in onPostExecute.
     */
    private static Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        };
    };

    private TextView tv_tip_refresh;
    private PopupWindow menu;
    private LinearLayout ll_whole;

    private View nodataview;

    /**
     * Request codes checked in onActivityResult: GO_TO_QUERY brings new filter values, while
     * GO_TO_UPLOAD only reloads.
     */
    private final int GO_TO_QUERY = 1202;

    private final int GO_TO_UPLOAD = 1203;

    @Override
    public int getContentView() {
        // The stat event is sent each time the layout is requested, before the id is returned.
        NetStatUtil.onEvent("0760021200", "进入【农技服务评价】模块", null);
        return R.layout.service_feedback_activity;
    }

    @Override
    public void findViews() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(R.string.service_feedback_list);
        tv_title.setOnClickListener(this);

        ImageView btn_left = (ImageView) findViewById(R.id.id_img_title_back);
        btn_left.setVisibility(View.VISIBLE);
        btn_left.setOnClickListener(this);

        Button btn_right = (Button) findViewById(R.id.id_bt_right);
        // INVISIBLE rather than GONE keeps the button's space in the title bar.
        btn_right.setVisibility(View.INVISIBLE);

        lv_ServiceFeedbackList = (XListView) findViewById(R.id.lv_serviceFeedBackList);
        tv_tip_refresh = (TextView) findViewById(R.id.tv_tip_refresh);
        ll_whole = (LinearLayout) findViewById(R.id.ll_whole);

        nodataview = findViewById(R.id.nodataview);
        // Stays hidden until a response is empty or fails.
        nodataview.setVisibility(View.GONE);

    }

    @Override
    public void setListener() {
        // Both views route touches to onTouch, so a touch on the page or on the list closes the
        // popup.
        ll_whole.setOnTouchListener(this);
        lv_ServiceFeedbackList.setOnTouchListener(this);

    }

    @Override
    public void init() {
        Calendar calendar = Calendar.getInstance();
        Date curDate = calendar.getTime();
        // Date normalises an out-of-range month, so in January month -1 becomes December of the
        // previous year.
        curDate.setMonth(curDate.getMonth() - 1);
        // Dashes are stripped from the DateUtils output before it is stored as a request filter.
        beginDate = DateUtils.getDate(curDate).replace("-", "");
        endDate = DateUtils.getDate().replace("-", "");// 当前日期

        // ---以下是本地目录初始化
        File file = new File(Common.STORAGE_PATH);
        // mkdir creates only the final directory level.
        if (!file.exists()) {
            file.mkdir();
        }

        File file1 = new File(Common.PHOTO_AUDIO_PATH);
        if (!file1.exists()) {
            file1.mkdir();
        }

        // The adapter starts with the empty initial list; setData later swaps in cached or fetched
        // reports.
        adapter = new ServiceFeedbackListAdapter(mActivity, list.reportLists);
        lv_ServiceFeedbackList.setAdapter(adapter);
        lv_ServiceFeedbackList.setPullRefreshEnable(true);
        lv_ServiceFeedbackList.setPullLoadEnable(false);// 需要加载更多，设置为true，否则为false
        lv_ServiceFeedbackList.setAdapter(adapter);
        lv_ServiceFeedbackList.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                // Without a network the header stops at once and isRefresh stays false.
                if (!NetIOUtils.isNetworkAvailable(mActivity)) {
                    lv_ServiceFeedbackList.stopRefresh();
                    AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);
                } else {
                    requestLoadServiceFeedbackList();
                    isRefresh = true;
                }
            }

            @Override
            public void onLoadMore() {
            }
        });

        lv_ServiceFeedbackList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 屏蔽headerview和footerview的点击 -1
                if (position - 1 >= 0) {
                    NetStatUtil.onEvent("0760021201", "点击农技服务评价-选择单个日志", null);
                    if (isMenuShowing) {
                        isMenuShowing = false;
                    } else {
                        // Position 1, the first row after the header, reads reportLists.get(0).
                        ServiceFeedbackList.ServiceFeedback item = list.reportLists.get(position - 1);
                        String reportId = item.reportId;
                        int isApplaud = item.isApplaud;
                        /* 使用intent启动评价详情界面 */
                        Intent intent = new Intent();
                        intent.setClass(mActivity, ServiceFeedbackDetailActivity.class);

                        intent.putExtra("isApplaud", isApplaud);
                        intent.putExtra("reportId", reportId);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("feedback_item", item);
                        // The network is checked only at tap time; without one the detail screen
                        // is not opened.
                        if (!NetIOUtils.isNetworkAvailable(mActivity)) {
                            AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);
                        } else {
                            startActivity(intent);
                        }
                    }
                }

            }
        });

        // 如果没有拿到存储的数据，那么新拉去数据
        if (StorageFactory.getInstance().getSharedPreference(mActivity)
                .getDao("service_feedback_list", ServiceFeedbackList.class) == null) {
            // With no cache, the list is fetched directly; otherwise the cached list is shown
            // first and still refreshed from the network.
            requestLoadServiceFeedbackList();
        } else {
            list = StorageFactory.getInstance().getSharedPreference(mActivity)
                    .getDao("service_feedback_list", ServiceFeedbackList.class);
            adapter.setData(list.reportLists);
            requestLoadServiceFeedbackList();
        }

        initMenu();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_img_title_back:
            case R.id.tv_title:
                onBackPressed();
                break;

            default:
                break;
        }
    }

    private void initMenu() {
        layout = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.loglist_menu,
                null);
        // The popup is sized to its content, and back and touch handling only ever close it.
        menu = new PopupWindow(layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        menu.setAnimationStyle(R.style.popwin_anim_style);
    }

    private void dismiss() {
        menu.dismiss();
    }

    @Override
    public void onBackPressed() {
        NetStatUtil.onEvent("0760021202", "点击农技服务评价-返回", null);
        // Back first closes an open popup; a second press leaves the screen.
        if (menu != null && menu.isShowing()) {
            dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches on the popup's own layout are ignored. Returning false lets the view handle the
        // touch normally, so scrolling and clicks still work.
        if (v != layout) {
            if (menu.isShowing()) {
                dismiss();
                isMenuShowing = true;
            }
        }
        return false;
    }

    // 重新请求数据
    private void requestLoadServiceFeedbackList() {

        // 判断是否有网
        if (!NetIOUtils.isNetworkAvailable(mActivity)) {
            AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);
        } else {
            ServiceFeedBackListRequestModel requestModel = new ServiceFeedBackListRequestModel();
            requestModel.initBaseParams(mActivity);
            requestModel.type = sceneType;
            requestModel.beginDate = beginDate;
            requestModel.endDate = endDate;
            // 固定录入类型
            requestModel.memberType = "1";

            // farmerId is set only when stored user info exists.
            UserInfoModel userInfo = getUserInfo();
            if (userInfo != null) {
                requestModel.farmerId = userInfo.getUserId();
            }

            ServiceFeedBackListTask SeviceFeedBackListTask = new ServiceFeedBackListTask(mActivity);

            // 设置监听器
            SeviceFeedBackListTask.setListener(onTaskStatusListener);
            SeviceFeedBackListTask.execute(requestModel.toString());

        }
    }

    private OnTaskStatusListener<ServiceFeedbackList> onTaskStatusListener = new OnTaskStatusListener<ServiceFeedbackList>() {

        @Override
        public void onPreExecute() {
            showProgressDialog("", "");
        }

        @Override
        public void onProgressUpdate(Void... values) {

        }

        @Override
        public void onPostExecute(ServiceFeedbackList result) {
            if (result != null) {

                if (Utils.isOK(result)) {
                    // An empty or null report list still counts as success: it shows the toast and
                    // the no-data view, and it is still stored and shown.
                    if (result.reportLists == null || result.reportLists.size() == 0) {
                        AlertUtils.showToast(mActivity, getString(R.string.log_no_data));
                        // 显示nodataview
                        nodataview.setVisibility(View.VISIBLE);
                    } else {
                        nodataview.setVisibility(View.GONE);
                    }
                    // The whole list is replaced and cached, with no paging, because load-more
                    // stays disabled.
                    list = result;
                    adapter.setData(result.reportLists);
                    StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("service_feedback_list", list);

                    // After a successful refresh the indicators stop and the tip shows for 3000 ms
                    // before it hides.
                    if (isRefresh) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                lv_ServiceFeedbackList.stopRefresh();
                                lv_ServiceFeedbackList.stopLoadMore();
                                tv_tip_refresh.setText("已经是最新数据！");
                                tv_tip_refresh.setVisibility(View.VISIBLE);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        tv_tip_refresh.setVisibility(View.GONE);
                                    }
                                }, 3000);
                            }
                        });
                        isRefresh = false;
                    }

                } else {
                    nodataview.setVisibility(View.VISIBLE);
                    // Shows the server's responseDesc when it is non-empty, otherwise a generic
                    // failure message.
                    if (result != null && !StringUtils.isEmpty2(result.responseDesc)) {
                        AlertUtils.showToast(mActivity, result.responseDesc);
                    } else {
                        AlertUtils.showToast(mActivity, getString(R.string.load_info_failed));
                    }
                }
            } else {
                // A null result, such as when the task returns nothing, shows the no-data view and
                // the generic message.
                nodataview.setVisibility(View.VISIBLE);
                AlertUtils.showToast(mActivity, getString(R.string.load_info_failed));
            }
            // On the failure paths isRefresh is still true, so the header is stopped here; the
            // success path has already cleared it.
            if (isRefresh) {
                lv_ServiceFeedbackList.stopRefresh();
                isRefresh = false;
            }
            // The dialog shown in onPreExecute is dismissed on every outcome.
            dismissProgressDialog();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results trigger a reload.
        if (Activity.RESULT_OK == resultCode) {
            if (GO_TO_QUERY == requestCode) {
                // A query result without intent data is ignored and the current filters stay.
                if (data != null) {
                    sceneType = data.getStringExtra("sceneType");
                    beginDate = data.getStringExtra("beginDate");
                    endDate = data.getStringExtra("endDate");
                    requestLoadServiceFeedbackList();

                }
            } else if (GO_TO_UPLOAD == requestCode) {
                requestLoadServiceFeedbackList();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        YouMengTiems++;
        // True only on the first resume, because the counter keeps growing.
        if (YouMengTiems == 1) {
            MobclickAgent.onEvent(mActivity, "enter_technologyServiceEvaluation_n");
        }
    }

    @Override
    public void onPause() {

        super.onPause();
        // Pairs with the MobclickAgent.onResume call in onResume.
        MobclickAgent.onPause(this);
    }

}

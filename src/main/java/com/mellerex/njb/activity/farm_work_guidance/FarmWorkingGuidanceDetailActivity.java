/*
 * Shows one farm-work guidance item handed over in the launching intent and, when that item allows
 * auditing, lets the user approve it, send it back with a comment, or hide it. The detail object
 * and id come from intent extras, the views are bound and configured, and init fills them from the
 * detail. Each audit button opens a confirmation dialog, and confirming builds an edit request
 * carrying the chosen operation code, which runs as a background task. The task listener shows the
 * server message as a toast and closes the screen only on success.
 */
package com.mellerex.njb.activity.farm_work_guidance;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.GuidanceDetail;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.FarmWorkingGuidanceEditRequestModel;
import com.mellerex.njb.task.FarmWorkingGuidanceDetailEditTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.CommonAlertDialog;

public class FarmWorkingGuidanceDetailActivity extends BaseTBFragmentAct implements View.OnClickListener,
    View.OnTouchListener {

  private GuidanceDetail guidanceDetail;
  /**
   * Set to the operation code in requestEdit just before the task runs.
   */
  private int operation;// 操作状态 1 则通过 2 为打回(重新审核) 3 则不再显示

  private WebView wv_content;
  private LinearLayout ll_guidance_detail_opersition;

  private EditText et_guidance_detail_commont;
  private TextView tv_disAccept;
  private TextView tv_rePair;
  private TextView tv_pass;

  private TextView tv_guidance_detail_createPerson;
  private TextView tv_guidance_detail_createTime;
  private TextView tv_guidance_detail_title;
  /**
   * Defaults to -1 when the intent has no "guidanceId" extra; this value, not a field of
   * guidanceDetail, becomes the request id.
   */
  private int guidanceId;

  @Override
  public int getContentView() {
    // init reads guidanceDetail with no null check, so the intent must carry a "detail" extra.
    guidanceDetail = (GuidanceDetail) getIntent().getSerializableExtra("detail");
    guidanceId = getIntent().getIntExtra("guidanceId", -1);
    return R.layout.guidance_detail;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return false;
  }

  @Override
  public void onClick(View v) {
    // The check runs before the switch, so with no network even the back and title taps only show
    // a toast.
    if (!NetIOUtils.isNetworkAvailable(mActivity)) {
      AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);
      return;
    }
    switch (v.getId()) {
      case R.id.id_img_title_back:
      case R.id.tv_title:
        if (getUserType()) {
        }
        onBackPressed();
        break;

        case R.id.tv_disAccept:// 不再显示
          showOpersitionDialog(3);
          break;
        case R.id.tv_rePair:// 打回
          // Sending back needs a non-empty trimmed comment, because operation 2 is the only
          // request that carries the comment text.
          if (StringUtils.isEmpty(et_guidance_detail_commont.getText().toString().trim())) {
            AlertUtils.showToast(mActivity, R.string.farm_working_guidance_detail_commont_c);
            break;
          }
          showOpersitionDialog(2);
          break;
        case R.id.tv_pass:
          showOpersitionDialog(1);
          break;

      default:
        break;
    }
  }

  @Override
  public void findViews() {
    initTitileView();

    ll_guidance_detail_opersition = (LinearLayout) findViewById(R.id.ll_guidance_detail_opersition);

    et_guidance_detail_commont = (EditText) findViewById(R.id.et_guidance_detail_commont);

    tv_disAccept = (TextView) findViewById(R.id.tv_disAccept);
    tv_rePair = (TextView) findViewById(R.id.tv_rePair);
    tv_pass = (TextView) findViewById(R.id.tv_pass);

    tv_guidance_detail_createPerson = (TextView) findViewById(R.id.tv_guidance_detail_createPerson);
    tv_guidance_detail_createTime = (TextView) findViewById(R.id.tv_guidance_detail_createTime);
    tv_guidance_detail_title = (TextView) findViewById(R.id.tv_guidance_detail_title);

    wv_content = (WebView) findViewById(R.id.wv_content);
    wv_content.getSettings().setBuiltInZoomControls(true);
    wv_content.getSettings().setJavaScriptEnabled(true);
    // Single-column layout fits the decoded HTML to the screen width, and zoom controls let the
    // user enlarge it.
    wv_content.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    wv_content.setWebChromeClient(new WebChromeClient());
  }

  private void initTitileView() {
    tv_title.setText(R.string.farm_working_guidance_detail);
    ImageView btn_left = (ImageView) findViewById(R.id.id_img_title_back);
    btn_left.setVisibility(View.VISIBLE);
    btn_left.setOnClickListener(this);
    Button btn_edit = (Button) findViewById(R.id.id_bt_right);
    // INVISIBLE rather than GONE keeps the right button's space in the title bar while hiding it.
    btn_edit.setVisibility(View.INVISIBLE);
  }

  @Override
  public void setListener() {
    tv_disAccept.setOnClickListener(this);
    tv_rePair.setOnClickListener(this);
    tv_pass.setOnClickListener(this);
  }

  @Override
  public void init() {
    // The approve, send-back and hide bar appears only for items the server marks as auditable.
    if (guidanceDetail.canAudit) {
      ll_guidance_detail_opersition.setVisibility(View.VISIBLE);
    } else {
      ll_guidance_detail_opersition.setVisibility(View.GONE);
    }
    initData();
  }

  /**
   * Each of the four parts is shown when non-empty and hidden with GONE otherwise; for example an
   * empty owner removes the publisher line entirely instead of showing a bare label.
   */
  public void initData() {
    if (!StringUtils.isEmpty(guidanceDetail.createTime)) {
      tv_guidance_detail_createTime
          .setText("发布时间:" + DateUtils.formatDate(guidanceDetail.createTime));
    } else {
      tv_guidance_detail_createTime.setVisibility(View.GONE);
    }
    if (!StringUtils.isEmpty(guidanceDetail.title)) {
      tv_guidance_detail_title.setText(guidanceDetail.title);
    } else {
      tv_guidance_detail_title.setVisibility(View.GONE);
    }
    if (!StringUtils.isEmpty(guidanceDetail.owner)) {
      tv_guidance_detail_createPerson.setText("发布人:" + guidanceDetail.owner);
    } else {
      tv_guidance_detail_createPerson.setVisibility(View.GONE);
    }
    if (!StringUtils.isEmpty(guidanceDetail.content)) {
      // The content is stored Base64-encoded, so it is decoded first and then loaded as UTF-8 HTML
      // with no base URL.
      wv_content.loadDataWithBaseURL(null,
          Utils.decodeBase64(guidanceDetail.content),
          "text/html", "utf-8", null);
    } else {
      wv_content.setVisibility(View.GONE);
    }
  }

  /**
   * position is the operation code: 1 approves, 2 sends back, 3 hides.
   */
  private void requestEdit(int position) {
    FarmWorkingGuidanceEditRequestModel req =
        new FarmWorkingGuidanceEditRequestModel();
    req.initBaseParams(mActivity);
    req.operation = position;
    req.id = guidanceId;
    if (position == 2) {
      req.comment = et_guidance_detail_commont.getText().toString().trim();
    }
    FarmWorkingGuidanceDetailEditTask task = new FarmWorkingGuidanceDetailEditTask(mActivity);
    operation = position;
    task.setListener(listener);
    // The task receives the request in its string form.
    task.execute(req.toString());
  }

  private OnTaskStatusListener<BaseResult> listener = new OnTaskStatusListener<BaseResult>() {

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
      String title = null;
      // Prefers the server's own description; a null result or blank description falls back to a
      // generic load-failure string.
      if (null != result && !TextUtils.isEmpty(result.responseDesc)) {
        title = result.responseDesc;
      } else {
        title = getString(R.string.load_info_failed);
      }
      AlertUtils.showToast(mActivity, title);
      // Only a successful result refreshes the unread guidance count and closes the screen; on
      // failure the screen stays open so the user can try again.
      if (Utils.isOK(result)) {
        Utils.saveGuidanceUnreadCount(mActivity);
        finish();
      }
    }
  };

  private void showOpersitionDialog(int opersition) {
    final int opers = opersition;
    CommonAlertDialog alertDialog = new CommonAlertDialog(mActivity);
    alertDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {

      @Override
      public void onMenuClick(int button) {
        // Button 1 confirms; any other button closes the dialog without sending anything.
        switch (button) {
          case 1:
            // Only codes 1, 2 and 3 start a request, each passed through unchanged.
            if (opers == 1) {
              requestEdit(1);
            } else if (opers == 2) {
              requestEdit(2);
            } else if (opers == 3) {
              requestEdit(3);
            }
            break;
          default:
            break;
        }
      }
    });
    alertDialog.show();
    alertDialog.setMenuTitle(mActivity.getString(R.string.alert_tips_title));
    String msg = "";
    // An unknown code leaves the message empty.
    switch (opersition) {
      case 1:
        msg = "您确定审批通过？";
        break;
      case 2:
        msg = "您确定不通过？让发布人重新审查修改？";
        break;
      case 3:
        msg = "您确定屏蔽此农事指导？不再显示？";
        break;
      default:
        break;
    }
    alertDialog.setContent(msg);
  }

  /**
   * Returns false only when user info exists and either the extended role is 1 or the user type is
   * "TechAdmin"; in every other case, including missing user info, it returns true.
   */
  private boolean getUserType() {
    boolean isTec = true;
    UserInfoModel info;
    info = getUserInfo();
    if (info != null && (info.getExtRole().intValue() == 1 || "TechAdmin".equals(info.getUserType()))) {
      isTec = false;
    } else if (info != null && (!"Farmer".contains(info.getUserType()))
        && "Technician".equals(info.getUserType())) {
    }
    return isTec;
  }

  @Override
  public void onBackPressed() {
    // The caller gets RESULT_OK whenever this screen is left by back or by the title taps.
    setResult(RESULT_OK);
    super.onBackPressed();
  }

}

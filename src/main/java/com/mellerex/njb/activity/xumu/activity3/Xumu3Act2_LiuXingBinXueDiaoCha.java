/*
 * Collects the first page of an epidemiological survey form, then leads the user through two more
 * full-screen pages and a final confirmation. Town and familiarity are picked from fixed string
 * arrays in a list dialog, the onset date comes from a date picker, and the remaining fields are
 * typed. The Next button checks that every required field is filled before calling showNextView.
 * showNextView uses the step field together with the visibility of the two page dialogs to decide
 * whether to show a page or the confirmation dialog. The list dialog, the pickers and the page
 * dialogs all share the dialogType, cur* and step fields on the instance.
 */
package com.mellerex.njb.activity.xumu.activity3;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.activity.xumu.FinishAlertView;
import com.mellerex.njb.adpter.DialogListviewAdapter;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.view.DateSelecterView;

import java.util.Calendar;
import java.util.Date;

public class Xumu3Act2_LiuXingBinXueDiaoCha extends BaseTBFragmentAct implements
        View.OnClickListener {

    TextView tv_town, tv_fabing_time, tv_known;

    EditText et_patient_name, et_town, et_family_count, et_yangzhichang_count;

    TextView tv_next;

    Dialog d_view2, d_view3;

    Dialog d_alert;

    /**
     * Tells the shared list dialog which field a chosen item belongs to: 1 for town, 2 for
     * familiarity. It is read again when an item is clicked, so it must be set before
     * showSinChosDialog runs.
     */
    int dialogType;

    String[] sTowns = { "天义镇", "小城子镇", "大城子镇", "八里罕镇", "汐子镇", "大明镇", "忙农镇", "黑里河镇", "甸子镇", "三座店乡",
            "大双庙乡", "必斯营子乡", "五化乡" };

    String[] sKnown = { "熟悉", "一般", "不了解" };

    /**
     * 步骤
     */
    int step = 1;

    /**
     * curTown and curKnown keep the last chosen index into sTowns and sKnown, so a reopened list
     * starts on that entry. curPosition is the working copy handed to the adapter. All start at 0,
     * so the first opening marks the first entry even though the field still shows the
     * placeholder.
     */
    int curTown = 0, curKnown = 0, curPosition = 0;

    @Override
    public int getContentView() {
        return R.layout.activity_xumu_3_1view;
    }

    @Override
    public void findViews() {

        tv_town = (TextView) findViewById(R.id.tv_town);
        tv_fabing_time = (TextView) findViewById(R.id.tv_fabing_time);
        tv_known = (TextView) findViewById(R.id.tv_known);
        tv_next = (TextView) findViewById(R.id.tv_next);

        et_patient_name = (EditText) findViewById(R.id.et_patient_name);
        et_town = (EditText) findViewById(R.id.et_town);
        et_family_count = (EditText) findViewById(R.id.et_family_count);
        et_yangzhichang_count = (EditText) findViewById(R.id.et_yangzhichang_count);
    }

    @Override
    public void init() {
        tv_title.setText("疫病防控流行病学调查");
    }

    @Override
    public void setListener() {
        tv_town.setOnClickListener(this);

        tv_fabing_time.setOnClickListener(this);
        tv_known.setOnClickListener(this);

        tv_next.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_next:
            // The three picker fields show the "请选择" placeholder until a choice is made, so
            // comparing against it detects an unset selection. The four text fields only need to
            // be non-empty; no number format is checked.
            if ("请选择".equals(tv_town.getText().toString())
                    || "请选择".equals(tv_fabing_time.getText().toString())
                    || "请选择".equals(tv_known.getText().toString())
                    || StringUtils.isEmpty(et_patient_name.getText().toString())
                    || StringUtils.isEmpty(et_town.getText().toString())
                    || StringUtils.isEmpty(et_family_count.getText().toString())
                    || StringUtils.isEmpty(et_yangzhichang_count.getText().toString()))
                Toast.makeText(mActivity, "您未完成上报信息所需信息，标红*信息必须填写或选择", Toast.LENGTH_LONG)
                        .show();
            else
                showNextView();
            break;
        case R.id.tv_town:
            dialogType = 1;
            showSinChosDialog("请选择", sTowns);
            break;
        case R.id.tv_fabing_time:
            showSelectFaBingTime();
            break;
        case R.id.tv_known:
            dialogType = 2;
            showSinChosDialog("请选择了解程度", sKnown);
            break;
        }
    }

    /**
     * Opens a single-choice list over mList. On a click, the index and text go to the field named
     * by dialogType and the list closes. Dismissing without a click leaves both the field and the
     * stored index unchanged.
     */
    private void showSinChosDialog(String title, final String[] mList) {
        if (dialogType == 1)
            curPosition = curTown;
        else if (dialogType == 2)
            curPosition = curKnown;
        final AlertDialog sinChosDia = new AlertDialog.Builder(mActivity)
                .create();
        // show() must come before the window content is replaced, because AlertDialog installs its
        // own layout while showing and would otherwise cover the custom one.
        sinChosDia.show();

        Window window = sinChosDia.getWindow();
        window.setContentView(R.layout.dialog_listview);
        TextView tv_dialogName = (TextView) window
                .findViewById(R.id.tv_dialogName);
        ListView listview = (ListView) window.findViewById(R.id.listview);

        tv_dialogName.setText(title);
        DialogListviewAdapter adapter = new DialogListviewAdapter(mActivity,
                mList, curPosition);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                curPosition = position;
                if (dialogType == 1) {
                    curTown = curPosition;
                    tv_town.setText(mList[position]);
                } else if (dialogType == 2) {
                    curKnown = curPosition;
                    tv_known.setText(mList[position]);
                }
                sinChosDia.dismiss();
            }
        });
    }

    public void showSelectFaBingTime() {
        DateSelecterView dateSelectView = new DateSelecterView(mActivity);
        dateSelectView.setOnSetClickListener(onSetClickListener);
        // Seeds the picker from the date already on screen, in the same yyyy-MM-dd form the
        // confirm callback writes. If parsing throws, for instance on the placeholder, the trace
        // is printed and the picker opens on its own default date.
        String birthday = tv_fabing_time.getText().toString();
        try {
            Date date = DateUtils.convertStringToDate("yyyy-MM-dd", birthday);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            dateSelectView.setCalendar(cal);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dateSelectView.show();
    }

    private DateSelecterView.OnSetClickListerner onSetClickListener = new DateSelecterView.OnSetClickListerner() {
        @Override
        public void comfirm(int year, int month, int day) {
            // Zero-pads the values, so year 987, month 3 and day 9 become 0987, 03 and 09. This
            // matches the pattern parsed when the picker is reopened.
            tv_fabing_time.setText(String.format("%04d-%02d-%02d", year,
                    month, day));
        }
    };

    /**
     * Each call advances one stage: step 1 opens page 2, step 2 opens page 3, step 3 asks for
     * confirmation. A page that has been closed is opened again before moving past it.
     */
    public void showNextView() {
        // step reaches 2 only after d_view2 exists, and 3 only after d_view3 exists, so these
        // isShowing calls never meet a null dialog. Trace: at step 1 a call opens page 2 and sets
        // step 2. With page 2 still open, the next call opens page 3 and sets step 3. With both
        // pages open, the next call asks for confirmation. If page 2 was closed at step 3, it is
        // reopened, step drops to 2 and page 3 is closed.
        if (step == 1 || !d_view2.isShowing()) {
            showView2();
            if (d_view3 != null && d_view3.isShowing()) {
                d_view3.dismiss();
            }
        } else if (step == 2 || !d_view3.isShowing()) {
            showView3();
        } else if (step == 3) {
            showAlertDialog(mActivity);
        }
    }

    private void showView2() {
        // Builds a page only when none is showing, so repeated calls cannot stack two copies. A
        // page closed earlier comes back as a freshly constructed XuMu3View2, and step changes
        // only when a page is actually shown.
        if (d_view2 == null || !d_view2.isShowing()) {
            d_view2 = new Dialog(mActivity, android.R.style.Theme_Black_NoTitleBar);
            XuMu3View2 location_view = new XuMu3View2(mActivity);
            d_view2.setContentView(location_view);
            // A transparent window background leaves only the content view's own drawing visible
            // over the full-screen theme.
            d_view2.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
            d_view2.show();
            step = 2;
        }
    }

    private void showView3() {
        // Follows the same pattern as showView2 for the third page. Opening it moves step to 3,
        // which lets the next showNextView call reach the confirmation.
        if (d_view3 == null || !d_view3.isShowing()) {
            d_view3 = new Dialog(mActivity, android.R.style.Theme_Black_NoTitleBar);
            XuMu3View3 location_view = new XuMu3View3(mActivity);
            d_view3.setContentView(location_view);
            d_view3.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
            d_view3.show();
            step = 3;
        }
    }

    public void showAlertDialog(Activity activity) {
        // The guard keeps a second confirmation from opening over one already showing. The view
        // receives its own dialog and a message built from the screen title.
        if (d_alert == null || !d_alert.isShowing()) {
            d_alert = new Dialog(activity);
            FinishAlertView alert_view = new FinishAlertView(activity);
            alert_view.setDialog(d_alert);
            alert_view.setContentText("您确定上报" + tv_title.getText().toString() + "吗？");
            d_alert.setContentView(alert_view);
            d_alert.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
            d_alert.show();
        }
    }

}

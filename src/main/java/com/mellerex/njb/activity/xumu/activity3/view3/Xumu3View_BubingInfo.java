/*
 * Inflates a form section with two choice rows; each row has a label and a content TextView, and a
 * tap on either opens that row's picker. One row opens a single-choice list over sWeatherBubing
 * and writes the chosen entry into its content view. The other opens a date picker and writes the
 * picked date as yyyy-MM-dd into its content view, and that text seeds the picker the next time it
 * opens. Chosen indexes are kept on the instance, so a reopened list marks the previous choice.
 */
package com.mellerex.njb.activity.xumu.activity3.view3;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.xumu.activity3.XuMu3Act_ZhongDaDongWuBingXueDiaCha;
import com.mellerex.njb.adpter.DialogListviewAdapter;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.view.DateSelecterView;

import java.util.Calendar;
import java.util.Date;

@SuppressLint("NewApi")
public class Xumu3View_BubingInfo extends LinearLayout implements
        View.OnClickListener {

    LinearLayout mainView;

    /**
     * Set by casting the constructor's context, so this view can only be built inside that
     * activity. Any other context fails with a ClassCastException at construction.
     */
    XuMu3Act_ZhongDaDongWuBingXueDiaCha mActivity;

    TextView tv_bubing_jiance_time, tv_bubing_jiance_time_content,
            tv_weather_bubing, tv_weather_bubing_content;

    EditText et_fangkong_known, et_bubing_known;

    int dialogType;

    String[] sWeatherBubing = new String[] { "是", "否" };

    String[] sBubingTime = new String[] { "上午", "下午", "晚上" };

    int curAddressPosition = 0, curAnimalTypePosition = 0, curPosition = 0;

    /**
     * All three constructors, including those used for XML inflation, end in getView, so the
     * layout is always inflated and wired.
     */
    public Xumu3View_BubingInfo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getView(context);
    }

    public Xumu3View_BubingInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        getView(context);
    }

    public Xumu3View_BubingInfo(Context context) {
        super(context);
        getView(context);
    }

    private void getView(Context context) {
        mActivity = (XuMu3Act_ZhongDaDongWuBingXueDiaCha) context;
        // With a non-null root, inflate attaches the layout to this view and returns the root.
        // mainView is therefore this LinearLayout itself, and later lookups search its children.
        mainView = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.view_xumu3_bubing_info, this);
        findView();
        init();
        setListener();
    }

    private void findView() {
        tv_bubing_jiance_time = (TextView) mainView
                .findViewById(R.id.tv_bubing_jiance_time);
        tv_bubing_jiance_time_content = (TextView) mainView
                .findViewById(R.id.tv_bubing_jiance_time_content);
        tv_weather_bubing = (TextView) mainView
                .findViewById(R.id.tv_weather_bubing);
        tv_weather_bubing_content = (TextView) mainView
                .findViewById(R.id.tv_weather_bubing_content);
    }

    private void init() {

    }

    /**
     * Label and content are both registered, so a tap anywhere on a row opens the same picker.
     */
    private void setListener() {

        tv_bubing_jiance_time.setOnClickListener(this);
        tv_bubing_jiance_time_content.setOnClickListener(this);
        tv_weather_bubing.setOnClickListener(this);
        tv_weather_bubing_content.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_weather_bubing:
        case R.id.tv_weather_bubing_content:
            dialogType = 1;
            showSinChosDialog("请选择布病时间", sWeatherBubing);
            break;
        case R.id.tv_bubing_jiance_time:
        case R.id.tv_bubing_jiance_time_content:
            showSelectBubingTime();
            break;
        }

    }

    private void showSinChosDialog(String title, final String[] mList) {
        // Picks the stored index for the field being edited and passes it to the adapter as the
        // current entry. On a click the new index is saved back and the list closes; dismissing
        // without a click changes nothing.
        if (1 == dialogType) {
            curPosition = curAddressPosition;
        } else if (2 == dialogType) {
            curPosition = curAnimalTypePosition;
        }
        final AlertDialog sinChosDia = new AlertDialog.Builder(mActivity)
                .create();
        // The dialog is shown before its window content is swapped, because AlertDialog installs
        // its own layout during show.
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
                // Type 1 stores the index in curAddressPosition and shows the text in
                // tv_weather_bubing_content. Type 2 stores it in curAnimalTypePosition and writes
                // to tv_bubing_jiance_time_content.
                if (1 == dialogType) {
                    curAddressPosition = curPosition;
                    tv_weather_bubing_content.setText(mList[position]);
                } else if (2 == dialogType) {
                    curAnimalTypePosition = curPosition;
                    tv_bubing_jiance_time_content.setText(mList[position]);
                }
                sinChosDia.dismiss();
            }
        });
    }

    public void showSelectBubingTime() {
        DateSelecterView dateSelectView = new DateSelecterView(mActivity);
        dateSelectView.setOnSetClickListener(onSetClickListener);
        // preset the picker with the date previously written by onSetClickListener
        String birthday = tv_bubing_jiance_time_content.getText().toString();
        try {
            // A non-date value such as the "请选择" placeholder makes parsing throw; that is
            // logged and the picker keeps its default date.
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
            // Pads the year to four digits and the month and day to two, giving the yyyy-MM-dd
            // form that showSelectBubingTime parses back.
            tv_bubing_jiance_time_content.setText(String.format("%04d-%02d-%02d", year,
                    month, day));
        }
    };

}
